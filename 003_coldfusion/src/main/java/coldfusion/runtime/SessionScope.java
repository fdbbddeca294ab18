package coldfusion.runtime;

/** The session scope: variables kept for one user's session. */
public abstract class SessionScope extends Scope {
	/** The session is the servlet container's, which keeps its own id. */
	public abstract boolean IsJ2eeSession();

	/** The session was started in this request. */
	public abstract boolean isNew();

	/** The session's id came in the URL, not in a cookie. */
	public abstract boolean isIdFromURL();
}
