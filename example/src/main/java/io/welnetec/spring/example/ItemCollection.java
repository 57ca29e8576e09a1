/*
 * Maps Item to and from MongoDB documents of the form {_id, name} and implements every find, count
 * and write contract that the executions use. findMongoDbItem takes its id from the ItemParameters
 * instance that executions fill before calling it; the write methods take the id from the item
 * instead. Because an instance holds mutable parameters, the controller builds a new one for each
 * request.
 */
package io.welnetec.spring.example;

import com.mongodb.client.MongoCollection;
import com.mongodb.client.model.Filters;
import com.mongodb.client.model.Sorts;

import io.welnetec.error.NotFoundException;
import io.welnetec.mongodb.MongoDbCount;
import io.welnetec.mongodb.MongoDbDeleteItem;
import io.welnetec.mongodb.MongoDbFindItem;
import io.welnetec.mongodb.MongoDbFindList;
import io.welnetec.mongodb.MongoDbInsertItem;
import io.welnetec.mongodb.MongoDbUpdateItem;
import io.welnetec.parameter.ParametersDependency;

import java.util.ArrayList;
import java.util.List;

import org.bson.Document;

/**
 * The items in MongoDB, one document each, with the SQL id as _id.
 */
public class ItemCollection implements MongoDbFindItem<Item>, MongoDbFindList<Item>, MongoDbCount<Item>, MongoDbInsertItem<Item>, 
	MongoDbUpdateItem<Item>, MongoDbDeleteItem<Item>, ParametersDependency<ItemParameters> {
	private final MongoCollection<Document> mongoDbItems;
	/**
	 * Created once per collection; assignParameters on it changes what the next findMongoDbItem
	 * looks up.
	 */
	private final ItemParameters parameters = new ItemParameters();

	public ItemCollection(MongoCollection<Document> mongoDbItems) {
		this.mongoDbItems = mongoDbItems;
	}

	@Override
	public ItemParameters getParameters() {
		return parameters;
	}

	@Override
	public Item findMongoDbItem() {
		// first() returns null when no document matches; that becomes NotFoundException, such as
		// "The item 7 does not exist."
		Document document = mongoDbItems.find(Filters.eq("_id", parameters.getId())).first();
		if (document == null) {
			throw new NotFoundException("The item " + parameters.getId() + " does not exist.");
		}
		return toItem(document);
	}

	@Override
	public List<Item> findMongoDbList() {
		// Ignores the parameters and returns every document, in ascending _id order.
		return mongoDbItems.find().sort(Sorts.ascending("_id")).map(ItemCollection::toItem).into(new ArrayList<>());
	}

	@Override
	public long countMongoDbItems() {
		// Counts every document; the parameters do not filter it.
		return mongoDbItems.countDocuments();
	}

	@Override
	public void insertMongoDbItem(Item item) {
		mongoDbItems.insertOne(toDocument(item));
	}

	@Override
	public void updateMongoDbItem(Item item) {
		// No upsert option is passed, so an _id with no document matches nothing and nothing is
		// written.
		mongoDbItems.replaceOne(Filters.eq("_id", item.getId()), toDocument(item));
	}

	@Override
	public void deleteMongoDbItem(Item item) {
		// Deletes at most one document; an unknown _id leaves the collection unchanged.
		mongoDbItems.deleteOne(Filters.eq("_id", item.getId()));
	}

	private static Document toDocument(Item item) {
		// deleted is left out, so a stored document holds only _id and name.
		return new Document("_id", item.getId()).append("name", item.getName());
	}

	private static Item toItem(Document document) {
		Item item = new Item();
		// getLong casts the stored value, so an _id stored as a 32-bit integer fails with
		// ClassCastException; deleted is left false.
		item.setId(document.getLong("_id"));
		item.setName(document.getString("name"));
		return item;
	}
}
