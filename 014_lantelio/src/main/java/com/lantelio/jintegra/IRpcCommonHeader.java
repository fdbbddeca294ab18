package com.lantelio.jintegra;

/**
 * The DCE-RPC connection-oriented protocol constants (PDU types, pfc_flags bits, header sizes)
 * that the wire classes look up by index; InternalInstanciator hands it out.
 */
interface IRpcCommonHeader {

    /** The constant stored under index (see InternalInstanciator for the table). */
    int getValue(int index);
}
