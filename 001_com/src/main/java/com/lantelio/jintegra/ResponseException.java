package com.lantelio.jintegra;

import java.io.IOException;

/**
 * An exception which can be transmitted in a response PDU.
 */
final class ResponseException extends java.io.IOException
{
  /*
   * The code carried by this exception; read-only.
   */
  private long oxid;

  /**
   * Returns the exception's code.
   * 
   * @return The exception's code.
   */
  long getOxid()
  {
    return oxid;
  }

  /**
   * Constructs a <code>ResponseException</code> with the specified code.
   * 
   * @param l
   *                The code with which to construct the exception.
   */
  ResponseException(long l)
  {
    this.oxid = l;
  }

  /**
   * Writes the ResponseException to the given <code>MarshalWriter</code>.
   * 
   * @param mo
   *                The <code>MarshalWriter</code> to be written to.
   */
  void writeTo(MarshalWriter mo) throws IOException
  {
    mo.beginStruct(decode(""));//$NON-NLS-1$
    mo.writeInt32(0L, decode(""), decode(""));//$NON-NLS-1$ //$NON-NLS-2$
    mo.writeInt16(0, decode(""), decode(""));//$NON-NLS-1$ //$NON-NLS-2$
    mo.writeInt8(0, decode(""), decode(""));//$NON-NLS-1$ //$NON-NLS-2$
    mo.writeInt8(0, decode(""), decode(""));//$NON-NLS-1$ //$NON-NLS-2$
    mo.writeInt32(oxid, decode(""), decode(""));//$NON-NLS-1$ //$NON-NLS-2$
    mo.writeInt32(0L, decode(""), decode(""));//$NON-NLS-1$ //$NON-NLS-2$
    mo.endStruct();
  }

  /**
   * Construct a ResponseException from a packet.
   * 
   * @param up
   *                the unmarshaller to read from.
   */
  ResponseException(MarshalReader up) throws IOException
  {
    up.beginStruct(decode(""));//$NON-NLS-1$
    up.readInt32(decode(""), decode(""));//$NON-NLS-1$ //$NON-NLS-2$
    up.readInt16(decode(""), decode(""));//$NON-NLS-1$//$NON-NLS-2$
    up.readInt8(decode(""), decode(""));//$NON-NLS-1$ //$NON-NLS-2$
    up.readInt8(decode(""), decode(""));//$NON-NLS-1$ //$NON-NLS-2$
    oxid = up.readInt32(decode(""), decode(""));//$NON-NLS-1$//$NON-NLS-2$
    up.endStruct();
  }

  private static String decode(String s)
  {
    char[] c = s.toCharArray();
    int l = c.length;
    for (int i = 0; i < l; i++)
    {
      c[i] = (char) (c[i] ^ (i % 5 == 4 ? 122 : i % 5 == 3 ? 85 : i % 5 == 2 ? 66 : i % 5 == 1 ? 66 : 87));
    }
    return new String(c);
  }
}
