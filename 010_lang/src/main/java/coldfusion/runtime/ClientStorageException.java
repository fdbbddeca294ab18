package coldfusion.runtime;

/** The client storage named for an application is empty. */
public class ClientStorageException extends ApplicationException {
}
