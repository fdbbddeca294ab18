package com.lantelio.jintegra;

import java.io.IOException;

/**
 * DCE/RPC bind PDU (PTYPE 11): one presentation context, the interface UUID as abstract syntax and
 * NDR as transfer syntax. The client builds and writes it; the server reads it, header included.
 */
class BindPdu {

    static final Uuid NDR_SYNTAX = new Uuid("8a885d04-1ceb-11c9-9fe8-08002b104860");

    Uuid ifUuid;
    int ifVersion;
    int contextId;
    long callId;
    long assocGroupId;
    int maxXmitFrag = 5840;
    int maxRecvFrag = 5840;
    int authLength;
    long authContextId;
    AuthHandler auth;

    BindPdu(Uuid ifUuid, int ifVersion, DcomConnection conn, AuthHandler auth) {
        this.ifUuid = ifUuid;
        this.ifVersion = ifVersion;
        this.auth = auth;
        contextId = conn.getContextId(ifUuid);
        callId = conn.nextCallId();
        assocGroupId = conn.getAssocGroup();
        authContextId = conn.getCallId();
    }

    /** Part 016's client connection: a NullAuth handler writes no verifier. */
    BindPdu(Uuid ifUuid, int ifVersion, RpcConnection conn, AuthHandler auth) {
        this.ifUuid = ifUuid;
        this.ifVersion = ifVersion;
        this.auth = auth instanceof NullAuth ? null : auth;
        contextId = conn.getContextId(ifUuid);
        callId = conn.nextLongId();
        assocGroupId = conn.getAssocGroupId();
        authContextId = conn.getCallIdBase();
    }

    /** The interface that the bind asks for. */
    Uuid getAbstractSyntaxId() {
        return ifUuid;
    }

    /** Reads a whole bind, common header included. */
    BindPdu(NdrReader in) throws IOException {
        this(in, new RpcCommonHeader(in));
        if (getPtype() != 11 && getPtype() != 14)
            throw new IOException("Expected BIND, got: " + getPtype());
    }

    /** Reads the body of a bind or an alter-context whose header is already read. */
    BindPdu(NdrReader in, RpcCommonHeader header) throws IOException {
        ptypeRead = header.getPtype();
        callId = header.getCallId();
        authLength = header.getAuthLength();
        in.beginStruct(getName());
        maxXmitFrag = in.readUInt16("u_int16", "max_xmit_frag");
        maxRecvFrag = in.readUInt16("u_int16", "max_recv_frag");
        assocGroupId = in.readUInt32("u_int32", "assoc_group_id");
        int n = in.readUInt8("u_int8", "n_context_elem");
        in.readUInt8("u_int8", "reserved");
        in.readUInt16("u_int16", "reserved2");
        for (int i = 0; i < n; i++) {
            int id = in.readUInt16("p_context_id_t", "p_cont_id");
            int nSyntaxes = in.readUInt8("u_int8", "n_transfer_syn");
            in.readUInt8("u_int8", "reserved");
            Uuid abstractSyntax = in.readUuid("uuid_t", "if_uuid");
            int version = (int) in.readUInt32("u_int32", "if_version");
            if (i == 0) {
                contextId = id;
                ifUuid = abstractSyntax;
                ifVersion = version;
            }
            for (int j = 0; j < nSyntaxes; j++) {
                in.readUuid("uuid_t", "transfer syntax");
                in.readUInt32("u_int32", "if_version");
            }
        }
        if (authLength != 0) {
            // auth_type, auth_level, auth_pad_length, auth_reserved; the NTLM value that follows is not read
            in.readFully(new byte[4], "auth_verifier");
            authContextId = in.readUInt32("u_int32", "auth_context_id");
        }
        in.endStruct();
    }

    private int ptypeRead = 11;

    int getPtype() {
        return ptypeRead;
    }

    String getName() {
        return "rpc bind pdu";
    }

    /** Writes the whole PDU; frag_length and auth_length are patched in afterwards. */
    void writeBody(NdrWriter out) throws IOException {
        out.beginStruct(getName());
        new RpcCommonHeader(getPtype(), 3, callId).writeHeader(out);
        out.writeUInt16(maxXmitFrag, "u_int16", "max_xmit_frag");
        out.writeUInt16(maxRecvFrag, "u_int16", "max_recv_frag");
        out.writeUInt32(assocGroupId, "u_int32", "assoc_group_id");
        out.writeUInt8(1, "u_int8", "n_context_elem");
        out.writeUInt8(0, "u_int8", "reserved");
        out.writeUInt16(0, "u_int16", "reserved2");
        out.writeUInt16(contextId, "p_context_id_t", "p_cont_id");
        out.writeUInt8(1, "u_int8", "n_transfer_syn");
        out.writeUInt8(0, "u_int8", "reserved");
        out.writeUuid(ifUuid, "if_uuid");
        out.writeUInt32(ifVersion, "u_int32", "if_version");
        out.writeUuid(NDR_SYNTAX, "transfer syntax");
        out.writeUInt32(2, "u_int32", "if_version");
        if (auth != null) {
            out.beginStruct("auth_verifier_co_t   auth_verifier");
            out.writeUInt8(10, "u_int8", "auth_type");
            out.writeUInt8(auth.getAuthLevel(), "u_int8", "auth_level");
            out.writeUInt8(0, "u_int8", "auth_pad_length");
            out.writeUInt8(0, "u_int8", "auth_reserved");
            out.writeUInt32(authContextId, "u_int32", "auth_context_id");
            int start = out.getPosition();
            auth.marshalAuth(out);
            authLength = out.getPosition() - start;
            out.endStruct();
        }
        out.endStruct();
    }

    int getAuthLength() {
        return authLength;
    }

    long getCallIdLong() {
        return callId;
    }

    long getAssocGroupId() {
        return assocGroupId;
    }

    int getMaxRecvFrag() {
        return maxRecvFrag;
    }

    int getMaxXmitFrag() {
        return maxXmitFrag;
    }

    int getContextId() {
        return contextId;
    }

    Uuid getIfUuid() {
        return ifUuid;
    }
}
