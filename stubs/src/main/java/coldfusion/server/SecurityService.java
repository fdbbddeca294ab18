package coldfusion.server;

import java.security.AccessControlException;
import java.security.Permission;
import java.security.PermissionCollection;

/**
 * Stand-in for the application server's security service (JVM and sandbox security). It holds
 * whether each is on and the permissions the sandbox grants; a permission not granted is denied.
 */
public class SecurityService {
	private final boolean jvmSecurity;
	private final boolean sandboxSecurity;
	private final PermissionCollection granted;

	public SecurityService(boolean jvmSecurity, boolean sandboxSecurity, PermissionCollection granted) {
		this.jvmSecurity = jvmSecurity;
		this.sandboxSecurity = sandboxSecurity;
		this.granted = granted;
	}

	public boolean isJvmSecurityEnabled() {
		return jvmSecurity;
	}

	public boolean isSandboxSecurityEnabled() {
		return sandboxSecurity;
	}

	public void checkPermission(Permission permission) {
		if (granted == null || !granted.implies(permission))
			throw new AccessControlException("access denied " + permission, permission);
	}
}
