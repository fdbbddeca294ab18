/*
 * Implements the License check by reflection. bind stores a target object and a method name, and
 * check looks up that public two-parameter method on the target's class and calls it with the key
 * and index buffers. bind must run before check, because check dereferences target and casts
 * methodName to String. Any failure is logged and rethrown as a LicenseException, which keeps the
 * message when the thrown error or the invoked method's error was itself one.
 */
package com.dorrotor.license;

import com.lantelio.spi.License;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class LicenseBinding implements License {

  protected Object target = null;
  protected Object methodName = null;

  protected void bind(Object x, Object y) {
    target = x;
    methodName = y;
  }

  /////////////////////////
  //License Implementation
  /////////////////////////

  public boolean check(boolean ok, StringBuffer key, StringBuffer index) {

    // A false flag fails at once, before any reflection is attempted.
    if (!ok) {
      throw new LicenseException(decode(""));
    }

    try {
      Class c = target.getClass();
      // Both parameter types come from the static stringType. The first slot loads and caches it,
      // so the second slot reuses the same Class.
      Method m = c.getMethod( (String) methodName,
                             new Class[] {
                             stringType == null ? (stringType = loadClass(decode(""))) : stringType,
                             stringType == null ? (stringType = loadClass(decode(""))) : stringType});
      m.invoke(target, new Object[] {key, index});
    }
    catch (Throwable ie) {
      JintegraHelpers.logError(ie);
      if (ie instanceof LicenseException) {
        throw new LicenseException(ie.getMessage());
      }
      else if (ie instanceof InvocationTargetException) {
        // Method.invoke wraps whatever the called method throws, so its cause is unwrapped to find
        // a LicenseException raised inside the target.
        InvocationTargetException ie2 = (InvocationTargetException) ie;
        JintegraHelpers.logError(ie2.getTargetException());
        if (ie2.getTargetException() instanceof LicenseException) {
          throw new LicenseException(ie2.getTargetException().getMessage());
        }
      }
      // Every other failure ends here with a fixed message, including an InvocationTargetException
      // whose cause is not a LicenseException.
      throw new LicenseException(decode(""));
    }

    return true;
  }


  static Class stringType;

  /////////////////////////
  //Helpers
  /////////////////////////

  static Class loadClass(String name) {
    try {
      return Class.forName(name);
    }
    catch (ClassNotFoundException ce) {
      throw new NoClassDefFoundError(ce.getMessage());
    }
  }

  /**
   * XORs each char with one of five keys picked by position modulo 5. For example, index 7 gives 7
   * % 5 = 2, which selects key 18, so applying it twice restores the input.
   */
  private static String decode(String value) {
      char[] buffer = value.toCharArray();
      for (int i = 0, j = buffer.length; i < j; i++) {
          int key;
          switch (i % 5) {
              case 0:
                  key = 90;
                  break;
              case 1:
                  key = 78;
                  break;
              case 2:
                  key = 18;
                  break;
              case 3:
                  key = 116;
                  break;
              default:
                  key = 80;
                  break;
          }
          buffer[i] ^= key;
      }

      return new String(buffer);
  }

}
