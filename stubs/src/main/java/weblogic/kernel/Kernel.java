package weblogic.kernel;

/**
 * Stand-in for the application server's kernel state. It answers as a host without a licensed
 * server: not a server.
 */
public final class Kernel {
    private Kernel() {
    }

    public static boolean isServer() {
        return false;
    }
}
