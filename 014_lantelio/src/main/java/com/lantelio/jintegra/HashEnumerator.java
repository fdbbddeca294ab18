/*
 * Enumerates the keys or the values of HashNode chains, going from the last bucket down to the
 * first and following each chain's next links before moving on.
 */
package com.lantelio.jintegra;

import java.util.Enumeration;
import java.util.NoSuchElementException;

class HashEnumerator implements Enumeration
{
    boolean keys;
    int index;
    HashNode[] buckets;
    HashNode current;

    HashEnumerator(HashNode[] buckets_p, boolean keys_p)
    {
        buckets = buckets_p;
        keys = keys_p;
        index = buckets.length;
    }

    public boolean hasMoreElements()
    {
        if (current != null)
        {
            return true;
        }
        // index is decremented past every bucket it inspects, so no bucket is visited twice. A
        // found chain head stays in current for nextElement.
        while (index-- > 0)
        {
            if ((current = buckets[index]) != null)
            {
                return true;
            }
        }
        return false;
    }

    public Object nextElement()
    {
        if (current == null)
        {
            // Skips empty buckets when nextElement is called without a preceding hasMoreElements.
            while (index-- > 0 && (current = buckets[index]) == null) {}
        }
        if (current != null)
        {
            HashNode node = current;
            current = current.next;
            return keys ? node.key : node.value;
        }
        throw new NoSuchElementException("JHashtableEnumerator");
    }
}
