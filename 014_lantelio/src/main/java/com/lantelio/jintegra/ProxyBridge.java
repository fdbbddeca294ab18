/*
 * Links remote references to local proxy objects: createProxy builds a proxy from a StdObjRef
 * using a class found by name with "Proxy" appended, passes it to bindMethod on target and files
 * it under a new id, while releaseProxy reverses this through removeMethod. enumerateNext hands
 * out proxy ids and references in batches, keeping one Enumeration per caller key in enumerators
 * until clearEnumerator drops it.
 */
package com.lantelio.jintegra;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.Hashtable;

final class ProxyBridge {

    /**
     * Shared by all bridges and advanced under the ProxyBridge class lock, so ids are unique
     * across instances and start at 1.
     */
    static long nextId = 1L;

    Hashtable proxies = new Hashtable();
    Hashtable enumerators = new Hashtable();
    Object target;
    Method bindMethod, removeMethod;
    Uuid iid;
    Object owner;
    Constructor proxyConstructor;
    Object getOwner() {
        return owner;
    }

    Uuid getIid() {
        return iid;
    }

    ProxyBridge(Object target, Method bindMethod, Method removeMethod, String proxyClassName,
            Object owner, Uuid iid) throws ClassNotFoundException, NoSuchMethodException {
        // Appends "Proxy" to the given name, so "Foo" loads the class "FooProxy".
        this(target, bindMethod, removeMethod, Class.forName(proxyClassName + "Proxy"),
                owner, iid);
    }

    ProxyBridge(Object target, Method bindMethod, Method removeMethod, Class proxyClass,
            Object owner, Uuid iid) throws NoSuchMethodException {
        this.target = target;
        this.bindMethod = bindMethod;
        this.removeMethod = removeMethod;
        this.owner = owner;
        this.iid = iid;
        // The proxy class must have a public constructor taking a single Object; the Object class
        // is looked up once and cached in objectClass.
        proxyConstructor = proxyClass.getConstructor(new Class[]{ objectClass != null ? objectClass : (objectClass = classForName("java.lang.Object")) });
    }

    static Class objectClass;

    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException x) {
            throw new NoClassDefFoundError(x.getMessage());
        }
    }

    long createProxy(StdObjRef ref) throws InstantiationException, IllegalAccessException,
            InvocationTargetException {

        // The same array serves twice: first as the constructor argument, then holding the new
        // proxy for bindMethod.
        Object[] args = new Object[]{ ref };
        Object proxy = proxyConstructor.newInstance(args);

        args[0] = proxy;
        Log.log(3, "Invoking: " + bindMethod);
        bindMethod.invoke(target, args);

        // The id is taken only after bindMethod returns, so if it throws, no id is used and
        // nothing is stored.
        long proxyId;
        synchronized (ProxyBridge.class) {
            proxyId = nextId++;
        }
        proxies.put(new Long(proxyId), proxy);

        return proxyId;
    }

    Dispatch releaseProxy(long proxyId) throws IllegalAccessException, InvocationTargetException {
        // An unknown id yields null from the table, and removeMethod is still invoked with that
        // null.
        Dispatch proxy = (Dispatch) proxies.remove(new Long(proxyId));
        Object[] args = new Object[]{ proxy };
        removeMethod.invoke(target, args);
        return proxy;
    }

    int enumerateNext(Object oxid, long[] ids, StdObjRef[] refs) throws IOException {

        int n;

        Log.log(3, "enumerateNext with ID: " + oxid);

        // The first call for a key starts an Enumeration over the current proxy ids; later calls
        // resume it until clearEnumerator removes it.
        Enumeration e = (Enumeration) enumerators.get(oxid);
        proxies.size();
        if (e == null) {
            e = proxies.keys();
            enumerators.put(oxid, e);
        }

        for (n = 0; n < ids.length; n++) {
            if (e.hasMoreElements()) {
                Long pid = (Long) e.nextElement();
                ids[n] = pid.longValue();
                Dispatch proxy = ((Dispatch) proxies.get(pid));
                // An id removed since the enumeration began is skipped, and n is stepped back so
                // the same slot is refilled.
                if (proxy == null) {
                    n--;
                    continue;
                }
                refs[n] = proxy.getObjRef().getRef((AuthInfo) null);
            } else {
                // Returns how many slots were filled once the ids run out; a full batch returns
                // ids.length.
                return n;
            }
        }
        return ids.length;
    }

    /**
     * Dropping the key makes the next enumerateNext for it start again from the first id.
     */
    void clearEnumerator(Uuid oxid) {
        enumerators.remove(oxid);
    }
}
