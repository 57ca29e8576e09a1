package io.welnetec.spring.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;

class RestJobsTest extends ExampleTest {
	private static List<String> names(JsonNode items) {
		return items.findValuesAsText("name");
	}

	@Test
	void itemAnswersTheSqlItemOr404Or400() {
		Item item = add("apple");
		assertEquals("apple", rest.getForObject("/items/" + item.getId(), Item.class).getName());
		assertEquals(HttpStatus.NOT_FOUND, rest.getForEntity("/items/" + (item.getId() + 1), String.class).getStatusCode());
		ResponseEntity<JsonNode> malformed = rest.getForEntity("/items/abc", JsonNode.class);
		assertEquals(HttpStatus.BAD_REQUEST, malformed.getStatusCode());
		assertEquals("The argument id is not an integer.", malformed.getBody().get("message").asText());
	}

	@Test
	void listAnswersTheSqlItems() {
		add("banana");
		add("apple");
		assertEquals(List.of("apple", "banana"), names(rest.getForObject("/items", JsonNode.class)));
	}

	@Test
	void pageAnswersTheCountAndOnePageSortedByName() {
		JsonNode empty = rest.getForObject("/items/page", JsonNode.class);
		assertEquals(0, empty.get("totalElements").asInt());
		assertEquals(0, empty.get("content").size());

		add("a");
		add("c");
		add("b");
		JsonNode page = rest.getForObject("/items/page?page=0&size=2&sort=desc", JsonNode.class);
		assertEquals(3, page.get("totalElements").asInt());
		assertEquals(2, page.get("size").asInt());
		assertEquals(List.of("c", "b"), names(page.get("content")));
		JsonNode order = page.get("sort").get("orders").get(0);
		assertEquals("name", order.get("property").asText());
		assertTrue(order.get("descending").asBoolean());
		assertEquals(List.of("a"), names(rest.getForObject("/items/page?page=1&size=2&sort=desc", JsonNode.class).get("content")));
	}

	@Test
	void addInsertsInSqlAndMongoDb() {
		Item item = add("apple");
		assertEquals("apple", item.getName());
		assertEquals("apple", rest.getForObject("/items/" + item.getId(), Item.class).getName());
		assertEquals("apple", rest.getForObject("/mongo/items/" + item.getId(), Item.class).getName());
	}

	@Test
	void updateChangesSqlAndMongoDbOr404() {
		Item item = add("apple");
		ResponseEntity<Item> updated = rest.exchange("/items/" + item.getId(), HttpMethod.PUT, json("{\"name\":\"pear\"}"), Item.class);
		assertEquals("pear", updated.getBody().getName());
		assertEquals("pear", rest.getForObject("/items/" + item.getId(), Item.class).getName());
		assertEquals("pear", rest.getForObject("/mongo/items/" + item.getId(), Item.class).getName());
		assertEquals(HttpStatus.NOT_FOUND, rest.exchange("/items/" + (item.getId() + 1), HttpMethod.PUT, json("{}"), String.class).getStatusCode());
	}

	@Test
	void deleteSoftDeletesInSqlAndDeletesInMongoDb() throws Exception {
		Item item = add("apple");
		ResponseEntity<String> response = rest.exchange("/items/" + item.getId(), HttpMethod.DELETE, null, String.class);
		assertEquals(HttpStatus.OK, response.getStatusCode());
		assertNull(response.getBody());
		try (Connection connection = DriverManager.getConnection(DATABASE_URL);
				ResultSet resultSet = connection.createStatement().executeQuery("SELECT deleted FROM items WHERE id = " + item.getId())) {
			assertTrue(resultSet.next() && resultSet.getBoolean("deleted"));
		}
		assertEquals(HttpStatus.NOT_FOUND, rest.getForEntity("/items/" + item.getId(), String.class).getStatusCode());
		assertEquals(HttpStatus.NOT_FOUND, rest.getForEntity("/mongo/items/" + item.getId(), String.class).getStatusCode());
	}

	@Test
	void mongoDbRoutesAnswerTheItemTheListAndAllAsOnePage() {
		assertEquals(0, rest.getForObject("/mongo/items/page", JsonNode.class).get("totalElements").asInt());
		Item item = add("banana");
		add("apple");
		assertEquals("banana", rest.getForObject("/mongo/items/" + item.getId(), Item.class).getName());
		assertEquals(List.of("banana", "apple"), names(rest.getForObject("/mongo/items", JsonNode.class)));
		JsonNode page = rest.getForObject("/mongo/items/page", JsonNode.class);
		assertEquals(2, page.get("totalElements").asInt());
		assertEquals(2, page.get("size").asInt());
		assertEquals(List.of("banana", "apple"), names(page.get("content")));
	}

	@Test
	void dateAnswersTheCurrentDate() {
		long before = System.currentTimeMillis();
		Date date = rest.getForObject("/date", Date.class);
		assertTrue(date.getTime() >= before - 1000 && date.getTime() <= System.currentTimeMillis() + 1000);
	}
}
