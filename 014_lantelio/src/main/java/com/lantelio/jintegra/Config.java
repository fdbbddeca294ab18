/*
 * Reads the bridge's settings by name from the PropertySource that Manager hands out for Config. A
 * boolean getter is true when its setting is present at all, whatever its value, and an int getter
 * falls back to a default when the setting is absent or does not parse. Some getters only pass on
 * another getter's value under the name that a caller uses.
 */
package com.lantelio.jintegra;

import com.lantelio.spi.Manager;
import com.lantelio.spi.PropertySource;

class Config {
    /**
     * Runs before selfClass and propertySourceClass are reached in textual order, so both are
     * still null and are loaded here. Manager derives com.lantelio.jintegra.PropertySourceImpl
     * from them, and falls back to the system properties when that class cannot be had.
     */
    private static PropertySource ps = (PropertySource) Manager.get(
      Config.selfClass == null ? (Config.selfClass = loadClass("com.lantelio.jintegra.Config")) : Config.selfClass,
      Config.propertySourceClass == null ? (Config.propertySourceClass = loadClass("com.lantelio.spi.PropertySource")) : Config.propertySourceClass);
    static Class selfClass;
    static Class propertySourceClass;

    static String getWsName() {
        return readProperty("JINTEGRA_WS_NAME");
    }

    static boolean isPrefetchEnums() {
        return hasProperty("JINTEGRA_PREFETCH_ENUMS");
    }

    static boolean isOrigUuid() {
        return hasProperty("JINTEGRA_ORIG_UUID");
    }

    static boolean isSkipClose() {
        return hasProperty("JINTEGRA_SKIP_CLOSE");
    }

    static boolean isTcpNodelay() {
        return hasProperty("ENABLE_TCP_NODELAY");
    }

    static int getLocalPortStart() {
        return readIntProperty("JINTEGRA_LOCAL_PORT_START", -1);
    }

    static int getLocalPortEnd() {
        return readIntProperty("JINTEGRA_LOCAL_PORT_END", -1);
    }

    static long getProxyKeepalive() {
        // The int setting is widened to long, so values beyond the int range cannot be given.
        return readIntProperty("JINTEGRA_PROXY_KEEPALIVE", 0);
    }

    static int getOutgoingConnectionTimeout() {
        // The default is 1000 * 60 * 30 = 1,800,000; a value set to a non-number also yields it.
        return readIntProperty("JINTEGRA_OUTGOING_CONNECTION_TIMEOUT", 1000 * 60 * 30);
    }


    /**
     * The default is 1000 * 60 * 5 = 300,000.
     */
    static long getIdleThreadTimeout() {
        return readIntProperty("JINTEGRA_IDLE_THREAD_TIMEOUT", 1000 * 60 * 5);
    }

    static String getNtAuthHost() {
        return readProperty("JINTEGRA_NTAUTH_HOST");
    }

    static boolean isDontDetachJniThreads() {
        return hasProperty("JINTEGRA_DONT_DETACH_JNI_THREADS");
    }

    static int getMaxRequestHandlers() {
        return readIntProperty("JINTEGRA_MAX_REQUEST_HANDLERS", 20);
    }

    static boolean isMatchThreads() {
        return hasProperty("JINTEGRA_MATCH_THREADS");
    }

    static boolean isNoThreads() {
        return hasProperty("JINTEGRA_NO_THREADS");
    }

    static boolean isRunInParentsContext() {
        return hasProperty("JINTEGRA_RUN_IN_PARENTS_CONTEXT");
    }

    static boolean isOldActivate() {
        return hasProperty("JINTEGRA_OLD_ACTIVATE");
    }

    static int getDcomPort(int hashCode) {
        // With -1 the default is 1025 plus a random int from 0 to 2999, so 1025 to 4024, drawn
        // again on each call even when JINTEGRA_DCOM_PORT is set; any other hashCode is itself the
        // default.
        return readIntProperty("JINTEGRA_DCOM_PORT", (hashCode == -1 ? 1025 + (int) (Math.random() * 3000) : hashCode));
    }

    /** The address the bridge listens on and writes into its bindings (JINTEGRA_LOCAL_HOST), or null. */
    static String getLocalHostOverride() {
        return readProperty("JINTEGRA_LOCAL_HOST");
    }

    /** PDUManagerImpl's name for the incoming connection timeout, the setting its twins read at that step. */
    static int getLookupMode() {
        return getIncomingConnectionTimeout();
    }

    static boolean isCloseOxidConnections() {
        return hasProperty("JINTEGRA_CLOSE_OXID_CONNECTIONS");
    }

    static String getProxyPackage() {
        return readProperty("JINTEGRA_PROXY_PACKAGE");
    }

    static int getCoinitValue() {
        return readIntProperty("JINTEGRA_COINIT_VALUE", 0);
    }

    static boolean isNogit() {
        return hasProperty("JINTEGRA_NOGIT");
    }

    static boolean isLogMemory() {
        return hasProperty("JINTEGRA_LOG_MEMORY");
    }

    static String getLogFile() {
        return readProperty("JINTEGRA_LOG_FILE");
    }

    static int getLogLevel() {
        return readIntProperty("JINTEGRA_LOG_LEVEL", 0);
    }

    static boolean isNativeMode() {
        return hasProperty("JINTEGRA_NATIVE_MODE");
    }

    static String getServerName() {
        // The first setting wins; the second is read only when the first is absent.
        String ret = readProperty("com.lantelio.jintegra.server");
        return ret != null ? ret : readProperty("java.util.rmi.server");
    }

    static int getIncomingConnectionTimeout() {
        return readIntProperty("JINTEGRA_INCOMING_CONNECTION_TIMEOUT", 0);
    }

    static boolean isTranslateNullToObject() {
        return hasProperty("JINTEGRA_TRANSLATE_NULL_TO_OBJECT");
    }

    /** Log's name for isLogMemory. */
    static boolean isShowMemory() {
        return isLogMemory();
    }

    /** ExecutorImpl's names: the pool limit, and one thread per caller context when threads are matched. */
    static int getMaxThreads() {
        return getMaxRequestHandlers();
    }

    static boolean useContextPooling() {
        return isMatchThreads();
    }

    /// HELPER METHODS ///////////////////////////////////////////////////////////////////

    static String readProperty(String name) {
        return ps.getStringProperty(name);
    }

    private static int readIntProperty(String name, int def) {
        try {
            String temp = readProperty(name);
            // Negative numbers parse, so "-5" gives -5, while "20ms" or " 20" throws and gives
            // def; catching Throwable also turns any failure inside the property source into def.
            return (temp == null ? def : Integer.parseInt(temp));
        }
        catch (Throwable err) {
            return def;
        }
    }

    private static boolean hasProperty(String name) {
        // A setting present with any value, even "false", counts as set.
        return readProperty(name) != null;
    }


    static Class loadClass(String name) {
        try {
            // A missing class becomes an Error, which during Config's static setup stops the class
            // from initialising.
            return Class.forName(name);
        } catch (ClassNotFoundException cnfe) {
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
     }
}
