/*
 * Converts the sort parameters of the base SortedExecution into a Spring Data Sort. Each map entry
 * becomes one order on the key from getSortPropertyKey, added in the map's iteration order, so the
 * map implementation decides which property sorts first. An empty map gives an unsorted Sort.
 */
package io.welnetec.spring.rest.execution;

import io.welnetec.parameter.SortDirection;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.data.domain.Sort;

public interface SortedExecution<T extends Enum<T>> extends io.welnetec.execution.SortedExecution<T> {
	default Sort getSort() {
		List<Sort.Order> sortOrders = new ArrayList<>();
		
		Map<T, SortDirection> sortParameters = getSortParameters();
		for (Map.Entry<T, SortDirection> sortParameter : sortParameters.entrySet()) {
			T sortProperty = sortParameter.getKey();
			String sortPropertyKey = getSortPropertyKey(sortProperty);
			SortDirection sortDirection = sortParameter.getValue();
			// Any direction other than ASCENDING, including null, yields a descending order.
			Sort.Order sortOrder = (sortDirection == SortDirection.ASCENDING) 
					? Sort.Order.asc(sortPropertyKey)
					: Sort.Order.desc(sortPropertyKey);
			
			sortOrders.add(sortOrder);
		}

		return Sort.by(sortOrders);
	}
}
