/*
 * Builds and parses the authentication PDU that answers the server's challenge after a bind. write
 * emits the common RPC header, eight fixed bytes and an auth verifier, then lets the AuthHandler
 * marshal the auth data, and records how many bytes it wrote so the caller can patch the header
 * length fields. The reading constructor walks the inbound form: the verifier, an NTLM message
 * that must be of type 3, six length/max-length/offset triples and the negotiate flags. It then
 * reads the payload strings and responses in a fixed order into the fields.
 */
package com.lantelio.jintegra;

import java.io.IOException;

/**
 * The NTLM "secret" PDU, which carries the response to the server's challenge.
 *
 */

final class NtlmSecretPdu {
	/**
	 * Handler whose marshal output becomes the auth data in write.
	 */
	AuthHandler auth;
	long contextId;
	/**
	 * Byte count the handler wrote during the last write; 0 until write runs. The connection
	 * passes it as the auth length when patching header length fields.
	 */
	int pduLength;

	/**
	 * user, host, domain and both responses are set only by the reading constructor, and stay null
	 * if the message type is not 3.
	 */
	String user;
	String host;
	String domain;
	byte[] lmResponse;
	byte[] ntResponse;

	NtlmSecretPdu(AuthHandler auth, long contextId) {
		this.auth = auth;
		this.contextId = contextId;
	}

	int getPduLength () {
		return pduLength;
	}

	final void write(NdrWriter writer) throws IOException {
		writer.beginSection("rpc secret pdu (contains response to challenge)");
		// Write standard RPC header ...
		new RpcCommonHeader(16, 0, 0L)
		.writeHeader(writer);

		// Fixed bytes placed between the common header and the auth verifier; only the four set
		// indexes are non-zero.
		byte [] unknownBytes = new byte [8];
		unknownBytes[2] = 0x10;
		unknownBytes[4] = (byte) 0xd0;
		unknownBytes[5] = (byte) 0x16;
		unknownBytes[6] = (byte) 0xd0;
		unknownBytes[7] = (byte) 0x16;
		writer.writeBytes(unknownBytes, 0, 8, "???");

		writer.beginSection("auth_verifier_co_t   auth_verifier");
		// Auth type 10 and level 2 are fixed here; only the context id varies between PDUs.
		writer.writeUInt8(10, "u_int8", "auth_type");
		writer.writeUInt8(2, "u_int8", "auth_level");
		writer.writeUInt8(0, "u_int8", "auth_pad_length");
		writer.writeUInt8(0, "u_int8", "auth_reserved");
		writer.writeUInt32(contextId, "u_int32", "auth_context_id");

		// The length of the auth data is measured from what the handler writes
		int startOfAuthData = writer.position();
		auth.marshal(writer);
  		// Measured around marshal; for example, positions 40 before and 300 after give a pduLength
  		// of 260.
  		pduLength = writer.position() - startOfAuthData;
		// End of "auth_verifier_co_t   auth_verifier"
		writer.endSection();

		writer.endSection();
	}

	/**
	 * Reads from the reader's current position; the header argument is not consulted.
	 */
	NtlmSecretPdu (NdrReader in, RpcCommonHeader header) throws IOException{
		in.beginSection("Secret PDU");

		byte [] skippedBytes = new byte [4];
		in.readBytes(skippedBytes,"???");

		in.beginSection("auth_verifier_co_t   auth_verifier");
		in.readUInt8("u_int8","auth_type");
		in.readUInt8("u_int8","auth_level");
		in.readUInt8("u_int8","auth_pad_length");
		in.readUInt8("u_int8","auth_reserved");
		in.readUInt32("u_int32", "auth_context_id");

		in.beginSection("u_int8  [size_is(auth_length)] auth_value[] NTLM Zone");

		byte [] signature = new byte [8];
		in.readBytes(signature, "Signature");

		long messageType = in.readUInt32("u_int32", "MessageType (NTLM_MESSAGE_TYPE_AUTHENTICATE)");
		// An early return leaves all fields null and the opened sections unclosed.
		if (messageType != 3) {
			Log.logError("Unexpected message type in SPDU: " + messageType);
			return;
		}

		// Each field: length, maximum length, offset
		int lmResponseLen = in.readUInt16( "u_int16", "LM response length?");
		in.readUInt16( "u_int16", "LM response length?");
		in.readUInt32( "u_int32", "LM Response offset");

		int ntResponseLen = in.readUInt16( "u_int16", "NT response length?");
		in.readUInt16( "u_int16", "NT response length?");
		in.readUInt32( "u_int32", "NT Response offset");

		int domainLen = in.readUInt16( "u_int16", "domain length?");
		in.readUInt16( "u_int16", "domain length?");
		in.readUInt32( "u_int32", "Domain offset");

		int userLen = in.readUInt16( "u_int16", "user length?");
		in.readUInt16( "u_int16", "user length?");
		in.readUInt32( "u_int32", "user offset");

		int hostLen = in.readUInt16( "u_int16", "host length?");
		in.readUInt16( "u_int16", "host length?");
		in.readUInt32( "u_int32", "host offset");

		int sessionKeyLen = in.readUInt16( "u_int16", "sessionKey length?");
		in.readUInt16( "u_int16", "sessionKey length?");
		in.readUInt32( "u_int32", "sessionKey offset");

		long negotiateFlags = in.readUInt32( "u_int32", "NegotiateFlags");
		// Bit 0x1 of the flags: unicode negotiated
		boolean negotiatedUnicode = (negotiateFlags & 1L) != 0;

		// Domain and host are always read as Unicode with len / 2 characters; for example, a
		// userLen of 10 gives 5 characters with Unicode negotiated and 10 bytes without.
		domain = in.readUnicodeString("domain", domainLen / 2);
		user = negotiatedUnicode ? in.readUnicodeString("user", userLen / 2) : in.readByteString(userLen, "user");
		host = in.readUnicodeString("host", hostLen / 2);
		// The session key is read into a temporary array and dropped.
		in.readBytes(new byte [sessionKeyLen], "sessionKey");
		lmResponse = new byte [lmResponseLen];
		in.readBytes(lmResponse, "LM response");
		ntResponse = new byte [ntResponseLen];
		in.readBytes (ntResponse, "NT response");
		in.endSection();
		in.endSection();
		in.endSection();
	}
}
