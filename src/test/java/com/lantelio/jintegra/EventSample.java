package com.lantelio.jintegra;

/**
 * The exporting JVM of the events and collections tests: registers the JVM, exports a Ticker
 * and prints its objref moniker, then serves until stdin closes.
 */
public class EventSample {

    public static void main(String[] args) throws Exception {
        Jvm.register("events");
        System.out.println(DcomSample.moniker(new Ticker()));
        System.out.flush();
        while (System.in.read() >= 0) { }
        System.exit(0);
    }
}
