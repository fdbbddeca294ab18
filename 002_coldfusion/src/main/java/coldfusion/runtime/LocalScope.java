package coldfusion.runtime;

import java.util.Enumeration;
import java.util.Hashtable;

/** A scope that holds its own variables; names are matched ignoring case. */
public class LocalScope extends Scope {
	private final Hashtable names = new Hashtable();
	private final Hashtable values = new Hashtable();

	protected Object resolveName(String name) {
		return values.get(name.toUpperCase());
	}

	protected boolean containsName(String name) {
		return values.containsKey(name.toUpperCase());
	}

	protected void bindName(String name, Object value) {
		names.put(name.toUpperCase(), name);
		values.put(name.toUpperCase(), value);
	}

	protected void unbindName(String name) {
		names.remove(name.toUpperCase());
		values.remove(name.toUpperCase());
	}

	/** The names as they were last bound. */
	protected Enumeration getNames() {
		return names.elements();
	}

	public int size() {
		return values.size();
	}

	public void clear() {
		names.clear();
		values.clear();
	}
}
