/*
 * Keeps the objects handed out to remote clients in a table under long keys. create wraps a
 * RemoteObject in a proxy made by reflection, passes the proxy to the target's register method and
 * stores it under the next key; release undoes this. enumerateObjects lets each client page
 * through the keys with an Enumeration kept per client until removeEnumerator drops it.
 */
package com.lantelio.jintegra;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.Hashtable;

final class ObjectRegistry
{
  // The objects we've remoted:

  Hashtable objects = new Hashtable ();

  Hashtable enumerators = new Hashtable ();

  // Next key:

  static long nextKey = 1;

  Object target;

  Method registerMethod;

  Method removeMethod;

  Constructor constructor;

  Uuid iid;

  Uuid dispatchIid;


  ObjectRegistry (Object Target, Method RegisterMethod,
    Method RemoveMethod, String proxyClassName, Uuid Iid,
    Uuid DispatchIid)
    throws ClassNotFoundException, NoSuchMethodException
  {
    // The proxy class name is the given name plus "Proxy": "Foo" loads FooProxy.
    this (Target, RegisterMethod, RemoveMethod,
      Class.forName (proxyClassName + "Proxy"), Iid,
      DispatchIid);
  }


/**
 * Constructs the ObjectRegistry.  Methods are the register and
 * remove methods.
 */

  ObjectRegistry (Object Target, Method RegisterMethod,
                  Method RemoveMethod, Class ProxyClass, Uuid Iid,
                  Uuid DispatchIid)
    throws NoSuchMethodException
  {
    target         = Target;
    registerMethod = RegisterMethod;
    removeMethod   = RemoveMethod;
    iid            = Iid;
    dispatchIid    = DispatchIid;

    // The proxy class needs a public constructor taking one Object parameter, or this throws
    // NoSuchMethodException.
    constructor = ProxyClass.getConstructor (new Object ().getClass ());
  }


  void removeEnumerator (Uuid clientId)
  {
    enumerators.remove (clientId);
  }


  /**
   * Fills the arrays from the client's saved position and returns how many slots it filled. With 5
   * objects and arrays of length 3, the first call returns 3, the next 2, and later calls 0.
   */
  int enumerateObjects (Uuid clientId, long [] keys,
    RemoteObject [] remoteObjects)
  {
    Enumeration enumeration = (Enumeration) enumerators.get (clientId);

    if (enumeration == null) {
      enumeration = objects.keys ();
      enumerators.put (clientId, enumeration);
    }

    for (int i = 0;  i < keys.length;  i++) {
      if (enumeration.hasMoreElements ()) {
        Long next = (Long) enumeration.nextElement ();
        keys [i] = (long) (next.longValue ());
        // Stored objects are cast to Dispatch, so proxy instances must be Dispatch objects.
        remoteObjects [i] = ((Dispatch) objects.get (next)).getRemoteObject ();
      }
      else {
        return i;
      }
    }

    return keys.length;
  }


/**
 * Registers an object
 */

  long create (RemoteObject obj)
    throws InstantiationException, IllegalAccessException,
    InvocationTargetException
  {
    Object [] args = { obj };
    Object instance = constructor.newInstance (args);

    // Add to the list of registered objects:

    args [0] = instance;
    registerMethod.invoke (target, args);

    // Add to our collection:

    long key = nextKey++;
    objects.put (new Long (key), instance);

    return key;
  }


  Uuid getIid ()
  {
    return iid;
  }


  Uuid getDispatchIid ()
  {
    return dispatchIid;
  }


  Dispatch release (long key)
    throws IllegalAccessException, InvocationTargetException
  {
    // For an unknown key the instance is null, and removeMethod is still invoked with it.
    Dispatch instance = (Dispatch) objects.remove (new Long (key));
    Object [] args = { instance };
    removeMethod.invoke (target, args);

    return instance;
  } // release (long)


} // ObjectRegistry
