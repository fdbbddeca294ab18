package com.lantelio.jintegra;

import java.io.IOException;

class ResolveOxid2Rpc extends Rpc {

    /** Object exporter ID to be resolved */
    long oxid;

    /** DualStringArray with endpoints - only valid after a successful call to readResponse() */
    private DualStringArray bindings;

    /** IPID of IRemUnknown interface - only valid after a successful call to readResponse() */
    private Uuid ipidRemUnknown;

    /*Creates a new ResolveOxid2 request*/
    ResolveOxid2Rpc(long oxid) {
        this.oxid = oxid;
    }

    void writeBody(NdrWriter wtr) throws IOException {
        wtr.push("IOXIDResolver::ResolveOxid2 request");
        // OXID
        wtr.writeHyper(oxid, "hyper", "oxid");
        // requestedProtseqs[1] = {TCP/IP}
        wtr.writeUInt16(1, "u_int32", "cRequestedProtseqs");
        wtr.writeUInt32(1L, "u_int32", "<array length>");  // just doing one
        wtr.writeUInt16(7, "u_int32", "arRequestedProtseqs[1]") ;
        wtr.pop();
    }

    DualStringArray getBindings() {
        return bindings;
    }

    Uuid getIpidRemUnknown() {
        return ipidRemUnknown;
    }

    int getOpNum() {
        return 4;
    }

    String getMethodName() {
        return "IOXIDResolver::ResolveOxid2";
    }

    void readResponse(NdrReader rdr) throws IOException {
        rdr.push("IOXIDResolver::ResolveOxid2 response");
        
        // Get the pointer to the DUALSTRINGARRAY structure
        long length = rdr.readUInt32("u_int32", "<ptrId>");
        if (length == 0L)
            throw new RuntimeException("IOXIDResolver::ResolveOxid2 response contained no DUALSTRINGARRAY");
        
        rdr.readUInt32("u_int32", "arrayLength");
        this.bindings = new DualStringArray(rdr);
        this.ipidRemUnknown = rdr.readUuid("IPID", "pipidRemUnknown");
        rdr.readUInt32("DWORD", "pAuthnHint");
        rdr.push("COMVERSION version");
        rdr.readUInt16("u_int16", "major");
        rdr.readUInt16("u_int16", "minor");
        rdr.pop();
        rdr.readUInt32("u_int32", "HRESULT");
        rdr.pop();
    }
}
