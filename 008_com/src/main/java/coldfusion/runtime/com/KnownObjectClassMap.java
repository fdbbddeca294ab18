package coldfusion.runtime.com;

/**
 * ProgIDs (lower case) that name a Java class which ComProxy builds by reflection instead of
 * reaching a COM object. None is named in this program.
 */
class KnownObjectClassMap {

	/** The Java class name for a lower-case ProgID, or null when it is no known object. */
	String get(String progId) {
		return null;
	}
}
