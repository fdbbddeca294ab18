package coldfusion.runtime.com;

import coldfusion.runtime.ObjectException;

/** A COM object could not be created, found or described; the cause says why. */
public class ComObjectInstantiationException extends ObjectException {

	public ComObjectInstantiationException(Throwable cause) {
		super(cause);
	}
}
