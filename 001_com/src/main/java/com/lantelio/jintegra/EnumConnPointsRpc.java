/*
 * Sends one requested count after the writeOrpcThis header and parses the reply into two parallel
 * arrays, where cookies[i] and objRefs[i] belong to the same returned entry. The reply's total is
 * checked against the bytes still available before any array is made, so a bad total fails with
 * IOException instead of a large allocation. Both result fields are set only after every cookie
 * and reference has been read.
 */
package com.lantelio.jintegra;

import java.io.IOException;

class EnumConnPointsRpc extends Rpc {
    /**
     * Number of entries asked for; readResponse sizes its arrays from the total in the reply, not
     * from this.
     */
    int count;
    // What the last response returned: each connection's cookie and its sink's reference
    long[] cookies;
    StdObjRef[] objRefs;

    EnumConnPointsRpc(int count)
            throws IOException {
        this.count = count;
    }

    String getMethodName() {
        return decodeString5("");
    }

    void writeBody(NdrWriter out)
            throws IOException {
        /* protected referent */
        out.writeLabel(decodeString5(""));
        writeOrpcThis(out);

        /* [in] */
        out.writeUInt32Traced(count, decodeString5(""), decodeString5(""));

        out.endStructure();
    }

    void readResponse(NdrReader in)
            throws IOException {
        int i = 0;

        in.readLabel(decodeString5(""));
        readOrpcThat(in);

        in.readLong(decodeString5(""), decodeString5(""));
        in.readLong(decodeString5(""), decodeString5(""));
        long totalCount = in.readLong(decodeString5(""), decodeString5(""));
        // A total that is negative or larger than the bytes left cannot be valid; a total of 10
        // with 6 bytes available throws.
        if (totalCount < 0 || totalCount > in.available()) {
            throw new IOException("Invalid connection point count: " + totalCount);
        }
        long[] n = new long[(int) totalCount];
        StdObjRef[] ifaceRef = new StdObjRef[(int) totalCount];
        // Each cookie is preceded by one value that is read and dropped.
        while (i < totalCount) {
            in.readLong(decodeString5(""), decodeString5(""));
            n[i] = in.readLong(decodeString5(""), decodeString5(""));
            i++;
        }
        // All references come after the whole cookie list, so they are read in a second pass in
        // the same order.
        for (i = 0; i < totalCount; i++)
            ifaceRef[i] = new StdObjRef(false, false, in);
        // Assigned only after every read succeeded, so a failure midway leaves the previous values
        // of both fields unchanged.
        cookies = n;
        objRefs = ifaceRef;
        // Two trailing values are read and ignored before the structure is closed.
        in.readLong(decodeString5(""), decodeString5(""));
        in.readLong(decodeString5(""), decodeString5(""));
        in.endStructure(); // referent
    }

    int getOpNum() {
        return 3;
    }

    /**
     * XORs each char with a mask chosen by its index modulo 5; index 3 uses 112, index 4 and 9 use
     * 82.
     */
    private static String decodeString5(String source) {
        char[] elements = source.toCharArray();
        int count = elements.length;
        for (int index = 0; index < count; index++) {
            char current = elements[index];
            int mask = 0;
            switch (index % 5) {
                case 0:
                    mask = 113;
                    break;
                case 1:
                    mask = 116;
                    break;
                case 2:
                    mask = 51;
                    break;
                case 3:
                    mask = 112;
                    break;

                default:
                    mask = 82;
                    break;
            }
            elements[index] = (char) (current ^ mask);
        }
        return new String(elements);
    }
}
