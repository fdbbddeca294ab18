/*
 * Reuses RpcAuth3Pdu's layout and logic, changing only the tag and the header type index (7
 * instead of 4). Building from an RpcAlterContextPdu copies its negotiated values.
 */
package com.lantelio.jintegra;

import java.io.IOException;

final class RpcBindAckPdu extends RpcAuth3Pdu {
	String getTypeName() { return decodeString3(""); }
	
	int getAuthHeaderIndex() {
		return ((IRpcCommonHeader) InternalInstanciator.getObj(this)).getValue(7);
	}

	RpcBindAckPdu(RpcAlterContextPdu alter, long callId, String serverPrincipal) {
		super(alter, callId, serverPrincipal);
	}

	/**
	 * Passes no Authentication, so the auth trailer is never parsed here.
	 */
	RpcBindAckPdu(NdrReader reader, FragmentHeader header) throws IOException {
		super(reader, header, null);
	}

	void skipBody(NdrReader reader) throws IOException {
	}
	private static String decodeString3(String str) {
		char[] chars = str.toCharArray();
		int length = chars.length;
		for (int i = 0; i < length; i++) {
			chars[i] ^= new int[] {
				104,
				109,
				84,
				100,
				30
			
			}[i%5];
		}
		return new String(chars);
	}

}
