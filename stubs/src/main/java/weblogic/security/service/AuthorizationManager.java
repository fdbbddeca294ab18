package weblogic.security.service;

import java.util.HashSet;
import java.util.Set;

import weblogic.security.acl.internal.AuthenticatedSubject;

/**
 * Stand-in for the application server's authorisation: access is allowed unless a policy denies the
 * resource's class (the server's default policy lets everyone use COM resources).
 */
public final class AuthorizationManager implements SecurityService {
    private static final Set denied = new HashSet();

    /** A policy that denies all subjects the COM resource of the class named. */
    public static synchronized void deny(String className) {
        denied.add(className);
    }

    public synchronized boolean isAccessAllowed(AuthenticatedSubject subject, COMResource resource, Object context) {
        return !denied.contains(resource.getClassName());
    }
}
