package coldfusion.runtime.java;

import java.util.Map;
import java.util.WeakHashMap;

/** One ObjectHandler per class, made on first use and kept while the class lives. */
public final class ReflectionCache {
	private static final Map handlers = new WeakHashMap();

	private ReflectionCache() {
	}

	public static synchronized Introspectable get(Class type) {
		ObjectHandler handler = (ObjectHandler) handlers.get(type);
		if (handler == null)
			handlers.put(type, handler = new ObjectHandler(type));
		return handler;
	}
}
