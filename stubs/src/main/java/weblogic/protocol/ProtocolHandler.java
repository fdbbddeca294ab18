package weblogic.protocol;

import java.io.IOException;
import java.net.Socket;

import weblogic.socket.MuxableSocket;
import weblogic.utils.io.Chunk;

/**
 * Stand-in for the application server's protocol handler interface: the members that the server's
 * socket muxer calls to hand a new connection to the protocol that claims it.
 */
public interface ProtocolHandler {
    int getHeaderLength();

    int getPriority();

    ServerChannel getDefaultServerChannel();

    boolean claimSocket(Chunk c);

    MuxableSocket createSocket(Chunk c, Socket s, ServerChannel channel) throws IOException;
}
