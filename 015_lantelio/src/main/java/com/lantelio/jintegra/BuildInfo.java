/*
 * Holds compile-time build constants: a version string, diagnostic switches that are all off, an
 * expiry instant in milliseconds, and a banner assembled from them, which licenseNotice reuses as
 * it stands.
 */
package com.lantelio.jintegra;

import java.util.Date;

class BuildInfo {

    /**
     * expiryMillis is a compile-time constant, so its value is already available here even though
     * it is declared further down.
     */
    static final String banner =
        "Jintegra " + "1.2" +
		" Copyright (c) 1998-1999 Example Corp. " +
		"UNLICENSED" + " - expires " + new Date(BuildInfo.expiryMillis) + "." +
        "\nSee http://www.vendor.example/";

    static final boolean debugMode = false;
    static final boolean traceMode = false;
    static final boolean logCalls = false;
    static final long expiryMillis = 928195200000L;
    static final boolean testMode = false;
	static final boolean verboseMode = false;
    static final String version = "1.2";
    /** Printed by LicenseImpl when no licence class is present. */
    static final String licenseNotice = banner;
}
