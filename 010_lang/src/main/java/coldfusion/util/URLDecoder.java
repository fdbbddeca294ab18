/*
 * Wraps java.net.URLDecoder with the runtime's default charset, so callers need not handle the
 * checked exception.
 */
package coldfusion.util;

import coldfusion.runtime.RuntimeServiceImpl;

import java.io.UnsupportedEncodingException;

/** Decodes URL-encoded text in the runtime's default charset. */
public final class URLDecoder {

	private URLDecoder() {
	}

	public static String decode(String s) {
		try {
			return java.net.URLDecoder.decode(s, RuntimeServiceImpl.getDefaultCharset());
		} catch (UnsupportedEncodingException e) {
			// A default charset that the JVM does not support is rethrown unchecked.
			throw new IllegalStateException(e.toString());
		}
	}
}
