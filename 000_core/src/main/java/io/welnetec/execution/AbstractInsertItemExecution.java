/*
 * Creates one item from the request and stores it twice: first as a SQL row through the writer,
 * then as a MongoDB document built from that row. Both objects stay in the inherited fields for
 * the caller.
 */
package io.welnetec.execution;

import io.welnetec.db.DbInsertItem;
import io.welnetec.mongodb.MongoDbInsertItem;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Map;

/**
 * Inserts a new item in SQL, then its MongoDB item made from it.
 */
public abstract class AbstractInsertItemExecution<T extends Serializable, E, T2 extends DbInsertItem<E>, E2, T3 extends MongoDbInsertItem<E2>, E3> extends AbstractItemExecution<T, E, E2, E3> {
	private final T2 dbWriter;
	private final T3 mongoDbCollection;

	protected AbstractInsertItemExecution(T2 dbWriter, T3 mongoDbCollection) {
		this.dbWriter = dbWriter;
		this.mongoDbCollection = mongoDbCollection;
	}

	@Override
	protected void run(Map<String, String> parameters, String json) {
		// The item is built before any connection opens, so a parse failure in createDbItem
		// touches neither store.
		dbItem = createDbItem(parameters, json);
		try (Connection connection = getDbConnection()) {
			dbWriter.insertDbItem(connection, dbItem);
		} catch (SQLException sqlException) {
			throw new RuntimeException(sqlException);
		}
		// Built only after the SQL insert returns, so any value the writer sets on dbItem is
		// already there.
		mongoDbItem = createMongoDbItem(dbItem);
		mongoDbCollection.insertMongoDbItem(mongoDbItem);
	}

	protected abstract E createDbItem(Map<String, String> parameters, String json);

	/**
	 * Receives the SQL item after its insert; an implementation may return that same object.
	 */
	protected abstract E2 createMongoDbItem(E dbItem);
}
