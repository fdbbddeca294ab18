package coldfusion.runtime;

/** Conversions between CFML values and Java types. */
public final class Cast {

	private Cast() {
	}

	/** A number, or a string that parses as one, as a double. */
	public static double _double(Object o) {
		if (o instanceof Number)
			return ((Number) o).doubleValue();
		try {
			return Double.parseDouble(o.toString().trim());
		} catch (NumberFormatException e) {
			throw new NumberConversionException(o);
		}
	}

	/** The value cannot be converted to a number. */
	public static class NumberConversionException extends ExpressionException {
		public Object value;

		public NumberConversionException(Object value) {
			super("The value " + value + " cannot be converted to a number.");
			this.value = value;
		}
	}

	// ----- added for the page runtime and Java objects (parts 003, 007) -----

	/** A whole number prints without a fraction ("3", not "3.0"); anything else as its toString. */
	public static String _String(Object o) {
		if (o instanceof Double || o instanceof Float)
			return _String(((Number) o).doubleValue());
		return o.toString();
	}

	public static String _String(double d) {
		if (d == Math.rint(d) && !Double.isInfinite(d) && Math.abs(d) < 1e15)
			return Long.toString((long) d);
		return Double.toString(d);
	}

	/** The number, its fraction cut off. */
	public static int _int(Object o) {
		return (int) _double(o);
	}

	/** A Boolean, a number (not 0 is true), or "true"/"yes"/"false"/"no" in any case. */
	public static boolean _boolean(Object o) {
		if (o instanceof Boolean)
			return ((Boolean) o).booleanValue();
		if (o instanceof Number)
			return ((Number) o).doubleValue() != 0;
		String s = o.toString().trim();
		if (s.equalsIgnoreCase("true") || s.equalsIgnoreCase("yes"))
			return true;
		if (s.equalsIgnoreCase("false") || s.equalsIgnoreCase("no"))
			return false;
		try {
			return Double.parseDouble(s) != 0;
		} catch (NumberFormatException e) {
			throw new BooleanConversionException(o);
		}
	}

	/** A structure, scope or other map; anything else throws ClassCastException. */
	public static java.util.Map _Map(Object o) {
		return (java.util.Map) o;
	}

	/** A list, or a Java array as one (an object array is written through). */
	public static java.util.List _List(Object o) {
		if (o instanceof Object[])
			return java.util.Arrays.asList((Object[]) o);
		if (o != null && o.getClass().isArray()) {
			java.util.List list = new java.util.ArrayList();
			for (int i = 0; i < java.lang.reflect.Array.getLength(o); i++)
				list.add(java.lang.reflect.Array.get(o, i));
			return list;
		}
		return (java.util.List) o;
	}

	/** The value cannot be converted to a boolean. */
	public static class BooleanConversionException extends ExpressionException {
		public Object value;
		public BooleanConversionException(Object value) {
			super("The value " + value + " cannot be converted to a boolean.");
			this.value = value;
		}
	}
}
