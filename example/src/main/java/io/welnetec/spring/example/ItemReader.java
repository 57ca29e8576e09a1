package io.welnetec.spring.example;

import io.welnetec.db.DbSelectCount;
import io.welnetec.db.DbSelectItem;
import io.welnetec.db.DbSelectList;
import io.welnetec.error.NotFoundException;
import io.welnetec.parameter.ParametersDependency;
import io.welnetec.parameter.SortDirection;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the items that are not deleted from SQL.
 */
public class ItemReader implements DbSelectItem<Item>, DbSelectList<Item>, DbSelectCount, ParametersDependency<ItemParameters> {
	private final ItemParameters parameters = new ItemParameters();

	@Override
	public ItemParameters getParameters() {
		return parameters;
	}

	@Override
	public Item selectDbItem(Connection connection) throws SQLException {
		try (PreparedStatement statement = connection.prepareStatement("SELECT id, name, deleted FROM items WHERE id = ? AND deleted = FALSE")) {
			statement.setLong(1, parameters.getId());
			List<Item> items = read(statement);
			if (items.isEmpty()) {
				throw new NotFoundException("The item " + parameters.getId() + " does not exist.");
			}
			return items.get(0);
		}
	}

	@Override
	public List<Item> selectDbList(Connection connection) throws SQLException {
		String direction = (parameters.getSort() == SortDirection.DESCENDING) ? "DESC" : "ASC";
		try (PreparedStatement statement = connection.prepareStatement("SELECT id, name, deleted FROM items WHERE deleted = FALSE ORDER BY name " + direction + ", id LIMIT ? OFFSET ?")) {
			statement.setInt(1, parameters.getSize());
			statement.setLong(2, (long) parameters.getPage() * parameters.getSize());
			return read(statement);
		}
	}

	@Override
	public long selectDbCount(Connection connection) throws SQLException {
		try (PreparedStatement statement = connection.prepareStatement("SELECT COUNT(*) FROM items WHERE deleted = FALSE");
				ResultSet resultSet = statement.executeQuery()) {
			resultSet.next();
			return resultSet.getLong(1);
		}
	}

	private static List<Item> read(PreparedStatement statement) throws SQLException {
		List<Item> items = new ArrayList<>();
		try (ResultSet resultSet = statement.executeQuery()) {
			while (resultSet.next()) {
				Item item = new Item();
				item.setId(resultSet.getLong("id"));
				item.setName(resultSet.getString("name"));
				item.setDeleted(resultSet.getBoolean("deleted"));
				items.add(item);
			}
		}
		return items;
	}
}
