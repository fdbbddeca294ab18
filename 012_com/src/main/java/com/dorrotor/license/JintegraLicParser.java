/*
 * Reads an XML license stream once per process and publishes what it finds to shared stores. load
 * allows a single pass through loadLicense. That pass takes a seed element to build the
 * JintegraCrypto used by every later decrypt, registers a key value, and then walks a nested
 * section of provider entries, serialized key data and product nodes. Product nodes become
 * JintegraProductSpecificLicenseImpl objects, filled by readProductNames, readFeatures and
 * readKeys, and are stored as a SecureVector in Container. Since crypto is set only when the seed
 * element is met, that element must come before every encrypted element in document order.
 */
package com.dorrotor.license;

import java.io.InputStream;
import java.util.Enumeration;
import java.util.StringTokenizer;

class JintegraLicParser implements LicenseListener {
  /**
   * Null until the seed element is parsed, so any decrypt reached before then throws a
   * NullPointerException, which the enclosing catch turns into a LicenseException.
   */
  private JintegraCrypto crypto = null;
  /**
   * seed and key are kept after parsing because loadProducts copies seed into each license's
   * version and key into its issueDate; both stay empty if their elements follow the product
   * section.
   */
  private String seed = "";
  private String key = "";
  // The license file is parsed only once; cleared after the first successful load.
  private static boolean loaded = true;

  protected JintegraLicParser() {
  }


  private void loadLicense(String path, InputStream licenseStream) {
    try {
      net.n3.nanoxml.g parser = net.n3.nanoxml.q.a();
      net.n3.nanoxml.m reader = net.n3.nanoxml.m.a(path, licenseStream);
      parser.a(reader);
      net.n3.nanoxml.e xml = (net.n3.nanoxml.e)parser.e();
      Enumeration children = xml.e();

      while(children.hasMoreElements()) {
        net.n3.nanoxml.e rootElement = (net.n3.nanoxml.e)children.nextElement();

        if (rootElement.c().equals(decodeString(""))) {
          seed = rootElement.o();
          initCrypto(seed);
        }

        if (rootElement.c().equals(decodeString(""))) {
          key = rootElement.o();
          JintegraHelpers.registerValue(key);
        }

        // Only elements matching this third tag are descended into; the seed and key elements have
        // no nested handling.
        if (!rootElement.c().equals(decodeString("")))
          continue;

        Enumeration children1 = rootElement.e();

        while(children1.hasMoreElements()) {
          net.n3.nanoxml.e rootElement1;
          rootElement1 = (net.n3.nanoxml.e)children1.nextElement();

          if (rootElement1.c().equals(decodeString(""))) {
            registerProvider(rootElement1.o(),rootElement1.e(decodeString(""),""));
          }

          if (rootElement1.c().equals(decodeString(""))) {
            String keyInfo = rootElement1.o();
            // Each matching element overwrites serializedData, so only the last one in the section
            // is kept.
            JintegraHelpers.serializedData =
                com.dorrotor.license.Acme.Crypto.a.a(
                    com.dorrotor.license.Acme.Crypto.a.b(
                        crypto.decrypt(keyInfo)));
          }

          if (!rootElement1.c().equals(decodeString("")))
            continue;

          loadProducts(rootElement1);
        }
      }

    }
    catch(Exception ex) {
      // The original exception reaches only the log; callers see a LicenseException.
      JintegraHelpers.logError(ex);
      throw new LicenseException(decodeString(""));
    }
  }


  protected void load(String path, InputStream licenseStream) {
    try {
      // loaded is cleared only after loadLicense returns normally, so a failed parse leaves it set
      // and a later call parses again; because it is static, one success stops every instance from
      // loading.
      if (loaded) {
        loadLicense(path, licenseStream);
        loaded = false;
      }
    }
    catch(Exception ex) {
      JintegraHelpers.logError(ex);
      throw new LicenseException(decodeString(""));
    }
  }

  private void loadProducts(net.n3.nanoxml.e productNode) {
    try {
      SecureVector productVector = new SecureVector();
      Enumeration children = productNode.e();
      while(children.hasMoreElements()) {
        net.n3.nanoxml.e rootElement = (net.n3.nanoxml.e)children.nextElement();

        if (!rootElement.c().equals(decodeString(""))) continue;

        JintegraProductSpecificLicenseImpl newLicense =
            new JintegraProductSpecificLicenseImpl();
        newLicense.version = seed;
        // These take whatever seed and key held when the product section was reached.
        newLicense.issueDate = key;

        readProductNames(rootElement, newLicense);
        readFeatures(rootElement, newLicense);
        readKeys(rootElement, newLicense);

        productVector.addElement(this, newLicense);
      }

      Container.put(decodeString(""), productVector);
    }
    catch(Exception ex) {
      JintegraHelpers.logError(ex);
      throw new LicenseException(decodeString(""));
    }
  }

  private void registerProvider(String name, String ceName) {

    name = crypto.decrypt(name);

    // An empty ceName is stored as is, without decrypting.
    if (!ceName.equals("")) ceName = crypto.decrypt(ceName);
    ProviderEntry p = new ProviderEntry();
    // i counts tokens: the first becomes provider and the second name. Any further tokens are
    // ignored, and a missing token leaves its field unset.
    int i = 1;
    StringTokenizer toks = new StringTokenizer(name,"");
    while(toks.hasMoreTokens()) {
      String tok = toks.nextToken();
      if (i == 1) {
        p.provider = tok;
      }
      if (i == 2) {
        p.name = tok;
      }
      i++;
    }
    p.value = ceName;
    Container.put(decodeString(""), p);
  }

  private void initCrypto(String seed) {
    JintegraConstants constants = new JintegraConstants();

    // The key text is seven constants, one decoded literal and then seed, in that order; changing
    // the order or the seed gives a different JintegraCrypto key.
    String cryptoPart = constants.getConstant(
        decodeString(""), this) +
        constants.getConstant(decodeString(""), this) +
        constants.getConstant(decodeString(""), this) +
        constants.getConstant(decodeString(""), this) +
        constants.getConstant(decodeString(""), this) +
        constants.getConstant(decodeString(""), this) +
        constants.getConstant(decodeString(""), this) +
        decodeString("") +
        seed;

    crypto = new JintegraCrypto(cryptoPart);
  }


  private void readProductNames(net.n3.nanoxml.e rootElement,
                                JintegraProductSpecificLicenseImpl newLicense) {
    String productName = rootElement.e(decodeString(""),"");
    String hostName = rootElement.e(decodeString(""),"");
    newLicense.product = productName;
    newLicense.hostName = hostName;
  }


  private void readFeatures(net.n3.nanoxml.e rootElement,
                            JintegraProductSpecificLicenseImpl newLicense) {
    Enumeration children = rootElement.e();

    while(children.hasMoreElements()) {
      net.n3.nanoxml.e rootElement2 = (net.n3.nanoxml.e)children.nextElement();
      if (!rootElement2.c().equals(decodeString("")))
        continue;

      String data = rootElement2.o();
      // Every matching child is decrypted and parsed, in document order, into the same license.
      newLicense.parseLicense(crypto.decrypt(data));
    }
  }

  private void readKeys(net.n3.nanoxml.e rootElement2,
                        JintegraProductSpecificLicenseImpl newLicense) {

    Enumeration children = rootElement2.e();
    while(children.hasMoreElements()) {
      net.n3.nanoxml.e rootElement = (net.n3.nanoxml.e)children.nextElement();

      // If either tag repeats, the last element's decrypted value wins.
      if (rootElement.c().equals(decodeString(""))) {
        String data = rootElement.o();
        newLicense.owner = crypto.decrypt(data);
      }
      if (rootElement.c().equals(decodeString(""))) {
        String data = rootElement.o();
        newLicense.company = crypto.decrypt(data);
      }
    }

  }

  // XOR-decodes an obfuscated string literal with a repeating 5-byte key.
  private static String decodeString(String s) {
    char [ ]ca = s.toCharArray();
    int i1 = 0;
    for (int i3 = ca.length; i1 < i3; i1++) {
      // The key byte cycles by position: index 0 uses 0x58, index 1 uses 0x47, and index 5 returns
      // to 0x58. XOR with the same byte undoes itself, so this one function both encodes and
      // decodes.
      ca[i1] = (char)((int)ca[i1] ^ (i1 % 5 == 0x00 ? 0x58 : i1 % 5 == 0x01 ? 0x47 : i1 % 5 == 0x02 ? 0x24 : i1 % 5 == 0x03 ? 0x7C : 0x28));
    }
    return new String(ca);
  }
}
