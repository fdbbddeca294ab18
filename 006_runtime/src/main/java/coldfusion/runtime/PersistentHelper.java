package coldfusion.runtime;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.StringTokenizer;

/**
 * Reads a client scope from one kind of client storage and writes it back. Values are kept as
 * text, dates in the form CFPage.ParseDateTime reads.
 */
abstract class PersistentHelper {
	static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

	/** The client's scope from storage, or a new one when storage holds none for it. */
	abstract ClientScope Get(NeoPageContext ctx, ClientScopeKey key);

	abstract void Store(NeoPageContext ctx, ClientScope scope);

	/** A value as it is stored. */
	static String text(Object value) {
		return value instanceof Date ? new SimpleDateFormat(DATE_FORMAT).format((Date) value) : String.valueOf(value);
	}

	/** True for the names that are not stored: the id, the token and the URL token come with each request. */
	static boolean isTransient(String name) {
		return name.equalsIgnoreCase("cfid") || name.equalsIgnoreCase("cftoken") || name.equalsIgnoreCase("urltoken");
	}

	/** The globals (globals true) or the application's own variables of scope as name=value&... */
	static String encode(ClientScope scope, boolean globals) {
		StringBuffer sb = new StringBuffer();
		try {
			for (Enumeration e = scope.keys(); e.hasMoreElements();) {
				String name = (String) e.nextElement();
				if (isTransient(name) || ClientScope.isGlobal(name) != globals)
					continue;
				if (sb.length() > 0)
					sb.append('&');
				sb.append(URLEncoder.encode(name, "UTF-8")).append('=')
						.append(URLEncoder.encode(text(scope.get(name)), "UTF-8"));
			}
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e.toString());
		}
		return sb.toString();
	}

	/** Puts the variables that encode wrote into scope. */
	static void decode(String data, ClientScope scope) {
		if (data == null)
			return;
		try {
			for (StringTokenizer t = new StringTokenizer(data, "&"); t.hasMoreTokens();) {
				String pair = t.nextToken();
				int eq = pair.indexOf('=');
				scope.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
						URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e.toString());
		}
	}
}
