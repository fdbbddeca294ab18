package coldfusion.runtime.com;

import coldfusion.runtime.ObjectException;

/** A call to a COM object (or a known Java object) failed; the cause says why. */
public class MethodExcutionException extends ObjectException {

	public MethodExcutionException(Throwable cause) {
		super(cause);
	}
}
