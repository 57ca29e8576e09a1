/*
 * Contract for storing one new item in a MongoDB collection.
 */
package io.welnetec.mongodb;

public interface MongoDbInsertItem<E> {
	void insertMongoDbItem(E mongoDbItem);
}
