package com.lantelio.jintegra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/**
 * Log writes through the SPI Logger (LoggerImpl) to the file that JINTEGRA_LOG_FILE names, at the
 * level JINTEGRA_LOG_LEVEL names; Config reads its settings through the SPI PropertySource.
 */
public class LoggingSettingsTest
{
	/** The child JVM: logs one line per level, then switches to System.err twice. */
	public static void main(String[] args)
	{
		Log.logError("line at ERROR");
		Log.log(Log.LEVEL_BRIEF, "line at BRIEF");
		Log.log(Log.LEVEL_VERBOSE, "line at VERBOSE");
		Log.flush();
		Log.logImmediately(Log.LEVEL_ERROR, System.err);
		Log.logImmediately(Log.LEVEL_ERROR, System.err);
		System.err.println("System.err still open");
	}

	private static String[] runLogging(String level, File logFile) throws Exception
	{
		File err = File.createTempFile("jintegra-err", ".txt");
		Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
			"-cp", System.getProperty("java.class.path"), "-DJINTEGRA_LOG_FILE=" + logFile,
			"-DJINTEGRA_LOG_LEVEL=" + level, LoggingSettingsTest.class.getName())
			.redirectError(err).redirectOutput(err).start();
		assertTrue(p.waitFor(60, TimeUnit.SECONDS));
		String[] logAndErr = { new String(Files.readAllBytes(logFile.toPath())), new String(Files.readAllBytes(err.toPath())) };
		logFile.delete();
		err.delete();
		return logAndErr;
	}

	@Test
	public void eachLevelReachesTheConfiguredFileUpToTheConfiguredLevel() throws Exception
	{
		String[] verbose = runLogging("3", File.createTempFile("jintegra", ".log"));
		assertTrue(verbose[0], verbose[0].contains("logger started in immediate mode") && verbose[0].contains("at level 3 (VERBOSE)"));
		assertTrue(verbose[0], verbose[0].contains("*: line at ERROR"));
		assertTrue(verbose[0], verbose[0].contains(" : line at BRIEF"));
		assertTrue(verbose[0], verbose[0].contains("+: line at VERBOSE"));
		// Log.logImmediately(.., System.err) twice leaves System.err open
		assertTrue(verbose[1], verbose[1].contains("System.err still open"));

		String[] errorsOnly = runLogging("1", File.createTempFile("jintegra", ".log"));
		assertTrue(errorsOnly[0], errorsOnly[0].contains("*: line at ERROR"));
		assertFalse(errorsOnly[0], errorsOnly[0].contains("line at BRIEF"));
		assertFalse(errorsOnly[0], errorsOnly[0].contains("line at VERBOSE"));
	}

	@Test
	public void settingIsReadThroughThePropertySourceElseItsDefault()
	{
		assertEquals(20, Config.getMaxThreads());
		System.setProperty("JINTEGRA_MAX_REQUEST_HANDLERS", "7");
		try {
			assertEquals(7, Config.getMaxThreads());
			System.setProperty("JINTEGRA_MAX_REQUEST_HANDLERS", "seven");
			assertEquals(20, Config.getMaxThreads());
		} finally {
			System.clearProperty("JINTEGRA_MAX_REQUEST_HANDLERS");
		}
	}
}
