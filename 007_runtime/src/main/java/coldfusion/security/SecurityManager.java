package coldfusion.security;

import java.security.Permission;

/** The permissions that sandbox security grants or denies beside the tags. */
public final class SecurityManager {
	/** Creating and using Java objects from CFML. */
	public static final Permission CREATE_OBJECT = new RuntimePermission("createObject");

	private SecurityManager() {
	}
}
