package com.lantelio.jintegra;

/**
 * The exporting JVM of the events and collections tests: registers the JVM, exports a Ticker,
 * a Vector and an ArrayList and prints their objref monikers, then serves until stdin closes.
 */
public class EventSample {

    public static void main(String[] args) throws Exception {
        Jvm.start("events");
        java.util.List abc = java.util.Arrays.asList(new String[] { "a", "b", "c" });
        System.out.println(DcomSample.moniker(new Ticker()) + " " + DcomSample.moniker(new java.util.Vector(abc))
                + " " + DcomSample.moniker(new java.util.ArrayList(abc)));
        System.out.flush();
        while (System.in.read() >= 0) { }
        System.exit(0);
    }
}
