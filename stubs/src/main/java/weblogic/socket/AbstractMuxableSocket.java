package weblogic.socket;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.SequenceInputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketException;

import weblogic.protocol.ServerChannel;
import weblogic.utils.io.Chunk;

/**
 * Stand-in for the application server's muxable socket base: frames the stream into messages by
 * the header length and message length that the subclass gives, the bytes the muxer read to find
 * the protocol coming first.
 */
public abstract class AbstractMuxableSocket implements MuxableSocket {
    private Socket socket;
    private final ServerChannel channel;
    private InputStream in;
    private byte[] header;

    protected AbstractMuxableSocket(Chunk firstMessage, Socket socket, ServerChannel channel)
            throws IOException {
        this.socket = socket;
        this.channel = channel;
        in = new SequenceInputStream(
                new ByteArrayInputStream(firstMessage.buf, 0, firstMessage.end), socket.getInputStream());
    }

    protected AbstractMuxableSocket(ServerChannel channel) {
        this.channel = channel;
    }

    protected void connect(InetAddress address, int port) throws IOException {
        socket = new Socket(address, port);
        in = socket.getInputStream();
    }

    protected abstract int getHeaderLength();

    protected abstract int getMessageLength();

    protected byte getHeaderByte(int i) {
        return header[i];
    }

    public Socket getSocket() {
        return socket;
    }

    public MuxableSocket getSocketFilter() {
        return this;
    }

    public OutputStream getSocketOutputStream() throws IOException {
        return socket.getOutputStream();
    }

    public void setSoTimeout(int timeout) throws SocketException {
        socket.setSoTimeout(timeout);
    }

    public Chunk readMessage(InputStream ignored) throws IOException {
        header = new byte[getHeaderLength()];
        if (!readFully(header, 0, header.length, true)) {
            return null;
        }
        int length = Math.max(getMessageLength(), header.length);
        Chunk c = new Chunk(length);
        System.arraycopy(header, 0, c.buf, 0, header.length);
        readFully(c.buf, header.length, length - header.length, false);
        c.end = length;
        return c;
    }

    private boolean readFully(byte[] b, int off, int len, boolean eofAllowed) throws IOException {
        for (int n = 0; n < len; ) {
            int r = in.read(b, off + n, len - n);
            if (r < 0) {
                if (eofAllowed && n == 0) {
                    return false;
                }
                throw new EOFException();
            }
            n += r;
        }
        return true;
    }

    public void close() {
        try {
            if (socket != null) {
                socket.close();
            }
        } catch (IOException e) {
        }
    }
}
