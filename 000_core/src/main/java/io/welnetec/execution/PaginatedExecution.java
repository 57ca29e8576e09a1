/*
 * Exposes the page number and page size an execution was asked for.
 */
package io.welnetec.execution;

public interface PaginatedExecution {
	int getPage();
	int getSize();
}
