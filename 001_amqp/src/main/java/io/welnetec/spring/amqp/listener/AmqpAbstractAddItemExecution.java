/*
 * Adapts the insert-item execution to AMQP message processing: process stores the message's item,
 * then runs the inherited execute with the parameters and JSON.
 */
package io.welnetec.spring.amqp.listener;

import io.welnetec.db.DbInsertItem;
import io.welnetec.execution.AbstractInsertItemExecution;
import io.welnetec.mongodb.MongoDbInsertItem;
import io.welnetec.spring.amqp.method.AmqpProcessMessageMethod;

import java.io.Serializable;
import java.util.Map;

public abstract class AmqpAbstractAddItemExecution<T extends Serializable, E, T2 extends DbInsertItem<E>, E2, T3 extends MongoDbInsertItem<E2>, E3> extends AbstractInsertItemExecution<T, E, T2, E2, T3, E3> 
	implements AmqpProcessMessageMethod<E3> {
	
	protected AmqpAbstractAddItemExecution(T2 dbWriter, T3 mongoDbCollection) {
		super(dbWriter, mongoDbCollection);
	}
	
	@Override
	public void clear() {
		// The item is saved before super.clear() and restored after it, so clearing the parent's
		// state leaves getAmqpItem returning the same item.
		E3 amqpItem = getAmqpItem();
		super.clear();
		setAmqpItem(amqpItem);		
	}
	
	@Override
	public void process(E3 amqpItem, Map<String, String> parameters, String json) {
		setAmqpItem(amqpItem);
		super.execute(parameters, json);
	}
}
