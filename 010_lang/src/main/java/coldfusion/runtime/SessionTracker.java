/*
 * Keeps the session scopes of each application in one of two stores: a static table keyed by
 * application, client id and token, or an attribute of the servlet container's HttpSession. A
 * lookup in either store removes an expired scope and returns null, so the caller then creates a
 * new one. Application names are upper-cased in both keys, so their case is ignored.
 */
package coldfusion.runtime;

import java.util.Hashtable;
import java.util.Map;

import javax.servlet.http.HttpSession;

/**
 * The sessions of each application: the server's own by the client's id and token, the servlet
 * container's kept in its session. An expired session is gone when next asked for.
 */
public final class SessionTracker {
	private static final Map sessions = new Hashtable();

	private SessionTracker() {
	}

	private static String key(String app, String cfid, String cftoken) {
		// For example, app "myApp", cfid "12" and cftoken "34" give the key "MYAPP_12_34".
		return app.toUpperCase() + "_" + cfid + "_" + cftoken;
	}

	private static String attribute(String app) {
		return "coldfusion.session." + app.toUpperCase();
	}

	public static synchronized SessionScope getSession(String app, String cfid, String cftoken) {
		SessionScope scope = (SessionScope) sessions.get(key(app, cfid, cftoken));
		if (scope != null && scope.isExpired()) {
			// The call is on the same class lock that this method already holds, and Java locks
			// are reentrant, so it does not deadlock.
			cleanUp(app, cfid, cftoken);
			return null;
		}
		return scope;
	}

	public static synchronized SessionScope createSession(String app, String cfid, String cftoken) {
		SessionScope scope = new SessionScope(false);
		sessions.put(key(app, cfid, cftoken), scope);
		return scope;
	}

	/** Ends the session. */
	public static synchronized void cleanUp(String app, String cfid, String cftoken) {
		sessions.remove(key(app, cfid, cftoken));
	}

	/**
	 * Not synchronized: this store lives in the container's HttpSession, not in the shared table.
	 */
	public static SessionScope getSession(HttpSession session, String app) {
		SessionScope scope = (SessionScope) session.getAttribute(attribute(app));
		if (scope != null && scope.isExpired()) {
			cleanUp(session, app);
			return null;
		}
		return scope;
	}

	public static SessionScope createSession(HttpSession session, String app) {
		// Only scopes kept in an HttpSession are built with true; createSession for the table
		// passes false.
		SessionScope scope = new SessionScope(true);
		session.setAttribute(attribute(app), scope);
		return scope;
	}

	public static void cleanUp(HttpSession session, String app) {
		session.removeAttribute(attribute(app));
	}
}
