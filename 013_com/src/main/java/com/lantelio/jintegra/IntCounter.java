/*
 * Mutable int holder whose add and subtract change it in place and return this for chaining.
 */
package com.lantelio.jintegra;

class IntCounter {
	
	int value = 0;
	
	IntCounter(int n) {
		value = n;
	}
	
	IntCounter add(int n) {
		value = value + n;
		return this;
	}
	
	IntCounter subtract(int n) {
		value = value - n;
		return this;
	}
	
    public String toString() {
		return "" + value;
	}

}
