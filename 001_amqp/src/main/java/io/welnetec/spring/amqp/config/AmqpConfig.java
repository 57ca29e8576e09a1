/*
 * Builds a single RabbitMQ caching connection factory when the configuration is constructed and
 * exposes it as a Spring bean. An admin bean and a template bean wrap that same instance, so all
 * three share one connection cache.
 */
package io.welnetec.spring.amqp.config;

import com.rabbitmq.client.ConnectionFactory;

import io.welnetec.amqp.AmqpConnectionFactoryDependency;

import org.springframework.amqp.core.AmqpAdmin;
import org.springframework.amqp.core.AmqpTemplate;
import org.springframework.amqp.rabbit.connection.CachingConnectionFactory;
import org.springframework.amqp.rabbit.core.RabbitAdmin;
import org.springframework.amqp.rabbit.core.RabbitTemplate;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class AmqpConfig implements AmqpConnectionFactoryDependency {
	/**
	 * Created once in the constructor and handed out by every bean method below, so no bean method
	 * builds a factory of its own.
	 */
	private final CachingConnectionFactory cachingConnectionFactory;
	
	protected AmqpConfig() {
		ConnectionFactory connectionFactory = getAmqpConnectionFactory();
		// Turns off the RabbitMQ client's own automatic connection recovery before the client
		// factory is wrapped.
		connectionFactory.setAutomaticRecoveryEnabled(false);
		cachingConnectionFactory = new CachingConnectionFactory(connectionFactory);
	}	

	@Bean
	public CachingConnectionFactory cachingConnectionFactory() {
		return cachingConnectionFactory;
	}

	@Bean
	public AmqpAdmin amqpAdmin() {
		return new RabbitAdmin(cachingConnectionFactory);
	}

	@Bean
	public AmqpTemplate amqpTemplate() {
		return new RabbitTemplate(cachingConnectionFactory);
	}
}
