/*
 * Runs one MongoDB lookup of a single item. The request's string parameters go into the
 * collection's typed parameters, then findMongoDbItem() returns the item, held for
 * getMongoDbItem() until the next execute clears it. No SQL connection is opened.
 */
package io.welnetec.execution;

import io.welnetec.mongodb.MongoDbFindItem;
import io.welnetec.parameter.Parameters;
import io.welnetec.parameter.ParametersDependency;

import java.io.Serializable;
import java.util.Map;

public abstract class AbstractMongoDbFindItemExecution<T extends Serializable, E, T2 extends MongoDbFindItem<E> & ParametersDependency<T3>, T3 extends Parameters> extends AbstractExecution<T> {
	private final T2 mongoDbCollection;
	private E mongoDbItem;

	protected AbstractMongoDbFindItemExecution(T2 mongoDbCollection) {
		this.mongoDbCollection = mongoDbCollection;
	}

	public E getMongoDbItem() {
		return mongoDbItem;
	}

	@Override
	protected void clear() {
		super.clear();
		mongoDbItem = null;
	}

	@Override
	protected void run(Map<String, String> parameters, String json) {
		mongoDbCollection.getParameters().assignParameters(parameters);
		mongoDbItem = mongoDbCollection.findMongoDbItem();
	}
}
