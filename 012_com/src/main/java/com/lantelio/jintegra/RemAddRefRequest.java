package com.lantelio.jintegra;

import java.io.IOException;

/**
 * RemAddRefRequest is an RPC request.
 */
class RemAddRefRequest extends Rpc {
    /**
     * Construct a request.
     */
    RemAddRefRequest(Uuid iid, int refCount) {
        this.iid = iid;
        this.refCount = refCount;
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
        out.writeShortField(1, s_(""), s_(""));
        out.writeLong(1L, s_(""), s_(""));
        out.writeLabel(s_(""));
        out.writeUuid(iid, s_(""));
        out.writeLong((long) refCount, s_(""), s_(""));
        out.writeLong(0, s_(""), s_(""));
        out.endRecord();
        out.endRecord();
    }

    /**
     * Reads the request body.
     */
    void readResponse(NdrReader in)
            throws IOException {
        in.checkLabel(s_(""));
        readOrpcThat(in);
        in.readUnsignedInt(s_(""), s_(""));
        in.checkLabel(s_(""));
        long heresult = in.readUnsignedInt(s_(""),
                s_(""));
        if (heresult != 0) {
            Log.logError(ErrorMessages.translate(
                    ErrorMessages.ERROR_ATTEMPTING_TO_REM_ADD_REF,
                    Long.toString(heresult)));
            throw new AutomationException(heresult);
        }
        in.endRecord();
        in.endRecord();
    }

    /**
     * Returns the method opnum.
     */
    int getOpNum() {
        return 4;
    }

    /**
     * Decodes an encoded string literal.
     */
    private static String s_(String s) {
        char[] a = s.toCharArray();
        for (int i = 0, l = a.length;
             i < l;
             i++) {
            a[i] = (char) (a[i] ^ "^\u001d\u000e\u000b'".charAt(i % 5));
        }
        return new String(a);
    }

    Uuid iid;
    int refCount;
}
