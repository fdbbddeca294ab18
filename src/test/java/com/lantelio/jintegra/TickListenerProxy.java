package com.lantelio.jintegra;

/** A TickListener in the other JVM, called by name through IDispatch. */
public class TickListenerProxy extends DcomCaller implements TickListener {

    public TickListenerProxy(Object obj) throws java.io.IOException {
        super(obj);
    }

    public void tick(String message) {
        try {
            call("tick", 1, new Variant[] { new Variant("message", 8, message) });
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
