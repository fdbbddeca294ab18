package com.lantelio.jintegra;

import java.net.URL;

/**
 * Provides HTTP Tunnelling of DCOM by holding the URL to tunnel over.
 */

public class HttpTunnel {

	static URL getUrl() {
		return url;
	}

	/**
	 * One static URL shared by the whole JVM. A later call replaces it, null included.
	 */
	public static void over(URL url) {
		HttpTunnel.url = url;
	}
	
	private static URL url;
}
