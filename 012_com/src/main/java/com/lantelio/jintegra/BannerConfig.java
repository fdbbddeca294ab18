/*
 * Builds the banner text once, during class initialization, by joining ErrorMessages pieces into
 * versionString and passing that to ErrorMessages.translate. printBanner writes the text to
 * standard error on its first call and then clears bannerPending, so later calls print nothing.
 * The boolean flags are compile-time constants, all false.
 */
package com.lantelio.jintegra;

/**
 * Holds build configuration flags and prints the version banner to stderr once.
 */
class BannerConfig
{    
    final static boolean flagDebug = false;
    final static boolean flagTrace = false;
    final static boolean flagLogCalls = false;
    final static boolean flagProfile = false;
    final static boolean flagAssert = false;
    final static boolean flagVerbose = false;
    final static boolean flagStrict = false;
    final static boolean flagCheckedMode = false;
    
	static boolean bannerPending = true;
    
    final static long buildTimestamp = 891612800000L;  
    
    /**
     * Computed during static initialization, so bannerText is fixed before printBanner can first
     * run.
     */
    final static String versionString = ErrorMessages.CONFIG_VERSION + ( decrypt("") + ErrorMessages.REDUCED_LOGGING + ")" );
    final static String bannerText = ErrorMessages.translate(ErrorMessages.CONFIG_BANNER, versionString);
    
    protected static void printBanner()
    {
		if (BannerConfig.bannerPending)
		{
            System.err.println( bannerText );
			BannerConfig.bannerPending = false;
		}
    }

/**
 * XORs each character with one of five keys chosen by its index modulo five, so the result always
 * has the same length as the input.
 */
private static String decrypt(String text) {
char[] chars = text.toCharArray();
for(int i=0, length=chars.length; i<length; i++) {
    switch(i % 5) {
      case 0: chars[i] ^= 119; break;
      case 1: chars[i] ^= 73; break;
      case 2: chars[i] ^= 15; break;
      case 3: chars[i] ^= 18; break;
      default: chars[i] ^= 28; break;
    }}
return(new String(chars));
}
}
