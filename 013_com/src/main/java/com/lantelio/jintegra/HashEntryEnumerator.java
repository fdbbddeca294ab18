package com.lantelio.jintegra;

import java.util.Enumeration;
import java.util.NoSuchElementException;

/**
 * An Enumeration for HashEntry objects.
 */
class HashEntryEnumerator implements Enumeration {

	HashEntry nextEntry;
	int index;
	HashEntry[] buckets;
	boolean returnKeys;

	HashEntryEnumerator(HashEntry[] buckets, boolean returnKeys) {
		this.buckets = buckets;
		this.returnKeys = returnKeys;
		index = buckets.length;
	}

	/**
	 * Returns true if the Enumeration contains more elements, otherwise
	 * false.
	 *
	 * @return
	 * 		true if the Enumeration contains more elements, otherwise false
	 */
	public boolean hasMoreElements() {
		if (nextEntry != null)
			return true;
		while (index-- > 0)
			if ((nextEntry = buckets[index]) != null)
				return true;
		return false;
	}

	/**
	 * Returns the next element of this Enumeration if this has not reached
	 * the end.
	 *
	 * @return
	 * 		the next element of this Enumeration if this has not reached the end
	 *
	 * @exception NoSuchElementException
	 * 		if there are no more elements in the Enumeration
	 */
	public Object nextElement() {
		if (nextEntry == null) {
			for (; index-- > 0 && (nextEntry = buckets[index]) == null; );
		}
		if (nextEntry != null) {
			HashEntry he = nextEntry;
			nextEntry = he.next;
			return returnKeys ? he.key : he.value;
		}
		throw new NoSuchElementException(decrypt(""));
	}

	private static String decrypt(final String s) {
	    char[] ca = s.toCharArray();
	    int l = ca.length;
	    for (int i=0; i<l; i++)
	        switch (i%5) {
	            case 0: ca[i] = (char)((int)ca[i] ^ 51); break;
	            case 1: ca[i] = (char)((int)ca[i] ^ 63); break;
	            case 2: ca[i] = (char)((int)ca[i] ^ 43); break;
	            case 3: ca[i] = (char)((int)ca[i] ^ 58); break;
	            default: ca[i] = (char)((int)ca[i] ^ 23); break;
	        }
	    return new String(ca);
	}
}
