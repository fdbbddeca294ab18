package com.lantelio.spi;

/**
 * Translates the text of the bridge's string fields.
 */
public interface Translate {

    /**
     * The translation of the field called name, whose text is text.
     */
    String textOf(String name, String text);
}
