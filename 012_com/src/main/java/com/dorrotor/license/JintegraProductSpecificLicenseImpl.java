/*
 * Holds one product license and fills it by parsing one license line into up to five tokens, each
 * handled by its position. Token one must match a digest of product and version, token two sets
 * the license type and optionally a seat count, token three an issue date kept as milliseconds,
 * token four the key and its checksum, and token five the usage limit. Several branches also write
 * markers or limits into the shared Container, so parsing has effects beyond this object. toString
 * builds a readable summary from the parsed fields.
 */
package com.dorrotor.license;

import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.StringTokenizer;

class JintegraProductSpecificLicenseImpl
{
  protected String product = "";
  protected String version = "";
  protected String issueDate= "";
  protected String hostName = "";
  protected JintegraLicenseStruct details = new JintegraLicenseStruct();
  protected String owner = "";
  protected String company = "";
  protected String rawLicense = "";
  /**
   * Stays 0 unless the type token holds a second sub-token that parses as an integer.
   */
  protected int seats = 0;
  /**
   * Set from the leading integer of the key token.
   */
  protected int checksum = 0;

  protected JintegraProductSpecificLicenseImpl()
  {
  }

  // Fields in order: product digest, license type, issue date, key, limit
  protected void parseLicense(String line)
  {
    rawLicense = line;

    StringTokenizer st = new StringTokenizer(rawLicense, "");
    // count is the 1-based token position; tokens after the fifth still advance it but match no
    // case and are ignored.
    int count = 1;
    String type = null;
    while (st.hasMoreTokens()) {
      type = st.nextToken();
      switch (count) {
      case 1:
        String computed = JintegraHelpers.digest(new StringBuffer().append(product).append("").append(version).toString());

        // A mismatch throws at once, so no later token is recorded and no Container entries are
        // written.
        if (!type.equals(computed))
        {
          throw new LicenseException(decodeString(""));
        }

        break;

      case 2:
        // charAt(0) widens the first character to its code for the comparison with 84;
        // StringTokenizer never returns empty tokens, so charAt(0) does not throw here.
        int leadingNumer = type.charAt(0);
        boolean d = false;

        if (leadingNumer == 84) {
          StringTokenizer tmpSt = new StringTokenizer(type, "");
          int tmpCount = 1;
          while (tmpSt.hasMoreTokens()) {
            String subLine = tmpSt.nextToken();
            // Sub-token one replaces the type and sub-token two sets seats; a seat count that is
            // not a number leaves seats at its earlier value.
            if (tmpCount == 1) {
              type = subLine;
            }
            if (tmpCount == 2) {
              try {
                seats = new Integer(subLine).intValue();
              }
              catch (Exception ex) {
              }
            }
            tmpCount++;
          }
        }

        details.type = type;

        // The type match ignores case, and on a match a fresh marker object is stored in
        // Container.
        d = details.type.equalsIgnoreCase(decodeString(""));
        if (d)
        {
          Container.put(decodeString(""), new Object());
        }

        break;
      case 3:
        details.issueDate = type;

        try {
          // Only tests the token: a numeric token is kept unchanged as the millisecond issue date.
          Long.parseLong(type);
        }
        catch (NumberFormatException e) {
          // Not a timestamp: parse as a long US date instead
          try {
            DateFormat df = DateFormat.getDateInstance(1, Locale.US);
            Date d2 = df.parse(type);
            // Stores the parsed date as epoch milliseconds; if parsing fails, the raw text stays
            // in issueDate.
            details.issueDate = (new StringBuffer().append(d2.getTime()).append("")).toString();
          } catch (Exception ex) {
          }
        }
        break;
      case 4:
        details.key = type;

        checksum = JintegraHelpers.parseLeadingInt(details.key);
        break;
      case 5:
        // Either of these two types gets the largest int value as its limit plus three Container
        // entries, and the fifth token's value is not read.
        if (details.type.equalsIgnoreCase(decodeString("")) || details.type.equalsIgnoreCase(decodeString("")))
        {
          details.limit = 2147483647;

          Container.put(decodeString(""), new Object());
          Container.put(decodeString(""), new Integer(2147483647));
          Container.put(decodeString(""), new Object());
        }
        else
        {
          boolean trialTemp = false;
          try {
            trialTemp = type.equalsIgnoreCase("");
          } catch (Exception e) {
          }
          // This branch writes a marker and the largest int value into Container but leaves
          // details.limit unchanged.
          if (trialTemp) {
            int maxValue = 2147483647;

            Container.put(decodeString(""), new Object());
            Container.put(decodeString(""), new Integer(2147483647));
          }
          else {
            try {
              details.limit = (new Integer(type).intValue());
              // A limit below 1000 is raised to 1000: "250" becomes 1000, while "5000" stays 5000;
              // a token that is not a number leaves the limit and Container untouched.
              if (details.limit < 1000)
              {
                details.limit = 1000;
              }
              Container.put(decodeString(""), new Integer(details.limit));
            } catch (Exception e) {
            }
          }

        }

        break;
      }

      count++;
    }
  }

  public String toString()
  {
    // issueDate must hold a millisecond count here, or Long.parseLong throws
    // NumberFormatException.
    Date issue = new Date(Long.parseLong(details.issueDate));

    String ret = "";
    ret = new StringBuffer().append(ret).append(decodeString("")).append(product).toString();

    ret = new StringBuffer().append(ret).append(decodeString("")).append(version).toString();

    ret = new StringBuffer().append(ret).append(decodeString("")).append(DateFormat.getDateInstance(1).format(issue)).toString();

    ret = new StringBuffer().append(ret).append(decodeString("")).append(details.type).toString();

    // The seat count appears only when a positive value was parsed.
    if (seats > 0) {
      ret = new StringBuffer().append(ret).append(decodeString("")).append(seats).toString();
    }

    ret = new StringBuffer().append(ret).append(decodeString("")).append(details.key).toString();

    // The limit is added only for one license type, compared case-sensitively, unlike the checks
    // in parseLicense.
    if (details.type.equals(decodeString(""))) {
      ret = new StringBuffer().append(ret).append(decodeString("")).append(details.limit).append(decodeString("")).toString();
    }

    return ret;
  }

  // XOR-decodes an obfuscated string
  private static String decodeString(String paramString) {
    char[] arrayOfChar = paramString.toCharArray();
    for (int i = 0; i < arrayOfChar.length; i++) {
      // Same repeating five-value XOR as in the other classes but with different key values, so
      // the strings of each class decode only with that class's method.
      arrayOfChar[i] = (char)(arrayOfChar[i] ^ (i % 5 == 0 ? 123 : i % 5 == 1 ? 96 : i % 5 == 2 ? 45 : i % 5 == 3 ? 36 : 53));
    }
    return new String(arrayOfChar);
  }
}
