package coldfusion.runtime;

import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

/**
 * Hands out client ids, one after another; save keeps the next one in the user's preferences, so
 * a restarted server goes on where it stopped.
 */
class ClientIDHelper {
	private static final String NEXT_ID = "nextClientId";
	private final Preferences prefs = Preferences.userNodeForPackage(ClientIDHelper.class);
	private int nextId;

	ClientIDHelper() {
		nextId = prefs.getInt(NEXT_ID, 1);
	}

	synchronized int GetClientId() {
		return nextId++;
	}

	synchronized void save() {
		prefs.putInt(NEXT_ID, nextId);
		try {
			prefs.flush();
		} catch (BackingStoreException e) {
			// kept in memory until the next save
		}
	}
}
