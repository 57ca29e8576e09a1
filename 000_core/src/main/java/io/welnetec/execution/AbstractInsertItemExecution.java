package io.welnetec.execution;

import io.welnetec.db.DbConnectionDependency;
import io.welnetec.db.DbInsertItem;
import io.welnetec.mongodb.MongoDbInsertItem;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Map;

/**
 * Inserts a new item in SQL, then its MongoDB item made from it.
 */
public abstract class AbstractInsertItemExecution<T extends Serializable, E, T2 extends DbInsertItem<E>, E2, T3 extends MongoDbInsertItem<E2>, E3> extends AbstractExecution<T> 
	implements AmqpItemExecution<E3>, DbConnectionDependency {
	private final T2 dbWriter;
	private final T3 mongoDbCollection;
	private E dbItem;
	private E2 mongoDbItem;
	private E3 amqpItem;

	protected AbstractInsertItemExecution(T2 dbWriter, T3 mongoDbCollection) {
		this.dbWriter = dbWriter;
		this.mongoDbCollection = mongoDbCollection;
	}

	@Override
	protected void clear() {
		super.clear();
		dbItem = null;
		mongoDbItem = null;
		amqpItem = null;
	}

	@Override
	protected void run(Map<String, String> parameters, String json) {
		dbItem = createDbItem(parameters, json);
		try (Connection connection = getDbConnection()) {
			dbWriter.insertDbItem(connection, dbItem);
		} catch (SQLException sqlException) {
			throw new RuntimeException(sqlException);
		}
		mongoDbItem = createMongoDbItem(dbItem);
		mongoDbCollection.insertMongoDbItem(mongoDbItem);
	}

	protected abstract E createDbItem(Map<String, String> parameters, String json);

	protected abstract E2 createMongoDbItem(E dbItem);

	public E getDbItem() {
		return dbItem;
	}

	public E2 getMongoDbItem() {
		return mongoDbItem;
	}

	@Override
	public E3 getAmqpItem() {
		return amqpItem;
	}

	@Override
	public void setAmqpItem(E3 amqpItem) {
		this.amqpItem = amqpItem;
	}
}
