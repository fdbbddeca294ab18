/*
 * Holds build-time switches as static final constants and a startup banner that printBanner writes
 * to standard error only on its first call, because it then clears bannerPending.
 */
package com.lantelio.jintegra;

class BuildInfo {

	final static boolean traceEnabled = false;
	final static boolean dumpEnabled = false;
	final static boolean profileEnabled = false;
	final static boolean testMode = false;
	
	final static boolean verboseEnabled = false;
	
	final static boolean threadSafe = true;
	final static boolean nativeSupport = true;
	
	final static boolean checkedCasts = true;
	
	static boolean bannerPending = true;
	
	protected static void printBanner() {
		if (bannerPending) {
			System.err.println(banner);
			bannerPending = false;
		}
	}
	
	final static long buildTimestamp = 891612800000L;
	/**
	 * Concatenating with the empty string yields a String to format into the banner.
	 */
	final static String version = Messages.CONFIG_VERSION + "";
	final static String banner = Messages.translate(Messages.CONFIG_BANNER, BuildInfo.version);
}
