/*
 * Receives RabbitMQ deliveries and settles each one by hand. During maintenance a delivery is
 * requeued; otherwise the message is stored and turned into an item, parameters and JSON, which go
 * to the processing method the subclass chooses for that item. The message and item are held in
 * instance fields that each delivery overwrites, and the default accessors of
 * AmqpMessageDependency read from those fields.
 */
package io.welnetec.spring.amqp.listener;

import com.bugsnag.Bugsnag;
import com.rabbitmq.client.Channel;

import io.welnetec.error.LockedException;
import io.welnetec.execution.AmqpItemExecution;
import io.welnetec.execution.MaintainedExecution;
import io.welnetec.spring.amqp.config.BugsnagConfig;
import io.welnetec.spring.amqp.method.AmqpAssignItemMethod;
import io.welnetec.spring.amqp.method.AmqpJsonDependency;
import io.welnetec.spring.amqp.method.AmqpMessageDependency;
import io.welnetec.spring.amqp.method.AmqpParametersDependency;
import io.welnetec.spring.amqp.method.AmqpProcessMessageMethod;

import java.io.IOException;
import java.util.Map;

import org.springframework.amqp.core.Message;
import org.springframework.amqp.rabbit.listener.api.ChannelAwareMessageListener;

public abstract class AmqpAbstractListener<E> implements AmqpItemExecution<E>, AmqpAssignItemMethod, AmqpJsonDependency, AmqpMessageDependency, 
	AmqpParametersDependency, ChannelAwareMessageListener, MaintainedExecution {
	private Message amqpMessage;
	private E amqpItem;
	
	@Override
	public void onMessage(Message message, Channel channel) {
		// Read from the incoming message itself, so the rejects below work even before
		// setAmqpMessage has run.
		final long deliveryTag = message.getMessageProperties().getDeliveryTag();
		
		// In maintenance the delivery goes back to the queue (requeue true) and nothing is
		// processed.
		if (inMaintenance()) {
			try {
				channel.basicReject(deliveryTag, true);
			} catch (IOException ioException) {
				throw new RuntimeException(ioException);
			}
			return;
		}
		
		RuntimeException runtimeException = null;

		try {
			// setAmqpMessage already calls assignAmqpItem, so the item is assigned a second time
			// on the next line.
			setAmqpMessage(message);
			assignAmqpItem();
			String json = getAmqpJson();
			Map<String, String> parameters = getAmqpParameters();
			AmqpProcessMessageMethod<E> amqpProcessMessageMethod = getAmqpProcessMessageMethod(getAmqpItem());
			amqpProcessMessageMethod.process(getAmqpItem(), parameters, json);
			// Acknowledges only this delivery (multiple false), and only after process returns
			// without throwing.
			channel.basicAck(getAmqpDeliveryTag(), false);
		} catch (LockedException lockedException) {
			try {
				channel.basicReject(deliveryTag, true);
			} catch (IOException ioException) {
				runtimeException = new RuntimeException(ioException);
			}
		} catch (Throwable t) {
			// Any other failure is wrapped and rejected without requeue, and an IOException from
			// that reject is ignored. The error is sent to Bugsnag, and the wrapped exception is
			// thrown at the end of the method.
			runtimeException = new RuntimeException(t);

			try {
				channel.basicReject(getAmqpDeliveryTag(), false); // try to reject it without requeueing, just in case
			} catch (IOException ioException) {
			}
			
			Bugsnag bugsnag = BugsnagConfig.getBugsnag();			
			bugsnag.notify(t);
		}

		if (runtimeException != null) {
			throw runtimeException;
		}
	}
	
	/**
	 * Lets a subclass pick the handler for the item built from the current message.
	 */
	protected abstract AmqpProcessMessageMethod<E> getAmqpProcessMessageMethod(E amqpItem);
	
	@Override
	public Message getAmqpMessage() {
		return amqpMessage;
	}
	
	@Override
	public E getAmqpItem() {
		return amqpItem;
	}
	
	@Override
	public void setAmqpMessage(Message amqpMessage) {
		this.amqpMessage = amqpMessage;
		assignAmqpItem();
	}
	
	@Override
	public void setAmqpItem(E amqpItem) {
		this.amqpItem = amqpItem;
	}
}
