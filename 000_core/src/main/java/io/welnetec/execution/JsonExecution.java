/*
 * Marker interface declaring no methods; implementing it adds nothing callable.
 */
package io.welnetec.execution;

public interface JsonExecution {
}
