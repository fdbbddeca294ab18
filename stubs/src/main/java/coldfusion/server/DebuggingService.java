package coldfusion.server;

/** Stand-in for the application server's debugging service: it hands out the one debugger. */
public class DebuggingService {
	private final Debugger debugger = new Debugger();

	public Debugger getDebugger() {
		return debugger;
	}
}
