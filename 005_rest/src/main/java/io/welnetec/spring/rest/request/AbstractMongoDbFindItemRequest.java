/*
 * Serves one MongoDB document over REST. respond runs the inherited execute with the request
 * parameters, then returns the document from getMongoDbItem as the body of a ResponseEntity whose
 * status comes from getHttpStatusCode. getResponseItem is final, so subclasses cannot substitute
 * another body for the found document.
 */
package io.welnetec.spring.rest.request;

import io.welnetec.execution.AbstractMongoDbFindItemExecution;
import io.welnetec.mongodb.MongoDbFindItem;
import io.welnetec.parameter.Parameters;
import io.welnetec.parameter.ParametersDependency;
import io.welnetec.spring.rest.execution.ResponseItemExecution;

import java.io.Serializable;
import java.util.Map;

import org.springframework.http.ResponseEntity;

public abstract class AbstractMongoDbFindItemRequest<T extends Serializable, E, T2 extends MongoDbFindItem<E> & ParametersDependency<T3>, T3 extends Parameters>
		extends AbstractMongoDbFindItemExecution<T, E, T2, T3> implements ResponseItemExecution<E> {
	protected AbstractMongoDbFindItemRequest(T2 mongoDbCollection) {
		super(mongoDbCollection);
	}

	public final ResponseEntity<E> respond(Map<String, String> parameters) {
		execute(parameters);
		return getResponseEntity();
	}

	@Override
	public final E getResponseItem() {
		return getMongoDbItem();
	}
}
