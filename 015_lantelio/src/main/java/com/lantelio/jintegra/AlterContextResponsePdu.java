package com.lantelio.jintegra;

import java.io.IOException;

/**
 * DCE/RPC alter_context_resp PDU (PTYPE 15): the bind_ack layout, answering an alter_context.
 */
class AlterContextResponsePdu extends BindAckPdu {

    AlterContextResponsePdu(AlterContextPdu request, long assocGroupId, String secondaryAddress) {
        super(request, assocGroupId, secondaryAddress);
    }

    AlterContextResponsePdu(NdrReader in, RpcCommonHeader header) throws IOException {
        super(in, header, null);
    }

    int getPtype() {
        return 15;
    }

    String getName() {
        return "rpc alter context response pdu";
    }
}
