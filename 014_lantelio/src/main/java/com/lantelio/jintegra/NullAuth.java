package com.lantelio.jintegra;

import java.io.IOException;

/**
 * Authentication used where no authentication is specified.
 * It must never be used to authenticate or verify anything.
 */
public final class NullAuth extends AuthHandler {

    /**
     * @return the "no authentication" message
     */
    public String toString() {
        return Messages.NO_AUTHENTICATION;
    }

    /**
     * @return the hashcode of "noauth".
     */
    public int hashCode() {
        return "noauth".hashCode();
    }

    /**
     * @return true if other is an instance of NullAuth, false otherwise
     */
    public boolean equals(Object o) {
        return o instanceof NullAuth;
    }

    void authenticateCall(NdrWriter out) throws IOException {
        throw new RuntimeException(Messages.INVALID_USE_OF_NULL_AUTH);
    }

    void authenticateReply(NdrReader in) throws IOException {
        throw new RuntimeException(Messages.INVALID_USE_OF_NULL_AUTH);
    }

    void verifyMessage(NdrWriter out) throws IOException {
        throw new RuntimeException(Messages.INVALID_USE_OF_NULL_AUTH);
    }

    // The AuthHandler verbs: callers test for NullAuth and write no verifier, so none of these is called.
    void marshal(NdrWriter out) throws IOException {
        throw new RuntimeException(Messages.INVALID_USE_OF_NULL_AUTH);
    }

    void marshalAuth(NdrWriter out) throws IOException {
        throw new RuntimeException(Messages.INVALID_USE_OF_NULL_AUTH);
    }

    void unmarshal(NdrReader in) throws IOException {
        throw new RuntimeException(Messages.INVALID_USE_OF_NULL_AUTH);
    }

    void release() {
        throw new RuntimeException(Messages.INVALID_USE_OF_NULL_AUTH);
    }

}
