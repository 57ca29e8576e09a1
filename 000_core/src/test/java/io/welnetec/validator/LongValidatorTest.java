/*
 * Checks that LongValidator accepts a value equal to its minimum and, for a value below it, throws
 * the exception type chosen by the noun, with the expected message.
 */
package io.welnetec.validator;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import io.welnetec.sentence.Nouns;

import org.junit.jupiter.api.Test;

class LongValidatorTest {
	@Test
	void valueUnderTheMinimumThrowsByNoun() {
		// The bound is inclusive: 0 with minimum 0 passes.
		assertDoesNotThrow(() -> LongValidator.the(Nouns.ARGUMENT, "count", 0).minimum(0).validate());
		IllegalArgumentException argument = assertThrows(IllegalArgumentException.class, () -> LongValidator.the(Nouns.ARGUMENT, "count", -1).minimum(0).validate());
		assertEquals("The argument count is -1, less than 0.", argument.getMessage());
		// PROPERTY switches to IllegalStateException; the message is not checked for this case.
		assertThrows(IllegalStateException.class, () -> LongValidator.the(Nouns.PROPERTY, "count", -1).minimum(0).validate());
	}
}
