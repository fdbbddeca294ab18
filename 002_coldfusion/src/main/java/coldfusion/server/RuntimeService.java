package coldfusion.server;

import java.util.Map;

/** The runtime's settings of the application, session and client scopes. Timeouts are in seconds. */
public interface RuntimeService {

	/** The settings by name, as the administrator set them. */
	Map getVariables();

	boolean isApplicationEnabled();

	boolean isSessionEnabled();

	/** Sessions are the servlet container's (with its own id) rather than the server's own. */
	boolean useJ2eeSession();

	long getApplicationTimeout();

	long getApplicationMaxTimeout();

	long getSessionTimeout();

	long getSessionMaxTimeout();
}
