package weblogic.kernel;

/**
 * Stand-in for the application server's thread-local factory.
 */
public final class AuditableThreadLocalFactory {
    private AuditableThreadLocalFactory() {
    }

    public static AuditableThreadLocal createThreadLocal() {
        return new AuditableThreadLocal();
    }
}
