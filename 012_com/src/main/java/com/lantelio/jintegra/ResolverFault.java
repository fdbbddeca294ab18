/*
 * An IOException that carries a numeric fault code. OxidResolverHandler throws it for an unknown
 * opnum and turns it into a DceFaultException reply. writeTo emits a zero long, a short and two
 * zero bytes, then the code and a trailing zero. The reading constructor consumes the same four
 * leading fields and keeps the fifth value as the code.
 */
package com.lantelio.jintegra;

import java.io.IOException;

final class ResolverFault extends IOException
{
  private long faultCode;
  
  long getFaultCode()
  {
    return faultCode;
  }
  
  ResolverFault(long errorCode)
  {
    this.faultCode = errorCode;
  }

  void writeTo(NdrWriter writer) throws IOException
	{
    writer.begin(decode(""));
		writer.writeLong(0, decode(""), decode(""));
		writer.writeShortField(0, decode(""), decode(""));
		writer.writeByteField(0, decode(""), decode(""));
		writer.writeByteField(0, decode(""), decode(""));
		writer.writeLong(faultCode, decode(""), decode(""));
		writer.writeLong(0, decode(""), decode(""));
		writer.end();
	}

	/**
	 * The four leading fields are read only to advance the reader; only the fifth value is kept.
	 */
	ResolverFault(NdrReader reader) throws IOException
	{
		reader.begin(decode(""));
		reader.readUnsignedInt(decode(""), decode(""));
		reader.readUnsignedShort(decode(""), decode(""));
		reader.readUnsignedByte(decode(""), decode(""));
		reader.readUnsignedByte(decode(""), decode(""));
		faultCode = reader.readUnsignedInt(decode(""), decode(""));
		reader.end();
	}

	/**
	 * XORs each character with one of five keys chosen by its index modulo 5, so applying it twice
	 * restores the input.
	 */
	private static String decode(String value)
	{
		char[] array = value.toCharArray();
		for (int i = 0, size = array.length; i < size; ++i)
			switch (i % 5)
			{
				case 0:
					array[i] = (char)(array[i] ^ 13);
					break;
				case 1:
					array[i] = (char)(array[i] ^ 3);
					break;
				case 2:
					array[i] = (char)(array[i] ^ 51);
					break;
				case 3:
					array[i] = (char)(array[i] ^ 41);
					break;
				default:
					array[i] = (char)(array[i] ^ 21);
			}
		return new String(array);
	}

}
