/*
 * Writes a request that carries one interface id together with a reference count, and reads back a
 * result code that must be zero. The fixed values around the id, a short 1, an int 1 and a
 * trailing int 0, are written unchanged on every call as part of the request layout. On a non-zero
 * code readResponse logs it and throws, so a normal return means the code was zero.
 */
package com.lantelio.jintegra;

import java.io.IOException;

/**
 * Remote call sending a reference count for one interface; a non-zero
 * result code in the response raises an AutomationException.
 */
class RemRelease extends Rpc
{

    Uuid  interfaceId;
    int   refs;

    RemRelease(Uuid interfaceId, int refs)
    {
        super();
        this.interfaceId = interfaceId;
        this.refs = refs;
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

        writer.writeShort(1, b(""), b("")); //$NON-NLS-2$, //$NON-NLS-1$

        writer.writeInt(1L, b(""), b("")); //$NON-NLS-2$, //$NON-NLS-1$

        writer.beginSection(b("")); //$NON-NLS-1$
        // The count and the interface id are logged at level 3 before they are written.
        Log.log(
            3,
            b("")
                + refs //$NON-NLS-1$
                + b("") //$NON-NLS-1$
                + interfaceId);
        writer.writeUuid(interfaceId, b("")); //$NON-NLS-1$
        writer.writeInt((long) refs, b(""), b(""));

        writer.writeInt(0L, b(""), b("")); //$NON-NLS-2$, //$NON-NLS-1$

        writer.endSection();
        writer.endSection();
    }

    void readResponse(NdrReader reader)
        throws IOException
    {
        reader.beginSection(b("")); //$NON-NLS-1$
        readOrpcThat(reader);

        // One leading int of the response is read and discarded before the section that holds the
        // result code.
        reader.readInt(b(""), b("")); //$NON-NLS-2$, //$NON-NLS-1$

        reader.beginSection(b("")); //$NON-NLS-1$

        long value = reader.readInt(b(""), b("")); //$NON-NLS-2$, //$NON-NLS-1$
        if(value != 0)
        {
            Log.logError(ComErrorStrings.translate(Messages.ERROR_ATTEMPTING_TO_REM_ADD_REF, Long.toString(value)));
            // Throwing here skips both endSection calls, so the reader's sections stay open on
            // this error path.
            throw new AutomationException(value);
        }

        reader.endSection();
        reader.endSection();
    }

    int getOpNum()
    {
        return 4;
    }

    private static String b(String s) {
        char[] cs = s.toCharArray();
        int length = cs.length;
        for (int i = 0; i < length; i++) {
            int pos = i;
            char c = cs[pos];
            int key;
            switch (i % 5) {
                case 0:
                    key = 11;
                    break;
                case 1:
                    key = 104;
                    break;
                case 2:
                    key = 68;
                    break;
                case 3:
                    key = 57;
                    break;
                default:
                    key = 19;
                    break;
            }
            cs[pos] = (char) (c ^ key);
        }
        return new String(cs);
    }
}
