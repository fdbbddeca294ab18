package coldfusion.runtime;

import java.util.AbstractMap;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * A variable scope seen as a map: each kind of scope says how it resolves, holds, binds and
 * unbinds a name and which names it has; the map methods go through those five.
 */
public abstract class Scope extends AbstractMap {

	protected abstract Object resolveName(String name);

	protected abstract boolean containsName(String name);

	protected abstract void bindName(String name, Object value);

	protected abstract void unbindName(String name);

	protected abstract Enumeration getNames();

	public Object get(Object key) {
		return resolveName(key.toString());
	}

	public boolean containsKey(Object key) {
		return containsName(key.toString());
	}

	public Object put(Object key, Object value) {
		Object old = containsName(key.toString()) ? resolveName(key.toString()) : null;
		bindName(key.toString(), value);
		return old;
	}

	public Object remove(Object key) {
		Object old = containsName(key.toString()) ? resolveName(key.toString()) : null;
		unbindName(key.toString());
		return old;
	}

	/** A snapshot of the names and their values. */
	public Set entrySet() {
		Map entries = new HashMap();
		for (Enumeration e = getNames(); e.hasMoreElements();) {
			String name = e.nextElement().toString();
			entries.put(name, resolveName(name));
		}
		return entries.entrySet();
	}

	/** The scope's names, as a Hashtable gives its keys (the database tags read the form this way). */
	public Enumeration keys() {
		return getNames();
	}
}
