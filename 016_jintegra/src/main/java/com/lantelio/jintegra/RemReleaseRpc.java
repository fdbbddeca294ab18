/*
 * Builds an IRemUnknown::RemRelease request that releases public references on any number of IPIDs
 * in one call. Each table entry becomes one REMINTERFACEREF holding its count and a zero private
 * count. The reply is read only as far as its ORPCTHAT.
 */
package com.lantelio.jintegra;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * IRemUnknown::RemRelease rpc
 */
class RemReleaseRpc extends Rpc {

    /**
     * Keys are Uuid IPIDs and values are MutableInt counts; writeBody casts both, so entries of
     * other types fail at write time.
     */
    Hashtable refsByIpid;

    /**
     * Create an RemRelease request.
     *
     * @param refsByipid - Hashtable of key=ipid value=MutableInt of release refs
     */
    RemReleaseRpc(Hashtable refsByipid) {
        // The table is kept by reference, so whatever entries it holds when writeBody runs are the
        // ones sent.
        this.refsByIpid = refsByipid;
    }

    RemReleaseRpc(Uuid ipid, int publicRefs) {
        refsByIpid = new Hashtable();
        refsByIpid.put(ipid, new MutableInt(publicRefs));
    }

    void writeBody(NdrWriter wtr) throws IOException {
        wtr.push("IRemUnknown::RemRelease in");
        //  append common orpcthis block
        writeOrpcThis(wtr);
        // body
        int arraySize = refsByIpid.size();
        // The table size is written both as the count and as the conformant array length. An empty
        // table writes zero for both and no entries.
        wtr.writeUInt16(arraySize, "u_int16", "cInterfaceRefs");
        wtr.writeUInt32((long) arraySize, "u_int32", "<array length>"); 
        wtr.push("REMINTERFACEREF        InterfaceRefs[]");
        Log.log(3, new StringBuffer("Releasing ").append(arraySize).append(" ipids").toString());
        // Entries follow the Hashtable's enumeration order, not the order they were put in.
        for (Enumeration ipids = refsByIpid.keys(); ipids.hasMoreElements();) {
            Uuid ipid = (Uuid) ipids.nextElement();
            int publicRefs = ((MutableInt) refsByIpid.get(ipid)).value;
            Log.log(3, new StringBuffer("Releasing ").append(publicRefs).append(" references on ipid ").append(ipid).toString());
            wtr.writeUuid(ipid, "ipid");
            wtr.writeUInt32((long) publicRefs, "u_int32", "cPublicRefs");
            wtr.writeUInt32(0L, "u_int32", "cPrivateRefs");
        }
        wtr.pop();
        wtr.pop();
    }

    int getOpNum() {
        return 5;
    }

    String getMethodName() {
        return "IRemUnknown::RemRelease";
    }

    void readResponse(NdrReader rdr) throws IOException {

        rdr.push("IRemUnknown::RemRelease out");
        readOrpcThat(rdr);
        rdr.pop();
    }
}
