/*
 * Serializes one long cookie as the RPC request with operation number 6: writeRequest emits a
 * string, the shared Rpc header and the cookie as an unsigned int, then ends the message, and
 * readRequest consumes the same fields in the same order.
 */
package com.lantelio.jintegra;

import java.io.IOException;

class UnAdvise extends Rpc
{
	long cookie;

	UnAdvise(long cookie)
	{
		this.cookie = cookie;
	}

	public long getCookie()
	{
		return cookie;
	}

	String getMethodName()
	{
		return decode("");
	}

	void writeRequest(NdrWriter out) throws IOException
	{
		out.writeString(decode(""));
		writeHeader(out);
		out.writeUnsignedInt(cookie, decode(""), decode(""));
		out.end();
	}

	void readRequest(NdrReader in) throws IOException
	{
		in.readString(decode(""));
		readHeader(in);
		in.readUnsignedInt(decode(""), decode(""));
		in.end();
	}

	int getOpnum()
	{
		return 6;
	}

	/** Unscrambles an obfuscated string literal. */
	private static String decode(String s)
	{
		// XORs each character with one of five keys chosen by its index mod 5.
		char[] chars = s.toCharArray();
		for (int i = 0; i < chars.length; i++)
		{
			int key;
			switch (i % 5)
			{
				case 0: key = 20; break;
				case 1: key = 103; break;
				case 2: key = 116; break;
				case 3: key = 17; break;
				default: key = 39; break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars);
	}
}
