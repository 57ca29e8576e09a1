/*
 * Gives readers and collections typed Parameters that executions fill from strings.
 */
package io.welnetec.parameter;

public interface ParametersDependency<T extends Parameters> {
	T getParameters();
}
