package io.welnetec.spring.example;

import com.mongodb.client.MongoCollection;

import io.welnetec.error.BadRequestException;
import io.welnetec.spring.amqp.listener.AmqpAbstractAddItemExecution;
import io.welnetec.spring.amqp.listener.AmqpAbstractDeleteItemExecution;
import io.welnetec.spring.amqp.listener.AmqpAbstractListener;
import io.welnetec.spring.amqp.listener.AmqpAbstractUpdateItemExecution;
import io.welnetec.spring.amqp.method.AmqpProcessMessageMethod;

import java.util.HashMap;
import java.util.Map;

import org.bson.Document;

/**
 * Takes the item from the body's JSON and the parameters from the headers; the header action
 * (add, update or delete) chooses the execution.
 */
public class ItemListener extends AmqpAbstractListener<Item> {
	private final MongoCollection<Document> mongoDbItems;

	public ItemListener(MongoCollection<Document> mongoDbItems) {
		this.mongoDbItems = mongoDbItems;
	}

	@Override
	public void assignAmqpItem() {
		setAmqpItem(Item.of(getAmqpJson()));
	}

	@Override
	public String getAmqpJson() {
		return getAmqpMessageBody();
	}

	@Override
	public Map<String, String> getAmqpParameters() {
		Map<String, String> parameters = new HashMap<>();
		getAmqpMessage().getMessageProperties().getHeaders().forEach((name, value) -> parameters.put(name, String.valueOf(value)));
		return parameters;
	}

	@Override
	protected AmqpProcessMessageMethod<Item> getAmqpProcessMessageMethod(Item amqpItem) {
		String action = getAmqpParameters().get("action");
		if ("add".equals(action)) {
			return new AmqpAbstractAddItemExecution<Item, Item, ItemWriter, Item, ItemCollection, Item>(new ItemWriter(), new ItemCollection(mongoDbItems)) {
				@Override
				protected Item createDbItem(Map<String, String> parameters, String json) {
					return getAmqpItem();
				}

				@Override
				protected Item createMongoDbItem(Item dbItem) {
					return dbItem;
				}
			};
		} else if ("update".equals(action)) {
			return new AmqpAbstractUpdateItemExecution<Item, Item, ItemReader, ItemParameters, ItemWriter, Item, ItemCollection, ItemParameters, Item>(new ItemReader(), new ItemWriter(), new ItemCollection(mongoDbItems)) {
				@Override
				protected void modifyDbItem(Item dbItem, String json) {
					dbItem.setName(getAmqpItem().getName());
				}

				@Override
				protected void modifyMongoDbItem(Item mongoDbItem, Item dbItem) {
					mongoDbItem.setName(dbItem.getName());
				}
			};
		} else if ("delete".equals(action)) {
			return new AmqpAbstractDeleteItemExecution<Item, Item, ItemReader, ItemParameters, ItemWriter, Item, ItemCollection, ItemParameters, Item>(new ItemReader(), new ItemWriter(), new ItemCollection(mongoDbItems)) {
				@Override
				protected void deleteDbItem(Item dbItem) {
					dbItem.setDeleted(true);
				}
			};
		}
		throw new BadRequestException("The action " + action + " is not add, update or delete.");
	}
}
