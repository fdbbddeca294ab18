/*
 * One node of a chained hash bucket with its cached hash.
 */
package com.lantelio.jintegra;

class HashEntry {
	int hash;
	Object key;
	Object value;
    HashEntry next;

	protected Object clone() {
        HashEntry entry = new HashEntry();
        entry.hash = hash;
        entry.key = key;
        entry.value = value;
        // Recursion copies every later node, while key and value references stay shared.
        entry.next = next != null ? (HashEntry)next.clone() : null;
        return entry;
    }
}
