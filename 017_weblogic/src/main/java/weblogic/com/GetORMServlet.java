/*
 * Answers every GET with a single line: the moniker that GetJvmMoniker builds from the public
 * address and port of the local server channel for the COM protocol.
 */
package weblogic.com;

import com.lantelio.jintegra.GetJvmMoniker;

import java.io.IOException;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import weblogic.protocol.ServerChannel;
import weblogic.protocol.ServerChannelManager;

public final class GetORMServlet extends HttpServlet {
    public void doGet(HttpServletRequest req, HttpServletResponse res)
            throws IOException {
        ServerChannel defaultServerChannel = ServerChannelManager.findLocalServerChannel(ProtocolHandlerDCOM.PROTOCOL_COM);
        String moniker = GetJvmMoniker.get(
                defaultServerChannel.getPublicAddress(),
                defaultServerChannel.getPublicPort());
        res.getWriter().println(moniker);
    }

}
