package com.lantelio.spi;

import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;

/**
 * Carries the PDUs of the bridge's connections, inbound and outbound.
 */
public interface PDUManager {

    /**
     * Starts listening, on the given port unless it is -1.
     */
    void init(int localPort);

    String[] getLocalHostNames();

    int getLocalPort();

    /**
     * Requests that received PDU's be delivered to the specified connection handler.
     */
    void registerConnectionHandler(ConnectionHandler connectionHandler);

    /**
     * Opens a connection whose received PDUs go to feedable; PDUs to send are written to the stream returned.
     */
    OutputStream openConnection(String remoteHost, int port, int localPort, int timeout, PDUFeedable feedable)
        throws BindException, IOException;
}
