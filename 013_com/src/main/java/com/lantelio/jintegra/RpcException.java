/*
 * Carries a numeric RPC error code as an IOException so that it passes through the same throws
 * clauses as I/O failures, and converts that code to and from one NDR section.
 */
package com.lantelio.jintegra;

import java.io.IOException;

/*package*/
final class RpcException
    extends IOException
{

	private long errorCode;

	long getErrorCode() {
		return errorCode;
	}

	RpcException(long errorCode) {
		this.errorCode = errorCode;
	}

	/**
	 * Writes the fields in the order the reading constructor consumes them; errorCode is the only
	 * field that is not zero.
	 */
	void writeTo(NdrWriter out)
	    throws IOException
	{
		out.startSection(decodeString(""));
		out.writeUnsignedLong(0L, decodeString(""), decodeString(""));
		out.writeUnsignedShort(0, decodeString(""), decodeString(""));
		out.writeByte(0, decodeString(""), decodeString(""));
		out.writeByte(0, decodeString(""), decodeString(""));
		out.writeUnsignedLong(errorCode, decodeString(""), decodeString(""));
		out.writeUnsignedLong(0L, decodeString(""), decodeString(""));
		out.endSection();
	}

	/**
	 * Reads a section laid out the way writeTo writes it and keeps only the fifth field as
	 * errorCode.
	 */
	RpcException(NdrReader in)
	    throws IOException
	{
		in.startSection(decodeString(""));
		in.readUnsignedLong(decodeString(""), decodeString(""));
		in.readUnsignedShort(decodeString(""), decodeString(""));
		in.readByte(decodeString(""), decodeString(""));
		in.readByte(decodeString(""), decodeString(""));
		errorCode = in.readUnsignedLong(decodeString(""), decodeString(""));
		in.endSection();
	}
	
	private static String decodeString(String str) {	    
	    char[] old = str.toCharArray();
	    int len = old.length;
		for (int i = 0; i < len; i++) {
			old[i] ^= (keys[i % 5]);
		}
		return new String(old);
	}

	/**
	 * keys is read only by decodeString, which runs from instance code after class initialization,
	 * so placing it last does not leave it null when it is used.
	 */
	private static final char[] keys = 
	    {'p', 0x1d, '8', '<', 0x02};
}
