/*
 * Lists, installs or removes a license entry inside jar files, and edits text files found through
 * JintegraHelpers. main builds an instance and run passes the arguments to execute, which picks an
 * action by comparing args[0] with a series of decoded option names. Installing writes a new jar
 * beside the target, with the entry taken from a separate file placed first. Removing writes the
 * same kind of jar without that entry. In both cases copyBack then copies the new jar over the
 * target and deletes it. All messages go to standard error, many failures end the process with
 * System.exit(0) instead of throwing, and each method reads LicenseException.branchFlag once into
 * a local that steers its branches.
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

public class JintegraLicenseTool
    implements LicenseListener
{
    /**
     * Holds one five-line block collected by rebuildSnippets: four lines found by their prefixes
     * and a closing line, each stored with a decoded prefix put in front of the text read from the
     * file.
     */
    private class ProdSnippetInfo
    {
        String startLine;
        String secondLine;
        String thirdLine;
        String fourthLine;
        String endLine;
        /**
         * Starts false and is set only when the replace pass in rebuildSnippets writes this block,
         * so the later append pass can skip blocks that already replaced existing text.
         */
        boolean written;

        ProdSnippetInfo()
        {
            written = false;
        }
    }


    /**
     * Stores the system property named by a decoded key; if that property is unset userHome is
     * null, and extractJar's path then begins with the text "null".
     */
    protected JintegraLicenseTool()
    {
        userHome = System.getProperty(decode(""));
    }

    /**
     * Does nothing but pass the arguments on; anything execute throws reaches the catch in main.
     */
    protected void run(String args[])
    {
        execute(args);
    }

    /**
     * Each option test stores 1 or 0 in i, and the labeled blocks below let a non-matching option
     * fall through to the next test. An args[0] that matches none of the names reaches the final
     * two lines, which print it with usage text. Options that take a jar use args[1] when exactly
     * two arguments are given and fixed default jar names otherwise.
     */
    private void execute(String args[])
    {
        boolean flag1 = LicenseException.branchFlag;
        // i first holds the argument count, so an empty command line prints a message and returns
        // before args[0] is read, which would otherwise throw ArrayIndexOutOfBoundsException.
        int i = args.length;
        if(!flag1)
        {
            if(i == 0)
            {
                System.err.println(decode(""));
                return;
            }
            i = args[0].equals(decode("")) ? 1 : 0;
        }
        if(!flag1)
        {
            if(i != 0)
            {
                printVersion();
                // state reuses the argument count, where 2 means the caller named a jar in
                // args[1].
                int state = args.length;
                // Leaving this block with break means a license entry was found, either in the
                // named jar or in a default jar, and the licenses are then loaded and printed.
                licenseFound:
                {
                    if(!flag1)
                    {
                        if(state == 2)
                        {
                            System.err.println(new StringBuffer().append(decode("")).append(args[1]).append(decode("")).toString());
                            if(!flag1)
                            {
                                // hasLicenseEntry ends the process itself when the jar cannot be
                                // located, so a false result here means the jar exists but has no
                                // entry or could not be opened as a jar.
                                if(hasLicenseEntry(args[1]))
                                {
                                    break licenseFound;
                                }
                                System.err.println(new StringBuffer().append(decode("")).append(args[1]).append("").toString());
                                System.err.println(decode(""));
                            }
                            return;
                        }
                        System.err.println(decode(""));
                        // With no jar named, a first default jar is checked; if it lacks the
                        // entry, a second default jar is tried at the next check before the option
                        // gives up.
                        state = hasLicenseEntry(decode("")) ? 1 : 0;
                    }
                    if(!flag1)
                    {
                        if(state == 0)
                        {
                            System.err.println(decode(""));
                            System.err.println(decode(""));
                            return;
                        }
                        System.err.println(decode(""));
                        if(flag1)
                        {
                            return;
                        }
                        state = hasLicenseEntry(decode("")) ? 1 : 0;
                    }
                    if(state == 0)
                    {
                        System.err.println(decode(""));
                        System.err.println(decode(""));
                        return;
                    }
                }
                try
                {
                    // After loadLicense runs, the licenses are read back from Container under a
                    // decoded key. A missing value makes size throw NullPointerException, and a
                    // value of another type fails the cast; both land in the catch below.
                    JintegraLicenseManager jintegralicensemanager = new JintegraLicenseManager();
                    jintegralicensemanager.loadLicense();
                    SecureVector securevector = (SecureVector)Container.getValue(decode(""));
                    System.err.println();
                    System.err.println(decode(""));
                    System.err.println(decode(""));
                    // checkBound starts as the negated flag, so when the flag is false the bound j
                    // < size is tested before the first element is read; the tool passes itself to
                    // size and elementAt as the listener, and each element is printed followed by
                    // a separator line.
                    boolean checkBound = !flag1;
                    for(int j = 0; !checkBound || j < securevector.size(this); j++)
                    {
                        checkBound = true;
                        printLicense((JintegraProductSpecificLicenseImpl)securevector.elementAt(this, j));
                        System.err.println(decode(""));
                    }

                    return;
                }
                catch(Exception exception)
                {
                    // A failure while loading or printing prints two messages and ends the process
                    // with exit status 0.
                    System.err.println(decode(""));
                    System.err.println(decode(""));
                    System.exit(0);
                    if(!flag1)
                    {
                        return;
                    }
                }
            }
            // The list option did not match, so args[0] is compared with the next option name.
            i = args[0].equals(decode("")) ? 1 : 0;
        }
        if(!flag1)
        {
            if(i != 0)
            {
                // This option prints two fixed messages and returns without touching any file.
                System.err.println(decode(""));
                System.err.println(decode(""));
                if(!flag1)
                {
                    return;
                }
            }
            i = args[0].equals(decode("")) ? 1 : 0;
        }
        // Leaving this block with break means args[0] matched no option, so control drops to the
        // usage lines at the end of the method.
        options:
        {
            Throwable failure;
            // Any exception from the remove option arrives here with failure set and is reported
            // by the shared lines after this block.
            failed:
            {
                defaultRewrite:
                {
                    rewriteOption:
                    {
                        installOption:
                        {
                            if(!flag1)
                            {
                                if(i != 0)
                                {
                                    System.err.println(decode(""));
                                    System.err.println(decode(""));
                                    if(!flag1)
                                    {
                                        return;
                                    }
                                }
                                i = args[0].equals(decode("")) ? 1 : 0;
                                if(flag1)
                                {
                                    break installOption;
                                }
                            }
                            // Install option: printVersion runs first, then the license is put
                            // into the named jar or into two default jars in turn.
                            if(i != 0)
                            {
                                try
                                {
                                    printVersion();
                                    System.err.println(decode(""));
                                    if(!flag1)
                                    {
                                        // With a jar named, only that jar is changed and the
                                        // leftover file is deleted; otherwise two default jars get
                                        // the entry one after the other, and deleteTempFile runs
                                        // only after both succeed.
                                        if(args.length == 2)
                                        {
                                            System.err.println(new StringBuffer().append(decode("")).append(args[1]).append(decode("")).toString());
                                            installLicense(args[1]);
                                            if(!flag1)
                                            {
                                                // deleteTempFile is reached only after
                                                // installLicense returns normally, so a failed
                                                // install leaves that file on disk.
                                                deleteTempFile();
                                                System.err.println(decode(""));
                                                return;
                                            }
                                        }
                                        System.err.println(decode(""));
                                        installLicense(decode(""));
                                        System.err.println(decode(""));
                                    }
                                    installLicense(decode(""));
                                    deleteTempFile();
                                    System.err.println(decode(""));
                                    return;
                                }
                                catch(Exception exception1)
                                {
                                    // The message and stack trace are printed and execute returns
                                    // normally, so main's catch never sees this exception.
                                    System.err.println(new StringBuffer().append(decode("")).append(exception1.getMessage()).toString());
                                    exception1.printStackTrace();
                                    if(!flag1)
                                    {
                                        return;
                                    }
                                }
                            }
                            i = args[0].equals(decode("")) ? 1 : 0;
                            if(flag1)
                            {
                                break rewriteOption;
                            }
                        }
                        // i is 0 when args[0] matched none of the option names, so the options
                        // block is left and usage text follows.
                        if(i == 0)
                        {
                            break options;
                        }
                        try
                        {
                            printVersion();
                            System.err.println(decode(""));
                            if(flag1)
                            {
                                break defaultRewrite;
                            }
                            // i takes the argument count for the test below; this step sits inside
                            // a try so a failure in printVersion also reaches the shared report.
                            i = args.length;
                        }
                        catch(Exception exception2)
                        {
                            failure = exception2;
                            break failed;
                        }
                    }
                    try
                    {
                        // The entry is removed from the named jar only; with no jar named, two
                        // default jars are rewritten one after the other.
                        if(i == 2)
                        {
                            System.err.println(new StringBuffer().append(decode("")).append(args[1]).append(decode("")).toString());
                            rewriteJarPlain(args[1]);
                            if(!flag1)
                            {
                                return;
                            }
                        }
                        System.err.println(decode(""));
                        rewriteJarPlain(decode(""));
                        System.err.println(decode(""));
                    }
                    catch(Exception exception3)
                    {
                        failure = exception3;
                        break failed;
                    }
                }
                try
                {
                    rewriteJarPlain(decode(""));
                    return;
                }
                catch(Exception exception4)
                {
                    failure = exception4;
                }
            }
            // failure holds whichever exception broke out to the failed label, whether from
            // printVersion or any of the rewriteJarPlain calls.
            System.err.println(new StringBuffer().append(decode("")).append(failure.getMessage()).toString());
            failure.printStackTrace();
            if(!flag1)
            {
                return;
            }
        }
        System.err.println(new StringBuffer().append(decode("")).append(args[0]).toString());
        System.err.println(decode(""));
    }

    /**
     * Prints the fields of one license; details.productName is read as a count of milliseconds
     * since the epoch and shown as a date at the end.
     */
    private void printLicense(JintegraProductSpecificLicenseImpl license)
    {
        System.err.println(new StringBuffer().append(decode("")).append(license.product).toString());
        System.err.println(new StringBuffer().append(decode("")).append(license.details.issueDate).toString());
        System.err.println(new StringBuffer().append(decode("")).append(Version.getVersion()).toString());
        System.err.println(new StringBuffer().append(decode("")).append(license.version).toString());
        System.err.println(new StringBuffer().append(decode("")).append(license.issueDate).toString());
        System.err.println(new StringBuffer().append(decode("")).append(license.details.key).toString());
        // Only a license whose key equals a decoded constant shows seats as a number of days and
        // gets the expiry check; other keys skip both.
        if(license.details.key.equals(decode("")))
        {
            System.err.println(new StringBuffer().append(decode("")).append(license.seats).append(decode("")).toString());
            // seats is passed as a day count measured from the productName timestamp, so a license
            // counts as expired once that many whole days have passed.
            if(isExpired(license.details.productName, license.seats))
            {
                System.err.println(decode(""));
            }
        }
        // Unlike in isExpired, this parse is not guarded: a productName that is not a long throws
        // NumberFormatException out to execute's catch, which ends the process.
        // DateFormat.getDateInstance(1) selects the DateFormat.LONG style in the default locale.
        Date date = new Date(Long.parseLong(license.details.productName));
        System.err.println(new StringBuffer().append(decode("")).append(DateFormat.getDateInstance(1).format(date)).toString());
    }

    private void printVersion()
    {
        // The library version from Version is printed between two decoded strings; several options
        // call this before doing any work.
        System.err.println(new StringBuffer().append(decode("")).append(Version.getVersion()).append(decode("")).toString());
    }

    /**
     * Returns true when more than days whole days have passed since timestamp. Example: with days
     * = 30 the limit is 2,592,000 seconds, so 30 days and one second later l/1000 is 2,592,001 and
     * the result is true, while exactly 30 days gives false because the test is strictly greater.
     * A future timestamp gives a negative difference and false.
     */
    private boolean isExpired(String timestamp, int days)
    {
        try
        {
            Date date = new Date(Long.parseLong(timestamp));
            long l = (new Date()).getTime() - date.getTime();
            // days * 24 * 60 * 60 is computed in int before it is widened for the comparison, so
            // day counts above 24,855 wrap around.
            if(l / 1000L > days * 24 * 60 * 60)
            {
                return true;
            } else
            {
                return false;
            }
        }
        catch(NumberFormatException numberformatexception)
        {
            // A timestamp that cannot be parsed as a long counts as expired.
            return true;
        }
    }

    public static void main(String args[])
    {
        // Any exception escaping run is reported with a message, its text and a stack trace, and
        // main then returns normally.
        try
        {
            (new JintegraLicenseTool()).run(args);
        }
        catch(Exception exception)
        {
            System.err.println(decode(""));
            System.err.println((new StringBuffer()).append(decode("")).append(exception.getMessage()).toString());
            exception.printStackTrace();
        }
    }

    /**
     * Copies a text file in a located directory line by line into a second file, dropping each
     * block that starts with a marker line built from licenseName and runs through a decoded end
     * line. The original file is then deleted and the copy renamed to take its place, and the
     * outcome is reported.
     */
    private void updateLicense(String licenseName)
        throws FileNotFoundException, IOException
    {
        boolean flag = LicenseException.branchFlag;
        // If the directory cannot be found, two messages are printed and the process exits with
        // status 0; every path below is built from this directory, JintegraHelpers.fileSeparator
        // and a decoded file name.
        String directory = JintegraHelpers.findDirectory(decode(""));
        if(!flag)
        {
            if(null == directory)
            {
                System.err.println(decode(""));
                System.err.println(decode(""));
                System.exit(0);
            }
        } else
        {
            System.exit(0);
        }
        // The start marker is a decoded prefix, licenseName and a decoded suffix, and a line must
        // equal it exactly, so extra spaces around the name in the file prevent a match.
        String startMarker = new StringBuffer().append(decode("")).append(licenseName).append("").append(decode("")).toString();
        File file = new File(new StringBuffer().append(directory).append(JintegraHelpers.fileSeparator).append(decode("")).toString());
        FileInputStream fileinputstream = new FileInputStream(file);
        BufferedInputStream bufferedinputstream = new BufferedInputStream(fileinputstream);
        BufferedReader bufferedreader = new BufferedReader(new InputStreamReader(bufferedinputstream));
        File file1 = new File(new StringBuffer().append(directory).append(JintegraHelpers.fileSeparator).append(decode("")).toString());
        // Any earlier output file is deleted and recreated so the copy starts empty.
        boolean flag1 = file1.exists();
        if(!flag)
        {
            if(flag1)
                file1.delete();
            file1.createNewFile();
        }
        FileOutputStream fileoutputstream = new FileOutputStream(file1);
        BufferedOutputStream bufferedoutputstream = new BufferedOutputStream(fileoutputstream);
        BufferedWriter bufferedwriter = new BufferedWriter(new OutputStreamWriter(bufferedoutputstream));
        // Copies every line except the block that starts with the license's marker line
        boolean copying = true;
        // found becomes 1 at the first start marker and decides at the end which report is
        // printed.
        int found = 0;
        lines:
        while(true)
        {
            String line = bufferedreader.readLine();
            if(null == line)
                break;
            // When the flag is false, a start-marker line turns copying off before the write step
            // below runs, so the marker line itself is not written.
            boolean flag3 = line.equals(startMarker);
            scan:
            while(true)
            {
                int step;
                if(!flag)
                {
                    if(flag3)
                    {
                        found = 1;
                        copying = false;
                        step = 0;
                    } else
                    {
                        step = 0;
                    }
                } else
                {
                    step = 1;
                }
                while(true)
                {
                    // The write step: a line is written, with a newline added, only while copying
                    // is true, and the loop then moves on to the next input line.
                    if(step != 0)
                    {
                        if(flag3)
                        {
                            line = (new StringBuffer()).append(line).append("\n").toString();
                            bufferedwriter.write(line, 0, line.length());
                        }
                        flag3 = copying;
                    } else
                    {
                        flag3 = copying;
                        if(!flag)
                        {
                            step = 1;
                            continue;
                        }
                    }
                    if(flag3)
                        continue lines;
                    // While skipping, only a line exactly equal to the decoded end line turns
                    // copying back on, and that line is dropped as well. A start marker with no
                    // end line drops everything to the end of the file, and every block with the
                    // same marker is removed.
                    flag3 = line.equals(decode(""));
                    if(flag)
                        break;
                    if(!flag3)
                        continue lines;
                    copying = true;
                    if(!flag)
                    {
                        if(flag)
                            break scan;
                        continue lines;
                    }
                    step = 0;
                }
            }
            break;
        }
        // All streams are closed and their references cleared, and System.gc() runs before the
        // delete and rename. The original file is deleted before the copy is renamed onto its
        // path.
        bufferedwriter.flush();
        bufferedreader.close();
        bufferedinputstream.close();
        fileinputstream.close();
        fileoutputstream.close();
        bufferedoutputstream.close();
        bufferedwriter.close();
        bufferedreader = null;
        fileinputstream = null;
        fileoutputstream = null;
        bufferedoutputstream = null;
        bufferedwriter = null;
        bufferedinputstream = null;
        System.gc();
        file.delete();
        file1.renameTo(file);
        // When no block was found, a message is printed and the process exits with status 0; when
        // a block was removed, control jumps past the exit to the final message and the method
        // returns.
        int result = found;
        reported:
        {
            if(!flag)
            {
                if(result != 0)
                    break reported;
                System.err.println(new StringBuffer().append(decode("")).append(licenseName).append(decode("")).toString());
                System.err.println(decode(""));
                result = 0;
            }
            System.exit(result);
            if(!flag)
                return;
        }
        System.err.println(new StringBuffer().append(decode("")).append(licenseName).append(decode("")).toString());
    }

    /**
     * Merges blocks from a source file into a target file in two passes. The first pass reads the
     * source file, keeps its third line, and collects each group of prefixed lines ending at a
     * decoded end line into a ProdSnippetInfo. The second pass copies the target file to a new
     * file. A target line that equals a stored startLine is replaced by that whole stored block,
     * and the old block is dropped up to its end line. If nothing was replaced when a decoded end
     * line is reached, blocks not yet written are added there. The new file then replaces the
     * target.
     */
    private void rebuildSnippets()
        throws FileNotFoundException, IOException
    {
        boolean flag = LicenseException.branchFlag;
        String directory = JintegraHelpers.findDirectory(decode(""));
        if(!flag)
        {
            if(null == directory)
            {
                System.err.println(decode(""));
                System.err.println(decode(""));
                System.exit(0);
            }
        } else
        {
            System.exit(0);
        }
        Vector vector = new Vector();
        String markerLine = null;
        File file = new File(new StringBuffer().append(directory).append(JintegraHelpers.fileSeparator).append(decode("")).toString());
        // A missing source file prints three messages and exits with status 0 before any stream is
        // opened.
        int exists = file.exists() ? 1 : 0;
        if(!flag)
        {
            if(exists == 0)
            {
                System.err.println(decode(""));
                System.err.println(decode(""));
                System.err.println(decode(""));
                exists = 0;
                System.exit(exists);
            }
        } else
        {
            System.exit(exists);
        }
        FileInputStream fileinputstream = new FileInputStream(file);
        BufferedInputStream bufferedinputstream = new BufferedInputStream(fileinputstream);
        BufferedReader bufferedreader = new BufferedReader(new InputStreamReader(bufferedinputstream));
        // i counts source lines from 1, and noPrologue stays 1 until some line starts with the
        // first prefix.
        int i = 1;
        int noPrologue = 1;
        ProdSnippetInfo prodsnippetinfo1 = new ProdSnippetInfo();
        do
        {
            String line = bufferedreader.readLine();
            if(null == line)
                break;
            int match = 3;
            if(!flag)
            {
                // match starts at 3, so this compare keeps the source file's third line in
                // markerLine; a source shorter than three lines leaves it null.
                if(match == i)
                    markerLine = line;
                // The four prefix tests are independent, so one line could fill more than one
                // field if it starts with more than one prefix; each stored value is a decoded
                // prefix followed by the whole line.
                match = isPrefix(decode(""), line) ? 1 : 0;
            }
            prefixes:
            {
                if(!flag)
                {
                    if(match != 0)
                    {
                        prodsnippetinfo1.startLine = (new StringBuffer()).append(decode("")).append(line).toString();
                        noPrologue = 0;
                    }
                    match = isPrefix(decode(""), line) ? 1 : 0;
                    if(flag)
                        break prefixes;
                }
                if(match != 0)
                    prodsnippetinfo1.secondLine = (new StringBuffer()).append(decode("")).append(line).toString();
                match = isPrefix(decode(""), line) ? 1 : 0;
            }
            if(!flag)
            {
                if(match != 0)
                    prodsnippetinfo1.thirdLine = (new StringBuffer()).append(decode("")).append(line).toString();
                match = isPrefix(decode(""), line) ? 1 : 0;
            }
            if(!flag)
            {
                if(match != 0)
                    prodsnippetinfo1.fourthLine = (new StringBuffer()).append(decode("")).append(line).toString();
                match = line.equals(decode("")) ? 1 : 0;
            }
            // Only a line exactly equal to the decoded end line completes a block; it is stored,
            // the block is added to vector, and a fresh ProdSnippetInfo collects the next group.
            if(match != 0)
            {
                prodsnippetinfo1.endLine = (new StringBuffer()).append(decode("")).append(line).toString();
                vector.addElement(prodsnippetinfo1);
                prodsnippetinfo1 = new ProdSnippetInfo();
            }
            i++;
        } while(!flag);
        // If no source line started with the first prefix, three messages are printed and the
        // process exits with status 0 before the target file is opened.
        int failed = noPrologue;
        if(!flag)
        {
            if(failed != 0)
            {
                System.err.println(decode(""));
                System.err.println(decode(""));
                System.err.println(decode(""));
                failed = 0;
                System.exit(failed);
            }
        } else
        {
            System.exit(failed);
        }
        String targetDirectory = JintegraHelpers.findDirectory(decode(""));
        if(!flag)
        {
            if(null == targetDirectory)
            {
                System.err.println(decode(""));
                System.err.println(decode(""));
                System.exit(0);
            }
        } else
        {
            System.exit(0);
        }
        File file1 = new File(new StringBuffer().append(targetDirectory).append(JintegraHelpers.fileSeparator).append(decode("")).toString());
        FileInputStream fileinputstream1 = new FileInputStream(file1);
        BufferedInputStream bufferedinputstream1 = new BufferedInputStream(fileinputstream1);
        BufferedReader bufferedreader1 = new BufferedReader(new InputStreamReader(bufferedinputstream1));
        File file2 = new File(new StringBuffer().append(targetDirectory).append(JintegraHelpers.fileSeparator).append(decode("")).toString());
        boolean flag7 = file2.exists();
        if(!flag)
        {
            if(flag7)
                file2.delete();
            file2.createNewFile();
        }
        FileOutputStream fileoutputstream = new FileOutputStream(file2);
        BufferedOutputStream bufferedoutputstream = new BufferedOutputStream(fileoutputstream);
        BufferedWriter bufferedwriter = new BufferedWriter(new OutputStreamWriter(bufferedoutputstream));
        int copying = 1;
        int replaced = 0;
        int lineNumber = 1;
        do
        {
            String line = bufferedreader1.readLine();
            if(null == line)
                break;
            // state starts at 9, so the check below runs only on the target's ninth line, which
            // must equal the source's third line. A target shorter than nine lines skips the
            // check, and a null markerLine always fails it.
            int state = 9;
            lineHandled:
            {
                checkEnd:
                {
                    checkStart:
                    {
                        if(!flag)
                        {
                            if(state == lineNumber)
                            {
                                state = line.equals(markerLine) ? 1 : 0;
                                if(!flag)
                                {
                                    // On a mismatch the partly written output is closed and
                                    // deleted and the process exits with status 0, leaving the
                                    // target file unchanged.
                                    if(state == 0)
                                    {
                                        System.err.println(decode(""));
                                        System.err.println(decode(""));
                                        System.err.println(decode(""));
                                        System.err.println(decode(""));
                                        System.err.println(decode(""));
                                        bufferedwriter.flush();
                                        fileoutputstream.close();
                                        bufferedoutputstream.close();
                                        bufferedwriter.close();
                                        bufferedwriter = null;
                                        bufferedoutputstream = null;
                                        fileoutputstream = null;
                                        System.gc();
                                        file2.delete();
                                        System.exit(0);
                                    }
                                    state = isPrefix(decode(""), line) ? 1 : 0;
                                }
                            } else
                            {
                                state = isPrefix(decode(""), line) ? 1 : 0;
                            }
                            if(flag)
                                break checkStart;
                        }
                        // A target line with the decoded prefix is compared with each stored
                        // startLine. On a match, replaced is set, copying turns off so the old
                        // block is skipped, and the stored block is written in its place with
                        // newlines added to its fields.
                        if(state != 0)
                        {
                            boolean checkBound = !flag;
                            for(int j = 0; !checkBound || j < vector.size(); j++)
                            {
                                checkBound = true;
                                ProdSnippetInfo prodsnippetinfo = (ProdSnippetInfo)vector.elementAt(j);
                                int equals = prodsnippetinfo.startLine.equals(line) ? 1 : 0;
                                matched:
                                {
                                    if(!flag)
                                    {
                                        if(equals == 0)
                                            break matched;
                                        replaced = 1;
                                        equals = 0;
                                    }
                                    copying = equals;
                                    prodsnippetinfo.startLine = (new StringBuffer()).append(prodsnippetinfo.startLine).append("\n").toString();
                                    prodsnippetinfo.secondLine = (new StringBuffer()).append(prodsnippetinfo.secondLine).append("\n").toString();
                                    prodsnippetinfo.thirdLine = (new StringBuffer()).append(prodsnippetinfo.thirdLine).append("\n").toString();
                                    prodsnippetinfo.fourthLine = (new StringBuffer()).append(prodsnippetinfo.fourthLine).append("\n").toString();
                                    prodsnippetinfo.endLine = (new StringBuffer()).append(prodsnippetinfo.endLine).append("\n").toString();
                                    bufferedwriter.write(prodsnippetinfo.startLine, 0, prodsnippetinfo.startLine.length());
                                    bufferedwriter.write(prodsnippetinfo.secondLine, 0, prodsnippetinfo.secondLine.length());
                                    bufferedwriter.write(prodsnippetinfo.thirdLine, 0, prodsnippetinfo.thirdLine.length());
                                    bufferedwriter.write(prodsnippetinfo.fourthLine, 0, prodsnippetinfo.fourthLine.length());
                                    bufferedwriter.write(prodsnippetinfo.endLine, 0, prodsnippetinfo.endLine.length());
                                    prodsnippetinfo.written = true;
                                }
                            }
                        }
                        // A line equal to this decoded end line is the point where unmatched
                        // blocks are added, but only if no block has replaced existing text so
                        // far.
                        state = line.equals(decode("")) ? 1 : 0;
                        if(flag)
                            break checkEnd;
                    }
                    // Once any block has replaced text, replaced stays 1, so blocks that matched
                    // nothing are not added at all.
                    if(state != 0)
                    {
                        state = replaced;
                        if(flag)
                            break checkEnd;
                        if(state == 0)
                        {
                            // Appends the snippets that did not replace an existing block
                            boolean checkBound = !flag;
                            for(int j = 0; !checkBound || j < vector.size(); j++)
                            {
                                checkBound = true;
                                ProdSnippetInfo prodsnippetinfo = (ProdSnippetInfo)vector.elementAt(j);
                                if(!flag)
                                {
                                    if(!prodsnippetinfo.written)
                                    {
                                        prodsnippetinfo.startLine = (new StringBuffer()).append(prodsnippetinfo.startLine).append("\n").toString();
                                        prodsnippetinfo.secondLine = (new StringBuffer()).append(prodsnippetinfo.secondLine).append("\n").toString();
                                        prodsnippetinfo.thirdLine = (new StringBuffer()).append(prodsnippetinfo.thirdLine).append("\n").toString();
                                        prodsnippetinfo.fourthLine = (new StringBuffer()).append(prodsnippetinfo.fourthLine).append("\n").toString();
                                        prodsnippetinfo.endLine = (new StringBuffer()).append(prodsnippetinfo.endLine).append("\n").toString();
                                        bufferedwriter.write(prodsnippetinfo.startLine, 0, prodsnippetinfo.startLine.length());
                                        bufferedwriter.write(prodsnippetinfo.secondLine, 0, prodsnippetinfo.secondLine.length());
                                        bufferedwriter.write(prodsnippetinfo.thirdLine, 0, prodsnippetinfo.thirdLine.length());
                                        bufferedwriter.write(prodsnippetinfo.fourthLine, 0, prodsnippetinfo.fourthLine.length());
                                        bufferedwriter.write(prodsnippetinfo.endLine, 0, prodsnippetinfo.endLine.length());
                                    }
                                } else
                                {
                                    bufferedwriter.write(prodsnippetinfo.endLine, 0, prodsnippetinfo.endLine.length());
                                }
                            }
                        }
                    }
                    state = copying;
                    if(flag)
                        break lineHandled;
                }
                // The current line is written only while copying is on; a matched start line was
                // switched off above, so it is replaced rather than kept.
                if(state != 0)
                {
                    line = (new StringBuffer()).append(line).append("\n").toString();
                    bufferedwriter.write(line, 0, line.length());
                }
                state = copying;
            }
            // While copying is off, a line equal to the decoded end line switches copying back on
            // for the following lines; that end line itself was already skipped by the write step
            // above.
            resume:
            {
                if(!flag)
                {
                    if(state != 0)
                        break resume;
                    state = line.equals(decode("")) ? 1 : 0;
                }
                if(!flag)
                {
                    if(state != 0)
                    {
                        state = 1;
                        copying = state;
                    }
                } else
                {
                    copying = state;
                }
            }
            lineNumber++;
        } while(!flag);
        // Both readers and the writer are closed and cleared, and System.gc() runs before the
        // target file is deleted and the new file is renamed onto its path.
        bufferedwriter.flush();
        bufferedreader1.close();
        bufferedinputstream1.close();
        fileinputstream1.close();
        fileoutputstream.close();
        bufferedoutputstream.close();
        bufferedwriter.close();
        bufferedreader.close();
        bufferedinputstream.close();
        fileinputstream.close();
        bufferedreader1 = null;
        bufferedinputstream1 = null;
        fileinputstream1 = null;
        fileoutputstream = null;
        bufferedoutputstream = null;
        bufferedwriter = null;
        bufferedreader = null;
        bufferedinputstream = null;
        fileinputstream = null;
        System.gc();
        file1.delete();
        file2.renameTo(file1);
    }

    /**
     * Returns true only when text is strictly longer than prefix and begins with it. Example:
     * prefix "ab" gives false for "ab" and true for "abc".
     */
    private boolean isPrefix(String prefix, String text)
    {
        if(prefix.length() >= text.length())
            return false;
        text.substring(0, prefix.length());
        if(text.substring(0, prefix.length()).equals(prefix))
            return true;
        return false;
    }

    /**
     * Copies one decoded entry out of the located jar into a file under userHome, 1024 bytes at a
     * time; a missing jar or entry prints messages and exits with status 0, and other exceptions
     * are rethrown unchanged.
     */
    private void extractJar(String jarName)
        throws Exception
    {
        try
        {
            String jarPath = JintegraHelpers.findFilePath(jarName);
            if(jarPath == null)
            {
                System.err.println(new StringBuffer().append(decode("")).append(jarName).append(decode("")).toString());
                System.err.println(new StringBuffer().append(decode("")).append(jarName).append(decode("")).toString());
                System.err.println(decode(""));
                System.err.println(decode(""));
                System.exit(0);
            }
            File file = new File(jarPath);
            JarFile jarfile = new JarFile(file);
            JarEntry jarentry = jarfile.getJarEntry(decode(""));
            if(jarentry == null)
            {
                System.err.println(new StringBuffer().append(decode("")).append(jarName).toString());
                System.err.println(decode(""));
                System.err.println(decode(""));
                System.exit(0);
            }
            File file1 = new File(new StringBuffer().append(userHome).append(JintegraHelpers.fileSeparator).append(decode("")).toString());
            FileOutputStream fileoutputstream = new FileOutputStream(file1);
            InputStream inputstream = jarfile.getInputStream(jarentry);
            byte buffer[] = new byte[1024];
            int read;
            while((read = inputstream.read(buffer)) != -1)
                fileoutputstream.write(buffer, 0, read);
            jarfile.close();
            jarfile = null;
            inputstream.close();
            inputstream = null;
            fileoutputstream.flush();
            fileoutputstream.close();
            fileoutputstream = null;
        }
        catch(Exception exception)
        {
            throw exception;
        }
    }

    /**
     * Deletes each of two files found by decoded names when findFilePath returns a path and the
     * file exists; a name that cannot be found is skipped.
     */
    private void deleteTempFiles()
    {
        String path = JintegraHelpers.findFilePath(decode(""));
        if(path != null)
        {
            File file = new File(path);
            if(file.exists())
                file.delete();
        }
        String path1 = JintegraHelpers.findFilePath(decode(""));
        if(path1 != null)
        {
            File file1 = new File(path1);
            if(file1.exists())
                file1.delete();
        }
    }

    /**
     * Deletes one file found by a decoded name if it can be located and exists; execute calls this
     * after a successful install.
     */
    private void deleteTempFile()
    {
        String path = JintegraHelpers.findFilePath(decode(""));
        if(path != null)
        {
            File file = new File(path);
            if(file.exists())
                file.delete();
        }
    }

    /**
     * Ends the process with status 0 when the jar already holds the entry; otherwise rewriteJar
     * adds it. hasLicenseEntry returns false for a jar it cannot open, so a damaged jar shows up
     * here as a ZipException from rewriteJar, which is reported with the jar name and rethrown.
     */
    private void installLicense(String jarName)
        throws Exception
    {
        try
        {
            if(hasLicenseEntry(jarName))
            {
                System.err.println(new StringBuffer().append(decode("")).append(jarName).toString());
                System.err.println(decode(""));
                System.exit(0);
            }
            rewriteJar(jarName);
        }
        catch(ZipException zipexception)
        {
            System.err.print(new StringBuffer().append(decode("")).append(jarName).append(decode("")).toString());
            System.err.println(decode(""));
            throw zipexception;
        }
        catch(Exception exception)
        {
            throw exception;
        }
    }

    /**
     * Opens the jar found by name and checks for the decoded entry. A name that cannot be located
     * ends the process with status 0, and any exception while opening or reading gives false.
     */
    private boolean hasLicenseEntry(String jarName)
    {
        try
        {
            String jarPath = JintegraHelpers.findFilePath(jarName);
            if(jarPath == null)
            {
                System.err.println(new StringBuffer().append(decode("")).append(jarName).append(decode("")).toString());
                System.err.println(new StringBuffer().append(decode("")).append(jarName).append(decode("")).toString());
                System.exit(0);
            }
            File file = new File(jarPath);
            if(new JarFile(file).getJarEntry(decode("")) != null)
                return true;
            return false;
        }
        catch(Exception exception)
        {
            return false;
        }
    }

    /**
     * Writes a new jar at jarPath plus a decoded suffix, with the bytes of a separately located
     * file as its first entry, followed by every entry from the source jar except one with the
     * same decoded name, which would otherwise appear twice. copyBack then copies the new jar over
     * the source jar.
     */
    private void rewriteJar(String jarName)
        throws Exception
    {
        boolean flag = LicenseException.branchFlag;
        try
        {
            System.gc();
            String jarPath = JintegraHelpers.findFilePath(jarName);
            if(!flag)
            {
                if(jarPath == null)
                {
                    System.err.println(new StringBuffer().append(decode("")).append(jarName).append(decode("")).toString());
                    System.err.println(new StringBuffer().append(decode("")).append(jarName).append(decode("")).toString());
                    System.exit(0);
                }
            } else
            {
                System.exit(0);
            }
            File file = new File(jarPath);
            File file2 = new File((new StringBuffer()).append(jarPath).append(decode("")).toString());
            String licensePath = JintegraHelpers.findFilePath(decode(""));
            if(!flag)
            {
                if(null == licensePath)
                {
                    System.err.println(decode(""));
                    System.err.println(decode(""));
                    System.exit(0);
                }
            } else
            {
                System.exit(0);
            }
            File file4 = new File(licensePath);
            JarFile jarfile = new JarFile(file);
            jarfile.getManifest();
            JarOutputStream jaroutputstream = new JarOutputStream(new FileOutputStream(file2));
            byte buffer[] = new byte[1024];
            FileInputStream fileinputstream = new FileInputStream(file4);
            // This entry is written before any copied entry, so in the new jar it comes ahead of
            // the source jar's entries, which keep their own order.
            jaroutputstream.putNextEntry(new JarEntry(decode("")));
            int read;
            while((read = fileinputstream.read(buffer)) != -1)
                jaroutputstream.write(buffer, 0, read);
            fileinputstream.close();
            Enumeration enumeration = jarfile.entries();
            // Copies every entry except the license entry, which was written above
            boolean checkNext = !flag;
            entries:
            while(true)
            {
                // checkNext starts true when the flag is false, so hasMoreElements is tested
                // before each nextElement call; the inner while runs at most once per entry and
                // acts as a filter on the entry name.
                if(!checkNext)
                {
                    ZipEntry entry = (JarEntry)enumeration.nextElement();
                    while(!entry.getName().equals(decode("")))
                    {
                        InputStream inputstream = jarfile.getInputStream(entry);
                        jaroutputstream.putNextEntry(entry);
                        if(!flag)
                        {
                            while((read = inputstream.read(buffer)) != -1)
                                jaroutputstream.write(buffer, 0, read);
                            checkNext = true;
                            continue entries;
                        }
                    }
                    checkNext = true;
                    continue;
                }
                if(!enumeration.hasMoreElements())
                {
                    jaroutputstream.close();
                    if(!flag)
                    {
                        jaroutputstream = null;
                        jarfile.close();
                        jarfile = null;
                        // Both the new jar and the source JarFile are closed before copyBack reads
                        // and overwrites the files.
                        copyBack(jarName);
                        return;
                    }
                    checkNext = true;
                } else
                {
                    checkNext = false;
                }
            }
        }
        catch(Exception exception)
        {
            throw exception;
        }
    }

    /**
     * Finds the jar and its sibling by name again and copies the sibling's bytes over the jar in
     * 1024-byte chunks, then deletes the sibling. The sibling name is jarName plus a decoded
     * suffix and must reach the file just written; if findFilePath returns null, the
     * FileInputStream constructor throws NullPointerException.
     */
    private void copyBack(String jarName)
        throws Exception
    {
        try
        {
            System.gc();
            String jarPath = JintegraHelpers.findFilePath(jarName);
            String tempPath = JintegraHelpers.findFilePath((new StringBuffer()).append(jarName).append(decode("")).toString());
            FileInputStream fileinputstream = new FileInputStream(tempPath);
            // Opening a FileOutputStream truncates the jar at once, so a failure partway through
            // the copy leaves the jar incomplete while the sibling file still holds the full
            // bytes.
            FileOutputStream fileoutputstream = new FileOutputStream(jarPath);
            byte buffer[] = new byte[1024];
            while(true)
            {
                FileOutputStream target;
                int read;
                if((read = fileinputstream.read(buffer)) == -1)
                {
                    fileinputstream.close();
                    target = fileoutputstream;
                    if(!LicenseException.branchFlag)
                    {
                        target.close();
                        fileinputstream = null;
                        fileoutputstream = null;
                        System.gc();
                        new File(tempPath).delete();
                        return;
                    }
                } else
                {
                    target = fileoutputstream;
                }
                target.write(buffer, 0, read);
            }
        }
        catch(Exception exception)
        {
            throw exception;
        }
    }

    /**
     * Works like rewriteJar but adds no entry, so the rewritten jar is the source jar minus any
     * entry with the decoded name; copyBack then puts it in place of the source jar.
     */
    private void rewriteJarPlain(String jarName)
        throws Exception
    {
        boolean flag = LicenseException.branchFlag;
        try
        {
            System.gc();
            String jarPath = JintegraHelpers.findFilePath(jarName);
            if(!flag)
            {
                if(jarPath == null)
                {
                    System.err.println(new StringBuffer().append(decode("")).append(jarName).append(decode("")).toString());
                    System.err.println(new StringBuffer().append(decode("")).append(jarName).append(decode("")).toString());
                    System.exit(0);
                }
            } else
            {
                System.exit(0);
            }
            File file = new File(jarPath);
            JarFile jarfile = new JarFile(file);
            File file2 = new File((new StringBuffer()).append(jarPath).append(decode("")).toString());
            jarfile.getManifest();
            JarOutputStream jaroutputstream = new JarOutputStream(new FileOutputStream(file2));
            byte buffer[] = new byte[1024];
            Enumeration enumeration = jarfile.entries();
            // Copies every entry except the license entry
            boolean checkNext = !flag;
            entries:
            while(true)
            {
                // Each loop pass either tests hasMoreElements or takes one entry; an entry with
                // the decoded name is skipped without being written.
                if(!checkNext)
                {
                    ZipEntry entry = (JarEntry)enumeration.nextElement();
                    while(!entry.getName().equals(decode("")))
                    {
                        InputStream inputstream = jarfile.getInputStream(entry);
                        jaroutputstream.putNextEntry(entry);
                        if(!flag)
                        {
                            int read;
                            while((read = inputstream.read(buffer)) != -1)
                                jaroutputstream.write(buffer, 0, read);
                            checkNext = true;
                            continue entries;
                        }
                    }
                    checkNext = true;
                    continue;
                }
                if(!enumeration.hasMoreElements())
                {
                    jaroutputstream.close();
                    if(!flag)
                    {
                        jaroutputstream = null;
                        jarfile.close();
                        jarfile = null;
                        copyBack(jarName);
                        return;
                    }
                    checkNext = true;
                } else
                {
                    checkNext = false;
                }
            }
        }
        catch(Exception exception)
        {
            throw exception;
        }
    }

    // Reverses the XOR obfuscation of string literals with a five-value repeating key
    private static String decode(String encoded)
    {
        // Works one character at a time, with key index i % 5, so positions 0, 5 and 10 share a
        // key. XOR with the same key twice gives back the input, so the output has the same length
        // as the input and this routine also reverses itself.
        char chars[] = encoded.toCharArray();
        for(int i = 0; i < chars.length; i++)
        {
            int key;
            switch(i % 5)
            {
            case 0:
                key = 117;
                break;
            case 1:
                key = 126;
                break;
            case 2:
                key = 46;
                break;
            case 3:
                key = 1;
                break;
            default:
                key = 57;
                break;
            }
            chars[i] = (char)(chars[i] ^ key);
        }

        return new String(chars);
    }

    protected String userHome;
    protected static final String emptyA = "";
    protected static final String emptyB = "";
    protected static final String emptyC = "";
    protected static final String emptyD = "";
    protected static final String emptyE = "";
    protected static final String emptyF = "";
    protected static final String emptyG = "";
    protected static final String emptyH = "";
    protected static final String emptyI = "";
    protected static final String emptyJ = "";
    protected static final String emptyK = "";
    protected static final String emptyL = "";
    protected static final String emptyM = "";
    protected static final String emptyN = "";
    protected static final String emptyO = "";
    protected static final String emptyP = "";
    protected static final String emptyQ = "";
    protected static final String emptyR = "";
    protected static final String emptyS = "";
    protected static final String emptyT = "";
    protected static final String emptyU = "";
    protected static final String emptyV = "";
    protected static final String emptyW = "";
    protected static final String emptyX = "";
}
