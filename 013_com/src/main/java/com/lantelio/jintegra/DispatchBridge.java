/*
 * Keeps a table of Dispatch wrappers for object references on behalf of a target object, and hands
 * out a numeric id for each one. registerRef builds a Dispatch through a one-argument constructor
 * that is looked up once at construction. It passes that Dispatch to the target's register method
 * and stores it under a new id; removeDispatch reverses this through the release method.
 * enumerateRefs pages through the stored ids in batches, keeping one key enumeration per caller
 * cookie until removeEnumeration drops it.
 */
package com.lantelio.jintegra;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.Hashtable;

final class DispatchBridge {
	Object target;
	Method registerMethod;
	Method releaseMethod;
	Uuid uuid;
	Object owner;
	java.lang.reflect.Constructor dispatchConstructor;
	Hashtable dispatches = new Hashtable();
	Hashtable enumerations = new Hashtable();
	static Class objectClass;
	/**
	 * Static, so ids come from one counter shared by every bridge in this class loader, starting
	 * at 1.
	 */
	static long nextId = 1;
	
	Object getOwner() {return owner;}
	
	Uuid getUuid() {return uuid;}
	
	DispatchBridge(Object target, Method registerMethod, Method releaseMethod, Class dispatchClass,
					Object owner, Uuid uuid) throws NoSuchMethodException {
		this.target = target;
		this.registerMethod = registerMethod;
		this.releaseMethod = releaseMethod;
		this.owner = owner;
		this.uuid = uuid;
		if (objectClass == null)
			objectClass = Object.class; //$NON-NLS-1$
		// The dispatch class must have a public constructor taking exactly one Object parameter,
		// or getConstructor throws NoSuchMethodException.
		dispatchConstructor = dispatchClass.getConstructor(new Class[] {objectClass});
	}
	
	DispatchBridge(Object target, Method registerMethod, Method releaseMethod, 
						String dispatchClassName, Object owner, Uuid uuid) throws ClassNotFoundException, NoSuchMethodException {
		this(	target, registerMethod, releaseMethod, 
				Class.forName(dispatchClassName + decode("")), //$NON-NLS-1$
				owner, uuid);
	}
	
	long registerRef(StdObjRef ref)
		throws InstantiationException, IllegalAccessException, InvocationTargetException {
		Object[] args = {ref};
		Dispatch res = (Dispatch)dispatchConstructor.newInstance(args);
		try {
			res.queryInterface();
			if (res.getObjRef() != ref) {
				// the dispatch now holds another reference, so release the one passed in
				Cleaner.release(ref);
			}
		} catch (IOException ignore) {
		}
		// Reusing the array means the register method receives the Dispatch, not the raw
		// reference.
		args[0] = res;
		Log.log(3, decode("") + registerMethod); //$NON-NLS-1$
		registerMethod.invoke(target, args);
		long id = nextId++;
		dispatches.put(new Long(id), res);
		Log.logDebug(decode("") + id + decode("") + dispatches); //$NON-NLS-1$ //$NON-NLS-2$
		return id;
	}
	
	Dispatch removeDispatch(long dispId)
			throws IllegalAccessException, InvocationTargetException {
		Dispatch curr = (Dispatch)dispatches.remove(new Long(dispId));
		Log.logDebug(decode("") + dispId + decode("") + dispatches); //$NON-NLS-1$ //$NON-NLS-2$
		Object[] args = {curr};
		// The target is told about the release before Cleaner.release runs on the Dispatch.
		releaseMethod.invoke(target, args);
		Cleaner.release(curr);
		return curr;
	}

	int enumerateRefs(Object cookie, long[] dispIds, StdObjRef[] refs)
		throws IOException {
		Enumeration e = (Enumeration)enumerations.get(cookie);
		Log.log(3, decode("") + cookie + //$NON-NLS-1$
								decode("") + e); //$NON-NLS-1$
		dispatches.size();
		// The first call for a cookie takes a key enumeration and keeps it, so later calls with
		// the same cookie continue where the last one stopped.
		if (e == null) {
			e = dispatches.keys();
			enumerations.put(cookie, e);
		}
		int numItems = 0;
		// Fills at most dispIds.length slots, and refs must be at least that long; with 5
		// dispatches and arrays of length 2, successive calls return 2, 2, 1, then 0.
		for (; numItems < dispIds.length; numItems++) {
			if (!e.hasMoreElements()) {
				Log.log(3, decode("") + cookie + decode("") + //$NON-NLS-1$ //$NON-NLS-2$
										numItems + decode("")); //$NON-NLS-1$
				return numItems;
			}
			Long key = (Long)e.nextElement();
			dispIds[numItems] = key.longValue();
			refs[numItems] = ((Dispatch)dispatches.get(key)).getObjRef();
		}
		Log.log(3, decode("") + cookie + decode("") + //$NON-NLS-1$ //$NON-NLS-2$
								dispIds.length + decode("")); //$NON-NLS-1$
		// A full batch reports its length even if no keys remain, so only the next call can return
		// 0.
		return dispIds.length;
	}
	
	/**
	 * Until this is called, the cookie's enumeration stays in the table.
	 */
	void removeEnumeration(Object cookie) {
		Log.log(3, decode("") + cookie + decode("")); //$NON-NLS-1$ //$NON-NLS-2$
		enumerations.remove(cookie);
	}

	static Class loadClass(String className) {
		Class res = null;
		try {
			res = Class.forName(className);
		} catch (ClassNotFoundException e) {
			// Turns the checked ClassNotFoundException into an unchecked error that keeps the same
			// message.
			NoClassDefFoundError err = 
				new NoClassDefFoundError(e.getMessage());
			throw err;
		}
		return res;
	}

	// XORs each character with a key chosen by its position
	private static String decode(String s) {
		char[] chars = s.toCharArray();
		for (int pos = 0; pos < chars.length; pos++) {
			int key;
			// Keys repeat every 5 positions, so positions 0, 5 and 10 share one key; XOR with the
			// same key twice restores the input.
			switch (pos % 5) {
			case 0: key = 80; break;
			case 1: key = 14; break;
			case 2: key = 74; break;
			case 3: key = 108; break;
			default: key = 93; break;
			}
			chars[pos] = (char)(chars[pos] ^ key);
		}
		return new String(chars);
	}
}
