package com.lantelio.spi;

import java.io.PrintStream;

/**
 * Receives the bridge's log lines. Log filters by level before it calls println.
 */
public interface Logger {

    /**
     * Suggest that the logger change its output. Other logger implementations may want to ignore this.
     */
    void suggestOutput(PrintStream output);

    /**
     * Print a line to the log.
     */
    void println(int level, String message);

    /**
     * Flush the buffer.
     */
    void flush();
}
