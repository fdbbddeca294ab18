package coldfusion.runtime.java;

import java.lang.ref.SoftReference;
import java.util.Map;
import java.util.WeakHashMap;

/** One ObjectHandler per class, made on first use and kept while the class lives and memory allows. */
public final class ReflectionCache {
	private static final Map handlers = new WeakHashMap();

	private ReflectionCache() {
	}

	public static synchronized Introspectable get(Class type) {
		SoftReference ref = (SoftReference) handlers.get(type);
		ObjectHandler handler = ref == null ? null : (ObjectHandler) ref.get();
		if (handler == null)
			handlers.put(type, new SoftReference(handler = new ObjectHandler(type)));
		return handler;
	}
}
