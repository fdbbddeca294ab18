/*
 * Checks license records held in Container against the running product version, the record's type
 * and its expiry date, and decides whether initialization goes on. doCheck is the entry point: it
 * lists every record into the debug buffer, picks a record with findDefaultLicense or, failing
 * that, findMatchingLicense, and then rejects it or accepts it. Accepted checks may print a
 * one-time warning through showLicenseWarning and pass this object to ObjectLicenseVerifier. The
 * static flag LicenseException.isCal switches many branches. In that mode the record scans read
 * element 0 before any size check, and the version test requires equality instead of "not older".
 */
package com.dorrotor.license;

import com.lantelio.jintegra.Banner;
import com.lantelio.jintegra.Version;

import java.io.Serializable;

/**
 * Checks the Jintegra license records and determines whether or not
 * initialization should succeed.
 */
class JintegraLicenseChecker extends LicenseChecker implements LicenseCallback, Serializable, Runnable {
    /**
     * The warning prints only while this is true and then clears it, so it appears at most once
     * for all instances while the class stays loaded.
     */
    private static boolean bannerShown = true;

    protected JintegraLicenseChecker() {
    }

    /**
     * Returns true or the certified-type result, or throws LicenseException; the listing step
     * below can also end the process.
     */
    public boolean doCheck(StringBuffer buf, StringBuffer debugBuffer) {
        boolean isCal = LicenseException.isCal;
        try {
            JintegraLicenseManager m = new JintegraLicenseManager();
            SecureVector vl = ((SecureVector) Container.getValue(decrypt("")));
            int i = 0;
            boolean checkBound = !isCal;
            // The loop alternates between a bound test and an append; with isCal set, the first
            // record is appended before the size is ever checked.
            while (true) {
                if (checkBound) {
                    if (i >= vl.size(this))
                        break;
                    checkBound = false;
                } else {
                    debugBuffer.append(((JintegraProductSpecificLicenseImpl) vl.elementAt(this, i)).toString());
                    i++;
                    checkBound = true;
                }
            }
        } catch (Exception e) {
            // Any exception while listing, such as a failed cast, prints three lines and exits
            // with status 0 instead of throwing.
            System.err.println(decrypt(""));
            System.err.println(decrypt(""));
            System.err.println(decrypt(""));
            System.exit(0);
        }
        JintegraProductSpecificLicenseImpl relicensable = findDefaultLicense();
        JintegraProductSpecificLicenseImpl jlic = relicensable;
        if (!isCal) {
            if (relicensable != null) {
                // A license older than the running version is rejected: running 3.2 against a
                // license value of 3.1 throws, while 3.2 or 4.0 passes.
                Double ver = new Double(Version.getRootVersion());
                Double lver = new Double(relicensable.license.holder);
                if (ver.doubleValue() > lver.doubleValue())
                    throw new LicenseException(decrypt("") + lver.doubleValue() + decrypt("") +
                            decrypt("") + ver.doubleValue() + decrypt("") + decrypt(""));
                // A certified record that has not expired succeeds at once. An expired one falls
                // back to findMatchingLicense, whose result must exist and must not carry the
                // rejected key. If that result is certified too, it must also be unexpired.
                boolean isCertified = relicensable.license.type.equals(decrypt(""));
                if (isCertified) {
                    if (!isExpired(relicensable.license.date, relicensable.seatCount)) {
                        showLicenseWarning(relicensable);
                        reportLicenseUse();
                        return true;
                    }
                    JintegraProductSpecificLicenseImpl matching = findMatchingLicense();
                    if (null == matching)
                        throw new LicenseException(decrypt(""));
                    if (matching.licenseType.equals(decrypt("")))
                        throw new LicenseException(decrypt(""));
                    if (matching.license.type.equals(decrypt(""))) {
                        if (isExpired(matching.license.date, matching.seatCount))
                            throw new LicenseException(decrypt(""));
                        showLicenseWarning(matching);
                        return true;
                    }
                }
                // A record that is not certified, or an expired one whose fallback is not
                // certified, succeeds here without a warning.
                reportLicenseUse();
                return true;
            }

            // Reached only when no default record exists.
            jlic = findMatchingLicense();
        }
        if (null == jlic)
            throw new LicenseException(decrypt(""));
        Double ver = new Double(Version.getRootVersion());
        Double lver = new Double(jlic.license.holder);
        // cmp is 1, 0 or -1 for newer, equal or older running versions. Outside isCal mode it is
        // reused as a flag for the rejected licenseType, so a nonzero value throws below either
        // way.
        int cmp = ver.doubleValue() > lver.doubleValue() ? 1 : ver.doubleValue() == lver.doubleValue() ? 0 : -1;
        if (!isCal) {
            if (cmp > 0)
                throw new LicenseException(decrypt("") + lver.doubleValue() + decrypt("") +
                        decrypt("") + ver.doubleValue() + decrypt("") + decrypt(""));
            cmp = jlic.licenseType.equals(decrypt("")) ? 1 : 0;
        }
        if (cmp != 0) {
            throw new LicenseException(decrypt(""));
        }

        // Outside isCal mode a record that passes always yields true; in isCal mode the result is
        // whether its type is the certified one.
        boolean isCertified = jlic.license.type.equals(decrypt(""));
        if (!isCal) {
            if (isCertified) {
                if (isExpired(jlic.license.date, jlic.seatCount))
                    throw new LicenseException(decrypt(""));
                showLicenseWarning(jlic);
            }
            reportLicenseUse();
            isCertified = true;
        }
        return isCertified;
    }

    /**
     * Returns the first license whose key matches, or null if none is found.
     */
    private JintegraProductSpecificLicenseImpl findDefaultLicense() {
        // With isCal set, element 0 is returned without a scan or size check.
        boolean isCal = LicenseException.isCal;
        SecureVector records = ((SecureVector) Container.getValue(decrypt("")));
        int i = 0;
        boolean checkBound = !isCal;
        while (true) {
            if (checkBound) {
                if (i >= records.size(this))
                    return null;
                checkBound = false;
                continue;
            }
            JintegraProductSpecificLicenseImpl jli = (JintegraProductSpecificLicenseImpl) records.elementAt(this, i);
            if (isCal)
                return jli;
            if (jli.licenseType.equals(decrypt("")))
                return jli;
            i++;
            checkBound = true;
        }
    }

    /**
     * Returns the first license whose type matches, or null if none is found.
     */
    private JintegraProductSpecificLicenseImpl findUnkeyedLicense() {
        // Scans like findDefaultLicense but tests license.type instead of licenseType.
        boolean isCal = LicenseException.isCal;
        SecureVector records = ((SecureVector) Container.getValue(decrypt("")));
        int i = 0;
        boolean checkBound = !isCal;
        while (true) {
            if (checkBound) {
                if (i >= records.size(this))
                    return null;
                checkBound = false;
                continue;
            }
            JintegraProductSpecificLicenseImpl jli = (JintegraProductSpecificLicenseImpl) records.elementAt(this, i);
            if (isCal)
                return jli;
            if (jli.license.type.equals(decrypt("")))
                return jli;
            i++;
            checkBound = true;
        }
    }

    /**
     * Returns the first license whose check value is a known entry,
     * or null if none is found.
     */
    private JintegraProductSpecificLicenseImpl findMatchingLicense() {
        boolean isCal = LicenseException.isCal;
        captureStack();
        SecureVector records = ((SecureVector) Container.getValue(decrypt("")));
        int i = 0;
        boolean checkBound = !isCal;
        while (true) {
            if (checkBound) {
                if (i >= records.size(this))
                    return null;
                checkBound = false;
                continue;
            }
            JintegraProductSpecificLicenseImpl jli = (JintegraProductSpecificLicenseImpl) records.elementAt(this, i);
            // With isCal set, every record is checked by its own licenseType; otherwise the
            // comment below applies.
            String checkVal = jli.licenseType;
            boolean check = true;
            if (!isCal) {
                // only records with one of the two known keys are checked, by their alternate key
                if (jli.licenseType.equals(decrypt("")) || jli.licenseType.equals(decrypt("")))
                    checkVal = jli.owner;
                else
                    check = false;
            }
            if (check && containsEntry(checkVal))
                return jli;
            i++;
            checkBound = true;
        }
    }

    private void showLicenseWarning(JintegraProductSpecificLicenseImpl jli) {
        if (bannerShown) {
            // The number of days since the license date goes in the middle line of the printed
            // block.
            int expired = daysSince(jli.license.date);
            System.err.println("\n");
            Banner.printBanner();
            System.err.println(decrypt(""));
            System.err.println(decrypt(""));
            System.err.println(decrypt("") + expired + decrypt(""));
            System.err.println(decrypt(""));
            System.err.println(decrypt(""));
            System.err.println(decrypt(""));
            bannerShown = false;
        }
    }

    /**
     * Starts a daemon thread that exits the process after two hours.
     */
    private void startExitTimer() {
        // The thread runs this object's run method; as a daemon it does not keep the JVM alive by
        // itself.
        Thread t = new Thread(this);
        t.setDaemon(true);
        t.start();
    }

    private void reportLicenseUse() {
        new ObjectLicenseVerifier().verify(this);
    }

    /**
     * Exits the process after two hours.
     */
    public void run() {
        try {
            // 2 × 60 × 60 × 1000 = 7,200,000 ms; an interrupt ends the sleep early and the exit
            // follows at once.
            Thread.sleep(2 * 60 * 60 * 1000);
        } catch (Exception e) {

        }
        System.exit(0);
    }

    /**
     * XORs each character with a repeating five-character mask.
     */
    private static String decrypt(String s) {
        // XOR is its own inverse, so the same call both encodes and decodes, and the length is
        // preserved; i % 5 cycles the mask.
        final char[] key ={'N', 'p', '\005', '"', 'l'};
        char[] stringBytes = s.toCharArray();
        final int keyLength = key.length;
        final int arrayLength = stringBytes.length;
        for (int i = 0; i < arrayLength; i++)
            stringBytes[i] = (char) (stringBytes[i] ^ key[i % keyLength]);
        return new String(stringBytes);
    }
}
