/*
 * Adapts the update-item execution, built from a database reader, a database writer and a MongoDB
 * collection, to AMQP processing. A listener calls process, which records the message's item and
 * then runs the inherited execute with the parameters and JSON.
 */
package io.welnetec.spring.amqp.listener;

import io.welnetec.db.DbSelectItem;
import io.welnetec.db.DbUpdateItem;
import io.welnetec.execution.AbstractUpdateItemExecution;
import io.welnetec.mongodb.MongoDbFindItem;
import io.welnetec.mongodb.MongoDbUpdateItem;
import io.welnetec.parameter.Parameters;
import io.welnetec.parameter.ParametersDependency;
import io.welnetec.spring.amqp.method.AmqpProcessMessageMethod;

import java.io.Serializable;
import java.util.Map;

public abstract class AmqpAbstractUpdateItemExecution<T extends Serializable, E, T2 extends DbSelectItem<E> & ParametersDependency<T3>, T3 extends Parameters, T4 extends DbUpdateItem<E>, E2, T5 extends MongoDbFindItem<E2> & MongoDbUpdateItem<E2> & ParametersDependency<T6>, T6 extends Parameters, E3> extends AbstractUpdateItemExecution<T, E, T2, T3, T4, E2, T5, T6, E3> 
	implements AmqpProcessMessageMethod<E3> {
	
	protected AmqpAbstractUpdateItemExecution(T2 dbReader, T4 dbWriter, T5 mongoDbCollection) {
		super(dbReader, dbWriter, mongoDbCollection);
	}
	
	@Override
	public void clear() {
		// Saves the item before super.clear() and restores it afterwards, so resetting the
		// parent's state keeps the item set for the message being processed.
		E3 amqpItem = getAmqpItem();
		super.clear();
		setAmqpItem(amqpItem);
	}
	
	@Override
	public void process(E3 amqpItem, Map<String, String> parameters, String json) {
		// Stores the item before execution so it is available through getAmqpItem while execute
		// runs.
		setAmqpItem(amqpItem);
		super.execute(parameters, json);
	}
}
