/*
 * Builds and parses the IDispatch::GetIDsOfNames call for one member name. The constructor stores
 * the name, writeBody marshals it as a one-entry name array, and readResponse sets id and failed
 * from the reply. Callers should check isFailed before trusting getId, because id is set only when
 * the reply holds exactly one dispatch id.
 */
package com.lantelio.jintegra;

import java.io.IOException;

class GetIdsOfNames extends Rpc {
    public boolean failed = false;
    public int id;
    public String name;

    void writeBody(NdrWriter out) throws IOException {
        out.beginSection("IDispatch::GetIDsOfNames request");
        writeOrpcThis(out);
        out.writeUuid(IidConstants.NULL_UUID, "iid");
        out.writeUInt32(1, "uint_32", "nr of names");
        out.writeUInt32(out.nextPointerId(), "uint_32", "<ptr id>");
        // The length counts the NUL appended below, so "Visible" (7 chars) is sent as 8; the same
        // value is written before and after the zero offset.
        out.writeUInt32(name.length() + 1, "uint_32", "name length");
        out.writeUInt32(0, "uint_32", "name offset");
        out.writeUInt32(name.length() + 1, "uint_32", "name length");
        out.writeString(name + '\000', "member name");
        out.writeUInt32(1, "uint_32", "cNames");
        out.writeUInt32(1033, "uint_32", "lcid");
        out.endSection();
    }

    boolean isFailed() {
        return failed;
    }

    int getId() {
        return id;
    }

    GetIdsOfNames(String name) {
        this.name = name;
    }

    String getName() {
        return name;
    }

    int getOpNum() {
        return 5;
    }

    String getMethodName() {
        return "IDispatch::GetIDsOfNames";
    }

    void readResponse(NdrReader in) throws IOException {
        in.beginSection("IDispatch::GetIDsOfNames response");
        readOrpcThat(in);

        long length = in.readUInt32("u_int32", "rgdispid length");
        // Any count other than one marks the call failed and returns before id is read, so id
        // keeps its previous value.
        if (length != 1) {
            Log.logError("IDispatch::GetIDsOfNames on '" + name + "' response length was not 1 as expected, but " + length);
            failed = true;
            return;
        }
        id = in.readInt32("u_int32", "rgdispid");
        long status = in.readUInt32("u_int32", "status");
        // A nonzero status still leaves id holding the value from the reply, so only failed tells
        // the caller that id is unusable.
        if (status != 0) {
            Log.logError("IDispatch::GetIDsOfNames on '" + name + "' response status is " + status);
            failed = true;
            return;
        }

        Log.log(3, "IDispatch::GetIDsOfNames on '" + name + "' returned ID " + id);
    }

    void setId(int id) {
        this.id = id;
    }
}
