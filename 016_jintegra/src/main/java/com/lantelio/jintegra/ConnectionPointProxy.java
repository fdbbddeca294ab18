/*
 * Keeps the proxies registered with one owner object and gives each a numeric token. register
 * wraps a StdObjRef in a proxy built through a one-Object constructor. It passes the proxy to the
 * owner's register method by reflection, then files it under a token from a counter shared by all
 * instances. unregister removes a proxy by token and passes it to the owner's release method.
 * enumerateNext walks the stored tokens in batches, keeping one enumeration per caller id until
 * forgetEnumerator drops it.
 */
package com.lantelio.jintegra;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.Hashtable;

final class ConnectionPointProxy {
    Uuid iid;
    Object owner;
    Object target;
    Constructor constructor;
    Method releaseMethod;
    /**
     * Shared by all instances and read-and-incremented under the class lock in register, so tokens
     * start at 1 and differ across instances.
     */
    static long nextKey = 1;
    static Class objectClass;
    Method registerMethod;
    /**
     * Maps a Long token to the proxy created for it.
     */
    Hashtable proxiesByKey = new Hashtable();
    /**
     * Maps a caller id to the key enumeration it is partway through.
     */
    Hashtable enumerators = new Hashtable();
        
    long register(StdObjRef ref) throws InstantiationException, IllegalAccessException, InvocationTargetException {
        Object args[] = new Object[1];
        args[0] = ref;
        
        Object proxy = constructor.newInstance((Object[])args);
        args[0] = proxy;        
        Log.log(3, "Invoking: " + registerMethod);
        // The owner's register method runs before a token is taken, so if it throws, nothing is
        // stored and no token is used.
        registerMethod.invoke(owner, (Object[])args);
        long token;
        synchronized (ConnectionPointProxy.class) {
            token = nextKey++;
        }
        
        proxiesByKey.put(new Long(token), proxy);
        return token;    
    }
        
    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        }
        catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

    void forgetEnumerator(Uuid iid) {
        enumerators.remove(iid);
    }
                
    /**
     * Fills rgelt with tokens and rgelt2 with the matching object references, up to rgelt.length
     * entries, and returns how many it filled. A later call with the same id resumes where this
     * one stopped; once the keys run out it returns a smaller count, and 0 when none remain.
     */
    int enumerateNext(Object iid, long rgelt[], StdObjRef rgelt2[]) throws IOException {
        Log.log(3, "enumerateNext with ID: " + iid);        
        Enumeration e = (Enumeration) enumerators.get(iid);
        proxiesByKey.size();
        if (e == null) {
            e = proxiesByKey.keys();
            enumerators.put(iid, e);
        }

        for (int i = 0; i < rgelt.length; i++) {
            if (!e.hasMoreElements()) {
                return i;
            }
    
            Long key = (Long) e.nextElement();
            rgelt[i] = key.longValue();            
            Object value = proxiesByKey.get(key);
            // A key whose entry has gone since the enumeration began has no proxy; stepping i back
            // lets the next key overwrite this slot.
            if (value == null) {
                i--;
                continue;
            }
            rgelt2[i] = ((Dispatch) value).getObjRef().getRef((AuthInfo)null);
        }
        return rgelt.length;
    }

    Object getTarget() {
        return target;    
    }

    Uuid getIid() {
        return iid;    
    }

    Dispatch unregister(long key) throws IllegalAccessException, InvocationTargetException {
        // An unknown key yields null, which is still passed to the release method and returned.
        Dispatch proxy = (Dispatch) proxiesByKey.remove(new Long(key));
        Object args2[] = new Object[1];
        args2[0] = proxy;
        releaseMethod.invoke(owner, args2);
        return proxy;
    }        

    ConnectionPointProxy(Object owner, Method registerMethod, Method releaseMethod, String proxyName, Object target, Uuid iid) throws ClassNotFoundException, NoSuchMethodException {
        this(owner, registerMethod, releaseMethod, Class.forName(proxyName + "Proxy"), target, iid);
    }
          
    ConnectionPointProxy(Object owner, Method registerMethod, Method releaseMethod, Class theClass, Object target, Uuid iid) throws NoSuchMethodException {
        this.owner = owner;
        this.registerMethod = registerMethod;    
        this.releaseMethod = releaseMethod;        
        this.target = target;
        this.iid = iid;        
        // Requires a public constructor taking exactly one Object; the Object class is looked up
        // once and cached in the static field.
        constructor = theClass.getConstructor(objectClass != null ? objectClass : (objectClass = loadClass("java.lang.Object")));
    }
}
