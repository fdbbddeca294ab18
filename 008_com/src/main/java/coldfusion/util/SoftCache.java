package coldfusion.util;

import java.lang.ref.SoftReference;
import java.util.HashMap;

/**
 * A cache whose values the garbage collector may drop: a miss (or a dropped value) calls fetch,
 * and a value that fetch gives is kept. A null from fetch is not kept.
 */
public abstract class SoftCache {
	private final HashMap values = new HashMap();

	protected abstract Object fetch(Object key);

	public synchronized Object get(Object key) {
		SoftReference ref = (SoftReference) values.get(key);
		Object value = ref == null ? null : ref.get();
		if (value == null) {
			value = fetch(key);
			if (value != null)
				values.put(key, new SoftReference(value));
		}
		return value;
	}
}
