package com.lantelio.jintegra;

import java.net.InetAddress;

/**
 * Told of the COM callers that connect to this JVM (RequestContext.addListener); newConnection
 * answers false to refuse the caller.
 */
public interface ConnectionListener {

    boolean newConnection(InetAddress remoteAddress, String callerDomain, String callerUser,
        boolean isCallerAuthenticated);

    void connectionClosed(InetAddress remoteAddress);
}
