package io.welnetec.sentence;

/**
 * Builds a message such as "The argument count is not an integer." from its parts.
 */
public final class Sentence {
	private final String text;

	private Sentence(String text) {
		this.text = text;
	}

	public static Sentence the(Nouns noun, String name) {
		return new Sentence("The " + words(noun) + " " + name);
	}

	public Sentence isNot(Superlatives superlative) {
		return new Sentence(text + " is not " + words(superlative));
	}

	public String period() {
		return text + ".";
	}

	private static String words(Enum<?> constant) {
		return constant.name().toLowerCase().replace('_', ' ');
	}
}
