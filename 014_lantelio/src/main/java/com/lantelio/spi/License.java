package com.lantelio.spi;

/**
 * Licence check of the bridge.
 */
public interface License {

    /**
     * True if a licence is found OK. On failure shouldThrow chooses between throwing a
     * RuntimeException and appending to errorMessage and returning false.
     */
    boolean check(boolean shouldThrow, StringBuffer errorMessage, StringBuffer errorDetail);
}
