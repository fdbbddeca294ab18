package com.lantelio.jintegra;

/**
 * The native side's view of a Java object in native mode. Its methods are those of the native
 * library; where that library is not loaded, each call ends in an UnsatisfiedLinkError.
 */
class NativeObjectProxy {

    /** A COM interface pointer (thunk) through which native callers reach the object; 0 on failure. */
    static native long thunkFor(Object o, String name);

    /** The proxy through which native callers reach the object, else null. */
    static native ObjectProxy proxyFor(Object o);
}
