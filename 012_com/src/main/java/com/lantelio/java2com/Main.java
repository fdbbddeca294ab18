/*
 * Entry point that either opens a dialog or reads a settings file, then turns a set of Java
 * classes into two generated text files plus per-class output. Classes are gathered from the
 * working directory, an archive or a delimited list, queued in classesToAnalyze, wrapped one by
 * one into classesAnalyzed, sorted by name and written section by section. Shared static state
 * (typelibUuid, structClasses, mapAll, the two collections) is read by writeTypeLibrary, so
 * settings must be applied before it runs. analyzeClasses is always called from writeTypeLibrary,
 * never before it.
 */
package com.lantelio.java2com;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.PushbackReader;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.zip.ZipFile;

public class Main {
    private static final String emptyText = "";
    private static final String usageMessage = Messages.translate(Messages.MAIN_HELP_MESSAGE,com.lantelio.jintegra.Version.getVersion());

    /**
     * Work queue of Class objects, recreated on each analyzeClasses call and drained from the
     * front until empty, so anything appended while a class is being wrapped is processed in the
     * same run.
     */
    static public Vector classesToAnalyze;
    /**
     * Maps each analyzed Class to its ClassWrapper; a class put twice keeps only the later
     * wrapper.
     */
    static public Hashtable classesAnalyzed;
    /**
     * Generated when the class loads and turned into text by concatenation; main replaces it with
     * the value read from the settings file.
     */
    static public String typelibUuid = new com.lantelio.jintegra.Uuid() + emptyText;
    /**
     * Classes listed in a system property; writeTypeLibrary writes these through writeStruct
     * instead of listing them with an interface id. It is initialized before the static block
     * below, which relies on Java running static initializers in source order.
     */
    static public Vector structClasses = new Vector();

    static {
        // Splits the property on ';' and loads each name, e.g. "a.B;c.D" adds a.B inside the loop
        // and c.D after it; names that fail to load are skipped without a message.
        try {
            String names = System.getProperty(xorString(""));
            if (names != null) {
                names = new String(names);
                try {
                    int ind = names.indexOf(';');
                    boolean last = ind == -1;
                    while (!last) {
                        String str = names.substring(0, ind);
                        try {
                            structClasses.addElement(GenNetClassLoader.getClassForName(str));
                        } catch (ClassNotFoundException e) {
                        }
                        names = names.substring(ind + 1);
                        ind = names.indexOf(';');
                        last = ind == -1;
                    }
                    try {
                        structClasses.addElement(GenNetClassLoader.getClassForName(names));
                    } catch (ClassNotFoundException e) {
                    }
                } catch (Exception e) {
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * True whenever the property is set at all, whatever its value; it makes every wrapper save
     * its name mappings.
     */
    static public boolean mapAll = System.getProperty(xorString("")) != null;

    /**
     * @param args the command line arguments
     *             args[0] = settings file
     */

    public static void main(String args[]) throws ClassNotFoundException, IOException {
        // With no arguments the graphical dialog runs instead of batch mode.
        if (args.length == 0) {
            MainDialog.main(args);
            return;
        }

        if (args.length != 1) {
            System.out.println(usageMessage);
            return;
        }

        // One special argument value selects the older dialog rather than a settings file.
        if (args[0].equals(xorString(""))) {
            ClassicMainDialog.main(args);
            return;
        }

        try {
            File file = new File(args[0]);
            if (!file.exists()) {
                System.err.println(Messages.SETTINGS_FILE_NOT_EXIST);
                // Exits with status 0 even on this error, as every batch path does.
                System.exit(0);
            }

            String filename = file.getPath();

            FileInputStream is = new FileInputStream(file);
            // Only settings files with this suffix are parsed; any other existing file falls
            // through to exit without generating anything.
            if (filename.toLowerCase().endsWith(xorString(""))) {
                // Allows the XML parser to push back up to two characters while reading.
                PushbackReader reader = new PushbackReader(new InputStreamReader(is), 2);
                XmlElement elem = new XmlElement(reader);
                reader.close();
                ClassMappingLoader loader = new ClassMappingLoader(elem);
                // An empty dll name is treated as a corrupted settings file.
                if (loader.dllName.value.length() == 0) {
                    System.err.println(Messages.SETTINGS_FILE_NOT_EXIST_OR_CORRUPTED);
                    System.exit(0);
                }

                // Concatenation turns a missing property into the text "null" rather than
                // throwing.
                typelibUuid = loader.properties.values.get(xorString("")) + emptyText;

                // recreate class loader with given libs
                if (loader.classPath != null) {
                    // Splits the class path on the platform separator and rebuilds the loader
                    // before any class is looked up, so the listed entries are searched.
                    Vector components = new Vector();
                    StringTokenizer tok = new StringTokenizer(loader.classPath.value, File.pathSeparator);
                    while (tok.hasMoreTokens()) {
                        components.add(tok.nextToken());
                    }
                    GenNetClassLoader.createClassLoader((String[]) components.toArray(new String[0]));
                }

                // Installed before generation so wrappers can reuse ids kept in the settings.
                ClassWrapper.setUuidCache(loader.uuidCache);
                // writeTypeLibrary forwards its dllName argument to analyzeClasses as the class
                // source and its libName argument as the dll name given to each wrapper.
                writeTypeLibrary(loader.properties.values.get(xorString("")) + emptyText, loader.dllName.value, loader.properties.values.get(xorString("")) + emptyText, null, loader.nameMappings);
            }
        } catch (Exception e) {
            // Any failure is printed and the program still exits normally below.
            System.out.println(e);
            e.printStackTrace();
        }
        System.exit(0);
    }

    /**
     * The class source picks one of three inputs: blank scans the current directory, a matching
     * suffix opens it as a zip archive, anything else is split into class names. Then the queue is
     * drained first in, first out, and the filled map is returned.
     */
    static Hashtable analyzeClasses(String classSource, java.awt.TextField statusField, String dllName, Hashtable classNameMappings)
            throws ClassNotFoundException, IOException {
        ClassWrapper.setNameMappings(classNameMappings);
        classesToAnalyze = new Vector();
        classesAnalyzed = new Hashtable();
        if (classSource.trim().equals(emptyText)) {
            String[] cl = new File(".").list();
            int count = 0;

            // File.list returns null when the directory cannot be read, in which case nothing is
            // queued from it.
            if (cl != null)
                while (count < cl.length) {
                    if (cl[count].endsWith(xorString(""))) {
                        ClassWrapper.addTypeToAnalyze(GenNetClassLoader.getClassForName(
                                cl[count].substring(0, cl[count].length() - xorString("").length())));
                    }
                    count += 1;
                }
        } else {
            if (classSource.trim().endsWith(xorString(""))) {
                ZipFile zipfile = new ZipFile(classSource);
                Enumeration entries = zipfile.entries();
                while (entries.hasMoreElements()) {
                    java.util.zip.ZipEntry entry = (java.util.zip.ZipEntry) entries.nextElement();
                    if (entry.isDirectory()) {
                        continue;
                    }
                    String name = entry.getName();
                    // An entry "a/b/C" plus suffix becomes "a.b.C" after the suffix is cut off
                    // below.
                    name = name.replace('/', '.');
                    if (!name.endsWith(xorString("")))
                        continue;

                    Class cls = GenNetClassLoader.getClassForName(name.substring(0, name.length() - xorString("").length()));
                    ClassWrapper.addTypeToAnalyze(cls);
                }
            } else {
                StringTokenizer tok = new StringTokenizer(classSource, xorString(""));
                while (tok.hasMoreTokens()) {
                    ClassWrapper.addTypeToAnalyze(GenNetClassLoader.getClassForName(tok.nextToken()));
                }
            }
        }

        while (classesToAnalyze.size() > 0) {
            Class classToAnalyze = (Class) classesToAnalyze.firstElement();
            classesToAnalyze.removeElementAt(0);
            if (statusField != null) {
                statusField.setText(Messages.translate(Messages.ANALYZING_CLASS, classToAnalyze));
            } else
                System.out.println(Messages.translate(Messages.ANALYZING_CLASS, classToAnalyze));
            try {
                classesAnalyzed.put(classToAnalyze,
                        new ClassWrapper(classToAnalyze, dllName));
            } catch (ExceptionInInitializerError e) {
                if (statusField != null) {
                    statusField.setText(Messages.translate(Messages.UNEXPECTED_EXCEPTION, e.getException()));
                } else
                    System.out.println(Messages.translate(Messages.UNEXPECTED_EXCEPTION, e.getException()));
                throw e;
            }
        }
        return classesAnalyzed;
    }

    /**
     * Writes one file named after the library and a second fixed-name file, both in
     * targetDirectory, then asks each wrapper to generate its own output.
     */
    static void writeTypeLibrary(String targetDirectory, String dllName, String libName,
                                 java.awt.TextField statusField, Hashtable classNameMappings)
            throws ClassNotFoundException, IOException {

        // Reset first so the final status shows only warnings raised during this run.
        ClassWrapper.wrappersBroken = false;
        classesAnalyzed = analyzeClasses(dllName, statusField, libName, classNameMappings);
        // Insertion sort by class name: for "b" then "a", v becomes [b], then "a" is inserted at 0
        // giving [a, b]. wrapperId is set to the shared emptyText instance as a marker that the
        // wrapper was already placed.
        Vector v = new Vector();
        for (Enumeration e = classesAnalyzed.elements(); e.hasMoreElements(); ) {
            ClassWrapper cw = (ClassWrapper) e.nextElement();

            // sort it in alphabetical order
            String wrapperId = cw.sourceClass.getName();

            for (int i = 0; i < v.size(); i++) {
                ClassWrapper w1 = (ClassWrapper) v.elementAt(i);
                if (wrapperId.compareTo(w1.sourceClass.getName()) < 0) {
                    v.insertElementAt(cw, i);
                    wrapperId = emptyText;
                    break;
                }
            }
            if (wrapperId != emptyText)
                v.addElement(cw);
        }

        // Every wrapper gets the same sorted order in all passes below, including this optional
        // one.
        if (mapAll)
            for (Enumeration e = v.elements(); e.hasMoreElements(); ) {
                ClassWrapper cw = (ClassWrapper) e.nextElement();
                cw.saveNameMappings();
            }

        if (statusField != null) {
            statusField.setText(Messages.translate(Messages.CREATING_TYPE_LIB, libName));
        } else
            System.out.println(Messages.translate(Messages.CREATING_TYPE_LIB, libName));

        String fileName = libName;
        // Appends the file suffix only when the library name lacks it.
        if (!libName.endsWith(xorString(""))) {
            fileName = fileName + xorString("");
        }
        File file = new File(targetDirectory, fileName);
        PrintStream os = new PrintStream(new FileOutputStream(file));

        os.println(emptyText);
        os.println(xorString("") + typelibUuid + xorString(""));
        os.println(xorString(""));
        String lib = libName + xorString("") + dllName + xorString("");
        // Once the line reaches 255 characters the dll part is cut by dl = length - 240, e.g. a
        // 260-character line with a 100-character dll name keeps its first 80 characters; the
        // shortened form is used only while some of the dll name remains.
        if (lib.length() >= 0xff) {
            int dl = lib.length() - 0xf8 + 8;
            // shorten the dll part when the line gets too long
            String dn = dllName.substring(0, dllName.length() - dl) + xorString("");
            if (dllName.length() - dl > 0) {
                lib = libName + xorString("") + dn + xorString("");
            }
        }

        os.println(xorString("") + lib + xorString(""));

        os.println(emptyText);

        os.println(xorString("") + libName +
                xorString(""));
        os.println(xorString(""));
        os.println(emptyText);
        os.println(xorString(""));

        // Headers, constants and events are written in three separate passes so each kind forms
        // its own block, all in sorted order.
        for (Enumeration e = v.elements(); e.hasMoreElements(); ) {
            ClassWrapper cw = (ClassWrapper) e.nextElement();
            cw.writeHeader(os);
        }
        os.println(emptyText);

        for (Enumeration e = v.elements(); e.hasMoreElements(); ) {
            ClassWrapper cw = (ClassWrapper) e.nextElement();
            cw.writeConstants(os);
        }

        for (Enumeration e = v.elements(); e.hasMoreElements(); ) {
            ClassWrapper cw = (ClassWrapper) e.nextElement();
            cw.generateEvents(os);
        }

        // Second output file, written alongside the first in the same directory.
        PrintStream os2 = new PrintStream(new FileOutputStream(new File(targetDirectory, xorString(""))));

        String headerText = ClassWrapper.headerText;
        if (headerText != emptyText)
            os2.println(xorString("") + ClassWrapper.headerText + emptyText);

        os2.println(xorString(""));
        os2.println(xorString(""));
        os2.println(emptyText);
        os2.println(xorString(""));
        os2.println(xorString(""));
        os2.println(xorString(""));

        // Non-struct classes are listed with their name and formatted interface id; struct classes
        // are left out here.
        for (Enumeration e = v.elements(); e.hasMoreElements(); ) {
            ClassWrapper cw = (ClassWrapper) e.nextElement();
            if (!structClasses.contains(cw.sourceClass))
                os2.println(xorString("") +
                        cw.sourceClass.getName() + xorString("") + ClassWrapper.formatUuid(cw.getIid()) + xorString(""));
        }

        // Struct classes are written after the list, into both streams, using the shared library
        // id.
        if (structClasses.size() > 0)
            for (Enumeration e = v.elements(); e.hasMoreElements(); ) {
                ClassWrapper cw = (ClassWrapper) e.nextElement();
                if (structClasses.contains(cw.sourceClass))
                    cw.writeStruct(os2, os, typelibUuid);
            }

        os2.println(xorString(""));
        os2.println(xorString(""));
        os2.println(xorString(""));
        os2.println(xorString(""));
        os2.println(emptyText);

        os2.println(xorString(""));
        os2.println(xorString(""));
        os2.println(xorString(""));
        os2.println(emptyText);

        os2.println(xorString(""));
        os2.println(xorString(""));
        os2.println(xorString(""));
        os2.println(xorString(""));
        os2.println(xorString(""));
        os2.println(emptyText);

        os2.println(xorString(""));
        os2.println(xorString(""));
        os2.println(xorString(""));
        os2.println(xorString(""));
        os2.println(xorString(""));
        os2.println(emptyText);

        os.println(emptyText);

        // Per-class generation runs only after both shared files have been written.
        for (Enumeration e = v.elements(); e.hasMoreElements(); ) {
            ClassWrapper cw = (ClassWrapper) e.nextElement();
            cw.generate(statusField, targetDirectory);
        }

        String status = libName + xorString("");
        // The warning note is added when any wrapper set the broken flag during generation.
        if (ClassWrapper.wrappersBroken)
            status += xorString("") + Messages.THERE_WERE_WARNINGS;

        // With a status field the message goes to the dialog; otherwise it is printed.
        if (statusField != null) {
            statusField.setText(status);
            return;
        }

        System.out.println(status);
    }

    /**
     * XORs each character with a key chosen by position modulo 5, e.g. position 6 uses 6 % 5 = 1
     * and so key 58; applying it twice returns the input. The default branch cannot run because i
     * is never negative.
     */
    private static String xorString(String str) {
        StringBuffer sb = new StringBuffer(str);
        for (int i = 0; i < str.length(); i++) {
            int j;
            switch (i % 5) {
                case 0:
                    j = 2;
                    break;
                case 1:
                    j = 58;
                    break;
                case 2:
                    j = 50;
                    break;
                case 3:
                    j = 40;
                    break;
                case 4:
                    j = 7;
                    break;
                default:
                    j = -1;
            }
            sb.setCharAt(i, (char) (str.charAt(i) ^ j));
        }
        return sb.toString();
    }
}
