/*
 * Enumerates either the keys or the values of a chained hash table passed in as its bucket array.
 * It walks the buckets from the highest index down to 0 and follows each entry's next chain before
 * moving on. hasMoreElements and nextElement share the scan position and the pending entry, so
 * they can be called in any mix.
 */
package com.lantelio.jintegra;

import java.util.Enumeration;
import java.util.NoSuchElementException;

class HashEnumerator implements Enumeration {

	boolean returnKeys;
	int bucketIndex;
	HashEntry[] buckets;
	HashEntry nextEntry;
	
	HashEnumerator(HashEntry[] buckets, boolean returnKeys) {
		this.buckets = buckets;
		this.returnKeys = returnKeys;
		// Starts one past the last bucket because both scans decrement before they index.
		this.bucketIndex = buckets.length;
	}

	public boolean hasMoreElements() {

		if (nextEntry != null)
			return true;
		// Caches the head of the next non-empty bucket in nextEntry, so the following nextElement
		// returns it without scanning again.
		while (bucketIndex-- > 0) {
			if ((nextEntry = buckets[bucketIndex]) != null)
				return true;
		}
		return false;
	}

	public Object nextElement() {

		if (nextEntry == null) {
			while (bucketIndex-- > 0) {
				if ((nextEntry = buckets[bucketIndex]) != null)
					break;
			}
		}
		if (nextEntry != null) {
			HashEntry entry = nextEntry;
			// Stays in the current chain; only a null next sends the following call back to
			// scanning the buckets.
			nextEntry = entry.next;
			return returnKeys ? entry.key : entry.value;
		}

		throw new NoSuchElementException(decryptString(""));
	}

	/**
	 * XORs each character with one of five constants, chosen by its position modulo 5.
	 */
	private static String decryptString(String s) {
		char[] chars = s.toCharArray();
		int len = chars.length;
		for (int i = 0; i < len; i++) {
			switch (i % 5) {
			default: chars[i] ^= 0x19; break;
			case 0: chars[i] ^= 0x22; break;
			case 1: chars[i] ^= 0x57; break;
			case 2: chars[i] ^= 0x38; break;
			case 3: chars[i] ^= 0x12; break;
			}
		}
		return new String(chars);
	}

}
