/*
 * Returns one License per key derived from a class name. getLicense wraps findLicense and turns
 * every failure into a LicenseException. findLicense, holding the lock on the shared cache,
 * returns a cached license if present; otherwise, for either of two accepted keys, it has
 * LicenseManagerFactory create a loader, loads it, caches and returns the created license, and
 * returns null for any other key.
 */
package com.dorrotor.license;

import com.lantelio.spi.License;

import java.util.Hashtable;

public class LicenseFactory {

    /**
     * Key-to-license cache; findLicense reads and writes it only while synchronized on it, so
     * concurrent callers load a given key at most once.
     */
    protected static Hashtable cache = new Hashtable();

    protected final static String SUFFIX = "";
    protected final static String PREFIX = "";

    public static License getLicense(Class cls) {
        try {
            return findLicense(cls);
        } 
        catch (Throwable t) {
            com.dorrotor.license.JintegraHelpers.logException(t);
            // A LicenseException keeps its message; any other throwable is replaced by one with a
            // fixed message.
            if (t instanceof LicenseException)
                throw new LicenseException(t.getMessage());
            throw new LicenseException(decodeString(""));
        }
    }

    private static License findLicense(Class cls) {
        synchronized (cache) {
            String name = cls.getName();
            int end = name.lastIndexOf("");
            String key = name.substring(0, end);
            // The cast means every cached value must be a ReflectiveLicense.
            ReflectiveLicense result = (ReflectiveLicense) cache.get(key);
            if (null == result) {
                try {
                    if (
                        (key.equals(decodeString(""))) ||
                        (key.equals(decodeString(""))))
                    {
                        LicenseLoader loader = LicenseManagerFactory.create(decodeString(""));
                        // load must complete before createLicense is called on the same loader.
                        loader.load();
                        result = loader.createLicense();
                        cache.put(key, result);
                        return result;
                    }
                    // Null results are not cached, so a key that matches neither value is
                    // rechecked on every call.
                    return null;
                } 
                catch (Throwable t) {
                    com.dorrotor.license.JintegraHelpers.logException(t);
                    if (t instanceof LicenseException)
                        throw new LicenseException(t.getMessage());
                    throw new LicenseException(decodeString(""));
                }
            }
            return result;
        }
    }

    /**
     * XORs each character with a key chosen by its position modulo 5; the same call reverses it.
     */
    private static String decodeString (String obj) {
	char x[] = obj.toCharArray();
	int len = x.length;
	for (int i=0; i<len; i++) {
		int r = 0;
		switch (i%5) { 
			case 0:         r = 51;
						    break;

			case 1:         r = 2^52;
						    break;

			case 2:         r = 4^3;
						    break;

			case 3:         r = 121;
						    break;

			default:	    r = 8^125;
						    break;
		}
		x[i] = (char)(x[i] ^ r);
	}
	
	return new String(x);
    }
}
