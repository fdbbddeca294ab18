package com.lantelio.jintegra;

/** A Ticker in the other JVM: by-name calls, and its tick events through a connection point. */
public class TickerProxy extends DcomCaller {

    public TickerProxy(Object obj) throws java.io.IOException {
        super(obj);
    }

    public void addTickListener(TickListener l) throws java.io.IOException {
        addListener(TickListener.IID6a1e1c40_1f2b_4c3d_9e8f_0a1b2c3d4e5f, l, this);
    }

    public void removeTickListener(TickListener l) throws java.io.IOException {
        removeListener(TickListener.IID6a1e1c40_1f2b_4c3d_9e8f_0a1b2c3d4e5f, l);
    }
}
