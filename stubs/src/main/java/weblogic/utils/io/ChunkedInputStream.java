package weblogic.utils.io;

import java.io.ByteArrayInputStream;

/**
 * Stand-in for the application server's stream over a chunk: reads its bytes from the offset given.
 */
public class ChunkedInputStream extends ByteArrayInputStream {
    public ChunkedInputStream(Chunk c, int offset) {
        super(c.buf, offset, c.end - offset);
    }
}
