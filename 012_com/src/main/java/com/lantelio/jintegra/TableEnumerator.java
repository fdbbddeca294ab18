package com.lantelio.jintegra;

import java.util.Enumeration;
import java.util.NoSuchElementException;

/**
 * A simple class to create an Enumerator for the given table.
 */

class TableEnumerator implements Enumeration {
    boolean keysOnly;
    int index;
    HashEntry[] buckets;
    HashEntry nextEntry;

    // Constructor.
    //
    TableEnumerator(HashEntry[] buckets, boolean keysOnly) {
        this.buckets = buckets;
        this.keysOnly = keysOnly;
        index = buckets.length;
    }

    // Return true if there are more requests available with the
    // nextElement method.
    //
    public boolean hasMoreElements() {
        if (nextEntry != null) {
            return true;
        }
        do {
            if (index-- <= 0) {
                return false;
            }
        } while ((nextEntry = buckets[index]) == null);
        return true;
    }

    // Return the next element.  Usually, this is used to return the entry
    // just found by hasMoreElements, since we have to go look for it
    // in order to get the next element.
    //
    public Object nextElement() {

        // Are there no more elements in this bucket
        if (nextEntry == null) {

            // Step through the buckets .. find the first non-empty one
            while (index-- > 0 && (nextEntry = buckets[index]) == null) {

            }
        }
        if (nextEntry != null) {
            HashEntry entry = nextEntry;
            nextEntry = entry.next;
            return (keysOnly ? entry.key : entry.value);
        }
        throw new NoSuchElementException(unscramble(""));
    }

    // Reverses the XOR scrambling applied to string literals.
    private static String unscramble(String s) {
        char[] cs = s.toCharArray();
        int length = cs.length;
        for (int i = 0; i < length; i++) {
            int pos = i;
            char ch = cs[pos];
            int mask;
            switch (i % 5) {
                case 0:
                    mask = 3;
                    break;
                case 1:
                    mask = 13;
                    break;
                case 2:
                    mask = 94;
                    break;
                case 3:
                    mask = 123;
                    break;
                default:
                    mask = 124;
                    break;
            }
            cs[pos] = (char) (ch ^ mask);
        }
        return new String(cs);
    }

}
