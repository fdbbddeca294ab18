/*
 * Asks a connection point container, through opnum 4, for the connection point of interface iid,
 * sending the ORPC header and the iid. There are two response paths. readResponse stores an ObjRef
 * in connectionPoint, while the Rpc built by asRpc writes the same request and stores a StdObjRef
 * in stdConnectionPoint. Each getter returns only what its own path filled, and null otherwise. A
 * zero pointer id where the returned interface should be throws a RuntimeException.
 */
package com.lantelio.jintegra;

import java.io.IOException;

class FindConnectionPoint extends OrpcCall
{
    Uuid iid;
    ObjRef connectionPoint;

    FindConnectionPoint(Uuid iid)
    {
        this.iid = iid;
    }

    void writeRequest(NdrWriter out)
        throws IOException
    {
        out.begin("IConnectionPointContainer::FindConnectionPoint in");
        writeOrpcThis(out);
        out.writeUuid(iid, "ripid");
        out.end();
    }

    int getOpnum()
    {
        return 4;
    }

    ObjRef getConnectionPoint()
    {
        return connectionPoint;
    }

    /** The connection point that the call through asRpc returned. */
    StdObjRef stdConnectionPoint;

    StdObjRef getStdConnectionPoint()
    {
        return stdConnectionPoint;
    }

    /**
     * The same call on part 016's calling side (StdObjRef.invoke), which takes an Rpc; the
     * connection point comes back as a StdObjRef.
     */
    Rpc asRpc()
    {
        // The anonymous Rpc reads and writes through this object's iid, its ORPC helpers and its
        // name, so its opnum and method name stay those of the outer call.
        return new Rpc()
        {
            void writeBody(NdrWriter out) throws IOException
            {
                out.begin(getName() + " in");
                writeOrpcThis(out);
                out.writeUuid(iid, "ripid");
                out.end();
            }

            int getOpNum()
            {
                return getOpnum();
            }

            String getMethodName()
            {
                return getName();
            }

            void readResponse(NdrReader in) throws IOException
            {
                in.begin(getName() + " out");
                readOrpcThat(in);
                in.begin("IConnectionPoint** ppCP");
                // A zero pointer id means no interface came back, so the StdObjRef is parsed only
                // after a non-zero id.
                if (in.readUInt32("u_int32", "<ptrId>") == 0)
                {
                    throw new RuntimeException("no ppCP in response");
                }
                stdConnectionPoint = new StdObjRef(false, in);
                in.end();
                in.end();
            }
        };
    }

    String getName()
    {
        return "IConnectionPointContainer::FindConnectionPoint";
    }

    void readResponse(NdrReader in)
        throws IOException
    {
        in.begin("IConnectionPointContainer::FindConnectionPoint out");
        readOrpcThat(in);

        // The out pointer opens a level of its own, so two end calls close it and then the
        // response level.
        in.begin("IConnectionPoint** ppCP");
        if(in.readUInt32("u_int32", "<ptrId>")==0)
        {
            throw new RuntimeException("no ppCP in response");
        }
        connectionPoint = new ObjRef(false, in);
        in.end();
        in.end();
    }
}
