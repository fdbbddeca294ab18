package com.lantelio.jintegra;

import java.util.Enumeration;

/**
 * A handler that presents a Java container as a COM collection: Item (1-based), Add, Count,
 * Remove and _NewEnum. canHandle binds the handler to the container it accepts.
 */
public interface Collectionable {

    Object item(Object index) throws AutomationException;

    void add(Object object, Object key, Object before, Object after) throws AutomationException;

    int count() throws AutomationException;

    Enumeration _NewEnum() throws AutomationException;

    void remove(Object index) throws AutomationException;

    boolean canHandle(Object object);
}
