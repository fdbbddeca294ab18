/*
 * Writes and reads a short PDU that carries a context number. write builds a PduHeader from
 * entries 5 and 26 of the common header table, the bind's call id and 20 as the max-frag field. It
 * then adds the context, two octets from entries 22 and 23 and the constant 5. The reader takes
 * the context and then tries to read two bytes and a long that may be missing.
 */
package com.lantelio.jintegra;

import java.io.EOFException;
import java.io.IOException;

final class CancelPdu
    implements D5F73474_B4DE_4f02_BDEB_ADAB1ABB5A7D
{
    long timeStamp;
    int context;
    long reserved;

    CancelPdu(
        BindPdu bindPdu,
        int context)
    {
        timeStamp = bindPdu.getCallId();
        this.context = context;
    }

    CancelPdu(
        NdrReader r)
        throws IOException
    {
        r.expectString(decode(""));
        context = r.readUnsignedShort(
            decode(""),
            decode(""));

        // The trailing fields are optional. If the stream ends, reserved stays 0 and endStructure
        // still runs.
        try
        {
            r.readUnsignedByte(
                decode(""),
                decode(""));
            r.readUnsignedByte(
                decode(""),
                decode(""));
            reserved =  r.readLong(
                decode(""),
                decode(""));
        }
        catch (EOFException e)
        {
        }

        r.endStructure();
    }

    void write(NdrWriter w)
        throws IOException
    {
        w.writeAscii(decode(""));

        IRpcCommonHeader header = (IRpcCommonHeader)InternalInstanciator.getObj(this);

        PduHeader ph = new PduHeader(
            header.getValue(5),
            header.getValue(26),
            timeStamp,
            20);
        ph.write(w);

        w.writeShortTraced(context,
            decode(""),
            decode(""));

        w.writeOctet(header.getValue(22),
            decode(""),
            decode(""));

        w.writeOctet(header.getValue(23),
            decode(""),
            decode(""));

        w.writeUInt32Traced(5L,
            decode(""),
            decode(""));

        w.endStructure();
    }

    // XOR-decodes an obfuscated string literal
    private static String decode (String string) {
        char chars[]=string.toCharArray();
        int j = chars.length;
        for(int i=0;i<j;i++) {
            chars[i]^=(new char[] { 31,'z',26,'i','@'}) [i%5];
        }
        return new String(chars);
    }

}
