/*
 * Builds a request that sends one 32-bit count for each interface id in a table from Uuid to
 * MutableInt, and parses a reply that holds only the trailer handled by readOrpcThat. After the
 * writeOrpcThis header, the request holds the entry count twice, then for each entry its id, its
 * count and a zero. Either constructor fills the table; the one taking a single id makes a
 * one-entry table.
 */
package com.lantelio.jintegra;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 Sends reference counts for a set of interfaces.
 */
class BatchQueryInterfaceRpc extends Rpc {
    /**
     * Keyed by Uuid with MutableInt values; writeBody reads each value when it runs, so counts
     * changed before then are what get sent.
     */
    Hashtable interfaces;

    BatchQueryInterfaceRpc(Hashtable interfaces) {
        this.interfaces = interfaces;
    }

    BatchQueryInterfaceRpc(Uuid iid, int nRefs) {
        interfaces = new Hashtable();
        interfaces.put(iid, new MutableInt(nRefs));
    }

    String getMethodName() {
        return decodeString10("");
    }

    void writeBody(NdrWriter out)
            throws IOException {
        /* protected referent */
        out.writeLabel(decodeString10(""));
        writeOrpcThis(out);

        /* [in] */
        int count = interfaces.size();
        // The same size goes out twice, first as a 16-bit and then as a 32-bit value; a table of 3
        // entries writes 3 and then 3.
        out.writeShortTraced(count, decodeString10(""), decodeString10(""));
        out.writeUInt32Traced(count, decodeString10(""), decodeString10(""));

        /* [in] [unique] referent */
        out.writeLabel(decodeString10(""));

        // Hashtable key order is unspecified, so the entries may be written in any order; each
        // entry is always id, count, zero.
        for (Enumeration enu = interfaces.keys(); enu.hasMoreElements();) {
            Uuid uuid = (Uuid) enu.nextElement();
            int num = ((MutableInt) interfaces.get(uuid)).value;
            out.writeUuid(uuid, decodeString10(""));
            out.writeUInt32Traced(num, decodeString10(""), decodeString10(""));
            out.writeUInt32Traced(0, decodeString10(""), decodeString10(""));
        }
        // The first call closes the structure opened by the second label, the next closes the one
        // opened at the start.
        out.endStructure();
        out.endStructure(); // referent
    }

    void readResponse(NdrReader in)
            throws IOException {
        in.readLabel(decodeString10(""));
        readOrpcThat(in);

        in.endStructure(); // referent
    }

    int getOpNum() {
        // Operation number this call is sent under.
        return 5;
    }

    /**
     * Each char is XORed with a mask picked by its index modulo 5; the char at index 7 uses the
     * index-2 mask 27. Applying the method twice returns the input.
     */
    private static String decodeString10(String source) {
        char[] elements = source.toCharArray();
        int count = elements.length;
        for (int index = 0; index < count; index++) {
            char current = elements[index];
            int mask = 0;
            switch (index % 5) {
                case 0:
                    mask = 46;
                    break;
                case 1:
                    mask = 40;
                    break;
                case 2:
                    mask = 27;
                    break;
                case 3:
                    mask = 102;
                    break;

                default:
                    mask = 85;
                    break;
            }
            elements[index] = (char) (current ^ mask);
        }
        return new String(elements);
    }
}
