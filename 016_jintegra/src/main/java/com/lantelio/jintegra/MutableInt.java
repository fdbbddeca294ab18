/*
 * An int that add and subtract change in place, each returning this so calls chain.
 */
package com.lantelio.jintegra;

/**
 *  A mutable Integer
 */
class MutableInt {
  int value = 0;
  MutableInt add(int i) { value += i; return this; }
  MutableInt subtract(int i) { value -= i; return this; }
  MutableInt(int i) { value = i; }
  public String toString() { return String.valueOf(value); }
}
