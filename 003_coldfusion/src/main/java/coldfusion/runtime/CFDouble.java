package coldfusion.runtime;

/** Numbers as CFML writes them: digits with an optional sign, point and exponent, nothing else. */
public final class CFDouble {
	private CFDouble() {
	}

	/** Java's extras ("NaN", "Infinity", "0x1p3", "1d") are refused with NumberFormatException. */
	public static double parseDouble(String s) {
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (!(c >= '0' && c <= '9' || c == '.' || c == '-' || c == '+' || c == 'e' || c == 'E'))
				throw new NumberFormatException(s);
		}
		return Double.parseDouble(s);
	}
}
