/*
 * Marshals the authentication PDU that DcomConnection sends after a bind_ack when authentication
 * is configured. The PDU holds a common header of type 16, eight fixed bytes, an auth verifier
 * header carrying the context id, and then the handler's own auth data.
 */
package com.lantelio.jintegra;

import java.io.IOException;

final class RpcSecretAuth {

	int pduSize;
	AuthHandler authFlags;
	long contextId;

	RpcSecretAuth(AuthHandler authFlags,long contextId) {
		this.authFlags = authFlags;
		this.contextId = contextId;
	}

	int getPduSize() {
		return pduSize;
	}

	/**
	 * pduSize becomes the number of bytes written by authFlags.marshal, so getPduSize returns 0
	 * until write has run.
	 */
	final void write(NdrWriter buffer) throws IOException {
		buffer.begin("rpc secret pdu (contains response to challenge)");
		RpcCommonHeader header =  new RpcCommonHeader(16,0,0L);
		header.writeHeader(buffer);

		/* Fixed bytes preceding the auth verifier */
		byte[] goop = new byte[8];
		goop[2] = 16;
		goop[4] = -48;
		goop[5] = 22;
		goop[6] = -48;
		goop[7] = 22;
		buffer.writeBytes(goop,0,8,"???");

		buffer.begin("auth_verifier_co_t   auth_verifier");
		buffer.writeUInt8(10,"u_int8","auth_type");
		buffer.writeUInt8(2,  "u_int8","auth_level");
		buffer.writeUInt8(0,  "u_int8","auth_pad_length");
		buffer.writeUInt8(0,  "u_int8","auth_reserved");
		buffer.writeUInt32(contextId,"u_int32","auth_context_id");

		int startingPos = buffer.getPosition();
		authFlags.marshal(buffer);
		int endingPos = buffer.getPosition();
		this.pduSize = endingPos-startingPos;

		buffer.end();
		buffer.end();
	}

}
