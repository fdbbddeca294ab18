package com.lantelio.jintegra;

import java.io.IOException;

/**
 * Authentication context whose negotiate and authenticate messages are
 * produced by a native library.
 */
public final class NativeAuth extends AuthContext
{
	// handle used by the native code
	public long context;

	private byte[] token;

	public String toString() { return decodeString(""); }  //$NON-NLS-1$

	public int hashCode() { return decodeString("").hashCode(); } //$NON-NLS-1$

	public boolean equals(final Object o) { return o instanceof NativeAuth; }

	native void release();

	native byte[] getNegociateMessage();

	native byte[] getAuthenticateMessage(byte[] tkt);

	void writeNegotiate(final MarshalWriter mw) throws IOException
	{
		mw.begin(decodeString("")); //$NON-NLS-1$

		// write the token produced by the native code
		final byte[] b = getNegociateMessage();
		if(b==null) throw new RuntimeException(Messages.ERROR_INITIALISING_NATIVE_AUTH_SERVICES);
		mw.writeBytes(b, 0, b.length,decodeString("")); //$NON-NLS-1$

		// finish marshalling
		mw.end();
	}

	void readChallenge(final MarshalReader r) throws IOException
	{
		token = new byte[r.available()];
		r.readBytes(token,decodeString("")); //$NON-NLS-1$
	}

	void writeAuthenticate(final MarshalWriter mw) throws IOException
	{
		mw.begin(decodeString("")); //$NON-NLS-1$

		// answer the challenge received earlier
		byte b[] = getAuthenticateMessage(token);
		if(b==null) throw new RuntimeException(Messages.ERROR_INITIALISING_NATIVE_AUTH_SERVICES);
		mw.writeBytes(b, 0, b.length,decodeString("")); //$NON-NLS-1$

		// finish marshalling
		mw.end();
	}

	static synchronized boolean loadLibrary()
	{
		if(!libraryLoadAttempted)
		{
			libraryLoadAttempted = true;
			try
			{
				System.loadLibrary(decodeString("")); //$NON-NLS-1$
				libraryLoaded = true;
			}
			catch(final Throwable t) { Log.log(1, Messages.translate(Messages.FAILED_TO_LOAD_NATIVE_AUTH_LIBRARY,t)); }
		}
		return libraryLoaded;
	}
	
	private static boolean libraryLoadAttempted = false;
	private static boolean libraryLoaded = false;
	/**
	 * Decodes an obfuscated string constant.
	 */
	private static String decodeString(final String value)
	{
		final char[] result = value.toCharArray();
		for (int i=0, len=result.length; i<len; i++) {
			final char c = result[i];
			final int key;
			switch(i%5) {
			case 0: key = 0x18; break;
			case 1: key = 0x6D; break;
			case 2: key = 0x3; break;
			case 3: key = 0x7A; break;
			default: key = 0x3C; break;
			}
			result[i] = (char)(c^key);
		}
		return new String(result);
	}
}
