/*
 * Maps a message key to a stored description, but only for a LicenseCommand context, and also
 * reports a fixed description and version number. describe checks the context type first, then
 * picks one of the stored strings by the key's second character. The instance message fields are
 * computed when the object is constructed, by passing literals through the private decrypt
 * routine.
 */
package com.dorrotor.license;

class JintegraConstants implements MessageSource   {

    /**
     * Returns a description for the message with the given
     * <code>key</code>.
     *
     * @param key a short message identifier whose second character
     * selects the message. Not null.
     * @param context must be a LicenseCommand, otherwise a
     * RuntimeException is thrown.
     * @return a description of the message with the given key.
     */
    public String describe(String key, Object context) {
        // The type check runs before the key is read, so a wrong context fails even when the key
        // is valid.
        if( !(context instanceof LicenseCommand)) {
            throw new RuntimeException(messageA);
        }

        String message = DEFAULT_MESSAGE;
        // Only the second character matters, so keys "xA" and "yA" give the same message. A key
        // shorter than two characters makes charAt throw StringIndexOutOfBoundsException.
        switch (key.charAt(1))  {
            case 'A':
                message = messageB;
                break;
            case 'B':
                message = messageC;
                break;
            case 'C':
                message = messageD;
                break;
            case 'D':
                message = messageE;
                break;
            case 'E':
                message = valueF;
                break;
            case 'F':
                message = placeholderP;
                break;
            case 'G':
                message = placeholderR;
                break;
            // Any second character outside 'A' to 'G', including lowercase letters, falls back to
            // DEFAULT_MESSAGE.
            default:
                message = DEFAULT_MESSAGE;
        }
        return message;
    }

    /**
     * Returns a short description.
     */
    public String getDescription() {
        return valueG;
    }

    public int getVersion() {
        return version;
    }

    protected final static String placeholderH = "";

    protected final static int version = 1;

    protected final static String placeholderJ = "";

    protected final static String placeholderK = "";

    protected final static String placeholderL = "";

    protected final static String placeholderM = "";

    protected final static String placeholderN = "";

    protected final static String placeholderO = "";

    protected final static String placeholderP = "";

    protected final static String placeholderQ = "";

    protected final static String placeholderR = "";

    protected final static String placeholderS = "";

    protected final static String placeholderT = "";

    protected final static String placeholderU = "";

    protected final static String placeholderV = "";

    protected final static String placeholderW = "";

    protected final static String placeholderX = "";

    protected final static int revision = 1;

    /**
     * Each of these fields is computed once per instance at construction, by running its literal
     * through decrypt.
     */
    private final String messageA = decrypt("");

    private final String messageB = decrypt("");

    private final String messageC = decrypt("");

    private final String messageD = decrypt("");

    private final String messageE = decrypt("");

    private final String valueF = "";

    private final String valueG = "";

    public final static String DEFAULT_MESSAGE = "";

    protected final static String placeholderZ = "";

    protected final static String placeholderUpperA = "";

    protected final static String placeholderUpperB = "";

    /**
     * XORs each character with one of five key values chosen by index modulo 5, so positions 0, 5
     * and 10 share a key. Because XOR is its own inverse, applying it twice restores the input.
     */
    private static String decrypt(String value){
        char[] chars = value.toCharArray() ;
        int len = chars.length ;
        for (int i = 0; i < len; i++) {
            int keyChar = 0 ;
            switch(i%5){
                case 0:  keyChar = 0x72; break;
                case 1:  keyChar = 0x02; break;
                case 2:  keyChar = 0x44; break;
                case 3:  keyChar = 0x1b; break;
                default: keyChar = 0x5b; break;
            }
            // All key values fit in one byte, so only the low eight bits of each character can
            // change.
            chars[i] = (char)(chars[i] ^ keyChar) ;
        }
        return new String(chars) ;
    }
}
