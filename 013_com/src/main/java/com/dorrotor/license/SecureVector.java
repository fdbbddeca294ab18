/*
 * Wraps a private Vector so that each operation needs a caller-supplied object that is a
 * LicenseCommand. checkType runs before each of the five operations and throws a RuntimeException
 * otherwise, leaving the vector untouched. Past that check, each method forwards to the matching
 * Vector method.
 */
package com.dorrotor.license;

import java.util.Enumeration;
import java.util.Vector;

class SecureVector {

	private Vector items = null;

	protected SecureVector() {
		items = new Vector();
	}

	protected SecureVector(int initialCapacity) {
		items = new Vector(initialCapacity);
	}

    /**
     * Per Vector, a full vector grows by capacityIncrement, or doubles when the increment is zero
     * or negative.
     */
    protected SecureVector(int initialCapacity, int capacityIncrement) {
		items = new Vector(initialCapacity, capacityIncrement);
	}

	protected int size(Object object) {
		checkType(object);
		return items.size();
	}

	protected boolean isEmpty(Object object) {
		checkType(object);
		return items.isEmpty();
	}
	
	/**
	 * Vector.elements enumerates the live vector, so elements added later can appear during the
	 * enumeration.
	 */
	protected Enumeration elements(Object object) {
		checkType(object);
		return items.elements();
	}

	/**
	 * After the type check, an index outside 0 to size minus 1 throws
	 * ArrayIndexOutOfBoundsException from Vector.
	 */
	protected Object elementAt(Object object, int index) {
		checkType(object);
		return items.elementAt(index);
	}

	protected void addElement(Object object, Object element) {
		checkType(object);
		items.addElement(element);
	}

    /**
     * A null object fails instanceof, so it is rejected like any other non-LicenseCommand.
     */
    private void checkType(Object object) {
		if (!(object instanceof LicenseCommand))
			throw new RuntimeException(decodeString(""));
	}

	/**
	 * XORs each character with a key chosen by its position modulo 5; the same call reverses it.
	 */
	private static String  decodeString (String obj) {
	char[]		x = obj.toCharArray();
	int		    len = x.length;


	for (int i=0; i<len; i++) {
		int r = 0;
		switch (i%5) { 
			case 0:         r = 8^36;
						    break;

			case 1:         r = 8^61;
						    break;

			case 2:         r = 5^3;
						    break;

			case 3:         r = 85;
						    break;

			default:	    r = 31;
						    break;
		}
		x[i] = (char)(x[i] ^ r);
	}
	
	return new String(x);
	}
}
