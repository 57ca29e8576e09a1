/*
 * Checks PrioritizedVariables against real JVM state: an environment value is read, a system
 * property of the same name overrides it, and a variable missing from both sources reports false
 * and throws with its name in the message.
 */
package io.welnetec.variable;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class PrioritizedVariablesTest {
	private enum Variable {
		PATH,
		WELNETEC_UNSET_VARIABLE
	}

	@Test
	void systemPropertyWinsOverEnvironmentAndMissingVariableThrows() {
		PrioritizedVariables variables = PrioritizedVariables.getInstance();
		// With no system property set, PATH falls back to the environment; this line assumes PATH
		// exists there.
		assertEquals(System.getenv("PATH"), variables.getString(Variable.PATH));
		System.setProperty("PATH", "from-property");
		try {
			assertEquals("from-property", variables.getString(Variable.PATH));
		} finally {
			// Cleared in finally so the property cannot leak into later tests in the same JVM.
			System.clearProperty("PATH");
		}

		// Holds only while no property or environment variable of this name is set.
		assertFalse(variables.exists(Variable.WELNETEC_UNSET_VARIABLE));
		IllegalStateException exception = assertThrows(IllegalStateException.class, () -> variables.getString(Variable.WELNETEC_UNSET_VARIABLE));
		assertTrue(exception.getMessage().contains("WELNETEC_UNSET_VARIABLE"));
	}
}
