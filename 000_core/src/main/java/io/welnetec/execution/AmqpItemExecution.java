package io.welnetec.execution;

/**
 * Holds the item that came with an AMQP message.
 */
public interface AmqpItemExecution<E> {
	E getAmqpItem();
	void setAmqpItem(E amqpItem);
}
