/*
 * Declares that an execution can hand back its result as a typed ResponseEntity, alongside the
 * inherited status accessor.
 */
package io.welnetec.spring.rest.execution;

import org.springframework.http.ResponseEntity;

public interface ResponseEntityExecution<E> extends HttpStatusCodeExecution {
	
    ResponseEntity<E> getResponseEntity();
}
