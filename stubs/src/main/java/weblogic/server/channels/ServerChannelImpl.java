package weblogic.server.channels;

import weblogic.protocol.Protocol;
import weblogic.protocol.ServerChannel;

/**
 * Stand-in for the application server's channel: the server's listen address and port, from the
 * settings weblogic.ListenAddress (default 127.0.0.1) and weblogic.ListenPort (default 7001).
 */
public final class ServerChannelImpl implements ServerChannel {
    private final Protocol protocol;
    private final String address = System.getProperty("weblogic.ListenAddress", "127.0.0.1");
    private final int port = Integer.getInteger("weblogic.ListenPort", 7001).intValue();

    private ServerChannelImpl(Protocol protocol) {
        this.protocol = protocol;
    }

    public static ServerChannel createDefaultServerChannel(Protocol p) {
        return new ServerChannelImpl(p);
    }

    public String getPublicAddress() {
        return address;
    }

    public int getPublicPort() {
        return port;
    }

    public String getChannelName() {
        return "Default[" + protocol + "]";
    }

    public Protocol getConfiguredProtocol() {
        return protocol;
    }
}
