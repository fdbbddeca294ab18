package weblogic.socket;

import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;

import weblogic.utils.io.Chunk;

/**
 * Stand-in for the application server's muxable socket: a connection whose messages the socket
 * muxer reads and dispatches.
 */
public interface MuxableSocket {
    Socket getSocket();

    MuxableSocket getSocketFilter();

    /** Reads the next whole message, or null at the end of the stream. */
    Chunk readMessage(InputStream in) throws IOException;

    void dispatch(Chunk c);

    void hasException(Throwable t);

    void endOfStream();

    boolean timeout();

    int getIdleTimeoutMillis();
}
