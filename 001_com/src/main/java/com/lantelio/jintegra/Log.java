/*
 * Routes level-filtered log lines to a Logger obtained from Manager.get when the class loads. The
 * static block reads RuntimeSettings to decide whether logging starts at once, and whether it goes
 * to a file or to System.err. logImmediately sets the level, points the logger at a stream and
 * writes a header of runtime details. log prefixes each message with a timestamp, an optional
 * free-memory figure and a level prefix. When flushInterval is nonzero and a file name is set,
 * every flushInterval messages reopen the log under a freshly timestamped name. State lives in
 * shared static fields, and the two stream-switching paths are synchronized.
 */
package com.lantelio.jintegra;

import com.lantelio.spi.Logger;
import com.lantelio.spi.Manager;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Logging class used by Jintegra
 */
public final class Log {

	/**
	 * Built during class initialization from a primary and a fallback logger class loaded by name.
	 * A missing class surfaces as NoClassDefFoundError from loadClass.
	 */
	private static Logger logger = (Logger) Manager.get( Log.primaryLoggerClass == null ? (Log.primaryLoggerClass=loadClass( decodeString( ""))) : Log.primaryLoggerClass, Log.fallbackLoggerClass == null ? (Log.fallbackLoggerClass=loadClass(decodeString( ""))) : Log.fallbackLoggerClass );

	static Class primaryLoggerClass, fallbackLoggerClass; 


	public static int defaultLevel;

	static final int LEVEL_OFF = 0;

	static final int LEVEL_ERROR = 1;

	static final int LEVEL_WARN = 2;

	static final int LEVEL_DEBUG = 3;

	/**
	 * Indexed by level 0 to 3: log reads levelPrefixes[level], and the header reads
	 * levelNames[logLevel].
	 */
	static final String[] levelPrefixes = { "", decodeString( ""),decodeString( ""), decodeString( "") };

	static final String[] levelNames = { decodeString( ""),decodeString( ""),decodeString( ""), decodeString( "") };

	static SimpleDateFormat dateFormat = new SimpleDateFormat( decodeString( "") );

	static final boolean traceEnabled = false;

	static final boolean profileEnabled = false;

	/**
	 * Defaults to debug, so every level is written until logImmediately sets another.
	 */
	static int logLevel = LEVEL_DEBUG;

	/**
	 * Zero turns rolling off; otherwise this is the number of qualifying log calls between
	 * reopenings of logFileName.
	 */
	static long flushInterval = 0;

	static long messageCount = 0;

	static String logFileName;

	/**
	 * When set, each line also carries the JVM's free memory.
	 */
	static boolean memoryEnabled = RuntimeSettings.hasStrictFlag();

	static boolean isVerbose() {
		return (logLevel >= LEVEL_DEBUG);
	}

	static {
		String fileName = RuntimeSettings.getUserName();	
		int newLevel = RuntimeSettings.getBufferSize();	

		// A zero level from settings leaves logging unconfigured at load. Otherwise the named file
		// is opened, or System.err is used when there is no name.
		if( newLevel != 0) {
			if( fileName != null) {
				logImmediately( newLevel, fileName);
				if (Dispatch.controlFlag != 0)
			    	    { logImmediately( newLevel, System.err); }
			} 
			else logImmediately( newLevel, System.err);			
		}
		// Read only after the startup logImmediately calls, so the first file name gets a
		// timestamp only through the async flag.
		flushInterval = RuntimeSettings.getLongSetting();	
	}

	/**
	 * Start logging immediately to the output stream to a file with the specified filename.  
	 * The level is and must be between 0 (log nothing) and 3 (the maximum logging).
	 * 
	 * @param level the level to log at.  
	 * @param fileNameBase the name of the file to log to
	 */
	public static void logImmediately( int level, String fileNameBase) {

		logFileName = fileNameBase;

		try {

			if( flushInterval != 0 || RuntimeSettings.hasAsyncFlag()) {
				// Inserts a timestamp before the last dot, so app.log becomes app<stamp>.log; a
				// name without a dot is kept as is.
				int i = fileNameBase.lastIndexOf( '.');
				if( i >=0) { 
   					fileNameBase = fileNameBase.substring( 0, i) + timestamp() + fileNameBase.substring( i);  
				}
			}
			sink( decodeString( "") +fileNameBase);   

			logImmediately( level, new PrintStream( new FileOutputStream( fileNameBase))); 
		}
		catch( IOException exception) { 
			System.err.println( ErrorMessages.translate(ErrorMessages.CANNOT_CREATE_LOG_FILE, exception));
		}
	}

	private static String timestamp() {
		SimpleDateFormat formatter = new SimpleDateFormat( decodeString( ""));
		return formatter.format( new Date()); 		
	}

	/**
	 * Start logging immediately to the specified stream.  The level is and must be between 0 (log nothing) and 3 (the maximum logging).
	 * 
	 * @param level the level to log at.  
	 * @param stream the stream to log to
	 */
	synchronized static public void logImmediately( int level, PrintStream stream) {

		// Checked before any state changes, so a bad level leaves the current configuration
		// untouched.
		if( level < LEVEL_OFF || level > LEVEL_DEBUG) {
			throw new RuntimeException( ErrorMessages.LOG_IMMEDIATELY_INVALID_LOG_LEVEL);
		}

		if( stream == System.err) sink( decodeString( ""));
		if( stream == System.out) sink( decodeString( ""));

		logLevel = level;

		logger.suggestOutput( stream);

		// Header lines go straight to the logger, bypassing log's level check and the flush
		// counter.
		logger.println( LEVEL_WARN, decodeString( "") + Banner2.versionString + decodeString( "") + new Date() + decodeString( "") + logLevel + decodeString( "") + levelNames[logLevel] + "");
		logger.println( LEVEL_WARN, decodeString( "") + Dispatch.startupInfo);

		try {
			// new Object().getClass() is Object.class, whose loader is the bootstrap loader, which
			// reflection reports as null; hence the null branch.
			ClassLoader cl = new Object().getClass().getClassLoader();
			logger.println( LEVEL_WARN, decodeString( "")+(cl == null ? (Object)decodeString( "") : (Object)cl));
		}
		catch( Throwable exception) {
			logger.println( LEVEL_WARN, decodeString( ""));
		}

		// Property reads can throw SecurityException; the catch writes a fallback line instead of
		// aborting the setup.
		try {
			logger.println( LEVEL_WARN, decodeString( "")+ System.getProperty( decodeString( "")) );
			logger.println( LEVEL_WARN, decodeString( "")+ System.getProperty( decodeString( "") ));
			logger.println( LEVEL_WARN, decodeString( "")+ System.getProperty( decodeString( ""))); 
			logger.println( LEVEL_WARN, decodeString( "")+ System.getProperty( decodeString( ""))); 
			logger.println( LEVEL_WARN, decodeString( "")+ System.getProperty( decodeString( "")) + "" + System.getProperty( decodeString( "")) + "" + System.getProperty( decodeString( "")));
		}
		catch( Throwable internalerror) {

			logger.println( LEVEL_WARN, decodeString( ""));
		}
	}

	static void logInfo( String msg) {
		// LEVEL_ERROR is the lowest nonzero threshold, so this appears whenever logging is on at
		// all.
		log( LEVEL_ERROR, msg);
	}

	static void sink( String msg) { } 

	/**
	 * Capture the current stack trace and pass it to {@link #sink(String)}.
	 */
	final static public void printStackTrace() {
		try {
			// Throwing and catching a fresh exception captures the caller's current stack as text.
			throw new Exception(ErrorMessages.DELIBERATE_EXCEPTION);
		}
		catch (Exception ex) { 
			final StringWriter sw = new StringWriter();
			final PrintWriter pw = new PrintWriter(sw);
			ex.printStackTrace(pw);
			pw.flush();
			sink(sw.toString());
		}
	}

	/**
	 * Pass the stack trace of the specified throwable to {@link #sink(String)}.
	 * 
	 * @param throwable the throwable object whose stack trace is passed on
	 */
	final static public void printStackTrace( Throwable throwable) {

		final StringWriter sw = new StringWriter();
		final PrintWriter pw = new PrintWriter(sw);
		throwable.printStackTrace(pw);
		pw.flush();
		sink(sw.toString());
	}

	synchronized static private void logIfThresholdReached() { 

		// Pre-increment: with flushInterval 100, the 100th qualifying message resets the count and
		// reopens the file before it is written, so it lands in the new file after the new header.
		if( ++messageCount >= flushInterval) {

			messageCount = 0;
			logImmediately( logLevel, logFileName);   
		}
	}

	public static void log( int level, String msg) {

		 // Returns silently when no logger was obtained.
		 if( logger == null) return;

		 if( logLevel >= level) {

			 if( flushInterval != 0 && logFileName != null) logIfThresholdReached();

			 final String memory = memoryEnabled ? (decodeString( "") +Runtime.getRuntime().freeMemory() + ""): "";

			 String s = memory + " " + "" + levelPrefixes[level] + "" + msg + "";

			 // Each line starts with epoch milliseconds, followed by the memory field, the level
			 // prefix and the message.
			 logger.println( level, System.currentTimeMillis() + s);
		 }
	}


	/**
	 * Flush all outstanding log messages.
	 */
	public static void flush() {

		logger.flush();
	}

	/**
	 * Turns the checked ClassNotFoundException into an Error, so the call can sit in field
	 * initializers.
	 */
	static Class loadClass( String p) {
	    	try {
		    return Class.forName( p);
	    	}
	    	catch( ClassNotFoundException exception) {
		    throw new NoClassDefFoundError( exception.getMessage());
	    	}
	}

	/**
	 * XORs each character with one of five values picked by its index modulo 5, so the output has
	 * the same length as the input.
	 */
	private static String decodeString( String value) {

		final char[] array = value.toCharArray();

		for( int i=0, max = array.length; i < max; ++i)
			array[i] ^= ((i % 5) ==0) ? 0x07 : (((i % 5)==1) 
			                                        ? 'a' : (((i%5)==2) 
							                                       ? 0x10 : (((i%5)==3) 
												                                  ? 0x35 : '~')));

		return new String( array);
	}
}
