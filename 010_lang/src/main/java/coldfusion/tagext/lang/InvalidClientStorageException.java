package coldfusion.tagext.lang;

import coldfusion.runtime.ApplicationException;

/** The client storage named for an application is none of the server's client stores. */
public class InvalidClientStorageException extends ApplicationException {
	public String storage;

	public InvalidClientStorageException(String storage) {
		this.storage = storage;
	}
}
