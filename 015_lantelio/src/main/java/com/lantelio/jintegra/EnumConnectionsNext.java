/*
 * Builds and parses opnum 3 of a connection-enumeration ORPC call. The request asks for up to
 * count connections. readResponse fills two parallel arrays, cookies and objRefs, with one entry
 * for each connection returned, then keeps the trailing status. The count given at construction
 * also bounds how many entries a response may hold.
 */
package com.lantelio.jintegra;

import java.io.IOException;

class EnumConnectionsNext extends OrpcCall
{
    int count;
    long[] cookies;
    ObjRef[] objRefs;
    long status;

    EnumConnectionsNext(int count)
        throws IOException
    {
        this.count = count;
    }

    void writeRequest(NdrWriter out)
        throws IOException
    {
        out.begin("EnumConnections::Next request");
        writeOrpcThis(out);
        out.writeUInt32((long)count, "uint_32", "cConnections");
        out.end();
    }

    int getOpnum()
    {
        return 3;
    }

    String getName()
    {
        return "EnumConnections::Next";
    }

    void readResponse(NdrReader in)
        throws IOException
    {
        in.begin("EnumConnections::Next response");
        readOrpcThat(in);

        in.readUInt32("u_int32", "expected count");
        in.readUInt32("u_int32", "offset");
        long count = in.readUInt32("u_int32", "count");
        // A reply with more entries than were requested is rejected before the arrays are sized,
        // so a request for 2 that gets a reply of 3 throws.
        if (count < 0 || count > this.count)
        {
            throw new IOException("EnumConnections::Next returned " + count
                                  + " connections, but only " + this.count + " were requested");
        }

        cookies = new long[(int)count];
        objRefs = new ObjRef[(int)count];

        // The pointer id and cookie of every entry come first, and all the object references
        // follow them, so the two loops can't be merged.
        for (int i=0; i<count; i++)
        {
            in.readUInt32("u_int32", "<ptr id>");
            cookies[i] = in.readUInt32("u_int32", "cookie");
        }

        for (int i=0; i<count; i++)
            objRefs[i] = new ObjRef(false, false, in);

        in.readUInt32("u_int32", "lpcFetched");

        status = in.readUInt32("u_int32", "status");
        in.end();
    }
}
