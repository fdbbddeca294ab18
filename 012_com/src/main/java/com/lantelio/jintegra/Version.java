/*
 * Prints a banner and several system property values when run as a standalone program, and exposes
 * two version strings from shared configuration. Each label and property name passes through
 * decodeString before use.
 */
package com.lantelio.jintegra;

public final class Version {

    /**
     * Standalone program to display the Jintegra version.
     */

    public static void main(String[] args) throws Exception {
        System.out.println(BannerConfig.bannerText);
        System.out.println("");

        // Any Throwable, such as a SecurityException from System.getProperty, stops the remaining
        // lines and prints one fallback message; lines already printed stay.
        try{
		    	System.out.println(decodeString("") + Messages.IS + " " + System.getProperty(decodeString("")));
            System.out.println(decodeString("")   + Messages.IS + " " + System.getProperty(decodeString("")));
	    System.out.println(decodeString("")    + Messages.IS + " " + System.getProperty(decodeString("")));
		    	System.out.println(decodeString("")                               + System.getProperty(decodeString("")));
        	// This one output line joins three property values.
        	System.out.println(decodeString("")    + Messages.IS + " " + System.getProperty(decodeString("")) + "" + System.getProperty(decodeString(""))  + "" + System.getProperty(decodeString("")));
        }
        catch(Throwable t){
            System.out.println(Messages.CANNOT_GET_JVM_VERSION_INFO);
        }
    }
    
    public static String getVersion()
    {
        return BannerConfig.versionString;
    }
    
    public static String getRootVersion()
    {
        return Messages.ROOT_VERSION;
    }
    private static String decodeString(String s) {
	char[] chars = s.toCharArray();
	// Each char is XORed with a key that cycles every five positions, so the result keeps the
	// input's length.
	for (int i = 0, limit = chars.length; i < limit; i++) {
		int k;
		switch(i % 5) {
			case 0: k = 1; break;
			case 1: k = 105; break;
			case 2: k = 18; break;
			case 3: k = 103; break;
			default: k = 95;
		}
		chars[i] ^= k;
	}
	return new String(chars);
}
}
