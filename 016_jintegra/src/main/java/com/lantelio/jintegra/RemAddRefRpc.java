/*
 * Builds an IRemUnknown::RemAddRef request that adds publicRefs public references to one IPID,
 * with private references always sent as zero, and checks the single status in the reply.
 */
package com.lantelio.jintegra;

import java.io.IOException;

/**
 * IRemUnknown::RemAddRef rpc
 */
class RemAddRefRpc extends Rpc {

    int publicRefs;
    Uuid ipid;

    /*Creates a new RemAddRef request*/
    RemAddRefRpc(Uuid ipid, int publicRefs) {
        this.ipid = ipid;
        this.publicRefs = publicRefs;
    }

    void writeBody(NdrWriter wtr) throws IOException {

        wtr.push("IRemUnknown::RemAddRef in");
        //  append common orpcthis block
        writeOrpcThis(wtr);
        // body
        wtr.writeUInt16(1, "u_int16", "cInterfaceRefs");
        wtr.writeUInt32(1L, "u_int32", "<array length>");  // Always 1 - just doing one
        wtr.push("REMINTERFACEREF        InterfaceRefs[]");
        Log.log(3, new StringBuffer("Adding ").append(publicRefs).append(" references on ipid ").append(ipid).toString());
        wtr.writeUuid(ipid, "ipid");
        wtr.writeUInt32((long) publicRefs, "u_int32", "cPublicRefs");
        wtr.writeUInt32(0L, "u_int32", "cPrivateRefs");
        wtr.pop();
        wtr.pop();
    }

    int getOpNum() {
        return 4;
    }

    String getMethodName() {
        return "IRemUnknown::RemAddRef";
    }

    void readResponse(NdrReader rdr) throws IOException {
        rdr.push("IRemUnknown::RemAddRef out");
        readOrpcThat(rdr);
        rdr.readUInt32("u_int32", "<array length>");
        rdr.push("HRESULT*               pResults");
        // One HRESULT comes back per interface ref, and only one ref was sent. A nonzero value is
        // logged and thrown as AutomationException, so a normal return means the references were
        // added.
        long hresult = rdr.readUInt32("u_int32", "HRESULT");
        if (hresult != 0) {
            Log.logError(new StringBuffer("Error status returned when attempting to RemAddRef: ").append(hresult).toString());
            throw new AutomationException(hresult);
        }
        rdr.pop();
        rdr.pop();
    }
}
