/*
 * Adapts an insert execution to a REST call. respond runs the inherited execute with the request
 * parameters and JSON body, then returns a ResponseEntity built from getResponseItem and
 * getHttpStatusCode. Subclasses supply getResponseItem as type E4, which need not match the
 * inserted item types.
 */
package io.welnetec.spring.rest.request;

import io.welnetec.db.DbInsertItem;
import io.welnetec.execution.AbstractInsertItemExecution;
import io.welnetec.mongodb.MongoDbInsertItem;
import io.welnetec.spring.rest.execution.ResponseItemExecution;

import java.io.Serializable;
import java.util.Map;

import org.springframework.http.ResponseEntity;

public abstract class AbstractAddItemRequest<T extends Serializable, E, T2 extends DbInsertItem<E>, E2, T3 extends MongoDbInsertItem<E2>, E3, E4> extends AbstractInsertItemExecution<T, E, T2, E2, T3, E3> implements ResponseItemExecution<E4> {
	protected AbstractAddItemRequest(T2 dbWriter, T3 mongoDbCollection) {
		super(dbWriter, mongoDbCollection);
	}
	
	public final ResponseEntity<E4> respond(Map<String, String> parameters, String json) {
		super.execute(parameters, json);
		
		return getResponseEntity();
	}
}
