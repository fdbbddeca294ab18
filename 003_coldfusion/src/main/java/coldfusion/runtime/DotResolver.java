package coldfusion.runtime;

import java.util.Map;

/** Walks a dotted name (a.b.c split into its parts) through nested structures. */
public final class DotResolver {
	private DotResolver() {
	}

	/**
	 * For an assignment: walks path from start, making each missing structure, and returns the
	 * structure that the last part names.
	 */
	public static Object LhsResolve(Map topScope, String[] path, int start) {
		Map map = topScope;
		for (int i = start; i < path.length; i++) {
			Object next = map.get(path[i]);
			if (next == null)
				map.put(path[i], next = new Struct());
			map = Cast._Map(next);
		}
		return map;
	}

	/** The value at path; a missing part throws, naming it. */
	public static Object resolveSplitNameInMap(Map topScope, String[] path) {
		Object value = topScope;
		for (int i = 0; i < path.length; i++) {
			Object next = Cast._Map(value).get(path[i]);
			if (next == null)
				throw new UndefinedElementException(value, path[i]);
			value = next;
		}
		return value;
	}

	/** 0: some part is missing; 1: the path holds a value; 2: its last part is there, holding null. */
	public static int containsKey(Map topScope, String[] path) {
		Map map = topScope;
		for (int i = 0; i < path.length - 1; i++) {
			Object next = map.get(path[i]);
			if (!(next instanceof Map))
				return 0;
			map = (Map) next;
		}
		String last = path[path.length - 1];
		if (!map.containsKey(last))
			return 0;
		return map.get(last) == null ? 2 : 1;
	}
}
