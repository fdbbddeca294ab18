package com.lantelio.jintegra;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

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
}
