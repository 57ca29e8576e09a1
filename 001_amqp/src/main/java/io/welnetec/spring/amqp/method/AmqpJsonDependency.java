/*
 * Supplies the JSON text that is handed on to message processing.
 */
package io.welnetec.spring.amqp.method;

public interface AmqpJsonDependency {
	String getAmqpJson();
}
