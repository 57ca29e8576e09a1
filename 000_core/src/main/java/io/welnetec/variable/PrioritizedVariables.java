package io.welnetec.variable;

/**
 * Looks a variable up by its constant's name: a JVM system property wins over an environment
 * variable of the same name.
 */
public final class PrioritizedVariables {
	private static final PrioritizedVariables INSTANCE = new PrioritizedVariables();

	private PrioritizedVariables() {
	}

	public static PrioritizedVariables getInstance() {
		return INSTANCE;
	}

	public boolean exists(Enum<?> variable) {
		return find(variable) != null;
	}

	public String getString(Enum<?> variable) {
		String value = find(variable);
		if (value == null) {
			throw new IllegalStateException("The variable " + variable.name() + " is not set.");
		}
		return value;
	}

	private String find(Enum<?> variable) {
		String value = System.getProperty(variable.name());
		return (value != null) ? value : System.getenv(variable.name());
	}
}
