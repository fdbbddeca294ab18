package com.lantelio.jintegra;

import java.io.IOException;

/**
 * The DCE/RPC connection-oriented common header: rpc_vers, rpc_vers_minor, PTYPE, pfc_flags,
 * packed_drep[4], frag_length, auth_length and call_id, 16 bytes in all. The static members read
 * and patch these fields in a marshalled PDU.
 */
final class RpcCommonHeader {

    private int ptype;
    private int flags;
    private long callId;
    private int fragLength;
    private int authLength;
    private byte[] drep = { 0x10, 0, 0, 0 };

    RpcCommonHeader(int ptype, int flags, long callId) {
        this(ptype, flags, callId, 0, 0);
    }

    RpcCommonHeader(int ptype, int flags, long callId, int fragLength, int authLength) {
        this.ptype = ptype;
        this.flags = flags;
        this.callId = callId;
        this.fragLength = fragLength;
        this.authLength = authLength;
    }

    RpcCommonHeader(NdrReader in) throws IOException {
        in.beginStruct("rpc common header");
        in.readUInt8("u_int8", "rpc_vers");
        in.readUInt8("u_int8", "rpc_vers_minor");
        ptype = in.readUInt8("u_int8", "PTYPE");
        flags = in.readUInt8("u_int8", "pfc_flags");
        in.readFully(drep, "packed_drep");
        fragLength = in.readUInt16("u_int16", "frag_length");
        authLength = in.readUInt16("u_int16", "auth_length");
        callId = in.readUInt32("u_int32", "call_id");
        in.endStruct();
    }

    void writeHeader(NdrWriter out) throws IOException {
        out.beginStruct("rpc common header");
        out.writeUInt8(5, "u_int8", "rpc_vers");
        out.writeUInt8(0, "u_int8", "rpc_vers_minor");
        out.writeUInt8(ptype, "u_int8", "PTYPE");
        out.writeUInt8(flags, "u_int8", "pfc_flags");
        out.writeBytes(drep, 0, 4, "packed_drep");
        out.writeUInt16(fragLength, "u_int16", "frag_length");
        out.writeUInt16(authLength, "u_int16", "auth_length");
        // AUTH3 (16) goes out without call_id; its callers write what follows themselves.
        if (ptype != 16)
            out.writeUInt32(callId, "u_int32", "call_id");
        out.endStruct();
    }

    int getPtype() {
        return ptype;
    }

    /** This header as part 016's RpcHeader, which the bind and alter-context PDUs read. */
    RpcHeader toRpcHeader() throws IOException {
        return new RpcHeader(ptype, flags, callId, fragLength, authLength);
    }

    /** getPtype under the name that part 016's connections call. */
    int getPacketType() {
        return ptype;
    }

    /** hasObjectUuid under the name that part 016's connections call. */
    boolean hasPfcFlag80() {
        return hasObjectUuid();
    }

    long getCallId() {
        return callId;
    }

    int getAuthLength() {
        return authLength;
    }

    int getFragLength() {
        return fragLength;
    }

    /** PFC_OBJECT_UUID: a request carries the object UUID (the IPID) after its header. */
    boolean hasObjectUuid() {
        return (flags & 0x80) != 0;
    }

    /** Byte order from packed_drep: 0x10 in the first byte is little-endian. */
    boolean isLittleEndian() {
        return (drep[0] & 0x10) != 0;
    }

    static int getFragLength(byte[] pdu, boolean little) {
        int lo = pdu[little ? 8 : 9] & 0xFF;
        int hi = pdu[little ? 9 : 8] & 0xFF;
        return (hi << 8) | lo;
    }

    static int getFragmentLength(byte[] pdu, boolean little) {
        return getFragLength(pdu, little);
    }

    static long getCallId(byte[] pdu, boolean little) {
        return NdrReader.decodeUInt32(little, pdu, 12);
    }

    static long readCallId(byte[] pdu, boolean little) {
        return getCallId(pdu, little);
    }

    static int getPacketType(byte[] pdu) {
        return pdu[2] & 0xFF;
    }

    /** PFC_LAST_FRAG. */
    static boolean isLastFragment(byte[] pdu) {
        return (pdu[3] & 0x02) != 0;
    }

    /** Patches frag_length and auth_length of a marshalled PDU. */
    static void setLengths(byte[] pdu, int fragLength, int authLength, boolean little) {
        put16(pdu, 8, fragLength, little);
        put16(pdu, 10, authLength, little);
    }

    static void setFragmentLength(byte[] pdu, int fragLength, int authLength, boolean little) {
        setLengths(pdu, fragLength, authLength, little);
    }

    private static void put16(byte[] pdu, int at, int value, boolean little) {
        pdu[at + (little ? 0 : 1)] = (byte) value;
        pdu[at + (little ? 1 : 0)] = (byte) (value >>> 8);
    }
}
