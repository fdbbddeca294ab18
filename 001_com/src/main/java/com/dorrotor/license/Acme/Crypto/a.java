/*
 * Turns licence text back into bytes and back again: b reads MIME base64, which skips line breaks
 * and other characters outside the alphabet, a inflates zlib-compressed bytes, and c writes plain
 * base64 with no line breaks.
 */
package com.dorrotor.license.Acme.Crypto;

import java.io.ByteArrayOutputStream;
import java.util.zip.Inflater;

/** Codec of the licence data: base64 (b, c) and inflating of compressed data (a). */
public class a
{
    public static byte[] a(byte[] data)
    {
        try
        {
            Inflater inf = new Inflater();
            inf.setInput(data);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            while(!inf.finished())
            {
                int n = inf.inflate(buf);
                // All input was given at once, so an inflate that returns 0 while asking for more
                // input or a dictionary means the data ended early; looping on would never finish.
                if(n == 0 && (inf.needsInput() || inf.needsDictionary()))
                    throw new IllegalArgumentException("truncated data");
                out.write(buf, 0, n);
            }
            inf.end();
            return out.toByteArray();
        }
        catch(java.util.zip.DataFormatException e)
        {
            // A corrupt stream becomes the same unchecked exception as truncated data, so callers
            // handle one type.
            throw new IllegalArgumentException(e.getMessage());
        }
    }

    public static byte[] b(String text)
    {
        return java.util.Base64.getMimeDecoder().decode(text);
    }

    public static String c(byte[] data)
    {
        return java.util.Base64.getEncoder().encodeToString(data);
    }
}
