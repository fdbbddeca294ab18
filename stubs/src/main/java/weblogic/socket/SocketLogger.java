package weblogic.socket;

import weblogic.protocol.Protocol;

/**
 * Stand-in for the application server's socket log messages: writes them to standard error.
 */
public final class SocketLogger {
    private SocketLogger() {
    }

    public static void logConnectionRejectedProtocol(String channelName, Protocol protocol) {
        System.err.println("<Socket> Connection rejected on channel " + channelName + ": protocol "
                + protocol + " is not enabled.");
    }
}
