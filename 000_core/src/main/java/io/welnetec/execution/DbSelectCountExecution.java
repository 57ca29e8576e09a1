/*
 * Lets an execution store a row count instead of a list. The implementer supplies the reader and a
 * setter, and selectDbItems runs the count on a connection passed in by the caller.
 */
package io.welnetec.execution;

import io.welnetec.db.DbSelectCount;
import io.welnetec.parameter.Parameters;
import io.welnetec.parameter.ParametersDependency;

import java.sql.Connection;
import java.sql.SQLException;

public interface DbSelectCountExecution<T2 extends DbSelectCount & ParametersDependency<T3>, T3 extends Parameters> {
	/**
	 * Sets the count that the reader selects on the given connection.
	 */
	default void selectDbItems(Connection connection) {
		try {
			setDbCount(getDbReader().selectDbCount(connection));
		} catch (SQLException sqlException) {
			// Rethrown unchecked, so callers need not declare SQLException.
			throw new RuntimeException(sqlException);
		}
	}

	T2 getDbReader();
	void setDbCount(long dbCount);
}
