/*
 * Builds and parses a variant of the bind PDU that keeps RpcBindPdu's body layout and changes only
 * its tag, its fragment header type and its auth payload. Writing goes through the inherited
 * write, which calls writeFragment here. Reading checks the tag, lets readBody fill the inherited
 * fields, then closes the block.
 */
package com.lantelio.jintegra;

import java.io.IOException;

final class RpcAlterContextPdu extends	RpcBindPdu {
	
	RpcAlterContextPdu(
		Uuid interfaceId,
		int interfaceVersion,
		DcomConnection bindContext) {
		// No Authentication is passed, so the inherited write skips its auth trailer for this PDU.
		super(interfaceId, interfaceVersion, bindContext, null);
	}

	String getTypeName() {
		return decodeString2("");                             
	}

	void writeFragment(NdrWriter out, long callId) throws IOException {
		
		// Header type comes from common header index 6 instead of the bind's index 3. The middle
		// field is written as zero, and readBody reads that field back as the auth length.
		FragmentHeader header =
			new FragmentHeader(
				((IRpcCommonHeader) InternalInstanciator.getObj(this)).getValue(6),
				0,
				callId);
		
		header.writeTo(out);
	}

	RpcAlterContextPdu(NdrReader reader, FragmentHeader header) throws IOException {
		// The tag must match getTypeName before readBody consumes the body and any auth trailer.
		reader.readStringTag(getTypeName());
		readBody(reader, header);
		reader.endBlock();
	}
		
	void writeAuth(NdrWriter out) throws IOException {

		out.writeString(decodeString2(""));
		
		// Taken after the leading tag, so authLength counts only the fields that follow it.
		int start = out.position();
		
		out.writeRawString(decodeString2(""), decodeString2(""));
		
		out.writeOctet(0, decodeString2(""), decodeString2(""));
		
		out.writeUnsignedInt(0x00000003, decodeString2(""), decodeString2("")); 

		// 52-byte payload, zero except at offset 40
		byte[] bytes = new byte[52];
		bytes[40] = 0x17;
		
		out.writeBytes(bytes, 0, bytes.length, decodeString2("")); 

		out.endBlock();
		// The length spans the raw string, octet, int and the 52 bytes up to the block end.
		authLength = out.position() - start; 
	}

	/**
	 * XORs each character with a five-entry key chosen by i % 5 and returns a new String.
	 */
	private static String decodeString2(String str) {
		char[] chars = str.toCharArray();
		int length = chars.length;
		for (int i = 0; i < length; i++) {
			chars[i] ^= new int[] {
				124,
				43,
				103,
				19,
				121
			
			}[i%5];
		}
		return new String(chars);
	}

}
