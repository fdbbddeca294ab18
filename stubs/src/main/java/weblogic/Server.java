package weblogic;

import java.io.IOException;
import java.net.ServerSocket;

import weblogic.com.COMService;
import weblogic.com.ProtocolHandlerDCOM;
import weblogic.protocol.ServerChannel;
import weblogic.socket.SocketMuxer;

/**
 * Stand-in for the application server's start (the server can't be had here): loads the DCOM
 * protocol handler, starts the COM service unless weblogic.com.Enabled is false, and serves the
 * server's socket (weblogic.ListenAddress / weblogic.ListenPort) through the socket muxer until
 * standard input closes.
 */
public final class Server {
    private Server() {
    }

    /** Starts the server's COM service and socket; returns the listening socket. */
    public static ServerSocket start() throws IOException {
        ServerChannel channel = ProtocolHandlerDCOM.getProtocolHandler().getDefaultServerChannel();
        if (!"false".equals(System.getProperty("weblogic.com.Enabled"))) {
            COMService.start("weblogic");
        }
        ServerSocket s = SocketMuxer.getMuxer().listen(channel.getPublicAddress(), channel.getPublicPort());
        System.out.println("<Server> listening on " + channel.getPublicAddress() + ":" + channel.getPublicPort());
        return s;
    }

    public static void main(String[] args) throws IOException {
        ServerSocket s = start();
        while (System.in.read() >= 0) {
        }
        s.close();
    }
}
