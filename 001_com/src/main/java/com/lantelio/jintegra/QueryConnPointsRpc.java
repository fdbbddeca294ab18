/*
 * Sends only the writeOrpcThis header and reads back one object reference. If the reply's pointer
 * value is zero, a status is read if possible, logged, and the call fails with a RuntimeException;
 * otherwise the reference is parsed and kept. getObjRef returns null until a readResponse has
 * succeeded.
 */
package com.lantelio.jintegra;

import java.io.IOException;

/**
 Implementation of the EnumConnectionPoints call.
 */
class QueryConnPointsRpc extends Rpc {
    StdObjRef objRef;

    StdObjRef getObjRef() {
        return objRef;
    }

    String getMethodName() {
        return decodeString4("");
    }

    void writeBody(NdrWriter out)
            throws IOException {
        /* protected referent */
        out.writeLabel(decodeString4(""));
        writeOrpcThis(out);

        out.endStructure();
    }

    void readResponse(NdrReader in)
            throws IOException {
        in.readLabel(decodeString4(""));
        readOrpcThat(in);

        /* [out] [unique] */
        in.readLabel(decodeString4(""));
        long pointer = in.readLong(decodeString4(""), decodeString4(""));
        // A zero pointer means the reply carries no reference.
        if (pointer == 0) {
            long status = 0;
            // The status read is best effort: if it throws, the exception is swallowed and 0 is
            // logged in its place.
            try {
                status = in.readLong(decodeString4(""), decodeString4(""));
            } catch (IOException e) {
            }

            Log.logInfo(Messages.translate(Messages.NO_PPCP_IN_RESPONSE_TO_ENUM_CONNECTION_POINTS, Long.toString(status)));
            // Unchecked, so callers that only catch IOException do not catch this.
            throw new RuntimeException(Messages.NO_PPCP_IN_RESPONSE);
        } else {
            objRef = new StdObjRef(false, in);
        }
        // Closes the structure opened by the label before the pointer; the next call closes the
        // outer one.
        in.endStructure(); // referent

        in.endStructure();
    }

    int getOpNum() {
        return 7;
    }

    /**
     * XORs each char with a mask chosen by its index modulo 5; index 5 wraps back to mask 86.
     */
    private static String decodeString4(String source) {
        char[] elements = source.toCharArray();
        int count = elements.length;
        for (int index = 0; index < count; index++) {
            char current = elements[index];
            int mask = 0;
            switch (index % 5) {
                case 0:
                    mask = 86;
                    break;
                case 1:
                    mask = 11;
                    break;
                case 2:
                    mask = 9;
                    break;
                case 3:
                    mask = 126;
                    break;

                default:
                    mask = 78;
                    break;
            }
            elements[index] = (char) (current ^ mask);
        }
        return new String(elements);
    }
}
