package weblogic.com;

import java.io.IOException;
import java.net.ProtocolException;
import java.net.Socket;

import weblogic.protocol.Protocol;
import weblogic.protocol.ProtocolHandler;
import weblogic.protocol.ProtocolManager;
import weblogic.protocol.ServerChannel;
import weblogic.server.channels.ServerChannelImpl;
import weblogic.socket.MuxableSocket;
import weblogic.socket.SocketLogger;
import weblogic.utils.io.Chunk;

public class ProtocolHandlerDCOM implements ProtocolHandler {
    // ----------------------------------------------------------------------
    // private static variables...
    // ----------------------------------------------------------------------

    private static final ProtocolHandler theOne = new ProtocolHandlerDCOM();

    // ----------------------------------------------------------------------
    // private variables...
    // ----------------------------------------------------------------------

    private static final String PROTOCOL_NAME = "DCOM";

    /**
     * A DCOM connection is recognised by its first bytes: byte 0 holds
     * the major version, which must be 5, and byte 2 the message type,
     * which must be an RPC bind.
     */
    private static final byte MAJOR_VERSION = 5;
    private static final byte RPC_BIND = 11;
    /**
     * The number of Bytes that we will need to have read to fully descriminate
     * the nature of the socket, and hence to which protocol handler it
     * belongs.
     */
    private static final int DISCRIMINATION_LENGTH = 4;

    public static final Protocol PROTOCOL_COM = ProtocolManager.createProtocol(
            (byte) 7, "com", "com", false, getProtocolHandler());

    private static final class ChannelInitializer {
        private static final ServerChannel CHANNEL = ServerChannelImpl
                .createDefaultServerChannel(PROTOCOL_COM);
    }

    /**
     * Return the single common instance of this class.
     */
    public static ProtocolHandler getProtocolHandler() {
        return theOne;
    }

    /**
     * Return the default server channel for DCOM.
     */
    public final ServerChannel getDefaultServerChannel() {
        return ChannelInitializer.CHANNEL;
    }

    public int getHeaderLength() {
        return DISCRIMINATION_LENGTH;
    }

    public int getPriority() {
        return 3;
    }

    public Protocol getProtocol() {
        return PROTOCOL_COM;
    }

    /**
     * Claims the socket if its first bytes look like a DCOM bind request.
     */

    public boolean claimSocket(Chunk c) {
        if ((c.end < DISCRIMINATION_LENGTH)) {
            return false;
        }

        byte[] b = c.buf;
        return (b[0] == MAJOR_VERSION) && (b[2] == RPC_BIND);
    }

    public MuxableSocket createSocket(Chunk c, Socket s, ServerChannel channel)
            throws IOException {
        if (!MuxableSocketDCOM.isEnabled()) {
            // Don't return null!!!
            SocketLogger.logConnectionRejectedProtocol(channel.getChannelName(), channel.getConfiguredProtocol());
            throw new ProtocolException("DCOM is disabled");
        }
        return new MuxableSocketDCOM(c, s, channel);
    }
}
