package weblogic.security.acl.internal;

/**
 * Stand-in for the application server's authenticated subject: a user name.
 */
public final class AuthenticatedSubject {
    private final String name;

    public AuthenticatedSubject(String name) {
        this.name = name;
    }

    public String toString() {
        return name;
    }
}
