/*
 * Generic REST adapter for an execution with no result body: respond runs execute with the
 * parameters and JSON, then returns a status-only ResponseEntity.
 */
package io.welnetec.spring.rest.request;

import io.welnetec.execution.AbstractExecution;
import io.welnetec.spring.rest.execution.ResponseVoidExecution;

import java.io.Serializable;
import java.util.Map;

import org.springframework.http.ResponseEntity;

public abstract class AbstractExecutionRequest<T extends Serializable> extends AbstractExecution<T> implements ResponseVoidExecution {
	protected AbstractExecutionRequest() {
	}
	
	public final ResponseEntity<Void> respond(Map<String, String> parameters, String json) {
		super.execute(parameters, json);
		return getResponseEntity();
	}
}
