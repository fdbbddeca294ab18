/*
 * Answers license checks for DCOM support. It always reports the product name and release into
 * msgs. A server passes at once. A client passes if the bypass flag is set or an earlier check
 * succeeded. Otherwise it searches for a license.bea file, first via bea.home or the classpath,
 * then in each directory listed in bea/beahomelist under a platform root. A file passes if its
 * space-stripped text contains a license-group entry for the current product, WebLogicServer or
 * WebLogicPlatform.
 */
package weblogic.com;

import com.lantelio.spi.License;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.net.URL;

import weblogic.kernel.Kernel;
import weblogic.platform.OperatingSystem;
import weblogic.platform.Unix;
import weblogic.utils.StringUtils;
import weblogic.version;

public class LicenseImpl implements License {
    /**
     * Static, so one success in the JVM makes every later client check pass without reading files.
     */
    private static boolean alreadyPassed = false;
    private static final String C_DRIVE = "C:";
    private static final String BEAHOMELIST = "beahomelist";
    private static final String WEBLOGIC_SERVER = "WebLogicServer";
    private static final String WEBLOGIC_PLATFORM = "WebLogicPlatform";

    /**
     * Starts true for each instance, and while it is true clientLicenseCheck returns true before
     * any file is read.
     */
    private boolean bypassLicenseCheck = true;

    public LicenseImpl() {
    }

    /**
     * Checks that a valid license is installed for DCOM support for the given product.
     * On a server the check always passes.
     *
     * @param abortOnFailure abort if no suitable license found
     * @param msgs           receives the product name and release
     * @return true if a license is found OK, false otherwise
     * @throws RuntimeException to abort if <tt>abortOnFailure</tt> is true
     */
    public boolean check(boolean abortOnFailure, StringBuffer out, StringBuffer msgs) {
        String currentProduct = version.getPLInfo()[0];
        String currentRelease = version.getPLInfo()[1];
        // msgs receives "<product> <release>" from the same getPLInfo pair; out is not written
        // here.
        msgs.append(version.getPLInfo()[0]);
        msgs.append(" ");
        msgs.append(version.getPLInfo()[1]);
        if (Kernel.isServer())
            return true;
        else
            return clientLicenseCheck(abortOnFailure, out, msgs);
    }

    private boolean clientLicenseCheck(boolean abortOnFailure, StringBuffer out, StringBuffer msgs) {
        if (alreadyPassed || bypassLicenseCheck) {
            return true;
        }

        try {
            // Search order: the bea.home or classpath file, then each bea home list entry. The
            // first match sets alreadyPassed.
            File licenseFile = findLFile1();
            // First try location indicated by 'bea.home' or the classpath
            if (licenseFile != null && checkLicense(licenseFile)) {
                alreadyPassed = true;
                return true;
            }

            // ...otherwise try the directories in the bea home list
            String[] normalizedDirNames = getBeaHomeList();
            for (int i = 0; i < normalizedDirNames.length; i++) {
                String agrotcUrl = normalizedDirNames[i];
                File cle = new File(agrotcUrl + java.io.File.separator + "license.bea");
                if (checkLicense(cle)) {
                    alreadyPassed = true;
                    return true;
                }
            }
        } catch (Throwable t) {
            System.err.println("License check failed: " + t);
            t.printStackTrace();
        }

        // abortOnFailure turns a miss into a RuntimeException instead of a false result.
        if (abortOnFailure) {
            throw new RuntimeException("License not found");
        }
        return false;
    }

    private static String[] getBeaHomeList() throws IOException {
        String rootDir;
        // On Unix the root is user.home, so "/home/ops" gives "/home/ops/bea/beahomelist"; a home
        // of "/" is replaced by "/usr/local". Other systems use "C:".
        if ((OperatingSystem.getOS()) instanceof Unix) {
            rootDir = System.getProperty("user.home");
            if (rootDir.equals("/")) {
                rootDir = "/usr/local";
            }
        } else {
            rootDir = C_DRIVE;
        }
        String beahomeListDirName = rootDir + java.io.File.separator + "bea";
        File beaHomeListDir = new File(beahomeListDirName);

        if (!beaHomeListDir.isDirectory()) {
            throw new FileNotFoundException(beahomeListDirName);
        }
        File beaHomeList = new File(beaHomeListDir + File.separator + BEAHOMELIST);
        if (beaHomeList.canRead()) {
            FileReader fr = new FileReader(beaHomeList);
            char[] xFF = new char[8 * 1024 + 4];
            StringBuffer sb = new StringBuffer();
            while (fr.read(xFF) != -1) {
                sb.append(new String(xFF));
            }
            // Trimmed text is split on ';', and each entry is a directory expected to contain
            // license.bea.
            String[] retVal = StringUtils.splitCompletely(sb.toString().trim(), ";");
            return retVal;
        } else {
            throw new FileNotFoundException("Cannot read: " + beaHomeList + File.separator + BEAHOMELIST);
        }
    }

    private boolean checkLicense(File lFile) throws FileNotFoundException, IOException {
        if (findProdRel(getNormalizedLicenseStr(lFile))) {
            return true;
        }
        return false;
    }

    /**
     * Each line is trimmed and appended with no separator.
     */
    private String getNormalizedLicenseStr(File lFile) throws FileNotFoundException, IOException {
        FileReader fr = new FileReader(lFile);
        BufferedReader reader = new BufferedReader(fr);
        String line = null;
        StringBuffer orig = new StringBuffer();
        while ((line = reader.readLine()) != null) {
            orig.append(line.trim());
        }

        // Removes every space character; i-- rechecks the character that shifted into position i.
        // `<license-group format="1.0"` becomes `<license-groupformat="1.0"`, which is why
        // findProdRel's patterns contain no spaces.
        for (int i = 0; i < orig.length(); i++) {
            if (orig.charAt(i) == 0x20) {
                orig.delete(i, i + 1);
                i--;
            }
        }

        return orig.toString();
    }

    /**
     * Only product and format are matched; each pattern ends at release=", so the release value
     * itself is not checked.
     */
    private boolean findProdRel(String licenseString) {
        String prodRelSTR = "<license-group" + "format=\"1.0\""
                + "product=\"" + version.getPLInfo()[0] + "\"" + "release=\"";
        String wlsProdRelSTR = "<license-group" + "format=\"1.0\""
                + "product=\"" + WEBLOGIC_SERVER + "\"" + "release=\"";
        String wlpProdRelSTR = "<license-group" + "format=\"1.0\""
                + "product=\"" + WEBLOGIC_PLATFORM + "\"" + "release=\"";

        if (licenseString.indexOf(prodRelSTR) > 0) {
            return true;
        } else if (licenseString.indexOf(wlsProdRelSTR) > 0) {
            return true;
        } else if (licenseString.indexOf(wlpProdRelSTR) > 0) {
            return true;
        } else {
            return false;
        }
    }

    private File findLFile1() {
        String propertyName = "license.bea";
        URL uRL = null;
        File licenseFile = null; // look for -Dbea.home

        // When bea.home is set, that path is returned without checking it exists, and the
        // classpath is not consulted.
        if (System.getProperty("bea.home") != null) {
            licenseFile = new File(System.getProperty("bea.home") + File.separator + propertyName);
        }

        // If not found, look for the license file on the classpath
        if (licenseFile == null) {
            Class loaderClass = LicenseImpl.class;
            String resource = "/" + propertyName;
            // The leading '/' resolves the name from the classpath root rather than this class's
            // package.
            uRL = loaderClass.getResource(resource);

            if (uRL != null) {
                String encodedPath = uRL.getFile();
                if (encodedPath != null) {
                    licenseFile = new java.io.File(encodedPath);
                }
            }
        }

        return licenseFile;
    }
}
