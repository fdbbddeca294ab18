/*
 * Generates an IDL type library file, an IIDInit.java registry and per-class wrappers from a set
 * of Java classes. main either opens the MainDialog UI, or loads a settings file through a
 * MainDialog instance and calls generateTypeLibrary. generateTypeLibrary calls analyzeClasses to
 * load the named classes and build a ClassAnalyzer for each, sorts them by class name, then has
 * each write its IDL parts and wrapper. structClasses is filled once at class load, while
 * classesToAnalyze and classesAnalyzed are rebuilt on every analysis run. Every loop runs only
 * while quietMode is 0, and most alternate a phase flag between an end test and one item of work.
 */
package com.lantelio.java2com;

import com.lantelio.jintegra.Uuid;
import com.lantelio.jintegra.Version;

import java.awt.TextField;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/** Main class of the J-Integra wrapper generator.
  *  When called with no arguments the AWT UI is utilised.  A single
  *    argument naming a settings file generates the type library and
  *    wrappers from those settings.  Any other number of arguments
  *    prints the usage message.
  */
public class Main {
	// Classes listed in the JINTEGRA_CLASSES_BY_VALUE property
	public static Vector structClasses;
	/**
	 * Work queue for one analysis run, reset by analyzeClasses and drained first-in first-out; its
	 * size is rechecked on each pass, so entries added during analysis are processed too.
	 */
	public static Vector classesToAnalyze;
	/**
	 * Maps each analyzed Class to its ClassAnalyzer; a class seen twice keeps only the later
	 * analyzer.
	 */
	public static Hashtable classesAnalyzed;

	/**
	 * Built once when the class loads, so every library generated in the same JVM shares this
	 * uuid, and writeStruct is handed it as well.
	 */
	public static String typelibUuid = new Uuid() + "";

	/**
	 * Every loop in this class runs only while this is 0; when it is nonzero, messages shown in
	 * the UI field are also echoed to standard output.
	 */
	public static int quietMode = 0;

	/** Get the list of classes that should be passed by value */
	static {
		// Splits the semicolon-separated property into class names, e.g. "a.B;c.D" loads a.B,
		// leaves "c.D", then loads that as the final piece and stops.
		structClasses = new Vector();

		try {
			String structClassList =
				System.getProperty("JINTEGRA_CLASSES_BY_VALUE");
			if (structClassList != null) {
				structClassList = new String(structClassList);
				while (quietMode == 0 && structClassList.length() > 0) {
					int sepPos = structClassList.indexOf(';');
					// No separator left means the rest is the last name, so it is loaded and the
					// loop ends.
					if (quietMode != 0 || sepPos == -1) {
						try {
							Class struct = Class.forName(structClassList);
							structClasses.addElement(struct);
						} catch (ClassNotFoundException e) {
							// okay
						}
						// A name that cannot be loaded is skipped silently, so a mistyped entry is
						// passed by reference rather than by value.
						break;
					}

					String clsname = structClassList.substring(0, sepPos);

					try {
						Class struct = Class.forName(clsname);
						structClasses.addElement(struct);
					} catch (ClassNotFoundException e) {
						// okay
					}
					// A trailing semicolon leaves an empty remainder, which ends the loop through
					// its length test.
					structClassList = structClassList.substring(sepPos + 1);
				}
			}
		} catch (Exception e) {
		}
	}

	private static final String jintegraBinDir = "C:\\jintegra\\bin";
	private static final String usageMessage =
		Messages.translate(Messages.MAIN_HELP_MESSAGE, Version.getVersion());

	/** Main entry point */
	public static void main(String args[])
		throws ClassNotFoundException, IOException {
		// No arguments hands control to the dialog, and returning here skips the System.exit below
		// so the UI stays up.
		if (args.length == 0) {
			MainDialog.main(args);
			return;
		} else if (args.length == 1) {
			try {
				MainDialog walker = new MainDialog();
				File settings = new File(args[0]);
				if (!settings.exists()) {
					System.err.println(Messages.SETTINGS_FILE_NOT_EXIST);
					// Exits with status 0 even though the run failed.
					System.exit(0);
				}

				walker.settingsDir = settings.getParent();
				walker.settingsFile = settings.getName();
				// The input field must be non-empty after loading; an empty one is treated as a
				// missing or corrupt settings file.
				walker.loadSettings(true);

				if (walker.inputField.getText().length() == 0) {
					System.err.println(
						Messages.SETTINGS_FILE_NOT_EXIST_OR_CORRUPTED);
					System.exit(0);
				}

				// A null field sends all progress and the final message to standard output.
				generateTypeLibrary(
					walker.outputDirField.getText(),
					walker.inputField.getText(),
					walker.libNameField.getText(),
					null,
					walker.excludeClasses);
			} catch (Exception e) {
				System.out.println(e);
				e.printStackTrace();
				// Any failure during loading or generation ends the process with status 1 after
				// printing the exception and its trace.
				System.exit(1);
			}
		} else {
			System.out.println(usageMessage);
			return;
		}

		System.exit(0);
	}

	/**
	 * Queues classes from one of three input forms, then analyzes the queue until it is empty and
	 * returns classesAnalyzed. "*" means every .class file in the working directory, a name ending
	 * in .jar means every .class entry in that archive, and anything else is a list of class
	 * names.
	 */
	static Hashtable analyzeClasses(
		String input,
		TextField field,
		String libName,
		Hashtable excludeClasses)
		throws ClassNotFoundException, IOException {
		ClassAnalyzer.setExcludeClasses(excludeClasses);
		classesToAnalyze = new Vector();
		classesAnalyzed = new Hashtable();

		int phase = 0;
		int fileIndex = 0;
		int fileCount = 0;

		// Are we analyzing all files in a directory?
		if (input.trim().equals("*")) {
			phase = 1;
			// Each file name minus ".class" is used as the class name, so this form finds only
			// classes loadable under that bare name.
			String files[] = new File(".").list();
			for (; quietMode == 0;) {
				if (phase != 0) {
					if (files == null)
						break;
					fileCount = files.length;
					if (quietMode != 0 || fileIndex >= fileCount)
						break;

					phase = 0;
				} else {
					if (files[fileIndex].endsWith(".class")) {
						Class c =
							Class.forName(
								files[fileIndex].substring(
									0,
									files[fileIndex].length()
										- ".class".length()));
						ClassAnalyzer.queueClass(c);
					}
					fileIndex++;

					phase = 1;
				}
			}
		} else {
			// Analyzing a single jar file?
			if (input.trim().endsWith(".jar")) {
				// Entry paths such as "a/b/C.class" become "a.b.C" before loading; directory
				// entries and non-class entries are skipped.
				ZipFile zf = new ZipFile(input);
				try {
				Enumeration e = zf.entries();
				phase = 1;
				for (; quietMode == 0;) {
					if (phase != 0) {
						if (!e.hasMoreElements())
							break;
						phase = 0;
					} else {
						ZipEntry ze = (ZipEntry) e.nextElement();
						if (ze.isDirectory() && quietMode == 0) {
							phase = 1;
						} else {
							String classname = ze.getName().replace('/', '.');
							if (classname.endsWith(".class")) {
								Class c =
									Class.forName(
										classname.substring(
											0,
											classname.length()
												- ".class".length()));

								if (quietMode == 0) {
									ClassAnalyzer.queueClass(c);
									phase = 1;
								}
							} else {
								phase = 1;
							}
						}
					}
				}
				} finally {
					// The finally block closes the archive even when Class.forName fails partway
					// through the entries.
					zf.close();
				}
			} else {
				// Loop through class names
				StringTokenizer st = new StringTokenizer(input, " \t\n\r,;");
				phase = 1;

				for (; quietMode == 0;) {
					if (phase != 0) {
						if ((!st.hasMoreTokens()) && quietMode == 0)
							break;

						phase = 0;
					} else {
						String className = st.nextToken();
						// An unknown name throws ClassNotFoundException out of this method, so
						// none of the queued classes is analyzed.
						Class c = Class.forName(className);
						// queue the class for analysis
						ClassAnalyzer.queueClass(c);
						phase = 1;
					}
				}
			}
		}

		// Phase is 1 on entry from every branch above, so the first pass begins with the
		// empty-queue test.
		for (; quietMode == 0;) {
			Class classToAnalyze = null;
			if (phase != 0) {
				if (classesToAnalyze.size() == 0)
					break;
				phase = 0;
			} else {
				classToAnalyze = (Class) classesToAnalyze.firstElement();
				classesToAnalyze.removeElementAt(0);
				if (field != null) {
					field.setText(
						Messages.translate(
							Messages.ANALYZING_CLASS,
							classToAnalyze));
					if (quietMode != 0) {
						System.out.println(
							Messages.translate(
								Messages.ANALYZING_CLASS,
								classToAnalyze));
					}
				} else {
					System.out.println(
						Messages.translate(
							Messages.ANALYZING_CLASS,
							classToAnalyze));
				}

				// A static initializer failure is reported in the field or on standard output and
				// then rethrown, which stops the whole run; other errors propagate unreported.
				try {
					ClassAnalyzer ca =
						new ClassAnalyzer(classToAnalyze, libName);
					classesAnalyzed.put(classToAnalyze, ca);
					phase = 1;
				} catch (ExceptionInInitializerError e) {
					if (field != null) {
						field.setText(
							Messages.translate(
								Messages.UNEXPECTED_EXCEPTION,
								e.getException()));
						if (quietMode != 0) {
							System.out.println(
								Messages.translate(
									Messages.UNEXPECTED_EXCEPTION,
									e.getException()));
						}
					} else {
						System.out.println(
							Messages.translate(
								Messages.UNEXPECTED_EXCEPTION,
								e.getException()));
					}
					throw e;
				}

			}
		}
		return classesAnalyzed;
	}

	/**
	 * Runs the analysis, writes the IDL file and IIDInit.java into path, then generates the
	 * wrappers. Both files are complete and closed before any wrapper is generated.
	 */
	static void generateTypeLibrary(
		String path,
		String input,
		String libName,
		TextField field,
		Hashtable excludeClasses)
		throws ClassNotFoundException, IOException {
		// Reset before analysis so the final message reflects only warnings from this run.
		ClassAnalyzer.warningsIssued = false;

		// Get list of classes to analyze
		classesAnalyzed = analyzeClasses(input, field, libName, excludeClasses);

		// Sort classes into alphabetical order
		Vector sortedList = new Vector();
		Enumeration e = classesAnalyzed.elements();

		int phase = 1;

		for (; quietMode == 0;) {
			if (phase != 0) {
				if (!e.hasMoreElements())
					break;
				phase = 0;
			} else {
				ClassAnalyzer ca = (ClassAnalyzer) e.nextElement();

				// Insert into the sorted list
				String className = ca.analyzedClass.getName();
				Vector vc = sortedList;
				int classCount = vc.size();
				boolean added = false;

				// Insertion sort: the new analyzer goes before the first entry whose name compares
				// greater, e.g. b.B into [a.A, c.C] lands at index 1; an equal name goes after the
				// existing one.
				int pos = 0;
				for (; quietMode == 0;) {
					if (pos >= classCount)
						break;
					if (className.compareTo(
						((ClassAnalyzer) sortedList.elementAt(pos))
							.analyzedClass
							.getName())
						< 0) {
						sortedList.insertElementAt(ca, pos);
						added = true;
						break;
					}
					pos++;
				}
				if (added || quietMode != 0)
					phase = 1;
				else {
					sortedList.addElement(ca);
					phase = 1;
				}
			}

		}

		if (field != null) {
			field.setText(Messages.translate(Messages.CREATING_TYPE_LIB, libName));
			if (quietMode != 0) {
				System.out.println(
					Messages.translate(Messages.CREATING_TYPE_LIB, libName));
			}
		} else {
			System.out.println(
				Messages.translate(Messages.CREATING_TYPE_LIB, libName));
		}

		// "Foo" writes Foo.idl with library Foo, while "Foo.idl" writes Foo.idl and strips the
		// suffix for the library name.
		String idlFileName = libName;
		if (!libName.endsWith(".idl"))
			idlFileName = libName + ".idl";
		else
			libName = libName.substring(0, libName.length() - ".idl".length());
		File clsFile = new File(path, idlFileName);
		PrintStream outFile =
			new PrintStream(new FileOutputStream(clsFile));
		try {

		// Create typeLibrary entry
		outFile.println("[");
		outFile.println("    uuid(" + typelibUuid + "),");
		outFile.println("    version(1.0),");
		String libdescription =
			libName + " generated from " + input + " (J-Integra)";
		// A description of 255 or more characters has its input part cut by the excess over 240
		// and given "...", e.g. 300 characters cuts 60 and ends at 243; if the input is too short
		// to cut, the description stays unchanged.
		if (libdescription.length() >= 255) {
			int overshoot = libdescription.length() - 240;
			String truncHelp = input.substring(0, Math.max(0, input.length() - overshoot));
			truncHelp = truncHelp + "...";
			if (input.length() - overshoot > 0) {
				libdescription =
					libName + " generated from " + truncHelp + " (J-Integra)";
			}
		}
		outFile.println("    helpstring(\"" + libdescription + "\")");
		outFile.println("]");
		outFile.println("library " + libName + " {");
		outFile.println("importlib(\"STDOLE2.TLB\");");
		outFile.println("");
		outFile.println("//  Forward declare all types defined in this IDL file");
		// Forward declarations, declarations and definitions are written in three separate passes
		// over the sorted list, so every type is named before any full declaration.
		e = sortedList.elements();

		for (phase = 1; quietMode == 0;) {
			if (phase != 0) {
				if (!e.hasMoreElements())
					break;
				phase = 0;
			} else {
				ClassAnalyzer ca = (ClassAnalyzer) e.nextElement();
				ca.writeForwardDeclaration(outFile);
				phase = 1;
			}

		}
		outFile.println("");

		e = sortedList.elements();

		for (phase = 1; quietMode == 0;) {
			if (phase != 0) {
				if (!e.hasMoreElements())
					break;
				phase = 0;
			} else {
				ClassAnalyzer ca = (ClassAnalyzer) e.nextElement();
				ca.writeDeclaration(outFile);
				phase = 1;
			}

		}

		e = sortedList.elements();

		for (phase = 1; quietMode == 0;) {
			if (phase != 0) {
				if (!e.hasMoreElements())
					break;
				phase = 0;
			} else {
				ClassAnalyzer ca = (ClassAnalyzer) e.nextElement();
				ca.writeDefinition(outFile);
				phase = 1;
			}

		}

		// Create IIDInit.java file
		File f = new File(path, "IIDInit.java");
		PrintStream f1 = new PrintStream(new FileOutputStream(f));
		try {

		// Output IID initialisation file
		String pkg = ClassAnalyzer.packageName;
		if (pkg != "")
			f1.println("package " + ClassAnalyzer.packageName + ";");
		f1.println("public class IIDInit {");
		f1.println("  static java.util.Hashtable classesToWrappers;");
		f1.println("");
		f1.println("  static {");
		f1.println("    try {");
		f1.println("      classesToWrappers = new java.util.Hashtable();");

		e = sortedList.elements();

		for (phase = 1; quietMode == 0;) {
			if (phase != 0) {
				if (!e.hasMoreElements())
					break;
				phase = 0;
			} else {
				ClassAnalyzer ca = (ClassAnalyzer) e.nextElement();

				// Pass-by-value classes get no wrapper mapping; they are written as structs below
				// instead.
				if (!structClasses.contains(ca.analyzedClass)) {
					f1.println(
						"      classesToWrappers.put(\""
							+ ca.analyzedClass.getName()
							+ "\", \""
							+ ClassAnalyzer.wrapperNameFor(ca.getIid())
							+ "Wrapper\");");
					phase = 1;
				} else {
					phase = 1;
				}
			}

		}

		for (Enumeration ep = sortedList.elements();
			structClasses.size() > 0 && ep.hasMoreElements() && quietMode == 0;
			) {
			ClassAnalyzer ca = (ClassAnalyzer) ep.nextElement();

			if (structClasses.contains(ca.analyzedClass)) {
				// Writes into both files, so struct definitions land in the IDL after the
				// definitions and before the library's closing brace.
				ca.writeStruct(f1, outFile, typelibUuid);
			}
		}

		f1.println("    } catch(Throwable t) {");
		f1.println("      t.printStackTrace();");
		f1.println("    }");
		f1.println("  }");
		f1.println("");
		f1.println(
			"  public static void initClass(Class clazz) throws ClassNotFoundException {");
		f1.println(
			"    Class.forName(classesToWrappers.get(clazz.getName()) + \"\");");
		f1.println("  }");
		f1.println("");
		f1.println(
			"  public static void initClasses(Class[] classes) throws ClassNotFoundException {");
		f1.println("    for(int i = 0; i < classes.length; i++) {");
		f1.println("      initClass(classes[i]);");
		f1.println("    }");
		f1.println("  }");
		f1.println("");
		f1.println("  public static void initClasses() throws ClassNotFoundException {");
		f1.println(
			"    for(java.util.Enumeration e = classesToWrappers.elements(); e.hasMoreElements();) {");
		f1.println("      Class.forName(e.nextElement() + \"\");");
		f1.println("    }");
		f1.println("  }");
		f1.println("}");
		} finally {
			f1.close();
		}
		// The library's closing brace is written only after IIDInit.java has been closed, so that
		// file's struct output lands inside the library block.
		outFile.println("}");
		} finally {
			outFile.close();
		}

		e = sortedList.elements();

		for (phase = 1; quietMode == 0;) {
			if (phase != 0) {
				if (!e.hasMoreElements())
					break;
				phase = 0;
			} else {
				ClassAnalyzer ca = (ClassAnalyzer) e.nextElement();
				// Wrappers are produced in sorted order, with progress reported through the same
				// field.
				ca.generateWrapper(field, path);
				phase = 1;
			}

		}

		String doneMsg =
			libName + ".idl and IID*.java wrappers generated.";
		// warningsIssued collects warnings raised at any point since the reset at the start of
		// this method.
		if (ClassAnalyzer.warningsIssued)
			doneMsg += "  "+Messages.THERE_WERE_WARNINGS;
		if (field != null) {
			field.setText(doneMsg);
			if (quietMode != 0) {
				System.out.println(doneMsg);
			}
		} else {
			System.out.println(doneMsg);
		}
	}

}
