package io.welnetec.spring.example;

import io.welnetec.db.DbInsertItem;
import io.welnetec.db.DbUpdateItem;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Writes items to SQL; an inserted item takes the id that SQL gives it.
 */
public class ItemWriter implements DbInsertItem<Item>, DbUpdateItem<Item> {
	@Override
	public void insertDbItem(Connection connection, Item item) throws SQLException {
		try (PreparedStatement statement = connection.prepareStatement("INSERT INTO items (name, deleted) VALUES (?, ?)", Statement.RETURN_GENERATED_KEYS)) {
			statement.setString(1, item.getName());
			statement.setBoolean(2, item.isDeleted());
			statement.executeUpdate();
			try (ResultSet generatedKeys = statement.getGeneratedKeys()) {
				generatedKeys.next();
				item.setId(generatedKeys.getLong(1));
			}
		}
	}

	@Override
	public void updateDbItem(Connection connection, Item item) throws SQLException {
		try (PreparedStatement statement = connection.prepareStatement("UPDATE items SET name = ?, deleted = ? WHERE id = ?")) {
			statement.setString(1, item.getName());
			statement.setBoolean(2, item.isDeleted());
			statement.setLong(3, item.getId());
			statement.executeUpdate();
		}
	}
}
