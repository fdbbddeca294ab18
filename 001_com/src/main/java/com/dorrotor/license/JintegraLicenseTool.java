/*
 * Provides a command-line tool that lists, inserts and strips a marker entry kept inside library
 * jar files. main builds an instance, and run hands the arguments to processCommand, which
 * compares args[0] with decoded command names and sends control to a listing, an insert or a strip
 * path. Inserting builds a new jar whose first entry is the marker, filled from a temporary file,
 * followed by the old entries; stripping builds one without the marker. Both then let copyFile
 * write the new jar over the original and delete the new file. Most branches test the shared
 * LicenseException.controlFlag, and the paths described here are the ones taken when it is false;
 * many failures print messages and end the process through System.exit(0).
 */
package com.dorrotor.license;

import com.lantelio.jintegra.Version;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.text.DateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;

/**
 * Implements LicenseCallback; the instance itself is passed to SecureVector.size and elementAt
 * when licenses are listed, so those calls receive this tool as their callback.
 */
public class JintegraLicenseTool
    implements LicenseCallback
{
    /**
     * Directory read from a helper setting when the tool is constructed; extractEntry writes its
     * extracted entry into a file under it.
     */
    protected String tempDir = JintegraHelpers.getSetting(decode(""));

    /**
     * Protected, so instances come from main or from subclasses; the instance holds no state
     * beyond tempDir.
     */
    protected JintegraLicenseTool()
    {
    }

    /**
     * The single entry point for a constructed tool; all argument handling happens in
     * processCommand.
     */
    protected void run(String args[])
    {
        processCommand(args);
    }

    private void processCommand(String args[])
    {
        // Reads the shared control flag once; every branch below that tests !flag follows the path
        // described in these comments only when the flag is false.
        boolean flag = LicenseException.controlFlag;
        // choice first holds the argument count; with no arguments a usage message is printed and
        // nothing else runs.
        int choice = args.length;
        if(!flag)
        {
            if(choice == 0)
            {
                System.err.println(decode(""));
                return;
            }
            // From here on, choice is 1 when args[0] equals the listing command and 0 otherwise;
            // each later command test reassigns it the same way against another decoded name.
            choice = args[0].equals(decode("")) ? 1 : 0;
        }
        if(!flag)
        {
            if(choice != 0)
            {
                printVersion();
                int check = args.length;
            // The checked block verifies the marker entry before listing. With a jar named in
            // args[1], only that jar is checked. Otherwise two default jar names are checked in
            // turn, and any jar without the entry prints two messages and ends the command.
            checked:
                {
                    if(!flag)
                    {
                        if(check == 2)
                        {
                            System.err.println(decode("") + args[1] + decode(""));
                            if(!flag)
                            {
                                // break checked skips the failure messages and falls through to
                                // the listing below.
                                if(hasMarkerEntry(args[1]))
                                    break checked;
                                System.err.println(decode("") + args[1] + "");
                                System.err.println(decode(""));
                            }
                            return;
                        }
                        System.err.println(decode(""));
                        // check is reused as 1 or 0 for whether the first default jar holds the
                        // marker entry.
                        check = hasMarkerEntry(decode("")) ? 1 : 0;
                    }
                    if(!flag)
                    {
                        if(check == 0)
                        {
                            System.err.println(decode(""));
                            System.err.println(decode(""));
                            return;
                        }
                        System.err.println(decode(""));
                        if(flag)
                            return;
                        check = hasMarkerEntry(decode("")) ? 1 : 0;
                    }
                    if(check == 0)
                    {
                        System.err.println(decode(""));
                        System.err.println(decode(""));
                        return;
                    }
                }
                try
                {
                    // Loads the license file, then reads the license list back from Container
                    // under a decoded key; the cast assumes that the stored value is a
                    // SecureVector.
                    JintegraLicenseManager licenseManager = new JintegraLicenseManager();
                    licenseManager.loadLicenseFile();
                    SecureVector licenses = (SecureVector)Container.getValue(decode(""));
                    System.err.println();
                    System.err.println(decode(""));
                    System.err.println(decode(""));
                    int j = 0;
                    boolean checkBound = !flag;
                    // Alternates a bound test with a print step, which acts as a loop over indices
                    // 0 to size-1. With three licenses it prints entries 0, 1 and 2, each followed
                    // by a separator, and returns when j reaches 3. With an empty list it returns
                    // right after the heading lines.
                    while(true)
                    {
                        if(checkBound)
                        {
                            if(j >= licenses.size(this))
                                return;
                            checkBound = false;
                        } else
                        {
                            printLicense((JintegraProductSpecificLicenseImpl)licenses.elementAt(this, j));
                            System.err.println(decode(""));
                            j++;
                            checkBound = true;
                        }
                    }
                }
                catch(Exception ex)
                {
                    // Any failure while loading or printing, including a non-numeric date in
                    // printLicense, ends the process with status 0 after two messages.
                    System.err.println(decode(""));
                    System.err.println(decode(""));
                    System.exit(0);
                    if(!flag)
                        return;
                }
            }
            // The second command only prints two fixed messages and returns.
            choice = args[0].equals(decode("")) ? 1 : 0;
        }
        if(!flag)
        {
            if(choice != 0)
            {
                System.err.println(decode(""));
                System.err.println(decode(""));
                if(!flag)
                    return;
            }
            // The third command, tested just below, also only prints two messages and returns.
            choice = args[0].equals(decode("")) ? 1 : 0;
        }
    // The labeled blocks route the remaining commands. Insert and strip return on success. A
    // caught exception is stored in failure and breaks to failed, which prints its message and
    // stack trace. A name that matches no command breaks to unrecognized, which echoes args[0].
    unrecognized:
        {
            Throwable failure;
        failed:
            {
            stripDefault:
                {
                stripArgs:
                    {
                    stripCheck:
                        {
                            if(!flag)
                            {
                                if(choice != 0)
                                {
                                    System.err.println(decode(""));
                                    System.err.println(decode(""));
                                    if(!flag)
                                        return;
                                }
                                // The fourth command inserts the marker entry into one or two
                                // jars.
                                choice = args[0].equals(decode("")) ? 1 : 0;
                                if(flag)
                                    break stripCheck;
                            }
                            if(choice != 0)
                            {
                                try
                                {
                                    printVersion();
                                    System.err.println(decode(""));
                                    if(!flag)
                                    {
                                        // With a jar named in args[1], only that jar is updated.
                                        // Otherwise two default jars are updated in turn, and the
                                        // shared temporary file is deleted once, after both.
                                        if(args.length == 2)
                                        {
                                            System.err.println(decode("") + args[1] + decode(""));
                                            insertEntry(args[1]);
                                            if(!flag)
                                            {
                                                // The temporary file is removed only after
                                                // insertEntry returns; if it throws, the catch
                                                // prints the message and the file stays on disk.
                                                deleteTempFile();
                                                System.err.println(decode(""));
                                                return;
                                            }
                                        }
                                        System.err.println(decode(""));
                                        insertEntry(decode(""));
                                        System.err.println(decode(""));
                                    }
                                    insertEntry(decode(""));
                                    deleteTempFile();
                                    System.err.println(decode(""));
                                    return;
                                }
                                catch(Exception ex)
                                {
                                    System.err.println(decode("") + ex.getMessage());
                                    ex.printStackTrace();
                                    if(!flag)
                                        return;
                                }
                            }
                            // The fifth command strips the marker entry; choice 0 here means
                            // args[0] matched none of the command names.
                            choice = args[0].equals(decode("")) ? 1 : 0;
                            if(flag)
                                break stripArgs;
                        }
                        if(choice == 0)
                            break unrecognized;
                        try
                        {
                            printVersion();
                            System.err.println(decode(""));
                            if(flag)
                                break stripDefault;
                            // choice is reused to hold the argument count, so choice == 2 below
                            // means a jar was named in args[1].
                            choice = args.length;
                        }
                        catch(Exception ex)
                        {
                            failure = ex;
                            break failed;
                        }
                    }
                    try
                    {
                        if(choice == 2)
                        {
                            System.err.println(decode("") + args[1] + decode(""));
                            stripJar(args[1]);
                            if(!flag)
                                return;
                        }
                        System.err.println(decode(""));
                        // Without a named jar, the first default jar is stripped here and the
                        // second one after leaving the stripDefault block.
                        stripJar(decode(""));
                        System.err.println(decode(""));
                    }
                    catch(Exception ex)
                    {
                        failure = ex;
                        break failed;
                    }
                }
                try
                {
                    // The second default jar; this is reached only by falling out of the default
                    // branch above.
                    stripJar(decode(""));
                    return;
                }
                catch(Exception ex)
                {
                    failure = ex;
                }
            }
            // Shared failure report for the strip command's three try blocks; each catch assigns
            // failure before breaking to failed.
            System.err.println(decode("") + failure.getMessage());
            failure.printStackTrace();
            if(!flag)
                return;
        }
        // Reached only when args[0] matched none of the five command names.
        System.err.println(decode("") + args[0]);
        System.err.println(decode(""));
    }

    /**
     * Prints one license's fields. For licenses whose type equals a decoded constant, seatCount is
     * printed with a suffix and is also passed to isExpired as the number of days the license
     * stays valid from its date.
     */
    private void printLicense(JintegraProductSpecificLicenseImpl pl)
    {
        System.err.println(decode("") + pl.productName);
        System.err.println(decode("") + pl.productVersion);
        System.err.println(decode("") + pl.licenseKey);
        System.err.println(decode("") + pl.license.type);
        if(pl.license.type.equals(decode("")))
        {
            System.err.println(decode("") + pl.seatCount + decode(""));
            if(isExpired(pl.license.date, pl.seatCount))
                System.err.println(decode(""));
        }
        // license.date holds epoch milliseconds as text; Long.parseLong throws
        // NumberFormatException for anything else, and that exception propagates to the listing's
        // catch.
        Date d = new Date(Long.parseLong(pl.license.date));
        // Style 1 is DateFormat.LONG, so the date prints in the default locale's long form.
        System.err.println(decode("") + DateFormat.getDateInstance(1).format(d));
    }

    private void printVersion()
    {
        // Prints a heading, then the library version from Version.getVersion between two decoded
        // pieces of text.
        System.err.println(decode(""));
        System.err.println(decode("") + Version.getVersion() + decode(""));
    }

    private boolean isExpired(String dateString, int allowableDays)
    {
        try
        {
            // Returns true when more than allowableDays days, counted in seconds, have passed
            // since the millisecond time in dateString. For allowableDays 30 the limit is
            // 2,592,000 seconds, so a date 31 days back gives 2,678,400 and returns true, while
            // one 29 days back returns false. A future date gives a negative difference and
            // returns false; a non-numeric string counts as expired.
            long num = Long.parseLong(dateString);
            Date d = new Date(num);
            long diffSec = (new Date().getTime() - d.getTime()) / 1000L;
            if(diffSec > (long)(allowableDays * 24 * 60 * 60))
                return true;
            else
                return false;
        }
        catch(NumberFormatException ex)
        {
            return true;
        }
    }

    public static void main(String args[])
    {
        // Any exception that escapes run is reported with two lines and a stack trace, and main
        // then returns normally.
        try
        {
            JintegraLicenseTool module = new JintegraLicenseTool();
            module.run(args);
            module = null;
        }
        catch(Exception ex)
        {
            System.err.println(decode(""));
            System.err.println(decode("") + ex.getMessage());
            ex.printStackTrace();
        }
    }

    private void removeEntry(String fileName)
        throws FileNotFoundException, IOException
    {
        boolean flag = LicenseException.controlFlag;
        // Removes one named section from a text file in a directory found on the path. The file is
        // copied to a temporary file in the same directory without that section, and the temporary
        // file is renamed over the original. findFileInPath returns the directory or null; null
        // ends the process with status 0.
        String path = JintegraHelpers.findFileInPath(decode(""));
        if(!flag)
        {
            if(null == path)
            {
                System.err.println(decode(""));
                System.err.println(decode(""));
                System.exit(0);
            }
        } else
        {
            System.exit(0);
        }
        // The section's opening line is a decoded prefix, then the file name, then a decoded
        // suffix; matching against it is exact and covers the whole line.
        String targetEntryName = decode("") + fileName + "" + decode("");
        File inFile = new File(path + JintegraHelpers.fileSeparator + decode(""));
        FileInputStream fi = new FileInputStream(inFile);
        BufferedInputStream bi = new BufferedInputStream(fi);
        BufferedReader ir = new BufferedReader(new InputStreamReader(bi));
        File tmpFile = new File(path + JintegraHelpers.fileSeparator + decode(""));
        // Any leftover temporary file is replaced by a new empty one, so the output starts empty.
        boolean tmpExists = tmpFile.exists();
        if(!flag)
        {
            if(tmpExists)
                tmpFile.delete();
            tmpFile.createNewFile();
        }
        FileOutputStream fo = new FileOutputStream(tmpFile);
        BufferedOutputStream bo = new BufferedOutputStream(fo);
        BufferedWriter w = new BufferedWriter(new OutputStreamWriter(bo));
        // allowWrite becomes false at the section's opening line and true again at its closing
        // line; found records whether any section matched.
        boolean allowWrite = true;
        int found = 0;
        // Copies every line except the section that starts with the target entry up to its end marker
    readLoop:
        while(true)
        {
            String line = ir.readLine();
            if(null == line)
                break;
            boolean test = line.equals(targetEntryName);
        retry:
            while(true)
            {
                int stage;
                if(!flag)
                {
                    if(test)
                    {
                        found = 1;
                        allowWrite = false;
                        stage = 0;
                    } else
                    {
                        stage = 0;
                    }
                } else
                {
                    stage = 1;
                }
                // Stage 0 copies allowWrite into test and moves to stage 1, which writes the line
                // only if writing is on. A line that switches allowWrite is therefore left out
                // itself, so lines A, start, B, end, C produce only A and C.
                while(true)
                {
                    if(stage != 0)
                    {
                        if(test)
                        {
                            line = line + "\n";
                            w.write(line, 0, line.length());
                        }
                        test = allowWrite;
                    } else
                    {
                        test = allowWrite;
                        if(!flag)
                        {
                            stage = 1;
                            continue;
                        }
                    }
                    if(test)
                        continue readLoop;
                    // While writing is off, only a line equal to the decoded closing marker turns
                    // it back on.
                    test = line.equals(decode(""));
                    if(flag)
                        break;
                    if(!test)
                        continue readLoop;
                    allowWrite = true;
                    if(!flag)
                    {
                        if(flag)
                            break retry;
                        continue readLoop;
                    }
                    stage = 0;
                }
            }
            break;
        }
        // All streams are closed before the original is deleted and the temporary file is renamed
        // to its name.
        w.flush();
        ir.close();
        bi.close();
        fi.close();
        fo.close();
        bo.close();
        w.close();
        fi = null;
        bi = null;
        fo = null;
        bo = null;
        w = null;
        ir = null;
        System.gc();
        inFile.delete();
        tmpFile.renameTo(inFile);
        // found becomes the outcome check: with no match, a not-found message is printed and the
        // process exits with status 0; with a match, the success line at the end is printed.
        int exitCode = found;
    reported:
        {
            if(!flag)
            {
                if(exitCode != 0)
                    break reported;
                System.err.println(decode("") + fileName + decode(""));
                System.err.println(decode(""));
                exitCode = 0;
            }
            System.exit(exitCode);
            if(!flag)
                return;
        }
        System.err.println(decode("") + fileName + decode(""));
    }

    private void rewriteSnippets()
        throws FileNotFoundException, IOException
    {
        boolean flag = LicenseException.controlFlag;
        // Merges product snippets from a source text file into a target text file. Snippets are
        // collected from the source first. The target is then copied through a temporary file,
        // with each snippet whose header matches a target line written in place of the old one,
        // and the copy is renamed over the target.
        String path = JintegraHelpers.findFileInPath(decode(""));
        if(!flag)
        {
            if(null == path)
            {
                System.err.println(decode(""));
                System.err.println(decode(""));
                System.exit(0);
            }
        } else
        {
            System.exit(0);
        }
        Vector prodSnippets = new Vector();
        String intSnippetHeader = null;
        File inFileInt = new File(path + JintegraHelpers.fileSeparator + decode(""));
        // A missing source file ends the process after three messages.
        int exists = inFileInt.exists() ? 1 : 0;
        if(!flag)
        {
            if(exists == 0)
            {
                System.err.println(decode(""));
                System.err.println(decode(""));
                System.err.println(decode(""));
                System.exit(0);
            }
        } else
        {
            System.exit(exists);
        }
        FileInputStream fii = new FileInputStream(inFileInt);
        BufferedInputStream bii = new BufferedInputStream(fii);
        BufferedReader iir = new BufferedReader(new InputStreamReader(bii));
        int lineCount = 1;
        int notFound = 1;
        // p gathers one snippet. Lines starting with four decoded prefixes fill headerLine and
        // three following fields, each stored with decoded text placed in front. A line equal to
        // the decoded end marker fills endLine, adds p to prodSnippets and starts a new p.
        JintegraLicenseTool$ProdSnippetInfo p = new JintegraLicenseTool$ProdSnippetInfo(this);
        // Collects the product snippets from the source file
        do
        {
            String line = iir.readLine();
            if(null == line)
                break;
            int test = 3;
            if(!flag)
            {
                if(test == lineCount)
                    intSnippetHeader = line;
                // startsWith needs the line to be strictly longer than the prefix, so a line
                // consisting of the prefix alone does not count.
                test = startsWith(decode(""), line) ? 1 : 0;
            }
        second:
            {
                if(!flag)
                {
                    if(test != 0)
                    {
                        p.headerLine = decode("") + line;
                        // notFound clears at the first header line; a source file with no header
                        // stops the process below.
                        notFound = 0;
                    }
                    test = startsWith(decode(""), line) ? 1 : 0;
                    if(flag)
                        break second;
                }
                if(test != 0)
                    p.secondLine = decode("") + line;
                test = startsWith(decode(""), line) ? 1 : 0;
            }
            if(!flag)
            {
                if(test != 0)
                    p.thirdLine = decode("") + line;
                test = startsWith(decode(""), line) ? 1 : 0;
            }
            if(!flag)
            {
                if(test != 0)
                    p.fourthLine = decode("") + line;
                test = line.equals(decode("")) ? 1 : 0;
            }
            if(test != 0)
            {
                p.endLine = decode("") + line;
                prodSnippets.addElement(p);
                p = new JintegraLicenseTool$ProdSnippetInfo(this);
            }
            lineCount++;
        } while(!flag);
        if(!flag)
        {
            if(notFound != 0)
            {
                System.err.println(decode(""));
                System.err.println(decode(""));
                System.err.println(decode(""));
                System.exit(0);
            }
        } else
        {
            System.exit(notFound);
        }
        // The target is found with a second findFileInPath lookup, and its temporary file is
        // created in that same directory.
        path = JintegraHelpers.findFileInPath(decode(""));
        if(!flag)
        {
            if(null == path)
            {
                System.err.println(decode(""));
                System.err.println(decode(""));
                System.exit(0);
            }
        } else
        {
            System.exit(0);
        }
        File inFile = new File(path + JintegraHelpers.fileSeparator + decode(""));
        FileInputStream fi = new FileInputStream(inFile);
        BufferedInputStream bi = new BufferedInputStream(fi);
        BufferedReader ir = new BufferedReader(new InputStreamReader(bi));
        File tmpFile = new File(path + JintegraHelpers.fileSeparator + decode(""));
        boolean tmpExists = tmpFile.exists();
        if(!flag)
        {
            if(tmpExists)
                tmpFile.delete();
            tmpFile.createNewFile();
        }
        FileOutputStream fo = new FileOutputStream(tmpFile);
        BufferedOutputStream bo = new BufferedOutputStream(fo);
        BufferedWriter w = new BufferedWriter(new OutputStreamWriter(bo));
        // allowWrite is 1 or 0. After a replaced header, the old snippet's lines are dropped until
        // a line equal to a decoded marker, which is dropped as well, turns writing back on.
        int allowWrite = 1;
        int found = 0;
        lineCount = 1;
        // Copies the target file, replacing matching product snippets with the collected ones
        do
        {
            String l = ir.readLine();
            if(null == l)
                break;
            int test = 9;
        writeLine:
            {
            writeCheck:
                {
                endCheck:
                    {
                        if(!flag)
                        {
                            if(test == lineCount)
                            {
                                test = l.equals(intSnippetHeader) ? 1 : 0;
                                if(!flag)
                                {
                                    if(test == 0)
                                    {
                                        System.err.println(decode(""));
                                        System.err.println(decode(""));
                                        System.err.println(decode(""));
                                        System.err.println(decode(""));
                                        System.err.println(decode(""));
                                        w.flush();
                                        fo.close();
                                        bo.close();
                                        w.close();
                                        w = null;
                                        bo = null;
                                        fo = null;
                                        System.gc();
                                        tmpFile.delete();
                                        System.exit(0);
                                    }
                                    test = startsWith(decode(""), l) ? 1 : 0;
                                }
                            } else
                            {
                                test = startsWith(decode(""), l) ? 1 : 0;
                            }
                            if(flag)
                                break endCheck;
                        }
                        // A header-prefixed line is compared with every collected headerLine. On a
                        // match, the snippet's five lines are written in its place, the snippet is
                        // marked written, and allowWrite drops to 0 so that the line itself and
                        // the old body are skipped.
                        if(test != 0)
                        {
                            int c = 0;
                            boolean checkBound = !flag;
                            while(true)
                            {
                                if(checkBound)
                                {
                                    if(c >= prodSnippets.size())
                                        break;
                                    checkBound = false;
                                } else
                                {
                                    JintegraLicenseTool$ProdSnippetInfo info = (JintegraLicenseTool$ProdSnippetInfo)prodSnippets.elementAt(c);
                                    int matches = info.headerLine.equals(l) ? 1 : 0;
                                replace:
                                    {
                                        if(!flag)
                                        {
                                            if(matches == 0)
                                                break replace;
                                            found = 1;
                                            matches = 0;
                                        }
                                        allowWrite = matches;
                                        // Each field gains a newline here, so the stored strings
                                        // are changed after they are written.
                                        info.headerLine += "\n";
                                        info.secondLine += "\n";
                                        info.thirdLine += "\n";
                                        info.fourthLine += "\n";
                                        info.endLine += "\n";
                                        w.write(info.headerLine, 0, info.headerLine.length());
                                        w.write(info.secondLine, 0, info.secondLine.length());
                                        w.write(info.thirdLine, 0, info.thirdLine.length());
                                        w.write(info.fourthLine, 0, info.fourthLine.length());
                                        w.write(info.endLine, 0, info.endLine.length());
                                        info.written = true;
                                    }
                                    c++;
                                    checkBound = true;
                                }
                            }
                        }
                        // On a line equal to this decoded marker, and only while no header has
                        // matched (found is 0), every snippet not yet written is inserted just
                        // before that line.
                        test = l.equals(decode("")) ? 1 : 0;
                        if(flag)
                            break writeCheck;
                    }
                    if(test != 0)
                    {
                        test = found;
                        if(flag)
                            break writeCheck;
                        if(test == 0)
                        {
                            int c = 0;
                            boolean checkBound = !flag;
                            while(true)
                            {
                                if(checkBound)
                                {
                                    if(c >= prodSnippets.size())
                                        break;
                                    checkBound = false;
                                } else
                                {
                                    JintegraLicenseTool$ProdSnippetInfo info = (JintegraLicenseTool$ProdSnippetInfo)prodSnippets.elementAt(c);
                                    if(!flag)
                                    {
                                        if(!info.written)
                                        {
                                            info.headerLine += "\n";
                                            info.secondLine += "\n";
                                            info.thirdLine += "\n";
                                            info.fourthLine += "\n";
                                            info.endLine += "\n";
                                            w.write(info.headerLine, 0, info.headerLine.length());
                                            w.write(info.secondLine, 0, info.secondLine.length());
                                            w.write(info.thirdLine, 0, info.thirdLine.length());
                                            w.write(info.fourthLine, 0, info.fourthLine.length());
                                            w.write(info.endLine, 0, info.endLine.length());
                                        }
                                    } else
                                    {
                                        w.write(info.endLine, 0, info.endLine.length());
                                    }
                                    c++;
                                    checkBound = true;
                                }
                            }
                        }
                    }
                    test = allowWrite;
                    if(flag)
                        break writeLine;
                }
                // The current line is copied only while writing is on.
                if(test != 0)
                {
                    l += "\n";
                    w.write(l, 0, l.length());
                }
                test = allowWrite;
            }
        // While writing is off, a line equal to the decoded marker turns writing on for the lines
        // after it, not for itself.
        resume:
            {
                if(!flag)
                {
                    if(test != 0)
                        break resume;
                    test = l.equals(decode("")) ? 1 : 0;
                }
                if(!flag)
                {
                    if(test != 0)
                    {
                        test = 1;
                        allowWrite = test;
                    }
                } else
                {
                    allowWrite = test;
                }
            }
            lineCount++;
        } while(!flag);
        // Both readers and the writer are closed before the target is deleted and the temporary
        // file is renamed to its name.
        w.flush();
        ir.close();
        bi.close();
        fi.close();
        fo.close();
        bo.close();
        w.close();
        iir.close();
        bii.close();
        fii.close();
        fi = null;
        bi = null;
        fo = null;
        bo = null;
        w = null;
        fii = null;
        bii = null;
        prodSnippets = null;
        inFileInt = null;
        System.gc();
        inFile.delete();
        tmpFile.renameTo(inFile);
    }

    private boolean startsWith(String firstHalf, String text)
    {
        // True only when text is strictly longer than firstHalf and begins with it. With firstHalf
        // "ab", the text "abc" gives true, but "ab" gives false; the prefix comes first in the
        // argument order.
        if(firstHalf.length() >= text.length())
            return false;
        text.substring(0, firstHalf.length());
        if(text.substring(0, firstHalf.length()).equals(firstHalf))
            return true;
        else
            return false;
    }

    private void extractEntry(String fileName)
        throws Exception
    {
        try
        {
            // Copies one decoded entry out of the resolved jar into a file under tempDir, in
            // chunks of 1024 bytes. An unresolved jar or a missing entry prints messages and exits
            // with status 0; other exceptions are rethrown.
            String jintegraJarFileLocation = JintegraHelpers.resolveFilePath(fileName);
            if(jintegraJarFileLocation == null)
            {
                System.err.println(decode("") + fileName + decode(""));
                System.err.println(decode("") + fileName + decode(""));
                System.err.println(decode(""));
                System.err.println(decode(""));
                System.exit(0);
            }
            File jintegraJarFile = new File(jintegraJarFileLocation);
            JarFile jintegraJar = new JarFile(jintegraJarFile);
            JarEntry e = jintegraJar.getJarEntry(decode(""));
            if(e == null)
            {
                System.err.println(decode("") + fileName);
                System.err.println(decode(""));
                System.err.println(decode(""));
                System.exit(0);
            }
            File tmpFile = new File(tempDir + JintegraHelpers.fileSeparator + decode(""));
            FileOutputStream tmpFileOut = new FileOutputStream(tmpFile);
            InputStream in = jintegraJar.getInputStream(e);
            byte buffer[] = new byte[1024];
            int n;
            while((n = in.read(buffer)) != -1)
                tmpFileOut.write(buffer, 0, n);
            jintegraJar.close();
            jintegraJar = null;
            in.close();
            in = null;
            tmpFileOut.flush();
            tmpFileOut.close();
            tmpFileOut = null;
        }
        catch(Exception ex)
        {
            throw ex;
        }
    }

    private void deleteTempFiles()
    {
        // Deletes two temporary files when their names resolve and the files exist; a name that
        // does not resolve or a missing file is skipped without a message.
        String jintegraTmpFileLocation = JintegraHelpers.resolveFilePath(decode(""));
        if(jintegraTmpFileLocation != null)
        {
            File jintegraTmpFile = new File(jintegraTmpFileLocation);
            if(jintegraTmpFile.exists())
                jintegraTmpFile.delete();
        }
        String jintegraMessageResourcesTmpFileLocation = JintegraHelpers.resolveFilePath(decode(""));
        if(jintegraMessageResourcesTmpFileLocation != null)
        {
            File jintegraMessageResourcesTmpFile = new File(jintegraMessageResourcesTmpFileLocation);
            if(jintegraMessageResourcesTmpFile.exists())
                jintegraMessageResourcesTmpFile.delete();
        }
    }

    private void deleteTempFile()
    {
        // Deletes one temporary file the same way; processCommand calls it after a successful
        // insert.
        String jintegraTmpFileLocation = JintegraHelpers.resolveFilePath(decode(""));
        if(jintegraTmpFileLocation != null)
        {
            File jintegraTmpFile = new File(jintegraTmpFileLocation);
            if(jintegraTmpFile.exists())
                jintegraTmpFile.delete();
        }
    }

    private void insertEntry(String fileName)
        throws Exception
    {
        try
        {
            // A jar that already holds the marker entry is refused by printing a message and
            // exiting with status 0; otherwise rebuildJar adds the entry. A ZipException, such as
            // one from a file that is not a valid zip, gets an extra message naming the file
            // before it is rethrown.
            if(hasMarkerEntry(fileName))
            {
                System.err.println(decode("") + fileName);
                System.err.println(decode(""));
                System.exit(0);
            }
            rebuildJar(fileName);
        }
        catch(ZipException ex)
        {
            System.err.print(decode("") + fileName + decode(""));
            System.err.println(decode(""));
            throw ex;
        }
        catch(Exception ex)
        {
            throw ex;
        }
    }

    private boolean hasMarkerEntry(String fileName)
    {
        try
        {
            // Returns true only when the resolved jar opens and contains the decoded marker entry.
            // A name that does not resolve exits the process, while any exception on opening
            // yields false.
            String jintegraJarFileLocation = JintegraHelpers.resolveFilePath(fileName);
            if(jintegraJarFileLocation == null)
            {
                System.err.println(decode("") + fileName + decode(""));
                System.err.println(decode("") + fileName + decode(""));
                System.exit(0);
            }
            File markerJarFile = new File(jintegraJarFileLocation);
            JarFile markerJarFileIn = new JarFile(markerJarFile);
            JarEntry e = markerJarFileIn.getJarEntry(decode(""));
            if(e != null)
                return true;
        }
        catch(Exception ex)
        {
            return false;
        }
        return false;
    }

    private void rebuildJar(String fileName)
        throws Exception
    {
        boolean flag = LicenseException.controlFlag;
        try
        {
            System.gc();
            // Writes a new jar next to the original under a name with a decoded suffix. Its first
            // entry is the marker, filled from the resolved temporary file, followed by every
            // entry of the original except those with the marker's name. copyFile then puts the
            // new jar in place of the original.
            String jarFileLocation = JintegraHelpers.resolveFilePath(fileName);
            if(!flag)
            {
                if(jarFileLocation == null)
                {
                    System.err.println(decode("") + fileName + decode(""));
                    System.err.println(decode("") + fileName + decode(""));
                    System.exit(0);
                }
            } else
            {
                System.exit(0);
            }
            File jarFile = new File(jarFileLocation);
            File newJarFile = new File(jarFileLocation + decode(""));
            String tmpFileLocation = JintegraHelpers.resolveFilePath(decode(""));
            if(!flag)
            {
                if(null == tmpFileLocation)
                {
                    System.err.println(decode(""));
                    System.err.println(decode(""));
                    System.exit(0);
                }
            } else
            {
                System.exit(0);
            }
            File tmpFile = new File(tmpFileLocation);
            JarFile jar = new JarFile(jarFile);
            jar.getManifest();
            JarOutputStream out = new JarOutputStream(new FileOutputStream(newJarFile));
            byte buffer[] = new byte[1024];
            FileInputStream tmpFileIn = new FileInputStream(tmpFile);
            out.putNextEntry(new JarEntry(decode("")));
            int n;
            while((n = tmpFileIn.read(buffer)) != -1)
                out.write(buffer, 0, n);
            tmpFileIn.close();
            tmpFileIn = null;
            Enumeration enume = jar.entries();
            // Copies every entry of the old jar except the marker entry
            boolean checkMore = !flag;
        entries:
            while(true)
            {
                if(!checkMore)
                {
                    ZipEntry e = (JarEntry)enume.nextElement();
                    // The while acts as an if: an entry with the marker's name skips the copy, and
                    // any other entry is copied in full before continue entries moves on.
                    while(!e.getName().equals(decode("")))
                    {
                        InputStream in = jar.getInputStream(e);
                        out.putNextEntry(e);
                        if(!flag)
                        {
                            boolean readNext = !flag;
                            while(true)
                            {
                                if(readNext)
                                {
                                    // Reads and writes alternate through readNext, which gives an
                                    // ordinary copy loop that ends the entry at end of stream.
                                    if((n = in.read(buffer)) == -1)
                                    {
                                        checkMore = true;
                                        continue entries;
                                    }
                                    readNext = false;
                                    continue;
                                }
                                out.write(buffer, 0, n);
                                readNext = true;
                            }
                        }
                    }
                    checkMore = true;
                    continue;
                }
                if(!enume.hasMoreElements())
                {
                    // The output is closed and the source jar released before copyFile overwrites
                    // the original.
                    out.close();
                    if(!flag)
                    {
                        out = null;
                        buffer = null;
                        jar.close();
                        jar = null;
                        jarFile = null;
                        copyFile(fileName);
                        return;
                    }
                    checkMore = true;
                } else
                {
                    checkMore = false;
                }
            }
        }
        catch(Exception ex)
        {
            throw ex;
        }
    }

    private void copyFile(String fileName)
        throws Exception
    {
        try
        {
            System.gc();
            // Copies the file resolved from fileName plus a decoded suffix over the file resolved
            // from fileName, in chunks of 1024 bytes, then deletes the suffixed copy. Failures
            // while opening or copying are rethrown.
            String jarFileLocation = JintegraHelpers.resolveFilePath(fileName);
            String newCopyJarFileLocation = JintegraHelpers.resolveFilePath(fileName + decode(""));
            FileInputStream in = new FileInputStream(newCopyJarFileLocation);
            FileOutputStream out = new FileOutputStream(jarFileLocation);
            byte buffer[] = new byte[1024];
            while(true)
            {
                int n;
                if((n = in.read(buffer)) == -1)
                {
                    in.close();
                    if(!LicenseException.controlFlag)
                    {
                        out.close();
                        in = null;
                        out = null;
                        System.gc();
                        File f = new File(newCopyJarFileLocation);
                        f.delete();
                        f = null;
                        return;
                    }
                }
                out.write(buffer, 0, n);
            }
        }
        catch(Exception ex)
        {
            throw ex;
        }
    }

    private void stripJar(String fileName)
        throws Exception
    {
        boolean flag = LicenseException.controlFlag;
        try
        {
            System.gc();
            // Rebuilds the resolved jar without any entry that has the marker's name, writing to a
            // suffixed file and copying it back with copyFile; the remaining entries keep their
            // order.
            String jarFileLocation = JintegraHelpers.resolveFilePath(fileName);
            if(!flag)
            {
                if(jarFileLocation == null)
                {
                    System.err.println(decode("") + fileName + decode(""));
                    System.err.println(decode("") + fileName + decode(""));
                    System.exit(0);
                }
            } else
            {
                System.exit(0);
            }
            File jarFile = new File(jarFileLocation);
            JarFile jar = new JarFile(jarFile);
            File newJarFile = new File(jarFileLocation + decode(""));
            jar.getManifest();
            JarOutputStream out = new JarOutputStream(new FileOutputStream(newJarFile));
            byte buffer[] = new byte[1024];
            Enumeration enume = jar.entries();
            // Copies every entry of the jar except the marker entry
            boolean checkMore = !flag;
        entries:
            while(true)
            {
                if(!checkMore)
                {
                    ZipEntry e = (JarEntry)enume.nextElement();
                    // An entry with the marker's name is skipped; any other entry is copied in
                    // full and the loop moves to the next one.
                    while(!e.getName().equals(decode("")))
                    {
                        InputStream in = jar.getInputStream(e);
                        out.putNextEntry(e);
                        if(!flag)
                        {
                            int n;
                            while((n = in.read(buffer)) != -1)
                                out.write(buffer, 0, n);
                            checkMore = true;
                            continue entries;
                        }
                    }
                    checkMore = true;
                    continue;
                }
                if(!enume.hasMoreElements())
                {
                    out.close();
                    if(!flag)
                    {
                        out = null;
                        buffer = null;
                        jar.close();
                        jar = null;
                        jarFile = null;
                        copyFile(fileName);
                        return;
                    }
                    checkMore = true;
                } else
                {
                    checkMore = false;
                }
            }
        }
        catch(Exception ex)
        {
            throw ex;
        }
    }

    // XOR-decodes the obfuscated string constants
    private static String decode(String s)
    {
        // Each char is XORed with a key chosen by its index mod 5: 'P', 126, 27, 34 and 77 for
        // remainders 0 to 4, so index 7 uses 27. XOR with the same key twice restores a char, so
        // one function both encodes and decodes, and the output always has the input's length.
        char chars[] = s.toCharArray();
        int i = chars.length;
        for(int j = 0; j < i; j++)
            chars[j] ^= j % 5 == 0 ? 'P' : j % 5 != 1 ? j % 5 != 2 ? j % 5 != 3 ? 77 : 34 : 27 : 126;

        return new String(chars);
    }

    protected static final String unusedTextA = "";
    protected static final String unusedTextB = "";
    protected static final String unusedTextC = "";
    protected static final String unusedTextD = "";
    protected static final String unusedTextE = "";
    protected static final String unusedTextF = "";
    protected static final String unusedTextG = "";
    protected static final String unusedTextH = "";
    protected static final String unusedTextI = "";
    protected static final String unusedTextJ = "";
    protected static final String unusedTextK = "";
    protected static final String unusedTextL = "";
    protected static final String unusedTextM = "";
    protected static final String unusedTextN = "";
    protected static final String unusedTextO = "";
    protected static final String unusedTextP = "";
    protected static final String unusedTextQ = "";
    protected static final String unusedTextR = "";
    protected static final String unusedTextS = "";
    protected static final String unusedTextT = "";
    protected static final String unusedTextU = "";
    protected static final String unusedTextV = "";
    protected static final String unusedTextW = "";
    protected static final String unusedTextX = "";
}
