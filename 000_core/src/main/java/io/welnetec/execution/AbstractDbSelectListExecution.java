/*
 * Runs one SQL read of a list. It assigns the request's parameters to the reader, opens a
 * connection for the run and stores the reader's list, which getDbList() returns until the next
 * execute clears it. selectDbItems is public and takes its connection as an argument, so it can
 * also run on a connection opened elsewhere; setDbList lets a subclass or caller replace the
 * stored list.
 */
package io.welnetec.execution;

import io.welnetec.db.DbConnectionDependency;
import io.welnetec.db.DbSelectList;
import io.welnetec.parameter.Parameters;
import io.welnetec.parameter.ParametersDependency;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;
import java.util.Map;

public abstract class AbstractDbSelectListExecution<T extends Serializable, E, T2 extends DbSelectList<E> & ParametersDependency<T3>, T3 extends Parameters> extends AbstractExecution<T> implements DbConnectionDependency {
	private final T2 dbReader;
	private List<E> dbList;

	protected AbstractDbSelectListExecution(T2 dbReader) {
		this.dbReader = dbReader;
	}

	public T2 getDbReader() {
		return dbReader;
	}

	public List<E> getDbList() {
		return dbList;
	}

	public void setDbList(List<E> dbList) {
		this.dbList = dbList;
	}

	@Override
	protected void clear() {
		super.clear();
		dbList = null;
	}

	@Override
	protected void run(Map<String, String> parameters, String json) {
		dbReader.getParameters().assignParameters(parameters);
		try (Connection connection = getDbConnection()) {
			selectDbItems(connection);
		} catch (SQLException sqlException) {
			throw new RuntimeException(sqlException);
		}
	}

	public void selectDbItems(Connection connection) {
		try {
			setDbList(dbReader.selectDbList(connection));
		} catch (SQLException sqlException) {
			// Rethrown unchecked here as well, since this method can be called directly, outside
			// run.
			throw new RuntimeException(sqlException);
		}
	}
}
