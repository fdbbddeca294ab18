/*
 * A mutable int holder whose add and subtract change value in place and return the same object, so
 * calls chain: new IntCounter(5).add(3).subtract(2) leaves 6.
 */
package com.lantelio.jintegra;

class IntCounter
{
    int value = 0;

    IntCounter(int initial)
    {
        value = initial;
    }

    IntCounter add(int plus)
    {
        value += plus;
        return this;
    }

    IntCounter subtract(int minus)
    {
        value -= minus;
        return this;
    }

    public String toString()
    {
        return "" + value;
    }
}
