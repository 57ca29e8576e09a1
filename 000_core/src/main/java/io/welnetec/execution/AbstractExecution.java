package io.welnetec.execution;

import io.welnetec.logging.LoggingDependency;

import java.io.Serializable;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * One run of a job. An instance keeps the state of its last run, which clear() resets before the
 * next one.
 */
public abstract class AbstractExecution<T extends Serializable> implements LoggingDependency {
	private final Logger logger = LoggerFactory.getLogger(this.getClass());
	public Logger getLogger() {return logger;}

	public void execute(Map<String, String> parameters) {
		execute(parameters, null);
	}

	public void execute(Map<String, String> parameters, String json) {
		clear();
		run(parameters, json);
	}

	protected void clear() {
	}

	protected abstract void run(Map<String, String> parameters, String json);
}
