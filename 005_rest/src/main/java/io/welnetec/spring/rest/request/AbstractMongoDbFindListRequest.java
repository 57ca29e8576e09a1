/*
 * Serves a list of MongoDB documents over REST. respond runs the inherited execute with the
 * request parameters, then returns the list from getMongoDbList as the body of a ResponseEntity
 * whose status comes from getHttpStatusCode. getResponseItem is final, so subclasses cannot
 * substitute another body for the found list.
 */
package io.welnetec.spring.rest.request;

import io.welnetec.execution.AbstractMongoDbFindListExecution;
import io.welnetec.mongodb.MongoDbFindList;
import io.welnetec.parameter.Parameters;
import io.welnetec.parameter.ParametersDependency;
import io.welnetec.spring.rest.execution.ResponseItemExecution;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.springframework.http.ResponseEntity;

public abstract class AbstractMongoDbFindListRequest<T extends Serializable, E, T2 extends MongoDbFindList<E> & ParametersDependency<T3>, T3 extends Parameters>
		extends AbstractMongoDbFindListExecution<T, E, T2, T3> implements ResponseItemExecution<List<E>> {
	protected AbstractMongoDbFindListRequest(T2 mongoDbCollection) {
		super(mongoDbCollection);
	}

	public final ResponseEntity<List<E>> respond(Map<String, String> parameters) {
		execute(parameters);
		return getResponseEntity();
	}

	@Override
	public final List<E> getResponseItem() {
		return getMongoDbList();
	}
}
