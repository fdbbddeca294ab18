package coldfusion.runtime;

/** An error of a database tag or a data source. */
public class DatabaseException extends NeoException {

	public DatabaseException() {
	}

	public DatabaseException(String message) {
		super(message);
	}

	public DatabaseException(Throwable cause) {
		super(cause);
	}
}
