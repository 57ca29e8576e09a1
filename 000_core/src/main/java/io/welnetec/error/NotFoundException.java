/*
 * Unchecked exception with only a message; ItemCollection throws it when no document has the id.
 */
package io.welnetec.error;

public class NotFoundException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public NotFoundException(String message) {
		super(message);
	}
}
