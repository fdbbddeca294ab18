/*
 * Tests how Manager resolves a service: a set implementation wins, then a default in the
 * requester's package (ExecutableImpl here), then null. The second test checks that the default
 * PropertySource reads system properties and answers null for an unset or empty key.
 */
package com.lantelio.spi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.OutputStream;
import java.net.InetAddress;

import org.junit.Test;

public class ManagerTest
{
	public static class Handler implements ConnectionHandler
	{
		/**
		 * Returns null because the test only compares this object's identity with assertSame.
		 */
		public PDUFeedable newConnection(OutputStream out, InetAddress remoteHost, int remotePort) { return null; }
	}

	@Test
	public void theHostHandsInTheImplementationElseTheRequestersPackageDefaultElseNone()
	{
		Handler handler = new Handler();
		Manager.set(ConnectionHandler.class, handler);
		assertSame(handler, Manager.get(ManagerTest.class, ConnectionHandler.class));
		assertTrue(Manager.get(ManagerTest.class, Executable.class) instanceof ExecutableImpl);
		assertNull(Manager.get(ManagerTest.class, CallerCredentials.class));
	}

	@Test
	public void settingsDefaultToSystemPropertiesAndABlankKeyIsNotSet()
	{
		// The settings are fetched before the property is set, so the later assertions show the
		// value is read at lookup time.
		PropertySource settings = (PropertySource) Manager.get(ManagerTest.class, PropertySource.class);
		System.setProperty("JINTEGRA_LOG_LEVEL", "3");
		try {
			assertEquals("3", settings.getStringProperty("JINTEGRA_LOG_LEVEL"));
		} finally {
			// The property is cleared in finally so a failed assertion cannot leave the level set
			// for other tests.
			System.clearProperty("JINTEGRA_LOG_LEVEL");
		}
		assertNull(settings.getStringProperty("JINTEGRA_LOG_LEVEL"));
		assertNull(settings.getStringProperty(""));
	}
}

/** The default Executable for requesters in this package. */
class ExecutableImpl implements Executable
{
	public void execute() {}
}
