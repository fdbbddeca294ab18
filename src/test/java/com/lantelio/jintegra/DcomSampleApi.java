package com.lantelio.jintegra;

/** The interface java2com writes the vtable wrapper of DcomSample for. */
public interface DcomSampleApi {

    int add(int a, int b);

    String greet(String name);

    void fail(String message);

    String[] labels(int[] numbers);
}
