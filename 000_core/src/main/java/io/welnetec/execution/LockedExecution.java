/*
 * Marker interface with no members; a class opts in just by implementing it.
 */
package io.welnetec.execution;

public interface LockedExecution {
}
