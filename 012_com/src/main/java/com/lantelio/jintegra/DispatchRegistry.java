/*
 * Exports dispatch proxies and tracks them by numeric id. exportObject wraps an object reference
 * in a proxy built through the reflected one-argument constructor, passes the proxy to
 * registerMethod on the target, and stores it under the next id. unexportObject removes the entry,
 * calls unregisterMethod and releases the proxy. fillRefs lets each caller, keyed by an opaque
 * object, page through the stored ids across several calls; resetEnumerator restarts that caller's
 * walk. The id counter is static, so it is shared by every registry, while the maps belong to each
 * instance.
 */
package com.lantelio.jintegra;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * DispatchRegistry maintains a map from identifiers to exported dispatch
 * proxies and fills object reference arrays from it.
 */
final class DispatchRegistry
{
	Object factory;

	Object target;

	Method registerMethod;

	Method unregisterMethod;

	Uuid iid;

	Constructor proxyConstructor;

	/**
	 * Shared by all instances. Ids are issued in increasing order starting at 1.
	 */
	static long nextId = 1;

	Hashtable dispatchesById = new Hashtable();

	Hashtable enumerators = new Hashtable();

	static Class stubClass;

	Object getFactory()
	{
		return factory;
	}

	Uuid getIid()
	{
		return iid;
	}

	DispatchRegistry(Object target, Method registerMethod, Method unregisterMethod, Class proxyClass, Object factory, Uuid iid) throws NoSuchMethodException
	{
		this.target = target;
		this.registerMethod = registerMethod;
		this.unregisterMethod = unregisterMethod;
		this.factory = factory;
		this.iid = iid;
		// The proxy class must have a public constructor taking a single Object; if it has none,
		// NoSuchMethodException is thrown here.
		proxyConstructor = proxyClass.getConstructor(new Class[] { Object.class });
	}

	DispatchRegistry(Object target, Method registerMethod, Method unregisterMethod, String className, Object factory, Uuid iid)
	  throws ClassNotFoundException, NoSuchMethodException
	{
		// Loads the proxy class named by className with the decoded suffix appended, then
		// delegates to the constructor that takes a Class.
		this(target, registerMethod, unregisterMethod, 
		  Class.forName(className + decode("")), factory, iid);
	}

	long exportObject(StdObjRef objref) throws InstantiationException,
		IllegalAccessException, InvocationTargetException
	{
		Object[] params = new Object[] { objref };
		Dispatch proxy = (Dispatch)proxyConstructor.newInstance(params);
		try
		{
			// queryInterface can leave the proxy holding a different reference. In that case the
			// original objref is released. An IOException from this step is ignored, and the proxy
			// is registered anyway.
			proxy.queryInterface();
			if (proxy.getObjRef() != objref)
			{
				Cleaner.release(objref);
			}
		}
		catch (IOException e)
		{}
		// The same array is reused so that the register method receives the proxy rather than the
		// raw reference.
		params[0] = proxy;
		registerMethod.invoke(target, params);
		long dispid = nextId++;
		dispatchesById.put(new Long(dispid), proxy);
		return dispid;
	}

	Dispatch unexportObject(long dispid) throws IllegalAccessException,
		InvocationTargetException
	{
		// The id is boxed as a Long to match the keys stored by exportObject.
		Dispatch proxy = (Dispatch)dispatchesById.remove(new Long(dispid));
		Object[] params = new Object[] { proxy };
		unregisterMethod.invoke(target, params);
		Cleaner.release(proxy);
		return proxy;
	}

	int fillRefs(Object osguid, long[] dispids, StdObjRef[] objrefs)
		throws IOException
	{
		// each caller keeps its own enumeration across calls
		Enumeration e = (Enumeration)enumerators.get(osguid);
		// A caller's first call starts an enumeration over the current keys. Later calls continue
		// from where it stopped, until resetEnumerator drops it.
		if (e == null)
		{
			e = dispatchesById.keys();
			enumerators.put(osguid, e);
		}
		int nr = 0;
		// Stops when the output arrays are full or the keys run out. For example, with 3 slots and
		// 5 ids, the first call returns 3 and the next returns 2.
		while (nr < dispids.length && e.hasMoreElements())
		{	
			Long dispid = (Long)e.nextElement();
			dispids[nr] = dispid.longValue();
			Dispatch dsp = (Dispatch)dispatchesById.get(dispid);
			if (dsp == null)
				continue; // unexported since the enumeration began
			objrefs[nr] = dsp.getObjRef();
			nr++;
		}
		return nr;
	}

	void resetEnumerator(Object osguid)
	{
		enumerators.remove(osguid);
	}

	/**
	 * Turns the checked ClassNotFoundException into NoClassDefFoundError, so the method can be
	 * called from field initializers.
	 */
	static Class classForName(String className)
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

	private static String decode(String value)
	{
		char[] array = value.toCharArray();
		for (int i = 0, size = array.length; i < size; ++i)
			switch (i % 5)
			{
				case 0:
					array[i] = (char)(array[i] ^ 56);
					break;
				case 1:
					array[i] = (char)(array[i] ^ 18);
					break;
				case 2:
					array[i] = (char)(array[i] ^ 119);
					break;
				case 3:
					array[i] = (char)(array[i] ^ 87);
					break;
				default:
					array[i] = (char)(array[i] ^ 100);
			}
		return new String(array);
	}

}
