/*
 * Wraps an error body and an HTTP status in one ResponseEntity, so handlers can return it
 * directly. The nested ExceptionResponse is the body, and its getters provide the status code,
 * reason phrase, message and creation time for JSON output.
 */
package io.welnetec.spring.error;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.Date;

import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;

class ExceptionResponseEntity extends ResponseEntity<Object> {

	/**
	 * Null properties are left out of the JSON, such as message when the exception had none.
	 */
	@JsonInclude(JsonInclude.Include.NON_NULL)
	static class ExceptionResponse {

		private final HttpStatus httpStatus;
		private final String message;
		private final Date timestamp;

		ExceptionResponse(final String message, final HttpStatus httpStatus) {
			this.httpStatus = httpStatus;
			this.message = message;
			// Set once when the body is built, so it marks the moment the error was handled.
			this.timestamp = new Date();
		}

		ExceptionResponse(final Exception exception, final HttpStatus httpStatus) {
			this.message = exception.getMessage();
			this.httpStatus = httpStatus;
			this.timestamp = new Date();
		}

		public HttpStatus getHttpStatus() {
			return this.httpStatus;
		}

		/**
		 * Numeric code beside the enum returned by getHttpStatus: NOT_FOUND gives 404, and
		 * getError gives "Not Found".
		 */
		public int getStatus() {
			return this.httpStatus.value();
		}

		public String getError() {
			return httpStatus.getReasonPhrase();
		}

		public String getMessage() {
			return this.message;
		}

		public Date getTimestamp() {
			return this.timestamp;
		}
	}

	public ExceptionResponseEntity(String message, HttpStatus httpStatus) {
		super(new ExceptionResponse(message, httpStatus), httpStatus);
	}

	public ExceptionResponseEntity(Exception exception, HttpStatus httpStatus) {
		super(new ExceptionResponse(exception, httpStatus), httpStatus);
	}

}
