/*
 * Contract for removing the stored document that matches a given item.
 */
package io.welnetec.mongodb;

public interface MongoDbDeleteItem<E> {
	void deleteMongoDbItem(E mongoDbItem);
}
