/*
 * validate serializes the given object, passes a string derived from those bytes to
 * JintegraHelpers.digest, and loads serialized data into this instance. If a lookup then returns a
 * non-empty value, it runs a JintegraLastCheck.IntChk for this object with that value as its
 * licenseId. Any Exception along the way is logged rather than thrown, so callers get no failure
 * signal.
 */
package com.dorrotor.license;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;

public class SecureLicense implements LicenseCallback {
    protected SecureLicense() {
    }

    protected void validate(Object x) {
        try {
            ByteArrayOutputStream ba = new ByteArrayOutputStream();
            // x must be serializable, or writeObject throws and validate ends in the catch before
            // any check runs.
            ObjectOutputStream os = new ObjectOutputStream(ba);
            os.writeObject(x);
            String k = com.dorrotor.license.Acme.Crypto.a.c(ba.toByteArray());
            JintegraHelpers.digest(k);
            SecureLicense t = null;

            SecureVector pv = (SecureVector)Container.getValue(decode(""));

            JintegraHelpers.loadSerializedData(this);
            String dateTime = JintegraHelpers.lookup(decode(""));
            if (dateTime != null && !dateTime.equals("")) {
                // run the check on a daemon thread, or inline if no thread can be started
                JintegraLastCheck.IntChk chk = new JintegraLastCheck.IntChk(this);
                // The looked-up value must be set before the check starts, because the thread may
                // begin running at once.
                chk.licenseId = dateTime;
                try {
                    Thread thread = new Thread(chk);
                    // Marking the thread as a daemon keeps it from holding the JVM open at exit.
                    thread.setDaemon(true);
                    thread.start();
                } catch (Throwable y) {
                    // Run this way, the check blocks validate until it finishes.
                    chk.run();
                }
            }
        }
        catch (Exception e) {
            JintegraHelpers.logError(e);
        }
    }

    /**
     * Applies the same positional XOR; for example, index 3 uses key 75 and index 5 wraps back to
     * key 32.
     */
    private static String decode(String value) {
        char[] buffer = value.toCharArray();
        for (int i = 0, j = buffer.length; i < j; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 32;
                    break;
                case 1:
                    key = 73;
                    break;
                case 2:
                    key = 48;
                    break;
                case 3:
                    key = 75;
                    break;
                default:
                    key = 62;
                    break;
            }
            buffer[i] ^= key;
        }

        return new String(buffer);
    }
}
