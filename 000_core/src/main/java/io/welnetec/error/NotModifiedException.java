/*
 * Unchecked exception carrying only a message; it takes no cause argument.
 */
package io.welnetec.error;

public class NotModifiedException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public NotModifiedException(String message) {
		super(message);
	}
}
