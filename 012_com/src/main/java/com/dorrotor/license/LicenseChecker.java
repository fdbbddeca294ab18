/*
 * Base for license checks that look at the current call stack and at timestamps. captureStack
 * prints a fresh exception's stack trace to memory and splits it into lines, replacing any earlier
 * ones; containsLine then looks for a line equal to, or containing, a given string, so it reflects
 * the latest capture. isExpired and daysSince measure the time from a millisecond timestamp string
 * to now. Subclasses supply doCheck.
 */
package com.dorrotor.license;

import java.io.ByteArrayOutputStream;
import java.io.PrintWriter;
import java.util.Date;
import java.util.StringTokenizer;
import java.util.Vector;

abstract class LicenseChecker
{
  /**
   * Shared by captureStack, which fills it, and containsLine, which searches it.
   */
  protected Vector lines = new Vector();
  protected String lineSeparator = "";

  protected LicenseChecker()
  {
    try {
      String ignore = System.getProperty(decodeString(""));
    }
    catch (Exception ex) {
      // The newline fallback is set only when reading the property throws; otherwise lineSeparator
      // keeps its initial value.
      lineSeparator = "\n";
    }
  }

  public abstract boolean doCheck(StringBuffer paramStringBuffer1, StringBuffer paramStringBuffer2);

  // Records the current stack trace, one entry per line
  protected void captureStack()
  {
    // Clears the previous capture so that old frames cannot match.
    lines.removeAllElements();
    Exception ex = new Exception();
    ByteArrayOutputStream os = new ByteArrayOutputStream();

    PrintWriter writer = new PrintWriter(os);
    ex.fillInStackTrace();
    ex.printStackTrace(writer);
    // The writer must be flushed before the bytes are read, or buffered trace text would be
    // missing.
    writer.flush();
    parseLines(os.toString());
  }

  private void parseLines(String p)
  {
    // StringTokenizer treats each character of lineSeparator as a delimiter and drops empty lines.
    for (StringTokenizer st = new StringTokenizer(p, lineSeparator); st.hasMoreTokens(); )
    {
      String line = st.nextToken();

      lines.addElement(line); }
  }

  protected boolean containsLine(String line) {
    for (int i = 0; i < lines.size(); i++) {
      String left = (String)lines.elementAt(i);
      if (left.equals(line)) {
        return true;
      }

      int off = 0;
      // A line shorter than the target cannot contain it, so it is skipped.
      if (line.length() > left.length()) continue;
      while (off < left.length() - line.length() - 1) {
        String tmp = left.substring(off, off + line.length());
        if (tmp.equals(line)) {
          return true;
        }
        off++;
      }
    }

    return false;
  }

  protected boolean isExpired(String expiryDate, int days) {
    try {
      long t1 = new Date().getTime();
      long t2 = new Date(Long.parseLong(expiryDate)).getTime();

      // d is in seconds; with days = 30 the limit is 2,592,000 seconds, and only more than that
      // counts as expired.
      long d = (t1 - t2) / 1000L;

      if (d > days * 24 * 60 * 60) {
        return true;
      }

      return false;
    }
    catch (Exception ex) {
      // Any failure, such as a timestamp that is not a number, is logged and treated as expired.
      JintegraHelpers.logError(ex); }
    return true;
  }

  protected int daysSince(String trialDate)
  {
    try
    {
      long t1 = new Date().getTime();
      long t2 = new Date(Long.parseLong(trialDate)).getTime();

      // Integer division truncates: 36 hours gives 1 day, and a future timestamp gives a negative
      // count.
      long d = (t1 - t2) / 1000L / 60L / 60L / 24L;

      return (int)d;
    }
    catch (NumberFormatException e) {
      // Only a timestamp that is not a number is caught; it is logged and counted as 0 days.
      JintegraHelpers.logError(e);
    }

    return 0;
  }

  // XOR-decodes an obfuscated string
  private static String decodeString(String paramString) {
    char[] arrayOfChar = paramString.toCharArray();
    for (int i = 0; i < arrayOfChar.length; i++) {
      arrayOfChar[i] = (char)(arrayOfChar[i] ^ (i % 5 == 0 ? 77 : i % 5 == 1 ? 70 : i % 5 == 2 ? 120 : i % 5 == 3 ? 69 : 79));
    }
    return new String(arrayOfChar);
  }
}
