/*
 * License that hands its check to a method named at bind time on a target object, called through
 * reflection. bind must come first. check looks up a public method by that name whose two
 * parameters share one lazily loaded class, passes stack and fault, and returns true if the call
 * returns normally. Failures are logged and rethrown as LicenseException, keeping the message of a
 * LicenseException thrown directly or by the invoked method.
 */
package com.dorrotor.license;

import com.lantelio.spi.License;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ReflectiveLicense implements License
{
    protected Object target;
    /**
     * Typed as Object but cast to String in check, so bind must be given a String.
     */
    protected Object methodName;

    protected void bind(Object l, Object m)
    {
        target = l;
        methodName = m;
    }

    public boolean check(boolean obtained, StringBuffer stack, StringBuffer fault)
    {
        // Refuses at once when obtained is false, before any reflection.
        if(!obtained)
            throw new LicenseException(decode(""));

        try
        {
            Class cls = target.getClass();
            
            // The first element loads and caches stringClass if needed; the second reuses it.
            Class[] fParams = new Class[]
                {
                        stringClass == null ? (stringClass = loadClass(decode(""))) : stringClass, 
                        stringClass == null ? (stringClass = loadClass(decode(""))) : stringClass
                };
            
            Object[] aParams = new Object[]{stack, fault};
            Method m = cls.getMethod((String)methodName, fParams);
            // The return value is ignored. Success means only that the method returned without
            // throwing.
            m.invoke(target, aParams);
            return true;
        }
        catch(Throwable err)
        {
            JintegraHelpers.logError(err);
            
            if(err instanceof LicenseException)
                throw new LicenseException(err.getMessage());
            else if(err instanceof InvocationTargetException)
            {
                InvocationTargetException errITE = (InvocationTargetException)err;
                JintegraHelpers.logError(errITE.getTargetException());
                
                // An exception thrown inside the invoked method arrives wrapped; its own message
                // is kept only when it is a LicenseException.
                if(errITE.getTargetException() instanceof LicenseException)
                    throw new LicenseException(errITE.getTargetException().getMessage());
            }

                // Reached for every other failure, such as NoSuchMethodException or an invoked
                // method throwing something else.
                throw new LicenseException(decode(""));
        }
    }

    /**
     * Static, so the loaded class is shared by all instances after the first successful load.
     */
    static Class stringClass ;
    static Class loadClass(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch(ClassNotFoundException ce)
        {
            // Converted to an Error; check's Throwable handler still turns it into a
            // LicenseException.
            throw new NoClassDefFoundError(ce.getMessage());
        }
    }
    
    // Reverses the XOR obfuscation of string literals
    private static String decode(final String encoded)
    {
        String text = encoded;
        char[] chars = text.toCharArray();
        int length = chars.length;
        // Keys cycle over index mod 5; for example, index 1 is XORed with 22.
        for(int i =0;i<length;i++)
            switch(i%5)
            {
                case 0:
                    chars[i] = (char)(chars[i]^87); 
                    break;
                case 1:
                    chars[i] = (char)(chars[i]^22); 
                    break;
                case 2:
                    chars[i] = (char)(chars[i]^4); 
                    break;
                case 3:
                    chars[i] = (char)(chars[i]^89); 
                    break;
                default:
                    chars[i] = (char)(chars[i]^121); 
            }
        text = new String(chars);
        return text;
    }
}
