/*
 * Locates license files, holds shared license state and enforces checks for the package. A static
 * initializer reads the debug switch and both separators through getSetting. The search methods
 * split setting-supplied path lists on pathSeparator, normalize each entry with stripSuffix and
 * probe candidates by opening them. The static registry, serializedData and loaded fields are
 * shared by every caller. checkHash compares a hash against a registry value, and
 * loadSerializedData moves serializedData into Container only once. Failed checks surface as
 * RuntimeException or LicenseException.
 */
package com.dorrotor.license;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Hashtable;
import java.util.StringTokenizer;

import com.lantelio.spi.Manager;
import com.lantelio.spi.PropertySource;

class JintegraHelpers {
    protected final static String registerKeyName = "";
    protected final static String registryKeyName = "";
    protected final static String resourceName = "";
    protected static String pathSeparator = "";
    protected static String fileSeparator = "";
    /**
     * Read only by loadSerializedData while loaded is true; once a load succeeds, later changes
     * here are ignored.
     */
    protected static byte[] serializedData = null;
    /**
     * Cleared only after the deserialized object has been stored, so a failed load leaves it set
     * and the next call tries again.
     */
    private static boolean loaded = true;
    private static boolean debugEnabled = false;
    private final static String propertyKey = "";
    /**
     * Hashtable rejects null values, so register(null) throws NullPointerException.
     */
    private static Hashtable registry = new Hashtable();

    static {
        // Any failure here, including a missing property source, is swallowed, leaving
        // debugEnabled false and any field not yet assigned at its declared value.
        try {
            String debugKey = getSetting(decodeString(""));
            if ((null != debugKey) && debugKey.equals(decodeString(""))) {
                debugEnabled = true;
            }
            pathSeparator = getSetting(decodeString(""));
            fileSeparator = getSetting(decodeString(""));
        }
        catch (Throwable t) {
        }
    }

    protected static void register(String manager) {
        // The key is fixed, so each call replaces the previous value rather than adding an entry.
        registry.put(decodeString(""), manager);
    }

    /**
     * Returns null when nothing is stored under id.
     */
    protected static String lookup(String id) {
        return (String)registry.get(id);
    }

    protected static void doCheck(boolean check) {
        if (!check) {
            throw new RuntimeException(decodeString(""));
        }
    }

    protected static void doCheck(boolean check, String key) {
        if (!check) {
            throw new RuntimeException(decodeString("") + key);
        }
    }

    protected static String findLicensePath() {
        try {
            String path = getSetting(decodeString(""));
            // An unset or empty setting means no search is made.
            if (null == path || path.equals(""))
                return null;
            return findLicenseFile(path);
        }
        catch (Exception ex) {}
        return null;
    }

    static Class helperClass;

    protected static String getResourceUrl() {
        return (helperClass == null ? (helperClass = JintegraHelpers.class) : helperClass).
            getResource(decodeString(
            "")).toString();
    }

    /**
     * Returns null instead of throwing when the resource cannot be found or opened.
     */
    protected static InputStream openResourceStream() {
        try {
            return (helperClass == null ?
                    (helperClass = JintegraHelpers.class
                                             ) : helperClass).
                getResource(decodeString(
                "")).openStream();
        }
        catch (Exception ex) {}
        return null;
    }

    protected static String findLicenseFile(String path) {
        StringTokenizer st = new StringTokenizer(path, pathSeparator);
        // when the flag is set, the first token is taken without checking for more tokens
        boolean skipCheck = com.dorrotor.license.LicenseException.controlFlag;
        while (skipCheck || st.hasMoreTokens()) {
            skipCheck = false;
            String dir = st.nextToken();
            dir = stripSuffix(dir);
            String filename = dir + fileSeparator + decodeString("");
            try {
                // The stream is opened only to prove the file is readable and is closed at once;
                // the first readable candidate in path order wins.
                FileInputStream f = new FileInputStream(filename);
                f.close();
                return new String("") + filename;
            }
            catch (Exception ex) {}
        }
        return null;
    }

    /**
     * Returns the directory holding filename, not the full path. It first tests the directory
     * named by one setting directly, then scans the entries of a second setting. With controlFlag
     * set, the direct test is skipped and the first setting's value is tokenized instead.
     */
    protected static String findFileInPath(String filename) {
        boolean flag = com.dorrotor.license.LicenseException.controlFlag;
        String path = getSetting(decodeString(""));
        File file = new File(path + fileSeparator + filename);
        if (!flag) {
            if (file.exists()) {
                return path;
            }
            path = getSetting(decodeString(""));
        }
        StringTokenizer st = new StringTokenizer(path, pathSeparator);
        boolean skipCheck = flag;
        while (skipCheck || st.hasMoreTokens()) {
            skipCheck = false;
            String dir = st.nextToken();
            dir = stripSuffix(dir);
            try {
                FileInputStream f = new FileInputStream(
                    dir + fileSeparator + filename);
                f.close();
                return dir;
            }
            catch (Exception ex) {}
        }
        return null;
    }

    /**
     * Like findFileInPath but returns the full file path; with the flag clear, an existing file
     * under the first setting's directory is returned at once.
     */
    protected static String resolveFilePath(String filename) {
        boolean flag = com.dorrotor.license.LicenseException.controlFlag;
        String path = getSetting(decodeString("")) + fileSeparator +
            filename
            ;
        File file = new File(path);
        if (!flag) {
            if (file.exists()) {
                return path;
            }
            getSetting(decodeString(""));
        }
        StringTokenizer st = new StringTokenizer(path, pathSeparator);
        boolean skipCheck = flag;
        while (skipCheck || st.hasMoreTokens()) {
            skipCheck = false;
            String dir = st.nextToken();
            dir = stripSuffix(dir);
            String filePath = dir + fileSeparator + filename;
            try {
                FileInputStream f = new FileInputStream(filePath);
                f.close();
                return filePath;
            }
            catch (Exception ex) {}
        }
        return null;
    }

    protected static String hashString(String input) {
        com.dorrotor.license.Acme.Crypto.g h = new
            com.dorrotor.license.Acme.Crypto.h();
        h.d(input);
        return h.toString();
    }

    private static Object verifier;

    protected static String digest(String input) {
        return hashString(input);
    }

    protected static void checkHash(String data) {
        // A missing registry entry makes equals false, so doCheck throws just as it does for a
        // mismatch.
        doCheck(hashString(data).equals(lookup(decodeString(""))));
    }

    protected static void registerVerifier(Object check) {
        verifier = check;
    }

    static Class containerClass;

    protected static void loadSerializedData(Object callback) {
        // Callers that are not a LicenseCallback are rejected before the shared data is touched.
        if (!(callback instanceof LicenseCallback)) {
            throw new LicenseException(decodeString(""
                ));
        }
        try {
            if (loaded) {
                byte[] b = serializedData;
                ByteArrayInputStream bais = new ByteArrayInputStream(b);
                ObjectInputStream ois = new ObjectInputStream(bais);
                // The result is stored in Container under Container's class name, which is the key
                // other code must use to fetch it.
                Object container = ois.readObject();
                Container.put( (containerClass == null ?
                    (containerClass = Container.class
                        )
                    : containerClass).getName() , container);
                loaded = false;
                ois.close();
            }
        }
        catch (Throwable t) {
            // Only NoClassDefFoundError becomes a LicenseException. Other failures, such as a null
            // serializedData making ByteArrayInputStream throw, are swallowed and leave loaded
            // set.
            if (t instanceof NoClassDefFoundError) {
                throw new LicenseException();
            }
        }
    }

    protected static void logError(Throwable t) {
        // Nothing is printed unless the debug setting matched in the static initializer.
        if (debugEnabled) {
            System.err.println(decodeString(""));
            System.err.println(t.getMessage());
            t.printStackTrace();
            System.err.println(decodeString(""));
        }
    }

    /**
     * A fixed four-character suffix is removed only when controlFlag is clear and the input is
     * longer than four characters. The remainder is then cut at the last fileSeparator found at
     * index 2 or later. For an input of the form base, separator, name, suffix, the result is
     * base. Any other input comes back unchanged.
     */
    private static String stripSuffix(String input) {
        String result = input;
        if (!com.dorrotor.license.LicenseException.controlFlag) {
            if (result.length() > 4) {
                result = input.substring(input.length() - 4, input.length());
                if (com.dorrotor.license.LicenseException.controlFlag) {
                    return result;
                }

                if (result.equals(decodeString(""))) {
                    // drop the suffix, then cut back to the last separator
                    String dir = input.substring(0, input.length() - 4);
                    // Each character is compared as a one-character string, so a fileSeparator of
                    // any other length never matches and dir is returned without the suffix.
                    for (int i = dir.length() - 1; i > 1; --i) {
                        String ch = "" + dir.charAt(i);
                        if (ch.equals(fileSeparator))
                            return dir.substring(0, i);
                    }
                    return dir;
                }
            }
            result = input;
        }
        return result;
    }

    /** A setting read through the bridge's property source; a blank key is not set (null). */
    static String getSetting(String key) {
        // Manager.get is asked for the PropertySource registered for this class; the cast requires
        // the returned object to implement it.
        return ((PropertySource) Manager.get(JintegraHelpers.class, PropertySource.class)).getStringProperty(key);
    }

    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        }
        catch (ClassNotFoundException cnfe) {
            // The error is rethrown unchecked with the same message, so callers need not declare
            // ClassNotFoundException.
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
    }

    /** Runtime string decoding routine */
    private static String decodeString(String string) {
        // This uses the same position-cycled XOR as the constants class but with its own five
        // keys, so the two methods give different results for the same input.
        char[] array = string.toCharArray();
        for (int i = 0, length = array.length; i < length; ++i) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 89;
                    break;
                case 1:
                    key = 38;
                    break;
                case 2:
                    key = 85;
                    break;
                case 3:
                    key = 114;
                    break;
                default:
                    key = 9;
                    break;
            }
            array[i] = (char) (array[i] ^ key);
        }
        return new String(array);
    }
}
