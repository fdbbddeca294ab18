package coldfusion.filter;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.StringTokenizer;

/**
 * Server-side checks that a form asks for with hidden fields named after a field plus a suffix:
 * AGE_INTEGER asks that AGE be a whole number. The hidden field's value is the message shown when
 * the check fails (for _RANGE it holds "MIN=n MAX=n" instead). Only _REQUIRED fails an empty value.
 */
public class FieldValidator {
	public static final Set suffixes = new HashSet(Arrays.asList(new String[] {
			"_REQUIRED", "_INTEGER", "_FLOAT", "_RANGE", "_DATE", "_EURODATE", "_TIME" }));

	private static final String[] US_DATES = { "M/d/yyyy", "M-d-yyyy", "yyyy-M-d" };
	private static final String[] EURO_DATES = { "d/M/yyyy", "d-M-yyyy", "d.M.yyyy" };
	private static final String[] TIMES = { "H:mm", "H:mm:ss", "h:mm a", "h:mm:ss a" };

	/** Whether name is a field plus one of the suffixes, ignoring case. */
	public static boolean isSpecialValidator(String name) {
		int pos = name.lastIndexOf('_');
		return pos > 0 && suffixes.contains(name.substring(pos).toUpperCase());
	}

	/** The failure message for the field that the hidden field name checks, or null if it passes. */
	public String validate(String name, String suffix, FormScope form) {
		String field = name.substring(0, name.length() - suffix.length());
		Object found = form.get(field);
		String value = found == null ? "" : found.toString().trim();
		String rule = String.valueOf(form.get(name)).trim();
		boolean valid;
		String fallback;
		if (suffix.equals("_REQUIRED")) {
			valid = value.length() > 0;
			fallback = "You must enter a value in the " + field + " field.";
		} else if (value.length() == 0) {
			return null;
		} else if (suffix.equals("_INTEGER")) {
			valid = value.matches("[+-]?\\d+");
			fallback = "The value of the " + field + " field must be an integer.";
		} else if (suffix.equals("_FLOAT")) {
			valid = number(value) != null;
			fallback = "The value of the " + field + " field must be a number.";
		} else if (suffix.equals("_RANGE")) {
			Double number = number(value);
			valid = number != null && inRange(number.doubleValue(), rule);
			fallback = "The value of the " + field + " field must be a number within " + rule + ".";
			rule = "";
		} else if (suffix.equals("_TIME")) {
			valid = parses(value, TIMES);
			fallback = "The value of the " + field + " field must be a time.";
		} else {
			valid = parses(value, suffix.equals("_DATE") ? US_DATES : EURO_DATES);
			fallback = "The value of the " + field + " field must be a date.";
		}
		if (valid)
			return null;
		return rule.length() > 0 ? rule : fallback;
	}

	private static Double number(String value) {
		try {
			return Double.valueOf(value);
		} catch (NumberFormatException e) {
			return null;
		}
	}

	/** rule is "MIN=n MAX=n", either part optional; a bound that isn't a number fails. */
	private static boolean inRange(double value, String rule) {
		StringTokenizer tokens = new StringTokenizer(rule.toUpperCase(), " ");
		while (tokens.hasMoreTokens()) {
			String token = tokens.nextToken();
			int eq = token.indexOf('=');
			Double bound = eq < 0 ? null : number(token.substring(eq + 1));
			if (bound == null)
				return false;
			if (token.startsWith("MIN=") && value < bound.doubleValue())
				return false;
			if (token.startsWith("MAX=") && value > bound.doubleValue())
				return false;
		}
		return true;
	}

	private static boolean parses(String value, String[] patterns) {
		for (int i = 0; i < patterns.length; i++) {
			SimpleDateFormat format = new SimpleDateFormat(patterns[i]);
			format.setLenient(false);
			ParsePosition end = new ParsePosition(0);
			if (format.parse(value, end) != null && end.getIndex() == value.length())
				return true;
		}
		return false;
	}
}
