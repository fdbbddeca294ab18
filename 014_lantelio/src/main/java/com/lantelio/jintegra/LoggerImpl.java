package com.lantelio.jintegra;

import com.lantelio.spi.Logger;

import java.io.PrintStream;

/**
 * Implementation of Logger that sends all logs to the given stream.
 */
public class LoggerImpl implements Logger {
	/**
	 * The stream to log to.
	 */
	PrintStream output;

	/**
	 * Suggest that the logger change its output. Other logger implementations may want to ignore this.
	 */
	public void suggestOutput(PrintStream output) {
		// Close
		PrintStream closeMe = this.output;

		// Switch
		this.output = output;

		// Close
		if (closeMe != null && closeMe != output && closeMe != System.err && closeMe != System.out)
			closeMe.close();
	}

	/**
	 * Flush the buffer.
	 */
	public void flush() {
		// Until suggestOutput supplies a stream, flushing and printing do nothing.
		if (output != null)
			output.flush();
	}

	/**
	 * Print a line to the log.
	 */
	public void println(int level, String message) {
		// The level is ignored here, because Log.log filters before calling.
		if (output != null)
			output.println(message);
	}
}
