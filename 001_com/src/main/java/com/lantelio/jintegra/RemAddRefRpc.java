/*
 * Sends a reference-count increment for one interface id and checks the reply's error code. After
 * writeBind, the request holds a one-element array: its size as a short and as a 32-bit value,
 * then the id, refCount and a zero. A nonzero error in the reply is logged and thrown as
 * AutomationException carrying that code; zero just closes the structures.
 */
package com.lantelio.jintegra;

import java.io.IOException;

/**
 Implementation of the <code>RemAddRef()</code> call.
 */
class RemAddRefRpc extends Rpc {
    Uuid iid;

    /**
     * Count of references asked for in this one call, written with writeUInt32Traced.
     */
    int refCount;

    RemAddRefRpc(Uuid iid, int refCount) {
        this.iid = iid;
        this.refCount = refCount;
    }

    String getMethodName() {
        return decodeString7("");
    }

    void writeRequestBody(MarshalWriter out)
            throws IOException {
        /* protected referent */
        out.writeLabel(decodeString7(""));
        writeBind(out);

        // Both 1s give the size of the single-entry array that follows, in 16-bit and then 32-bit
        // form.
        out.writeShortTraced(1, decodeString7(""), decodeString7(""));
        out.writeUInt32Traced(1, decodeString7(""), decodeString7(""));
        out.writeLabel(decodeString7(""));
        out.writeUuid(iid, decodeString7(""));
        out.writeUInt32Traced(refCount, decodeString7(""), decodeString7(""));
        out.writeUInt32Traced(0, decodeString7(""), decodeString7(""));

        out.endStructure();

        out.endStructure();
    }

    void readResponseBody(MarshalReader in)
            throws IOException {
        /* protected referent */
        in.readLabel(decodeString7(""));
        readBindAck(in);

        // A value ahead of the error label is read and ignored.
        in.readLong(decodeString7(""), decodeString7(""));

        in.readLabel(decodeString7(""));

        /* error */
        long err = in.readLong(decodeString7(""), decodeString7(""));

        // The exception is thrown before either endStructure call runs.
        if (err != 0) {
            Log.logInfo(Messages.translate(Messages.ERROR_ATTEMPTING_TO_REM_ADD_REF, Long.toString(err)));
            throw new com.lantelio.jintegra.AutomationException(err);
        }
        in.endStructure();

        in.endStructure(); // referent
    }

    /**
     * Operation number 4 for this call.
     */
    int getOpnum() {
        return 4;
    }

    /**
     * XORs each char with a mask chosen by its index modulo 5; index 2 and 7 use 92.
     */
    private static String decodeString7(String source) {
        char[] elements = source.toCharArray();
        int count = elements.length;
        for (int index = 0; index < count; index++) {
            char current = elements[index];
            int mask = 0;
            switch (index % 5) {
                case 0:
                    mask = 95;
                    break;
                case 1:
                    mask = 84;
                    break;
                case 2:
                    mask = 92;
                    break;
                case 3:
                    mask = 30;
                    break;

                default:
                    mask = 51;
                    break;
            }
            elements[index] = (char) (current ^ mask);
        }
        return new String(elements);
    }
}
