package io.welnetec.sentence;

/**
 * Predicates for Sentence.isNot; AN_INTEGER renders as "an integer".
 */
public enum Superlatives {
	AN_INTEGER;
}
