/*
 * Serializes an object and derives a checksum from the bytes. It then registers itself with the
 * helpers, looks up a key and, if the key is present, hands it to a final check. The final check
 * runs on a daemon thread, or inline when no thread can be started. Any Exception is logged and
 * swallowed, so callers never see one from verify.
 */
package com.dorrotor.license;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;

/**
 * Implementing LicenseCallback lets instances pass SecureVector's type check.
 */
public class ObjectLicenseVerifier implements LicenseCallback
{
    protected ObjectLicenseVerifier()
    {
    }
    protected void verify(Object item)
    {
        try
        {
            
            ByteArrayOutputStream baStream = new ByteArrayOutputStream();
            ObjectOutputStream oStream = new ObjectOutputStream(baStream);
            // item must be Serializable. Otherwise writeObject throws, the error is logged and
            // verify returns without registering.
            oStream.writeObject(item);
            String checksum = com.dorrotor.license.Acme.Crypto.a.c(baStream.toByteArray());
            String actualChecksum = JintegraHelpers.digest(checksum);
            LicenseRecord rec = (LicenseRecord)Container.getValue(decode(""));
    
            
    
            // Registration happens before the key lookup, so it occurs even when no key is found.
            JintegraHelpers.registerVerifier(this);
           
            String rKey = JintegraHelpers.lookup(decode(""));
            
            // A null or empty key ends verification without the final check.
            if(null == rKey || rKey.equals(""))
                return;
            
            // Run the final check in the background, or inline if no thread can be started
            JintegraLastCheck.IntChk lastCheck = new JintegraLastCheck.IntChk(this);
           
            // The key is set before the check can run, on either path.
            lastCheck.licenseId = rKey;

            try
            {
                Thread t = new Thread(lastCheck);
                // Daemon status means a pending check does not keep the JVM running.
                t.setDaemon(true);
                t.start();
            }
            catch(Throwable ta)
            {
                // If a thread cannot be created or started, the check runs on the caller's thread.
                lastCheck.run();
            }
        }
        catch(Exception err)
        {
            JintegraHelpers.logError(err);
            return;
        }
    }
    
    // Reverses the XOR obfuscation of string literals
    private static String decode(final String encoded)
    {
        String text = encoded;
        char[] chars = text.toCharArray();
        int length = chars.length;
        // Same scheme with this class's keys; for example, index 3 is XORed with 85.
        for(int i =0;i<length;i++)
            switch(i%5)
            {
                case 0:
                    chars[i] = (char)(chars[i]^13); 
                    break;
                case 1:
                    chars[i] = (char)(chars[i]^22); 
                    break;
                case 2:
                    chars[i] = (char)(chars[i]^17); 
                    break;
                case 3:
                    chars[i] = (char)(chars[i]^85); 
                    break;
                default:
                    chars[i] = (char)(chars[i]^63); 
            }
        text = new String(chars);
        return text;
    }
}
