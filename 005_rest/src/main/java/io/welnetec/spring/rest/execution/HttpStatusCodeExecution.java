/*
 * Supplies the HTTP status for a response, which is 200 OK unless an implementer overrides
 * getHttpStatusCode.
 */
package io.welnetec.spring.rest.execution;

import org.springframework.http.HttpStatus;
import org.springframework.http.HttpStatusCode;

public interface HttpStatusCodeExecution {
	
    default HttpStatusCode getHttpStatusCode() {
    	return HttpStatus.OK;
    }
}
