package io.welnetec.parameter;

import java.util.Map;

/**
 * Typed parameters of a reader or collection, read from an execution's string parameters.
 */
public interface Parameters {
	void assignParameters(Map<String, String> parameters);
}
