package coldfusion.license;

import coldfusion.runtime.ApplicationException;

/**
 * The server's licence decides which features a page may use. A licence is the serial number
 * that the maker issues for an edition of the server and that its installer puts in place with
 * the server; this program holds none and makes none, so no licence is present here and every
 * feature that needs one is refused.
 */
public final class LicenseManager {
	private LicenseManager() {
	}

	/**
	 * cfimport (JSP tag libraries in a page) runs only under a licence that grants it; the page
	 * calls this when it runs. With no licence present it refuses.
	 */
	public static void checkCFImport() {
		throw new FeatureNotLicensedException("cfimport");
	}

	/** A page used a feature that the server's licence does not grant. */
	public static class FeatureNotLicensedException extends ApplicationException {
		public String feature;

		public FeatureNotLicensedException(String feature) {
			super("The feature " + feature + " needs a server licence that grants it; no licence is present.");
			this.feature = feature;
		}
	}
}
