/*
 * Receives an item with its parameters and JSON; the add, update and delete executions implement
 * it.
 */
package io.welnetec.spring.amqp.method;

import java.util.Map;

public interface AmqpProcessMessageMethod<E> {
	void process(E amqpItem, Map<String, String> parameters, String json);
}
