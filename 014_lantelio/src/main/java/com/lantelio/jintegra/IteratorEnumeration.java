/*
 * Adapts an Iterator to Enumeration by forwarding hasMoreElements to hasNext and nextElement to
 * next, so exhaustion behaviour is the iterator's own.
 */
package com.lantelio.jintegra;

import java.util.Iterator;

class IteratorEnumeration implements java.util.Enumeration
{

    private Iterator iterator;

    IteratorEnumeration(Iterator i)
    {
        iterator = i;
    }

    public boolean hasMoreElements()
    {
        return iterator.hasNext();
    }

    public Object nextElement()
    {
        return iterator.next();
    }
}
