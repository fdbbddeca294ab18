/*
 * Decides whether this program may run by inspecting the license entries that Container keeps
 * under one key, and fills the caller's detail buffer with each entry's text. doCheck first looks
 * for a license by status, then checks its version limit and runtime environment, and for one
 * license type enforces expiry. If that fails it falls back to an entry whose key passes
 * containsLine, and otherwise rejects with LicenseException. When a license is accepted it may
 * print a one-time banner, report through SecureLicense and start a daemon thread that ends the
 * JVM two hours later. The static bannerShown flag is shared by both banner methods, and
 * LicenseException.inCaptureMode changes the loops and skips the rejections.
 */
package com.dorrotor.license;

import com.lantelio.jintegra.Banner;
import com.lantelio.jintegra.Version;

import java.io.Serializable;

/**
 * Checks the Jintegra licenses. Every stored license is a JintegraProductSpecificLicenseImpl.
 */
class JintegraLicenseChecker extends LicenseChecker implements LicenseListener,
		Serializable, Runnable {
	/**
	 * Starts true and is set false by whichever banner method prints first, so at most one banner
	 * is printed per loaded class.
	 */
	private static boolean bannerShown = true;

	protected JintegraLicenseChecker() {
		super();
	}

	/**
	 * Returns true when a license is accepted, or throws LicenseException; in capture mode it
	 * instead returns whether the chosen entry's status matches, without any rejection.
	 */
	public boolean doCheck(StringBuffer header, StringBuffer detail) {
		boolean inCaptureMode = LicenseException.inCaptureMode;
		try {
			// Any exception from this constructor or from reading the entries below is handled by
			// the catch, which ends the process.
			new JintegraLicenseManager();
			SecureVector v = (SecureVector) Container.getValue(decodeString2(""));
			// In capture mode the loop body runs at least once even if the vector is empty;
			// otherwise it appends every entry in order.
			for (int loop = 0; (inCaptureMode && loop == 0) || loop < v.size(this); loop++) {
				detail.append(((JintegraProductSpecificLicenseImpl) v.elementAt(this, loop)).toString());
			}
		} catch (Exception e) {
			//Only possible if there was a problem loading the licenses
			System.err.println(decodeString2(""));
			System.err.println(decodeString2(""));
			System.err.println(decodeString2(""));
			// Exits with status 0, so doCheck never returns on this path.
			System.exit(0);
		}

		//try and find a keyed license
		JintegraProductSpecificLicenseImpl js = findLicense();
		if (!inCaptureMode) {
			if (js != null) {
				//Got a keyed license
				//checks the licensed version is not lower
				//than the current JINTEGRA version
				checkVersion(js);
				//now check the runtime environment is correct
				checkForbiddenClasses(js);
				// Only this license type has its start date and duration checked; success also
				// arms the two-hour exit thread.
				if (js.info.licenseType.equals(decodeString2(""))) {
					if (!isExpired(js.info.startDate, js.duration)) {
						showLicenseBanner(js);
						reportCheck();
						startExitTimer();
						return true;
					}
					//the keyed license has expired, look for another one
					JintegraProductSpecificLicenseImpl other = findValidLicense();
					if (null == other) {
						throw new LicenseException(decodeString2(""));
					}
					if (other.status.equals(decodeString2(""))) {
						throw new LicenseException(decodeString2(""));
					}
					if (other.info.licenseType.equals(decodeString2(""))) {
						if (isExpired(other.info.startDate, other.duration)) {
							throw new LicenseException(decodeString2(""));
						}
						showLicenseBanner(other);
						startExitTimer();
						return true;
					}
				}
				// Reached for other types, or when the fallback license is not of the expiring
				// type; this path shows the plain banner and starts no exit timer.
				if (js.info.licenseType.equals(decodeString2(""))) {
					showBanner(js);
				}
				reportCheck();
				return true;
			}
			// With no entry found by status, a key-checked entry is used instead.
			js = findValidLicense();
		}
		if (!inCaptureMode) {
			if (null == js) {
				throw new LicenseException(decodeString2(""));
			}
			checkVersion(js);
		}
		// Outside capture mode a match here means rejection.
		boolean result = js.status.equals(decodeString2(""));
		if (!inCaptureMode) {
			if (result) {
				throw new LicenseException(decodeString2(""));
			}
			if (js.info.licenseType.equals(decodeString2(""))) {
				if (isExpired(js.info.startDate, js.duration)) {
					throw new LicenseException(decodeString2(""));
				}
				showLicenseBanner(js);
			}
			reportCheck();
			result = true;
		}
		return result;
	}

	/**
	 * Returns the first entry whose status matches, or null when none does.
	 */
	private JintegraProductSpecificLicenseImpl findLicense() {
		boolean inCaptureMode = LicenseException.inCaptureMode;
		SecureVector v = (SecureVector) Container.getValue(decodeString2(""));
		for (int loop = 0; inCaptureMode || loop < v.size(this); loop++) {
			JintegraProductSpecificLicenseImpl js = (JintegraProductSpecificLicenseImpl) v.elementAt(this, loop);
			if (inCaptureMode || js.status.equals(decodeString2(""))) {
				return js;
			}
		}
		return null;
	}

	/**
	 * A limit equal to the current version passes; for example a limit of 30 against a current
	 * value of 31 throws.
	 */
	private void checkVersion(JintegraProductSpecificLicenseImpl js) {
		String v = Version.getVersion();
		int currentVersion = JintegraHelpers.versionToInt(v);
		if (js.versionLimit < currentVersion) {
			String s = decodeString2("")
					+ js.info.licensedVersion + decodeString2("")
					+ Version.getVersion()
					+ decodeString2("")
					+ decodeString2("");
			throw new LicenseException(s);
		}
	}

	/**
	 * Only licenses of one type, compared ignoring case, are checked; any of the three probe
	 * classes being found rejects the license.
	 */
	private void checkForbiddenClasses(JintegraProductSpecificLicenseImpl js) {
		if (js.info.licenseType.equalsIgnoreCase(decodeString2(""))) {
			if (isProbeClassOneLoaded()) {
				throw new LicenseException(decodeString2(""));
			}
			if (isProbeClassTwoLoaded()) {
				throw new LicenseException(decodeString2(""));
			}
			if (isProbeClassThreeLoaded()) {
				throw new LicenseException(decodeString2(""));
			}
		}
	}

	/**
	 * Passing false to forName finds the class without running its static initializers; this
	 * returns true whenever the system class loader can resolve it, whether or not it was loaded
	 * before.
	 */
	private boolean isProbeClassOneLoaded() {
		try {
			Class.forName(decodeString2(""), false,
					ClassLoader.getSystemClassLoader());
			return true;
		} catch (ClassNotFoundException e) {
		}
		return false;
	}

	private boolean isProbeClassTwoLoaded() {
		try {
			Class.forName(decodeString2(""), false,
					ClassLoader.getSystemClassLoader());
			return true;
		} catch (ClassNotFoundException e) {
		}
		return false;
	}

	private boolean isProbeClassThreeLoaded() {
		try {
			Class.forName(decodeString2(""), false,
					ClassLoader.getSystemClassLoader());
			return true;
		} catch (ClassNotFoundException e) {
		}
		return false;
	}

	/**
	 * Returns the first entry of a given license type, or null.
	 */
	private JintegraProductSpecificLicenseImpl findUnkeyedLicense() {
		boolean inCaptureMode = LicenseException.inCaptureMode;
		SecureVector v = (SecureVector) Container.getValue(decodeString2(""));
		for (int loop = 0; inCaptureMode || loop < v.size(this); loop++) {
			JintegraProductSpecificLicenseImpl js = (JintegraProductSpecificLicenseImpl) v.elementAt(this, loop);
			if (inCaptureMode || js.info.licenseType.equals(decodeString2(""))) {
				return js;
			}
		}
		return null;
	}

	/**
	 * captureStack runs before the search; only entries with one of two statuses are tried, and
	 * the first whose key passes containsLine is returned.
	 */
	private JintegraProductSpecificLicenseImpl findValidLicense() {
		boolean inCaptureMode = LicenseException.inCaptureMode;
		captureStack();
		SecureVector v = (SecureVector) Container.getValue(decodeString2(""));
		for (int loop = 0; (inCaptureMode && loop == 0) || loop < v.size(this); loop++) {
			JintegraProductSpecificLicenseImpl js = (JintegraProductSpecificLicenseImpl) v.elementAt(this, loop);
			//Only licenses with one of two statuses have their key checked
			String key;
			if (inCaptureMode) {
				key = js.status;
			} else if (js.status.equals(decodeString2(""))
					|| js.status.equals(decodeString2(""))) {
				key = js.key;
			} else {
				continue;
			}
			if (containsLine(key)) {
				return js;
			}
		}
		return null;
	}

	private void showBanner(JintegraProductSpecificLicenseImpl js) {
		if (JintegraLicenseChecker.bannerShown) {
			System.err.println("\n");
			Banner.printBanner();
			System.err.println(decodeString2(""));
			System.err.println(decodeString2(""));
			System.err.println(decodeString2(""));
			System.err.println(decodeString2(""));
			System.err.println(decodeString2(""));
			JintegraLicenseChecker.bannerShown = false;
		}
	}

	/**
	 * The banner includes the whole-day count from daysSince on the license start date.
	 */
	private void showLicenseBanner(JintegraProductSpecificLicenseImpl js) {
		if (JintegraLicenseChecker.bannerShown) {
			int use = daysSince(js.info.startDate);
            System.err.println("\n");
			Banner.printBanner();
			System.err.println(decodeString2(""));
			System.err.println(decodeString2(""));
			System.err.println(decodeString2("") + use + decodeString2(""));
			System.err.println(decodeString2(""));
			System.err.println(decodeString2(""));
			System.err.println(decodeString2(""));
            JintegraLicenseChecker.bannerShown = false;
		}
	}

	/**
	 * A daemon thread does not keep the JVM alive by itself; if starting it throws, the error is
	 * swallowed and the check still succeeds.
	 */
	private void startExitTimer() {
		try {
			Thread exitRunner = new Thread(this);
			exitRunner.setDaemon(true);
			exitRunner.start();
		} catch (Throwable t) {
		}
	}

	private void reportCheck() {
		SecureLicense sl = new SecureLicense();
		sl.validate(this);
	}

	/**
	 * 7200000 ms is two hours; if the sleep is interrupted the exception is caught and the process
	 * is not ended.
	 */
	public void run() {
		try {
			java.lang.Thread.sleep(7200000);
			System.err.println(decodeString2(""));
			System.err.println(decodeString2(""));
			System.err.println(decodeString2(""));
			System.err.println(decodeString2(""));
			System.exit(0);
		} catch (Exception t) {
		}
	}
	/**
	 * XORs each char with a key chosen by its index modulo 5; for example index 7 gives 7 % 5 = 2
	 * and key 0x3b. Applying it twice restores the input, and the length never changes.
	 */
	private static String decodeString2(String value) {
	char[] arr = value.toCharArray();
	for (int i = 0, l = arr.length; i < l; ++i) {
     int key;
     switch(i%5) {
       case 1: key = 0x69; break;
       case 2: key = 0x3b; break;
       case 3: key = 0x78; break;
       case 4: key = 0x10; break;
       default: key = 0x2f; break;
     }
     arr[i] = (char) ((int)arr[i] ^ key); 
	}
	return new String(arr);
}
}
