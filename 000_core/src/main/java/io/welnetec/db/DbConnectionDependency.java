package io.welnetec.db;

import io.welnetec.variable.PrioritizedVariables;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

public interface DbConnectionDependency {
	enum Variable {
		DATABASE_URL
	}

	/**
	 * Opens a new connection on the JDBC URL held by DATABASE_URL; the caller closes it.
	 */
	default Connection getDbConnection() throws SQLException {
		return DriverManager.getConnection(PrioritizedVariables.getInstance().getString(Variable.DATABASE_URL));
	}
}
