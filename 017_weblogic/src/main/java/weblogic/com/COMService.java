package weblogic.com;

import com.lantelio.jintegra.Jvm;
import com.lantelio.spi.License;
import com.lantelio.spi.Logger;
import com.lantelio.spi.Manager;
import com.lantelio.spi.PDUManager;
import com.lantelio.spi.PropertySource;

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
     * Starts COM in this server: hands the bridge this package's implementations of its service
     * providers, checks exports and creates objects through ExportHelper, and takes its DCOM
     * connections from the server's socket.
     */
    public static synchronized void start(String jvmName) throws IOException {
        Manager.set(PDUManager.class, new PDUManagerImpl());
        Manager.set(PropertySource.class, new PropertySourceImpl());
        Manager.set(Logger.class, new LoggerImpl());
        Manager.set(License.class, new LicenseImpl());
        ExportHelper helper = new ExportHelper();
        Jvm.setExportChecker(helper);
        Jvm.setInstanciator(helper);
        MuxableSocketDCOM.enable();
        Jvm.register(jvmName);
    }
}
