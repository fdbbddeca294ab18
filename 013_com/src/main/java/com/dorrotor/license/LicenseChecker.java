/*
 * Abstract base for license checks: subclasses implement doCheck, and the helpers here let them
 * inspect the current call stack and measure time since a stored timestamp. captureStackTrace
 * prints a fresh exception's trace into memory, and splitLines breaks it into stackLines, which
 * containsEntry then searches for an exact line or a substring. captureStackTrace must run before
 * containsEntry, because stackLines is only refilled there. isExpired and daysSince both parse a
 * string of epoch milliseconds and compare it with the current time.
 */
package com.dorrotor.license;

import java.io.ByteArrayOutputStream;
import java.io.PrintWriter;
import java.util.Date;
import java.util.StringTokenizer;
import java.util.Vector;

abstract class LicenseChecker {

    public abstract boolean doCheck(StringBuffer buffer, StringBuffer buffer2);

    /**
     * Lines of the most recent captured stack trace, in print order; each captureStackTrace call
     * clears and refills it.
     */
    protected    Vector stackLines = new Vector();
    protected    String lineSeparator = "";

    protected LicenseChecker() {
        // The property value itself is discarded; only an exception from the lookup changes
        // lineSeparator, setting it to a newline.
        try { System.getProperty(decodeString("")); } catch (Exception e) { lineSeparator = "\n"; }
    }

    protected void captureStackTrace() {
        // Clearing first keeps lines from an earlier capture from matching in containsEntry.
        stackLines.removeAllElements();        
        Throwable t = new Exception();
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                PrintWriter pw = new PrintWriter(baos);
                // Records the stack at this point, so the trace starts inside captureStackTrace
                // and continues through its callers.
                t.fillInStackTrace();
                t.printStackTrace(pw);
                // PrintWriter buffers its output, so without this flush baos could hold an
                // incomplete trace.
                pw.flush();
                splitLines(baos.toString());
    }

    private void splitLines(String stackDump) {
        // StringTokenizer splits on any character in lineSeparator and never returns empty tokens,
        // so blank lines are not stored.
        for (StringTokenizer st = new StringTokenizer(stackDump, lineSeparator); st.hasMoreTokens();) {
            String line = st.nextToken();
            stackLines.addElement(line);
        }

    }

    protected boolean containsEntry(String entry) {
        for (int i = 0; i < stackLines.size(); i++) {
            String line = (String) stackLines.elementAt(i);
            if (line.equals(entry))
                return true;
            int entryLength = entry.length();
            // A line shorter than entry cannot contain it, so the window scan below is skipped.
            if (entryLength > line.length())
                continue;
            // Slides a window of entry's length along the line, comparing the substring at each
            // start offset the loop bound allows.
            for (int lineIndex = 0; lineIndex < line.length() - entry.length() - 1; lineIndex++)
                if (line.substring(lineIndex, entry.length() + lineIndex).equals(entry))
                    return true;

        }
        return false;
    }

    protected boolean isExpired(String expirationDate, int days) {
        try {
            // The string holds epoch milliseconds; a null or non-numeric value throws and is
            // reported as expired by the catch below.
            long expdate = Long.parseLong(expirationDate);
            Date exp = new Date(expdate);
            long diff = (new Date()).getTime() - (exp).getTime();
            long seconds = diff / 1000L;
            // Expired means strictly more than days whole days have passed; for example, days = 30
            // allows up to 2,592,000 seconds.
            if (seconds > (long) (days * 24 * 60 * 60)) {
                return true;
            }
        } catch (Exception e) {
            // Any failure counts as expired, so a bad date never passes the check.
            com.dorrotor.license.JintegraHelpers.logException(e);
            return true;
        }
        return false;
    }

    /**
     * Truncating division gives whole days elapsed: 36 hours ago yields 1, and a future timestamp
     * yields zero or a negative count.
     */
    protected int daysSince(String expirationDate) {
        try {
            long expdate = Long.parseLong(expirationDate);
            Date exp = new Date(expdate);
            long diff = (new Date()).getTime() - (exp).getTime();
            long seconds = diff / 1000L;

            long minutes = seconds / 60;
            long hours = minutes / 60;
            long days = hours / 24;

            return (int) days;
        } catch (NumberFormatException e) {
            com.dorrotor.license.JintegraHelpers.logException(e);
            return 0;
        }
    }

    /**
     * XORs each character with a key chosen by its position modulo 5; applying it twice restores
     * the input.
     */
    private static String decodeString(String x) {
        char o[] = x.toCharArray();
        int len = o.length;
        for (int i = 0; i < len; i++) {
            int r = 0;
            switch (i % 5) {
                case 0:
                    r = 3 ^ 92;
                    break;

                case 1:
                    r = 5 ^ 122;
                    break;

                case 2:
                    r = 4 ^ 37;
                    break;

                case 3:
                    r = 2 ^ 94;
                    break;

                default:
                    r = 71;
                    break;
            }
            o[i] = (char) (o[i] ^ r);
        }

        return new String(o);
    }
}
