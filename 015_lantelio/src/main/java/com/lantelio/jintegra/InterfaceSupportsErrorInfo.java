/*
 * Asks through opnum 3 whether the object supports error information for interface iid, and
 * records supported when the reply status is zero.
 */
package com.lantelio.jintegra;

import java.io.IOException;

class InterfaceSupportsErrorInfo extends OrpcCall
{
    Uuid iid;
    boolean supported;

    InterfaceSupportsErrorInfo(Uuid iid)
    {
        this.iid = iid;
    }

    void writeRequest(NdrWriter out)
        throws IOException
    {
        out.begin("ISupportErrorInfo::InterfaceSupportsErrorInfo request");

        writeOrpcThis(out);

        out.writeUuid(iid, "IID");

        out.end();
    }

    int getOpnum()
    {
        return 3;
    }

    String getName()
    {
        return "ISupportErrorInfo::InterfaceSupportsErrorInfo";
    }

    void readResponse(NdrReader in)
        throws IOException
    {
        in.begin("ISupportErrorInfo::InterfaceSupportsErrorInfo response");

        readOrpcThat(in);

        // Any non-zero status, including S_FALSE (1), counts as unsupported.
        supported = (in.readUInt32("u_int32", "status") == 0L) ? true : false;

        in.end();
    }

    boolean isSupported()
    {
        return supported;
    }
}
