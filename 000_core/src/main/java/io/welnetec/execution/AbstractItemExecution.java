package io.welnetec.execution;

import io.welnetec.db.DbConnectionDependency;

import java.io.Serializable;

/**
 * The state that the insert, update and delete executions share: the SQL item, the MongoDB item and
 * the AMQP item, all three reset by clear().
 */
public abstract class AbstractItemExecution<T extends Serializable, E, E2, E3> extends AbstractExecution<T> implements AmqpItemExecution<E3>, DbConnectionDependency {
	protected E dbItem;
	protected E2 mongoDbItem;
	private E3 amqpItem;

	@Override
	protected void clear() {
		super.clear();
		dbItem = null;
		mongoDbItem = null;
		amqpItem = null;
	}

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
