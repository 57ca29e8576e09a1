/*
 * Unchecked exception holding only a message, so callers throw it without declaring it.
 */
package io.welnetec.error;

public class ForbiddenException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public ForbiddenException(String message) {
		super(message);
	}
}
