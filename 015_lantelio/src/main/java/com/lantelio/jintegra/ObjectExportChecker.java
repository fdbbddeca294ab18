package com.lantelio.jintegra;

/**
 * Decides whether a Java object may be exported to COM clients. Installed with
 * Jvm.setExportChecker; the object exporter asks it before it first exports an object.
 */
public interface ObjectExportChecker {

    /** True if the object may be exported. */
    boolean exportAllowed(Object object);
}
