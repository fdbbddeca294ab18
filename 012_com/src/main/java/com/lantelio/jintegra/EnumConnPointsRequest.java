package com.lantelio.jintegra;

import java.io.IOException;

class EnumConnPointsRequest extends Rpc {
    StdObjRef objRef;

    /**
     * Returns the request object reference.
     */
    StdObjRef getObjRef() {
        return objRef;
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
    void writeBody(NdrWriter out) throws IOException {
        out.writeLabel(s_(""));
        writeOrpcThis(out);
        out.endRecord();
    }

    /**
     * Reads the request body.
     */
    void readResponse(NdrReader in) throws IOException {
        in.checkLabel(s_(""));
        readOrpcThat(in);
        in.checkLabel(s_(""));
        if (in.readUnsignedInt(s_(""),
                s_("")) == 0) {
            long err = 0;
            try {
                err = in.readUnsignedInt(s_(""),
                        s_(""));
            }
            catch (IOException ex) {
            }
            Log.logError(ErrorMessages.translate(
                    ErrorMessages.NO_PPCP_IN_RESPONSE_TO_ENUM_CONNECTION_POINTS,
                    Long.toString(err)));
            throw new RuntimeException(ErrorMessages.NO_PPCP_IN_RESPONSE);
        }
        objRef = new StdObjRef(false
                , in);
        in.endRecord();
        in.endRecord();
    }

    /**
     * Returns the method opnum.
     */
    int getOpNum() {
        return 7;
    }

    /**
     * Decodes an encoded string literal.
     */
    private static String s_(String s) {
        char[] a = s.toCharArray();
        for (int i = 0, l = a.length;
             i < l;
             i++) {
            a[i] = (char) (a[i] ^ "o\u000e*pZ".charAt(i % 5));
        }
        return new String(a);
    }
}
