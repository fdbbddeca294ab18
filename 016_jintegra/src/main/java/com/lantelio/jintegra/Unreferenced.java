package com.lantelio.jintegra;

/**
 * Told when an exported Java object has lost its last COM reference (UnreferencedNotifier hands
 * each such object on; listeners register through Cleaner.addUnreferencedListener).
 */
public interface Unreferenced {
    void objectUnreferenced(Object object);
}
