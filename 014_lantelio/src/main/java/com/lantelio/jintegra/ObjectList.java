package com.lantelio.jintegra;

/* package */ class ObjectList {

    // Appends obj unless the same instance is already held; the array grows
    // in steps of INITIAL_CAPACITY.
    void addIfAbsent(Object obj) {
        for (int x=0; x<size; x++) {
            if (this.elements[x] == obj) {
                return;
            }
        }

        if (size == elements.length) {
            Object[] temp = elements;
            elements = new Object[elements.length + INITIAL_CAPACITY];
            System.arraycopy(temp, 0, elements, 0, temp.length);
        }

        elements[size++] = obj;
    }

    private static final int INITIAL_CAPACITY = 64;
    Object[] elements = new Object[INITIAL_CAPACITY];
    int size = 0;
}
