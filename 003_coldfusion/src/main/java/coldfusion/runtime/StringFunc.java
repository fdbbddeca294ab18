package coldfusion.runtime;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The string functions. */
public final class StringFunc {
	private StringFunc() {
	}

	/**
	 * Replaces the first ("ONE") or every ("ALL") match of regex; \1 to \9 in the replacement
	 * stand for the groups, everything else is literal.
	 */
	public static String REReplace(String s, String regex, String replacement, String scope, boolean caseSensitive) {
		Pattern p = Pattern.compile(regex, caseSensitive ? 0 : Pattern.CASE_INSENSITIVE);
		StringBuffer r = new StringBuffer();
		for (int i = 0; i < replacement.length(); i++) {
			char c = replacement.charAt(i);
			if (c == '\\' && i + 1 < replacement.length() && Character.isDigit(replacement.charAt(i + 1)))
				r.append('$').append(replacement.charAt(++i));
			else
				r.append(Matcher.quoteReplacement(String.valueOf(c)));
		}
		Matcher m = p.matcher(s);
		return scope.equalsIgnoreCase("ALL") ? m.replaceAll(r.toString()) : m.replaceFirst(r.toString());
	}
}
