/*
 * Contract for finding a list of items; takes no arguments at all.
 */
package io.welnetec.mongodb;

import java.util.List;

public interface MongoDbFindList<E> {
	List<E> findMongoDbList();
}
