/*
 * Carries the 32-bit status of a DCE RPC fault as an IOException. The status is either given
 * directly or read from a fault body through the NDR reader. write sends the same layout: alloc
 * hint, context id, cancel count and a reserved byte, followed by the status. getErrorCode and
 * writeTo hand on to getStatus and write.
 */
package com.lantelio.jintegra;

import java.io.IOException;

final class DceFaultException extends IOException
{
    private long status;

    DceFaultException(long status)
    {
        this.status = status;
    }

    DceFaultException(NdrReader in)
        throws IOException
    {
        // The fields before status are read only to move the reader past them, and their values
        // are dropped.
        in.begin("fault [in]");
        in.readUInt32("u_int32", "alloc_hint");
        in.readUInt16("p_context_id_t", "p_cont_id");
        in.readUInt8("u_int8", "cancel_count");
        in.readUInt8("u_int8", "reserved");
        status = in.readUInt32("u_int32", "status");
        in.end();
    }

    long getStatus()
    {
        return status;
    }

    void write(NdrWriter out) throws IOException
    {
        out.begin("fault [out]");
        // Every header field goes out as zero, and the held status follows them.
        out.writeUInt32(0, "u_int32", "alloc_hint");
        out.writeUInt16(0, "p_context_id_t", "p_cont_id");
        out.writeUInt8(0, "u_int8", "cancel_count");
        out.writeUInt8(0, "u_int8", "reserved");
        out.writeUInt32(status, "u_int32", "status");
        out.writeUInt32(0, "u_int32", "status");
        out.end();
    }

    /** Part 016's names (its RpcFault) for getStatus and write. */
    long getErrorCode()
    {
        return getStatus();
    }

    void writeTo(NdrWriter out) throws IOException
    {
        write(out);
    }
}
