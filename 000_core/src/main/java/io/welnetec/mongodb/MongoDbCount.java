/*
 * Contract for counting the items of a MongoDB collection, as a long.
 */
package io.welnetec.mongodb;

public interface MongoDbCount<E> {
	long countMongoDbItems();
}
