/*
 * Unchecked exception with only a message, serializable with a fixed serialVersionUID of 1.
 */
package io.welnetec.error;

public class ServiceUnavailableException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public ServiceUnavailableException(String message) {
		super(message);
	}
}
