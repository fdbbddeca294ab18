/*
 * Decrypts a base64 licence field with AES in ECB mode with PKCS5 padding. The key is the MD5 of
 * the key text in UTF-8, so any key text yields a 16-byte AES-128 key. Any failure in building the
 * key, decoding or decrypting surfaces as LicenseException with the cause's message.
 */
package com.dorrotor.license;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/** Decrypts the licence file's base64 fields with a key derived from the product key. */
class JintegraCrypto
{
    private final SecretKeySpec key;

    JintegraCrypto(String keyText)
    {
        try
        {
            byte[] k = MessageDigest.getInstance("MD5").digest(keyText.getBytes("UTF-8"));
            key = new SecretKeySpec(k, "AES");
        }
        catch(Exception e)
        {
            throw new LicenseException(e.getMessage());
        }
    }

    String decrypt(String data)
    {
        try
        {
            Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, key);
            // Trimming drops surrounding whitespace before decoding; the decrypted bytes are read
            // as UTF-8.
            return new String(c.doFinal(com.dorrotor.license.Acme.Crypto.a.b(data.trim())), "UTF-8");
        }
        catch(Exception e)
        {
            throw new LicenseException(e.getMessage());
        }
    }
}
