package weblogic.com;

import com.lantelio.spi.ConnectionHandler;
import com.lantelio.spi.PDUFeedable;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import weblogic.protocol.ServerChannel;
import weblogic.protocol.ServerChannelManager;
import weblogic.socket.AbstractMuxableSocket;
import weblogic.socket.SocketMuxer;
import weblogic.utils.io.Chunk;
import weblogic.utils.io.ChunkedInputStream;

final class MuxableSocketDCOM extends AbstractMuxableSocket {

    /**
     * Offset of the data that specifies the length of the message (i.e. header + body).
     */
    private static final int FRAG_LENGTH_OFFSET = 8;

    private static final int FRAG_LENGTH_LENGTH = 2;

    private static boolean enabled = false;

    PDUFeedable jcomConnection;

    private static ConnectionHandler handler = null;

    private static final int idleTimeout =
        Integer.getInteger("JCOM_OUTGOING_CONNECTION_TIMEOUT", 0);

    /**
     * Create a <tt>MuxableSocketDCOM</tt> for an inbound connection.
     */
    MuxableSocketDCOM(Chunk firstMessage, Socket socket, ServerChannel channel)
            throws IOException {
        super(firstMessage, socket, channel);
        ensureCOMEnabled(getSocket().getLocalAddress(), getSocket().getPort());
        jcomConnection = handler.newConnection(getSocket().getOutputStream(),
                getSocket().getInetAddress(), getSocket().getPort());
    }

    /**
     * Create a <tt>MuxableSocketDCOM</tt> for outbound connection.
     */
    MuxableSocketDCOM(InetAddress address, int port, ServerChannel channel,
            PDUFeedable jcomConnection) throws IOException {
        super(channel);
        connect(address, port);
        this.jcomConnection = jcomConnection;
        ensureCOMEnabled(address, port);
    }

    /**
     * Create the <tt>MuxableSocketDCOM</tt> and ensure it is registered for output.
     */
    static MuxableSocketDCOM createConnection(String host, int port, PDUFeedable jcomConnection)
            throws IOException {
        ServerChannel channel = null;

        channel = ServerChannelManager.findOutboundServerChannel(
                ProtocolHandlerDCOM.PROTOCOL_COM);

        MuxableSocketDCOM dcom = new MuxableSocketDCOM(InetAddress.getByName(host), port, channel,
                jcomConnection);

        // register this new guy with SocketMuxer so we can read/write on that puppy...
        SocketMuxer.getMuxer().register(dcom);
        SocketMuxer.getMuxer().read(dcom);
        return dcom;
    }

    static void setConnectionHandler(ConnectionHandler h) {
        if (handler == null) {
            handler = h;
        }
    }

    static void enable() {
        enabled = true;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    static void disable() {
        enabled = false;
    }

    private void ensureCOMEnabled(InetAddress address, int port) throws IOException {
        if (!enabled) {
            final Socket socket = getSocket();
            if (socket != null) {
                socket.close();
            }
            throw new IOException("An attempt to connect via DCOM to: '" + address
                    + "', on port: '" + port + "' was rejected because "
                    + "COM is not enabled.");
        }
    }

    /**
     * Get the number of bytes to read for the Chunk header.
     *
     * @return number of bytes in the header for this connection.
     */
    protected int getHeaderLength() {
        return FRAG_LENGTH_OFFSET + FRAG_LENGTH_LENGTH;
    }

    /**
     * Tell the jintegra layer what to use as the length of this chunk.
     *
     * @return integer length of the length of this chunk.
     */
    protected int getMessageLength() {
        // Read two bytes in Little Endian format
        int i = getHeaderByte(FRAG_LENGTH_OFFSET) & 0x00FF;
        i |= (getHeaderByte(FRAG_LENGTH_OFFSET + 1) & 0x00FF) << 8;
        return i;
    }

    // we've read a chunk off the wire, send it up to com.lantelio
    public void dispatch(Chunk c) {
        try {
            jcomConnection.newPDU(new ChunkedInputStream(c, 0));
        } catch (IOException t) {
            SocketMuxer.getMuxer().deliverHasException(getSocketFilter(), t);
        }
    }
    public void hasException(Throwable t) {
        jcomConnection.connectionClosed();
        close();
    }

    public void endOfStream() {
        jcomConnection.connectionClosed();
        close();
    }

    public boolean timeout() {
        jcomConnection.connectionClosed();
        close();
        return true;
    }

    public int getIdleTimeoutMillis() {
        return idleTimeout;
    }
}
