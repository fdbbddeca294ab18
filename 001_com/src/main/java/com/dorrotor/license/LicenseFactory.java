/*
 * Hands out a License for the provider a class belongs to, caching one per provider. getLicense
 * wraps resolveLicense so that every failure reaches the caller as a LicenseException.
 * resolveLicense takes the provider from the class name and returns a cached entry if there is
 * one. Otherwise, for the two accepted providers, it creates a manager, loads the license file,
 * loads the provider and caches the result. Any other provider gets null and is never cached.
 */
package com.dorrotor.license;

import com.lantelio.spi.License;

import java.util.Hashtable;

public class LicenseFactory
{
    /**
     * Maps provider name to ReflectiveLicense and is only accessed while holding its own lock.
     */
    protected static Hashtable cache = new Hashtable();
	protected final static String FIRST_KEY = "";
    protected final static String SECOND_KEY = "";
    
    public static License getLicense(Class item)
    {
		try
		{
			return resolveLicense(item);  
		}
		catch(Throwable e)
		{
			JintegraHelpers.logError(e);
			// A LicenseException keeps its message; any other Throwable is replaced by a generic
			// one.
			if(e instanceof LicenseException)
                throw new LicenseException(e.getMessage());
            else
                throw new LicenseException(decode(""));
        }
    }
    private static License resolveLicense(Class cls)
    {
        // The lock is held through the whole load, so each provider is loaded once while
        // concurrent callers wait.
        synchronized(cache)
        {
            String fileName = cls.getName();
            String provider =  fileName.substring(0, fileName.lastIndexOf(""));
            ReflectiveLicense rLic = (ReflectiveLicense)cache.get(provider);
            if(null == rLic)
            {
                try
                {
                    // Unaccepted providers return null without caching, so they are checked again
                    // on every call.
                    if(!provider.equals(decode("")) &&
                        !provider.equals(decode("")))
                        return null;

                
                    LicenseManager lm = LicenseManagerFactory.createManager(decode(""));

                    // The file must be loaded before loadProvider is called.
                    lm.loadLicenseFile();

                    rLic = lm.loadProvider();

                
                    // Only a successful load is cached; a failure is retried on the next call.
                    cache.put(provider, rLic);

                
                    return rLic;
                
                }
                catch(Throwable e)
                {
                    JintegraHelpers.logError(e);
                    if(e instanceof LicenseException)
                        throw new LicenseException(e.getMessage());
                    else
                        throw new LicenseException(decode(""));
                }
            }

            return rLic;
        }
    }
    
    

    // Reverses the XOR obfuscation of string literals
    private static String decode(final String encoded)
    {
        String text = encoded;
        char[] chars = text.toCharArray();
        int length = chars.length;
        // The keys differ from those in the other classes, so each class's decode reverses only
        // its own strings.
        for(int i =0;i<length;i++)
            switch(i%5)
            {
                case 0:
                    chars[i] = (char)(chars[i]^25); 
                    break;
                case 1:
                    chars[i] = (char)(chars[i]^58); 
                    break;
                case 2:
                    chars[i] = (char)(chars[i]^12); 
                    break;
                case 3:
                    chars[i] = (char)(chars[i]^58); 
                    break;
                default:
                    chars[i] = (char)(chars[i]^69); 
            }
        text = new String(chars);
        return text;
    }
}
