/*
 * Builds and reads the request and reply for a connection-point lookup by interface id. writeBody
 * sends the common header followed by riid. readBody reads the response header, then a pointer; if
 * the pointer is non-zero, it builds connectionPoint from the object reference that follows. A
 * zero pointer is logged with the status code read after it and raised as an unchecked exception.
 * getOpnum supplies 4 as the operation number.
 */
package com.lantelio.jintegra;

import java.io.IOException;

/**
 * Get connection point of connectable object.
 * 
 */
class FindConnectionPoint extends Rpc
{
    /**
     * IID of required SouceInterface.
     */
    Uuid riid;

    public String getRIIDString() {

        // Concatenating with a string turns a null riid into "null" instead of throwing.
        return riid + "";
    }

    /**
     * Connection point returned by the call.
     */
    StdObjRef connectionPoint;

    StdObjRef getConnectionPoint()
    {
        return connectionPoint;
    }

    /**
     * Sets the ppCP output parameter.
     */

    public void setConnectionPoint(StdObjRef value)
    {
        connectionPoint = value;
    }

    FindConnectionPoint(Uuid riid)
    {
        this.riid = riid;
    }

    String getMethodName()
    {
        return decrypt("");
    }

    void writeBody(NDROutputStream out) throws IOException
    {
        out.begin(decrypt(""));
        writeHeader(out);
        out.writeUuid(riid, decrypt(""));
        out.end();
    }

    void readBody(NdrInputStream in) throws IOException
    {
        in.begin(decrypt(""));
        readResponse(in);
        in.begin(decrypt(""));
        // A non-zero value means a marshalled object reference follows; zero means only a status
        // code follows.
        long pointer = in.readUnsignedInt(decrypt(""), decrypt(""));

        if (pointer == 0)
        {
            long sc = 0;

            // The status is read only for the log message; if that read fails, sc stays 0 and the
            // error is still raised.
            try
            {
                sc = in.readUnsignedInt(decrypt(""), decrypt(""));
            }
            catch (IOException ioe)
            {
            }

            Log.logError(ErrorMessages.translate(ErrorMessages.NO_PPCP_IN_RESPONSE_TO_FIND_CONNECTION_POINT, Long.toString(sc)));
            // The exception is unchecked, so it is not an IOException and escapes readBody as a
            // different kind of failure.
            throw new RuntimeException(ErrorMessages.NO_PPCP_IN_RESPONSE_TO_FIND_CONNECTION_POINT_TEXT);
        }

        connectionPoint = new StdObjRef(false, in);

        // The two end calls close the two begin sections opened above, innermost first.
        in.end();
        in.end();
    }

    int getOpnum()
    {
        return 4;
    }

    /**
     * Same transform as in the other classes but with its own five values: each character is XORed
     * by index modulo 5.
     */
    private static String decrypt(String s) {
        char[] temp = s.toCharArray();
        int len = temp.length;
        
        for (int i=0; i<len; i++) {
            int x = 33;
            
            switch (i%5) {
                case 0:
                    x = 50;
                    break;
                case 1:
                    x = 86;
                    break;
                case 2:
                    x = 120;
                    break;
                case 3:
                    x = 60;
                    break;
                default:
                    x = 29;
                    break;
            }
            
            temp[i] = (char) (x ^  temp[i]);
        }
        
        return new String(temp);
    }
}
