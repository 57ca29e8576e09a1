/*
 * Contract for counting rows on a JDBC connection the caller provides; returns a long.
 */
package io.welnetec.db;

import java.sql.Connection;
import java.sql.SQLException;

public interface DbSelectCount {
	long selectDbCount(Connection connection) throws SQLException;
}
