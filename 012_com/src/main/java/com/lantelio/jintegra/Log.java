/*
 * Acts as a static logging facade over a Logger obtained from Manager, filtering messages by a
 * global level from 0 to 3. logImmediately chooses the output file or stream, sets the level and
 * writes header lines describing the runtime. log stamps each message with the time and, when
 * enabled, free memory. When flushInterval is non-zero and a file is in use, every flushInterval
 * messages reopen the log under a newly timestamped name. discard drops its input, so the
 * printStackTrace helpers produce no output.
 */
package com.lantelio.jintegra;

import com.lantelio.spi.Logger;
import com.lantelio.spi.Manager;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Logging facility.
 */

public final class Log
{

	/**
	 * The logger.
	 */
    private static Logger logger = (Logger) Manager.get(Log.loggerClass == null ? (Log.loggerClass = loadClass(xorString(""))) : Log.loggerClass, Log.fallbackLoggerClass == null ? (Log.fallbackLoggerClass = loadClass(xorString(""))) : Log.fallbackLoggerClass);
    
	static final int LEVEL_NONE = 0;

	/**
	 * Error logging level.
	 */
	static final int LEVEL_ERROR = 1;

	/**
	 * Warning logging level.
	 */
	static final int LEVEL_WARN = 2;

	/**
	 * Debugging logging level.
	 */
	static final int LEVEL_DEBUG = 3;

	/**
	 * The log level.
	 */
	static int level = LEVEL_DEBUG;

	/**
	 * Indexed by the message level, so log needs a messageLevel from 0 to 3. A negative value
	 * passes the level filter and then fails this array lookup.
	 */
	static final String levelPrefixes[] = { "",
        xorString(""),
        xorString(""),
        xorString("") };

	static final String levelNames[] = {
    xorString(""),
    xorString(""),
    xorString(""),
        xorString("") };

    static SimpleDateFormat dateFormat = new SimpleDateFormat(xorString(""));

    static final boolean traceEnabled = false;

    static final boolean verboseEnabled = false;

	static long flushInterval = 0;

	static long messageCount = 0;

    static String fileName;

    /**
     * When true, log adds the current free memory to each timestamp.
     */
    static boolean includeMemory = Settings.isDumpPackets();

	/**
	 * Both classes are loaded by the logger initializer through loadClass the first time they are
	 * needed.
	 */
	static Class loggerClass;
	static Class fallbackLoggerClass;

	/**
	 * Initialize the logging services.
	 */
	static
	{
        // This block runs after the field initializers above, so flushInterval is still 0 during
        // these calls. The file name therefore gets a timestamp here only if auto-reconnect is on.
        // The proxy port is passed as the log level, and logImmediately(int, PrintStream) throws
        // for any value outside 0 to 3.
        String proxyHost = Settings.getProxyHost();
        int proxyPort = Settings.getProxyPort();

        if (proxyPort != 0)
        {
            if (proxyHost != null)
        	{
        		logImmediately( proxyPort, proxyHost );
            	if (Dispatch.fallbackFlag)
                  logImmediately( proxyPort, System.err );
        	}
            else
             logImmediately(proxyPort, System.err);

        }
        // Set only after the initial destination is opened; from then on it enables the counting
        // in log.
        flushInterval = Settings.getMaxIdleMillis();
	}

    /**
     * True only at LEVEL_DEBUG, the highest level logImmediately accepts.
     */
    static boolean isTraceEnabled()
    {
    	return level >= LEVEL_DEBUG;
    }

    /**
     * Logs trace messages immediately to the specified file, at the specified level.
     *
     * @param level the level to log at
     * @param dest the filename of the file to log to
     */
    public static void logImmediately( int level, String dest )
    {
        // Keeps the name without the timestamp, so each reopen in countAndFlush builds its
        // timestamped name from the same base.
        fileName = dest;
    	try
    	{
        	// For example, "trace.log" becomes "trace" + timestamp() + ".log". A name with no dot
        	// is used unchanged.
        	if (flushInterval != 0 || Settings.isAutoReconnect())
        	{
        		int idx = dest.lastIndexOf('.');
        		if (idx >= 0)
        		{
        			String suffix = dest.substring(idx);
        			String prefix = dest.substring(0, idx);
        			dest = prefix + timestamp() + suffix;
        		}
        	}
    		discard(xorString("") + dest);
            // FileOutputStream truncates an existing file. If the file cannot be opened, the error
            // is printed to System.err and the logger output is not changed.
            logImmediately( level, new java.io.PrintStream(new java.io.FileOutputStream(dest)) );

    	} catch (java.io.IOException ioe)
    	{
			System.err.println(ErrorMessages.translate(ErrorMessages.CANNOT_CREATE_LOG_FILE, ioe));
    	}
    }

    private static String timestamp()
    {
		SimpleDateFormat sdf = new SimpleDateFormat(xorString(""));
		Date now = new Date();
		return sdf.format(now);
	}

	/**
	 * Logs trace messages immediately to the specified stream, at the specified level.
	 *
	 * @param level the level to log at
	 * @param ps the stream to write to
	 */
    public synchronized static void logImmediately( int level, java.io.PrintStream ps )
    {
      // Rejects levels outside LEVEL_NONE to LEVEL_DEBUG before any state changes.
      if (level < 0 || level > LEVEL_DEBUG)
        throw new RuntimeException(ErrorMessages.LOG_IMMEDIATELY_INVALID_LOG_LEVEL);
	  if (ps == System.err)
	  	discard(xorString(""));
	  if (ps == System.out)
		 discard(xorString(""));

      // The level is set before output is switched and the header is written, so the header lines
      // are filtered by the new level.
      Log.level = level;
	  logger.suggestOutput( ps );

	  logger.println(LEVEL_WARN,	xorString("") + BannerConfig.versionString +
											xorString("") + new java.util.Date() +
											xorString("") + Log.level + xorString("") + levelNames[Log.level] + "");

	  logger.println (LEVEL_WARN,	xorString("") + Dispatch.modeInfo);
      // Each block catches Throwable, so a failure while describing the class loader or reading
      // system properties writes a short line instead of stopping the switch.
      try
      {
        Object object = new Object();
        ClassLoader cl = object.getClass().getClassLoader();
        logger.println( LEVEL_WARN, xorString("") + (cl != null ? cl : xorString("")) );
      } catch (Throwable t)
  	  {
        logger.println( LEVEL_WARN, xorString("") );
      }
      try
      {
      	logger.println( LEVEL_WARN,	xorString("") + System.getProperty(xorString("")) );
      	logger.println( LEVEL_WARN,	xorString("") + System.getProperty(xorString("")) );
      	logger.println( LEVEL_WARN,	xorString("") + System.getProperty(xorString("")) );
      	logger.println( LEVEL_WARN,	xorString("") + System.getProperty(xorString("")) );
      	logger.println( LEVEL_WARN,	xorString("") + System.getProperty(xorString("")) + "" + System.getProperty(xorString("")) + "" + System.getProperty(xorString("")));

      } catch (Throwable t)
  	  {
        logger.println( LEVEL_WARN, xorString("") );
      }
    }

  	static void logError(String message)
  	{
		log( LEVEL_ERROR, message );
  	}

  	/**
  	 * Intentionally empty; callers such as printStackTrace and logImmediately route text here that
  	 * is never written anywhere.
  	 */
  	static void discard( String message )
  	{
  		// messages passed here are dropped
  	}

	/**
	 * Captures the current stack trace and passes it to discard().
	 */
	public static void printStackTrace()
	{
        try
        {
        	throw new Exception(ErrorMessages.DELIBERATE_EXCEPTION);
        } catch (Exception e)
        {
        	java.io.StringWriter sw = new java.io.StringWriter();
        	java.io.PrintWriter pw = new java.io.PrintWriter(sw);
        	e.printStackTrace(pw);
        	pw.flush();
        	discard(sw.toString());
        }
	}

	/**
	 * Captures the stack trace of the given throwable and passes it to discard().
	 */
	public static void printStackTrace(Throwable t)
	{
		java.io.StringWriter sw = new java.io.StringWriter();
		java.io.PrintWriter pw = new java.io.PrintWriter(sw);
		t.printStackTrace(pw);
		pw.flush();
		discard(sw.toString());
	}

	/**
	 * Synchronized so the counter and the reopen stay consistent across threads. With
	 * flushInterval 1000, the 1000th message resets the count and reopens fileName before that
	 * message is printed.
	 */
	private synchronized static void countAndFlush()
	{
		messageCount++;
		if (messageCount >= flushInterval)
		{
			messageCount = 0;
			logImmediately(level, fileName);
		}
	}

    /**
	 * Logs a message at a given level.
	 * @param messageLevel the level of the message
	 * @param message the message
	 */
	public static void log( int messageLevel, String message )
	{
	  	// Drops any message above the current level; for example, with level 2 (WARN), a DEBUG
	  	// message at 3 returns here.
	  	if(logger == null || level < messageLevel)
			return;

      if (flushInterval != 0 && fileName != null)
      	countAndFlush();
	  // The time is in epoch milliseconds, followed by free memory only when includeMemory is set.
	  String timeStamp = System.currentTimeMillis() + (includeMemory ? (xorString("") + Runtime.getRuntime().freeMemory() + "") : "");
	  logger.println(messageLevel, timeStamp + " " + levelPrefixes[messageLevel] + message );
	}

	// Flushes any output buffered in the logger.
	public static void flush()
	{
		Log.logger.flush();
	}

	/**
	 * Turns a missing class into a NoClassDefFoundError, so a failure while Log's static
	 * initializer loads the logger classes surfaces as an Error.
	 */
	static Class loadClass(String className)
	{
    	try {
    		return Class.forName(className);
    	} catch (ClassNotFoundException cnfe) {
    		throw new NoClassDefFoundError(cnfe.getMessage());
    	}
    }
	
    static public int maxRecords;
	/**
	 * Uses the same position-modulo-5 XOR scheme as in the List collector, with its own five keys;
	 * applying it twice restores the input.
	 */
	private static String xorString(String s) {
	    char a[] = s.toCharArray();
	    int i=0, len=a.length;
	    while (i<len) {
	        switch (i % 5) {
	        case 0:
	            a[i] ^= 15;
	            break;
	        case 1:
	            a[i] ^= 20;
	            break;
	        case 2:
	            a[i] ^= 41;
	            break;
	        case 3:
	            a[i] ^= 39;
	            break;
	        default:    
	            a[i] ^= 95;
	        }
	        i++;
	    }
	    return new String(a);
	}
}
