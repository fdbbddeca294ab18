package com.lantelio.jintegra;

/**
 * Implemented by Java objects that stand for a remote COM object through a Dispatch proxy; the
 * bridge unwraps them to that proxy when they are passed or compared.
 */
public interface RemoteObjRef {

    Dispatch getJintegraDispatch();

    /** Gives back the remote reference (Cleaner.release). */
    void release();
}
