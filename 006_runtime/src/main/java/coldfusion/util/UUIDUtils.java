package coldfusion.util;

import java.util.UUID;

/** Random universally unique ids. */
public final class UUIDUtils {

	private UUIDUtils() {
	}

	/** A random UUID in its usual hyphenated form, in upper case if asked. */
	public static String createUUID(boolean upperCase) {
		String uuid = UUID.randomUUID().toString();
		return upperCase ? uuid.toUpperCase() : uuid;
	}
}
