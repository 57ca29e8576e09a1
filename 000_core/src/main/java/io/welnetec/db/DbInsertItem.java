/*
 * Contract for writing one new item on a JDBC connection the caller provides.
 */
package io.welnetec.db;

import java.sql.Connection;
import java.sql.SQLException;

public interface DbInsertItem<E> {
	void insertDbItem(Connection connection, E dbItem) throws SQLException;
}
