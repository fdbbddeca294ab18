package com.lantelio.jintegra;

import com.lantelio.spi.License;

import java.lang.reflect.Field;
import java.util.Date;
import java.util.StringTokenizer;

/**
 * License check based on the JintegraLicense class.
 */
public class LicenseImpl implements License {

    /**
     * Whether the license check is still to be done; it is done on first use only.
     */
    private static boolean checkPending = true;

    /**
     * Runs the real check only on the first call; every later call returns true. shouldThrow
     * chooses between throwing a RuntimeException and appending to errorMessage and returning
     * false.
     */
    public boolean check(boolean shouldThrow, StringBuffer errorMessage, StringBuffer errorDetail) {

        String str = "";

        // Check only once only!

        if (!checkPending) return true;

        // Class.forName fails if the JintegraLicense has not been provided

        Class key = null;

        // key stays null only if the class cannot be loaded. A failure in newInstance or toString
        // leaves key set.
        try {

            key = Class.forName("JintegraLicense");

            Object instance = key.newInstance();

            instance.toString();

        } catch (Throwable t) {

            // Ignore

        }

        // Without a JintegraLicense a license is required after a fixed date

        if (key == null) {

            System.err.println(BuildInfo.licenseNotice);

            // Before this timestamp, a missing JintegraLicense still passes the check once.
            if (System.currentTimeMillis() > 891612800000L) {

                if (shouldThrow) {

                    throw new RuntimeException(Messages.NO_LICENSE);

                } else {

                    errorMessage.append(Messages.NO_LICENSE);

                    return false;

                }

            }

            // Perform this one check only

            if (checkPending) {

                checkPending = false;

                return true;

            }

        }

        // Cleared before verifying, so a failed check is not repeated on a later call.
        checkPending = false;

        boolean expired = false;

        try {

            Field licenseField = key.getField("license");

            String licenseText = licenseField.get(null).toString();

            Field verifierField = key.getField("verifier");

            byte[] verifier = (byte[]) verifierField.get(null);

            // This code checks for digesting tampering

            String text = "Yes its" + licenseText + " trivial to hack.";

            String str1 = text;

            String str2 = null;

            // Text of 128 characters or more goes to the digest in two pieces, split at index 127.
            if (text.length() >= 128) {

                str1 = text.substring(0, 127);

                str2 = text.substring(127);

            }

            Md4Digest digest = new Md4Digest();

            digest.init();

            digest.update(str1, str1.length());

            if (str2 != null) {

                digest.update(str2, str2.length());

            }

            byte[] digestBytes = digest.digest();

            // Only the first 16 bytes are compared. A shorter verifier throws here and is reported
            // as a bad license.
            for (int i = 0; i < 16; i++) {

                // Tamper check

                if (digestBytes[i] != verifier[i]) {

                    // Tampered with data or digest mismatch

                    if (shouldThrow) {

                        throw new RuntimeException(Messages.translate(Messages.BAD_LICENSE, key.toString()));

                    } else {

                        errorMessage.append(Messages.translate(Messages.BAD_LICENSE, key.toString()));

                        return false;

                    }

                }

            }

            str = key.newInstance().toString();

            errorDetail.append(str);

            // Check the expiry time

            StringTokenizer tokenizer = new StringTokenizer(licenseText, "+");

            // Skip the first three fields

            tokenizer.nextToken();

            // The license text needs at least six '+'-separated fields, and the fourth is the
            // expiry. With fewer fields nextToken throws, and the license is reported as bad.
            tokenizer.nextToken();

            tokenizer.nextToken();

            String expiryText = tokenizer.nextToken();

            // Two more fields must be present

            tokenizer.nextToken();

            tokenizer.nextToken();

            // The expiry is in milliseconds, the same unit as Date.getTime. A non-numeric value
            // reports a bad license.
            long expiryTime = new Long(expiryText).longValue();

            // 0 means no expiry

            if (expiryTime != 0) {

                long now = new Date().getTime();

                if (expiryTime < now) {

                    // Expired

                    expired = true;

                    if (shouldThrow) {

                        throw new RuntimeException(Messages.translate(Messages.EXPIRED_LICENSE, str));

                    } else {

                        errorMessage.append(Messages.translate(Messages.EXPIRED_LICENSE, str));

                        return false;

                    }

                }

            }

            return true;

        } catch (Exception loadFailed) {

            // See if it has expired

            if (expired) {

                if (shouldThrow) {

                    throw new RuntimeException(Messages.translate(Messages.EXPIRED_LICENSE, str));

                } else {

                    errorMessage.append(Messages.translate(Messages.EXPIRED_LICENSE, str));

                    return false;

                }

            }

            // Tampered or unreadable license

            if (shouldThrow) {

                throw new RuntimeException(Messages.translate(Messages.BAD_LICENSE, key.toString()));

            } else {

                errorMessage.append(Messages.translate(Messages.BAD_LICENSE, key.toString()));

                return false;

            }

        }

    }

}
