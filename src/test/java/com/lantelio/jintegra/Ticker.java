package com.lantelio.jintegra;

import java.util.Vector;

/**
 * An event source: listeners are added and removed through the connection points that the
 * bridge builds from addTickListener/removeTickListener. watch() advises this JVM's own sink on a
 * Ticker of the other JVM, for the reverse direction.
 */
public class Ticker implements TickListener {

    final Vector listeners = new Vector();
    final StringBuffer heard = new StringBuffer();
    TickerProxy watched;

    public void addTickListener(TickListener l) {
        listeners.addElement(l);
    }

    public void removeTickListener(TickListener l) {
        listeners.removeElement(l);
    }

    public int fire(String message) {
        for (int i = 0; i < listeners.size(); i++)
            ((TickListener) listeners.elementAt(i)).tick(message);
        return listeners.size();
    }

    public void tick(String message) {
        heard.append(message).append(';');
    }

    public String heard() {
        return heard.toString();
    }

    public void watch(Object source) throws Exception {
        watched = new TickerProxy(source);
        watched.addTickListener(this);
    }

    public void unwatch() throws Exception {
        watched.removeTickListener(this);
    }
}
