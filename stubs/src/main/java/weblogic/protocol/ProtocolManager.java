package weblogic.protocol;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the application server's protocol registry: the protocols created here are the ones
 * whose handlers the stand-in muxer asks to claim a new connection.
 */
public final class ProtocolManager {
    private static final List<Protocol> protocols = new ArrayList<Protocol>();

    private ProtocolManager() {
    }

    public static synchronized Protocol createProtocol(byte id, String name, String prefix,
            boolean secure, ProtocolHandler handler) {
        Protocol p = new Protocol(id, name, handler);
        protocols.add(p);
        return p;
    }

    /** The registered protocols. */
    public static synchronized Protocol[] getProtocols() {
        return protocols.toArray(new Protocol[protocols.size()]);
    }
}
