/*
 * Deletes one item from two stores in a fixed order. On one JDBC connection it selects the row
 * named by the parameters, lets the subclass mark it in deleteDbItem and writes it back. Only
 * after that connection has closed does it find the MongoDB document with the same parameters and
 * remove it. Both items stay in the inherited fields for the caller after the run.
 */
package io.welnetec.execution;

import io.welnetec.db.DbSelectItem;
import io.welnetec.db.DbUpdateItem;
import io.welnetec.mongodb.MongoDbDeleteItem;
import io.welnetec.mongodb.MongoDbFindItem;
import io.welnetec.parameter.Parameters;
import io.welnetec.parameter.ParametersDependency;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Map;

/**
 * Soft-deletes an item selected by the parameters in SQL, through an update, then deletes its MongoDB
 * item.
 */
public abstract class AbstractDeleteItemExecution<T extends Serializable, E, T2 extends DbSelectItem<E> & ParametersDependency<T3>, T3 extends Parameters, T4 extends DbUpdateItem<E>, E2, 
	T5 extends MongoDbFindItem<E2> & MongoDbDeleteItem<E2> & ParametersDependency<T6>, T6 extends Parameters, E3> extends AbstractItemExecution<T, E, E2, E3> {
	private final T2 dbReader;
	private final T4 dbWriter;
	private final T5 mongoDbCollection;

	protected AbstractDeleteItemExecution(T2 dbReader, T4 dbWriter, T5 mongoDbCollection) {
		this.dbReader = dbReader;
		this.dbWriter = dbWriter;
		this.mongoDbCollection = mongoDbCollection;
	}

	@Override
	protected void run(Map<String, String> parameters, String json) {
		dbReader.getParameters().assignParameters(parameters);
		try (Connection connection = getDbConnection()) {
			// Select, mark and update share one connection; under JDBC's default auto-commit mode
			// the update commits as soon as it runs.
			dbItem = dbReader.selectDbItem(connection);
			deleteDbItem(dbItem);
			dbWriter.updateDbItem(connection, dbItem);
		} catch (SQLException sqlException) {
			throw new RuntimeException(sqlException);
		}
		// Reached only if the SQL steps and closing the connection succeed; if the MongoDB steps
		// fail, the SQL change already written is not reverted here.
		mongoDbCollection.getParameters().assignParameters(parameters);
		mongoDbItem = mongoDbCollection.findMongoDbItem();
		mongoDbCollection.deleteMongoDbItem(mongoDbItem);
	}

	/**
	 * Changes the selected item in place; that same object is then handed to the writer.
	 */
	protected abstract void deleteDbItem(E dbItem);
}
