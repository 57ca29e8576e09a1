/*
 * Unchecked exception with just a message, passed unchanged to RuntimeException.
 */
package io.welnetec.error;

public class UnauthorizedException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public UnauthorizedException(String message) {
		super(message);
	}
}
