/*
 * Contract for finding one item; the implementer holds the criteria, as no argument is passed.
 */
package io.welnetec.mongodb;

public interface MongoDbFindItem<E> {
	E findMongoDbItem();
}
