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
