package weblogic.protocol;

/**
 * Stand-in for the application server's channel lookup: a protocol's channel is the default channel
 * of its handler, used for inbound and outbound connections alike.
 */
public final class ServerChannelManager {
    private ServerChannelManager() {
    }

    public static ServerChannel findLocalServerChannel(Protocol p) {
        return p.getHandler().getDefaultServerChannel();
    }

    public static ServerChannel findOutboundServerChannel(Protocol p) {
        return p.getHandler().getDefaultServerChannel();
    }
}
