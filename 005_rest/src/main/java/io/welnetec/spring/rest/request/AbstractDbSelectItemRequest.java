/*
 * Serves a single database row over REST. respond runs the inherited execute with the request
 * parameters, then wraps the row read through getDbItem in a ResponseEntity with the status from
 * getHttpStatusCode. Because getResponseItem is final, subclasses cannot swap the body for
 * something other than the database item.
 */
package io.welnetec.spring.rest.request;

import io.welnetec.db.DbSelectItem;
import io.welnetec.execution.AbstractDbSelectItemExecution;
import io.welnetec.parameter.Parameters;
import io.welnetec.parameter.ParametersDependency;
import io.welnetec.spring.rest.execution.ResponseItemExecution;

import java.io.Serializable;
import java.util.Map;

import org.springframework.http.ResponseEntity;

public abstract class AbstractDbSelectItemRequest<T extends Serializable, E, T2 extends DbSelectItem<E> & ParametersDependency<T3>, T3 extends Parameters> extends AbstractDbSelectItemExecution<T, E, T2, T3> implements ResponseItemExecution<E> {
	protected AbstractDbSelectItemRequest(T2 dbReader) {
		super(dbReader);
	}
	
	public final ResponseEntity<E> respond(Map<String, String> parameters) {
		execute(parameters);
		return getResponseEntity();
	}
	
	@Override
	public final E getResponseItem() {
		return getDbItem();
	}
}
