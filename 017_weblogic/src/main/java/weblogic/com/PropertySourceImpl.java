package weblogic.com;

import com.lantelio.spi.PropertySource;

import weblogic.protocol.ServerChannelManager;

/**
 * Supplies configuration values by key. Seven named keys are answered from COMService settings or
 * the local COM server channel, and every other key falls back to a system property. A key is
 * first narrowed by its length and then compared by name.
 */
public class PropertySourceImpl implements PropertySource {
    private static final String WS_NAME = "JINTEGRA_WS_NAME";
    private static final String LOG_MEMORY = "JINTEGRA_LOG_MEMORY";
    private static final String NTAUTH_HOST = "JINTEGRA_NTAUTH_HOST";
    private static final String NATIVE_MODE = "JINTEGRA_NATIVE_MODE";
    private static final String COINIT_VALUE = "JINTEGRA_COINIT_VALUE";
    private static final String PREFETCH_ENUMS = "JINTEGRA_PREFETCH_ENUMS";
    private static final String IDLE_THREAD_TIMEOUT = "JINTEGRA_IDLE_THREAD_TIMEOUT";

    public PropertySourceImpl() {
    }

    public String getStringProperty(String key) {
        // switch on the key length to narrow down the comparisons
        switch (key.length()) {
            case 0:
                // a blank key (the bridge's hidden ones) is not set, as in the default property source
                return null;
            case 16:
                if (key.equals(WS_NAME)) {
                    return ServerChannelManager.findLocalServerChannel(
                            ProtocolHandlerDCOM.PROTOCOL_COM).getPublicAddress();
                }
                break;
            case 19:
                if (key.equals(LOG_MEMORY)) {
                    // Boolean settings become "true" or null, so a disabled setting looks unset
                    // rather than "false".
                    return toStr(COMService.isMemoryLoggingEnabled());
                }
                break;
            case 20:
                if (key.equals(NTAUTH_HOST)) {
                    return COMService.getNTAuthHost();
                }
                if (key.equals(NATIVE_MODE)) {
                    return toStr(COMService.isNativeModeEnabled());
                }
                break;
            case 21:
                if (key.equals(COINIT_VALUE)) {
                    // Reports 2 when apartment-threaded, otherwise 0, as decimal strings.
                    if (COMService.isApartmentThreaded()) {
                        return toStr(COINIT_APARTMENTTHREADED);
                    }
                    return toStr(COINIT_MULTITHREADED);
                }
                break;
            case 23:
                if (key.equals(PREFETCH_ENUMS)) {
                    return toStr(COMService.isPrefetchEnums());
                }
                break;
            case 28:
                if (key.equals(IDLE_THREAD_TIMEOUT)) {
                    return toStr(COMService.getClientTimeout());
                }
                break;
        }
        // Reached for unknown keys and for named keys of matching length whose name differs.
        return System.getProperty(key);
    }

    private static String toStr(boolean b) {
        return b ? "true" : null;
    }

    private static String toStr(long l) {
        // Decimal text of the value: 30000 gives "30000".
        return "" + l;
    }

    private static final long COINIT_MULTITHREADED = 0x0;
    private static final long COINIT_APARTMENTTHREADED = 0x2;
}
