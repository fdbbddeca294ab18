package coldfusion.runtime;

/** An error of the application: a missing template, a bad call, a failed validation. */
public class ApplicationException extends NeoException {

	public ApplicationException() {
	}

	public ApplicationException(String message) {
		super(message);
	}

	public ApplicationException(Throwable cause) {
		super(cause);
	}
}
