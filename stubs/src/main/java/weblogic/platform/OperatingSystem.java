package weblogic.platform;

/**
 * Stand-in for the application server's platform lookup: Unix unless the os.name setting names Windows.
 */
public class OperatingSystem {
    public static OperatingSystem getOS() {
        return System.getProperty("os.name", "").startsWith("Windows") ? new OperatingSystem() : new Unix();
    }
}
