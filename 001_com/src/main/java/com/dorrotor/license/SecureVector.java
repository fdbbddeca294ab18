/*
 * Wraps a Vector and guards every operation with a check that the caller passed a LicenseCallback,
 * throwing RuntimeException before items is touched otherwise. The constructors mirror Vector's
 * capacity options. Elements can be added and read but not removed.
 */
package com.dorrotor.license;

import java.util.Enumeration;
import java.util.Vector;

class SecureVector
{
    /**
     * Set by every constructor, so it is never null once the object exists.
     */
    private Vector items = null;

    protected SecureVector()
    {
        items = new Vector();
    }
    protected SecureVector(int initialCapacity)
    {
        items = new Vector(initialCapacity);
    }
    protected SecureVector(int initialCapacity, int capacityIncrement)
    {
        items = new Vector(initialCapacity, capacityIncrement);
    }

    protected int size(Object lCallback)
    {
        checkType(lCallback);
        
        return items.size();
    }
    protected boolean isEmpty(Object lCallback)
    {
        checkType(lCallback);
        
        return items.isEmpty();
    }
    protected Enumeration elements(Object lCallback)
    {
        checkType(lCallback);
        
        return items.elements();
    }
    protected Object elementAt(Object lCallback, int index)
    {
        checkType(lCallback);
        
        // An index out of range throws ArrayIndexOutOfBoundsException from Vector after the type
        // check passes.
        return items.elementAt(index);
    }
    protected void addElement(Object lCallback, Object obj)
    {
        checkType(lCallback);
        
        items.addElement(obj);
    }
    private void checkType(Object lCallback)
    {
        
        // instanceof is false for null, so a null callback is also rejected.
        if(!(lCallback instanceof LicenseCallback))
            throw new RuntimeException(decode(""));
    }
    
    
    // Reverses the XOR obfuscation of string literals
    private static String decode(final String encoded)
    {
        String text = encoded;
        char[] chars = text.toCharArray();
        int length = chars.length;
        // Key example: index 2 gives 2 % 5 = 2 and key 41.
        for(int i =0;i<length;i++)
            switch(i%5)
            {
                case 0:
                    chars[i] = (char)(chars[i]^43); 
                    break;
                case 1:
                    chars[i] = (char)(chars[i]^110); 
                    break;
                case 2:
                    chars[i] = (char)(chars[i]^41); 
                    break;
                case 3:
                    chars[i] = (char)(chars[i]^3); 
                    break;
                default:
                    chars[i] = (char)(chars[i]^15); 
            }
        text = new String(chars);
        return text;
    }
}
