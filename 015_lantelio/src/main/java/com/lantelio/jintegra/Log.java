package com.lantelio.jintegra;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

/**
 * A thread for logging messages in Jintegra.
 */

public final class Log extends Thread {
	/**
	 * Levels 0 to 3 index both levelPrefixes and levelNames. The constructor and logImmediately
	 * reject any other value.
	 */
	static final int briefLevel = 2;
	static final String[] levelPrefixes = {
		"S",
		"*: ",
		" : ",
		"+: "
	};
	static int logLevel;
	static SimpleDateFormat timestampFormat = new SimpleDateFormat("HH:mm:ss");
	static final int errorLevel = 1;
	static PrintStream output;

	String label;

	static final String[] levelNames = {
		"SILENT",
		"ERROR",
		"BRIEF",
		"VERBOSE"
	};

	static final int silentLevel = 0;
	private static Log instance;
	static final int verboseLevel = 3;
	static {
		// This default holds only until the constructor reads JINTEGRA_LOG_LEVEL. Immediate mode
		// keeps its own level.
		logLevel = 3;
	}

	private static boolean immediateMode;

	private static Vector pendingMessages = new Vector();

	static void flush() {
		flushMessages(false);
	}

	/**
	 * flushing=true, used after an error, skips the "logger flushed" line. Holding output's
	 * monitor stops this method and run() from draining the queue at the same time.
	 */
	static void flushMessages(boolean flushing) {
		// Report any final stuff, but avoid creating the logger
		if (instance == null || logLevel == 0) return;

		synchronized (output) {
			while (true) {
				if (pendingMessages.size() == 0) {
					// Flush the output and return
					if (!flushing) output.println("Jintegra logger flushed at " + new Date());
					output.flush();
					return;
				}

				// Take the oldest message
				Object message = pendingMessages.firstElement();
				pendingMessages.removeElementAt(0);
				output.println(message);
			}
		}
	}

/**
 * If this instance is null then create one.
 */

	static synchronized void ensureInstance() {
		if (instance == null) {
			instance = new Log();
		}
	}

/**
 * Set up the logger based on the system properties
 */

	private Log() {
		// In immediate mode log() never queues, so no thread or file is needed.
		if (immediateMode) {
			return;
		}

		String logFile = null;
		String logLevelString = null;

		try {
			logFile = System.getProperty("JINTEGRA_LOG_FILE");
			logLevelString = System.getProperty("JINTEGRA_LOG_LEVEL");
		}
		catch (Throwable e) {
			// Properties not accessible; keep the defaults
		}

		// An unset property means silent, and no thread starts.
		if (logLevelString == null) {
			logLevel = 0;
			return;
		}
		else {
			try {
				logLevel = Integer.parseInt(logLevelString);
				if (logLevel < 0 || logLevel > 3) {
					throw new NumberFormatException();
				}
				else if (logLevel == 0) {
					return;
				}
			}
			catch (NumberFormatException e) {
				System.err.println(
					"JINTEGRA_LOG_LEVEL must be a number in the range 0=SILENT, 1=ERROR, 2=BRIEF, 3=VERBOSE." +
					" Logging disabled."
				);
				logLevel = 0;
				return;
			}
		}
		if (logFile == null) {
			output = System.err;
		} else {
			try {
				// FileOutputStream overwrites an existing file rather than appending.
				output = new PrintStream(new FileOutputStream(logFile));
			} catch (IOException e) {
				System.err.println("Unable to create Jintegra log file '" + logFile + "': " + e);
				output = System.err;
			}
		}

		// As a daemon, this thread does not keep the JVM alive. Queued messages can be lost at
		// exit unless flushLog or an error drains them.
		setPriority(4);
		setDaemon(true);
		start();
	}

/**
 * Log a message at the given level; errors are flushed at once.
 */

	static void log(int level, String text) {
		if (immediateMode) {
			if (logLevel >= level) {
				output.println(timestampFormat.format(new Date()) + levelPrefixes[level] + text);
			}
			return;
		}

		if (instance == null) ensureInstance();
		if (logLevel >= level) {
			pendingMessages.addElement(
				timestampFormat.format(new Date()) + levelPrefixes[level] + text
			);
		}
		// Errors drain the queue synchronously, so they reach the output even if the JVM exits
		// soon after.
		if (level == errorLevel) {
			flushMessages(true);
		}
	}

/**
 * Log an error
 */

	static void logError(String text) {
		log(errorLevel, text);
	}

	/**
	 * Ensure that each log event appears immediately on the supplied output stream
	 */

	public static void logImmediately(int level, PrintStream output) {
		if (level < 0 || level > 3) {
			throw new RuntimeException(
				"Log.logImmediately called with invalid log level"
			);
		}
		Log.immediateMode = true;
		Log.logLevel = level;
		Log.output = output;
		output.println(
			"Jintegra version 1.2 logger started in immediate mode at " + new Date() +
			" at level " + logLevel + " (" + levelNames[logLevel] + ")"
		);
	}

/**
 * Write queued messages to the log output.
 */

	public void run() {
		try {

			output.println(
				"Jintegra version 1.2 logger started at " + new Date() +
				" at level " + logLevel + " (" + levelNames[logLevel] + ")"
			);

			synchronized (output) {
				while (true) {
					if (output == null) return;
					while (pendingMessages.size() == 0) {
						// log() never notifies, so a queued message can wait up to 2500 ms. wait
						// releases the monitor, letting flushMessages drain the queue in the
						// meantime.
						output.wait(2500);
					}

					// Take the oldest message
					Object message = pendingMessages.firstElement();
					pendingMessages.removeElementAt(0);
					output.println(message);
					output.flush();
				}
			}
		} catch (InterruptedException e) {
		}
	}

}
