/*
 * Builds a remote call that sends an interface id and an interface pointer id after the call
 * header, then parses the reply into an object reference. The constructor stores both ids,
 * writeBody marshals them, and readBody fills objRef, which getObjRef returns afterwards. objRef
 * stays null unless readBody reaches a result whose flag is 1 with a zero status.
 */
package com.lantelio.jintegra;

import java.io.IOException;

/**
 * QueryInterfaceRequest is an RPC request.
 */
class QueryInterfaceRequest extends Rpc {
    /**
     * Returns the results.
     */
    StdObjRef getObjRef() {
        return objRef;
    }

    /**
     * Construct a request.
     */
    QueryInterfaceRequest(Uuid iid, Uuid ipid) {
        this.iid = iid;
        this.ipid = ipid;
    }

    /**
     * Returns the request method name.
     */
    String getMethodName() {
        return s_("");
    }

    /**
     * Writes the request body.
     */
    void writeBody(MarshalWriter out) throws IOException {


        out.writeLabel(s_(""));
        writeHeader(out);
        out.writeUuid(iid, s_(""));

        out.writeLong(30L, s_(""), s_(""));

        out.writeShortField(1, s_(""), s_(""));
        out.writeLabel(s_(""));
        out.writeLong(1L, s_(""), s_(""));
        out.writeUuid(ipid, s_(""));
        out.endRecord();

    }

    /**
     * Reads the request body.
     */
    void readBody(MarshalReader in)
            throws IOException {
        in.checkLabel(s_(""));
        readResponse(in);
        in.checkLabel(s_(""));
        // A zero here is treated as a reply with no result: the rest of the stream is logged, then
        // a RuntimeException is thrown.
        long error = in.readUnsignedInt(s_(""),
                s_(""));
        if (error == 0) {
            // dump the remaining bytes for the error report
            StringBuffer b = new StringBuffer();
            // available() is read once, so the loop reads exactly the bytes left at that point;
            // toHexString adds no padding, so a byte of 10 is logged as "a ".
            for (int i = 0, angst = in.available();
                 i < angst;
                 i++) {
                int xyz = in.readByte((String) null, (String) null);
                b.append(Integer.toHexString(xyz) + " ");
            }
            Log.logError(ErrorMessages.translate(
                    ErrorMessages.NO_QI_RESULT,
                    b));
            throw new RuntimeException(ErrorMessages.NO_QI_RESULTS_IN_RESPONSE);
        }
        if (in.readUnsignedInt(s_(""),
                s_("")) == 1) {

            long heresult = in.readUnsignedInt(s_(""),
                    s_(""));
            // A nonzero status is only logged; the method returns before the record ends are read
            // and leaves objRef unset.
            if (heresult != 0) {
                Log.logError(s_("") + heresult);
                return;
            }
            // The reader moves to an 8-byte boundary before the object reference is parsed.
            in.align(8);
            objRef = new StdObjRef(in);
        }
        in.endRecord();

        // This trailing value is read only to move past it; its result is discarded.
        in.readUnsignedInt(s_(""), s_(""));

        in.endRecord();
    }

    /**
     * Returns the method opnum.
     */
    int getOpnum() {
        return 3;
    }

    /**
     * Decodes an encoded string literal.
     */
    private static String s_(String s) {
        char[] a = s.toCharArray();
        for (int i = 0, l = a.length;
             i < l;
             i++) {
            a[i] = (char) (a[i] ^ "&)U\u0019S".charAt(i % 5));
        }
        return new String(a);
    }

    Uuid iid;
    Uuid ipid;
    StdObjRef objRef;

}
