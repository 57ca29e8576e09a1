/*
 * A fluent check, started by the(...), optionally given a bound by minimum(...) and run by
 * validate(). minimum changes the instance itself and returns it, so each call chain should build
 * its own validator.
 */
package io.welnetec.validator;

import io.welnetec.sentence.Nouns;

/**
 * Checks a long value; a failed check throws IllegalArgumentException for an argument and
 * IllegalStateException for a property.
 */
public final class LongValidator {
	private final Nouns noun;
	private final String name;
	private final long value;
	/**
	 * Long.MIN_VALUE lets validate pass every value unless minimum is called.
	 */
	private long minimum = Long.MIN_VALUE;

	private LongValidator(Nouns noun, String name, long value) {
		this.noun = noun;
		this.name = name;
		this.value = value;
	}

	public static LongValidator the(Nouns noun, String name, long value) {
		return new LongValidator(noun, name, value);
	}

	public LongValidator minimum(long minimum) {
		this.minimum = minimum;
		return this;
	}

	public void validate() {
		if (value < minimum) {
			// Example: ARGUMENT, "count", value -1 and minimum 0 give "The argument count is -1,
			// less than 0."
			String message = "The " + noun.name().toLowerCase() + " " + name + " is " + value + ", less than " + minimum + ".";
			throw (noun == Nouns.ARGUMENT) ? new IllegalArgumentException(message) : new IllegalStateException(message);
		}
	}
}
