/*
 * Reads or sets the current thread's context class loader through Method objects that the static
 * initializer looks up once by reflection, so callers get null or a no-op instead of an error when
 * a lookup failed. isContextLoaderAvailable reports whether both the getter and the setter were
 * found; a failure partway through the lookups leaves the later Method fields null.
 */
package com.lantelio.java2com;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class ThreadContextLoader
{
    private static Method getContextLoaderMethod;
    private static Method setContextLoaderMethod;
    static Class threadClass;
    static Class classLoaderClass;

    static
    {
        try
        {
            // The fields are still null here, so this branch always runs; the second check before
            // the setter lookup then finds threadClass already set.
            if (threadClass == null)
                threadClass = loadClass(decodeText(""));

            // The getter takes no parameters; if this lookup throws, the catch leaves both Method
            // fields null.
            getContextLoaderMethod = threadClass.getMethod(decodeText(""));

            Class[] params = new Class[1];

            if (classLoaderClass == null)
                classLoaderClass = loadClass(decodeText(""));

            params[0] = classLoaderClass;

            if (threadClass == null)
                threadClass = loadClass(decodeText(""));
            
            // The setter takes one parameter of classLoaderClass.
            setContextLoaderMethod = threadClass.getMethod(decodeText(""), params);
        }
        catch (Exception ex)
        {
        }
    }

    /**
     * Does nothing if the setter was not found; access and invocation errors are discarded.
     */
    public static void setContextClassLoader(ClassLoader cl)
    {
        if (setContextLoaderMethod == null)
            return;

        try
        {
            Thread thread = Thread.currentThread();

            setContextLoaderMethod.invoke(thread, cl);
        }
        catch (IllegalAccessException ex)
        {
        }
        catch (InvocationTargetException ex)
        {
        }
    }

    /**
     * Returns null both when the getter is missing and when calling it fails, so null does not
     * tell the caller which case happened.
     */
    public static ClassLoader getContextClassLoader()
    {
        if (getContextLoaderMethod == null)
            return null;

        try
        {
            Thread thread = Thread.currentThread();

            return (ClassLoader)getContextLoaderMethod.invoke(thread);
        }
        catch (IllegalAccessException ex)
        {
            return null;
        }
        catch (InvocationTargetException ex)
        {
            return null;
        }
    }

    public static boolean isContextLoaderAvailable()
    {
        return (getContextLoaderMethod != null && setContextLoaderMethod != null);
    }

    /**
     * A ClassNotFoundException becomes NoClassDefFoundError, an Error rather than an Exception, so
     * the catch in the static block does not catch it and class initialization fails.
     */
    static Class loadClass(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException ex)
        {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }


    /**
     * This uses the same five-step XOR cycle as LicenseDialog.decodeText, but with different
     * values.
     */
    private static String decodeText(String s)
    {
        char[] c = s.toCharArray();

        for (int i = 0, n = c.length; i < n; ++i)
        {
            final int z = i % 5;

            switch (z)
            {
                case 0: c[i] ^= 127; break;
                case 1: c[i] ^= 107; break;
                case 2: c[i] ^= 121; break;
                case 3: c[i] ^= 56; break;
                default: c[i] ^= 104; break;
            }
        }

        return new String(c);
    }
}
