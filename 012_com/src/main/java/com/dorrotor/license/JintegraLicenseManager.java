/*
 * Loads license data through a parser, then builds a license binding from a provider entry kept in
 * Container. loadLicense gets a resource path and stream from JintegraHelpers, throws
 * LicenseException when the path is null, and passes both to JintegraLicParser. createLicense
 * looks up a ProviderEntry, creates its provider class by reflection, serializes that instance and
 * digests the bytes, then binds the instance to the entry's data. Any failure while creating,
 * serializing or digesting is logged and rethrown as LicenseException.
 */
package com.dorrotor.license;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.ObjectOutputStream;

class JintegraLicenseManager implements LicenseManager
{
  protected JintegraLicenseManager() {}

  public void loadLicense()
  {
    InputStream i_is = null;
    String i_path = JintegraHelpers.getResourceUrl();
    i_is = JintegraHelpers.openResourceStream();
    if (null == i_path) {
      throw new LicenseException(decodeString(""));
    }
    JintegraLicParser parser = new JintegraLicParser();
    parser.load(i_path, i_is);
    i_is = null;
  }

  public LicenseBinding createLicense() {
    LicenseBinding ret = new LicenseBinding();
    ProviderEntry pe = (ProviderEntry)Container.getValue(decodeString(""));
    Object lic = null;
    try {
      Class c = Class.forName(pe.provider);
      lic = c.newInstance();
      // Serializes the provider instance and digests its bytes
      ByteArrayOutputStream os = new ByteArrayOutputStream();
      ObjectOutputStream oos = new ObjectOutputStream(os);
      oos.writeObject(lic);
      JintegraHelpers.digest(com.dorrotor.license.Acme.Crypto.a.c(os.toByteArray()));
    }
    catch (Throwable th) {
      JintegraHelpers.logError(th);
      throw new LicenseException(decodeString(""));
    }

    // lic is never null here, because any failure above throws before this line.
    ret.bind(lic, pe.data);
    return ret;
  }

  // XOR-decodes an obfuscated string
  private static String decodeString(String paramString) {
    char[] arrayOfChar = paramString.toCharArray();
    for (int i = 0; i < arrayOfChar.length; i++) {
      // Each character is XORed with one of five key values picked by its index mod 5, so the key
      // repeats every five characters and running the method twice gives back the input.
      arrayOfChar[i] = (char)(arrayOfChar[i] ^ (i % 5 == 0 ? 3 : i % 5 == 1 ? 42 : i % 5 == 2 ? 120 : i % 5 == 3 ? 29 : 66));
    }
    return new String(arrayOfChar);
  }
}
