/*
 * Activates class clsid on a remote host through opnum 0, asking for interface iid over TCP/IP
 * only. readResponse skips the OXID and keeps the binding text in objectName when the resolver
 * pointer is set. It also keeps the remote-unknown ipid and the returned ObjRef, and throws
 * AutomationException on a non-zero result. getHost and getPort split objectName, so they need a
 * response that carried bindings.
 */
package com.lantelio.jintegra;

import java.io.IOException;

class RemoteActivation
    extends OrpcCall
{
    Uuid clsid;
    Uuid iid;
    Uuid remUnknownIpid;
    ObjRef objRef;
    private String objectName;

    RemoteActivation(Uuid clsid, Uuid iid)
    {
        this.clsid = clsid;
        this.iid = iid;
    }

    void writeRequest(NdrWriter out)
        throws IOException
    {
        out.begin("RemoteActivationRequest in");
        writeOrpcThis(out);
        out.writeUuid(clsid, "clsid");
        // Only zero counts and a zero pointer id go out for the object name, so no name is sent.
        out.begin("pwszObjectName");
        out.writeUInt32(0L, "u_int32", "offset");
        out.writeUInt32(0L, "u_int32", "actualCount");
        out.end();
        out.begin("pwszObjectName");
        out.writeUInt32(0L, "u_int32", "ulCntData");
        out.writeUInt32(0L, "u_int32", "<ptr id>");
        out.end();
        AuthHandler authHandler = super.connection.getAuthInfo();
        // With no auth handler the impersonation level falls back to 1; otherwise the handler's
        // auth level is sent.
        out.writeUInt32((long)(authHandler != null ? authHandler.getAuthLevel() : 1), "u_int32", "clientImpLevel");
        out.writeUInt32(-1L, "u_int32", "mode");
        out.writeUInt32(1L, "u_int32", "interfaces");
        out.writeUuid(iid, "iid");
        out.writeUInt16(1, "u_int16", "cRequestedProtSeqs");
        out.begin("RequestedProtSeqs[]");
        out.writeUInt32(1L, "u_int32", "nr elements");
        out.writeUInt16(7, "u_int16", "prot seq (TCP/IP)");
        out.end();
    }

    Uuid getRemUnknownIpid()
    {
        return remUnknownIpid;
    }

    ObjRef getObjRef()
    {
        return objRef;
    }

    int getOpnum()
    {
        return 0;
    }

    String getHost()
    {
        // For an objectName of host[1234], getHost gives host and getPort gives 1234. Both throw
        // when there is no bracket or objectName is null.
        int bracketIndex = objectName.indexOf("[");
        return objectName.substring(0, bracketIndex);
    }

    int getPort()
    {
        int bracketIndex = objectName.indexOf("[");
        int secondBracketIndex = objectName.indexOf("]");
        return Integer.parseInt(objectName.substring(bracketIndex + 1, secondBracketIndex));
    }

    String getName()
    {
        return "IRemoteActivation::RemoteActivation";
    }

    void readResponse(NdrReader in)
        throws IOException,AutomationException
    {
        in.begin("RemoteActivationRequest out");
        readOrpcThat(in);
        in.readFully(new byte[8], "oxid");
        long resolverPtr = in.readUInt32("u_int32", "<ptrId>");
        // Bindings are read only after a non-zero pointer id; otherwise objectName stays null.
        if(resolverPtr != 0)
        {
            in.readUInt32("u_int32", "size");
            objectName = ObjRef.readBindings(in);
        }
        remUnknownIpid = in.readUuid("IPID", "pipidRemUnknown");
        in.readUInt32("u_int32", "pAuthnHint");
        in.begin("COMVERSION *pServerVersion");
        in.readUInt16("u_int16", "MajorVersion");
        in.readUInt16("u_int16", "MinorVersion");
        in.end();
        long result = in.readUInt32("u_int32", "result");
        // A failed activation throws here, before the ObjRef is read, so objRef stays null.
        if(result != 0)
            throw new AutomationException(result);
        in.readUInt32("u_int32", "ulCntData");
        in.readUInt32("u_int32", "<ptrId>");
        // The ObjRef is parsed with its flag set whenever the connection carries auth info.
        objRef = new ObjRef(super.connection.getAuthInfo() != null, in);
        in.readUInt32("u_int32", "<array length>");
        in.readUInt32("u_int32", "result");
        in.end();
    }
}
