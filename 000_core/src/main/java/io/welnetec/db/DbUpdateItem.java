/*
 * Contract for writing changes to an existing item on the caller's JDBC connection.
 */
package io.welnetec.db;

import java.sql.Connection;
import java.sql.SQLException;

public interface DbUpdateItem<E> {
	void updateDbItem(Connection connection, E dbItem) throws SQLException;
}
