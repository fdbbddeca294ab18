package com.lantelio.jintegra;

import java.io.IOException;

/**
 *  <pre>
  typedef struct tagORPCTHIS {
    COMVERSION version;
    unsigned long flags;
    unsigned long cid_low;
    unsigned long cid_high;
    } ORPCTHIS;
    
    interface IConnectionPointContainer
{
HRESULT EnumConnectionPoints( out IEnumConnectionPoints **ppEnum );
}
 
 * </pre>
 */
class EnumConnectionPointsRpc extends Rpc {

    StdObjRef connectionPointsRef;

    void writeBody(NdrWriter wtr) throws IOException {
        wtr.push("IConnectionPointContainer::EnumConnectionPoints in");
        writeOrpcThis(wtr);
        wtr.pop();
    }

    int getOpNum() {
        return 7;
    }

    StdObjRef getConnectionPointsRef() {
        return connectionPointsRef;
    }

    String getMethodName() {
        return "IConnectionPointContainer::EnumConnectionPoints";
    }

    void readResponse(NdrReader rdr) throws IOException {
        rdr.push("IConnectionPointContainer::EnumConnectionPoints out");
        readOrpcThat(rdr);
        rdr.push("IEnumConnectionPoints **ppEnum");
        long ptrId = rdr.readUInt32("u_int32", "<ptrId>");
        if (ptrId == 0L) {
            throw new RuntimeException("no ppCP in response");
        }
        connectionPointsRef = new StdObjRef(false, rdr);
        rdr.pop();
        rdr.pop();
    }
}
