/*
 * Reads and writes the 16-byte common header that begins each connection-oriented RPC PDU:
 * version, packet type, flags, data representation, frag length, auth length and call id. The
 * shorter constructors default both lengths to 0. The static helpers read raw buffers at fixed
 * offsets (type at 2, flags at 3, frag length at 8, call id at 12). writeLengthFields patches both
 * length fields into a finished buffer in the byte order the caller chooses.
 */
package com.lantelio.jintegra;

import java.io.ByteArrayInputStream;
import java.io.IOException;

final class RpcHeader {

    static final int PTYPE_REQUEST           =  0;
    static final int PTYPE_RESPONSE_0        =  0;
    static final int PTYPE_RESERVED_0_ALT    =  0;
    static final int PTYPE_RESERVED_1        =  1;
    static final int PTYPE_FAULT             =  2;
    static final int PTYPE_RESERVED_5        =  5;
    static final int PTYPE_BIND              = 11;
    static final int PTYPE_BIND_ACK          = 12;
    private static final int PTYPE_RESERVED_12     = 12;
    static final int PTYPE_BIND_NAK          = 13;
    static final int PTYPE_ALTER_CONTEXT     = 14;
    static final int PTYPE_ALTER_CONTEXT_RESP= 15;
    static final int PTYPE_RESERVED_15       = 15;
    static final int PTYPE_RESERVED_16_ALT   = 16;
    static final int PTYPE_AUTH3             = 16;
    static final int PTYPE_RESERVED_17       = 17;
    static final int PTYPE_RESERVED_18       = 18;
    static final int PTYPE_RESERVED_19       = 19;

    static final int PFC_OBJECT_UUID = 0x80;
    private static final int AUTH_TYPE_NTLM = 10;

    private static final int AUTH_LEVEL_CONNECT = 3;
    static final int FLAG_MASK_240 = 240;

    static final int RPC_HEADER_LENGTH_16 = 0x10;
    private static final int HEADER_SIZE_8 = 0x08;

    static final int RESERVED_ZERO = 0;
    static final int PFC_NONE = 0;
    static final int RESERVED_ZERO_S = 0;

    static final int PFC_FLAG_3_ALT = 3;
    static final int PFC_FLAG_3 = 3;

    static final int FRAG_ZERO = 0;

    static final int PFC_FIRST_FRAG = 1;
    static final int PFC_LAST_FRAG = 2;

    private int packetType;
    private int pfcFlags;
    /**
     * Reading overwrites all 4 bytes; writeTo sends whatever is held, so a built header sends this
     * default.
     */
    private byte[] packedDrep = new byte[]{ 0x10, 0, 0, 0 };

    private int fragLength = 0x48;
    private int authLength;
    private long callId;

    /**
     * Leaves frag length and auth length at 0.
     */
    RpcHeader(int packetType,
              int pfcFlags,
              long callId)
            throws IOException
    {
        this(packetType, pfcFlags, callId, 0, 0);
    }

    RpcHeader(int packetType,
              int pfcFlags,
              long callId,
              int fragLength)
            throws IOException
    {
        this(packetType, pfcFlags, callId, fragLength, 0);
    }

    RpcHeader(int packetType,
              int pfcFlags,
              long callId,
              int fragLength,
              int authLength)
            throws IOException
    {
        this.packetType = packetType;
        this.pfcFlags = pfcFlags;
        this.fragLength = fragLength;
        this.authLength = authLength;
        this.callId = callId;
    }

    /**
     * The version bytes are read and discarded without any check.
     */
    RpcHeader(NdrReader in) throws IOException  {
        in.beginStruct("rpc common header");

        in.readUnsignedByte("u_int8", "rpc_vers");
        in.readUnsignedByte("u_int8", "rpc_vers_minor");
        packetType = in.readUnsignedByte("u_int8", "PTYPE");
        pfcFlags = in.readUnsignedByte("u_int8", "pfcFlags");
        in.readBytes(packedDrep, "packed_drep");
        fragLength = in.readUnsignedShort("u_int16", "frag_length [abz]");
        authLength = in.readUnsignedShort("u_int16", "auth_length [abz]");
        callId = in.readUnsignedInt("u_int32", "callId");
        in.endStruct();
    }

    /**
     * Reads the call id straight from offset 12 in the requested byte order.
     */
    static long readCallId(byte[] buffer, boolean isLittle)
            throws IOException {
        return NdrReader.readUnsignedIntAt(isLittle, buffer, 12);
    }

    /**
     * Wraps bytes 8 and 9 in a stream, e.g. bytes 0x48, 0x00 give 72 little-endian and 18432
     * big-endian.
     */
    static int readFragLength(byte[] buffer, boolean isLittle)
            throws IOException {

        ByteArrayInputStream bIn = new ByteArrayInputStream(buffer, HEADER_SIZE_8, 2);

        NdrReader in = new NdrReader(isLittle, bIn, null);
        return in.readUnsignedShort(null, null);
    }

    /**
     * Returned as a raw signed byte; the types defined here, up to 19, are positive.
     */
    static byte readPacketType(byte[] buffer) throws IOException {

        return buffer[2];
    }

    int getAuthLength() {
        return authLength;
    }

    long getCallId() {
        return callId;
    }

    int getFragLength() {
        return fragLength;
    }

    int getPacketType() {
        return packetType;
    }

    boolean hasPfcFlag80() {

        // The same bit as PFC_OBJECT_UUID.
        return (pfcFlags & 0x80) == 0x80;
    }

    static boolean hasPacketFlag80(byte[] buffer) throws IOException {
        return (buffer[3] & 0x80) != 0;
    }

    static boolean hasPacketFlag02(byte[] buffer) throws IOException {

        // The same bit as PFC_LAST_FRAG.
        return (buffer[3] & 0x02) != 0;
    }

    /**
     * Serializes both shorts in the requested byte order and copies them to bytes 8 to 11, so the
     * buffer needs at least 12 bytes; e.g. frag 72 little-endian becomes 0x48, 0x00.
     */
    static void writeLengthFields(byte[] buffer,
                                  int fragLength,
                                  int authLength,
                                  boolean isLittle) throws IOException
    {
        NdrWriter out = new NdrWriter(isLittle, null);

        out.writeUnsignedShort(fragLength, null, null);
        out.writeUnsignedShort(authLength, null, null);

        byte[] data = out.toByteArray();

        System.arraycopy(data, 0, buffer, HEADER_SIZE_8, 2);
        System.arraycopy(data, 2, buffer, HEADER_SIZE_8 + 2, 2);
    }

    final void writeTo(NdrWriter out) throws IOException  {
        out.beginStruct("rpc common header");

        // Always writes version 5.0, whatever version was read.
        out.writeUnsignedByte(5, "u_int8", "rpc_vers");
        out.writeUnsignedByte(0, "u_int8", "rpc_vers_minor");
        out.writeUnsignedByte(packetType, "u_int8", "PTYPE");
        out.writeUnsignedByte(pfcFlags, "u_int8", "pfc_flags");
        out.writeBytes(packedDrep, 0, 4, "packed_drep");
        out.writeUnsignedShort(fragLength, "u_int16", "frag_length");
        out.writeUnsignedShort(authLength, "u_int16", "auth_length");

        // Type 16, the value PTYPE_AUTH3 shares, gets no call id, which leaves a 12-byte header.
        if (packetType != PTYPE_RESERVED_16_ALT) {
            out.writeUnsignedInt(callId, "u_int32", "callId");
        }

        out.endStruct();
    }
}
