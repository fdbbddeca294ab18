package coldfusion.server;

/** Stand-in for the application server's debugging service: it hands out the one debugger. */
public class DebuggingService {
	private final Debugger debugger = new Debugger();

	public Debugger getDebugger() {
		return debugger;
	}

	// ----- added for the database tags (parts 004, 005) -----

	/** Whether a debugging option (4: database activity) is on; the stand-in has none on. */
	public boolean check(int option) {
		return false;
	}
}
