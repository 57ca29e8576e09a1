/*
 * Adapts an update execution to REST. The base AbstractUpdateItemExecution receives a relational
 * reader and writer plus a MongoDB collection that can find and update. The class implements
 * JsonExecution and LockedExecution. respond passes the request parameters and JSON body to the
 * inherited execute. It then returns a ResponseEntity built from getHttpStatusCode and from
 * getResponseItem, which subclasses supply as type E4.
 */
package io.welnetec.spring.rest.request;

import io.welnetec.db.DbSelectItem;
import io.welnetec.db.DbUpdateItem;
import io.welnetec.execution.AbstractUpdateItemExecution;
import io.welnetec.execution.JsonExecution;
import io.welnetec.execution.LockedExecution;
import io.welnetec.mongodb.MongoDbFindItem;
import io.welnetec.mongodb.MongoDbUpdateItem;
import io.welnetec.parameter.Parameters;
import io.welnetec.parameter.ParametersDependency;
import io.welnetec.spring.rest.execution.ResponseItemExecution;

import java.io.Serializable;
import java.util.Map;

import org.springframework.http.ResponseEntity;

public abstract class AbstractUpdateItemRequest<T extends Serializable, E, T2 extends DbSelectItem<E> & ParametersDependency<T3>, T3 extends Parameters, T4 extends DbUpdateItem<E>, E2, T5 extends MongoDbFindItem<E2> & MongoDbUpdateItem<E2> & ParametersDependency<T6>, T6 extends Parameters, E3, E4> extends AbstractUpdateItemExecution<T, E, T2, T3, T4, E2, T5, T6, E3> implements JsonExecution, LockedExecution, ResponseItemExecution<E4> {
	protected AbstractUpdateItemRequest(T2 dbReader, T4 dbWriter, T5 mongoDbCollection) {
		super(dbReader, dbWriter, mongoDbCollection);
	}
	
	public final ResponseEntity<E4> respond(Map<String, String> parameters, String json) {
		super.execute(parameters, json);
		return getResponseEntity();
	}	
}
