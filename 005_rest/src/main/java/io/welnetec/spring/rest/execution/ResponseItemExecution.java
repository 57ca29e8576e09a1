/*
 * Builds a ResponseEntity from one body object: implementers supply the item, and the default
 * pairs it with getHttpStatusCode, which is 200 OK unless overridden.
 */
package io.welnetec.spring.rest.execution;

import org.springframework.http.ResponseEntity;

public interface ResponseItemExecution<E> extends ResponseEntityExecution<E> {
	
    E getResponseItem();
    
    @Override
    default ResponseEntity<E> getResponseEntity() {
        return ResponseEntity.status(getHttpStatusCode()).body(getResponseItem());
    }
}
