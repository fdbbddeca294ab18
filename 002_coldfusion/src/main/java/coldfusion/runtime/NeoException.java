package coldfusion.runtime;

/**
 * Base of the server's own errors. Unchecked, so that tags, functions and scopes throw them
 * through any signature; subclasses keep their details in public fields.
 */
public class NeoException extends RuntimeException {

	public NeoException() {
	}

	public NeoException(String message) {
		super(message);
	}

	public NeoException(Throwable cause) {
		super(cause);
	}

	// ----- added for the page runtime (part 003) -----

	/** The locale that the message is given in. */
	protected java.util.Locale locale = java.util.Locale.getDefault();

	/** A message of the caller's bundle (RB in its package); the key itself when there is none. */
	public static String getString(Object caller, String key, java.util.Locale locale) {
		return coldfusion.util.RB.getString(caller, key);
	}
}
