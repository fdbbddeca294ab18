package com.lantelio.jintegra;

import java.io.IOException;

class RefArrayRequest extends Rpc {
    /**
     * Construct a request
     */
    RefArrayRequest(int i)
            throws IOException {
        count = i;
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
        out.writeLong((long) count, s_(""), s_(""));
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
        in.readUnsignedInt(s_(""), s_(""));
        long refcount = in.readUnsignedInt(s_(""), s_(""));
        if (refcount < 0 || refcount * 8L > (long) in.available()) {
            throw new IOException("Invalid reference count: " + refcount);
        }
        long[] refs = new long[(int) refcount];
        StdObjRef[] objrefs = new StdObjRef[(int) refcount];

        for (int i = 0; i < refcount; ++i) {
            in.readUnsignedInt(s_(""), s_(""));
            refs[i] = in.readUnsignedInt(s_(""), s_(""));
        }

        for (int i = 0; i < refcount; ++i) {
            objrefs[i] = new StdObjRef(false,
                    false,
                    in);
        }

        in.readUnsignedInt(s_(""), s_(""));
        in.readUnsignedInt(s_(""), s_(""));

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
            a[i] = (char) (a[i] ^ "pOw\u0003\u0002".charAt(i % 5));
        }
        return new String(a);
    }

    int count;
}
