package io.welnetec.spring.example;

import io.welnetec.error.BadRequestException;
import io.welnetec.parameter.Parameters;
import io.welnetec.parameter.SortDirection;
import io.welnetec.sentence.Nouns;
import io.welnetec.sentence.Sentence;
import io.welnetec.sentence.Superlatives;

import java.util.Map;

/**
 * The parameters of an item request: id, page, size (all items when unset) and sort ("asc" or
 * "desc", by name).
 */
public class ItemParameters implements Parameters {
	private long id;
	private int page;
	private int size;
	private SortDirection sort;

	@Override
	public void assignParameters(Map<String, String> parameters) {
		id = parse(parameters, "id", 0);
		page = (int) parse(parameters, "page", 0);
		size = (int) parse(parameters, "size", Integer.MAX_VALUE);
		sort = "desc".equals(parameters.get("sort")) ? SortDirection.DESCENDING : SortDirection.ASCENDING;
	}

	private static long parse(Map<String, String> parameters, String name, long defaultValue) {
		String value = parameters.get(name);
		if (value == null) {
			return defaultValue;
		}
		try {
			return Long.parseLong(value);
		} catch (NumberFormatException numberFormatException) {
			throw new BadRequestException(Sentence.the(Nouns.ARGUMENT, name).isNot(Superlatives.AN_INTEGER).period());
		}
	}

	public long getId() {
		return id;
	}

	public int getPage() {
		return page;
	}

	public int getSize() {
		return size;
	}

	public SortDirection getSort() {
		return sort;
	}
}
