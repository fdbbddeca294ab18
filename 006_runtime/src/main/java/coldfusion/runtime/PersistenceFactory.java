package coldfusion.runtime;

import coldfusion.server.ConfigMap;

import java.util.Hashtable;
import java.util.Map;
import java.util.Properties;

/**
 * Picks the client storage of a request: the clientstorage property, else the default store of
 * the settings. "cookie" and "registry" are stores of their own; any other name is a data source.
 */
class PersistenceFactory {
	private final ConfigMap settings;
	private final Map helpers = new Hashtable();

	PersistenceFactory(ConfigMap settings) {
		this.settings = settings;
	}

	PersistentHelper getPersistentHelper(Properties props) {
		String store = props.getProperty("clientstorage", (String) settings.get("default")).toLowerCase();
		PersistentHelper helper = (PersistentHelper) helpers.get(store);
		if (helper == null) {
			if (store.equals("cookie"))
				helper = new CookiePersistentHelper();
			else if (store.equals("registry"))
				helper = new RegistryPersistentHelper();
			else
				helper = new JdbcPersistentHelper(store);
			helpers.put(store, helper);
		}
		return helper;
	}
}
