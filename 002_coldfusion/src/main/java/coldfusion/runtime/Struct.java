package coldfusion.runtime;

import coldfusion.util.FastHashtable;

import java.util.Iterator;

/**
 * A CFML structure: a map of names to values. An element is found whatever the case of its key;
 * the key stays as it was first set, for listing.
 */
public class Struct extends FastHashtable {

	public Struct() {
	}

	/** The key, as first set, that equals key ignoring case; key itself if there is none. */
	private Object keyAsSet(Object key) {
		if (!super.containsKey(key))
			for (Iterator i = keySet().iterator(); i.hasNext();) {
				Object k = i.next();
				if (k.toString().equalsIgnoreCase(key.toString()))
					return k;
			}
		return key;
	}

	public synchronized Object get(Object key) {
		return super.get(keyAsSet(key));
	}

	public synchronized boolean containsKey(Object key) {
		return super.containsKey(keyAsSet(key));
	}

	public synchronized Object put(Object key, Object value) {
		return super.put(keyAsSet(key), value);
	}

	public synchronized Object remove(Object key) {
		return super.remove(keyAsSet(key));
	}
}
