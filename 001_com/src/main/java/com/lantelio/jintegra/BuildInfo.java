/*
 * Holds build switches that are all false, a fixed build timestamp, and version and banner strings
 * that are built once when the class loads; printBanner writes the banner to standard error while
 * bannerShown is true.
 */
package com.lantelio.jintegra;

class BuildInfo {
  final static boolean traceEnabled = false;
  final static boolean debugEnabled = false;
  final static boolean dumpEnabled = false;
  final static boolean checksEnabled = false;
  final static boolean timingEnabled = false;
  final static boolean testMode = false;
  final static boolean leakDetection = false;	
  final static boolean reportErrors = false;
	
    
  final static long buildTimestamp = 891612800000L;
  static boolean bannerShown = true;
  final static String versionString = ErrorMessages.CONFIG_VERSION + 
    (decode("") + ErrorMessages.REDUCED_LOGGING + ")");
  final static String bannerText = ErrorMessages.translate(
    ErrorMessages.CONFIG_BANNER, versionString);

  /**
   * Clears bannerShown after the first print, so later calls do nothing.
   */
  protected static void printBanner() {
  	if (bannerShown) {
      System.err.println( bannerText );
     
  		bannerShown = false;
    }
  }
  
  // XOR-decodes an obfuscated string literal
  private static String decode(String s) {
    // Each character is XORed with one of five fixed values picked by its index mod 5, so indexes
    // 0 and 5 share a value; the output has the input's length.
    char[] a = s.toCharArray();
    for(int i=0, len=a.length; i<len; i++) {
      char c;
      switch (i%5) {
        case 0: c = (char) 0x73; break;
        case 1: c = (char) 0x2F; break;
        case 2: c = (char) 0x17; break;
        case 3: c = (char) 0x45; break;
        default: c = (char) 0x64;
      }
      a[i] = (char) (a[i] ^ c);
    }
 
    return new String(a);
  }
}
