/*
 * Keeps 21 reusable Hashtables, where inUse true marks a free slot. newHashtable stores the chosen
 * slot in the static hashindex, or -1 when all are taken and a fresh table is made.
 * releaseHashtable clears the table and frees that slot, but ignores -1.
 */
package com.lantelio.jintegra;

import java.util.Hashtable;

final class HashtablePool
{
    static final int POOL_SIZE = 21;
    static Hashtable[] pool = new Hashtable[POOL_SIZE];
    static boolean[] inUse = new boolean[POOL_SIZE];
    public static int hashindex;

    static
    {
        for (int x = 0; x < POOL_SIZE; x++)
        {
            pool[x] = new Hashtable();
            inUse[x] = true;
        }
    }

    public static synchronized Hashtable newHashtable()
    {
        for (int x = 0; x < POOL_SIZE; x++)
        {
            if (inUse[x])
            {
                inUse[x] = false;
                hashindex = x;
                return pool[x];
            }
        }
        hashindex = -1;
        return new Hashtable();
    }

    public static synchronized void releaseHashtable(Hashtable table, int hashindex)
    {
        if (hashindex >= 0)
        {
            table.clear();
            inUse[hashindex] = true;
        }
    }
}
