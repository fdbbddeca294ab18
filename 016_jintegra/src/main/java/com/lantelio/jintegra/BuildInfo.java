/*
 * Build-time constants: a version label, a banner embedding it and a fixed timestamp, and boolean
 * switches for modes and supported features.
 */
package com.lantelio.jintegra;

import java.util.Date;

class BuildInfo {
   static final String versionName = "1.3.6 SB002";
   static final String copyright = "J-Integra " + versionName + " Copyright (c) 1998-2000 Example Corp. UNLICENSED - expires " + new Date(975888000000L) + ".\nSee http://www.vendor.example/";
   static final boolean traceMode = false;
   static final boolean profileMode = false;
   static final boolean evaluationMode = false;
   /**
    * Same millisecond value that is formatted into the banner above; change both together.
    */
   static final long expiryMillis = 975888000000L;
   static final boolean nativeModeSupported = true;
   static final boolean threadingSupported = true;
   static final boolean dcomSupported = true;
   static final boolean debugMode = false;
   static final boolean betaMode = false;
}
