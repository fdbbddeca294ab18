/*
 * Calls a dispatch member through opnum 6 with the given flags and arguments. writeRequest sends
 * the dispatch parameters and then the by-reference section. writeDispParams sets byRefCount,
 * which writeByRefArgs then uses, so the two must run in that order. readResponse fills result,
 * the exception fields and each by-reference argument in place, and keeps status. checkStatus
 * turns an exception code, a description or a non-zero status into an AutomationException.
 */
package com.lantelio.jintegra;

import java.io.IOException;

class RemoteInvoke extends OrpcCall
{
    int dispId;
    long flags;
    Variant[] args;
    private Variant result = new Variant("result");
    long lcid = 1033;
    long status;
    long scode;
    String source = "";
    String description = "";
    /**
     * Reset and counted while the dispatch parameters are written, then read back for the
     * by-reference section.
     */
    int byRefCount;

    static final int DISPATCH_METHOD         = 0x1;
    static final int DISPATCH_PROPERTYGET    = 0x2;
    static final int DISPATCH_PROPERTYPUT    = 0x4;
    static final int DISPATCH_PROPERTYPUTREF = 0x8;

    static final int DISPID_PROPERTYPUT = -3;
    static final int DISPID_UNKNOWN = -1;

    RemoteInvoke(int dispId, long flags, Variant[] args)
    {
        this.dispId = dispId;
        this.flags = flags;
        this.args = args;
    }

    void writeRequest(NdrWriter out)
        throws IOException
    {
        out.begin("IDispatch::RemoteInvoke in");
        writeOrpcThis(out);
        out.writeInt32(dispId, "int32", "dispIdMember");
        out.writeUuid(IidConstants.NULL_UUID, "riid");
        out.writeUInt32(lcid, "u_int32", "lcid");
        out.writeUInt32(flags, "u_int32", "flags");
        writeDispParams(out);
        writeByRefArgs(out);
        out.end();
    }

    void checkStatus()
        throws AutomationException
    {
        // Exception info takes precedence over status. A non-zero scode or any description throws
        // with the source and description, and status is checked only when neither is present.
        if(scode != 0 || (description != null && description.length() != 0))
            throw new AutomationException(source, description, scode);
        else if(status != 0)
            throw new AutomationException(status, "IDispatch::invoke");
    }

    int getOpnum()
    {
        return 6;
    }

    Variant getResult()
    {
        return result;
    }

    String getName()
    {
        return "IDispatch::RemoteInvoke";
    }

    void readExcepInfo(NdrReader in) throws IOException
    {
        in.begin(" EXCEPINFO * pExcepInfo");
        in.readInt16("WORD", "wCode");
        in.readInt16("WORD", "wReserved");
        in.readUInt32("ULONG", "???");
        in.readUInt32("ULONG", "???");
        scode = in.readUInt32("ULONG", "sCODE");
        source = in.readBstr("bstrSource");
        description = in.readBstr("bstrDescription");
        in.readBstr("bstrHelpFile");
        in.end();
    }

    void readResponse(NdrReader in)
        throws IOException
    {
        in.begin("IDispatch::RemoteInvoke out");
        readOrpcThat(in);

        in.readBytes(4, "Padding");
        in.readUInt32("u_int32", "pad");
        result.readFrom(in);
        in.alignTo(4);
        // When the word read here equals this fixed value, 8 more bytes are skipped before the
        // exception info; otherwise 12 are skipped.
        final long exceptInfoPointerId = 0x72657355L;
        long ptrId = in.readUInt32("u_int32", "<padding>");
        if(ptrId != exceptInfoPointerId)
            in.readBytes(12, "Padding");
        else
            in.readBytes(8, "Padding");
        readExcepInfo(in);
        in.readUInt32("u_int32", "pArgErr");
        int len = in.readInt32("int32", "count");
        // Each argument-error entry is 4 bytes, so a count of 3 skips 12 bytes.
        in.readBytes(4 * len, "Padding");

        // By-reference arguments come back in reverse order, each aligned to 8, which mirrors the
        // order they were written in.
        for(int i = args.length - 1; i >= 0; i--) {
          if(args[i].isByRef()) {
            in.alignTo(8);
            args[i].readFrom(in);
          }
        }

        status = in.readUInt32("u_int32", "status");
        // A non-zero status is only logged here; checkStatus decides whether to throw.
        if(status != 0)
        {
            AutomationException ex = new AutomationException(status);
            Log.logError("Error code in response to IDispatch::invoke: " + ex);
        }
        in.end();
    }

    void writeByRefArgs(NdrWriter out) throws IOException {
        out.writeUInt32(byRefCount, "u_int32", "cByRef");
        out.writeUInt32(byRefCount, "u_int32", "cByRef");
        out.begin("UINT * rgVarRefIdx");
        // Each index is a position counted from the end of args. With three args where only the
        // last is by reference, index 0 is sent.
        for(int i = 0; i < args.length; i++)
        {
            if(!args[args.length - i - 1].isByRef())
                continue;
            out.writeUInt32((long)i, "u_int32", "varByRefIdx");
        }
        out.end();
        out.writeUInt32(byRefCount, "u_int32", "cByRef");
        // Each by-reference slot gets the same fixed ASCII string. The values then follow in
        // reverse order, each padded to 8.
        for(int i = 0; i < byRefCount; i++)
            out.writeAscii("User", "pickled onions drinking lucazade");
        for(int i = args.length - 1; i >= 0; i--)
        {
            if(!args[i].isByRef())
                continue;
            out.padTo(8);
            args[i].writeTo(out);
        }
    }

    void writeDispParams(NdrWriter out)
        throws IOException
    {
        out.begin("DISPPARAMS * pDispParams");
        // A pointer id is drawn only for a non-empty argument list. A named-argument pointer and
        // count are sent only when flags equals DISPATCH_PROPERTYPUT exactly; any other flags send
        // 0.
        out.writeUInt32((long)(args.length != 0 ? out.nextId() : 0), "u_int32", "<rgvarg ptr id>");
        out.writeUInt32((long)(flags != DISPATCH_PROPERTYPUT ? 0 : out.nextId()), "u_int32", "<rgdispidNamedArgs ptr id>");
        out.writeUInt32((long)args.length, "u_int32", "cArgs");
        out.writeUInt32((long)(flags != DISPATCH_PROPERTYPUT ? 0 : 1), "u_int32", "cNamedArgs");
        out.writeUInt32((long)args.length, "u_int32", "cArgs");

        for(int i = 0; i < args.length; i++)
            out.writeAscii("User", "pickled onions drinking lucazade");

        // Arguments go in reverse order. A by-reference argument is sent here as an empty
        // placeholder and counted, and its value goes in the by-reference section.
        byRefCount = 0;
        for(int i = args.length - 1; i >= 0; i--) {
          if(args[i].isByRef()) {
            out.padTo(8);
            Variant.writeEmptyParam(out);
            byRefCount++;
          }
          else {
            out.padTo(8);
            args[i].writeTo(out);
          }
        }

        // alignPadding(8) is 4 at offset 20 and 2 at offset 22, so these choose padTo(4) and
        // padTo(8) respectively.
        if((out.alignPadding(8)) >= 4)
          out.padTo(4);
        else
          out.padTo(8);

        // A property put names its single argument with DISPID_PROPERTYPUT (-3).
        if(flags == DISPATCH_PROPERTYPUT)
        {
            out.writeUInt32(1, "u_int32", "<array length>");
            out.writeInt32(DISPID_PROPERTYPUT, "int32", "dispid");
        }
        out.end();
    }
}
