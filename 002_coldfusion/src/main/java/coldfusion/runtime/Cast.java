package coldfusion.runtime;

/** Conversions between CFML values and Java types. */
public final class Cast {

	private Cast() {
	}

	/** A number, or a string that parses as one, as a double. */
	public static double _double(Object o) {
		if (o instanceof Number)
			return ((Number) o).doubleValue();
		if (o instanceof Boolean)
			return ((Boolean) o).booleanValue() ? 1 : 0;
		if (o instanceof java.util.Date)
			return _oleDays((java.util.Date) o);
		try {
			return Double.parseDouble(o.toString().trim());
		} catch (NumberFormatException e) {
			// a boolean or a date in words counts as its number, as the page runtime compares them
			String s = o.toString().trim();
			if (s.equalsIgnoreCase("yes") || s.equalsIgnoreCase("true"))
				return 1;
			if (s.equalsIgnoreCase("no") || s.equalsIgnoreCase("false"))
				return 0;
			java.util.Date date = OleDateTime.parseCrazyDate(s);
			if (date != null)
				return _oleDays(date);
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

	/** A date as a number: days (and their fraction) in local time since 30 December 1899. */
	private static double _oleDays(java.util.Date date) {
		long local = date.getTime() + java.util.TimeZone.getDefault().getOffset(date.getTime());
		return local / 86400000.0 + 25569;
	}

	// ----- added for web-service calls (part 011) -----

	/**
	 * The value as the given Java type: itself when it is one already; a number from a number or
	 * numeric text (the fraction cut off for whole-number types); a boolean from a boolean, a
	 * number (not 0 is true) or "true"/"yes"/"false"/"no"; text from anything. Another target,
	 * or null for a primitive one, throws.
	 */
	public static Object _cast(Object o, Class type) {
		if (!type.isPrimitive() && (o == null || type.isInstance(o)))
			return o;
		if (type == String.class)
			return o.toString();
		if (type == Boolean.TYPE || type == Boolean.class) {
			if (o instanceof Boolean || o instanceof Number)
				return Boolean.valueOf(o instanceof Boolean ? ((Boolean) o).booleanValue() : _double(o) != 0);
			String s = o.toString().trim();
			if (s.equalsIgnoreCase("true") || s.equalsIgnoreCase("yes") || s.equalsIgnoreCase("false") || s.equalsIgnoreCase("no"))
				return Boolean.valueOf(s.equalsIgnoreCase("true") || s.equalsIgnoreCase("yes"));
			return Boolean.valueOf(_double(o) != 0);
		}
		if (type == Character.TYPE || type == Character.class) {
			if (o.toString().length() == 1)
				return Character.valueOf(o.toString().charAt(0));
		} else if (type.isPrimitive() || Number.class.isAssignableFrom(type)) {
			double d = _double(o);
			if (type == Integer.TYPE || type == Integer.class)
				return Integer.valueOf((int) d);
			if (type == Long.TYPE || type == Long.class)
				return Long.valueOf((long) d);
			if (type == java.math.BigDecimal.class)
				return java.math.BigDecimal.valueOf(d);
			if (type == Double.TYPE || type == Double.class || type == Number.class)
				return Double.valueOf(d);
			if (type == Float.TYPE || type == Float.class)
				return Float.valueOf((float) d);
			if (type == Short.TYPE || type == Short.class)
				return Short.valueOf((short) d);
			if (type == Byte.TYPE || type == Byte.class)
				return Byte.valueOf((byte) d);
		}
		throw new ClassCastException("The value " + o + " cannot be converted to " + type.getName());
	}
}
