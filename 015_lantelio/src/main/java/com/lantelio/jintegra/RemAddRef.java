/*
 * Adds references through opnum 4 on each ObjRef given, either a single one or the contents of a
 * Vector in its enumeration order. Each request entry asks for 5 public references and no private
 * ones on its ipid. readResponse reads one result per ref in the same order. It raises that ref's
 * publicRefs by 5 only when the result is zero, and logs any other result.
 */
package com.lantelio.jintegra;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

class RemAddRef
    extends OrpcCall
{
    ObjRef refs[];

    RemAddRef(Vector refsVector)
    {
        // Every element must be an ObjRef, or the cast below throws ClassCastException.
        refs = new ObjRef[refsVector.size()];
        int i = 0;
        Enumeration e = refsVector.elements();
        while(e.hasMoreElements())
            refs[i++] = (ObjRef)e.nextElement();
    }
    RemAddRef(ObjRef ref)
    {
        refs = new ObjRef[1];
        refs[0] = ref;
    }

    void writeRequest(NdrWriter out)
        throws IOException
    {
        out.begin("IRemUnknown::RemAddRef in");
        writeOrpcThis(out);
        // The count goes out twice, once as a 16-bit count and once as the 32-bit length of the
        // conformant array.
        out.writeUInt16((int)refs.length, "u_int16", "cInterfaceRefs");
        out.writeUInt32((long)refs.length, "u_int32", "<array length>");

        out.begin("REMINTERFACEREF        InterfaceRefs[]");

        for(int i = 0; i < refs.length; i++)
        {
            Log.log(3, "Adding " + 5 + " references on ipid " + refs[i].getIpid());
            out.writeUuid(refs[i].getIpid(), "ipid");
            out.writeUInt32(5L, "u_int32", "cPublicRefs");
            out.writeUInt32(0L, "u_int32", "cPrivateRefs");
        }
        out.end();

        out.end();
    }


    int getOpnum()
    {
        return 4;
    }

    String getName()
    {
        return "IRemUnknown::RemAddRef";
    }

    void readResponse(NdrReader in) throws IOException
    {
        in.begin("IRemUnknown::RemAddRef out");
        readOrpcThat(in);

        in.readUInt32("u_int32", "<array length>");

        in.begin("HRESULT*               pResults");
        for(int i = 0; i < refs.length; i++)
        {
            long status = in.readUInt32("u_int32", "HRESULT[" + i + "]");
            // A failed entry leaves publicRefs unchanged, so the local count grows only by
            // references the server granted.
            if(status == 0)
                refs[i].publicRefs += 5;
            else
                Log.logError("Error status returned when attempting to RemAddRef: " + status);
        }
        in.end();
        in.end();
    }
}
