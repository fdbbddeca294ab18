package coldfusion.runtime;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Date and time values in the forms that CFML takes as dates. */
public final class OleDateTime extends Date {
	private static final Pattern ODBC = Pattern.compile("\\{(d|t|ts)\\s*'([^']*)'\\s*\\}");
	private static final String[] FORMATS = { "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd",
			"MM/dd/yyyy HH:mm:ss", "MM/dd/yyyy HH:mm", "MM/dd/yyyy", "MMMM d, yyyy", "MMM d, yyyy",
			"d MMMM yyyy", "d MMM yyyy", "EEEE, MMMM d, yyyy", "EEE, d MMM yyyy HH:mm:ss", "HH:mm:ss", "HH:mm",
			"h:mm a" };

	private OleDateTime() {
	}

	/**
	 * The date that s spells in one of the known forms (an ODBC escape such as {d '2024-05-01'},
	 * ISO, US month/day/year, month names in English, times), or null when it spells none.
	 */
	public static Date parseCrazyDate(String s) {
		String text = s.trim();
		Matcher odbc = ODBC.matcher(text);
		if (odbc.matches())
			text = odbc.group(2).trim();
		for (int i = 0; i < FORMATS.length; i++) {
			SimpleDateFormat format = new SimpleDateFormat(FORMATS[i], Locale.ENGLISH);
			format.setLenient(false);
			ParsePosition at = new ParsePosition(0);
			Date date = format.parse(text, at);
			if (date != null && at.getIndex() == text.length())
				return date;
		}
		return null;
	}

	// ----- added for web-service results (part 011) -----

	/** A date value of the same moment. */
	public OleDateTime(Date date) {
		super(date.getTime());
	}
}
