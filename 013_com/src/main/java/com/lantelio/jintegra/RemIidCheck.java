/*
 * Sends one interface id after the standard request header and reduces the single result code in
 * the response to a boolean. Build it with the id, let writeBody write the request, then call
 * getSuccess once readResponse has run.
 */
package com.lantelio.jintegra;

import java.io.IOException;

/**
 * Remote call carrying an interface id; the response tells whether
 * the call succeeded.
 */
class RemIidCheck extends Rpc 
{

    /**
     * Stays false until readResponse runs, so reading it before a response arrives reports
     * failure.
     */
    boolean success;
    Uuid  interfaceId;

    RemIidCheck(Uuid interfaceId) 
	{
        super();
        this.interfaceId = interfaceId;
    }
    boolean getSuccess() 
	{
        return success;
    }

    String getMethodName( )
    {
        return b(""); //$NON-NLS-1$
    }

    void writeBody(NdrWriter writer)
        throws IOException
    {
        writer.beginSection(b("")); //$NON-NLS-1$
        writeRequestHeader(writer);

        writer.writeUuid(interfaceId, b(""));

        writer.endSection();
    }

    void readResponse(NdrReader reader)
        throws IOException
    {
        reader.beginSection(b("")); //$NON-NLS-1$
        readOrpcThat(reader);

        long hr = reader.readInt(b(""), b("")); //$NON-NLS-1$, //$NON-NLS-2$
        // Only a result code of exactly zero counts as success; any other value, such as 1, leaves
        // success false without throwing.
        success = (hr == 0);

        reader.endSection();             // close section
    }

    int getOpNum()
    {
        return 3;
    }

    /**
     * Each character is XORed with a key chosen by its index modulo 5, so index 7 uses key 50;
     * applying it twice gives back the input.
     */
    private static String b(String s) {
        char[] cs = s.toCharArray();
        int length = cs.length;
        for (int i = 0; i < length; i++) {
            int pos = i;
            char c = cs[pos];
            int key;
            switch (i % 5) {
                case 0:
                    key = 60;
                    break;
                case 1:
                    key = 58;
                    break;
                case 2:
                    key = 50;
                    break;
                case 3:
                    key = 34;
                    break;
                default:
                    key = 82;
                    break;
            }
            cs[pos] = (char) (c ^ key);
        }
        return new String(cs);
    }
}
