/*
 * Sends a count after the request header and parses a response holding a variable number of
 * entries, each an id paired with an object reference. readResponse reads the number of entries,
 * then all the ids, then the same number of StdObjRef values, and stores them as two arrays that
 * line up by index. Read cookies and objRefs after the response has been processed.
 */
package com.lantelio.jintegra;

import java.io.IOException;
import java.util.Vector;

/**
 * Remote call sending a count; the response holds an array of ids
 * and an array of object references.
 */
class RemRefArray extends Rpc {
    int count;
    // What the last response returned: each connection's cookie and its sink's reference
    long[] cookies;
    StdObjRef[] objRefs;
    
    RemRefArray(int count) throws IOException {
        super();
        this.count = count;
    }
    
    String getMethodName( )
    {
        return b(""); //$NON-NLS-1$
    }

    /**
     * @param writer
     * @throws java.io.IOException
     */
    void writeBody(NdrWriter writer)
        throws IOException
    {
        writer.beginSection(b("")); //$NON-NLS-1$
        writeRequestHeader(writer);
        writer.writeInt((long) count, b(""), b(""));
        writer.endSection();
    }

    /**
     * @param reader
     * @throws java.io.IOException
     */
    void readResponse(NdrReader reader)
        throws IOException
    {
        reader.beginSection(b("")); //$NON-NLS-1$
        readOrpcThat(reader);

        reader.readInt(b(""), b(""));
        reader.readInt(b(""), b(""));

        // The entry count is read as a long; a negative value or one above Integer.MAX_VALUE is
        // rejected, because the int loop counters below could never reach it.
        long refs = reader.readInt(b(""), b("")); //$NON-NLS-2$, //$NON-NLS-1$
        if (refs < 0 || refs > Integer.MAX_VALUE) {
            throw new IOException("Invalid reference count: " + refs);
        }

        Vector ids = new Vector();
        // Each entry takes two ints: the first is discarded and the second is kept as the id, so
        // refs = 2 reads four ints here.
        for(int i = 0; i < refs; i++) {
            reader.readInt(b(""), b("")); //$NON-NLS-2$, //$NON-NLS-1$
            ids.addElement(new Long(reader.readInt(b(""), b("")))); //$NON-NLS-2$, //$NON-NLS-1$
        }

        Vector refList = new Vector();
        for(int i = 0; i < refs; i++) {
            refList.addElement(new StdObjRef(false, false, reader));
        }

        // Both loops ran refs times, so cookies[i] and objRefs[i] always describe the same entry.
        long[] InterfaceId = new long[ids.size()];
        for(int i = 0; i < InterfaceId.length; i++) {
            InterfaceId[i] = ((Long) ids.elementAt(i)).longValue();
        }
        StdObjRef[] InterfaceArray = new StdObjRef[refList.size()];
        refList.copyInto(InterfaceArray);
        // The fields are replaced only after every entry has been read, so an exception partway
        // through leaves the previous arrays in place.
        cookies = InterfaceId;
        objRefs = InterfaceArray;

        reader.readInt(b(""), b(""));
        reader.readInt(b(""), b(""));
        reader.endSection();             // close section
    }

    int getOpNum()
    {
        return 3;
    }

    private static String b(String s) {
        char[] cs = s.toCharArray();
        int length = cs.length;
        for (int i = 0; i < length; i++) {
            int pos = i;
            char c = cs[pos];
            int key;
            switch (i % 5) {
                case 0:
                    key = 49;
                    break;
                case 1:
                    key = 99;
                    break;
                case 2:
                    key = 111;
                    break;
                case 3:
                    key = 18;
                    break;
                default:
                    key = 67;
                    break;
            }
            cs[pos] = (char) (c ^ key);
        }
        return new String(cs);
    }
}
