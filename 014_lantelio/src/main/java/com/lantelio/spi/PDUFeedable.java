package com.lantelio.spi;

import java.io.IOException;
import java.io.InputStream;

/**
 * One connection of the bridge, fed with the PDUs that arrive on it.
 */
public interface PDUFeedable {

    /**
     * A whole PDU has arrived.
     */
    void newPDU(InputStream in) throws IOException;

    /**
     * The connection has ended.
     */
    void connectionClosed();
}
