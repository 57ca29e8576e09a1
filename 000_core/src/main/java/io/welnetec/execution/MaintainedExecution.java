/*
 * Adds to an execution a check of the MAINTENANCE switch.
 */
package io.welnetec.execution;

import io.welnetec.variable.PrioritizedVariables;

public interface MaintainedExecution {
	enum Variable {
		MAINTENANCE
	}

	/**
	 * True while the variable MAINTENANCE is "true".
	 */
	default boolean inMaintenance() {
		PrioritizedVariables variables = PrioritizedVariables.getInstance();
		// exists is checked first because getString throws when the variable is unset; only the
		// exact string "true" counts.
		return variables.exists(Variable.MAINTENANCE) && "true".equals(variables.getString(Variable.MAINTENANCE));
	}
}
