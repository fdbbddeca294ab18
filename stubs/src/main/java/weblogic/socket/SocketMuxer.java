package weblogic.socket;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;

import weblogic.protocol.Protocol;
import weblogic.protocol.ProtocolHandler;
import weblogic.protocol.ProtocolManager;
import weblogic.utils.io.Chunk;

/**
 * Stand-in for the application server's socket muxer: listens on the server's port, hands each new
 * connection to the registered protocol handler that claims its first bytes, and reads the
 * registered sockets on a thread each, dispatching every whole message.
 */
public final class SocketMuxer {
    private static final SocketMuxer muxer = new SocketMuxer();

    private SocketMuxer() {
    }

    public static SocketMuxer getMuxer() {
        return muxer;
    }

    public void register(MuxableSocket ms) {
    }

    /** Reads the socket's messages on a new daemon thread until it ends. */
    public void read(final MuxableSocket ms) {
        Thread t = new Thread("SocketMuxer reader " + ms.getSocket()) {
            public void run() {
                readLoop(ms);
            }
        };
        t.setDaemon(true);
        t.start();
    }

    private void readLoop(MuxableSocket ms) {
        try {
            ms.getSocket().setSoTimeout(ms.getIdleTimeoutMillis());
            InputStream in = ms.getSocket().getInputStream();
            while (true) {
                Chunk c;
                try {
                    c = ms.readMessage(in);
                } catch (SocketTimeoutException e) {
                    if (ms.timeout()) {
                        return;
                    }
                    continue;
                }
                if (c == null) {
                    ms.endOfStream();
                    return;
                }
                ms.dispatch(c);
            }
        } catch (IOException e) {
            deliverHasException(ms, e);
        }
    }

    public void deliverHasException(MuxableSocket filter, Throwable t) {
        filter.hasException(t);
    }

    /** Listens on address:port and serves the connections on a daemon thread. */
    public ServerSocket listen(String address, int port) throws IOException {
        final ServerSocket server = new ServerSocket(port, 50, InetAddress.getByName(address));
        Thread t = new Thread("SocketMuxer listener " + server.getLocalSocketAddress()) {
            public void run() {
                while (!server.isClosed()) {
                    try {
                        final Socket s = server.accept();
                        new Thread("SocketMuxer discriminator") {
                            public void run() {
                                accept(s);
                            }
                        }.start();
                    } catch (IOException e) {
                        return;
                    }
                }
            }
        };
        t.setDaemon(true);
        t.start();
        return server;
    }

    /** Reads the first bytes of a new connection and hands it to the handler that claims it. */
    void accept(Socket s) {
        try {
            Protocol[] protocols = ProtocolManager.getProtocols();
            int headerLength = 0;
            for (int i = 0; i < protocols.length; i++) {
                headerLength = Math.max(headerLength, protocols[i].getHandler().getHeaderLength());
            }
            Chunk c = new Chunk(headerLength);
            InputStream in = s.getInputStream();
            while (c.end < headerLength) {
                int r = in.read(c.buf, c.end, headerLength - c.end);
                if (r < 0) {
                    break;
                }
                c.end += r;
            }
            ProtocolHandler claimer = null;
            for (int i = 0; i < protocols.length; i++) {
                ProtocolHandler h = protocols[i].getHandler();
                if (h.claimSocket(c) && (claimer == null || h.getPriority() < claimer.getPriority())) {
                    claimer = h;
                }
            }
            if (claimer == null) {
                s.close();
                return;
            }
            MuxableSocket ms = claimer.createSocket(c, s, claimer.getDefaultServerChannel());
            register(ms);
            read(ms);
        } catch (IOException e) {
            try {
                s.close();
            } catch (IOException e2) {
            }
        }
    }
}
