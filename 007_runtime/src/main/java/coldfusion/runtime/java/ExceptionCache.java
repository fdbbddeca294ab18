package coldfusion.runtime.java;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/** The last failure of a call on each Java object (null for a static call), kept while the object lives. */
public final class ExceptionCache {
	private static final Map last = Collections.synchronizedMap(new WeakHashMap());

	private ExceptionCache() {
	}

	public static void push(Object instance, Throwable failure) {
		last.put(instance, failure);
	}
}
