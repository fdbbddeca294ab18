package coldfusion.tagext.net;

import coldfusion.tagext.GenericTag;

/** cfcookie: sets a cookie of the browser. */
public class CookieTag extends GenericTag {
	/** The age, in seconds, of a cookie that never expires: thirty years. */
	public static final int Max_Cookie_Age = 60 * 60 * 24 * 365 * 30;
}
