package coldfusion.runtime.java;

import coldfusion.runtime.Cast;

/** Conversions of CFML values to the Java types that methods and fields take. */
public final class ClassUtility {
	private ClassUtility() {
	}

	/** A JavaProxy stands for its object; an array of arguments is unwrapped element by element. */
	public static Object UnWrap(Object value) {
		if (value instanceof JavaProxy)
			return ((JavaProxy) value).getObject();
		if (value instanceof Object[]) {
			Object[] values = (Object[]) value;
			Object[] result = new Object[values.length];
			for (int i = 0; i < values.length; i++)
				result[i] = UnWrap(values[i]);
			return result;
		}
		return value;
	}

	/**
	 * The value as the given type: an instance of it is kept, a number, string or boolean is
	 * converted by the CFML rules (a primitive type gives its wrapper). Anything else throws.
	 */
	public static Object cast(Object value, Class type) {
		Class target = wrapperOf(type);
		if (value == null) {
			if (type.isPrimitive())
				throw new ClassCastException("null cannot be a " + type.getName());
			return null;
		}
		if (target.isInstance(value))
			return value;
		if (target == String.class)
			return Cast._String(value);
		if (target == Integer.class)
			return new Integer(Cast._int(value));
		if (target == Long.class)
			return new Long((long) Cast._double(value));
		if (target == Short.class)
			return new Short((short) Cast._int(value));
		if (target == Byte.class)
			return new Byte((byte) Cast._int(value));
		if (target == Double.class)
			return new Double(Cast._double(value));
		if (target == Float.class)
			return new Float((float) Cast._double(value));
		if (target == Boolean.class)
			return Cast._boolean(value) ? Boolean.TRUE : Boolean.FALSE;
		if (target == Character.class && Cast._String(value).length() == 1)
			return new Character(Cast._String(value).charAt(0));
		throw new ClassCastException(value.getClass().getName() + " cannot be a " + type.getName());
	}

	/** Each argument cast to its parameter's type. */
	public static Object ReInterpret(Object[] args, Class[] types) {
		Object[] result = new Object[args.length];
		for (int i = 0; i < args.length; i++)
			result[i] = cast(args[i], types[i]);
		return result;
	}

	static Class wrapperOf(Class type) {
		if (!type.isPrimitive())
			return type;
		if (type == int.class)
			return Integer.class;
		if (type == long.class)
			return Long.class;
		if (type == short.class)
			return Short.class;
		if (type == byte.class)
			return Byte.class;
		if (type == double.class)
			return Double.class;
		if (type == float.class)
			return Float.class;
		if (type == boolean.class)
			return Boolean.class;
		if (type == char.class)
			return Character.class;
		return Void.class;
	}

	// ----- called by COM proxies (part 008) -----

	/** A result of a Java call as CFML sees it: simple values stay, other objects become a JavaProxy. */
	public static Object Wrap(Object value) {
		if (value == null || value instanceof String || value instanceof Number || value instanceof Boolean
				|| value instanceof java.util.Date || value instanceof java.util.Map || value instanceof java.util.List
				|| value instanceof JavaProxy)
			return value;
		return new JavaProxy(value);
	}
}
