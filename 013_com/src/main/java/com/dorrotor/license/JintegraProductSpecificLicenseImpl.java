/*
 * Holds one product license entry and its parsed fields. Fields start as empty strings, so equals
 * checks on unset fields do not throw. parseLine splits a line into positional tokens. The first
 * must match the helper-decrypted company and product text. The rest fill the license type,
 * optional revision, date in milliseconds, details and extra info. toString formats these fields
 * for display.
 */
package com.dorrotor.license;

import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.StringTokenizer;

class JintegraProductSpecificLicenseImpl {
  protected String company = "";
  
  protected String product = "";
  
  protected String extra = "";
  
  protected JintegraLicenseStruct license = new JintegraLicenseStruct();
  
  protected String type = "";
  
  protected String alternateType = "";
  
  protected String rawLine = "";
  
  protected int revision = 0;
  
  protected JintegraProductSpecificLicenseImpl() {}
  
  protected void parseLine(String line) {
    boolean flagged = (LicenseException.controlFlag != 0);
    this.rawLine = line;
    StringTokenizer stringTokenizer = new StringTokenizer(this.rawLine, "");
    int tokenIndex = 1;
    boolean skipCheck = flagged;
    // Tokens are numbered from 1 and dispatched by position. Tokens past the fifth match no case
    // and are ignored.
    while (skipCheck || stringTokenizer.hasMoreTokens()) {
      skipCheck = false;
      String token = stringTokenizer.nextToken();
      switch (tokenIndex) {
        case 1:
          if (!token.equals(JintegraHelpers.decryptString(new StringBuffer().append(this.company).append("").append(this.product).toString())))
            throw new LicenseException(xorString("")); 
          break;
        case 2:
          // A type token starting with 'T' is split again, so the stored license type becomes its
          // first part.
          if (token.charAt(0) == 'T') {
            StringTokenizer subTokenizer = new StringTokenizer(token, "");
            int partIndex = 1;
            boolean skipPartCheck = flagged;
            while (skipPartCheck || subTokenizer.hasMoreTokens()) {
              skipPartCheck = false;
              String part = subTokenizer.nextToken();
              if (!flagged && partIndex == 1)
                token = part; 
              // The first part is the license type, the second the revision.
              if (partIndex == (flagged ? 1 : 2))
                try {
                  this.revision = (new Integer(part)).intValue();
                } catch (Exception exception) {} 
              partIndex++;
            } 
          } 
          this.license.licenseType = token;
          // When flagged, each case falls through into the next, so one token fills several
          // fields.
          if (!flagged)
            break;
        case 3:
          this.license.date = token;
          // A purely numeric date is kept as is. Otherwise it is parsed as a long-style US date
          // and stored as its millisecond value. If that also fails, the raw token stays.
          try {
            Long.parseLong(token);
            break;
          } catch (NumberFormatException numberFormatException) {
            try {
              Date date = DateFormat.getDateInstance(1, Locale.US).parse(token);
              this.license.date = (new StringBuffer()).append(date.getTime()).append("").toString();
              break;
            } catch (Exception exception1) {
              if (!flagged)
                break;
            }
          } 
        case 4:
          this.license.details = token;
          if (!flagged)
            break; 
        case 5:
          this.license.extraInfo = token;
          break;
      } 
      tokenIndex++;
    } 
  }
  
  public String toString() {
    // Throws NumberFormatException when the date is not numeric, as happens when parseLine kept an
    // unparsed date token.
    Date date = new Date(Long.parseLong(this.license.date));
    String str = "";
    str = (new StringBuffer()).append(str).append(xorString("")).append(this.company).toString();
    str = (new StringBuffer()).append(str).append(xorString("")).append(this.product).toString();
    str = (new StringBuffer()).append(str).append(xorString("")).append(DateFormat.getDateInstance(1).format(date)).toString();
    str = (new StringBuffer()).append(str).append(xorString("")).append(this.license.licenseType).toString();
    // The revision segment appears only for a positive revision, so the default 0 leaves it out.
    if (this.revision > 0)
      str = (new StringBuffer()).append(str).append(xorString("")).append(this.revision).toString(); 
    str = (new StringBuffer()).append(str).append(xorString("")).append(this.license.details).toString();
    return str;
  }
  
  // Reverses the XOR encoding of string constants.
  private static String xorString(String encoded) {
    char[] chars = encoded.toCharArray();
    for (int index = 0, length = chars.length; index < length; index++) {
      char c = chars[index];
      char key = 0;
      switch (index % 5) {
        case 0:
          key = 'j';
          break;
        case 1:
          key = '7';
          break;
        case 2:
          key = '\002';
          break;
        case 3:
          key = '\024';
          break;
        default:
          key = 'B';
          break;
      } 
      chars[index] = (char)(c ^ key);
    } 
    return new String(chars);
  }
}
