package com.lantelio.jintegra;

/**
 * Hands the wire classes the DCE-RPC constants behind IRpcCommonHeader. The argument only names
 * who asks (the caller itself or a marker instance); every caller gets the same table.
 */
final class InternalInstanciator {

    private static final IRpcCommonHeader COMMON_HEADER = new IRpcCommonHeader() {
        public int getValue(int index) {
            switch (index) {
            // PTYPE request: 014 RequestContext:236 (not a request) as 016 ServerConnection:224 (!= 0);
            // 012 Rpc:307, 013 Rpc:366 send a request as 016 Rpc:271 (new RpcHeader(0, ...)).
            case 0: return 0;
            // PTYPE response: 012 Rpc:366, 013 Rpc:427 (!= response) as 016 Rpc:308 (!= 2);
            // 014 RequestContext:386, 013 RpcConnection:462 send one as 016 ServerConnection:532 (2).
            case 1: return 2;
            // PTYPE fault: 012 Rpc:368, 013 Rpc:429 as 016 Rpc:309 (== 3); 014 RequestContext:304,
            // 013 RpcConnection:387 send one as 016 ServerConnection:591 (3).
            case 2: return 3;
            // PTYPE bind: 014 RequestContext:223, 013 RpcConnection:291 as 016 BindPdu:224 (PTYPE_BIND 11);
            // 013 RpcBindPdu:121,232,261 as 016 BindPdu:52,224,303.
            case 3: return 11;
            // PTYPE bind_ack: 013 RpcAuth3Pdu:39 (its body is the bind ack's: max frags, assoc group,
            // secondary address, results) as 016 BindAckPdu:150 (PTYPE_BIND_ACK 12); 012 BindPacket:67,
            // 001 BindRequestPdu:63 likewise.
            case 4: return 12;
            // PTYPE bind_nak: 013 EncodedMessage:34 (reason, vers 5.0, u32 5, frag_length 20) as
            // 016 BindNakPdu.writeTo (PTYPE_BIND_NAK 13, 0x3, callId, 20); 012 CancelPacket:34, 001 CancelPdu:57.
            case 5: return 13;
            // PTYPE alter_context: 014 RequestContext:228, 013 RpcConnection:296 as 016 ServerConnection:180
            // (== 14); 013 RpcAlterContextPdu:22, 001 AlterContextPdu:12 as 016 AlterContextPdu:51.
            case 6: return 14;
            // PTYPE alter_context_resp: 013 RpcBindAckPdu:9 (the bind ack's body under another type) as
            // 016 AlterContextRespPdu:28 (15); 012 BindAckPacket:11, 001 AlterContextPdu2:16.
            case 7: return 15;
            // PTYPE auth3: 014 RequestContext:232, 013 RpcConnection:301 as 016 ServerConnection:193 (== 16);
            // 013 FragmentHeader:105 (no call id unless ...) as 015 RpcCommonHeader.writeHeader (ptype != 16);
            // 013 Handshake:86, 012 SessionPdu:122 as 016 NtlmSecretPdu (RpcCommonHeader(16, 0, 0L)).
            case 8: return 16;
            // Common header length: 014 RequestContext:208, 013 RpcConnection:275 (bytes read first) and
            // 014 PDUManagerImpl:188 as 016 RpcHeader.RPC_HEADER_LENGTH_16; 013 Rpc:20 (+ 8 = request header).
            case 21: return 16;
            // rpc_vers and rpc_vers_minor: 013 FragmentHeader:98,99, 013 EncodedMessage:36,37 as
            // 016 RpcHeader.writeTo (5, 0) and 016 BindNakPdu.writeTo (5, 0).
            case 22: return 5;
            case 23: return 0;
            // PFC_FIRST_FRAG / PFC_LAST_FRAG: 014 RequestContext:379,382, 013 Rpc:359,361,
            // 013 RpcConnection:456,458 as 016 Rpc (firstFragment?1, last?2) and ServerConnection (|= 1, |= 2);
            // 013 FragmentHeader:67 (byte 3 & last) as 016 RpcHeader.hasPacketFlag02.
            case 24: return 1;
            case 25: return 2;
            // First and last fragment together: 014 RequestContext:304 (fault), 013 RpcConnection:388,
            // 013 EncodedMessage:34 as 016 ServerConnection:591 (1 | 2), 016 BindNakPdu/BindAckPdu (0x3).
            case 26: return 3;
            // PFC_OBJECT_UUID: 013 Rpc:363 (request with an IPID), 013 FragmentHeader:38,43 as
            // 016 Rpc (ipid != null ? 128), 016 RpcHeader.hasPfcFlag80 / hasPacketFlag80.
            case 27: return 0x80;
            default:
                throw new IllegalArgumentException("no RPC header constant " + index);
            }
        }
    };

    private InternalInstanciator() {
    }

    static IRpcCommonHeader getObj(Object requester) {
        return COMMON_HEADER;
    }
}
