package com.lantelio.spi;

/**
 * Where the bridge reads its settings.
 */
public interface PropertySource {

    /**
     * The value of the named setting, or null when it is not set.
     */
    String getStringProperty(String name);
}
