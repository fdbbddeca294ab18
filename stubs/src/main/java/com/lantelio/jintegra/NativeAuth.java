package com.lantelio.jintegra;

import java.io.IOException;

/**
 * Stand-in for the native (Windows SSPI) authentication of DCOM connections, which needs the
 * bridge's native library. No native library is available here, so it reports itself unavailable
 * and AuthHandler falls back to no authentication; its members must then never be called.
 */
class NativeAuth extends AuthHandler {

    static boolean isAvailable() {
        return false;
    }

    void marshal(NdrWriter out) throws IOException {
        throw new IOException("native authentication is not available");
    }

    void marshalAuth(NdrWriter out) throws IOException {
        throw new IOException("native authentication is not available");
    }

    void unmarshal(NdrReader in) throws IOException {
        throw new IOException("native authentication is not available");
    }

    void release() {
    }
}
