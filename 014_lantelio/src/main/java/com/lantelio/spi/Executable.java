package com.lantelio.spi;

/**
 * A task that an Executor runs.
 */
public interface Executable {

    void execute();
}
