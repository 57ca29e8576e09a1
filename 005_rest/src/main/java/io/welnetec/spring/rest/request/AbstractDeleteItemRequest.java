/*
 * Adapts a delete execution to REST. The base AbstractDeleteItemExecution receives a relational
 * reader and writer plus a MongoDB collection that can find and delete. The class implements
 * LockedExecution. respond runs the inherited execute with the request parameters and returns a
 * bodiless ResponseEntity whose status comes from getHttpStatusCode, which is 200 OK unless
 * overridden.
 */
package io.welnetec.spring.rest.request;

import io.welnetec.db.DbSelectItem;
import io.welnetec.db.DbUpdateItem;
import io.welnetec.execution.AbstractDeleteItemExecution;
import io.welnetec.execution.LockedExecution;
import io.welnetec.mongodb.MongoDbDeleteItem;
import io.welnetec.mongodb.MongoDbFindItem;
import io.welnetec.parameter.Parameters;
import io.welnetec.parameter.ParametersDependency;
import io.welnetec.spring.rest.execution.ResponseVoidExecution;

import java.io.Serializable;
import java.util.Map;

import org.springframework.http.ResponseEntity;

public abstract class AbstractDeleteItemRequest<T extends Serializable, E, T2 extends DbSelectItem<E> & ParametersDependency<T3>, T3 extends Parameters, T4 extends DbUpdateItem<E>, E2, T5 extends MongoDbFindItem<E2> & MongoDbDeleteItem<E2> & ParametersDependency<T6>, T6 extends Parameters, E3> extends AbstractDeleteItemExecution<T, E, T2, T3, T4, E2, T5, T6, E3> implements LockedExecution, ResponseVoidExecution {
	protected AbstractDeleteItemRequest(T2 dbReader, T4 dbWriter, T5 mongoDbCollection) {
		super(dbReader, dbWriter, mongoDbCollection);
	}
	
	public final ResponseEntity<Void> respond(Map<String, String> parameters) {
		super.execute(parameters);
		return getResponseEntity();
	}
}
