/*
 * Generates COM type-library sources and wrappers for Java classes, either by handing off to a
 * dialog or by reading an XML settings file given on the command line. Both paths call
 * writeTypeLib, which uses analyzeClasses to build one ComWrapperGenerator per class, sorts them
 * by class name and writes declarations, constants and interfaces to one output stream and
 * registration text to a second file. The static fields classesToAnalyze, classesAnalyzed,
 * typelibUuid, structClasses and mapAll hold state across these calls. main sets typelibUuid, the
 * class loader and the UUID cache before it calls writeTypeLib.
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
 * This is the main program class which is able to decide whether a GUI
 * should be shown or not.
 *
 */
public class Main {
	private static final String empty = "";
	/**
	 * Built once when the class loads, with the version filled into the translated template.
	 */
	private static final String helpMessage = 
		Messages.translate( Messages.MAIN_HELP_MESSAGE, Version.getVersion() );
	/**
	 * XORs each character with one of five keys, picked by its position modulo 5, so positions 0
	 * and 5 share a key; the input is left unchanged because toCharArray works on a copy.
	 */
	private static String decryptString( String s ) {
		char[] chars = s.toCharArray();
		final int N = chars.length;
		for (int i=0; i<N; i++) {
			int k;
			switch (i%5) {
			 	case 0: k = 0x12; break;
			 	case 1: k = 0x14; break;
			 	case 2: k = 0x7C; break;
			 	case 3: k = 0x6D; break;
			default: k = 0x2E; break;
			}
			chars[i] ^= k;
		}
		return new String(chars);
	}


	/**
	 * Queue of classes still waiting for a generator; analyzeClasses drains it from the front.
	 */
	public static Vector classesToAnalyze;
	/**
	 * Maps each analyzed Class to its generator, so a class put twice keeps only its last
	 * generator.
	 */
	public static Hashtable classesAnalyzed;
	/**
	 * Starts from a newly built Uuid turned into text; main replaces it with the value from the
	 * settings file.
	 */
	public static String typelibUuid = new Uuid() + empty;
	/**
	 * Writes both output files in a fixed order: IDL declarations for all wrappers, then
	 * constants, then interfaces, then the registration file, and finally one generateWrapper call
	 * per class. status may be null, and then progress goes to standard output.
	 */
	static void writeTypeLib(
		String outputDir,
		String classNames,
		String libName,
		TextField status,
		Hashtable nameMappings )
	throws
		ClassNotFoundException,
		IOException
	{
		// Cleared before analysis so that a warning from an earlier run does not show up in this
		// run's final message.
		ComWrapperGenerator.wrappersNotCompilable = false;
		classesAnalyzed = analyzeClasses( classNames, status, libName, nameMappings );

		// Make sure the wrappers are sorted alphabetically.
		Vector vec = new Vector();
		Enumeration enumeration = classesAnalyzed.elements();
		while ( enumeration.hasMoreElements() ) {
			ComWrapperGenerator wrapper =
				(ComWrapperGenerator)enumeration.nextElement();
			String nameA = wrapper.wrappedClass.getName();
			int size = vec.size();
			boolean inserted = false;
			// Insertion sort that places the wrapper before the first name that is strictly
			// greater, so equal names keep their arrival order; for example, b.B placed into [a.A,
			// c.C] skips a.A and lands at index 1.
			for (int j=0; j<size; j++) {
				String nameB =
					((ComWrapperGenerator)vec.elementAt(j))
					.wrappedClass.getName();
				if( nameA.compareTo(nameB)>=0 )
					continue;
				vec.insertElementAt( wrapper, j );
				inserted = true;
				break;
			}
			if( !inserted )
				vec.addElement( wrapper );
		}
		// When mapAll is false, the enumeration has already been used up by the sort loop, so the
		// loop below saves no mappings.
		if( mapAll ) {
			enumeration = vec.elements();
		}
		while ( enumeration.hasMoreElements() ) {
			((ComWrapperGenerator)enumeration.nextElement()).
					saveNameMappings();
		}

		// With a GUI status field, the text also goes to the console only in verbose mode.
		if( status!=null ) {
			status.setText( Messages.translate( Messages.CREATING_TYPE_LIB, libName ) );
			if( GenNetClassLoader.verbose ) System.out.println(Messages.translate( Messages.CREATING_TYPE_LIB, libName ));
		}
		else System.out.println( Messages.translate( Messages.CREATING_TYPE_LIB, libName ) );

		String filename = libName;
		if ( !libName.endsWith(decryptString("")) )
			filename += decryptString("");
		File fichier = new File( outputDir, filename );
		PrintStream out = new PrintStream( new FileOutputStream(fichier) );
		out.println( "" );
		out.println(decryptString("")+ typelibUuid + decryptString(""));
		out.println( decryptString("") );

		String uidl = libName + decryptString("") + classNames + decryptString("");
		// Limits the combined text by cutting the class list; for example, a length of 300 removes
		// the last 60 characters of classNames, but only if some of the class list is left.
		if( uidl.length()>=255 ) {
			int numberOfCharacterToRemove = uidl.length()-240;
			String shorterNames = classNames.substring( 0,
				classNames.length()-numberOfCharacterToRemove ) + decryptString("");
			if( classNames.length()-numberOfCharacterToRemove > 0 ) {
				uidl = libName + decryptString("") +
					shorterNames + decryptString("");
			}
		}
		out.println(decryptString("") + uidl + decryptString(""));
		out.println( "" );
		out.println( decryptString("")+libName+decryptString(""));
		out.println( decryptString("") );
		out.println( "" );
		out.println( decryptString("") );
		
		// All wrappers are walked three separate times, so every declaration comes before any
		// constant and every constant before any interface.
		enumeration = vec.elements();
		while(enumeration.hasMoreElements()) {
			((ComWrapperGenerator)enumeration.nextElement()).writeIdlDeclaration(out);
		}
		out.println( "" );

		enumeration = vec.elements();
		while(enumeration.hasMoreElements())
			((ComWrapperGenerator)enumeration.nextElement()).writeConstants(out);

		enumeration = vec.elements();
		while ( enumeration.hasMoreElements() )
			((ComWrapperGenerator)enumeration.nextElement()).writeIdlInterface( out );

		File odlFichier = new File( outputDir, decryptString("") );
		PrintStream odlOut = new PrintStream( new FileOutputStream(odlFichier) );
		String systemProperty1 = ComWrapperGenerator.systemProperty;
		if( systemProperty1 != empty )
			odlOut.println(decryptString("")+ ComWrapperGenerator.systemProperty + empty);
		odlOut.println(decryptString(""));
		odlOut.println(decryptString(""));
		odlOut.println("");
		odlOut.println(decryptString(""));
		odlOut.println(decryptString(""));
		odlOut.println(decryptString(""));

		enumeration = vec.elements();
		while ( enumeration.hasMoreElements() ) {
			ComWrapperGenerator w = (ComWrapperGenerator)enumeration.nextElement();
			// Struct classes get no per-class line here; they write their own source in the next
			// block instead.
			if( structClasses.contains(w.wrappedClass) ) continue;
			odlOut.println(decryptString("")+
				w.wrappedClass.getName() + decryptString("")+
				ComWrapperGenerator.formatUuid(w.getIid()) + decryptString(""));
		}

		// Only the struct classes write their sources at this point.
		if( structClasses.size() > 0 ) {
			enumeration = vec.elements();
			while ( enumeration.hasMoreElements() ) {
				ComWrapperGenerator w = (ComWrapperGenerator)enumeration.nextElement();
				if( structClasses.contains(w.wrappedClass) )
					w.writeWrapperSource(odlOut, out, typelibUuid);
			}
		}

		odlOut.println(decryptString(""));
		odlOut.println(decryptString(""));
		odlOut.println(decryptString(""));
		odlOut.println(decryptString(""));
		odlOut.println("");
		odlOut.println(decryptString(""));
		odlOut.println(decryptString(""));
		odlOut.println(decryptString(""));
		odlOut.println("");
		odlOut.println(decryptString(""));
		odlOut.println(decryptString(""));
		odlOut.println(decryptString(""));
		odlOut.println(decryptString(""));
		odlOut.println(decryptString(""));
		odlOut.println("");
		odlOut.println(decryptString(""));
		odlOut.println(decryptString(""));
		odlOut.println(decryptString(""));
		odlOut.println(decryptString(""));
		odlOut.println(decryptString(""));
		odlOut.println("");
		out.println("");
		// Wrapper generation runs only after both files are fully written, and each wrapper
		// reports through the same status field.
		enumeration = vec.elements();
		while(enumeration.hasMoreElements()) {
			ComWrapperGenerator w =
				(ComWrapperGenerator)enumeration.nextElement();
			w.generateWrapper( status, outputDir );
		}

		String message = libName + decryptString("");
		// The flag may be set during analysis or generation; it only adds a warning note and does
		// not stop the run.
		if( ComWrapperGenerator.wrappersNotCompilable )
			message = message + decryptString("") + Messages.THERE_WERE_WARNINGS;

		if( status!=null ) {
			status.setText( message );
			if( GenNetClassLoader.verbose ) System.out.println( message );
		}
		else System.out.println( message );
	}
	/**
	 * Collects the starting classes in one of three ways: by scanning the current directory for
	 * names with a given suffix when the input is blank, by reading a zip archive, or by splitting
	 * a delimited list of names. It then builds a generator for each queued class until the queue
	 * is empty.
	 */
	static Hashtable analyzeClasses(
			String nameOrPath,
			TextField field,
			String libName,
			Hashtable nameMappings )
	throws
		ClassNotFoundException,
		IOException
	{
		// Mappings are set before any generator is built, so all of them see the same mappings.
		ComWrapperGenerator.setNameMappings( nameMappings );
		Class curClass;
		classesToAnalyze = new Vector();
		classesAnalyzed = new Hashtable();
		if ( nameOrPath.trim().equals(empty) ) {
			String[] listeTmp = ( new File(".") ).list();
			// list() returns null when the directory cannot be read; in that case nothing is
			// added.
			if( listeTmp!=null ) {
				for ( int i=0; i<listeTmp.length; i++) {
					if( listeTmp[i].endsWith(decryptString("")) ) {
						curClass = GenNetClassLoader.getClassForName(
							listeTmp[i].substring(0, listeTmp[i].length()-decryptString("").length()) );
						ComWrapperGenerator.addTypeToAnalyze( curClass );
					}
				}
			}
		}
		else if ( nameOrPath.trim().endsWith(decryptString("")) ) {
			ZipEntry entry;
			ZipFile input = new ZipFile( nameOrPath );
			String name;
			Enumeration inputEnumeration = input.entries();
			while ( inputEnumeration.hasMoreElements() ) {
				entry = (ZipEntry)(inputEnumeration.nextElement());
				if ( entry.isDirectory() == false ) {
					// Entry paths use '/', and turning them into dots gives a dotted class name
					// once the suffix is removed.
					name = ( entry.getName() ).replace( '/', '.');
					if ( name.endsWith(decryptString("")) ) {
						curClass = GenNetClassLoader.getClassForName(
										name.substring( 0, name.length()-decryptString("").length() )
										);
						ComWrapperGenerator.addTypeToAnalyze(curClass);
					}
				}
			}
		}
		else {
			for (
				StringTokenizer stok = new StringTokenizer(nameOrPath, decryptString(""));
				stok.hasMoreTokens();
			)
			{
				ComWrapperGenerator.addTypeToAnalyze(
					GenNetClassLoader.getClassForName(stok.nextToken())
				);
			}
		}
		// The size is checked again on each pass, so classes added to the queue while a generator
		// is being built are processed too.
		while ( classesToAnalyze.size()!=0 ) {
			curClass = (Class)(classesToAnalyze.firstElement());
			classesToAnalyze.removeElementAt( 0 );
			if( field!=null ) {
				field.setText( Messages.translate(Messages.ANALYZING_CLASS,curClass) );
				if( GenNetClassLoader.verbose ) System.out.println( Messages.translate(Messages.ANALYZING_CLASS,curClass) );
			}
			else {
				System.out.println( Messages.translate(Messages.ANALYZING_CLASS,curClass) );
			}
			try {
				classesAnalyzed.put(
						curClass,
						new ComWrapperGenerator(curClass,libName) );
			}
			catch( ExceptionInInitializerError e ) {
				if( field!=null ) {
					field.setText( Messages.translate(Messages.UNEXPECTED_EXCEPTION,e.getException()) );
					if( GenNetClassLoader.verbose ) System.out.println( Messages.translate(Messages.UNEXPECTED_EXCEPTION,e.getException()) );
				}
				else {
					System.out.println( Messages.translate(Messages.UNEXPECTED_EXCEPTION,e.getException()) );
				}
				// The failure is reported first and then thrown again, which ends the whole
				// analysis.
				throw e;
			}
		}
		return classesAnalyzed;
	}

	/**
	 * Declared before the static block so that the vector already exists when the block fills it.
	 */
	public static Vector structClasses = new Vector();
	/**
	 * Only checks whether the property exists; its value does not matter.
	 */
	public static boolean mapAll = System.getProperty( decryptString("") )!=null;
	static {
		try {
			// Splits the property on ';' and loads each class, skipping names that fail to load;
			// for example, "a.B;c.D" loads a.B in the loop and c.D when no ';' is left.
			final String prop = System.getProperty( decryptString("") );
			if( prop != null ) {
				String propTmp = new String( prop );
				try {
					int ind = propTmp.indexOf( ';' );
					while( true ) {
						if( ind == -1 ) {
							try {
								final Class tmpClass = GenNetClassLoader.getClassForName( propTmp );
								structClasses.addElement( tmpClass );
							}
							catch( ClassNotFoundException e ) {}
							break;
						}
						String className = propTmp.substring( 0, ind );
						try {
							final Class tmpClass = GenNetClassLoader.getClassForName( className );
							structClasses.addElement( tmpClass );
						}
						catch( ClassNotFoundException e ) {}
						propTmp = propTmp.substring( ind+1 );
						ind = propTmp.indexOf( ';' );
					}
				}
				catch( Exception e ) {}
			}
		}
		catch( Exception e ) {
		}
	}
	/**
	 * No arguments opens the default dialog, more than one prints help, and one argument is either
	 * a switch for the classic dialog or the path of a settings file.
	 */
	public static void main(String[] args) throws ClassNotFoundException, IOException {
		if( args.length == 0 ) {
			MainDialog.main(args);
			return;
		}
		if( args.length != 1 ) {
			System.out.println(helpMessage);
			return;
		}
		if( args[0].equals(decryptString("")) ) {
			ClassicMainDialog.main(args);
			return;
		}
		try {
			File settingsFile = new File(args[0]);
			if( !settingsFile.exists() ) {
				System.err.println(
					Messages.SETTINGS_FILE_NOT_EXIST );
				// Exits with status 0 even on this error.
				System.exit(0);
			}
			String filename = settingsFile.getPath();
			FileInputStream inputStream = new FileInputStream( settingsFile );
			// A file with a different suffix makes the method return quietly, without any message.
			if ( !filename.toLowerCase().endsWith(decryptString("")) ) {
				return;
			}
			// The two-character pushback lets the XML parser look ahead before it reads on.
			final PushbackReader reader =
				new PushbackReader(
					new InputStreamReader(
						inputStream ), 2 );
			final XmlElement xml = new XmlElement( reader );
			reader.close();
			final ParsedSettings settings = new ParsedSettings( xml );
			// An empty typelib name counts as a corrupted or missing settings file.
			if ( settings.typelib.name.length() == 0 ) {
				System.err.println(
						Messages.SETTINGS_FILE_NOT_EXIST_OR_CORRUPTED );
				System.exit(0);
			}
			// Replaces the UUID made at class load, so the settings decide which identifier is
			// written.
			typelibUuid = settings.attributes.values.get( decryptString("") ) + empty;
			// Splits the class path on the platform's path separator and gives every entry to a
			// new class loader before any class is looked up.
			if( settings.classPath != null ) {
				Vector v = new Vector();
				for (
					StringTokenizer stok = new StringTokenizer(
						settings.classPath.path,
						File.pathSeparator
					);
					stok.hasMoreTokens();
				)
					v.add( stok.nextToken() );
				GenNetClassLoader.createClassLoader(
							(String[])v.toArray(new String[0])
							);
			}
			ComWrapperGenerator.setClassUuidCache(
				settings.classUuidCache );
			// The settings give the output directory, the class list taken from the typelib name,
			// the library name and the mappings; a null status sends all progress to standard
			// output.
			writeTypeLib(
				settings.attributes.values.get( decryptString("") ) + empty,
				settings.typelib.name,
				settings.attributes.values.get( decryptString("") ) + empty,
				null,
				settings.nameMappings );
		} catch(
			Exception e )
		{
			System.out.println(e);
			e.printStackTrace();
		}
		// Reached after success or after a caught exception, so the process always ends with
		// status 0.
		System.exit(0);
	}
}
