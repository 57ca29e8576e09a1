/*
 * Gives default access to the stored message's body, decoded as UTF-8, and to its delivery tag.
 * Both defaults need a message stored through setAmqpMessage first.
 */
package io.welnetec.spring.amqp.method;

import java.nio.charset.StandardCharsets;

import org.springframework.amqp.core.Message;

public interface AmqpMessageDependency {
	default String getAmqpMessageBody() {
		return new String(getAmqpMessage().getBody(), StandardCharsets.UTF_8);
	}
	
	default long getAmqpDeliveryTag() {
		return getAmqpMessage().getMessageProperties().getDeliveryTag();
	}
	
	Message getAmqpMessage();
	void setAmqpMessage(Message amqpMessage);
}
