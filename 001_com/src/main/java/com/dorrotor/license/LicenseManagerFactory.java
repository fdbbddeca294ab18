/*
 * Creates the license manager for an identifier. One recognized identifier yields a new manager,
 * any other yields null, and an exception during the comparison, such as one from a null
 * identifier, becomes a LicenseException.
 */
package com.dorrotor.license;

public class LicenseManagerFactory
{
    /**
     * Private so the class is used only through its static method.
     */
    private LicenseManagerFactory()
    {
    }
    public static LicenseManager createManager(String lID)
    {
        try
        {
            
            // Creates a new manager on every matching call; nothing is reused.
            if(lID.equals(decode("")))
                return new JintegraLicenseManager();
            else
                return null;
        }
        catch(Exception err)
        {
            // A null lID raises a NullPointerException here, which is rethrown with its message,
            // possibly null.
            throw new LicenseException(err.getMessage());
        }
    }
    
    // Reverses the XOR obfuscation of string literals
    private static String decode(final String encoded)
    {
        String text = encoded;
        char[] chars = text.toCharArray();
        int length = chars.length;
        // Key example: index 4 gives 4 % 5 = 4, so the default key 107 applies.
        for(int i =0;i<length;i++)
            switch(i%5)
            {
                case 0:
                    chars[i] = (char)(chars[i]^24); 
                    break;
                case 1:
                    chars[i] = (char)(chars[i]^52); 
                    break;
                case 2:
                    chars[i] = (char)(chars[i]^21); 
                    break;
                case 3:
                    chars[i] = (char)(chars[i]^66); 
                    break;
                default:
                    chars[i] = (char)(chars[i]^107); 
            }
        text = new String(chars);
        return text;
    }
}
