/*
 * Runs one SQL read of a single item. The request's string parameters are copied into the reader's
 * typed parameters, then a connection is opened for this run alone. The selected item is kept for
 * getDbItem() until the next execute clears it.
 */
package io.welnetec.execution;

import io.welnetec.db.DbConnectionDependency;
import io.welnetec.db.DbSelectItem;
import io.welnetec.parameter.Parameters;
import io.welnetec.parameter.ParametersDependency;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Map;

public abstract class AbstractDbSelectItemExecution<T extends Serializable, E, T2 extends DbSelectItem<E> & ParametersDependency<T3>, T3 extends Parameters> extends AbstractExecution<T> implements DbConnectionDependency {
	private final T2 dbReader;
	private E dbItem;

	protected AbstractDbSelectItemExecution(T2 dbReader) {
		this.dbReader = dbReader;
	}

	public E getDbItem() {
		return dbItem;
	}

	@Override
	protected void clear() {
		super.clear();
		dbItem = null;
	}

	@Override
	protected void run(Map<String, String> parameters, String json) {
		// The parameters are assigned first, because selectDbItem takes only the connection and
		// reads its criteria from the reader's own parameters.
		dbReader.getParameters().assignParameters(parameters);
		try (Connection connection = getDbConnection()) {
			dbItem = dbReader.selectDbItem(connection);
		} catch (SQLException sqlException) {
			// SQL errors from opening the connection, selecting or closing are rethrown unchecked.
			throw new RuntimeException(sqlException);
		}
	}
}
