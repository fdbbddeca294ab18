package com.lantelio.jintegra;

import java.io.IOException;

class CheckExistsRequest extends Rpc {
    boolean found;

    boolean getFound() {
        return found;
    }

    /**
     * Construct a request.
     */
    CheckExistsRequest(Uuid uuid) {
        iid = uuid;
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
        out.writeUuid(iid, s_(""));
        out.endRecord();
    }

    /**
     * Reads the request body.
     */
    void readResponse(NdrReader in) throws IOException {
        in.checkLabel(s_(""));
        readOrpcThat(in);
        found = in.readUnsignedInt(s_(""),
                s_("")) == 0;
        in.endRecord();
    }

    /**
     * Returns the method opnum.
     */
    int getOpNum() {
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
            a[i] = (char) (a[i] ^ "'Jp\u0016E".charAt(i % 5));
        }
        return new String(a);
    }

    Uuid iid;
}
