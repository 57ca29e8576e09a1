/*
 * Answers with a bodiless ResponseEntity that carries only getHttpStatusCode, which defaults to
 * 200 OK.
 */
package io.welnetec.spring.rest.execution;

import org.springframework.http.ResponseEntity;

public interface ResponseVoidExecution extends ResponseEntityExecution<Void> {
	
    @Override
    default ResponseEntity<Void> getResponseEntity() {
        return new ResponseEntity<Void>(getHttpStatusCode());
    }
}
