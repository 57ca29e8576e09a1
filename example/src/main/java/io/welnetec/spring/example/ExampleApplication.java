/*
 * Starts the example Spring Boot service and declares its beans: a MongoDB client built from
 * MONGODB_URL, the collection items of the database example, the queue items, and a listener
 * container that passes each message from that queue to an ItemListener. The listener and
 * ItemController get the same collection bean, so HTTP routes and AMQP messages write to one
 * collection.
 */
package io.welnetec.spring.example;

import com.mongodb.client.MongoClient;
import com.mongodb.client.MongoClients;
import com.mongodb.client.MongoCollection;

import io.welnetec.spring.authorization.AuthorizationTokenContextInitializer;
import io.welnetec.variable.PrioritizedVariables;

import org.bson.Document;
import org.springframework.amqp.core.AcknowledgeMode;
import org.springframework.amqp.core.Queue;
import org.springframework.amqp.rabbit.connection.CachingConnectionFactory;
import org.springframework.amqp.rabbit.listener.SimpleMessageListenerContainer;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.autoconfigure.amqp.RabbitAutoConfiguration;
import org.springframework.boot.web.servlet.ServletContextInitializer;
import org.springframework.context.annotation.Bean;

/**
 * The libraries' caller: AmqpConfig, AuthorizationTokenFilter, FirebaseInitializer and
 * DateController come in through the scan, and Boot's own RabbitMQ beans give way to AmqpConfig's.
 */
@SpringBootApplication(scanBasePackages = "io.welnetec.spring", exclude = RabbitAutoConfiguration.class)
public class ExampleApplication {
	/**
	 * Read through PrioritizedVariables, so a system property MONGODB_URL overrides the
	 * environment variable.
	 */
	private enum Variable {
		MONGODB_URL
	}

	public static void main(String[] args) {
		SpringApplication.run(ExampleApplication.class, args);
	}

	/**
	 * The embedded server calls no WebApplicationInitializer, so this one runs from here.
	 */
	@Bean
	public ServletContextInitializer authorizationTokenContextInitializer() {
		// The lambda runs the initializer when the embedded server's servlet context starts.
		return servletContext -> new AuthorizationTokenContextInitializer().onStartup(servletContext);
	}

	@Bean
	public MongoClient mongoClient() {
		// getString throws when MONGODB_URL is unset, so creating this bean fails and the context
		// does not start.
		return MongoClients.create(PrioritizedVariables.getInstance().getString(Variable.MONGODB_URL));
	}

	@Bean
	public MongoCollection<Document> mongoDbItems(MongoClient mongoClient) {
		return mongoClient.getDatabase("example").getCollection("items");
	}

	@Bean
	public Queue items() {
		// The name "items" is repeated in the listener container and in ItemController's send, and
		// all three must match.
		return new Queue("items");
	}

	@Bean
	public SimpleMessageListenerContainer itemListenerContainer(CachingConnectionFactory cachingConnectionFactory, MongoCollection<Document> mongoDbItems) {
		SimpleMessageListenerContainer container = new SimpleMessageListenerContainer(cachingConnectionFactory);
		container.setQueueNames("items");
		// In MANUAL mode the container sends no acknowledgement, so each message stays
		// unacknowledged until ItemListener confirms it on the channel.
		container.setAcknowledgeMode(AcknowledgeMode.MANUAL);
		container.setMessageListener(new ItemListener(mongoDbItems));
		return container;
	}
}
