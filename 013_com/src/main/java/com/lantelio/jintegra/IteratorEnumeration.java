package com.lantelio.jintegra;

import java.util.Enumeration;
import java.util.Iterator;

/**
 * An Enumeration object whose underlying collection is an Iterator.
 */
class IteratorEnumeration implements Enumeration {

    private Iterator iterator;

    IteratorEnumeration(Iterator iterator) {
        this.iterator = iterator;
    }

    public boolean hasMoreElements() {
        return iterator.hasNext();
    }

    public Object nextElement() {
        return iterator.next();
    }

}
