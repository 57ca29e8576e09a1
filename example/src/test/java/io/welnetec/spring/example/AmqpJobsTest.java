package io.welnetec.spring.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bugsnag.Bugsnag;
import com.rabbitmq.client.AMQP;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.GetResponse;

import io.welnetec.error.LockedException;
import io.welnetec.spring.amqp.config.BugsnagConfig;
import io.welnetec.spring.amqp.method.AmqpProcessMessageMethod;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.Test;
import org.springframework.amqp.core.Message;
import org.springframework.amqp.rabbit.connection.CachingConnectionFactory;
import org.springframework.amqp.rabbit.connection.Connection;
import org.springframework.amqp.rabbit.support.DefaultMessagePropertiesConverter;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;

class AmqpJobsTest extends ExampleTest {
	@Autowired
	CachingConnectionFactory cachingConnectionFactory;

	private void publish(String query, String json) {
		assertEquals(HttpStatus.OK, rest.postForEntity("/messages?" + query, json(json), String.class).getStatusCode());
	}

	private static void await(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
			Thread.sleep(100);
		}
		assertTrue(condition.getAsBoolean());
	}

	private Item[] items() {
		return rest.getForObject("/items", Item[].class);
	}

	@Test
	void messagesAddUpdateAndDeleteTheItemInSqlAndMongoDb() throws InterruptedException {
		publish("action=add", "{\"name\":\"fig\"}");
		await(() -> items().length == 1);
		long id = items()[0].getId();
		assertEquals("fig", rest.getForObject("/mongo/items/" + id, Item.class).getName());

		publish("action=update&id=" + id, "{\"name\":\"grape\"}");
		await(() -> "grape".equals(rest.getForObject("/mongo/items/" + id, Item.class).getName()));
		assertEquals("grape", items()[0].getName());

		publish("action=delete&id=" + id, "{}");
		await(() -> items().length == 0);
		await(() -> rest.getForEntity("/mongo/items/" + id, String.class).getStatusCode() == HttpStatus.NOT_FOUND);
	}

	@Test
	void maintenanceLeavesMessagesInTheQueueUntilItEnds() throws InterruptedException {
		System.setProperty("MAINTENANCE", "true");
		try {
			publish("action=add", "{\"name\":\"fig\"}");
			Thread.sleep(1000);
			assertEquals(0, items().length);
		} finally {
			System.clearProperty("MAINTENANCE");
		}
		await(() -> items().length == 1);
	}

	/**
	 * Runs one message through the listener, on a queue of the test's own.
	 */
	private static void onMessage(ItemListener itemListener, Channel channel, String queue, String action) throws Exception {
		channel.basicPublish("", queue, new AMQP.BasicProperties.Builder().headers(Map.of("action", action)).build(), "{}".getBytes(StandardCharsets.UTF_8));
		GetResponse response = channel.basicGet(queue, false);
		itemListener.onMessage(new Message(response.getBody(), new DefaultMessagePropertiesConverter().toMessageProperties(response.getProps(), response.getEnvelope(), "UTF-8")), channel);
	}

	private static void assertRequeued(Channel channel, String queue) throws Exception {
		GetResponse response = channel.basicGet(queue, true);
		assertTrue(response != null && response.getEnvelope().isRedeliver());
	}

	@Test
	void lockedMessageIsRequeuedAndOtherFailuresAreDroppedReportedAndRethrown() throws Exception {
		ItemListener lockedListener = new ItemListener(mongoDbItems) {
			@Override
			protected AmqpProcessMessageMethod<Item> getAmqpProcessMessageMethod(Item amqpItem) {
				return (item, parameters, json) -> {
					throw new LockedException("locked");
				};
			}
		};
		try (Connection connection = cachingConnectionFactory.createConnection(); Channel channel = connection.createChannel(false)) {
			String queue = channel.queueDeclare().getQueue();
			onMessage(lockedListener, channel, queue, "add");
			assertRequeued(channel, queue);
			assertNull(BUGSNAG_HOSTS.poll(2, TimeUnit.SECONDS));

			assertThrows(RuntimeException.class, () -> onMessage(new ItemListener(mongoDbItems), channel, queue, "unknown"));
			assertNull(channel.basicGet(queue, true));
			assertTrue(BUGSNAG_HOSTS.poll(10, TimeUnit.SECONDS).startsWith("notify.bugsnag.com"));
		}
	}

	@Test
	void bugsnagTakesItsReleaseStageFromEnvironment() {
		assertNull(BugsnagConfig.getBugsnag().buildReport(new RuntimeException()).getApp().get("releaseStage"));
		System.setProperty("ENVIRONMENT", "staging");
		try {
			Bugsnag bugsnag = BugsnagConfig.getBugsnag();
			assertEquals("staging", bugsnag.buildReport(new RuntimeException()).getApp().get("releaseStage"));
		} finally {
			System.clearProperty("ENVIRONMENT");
		}
	}
}
