/*
 * Maps one member name to its dispatch ID through opnum 5. writeRequest sends a null iid, a
 * one-element names array holding the name as a null-terminated UTF-16 string with NDR counts, the
 * name count and a fixed lcid. readResponse sets dispId. On an unexpected array length or a
 * non-zero status it logs the error and sets failed instead, so callers check isFailed before
 * trusting getDispId.
 */
package com.lantelio.jintegra;

import java.io.IOException;

class GetIDsOfNames
    extends OrpcCall
{
    String memberName;
    boolean failed=false;
    int dispId;

    GetIDsOfNames(String memberName)
    {
        this.memberName = memberName;
    }

    void writeRequest(NdrWriter out)
        throws IOException
    {
        out.begin("IDispatch::GetIDsOfNames request");
        writeOrpcThis(out);
        out.writeUuid(IidConstants.NULL_UUID, "iid");
        out.writeUInt32(1, "uint_32", "nr of names");
        out.writeUInt32(out.nextId(), "uint_32", "<ptr id>");
        // Counts the UTF-16 characters of memberName and its terminator, which is sent too.
        out.writeUInt32(memberName.length() + 1, "uint_32", "name length");
        out.writeUInt32(0, "uint_32", "name offset");
        // The maximum count, offset and actual count precede the characters, and both counts are
        // the length plus one. For example, "Close" sends 6, 0, 6.
        out.writeUInt32(memberName.length() + 1, "uint_32", "name length");
        out.writeUnicodeString(memberName + "\0", "member name");
        out.writeUInt32(1, "uint_32", "cNames");
        out.writeUInt32(1033, "uint_32", "lcid");
        out.end();
    }

    boolean isFailed()
    {
        return failed;
    }

    int getDispId()
    {
        return dispId;
    }

    int getOpnum()
    {
        return 5;
    }

    String getName()
    {
        return "IDispatch::GetIDsOfNames";
    }

    void readResponse(NdrReader in)
        throws IOException
    {
        in.begin("IDispatch::GetIDsOfNames response");
        readOrpcThat(in);

        long dispIdLength = in.readUInt32("u_int32", "rgdispid length");
        // On a length other than 1, the rest of the body is left unread and dispId stays 0, but
        // the level is still closed before returning.
        if(dispIdLength != 1)
        {
            Log.logError("IDispatch::GetIDsOfNames on '" + memberName
                                      + "' response length was not 1 as expected, but "
                                      + dispIdLength);
            failed = true;
            in.end();
            return;
        }
        dispId = in.readInt32("u_int32", "rgdispid");
        long status = in.readUInt32("u_int32", "status");
        // dispId is already set when the status turns out non-zero, so failed is the only sign
        // that the value is unusable.
        if(status != 0)
        {
            Log.logError("IDispatch::GetIDsOfNames on '" + memberName + "'"
                                      + " response status is " + status);
            failed = true;
            in.end();
            return;
        }
        Log.log(3, "IDispatch::GetIDsOfNames on '" + memberName + "'"
                + " returned ID " + dispId);
        in.end();
    }
}
