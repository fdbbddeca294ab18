/*
 * Locates the license resource and hands it to JintegraLicParser, and builds a ReflectiveLicense
 * from the LicenseRecord held in Container. loadProvider instantiates the record's provider class
 * by name, serializes it, passes the bytes to a hash check and binds the provider only if every
 * step succeeds.
 */
package com.dorrotor.license;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.ObjectOutputStream;

/**
 * Manages the Jintegra product license file.
 */
class JintegraLicenseManager implements LicenseManager {
    protected JintegraLicenseManager() {
    }

    /**
     * Loads the license.
     */
    public void loadLicenseFile() {
        // The stream is opened before the URL is tested; a null URL throws LicenseException before
        // the parser runs.
        String url = JintegraHelpers.getResourceUrl();
        InputStream machineStr = JintegraHelpers.openResourceStream();
        if (null == url)
            throw new LicenseException(decrypt(""));
        new JintegraLicParser().load(url, machineStr);
    }

    /**
     * Instantiates the license provider, checks its serialized form and
     * binds it to the record's target.
     */
    public ReflectiveLicense loadProvider() {
        ReflectiveLicense license = new ReflectiveLicense();
        // The Container entry must be a LicenseRecord, or the cast throws ClassCastException
        // outside the try.
        LicenseRecord rec = (LicenseRecord) Container.getValue(decrypt(""));

        Object provider = null;
        try {
            // The provider class needs an accessible no-argument constructor and must be
            // Serializable; otherwise writeObject throws.
            provider = Class.forName(rec.provider).newInstance();
            ByteArrayOutputStream streamer = new ByteArrayOutputStream();
            new ObjectOutputStream(streamer).writeObject(provider);
            JintegraHelpers.checkHash(com.dorrotor.license.Acme.Crypto.a.c(streamer.toByteArray()));
        } catch (Throwable t) {
            JintegraHelpers.logError(t);
            throw new LicenseException(decrypt(""));
        }
        license.bind(provider, rec.value);
        return license;
    }

    /**
     * XORs each character with a repeating five-character mask.
     */
    private static String decrypt(String s) {
        // The mask differs from the one in JintegraLicenseChecker, so strings from one class do
        // not decode with the other's decrypt.
        final char[] key ={'!', '\002', 's', 's', '\030'};
        char[] stringBytes = s.toCharArray();
        final int keyLength = key.length;
        final int arrayLength = stringBytes.length;
        for (int i = 0; i < arrayLength; i++)
            stringBytes[i] = (char) (stringBytes[i] ^ key[i % keyLength]);
        return new String(stringBytes);
    }
}
