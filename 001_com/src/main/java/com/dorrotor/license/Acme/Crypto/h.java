/*
 * Feeds the UTF-8 bytes of each text passed to d into one running SHA-1 digest, and toString
 * renders the digest so far as 40 lowercase hex characters. Feeding can go on after toString.
 */
package com.dorrotor.license.Acme.Crypto;

import java.security.MessageDigest;

/** SHA-1 digest (JDK) of the text fed to it, shown in hex. */
public class h implements g
{
    private final MessageDigest md;

    public h()
    {
        try
        {
            md = MessageDigest.getInstance("SHA-1");
        }
        catch(Exception e)
        {
            throw new IllegalStateException(e);
        }
    }

    public void d(String text)
    {
        try
        {
            md.update(text.getBytes("UTF-8"));
        }
        catch(java.io.UnsupportedEncodingException e)
        {
            throw new IllegalStateException(e);
        }
    }

    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        byte[] d;
        try
        {
            // Digesting a clone leaves the running state intact; the fallback digest() resets it,
            // so later feeding would start afresh.
            d = ((MessageDigest)md.clone()).digest();
        }
        catch(CloneNotSupportedException e)
        {
            d = md.digest();
        }
        for(int i = 0; i < d.length; i++)
            sb.append(Integer.toHexString((d[i] & 0xff) | 0x100).substring(1));
        return sb.toString();
    }
}
