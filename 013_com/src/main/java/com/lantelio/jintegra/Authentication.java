package com.lantelio.jintegra;

import java.io.IOException;

/**
 * Base class of the authentication schemes used on RPC connections.
 */

abstract class Authentication extends AuthHandler {

	abstract void sendAuth(NdrWriter out)
	    throws IOException;

	abstract void receiveAuth(NdrReader in)
	    throws IOException;

	abstract void sendAuthTrailer(NdrWriter out)
	    throws IOException;

	abstract void release();

	// AuthHandler's verbs are this class's three messages: the negotiation, the challenge read, the trailer.
	void marshalAuth(NdrWriter out) throws IOException {
		sendAuth(out);
	}

	void unmarshal(NdrReader in) throws IOException {
		receiveAuth(in);
	}

	void marshal(NdrWriter out) throws IOException {
		sendAuthTrailer(out);
	}

	int getAuthLevel() {
		return AuthInfo.getDefaultAuthLevel();
	}

	AuthInfo getAuthInfo() {
		return null;
	}

	static AuthHandler createAuth(AuthInfo ai) {
		if (ai != null) {
			return new PureAuth(ai);
		}
		if (AuthInfo.getDefault() != null) {
			return new PureAuth(AuthInfo.getDefault());
		}
		if (NativeAuth.loadLibrary()) {
			return new NativeAuth();
		}
		return new NullAuth();
	}
}
