/*
 * Gives default methods elsewhere the implementing object's SLF4J logger.
 */
package io.welnetec.logging;

import org.slf4j.Logger;

public interface LoggingDependency {
	Logger getLogger();
}
