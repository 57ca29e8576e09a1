package io.welnetec.sentence;

/**
 * Nouns used in messages; LongValidator also picks its exception type from this.
 */
public enum Nouns {
	ARGUMENT,
	PROPERTY;
}
