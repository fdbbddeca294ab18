/*
 * Loads license data and builds a ReflectiveLicense from the stored LicenseEntry. loadLicense gets
 * a resource URL and stream from JintegraHelpers and passes both to JintegraLicParser.
 * loadLicenseHolder instantiates the entry's provider class, serialises it and runs the bytes
 * through helper calls. Any Throwable becomes a LicenseException; otherwise the instance is bound
 * with the entry's data.
 */
package com.dorrotor.license;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.ObjectOutputStream;

class JintegraLicenseManager implements LicenseLoader {
  protected JintegraLicenseManager() {}
  
  public void loadLicense() {
    InputStream inputStream = null;
    String str = JintegraHelpers.getResourceUrl();
    inputStream = JintegraHelpers.openResourceStream();
    // A null URL is rejected before parsing. The stream has already been opened at this point.
    if (null == str)
      throw new LicenseException(xorString("")); 
    (new JintegraLicParser()).load(str, inputStream);
    inputStream = null;
  }
  
  public ReflectiveLicense loadLicenseHolder() {
    ReflectiveLicense reflectiveLicense = new ReflectiveLicense();
    LicenseEntry licenseEntry = (LicenseEntry)Container.getValue(xorString(""));
    Object object = null;
    try {
      // Requires an accessible no-argument constructor. A missing class or failed instantiation
      // lands in the catch below.
      object = Class.forName(licenseEntry.provider).newInstance();
      ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
      ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
      // Writing fails with NotSerializableException if the provider instance is not Serializable,
      // which also ends in LicenseException.
      objectOutputStream.writeObject(object);
      // The returned value is not kept, so this step can change the outcome only by throwing.
      JintegraHelpers.decryptString(com.dorrotor.license.Acme.Crypto.a.c(byteArrayOutputStream.toByteArray()));
    } catch (Throwable throwable) {
      JintegraHelpers.logError(throwable);
      throw new LicenseException(xorString(""));
    } 
    reflectiveLicense.bind(object, licenseEntry.licenseData);
    return reflectiveLicense;
  }
  
  // Reverses the XOR encoding of string constants.
  private static String xorString(String encoded) {
    // Same cycling five-key XOR as the other classes, but with its own key set.
    char[] chars = encoded.toCharArray();
    for (int index = 0, length = chars.length; index < length; index++) {
      char c = chars[index];
      char key = 0;
      switch (index % 5) {
        case 0:
          key = '$';
          break;
        case 1:
          key = '7';
          break;
        case 2:
          key = 'l';
          break;
        case 3:
          key = 's';
          break;
        default:
          key = '\017';
          break;
      } 
      chars[index] = (char)(c ^ key);
    } 
    return new String(chars);
  }
}
