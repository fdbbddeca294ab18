/*
 * Encodes and decodes a PDU that reuses every step of BindRequestPdu's writing and reading. It
 * changes only the type string and the packet type, which it takes from entry 7 of the common
 * header table instead of entry 4. Reading it never skips a body.
 */
package com.lantelio.jintegra;

import java.io.IOException;

final class AlterContextPdu2
    extends BindRequestPdu
{
    String getPduType()
    {
        return decode3("");
    }

    int getPacketType()
    {
        // BindRequestPdu.write calls this through the object, so the header it writes gets entry 7
        // here.
        return ((IRpcCommonHeader)InternalInstanciator.getObj(this)).
            getValue(7);
    }

    AlterContextPdu2(
        RpcAlterContextPdu alterPdu,
        long assocGroup,
        String pduName)
    {
        super(alterPdu, assocGroup, pduName);
    }

    AlterContextPdu2(
        NdrReader r,
        PduHeader h)
        throws IOException
    {
        super(r, h, null);
    }

    /**
     * Reads nothing and leaves the reader where it was.
     */
    void skipBody(
        NdrReader r)
        throws IOException
    {
        // No body
    }

    // XOR-decodes an obfuscated string literal
    static private String decode3 (String string) {
        char chars[]=string.toCharArray();
        int j = chars.length;
        for(int i=0;i<j;i++) {
            chars[i]^=(new char[] { '?','\004','\030','\024','Z'}) [i%5];
        }
        return new String(chars);
    }

}
