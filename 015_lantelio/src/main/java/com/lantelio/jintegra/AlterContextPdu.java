package com.lantelio.jintegra;

import java.io.IOException;

/**
 * DCE/RPC alter_context PDU (PTYPE 14): a bind body that adds a presentation context to an open
 * association.
 */
class AlterContextPdu extends BindPdu {

    AlterContextPdu(Uuid ifUuid, int ifVersion, DcomConnection conn) {
        super(ifUuid, ifVersion, conn, null);
    }

    AlterContextPdu(Uuid ifUuid, int ifVersion, RpcConnection conn) {
        super(ifUuid, ifVersion, conn, null);
    }

    AlterContextPdu(NdrReader in, RpcCommonHeader header) throws IOException {
        super(in, header);
    }

    int getPtype() {
        return 14;
    }

    String getName() {
        return "rpc alter context pdu";
    }
}
