/*
 * A command-line tool that reads a command word from its first argument and either prints the
 * stored license details, adds a license entry to a jar, or removes that entry again; every
 * message, command word, entry name and file name it uses comes from the XOR routine decode at run
 * time. main creates the tool, runTool hands the arguments to dispatchCommand, and the jar
 * commands work on the one jar named in a second argument or otherwise on two default jars in
 * turn. Adding and removing both rebuild the jar into a sibling temporary jar with
 * JarOutputStream, after which copyFileOver copies those bytes back over the original and deletes
 * the temporary jar. Two text-file helpers, removeLicenseEntry and rewriteLicenseFile, rewrite a
 * license file line by line into a temporary file and then delete the original and rename the copy
 * into its place. Problems are reported on standard error, and many failure paths end the JVM with
 * System.exit(0).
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

public class JintegraLicenseTool implements LicenseCommand {
  
  //
  //  static String 
  //
  
  static protected final String encodedText01 = "";  
  static protected final String encodedText02 = "";  
  static protected final String encodedText03 = "";
  static protected final String encodedText04 = "";  
  static protected final String encodedText05 = "";  
  static protected final String encodedText06 = "";
  static protected final String encodedText07 = "";  
  static protected final String encodedText08 = "";  
  static protected final String encodedText09 = "";
  static protected final String encodedText10 = "";  
  static protected final String encodedText11 = "";  
  static protected final String encodedText12 = "";
  static protected final String encodedText13 = "";  
  static protected final String encodedText14 = "";  
  static protected final String encodedText15 = "";
  static protected final String encodedText16 = "";  
  static protected final String encodedText17 = "";  
  static protected final String encodedText18 = "";
  static protected final String encodedText19 = "";  
  static protected final String encodedText20 = "";  
  static protected final String encodedText21 = "";
  static protected final String encodedText22 = "";  
  static protected final String encodedText23 = "";  
  static protected final String encodedText24 = "";

  //
  //  variables 
  //

  /*== Directory the extracted jar entry is written to ==*/
  protected String tempDir = System.getProperty(decode(""));

  //
  //  constructor 
  //
  
  protected JintegraLicenseTool() {}
  
  //
  //  methods 
  //
  
  protected void runTool(String[] args) 
  {
    // All command handling happens in dispatchCommand; runTool adds nothing, so main and any
    // subclass reach the same logic through this one call.
    dispatchCommand(args);
  }
  
  //
  //  private methods 
  //
  
  private void dispatchCommand(String[] args) 
  {
    // With no arguments the usage text is printed and the method returns before args[0] is read,
    // which would otherwise throw ArrayIndexOutOfBoundsException.
    boolean printUsage = 0 == args.length;
    if (printUsage) {
      System.err.println(decode(""));
      return;
    }
    
    //
    //  Print license information
    //
    boolean printLicenseInformation = args[0].equals(decode(""));
    // Before any license is loaded, the jar or jars must already hold the license entry. With
    // exactly two arguments only the named jar is checked; with one argument, or with three or
    // more, two default jars are checked in order. A missing entry in any checked jar ends the
    // command.
    if (printLicenseInformation) {
      printVersion();
      if (args.length == 2) {
        System.err.println(decode("") + args[1] + decode(""));
        if (!containsJarEntry(args[1])) {
          System.err.println(decode("") + args[1]);
          System.err.println(decode(""));
          return;
        }
      } else {
        System.err.println(decode(""));
        if (!containsJarEntry(decode(""))) {
          System.err.println(decode(""));
          System.err.println(decode(""));
          return;
        }
        System.err.println(decode(""));
        if (!containsJarEntry(decode(""))) {
          System.err.println(decode(""));
          System.err.println(decode(""));
          return;
        }
      }
      try { 
        JintegraLicenseManager manager = new JintegraLicenseManager();
        manager.loadLicense();
        // After loadLicense, the license list is fetched from Container under a decoded key and
        // cast to SecureVector. Its size and elementAt both take this as an extra first argument.
        SecureVector licenses = (SecureVector) Container.getValue(decode(""));
      
        System.err.println();
        System.err.println(decode(""));
        System.err.println(decode(""));
        // Each element is cast to JintegraProductSpecificLicenseImpl, and a separator line is
        // printed after each one. A wrong element type, or a bad timestamp inside
        // printLicenseInfo, lands in the catch below.
        for (int i = 0; i < licenses.size(this); i++) {
          printLicenseInfo((JintegraProductSpecificLicenseImpl) licenses.elementAt(this, i));
          System.err.println(decode(""));
        }
      } catch (Exception ex) {
        System.err.println(decode(""));
        System.err.println(decode(""));
        // Any failure while loading or printing licenses prints two lines and then ends the JVM
        // with status 0 instead of returning to main.
        System.exit(0);
      }
      return;
    }
    
    boolean enableLicense = args[0].equals(decode(""));
    // The enable and disable commands only print two lines each and return; they read and change
    // no files.
    if (enableLicense) {
      System.err.println(decode(""));
      System.err.println(decode(""));
      return;
    }
    
    boolean disableLicense = args[0].equals(decode(""));
    if (disableLicense) {
      System.err.println(decode(""));
      System.err.println(decode(""));
      return;
    }

    //
    //  Stamp a jar file 
    //
    boolean stampJarOption = args[0].equals(decode(""));
    // With two arguments only the named jar is stamped; otherwise the two default jars are stamped
    // one after the other. deleteTempFile runs only after every stampJar call has returned
    // normally, so an exception skips it and is printed with its stack trace instead of ending the
    // JVM.
    if (stampJarOption) {
      try {
        printVersion();
        System.err.println(decode(""));
        if (args.length == 2) {
          System.err.println(decode("") + args[1] + decode(""));
          stampJar(args[1]);
          deleteTempFile();
          System.err.println(decode(""));
        } else {
          System.err.println(decode(""));
          stampJar(decode(""));
          System.err.println(decode(""));
          stampJar(decode(""));
          deleteTempFile();
          System.err.println(decode(""));
        }
      } catch (Exception ex) {
        System.err.println(decode("") + ex.getMessage()); 
        ex.printStackTrace();
      }
      return;
    }
    
    //
    //  Remove the stamp from a jar file:
    //
    boolean unstampJarOption = args[0].equals(decode(""));
    // Unstamping follows the same one-jar or two-jar choice as stamping. The two-argument path
    // returns straight after stripJarEntry, and an exception is printed rather than rethrown.
    if (unstampJarOption) {
      try {
        printVersion();
        System.err.println(decode(""));
        if (args.length == 2) {
          System.err.println(decode("") + args[1] + decode(""));
          stripJarEntry(args[1]);
          return;
        } else {
          System.err.println(decode(""));
          stripJarEntry(decode(""));
          System.err.println(decode(""));
          stripJarEntry(decode(""));
        }
      } catch (Exception ex) {
        System.err.println(decode("") + ex.getMessage());
        ex.printStackTrace();
      }
      return;
    }
    
    // Any first argument that matches none of the command words is echoed back, followed by a hint
    // line.
    System.err.println(decode("") + args[0]);
    System.err.println(decode(""));
    return;
  }  
  
  /**
   * Prints company, product and license kind. Only for the one kind compared below is revision
   * printed and treated as a number of days for isExpired. The timestamp is read as milliseconds
   * since the epoch; a non-numeric timestamp makes Long.parseLong throw NumberFormatException,
   * which reaches the catch in dispatchCommand.
   */
  private void printLicenseInfo(JintegraProductSpecificLicenseImpl value) 
  {
    System.err.println(decode("") + value.company);
    System.err.println(decode("") + value.product);
    System.err.println(decode("") + value.license.kind);
    if (value.license.kind.equals(decode(""))) {
      System.err.println(decode("") + value.revision + decode(""));
      if (isExpired(value.license.timestamp, value.revision)) {
        System.err.println(decode(""));
      }    
    } 
    
    //
    // Format the date
    //
    Date date = new Date(Long.parseLong(value.license.timestamp));
    // DateFormat.LONG with the default locale prints only the date part, so the time of day held
    // in the timestamp is not shown.
    System.err.println(decode("") + DateFormat.getDateInstance(DateFormat.LONG).format(date));   
  }
  
  private void printVersion() 
  {
    // Print out the version information:
    System.err.println(decode(""));
    // The version text from Version.getVersion() is printed between two decoded pieces, after a
    // heading line.
    System.err.println(decode("") + Version.getVersion() + decode(""));
  }
  
  /**
   * Gets the elapsed time in whole seconds from the recorded millisecond timestamp to now and
   * compares it with revision days. For example, a timestamp ten days old with revision 7 gives
   * about 864000 seconds, which is more than 7 * 86400 = 604800, so the result is true. An elapsed
   * time exactly equal to the limit is not expired, and a timestamp in the future gives a negative
   * difference and counts as valid.
   */
  private boolean isExpired(String timestamp, int revision) 
  {
    try {
      //
      // calculate the difference between today and the date read:
      //
      Date recordedDate = new Date(Long.parseLong(timestamp));
      Date acquireDate = new Date();
      
      long diff = (acquireDate.getTime() - recordedDate.getTime()) / 1000;
      //
      // Expired once more than the given number of days have passed
      //
      if (diff > (revision * 24 * 60 * 60)) {
        return true;
      }
      return false;
    } catch (NumberFormatException ex) {
      // A timestamp that cannot be parsed counts as expired rather than valid.
      return true;
    }
  }
  
  /**
	* The main entry point.
	*
	* @param args Command line arguments
 */ 
	public static void main(String[] args)
  {
    // Exceptions that escape runTool are printed here and not rethrown, so the JVM ends normally
    // after the stack trace.
    try {
      JintegraLicenseTool tool = new JintegraLicenseTool();
      tool.runTool(args);
    } catch (Exception ex) { 
      System.err.println(decode(""));
      System.err.println(decode("") + ex.getMessage()); 
      ex.printStackTrace();
    }
  }
  
  /**
   * Copies the license file to a temporary file in the same directory and drops each block that
   * starts with a line equal to the key, up to and including the next separator line. For example,
   * the lines A, KEY, x, SEP, B become A, B. Copied lines never update lastLineEmpty, so only a
   * separator seen while dropping turns copying back on. Every block with a matching key line is
   * dropped.
   */
  private void removeLicenseEntry(String value) throws FileNotFoundException,IOException 
  {
          //
          // Copies the file, leaving out every entry that starts with the key line
          //
          String targetFile = JintegraHelpers.locateFile(decode(""));
          // If the directory cannot be located, the JVM exits before any file is opened.
          if (null == targetFile) {
                System.err.println(decode(""));
                System.err.println(decode(""));
                System.exit(0);
          }
          String key = decode("") + value + decode("");
          File f = new File(targetFile + JintegraHelpers.fileSeparator + decode(""));
          FileInputStream ins = new FileInputStream(f);
          BufferedInputStream bins = new BufferedInputStream(ins);

          BufferedReader in = new BufferedReader(new InputStreamReader(bins));
          
          File f2 = new File(targetFile + JintegraHelpers.fileSeparator + decode(""));
          // The temporary file is deleted and created fresh, so leftovers from an earlier run
          // never mix into the new copy.
          if (f2.exists()) {
            // Replace any leftover temporary file:
            f2.delete();
          }
          f2.createNewFile();
          
          FileOutputStream outs = new FileOutputStream(f2);
          BufferedOutputStream bouts = new BufferedOutputStream(outs);
          BufferedWriter out = new BufferedWriter(new OutputStreamWriter(bouts));
          // Copying starts switched on, so every line before the first key line is kept.
          boolean lastLineEmpty = true;
          boolean matchFound = false;
          while (true) {
            String line = in.readLine();
            if (line == null) {
                    break;
            }
            boolean found = line.equals(key);
            if (found) {
                  //
                  // Skip this entry up to the next separator line.
                  //
                  lastLineEmpty = false;
                  matchFound = true;
            }
            if (lastLineEmpty) {
                  line = line + "\n";
                  out.write(line, 0, line.length());
                  continue;
            }
            lastLineEmpty = line.equals(decode(""));
          }
          // Make sure flushed:
          out.flush();
          in.close();
          bins.close();
          ins.close();
          outs.close();
          bouts.close();
          out.close();
          // Force garbage collection:
          in = null;
          bins = null;
          ins = null;
          outs = null;
          bouts = null;
          out = null;
          // The original is deleted and the copy renamed only after every stream on both files has
          // been closed.
          System.gc();
          // Finally delete the old file and rename the temporary file:
          f.delete();
          f2.renameTo(f);
          // When no key line matched, the rewritten copy has already replaced the original with
          // the same lines before the JVM exits with the not-found message.
          if (!matchFound) {
            System.err.println(decode("") + value + decode(""));
            System.err.println(decode(""));            
            System.exit(0);
          } else {
            System.err.println(decode("") + value + decode(""));
          }
  }
  
  /**
   * Runs in two passes. The first pass reads a source license file, keeps its third line as a key,
   * and builds one ProdSnippetInfo per entry, closing an entry at each separator line. The second
   * pass copies a target file into a temporary file. There, each target entry whose first line
   * equals a collected entry's first line is replaced by that collected entry. While no entry has
   * been replaced yet, collected entries not yet written are inserted at a separator line. The
   * temporary file then takes the target's place.
   */
  private void rewriteLicenseFile() throws FileNotFoundException,IOException 
  {
          //
          // First collect the entries of one file, then write them
          // into the other file in place of the matching entries:
          //
          String licenseFile = JintegraHelpers.locateFile(decode(""));
          if (null == licenseFile) {
                System.err.println(decode(""));
                System.err.println(decode(""));
                System.exit(0);
          }

          Vector expiredKeys = new Vector();
          String key = null;
          ProdSnippetInfo info = new ProdSnippetInfo();
          File f = new File(licenseFile + JintegraHelpers.fileSeparator + decode(""));
          if (!f.exists()) {
                System.err.println(decode(""));
                System.err.println(decode(""));
                System.err.println(decode(""));
                System.exit(0);
          }
          FileInputStream is = new FileInputStream(f);
          BufferedInputStream bis = new BufferedInputStream(is);
          BufferedReader pin = new BufferedReader(new InputStreamReader(bis));
          // lineCount starts at 1, so the key is the file's third line. If the file has fewer than
          // three lines, key stays null and the line-9 check in the second pass fails.
          int lineCount = 1;
          boolean foundMagicLine = false;
          while (true) {
            String line = pin.readLine();
            if (line == null) {
              break;
            }
            int MAX_LINE_COUNT_FOR_PRODUCT_INFO = 3;
            if (MAX_LINE_COUNT_FOR_PRODUCT_INFO == lineCount) {
              key = line;
            }
            
            // The prefix tests are independent, so a line can fill more than one field. A later
            // line with the same prefix overwrites the earlier value within the same entry.
            if (hasPrefix(decode(""), line)) {
              info.first = decode("") + line;
              foundMagicLine = true;
            }

            if (hasPrefix(decode(""), line)) {
              info.second = decode("") + line;
            }
            if (hasPrefix(decode(""), line)) {
              info.third = decode("") + line;
            }
            if (hasPrefix(decode(""), line)) {
              info.fourth = decode("") + line;
            } 
            // The separator line closes the current entry and starts a new ProdSnippetInfo, so
            // lines after the last separator never reach the list.
            if (line.equals(decode(""))) {
              info.last = decode("") + line;
              expiredKeys.addElement(info);
              info = new ProdSnippetInfo();
            }
            lineCount++;
          }
          // If no line started with the first prefix, the target file is never opened and the JVM
          // exits.
          if (!foundMagicLine) {
            System.err.println(decode(""));
            System.err.println(decode(""));
            System.err.println(decode(""));
            System.exit(0);
          }
          FileInputStream ins = null;
          BufferedInputStream bins = null;
          BufferedReader in = null;
          String targetFile = JintegraHelpers.locateFile(decode(""));
          if (null == targetFile) {
                System.err.println(decode(""));
                System.err.println(decode(""));
                System.exit(0);
          }
          // f now names the target file, so the delete and rename at the end replace the target.
          // The source file read in the first pass is left in place.
          f = new File(targetFile + JintegraHelpers.fileSeparator + decode(""));
          ins = new FileInputStream(f);
          bins = new BufferedInputStream(ins);

          in = new BufferedReader(new InputStreamReader(bins));
          
          File f2 = new File(targetFile + JintegraHelpers.fileSeparator + decode(""));
          if (f2.exists()) {
            // Replace any leftover temporary file:
            f2.delete();
          }
          f2.createNewFile();
          
          FileOutputStream outs = new FileOutputStream(f2);
          BufferedOutputStream bouts = new BufferedOutputStream(outs);
          BufferedWriter out = new BufferedWriter(new OutputStreamWriter(bouts));
          boolean lastLineEmpty = false;
          boolean keyExpired = true;
          int lineNumber = 1;
          while (true) {
            String line = in.readLine();
            if (line == null) {
                    break;
            }

            //
            // Line 9 must repeat the key read from line 3 of the first file
            //
            if (9 == lineNumber && !line.equals(key)) {
                  System.err.println(decode(""));
                  System.err.println(decode(""));
                  System.err.println(decode(""));
                  System.err.println(decode(""));
                  System.err.println(decode(""));
                  out.flush();
                  outs.close();
                  bouts.close();
                  out.close();
                  out = null;
                  bouts = null;
                  outs = null;
                  System.gc();
                  f2.delete();
                  System.exit(0);
            }
            // After a match, the collected entry's five lines are written in place of the target
            // line, with a newline added to each. Its first field then ends in a newline, so it
            // cannot match a later target line.
            if (hasPrefix(decode(""), line)) {
                  for (int i = 0; i < expiredKeys.size(); i++) {
                          ProdSnippetInfo psinfo = (ProdSnippetInfo) expiredKeys.elementAt(i);
                          if (psinfo.first.equals(line)) {
                                lastLineEmpty = true;
                                keyExpired = false;
                                //
                                // Write out this entry in place of the old one:
                                //
                                psinfo.first += "\n";
                                psinfo.second += "\n";
                                psinfo.third += "\n";
                                psinfo.fourth += "\n";
                                psinfo.last += "\n";
                                out.write(psinfo.first, 0, psinfo.first.length());
                                out.write(psinfo.second, 0, psinfo.second.length());
                                out.write(psinfo.third, 0, psinfo.third.length());
                                out.write(psinfo.fourth, 0, psinfo.fourth.length());
                                out.write(psinfo.last, 0, psinfo.last.length());
                                //
                                // Set to written:
                                //
                                psinfo.written = true;
                          }
                  }
            }
            // lastLineEmpty is never set back to false, so once any entry has been replaced, no
            // more entries are inserted at later separators.
            if (line.equals(decode(""))) {
                  if (!lastLineEmpty) {
                    for (int i = 0; i < expiredKeys.size(); i++) {
                          ProdSnippetInfo psinfo = (ProdSnippetInfo) expiredKeys.elementAt(i);
                          if (!psinfo.written) {
                              //
                              // Write out this entry:
                              //
                            psinfo.first += "\n";
                            psinfo.second += "\n";
                            psinfo.third += "\n";
                            psinfo.fourth += "\n";
                            psinfo.last += "\n";
                            out.write(psinfo.first, 0, psinfo.first.length());
                            out.write(psinfo.second, 0, psinfo.second.length());
                            out.write(psinfo.third, 0, psinfo.third.length());
                            out.write(psinfo.fourth, 0, psinfo.fourth.length());
                            out.write(psinfo.last, 0, psinfo.last.length());
                          }
                    }
                  }
            }
            // keyExpired is true while target lines are being copied. It turns false on a matched
            // line, so that line and the old entry's lines up to and including its separator are
            // skipped.
            if (keyExpired) {
                  //
                  // Copy this line:
                  //
                  line = line + "\n";
                  out.write(line, 0, line.length());
            }
            if (!keyExpired) {
                  // Resume copying after the separator of the replaced entry
                  keyExpired = line.equals(decode(""));
            }
            lineNumber++;
          }
          // Make sure we flush the output to disk:
          out.flush();
          in.close();
          bins.close();
          ins.close();
          outs.close();
          bouts.close();
          out.close();
          pin.close();
          bis.close();
          is.close();
          // Force garbage collection:
          in = null;
          bins = null;
          ins = null;
          outs = null;
          bouts = null;
          out = null;
          pin = null;
          bis = null;
          is = null;
          System.gc();
          // Finally delete the old file and rename the temporary file:
          f.delete();
          f2.renameTo(f);
  }
    
    
  /**
   * A line of the same length as the prefix, or shorter, never matches. For example, prefix "ab"
   * gives false for "ab" and true for "abc". The compareTo test is an exact match on the first
   * prefix.length() characters.
   */
  private boolean hasPrefix(String prefix, String line) {
    //
    // Test to see if the supplied prefix is in fact at
    // the beginning of another string.
    //
    if (prefix.length() >= line.length()) {
      return false;
    }
    if (0 == line.substring(0,prefix.length()).compareTo(prefix)) {
      return true;
    }
    return false;
  }
  
  /**
   * Copies one named entry out of the resolved jar into a file in tempDir, in chunks of up to 1024
   * bytes. If the jar cannot be resolved or the entry is missing, the JVM exits. The catch
   * rethrows the same exception, so callers see the original failure.
   */
  private void extractJarEntry(String filename) throws Exception 
  {
    try {
      String jarFile = JintegraHelpers.resolveFile(filename);
      
      if (jarFile == null) {
        System.err.println(decode("") + filename + decode(""));
        System.err.println(decode("")
          + filename + decode(""));
        System.err.println(decode(""));
        System.err.println(decode(""));
        System.exit(0);
      }
      
      File f = new File(jarFile);
      JarFile jf = new JarFile(f);
      
      JarEntry je = jf.getJarEntry(decode(""));
      
      if (je == null) {
        System.err.println(decode("") + filename);
        System.err.println(decode(""));
        System.err.println(decode(""));
        System.exit(0);
      }
      
      File f2 = new File(tempDir + JintegraHelpers.fileSeparator + decode(""));
      FileOutputStream os = new FileOutputStream(f2);
      InputStream is = jf.getInputStream(je);
      byte[] big_buffer = new byte[ 1024 ];
      int read;
      while ( ( read = is.read( big_buffer ) ) != -1 )
      {
        os.write( big_buffer, 0, read );
      }
      jf.close();
      jf = null;
      is.close();
      is = null;
      os.flush();
      os.close();
      os = null;
    }
    catch ( Exception ex )
    {
      throw ex;
    }
  }
  
  /**
   * Deletes up to two files found by decoded names. Each is deleted only if resolveFile gives a
   * path and the file exists, and the result of delete is not checked.
   */
  private void deleteTempFiles() 
  {
    String f = JintegraHelpers.resolveFile(decode(""));
    if (f != null) {
      File fo = new File(f);
      if (fo.exists()) {
        fo.delete();
      }
    }
    
    f = JintegraHelpers.resolveFile(decode(""));
    if (null != f) {
      File fo = new File(f);
      if (fo.exists()) {
        fo.delete();
      }
    }
  }
  
  /**
   * Deletes the single file found by a decoded name, under the same rules as deleteTempFiles.
   */
  private void deleteTempFile() 
  {
    String f = JintegraHelpers.resolveFile(decode(""));
    if (null != f) {
      File fo = new File(f);
      if (fo.exists()) {
        fo.delete();
      }
    }
  }
  
  /**
   * A jar that already holds the entry ends the JVM, so stamping never adds a second license
   * entry.
   */
  private void stampJar(String jar) throws Exception 
  {
    try {
      //
      // Refuse a jar that already contains the entry:
      //
      if (containsJarEntry(jar)) {
        System.err.println(decode("") + jar);
        System.err.println(decode(""));
        System.exit(0);
      }
      // Add the entry to the jar
      addFileToJar(jar);
    } catch (Exception ex) {
      throw ex;
    }
  }
  
  /**
   * Returns true only when the jar resolves, opens and contains the entry. An unresolvable name
   * ends the JVM, while any exception raised while opening the jar gives false. dispatchCommand
   * uses this to require the entry before printing licenses; stampJar uses it to refuse a jar that
   * already has one.
   */
  private boolean containsJarEntry(String filename) 
  {
    try {
      String jarFile = JintegraHelpers.resolveFile(filename);
      
      if (jarFile == null) {
        System.err.println(decode("") + filename + decode(""));
        System.err.println(decode("")
          + filename + decode(""));
        System.exit(0);
      }
      
      File f = new File(jarFile);
      JarFile jf = new JarFile(f);
      
      JarEntry je = jf.getJarEntry(decode(""));
      
      if (je == null)
        return false;
    } catch (Exception ex) {
      return false;
    }
    return true;
  }
  
  /**
   * Writes a temporary jar next to the original whose first entry is the license file, found by a
   * decoded name. Then every original entry except the excluded name is copied with its original
   * JarEntry, and copyFileOver puts the result back over the original. Both the inserted file and
   * the jar must resolve, or the JVM exits.
   */
  private void addFileToJar(String jar) throws Exception 
  {
    try {
      // Force garbage collection:
      System.gc(); 

      String fileName = JintegraHelpers.resolveFile(jar);
      
      if (fileName == null) {
        System.err.println(decode("") + jar + decode(""));
        System.err.println(decode("")
          + jar + decode(""));
        System.exit(0);
      }
      
      File f = new File(fileName);
      
      // The suffix added here must match the one copyFileOver decodes, or copyFileOver will not
      // find this temporary jar.
      File tj = new File(fileName + decode(""));
      
      // Locate the file that becomes the new entry:
      String productKey = JintegraHelpers.resolveFile(decode(""));
      
      if (null == productKey) {
        System.err.println(decode(""));
        System.err.println(decode(""));
        System.exit(0);
      }
      
      File pk = new File(productKey);
      
      JarFile jf = new JarFile(f);
      jf.getManifest();
      JarOutputStream jos = new JarOutputStream( new FileOutputStream(tj));
      
      byte[] big_buffer = new byte[ 1024 ];
      int read;
      FileInputStream fis = null;
      
      fis = new FileInputStream(pk);
      jos.putNextEntry(new JarEntry(decode("")));
      
      while ( ( read = fis.read( big_buffer ) ) != -1 )
      {
        jos.write( big_buffer, 0, read );
      }
      fis.close();
      fis = null;
      
      Enumeration emum = jf.entries();
      boolean hasMore = emum.hasMoreElements();
      
      while ( hasMore )
      {
        JarEntry je = (JarEntry) emum.nextElement();
        // Skipping an existing entry with the excluded name keeps the new jar from holding two
        // entries under one name, which JarOutputStream rejects with a ZipException.
        if ( !(je.getName().equals(decode(""))) ) { 
          InputStream is = jf.getInputStream(je);
          jos.putNextEntry(je);
          while ( ( read = is.read( big_buffer ) ) != -1 )
          {
            jos.write( big_buffer, 0, read );
          }
        }
        hasMore = emum.hasMoreElements();
      }
      
      jos.close();      
      jos = null;
      
      jf.close();
      jf = null;
      
      copyFileOver(jar);
    }
    catch ( Exception ex )
    {
      throw ex;
    }
  }
  
  /**
   * Copies the temporary jar byte by byte over the original path rather than renaming it, then
   * deletes the temporary jar. If resolveFile gives null for either name, the stream constructor
   * throws NullPointerException, which is rethrown to the caller.
   */
  private void copyFileOver(String filename) throws Exception 
  {
    try {
      
      System.gc();
      
      String jarstring = JintegraHelpers.resolveFile(filename);
      String newJarstring = JintegraHelpers.resolveFile( filename + decode(""));
      
      FileInputStream fis = new FileInputStream(newJarstring);
      FileOutputStream fos = new FileOutputStream(jarstring);

      byte[] buf = new byte[1024];
      int i = 0;
      while ((i = fis.read(buf)) != -1) {
          fos.write(buf, 0, i);
      } 
      
      fis.close();
      fis = null;
      
      fos.close();
      fos = null;
      
      System.gc();
      
      File f = new File(newJarstring);
      f.delete();
      f = null;
      
    }
    catch ( Exception ex )
    {
      throw ex;
    }
  }
  
  /**
   * Rebuilds the jar like addFileToJar, but without inserting anything, so the result holds every
   * entry except the excluded name. copyFileOver then replaces the original jar with it.
   */
  private void stripJarEntry(String filename) throws Exception 
  {
    try {
      System.gc();

      String fileName = JintegraHelpers.resolveFile(filename);
      
      if (fileName == null) {
        System.err.println(decode("") + filename + decode(""));
        System.err.println(decode("")
          + filename + decode(""));
        System.exit(0);
      }
      
      File f = new File(fileName);
      JarFile jf = new JarFile(f);
      
      File tj = new File(fileName + decode(""));
      jf.getManifest();
      JarOutputStream jos = new JarOutputStream( new FileOutputStream(tj));

      byte[] big_buffer = new byte[ 1024 ];
      int read;

      Enumeration emum = jf.entries();
      boolean hasMore = emum.hasMoreElements();
      
      while ( hasMore )
      {
        JarEntry je = (JarEntry) emum.nextElement();
        if ( !(je.getName().equals(decode(""))) ) { 
          InputStream is = jf.getInputStream(je);
          jos.putNextEntry(je);
          while ( ( read = is.read( big_buffer ) ) != -1 )
          {
            jos.write( big_buffer, 0, read );
          }
        }
        hasMore = emum.hasMoreElements();
      }
      
      jos.close();      
      jos = null;
      
      jf.close();
      jf = null;
      
      copyFileOver(filename);
    }
    catch ( Exception ex )
    {
      throw ex;
    }
  }
  
  /**
   * XORs each character with one of five keys chosen by its index modulo 5. For example, index 7
   * gives 7 % 5 = 2 and key 4, and index 10 wraps back to key 97. The output has the same length
   * as the input, and applying the routine twice returns the input, so the same code also produces
   * the stored form.
   */
  private static String decode(String s) 
  {
    // XOR each character with a key that repeats every five characters
    char[] chars = s.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 97;
          break;
        case 1:
          key = 57;
          break;
        case 2:
          key = 4;
          break;
        case 3:
          key = 119;
          break;
        default:
          key = 26;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars);
  }
  
}
