package com.lantelio.jintegra;

import java.io.IOException;

/**
 * Base class of the authentication schemes used on RPC connections.
 */

abstract class Authentication {

	abstract void sendAuth(NdrWriter out)
	    throws IOException;

	abstract void receiveAuth(NdrReader in)
	    throws IOException;

	abstract void sendAuthTrailer(NdrWriter out)
	    throws IOException;

	abstract void release();

	int getAuthLevel() {
		return AuthInfo.getDefaultAuthLevel();
	}

	AuthInfo getAuthInfo() {
		return null;
	}

	static Authentication createAuth(AuthInfo ai) {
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
