/*
 * Lets an execution store a document count instead of a list: findMongoDbItems counts through the
 * supplied collection and passes the number to setMongoDbCount.
 */
package io.welnetec.execution;

import io.welnetec.mongodb.MongoDbCount;
import io.welnetec.parameter.Parameters;
import io.welnetec.parameter.ParametersDependency;

public interface MongoDbCountExecution<E, T2 extends MongoDbCount<E> & ParametersDependency<T3>, T3 extends Parameters> {
	/**
	 * Sets the count of the collection's items.
	 */
	default void findMongoDbItems() {
		setMongoDbCount(getMongoDbCollection().countMongoDbItems());
	}

	T2 getMongoDbCollection();
	void setMongoDbCount(long mongoDbCount);
}
