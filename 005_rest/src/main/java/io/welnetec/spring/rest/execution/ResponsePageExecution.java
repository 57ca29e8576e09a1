/*
 * Turns a total count and one slice of results into a Spring Data Page and serves it as the
 * response body. assignResponsePage picks the Pageable from what the implementer is: a
 * PaginatedExecution supplies page and size, otherwise the whole result forms one page, and a
 * SortedExecution adds its sort. The page is stored through setResponsePage and read back by
 * getResponseEntity, so assignResponsePage must run first.
 */
package io.welnetec.spring.rest.execution;

import io.welnetec.execution.PaginatedExecution;
import io.welnetec.logging.LoggingMethods;
import io.welnetec.sentence.Nouns;
import io.welnetec.sentence.Sentence;
import io.welnetec.sentence.Superlatives;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.http.ResponseEntity;

public interface ResponsePageExecution<E> extends LoggingMethods, ResponseEntityExecution<Page<E>> {
	default void assignResponsePage(long count, List<E> list) {
		logInterfaceMethod(ResponsePageExecution.class, "assignResponsePage(...)");
		
		// sort stays null for unsorted executions; it is only read in the sorted branches.
		Sort sort = (this instanceof SortedExecution sorted) ? sorted.getSort() : null;
		Pageable pageable = null;
		
		if (!(this instanceof PaginatedExecution paginated)) {
			// PageRequest needs a size of at least one, so an empty result uses an unpaged
			// Pageable instead.
			if (count == 0) {
				pageable = Pageable.unpaged();
			} else if (count <= Integer.MAX_VALUE) {
				// For example, count 25 gives PageRequest.of(0, 25), a single page holding every
				// row.
				int pageSize = (int) count;
				
				if (!(this instanceof SortedExecution)) {
					pageable = PageRequest.of(0, pageSize);
				} else {
					// The model Sort wrapper keeps Jackson from writing the direction,
					// null-handling and ignore-case flags of each order.
					io.welnetec.spring.rest.model.Sort sortJson = new io.welnetec.spring.rest.model.Sort(sort);
					pageable = PageRequest.of(0, pageSize, sortJson);
				}
			} else {
				// PageRequest sizes are int, so a count above Integer.MAX_VALUE cannot form one
				// page.
				throw new IllegalStateException(Sentence.the(Nouns.ARGUMENT, "count").isNot(Superlatives.AN_INTEGER).period());
			}

		} else {
			int page = paginated.getPage();
			int size = paginated.getSize();
			
			if (this instanceof SortedExecution) {
				io.welnetec.spring.rest.model.Sort sortJson = new io.welnetec.spring.rest.model.Sort(sort);
				pageable = PageRequest.of(page, size, sortJson);
			} else {
				pageable = PageRequest.of(page, size);
			}
		}
		
		Page<E> page = new PageImpl<>(list, pageable, count);
		setResponsePage(page); 
	}
	
	Page<E> getResponsePage();
	
	@Override
	default ResponseEntity<Page<E>> getResponseEntity() {
		return ResponseEntity.status(getHttpStatusCode()).body(getResponsePage());
	}
	
	void setResponsePage(Page<E> responsePage);
}
