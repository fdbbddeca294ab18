/*
 * Static support routines for locating and loading license data. A static initializer reads system
 * properties once to set a debug flag and the path and file separators. The search methods use
 * those separators to split path lists and build candidate file names. Each search walks a list of
 * directories, normalizes every entry with trimSuffix, and returns the first candidate that can be
 * opened for reading. loadLicense deserializes serializedData into Container once, so
 * serializedData must be set before its first call. resourceClass and containerClass cache class
 * lookups between calls.
 */
package com.dorrotor.license;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.net.URL;
import java.util.StringTokenizer;

class JintegraHelpers  {

    protected final static String placeholderA = "";

    protected final static String placeholderB = "";

    protected final static String placeholderC = "";

    /**
     * Set from a system property in the static initializer. It stays empty only if that lookup
     * throws.
     */
    protected static String pathSeparator = "";

    protected static String fileSeparator = "";

    protected static byte[] serializedData = null;

    /**
     * Cleared only after a successful deserialization and store, so a failed attempt leaves the
     * next loadLicense call to try again.
     */
    private static boolean needsLoad = true;

    private static boolean debugEnabled = false;

    private static final String placeholderI = "";

    /**
     * Filled lazily by the first method that needs the class, then reused.
     */
    static Class resourceClass;
    static Class containerClass;

    static {
        // Any Throwable, such as a SecurityException from restricted property access, is swallowed
        // so class initialization still completes.
        try{
            String debug = System.getProperty(decode(""));
            if (debug != null){
                // Debug output is enabled only when the property exists and equals the expected
                // value exactly.
                if(debug.equals(decode(""))) {
                    debugEnabled = true;
                }
            }
            pathSeparator = System.getProperty(decode(""));
            fileSeparator = System.getProperty(decode(""));
        } catch(Throwable th){
            //ignore - keep the defaults
        }
    }

    protected static void doCheck(boolean b)  {
        if (!b) {
            throw new RuntimeException(decode(""));
        }
    }

    protected static void doCheck(boolean b, String url)  {
        if (!b) {
            throw new RuntimeException(decode("") + url);
        }
    }

    /**
     * Returns null when the property is unset or empty, when the search finds nothing, or when any
     * exception occurs.
     */
    protected static String findLicenseHome()  {
        String jintegraLicense = null;
        try {
            jintegraLicense = System.getProperty(decode(""));
            if (jintegraLicense != null && !jintegraLicense.equals("")) {
                return findLicenseFile(jintegraLicense);
            } else {
                return null;
            }
        } catch(Exception e) {
            //ignore
            return null;
        }
    }

    protected static String getResourceUrl()  {
        // Unlike openResourceStream there is no catch here. A missing class raises
        // NoClassDefFoundError, and a missing resource gives a null URL, so toString throws
        // NullPointerException.
        Class cl = resourceClass != null?resourceClass:(resourceClass = classForName(decode("")));
        URL url = cl.getResource(decode(""));
        return url.toString();
    }

    protected static InputStream openResourceStream()  {
        try {
            Class cl = resourceClass != null?resourceClass:(resourceClass = classForName(decode("")));
            URL url = cl.getResource(decode(""));
            return url.openStream();
        } catch(Exception ex) {
            return null;
        }
    }

    /**
     * Tries each path entry in order, and a candidate counts as found when it can be opened.
     * Returns the full candidate path, or null when no entry matches or the list is empty.
     */
    protected static String findLicenseFile(String arg) {
        StringTokenizer tokenizer = new StringTokenizer(arg, pathSeparator);

        while (tokenizer.hasMoreTokens()) {
            String path = tokenizer.nextToken();
            path = trimSuffix(path);
            String testPath = path + fileSeparator + decode("");
            try {
                FileInputStream fis = new FileInputStream(testPath);
                fis.close();
                return new String(""+testPath);
            } catch(Exception ex) {
                //ignore - we'll keep trying
            }
        }
        return null;
    }

    /**
     * First checks the directory named by one system property and returns that directory if the
     * file is there. Otherwise it searches the path list from a second property, returning the
     * matching directory rather than the file path.
     */
    protected static String locateFile(String arg)  {
        String path = null;

        path = System.getProperty(decode(""));

        File tempFile = new File(path + fileSeparator + arg);
        if (tempFile.exists()) {
            return path;
        } else {
            path = System.getProperty(decode(""));
        }

        //ok - let's do it the hard way

        StringTokenizer tokenizer = new StringTokenizer(path, pathSeparator);

        while (tokenizer.hasMoreTokens()) {
            String theOne = tokenizer.nextToken();
            theOne = trimSuffix(theOne);
            String candidate = theOne + fileSeparator + arg;
            try {
                FileInputStream fis = new FileInputStream(candidate);
                fis.close();
                return theOne;
            } catch(Exception ex) {
                //ignore - we'll keep trying
            }
        }
        return null;
    }

    /**
     * Same search as locateFile, except that every successful return is the full path to the file
     * rather than its directory.
     */
    protected static String resolveFile(String arg)  {
        String path = null;

        path = System.getProperty(decode(""));
        path += fileSeparator + arg;

        File tempFile = new File(path);
        if (tempFile.exists()) {
            return path;
        } else {
            path = System.getProperty(decode(""));
        }

        //ok - let's do it the hard way

        StringTokenizer tokenizer = new StringTokenizer(path, pathSeparator);

        while (tokenizer.hasMoreTokens()) {
            String theOne = tokenizer.nextToken();
            theOne = trimSuffix(theOne);
            theOne = theOne + fileSeparator + arg;
            try {
                FileInputStream fis = new FileInputStream(theOne);
                fis.close();
                return theOne;
            } catch(Exception ex) {
                //ignore - we'll keep trying
            }
        }
        return null;
    }

    /**
     * A fresh instance is created on every call, so no state carries over between inputs.
     */
    protected static String decryptString(String value){
        com.dorrotor.license.Acme.Crypto.e crypto = new com.dorrotor.license.Acme.Crypto.f() ;
        crypto.d(value) ;
        return crypto.toString();
    }

    protected static void loadLicense(Object ref) {

        // The argument is only type-checked: any LicenseCommand passes and is otherwise unused.
        if( !(ref instanceof LicenseCommand)) {
            throw new LicenseException(decode(""));
        }

        try {
            if (needsLoad) {
                ByteArrayInputStream bais = new ByteArrayInputStream(serializedData);
                ObjectInputStream ois = new ObjectInputStream(bais);

                Object tmp = ois.readObject();
                // The deserialized object is stored in Container keyed by the fully qualified name
                // of the resolved class.
                Container.put((containerClass != null?containerClass:(containerClass = classForName(decode("")))).getName(), tmp);
                needsLoad = false;
                ois.close();
            }
        } catch(Throwable th) {
            // Only NoClassDefFoundError, which classForName raises for a missing class, becomes a
            // LicenseException. Every other failure is dropped, including the NullPointerException
            // from a null serializedData.
            if (th instanceof NoClassDefFoundError) {
                throw new LicenseException();
            }
        }
    }

    /**
     * Prints nothing unless debugEnabled was set during class initialization.
     */
    protected static void logError(Throwable th)  {
        if (debugEnabled) {
            System.err.println(decode(""));
            System.err.println(th.getMessage());
            th.printStackTrace();
            System.err.println(decode(""));
        }
    }

    /**
     * If the entry ends with a particular four-character suffix, the suffix is removed and the
     * string is cut at the last file separator found at index 2 or later. Example with '/' as
     * separator: "/a/b/c" plus the suffix becomes "/a/b/c", the loop finds '/' at index 4, and
     * "/a/b" is returned. If no separator is found, the suffix-stripped string is returned.
     */
    private static String trimSuffix(String str) {
        if (str.length() > 4) {
            String ext = str.substring(str.length()-4, str.length());
            if (ext.equals(decode(""))) {
                String len = str.substring(0, str.length() - (4));
                int ten = len.length();
                // The loop stops above index 1, so a separator at index 0 or 1 is never the cut
                // point. Comparing a one-character string means only a one-character fileSeparator
                // can match.
                for (int aty = len.length() - 1; aty > 1; aty--) {
                    String sep = "" + len.charAt(aty);
                    if (sep.equals(fileSeparator)){
                        ten = aty;
                        break;
                    }
                }
                len = len.substring(0, ten);
                return len;
            }
        }
        return str;
    }

    /**
     * Converts the checked ClassNotFoundException into an unchecked NoClassDefFoundError carrying
     * the same message, which is the error loadLicense recognizes.
     */
    static Class classForName(String clazz){
         try {
             return Class.forName(clazz);
         } catch (ClassNotFoundException ex) {
              throw new NoClassDefFoundError(ex.getMessage()) ;
         }
    }

    /**
     * Uses the same five-value cycling XOR as JintegraConstants.decrypt but with a different key
     * set. Like that method, it is its own inverse.
     */
    private static String decode(String value){
        char[] chars = value.toCharArray() ;
        int len = chars.length ;
        for (int i = 0; i < len; i++) {
            int keyChar = 0 ;
            switch(i%5){
                case 0:  keyChar = 0x3b; break;
                case 1:  keyChar = 0x30; break;
                case 2:  keyChar = 0x0c; break;
                case 3:  keyChar = 0x2e; break;
                default: keyChar = 0x12; break;
            }
            chars[i] = (char)(chars[i] ^ keyChar) ;
        }
        return new String(chars) ;
    }
}
