package com.lantelio.jintegra;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * A registry of COM object references wrapped in Dispatch proxies.
 */
final class ProxyRegistry
{
  // -------------------------------------------------------------------
  // STATIC VARIABLES
  // -------------------------------------------------------------------

  /**
   * The next unused registry ID.
   */
  static long nextId = 1;

  // -------------------------------------------------------------------
  // PRIVATE VARIABLES
  // -------------------------------------------------------------------

 
  /**
   * The object that owns this registry.
   */
  Object owner;

  /**
   * The object on which the create and release methods are invoked.
   */
  Object target;

  /**
   * Method used to export an object.
   */
  Method createMethod;

  /**
   * Method used to release an exported object.
   */
  Method releaseMethod;

  /**
   * Constructor used to construct proxies.
   */
  Constructor proxyConstructor;

  /**
   * Allocated object references
   */
  Hashtable refs = new Hashtable();

  /**
   * Enumerations in progress, keyed by caller.
   */
  Hashtable enumerators = new Hashtable();

  /**
   * The base interface of proxied object.
   */
  Uuid iid;

  // -------------------------------------------------------------------
  // PUBLIC METHODS
  // -------------------------------------------------------------------

  /**
   * @return The owner of the registry
   */
  Object getOwner()
  {
    return owner;
  }

  /**
   * @return The base interface IID of the registry
   */
  Uuid getIid()
  {
    return iid;
  }

  /*
   * Constructor
   */
  ProxyRegistry(Object t, Method m1, Method m2, Class proxyClass, Object owner_, Uuid iid_)
      throws java.lang.NoSuchMethodException
  {
    target = t;
    createMethod = m1;
    releaseMethod = m2;
    owner = owner_;
    iid = iid_;
    String c = decode("");
    proxyConstructor = proxyClass.getConstructor(cachedClass == null ? (cachedClass = loadClass(c)) : cachedClass);
  }
  
  /*
   * Constructor
   */
  
  ProxyRegistry(Object t, Method m1, Method m2, String proxyClassName, Object owner_, Uuid iid_)
      throws java.lang.ClassNotFoundException,
             java.lang.NoSuchMethodException
  {
    this(t, m1, m2, Class.forName(proxyClassName + decode("")), owner_, iid_);
  }
  
  /**
   * This method allocates an ID for a referenced object and exports the
   * object to the registry.
   */
  long exportRef(StdObjRef objRef) throws InstantiationException,
                                  IllegalAccessException,
                                  InvocationTargetException
  {
    Object[] args = new Object[1];
    args[0] = objRef;
    Dispatch proxy = (Dispatch) proxyConstructor.newInstance(args);
    try
    {
      proxy.queryInterface();
      if (proxy.getObjRef() != objRef)
      {
        // The proxy now holds another reference; release the original one
        Cleaner.release(objRef);
      }
    }
    catch (IOException e)
    {
      // Ignored
    }
    args[0] = proxy;
    createMethod.invoke(target, args);
    long id = nextId++;
    refs.put(new Long(id), proxy);
    return id;
  }

  /*
   * This method removes the given ID from the registry.
   */
  Dispatch takeRef(long id) throws IllegalAccessException, InvocationTargetException
  {
    Long key = new Long(id);
    Dispatch proxy = (Dispatch) refs.remove(key);
    Object[] args = new Object[1];
    args[0] = proxy;
    releaseMethod.invoke(target, args);
    Cleaner.release(proxy);
    return proxy;
  }

  /**
   * This method takes a supplied array for returned object references and fills
   * it with as many id-objref pairs as possible, continuing the enumeration
   * kept for the given owner.
   */
  int enumerateRefs(Object owner, long[] objIds, StdObjRef[] objRefs) throws java.io.IOException
  {
    int idCount = 0;
    Enumeration enumeration = (Enumeration) enumerators.get(owner);
    refs.size();
    if (enumeration == null)
    {
      enumeration = refs.keys();
      enumerators.put(owner, enumeration);
    }
    while (true)
    {
      if ((idCount >= objIds.length) || (!enumeration.hasMoreElements()))
      {
        return idCount;
      }
      Long idKey = (Long) enumeration.nextElement();
      objIds[idCount] = idKey.longValue();
      Dispatch proxy = (Dispatch) refs.get(idKey);
      objRefs[idCount] = proxy.getObjRef();
      idCount++;
    }
  }

  /*
   * This method restarts an object enumeration.
   */
  void resetEnumerator(Object owner)
  {
    enumerators.remove(owner);
  }

  static Class cachedClass;
  
  static Class loadClass(String className)
  {

    try
    {
      return Class.forName(className);
    }
    catch (ClassNotFoundException e)
    {
      throw new NoClassDefFoundError(e.getMessage());
    }

  }

  private static String decode(String s)
  {
    char[] c = s.toCharArray();
    int l = c.length;
    for (int i = 0; i < l; i++)
    {
      c[i] = (char) (c[i] ^ (i % 5 == 4 ? 10 : i % 5 == 3 ? 100 : i % 5 == 2 ? 20 : i % 5 == 1 ? 73 : 100));
    }
    return new String(c);
  }

}
