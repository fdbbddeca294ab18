package coldfusion.runtime.com;

import java.util.Hashtable;

/**
 * ProgIDs (lower case) that name a Java class which ComProxy builds by reflection instead of
 * reaching a COM object. None is named in this program, so the table starts empty.
 */
class KnownObjectClassMap {
	private final Hashtable classes = new Hashtable();

	/** The Java class name for a lower-case ProgID, or null when it is no known object. */
	String get(String progId) {
		return (String) classes.get(progId);
	}
}
