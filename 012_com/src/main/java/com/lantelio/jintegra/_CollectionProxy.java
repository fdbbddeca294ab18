/*
 * Describes a COM interface for collection access and turns Java objects into enumerable variants.
 * The static initializers build INTERFACE_DESC from an iid, a loaded interface class and five
 * member descriptors, then register it with InterfaceDesc under its iid. toVariant asks
 * findCollectionable for the first class in CLASS_NAMES whose instance accepts the target through
 * canHandle. It then wraps that instance's enumeration in an EnumerationWrapper inside a Variant;
 * when no class accepts the target, it returns null.
 */
package com.lantelio.jintegra;

import java.io.IOException;
import java.util.Enumeration;

/**
 * Dispatch proxy for COM collection objects.
 */
public class _CollectionProxy extends Dispatch
{
  private static final String[] CLASS_NAMES = 
  {
    decode(""),
    decode(""),
  };

  /**
   * The cache fields are declared further down without initializers. They are therefore still null
   * at this point and keep the value stored here.
   */
  public static final Class targetClass = (_CollectionProxy.targetClassCache==null) ? (_CollectionProxy.targetClassCache = classForName(decode(""))):_CollectionProxy.targetClassCache;
  /**
   * Every member slot reads memberClassCache, so only the first of those expressions that runs
   * loads a class, and all later slots receive that same class.
   */
  static InterfaceDesc INTERFACE_DESC = new InterfaceDesc
    (
      new Uuid(decode("")),
      ((_CollectionProxy.interfaceClassCache==null) ? (_CollectionProxy.interfaceClassCache = classForName(decode(""))):_CollectionProxy.interfaceClassCache),
      null, 7, new MemberDesc[] 
      {
        new MemberDesc(decode(""),new Class[] {(_CollectionProxy.memberClassCache==null) ? (_CollectionProxy.memberClassCache = classForName(decode(""))):_CollectionProxy.memberClassCache},
          new Param[] 
          {
            new Param(decode(""),16396, 2, 8, null, null),
            new Param(decode(""),12, 20, 8, null, null),
          }),
        new MemberDesc(decode(""),new Class[] {(_CollectionProxy.memberClassCache==null) ? (_CollectionProxy.memberClassCache = classForName(decode(""))):_CollectionProxy.memberClassCache,(_CollectionProxy.memberClassCache==null) ? (_CollectionProxy.memberClassCache = classForName(decode(""))):_CollectionProxy.memberClassCache,(_CollectionProxy.memberClassCache==null) ? (_CollectionProxy.memberClassCache = classForName(decode(""))):_CollectionProxy.memberClassCache,(_CollectionProxy.memberClassCache==null) ? (_CollectionProxy.memberClassCache = classForName(decode(""))):_CollectionProxy.memberClassCache},
          new Param[] 
          {
            new Param(decode(""),16396, 2, 8, null, null),
            new Param(decode(""),16396, 10, 8, null, null),
            new Param(decode(""),16396, 10, 8, null, null),
            new Param(decode(""),16396, 10, 8, null, null),
            new Param("", 24, 8, -842150451, null, null),
          }),
        new MemberDesc(decode(""),new Class[] {},
          new Param[] 
          {
            new Param(decode(""),3, 20, 8, null, null),
          }),
        new MemberDesc(decode(""),new Class[] {(_CollectionProxy.memberClassCache==null) ? (_CollectionProxy.memberClassCache = classForName(decode(""))):_CollectionProxy.memberClassCache},
          new Param[] 
          {
            new Param(decode(""),16396, 2, 8, null, null),
            new Param("", 24, 8, -842150451, null, null),
          }),
        new MemberDesc(decode(""),new Class[] {},
          new Param[] 
          {
            new Param(decode(""),13, 20, 8, null, null),
          }),
      }
    );
  static Class targetClassCache;
  static Class interfaceClassCache;
  static Class memberClassCache;
  /**
   * Static initializers run in textual order, so this block sees the finished INTERFACE_DESC;
   * registering it makes the descriptor findable by its iid.
   */
  static
  { 
    InterfaceDesc.descsByIid.put(INTERFACE_DESC.iid, INTERFACE_DESC);
    InterfaceDesc.register(INTERFACE_DESC.iid);
  }

  // returns the first known Collectionable implementation that can handle the target
  static Collectionable findCollectionable(Object target)
  {
    // Candidates are tried in array order, and the first instance that accepts the target wins, so
    // the order sets priority.
    for (int i=0; i<CLASS_NAMES.length; i++)
    {
      try 
      {
        Collectionable candidate = (Collectionable)Class.forName(CLASS_NAMES[i]).newInstance();
        if (candidate.canHandle(target))
          return candidate;
      }
      catch (Throwable e) 
      {
        ;
      }
    }
    return null;
  }
  
  static Variant toVariant(Object target) throws IOException
  {
    Collectionable collectionable = findCollectionable(target);
    if (collectionable != null)
    {
      Enumeration e = collectionable._NewEnum();
      return new Variant(decode(""), 9, new EnumerationWrapper(e));
    }
    // A target that no candidate accepts produces null rather than an exception.
    return null;
  }

  protected String getJintegraVersion()
  {
    return Messages.CONFIG_VERSION;
  }
  
  /**
   * Turns the checked ClassNotFoundException into NoClassDefFoundError, so it can be called from
   * the static field initializers above.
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

	/**
	 * XORs each character with one of five keys chosen by its index modulo 5, so applying it twice
	 * restores the input.
	 */
	private static String decode(String value)
	{
		char[] array = value.toCharArray();
		for (int i = 0, size = array.length; i < size; ++i)
			switch (i % 5)
			{
				case 0:
					array[i] = (char)(array[i] ^ 42);
					break;
				case 1:
					array[i] = (char)(array[i] ^ 62);
					break;
				case 2:
					array[i] = (char)(array[i] ^ 45);
					break;
				case 3:
					array[i] = (char)(array[i] ^ 5);
					break;
				default:
					array[i] = (char)(array[i] ^ 110);
			}
		return new String(array);
	}

}
