/*
 * Contract for reading a list of items over a JDBC connection the caller supplies.
 */
package io.welnetec.db;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;

public interface DbSelectList<E> {
	List<E> selectDbList(Connection connection) throws SQLException;
}
