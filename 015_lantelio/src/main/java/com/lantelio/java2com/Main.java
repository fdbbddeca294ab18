/*
 * Generates COM bridging files for a set of Java classes: a registry script, an IDL library,
 * per-class wrappers and an HTML readme, started either from the command line or from a dialog.
 * Class names are split on spaces, commas and semicolons, queued in classesToAnalyze and drained
 * into classesAnalyzed, which holds one object per class. Every output step then enumerates that
 * shared table. generateFiles fixes the order of work: analysis, registry file, IDL, wrappers,
 * then readme, and writeReadmeHtml reads the table that generateFiles filled. analyzeClasses runs
 * only the analysis step, with a different wrapper type, and both methods replace the two static
 * collections.
 */
package com.lantelio.java2com;

import com.lantelio.jintegra.Uuid;

import java.awt.TextField;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class Main
{
	/**
	 * Maps each analyzed Class to the object built for it: a ClassWrapperGenerator after
	 * generateFiles, a ClassWrapper after analyzeClasses. Both methods assign a new table, so a
	 * later run discards the earlier result. The output loops enumerate it in hash order, not in
	 * the order the names were given.
	 */
	public static Hashtable classesAnalyzed;
	/**
	 * Work queue of classes still to be analyzed. The loops remove from the front, so it is
	 * processed first in, first out, and it is empty again when analysis ends normally.
	 */
	public static Vector classesToAnalyze;
	/** Set by the other parts' generators' setting; its key is hidden there, so it reads as not set. */
	public static boolean mapAll;

	//  Default Jintegra 'bin' directory on COM client hosts
	private static final String defaultBinDir = "C:\\jintegra\\bin";

	/**
	 *  Used to convert '\' in paths to '\\' as needed for registry files
	 */
	static String escapeBackslashes(String path)
	{
		// Each backslash is replaced by two, and the text before it is moved into result. The
		// trailing check then makes sure the result ends in an escaped separator, so a file name
		// can be appended directly. Example: C:\jintegra\bin becomes C:\\jintegra\\bin\\. A path
		// already ending in a backslash gets no extra pair, and an empty path yields just one
		// escaped pair.
		String result = "";
		int i;

		i = path.indexOf('\\');
		while (i != -1)
		{
			result += path.substring(0, i) + "\\\\";
			path = path.substring(i + 1);
			i = path.indexOf('\\');
		}
		result += path;
		if (!result.endsWith("\\\\"))
			result += "\\\\";

		return result;
	}

	/**
	 * Runs the whole generation for the named classes, writing jvmId.reg, jvmId.idl, the wrappers
	 * and jvmId.html into outputDirectory in that order. When status is not null it receives the
	 * progress text; otherwise progress goes to standard output. An unknown class name throws
	 * ClassNotFoundException before any file is written, while a failure later leaves the files
	 * already written in place.
	 */
	static void generateFiles
		(
			String outputDirectory,
			String dangderName,
			String jvmId,
			String packageName,
			String binDir,
			String type,
			String host,
			String port,
			String command,
			String launchState,
			TextField status
		)
		throws ClassNotFoundException, IOException
	{
		ClassWrapperGenerator gen;
		String originalBinDir;

		// Kept unescaped for the readme, which shows the path as a user would type it; the escaped
		// form goes only to the registry writers.
		originalBinDir = binDir;
		binDir = escapeBackslashes(binDir);

		classesToAnalyze = new Vector();
		classesAnalyzed = new Hashtable();

		// Each name is loaded with Class.forName and handed to collectClass. The queue is created
		// just above, so it starts empty for this run.
		for (java.util.StringTokenizer names = new java.util.StringTokenizer(dangderName, " ,;"); names.hasMoreTokens(); )
			ClassWrapperGenerator.collectClass(Class.forName(names.nextToken()));

		// Takes the head of the queue until it is empty, so classes appended to the queue while a
		// generator is being built are analyzed in the same pass. A class queued twice is analyzed
		// twice, and the later generator replaces the earlier one in the table.
		while (classesToAnalyze.size() != 0)
		{
			Class clazz = (Class)classesToAnalyze.firstElement();
			classesToAnalyze.removeElementAt(0);

			if (status != null)
				status.setText("Analyzing " + clazz);
			else
				System.out.println("Analyzing " + clazz);
			// Only an ExceptionInInitializerError is reported here, through its wrapped exception,
			// before being rethrown. Other failures propagate without a status message.
			try
			{
				classesAnalyzed.put(clazz, new ClassWrapperGenerator(clazz, jvmId));
			}
			catch (ExceptionInInitializerError x)
			{
				if (status != null)
					status.setText(
						"Unexpected exception: " + x.getException());
				else
					System.out.println(
						"Unexpected exception: " + x.getException());
				throw x;
			}
		}

		//  Generate special registry file for jvmId
		if (status != null)
			status.setText("Creating " + jvmId + ".reg");
		else
			System.out.println("Creating " + jvmId + ".reg");

		// The fixed activator entries come first, then each generator appends its own entries to
		// the same stream, which is closed only after all of them.
		File registryFile = new File(outputDirectory, jvmId + ".reg");
		PrintStream reg = new PrintStream(new FileOutputStream(registryFile));
		writeRegistryFile(reg, jvmId, binDir, type, host, port, command, launchState);

		Enumeration en = classesAnalyzed.elements();
		while (en.hasMoreElements())
		{
			gen = (ClassWrapperGenerator)en.nextElement();
			gen.writeRegistry(reg, binDir);
		}
		reg.close();

		//  Generate IDL
		if (status != null)
			status.setText("Creating " + jvmId + ".idl");
		else
			System.out.println("Creating " + jvmId + ".idl");

		File idlFile = new File(outputDirectory, jvmId + ".idl");
		PrintStream idl = new PrintStream(new FileOutputStream(idlFile));

		// The helpstring is built from jvmId and dangderName in the same way as the reference
		// entry the readme tells users to look for, so the two texts must change together.
		idl.println("[");
		// The library uuid is the string form of a new Uuid object created for this run.
		idl.println("    uuid(" + new Uuid() + "),");
		idl.println("    version(1.0),");
		idl.print(
			"    helpstring(\"Jintegra generated IDl with JvmID '"
				+ jvmId
				+ "' from Java class '"
				+ dangderName);
		idl.println("' on " + new Date() + "\")");
		idl.println("]");
		idl.println("library " + jvmId + " {");
		idl.println("importlib(\"STDOLE2.TLB\");");
		idl.println("");
		idl.println("//  Forward declare all types defined in this IDL file");
		// All forward declarations are written before any definition. This lets a definition refer
		// to a type whose own definition comes later in hash order.
		en = classesAnalyzed.elements();
		while (en.hasMoreElements())
		{
			gen = (ClassWrapperGenerator)en.nextElement();
			gen.writeForwardDeclarations(idl);
		}
		idl.println("");
		en = classesAnalyzed.elements();
		while (en.hasMoreElements())
		{
			gen = (ClassWrapperGenerator)en.nextElement();
			gen.writeIdl(idl);
		}
		idl.println("}");
		idl.close();

		//  Generate Java wrappers
		en = classesAnalyzed.elements();
		while (en.hasMoreElements())
		{
			gen = (ClassWrapperGenerator)en.nextElement();
			gen.generateWrapper(status, outputDirectory, packageName);
		}

		// The readme is given originalBinDir rather than the escaped form, and it reads
		// classesAnalyzed itself, so it must be written after analysis.
		File readMe = new File(outputDirectory, jvmId + ".html");
		PrintStream f = new PrintStream(new FileOutputStream(readMe));

		writeReadmeHtml
			(
				f,
				outputDirectory,
				dangderName,
				jvmId,
				packageName,
				originalBinDir,
				type,
				host,
				port,
				command,
				launchState
			);

		f.close();

		if (status != null)
			status.setText(
				"Generation complete.  Please see " + readMe.getPath());
		else
			System.out.println(
				"Generation complete.  Please see " + readMe.getPath());
	}

	/** The type library id of the other parts' window (ClassicMainDialog), kept in its settings. */
	public static String typelibUuid = new Uuid() + "";

	/**
	 * The analysis that the other parts' window (ClassicMainDialog) runs before its Names dialog:
	 * each class named (separated by spaces, commas or semicolons) and the classes they use,
	 * each described by its ClassWrapper under the given name mappings.
	 */
	static Hashtable analyzeClasses(String classNames, TextField status, String libName, Hashtable nameMappings)
		throws ClassNotFoundException
	{
		// Mappings are set before any ClassWrapper is built. Unlike generateFiles, names are
		// resolved through GenNetClassLoader and queued directly, and a null status prints
		// nothing. The returned table is the same object now held in classesAnalyzed.
		ClassWrapper.setNameMappings(nameMappings);
		classesAnalyzed = new Hashtable();
		classesToAnalyze = new Vector();
		java.util.StringTokenizer names = new java.util.StringTokenizer(classNames, " ,;");
		while (names.hasMoreTokens())
			classesToAnalyze.addElement(GenNetClassLoader.getClassForName(names.nextToken()));
		while (classesToAnalyze.size() != 0)
		{
			Class clazz = (Class)classesToAnalyze.firstElement();
			classesToAnalyze.removeElementAt(0);
			if (status != null)
				status.setText("Analyzing " + clazz);
			classesAnalyzed.put(clazz, new ClassWrapper(clazz, libName));
		}
		return classesAnalyzed;
	}

	/**
	 * The Generate of the other parts' window (ClassicMainDialog): the files that the command line
	 * writes, for every class of the list (as analyzeClasses separates them), with the library name
	 * as the JVM id and the name mappings set on the generator.
	 */
	static void writeTypeLib(String outputDir, String classNames, String libName, TextField status, Hashtable nameMappings)
		throws ClassNotFoundException, IOException
	{
		// Name mappings are set before generateFiles runs, so they are in place when its analysis
		// loop builds the generators. The remaining arguments fix the activator launch type, the
		// default bin directory, an empty package, and empty host, port, command and launch state.
		ClassWrapperGenerator.setNameMappings(nameMappings);
		generateFiles(outputDir, classNames.trim(), libName, "", defaultBinDir, "activator", "", "", "", "", status);
	}

	/**
	 * With no arguments the dialog opens. Two or three arguments generate into the current
	 * directory with an empty package and the activator type, and any other count, such as one or
	 * four, prints usageText. Example: Foo MyJvm D:\bin writes MyJvm.reg, MyJvm.idl and MyJvm.html
	 * to the current directory, with D:\bin as the bin directory.
	 */
	public static void main(String args[]) throws ClassNotFoundException, IOException
	{
		if (args.length == 0)
		{
			MainDialog.main(args);
			return;
		}

		if (args.length < 2 || args.length > 3)
		{
			System.out.println(usageText);
			return;
		}

		generateFiles
			(
				".",
				args[0],
				args[1],
				"",
				(args.length == 3) ? args[2] : defaultBinDir,
				"activator",
				"",
				"",
				"",
				"",
				null
			);
	}

	/**
	 * Writes an HTML page covering settings, Java start-up code, client setup, late-bound and
	 * early-bound usage, and clean-up. Each section opens with a named anchor that the contents
	 * list links to. The per-class table rows come from the entries of classesAnalyzed cast to
	 * ClassWrapperGenerator, so the table must hold generators, as generateFiles leaves it. binDir
	 * is shown as given, unescaped.
	 */
	static void writeReadmeHtml
		(
			PrintStream f,
			String outputDirectory,
			String dangderName,
			String jvmId,
			String packageName,
			String binDir,
			String type,
			String host,
			String port,
			String command,
			String launchState
		)
		throws IOException
	{
		ClassWrapperGenerator gen;

		f.println(
			"<HTML><HEAD><TITLE>Readme for files generated by the Jintegra version 1.2 java2com tool for '"
				+ jvmId
				+ "'</TITLE></HEAD>");

		f.println("<BODY>");
		f.println(
			"<H2>Readme for files generated by the Jintegra version 1.2 java2com tool for '"
				+ jvmId
				+ "'</H2>");
		f.println(
			"This file was generated on " + new Date() + " by the ");
		f.println(
			"Jintegra<SMALL>&#8482;</SMALL> <I>java2com</I> tool from <A HREF=\"http://www.vendor.example/\">Vendor Ltd</A>.");

		f.println("<P>");
		f.println(
			"Please do <A HREF=\"mailto:feedback@vendor.example\">let us know</A> if you have any suggestions as to how we can improve Jintegra.");

		f.println("<P>");
		f.println(
			"If you run into problems, please see our online troubleshooter here: <A HREF=\"http://www.vendor.example/support/troubleshoot/\">");
		f.println("http://www.vendor.example/support/troubleshoot/</A>.");

		f.println("<H3>Document Structure</H3>");
		f.println("This document is structured as follows:");
		f.println("<OL>");
		f.println("<LI>The <A HREF=\"#settings\">'java2com' settings</A> that were specified are listed");
		f.println("<LI>Information on <A HREF=\"#javainit\">Java initialisation</A> code to be added is provided");
		f.println("<LI>Windows <A HREF=\"#comclientinit\">COM client configuration</A> steps are detailed");
		f.println("<LI>Instructions for <A HREF=\"#lb\">Late bound</A> COM access to the Java objects are provided");
		f.println("<LI>Instructions for <A HREF=\"#eb\">Early bound</A> COM access to the Java objects are provided");
		f.println("<LI>Finally the steps you should take if you want to <A HREF=\"#cleanup\">clean up</A> are listed.");
		f.println("</OL>");
		f.println("");
		f.println("");
		f.println("<A NAME=\"settings\">");
		f.println("<P>");
		f.println("<HR>");
		f.println("<H3>1. The 'java2com' settings</H3>");
		f.println("<UL>");
		f.println(
			"<LI>The class to be analyzed was <B>"
				+ dangderName
				+ "</B>");
		f.println(
			"<LI>The JVM ID was <B>" + jvmId + "</B>");
		// The current directory, passed as ".", is shown as a phrase instead of a dot; any other
		// path is shown in bold.
		if (!outputDirectory.equals("."))
			outputDirectory = "<B>" + outputDirectory + "</B>";
		else
			outputDirectory = "<I>Current directory</I>";
		f.println(
			"<LI>The Output Directory was " + outputDirectory);
		f.println(
			"<LI>The Jintegra 'bin' directory was <B>" + binDir + "</B>");

		// Only register, command and host add a line about how the JVM starts. Any other type,
		// including the activator type used by main and writeTypeLib, adds nothing here.
		if (type.equals("register"))
			f.println(
				"<LI>The JVM will register itself with Windows COM clients");
		else if (type.equals("command"))
		{
			String launchAsText = "";

			// Unknown launch states, including the empty string, add no wording.
			if (launchState.equals("min"))
				launchAsText = "(minimized) ";
			else if (launchState.equals("max"))
				launchAsText = "(maximized) ";
			else if (launchState.equals("inv"))
				launchAsText = "(invisible) ";

			f.println(
				"<LI>The JVM will be automatically launched "
					+ launchAsText
					+ "by Windows COM clients using this command: <CODE>"
					+ command
					+ "</CODE>");
		}
		else if (type.equals("host"))
			f.println(
				"<LI>The JVM will run on <I>"
					+ host
					+ "</I>, listening on TCP/IP port "
					+ port
					+ " and register itself on demand with Windows COM clients");

		f.println("</UL>");

		f.println("<P>");
		f.println("");
		f.println("");
		f.println("<A NAME=\"javainit\">");
		f.println("<P>");
		f.println("<HR>");
		f.println("<H3>2. Java Initialisation code</H3>");


		// The host type gets listener start-up code on the given port. Every other type gets
		// registerJvm code for local and remote access, with a placeholder host name in the remote
		// case.
		if (type.equals("host"))
		{
			f.println(
				"The JVM must run on "
					+ host
					+ " and will listen on TCP/IP port "
					+ port
					+ " for requests that it register itself with Windows COM clients,");

			f.println(
				"you should add the following line in your Java startup code in your Main(...) or");
			f.println("equivalent:<P>");
			f.println(
				"<CODE>com.lantelio.jintact.Listener.listen(<I>"
					+ port
					+ "</I>);</CODE>");
			f.println("<P>");
			f.println(
				"If the JVM is not running on a machine in the same NT domain as the Windows clients (for example if it is running on a UNIX machine) ");
			f.println(
				"then you will also need to add a call to <I>com.lantelio.jintegra.AuthInfo.setDefault(...)</I>, as described ");
			f.println(
				"<A HREF=\"http://www.vendor.example/jintegra/doc/javafromcom/dcomcnfg.html\">here</A>.");
		}
		else
		{
			f.println("<H4>Local access</H4>");

			f.println(
				"If you want to allow COM access from the <B>local host</B> to Java");
			f.println(
				"objects in the JVM then you should add the following line in your Java startup code in your Main(...) or");
			f.println("equivalent:<P>");
			f.println(
				"<CODE>com.lantelio.jintact.Helper.registerJvm(\""
					+ jvmId
					+ "\", \"localhost\");</CODE>");
			f.println("<P>");

			f.println("");
			f.println("<H4>Remote access</H4>");

			f.println(
				"If you want to allow COM access from the windows host <B>xxx.yyy.zzz.com</B> to Java");
			f.println(
				"objects in the JVM then you should add the following line in your Java startup code in your Main(...) or");
			f.println("equivalent:<P>");
			f.println(
				"<CODE>com.lantelio.jintact.Helper.registerJvm(\""
					+ jvmId
					+ "\", \"xxx.yyy.zzz.com\");</CODE>");
			f.println("<P>");

			f.println(
				"If the JVM is not running on a machine in the same NT domain as the Windows clients (for example if it is running on a UNIX machine) ");
			f.println(
				"then you will also need to add a call to <I>com.lantelio.jintegra.AuthInfo.setDefault(...)</I>, as described ");
			f.println(
				"<A HREF=\"http://www.vendor.example/jintegra/doc/javafromcom/dcomcnfg.html\">here</A>.");

		}

		f.println("<A NAME=\"comclientinit\">");

		f.println("<P>");
		f.println("<HR>");
		f.println("<H3>3. Windows COM client configuration</H3>");
		f.println("");
		f.println(
			"The Jintegra bin directory on Windows COM clients must be <I>"
				+ binDir
				+ "</I> and you must execute ");
		f.println(
			" the generated <I>" + jvmId + ".reg</I> file (by double-clicking on it) on such clients.");
		f.println("<P>");

		f.println(
			"If the JVM is not running on the same machine as the Windows COM client (for example if it is running on a UNIX machine) ");
		f.println(
			" then you will also need configure");
		f.println(
			"DCOM access to the Jintegra Activator, as described ");
		f.println(
			"<A HREF=\"http://www.vendor.example/jintegra/doc/javafromcom/dcomcnfg.html\">here</A>.");

		f.println("<A NAME=\"lb\">");
		f.println("<P>");
		f.println("<HR>");
		f.println("<H3>4. Late-bound access</H3>");
		f.println(
			"To access Java objects in your JVM from COM Windows clients make sure that the <I>"
				+ jvmId
				+ ".reg</I> has been");
		f.println(
			"installed on such clients (by double-clicking on it), and make sure that the Jintegra <I>bin</I> directory on");
		f.println("such clients is <I>" + binDir + "</I>");
		f.println("<P>");
		f.println(
			"To access any of the following Java objects from Visual BASIC using late bound access from a Windows client:");

		f.println(
			"<TABLE BORDER = 1><TR><TH>Java</TH><TH>Visual BASIC code</TH>");

		Enumeration en = classesAnalyzed.elements();
		while (en.hasMoreElements())
		{
			gen = (ClassWrapperGenerator)en.nextElement();
			gen.writeVbCreateObjectRow(f);
		}

		f.println("</TABLE>");

		f.println("<A NAME=\"eb\">");
		f.println("<P>");
		f.println("<HR>");
		f.println("<H3>5. Early-bound access</H3>");
		f.println(
			"To access Java objects in your JVM from COM Windows clients make sure that the <I>"
				+ jvmId
				+ ".reg</I> has been");
		f.println(
			"installed on such clients (by double-clicking on it), and make sure that the Jintegra <I>bin</I> directory on");
		f.println("such clients is <I>" + binDir + "</I>");
		f.println("<P>");

		f.println("<H4>Compile the IDL, and register the type library</H4>");
		f.println(
			"Compile the generated IDL file: <I>"
				+ jvmId
				+ ".idl</I> using Microsoft's MIDL compiler (available");
		f.println(
			"<A HREF=\"http://msdn.microsoft.com/developer/sdk/sdkall.asp\">as part of the Core Build Environment</A>):<BR>");
		f.println("<CODE>midl " + jvmId + ".idl</CODE>");
		f.println("<P>");
		f.println(
			"This will generate the type library: <I>"
				+ jvmId
				+ ".tlb</I>.  Copy the type library to each COM Windows client,");
		f.println("and register it on such clients using the following command:<BR>");
		// Adds a separator only when binDir lacks one, so C:\jintegra\bin and C:\jintegra\bin\
		// both give C:\jintegra\bin\regtlb name.tlb.
		f.println(
			"<CODE>" + binDir + (binDir.endsWith("\\") ? "" : "\\") + "regtlb " + jvmId + ".tlb</CODE>");

		f.println("");
		f.println("<H4>Compile the generated Java wrappers</H4>");
		f.println(
			"The 'java2com' tool has generated the following wrappers:");
		f.println("<TABLE BORDER=1>");
		f.println(
			"<TR><TH>Wrapper file</TH><TH>Contains marshalling code for DCOM access to</TH></TR>");

		en = classesAnalyzed.elements();
		while (en.hasMoreElements())
		{
			gen = (ClassWrapperGenerator)en.nextElement();
			gen.writeIndexRow(f);
		}

		f.println("</TABLE>");
		f.println("");
		f.println("<P>");
		f.println(
			"The wrappers are used by the Jintegra runtime to allow DCOM access to your Java classes.  Simply compile these");
		f.println(
			"wrappers, and make sure that they are available to the Jintegra runtime through your CLASSPATH:<BR>");
		f.println("<CODE>javac IID*.java</CODE>");
		f.println("<P>");
		f.println(
			"These Java wrappers need <B>not</B> be copied to COM Windows Clients - they are only used by the Jintegra Java runtime,");
		f.println("on the Java side of things.");

		f.println("");
		f.println("<H4>Visual BASIC early-bound access</H4>");
		f.println(
			"Under <B>Project|References</B> check the checkbox next to");
		// This text must match the helpstring written into the IDL library header, because users
		// pick the library by it.
		f.println(
			"<I>Jintegra generated IDl with JvmID '"
				+ jvmId
				+ "' from Java class '"
				+ dangderName
				+ "'</I>.  If this entry isn't there then the type library has not been");
		f.println(
			"registered using the Jintegra 'regtlb' command as described above.");
		f.println("<P>");

		f.println(
			"Having done this you can now use your Java classes and interfaces as follows:");

		f.println(
			"<TABLE BORDER = 1><TR><TH>Java</TH><TH>Visual BASIC code</TH>");

		en = classesAnalyzed.elements();
		while (en.hasMoreElements())
		{
			gen = (ClassWrapperGenerator)en.nextElement();
			gen.writeVbDimRow(f);
		}

		f.println("</TABLE>");

		f.println("<H4>Visual C++ early-bound access</H4>");
		f.println(
			"Import the <I>"
				+ jvmId
				+ ".tlb</I> type library at the start of your source code.  If the type library were");
		f.println(
			"in the directory <I>d:\\pure\\testing</I> then this would be the import statement to use:<BR>");
		// The path is written with doubled backslashes because it appears inside a C++ string
		// literal.
		f.println(
			"<CODE>#import \"D:\\\\pure\\\\testing\\\\"
				+ jvmId
				+ ".tlb\" no_namespace named_guids</CODE>");
		f.println("");
		f.println("<P>");

		f.println(
			"Having done this you can now use your Java classes and interfaces as follows:");

		f.println(
			"<TABLE BORDER = 1><TR><TH>Java</TH><TH>Visual C++ code</TH>");

		en = classesAnalyzed.elements();
		while (en.hasMoreElements())
		{
			gen = (ClassWrapperGenerator)en.nextElement();
			gen.writeCppUsageRow(f);
		}

		f.println("</TABLE>");

		f.println("<A NAME=\"cleanup\">");
		f.println("<P>");
		f.println("<HR>");
		f.println("<H3>Cleaning up</H3>");
		f.println(
			"Delete the generated wrapper files (assuming you have no other files starting with <I>IID</I>!):<BR>");
		f.println("<CODE>del IID*</CODE>");
		f.println("<P>");

		f.println(
			"If you compiled the IDL file and registered the type library, then unregister the type library<BR>");
		f.println(
			"<CODE>regtlb /unregister " + jvmId + ".tlb</CODE>");
		f.println("<P>Delete the generated IDL and registry definition files, and type library");
		f.println(
			"(assuming you have no other files starting with <I>"
				+ jvmId
				+ "</I>!):<BR>");
		f.println("<CODE>del " + jvmId + ".*</CODE>");

		f.println("<P>");
		f.println(
			"Remove registry definitions that were entered from \".reg\" files generated by 'java2com':<BR>");
		f.println("<CODE>cleanreg</CODE>");

		// Ends the page with blank preformatted lines, which give the last anchors room to scroll
		// to the top of the window.
		f.println("<PRE>");
		f.println("");
		f.println("");
		f.println("");
		f.println("");
		f.println("");
		f.println("");
		f.println("");
		f.println("");
		f.println("");
		f.println("");
		f.println("");
		f.println("");
		f.println("");
		f.println("");
		f.println("");
		f.println("");
		f.println("");
		f.println("");
		f.println("");
		f.println("");
		f.println("</PRE></BODY></HTML>");
	}

	/**
	 * binDirectory must already be escaped and end in an escaped separator, because the server
	 * path is formed by appending JINTACT.EXE directly. The fixed activator CLSID and AppID keys
	 * are written first. Then comes a per-user key named after jvmId, holding host, port, command,
	 * launchState and type verbatim.
	 */
	static void writeRegistryFile
		(
			PrintStream f,
			String jvmId,
			String binDirectory,
			String type,
			String host,
			String port,
			String command,
			String launchState
		)
	{
		// REGEDIT4 must be the first line for the registry editor to accept the file as an import
		// script.
		f.println("REGEDIT4");
		f.println("");
		f.println(
			"[HKEY_CLASSES_ROOT\\CLSID\\{EA64A9AF-CBF7-11D2-8F34-204C4F4F5020}]");
		f.println("@=\"Jintegra Activator Class\"");
		f.println(
			"\"AppID\"=\"{EA64A9A2-CBF7-11D2-8F34-204C4F4F5020}\"");

		f.println("");
		f.println(
			"[HKEY_CLASSES_ROOT\\CLSID\\{EA64A9AF-CBF7-11D2-8F34-204C4F4F5020}\\LocalServer32]");

		f.println(
			"@=\"" + binDirectory + "JINTACT.EXE\"");

		f.println("");
		f.println(
			"[HKEY_CLASSES_ROOT\\CLSID\\{EA64A9AF-CBF7-11D2-8F34-204C4F4F5020}\\ProgID]");

		f.println("@=\"JintAct.Activator.1\"");

		f.println("");
		f.println(
			"[HKEY_CLASSES_ROOT\\CLSID\\{EA64A9AF-CBF7-11D2-8F34-204C4F4F5020}\\VersionIndependentProgID]");
		f.println("@=\"JintAct.Activator\"");

		f.println("");
		f.println(
			"[HKEY_CLASSES_ROOT\\AppID\\{EA64A9A2-CBF7-11D2-8F34-204C4F4F5020}]");
		f.println("@=\"JintActr\"");

		//  by default, run as person currently logged in interactively
		f.println("\"RunAs\"=\"Interactive User\"");

		f.println("");
		f.println("[HKEY_CLASSES_ROOT\\AppID\\JintAct.EXE]");
		f.println(
			"\"AppID\"=\"{EA64A9A2-CBF7-11D2-8F34-204C4F4F5020}\"");

		f.println("");
		f.println(
			"[HKEY_CURRENT_USER\\Software\\Linar\\JintAct\\JVMs\\"
				+ jvmId
				+ "]");
		f.println(
			"@=\"Jintegra JVM " + jvmId + "\"");
		f.println(
			"\"host\"=\"" + host + "\"");
		f.println(
			"\"port\"=\"" + port + "\"");
		f.println(
			"\"command\"=\"" + command + "\"");
		f.println(
			"\"launchState\"=\"" + launchState + "\"");
		f.println("\"type\"=\"" + type + "\"");
		f.println("");
	}

	/**
	 * Printed by main when the argument count is not zero, two or three.
	 */
	private static final String usageText =
		"JAVA2COM version 1.2 Parameters: <root Java class> <jvm Id> [<'bin' path>]\n"
			+ "<root Java class> is the Java class or interface to be analyzed.  All classes\n"
			+ "                  and interfaces used by this class / interface will in turn\n"
			+ "                  be analyzed, recursively.\n"
			+ "<jvm Id>          identifies a running JVM in which these classes / interfaces\n"
			+ "                  will be found.  When your JVM starts, it can identify itself\n"
			+ "                  to COM client hosts using:\n"
			+ "                  com.lantelio.jintact.Helper.registerJvm(<jvm ID>, <host>);\n"
			+ "                  'jintCF.dll' and 'jintAct.exe' must be installed on such\n"
			+ "                  hosts\n"
			+ "<'bin' path>      identifies the Windows directory where 'jintCF.dll' and\n"
			+ "                  'jintAct.exe' are to be found on COM client hosts.  Edit\n"
			+ "                  the generated 'jintegra.reg' file and do a global replace if\n"
			+ "                  the directory changes.  Defaults to 'C:\\jintegra\\bin'\n"
			+ "This tool generates:\n"
			+ " o a Windows Registry definition file called '<jvm ID>.reg'.  Double-click on\n"
			+ "   this file on Windows machines to install it.  This is all you need to do to\n"
			+ "   allow 'late bound' (e.g. Active Server Pages) access to your Java classes\n"
			+ " o a COM IDL file called '<jvm ID>.idl'.  Compile this file using Microsoft's\n"
			+ "   MIDL IDL Compiler to generate a type library, used for 'early bound'\n"
			+ "   ('vtable') access by Visual BASIC, C++ and other COM clients.\n"
			+ " o Java 'wrappers' used for 'early bound' COM access.  Simply compile them\n"
			+ "   and put them in your CLASSPATH.";
}
