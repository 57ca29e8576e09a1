package io.welnetec.logging;

public interface LoggingMethods extends LoggingDependency {
	/**
	 * Logs at debug level that a default method of an interface runs.
	 */
	default void logInterfaceMethod(Class<?> interfaceClass, String method) {
		getLogger().debug("{}.{}", interfaceClass.getSimpleName(), method);
	}
}
