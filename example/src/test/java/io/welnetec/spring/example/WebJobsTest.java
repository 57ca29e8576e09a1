package io.welnetec.spring.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.google.firebase.FirebaseApp;

import io.welnetec.spring.authorization.AuthorizationTokenRequestListener;
import io.welnetec.spring.firebase.config.FirebaseInitializer;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.catalina.Context;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.web.embedded.tomcat.TomcatWebServer;
import org.springframework.boot.web.servlet.context.ServletWebServerApplicationContext;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;

class WebJobsTest extends ExampleTest {
	@Autowired
	ServletWebServerApplicationContext applicationContext;
	@Autowired
	FirebaseInitializer firebaseInitializer;

	private String token(String... authorizationHeaders) {
		HttpHeaders headers = new HttpHeaders();
		headers.put(HttpHeaders.AUTHORIZATION, List.of(authorizationHeaders));
		return rest.exchange("/token", HttpMethod.GET, new HttpEntity<>(headers), String.class).getBody();
	}

	@Test
	void bearerTokenIsReadDuringItsRequestAndClearedAfterIt() {
		assertEquals("abc", token("Bearer abc"));
		assertNull(token());
		assertNull(token("Bearer abc", "Bearer def"));
		Context context = (Context) ((TomcatWebServer) applicationContext.getWebServer()).getTomcat().getHost().findChildren()[0];
		assertTrue(Arrays.stream(context.getApplicationEventListeners()).anyMatch(AuthorizationTokenRequestListener.class::isInstance));
	}

	@ParameterizedTest
	@CsvSource({ "bad-request, 400", "forbidden, 403", "locked, 423", "not-found, 404", "service-unavailable, 503", "unauthorized, 401" })
	void customExceptionAnswersItsStatusAndMessage(String name, int status) {
		ResponseEntity<JsonNode> response = rest.getForEntity("/throw/" + name, JsonNode.class);
		HttpStatus httpStatus = HttpStatus.valueOf(status);
		assertEquals(httpStatus, response.getStatusCode());
		JsonNode body = response.getBody();
		assertEquals(httpStatus.name(), body.get("httpStatus").asText());
		assertEquals(status, body.get("status").asInt());
		assertEquals(httpStatus.getReasonPhrase(), body.get("error").asText());
		assertEquals(name, body.get("message").asText());
		assertTrue(body.has("timestamp"));
	}

	@Test
	void requestErrorsAnswerTheirStatus() {
		ResponseEntity<JsonNode> malformed = rest.postForEntity("/items", json("{"), JsonNode.class);
		assertEquals(HttpStatus.BAD_REQUEST, malformed.getStatusCode());
		assertEquals("Malformed JSON request", malformed.getBody().get("message").asText());
		assertEquals(HttpStatus.BAD_REQUEST, rest.exchange("/items", HttpMethod.PATCH, null, String.class).getStatusCode());
		HttpHeaders headers = new HttpHeaders();
		headers.setContentType(MediaType.TEXT_PLAIN);
		assertEquals(HttpStatus.UNSUPPORTED_MEDIA_TYPE, rest.postForEntity("/items", new HttpEntity<>("x", headers), String.class).getStatusCode());
		ResponseEntity<JsonNode> missing = rest.postForEntity("/messages", json("{}"), JsonNode.class);
		assertEquals(HttpStatus.BAD_REQUEST, missing.getStatusCode());
		assertEquals("action parameter is missing", missing.getBody().get("message").asText());
		assertEquals(HttpStatus.NOT_MODIFIED, rest.getForEntity("/throw/not-modified", String.class).getStatusCode());
	}

	@Test
	void unexpectedExceptionAnswers500AndIsReported() throws InterruptedException {
		assertNull(BUGSNAG_HOSTS.poll());
		ResponseEntity<JsonNode> response = rest.getForEntity("/throw/unexpected", JsonNode.class);
		assertEquals(HttpStatus.INTERNAL_SERVER_ERROR, response.getStatusCode());
		assertEquals("An internal service error has occurred.", response.getBody().get("message").asText());
		assertTrue(BUGSNAG_HOSTS.poll(10, TimeUnit.SECONDS).startsWith("notify.bugsnag.com"));
	}

	@Test
	void firebaseAppStartsOnceAndUnreadableCredentialsFail() {
		FirebaseApp firebaseApp = FirebaseApp.getInstance();
		firebaseInitializer.initialize();
		assertSame(firebaseApp, FirebaseApp.getInstance());

		String credentials = System.getProperty("FIREBASE_API_KEY");
		firebaseApp.delete();
		System.setProperty("FIREBASE_API_KEY", "not JSON");
		try {
			assertThrows(RuntimeException.class, firebaseInitializer::initialize);
		} finally {
			System.setProperty("FIREBASE_API_KEY", credentials);
			firebaseInitializer.initialize();
		}
	}
}
