package com.lantelio.jintegra;

import java.io.IOException;

/**
 * DCE/RPC bind_nak PDU (PTYPE 13): the reason a bind was refused and the protocol versions the
 * peer supports. Its common header is already read.
 */
class BindNakPdu {

    int reason;

    BindNakPdu(NdrReader in) throws IOException {
        in.beginStruct("rpc bind nak pdu");
        reason = in.readUInt16("u_int16", "provider_reject_reason");
        int n = in.readUInt8("u_int8", "n_protocols");
        for (int i = 0; i < n; i++) {
            in.readUInt8("u_int8", "vers_major");
            in.readUInt8("u_int8", "vers_minor");
        }
        in.endStruct();
        Log.log(2, "Bind refused, reason " + reason);
    }
}
