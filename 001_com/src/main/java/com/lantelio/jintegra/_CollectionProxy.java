/*
 * Describes the COM collection interface for a Dispatch-based proxy and finds handlers that let
 * Java objects be exposed as collections. The static interfaceDesc lists five members with their
 * parameter descriptors, and the static block adds it to InterfaceDesc.registry under its IID as
 * soon as the class loads. findCollectionable tries each handler class name in order and returns
 * the first instance whose canHandle accepts the target. wrapEnumeration puts that handler's
 * enumeration into a Variant. The class caches are filled on first use through loadClass.
 */
package com.lantelio.jintegra;

import java.io.IOException;
import java.util.Enumeration;

/**
 * Proxy for the COM collection interface.
 */
public class _CollectionProxy extends Dispatch
{
  // -------------------------------------------------------------------
  // PRIVATE MEMBER VARIABLES
  // -------------------------------------------------------------------

  private static final String[] handlerClassNames = {
      decode(""), 
      decode("") };

  // -------------------------------------------------------------------
  // STATIC MEMBER VARIABLES
  // -------------------------------------------------------------------

  // --------------[ Class caches ]--------------

  static Class proxyClassCache;
  /**
   * Each cache is null until its first ternary loads the class, after which every later member
   * descriptor reuses the same Class object.
   */
  static Class collectionClassCache;
  static Class variantClassCache;

  // --------------[ Interface reference class ]--------------

  public static final Class targetClass = (proxyClassCache == null)
      ? (proxyClassCache = loadClass(decode("")))
      : proxyClassCache;

  // --------------[ Interface descriptor ]--------------

  static InterfaceDesc interfaceDesc = new InterfaceDesc(
      new Uuid(decode("")),
      (collectionClassCache == null)
          ? (collectionClassCache = loadClass(decode("")))
          : collectionClassCache,
      null,
      7,
      new MemberDesc[] {
          new MemberDesc(decode(""), 
              new Class[] { (variantClassCache == null)
                  ? (variantClassCache = loadClass(decode("")))
                  : variantClassCache },
              new Param[] {
                  new Param(decode(""),
                      16396,
                      2,
                      8,
                      null,
                      null),
                  new Param(decode(""),
                      12,
                      20,
                      8,
                      null,
                      null), }),
          new MemberDesc(decode(""), 
              new Class[] { (variantClassCache == null)
                  ? (variantClassCache = loadClass(decode("")))
                  : variantClassCache,
                  (variantClassCache == null)
                  ? (variantClassCache = loadClass(decode("")))
                  : variantClassCache,
                  (variantClassCache == null)
                  ? (variantClassCache = loadClass(decode("")))
                  : variantClassCache,
                  (variantClassCache == null)
                  ? (variantClassCache = loadClass(decode("")))
                  : variantClassCache },
              new Param[] {
                  new Param(decode(""),
                      16396,
                      2,
                      8,
                      null,
                      null),
                  new Param(decode(""),
                      16396,
                      10,
                      8,
                      null,
                      null),
                  new Param(decode(""),
                      16396,
                      10,
                      8,
                      null,
                      null),
                  new Param(decode(""),
                      16396,
                      10,
                      8,
                      null,
                      null),
                  new Param("",
                      24,
                      8,
                      -842150451,
                      null,
                      null), }),
          new MemberDesc(decode(""), 
              new Class[] {},
              new Param[] {
                  new Param(decode(""),
                      3,
                      20,
                      8,
                      null,
                      null), }),
          new MemberDesc(decode(""), 
              new Class[] { (variantClassCache == null)
                  ? (variantClassCache = loadClass(decode("")))
                  : variantClassCache },
              new Param[] {
                  new Param(decode(""),
                      16396,
                      2,
                      8,
                      null,
                      null),
                  new Param("",
                      24,
                      8,
                      -842150451,
                      null,
                      null), }),
          new MemberDesc(decode(""), 
              new Class[] {},
              new Param[] {
                  new Param(decode(""),
                      13,
                      20,
                      8,
                      null,
                      null), }), });

  static {
    // Registration runs during class initialization, so the descriptor can be looked up by IID as
    // soon as this class is loaded.
    InterfaceDesc.registry.put(interfaceDesc.iid, interfaceDesc);
    InterfaceDesc.findDesc(interfaceDesc.iid);
  }

  // --------------[ Other static members ]--------------

  /*
   * Returns the first handler that can expose the given object as a
   * collection, or null if none can.
   */
  static Collectionable findCollectionable(Object target) {
    // Handlers are tried in array order; once every name has been tried without a match, null is
    // returned.
    for (int i = 0;; i++) {
      if (i >= handlerClassNames.length) {
        return null;
      } else {
        Object cls = null;
        // A new handler instance is created on every call; any Throwable, from a missing class to
        // a failed cast or canHandle throwing, just moves on to the next name.
        try {
          cls = Class.forName(handlerClassNames[i]);
          Collectionable p = (Collectionable)((Class)cls).newInstance();
          if (p.canHandle(target)) {
            return p;
          }
        } catch (Throwable t) {
        }
      }
    }
  }

  /**
   * Returns null when no handler accepts the target; otherwise _NewEnum is called with no
   * arguments on the handler that accepted it, and the result is wrapped with the code 9.
   */
  static Variant wrapEnumeration(Object target) throws IOException {
    Collectionable p = findCollectionable(target);
    if (p != null) {
      Enumeration enumeration = p._NewEnum();
      return new Variant(decode(""),
          9, new EnumerationWrapper(enumeration));
    } else {
      return null;
    }
  }

  // -------------------------------------------------------------------
  // PROTECTED METHODS
  // -------------------------------------------------------------------

  protected String getJintegraVersion() {
	        return ErrorMessages.CONFIG_VERSION;
  }

  // -------------------------------------------------------------------
  // PRIVATE METHODS
  // -------------------------------------------------------------------

  static Class loadClass(String className) {

    // A missing class becomes NoClassDefFoundError, an unchecked Error, so a failing lookup inside
    // a static initializer aborts class initialization rather than needing a checked handler.
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }

  }

  /**
   * XORs each character with one of five keys chosen by its position modulo 5, returning a new
   * string of the same length.
   */
  private static String decode(String s) {
    char[] c = s.toCharArray();
    int l = c.length;
    for (int i = 0; i < l; i++) {
      c[i] = (char) (c[i] ^ ((i % 5 == 4) ? 51 : (i % 5 == 3) ? 89 : (i % 5 == 2) ? 17 : (i % 5 == 1) ? 124 : 123));
    }
    return new String(c);
  }

}
