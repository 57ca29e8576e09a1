package io.welnetec.parameter;

/**
 * Sort order of one property, as returned by SortedExecution.getSortParameters.
 */
public enum SortDirection {
	ASCENDING,
	DESCENDING;
}
