package coldfusion.runtime;

/** An error in creating or calling an object (COM, Java, web service) from CFML. */
public class ObjectException extends NeoException {

	public ObjectException() {
	}

	public ObjectException(Throwable cause) {
		super(cause);
	}
}
