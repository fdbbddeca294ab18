package coldfusion.runtime;

import coldfusion.sql.QueryTable;
import coldfusion.tagext.lang.RegistryException;

import java.sql.SQLException;
import java.util.Enumeration;

/**
 * Keeps client variables in the registry: a key a client under RegistryHelper.CLIENTS_ROOT with
 * the globals as its string values, and under it a key an application with its variables.
 */
class RegistryPersistentHelper extends PersistentHelper {

	private static String branch(ClientScopeKey key) {
		return RegistryHelper.CLIENTS_ROOT + "\\" + key.getClientId();
	}

	/** Puts the string values of branch into scope; false when there is no such branch. */
	private static boolean read(String branch, ClientScope scope) throws SQLException {
		RegistryTagInternal regTag = new RegistryTagInternal();
		regTag.setAction("getall");
		regTag.setType("string");
		regTag.setBranch(branch);
		regTag.setName("_ClientValue");
		try {
			regTag.doStartTag();
		} catch (RegistryException e) {
			return false;
		}
		QueryTable rs = (QueryTable) regTag.getVariable("_ClientValue");
		while (rs.next())
			scope.put(rs.getString("entry"), rs.getString("value"));
		return true;
	}

	private static void write(String branch, String entry, Object value) {
		RegistryTagInternal regTag = new RegistryTagInternal();
		regTag.setAction("set");
		regTag.setType("string");
		regTag.setBranch(branch);
		regTag.setEntry(entry);
		regTag.setValue(text(value));
		regTag.doStartTag();
	}

	ClientScope Get(NeoPageContext ctx, ClientScopeKey key) {
		try {
			ClientScope stored = new ClientScope(key, false);
			boolean found = read(branch(key), stored);
			found |= read(branch(key) + "\\" + key.appName, stored);
			if (!found)
				return new ClientScope(key, true);
			return stored;
		} catch (SQLException e) {
			throw new RegistryException(e.getMessage());
		}
	}

	void Store(NeoPageContext ctx, ClientScope scope) {
		ClientScopeKey key = scope.getKey();
		for (Enumeration e = scope.keys(); e.hasMoreElements();) {
			String name = (String) e.nextElement();
			if (!isTransient(name))
				write(ClientScope.isGlobal(name) ? branch(key) : branch(key) + "\\" + key.appName, name,
						scope.get(name));
		}
	}
}
