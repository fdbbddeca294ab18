package com.lantelio.jintegra;

import java.io.IOException;

/*
 
    typedef struct tagCONNECT_DATA {
    ptr IUnknown *pUnk;
    unsigned long dwCookie;
    } CONNECT_DATA;
 
    interface IEnumConnections
    {
    HRESULT Next
    (
    [in] unsigned long cConnections,
    [in] [size_is(cConnections)] [length_is(cConnections)]
    CONNECT_DATA *rgcd,
    [out] * unsigned long *pcFetched
    );
}
 */
class EnumConnectionsNextRpc extends Rpc {

    int connectionCount;
    // What the last response returned: each connection's cookie and its sink's reference
    long[] cookies;
    StdObjRef[] objRefs;

    EnumConnectionsNextRpc(int connectionCount) throws java.io.IOException {

        this.connectionCount = connectionCount;
    }

    void writeBody(NdrWriter wtr) throws IOException {
        wtr.push("EnumConnections::Next request");
        writeOrpcThis(wtr);
        wtr.writeUInt32((long) connectionCount, "uint_32", "cConnections");
        wtr.pop();
    }

    int getOpNum() {
        return 3;
    }

    String getMethodName() {
        return "EnumConnections::Next";
    }

    /*
     * Reads the returned cookies and object references into cookies and objRefs.
     */
    void readResponse(NdrReader rdr) throws IOException {

        rdr.push("EnumConnections::Next response");

        readOrpcThat(rdr);
        rdr.readUInt32("u_int32", "expected count");
        rdr.readUInt32("u_int32", "offset");
        long connectionsFound = rdr.readUInt32("u_int32", "count");
        cookies = new long[(int) connectionsFound];
        StdObjRef[] refs = new StdObjRef[(int) connectionsFound];

        for (int i = 0; i < connectionsFound; i++) {
            rdr.readUInt32("u_int32", "<ptr id>");
            cookies[i] = rdr.readUInt32("u_int32", "cookie");

        }
        for (int i = 0; i < connectionsFound; i++) {
            refs[i] = new StdObjRef(false, false, rdr);
        }
        objRefs = refs;
        rdr.readUInt32("u_int32", "lpcFetched");
        rdr.readUInt32("u_int32", "status");
        rdr.pop();
    }
}
