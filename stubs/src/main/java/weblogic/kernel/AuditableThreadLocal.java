package weblogic.kernel;

/**
 * Stand-in for the application server's thread-local (which the server carries across its work
 * queues): a plain per-thread value here.
 */
public class AuditableThreadLocal extends ThreadLocal {
}
