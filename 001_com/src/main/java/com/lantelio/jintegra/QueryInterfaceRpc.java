/*
 * Sends an instance id (ipid) and one requested interface id, and reads back an object reference
 * for it. If the reply's first pointer is zero, every remaining byte is hex-dumped to the log and
 * a RuntimeException is thrown. When the next value is 1, a status follows: a nonzero status is
 * logged and parsing stops, while zero means an 8-byte-aligned reference follows. objRef is set
 * only on that last path.
 */
package com.lantelio.jintegra;

import java.io.IOException;

/**
 Implementation of the remote QueryInterface call.
 */
class QueryInterfaceRpc extends Rpc {
    /**
     * ipid is written in the header part of the request, iid inside the nested label as the single
     * requested interface.
     */
    Uuid ipid, iid;
    StdObjRef objRef;

    StdObjRef getObjRef() {
        return objRef;
    }

    QueryInterfaceRpc(Uuid ipid, Uuid iid) {
        this.ipid = ipid;
        this.iid = iid;
    }

    String getMethodName() {
        return decodeString9("");
    }

    void writeBody(NdrWriter out)
            throws IOException {
        /* protected referent */
        out.writeLabel(decodeString9(""));
        writeOrpcThis(out);

        out.writeUuid(ipid, decodeString9(""));
        // These fixed values do not depend on the arguments; the 1 written in the nested label
        // matches the single iid that follows it.
        out.writeUInt32Traced(30, decodeString9(""), decodeString9(""));
        out.writeShortTraced(1, decodeString9(""), decodeString9(""));

        out.writeLabel(decodeString9(""));
        out.writeUInt32Traced(1, decodeString9(""), decodeString9(""));
        /* [in] */ /* ->iid */
        out.writeUuid(iid, decodeString9(""));

        out.endStructure();
    }

    void readResponse(NdrReader in)
            throws IOException {

        /* [out] */
        in.readLabel(decodeString9(""));
        readOrpcThat(in);

        /* [out] */
        in.readLabel(decodeString9(""));
        long pointer = in.readLong(decodeString9(""), decodeString9(""));
        if (pointer == 0) {
            // dump the remaining bytes into the log message
            StringBuffer trace = new StringBuffer();
            // available() is taken before the loop, so exactly the bytes left at that point are
            // dumped, each as unpadded hex followed by a space; a byte of 10 appears as "a ".
            int available = in.available();
            int i = 0;
            while (i < available) {
                int st = in.readByte(null, null);
                String ms = Integer.toHexString(st);
                trace.append(ms + " ");
                i++;
            }
            Log.logInfo(Messages.translate(Messages.NO_QI_RESULT, trace));
            throw new RuntimeException(Messages.NO_QI_RESULTS_IN_RESPONSE);
        }
        long addr = in.readLong(decodeString9(""), decodeString9(""));
        // Any value other than 1 skips both the status and the reference but still closes the
        // structures below.
        if (addr == 1) {
            long st = in.readLong(decodeString9(""), decodeString9(""));
            // A nonzero status returns at once, with objRef still null and the rest of the reply
            // not read.
            if (st != 0) {
                Log.logInfo(decodeString9("") + st);
                return;
            } else {
                // The reference starts on an 8-byte boundary, so the reader is aligned before
                // parsing it.
                in.align(8);
                objRef = new StdObjRef(in);
            }
        }
        in.endStructure(); // embedded struct of interface pointer
        // A trailing value after the interface pointer struct is read and ignored.
        in.readLong(decodeString9(""), decodeString9(""));

        in.endStructure(); // referent
    }

    int getOpNum() {
        return 3;
    }

    /**
     * XORs each char with a mask picked by its index modulo 5; the char at index 8 uses the
     * index-3 mask 88.
     */
    private static String decodeString9(String source) {
        char[] elements = source.toCharArray();
        int count = elements.length;
        for (int index = 0; index < count; index++) {
            char current = elements[index];
            int mask = 0;
            switch (index % 5) {
                case 0:
                    mask = 68;
                    break;
                case 1:
                    mask = 86;
                    break;
                case 2:
                    mask = 66;
                    break;
                case 3:
                    mask = 88;
                    break;

                default:
                    mask = 118;
                    break;
            }
            elements[index] = (char) (current ^ mask);
        }
        return new String(elements);
    }
}
