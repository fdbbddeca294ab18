/*
 * Task that hands a held reference count for one ipid and oid back to its OxidEntry, releasing and
 * then removing them. Each run locks the same Class object, so runs of this task do not overlap,
 * and the static disabled flag, checked inside that lock, turns pending releases into no-ops.
 * Exceptions are logged with the ipid rather than thrown.
 */
package com.lantelio.jintegra;

import com.lantelio.spi.Executable;

/* package */ class bg implements Executable {
    private OxidEntry owner;
    private Uuid ipid = null;
    private long oid;
    private int refs;

    static boolean disabled = false;

    static Class releaserClass;

    bg(OxidEntry o, Uuid u, long oid, int refs) {
        this.owner = o;
        this.ipid = u;
        this.oid = oid;
        this.refs = refs;
    }

    static void setDisabled(boolean disabled) {
        bg.disabled = disabled;
    }

    public void execute() {
        try {
            // releases are serialised on this class object
            synchronized (
              releaserClass == null ?
              (releaserClass = loadClass("com.lantelio.jintegra.bg")) : releaserClass) {
                if (disabled) {
                    return;
                }

                owner.releaseReferences(ipid, oid, refs);
                owner.removeReferences(ipid, oid, refs);
            }
        } catch (Exception e) {
            Log.logError(Messages.translate(
                Messages.RELEASER_GOT_EXCEPTION, e, ipid));
        }
    }


    /**
     * A ClassNotFoundException is rethrown as NoClassDefFoundError.
     */
    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException cnfe) {
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
     }
}
