package coldfusion.runtime;

/**
 * The application scope: variables shared by all requests of one named application, until it
 * has been left unused for longer than its maximum inactive interval.
 */
public class ApplicationScope extends LocalScope {
	private long lastAccess = System.currentTimeMillis();
	private long maxInactiveSeconds;
	private boolean storeLoginCredentialInSession;

	/** A request of the application starts now. */
	public void setLastAccess() {
		lastAccess = System.currentTimeMillis();
	}

	public void SetMaxInactiveInterval(long seconds) {
		maxInactiveSeconds = seconds;
	}

	/** Left unused for longer than its maximum inactive interval. */
	public boolean isExpired() {
		return System.currentTimeMillis() - lastAccess > maxInactiveSeconds * 1000;
	}

	/** A user's login is kept in the session rather than in a cookie. */
	public void setStoreloginCredentialInSession(boolean inSession) {
		storeLoginCredentialInSession = inSession;
	}
}
