package io.welnetec.spring.example;

import com.mongodb.client.MongoCollection;

import de.bwaldvogel.mongo.InMemoryMongoServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.bson.Document;
import org.junit.jupiter.api.BeforeEach;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.context.SpringBootTest.WebEnvironment;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;

/**
 * The example on a random port, with H2, an in-process MongoDB stand-in and the local RabbitMQ.
 * Reports to Bugsnag leave through an HTTPS proxy that only notes the host each one asks for.
 */
@SpringBootTest(webEnvironment = WebEnvironment.RANDOM_PORT)
abstract class ExampleTest {
	static final String DATABASE_URL = "jdbc:h2:mem:test;DB_CLOSE_DELAY=-1;INIT=RUNSCRIPT FROM 'classpath:schema.sql'";
	static final BlockingQueue<String> BUGSNAG_HOSTS = new LinkedBlockingQueue<>();

	static {
		try {
			System.setProperty("MONGODB_URL", new InMemoryMongoServer().bindAndGetConnectionString());
			System.setProperty("DATABASE_URL", DATABASE_URL);
			System.setProperty("FIREBASE_API_KEY", Files.readString(Path.of("../stubs/firebase-service-account.json")));
			System.setProperty("BUGSNAG_API_KEY", "00000000000000000000000000000000");
			if (System.getenv("AMQP_URL") == null) {
				System.setProperty("AMQP_URL", "amqp://guest:guest@localhost:5672");
			}
			ServerSocket proxy = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
			System.setProperty("https.proxyHost", "127.0.0.1");
			System.setProperty("https.proxyPort", String.valueOf(proxy.getLocalPort()));
			Thread proxyThread = new Thread(() -> {
				while (true) {
					try (Socket socket = proxy.accept()) {
						// "CONNECT notify.bugsnag.com:443 HTTP/1.1"
						BUGSNAG_HOSTS.add(new BufferedReader(new InputStreamReader(socket.getInputStream())).readLine().split(" ")[1]);
					} catch (IOException ioException) {
						// The next report gets another connection.
					}
				}
			});
			proxyThread.setDaemon(true);
			proxyThread.start();
		} catch (IOException ioException) {
			throw new UncheckedIOException(ioException);
		}
	}

	@Autowired
	TestRestTemplate rest;
	@Autowired
	MongoCollection<Document> mongoDbItems;

	@BeforeEach
	void clearItems() throws SQLException {
		try (Connection connection = DriverManager.getConnection(DATABASE_URL)) {
			connection.createStatement().execute("DELETE FROM items");
		}
		mongoDbItems.deleteMany(new Document());
		BUGSNAG_HOSTS.clear();
	}

	static HttpEntity<String> json(String json) {
		HttpHeaders headers = new HttpHeaders();
		headers.setContentType(MediaType.APPLICATION_JSON);
		return new HttpEntity<>(json, headers);
	}

	Item add(String name) {
		return rest.postForObject("/items", json("{\"name\":\"" + name + "\"}"), Item.class);
	}
}
