package weblogic.protocol;

/**
 * Stand-in for the application server's protocol descriptor (the server can't be had here): a
 * protocol's name and the handler that claims its connections.
 */
public final class Protocol {
    private final byte id;
    private final String name;
    private final ProtocolHandler handler;

    Protocol(byte id, String name, ProtocolHandler handler) {
        this.id = id;
        this.name = name;
        this.handler = handler;
    }

    public ProtocolHandler getHandler() {
        return handler;
    }

    public String toString() {
        return name + "(" + id + ")";
    }
}
