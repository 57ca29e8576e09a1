package io.welnetec.spring.example;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import io.welnetec.error.BadRequestException;

import java.io.Serializable;

/**
 * The one resource of the example, kept as a row in SQL and as a document in MongoDB.
 */
public class Item implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * An ObjectMapper is thread-safe once configured, so one static instance serves every parse.
	 */
	private static final ObjectMapper OBJECT_MAPPER = new ObjectMapper();

	private long id;
	private String name;
	/**
	 * Set by the delete route; ItemCollection does not store it in MongoDB.
	 */
	private boolean deleted;

	public static Item of(String json) {
		try {
			// Fields missing from the JSON keep their Java defaults (id 0, deleted false); with
			// the default ObjectMapper an unknown field such as "color" fails.
			return OBJECT_MAPPER.readValue(json, Item.class);
		} catch (JsonProcessingException jsonProcessingException) {
			// Parse and mapping errors become BadRequestException carrying Jackson's message
			// without its location details.
			throw new BadRequestException(jsonProcessingException.getOriginalMessage());
		}
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isDeleted() {
		return deleted;
	}

	public void setDeleted(boolean deleted) {
		this.deleted = deleted;
	}
}
