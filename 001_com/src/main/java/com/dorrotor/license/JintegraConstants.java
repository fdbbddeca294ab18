/*
 * Supplies license-related text and a version number under the LicenseConstants contract. Most
 * strings come from decodeString, which XORs each character with a key chosen by its position.
 * formatMessage first checks that the caller passed a LicenseCallback, then picks a string by the
 * second character of its argument. getVersion returns the same value as the versionNumber
 * constant.
 */
package com.dorrotor.license;

class JintegraConstants implements LicenseConstants {
    /**
     * These instance fields are computed through decodeString each time an object is built, unlike
     * the static constants below, which are plain literals.
     */
    private final String licenseKey = decodeString("");
    private final String productName = decodeString("");
    private final String vendorName = decodeString("");
    private final String editionName = decodeString("");
    private final String supportUrl = decodeString("");
    private final String messageText = "";
    private final String detailText = "";
    protected static final String defaultTitle = "";
    /**
     * getVersion returns this same value as a separate literal, so changing one without the other
     * makes them disagree.
     */
    protected static final int versionNumber = 2;
    protected static final String errorPrefix = "";
    protected static final String errorSuffix = "";
    protected static final String expiredMessage = "";
    protected static final String invalidMessage = "";
    protected static final String trialMessage = "";
    protected static final String noKeyMessage = "";
    protected static final String evalMessage = "";
    protected static final String upgradeMessage = "";
    protected static final String contactMessage = "";
    protected static final String helpMessage = "";
    protected static final String copyrightText = "";
    protected static final String tooManyMessage = "";
    protected static final String hostMessage = "";
    protected static final String timeMessage = "";
    protected static final String fileMessage = "";
    protected static final int licenseType = 1;
    public static final String DEFAULT_MESSAGE = "";

    protected static final String requestMethod = "";
  protected static final String contentType = "";
  protected static final String userAgent = "";

    public String formatMessage(String arg, Object callback) {
        // Any argument that is not a LicenseCallback, null included, fails here before arg is
        // read.
        if (!(callback instanceof LicenseCallback)) {
            throw new RuntimeException(decodeString(""));
        }
        // arg must be non-null and at least two characters long, or charAt throws; characters
        // outside A to G fall through to the final return.
        switch (arg.charAt(1)) {
            case 'A':
                return decodeString("");
            case 'B':
                return decodeString("");
            case 'C':
                return decodeString("");
            case 'D':
                return decodeString("");
            case 'E':
                return decodeString("");
            case 'F':
                return "";
            case 'G':
                return "";
        }
        return "";
    }

    public String getDescription() {
        return decodeString("");
    }

    public int getVersion() {
        return 2;
    }

    /** Runtime string decoding routine */
    private static String decodeString(String input) {
        // The key cycles with period five: index i uses the case for i % 5, so index 7 takes the
        // key of case 2. XOR is its own inverse, so passing the result through again returns the
        // input, and the length never changes.
        char[] buf = input.toCharArray();
        for (int i=0, n=buf.length; i<n; ++i) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 97;
                    break;
                case 1:
                    key = 108;
                    break;
                case 2:
                    key = 35;
                    break;
                case 3:
                    key = 120;
                    break;
                default:
                    key = 36;
                    break;
            }
            buf[i] = (char) (buf[i] ^ key);
        }
        return new String(buf);
    }
}
