/*
 * Command-line and dialog entry point that turns a set of Java classes into a type library
 * description plus a second generated file and per-class wrappers. main either opens MainDialog,
 * or reads an XML settings file through SettingsLoader and passes its options to writeTypeLibrary.
 * writeTypeLibrary calls analyzeClasses, which fills the shared static queue classesToAnalyze,
 * drains it into classesAnalyzed as ClassWrapper objects, and returns the map; the wrappers are
 * then sorted by class name and asked, in a fixed order, to write headers, constants, interfaces,
 * IIDs, struct sources and finally wrappers. The static fields carry state between these steps, so
 * analyzeClasses must run before any output is written.
 */
package com.lantelio.java2com;

import com.lantelio.jintegra.Uuid;
import com.lantelio.jintegra.Version;

import java.awt.TextField;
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
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Entry point of Java2Com. It analyses Java classes and writes the type library
 * description and the accompanying files for them.
 */

public class Main {
    /**
     * Appending this to a value forces string conversion, so a Uuid or an option object becomes
     * its toString text and a null becomes the text "null".
     */
    private static final String EMPTY = "";
    /**
     * Built once at class initialisation and printed by main when the argument count is neither
     * zero nor one.
     */
    private static final String USAGE_TEXT = Messages.translate(Messages.MAIN_HELP_MESSAGE, Version.getVersion());

    /**
     * FIFO work queue of Class objects; analyzeClasses recreates it on every run and removes
     * entries from the front until it is empty.
     */
    public static Vector classesToAnalyze;
    /**
     * Maps each analysed Class to its ClassWrapper; being a Hashtable, iteration order is
     * arbitrary, hence the explicit sort in writeTypeLibrary.
     */
    public static Hashtable classesAnalyzed;
    /**
     * A fresh identifier per JVM run, replaced in main by the value stored in the settings file so
     * repeated runs from the same settings keep the same library id.
     */
    public static String typelibUuid = new Uuid() + EMPTY;

    // Classes named in a system property; they are written with writeSourceFiles
    // and left out of the IID listing
    public static Vector structClasses = new Vector();

    // if set, the name mappings of every analysed class are saved
    public static boolean mapAll = System.getProperty(decodeString("")) != null;
    /**
     * When non-zero and a TextField is supplied, each status message is also echoed to standard
     * output; without a TextField messages always go to standard output.
     */
    public static int flag;

    // add any struct classes
    static {
        // Any exception while reading or splitting the property is swallowed, leaving
        // structClasses empty or partly filled.
        try {
            String additionalStructClasses = System.getProperty(decodeString(""));
            if (additionalStructClasses != null) {
                // The property is split on ';', each piece loaded with Class.forName, and names
                // that cannot be loaded are skipped; for "a.B;c.D" the first pass adds a.B and
                // leaves "c.D", which has no ';', so the else branch adds c.D and stops.
                String structClassesStr = new String(additionalStructClasses);
                int comma = structClassesStr.indexOf(';');
                boolean lastClass = comma == -1;

                while (true) {
                    if (!lastClass) {
                        String structClassStr = structClassesStr.substring(0, comma);
                        try {
                            structClasses.addElement(Class.forName(structClassStr));
                        } catch (ClassNotFoundException ignored) {
                        }
                        structClassesStr = structClassesStr.substring(comma + 1);
                        comma = structClassesStr.indexOf(';');
                        lastClass = comma == -1;
                    } else {
                        try {
                            structClasses.addElement(Class.forName(structClassesStr));
                        } catch (ClassNotFoundException ignored) {
                        }
                        break;
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Without arguments the dialog is opened; with one argument the settings file
     * it names is loaded and the type library is written from it.
     */

    public static void main(String[] args) throws ClassNotFoundException, IOException {
        // Zero arguments start the GUI, one argument runs headless from a settings file, and any
        // other count only prints usage.
        if (args.length == 0) {
            MainDialog.main(args);
            return;
        } else if (args.length != 1) {
            System.out.println(USAGE_TEXT);
            return;
        } else {
            try {
                File settingsFilepath = new File(args[0]);
                // Exits with status 0 even though the run failed.
                if (!settingsFilepath.exists()) {
                    System.err.println(Messages.SETTINGS_FILE_NOT_EXIST);
                    System.exit(0);
                }

                String file = settingsFilepath.getPath();
                FileInputStream in = new FileInputStream(settingsFilepath);
                // Lower-casing the path makes the extension check case-insensitive; a path without
                // the expected ending returns silently with nothing written.
                if (!file.toLowerCase().endsWith(decodeString(""))) {
                    return;
                }
                // A pushback buffer of 2 lets the XML reader unread up to two characters while
                // parsing.
                PushbackReader pushbackReader = new PushbackReader(new InputStreamReader(in), 2);

                XmlElement xmlElement = new XmlElement(pushbackReader);
                pushbackReader.close();
                SettingsLoader sl = new SettingsLoader(xmlElement);

                // check if we loaded a valid settings object
                if (sl.classes.value.length() == 0) {
                    System.err.println(Messages.SETTINGS_FILE_NOT_EXIST_OR_CORRUPTED);
                    System.exit(0);
                }

                // The stored library id overrides the random one, and the uuid cache is installed
                // before analysis begins so wrappers can consult it.
                typelibUuid = sl.options.values.get(decodeString("")) + EMPTY;
                ClassWrapper.setUuidCache(sl.uuidCache);
                writeTypeLibrary(sl.options.values.get(decodeString("")) + EMPTY, sl.classes.value,
                        sl.options.values.get(decodeString("")) + EMPTY, null, sl.nameMappings);
            } catch (Exception e) {
                System.out.println(e);
                e.printStackTrace();
            }
            System.exit(0);
        }
    }

    /**
     * Chooses the class source by the shape of typeLibPath: blank means the current directory, a
     * path with the archive ending is read as a zip, and anything else is split into class names;
     * every class found is handed to ClassWrapper.queueTypeForAnalysis. A class that cannot be
     * loaded throws ClassNotFoundException out of this method and stops the run.
     */
    static Hashtable analyzeClasses(String typeLibPath, TextField p,
                                    String libName, Hashtable plist) throws ClassNotFoundException,
            IOException {
        // Install the name mappings before any class is analysed
        ClassWrapper.setNameMappings(plist);

        // Both collections are reset so a second run from the dialog starts with no classes left
        // over from the first.
        classesToAnalyze = new Vector();
        classesAnalyzed = new Hashtable();
        if (typeLibPath.trim().equals("")) {
            String[] currentWorkingDir = new File(".").list();

            // File.list returns null when the directory cannot be read, in which case nothing is
            // queued.
            if (currentWorkingDir != null) {
                for (String aCurrentWorkingDir : currentWorkingDir) {
                    if (aCurrentWorkingDir.endsWith(decodeString(""))) {
                        Class classToAnalyze = Class.forName(aCurrentWorkingDir.substring(0, aCurrentWorkingDir.length() - decodeString("").length()));
                        ClassWrapper.queueTypeForAnalysis(classToAnalyze);
                    }
                }
            }
        } else if (typeLibPath.trim().endsWith(decodeString(""))) {
            Enumeration e = new ZipFile(typeLibPath).entries();

            while (true) {
                if (!e.hasMoreElements()) {
                    break;
                }

                ZipEntry ze = (ZipEntry) e.nextElement();
                if (ze.isDirectory()) {
                    continue;
                }

                // Zip entry names use '/' separators, so an entry "a/b/C" followed by the
                // class-file ending becomes the class name "a.b.C" once the ending is cut off.
                String zipEntry = ze.getName().replace('/', '.');
                if (!zipEntry.endsWith(decodeString("")))
                    continue;

                Class c = Class.forName(zipEntry.substring(0, zipEntry.length() - decodeString("").length()));
                ClassWrapper.queueTypeForAnalysis(c);
            }
        } else {
            for (StringTokenizer st2 = new StringTokenizer(typeLibPath, decodeString("")); st2.hasMoreTokens(); ) {
                Class classToAnalyze = Class.forName(st2.nextToken());
                ClassWrapper.queueTypeForAnalysis(classToAnalyze);
            }
        }

        // Analyse queued classes until the queue is empty
        while (classesToAnalyze.size() != 0) {
            Class item = (Class) classesToAnalyze.firstElement();

            classesToAnalyze.removeElementAt(0);
            if (p != null) {
                p.setText(Messages.translate(Messages.ANALYZING_CLASS, item));
                if (flag != 0) {
                    System.out.println(Messages.translate(Messages.ANALYZING_CLASS, item));
                }
            } else {
                System.out.println(Messages.translate(Messages.ANALYZING_CLASS, item));
            }

            try {
                // Keyed by Class, so a class taken from the queue twice is wrapped again and its
                // earlier wrapper replaced.
                classesAnalyzed.put(item, new ClassWrapper(item, libName));
            } catch (ExceptionInInitializerError eiie) {
                String errorString = Messages.translate(Messages.UNEXPECTED_EXCEPTION, eiie.getException());
                if (p != null) {
                    p.setText(errorString);
                    if (flag != 0) {
                        System.out.println(errorString);
                    }
                } else {
                    System.out.println(errorString);
                }

                throw eiie;
            }
        }
        return classesAnalyzed;
    }

    /**
     * Analyses the given classes and writes the type library description and the
     * accompanying files for them.
     *
     * @param sourceCodeForLibrary The directory the files are written to
     * @param typeLibPath          The classes to analyse: empty for the current directory,
     *                             a jar file, or a list of class names
     * @param libName              The name of the type library
     * @param p                    A TextField in which status messages are placed, or null
     * @param plist                The name mappings
     */
    static void writeTypeLibrary(String sourceCodeForLibrary,
                                 String typeLibPath, String libName, TextField p, Hashtable plist)
            throws ClassNotFoundException, IOException {
        // Cleared before analysis so the warning suffix on the final title reflects only this run.
        ClassWrapper.hasUncompilableWrappers = false;

        classesAnalyzed = analyzeClasses(typeLibPath, p, libName, plist);

        // Sort after class names
        Vector sClasses = new Vector();
        // Insertion sort by fully qualified name: with [A, C] in place, B is inserted before C at
        // index 1, while Z finds no larger name and is appended; equal names go after existing
        // ones because the comparison is strict.
        for (Enumeration eClasses = classesAnalyzed.elements(); eClasses.hasMoreElements(); ) {
            ClassWrapper cw = ((ClassWrapper) eClasses.nextElement());

            String className = cw.wrappedClass.getName();
            boolean toInsert = false;
            int i;
            for (i = 0; i < sClasses.size(); i++) {
                String className2 = ((ClassWrapper) sClasses.elementAt(i)).wrappedClass.getName();
                if (className.compareTo(className2) < 0) {
                    sClasses.insertElementAt(cw, i);
                    toInsert = true;
                    break;
                }
            }
            if (!toInsert)
                sClasses.addElement(cw);
        }

        // Each wrapper saves its name mappings, in sorted order.
        if (mapAll) {
            for (Enumeration e = sClasses.elements(); e.hasMoreElements(); ) {
                ClassWrapper cw = (ClassWrapper) e.nextElement();
                cw.saveNameMappings();
            }
        }

        String header = Messages.translate(Messages.CREATING_TYPE_LIB,
                libName);
        if (p != null) {
            p.setText(header);
            if (flag != 0) {
                System.out.println(header);
            }
        } else {
            System.out.println(header);
        }

        // Add the file ending if it is not already there
        String tlbName = libName;
        // The library name gets the file ending only when it lacks it, so passing the full file
        // name does not double the ending.
        if (!tlbName.endsWith(decodeString("")))
            tlbName += decodeString("");

        File typeLibFile = new File(sourceCodeForLibrary, tlbName);
        PrintStream idlPs = new PrintStream(new FileOutputStream(typeLibFile));

        idlPs.println("");

        idlPs.println(decodeString("") + typelibUuid + decodeString(""));
        idlPs.println(decodeString(""));

        // The library name and class list are capped below 255 characters
        String sourceClass = libName + decodeString("") + typeLibPath + decodeString("");
        // If the joined text is 255 characters or more, the excess over 240 is cut from the end of
        // typeLibPath; a 300-character result cuts 60 characters, and if typeLibPath has exactly
        // that many characters the text is kept unchanged.
        if (sourceClass.length() >= 255) {
            int truncated = sourceClass.length() - 240;

            String sc = typeLibPath.substring(0, typeLibPath.length() - truncated) + decodeString("");
            if (typeLibPath.length() - truncated > 0)
                sourceClass = libName + decodeString("") + sc + decodeString("");
        }

        idlPs.println(decodeString("") + sourceClass + decodeString(""));
        idlPs.println("");

        idlPs.println(decodeString("") + libName + decodeString(""));
        idlPs.println(decodeString(""));

        idlPs.println("");

        idlPs.println(decodeString(""));
        // Write all class headers
        for (Enumeration e2 = sClasses.elements(); e2.hasMoreElements(); ) {
            ClassWrapper cw = (ClassWrapper) e2.nextElement();
            cw.writeHeader(idlPs);
        }

        idlPs.println("");

        // Write the constants
        for (Enumeration eClasses2 = sClasses.elements(); eClasses2.hasMoreElements(); ) {
            ClassWrapper cw = (ClassWrapper) eClasses2.nextElement();
            cw.writeConstants(idlPs);
        }

        // Write all interfaces
        for (Enumeration eClasses2 = sClasses.elements(); eClasses2.hasMoreElements(); ) {
            ClassWrapper cw = (ClassWrapper) eClasses2.nextElement();
            cw.writeIdlInterface(idlPs);
        }

        // The second output file in the same directory, written alongside the type library
        // description.
        File file = new File(sourceCodeForLibrary, decodeString(""));
        PrintStream ps2 = new PrintStream(new FileOutputStream(file));

        if (ClassWrapper.sourceHeader != "") {
            ps2.println(decodeString("") + ClassWrapper.sourceHeader + "");
        }
        ps2.println(decodeString(""));
        ps2.println(decodeString(""));
        ps2.println("");
        ps2.println(decodeString(""));
        ps2.println(decodeString(""));
        ps2.println(decodeString(""));

        // List the IID of every class that is not a struct class
        for (Enumeration eClasses3 = sClasses.elements(); eClasses3.hasMoreElements(); ) {
            ClassWrapper cw = (ClassWrapper) eClasses3.nextElement();
            if (structClasses.contains(cw.wrappedClass))
                continue;
            ps2.println(decodeString("") + cw.wrappedClass.getName() + decodeString("") +
                    ClassWrapper.formatUuid(cw.getIid()) + decodeString(""));
        }

        // Write the source files of the struct classes
        if (structClasses.size() > 0) {
            for (Enumeration eClasses3 = sClasses.elements(); eClasses3.hasMoreElements(); ) {
                ClassWrapper cw = (ClassWrapper) eClasses3.nextElement();
                if (structClasses.contains(cw.wrappedClass))
                    cw.writeSourceFiles(ps2, idlPs, typelibUuid);
            }
        }

        ps2.println(decodeString(""));
        ps2.println(decodeString(""));
        ps2.println(decodeString(""));
        ps2.println(decodeString(""));
        ps2.println("");
        ps2.println(decodeString(""));
        ps2.println(decodeString(""));
        ps2.println(decodeString(""));
        ps2.println("");
        ps2.println(decodeString(""));
        ps2.println(decodeString(""));
        ps2.println(decodeString(""));
        ps2.println(decodeString(""));
        ps2.println(decodeString(""));
        ps2.println("");
        ps2.println(decodeString(""));
        ps2.println(decodeString(""));
        ps2.println(decodeString(""));
        ps2.println(decodeString(""));
        ps2.println(decodeString(""));
        ps2.println("");
        idlPs.println("");

        // Wrappers are generated last, after both files have been written, and may set
        // hasUncompilableWrappers, which is checked just below.
        for (Enumeration eClasses3 = sClasses.elements(); eClasses3.hasMoreElements(); ) {
            ClassWrapper cw = (ClassWrapper) eClasses3.nextElement();
            cw.generateWrapper(p, sourceCodeForLibrary);
        }

        String title = libName + decodeString("");
        if (ClassWrapper.hasUncompilableWrappers) {
            title = title + decodeString("") + Messages.THERE_WERE_WARNINGS;
        }

        if (p != null) {
            p.setText(title);
            if (flag != 0) {
                System.out.println(title);
            }
        } else
            System.out.println(title);

    }

    // Decodes a string obfuscated with a repeating five-key XOR
    private static String decodeString(String coded) {
        // Each character is XORed with one of five keys chosen by its index modulo 5, so index 7
        // uses the key for remainder 2, which is 81; since XOR is its own inverse, applying the
        // method twice returns the input.
        char[] vector = coded.toCharArray();
        int codeLength = vector.length;
        for (int i = 0; i < codeLength; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 11;
                    break;
                case 1:
                    key = 95;
                    break;
                case 2:
                    key = 81;
                    break;
                case 3:
                    key = 61;
                    break;
                default:
                    key = 93;
                    break;
            }
            vector[i] = (char) (vector[i] ^ key);
        }
        return new String(vector);
    }
}
