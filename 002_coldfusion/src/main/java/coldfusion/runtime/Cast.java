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
}
