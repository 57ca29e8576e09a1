/*
 * Unchecked exception with only a message; Item.of throws it for unparsable JSON.
 */
package io.welnetec.error;

public class BadRequestException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public BadRequestException(String message) {
		super(message);
	}
}
