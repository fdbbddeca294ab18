/*
 * Looks up two methods by reflection on a class loaded by name, once during class initialization,
 * and invokes them on the current thread to read or replace a class loader. A lookup that throws
 * leaves its Method null; each public call checks its own Method, and isContextLoaderAvailable
 * needs both.
 */
package com.lantelio.java2com;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class ThreadContextLoader {
    private static Method getContextLoaderMethod = null;
    private static Method setContextLoaderMethod = null;
    /**
     * Cache of loaded classes; the ternaries load each class at most once and reuse it for the
     * second lookup.
     */
    static Class threadClass;
    static Class classLoaderClass;

    static {
        // loadClass turns a missing class into NoClassDefFoundError, an Error that this catch
        // (Exception) does not absorb, so it escapes class initialization.
        try {
            getContextLoaderMethod = (threadClass == null ? (threadClass = loadClass(decodeName(""))) : threadClass).getMethod(decodeName(""), new Class[0]); //$NON-NLS-1$ //$NON-NLS-2$
            Class[] paramClasses = new Class[] { (classLoaderClass == null ? (classLoaderClass = loadClass(decodeName(""))) : classLoaderClass) }; //$NON-NLS-1$

            setContextLoaderMethod = (threadClass == null ? (threadClass = loadClass(decodeName(""))) : threadClass).getMethod(decodeName(""), paramClasses); //$NON-NLS-1$ //$NON-NLS-2$
        } catch (Exception ex) {
        }
    }

    public static void setContextClassLoader(ClassLoader contextClassLoader) {
        if (setContextLoaderMethod == null)
            return;
        try {
            Thread thread = Thread.currentThread();
            Object[] methodParams = new Object[] { contextClassLoader };
            // Invocation failures are swallowed, so the caller gets no signal that the loader was
            // not set.
            setContextLoaderMethod.invoke(thread, methodParams);
        } catch (IllegalAccessException e) {
        } catch (InvocationTargetException e) {
        }
    }

    /**
     * Returns null both when the method is unresolved and when invoking it fails, so callers
     * cannot tell either case from a genuine null result.
     */
    public static ClassLoader getContextClassLoader() {
        if (getContextLoaderMethod == null)
            return null;
        try {
            Thread thread = Thread.currentThread();
            return (ClassLoader) getContextLoaderMethod.invoke(thread, new Object[0]);
        } catch (IllegalAccessException e) {
        } catch (InvocationTargetException e) {
        }

        return null;
    }

    public static boolean isContextLoaderAvailable() {
        return getContextLoaderMethod != null && setContextLoaderMethod != null;
    }

    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Same five-key XOR scheme as LicenseDialog.decode with different keys, for example index 1
     * uses 0x7c; applying it twice restores the input.
     */
    private static String decodeName(String string) {
        char[] chars = string.toCharArray();
        for (int i = 0, n = chars.length; i < n; i++) {
            char c = chars[i];
            switch (i % 5) {
                case 0:
                    c ^= 0x1a;
                    break;
                case 1:
                    c ^= 0x7c;
                    break;
                case 2:
                    c ^= 0x16;
                    break;
                case 3:
                    c ^= 0x22;
                    break;
                default:
                    c ^= 0x37;
                    break;
            }
            chars[i] = c;
        }
        return new String(chars);
    }
}
