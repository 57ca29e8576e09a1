/*
 * Gives an implementing class a new RabbitMQ ConnectionFactory, configured from the AMQP_URL
 * variable that PrioritizedVariables reads.
 */
package io.welnetec.amqp;

import com.rabbitmq.client.ConnectionFactory;

import io.welnetec.variable.PrioritizedVariables;

import java.net.URISyntaxException;
import java.security.GeneralSecurityException;

public interface AmqpConnectionFactoryDependency {
	enum Variable {
		AMQP_URL
	}

	/**
	 * A new RabbitMQ connection factory on the URI held by AMQP_URL.
	 */
	default ConnectionFactory getAmqpConnectionFactory() {
		try {
			ConnectionFactory connectionFactory = new ConnectionFactory();
			// getString throws IllegalStateException when AMQP_URL is set neither as a system
			// property nor in the environment.
			connectionFactory.setUri(PrioritizedVariables.getInstance().getString(Variable.AMQP_URL));
			return connectionFactory;
		} catch (URISyntaxException | GeneralSecurityException exception) {
			// A malformed URI or a TLS setup failure becomes unchecked, so callers need no throws
			// clause.
			throw new RuntimeException(exception);
		}
	}
}
