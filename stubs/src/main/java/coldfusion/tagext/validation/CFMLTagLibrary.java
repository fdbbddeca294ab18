package coldfusion.tagext.validation;

/**
 * Stand-in for the compiler's tag library (the compiler is not rebuilt): the attribute rules of each tag, which the compiler's
 * tag descriptions fill. None are loaded here, so no tag is known and no value is checked.
 */
public final class CFMLTagLibrary {
	private CFMLTagLibrary() {
	}

	/** The rules of a tag, or null for a tag without any. */
	public static CFMLTagValidator lookup(String tagName) {
		return null;
	}
}
