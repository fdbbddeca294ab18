package com.lantelio.jintegra;

/**
 * The event interface of Ticker. Its IID constant is how the exporting side's
 * FindConnectionPoint finds addTickListener/removeTickListener; TickListenerProxy calls it back.
 */
public interface TickListener {

    String IID6a1e1c40_1f2b_4c3d_9e8f_0a1b2c3d4e5f = "6a1e1c40-1f2b-4c3d-9e8f-0a1b2c3d4e5f";

    void tick(String message);
}
