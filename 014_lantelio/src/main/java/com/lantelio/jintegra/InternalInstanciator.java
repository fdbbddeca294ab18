package com.lantelio.jintegra;

/**
 * Hands the wire classes the DCE-RPC constants behind IRpcCommonHeader. The argument only names
 * who asks (the caller itself or a marker instance); every caller gets the same table.
 */
final class InternalInstanciator {

    private static final IRpcCommonHeader COMMON_HEADER = new IRpcCommonHeader() {
        public int getValue(int index) {
            switch (index) {
            case 0: return 0;       // PTYPE request
            case 1: return 2;       // PTYPE response
            case 2: return 3;       // PTYPE fault
            case 3: return 11;      // PTYPE bind
            case 4: return 12;      // PTYPE bind_ack
            case 5: return 13;      // PTYPE bind_nak
            case 6: return 14;      // PTYPE alter_context
            case 7: return 15;      // PTYPE alter_context_resp
            case 8: return 16;      // PTYPE auth3
            case 21: return 16;     // length of the common header
            case 22: return 5;      // rpc_vers
            case 23: return 0;      // rpc_vers_minor
            case 24: return 1;      // PFC_FIRST_FRAG
            case 25: return 2;      // PFC_LAST_FRAG
            case 26: return 3;      // PFC_FIRST_FRAG | PFC_LAST_FRAG
            case 27: return 0x80;   // PFC_OBJECT_UUID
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
