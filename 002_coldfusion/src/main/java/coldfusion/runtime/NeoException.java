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
}
