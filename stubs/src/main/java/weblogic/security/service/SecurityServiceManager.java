package weblogic.security.service;

import weblogic.security.acl.internal.AuthenticatedSubject;

/**
 * Stand-in for the application server's security services: one authorisation manager; the current
 * subject is the anonymous user.
 */
public final class SecurityServiceManager {
    static final AuthenticatedSubject KERNEL = new AuthenticatedSubject("<kernel>");
    private static final AuthenticatedSubject ANONYMOUS = new AuthenticatedSubject("<anonymous>");
    private static final AuthorizationManager authorization = new AuthorizationManager();

    private SecurityServiceManager() {
    }

    public static SecurityService getSecurityService(AuthenticatedSubject kernelId, String realm,
            SecurityService.ServiceType type) {
        return authorization;
    }

    public static AuthenticatedSubject getCurrentSubject(AuthenticatedSubject kernelId) {
        return ANONYMOUS;
    }
}
