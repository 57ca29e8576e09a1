/*
 * Unchecked exception with a message and no cause or extra fields.
 */
package io.welnetec.error;

public class LockedException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public LockedException(String message) {
		super(message);
	}
}
