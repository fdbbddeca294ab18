package com.lantelio.jintegra;

public final class Version
{

	/**
	 * Entry point for the jintegra version program.
	 */

	public static void main(String[] args) throws Exception
	{
		System.out.println(BuildInfo.banner);
		System.out.println("");
		try
		{
			System.out.println( decode("") + Messages.IS + " " + System.getProperty(decode("")));
			System.out.println( decode("") + Messages.IS + " " + System.getProperty(decode("")));
			System.out.println( decode("") + Messages.IS + " " + System.getProperty(decode("")));
			System.out.println( decode("")  + System.getProperty(decode("")));
			System.out.println( decode("") + Messages.IS + " " +  System.getProperty(decode("")) + "" + System.getProperty(decode("")) + "" + System.getProperty(decode("")));
		}
		catch (Throwable t)
		{
			System.out.println( ComErrorStrings.CANNOT_GET_JVM_VERSION_INFO);
		}
	}

	/**
	 * Returns the version string.
	 */

	public static String getVersion()
	{
		return BuildInfo.version;
	}

	/**
	 * Returns the root version (ErrorMessages.ROOT_VERSION), which the licence checker compares
	 * with the licensed version.
	 */

	public static String getRootVersion()
	{
		return ErrorMessages.ROOT_VERSION;
	}

	/** Unscrambles an obfuscated string literal. */
	private static String decode(String s)
	{
		char[] chars = s.toCharArray();
		for (int i = 0; i < chars.length; i++)
		{
			int key;
			switch (i % 5)
			{
				case 0: key = 54; break;
				case 1: key = 112; break;
				case 2: key = 28; break;
				case 3: key = 33; break;
				default: key = 80; break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars);
	}

}
