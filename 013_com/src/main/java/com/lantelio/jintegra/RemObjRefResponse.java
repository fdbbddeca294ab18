/*
 * Sends a request made of only the standard request header and parses a response that must carry
 * one object reference. readResponse reads the response header, checks a pointer value, and builds
 * a StdObjRef from the data that follows it. getObjRef then returns that reference.
 */
package com.lantelio.jintegra;

import java.io.IOException;

/**
 * Remote call whose response carries a standard object reference.
 */
class RemObjRefResponse extends Rpc {

    /**
     * Null until a response has been read successfully; a read that throws before the StdObjRef is
     * built leaves the previous value in place.
     */
    StdObjRef objRef;

    StdObjRef getObjRef() {
        return objRef;
    }

    String getMethodName() {
        return b(""); //$NON-NLS-1$
    }

    /**
     * @throws java.io.IOException
     */
    void writeBody(NdrWriter writer) throws IOException {
        writer.beginSection(b("")); //$NON-NLS-1$
        writeRequestHeader(writer);
        writer.endSection();
    }

    void readResponse(NdrReader reader) throws IOException {
        reader.beginSection(b("")); //$NON-NLS-1$
        readOrpcThat(reader);           // Response header
        reader.beginSection(b("")); //$NON-NLS-1$

        // a null pointer means no object reference came back
        if (reader.readInt(b(""), b("")) == 0L) { //$NON-NLS-2$, //$NON-NLS-1$
            // The result code that follows the zero pointer is read only so it can be logged; if
            // that read fails, hr stays 0 and the log shows 0.
            long hr = 0L;
            try {
                hr = reader.readInt(b(""), b("")); //$NON-NLS-2$, //$NON-NLS-1$
            } catch (IOException e) {
            }
            Log.logError(ComErrorStrings.translate(Messages.NO_PPCP_IN_RESPONSE_TO_ENUM_CONNECTION_POINTS, Long.toString(hr)));
            throw new RuntimeException(Messages.NO_PPCP_IN_RESPONSE);
        }

        // The two sections opened above are closed only on this path; the zero-pointer branch
        // throws a RuntimeException before it reaches them.
        objRef = new StdObjRef(false, reader);
        reader.endSection();
        reader.endSection();

    }

    int getOpNum() {
        return 7;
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
                    key = 80;
                    break;
                case 1:
                    key = 44;
                    break;
                case 2:
                    key = 28;
                    break;
                case 3:
                    key = 2;
                    break;
                default:
                    key = 97;
                    break;
            }
            cs[pos] = (char) (c ^ key);
        }
        return new String(cs);
    }
}
