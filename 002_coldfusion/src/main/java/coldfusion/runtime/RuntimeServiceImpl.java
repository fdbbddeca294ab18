package coldfusion.runtime;

import coldfusion.server.RuntimeService;

import java.util.Hashtable;
import java.util.Map;

/** The runtime's settings. */
public class RuntimeServiceImpl implements RuntimeService {

	/** The charset that form and URL data are decoded in unless a request names another. */
	public static String getDefaultCharset() {
		return "UTF-8";
	}

	// ----- added for cfapplication (part 010) -----

	/**
	 * The scope settings: applicationEnabled, sessionEnabled, useJ2eeSession, and the timeouts in
	 * seconds applicationTimeout, applicationMaxTimeout, sessionTimeout, sessionMaxTimeout. The
	 * server's defaults: scopes on, the server's own sessions, applications for two days, sessions
	 * for twenty minutes, both at most two days.
	 */
	private final Map variables = new Hashtable();

	public RuntimeServiceImpl() {
		variables.put("applicationEnabled", Boolean.TRUE);
		variables.put("sessionEnabled", Boolean.TRUE);
		variables.put("useJ2eeSession", Boolean.FALSE);
		variables.put("applicationTimeout", new Long(2 * 24 * 3600));
		variables.put("applicationMaxTimeout", new Long(2 * 24 * 3600));
		variables.put("sessionTimeout", new Long(20 * 60));
		variables.put("sessionMaxTimeout", new Long(2 * 24 * 3600));
	}

	public Map getVariables() {
		return variables;
	}

	public boolean isApplicationEnabled() {
		return ((Boolean) variables.get("applicationEnabled")).booleanValue();
	}

	public boolean isSessionEnabled() {
		return ((Boolean) variables.get("sessionEnabled")).booleanValue();
	}

	public boolean useJ2eeSession() {
		return ((Boolean) variables.get("useJ2eeSession")).booleanValue();
	}

	public long getApplicationTimeout() {
		return ((Number) variables.get("applicationTimeout")).longValue();
	}

	public long getApplicationMaxTimeout() {
		return ((Number) variables.get("applicationMaxTimeout")).longValue();
	}

	public long getSessionTimeout() {
		return ((Number) variables.get("sessionTimeout")).longValue();
	}

	public long getSessionMaxTimeout() {
		return ((Number) variables.get("sessionMaxTimeout")).longValue();
	}
}
