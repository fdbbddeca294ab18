/*
 * Wraps a Vector so that every read or add first passes a caller object to checkAccess.
 * checkAccess rejects any object that is not a LicenseListener with a RuntimeException. The
 * constructors forward their arguments to the matching Vector constructors.
 */
package com.dorrotor.license;

import java.util.Enumeration;
import java.util.Vector;

class SecureVector {
    private Vector items = null;

    protected SecureVector() {
        items = new Vector();
    }

    protected SecureVector(int x) {
        items = new Vector(x);
    }

    /**
     * x is the initial capacity and y the growth increment, as in Vector(int, int).
     */
    protected SecureVector(int x, int y) {
        items = new Vector(x, y);
    }

    protected int size(Object x) {
        checkAccess(x);
        return items.size();
    }

    protected boolean isEmpty(Object x) {
        checkAccess(x);
        return items.isEmpty();
    }

    protected Enumeration elements(Object x) {
        checkAccess(x);
        return items.elements();
    }

    /**
     * The access check runs first. An index outside 0..size-1 then throws
     * ArrayIndexOutOfBoundsException from Vector.
     */
    protected Object elementAt(Object x, int y) {
        checkAccess(x);
        return items.elementAt(y);
    }

    protected void addElement(Object x, Object y) {
        checkAccess(x);
        items.addElement(y);
    }

    /**
     * A null caller also fails the instanceof test, so it is rejected.
     */
    private void checkAccess(Object x) {
        if (x instanceof LicenseListener == false) {
            throw new RuntimeException(decode(""));
        }
    }

    /**
     * XORs each char with keys 70, 108, 110, 55 and 54 in turn, cycling by index modulo 5.
     */
    private static String decode(String value) {
        char[] buffer = value.toCharArray();
        for (int i = 0, j = buffer.length; i < j; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 70;
                    break;
                case 1:
                    key = 108;
                    break;
                case 2:
                    key = 110;
                    break;
                case 3:
                    key = 55;
                    break;
                default:
                    key = 54;
                    break;
            }
            buffer[i] ^= key;
        }

        return new String(buffer);
    }
}
