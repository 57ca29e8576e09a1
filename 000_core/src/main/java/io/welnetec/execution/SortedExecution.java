package io.welnetec.execution;

import io.welnetec.parameter.SortDirection;

import java.util.Map;

/**
 * Exposes a sort direction for each enum property, and the stored key of each property.
 */
public interface SortedExecution<T extends Enum<T>> {
	Map<T, SortDirection> getSortParameters();
	String getSortPropertyKey(T sortProperty);
}
