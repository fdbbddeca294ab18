/*
 * Reads the license entries stored in Container, appends each entry's text to licenseInfo, then
 * picks one entry to decide the outcome. An entry whose type matches is checked by license type
 * and expiry. If none matches, a fallback entry found through containsEntry is used instead.
 * Depending on the case it prints a one-time banner, throws LicenseException, or hands the checker
 * to ObjectStore before returning true. The static bannerShown flag is shared by every instance,
 * so the banner prints once per loaded class.
 */
package com.dorrotor.license;

import com.lantelio.jintegra.Banner;

import java.io.Serializable;

class JintegraLicenseChecker extends LicenseChecker implements LicenseCommand, Serializable, Runnable {
  /**
   * Starts true and is cleared by showBanner after the first print, so later checks in the same
   * class loader print nothing.
   */
  private static boolean bannerShown = true;
  
  protected JintegraLicenseChecker() {}
  
  public boolean doCheck(StringBuffer output, StringBuffer licenseInfo) {
    // A non-zero control flag skips the first bound check of each loop and the checks below.
    boolean flagged = (LicenseException.controlFlag != 0);
    // Any exception while reading or formatting the entries ends the JVM with status 0 after three
    // error lines, so the code below runs only when every entry was appended.
    try {
      new JintegraLicenseManager();
      SecureVector secureVector = (SecureVector)Container.getValue(xorString(""));
      int k = 0;
      boolean skipBoundCheck = flagged;
      while (skipBoundCheck || k < secureVector.size(this)) {
        skipBoundCheck = false;
        licenseInfo.append(((JintegraProductSpecificLicenseImpl)secureVector.elementAt(this, k)).toString());
        k++;
      }
    } catch (Exception exception) {
      System.err.println(xorString(""));
      System.err.println(xorString(""));
      System.err.println(xorString(""));
      System.exit(0);
    } 
    // This is null when no entry's type equals the constant; when flagged it is simply element 0.
    JintegraProductSpecificLicenseImpl jintegraProductSpecificLicenseImpl = findMatchingLicense();
    if (flagged)
      return jintegraProductSpecificLicenseImpl.type.equals(xorString(""));
    if (jintegraProductSpecificLicenseImpl != null) {
      if (jintegraProductSpecificLicenseImpl.license.licenseType.equals(xorString(""))) {
        // A matching entry of this license type that is not yet expired gets the banner and the
        // ObjectStore call. Only an expired one goes on to the fallback search.
        if (!isExpired(jintegraProductSpecificLicenseImpl.license.date, jintegraProductSpecificLicenseImpl.revision)) {
          showBanner(jintegraProductSpecificLicenseImpl);
          notifyFailure();
          return true;
        } 
        // The fallback must exist, must not have the excluded type, and, if it has the checked
        // license type, must not be expired. Each failure throws LicenseException.
        JintegraProductSpecificLicenseImpl fallbackLicense = findFallbackLicense();
        if (null == fallbackLicense)
          throw new LicenseException(xorString("")); 
        if (fallbackLicense.type.equals(xorString("")))
          throw new LicenseException(xorString("")); 
        if (fallbackLicense.license.licenseType.equals(xorString(""))) {
          if (isExpired(fallbackLicense.license.date, fallbackLicense.revision))
            throw new LicenseException(xorString("")); 
          showBanner(fallbackLicense);
          // Unlike the no-match path below, this return skips notifyFailure.
          return true;
        } 
      } 
      // Reached when the matching entry has any other license type.
      notifyFailure();
      return true;
    } 
    jintegraProductSpecificLicenseImpl = findFallbackLicense();
    if (null == jintegraProductSpecificLicenseImpl)
      throw new LicenseException(xorString("")); 
    if (jintegraProductSpecificLicenseImpl.type.equals(xorString("")))
      throw new LicenseException(xorString("")); 
    // Expiry and the banner apply only to a fallback of this license type. Other fallbacks go
    // straight to notifyFailure.
    if (jintegraProductSpecificLicenseImpl.license.licenseType.equals(xorString(""))) {
      if (isExpired(jintegraProductSpecificLicenseImpl.license.date, jintegraProductSpecificLicenseImpl.revision))
        throw new LicenseException(xorString("")); 
      showBanner(jintegraProductSpecificLicenseImpl);
    } 
    notifyFailure();
    return true;
  }
  
  /**
   * Linear scan in vector order: the first entry whose type equals the constant wins, so
   * duplicates after it are never seen.
   */
  private JintegraProductSpecificLicenseImpl findMatchingLicense() {
    boolean flagged = (LicenseException.controlFlag != 0);
    SecureVector secureVector = (SecureVector)Container.getValue(xorString(""));
    int index = 0;
    boolean skipBoundCheck = flagged;
    while (skipBoundCheck || index < secureVector.size(this)) {
      skipBoundCheck = false;
      JintegraProductSpecificLicenseImpl jintegraProductSpecificLicenseImpl = (JintegraProductSpecificLicenseImpl)secureVector.elementAt(this, index);
      if (flagged || jintegraProductSpecificLicenseImpl.type.equals(xorString("")))
        return jintegraProductSpecificLicenseImpl; 
      index++;
    } 
    return null;
  }
  
  private JintegraProductSpecificLicenseImpl findDefaultLicense() {
    boolean flagged = (LicenseException.controlFlag != 0);
    SecureVector secureVector = (SecureVector)Container.getValue(xorString(""));
    int index = 0;
    boolean skipBoundCheck = flagged;
    while (skipBoundCheck || index < secureVector.size(this)) {
      skipBoundCheck = false;
      JintegraProductSpecificLicenseImpl jintegraProductSpecificLicenseImpl = (JintegraProductSpecificLicenseImpl)secureVector.elementAt(this, index);
      if (flagged || jintegraProductSpecificLicenseImpl.license.licenseType.equals(xorString("")))
        return jintegraProductSpecificLicenseImpl; 
      index++;
    } 
    return null;
  }
  
  /**
   * captureStackTrace runs before the scan. Only entries whose type equals one of two constants
   * are candidates. The first candidate whose chosen name passes containsEntry is returned,
   * otherwise null.
   */
  private JintegraProductSpecificLicenseImpl findFallbackLicense() {
    boolean flagged = (LicenseException.controlFlag != 0);
    captureStackTrace();
    SecureVector secureVector = (SecureVector)Container.getValue(xorString(""));
    int index = 0;
    boolean skipBoundCheck = flagged;
    while (skipBoundCheck || index < secureVector.size(this)) {
      skipBoundCheck = false;
      JintegraProductSpecificLicenseImpl jintegraProductSpecificLicenseImpl = (JintegraProductSpecificLicenseImpl)secureVector.elementAt(this, index);
      if (flagged || jintegraProductSpecificLicenseImpl.type.equals(xorString("")) || jintegraProductSpecificLicenseImpl.type.equals(xorString(""))) {
        String entryName = jintegraProductSpecificLicenseImpl.type;
        // When not flagged, the name looked up is alternateType if type equals either constant
        // tested here, else type itself. When flagged, type is used unchanged.
        if (!flagged)
          if (entryName.equals(xorString(""))) {
            entryName = jintegraProductSpecificLicenseImpl.alternateType;
          } else {
            entryName = jintegraProductSpecificLicenseImpl.type;
            if (entryName.equals(xorString("")))
              entryName = jintegraProductSpecificLicenseImpl.alternateType; 
          }  
        if (containsEntry(entryName))
          return jintegraProductSpecificLicenseImpl; 
      } 
      index++;
    } 
    return null;
  }
  
  private void showBanner(JintegraProductSpecificLicenseImpl licenseImpl) {
    if (bannerShown) {
      // daysSince takes the license's stored date string, which parseLine normalises to
      // milliseconds where it can, and the result is spliced into the middle line.
      int days = daysSince(licenseImpl.license.date);
      Banner.printBanner();
      System.err.println(xorString(""));
      System.err.println();
      System.err.println(xorString(""));
      System.err.println(new StringBuffer()
          .append(xorString("")).append(days)
          .append(xorString("")).toString());
      System.err.println();
      System.err.println(xorString(""));
      System.err.println(xorString(""));
      System.err.println();
      System.err.println(xorString(""));
      bannerShown = false;
    } 
  }
  
  private void startExpiryTimer() {
    Thread thread = new Thread(this);
    thread.setDaemon(true);
    thread.start();
  }
  
  private void notifyFailure() {
    new ObjectStore().store(this);
  }
  
  /**
   * Sleeps 7,200,000 ms, two hours, then exits with status 0. An interrupt is swallowed, so waking
   * early still leads straight to the exit.
   */
  public void run() {
    try {
      Thread.sleep(7200000L);
    } catch (Exception exception) {}
    System.exit(0);
  }
  
  // Reverses the XOR encoding of string constants.
  private static String xorString(String encoded) {
    // Character i is XORed with the key chosen by i % 5, so index 7 uses the third key. Applying
    // it twice restores the input, and empty input gives an empty result.
    char[] chars = encoded.toCharArray();
    for (int index = 0, length = chars.length; index < length; index++) {
      char c = chars[index];
      char key = 0;
      switch (index % 5) {
        case 0:
          key = 'W';
          break;
        case 1:
          key = 'S';
          break;
        case 2:
          key = '[';
          break;
        case 3:
          key = '&';
          break;
        default:
          key = '1';
          break;
      } 
      chars[index] = (char)(c ^ key);
    } 
    return new String(chars);
  }
}
