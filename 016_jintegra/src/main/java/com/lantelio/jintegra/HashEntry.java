package com.lantelio.jintegra;

/**
 *  An entry in the hash table supporting Hashtable instances.
 */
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
    // The chain is cloned recursively, so the copy shares no entries with the original, though
    // keys and values are shared.
    entry.next = next != null ? (HashEntry)next.clone() : null;
    return entry;
  }
}
