/*
 * Exposes the example's HTTP routes, each built as a subclass of a library request class and
 * answered through respond. Routes under /items read SQL through ItemReader, and the write routes
 * change SQL through ItemWriter and then MongoDB through ItemCollection. Routes under /mongo/items
 * read MongoDB alone. /messages publishes to the queue items, and /token returns the authorization
 * token held for the request. Path ids enter the requests as the parameter "id".
 */
package io.welnetec.spring.example;

import com.fasterxml.jackson.databind.JsonNode;
import com.mongodb.client.MongoCollection;

import io.welnetec.execution.PaginatedExecution;
import io.welnetec.parameter.SortDirection;
import io.welnetec.spring.authorization.AuthorizationTokenContextHolder;
import io.welnetec.spring.rest.execution.SortedExecution;
import io.welnetec.spring.rest.request.AbstractAddItemRequest;
import io.welnetec.spring.rest.request.AbstractDbSelectItemRequest;
import io.welnetec.spring.rest.request.AbstractDbSelectListRequest;
import io.welnetec.spring.rest.request.AbstractDbSelectPageRequest;
import io.welnetec.spring.rest.request.AbstractDeleteItemRequest;
import io.welnetec.spring.rest.request.AbstractExecutionRequest;
import io.welnetec.spring.rest.request.AbstractMongoDbFindItemRequest;
import io.welnetec.spring.rest.request.AbstractMongoDbFindListRequest;
import io.welnetec.spring.rest.request.AbstractMongoDbFindPageRequest;
import io.welnetec.spring.rest.request.AbstractUpdateItemRequest;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import org.bson.Document;
import org.springframework.amqp.core.AmqpTemplate;
import org.springframework.amqp.core.MessageBuilder;
import org.springframework.data.domain.Page;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * Each route runs a new request of the libraries on a new reader, writer or collection.
 */
@RestController
public class ItemController {
	/**
	 * The collection bean shared with the listener; each route wraps it in a new ItemCollection,
	 * so one request's parameters never reach another.
	 */
	private final MongoCollection<Document> mongoDbItems;
	/**
	 * Used only by /messages, to publish to the queue items.
	 */
	private final AmqpTemplate amqpTemplate;

	public ItemController(MongoCollection<Document> mongoDbItems, AmqpTemplate amqpTemplate) {
		this.mongoDbItems = mongoDbItems;
		this.amqpTemplate = amqpTemplate;
	}

	/**
	 * The only sortable property; getSortPropertyKey maps it to its stored field name.
	 */
	private enum SortProperty {
		NAME
	}

	/**
	 * One page of the items, at the page and size of the request, sorted by name.
	 */
	private static class ItemPageRequest extends AbstractDbSelectPageRequest<Item, Item, ItemReader, ItemParameters> implements PaginatedExecution, SortedExecution<SortProperty> {
		/**
		 * A new ItemReader for each request, since its parameters are filled from that request.
		 */
		ItemPageRequest() {
			super(new ItemReader());
		}

		@Override
		public int getPage() {
			// Page and size are read back from the reader's parameters after respond has assigned
			// them.
			return getDbReader().getParameters().getPage();
		}

		@Override
		public int getSize() {
			return getDbReader().getParameters().getSize();
		}

		@Override
		public Map<SortProperty, SortDirection> getSortParameters() {
			// Sorting is on name alone, in the direction ItemParameters holds; Map.of throws
			// NullPointerException if that direction is null.
			return Map.of(SortProperty.NAME, getDbReader().getParameters().getSort());
		}

		@Override
		public String getSortPropertyKey(SortProperty sortProperty) {
			// Returns "name" for any property, which is correct while NAME is the only constant.
			return "name";
		}
	}

	@GetMapping("/items/{id}")
	public ResponseEntity<Item> item(@PathVariable String id) {
		// The empty body subclasses the abstract request class; GET /items/7 runs with the
		// parameters {id=7}.
		return new AbstractDbSelectItemRequest<Item, Item, ItemReader, ItemParameters>(new ItemReader()) {
		}.respond(Map.of("id", id));
	}

	@GetMapping("/items")
	public ResponseEntity<List<Item>> items(@RequestParam Map<String, String> parameters) {
		// Every query parameter is passed on unchanged to the reader's parameters.
		return new AbstractDbSelectListRequest<Item, Item, ItemReader, ItemParameters>(new ItemReader()) {
		}.respond(parameters);
	}

	@GetMapping("/items/page")
	public ResponseEntity<Page<Item>> itemPage(@RequestParam Map<String, String> parameters) {
		// Named and non-anonymous, as paging and sorting need the extra interface methods it
		// implements.
		return new ItemPageRequest().respond(parameters);
	}

	@PostMapping("/items")
	public ResponseEntity<Item> addItem(@RequestParam Map<String, String> parameters, @RequestBody JsonNode json) {
		// The body arrives as a JsonNode and is handed on as text, which createDbItem parses again
		// into an Item.
		return new AbstractAddItemRequest<Item, Item, ItemWriter, Item, ItemCollection, Item, Item>(new ItemWriter(), new ItemCollection(mongoDbItems)) {
			@Override
			protected Item createDbItem(Map<String, String> parameters, String json) {
				return Item.of(json);
			}

			@Override
			protected Item createMongoDbItem(Item dbItem) {
				// The same object serves both stores, so the document gets whatever id the SQL
				// item holds after the insert.
				return dbItem;
			}

			@Override
			public Item getResponseItem() {
				// The response body is the inserted SQL item.
				return getDbItem();
			}
		}.respond(parameters, json.toString());
	}

	@PutMapping("/items/{id}")
	public ResponseEntity<Item> updateItem(@PathVariable String id, @RequestBody JsonNode json) {
		// The path id selects both the SQL row and, through ItemCollection's parameters, the
		// MongoDB document.
		return new AbstractUpdateItemRequest<Item, Item, ItemReader, ItemParameters, ItemWriter, Item, ItemCollection, ItemParameters, Item, Item>(new ItemReader(), new ItemWriter(), new ItemCollection(mongoDbItems)) {
			@Override
			protected void modifyDbItem(Item dbItem, String json) {
				// Only name is taken from the body; an id in the body is ignored, so the path id
				// decides which item changes.
				dbItem.setName(Item.of(json).getName());
			}

			@Override
			protected void modifyMongoDbItem(Item mongoDbItem, Item dbItem) {
				// Copies the new name so that the document, replaced by _id, matches the row.
				mongoDbItem.setName(dbItem.getName());
			}

			@Override
			public Item getResponseItem() {
				return getDbItem();
			}
		}.respond(Map.of("id", id), json.toString());
	}

	@DeleteMapping("/items/{id}")
	public ResponseEntity<Void> deleteItem(@PathVariable String id) {
		return new AbstractDeleteItemRequest<Item, Item, ItemReader, ItemParameters, ItemWriter, Item, ItemCollection, ItemParameters, Item>(new ItemReader(), new ItemWriter(), new ItemCollection(mongoDbItems)) {
			@Override
			protected void deleteDbItem(Item dbItem) {
				// Only the flag changes; ItemWriter then writes the marked item back, while the
				// MongoDB document is removed outright.
				dbItem.setDeleted(true);
			}
		}.respond(Map.of("id", id));
	}

	@GetMapping("/mongo/items/{id}")
	public ResponseEntity<Item> mongoDbItem(@PathVariable String id) {
		// Reads MongoDB alone; an unknown id gives NotFoundException from ItemCollection.
		return new AbstractMongoDbFindItemRequest<Item, Item, ItemCollection, ItemParameters>(new ItemCollection(mongoDbItems)) {
		}.respond(Map.of("id", id));
	}

	@GetMapping("/mongo/items")
	public ResponseEntity<List<Item>> mongoDbItems(@RequestParam Map<String, String> parameters) {
		// findMongoDbList ignores the parameters, so every document comes back, sorted by _id.
		return new AbstractMongoDbFindListRequest<Item, Item, ItemCollection, ItemParameters>(new ItemCollection(mongoDbItems)) {
		}.respond(parameters);
	}

	/**
	 * All the MongoDB items as one page: neither paginated nor sorted.
	 */
	@GetMapping("/mongo/items/page")
	public ResponseEntity<Page<Item>> mongoDbItemPage(@RequestParam Map<String, String> parameters) {
		// The query parameters are assigned but change nothing, as the collection's list ignores
		// them.
		return new AbstractMongoDbFindPageRequest<Item, Item, ItemCollection, ItemParameters>(new ItemCollection(mongoDbItems)) {
		}.respond(parameters);
	}

	/**
	 * Publishes the body to the queue items, with the request parameters as headers; the header
	 * action (add, update or delete) tells the listener what to do.
	 */
	@PostMapping("/messages")
	public ResponseEntity<Void> message(@RequestParam String action, @RequestParam Map<String, String> parameters, @RequestBody JsonNode json) {
		// action is a required parameter of its own, so Spring rejects a request without it before
		// this runs; it is also among the parameters and therefore sent as a header.
		return new AbstractExecutionRequest<String>() {
			@Override
			protected void run(Map<String, String> parameters, String json) {
				// The body is the JsonNode re-serialized, not the raw request text. Example: POST
				// /messages?action=add&id=7 with {"name":"a"} publishes those UTF-8 bytes with the
				// headers action=add and id=7.
				amqpTemplate.send("items", MessageBuilder.withBody(json.getBytes(StandardCharsets.UTF_8)).copyHeaders(Map.copyOf(parameters)).build());
			}
		}.respond(parameters, json.toString());
	}

	@GetMapping("/token")
	public String token() {
		// Returns as the response body the token that AuthorizationTokenContextHolder holds for
		// the current request.
		return AuthorizationTokenContextHolder.getAuthorizationToken();
	}
}
