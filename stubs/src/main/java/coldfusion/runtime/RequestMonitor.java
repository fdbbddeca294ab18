package coldfusion.runtime;

/**
 * Stand-in for the server's request monitor, the thread that marks a request that has run past
 * its time limit. No monitor runs here, so no request is ever marked.
 */
public final class RequestMonitor {
	private RequestMonitor() {
	}

	public static boolean isRequestTimedOut() {
		return false;
	}
}
