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
 * Log to stderr (default) or an output file (defined in Config).
 */
public final class Log {
    /**
     * The logger.
     */
    private static Logger logger = (Logger) Manager.get(Log.class, Logger.class);

    /** Part 001's default log level, which its java2com window reads (as there, nothing sets it: 0). */
    public static int defaultLevel;

    // Constants

    final static int LEVEL_SILENT = 0;

    final static int LEVEL_ERROR = 1;

    final static int LEVEL_BRIEF = 2;

    final static int LEVEL_VERBOSE = 3;

    /**
     * Indexed by log level, like LEVEL_NAMES, so a level must stay within 0..3.
     */
    final static String[] PREFIXES = { "S", "*: ", " : ", "+: " };

    final static String[] LEVEL_NAMES = { "SILENT", "ERROR", "BRIEF", "VERBOSE" };

    static SimpleDateFormat timestampFormat = new SimpleDateFormat("HH:mm:ss");

    /**
     * Whether logging is enabled.
     */
    final static boolean ENABLED = true;

    /**
     * Whether debugging code is enabled.
     */
    final static boolean DEBUG = true;

    /**
     * The log level.
     */
    static int level = LEVEL_VERBOSE;

    /**
     * Whether to show the memory state with each log.
     */
    static boolean showMemory = Config.isShowMemory();

    // Logging

    static {

        // Static version to default to System.err unless changed later

        String logFile = Config.getLogFile();

        int logLevel = Config.getLogLevel();

        // At SILENT no stream is set and level keeps its VERBOSE default. Output then depends on
        // whatever the logger already has.
        if (logLevel != LEVEL_SILENT) {

            // Immediate Log

            if (logFile != null) {

                // Log immediately

                logImmediately(logLevel, logFile);

                // Log both

                if (Dispatch.alternateFlow) {

                    // With LoggerImpl this second switch closes the file stream opened just
                    // before, leaving only System.err.
                    logImmediately(logLevel, System.err);

                }

            } else {

                // Just to System.err

                logImmediately(logLevel, System.err);

            }

        }

    }

    /**
     * Whether logging in verbose mode.
     */
    static boolean isVerbose() {

        return level >= LEVEL_VERBOSE;

    }

    /**
     * Change the log file immediately.
     */
    public static void logImmediately(int logLevel, String fileName) {

        try {

            // Written to the old stream at the old level, before the switch.
            logVerbose("Log file is being switched to " + fileName);

            // An existing file is truncated. If the file cannot be opened, the stream and level
            // are left unchanged.
            PrintStream out = new PrintStream(new FileOutputStream(fileName));

            logImmediately(logLevel, out);

        } catch (IOException e) {

            System.err.println(Messages.translate(Messages.CANNOT_CREATE_LOG_FILE, e));

        }

    }

    /**
     * Change the log file immediately.
     */
    public synchronized static void logImmediately(int logLevel, PrintStream out) {

        if (logLevel < LEVEL_SILENT || logLevel > LEVEL_VERBOSE) {

            throw new RuntimeException(Messages.LOG_IMMEDIATELY_INVALID_LOG_LEVEL);

        }

        // Log file being closed, alert user

        if (out == System.err) {

            logVerbose("Log file is being switched to System.err");

        }

        // Log file being closed, alert user

        if (out == System.out) {

            logVerbose("Log file is being switched to System.out");

        }

        // Switch to new stream

        level = logLevel;

        // LoggerImpl closes the previous stream here, but never System.err or System.out.
        logger.suggestOutput(out);

        // Goes straight to the logger and bypasses the level check in log(), so it prints even at
        // SILENT.
        logger.println(LEVEL_BRIEF, "J-Integra version " + BuildInfo.version + " logger started in immediate mode at " + new Date() + " at level " + level + " (" + LEVEL_NAMES[level] + ")");

        logger.println(LEVEL_BRIEF, "License: " + Dispatch.license);

        // Print the classloader

        try {

            // The loader of this library; null means the bootstrap loader.
            ClassLoader cl = Log.class.getClassLoader();

            logger.println(LEVEL_BRIEF, "Classloader is " + ((cl == null) ? "bootstrap" : cl));

        } catch (final Throwable t) {

            logger.println(LEVEL_BRIEF, "Can not get class loader");

        }

        // Print JVM details

        try {

            // getProperty can throw a SecurityException, which the catch below reports.
            logger.println(LEVEL_BRIEF, "java.version is " + System.getProperty("java.version"));

            logger.println(LEVEL_BRIEF, "java.vendor is " + System.getProperty("java.vendor"));

            logger.println(LEVEL_BRIEF, "java.class.path is " + System.getProperty("java.class.path"));

            logger.println(LEVEL_BRIEF, "java.library.path is " + System.getProperty("java.library.path"));

            logger.println(LEVEL_BRIEF, "os.name/os.arch/os.version is " + System.getProperty("os.name") + "/" + System.getProperty("os.arch") + "/" + System.getProperty("os.version"));

        } catch (final Throwable t) {

            logger.println(LEVEL_BRIEF, "Can not get JVM version info");

        }

    }

    /**
     * Log an error level message.
     */
    static void logError(String error) {

        log(LEVEL_ERROR, error);

    }

    /**
     * Part 012's sink for messages that are not to be logged: they are dropped.
     */
    static void discard(String message) {
    }

    /**
     * Part 001's name for an error level message.
     */
    static void logInfo(String message) {
        log(LEVEL_ERROR, message);
    }

    /**
     * Part 001's sink for messages that are not to be logged: they are dropped.
     */
    static void sink(String message) {
    }

    /**
     * Log a verbose level message.
     */
    static void logVerbose(String error) {

        log(LEVEL_VERBOSE, error);

    }

    /** Part 013's name for logVerbose (its debug level is the verbose one). */
    static void logDebug(String message) {
        logVerbose(message);
    }

    /**
     * Convenience for dumping a stack trace.
     */
    public static void printStackTrace() {

        try {

            // Thrown only to capture the current stack for the log.
            throw new Exception(Messages.DELIBERATE_EXCEPTION);

        } catch (Exception ex) {

            StringWriter w = new StringWriter();

            PrintWriter p = new PrintWriter(w);

            ex.printStackTrace(p);

            p.flush();

            logVerbose(w.toString());

        }

    }

    /**
     * Convenience for dumping a stack trace.
     */
    public static void printStackTrace(Throwable ex) {

        StringWriter w = new StringWriter();

        PrintWriter p = new PrintWriter(w);

        ex.printStackTrace(p);

        p.flush();

        logVerbose(w.toString());

    }

    /**
     * Log a message.
     */
    public static void log(int logLevel, String s) {

        // Messages are dropped when Manager supplied no logger or when logLevel is above the
        // current level.
        if (logger != null && level >= logLevel) {

            String mem = (showMemory) ? (" [" + Runtime.getRuntime().freeMemory() + "]") : "";

            // The line is made of millis, free memory if enabled, the prefix and the text, for
            // example "1000 [52428800] +: msg".
            logger.println(logLevel, System.currentTimeMillis() + mem + " " + PREFIXES[logLevel] + s);

        }

    }

    /**
     * Flush the log.
     */
    public static void flush() {

        logger.flush();

    }

    public static int logCount = 0;
}
