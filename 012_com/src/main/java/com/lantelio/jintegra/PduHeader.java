/*
 * Encodes and decodes the common header at the start of each PDU: two lookup-supplied bytes, the
 * type at offset 2, flags at 3, four bytes at 4, fragment length at 8, auth length at 10 and call
 * id at 12. Instances are written to an NdrWriter or read from an NdrReader, while the static
 * helpers inspect or patch raw header bytes in place without building an object. Several members
 * only return another member's result under a second name.
 */
package com.lantelio.jintegra;

import java.io.ByteArrayInputStream;
import java.io.IOException;

final class PduHeader implements D5F73474_B4DE_4f02_BDEB_ADAB1ABB5A7D {
    /**
     * These offsets match the literal indexes the static helpers use, so a change here must be
     * made there too.
     */
    private static final int fragLengthOffset = 8;
    private static final int authLengthOffset = 10;
    private static final int callIdOffset = 12;
    private static final int flagsOffset = 3;
    private static final int objectIdLength = 4;
    private int pduType;
    private int flags;
    private byte[] objectUuidBytes = { 0x10, 0, 0, 0 };
    private int fragLength = 72;
    private int authLength;
    private long callId;

    int getFragLength() {
        return this.fragLength;
    }

    int getAuthLength() {
        return this.authLength;
    }

    int getPduType() {
        return this.pduType;
    }

    long getCallId() {
        return this.callId;
    }

    boolean hasFlags() {
        IRpcCommonHeader ch = (IRpcCommonHeader) InternalInstanciator.getObj(this);
        // True only when every bit of the index-27 lookup mask is set in the flags, not just some.
        return (this.flags & ch.getValue(27)) == ch.getValue(27);
    }

    static boolean hasPrimaryFlag(byte[] b) throws IOException {
        IRpcCommonHeader ch = (IRpcCommonHeader) InternalInstanciator.getObj(new AuthFlags());
        // Unlike hasFlags, a single bit of the index-27 mask in the flags byte is enough.
        return (b[3] & ch.getValue(27)) != 0;
    }

    static boolean hasSecondaryFlag(byte[] b) {
        if (b.length < 4) {
            int i = 1;
        }
        // Tests the upper four bits of byte 4: a value of 0x10 gives true, 0x0F gives false.
        return (b[4] & 240) != 0;
    }

    static byte getPacketTypeByte(byte[] b) throws IOException {
        return b[2];
    }

    static int readFragLength(byte[] b, boolean bigEndian) throws IOException {
        // Only the two bytes at offset 8 reach the reader; bytes 0x48 0x00 read as 72 in one byte
        // order and 18432 in the other.
        ByteArrayInputStream bais = new ByteArrayInputStream(b, 8, 2);
        return (new NdrReader(bigEndian, bais, null)).readUnsignedShort(null, null);
    }

    static long readCallId(byte[] buffer, boolean bigEndian) throws IOException {
        return NdrReader.getUnsignedInt(bigEndian, buffer, 12);
    }

    static boolean hasObjectFlag(byte[] b) throws IOException {
        IRpcCommonHeader ch = (IRpcCommonHeader) InternalInstanciator.getObj(new ConstantsHolder());
        return (b[3] & ch.getValue(25)) != 0;
    }

    // Patches the fragment and auth lengths into an already encoded header
    static void writeLengths(byte[] b, int fragLength, int authLength, boolean bigEndian) throws IOException {
        // The copies assume the two shorts sit at buffer offsets 0 and 2; b needs at least 12
        // bytes or arraycopy throws IndexOutOfBoundsException.
        NdrWriter writer = new NdrWriter(bigEndian, null);
        writer.writeShortField(fragLength, null, null);
        writer.writeShortField(authLength, null, null);
        byte[] buf = writer.bufferBytes();
        System.arraycopy(buf, 0, b, 8, 2);
        System.arraycopy(buf, 2, b, 10, 2);
    }

    // Part 001's names for the members above, as its PduConnectionHandler calls them
    static void writeFragLengths(byte[] b, int fragLength, int authLength, boolean bigEndian) throws IOException {
        writeLengths(b, fragLength, authLength, bigEndian);
    }

    static byte getPacketType(byte[] b) throws IOException {
        return getPacketTypeByte(b);
    }

    static long readSequence(byte[] buffer, boolean bigEndian) throws IOException {
        return readCallId(buffer, bigEndian);
    }

    // the last-fragment flag
    static boolean isRequest(byte[] b) throws IOException {
        return hasObjectFlag(b);
    }

    /**
     * Returns the call id unchanged.
     */
    long getTimestamp() {
        return getCallId();
    }

    /**
     * Returns the auth length unchanged.
     */
    int getAuthLevel() {
        return getAuthLength();
    }

    PduHeader(int pduType, int flags, long callId) throws IOException {
        // Fragment and auth lengths are written as zero unless one of the longer constructors
        // supplies them.
        this(pduType, flags, callId, 0, 0);
    }

    PduHeader(int pduType, int flags, long callId, int fragLength) throws IOException {
        this(pduType, flags, callId, fragLength, 0);
    }

    PduHeader(int pduType, int flags, long callId, int fragLength, int authLength) throws IOException {
        this.pduType = pduType;
        this.flags = flags;
        this.fragLength = fragLength;
        this.authLength = authLength;
        this.callId = callId;
    }

    final void write(NdrWriter writer) throws IOException {
        writer.beginSection(decode(""));
        IRpcCommonHeader ch = (IRpcCommonHeader) InternalInstanciator.getObj(this);
        writer.writeByteField(ch.getValue(22), decode(""), decode(""));
        writer.writeByteField(ch.getValue(23), decode(""), decode(""));
        writer.writeByteField(this.pduType, decode(""), decode(""));
        writer.writeByteField(this.flags, decode(""), decode(""));
        writer.writeBytes(this.objectUuidBytes, 0, 4, decode(""));
        writer.writeShortField(this.fragLength, decode(""), decode(""));
        writer.writeShortField(this.authLength, decode(""), decode(""));
        // For the type equal to lookup value 8 the call id is left out, making the header 12 bytes
        // instead of 16.
        if (this.pduType != ch.getValue(8)) {
            writer.writeIntField(this.callId, decode(""), decode(""));
        }

        writer.endSection();
    }

    PduHeader(NdrReader reader) throws IOException {
        reader.beginSection(decode(""));
        // The two leading bytes are discarded, not checked against the lookup values that write
        // uses.
        reader.readUnsignedByte(decode(""), decode(""));
        reader.readUnsignedByte(decode(""), decode(""));
        this.pduType = reader.readUnsignedByte(decode(""), decode(""));
        this.flags = reader.readUnsignedByte(decode(""), decode(""));
        // Reads into this instance's own four-byte array, replacing its initial contents.
        reader.readBytes(this.objectUuidBytes, decode(""));
        this.fragLength = reader.readUnsignedShort(decode(""), decode(""));
        this.authLength = reader.readUnsignedShort(decode(""), decode(""));
        // The call id is read for every type, so 16 bytes are consumed.
        this.callId = reader.readUnsignedInt(decode(""), decode(""));
        reader.endSection();
    }

    // XORs each character with a repeating five-value key
    private static String decode(String encString){
        // Keys repeat every five characters, and applying decode twice returns the input.
        char [] chars = encString.toCharArray();
        int len = chars.length;

        for(int i = 0; i < len; i++){
            byte key;
            switch(i % 5){
                case 0:
                    key = 49;
                    break;
                case 1:
                    key = 88;
                    break;
                case 2:
                    key = 19;
                    break;
                case 3:
                    key = 7;
                    break;
                default:
                    key = 22;
                    break;
            }
            chars[i] ^= key;
        }

        return new String(chars);
    }
}
