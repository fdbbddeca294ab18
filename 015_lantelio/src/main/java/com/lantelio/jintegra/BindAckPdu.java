package com.lantelio.jintegra;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.Random;

/**
 * DCE/RPC bind_ack PDU (PTYPE 12): fragment sizes, association group, the secondary address and
 * one result per presentation context. The server builds it from the bind it answers; the client
 * reads it after the common header, with the auth verifier when one is present.
 */
class BindAckPdu {

    long callId;
    int contextCount = 1;
    long assocGroupId;
    int maxXmitFrag = 5840;
    int maxRecvFrag = 5840;
    String secondaryAddress;
    long authContextId;
    int authLength;

    /** The NT host whose SMB server gives the challenge and checks the answer (JINTEGRA_NTAUTH_HOST). */
    private static String ntAuthHost;
    static {
        try {
            ntAuthHost = Config.getNtAuthHost();
        } catch (Throwable e) {
        }
    }
    static Random random = new SecureRandom();
    /** Set when the challenge came from the NT host; the server verifies the AUTH3 answer through it. */
    NTLMAuthenticate ntlmAuthenticate;

    BindAckPdu(BindPdu bind, long assocGroupId, String secondaryAddress) {
        callId = bind.getCallIdLong();
        this.assocGroupId = assocGroupId;
        this.secondaryAddress = secondaryAddress;
        maxXmitFrag = Math.min(maxXmitFrag, bind.getMaxRecvFrag());
        maxRecvFrag = Math.min(maxRecvFrag, bind.getMaxXmitFrag());
        if (bind.getAuthLength() != 0) {
            // the verifier write() sends: "NTLMSSP" and padding, 16 fixed bytes, challenge, 8 zero bytes
            authLength = 40;
            authContextId = bind.authContextId;
        }
    }

    BindAckPdu(NdrReader in, RpcCommonHeader header, AuthHandler auth) throws IOException {
        callId = header.getCallId();
        authLength = header.getAuthLength();
        in.beginStruct(getName());
        maxXmitFrag = in.readUInt16("u_int16", "max_xmit_frag");
        maxRecvFrag = in.readUInt16("u_int16", "max_recv_frag");
        assocGroupId = in.readUInt32("u_int32", "assoc_group_id");
        int len = in.readUInt16("u_int16", "sec_addr length");
        byte[] addr = new byte[len];
        in.readFully(addr, "port_spec");
        secondaryAddress = new String(addr, "ISO-8859-1");
        in.alignTo(4);
        contextCount = in.readUInt8("u_int8", "n_results");
        in.readUInt8("u_int8", "reserved");
        in.readUInt16("u_int16", "reserved2");
        for (int i = 0; i < contextCount; i++) {
            int result = in.readUInt16("u_int16", "result");
            int reason = in.readUInt16("u_int16", "reason");
            in.readUuid("uuid_t", "transfer syntax");
            in.readUInt32("u_int32", "if_version");
            if (result != 0)
                throw new IOException("Presentation context refused, result " + result + " reason " + reason);
        }
        if (authLength != 0 && auth != null) {
            in.alignTo(4);
            in.readUInt8("u_int8", "auth_type");
            in.readUInt8("u_int8", "auth_level");
            in.readUInt8("u_int8", "auth_pad_length");
            in.readUInt8("u_int8", "auth_reserved");
            authContextId = in.readUInt32("u_int32", "auth_context_id");
            auth.unmarshal(in);
        }
        in.endStruct();
    }

    int getPtype() {
        return 12;
    }

    String getName() {
        return "rpc bind ack pdu";
    }

    /** Writes the whole PDU; frag_length is patched in afterwards. */
    void write(NdrWriter out) throws IOException {
        out.beginStruct(getName());
        new RpcCommonHeader(getPtype(), 3, callId).writeHeader(out);
        out.writeUInt16(maxXmitFrag, "u_int16", "max_xmit_frag");
        out.writeUInt16(maxRecvFrag, "u_int16", "max_recv_frag");
        out.writeUInt32(assocGroupId, "u_int32", "assoc_group_id");
        byte[] addr = secondaryAddress.getBytes("ISO-8859-1");
        out.writeUInt16(addr.length, "u_int16", "sec_addr length");
        out.writeBytes(addr, 0, addr.length, "port_spec");
        int pad = out.alignPadding(4);
        out.writeBytes(new byte[pad], 0, pad, "alignment padding");
        out.writeUInt8(contextCount, "u_int8", "n_results");
        out.writeUInt8(0, "u_int8", "reserved");
        out.writeUInt16(0, "u_int16", "reserved2");
        out.writeUInt16(0, "u_int16", "result: acceptance");
        out.writeUInt16(0, "u_int16", "reason");
        out.writeUuid(BindPdu.NDR_SYNTAX, "transfer syntax");
        out.writeUInt32(2, "u_int32", "if_version");
        if (authLength != 0) {
            out.beginStruct("auth_verifier_co_t   auth_verifier");
            out.writeUInt8(10, "u_int8", "auth_type");
            out.writeUInt8(2, "u_int8", "auth_level");
            out.writeUInt8(0, "u_int8", "auth_pad_length");
            out.writeUInt8(0, "u_int8", "auth_reserved");
            out.writeUInt32(authContextId, "u_int32", "auth_context_id");
            out.writeAscii("NTLMSSP\0", "ntlmssp");
            out.writeUInt32(2, "u_int32", "MessageType CHALLENGE");
            out.writeUInt16(0, "u_int16", "domain length");
            out.writeUInt16(0, "u_int16", "max domain length");
            out.writeUInt32(0x28, "u_int32", "domain offset");
            out.writeUInt32(0x8201, "u_int32", "negotiate flags");
            byte[] challenge = null;
            // The challenge comes from the configured NT host. Any failure there is only logged.
            try {
                if (ntAuthHost != null) {
                    ntlmAuthenticate = new NTLMAuthenticate(ntAuthHost);
                    challenge = ntlmAuthenticate.negotiate();
                }
            } catch (Exception e) {
                Log.logError("Exception while initializing authentication: " + e);
            }
            // no challenge from the NT host: use random bytes
            if (challenge == null) {
                challenge = new byte[8];
                random.nextBytes(challenge);
            }
            out.writeBytes(challenge, 0, 8, "Challenge");
            out.writeBytes(new byte[8], 0, 8, "reserved");
            out.endStruct();
        }
        out.endStruct();
    }

    int getAuthLength() {
        return authLength;
    }

    long getAssocGroupId() {
        return assocGroupId;
    }

    long getAuthContextId() {
        return authContextId;
    }

    int getMaxXmitFrag() {
        return maxXmitFrag;
    }
}
