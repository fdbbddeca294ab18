package com.lantelio.jintegra;

import java.io.IOException;

/**
 * One IDispatch::Invoke call. writeBody sends the parameters; readResponse fills result, byref
 * values and status; checkStatus then raises any error.
 */
class Invoke extends Rpc {
    public Variant[] parameters;
    public int dispId;
    public long dwFlags;
    /**
     * DISPATCH_METHOD         = 0x1 = 1<br>
     */
    static final int DISPATCH_METHOD = 0x1;
    /**
     * DISPATCH_PROPERTYGET   = 0x2 = 2<br>
     */
    static final int DISPATCH_PROPERTYGET = 0x2;
    /**
     * DISPATCH_PROPERTYPUT   = 0x4 = 4<br>
     */
    static final int DISPATCH_PROPERTYPUT = 0x4;
    /**
     * DISPATCH_PROPERTYPUTREF  = 0x8 = 8<br>
     */
    static final int DISPATCH_PROPERTYPUTREF = 0x8;
    /**
     * DISPID_UNKNOWN      = -1<br>
     */
    static final int DISPID_UNKNOWN = -1;
    /**
     * DISPID_PROPERTYPUT   = -3<br>
     */
    static final int DISPID_PROPERTYPUT = -3;
    /**
     * The status returned by the call<br>
     */
    public long returnStatus = 0;
    /**
     * The scode from the exception info<br>
     */
    public long sCode = 0;

    public String bstrSource = "";
    public String bstrDescription = "";

    public int byRefParameterCount;

    long lcid;

    private Variant result;

    void writeBody(NdrWriter out) throws IOException {
        out.beginSection("IDispatch::RemoteInvoke in");
        writeOrpcThis(out);
        out.writeInt32(dispId, "int32", "dispIdMember");
        out.writeUuid(IidConstants.NULL_UUID, "riid");
        out.writeUInt32(lcid, "u_int32", "lcid");
        out.writeUInt32(dwFlags, "u_int32", "flags");
        // writeDispParams must run before writeByRefParams, because it sets byRefParameterCount.
        writeDispParams(out);
        writeByRefParams(out);
        out.endSection();
    }

    void checkStatus() throws AutomationException {
        // Exception info takes precedence over the return status. A non-zero sCode or any
        // description throws with source and description, even when status is 0.
        if (sCode != 0 || bstrDescription != null && bstrDescription.length() != 0) {
            throw new AutomationException(bstrSource, bstrDescription, sCode);
        } else if (returnStatus != 0) {
            throw new AutomationException(returnStatus, "IDispatch::invoke");
        }
    }

    int getOpNum() {
        return 6;
    }

    public Variant getResult() {
        return result;
    }

    Invoke(int dispId, long dwFlags, Variant[] parameters) {
        result = new Variant("result");
        // Same lcid as GetIdsOfNames sends.
        lcid = 1033;
        this.dispId = dispId;
        this.dwFlags = dwFlags;
        this.parameters = parameters;
    }

    String getMethodName() {
        return "IDispatch::RemoteInvoke";
    }

    void readExcepInfo(NdrReader in) throws IOException {
        in.beginSection(" EXCEPINFO * pExcepInfo");
        in.readUInt16("WORD", "wCode");
        in.readUInt16("WORD", "wReserved");
        in.readUInt32("ULONG", "???");
        in.readUInt32("ULONG", "???");
        sCode = in.readUInt32("ULONG", "sCODE");
        bstrSource = in.readBstr("bstrSource");
        bstrDescription = in.readBstr("bstrDescription");
        in.readBstr("bstrHelpFile");
        in.endSection();
    }

    void readResponse(NdrReader in) throws IOException {
        in.beginSection("IDispatch::RemoteInvoke out");
        readOrpcThat(in);

        in.skip(4, "Padding");

        in.readUInt32("u_int32", "pad");

        result.readFrom(in);

        // The amount of padding before the exception info depends on the
        // value found here.
        in.align(4);
        // The word read here decides whether 8 or 12 bytes are skipped before the exception info;
        // only this one value selects 8.
        long possEpiRef = in.readUInt32("u_int32", "<padding>");
        if (possEpiRef != 1919251285L) {
            in.skip(12, "Padding");
        } else {
            in.skip(8, "Padding");
        }
        readExcepInfo(in);

        in.readUInt32("u_int32", "pArgErr");
        // Skip overrun params
        in.skip(4 * in.readInt32("int32", "count"), "Padding");

        // Read in the byref params
        for (int i = parameters.length - 1; i >= 0; i -= 1) {
            if (!parameters[i].isByRef()) continue;
            // Byref values come back last parameter first, each aligned to 8, in the same order
            // writeByRefParams sent them.
            in.align(8);
            parameters[i].readFrom(in);
        }
        returnStatus = in.readUInt32("u_int32", "status");
        // A non-zero status is only logged here; checkStatus is what throws.
        if (returnStatus != 0) {
            AutomationException ae = new AutomationException(returnStatus);
            Log.logError("Error code in response to IDispatch::invoke: " + ae);
        }
        in.endSection();
    }

    void writeByRefParams(NdrWriter out) throws IOException {
        Log.log(3, "Writing ByRef Params");
        // Write cByRefCount
        out.writeUInt32(byRefParameterCount, "u_int32", "cByRef");
        // Write cByRefCount again, into the array size
        out.writeUInt32(byRefParameterCount, "u_int32", "cByRef");
        // Write the index of every byref param, counting from the last param
        out.beginSection("UINT * rgVarRefIdx");
        // Indexes count from the last parameter. With three parameters where only the first is
        // byref, the index written is 2.
        for (int i = 0; i < parameters.length; i += 1) {
            if (!parameters[parameters.length - i - 1].isByRef())
                continue;
            out.writeUInt32(i, "u_int32", "varByRefIdx");
        }
        out.endSection();
        // Write actual values !
        out.writeUInt32(byRefParameterCount, "u_int32", "cByRef");
        // One marker per byref value, all written before any of the values.
        for (int i = 0; i < byRefParameterCount; i++) {
            out.writeUserMarker("User", "pickled onions drinking lucazade");
        }
        for (int i = parameters.length - 1; i >= 0; i -= 1) {
            if (!parameters[i].isByRef()) continue;
            out.align(8);
            parameters[i].writeTo(out);
        }
    }

    void writeDispParams(NdrWriter out) throws IOException {
        Log.log(3, "Writing Disp Params");
        out.beginSection("DISPPARAMS * pDispParams");
        // Write a pointer id only if there are parameters
        out.writeUInt32(parameters.length == 0 ? 0 : out.nextPointerId(), "u_int32", "<rgvarg ptr id>");
        // Write a pointer id only if there are named arguments
        Log.log(3, "Writing rg ptr id");
        // Both this pointer id and the named-argument array are written only when dwFlags equals
        // DISPATCH_PROPERTYPUT exactly; a combined flag value gets neither.
        out.writeUInt32(dwFlags == DISPATCH_PROPERTYPUT ? out.nextPointerId() : 0, "u_int32", "<rgdispidNamedArgs ptr id>");
        // Write out cargs
        Log.log(3, "Writing cargs");
        out.writeUInt32(parameters.length, "u_int32", "cArgs");
        // Write out cnameargs
        out.writeUInt32(dwFlags == DISPATCH_PROPERTYPUT ? 1 : 0, "u_int32", "cNamedArgs");
        // Write in the rgvarg parameters size
        out.writeUInt32(parameters.length, "u_int32", "cArgs");
        // Write in the users for the params
        Log.log(3, "Writing users");
        for (int i = 0; i < parameters.length; i += 1) {
            out.writeUserMarker("User", "pickled onions drinking lucazade");
        }
        // Write the params, with placeholders for byref ones, and count the byref params
        Log.log(3, "Writing byRefParamCounts");
        byRefParameterCount = 0;
        // Parameters go on the wire last first, since DISPPARAMS keeps its arguments in reverse
        // order. Byref ones get only a placeholder here; their values follow in writeByRefParams.
        for (int i = parameters.length - 1; i >= 0; i -= 1) {
            if (parameters[i].isByRef()) {
                out.align(8);
                Variant.writeEmptyParam(out);
                byRefParameterCount += 1;
            } else {
                out.align(8);
                parameters[i].writeTo(out);
            }
        }
        // The alignment before the named-argument array depends on the offset within the current
        // 8-byte block.
        if (out.alignmentOffset(8) >= 4)
            out.align(4);
        else
            out.align(8);
        // A property put has one named argument, DISPID_PROPERTYPUT
        if (dwFlags == DISPATCH_PROPERTYPUT) {
            out.writeUInt32(1, "u_int32", "<array length>");
            // -3 is DISPID_PROPERTYPUT, the single named argument counted in cNamedArgs.
            out.writeInt32(-3, "int32", "dispid");
        }
        out.endSection();
    }

}
