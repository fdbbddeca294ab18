package com.lantelio.jintegra;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Native mode asked for on a machine without the bridge's native library: each path finds it
 * unavailable and goes on as its code says.
 */
public class NativeFallbackTest {

    /** No AuthInfo and no native library: the connection goes without authentication. */
    @Test(timeout = 10000)
    public void authenticationFallsBackToNoneWithoutTheNativeLibrary() {
        assertFalse(NativeAuth.loadLibrary());
        assertNull(AuthHandler.create(null));
    }

    /** COM initialisation runs on its own thread; the missing library gives no result, and the caller goes on. */
    @Test(timeout = 10000)
    public void comInitialisationGivesNoResultWithoutTheNativeLibrary() throws InterruptedException {
        assertNull(NativeInitThread.initializeOnce(0, false));
        assertTrue(NativeInitThread.initialized);
    }

    /** The in-process start (called by the native side) fails on loading the library and answers null. */
    @Test(timeout = 10000)
    public void inprocInitAnswersNullWithoutTheNativeLibrary() {
        assertNull(NativeInitInproc.init(null, "fallback-test"));
        assertTrue(NativeInitInproc.initRequested);
        assertNull(Jvm.find("fallback-test"));
    }
}
