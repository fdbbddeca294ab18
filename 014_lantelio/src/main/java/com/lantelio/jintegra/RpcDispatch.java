package com.lantelio.jintegra;

import com.lantelio.spi.ConnectionHandler;
import com.lantelio.spi.PDUFeedable;
import com.lantelio.spi.PDUManager;

import java.io.OutputStream;
import java.net.InetAddress;

/**
 * The connection handler that the PDUManager service provider hands the JVM's inbound DCOM
 * connections to: each becomes a RequestContext, whose requests go to the OXID resolver, or to
 * the object exporter when they name an object.
 */
class RpcDispatch implements ConnectionHandler {
    static OxidResolver oxidResolver;
    static ObjectExporter objectExporter;

    private static boolean initialized;
    private PDUManager pduManager;

    private RpcDispatch(PDUManager pduManager) {
        this.pduManager = pduManager;
    }

    /**
     * Has the PDUManager listen, on the port of the first server that asks, and hand its
     * connections here; the resolver and the exporter enter themselves as they start. The executor
     * gets its start-up settings (ExecutorInitializer).
     */
    static synchronized void initialize(PDUManager pduManager, int port) {
        if (initialized) {
            return;
        }
        initialized = true;
        pduManager.init(port);
        pduManager.registerConnectionHandler(new RpcDispatch(pduManager));
        ExecutorInitializer.configureExecutor();
    }

    public PDUFeedable newConnection(OutputStream out, InetAddress remoteHost, int remotePort) {
        return new RequestContext(out, pduManager.getLocalHostNames(), pduManager.getLocalPort(),
            remoteHost, remotePort);
    }
}
