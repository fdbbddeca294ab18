/*
 * Models a ping request that carries two lists of 64-bit identifiers, one to add and one to
 * delete, plus a ping id and a ping count. readPdu and writeBody handle the request layout in
 * matching order: a header with the id and three 16-bit counts, then the add array and then the
 * delete array. readBody parses the reply form into pingId, count and status. writeSimple writes
 * that reply form with a zero count and a caller-supplied status. getOpnum reports operation
 * number 2.
 */
package com.lantelio.jintegra;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

class PingRequest extends Rpc {
    /**
     * Elements are Long boxes; writeBody casts each element to Long, so any other type fails there
     * with a ClassCastException.
     */
    Vector addList;
    Vector delList;
    long pingId;
    /**
     * Filled only by readBody from the reply; it is separate from pingCount, which the request
     * layout uses.
     */
    int count;
    long status;
    int pingCount;

    public Vector getAdd() {
        return addList;
    }

    public Vector getDel() {
        return delList;
    }

    long getPingId() {
        return pingId;
    }

    void setPingId(long l) {
        pingId = l;
    }

    /**
     * Stores the given vectors as they are, without copying; count and status keep their default
     * of zero.
     */
    PingRequest(Vector addList, Vector delList, long pingId, int pingCount) {
        this.addList = addList;
        this.delList = delList;
        this.pingId = pingId;
        this.pingCount = pingCount;
    }

    /**
     * Empty lists let a fresh instance be written with zero add and delete counts.
     */
    PingRequest() {
        addList = new Vector();
        delList = new Vector();
    }

    String getMethodName() {
        return decode("");
    }

    /**
     * The read order must match writeBody step for step. The array lengths come from the 16-bit
     * header counts, not from the 32-bit values read before each array. For example, with addCount
     * 2 and delCount 0, two 64-bit values go into addList and delList stays empty.
     */
    void readPdu(MarshalReader reader) throws IOException {
        reader.setFlag(true);
        reader.readTag(decode(""));
        // Fresh vectors keep a reused instance from piling up entries from an earlier read.
        addList = new Vector();
        delList = new Vector();
        pingId = reader.readAlignedInt64(decode(""), decode(""));
        pingCount = reader.readUnsignedShort(decode(""), decode(""));
        int addCount = reader.readUnsignedShort(decode(""), decode(""));
        int delCount = reader.readUnsignedShort(decode(""), decode(""));
        // These two values are read and dropped; in writeBody the same positions hold a call id
        // and the add list's size.
        reader.readUnsignedInt(decode(""), decode(""));
        reader.readUnsignedInt(decode(""), decode(""));
        reader.readTag(decode(""));
        for (int i = 0; i < addCount; ++i) {
            long l = reader.readAlignedInt64(decode(""), decode(""));
            addList.addElement(new Long(l));
        }
        reader.endStruct();
        reader.readUnsignedInt(decode(""), decode(""));
        reader.readUnsignedInt(decode(""), decode(""));
        reader.readTag(decode(""));
        reader.readTag(decode(""));
        for (int i = 0; i < delCount; ++i) {
            long l = reader.readAlignedInt64(decode(""), decode(""));
            delList.addElement(new Long(l));
        }
        reader.endStruct();
        reader.endStruct();
    }

    void writeBody(MarshalWriter writer) throws IOException {
        writer.writeTag(decode(""));
        writer.writeAlignedInt64Tagged(pingId, decode(""), decode(""));
        writer.writeShortField(pingCount, decode(""), decode(""));
        writer.writeShortField(addList.size(), decode(""), decode(""));
        writer.writeShortField(delList.size(), decode(""), decode(""));
        // Each call to nextCallId takes a new value from the writer, so the add array and the
        // delete array get different ids.
        writer.writeLong(writer.nextCallId(), decode(""), decode(""));
        writer.writeLong((long) addList.size(), decode(""), decode(""));
        writer.writeTag(decode(""));
        Enumeration enumeration = addList.elements();
        while (enumeration.hasMoreElements()) {
            long l = ((Long) enumeration.nextElement()).longValue();
            writer.writeAlignedInt64Tagged(l, decode(""), decode(""));
        }
        writer.endStruct();
        writer.writeLong(writer.nextCallId(), decode(""), decode(""));
        writer.writeLong((long) delList.size(), decode(""), decode(""));
        writer.writeTag(decode(""));
        enumeration = delList.elements();
        while (enumeration.hasMoreElements()) {
            long l = ((Long) enumeration.nextElement()).longValue();
            writer.writeAlignedInt64Tagged(l, decode(""), decode(""));
        }
        writer.endStruct();
        writer.endStruct();
    }

    void readBody(MarshalReader reader) throws IOException {
        reader.readTag(decode(""));
        pingId = reader.readAlignedInt64(decode(""), decode(""));
        count = reader.readUnsignedShort(decode(""), decode(""));
        status = reader.readUnsignedInt(decode(""), decode(""));
        reader.endStruct();
    }

    /**
     * Builds the reply layout from this instance's pingId with a zero count, so only the status
     * varies between calls.
     */
    void writeSimple(MarshalWriter writer, long status) throws IOException {
        writer.writeTag(decode(""));
        writer.writeAlignedInt64Tagged(pingId, decode(""), decode(""));
        writer.writeShortField(0, decode(""), decode(""));
        writer.writeLong(status, decode(""), decode(""));
        writer.endStruct();
    }

    int getOpnum() {
        return 2;
    }

    /**
     * XORs each character with a key that repeats every five positions; because XOR undoes itself,
     * applying it twice returns the input.
     */
    private static String decode(String string) {
        char[] chars = string.toCharArray();
        int length = chars.length;
        for (int i = 0; i < length; ++i) {
            int index = i;
            chars[index] = (char) (chars[index] ^ (i % 5 == 0 ? '\u0013'
                    : (i % 5 == 1 ? 'v' : (i % 5 == 2 ? '/' : (i % 5 == 3 ? '\u0018' : '5')))));
        }
        return new String(chars);
    }
}
