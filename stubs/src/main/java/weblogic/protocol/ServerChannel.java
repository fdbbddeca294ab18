package weblogic.protocol;

/**
 * Stand-in for the application server's network channel: the address and port it serves a protocol on.
 */
public interface ServerChannel {
    String getPublicAddress();

    int getPublicPort();

    String getChannelName();

    Protocol getConfiguredProtocol();
}
