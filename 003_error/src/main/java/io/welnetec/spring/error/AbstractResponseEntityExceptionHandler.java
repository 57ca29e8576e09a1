/*
 * Turns exceptions raised while serving a web request into HTTP error responses whose JSON body is
 * built by ExceptionResponseEntity. The project's own exception types map to fixed statuses and
 * pass their own message to the client, while Spring MVC's standard request errors are handled by
 * overriding the base class hooks and get fixed or request-derived messages. Any other exception
 * falls to the catch-all handler, the only one that logs and then hands the failure to the
 * subclass's reportException.
 */
package io.welnetec.spring.error;

import io.welnetec.error.BadRequestException;
import io.welnetec.error.ForbiddenException;
import io.welnetec.error.LockedException;
import io.welnetec.error.NotFoundException;
import io.welnetec.error.NotModifiedException;
import io.welnetec.error.ServiceUnavailableException;
import io.welnetec.error.UnauthorizedException;
import io.welnetec.logging.LoggingDependency;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.HttpStatusCode;
import org.springframework.http.ResponseEntity;
import org.springframework.http.converter.HttpMessageNotReadableException;
import org.springframework.http.converter.HttpMessageNotWritableException;
import org.springframework.web.HttpMediaTypeNotSupportedException;
import org.springframework.web.HttpRequestMethodNotSupportedException;
import org.springframework.web.bind.MissingServletRequestParameterException;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.context.request.WebRequest;
import org.springframework.web.servlet.NoHandlerFoundException;
import org.springframework.web.servlet.mvc.method.annotation.ResponseEntityExceptionHandler;

public abstract class AbstractResponseEntityExceptionHandler extends ResponseEntityExceptionHandler  implements LoggingDependency {

	/**
	 * Built from the runtime class, so entries appear under the concrete subclass's name;
	 * logException reads it through getLogger, which a subclass can override to redirect logging.
	 */
	private final Logger logger = LoggerFactory.getLogger(this.getClass());
	public Logger getLogger() {return logger;}
	
	/**
	 * Spring picks the handler whose exception type is closest to the thrown one, so this one runs
	 * only when no more specific handler or base class hook matches.
	 */
	@ExceptionHandler(Exception.class)
    public ResponseEntity<Object> handleAll(final Exception ex, final WebRequest webRequest) {
		// Logging comes before reporting, so the failure is in the log even if reportException
		// throws.
		logException(ex, webRequest);
		reportException(ex, webRequest);
		// The client gets a generic text instead of ex.getMessage(), so internal details stay out
		// of the response body.
		return new ExceptionResponseEntity("An internal service error has occurred.", HttpStatus.INTERNAL_SERVER_ERROR);
    }
	
	/**
	 * These domain handlers copy the exception's own message into the body, and none of them log
	 * or report.
	 */
	@ExceptionHandler(BadRequestException.class)
	protected ResponseEntity<Object> handleBadRequest(BadRequestException exception) {
		return new ExceptionResponseEntity(exception, HttpStatus.BAD_REQUEST);
	}

	@ExceptionHandler(ForbiddenException.class)
	protected ResponseEntity<Object> handleForbidden(ForbiddenException exception) {
		return new ExceptionResponseEntity(exception, HttpStatus.FORBIDDEN);
	}

	/**
	 * The overrides below ignore the headers and status that the base class passes in; each
	 * response carries only its body and the status chosen here.
	 */
	@Override
	protected ResponseEntity<Object> handleHttpMediaTypeNotSupported(HttpMediaTypeNotSupportedException exception, HttpHeaders headers, HttpStatusCode status, WebRequest request) {
		// The text depends on the request's Content-Type; for "text/plain" it reads "text/plain
		// media type is not supported." with status 415.
		final String message = exception.getContentType() + " media type is not supported.";
		return new ExceptionResponseEntity(message, HttpStatus.UNSUPPORTED_MEDIA_TYPE);
	}

	@Override
	protected ResponseEntity<Object> handleHttpMessageNotReadable(HttpMessageNotReadableException exception, HttpHeaders headers, HttpStatusCode status, WebRequest request) {
		// Any unreadable body gets this text, whatever the cause, such as a wrong field type or
		// invalid JSON.
		final String message = "Malformed JSON request";
		return new ExceptionResponseEntity(message, HttpStatus.BAD_REQUEST);
	}
	
	@Override
	protected ResponseEntity<Object> handleHttpMessageNotWritable(HttpMessageNotWritableException exception, HttpHeaders headers, HttpStatusCode status, WebRequest request) {
		final String message = "Error writing JSON output";
		return new ExceptionResponseEntity(message, HttpStatus.INTERNAL_SERVER_ERROR);
	}
	
	@Override
	protected ResponseEntity<Object> handleHttpRequestMethodNotSupported(HttpRequestMethodNotSupportedException exception, HttpHeaders headers, HttpStatusCode status, WebRequest request) {
		final String message = "This request is not supported.";	
		// Unsupported HTTP methods answer 400, not Spring's default 405.
		return new ExceptionResponseEntity(message, HttpStatus.BAD_REQUEST);
	}
	
	@ExceptionHandler(LockedException.class)
	protected ResponseEntity<Object> handleLocked(LockedException exception) {
		return new ExceptionResponseEntity(exception, HttpStatus.LOCKED);
	}
	
	@Override
	protected ResponseEntity<Object> handleMissingServletRequestParameter(MissingServletRequestParameterException exception, HttpHeaders headers, HttpStatusCode status, WebRequest request) {
		final String message = exception.getParameterName() + " parameter is missing";	
		return new ExceptionResponseEntity(message, HttpStatus.BAD_REQUEST);
	}
	
	@Override
	protected ResponseEntity<Object> handleNoHandlerFoundException(NoHandlerFoundException exception, HttpHeaders headers, HttpStatusCode status, WebRequest request) {
		// For a GET to /orders/x with no mapping, this yields "Could not find the GET method for
		// URL /orders/x" with status 400.
		final String message = String.format("Could not find the %s method for URL %s", exception.getHttpMethod(), exception.getRequestURL());	
		return new ExceptionResponseEntity(message, HttpStatus.BAD_REQUEST);
	}
	
	@ExceptionHandler(NotFoundException.class)
	protected ResponseEntity<Object> handleNotFound(NotFoundException exception) {
		return new ExceptionResponseEntity(exception, HttpStatus.NOT_FOUND);
	}
	
	@ExceptionHandler(NotModifiedException.class)
	protected ResponseEntity<Object> handleNotModified(NotModifiedException exception) {
		return new ExceptionResponseEntity(exception, HttpStatus.NOT_MODIFIED);
	}
	
	@ExceptionHandler(ServiceUnavailableException.class)
	protected ResponseEntity<Object> handleServiceUnavailable(ServiceUnavailableException exception) {
		return new ExceptionResponseEntity(exception, HttpStatus.SERVICE_UNAVAILABLE);
	}
	
	@ExceptionHandler(UnauthorizedException.class)
	protected ResponseEntity<Object> handleUnauthorized(UnauthorizedException exception) {
		return new ExceptionResponseEntity(exception, HttpStatus.UNAUTHORIZED);
	}
	
	/**
	 * Writes the message and full stack trace at error level; subclasses may override it to change
	 * format or level.
	 */
	protected void logException(Exception exception, WebRequest webRequest) {
		getLogger().error(exception.getMessage(), exception);
	}
	
	/**
	 * Each concrete subclass decides where unexpected failures are reported; it gets the request
	 * so it can add request details.
	 */
	protected abstract void reportException(final Exception ex, final WebRequest webRequest);
	
}
