/*
 * Enumerates a bucket array of HashEntry chains from the last bucket down to the first, following
 * each chain through next and yielding keys or values as returnKeys says.
 */
package com.lantelio.jintegra;

import java.util.Enumeration;
import java.util.NoSuchElementException;

/**
 *  An enumerator for Hashtable instances.
 */
class HashtableEnumerator implements Enumeration {
  HashEntry[] table;
  int index;
  HashEntry current;
  boolean returnKeys;

  public boolean hasMoreElements() {
    if (current != null) {
      return true;
    }
	// index counts down toward 0; current keeps the entry found here, so the next nextElement
	// returns it without scanning again.
	for (;index-- > 0;) {
		if ((current = table[index]) != null) {
    		return true;
    	}
	}
    return false;        
  }

  public Object nextElement() {
    if (current == null) {
      while ((index-- > 0) && ((current = table[index]) == null));
    }
    if (current != null) {
      HashEntry e = current;
      current = e.next;
		return returnKeys ? e.key : e.value;
    }
    throw new NoSuchElementException("JHashtableEnumerator");
  }
  
  HashtableEnumerator(HashEntry[] htable, boolean keys) {
    table = htable;
    this.returnKeys = keys;
    this.index = htable.length;
  }

}
