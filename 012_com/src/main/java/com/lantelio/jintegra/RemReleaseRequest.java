package com.lantelio.jintegra;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * RemReleaseRequest is an RPC request.
 */
class RemReleaseRequest extends OrpcCall {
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
        ipidCounts.put(ipid, new MutableInt(count));
    }

    /**
     * Construct a request for the references that an object reference holds.
     */
    RemReleaseRequest(ObjRef ref) {
        this(ref.getIpid(), (int) ref.getRefCount());
    }

    /**
     * Construct a request for the references that each object reference holds, summed by interface pointer.
     */
    RemReleaseRequest(Vector refs) {
        ipidCounts = new Hashtable();
        for (int i = 0; i < refs.size(); i++) {
            ObjRef ref = (ObjRef) refs.elementAt(i);
            MutableInt count = (MutableInt) ipidCounts.get(ref.getIpid());
            ipidCounts.put(ref.getIpid(), count == null ? new MutableInt((int) ref.getRefCount()) : count.add((int) ref.getRefCount()));
        }
    }

    /**
     * Returns the request method name.
     */
    String getName() {
        return s_("");
    }

    /**
     * Writes the request body.
     */
    void writeRequest(NdrWriter out) throws IOException {
        out.writeLabel(s_(""));
        writeOrpcThis(out);
        int size = ipidCounts.size();

        out.writeShortField(size, s_(""), s_(""));
        out.writeLong((long) size, s_(""), s_(""));
        out.writeLabel(s_(""));
        for (Enumeration e = ipidCounts.keys();
             e.hasMoreElements();
             ) {
            Uuid ipid = (Uuid) e.nextElement();
            int rc = ((MutableInt) ipidCounts.get(ipid)).value;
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
    void readResponse(NdrReader in) throws IOException {
        in.checkLabel(s_(""));
        readOrpcThat(in);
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
