/*
 * Public entry that returns a License for a requesting class, building at most one per package and
 * caching it. The package name is cut from the class name and compared with two accepted names;
 * for any other package null is returned and nothing is cached. For an accepted package a
 * LicenseManager from LicenseFactory2 loads the license and then creates the binding, which is
 * cached. Errors are logged and rethrown as LicenseException, keeping the message of an existing
 * LicenseException.
 */
package com.dorrotor.license;

import com.lantelio.spi.License;

import java.util.Hashtable;

public class LicenseFactory
{
  /**
   * Maps a package name to its LicenseBinding; it is also the lock for all lookups.
   */
  protected static Hashtable cache = new Hashtable();
  protected static final String packagePrefix = "";

  protected static final String packageSuffix = "";

  public static License getLicense(Class c)
  {
    try {
      return findOrCreateLicense(c);
    }
    catch (Throwable th) {
      JintegraHelpers.logError(th);

      if ((th instanceof LicenseException)) {
        // A LicenseException is rethrown as a new one with the same message; every other failure
        // gets the generic message.
        throw new LicenseException(th.getMessage());
      }

      throw new LicenseException(decodeString(""));
    }
  }

  // Licenses are cached per package of the requesting class
  private static License findOrCreateLicense(Class c) {
    // Holding the lock across lookup and creation means concurrent first requests for one package
    // build only one license.
    synchronized (cache) {
      String packageName = c.getName();
      int index = packageName.lastIndexOf("");
      // If the separator is not found, index is -1 and substring throws; that is outside the inner
      // try, so getLicense turns it into a LicenseException.
      packageName = packageName.substring(0, index);

      LicenseBinding ret = (LicenseBinding)cache.get(packageName);
      if (null == ret)
      {
        try {
          if ((!packageName.equals(decodeString(""))) && 
            (!packageName.equals(decodeString("")))) {
            // Null results are not cached, so every call from another package repeats this check.
            return null;
          }
          LicenseManager lm = LicenseFactory2.create(decodeString(""));

          // The license is loaded before createLicense runs, and only a successful result is
          // cached; after a failure the next call tries again.
          lm.loadLicense();

          ret = lm.createLicense();
          cache.put(packageName, ret);
        }
        catch (Throwable th) {
          JintegraHelpers.logError(th);

          if ((th instanceof LicenseException)) {
            throw new LicenseException(th.getMessage());
          }

          throw new LicenseException(decodeString(""));
        }

      }

      return ret;
    }
  }

  // XOR-decodes an obfuscated string
  private static String decodeString(String paramString) {
    char[] arrayOfChar = paramString.toCharArray();
    for (int i = 0; i < arrayOfChar.length; i++) {
      arrayOfChar[i] = (char)(arrayOfChar[i] ^ (i % 5 == 0 ? 107 : i % 5 == 1 ? 66 : i % 5 == 2 ? 4 : i % 5 == 3 ? 123 : 15));
    }
    return new String(arrayOfChar);
  }
}
