/*
 * Queries the interface ripid through opnum 3 for one other interface, iid, asking for 30
 * references, and parses the single result into objRef. objRef stays null in three cases: the
 * result count isn't 1, the hResult is non-zero, or the result holds no object reference. A
 * missing result array throws.
 */
package com.lantelio.jintegra;

import java.io.IOException;

class RemQueryInterface
    extends OrpcCall
{
    Uuid ripid;
    ObjRef objRef;
    Uuid iid;

    RemQueryInterface(Uuid ripid, Uuid iid)
    {
        this.ripid = ripid;
        this.iid = iid;
    }
    void writeRequest(NdrWriter out)
        throws IOException
    {
        out.begin("IRemUnknown::RemQueryInterface in");
        writeOrpcThis(out);
        out.writeUuid(ripid, "ripid");
        long refsRequired = 30;
        out.writeUInt32(refsRequired, "u_int32", "cRefs");
        out.writeUInt16(1, "u_int32", "cIids");

        out.begin("IID* iids");
        out.writeUInt32(1, "u_int32", "<array elt count>");
        out.writeUuid(iid, "iid");
        out.end();
    }

    ObjRef getObjRef()
    {
        return objRef;
    }

    int getOpnum()
    {
        return 3;
    }

    String getName()
    {
        return "IRemUnknown::RemQueryInterface";
    }

    void readResponse(NdrReader in)
        throws IOException
    {
        in.begin("IRemUnknown::RemQueryInterface out");
        readOrpcThat(in);

        in.begin("REMQIRESULT** ppQIResults");
        if(in.readUInt32("u_int32", "<ptrId>")!=0 )
        {
            long count = in.readUInt32("HRESULT", "count");
            if(count==1)
            {
                long hResult = in.readUInt32("HRESULT", "hResult");
                // On a non-zero hResult the method returns here, before the levels are closed and
                // before status is read.
                if(hResult!=0)
                    return;
                if(in.readUInt32("u_int32", "<ptrId>")==0)
                {
                    Log.logError("No ObjRef in response to IRemUnknown::RemQueryInterface"
                                 + " for " + iid + " on " + ripid + "");
                }
                else
                    objRef = new ObjRef(in);
            }
        }
        else
        {
            throw new RuntimeException("no QIResults in response");
        }

        in.end();

        // The trailing status is read but not kept, so getObjRef alone shows the outcome.
        in.readUInt32("u_int32", "status");
        in.end();
    }
}
