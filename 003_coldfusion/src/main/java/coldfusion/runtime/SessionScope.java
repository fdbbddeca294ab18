package coldfusion.runtime;

/**
 * The session scope: variables kept for one user's session, until it has been left unused for
 * longer than its maximum inactive interval.
 */
public class SessionScope extends LocalScope {
	private final boolean j2eeSession;
	private long lastAccess = System.currentTimeMillis();
	private long maxInactiveSeconds;
	private int accesses;
	private boolean idFromURL;

	public SessionScope(boolean j2eeSession) {
		this.j2eeSession = j2eeSession;
	}

	/** The session is the servlet container's, which keeps its own id. */
	public boolean IsJ2eeSession() {
		return j2eeSession;
	}

	/** The session was started in this request. */
	public boolean isNew() {
		return accesses <= 1;
	}

	/** The session's id came in the URL, not in a cookie. */
	public boolean isIdFromURL() {
		return idFromURL;
	}

	public void setIsIdFromURL(boolean fromURL) {
		idFromURL = fromURL;
	}

	/** A request of the session starts now. */
	public void setLastAccess() {
		lastAccess = System.currentTimeMillis();
		accesses++;
	}

	public void SetMaxInactiveInterval(long seconds) {
		maxInactiveSeconds = seconds;
	}

	/** Left unused for longer than its maximum inactive interval. */
	public boolean isExpired() {
		return System.currentTimeMillis() - lastAccess > maxInactiveSeconds * 1000;
	}
}
