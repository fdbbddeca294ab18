package coldfusion.server;

import coldfusion.runtime.NeoException;

/** A service could not load or store its settings. */
public class ServiceException extends NeoException {

	public ServiceException(Throwable cause) {
		super(cause);
	}
}
