/*
 * Static logging front end over an SPI Logger. The Logger is obtained from Manager when the class
 * initialises, and the static block then reads RuntimeSettings to choose a level and a file or
 * System.err. log filters each message against the current level and writes the time in
 * milliseconds, an optional free-memory figure, a level prefix and the text. When flushInterval is
 * non-zero and a file is in use, every flushInterval-th message reopens the log under a new
 * timestamped name. Every change of output goes through the PrintStream logImmediately, which sets
 * the level and writes a header about the runtime.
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
 * Utility class to log error and warning messages.
 */
public final class Log
{

    /**
     * Static initialisers run in textual order, so this field exists before the static block uses
     * it. The two Class fields are assigned here through qualified forward references; they have
     * no initialisers of their own, so they keep these values. loadClass turns a missing class
     * into an Error, which a field initialiser may throw.
     */
    private static Logger logger = (Logger) Manager.get(Log.loggerClass == null ? (Log.loggerClass = loadClass(decodeString(""))) : Log.loggerClass, Log.fallbackLoggerClass == null ? (Log.fallbackLoggerClass = loadClass(decodeString(""))) : Log.fallbackLoggerClass);

    static final int LEVEL_NONE = 0;
    static final int LEVEL_ERROR = 1;
    static final int LEVEL_WARN = 2;
    static final int LEVEL_DEBUG = 3;

    /**
     * Indexed by message level in log. Entry 0 is empty.
     */
    static final String[] levelPrefixes = new String[]
            {
                    "", //0
                    decodeString(""),
                    decodeString(""),
                    decodeString("")

            };

    /**
     * Indexed by the current level when the header is written.
     */
    static final String[] levelNames = new String[]
            {
                    decodeString(""), //0
                    decodeString(""),
                    decodeString(""),
                    decodeString("")
            };

    static SimpleDateFormat dateFormat = new SimpleDateFormat(decodeString(""));

    static final boolean fileLogging = true;

    static final boolean consoleLogging = true;


    /**
     * This value holds only until the static block calls logImmediately. If the settings give
     * LEVEL_NONE, that call is skipped and the level stays at debug.
     */
    static int level = LEVEL_DEBUG;
    /**
     * Zero turns off reopening of the file. messageCount counts messages since the file was last
     * opened.
     */
    static long flushInterval = 0;
    static long messageCount = 0;
    static String logFileName;

    static boolean logMemory = RuntimeSettings.isLogMemory();

    static Class loggerClass;
    static Class fallbackLoggerClass;

    public static int counter;

    static {
        String fileName = RuntimeSettings.getLogFileName();
        int debugLevel = RuntimeSettings.getLogLevel();
        // File output takes priority over System.err. The extra stderr call runs only when
        // Dispatch.fallThrough is set.
        if (debugLevel != LEVEL_NONE)
        {
            if (fileName != null)
            {
                logImmediately(debugLevel, fileName);
                if (Dispatch.fallThrough) logImmediately(debugLevel, System.err);
            }
            else
            {
                logImmediately(debugLevel, System.err);
            }
        }
        // This is assigned after the first file has been opened. That first name therefore gets a
        // timestamp only if isTimestampedLogFile is on.
        flushInterval = RuntimeSettings.getFlushInterval();
    }

    /**
     * @return if currently logging in debug mode.
     */
    static boolean isDebug ()
    {
        return level >= LEVEL_DEBUG;
    }


    /**
     * Enables logging at the specified level to the given file.
     *
     * @param logLevel one of Log.LEVEL_NONE, Log.LEVEL_ERROR, Log.LEVEL_WARN, Log.LEVEL_DEBUG.
     * @param fileName the name of the log file to write to.
     */
    public static void logImmediately(int logLevel, String fileName)
    {
        // The name is kept even if opening fails, so a later reopen from flushIfDue retries the
        // same base name.
        logFileName = fileName;

        PrintStream ps;
        try
        {
            //generate a new file name with a timestamp before the suffix
            if (flushInterval != 0 || RuntimeSettings.isTimestampedLogFile())
            {
                // The timestamp goes before the last dot: "app.log" becomes "app" plus the
                // timestamp plus ".log". A name with no dot is used as given.
                int suffixIndex = fileName.lastIndexOf('.');
                if (suffixIndex >= 0)
                {
                    String sufix = fileName.substring(suffixIndex);
                    String fileNamePre = fileName.substring(0,suffixIndex);
                    fileName = fileNamePre + timestamp() + sufix;
                }
            }

            // This line still goes to the previous output, because the switch happens in the call
            // below.
            logDebug(decodeString("") + fileName);

            ps = new PrintStream(new FileOutputStream(fileName));
            logImmediately(logLevel, ps);
        }
        catch (IOException ioe)
        {
            // The open fails here, so the level and the output stay as they were.
            System.err.println(Messages.translate(Messages.CANNOT_CREATE_LOG_FILE, ioe));
        }
    }

    private static String timestamp()
    {
        SimpleDateFormat sdf = new SimpleDateFormat(decodeString(""));
        return sdf.format(new Date());
    }

    /**
     * Enables logging at the specified level to the given stream.
     *
     * @param logLevel one of Log.LEVEL_NONE, Log.LEVEL_ERROR, Log.LEVEL_WARN, Log.LEVEL_DEBUG.
     * @param logFileStream the print stream to log to.
     */
    public static synchronized void logImmediately(int logLevel, PrintStream logFileStream)
    {
        // The range check protects the levelNames lookup below from an out-of-range index.
        if (logLevel < LEVEL_NONE || logLevel > LEVEL_DEBUG)
        {
            throw new RuntimeException(Messages.LOG_IMMEDIATELY_INVALID_LOG_LEVEL);
        }

        if (logFileStream == System.err) logDebug(decodeString(""));
        if (logFileStream == System.out) logDebug(decodeString(""));

        // The level is set before the header, so messages written from here on are filtered at the
        // new level.
        level = logLevel;

        logger.suggestOutput(logFileStream);

        // Header lines go straight to logger.println at warn level, bypassing the level filter in
        // log.
        logger.println(LEVEL_WARN, new StringBuffer(decodeString("")+BuildInfo.version + decodeString("")+new Date()+decodeString("") + level+ decodeString("")  + levelNames[level]+ "").toString());
        logger.println(LEVEL_WARN, new StringBuffer(decodeString("")+ Dispatch.description).toString());
        try
        {
            // Object is loaded by the bootstrap loader, which Java reports as null. The null
            // branch substitutes a text.
            ClassLoader cl = new Object().getClass().getClassLoader();
            logger.println(LEVEL_WARN, decodeString("") + (cl==null? (Object)decodeString(""): (Object)cl));
        }
        catch (Throwable thr)
        {
            logger.println(LEVEL_WARN, decodeString(""));
        }
        // Throwable is caught so that a failure in a property read, such as a SecurityException,
        // only swaps in a fallback line instead of breaking setup.
        try
        {
            logger.println(LEVEL_WARN, decodeString("") + System.getProperty(decodeString("")));
            logger.println(LEVEL_WARN, decodeString("") + System.getProperty(decodeString("")));
            logger.println(LEVEL_WARN, decodeString("") + System.getProperty(decodeString("")));
            logger.println(LEVEL_WARN, decodeString("") + System.getProperty(decodeString("")));
            logger.println(LEVEL_WARN,
                           decodeString("") + System.getProperty(decodeString("")) +
                           "" + System.getProperty(decodeString("")) + "" + System.getProperty(decodeString("")));
        }
        catch (Throwable thr)
        {
            logger.println(LEVEL_WARN, decodeString(""));
        }
    }

    /**
     * Log an error.
     * @param msg the error to log.
     **/
    static void logError(String msg)
    {
        log(LEVEL_ERROR, msg);
    }

    /**
     * Log a debug message.
     * @param msg the debug message to log.
     */
    static void logDebug(String msg)
    {
        log(LEVEL_DEBUG, msg);
    }


    /**
     * Print the current stack trace to the debug log.
     */
    public static void printStackTrace()
    {
        // An exception is thrown and caught on purpose to capture the current call stack. It is
        // written only at debug level.
        try
        {
            throw new Exception(Messages.DELIBERATE_EXCEPTION);
        }
        catch (Exception ex)
        {
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            ex.printStackTrace(pw);
            pw.flush();
            logDebug(sw.toString());
        }
    }

    /**
     * Print the stack trace of the throwable to the debug log.
     * @param thr the throwable to print.
     */
    public static void printStackTrace(Throwable thr)
    {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        thr.printStackTrace(pw);
        pw.flush();
        logDebug(sw.toString());
    }

    /**
     * Messages are counted up to flushInterval. With an interval of 500, calls 1 to 499 return,
     * and the 500th resets the count and reopens a new timestamped file at the same level. The
     * reset must come before the reopen, because the reopen logs a debug line that comes back
     * through log and here. Since the lock is reentrant, that nested call only counts to 1.
     */
    private static synchronized void flushIfDue()
    {
        messageCount++;
        if (messageCount < flushInterval)
        {
            return;
        }

        messageCount = 0;
        logImmediately(level, logFileName);

    }


    /**
     * Log a message.
     * @param level the priority level to log at.
     * @param msg the message to log.
     */
    public static void log(int level, String msg)
    {
        // The parameter shadows the field, hence Log.level. If the current level is warn (2), a
        // debug (3) message returns here.
        if (logger == null || Log.level < level)
        {
            //not ready or not logging at this level
            return;
        }
        // Rotation applies only to file output with a non-zero interval.
        if (flushInterval != 0 && logFileName != null)
        {
            flushIfDue();
        }
        String memorySuffix = "";
        if (logMemory)
        {
            memorySuffix = decodeString("") + Runtime.getRuntime().freeMemory() + "";
        }
        logger.println(level, (System.currentTimeMillis()) + memorySuffix + " " + levelPrefixes[level] + msg);
    }

    public static void flush()
    {
        logger.flush();
    }

    /**
     * Rethrowing as NoClassDefFoundError lets this be used in field initialisers, which cannot
     * throw checked exceptions.
     */
    static Class loadClass(String name)
    {
        try
        {
            return Class.forName(name);
        }
        catch (ClassNotFoundException ex)
        {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

    /**
     * Returns a new string in which each character is XORed with one of five fixed keys selected
     * by its index modulo 5. The operation undoes itself when applied twice.
     */
    private static String decodeString(String szc)
    {
        char[] chars = szc.toCharArray();
        int length = chars.length;
        for (int i = 0; i < length; i++)
        {
            int key;
            switch (i % 5)
            {
                case 0:
                    key = 72;
                    break;
                case 1:
                    key = 58;
                    break;
                case 2:
                    key = 122;
                    break;
                case 3:
                    key = 95;
                    break;
                default:
                    key = 9;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }

        return new String(chars);
    }
}
