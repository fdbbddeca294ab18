package com.lantelio.jintegra;

import java.util.Hashtable;

/**
 * A pool of reusable Hashtables.
 */
final class HashtablePool {

	static final int POOL_SIZE = 21;
	public static int hashindex;
	static Hashtable[] hashtables = new Hashtable[POOL_SIZE];
	// true marks a slot whose hashtable is free to hand out
	static boolean[] inUse = new boolean[POOL_SIZE];

	static {
		for (int i = 0; i < POOL_SIZE; i++) {
			hashtables[i] = new Hashtable();
			inUse[i] = true;
		}
	}

	/**
	 * Returns a Hashtable from the pool if one is available, otherwise
	 * creates a new one. This will also update <code>hashindex</code>
	 * which can be used to release the hashtable back to the pool.
	 *
	 * @return
	 * 		a hashtable
	 */
	public static Hashtable newHashtable() {
		for (int i = 0; i < POOL_SIZE; i++) {
			if (inUse[i]) {
				inUse[i] = false;
				hashindex = i;
				return hashtables[i];
			}
		}
		hashindex = -1;
		return new Hashtable();
	}

	/**
	 * Releases the hashtable into the pool (if applicable).
	 *
	 * @param h
	 * 		the hashtable to release
	 *
	 * @param index
	 * 		this should be <code>hashindex</code> taken
	 * 		immediately after the call to newHashtable()
	 */
	public static void releaseHashtable(Hashtable h, int index) {
		if (index >= 0) {
			h.clear();
			inUse[index] = true;
		}
	}
}
