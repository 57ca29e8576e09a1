/*
 * Contract for reading one item over a JDBC connection supplied by the caller.
 */
package io.welnetec.db;

import java.sql.Connection;
import java.sql.SQLException;

public interface DbSelectItem<E> {
	E selectDbItem(Connection connection) throws SQLException;
}
