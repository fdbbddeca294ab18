package weblogic.security.service;

import java.security.PrivilegedAction;

import weblogic.security.acl.internal.AuthenticatedSubject;

/**
 * Stand-in for the application server's privileged actions: the one that yields the kernel identity.
 */
public final class PrivilegedActions {
    private PrivilegedActions() {
    }

    public static PrivilegedAction getKernelIdentityAction() {
        return new PrivilegedAction() {
            public Object run() {
                return SecurityServiceManager.KERNEL;
            }
        };
    }
}
