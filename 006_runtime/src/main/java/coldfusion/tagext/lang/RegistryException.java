package coldfusion.tagext.lang;

import coldfusion.runtime.ApplicationException;

/** A registry branch or entry could not be read or changed. */
public class RegistryException extends ApplicationException {

	public RegistryException(String message) {
		super(message);
	}
}
