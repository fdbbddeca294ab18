/*
 * Keeps properties whose names enumerate in first-put order: put adds a new key to a list once,
 * remove and clear drop it there, and propertyNames reads that list.
 */
package coldfusion.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;

/** Properties whose names enumerate in the order they were first put. */
public class OrderedProperties extends Properties {
	private final List names = new ArrayList();

	public synchronized Object put(Object key, Object value) {
		// The check comes before super.put, so putting an existing key again keeps its first
		// place: put a, put b, then put a gives a, b.
		if (!containsKey(key))
			names.add(key);
		return super.put(key, value);
	}

	public synchronized Object remove(Object key) {
		names.remove(key);
		return super.remove(key);
	}

	public synchronized void clear() {
		names.clear();
		super.clear();
	}

	public Enumeration propertyNames() {
		return Collections.enumeration(names);
	}
}
