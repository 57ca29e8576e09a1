/*
 * Contract for saving changes to an item already stored in MongoDB.
 */
package io.welnetec.mongodb;

public interface MongoDbUpdateItem<E> {
	void updateMongoDbItem(E mongoDbItem);
}
