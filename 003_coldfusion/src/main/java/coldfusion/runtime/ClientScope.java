package coldfusion.runtime;

import java.util.Date;
import java.util.Properties;

/**
 * The client scope: variables kept for one browser across its visits, read from and written back
 * to the client storage that its persist settings name. Besides the application's own variables
 * it holds the globals of the client: hitcount, lastvisit and timecreated.
 */
public class ClientScope extends LocalScope {
	/** The names of the globals, kept for the client across its applications. */
	public static final String[] GLOBALS = { "hitcount", "lastvisit", "timecreated" };

	private final ClientScopeKey key;
	private final boolean isNew;
	private boolean clientIdFromUrl;
	private Properties persistSettings = new Properties();

	public ClientScope(ClientScopeKey key, boolean isNew) {
		this.key = key;
		this.isNew = isNew;
		bindName("cfid", key.cfid);
		bindName("cftoken", key.cftoken);
		if (isNew) {
			Date now = new Date();
			bindName("hitcount", new Integer(0));
			bindName("timecreated", now);
			bindName("lastvisit", now);
		}
	}

	public ClientScopeKey getKey() {
		return key;
	}

	/** The client was first seen in this request. */
	public boolean isNew() {
		return isNew;
	}

	/** The client's id came in the URL, not in a cookie. */
	public boolean isClientIdFromUrl() {
		return clientIdFromUrl;
	}

	public void setIsClientIdFromUrl(boolean fromUrl) {
		clientIdFromUrl = fromUrl;
	}

	public Properties getPersistSettings() {
		return persistSettings;
	}

	public void setPersistSettings(Properties props) {
		persistSettings = props;
	}

	/** Counts this visit: one more hit, and now is the last visit. */
	public void UpdateGlobals() {
		Object hits = resolveName("hitcount");
		bindName("hitcount", new Integer(hits == null ? 1 : Integer.parseInt(hits.toString()) + 1));
		bindName("lastvisit", new Date());
	}

	/** True for the names of the globals. */
	public static boolean isGlobal(String name) {
		for (int i = 0; i < GLOBALS.length; i++)
			if (GLOBALS[i].equalsIgnoreCase(name))
				return true;
		return false;
	}
}
