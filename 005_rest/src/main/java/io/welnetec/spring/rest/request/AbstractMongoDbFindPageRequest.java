/*
 * Serves a paged MongoDB query over REST. findMongoDbItems first runs the count step inherited
 * from MongoDbCountExecution, then fetches documents only when getMongoDbCount is positive, and
 * otherwise stores an empty list. respond runs execute, turns the count and list into a Page
 * through assignResponsePage, and returns that page as the response body. clear resets both the
 * count and the page between runs.
 */
package io.welnetec.spring.rest.request;

import io.welnetec.execution.AbstractMongoDbFindListExecution;
import io.welnetec.execution.MongoDbCountExecution;
import io.welnetec.mongodb.MongoDbCount;
import io.welnetec.mongodb.MongoDbFindList;
import io.welnetec.parameter.Parameters;
import io.welnetec.parameter.ParametersDependency;
import io.welnetec.spring.rest.execution.ResponsePageExecution;
import io.welnetec.validator.LongValidator;
import io.welnetec.sentence.Nouns;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.springframework.data.domain.Page;
import org.springframework.http.ResponseEntity;

public abstract class AbstractMongoDbFindPageRequest<T extends Serializable, E, T2 extends MongoDbCount<E> & MongoDbFindList<E> & ParametersDependency<T3>, T3 extends Parameters> extends AbstractMongoDbFindListExecution<T, E, T2, T3> implements MongoDbCountExecution<E, T2, T3>, ResponsePageExecution<E> {
	private long mongoDbCount;
	private Page<E> responsePage;
	
	protected AbstractMongoDbFindPageRequest(T2 mongoDbCollection) {
		super(mongoDbCollection);
	}
	
	@Override
	protected void clear() {
		super.clear();
		
		// A value of -1 marks the count as unset; getMongoDbCount rejects it, so reading the count
		// before one has been stored fails validation.
		mongoDbCount = -1;
		responsePage = null;
	}
	
	@Override
	public final void findMongoDbItems() {
		MongoDbCountExecution.super.findMongoDbItems();
		
		// A zero count skips the find and leaves an empty list, which assignResponsePage turns
		// into an unpaged, empty page.
		if (getMongoDbCount() > 0) {
			super.findMongoDbItems();
		} else {
			setMongoDbList(List.of());
		}
	}
	
	public final long getMongoDbCount() {
		LongValidator.the(Nouns.PROPERTY, "mongoDbCount", mongoDbCount).minimum(0).validate();
		return mongoDbCount;
	}
	
	@Override
	public final Page<E> getResponsePage() {
		return responsePage;
	}
	
	public final ResponseEntity<Page<E>> respond(Map<String, String> parameters) {
		execute(parameters);
		
		assignResponsePage(getMongoDbCount(), getMongoDbList());
		
		return getResponseEntity();
	}

	/**
	 * Rejects negative counts, so -1 can only appear through clear.
	 */
	public final void setMongoDbCount(long mongoDbCount) {
		LongValidator.the(Nouns.ARGUMENT, "mongoDbCount", mongoDbCount).minimum(0).validate();
		this.mongoDbCount = mongoDbCount;
	}
	
	@Override
	public final void setResponsePage(Page<E> responsePage) {
		this.responsePage = responsePage;
	}
}
