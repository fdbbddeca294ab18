package com.dorrotor.license;

import com.dorrotor.license.Acme.Crypto.DigestApi;
import com.dorrotor.license.Acme.Crypto.DigestImpl;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Hashtable;
import java.util.StringTokenizer;

class JintegraHelpers {
    protected static final String emptyPrefix;
    static {
        emptyPrefix = "";
    }

    protected static final String emptySuffix;
    static {
        emptySuffix = "";
    }

    protected static final String emptyDefault;
    static {
        emptyDefault = "";
    }

    private static final String emptyFallback = "";

    protected static void registerValue(String v) {
        values.put(xorDecode(""), v);
        Container.put(xorDecode(""), v);
    }

    protected static String lookupValue(String k) {
        return (String) values.get(k);
    }

    protected static void doCheck(boolean flag) {
        if (!flag) {
            throw new RuntimeException(xorDecode(""));
        }
    }

    /**
     * Joins the first two tokens of the leading part of a version string
     * and parses them as an int; returns 0 if that fails.
     */
    protected static int parseLeadingInt(String version) {
        boolean checkFlag = LicenseException.controlFlag;
        int result = 0;
        String jdkVersion = version;
        int index = jdkVersion.indexOf(" ");
        if (!checkFlag) {
            if (index > 0) {
                jdkVersion = jdkVersion.substring(0, jdkVersion.indexOf(" "));
            }
            index = jdkVersion.indexOf(xorDecode(""));
        }

        if (index > 0) {
            jdkVersion = jdkVersion.substring(0, jdkVersion.indexOf(
                    xorDecode("")));
        }

        String major = "";
        StringTokenizer st = new StringTokenizer(jdkVersion, "");
        int i = 0;
        boolean go = !checkFlag;
        while (true) {
            boolean append;
            if (go) {
                if (st.hasMoreTokens()) {
                    go = false;
                    continue;
                }
                append = false;
            } else {
                append = i <= 1;
            }
            if (!append) {
                try {
                    result = new Integer(major).intValue();
                } catch (NumberFormatException e) {
                    return result;
                }
                if (!checkFlag) {
                    return result;
                }
            }

            major += st.nextToken();
            i++;
            go = true;
        }
    }

    protected static void doCheck(boolean flag, String payload) {
        if (!flag) {
            throw new RuntimeException(
                    xorDecode("") + payload);
        }
    }

    protected static String findLicensePath() {
        String licensePath = "";
        try {
            String val = System.getProperty(xorDecode(
                    ""));
            if (null != val && !val.equals("")) {
                licensePath = findExistingFile(val);
                if (null != licensePath) {
                    return licensePath;
                }
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    protected static String getResourceUrl() {
        if (resourceClass == null) {
            resourceClass = loadClass(xorDecode(
                    "")); //$NON-NLS-1$
        }
        return resourceClass.getResource(
                xorDecode("")).toString();
    }

    protected static InputStream openResourceStream() {
        InputStream buffInp;
        try {
            if (resourceClass == null) {
                resourceClass = loadClass(xorDecode(
                        "")); //$NON-NLS-1$
            }
            buffInp = resourceClass.getResource(xorDecode(
                    "")).openStream();
        } catch (Exception e) {
            return null;
        }
        return buffInp;
    }

    protected static String findExistingFile(String pathExpr) {
        StringTokenizer st = new StringTokenizer(pathExpr, pathDelimiters);
        String dir = ""; //$NON-NLS-1$
        boolean go = !LicenseException.controlFlag;
        while (true) {
            if (go) {
                if (!st.hasMoreTokens()) {
                    break;
                }
                go = false;
                continue;
            }
            dir = stripSuffix(st.nextToken());
            String path = dir
                    + fileSeparator
                    + xorDecode(""); //$NON-NLS-1$
            try {
                FileInputStream istream = new FileInputStream(path);
                istream.close();
                return new String("" //$NON-NLS-1$
                        + path);
            } catch (Exception e) {
                /* intentionally empty */
            }
            go = true;
        }
        return null;
    }

    protected static String findDirectory(String relPath) {
        boolean checkFlag = LicenseException.controlFlag;
        String jwd = System.getProperty(xorDecode(""));
        File file = new File(jwd
                + fileSeparator
                + relPath);
        if (!checkFlag) {
            if (file.exists()) {
                return jwd;
            }
            jwd = System.getProperty(xorDecode(""));
        }

        StringTokenizer st = new StringTokenizer(jwd, pathDelimiters);
        String path = ""; //$NON-NLS-1$
        boolean go = !checkFlag;
        while (true) {
            if (go) {
                if (!st.hasMoreTokens()) {
                    break;
                }
                go = false;
                continue;
            }
            String newDir = stripSuffix(st.nextToken());
            path = newDir
                    + fileSeparator
                    + relPath; //$NON-NLS-1$
            try {
                FileInputStream istream = new FileInputStream(path);
                istream.close();
                return newDir;
            } catch (Exception e) {
                /* intentionally empty */
            }
            go = true;
        }
        return null;
    }

    protected static String findFilePath(String relPath) {
        boolean checkFlag = LicenseException.controlFlag;
        String path = System.getProperty(xorDecode(""))
                + fileSeparator
                + relPath;
        File file = new File(path);
        if (!checkFlag) {
            if (file.exists()) {
                return path;
            }
            System.getProperty(xorDecode(""));
        }

        StringTokenizer st = new StringTokenizer(path, pathDelimiters);
        String newPath = ""; //$NON-NLS-1$
        boolean go = !checkFlag;
        while (true) {
            if (go) {
                if (!st.hasMoreTokens()) {
                    break;
                }
                go = false;
                continue;
            }
            String newDir = stripSuffix(st.nextToken());
            newPath = newDir
                    + fileSeparator
                    + relPath; //$NON-NLS-1$
            try {
                FileInputStream istream = new FileInputStream(newPath);
                istream.close();
                return newPath;
            } catch (Exception e) {
                /* intentionally empty */
            }
            go = true;
        }
        return null;
    }

    protected static String digest(String data) {
        DigestApi digestImpl = new DigestImpl();
        digestImpl.update(data);
        return digestImpl.toString();
    }

    protected static void loadPayload(Object owner) {
        if (!(owner instanceof LicenseListener)) {
            throw new LicenseException(
                    xorDecode(""));
        }
        try {
            if (needsLoad) {
                ByteArrayInputStream bais = new ByteArrayInputStream(serializedData);
                ObjectInputStream ois = new ObjectInputStream(bais);
                Object lic = ois.readObject();
                Container.put((keyClass == null
                        ? (keyClass = loadClass(xorDecode(""))) : keyClass).getName(),
                        lic);
                needsLoad = false;
                ois.close();
            }
        } catch (Throwable t) {
            if (t instanceof NoClassDefFoundError) {
                throw new LicenseException();
            }
        }
    }

    protected static void logError(Throwable t) {
        if (debugEnabled) {
            System.err.println(xorDecode(""));
            System.err.println(t.getMessage());
            t.printStackTrace();
            System.err.println(xorDecode(""));
        }
    }

    /**
     * For an entry ending in the expected 4-character suffix, drops the suffix
     * and cuts at the last file separator found above index 1.
     */
    private static String stripSuffix(String dir) {
        boolean checkFlag = LicenseException.controlFlag;

        if (checkFlag || dir.length() <= 4) {
            return dir;
        }
        String suffix = dir.substring(dir.length() - 4, dir.length());
        if (!suffix.equals(xorDecode(""))) {
            return dir;
        }
        String newDir = dir.substring(0, dir.length() - 4);

        for (int i = newDir.length() - 1; i > 1; i--) {
            String lastChar = newDir.charAt(i)
                    + "";
            if (lastChar.equals(fileSeparator)) {
                return newDir.substring(0, i);
            }
        }

        return newDir;
    }

    static Class loadClass(String className) {
        Class classObject;
        try {
            classObject = Class.forName(className);
        } catch ( // end try
                ClassNotFoundException e1) {
            // convert ClassNotFoundException to NoClassDefFoundError
            throw new NoClassDefFoundError(e1.getMessage());
        } // end catch
        return classObject;
    }

    private static String xorDecode(String data) {
        char[] chars = data.toCharArray();
        for (int i = 0, n = chars.length; i < n; i++) {
            switch (i % 5) {
            case 0:
                chars[i] ^= 45;
                break;
            case 1:
                chars[i] ^= 83;
                break;
            case 2:
                chars[i] ^= 3;
                break;
            case 3:
                chars[i] ^= 33;
                break;
            default:
                chars[i] ^= 120;
                break;
            }
        }
        return new String(chars);
    }

    static String pathDelimiters = emptyDefault; //$NON-NLS-1$
    static String fileSeparator = emptyDefault;

    static byte[] serializedData = null;

    private static boolean needsLoad = true;
    private static boolean debugEnabled = false;

    private static Hashtable values = new Hashtable();

    static Class resourceClass;
    static Class keyClass;

    static {
        try {
            String val = System.getProperty(xorDecode(""));
            if (null != val && val.equals(xorDecode(""))) {
                debugEnabled = true;
            }

            pathDelimiters = System.getProperty(xorDecode(""));
            fileSeparator = System.getProperty(xorDecode(""));
        } catch (Throwable t) {
            /* intentionally empty */
        }
    }

}
