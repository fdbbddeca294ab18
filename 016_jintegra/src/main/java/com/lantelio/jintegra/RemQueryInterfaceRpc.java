/*
 * Asks the remote IRemUnknown on ripid for one interface, iid, and on success parses the returned
 * object reference into objRef. Callers read the result through getObjRef, which stays null when
 * the server reports an error or returns anything other than one result.
 */
package com.lantelio.jintegra;

import java.io.IOException;

/**
 * IRemUnknown::RemQueryInterface rpc
 */
class RemQueryInterfaceRpc extends Rpc {

    /**
     * Interface requested
     */
    Uuid iid;

    /** 
     * Object reference if query is successful
     */
    StdObjRef objRef;

    /*Remote ipid on which interface is requested*/
    Uuid ripid;

    /*Creates a new RemQueryInterface request*/
    RemQueryInterfaceRpc(Uuid ripid, Uuid iid) {
        this.ripid = ripid;
        this.iid = iid;
    }

    void writeBody(NdrWriter wtr) throws IOException {
        
        wtr.push("IRemUnknown::RemQueryInterface in");
        writeOrpcThis(wtr);

        // body
        wtr.writeUuid(ripid, "ripid");

        // default arguments
        wtr.writeUInt32(30L, "u_int32", "cRefs");
        wtr.writeUInt16(1, "u_int32", "cIids");
        wtr.push("IID* iids");
        wtr.writeUInt32(1L, "u_int32", "<array elt count>");
        wtr.writeUuid(iid, "iid");
        wtr.pop();
        wtr.pop();
    }

    /**
     * Null unless readResponse saw exactly one result with a zero HRESULT.
     */
    StdObjRef getObjRef() {
        return objRef;
    }

    int getOpNum() {
        return 3;
    }

    String getMethodName() {
        return "IRemUnknown::RemQueryInterface";
    }

    void readResponse(NdrReader rdr) throws IOException {
        rdr.push("IRemUnknown::RemQueryInterface out");
        readOrpcThat(rdr);
        // PREMQIRESULT*        ppQIResults

        rdr.push("REMQIRESULT** ppQIResults");
        // A zero pointer means there is no results array; the rest of the message is logged as hex
        // bytes before a RuntimeException ends the call.
        long ptrId = rdr.readUInt32("u_int32", "<ptrId>");

        // mini HEX DUMP
        if(ptrId == 0L) {
            StringBuffer sb = new StringBuffer();
            int len = rdr.remaining();
            for (int i=0; i<len; i++) {
                int val = rdr.readByte(null, null);
                sb.append(new StringBuffer(String.valueOf(Integer.toHexString(val))).append(" ").toString());
            }
            Log.logError(new StringBuffer("No QI Result.  Rest of DCOM message: ").append(sb).toString());
            throw new RuntimeException("no QIResults in response");
        }
        // Only a single result is parsed; any other count leaves objRef null and falls through to
        // the status read.
        long count = rdr.readUInt32("HRESULT", "count");

        // not worth parsing all this if HRESULT is an error code
        if (count == 1L) {
            long hresult = rdr.readUInt32("HRESULT", "hResult");
            // An error HRESULT is logged, not thrown, and the method returns early without reading
            // the trailing status.
            if(hresult != 0) {
                Log.logError(new StringBuffer("HRESULT: ").append(hresult).toString());
                return;
            }
            // These four bytes are skipped without being read as a field, before the object
            // reference is parsed.
            rdr.skip(4);

            objRef = new StdObjRef(rdr);
            
            Log.log(3, new StringBuffer("Objref read: ").append(objRef).toString());
        }
        rdr.pop();
        rdr.readUInt32("u_int32", "status");
        rdr.pop();
    }
}
