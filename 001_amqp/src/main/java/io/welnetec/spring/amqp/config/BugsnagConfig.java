/*
 * Builds a new Bugsnag client on each call, taking the API key and an optional release stage from
 * prioritized variables.
 */
package io.welnetec.spring.amqp.config;

import com.bugsnag.Bugsnag;

import io.welnetec.variable.PrioritizedVariables;

public class BugsnagConfig {	
	private enum Variable {
		BUGSNAG_API_KEY,
		ENVIRONMENT;
	}
	
	public static Bugsnag getBugsnag() {
		String bugsnagApiKey = PrioritizedVariables.getInstance().getString(Variable.BUGSNAG_API_KEY);
		Bugsnag bugsnag = new Bugsnag(bugsnagApiKey);
		// Without an ENVIRONMENT variable the client keeps its default release stage.
		if (PrioritizedVariables.getInstance().exists(Variable.ENVIRONMENT)) {
			String environment = PrioritizedVariables.getInstance().getString(Variable.ENVIRONMENT);
			bugsnag.setReleaseStage(environment);
		}
		return bugsnag;
	}
}
