/*
 * Base for license checks that look at the current call stack and at stored dates. captureStack
 * records a fresh stack trace as separate lines in stackLines, and containsEntry searches those
 * lines, so captureStack must run first. Subclasses supply doCheck. isExpired and daysSince
 * measure time elapsed since a date given as a string of epoch milliseconds.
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
     * Shared between captureStack, which fills it, and containsEntry, which reads it.
     */
    protected Vector stackLines  ;
    protected String lineSeparator;
    protected LicenseChecker()
    {
        
        stackLines = new Vector();
        lineSeparator = "";

        try
        {
            
            System.getProperty(decode(""));
        }
        catch(Exception ex)
        {
            // Used when the property lookup throws, for example a SecurityException under a
            // security manager.
            lineSeparator = "\n";
        }
    }

    public abstract boolean doCheck(StringBuffer stack, StringBuffer fault);

    protected void captureStack()
    {
        // Cleared first so that lines from an earlier capture cannot produce a match.
        stackLines.removeAllElements();

        
        // The trace of this exception starts in captureStack, so the captured lines include every
        // caller of captureStack.
        Throwable x = new Exception();
        ByteArrayOutputStream byOut = new ByteArrayOutputStream();
        PrintWriter out = new PrintWriter(byOut);
        x.fillInStackTrace();
        x.printStackTrace(out);
        // The flush is needed for the printed text to reach byOut before toString reads it.
        out.flush();

        tokenizeTrace(byOut.toString());
    }
    private void tokenizeTrace(String stackTrace)
    {
        // Each char of lineSeparator acts as a delimiter, and the tokenizer never returns empty
        // lines.
        StringTokenizer tokenizer = new StringTokenizer(stackTrace, lineSeparator);
        String entry;
        while(tokenizer.hasMoreTokens())
        {
            entry = tokenizer.nextToken();
            
            stackLines.addElement(entry);
            
        }
    }
    protected boolean containsEntry(String entry)
    {
        String currentEntry;
        int i;
        
        // Returns true on an exact line match, or when entry is found at one of the start offsets
        // scanned in a line. Lines shorter than entry are skipped.
        for(int p = 0; p < stackLines.size(); p++)
        {
            currentEntry = (String)stackLines.elementAt(p);
            if(currentEntry.equals(entry))
                return true;

            if(entry.length() > currentEntry.length())
                continue;

            // Look for the entry as a part of the stack line
            for(i=0; i < currentEntry.length() - entry.length() - 1; i++)
                if(currentEntry.substring(i, i+entry.length()).equals(entry))
                    return true;
        }

        return false;
    }
    protected boolean isExpired(String expiryStr, int validDays)
    {
        
        try
        {
            Date expiry = new Date(Long.parseLong(expiryStr));
            Date currentMS = new Date();
            
            // Counts whole seconds elapsed since expiryStr. The result is true only if more than
            // validDays × 86,400 seconds have passed; for example, validDays 30 allows up to
            // 2,592,000 seconds.
            long difference = ((currentMS.getTime() - expiry.getTime()) / 1000);
            if(difference > ((24 * 60 * 60) * validDays))
                return true;
            else
                return false;
               
        }
        catch(Exception err)
        {
            JintegraHelpers.logError(err);
            // An unreadable date is logged and counted as expired.
            return true;
        }
    }
    protected int daysSince(String dateStr)
    {
        
        try
        {
            Date beginDate = new Date(Long.parseLong(dateStr));
            Date currentDate = new Date();
            
            long differenceMS = currentDate.getTime() - beginDate.getTime();
            // Truncates to whole days, so 36 hours gives 1. A future date gives a negative count,
            // and a non-numeric string gives 0 after logging.
            return (int)(differenceMS / 1000 / 60 / 60 / 24);
        }
        catch(NumberFormatException ngfe)
        {
            JintegraHelpers.logError(ngfe);
            return 0;
        }
        

    }
    
    // Reverses the XOR obfuscation of string literals
    private static String decode(final String encoded)
    {
        String text = encoded;
        char[] chars = text.toCharArray();
        int length = chars.length;
        // Keys repeat every five chars. For example, index 5 gives 5 % 5 = 0 and key 7.
        for(int i =0;i<length;i++)
            switch(i%5)
            {
                case 0:
                    chars[i] = (char)(chars[i]^7); 
                    break;
                case 1:
                    chars[i] = (char)(chars[i]^50); 
                    break;
                case 2:
                    chars[i] = (char)(chars[i]^43); 
                    break;
                case 3:
                    chars[i] = (char)(chars[i]^27); 
                    break;
                default:
                    chars[i] = (char)(chars[i]^76); 
            }
        text = new String(chars);
        return text;
    }
}
