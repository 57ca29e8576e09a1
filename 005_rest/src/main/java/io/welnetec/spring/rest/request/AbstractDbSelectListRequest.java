/*
 * Serves a list of database rows over REST. respond runs the inherited execute with the request
 * parameters, then returns the list from getDbList as the body of a ResponseEntity whose status
 * comes from getHttpStatusCode. getResponseItem is final, so subclasses cannot substitute another
 * body.
 */
package io.welnetec.spring.rest.request;

import io.welnetec.db.DbSelectList;
import io.welnetec.execution.AbstractDbSelectListExecution;
import io.welnetec.parameter.Parameters;
import io.welnetec.parameter.ParametersDependency;
import io.welnetec.spring.rest.execution.ResponseItemExecution;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.springframework.http.ResponseEntity;

public abstract class AbstractDbSelectListRequest<T extends Serializable, E, T2 extends DbSelectList<E> & ParametersDependency<T3>, T3 extends Parameters> extends AbstractDbSelectListExecution<T, E, T2, T3> implements ResponseItemExecution<List<E>> {
	protected AbstractDbSelectListRequest(T2 dbReader) {
		super(dbReader);
	}
	
	public final ResponseEntity<List<E>> respond(Map<String, String> parameters) {
		execute(parameters);
		return getResponseEntity();
	}

	@Override
	public final List<E> getResponseItem() {
		return getDbList();
	}
}
