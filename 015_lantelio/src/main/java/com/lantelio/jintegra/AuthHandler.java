package com.lantelio.jintegra;

import java.io.IOException;

abstract class AuthHandler {

    /**
     * Precedence: explicit authInfo, then the default AuthInfo, then native authentication if
     * available. Returns null when none applies, so callers must handle that.
     */
    static AuthHandler create(AuthInfo authInfo) {
        if (authInfo != null)
            return new NtlmAuthHandler(authInfo);
        if (AuthInfo.getDefault() != null)
            return new NtlmAuthHandler(AuthInfo.getDefault());
        if (NativeAuth.loadLibrary())
            return new NativeAuth();
        return null;
    }

    /** As create, but a NullAuth where no authentication applies (part 016's callers key pools by it). */
    static AuthHandler forAuthInfo(AuthInfo authInfo) {
        AuthHandler handler = create(authInfo);
        return handler != null ? handler : new NullAuth();
    }

    /** The clientImpLevel of a remote activation: the authentication level, as RemoteActivation sends. */
    int getImpersonationLevel() {
        return getAuthLevel();
    }

    /**
     * Same for every handler unless a subclass overrides it.
     */
    int getAuthLevel() {
        // authentication level configured in AuthInfo
        return AuthInfo.getDefaultAuthLevel();
    }

    /**
     * Marshals the authentication verifier
     * @param out data marshalled to this stream
     */
    abstract void marshal(NdrWriter out) throws IOException;

     /**
     * Marshals the authentication mechanism-specific part of the verifier
     * @param out data marshalled to this stream
     */
    abstract void marshalAuth(NdrWriter out) throws IOException;

    /**
     * Unmarshal the authentication verifier
      * @param in data unmarshalled from this stream
     */
    abstract void unmarshal(NdrReader in) throws IOException;

    abstract void release();
}
