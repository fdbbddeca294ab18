/*
 * Carries one opnum 2 call that reports ids added to and removed from a ping set, together with
 * its reply. The caller marshals the request with writeBody and decodes the server's answer with
 * readResponse. The server decodes a request with readFrom and answers with writeReply. The
 * request holds the ping id, a 16-bit sequence number and the two counts, and each list of 64-bit
 * ids is preceded by two 32-bit values, a sequence value and the count again.
 */
package com.lantelio.jintegra;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

class SetChangeSet extends Rpc {
    /**
     * Holds Long ids; writeBody casts each element to Long, so any other element type fails there
     * with ClassCastException.
     */
    Vector addedIds;

    Vector removedIds;

    /**
     * Echoed by writeReply; readResponse overwrites it with the value in the reply.
     */
    long pingId;

    int pingFlags;

    /**
     * Set only by readResponse; writeReply takes its status as an argument instead.
     */
    long status;

    int sequenceNumber;

    public Vector getAdd() {
        return addedIds;
    }

    public Vector getDel() {
        return removedIds;
    }

    long getPingId() {
        return pingId;
    }

    void setPingId(long pingId) {
        this.pingId = pingId;
    }

    SetChangeSet(Vector addedIds, Vector removedIds, long pingId,
            int sequenceNumber) {

        this.addedIds = addedIds;
        this.removedIds = removedIds;
        this.pingId = pingId;
        this.sequenceNumber = sequenceNumber;
    }

    /**
     * Leaves pingId at 0 until readFrom or setPingId fills it.
     */
    SetChangeSet() {
        addedIds = new Vector();
        removedIds = new Vector();
    }

    String getMethodName() {
        return xorDecode("");
    }

    int getOpNum() {
        return 2;
    }

    /**
     * Replaces both vectors with new ones, so ids held before are discarded. The header counts
     * bound the loops: counts 2 and 1 yield two Long ids in addedIds and one in removedIds. The
     * 32-bit values in front of each list are read and ignored.
     */
    void readFrom(MarshalReader r) throws IOException {
        r.setAligned(true);

        r.beginStruct(xorDecode(""));

        addedIds = new Vector();
        removedIds = new Vector();

        pingId = r.readAlignedInt64(xorDecode(""), xorDecode(""));

        // Read as unsigned 16 bits, so values range from 0 to 65535.
        sequenceNumber = r.readUnsignedShort(xorDecode(""), xorDecode(""));

        int addedCount = r.readUnsignedShort(xorDecode(""), xorDecode(""));

        int delCount = r.readUnsignedShort(xorDecode(""), xorDecode(""));

        r.readLong(xorDecode(""), xorDecode(""));

        r.readLong(xorDecode(""), xorDecode(""));

        r.beginStruct(xorDecode(""));

        for (int i = 0; i < addedCount; i++) {
            long oid = r.readAlignedInt64(xorDecode(""), xorDecode(""));
            addedIds.addElement(new Long(oid));
        }

        r.endStruct();

        r.readLong(xorDecode(""), xorDecode(""));

        r.readLong(xorDecode(""), xorDecode(""));

        r.beginStruct(xorDecode(""));

        r.beginStruct(xorDecode(""));

        for (int i = 0; i < delCount; i++) {
            long oid = r.readAlignedInt64(xorDecode(""), xorDecode(""));
            removedIds.addElement(new Long(oid));
        }

        r.endStruct();

        r.endStruct();
    }

    void writeBody(NdrWriter x) throws IOException {
        x.beginStruct(xorDecode(""));

        x.writeAlignedInt64Traced(pingId, xorDecode(""), xorDecode(""));

        x.writeShortTraced(sequenceNumber, xorDecode(""), xorDecode(""));

        // Each count is written twice: as 16 bits in the header and as 32 bits in front of its
        // list.
        int addedCount = addedIds.size();

        x.writeShortTraced(addedCount, xorDecode(""), xorDecode(""));

        int delCount = removedIds.size();

        x.writeShortTraced(delCount, xorDecode(""), xorDecode(""));

        // Each list gets a fresh value from nextSequence, written before its count.
        x.writeInt32Traced(x.nextSequence(), xorDecode(""), xorDecode(""));

        x.writeUInt32Traced(addedCount, xorDecode(""), xorDecode(""));

        x.beginStruct(xorDecode(""));

        Enumeration e = addedIds.elements();

        while (e.hasMoreElements()) {
            long oid = ((Long) e.nextElement()).longValue();
            x.writeAlignedInt64Traced(oid, xorDecode(""), xorDecode(""));
        }

        x.endStruct();

        x.writeInt32Traced(x.nextSequence(), xorDecode(""), xorDecode(""));

        x.writeUInt32Traced(delCount, xorDecode(""), xorDecode(""));

        x.beginStruct(xorDecode(""));

        e = removedIds.elements();

        while (e.hasMoreElements()) {
            long oid = ((Long) e.nextElement()).longValue();
            x.writeAlignedInt64Traced(oid, xorDecode(""), xorDecode(""));
        }

        x.endStruct();

        x.endStruct();
    }

    /**
     * Reads the reply fields into this object, replacing pingId with the value the server
     * returned.
     */
    void readResponse(NdrReader r) throws IOException {
        r.beginStruct(xorDecode(""));

        pingId = r.readAlignedInt64(xorDecode(""), xorDecode(""));

        pingFlags = r.readUnsignedShort(xorDecode(""), xorDecode(""));

        status = r.readLong(xorDecode(""), xorDecode(""));

        r.endStruct();
    }

    /**
     * Echoes the current pingId, writes 0 as the flags, and writes the given status rather than
     * the status field.
     */
    void writeReply(MarshalWriter response, long status) throws IOException {
        response.beginStruct(xorDecode(""));

        response.writeAlignedInt64Traced(pingId, xorDecode(""), xorDecode(""));

        response.writeShortTraced(0, xorDecode(""), xorDecode(""));

        response.writeUInt32Traced(status, xorDecode(""), xorDecode(""));

        response.endStruct();
    }

    /**
     * Same position-keyed XOR as in ServerCall, but with its own five keys.
     */
    private static String xorDecode(String s) {
        char[] cc = s.toCharArray();
        for (int i = 0, n = cc.length; i < n; i++) {
            switch (i % 5) {
                case 0:
                    cc[i] ^= 35;
                    break;
                case 1:
                    cc[i] ^= 35;
                    break;
                case 2:
                    cc[i] ^= 48;
                    break;
                case 3:
                    cc[i] ^= 32;
                    break;
                default:
                    cc[i] ^= 121;
                    break;
            }
        }
        return new String(cc);
    }
}
