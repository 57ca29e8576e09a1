/*
 * Declares the step that derives the current item from the stored AMQP message.
 */
package io.welnetec.spring.amqp.method;

public interface AmqpAssignItemMethod {
	void assignAmqpItem();
}
