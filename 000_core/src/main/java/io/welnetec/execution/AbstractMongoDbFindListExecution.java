/*
 * Runs one MongoDB lookup of a list. run assigns the request's parameters to the collection and
 * then calls findMongoDbItems, whose result getMongoDbList() returns until the next execute clears
 * it. The collection and the list are exposed so that callers can read the collection's parameters
 * or replace the list.
 */
package io.welnetec.execution;

import io.welnetec.mongodb.MongoDbFindList;
import io.welnetec.parameter.Parameters;
import io.welnetec.parameter.ParametersDependency;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public abstract class AbstractMongoDbFindListExecution<T extends Serializable, E, T2 extends MongoDbFindList<E> & ParametersDependency<T3>, T3 extends Parameters> extends AbstractExecution<T> {
	private final T2 mongoDbCollection;
	private List<E> mongoDbList;

	protected AbstractMongoDbFindListExecution(T2 mongoDbCollection) {
		this.mongoDbCollection = mongoDbCollection;
	}

	public T2 getMongoDbCollection() {
		return mongoDbCollection;
	}

	public List<E> getMongoDbList() {
		return mongoDbList;
	}

	public void setMongoDbList(List<E> mongoDbList) {
		this.mongoDbList = mongoDbList;
	}

	@Override
	protected void clear() {
		super.clear();
		mongoDbList = null;
	}

	@Override
	protected void run(Map<String, String> parameters, String json) {
		mongoDbCollection.getParameters().assignParameters(parameters);
		findMongoDbItems();
	}

	/**
	 * Uses whatever parameters the collection holds at that moment; it does not assign them
	 * itself.
	 */
	public void findMongoDbItems() {
		setMongoDbList(mongoDbCollection.findMongoDbList());
	}
}
