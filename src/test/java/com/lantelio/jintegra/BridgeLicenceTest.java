package com.lantelio.jintegra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

/** The bridge's start-up (Jvm.register) meets its licence check: with no licence it refuses and starts nothing. */
public class BridgeLicenceTest {

	/** A plain program's start: registers its JVM with the bridge. */
	public static void main(String[] args) throws Exception {
		try {
			Jvm.register("plain");
			System.out.println("registered");
		} catch (RuntimeException refused) {
			System.out.println("refused: " + refused.getMessage());
		}
		System.exit(0);
	}

	@Test(timeout = 20000)
	public void registerRefusesWithoutLicence() throws Exception {
		Jvm before = Jvm.instance();
		try {
			Jvm.register("unlicensed");
			fail("the DCOM server started past the licence check");
		} catch (RuntimeException refused) {
			assertEquals(Messages.NO_LICENSE, refused.getMessage());
		}
		assertSame(before, Jvm.instance());
	}

	/** The server's licence class named by a setting does not pass a plain JVM's check. */
	@Test(timeout = 30000)
	public void aSettingNamingTheServersLicenceIsNoLicence() throws Exception {
		Process child = DcomCaller.startJvm("-Dcom.lantelio.spi.License=weblogic.com.LicenseImpl",
				BridgeLicenceTest.class.getName());
		String out = MainTestIo.drain(child);
		assertTrue(out, out.contains("refused: " + Messages.NO_LICENSE + System.lineSeparator()));
	}
}
