/*
 * Sends one interface id after the writeOrpcThis header and turns the reply's status value into a
 * flag. The flag is true only when that value is zero and stays false until readResponse runs.
 */
package com.lantelio.jintegra;

import java.io.IOException;

/**
 Asks whether an interface is supported.
 */
class IsSupportedRpc extends Rpc {
    Uuid iid;
    boolean supported;

    /**
     * Meaningful only after readResponse; before that it returns false.
     */
    boolean isSupported() {
        return supported;
    }

    IsSupportedRpc(Uuid iid) {
        this.iid = iid;
    }

    String getMethodName() {
        return decodeString6("");
    }

    void writeBody(NdrWriter out)
            throws IOException {
        out.writeLabel(decodeString6(""));
        writeOrpcThis(out);

        /* iid = */
        out.writeUuid(iid, decodeString6(""));

        out.endStructure();
    }

    void readResponse(NdrReader in)
            throws IOException {
        in.readLabel(decodeString6(""));
        readOrpcThat(in);

        // Zero means supported; any nonzero value, such as an error code, gives false.
        supported = in.readLong(decodeString6(""), decodeString6("")) == 0;
        in.endStructure();
    }

    int getOpNum() {
        return 3;
    }

    /**
     * XORs each char with a mask picked by its index modulo 5; the char at index 6 uses the
     * index-1 mask 117.
     */
    private static String decodeString6(String source) {
        char[] elements = source.toCharArray();
        int count = elements.length;
        for (int index = 0; index < count; index++) {
            char current = elements[index];
            int mask = 0;
            switch (index % 5) {
                case 0:
                    mask = 40;
                    break;
                case 1:
                    mask = 117;
                    break;
                case 2:
                    mask = 125;
                    break;
                case 3:
                    mask = 10;
                    break;

                default:
                    mask = 43;
                    break;
            }
            elements[index] = (char) (current ^ mask);
        }
        return new String(elements);
    }
}
