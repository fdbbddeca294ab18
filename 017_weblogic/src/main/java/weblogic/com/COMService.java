package weblogic.com;

import com.lantelio.jintegra.Jvm;

import java.io.IOException;

/**
 * The server's COM service: its settings (system properties weblogic.com.*), and its start, which
 * installs this package's bridge service providers, the export checks and object creation of
 * ExportHelper, enables DCOM on the server's socket and registers the JVM with the bridge.
 */
public final class COMService {
    private COMService() {
    }

    static boolean isMemoryLoggingEnabled() {
        return Boolean.getBoolean("weblogic.com.MemoryLoggingEnabled");
    }

    static String getNTAuthHost() {
        return System.getProperty("weblogic.com.NTAuthHost");
    }

    static boolean isNativeModeEnabled() {
        return Boolean.getBoolean("weblogic.com.NativeModeEnabled");
    }

    static boolean isApartmentThreaded() {
        return Boolean.getBoolean("weblogic.com.ApartmentThreaded");
    }

    static boolean isPrefetchEnums() {
        return Boolean.getBoolean("weblogic.com.PrefetchEnums");
    }

    static long getClientTimeout() {
        return Long.getLong("weblogic.com.ClientTimeout", 0).longValue();
    }

    static boolean isVerboseLoggingEnabled() {
        return Boolean.getBoolean("weblogic.com.VerboseLoggingEnabled");
    }

    /**
     * Starts COM in this server: the bridge finds this package's implementations of its service
     * providers, checks exports and creates objects through ExportHelper, and takes its DCOM
     * connections from the server's socket.
     */
    public static synchronized void start(String jvmName) throws IOException {
        String[] spis = {"PDUManager", "PropertySource", "Logger", "License"};
        for (int i = 0; i < spis.length; i++) {
            if (System.getProperty("com.lantelio.spi." + spis[i]) == null) {
                System.setProperty("com.lantelio.spi." + spis[i], "weblogic.com." + spis[i] + "Impl");
            }
        }
        ExportHelper helper = new ExportHelper();
        Jvm.setExportChecker(helper);
        Jvm.setInstanciator(helper);
        MuxableSocketDCOM.enable();
        Jvm.register(jvmName);
    }
}
