/*
 * Maps a name to a LicenseManager. create compares the name against a decoded constant and returns
 * a new JintegraLicenseManager on a match, or null for any other name.
 */
package com.dorrotor.license;

public class LicenseFactory2 {

    private LicenseFactory2() {

    }

    public static LicenseManager create(String name) {
        try {
            // A null name throws NullPointerException here, and the catch turns it into a
            // LicenseException carrying that message.
            if (name.equals(decode(""))) {
                return new JintegraLicenseManager();
            }
            return null;
        }
        catch (Exception e) {
            throw new LicenseException(e.getMessage());
        }
    }

    /**
     * Uses the same positional five-key XOR as the other decode helpers, with its own keys; index
     * 4 falls to the default key, 109.
     */
    private static String decode(String value) {
        char[] buffer = value.toCharArray();
        for (int i = 0, j = buffer.length; i < j; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 38;
                    break;
                case 1:
                    key = 28;
                    break;
                case 2:
                    key = 109;
                    break;
                case 3:
                    key = 57;
                    break;
                default:
                    key = 109;
                    break;
            }
            buffer[i] ^= key;
        }

        return new String(buffer);
    }

}
