package com.lantelio.jintegra;

/**
 * The bridge's reference to a COM object in native mode. Its methods are those of the native
 * library; where that library is not loaded, each call ends in an UnsatisfiedLinkError.
 */
class NativeObjRef extends StdObjRef {

    /** Initialises COM on the calling thread with the given flags; null on failure. */
    static native String initializeCOM(int comFlags, boolean sharedInit);

    /** The window handle of a displayed canvas. */
    static native long getJdk13WindowsHandle(java.awt.Canvas canvas);

    /** The thunk through which native callers reach the exported object. */
    long thunk;

    /** A reference that the exporters hand out in native mode: the interface and its thunk. */
    NativeObjRef(String iid, int flags, long thunk) {
        super(new Uuid(iid));
        this.thunk = thunk;
    }

    /** The proxy of the Java object that this reference names (a sink handed to Advise). */
    native ObjectProxy getObjectProxy();
}
