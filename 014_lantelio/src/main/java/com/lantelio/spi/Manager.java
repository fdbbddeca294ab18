package com.lantelio.spi;

import java.util.Hashtable;

/**
 * Hands out the service providers of the bridge, one instance per interface.
 * <p>
 * The implementation is the one the host hands in at its start (set; the application server's
 * COMService does); without it, the class &lt;interface name&gt;Impl in the package of the requesting
 * class (com.lantelio.jintegra.LoggerImpl for Log); no setting names the class. Settings without an
 * implementation come from the system properties. Null when no implementation can be had.
 */
public final class Manager {

    /**
     * Instances by interface.
     */
    private static Hashtable instances = new Hashtable();

    private Manager() {
    }

    /**
     * The implementation of spi for the requesting class, or null.
     */
    public static synchronized Object get(Class requester, Class spi) {
        Object instance = instances.get(spi);
        if (instance != null) return instance;

        String requesterName = requester.getName();
        String spiName = spi.getName();
        String name = requesterName.substring(0, requesterName.lastIndexOf('.') + 1)
            + spiName.substring(spiName.lastIndexOf('.') + 1) + "Impl";

        try {
            instance = Class.forName(name, true, requester.getClassLoader()).newInstance();
        } catch (Exception e) {
            instance = null;
        } catch (LinkageError e) {
            instance = null;
        }

        if (!spi.isInstance(instance)) {
            instance = spi == PropertySource.class ? new SystemProperties() : null;
        }
        if (instance != null) instances.put(spi, instance);
        return instance;
    }

    /**
     * Installs the host's implementation of spi, which get then hands to every requester.
     */
    public static synchronized void set(Class spi, Object instance) {
        instances.put(spi, instance);
    }

    /**
     * Settings from the system properties; a blank key is not set.
     */
    static class SystemProperties implements PropertySource {
        public String getStringProperty(String name) {
            return name.length() == 0 ? null : System.getProperty(name);
        }
    }
}
