/*
 * Adapts a COM enumerator to Enumeration by calling vtable slot 3 for one item at a time, with a
 * null result ending the sequence. A runtime setting read once picks the mode for all instances:
 * with prefetch, the constructor fetches ahead and nextElement returns the buffered item while
 * fetching the next; without it, hasMoreElements fetches on demand and nextElement hands over that
 * item or fetches directly.
 */
package com.lantelio.jintegra;

import java.io.IOException;
import java.util.Enumeration;
import java.util.NoSuchElementException;

/**
 * Wraps a COM enumerator object as an Enumeration, fetching one element at a time.
 */

public class VariantEnumeration extends Dispatch implements Enumeration
{
	static
	{
		try
		{
			Class.forName(decode(""));
		}
		catch (Throwable t)
		{
		}
	}

	/**
	 * Turns false once a fetch yields null and never turns true again.
	 */
	private boolean hasMore = true;
	private Object pending = null;

	static boolean initialized = false;
	static
	{
		initialized = RuntimeSettings.prefetchEnumerations();
	}

	protected String getJintegraVersion()
	{
		return ComErrorStrings.INTERNAL_VERSION;
	}

	public VariantEnumeration(Object iEnum) throws IOException
	{
		super(iEnum, decode(""));
		if ( initialized )
		{
			pending = fetchNext();
			hasMore = pending != null;
		}
	}

	/**
	 * Returns true if more elements are available
	 */

	public boolean hasMoreElements()
	{
		// Without the look-ahead, the next element is fetched here so that the answer is exact.
		if (hasMore && !initialized && pending == null)
		{
			pending = fetchNext();
			hasMore = pending != null;
		}
		return hasMore;
	}

	/**
	 * Returns the next element
	 */

	public Object nextElement() throws NoSuchElementException
	{
		if (hasMore == false) throw new NoSuchElementException();

		// An item buffered by hasMoreElements is returned without a new fetch.
		if (!initialized && pending != null)
		{
			Object fetched = pending;
			pending = null;
			return fetched;
		}

		Object nxt = fetchNext();

		// The fetch just made becomes the new buffer, so the last real item is still returned when
		// that fetch comes back null.
		if ( initialized )
		{
			Object ret = pending;
			pending = nxt;
			if (nxt == null)
			{
				hasMore = false;
			}
			return ret;
		}
		else
		{
			if (nxt == null)
			{
				hasMore = false;
				throw new NoSuchElementException();
			}
			return nxt;
		}
	}

	private Object fetchNext()
	{
		// Arguments: requested count 1, a holder for the item, a holder for the number fetched,
		// and a further one-element array.
		Object[] args = new Object[4];
		Object[] item = { null };
		args[1] = item;
		int[] fetched = { 0 };
		args[2] = fetched;
		args[3] = new Object[1];
		args[0] = new Integer(1);

		try
		{
			vtblInvoke(decode(""), 3, args);
			if (fetched[0] == 0) return null;
			if (item[0] instanceof Object[])
				return ((Object[]) item[0])[0];
			return item[0];
		}
		catch (IOException e)
		{
			// Failure ends the enumeration instead of propagating.
			return null;
		}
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
				case 0: key = 115; break;
				case 1: key = 67; break;
				case 2: key = 20; break;
				case 3: key = 61; break;
				default: key = 54; break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars);
	}

}
