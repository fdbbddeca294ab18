package com.lantelio.jintegra;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * RemReleaseRequest is an RPC request.
 */
class RemReleaseRequest extends Rpc {
    /**
     * Construct a request.
     */
    RemReleaseRequest(Hashtable ipidCounts) {
        this.ipidCounts = ipidCounts;
    }

    /**
     * Construct a request from a single interface pointer.
     */
    RemReleaseRequest(Uuid ipid, int count) {
        ipidCounts = new Hashtable();
        ipidCounts.put(ipid, new RefCount(count));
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
        int size = ipidCounts.size();

        out.writeShortField(size, s_(""), s_(""));
        out.writeLong((long) size, s_(""), s_(""));
        out.writeLabel(s_(""));
        for (Enumeration e = ipidCounts.keys();
             e.hasMoreElements();
             ) {
            Uuid ipid = (Uuid) e.nextElement();
            int rc = ((RefCount) ipidCounts.get(ipid)).count;
            out.writeUuid(ipid, s_(""));
            out.writeLong((long) rc, s_(""), s_(""));
            out.writeLong(0, s_(""), s_(""));
        }
        out.endRecord();
        out.endRecord();
    }

    /**
     * Reads the request body.
     */
    void readBody(MarshalReader in) throws IOException {
        in.checkLabel(s_(""));
        readResponse(in);
        in.endRecord();
    }

    /**
     * Returns the method opnum.
     */
    int getOpnum() {
        return 5;
    }

    /**
     * Decodes an encoded string literal.
     */
    private static String s_(String s) {
        char[] a = s.toCharArray();
        for (int i = 0, l = a.length;
             i < l;
             i++) {
            a[i] = (char) (a[i] ^ "a%5\u000et".charAt(i % 5));
        }
        return new String(a);
    }

    Hashtable ipidCounts;
}
