/*
 * Serves a paged database query over REST. selectDbItems first runs the count step inherited from
 * DbSelectCountExecution, then queries the rows only when getDbCount is positive, and otherwise
 * stores an empty list. respond runs execute, passes the count and list to assignResponsePage to
 * build a Page, and returns that page as the response body. clear resets both the count and the
 * page, so no state carries over between runs.
 */
package io.welnetec.spring.rest.request;

import io.welnetec.db.DbSelectCount;
import io.welnetec.db.DbSelectList;
import io.welnetec.execution.AbstractDbSelectListExecution;
import io.welnetec.execution.DbSelectCountExecution;
import io.welnetec.parameter.Parameters;
import io.welnetec.parameter.ParametersDependency;
import io.welnetec.spring.rest.execution.ResponsePageExecution;
import io.welnetec.validator.LongValidator;
import io.welnetec.sentence.Nouns;

import java.io.Serializable;
import java.sql.Connection;
import java.util.List;
import java.util.Map;

import org.springframework.data.domain.Page;
import org.springframework.http.ResponseEntity;

public abstract class AbstractDbSelectPageRequest<T extends Serializable, E, T2 extends DbSelectCount & DbSelectList<E> & ParametersDependency<T3>, T3 extends Parameters>
		extends AbstractDbSelectListExecution<T, E, T2, T3>
		implements DbSelectCountExecution<T2, T3>, ResponsePageExecution<E> {
	private long dbCount;
	private Page<E> responsePage;

	protected AbstractDbSelectPageRequest(T2 dbReader) {
		super(dbReader);
	}

	/**
	 * Performs the same page assembly as respond, for callers that drive the execution themselves.
	 */
	public final void assignDbResponsePage() {
		assignResponsePage(getDbCount(), getDbList());
	}

	@Override
	protected void clear() {
		super.clear();

		// A value of -1 marks the count as unset; getDbCount rejects it, so reading the count
		// before one has been stored fails validation.
		dbCount = -1;
		responsePage = null;
	}

	public final long getDbCount() {
		// Throws through the validator while the count is still the unset value of -1.
		LongValidator.the(Nouns.PROPERTY, "dbCount", dbCount).minimum(0).validate();
		return dbCount;
	}

	@Override
	public final Page<E> getResponsePage() {
		return responsePage;
	}

	public final ResponseEntity<Page<E>> respond(Map<String, String> parameters) {
		super.execute(parameters);

		assignResponsePage(getDbCount(), getDbList());

		return getResponseEntity();
	}

	@Override
	public final void selectDbItems(Connection connection) {
		DbSelectCountExecution.super.selectDbItems(connection);

		// A zero count skips the row query and leaves an empty list, which assignResponsePage then
		// turns into an unpaged, empty page.
		if (getDbCount() > 0) {
			super.selectDbItems(connection);
		} else {
			setDbList(List.of());
		}
	}

	public final void setDbCount(long dbCount) {
		LongValidator.the(Nouns.ARGUMENT, "dbCount", dbCount).minimum(0).validate();
		this.dbCount = dbCount;
	}

	@Override
	public final void setResponsePage(Page<E> responsePage) {
		this.responsePage = responsePage;
	}
}
