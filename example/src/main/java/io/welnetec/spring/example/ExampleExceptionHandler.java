/*
 * Applies the libraries' exception-to-response handling to the example's controllers, and sends
 * every exception passed to reportException to Bugsnag through the shared client in BugsnagConfig.
 */
package io.welnetec.spring.example;

import io.welnetec.spring.amqp.config.BugsnagConfig;
import io.welnetec.spring.error.AbstractResponseEntityExceptionHandler;

import org.springframework.web.bind.annotation.RestControllerAdvice;
import org.springframework.web.context.request.WebRequest;

@RestControllerAdvice
public class ExampleExceptionHandler extends AbstractResponseEntityExceptionHandler {
	@Override
	protected void reportException(Exception ex, WebRequest webRequest) {
		BugsnagConfig.getBugsnag().notify(ex);
	}
}
