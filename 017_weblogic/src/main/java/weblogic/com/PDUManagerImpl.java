/*
 * Bridges the PDU manager interface to the server's socket layer. Connection handlers are passed
 * to MuxableSocketDCOM. Local host names and port come from the public address of the local COM
 * server channel. Outbound connections are muxed sockets whose output stream is returned to the
 * caller.
 */
package weblogic.com;

import com.lantelio.spi.ConnectionHandler;
import com.lantelio.spi.PDUFeedable;
import com.lantelio.spi.PDUManager;

import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;

import weblogic.protocol.ServerChannel;
import weblogic.protocol.ServerChannelManager;

public class PDUManagerImpl implements PDUManager {
    public PDUManagerImpl() {
    }

    public void registerConnectionHandler(ConnectionHandler listener) {
        // MuxableSocketDCOM keeps only the first handler registered; later calls are ignored.
        MuxableSocketDCOM.setConnectionHandler(listener);
    }

    /**
     * The timeout is ignored; openConnection applies its own per-connection timeout.
     */
    public void init(int timeout) {
        // ignore this
    }

    public String[] getLocalHostNames() {
        ServerChannel defaultServerChannel = ServerChannelManager.findLocalServerChannel(
                ProtocolHandlerDCOM.PROTOCOL_COM);
        // Always a single name, the channel's public address.
        return new String[] {
            defaultServerChannel.getPublicAddress()
        };
    }

    public int getLocalPort() {
        ServerChannel defaultServerChannel = ServerChannelManager.findLocalServerChannel(
                ProtocolHandlerDCOM.PROTOCOL_COM);
        return defaultServerChannel.getPublicPort();
    }

    public OutputStream openConnection(String host, int port, int connectionFlags, int timeout,
            PDUFeedable feedBack) throws BindException, IOException {
        // createConnection rejects the attempt with an IOException when COM is disabled; otherwise
        // it connects, registers the socket with the muxer and starts reading. Incoming data goes
        // to feedBack, and the returned stream only writes.
        MuxableSocketDCOM connection = MuxableSocketDCOM.createConnection(host, port, feedBack);
        connection.setSoTimeout(timeout);
        return connection.getSocketOutputStream();
    }

}
