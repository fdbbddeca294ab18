package weblogic.utils.io;

/**
 * Stand-in for the application server's I/O buffer: bytes buf[0..end).
 */
public final class Chunk {
    public byte[] buf;
    public int end;

    public Chunk(int size) {
        buf = new byte[size];
    }
}
