package com.lantelio.spi;

import java.util.Hashtable;

/**
 * Hands out the service providers of the bridge, one instance per interface.
 * <p>
 * The implementation is the class named by the system property called like the interface (for
 * example -Dcom.lantelio.spi.Logger=weblogic.com.LoggerImpl); without it, the class
 * &lt;interface name&gt;Impl in the package of the requesting class (com.lantelio.jintegra.LoggerImpl
 * for Log). Settings without an implementation come from the system properties. Null when no
 * implementation can be had.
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

        String name = System.getProperty(spi.getName());
        if (name == null || name.length() == 0) {
            String requesterName = requester.getName();
            String spiName = spi.getName();
            name = requesterName.substring(0, requesterName.lastIndexOf('.') + 1)
                + spiName.substring(spiName.lastIndexOf('.') + 1) + "Impl";
        }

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
     * Settings from the system properties; a blank key is not set.
     */
    static class SystemProperties implements PropertySource {
        public String getStringProperty(String name) {
            return name.length() == 0 ? null : System.getProperty(name);
        }
    }
}
