package com.dorrotor.license;

import java.util.Hashtable;

/** Holds what the licence file yields (records, product licences) by name. */
class Container
{
    private static final Hashtable values = new Hashtable();

    static void put(String key, Object value)
    {
        values.put(key, value);
    }

    static Object getValue(String key)
    {
        return values.get(key);
    }
}
