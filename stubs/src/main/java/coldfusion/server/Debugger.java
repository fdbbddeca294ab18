package coldfusion.server;

/** Stand-in for the application server's debugger: what it is told of goes to standard error. */
public class Debugger {
	/** An error that the code did not expect but went on past. */
	public void unexpected(Throwable t) {
		t.printStackTrace();
	}
}
