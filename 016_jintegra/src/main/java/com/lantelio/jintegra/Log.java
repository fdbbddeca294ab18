/*
 * Collects diagnostic messages in one of two modes. In queued mode, the first log() call runs
 * initialize(), which builds the single Log thread. Its constructor reads the level and output
 * target from system properties and starts the thread, which drains the shared pending Vector to
 * output. In immediate mode, set by logImmediately, each message goes straight to the given stream
 * and the queue is bypassed. In both modes a message carries the millisecond time, optional free
 * memory and a level prefix, and is kept only if its level is at or below the current level.
 */
package com.lantelio.jintegra;

import java.io.PrintStream;

/**
 * Debugging support within Jintegra.
 *
 */
public final class Log
    extends Thread
{
    /*
     * Constructs a new logging engine for Jintegra. Asynchronous
     * logging is implemented, spinning up a background thread to send
     * messages to the log output.
     *
     */
    private Log()
    {
        // Debugging support done when running in immediate mode

        if (Log.immediateMode)
            return;

        // Get the current logging parms

        String p1 = null;
        String p2 = null;
        String p3 = null;
        String p4 = null;
        String p5 = null;

        try
        {
            // The reads sit inside a try because getProperty can throw under a security manager;
            // any failure leaves the values null, and a null level disables logging.
            p1 = System.getProperty("JINTEGRA_LOG_FILE");
            p2 = System.getProperty("JINTEGRA_LOG_LEVEL");
            p3 = System.getProperty("java.version");
            p4 = System.getProperty("java.vendor");
            p5 = System.getProperty("java.class.path");
        }
        catch (Throwable th)
        {
            // Ignore
        }

        // Is logging disabled?

        if (p2 == null)
        {
            // Without JINTEGRA_LOG_LEVEL the level drops from its default of VERBOSE to 0, so
            // log() keeps nothing, flushPending returns at once and no thread is started.
            level = 0;
            return;
        }

        // Get the logging level

        try
        {
            // For example "2" gives BRIEF, while "5" or "abc" both end in the catch below, which
            // prints a hint and sets level 0.
            level = Integer.parseInt(p2);
            if ((level < 0) || (level > 3))
                throw new NumberFormatException();
            // Level 0 returns before output is set and before the thread starts, matching the
            // early exit in flushPending.
            if (level == 0)
                return;
        }
        catch (NumberFormatException th)
        {
            System.err.println("JINTEGRA_LOG_LEVEL must be a number in the range 0=SILENT, "
                + "1=ERROR, 2=BRIEF, 3=VERBOSE. "
                + "Logging disabled.");

            level = 0;
            return;
        }

        // Log to console or file?

        if (p1 == null)
        {
            output = System.err;
        }
        else
        {
            try
            {
                // A missing or failing file falls back to System.err, so output is non-null
                // whenever the thread starts.
                output = new java.io.PrintStream(new java.io.FileOutputStream(p1));
            }
            catch (java.io.IOException ex)
            {
                System.err.println("Unable to create Jintegra log file '" + p1 + "': " + ex);
                output = System.err;
            }
        }

        // Start the background worker

        setPriority(Thread.NORM_PRIORITY - 1);
        // As a daemon, the thread does not keep the JVM running by itself.
        setDaemon(true);
        start();
    }

    /*
     * Background logging thread.
     */
    public void run()
    {
        while (true)
        {
            try
            {
                // Holding output's monitor is required for output.wait; flushPending locks the
                // same object, so both drainers never interleave their writes.
                synchronized (output)
                {
                    while (output != null)
                    {
                        // log() never calls notify, so the timed wait acts as a poll that checks
                        // the queue every 2500 ms.
                        while (pending.size() == 0)
                            output.wait(2500);

                        // Taking element 0 each time keeps messages in the order log() added them.
                        Object o = pending.firstElement();
                        pending.removeElementAt(0);
                        output.println(o);
                        output.flush();
                    }
                }
            }
            catch (InterruptedException e)
            {
                // Ignore
            }
            catch (IllegalMonitorStateException e)
            {
                // Ignore
            }
        }
    }

    /*
     * Emits initial logging messages.
     */
    static synchronized void initialize()
    {
        // Being static synchronized, concurrent first calls still construct only one Log instance.
        if (instance != null)
            return;

        instance = new Log();

        // These lines are queued like any other message, so at level ERROR or SILENT they are
        // dropped.
        log(BRIEF_LEVEL, "Jintegra version 1.3.6 SB002 logger started at " + new java.util.Date()
            + " at level " + level + " (" + levelNames[level] + ")");

        log(BRIEF_LEVEL, "License: " + Dispatch.p);

        try
        {
            Object o = new Object();
            Class c = o.getClass();
            ClassLoader ld = c.getClassLoader();
            // For java.lang.Object the loader is normally null, which is printed as bootstrap.
            String s = (ld == null) ? "bootstrap" : "" + ld;
            log(BRIEF_LEVEL, "Classloader is " + s);
        }
        catch (Throwable th)
        {
            log(BRIEF_LEVEL, "Can not get class loader");
        }

        try
        {
            log(BRIEF_LEVEL, "java.version is " + System.getProperty("java.version"));
            log(BRIEF_LEVEL, "java.vendor is " + System.getProperty("java.vendor"));
            log(BRIEF_LEVEL, "java.class.path is " + System.getProperty("java.class.path"));
            log(BRIEF_LEVEL, "java.library.path is " + System.getProperty("java.library.path"));
        }
        catch (Throwable th)
        {
            // Ignore
        }
    }

    /*
     * Flush the log file
     */
    static void flush()
    {
        flushPending(false);
    }

    /*
     * Flush the pending log file
     */
    static void flushPending(boolean force)
    {
        // With no instance or level 0, output may never have been set, so there is nothing to lock
        // or write.
        if ((instance == null) || (level == 0))
            return;

        synchronized (output)
        {
            while (true)
            {
                if (pending.size() == 0)
                {
                    // Forced flushes, which come from error messages, skip the flushed banner so
                    // it is not printed after every error.
                    if (!force)
                        output.println("Jintegra logger flushed at " + new java.util.Date());

                    output.flush();
                    return;
                }

                Object o = pending.firstElement();
                pending.removeElementAt(0);
                output.println(o);
            }
        }
    }

    /*
     * Send a message to the log.
     */
    public static void log(final int level, final String text)
    {
        // If running in immediate mode, send directly to the stream

        if (Log.immediateMode)
        {
            // Log.level is the current level; the parameter is the message's level. At current
            // level 2, ERROR (1) and BRIEF (2) are kept and VERBOSE (3) is dropped.
            if (Log.level >= level)
            {
                String p = Log.logMemory
                    ? " [" + Runtime.getRuntime().freeMemory() + "]" : "";

                Log.output.println(System.currentTimeMillis() + p + " "
                    + Log.levelPrefixes[level] + text);
            }

            return;
        }

        // Execution logger

        if (Log.instance == null)
            initialize();

        // Messages are only queued here; the thread or a later flush writes them.
        if (Log.level >= level)
        {
            String p = Log.logMemory
                ? " [" + Runtime.getRuntime().freeMemory() + "]" : "";
            Log.pending.addElement(System.currentTimeMillis() + p + " "
                + Log.levelPrefixes[level] + text);
        }

        // Error messages drain the whole queue synchronously in the caller's thread, so they reach
        // output before log() returns, even if the message itself was filtered out.
        if (level == Log.ERROR_LEVEL)
            flushPending(true);
    }

    /*
     * Send an error message to the log.
     */
    static void logError(final String text)
    {
        Log.log(ERROR_LEVEL, text);
    }

    /*
     * Determines if the logger output is verbose.
     */
    static boolean isVerbose()
    {
        return (level >= VERBOSE_LEVEL);
    }

    /*
     * Switches to immediate logging to the given stream.
     */
    public static void logImmediately(int level, java.io.PrintStream stream)
    {
        // This is logged before the switch, so it goes through the old path, which is the queue on
        // a first call.
        Log.log(VERBOSE_LEVEL, "logImmediately to " + stream);

        // Later calls are ignored entirely; the first level and stream stay in effect.
        if (Log.immediateMode)
            return;

        // The check guards the index into levelNames and levelPrefixes.
        if ((level < 0) || (level > 3))
            throw new RuntimeException("Log.logImmediately called with invalid log level");

        Log.immediateMode = true;
        Log.level = level;
        Log.output = stream;

        stream.println("Jintegra version 1.3.6 SB002 logger started in immediate mode"
            + " at " + new java.util.Date() + " at level " + Log.level
            + " (" + Log.levelNames[Log.level] + ")");

        stream.println("License: " + Dispatch.p);

        try
        {
            Object o = new Object();
            Class c = o.getClass();
            ClassLoader ld = c.getClassLoader();
            String s = (ld == null) ? "bootstrap" : "" + ld;
            stream.println("Classloader is " + s);
        }
        catch (Throwable th)
        {
            stream.println("Can not get class loader");
        }

        try
        {
            stream.println("java.version is " + System.getProperty("java.version"));
            stream.println("java.vendor is " + System.getProperty("java.vendor"));
            stream.println("java.class.path is " + System.getProperty("java.class.path"));
            stream.println("java.library.path is " + System.getProperty("java.library.path"));
        }
        catch (Throwable th)
        {
            stream.println("Can not get JVM version info");
        }
    }

    /*
     * Switches to immediate logging to the given file.
     */
    public static void logImmediately(int level, String filename)
    {
        java.io.PrintStream ps = null;
        try
        {
            ps = new java.io.PrintStream(new java.io.FileOutputStream(filename));
            logImmediately(level, ps);
        } catch (java.io.IOException e)
        {
            System.err.println("Can not create log file: " + e);
        } finally
        {
            // The stream is closed only when it was not adopted as output, as when immediate mode
            // was already on or the level was rejected.
            if ((ps != null) && (Log.output != ps))
                ps.close();
        }
    }

    /** A logging level of SILENT */
    static final int SILENT_LEVEL = 0;

    /** A logging level of ERROR */
    static final int ERROR_LEVEL = 1;

    /** A logging level of BRIEF */
    static final int BRIEF_LEVEL = 2;

    /** A logging level of VERBOSE */
    static final int VERBOSE_LEVEL = 3;

    static final String[] levelNames =
    {
        "SILENT", "ERROR", "BRIEF", "VERBOSE"
    };

    /**
     * Indexed by level number, like levelNames.
     */
    static final String[] levelPrefixes = {"S", "*: ", " : ", "+: "};

    /** The current logging level */
    static int level = VERBOSE_LEVEL;

    /** Indicates if messages are written directly to the output stream */
    private static boolean immediateMode = false;

    /** Controls logging of free memory */
    static boolean logMemory = false;

    /** A sequence of pending logger message records */
    static private java.util.Vector pending;

    /** The log output stream */
    static PrintStream output;

    /** The logger thread */
    private static Log instance;

    /** Format for time display */
    static java.text.SimpleDateFormat timeFormat
        = new java.text.SimpleDateFormat("HH:mm:ss");

    /*
     * Shared initialization .
     */
    static
    {
        try
        {
            // Only the presence of the property matters; any value turns memory logging on.
            String enabled = java.lang.System.getProperty("JINTEGRA_LOG_MEMORY");
            logMemory = (enabled != null);
        }
        catch (Throwable t)
        {
            // Ignore
        }

        // The queue is created here, before any log() call can add to it.
        pending = new java.util.Vector();
    }

    static final boolean enabledFlag = true;

    static final boolean activeFlag = true;

    String threadName;
}
