/*
 * Keeps a client's variables in one browser cookie per application. Its value is the URL-encoded
 * globals and application variables joined by '|'. Get reads them back into a scope, and Store
 * sends them with the response.
 */
package coldfusion.runtime;

import coldfusion.tagext.net.CookieTag;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/** Keeps a client's variables of one application in a cookie of the browser, CFCLIENT_<application>. */
class CookiePersistentHelper extends PersistentHelper {

	private static String cookieName(ClientScopeKey key) {
		return "CFCLIENT_" + key.appName.toUpperCase();
	}

	ClientScope Get(NeoPageContext ctx, ClientScopeKey key) {
		Cookie[] cookies = ((HttpServletRequest) ctx.getRequest()).getCookies();
		for (int i = 0; cookies != null && i < cookies.length; i++) {
			// The name is built upper-cased and compared ignoring case, so any casing of an
			// application name finds the same cookie.
			if (cookies[i].getName().equalsIgnoreCase(cookieName(key))) {
				ClientScope scope = new ClientScope(key, false);
				try {
					String data = URLDecoder.decode(cookies[i].getValue(), "UTF-8");
					// Each name and value was URL-encoded by encode before the whole string was
					// encoded again, so after one decode the first literal '|' is the separator.
					int split = data.indexOf('|');
					decode(data.substring(0, split), scope);
					decode(data.substring(split + 1), scope);
				} catch (UnsupportedEncodingException e) {
					throw new IllegalStateException(e.toString());
				}
				return scope;
			}
		}
		return new ClientScope(key, true);
	}

	void Store(NeoPageContext ctx, ClientScope scope) {
		try {
			String data = encode(scope, true) + "|" + encode(scope, false);
			Cookie cookie = new Cookie(cookieName(scope.getKey()), URLEncoder.encode(data, "UTF-8"));
			cookie.setMaxAge(CookieTag.Max_Cookie_Age);
			cookie.setPath("/");
			((HttpServletResponse) ctx.getResponse()).addCookie(cookie);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e.toString());
		}
	}
}
