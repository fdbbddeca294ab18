/*
 * Holds one value per thread in an auditable thread-local; set and get affect only the calling
 * thread's slot.
 */
package weblogic.com;

import weblogic.kernel.AuditableThreadLocal;
import weblogic.kernel.AuditableThreadLocalFactory;

final class ThreadContext {
    private static final AuditableThreadLocal ctx =
            AuditableThreadLocalFactory.createThreadLocal();

    static void set(Object v) {
        ctx.set(v);
    }

    static Object get() {
        return ctx.get();
    }
}
