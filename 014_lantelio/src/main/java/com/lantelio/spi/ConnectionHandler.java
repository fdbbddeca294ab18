package com.lantelio.spi;

import java.io.OutputStream;
import java.net.InetAddress;

/**
 * Takes the inbound connections that a PDUManager accepts.
 */
public interface ConnectionHandler {

    /**
     * A connection from remoteHost:remotePort was accepted; answers what is fed its PDUs.
     */
    PDUFeedable newConnection(OutputStream out, InetAddress remoteHost, int remotePort);
}
