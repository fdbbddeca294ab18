/*
 * Describes a dispatch interface to the runtime and turns Java collection objects into enumerable
 * Variants. Class initialization loads the target and interface classes, builds an InterfaceDesc
 * with five members and their parameter encodings, and registers it under its IID. At call time,
 * wrapEnumeration asks findCollectionable for the first helper named in classNames that accepts
 * the object. It then wraps the Enumeration that helper produces in an EnumerationWrapper inside a
 * Variant.
 */
package com.lantelio.jintegra;

import java.io.IOException;
import java.util.Enumeration;

/**
 * Converts collection objects into Variants that wrap an enumeration of their elements.
 */

public class _CollectionProxy
    extends Dispatch
{

	/**
	 * decodeString reads this array, so it must stay above classNames and the other initializers
	 * that call decodeString, or they would find it null.
	 */
	private static final char[] keys = 
	    {'L', '\\', 'f', '1', '4'};

	private static final String[] classNames =
    {decodeString(""), decodeString("")};
	
	/**
	 * Static fields initialize in textual order, so this runs while targetClassCache is still null
	 * and always loads the class; the later declaration has no initializer and keeps the value
	 * stored here.
	 */
	public static final Class targetClass = 
	    _CollectionProxy.targetClassCache == null ? 
	        (targetClassCache = loadClass(decodeString(""))) : 
	        _CollectionProxy.targetClassCache;
	
	/**
	 * The first paramClassCache ternary fills the cache, and every later one in this table sees it
	 * set and reuses that class. As a result, each parameter class across all five members is the
	 * one loaded for member 1.
	 */
	static InterfaceDesc interfaceDesc = new InterfaceDesc(
	    new com.lantelio.jintegra.Uuid(decodeString("")), 
	    _CollectionProxy.interfaceClassCache == null ? 
	        (interfaceClassCache = loadClass(decodeString(""))) : 
	        _CollectionProxy.interfaceClassCache, 
	    null, 
	    0x7, 
	    new MemberDesc[] {
	        // --------- 1 --------- 
	        new MemberDesc(decodeString(""), 
	                    new Class[] {
	                        _CollectionProxy.paramClassCache == null ? 
	                            (paramClassCache = loadClass(decodeString(""))) : 
	                            _CollectionProxy.paramClassCache}, 
	                    new Param[] {
	                        new Param(decodeString(""), 
	                            0x400c, 
	                            0x2, 
	                            0x8, 
	                            null, 
	                            null), 
	                        new Param(decodeString(""), 
	                            0xc, 
	                            0x14, 
	                            0x8, 
	                            null, 
	                            null)}),
	        // --------- 2 --------- 
	        new MemberDesc(decodeString(""), 
	                    new Class[] {
	                        _CollectionProxy.paramClassCache == null ? 
	                            (paramClassCache = loadClass(decodeString(""))) : 
	                            _CollectionProxy.paramClassCache, 
	                        _CollectionProxy.paramClassCache == null ? 
	                            (paramClassCache = loadClass(decodeString(""))) : 
	                            _CollectionProxy.paramClassCache, 
	                        _CollectionProxy.paramClassCache == null ? 
	                            (paramClassCache = loadClass(decodeString(""))) : 
	                            _CollectionProxy.paramClassCache, 
	                        _CollectionProxy.paramClassCache == null ? 
	                            (paramClassCache = loadClass(decodeString(""))) : 
	                            _CollectionProxy.paramClassCache}, 
	                    new Param[] {
	                        new Param(decodeString(""), 
	                            0x400c, 
	                            0x2, 
	                            0x8, 
	                            null, 
	                            null), 
	                        new Param(decodeString(""), 
	                            0x400c, 
	                            0xa, 
	                            0x8, 
	                            null, 
	                            null), 
	                        new Param(decodeString(""), 
	                            0x400c, 
	                            0xa, 
	                            0x8, 
	                            null, 
	                            null), 
	                        new Param(decodeString(""), 
	                            0x400c, 
	                            0xa, 
	                            0x8, 
	                            null, 
	                            null), 
	                        new Param("", 
	                            0x18, 
	                            0x8, 
	                            -842150451, 
	                            null, 
	                            null)}),
	        // --------- 3 --------- 
	        new MemberDesc(decodeString(""), 
	                    new Class[] {}, 
	                    new Param[] {
	                        new Param(decodeString(""), 
	                            0x3, 
	                            0x14, 
	                            0x8, 
	                            null, 
	                            null)}),
	        // --------- 4 --------- 
	        new MemberDesc(decodeString(""), 
	                    new Class[] {
	                        _CollectionProxy.paramClassCache == null ? 
	                            (paramClassCache = loadClass(decodeString(""))) : 
	                            _CollectionProxy.paramClassCache}, 
	                    new Param[] {
	                        new Param(decodeString(""), 
	                            0x400c, 
	                            0x2, 
	                            0x8, 
	                            null, 
	                            null), 
	                        new Param("", 
	                            0x18, 
	                            0x8, 
	                            -842150451, 
	                            null, 
	                            null)}),
	        // --------- 5 --------- 
	        new MemberDesc(decodeString(""), 
	                    new Class[] {}, 
	                    new Param[] {
	                        new Param(decodeString(""), 
	                            0xd, 
	                            0x14, 
	                            0x8, 
	                            null, 
	                            null)})});
	
	/**
	 * Because these fields have no initializers, the values stored by the earlier field
	 * initializers are not reset to null when declaration order reaches them.
	 */
	static Class targetClassCache;
	static Class interfaceClassCache;
	static Class paramClassCache;
	
	static {
		{
			// This block follows interfaceDesc in the source, so the descriptor already exists
			// when it is entered into InterfaceDesc.descriptors under its IID.
			InterfaceDesc.descriptors.put(interfaceDesc.iid, interfaceDesc);
			InterfaceDesc.registerIid(interfaceDesc.iid);
		}
	}

	static Collectionable findCollectionable(Object obj) {
		// Classes that cannot be loaded or instantiated are skipped
		for (int i = 0; i < classNames.length; i++) {
			try {
				Collectionable c = (Collectionable) Class.forName(classNames[i]).newInstance();
				if (c.canHandle(obj)) {
					return c;
				}
			}
			catch (Throwable ex) {
			}
		}
		return null;
	}

	static Variant wrapEnumeration(Object obj)
	    throws IOException
	{
		Collectionable col = findCollectionable(obj);
		// A null result tells the caller that no helper accepts obj; in that case no Variant is
		// built and _NewEnum is never called.
		if (col != null) {
			Enumeration ee = col._NewEnum();
			Log.log(3, decodeString("") + obj + decodeString("") + ee);
			return new Variant(decodeString(""), 9, new EnumerationWrapper(ee));
		}
		return null;
	}

	protected String getJintegraVersion() {
		return Messages.PRODUCT_VERSION;
	}
	
	/**
	 * Loads a class by name, converting ClassNotFoundException to NoClassDefFoundError.
	 */
	 
	static Class loadClass(String className) {
		// When this throws from a static field initializer, the NoClassDefFoundError escapes
		// unwrapped, because the JVM rethrows Errors raised during class initialization as they
		// are instead of wrapping them in ExceptionInInitializerError.
		try {
			return Class.forName(className);
		}
		catch (ClassNotFoundException cnfe) {
			throw new NoClassDefFoundError(cnfe.getMessage());
		}
	}
	
	/**
	 * Uses the same XOR scheme as the other classes, but with this class's own keys: character i
	 * is XORed with keys[i % 5].
	 */
	private static String decodeString(String str) {	    
	    char[] old = str.toCharArray();
	    int len = old.length;
		for (int i = 0; i < len; i++) {
			old[i] ^= (keys[i % 5]);
		}
		return new String(old);
	}
}
