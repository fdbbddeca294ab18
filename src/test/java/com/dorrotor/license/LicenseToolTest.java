package com.dorrotor.license;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

import com.lantelio.jintegra.MainTestIo;
import com.lantelio.jintegra.Version;

public class LicenseToolTest {

	/**
	 * Run as the README says, the licence tool's first command prints the version, then finds no product jar
	 * holding a licence (the paths come from hidden, unset settings) and stops there; nothing is
	 * listed and nothing throws.
	 */
	@Test(timeout = 60000)
	public void toolRefusesWithoutLicence() throws Exception {
		Process tool = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
				System.getProperty("java.class.path"), JintegraLicenseTool.class.getName(), "")
				.redirectErrorStream(true).start();
		tool.getOutputStream().close();
		String text = MainTestIo.drain(tool);
		assertTrue(tool.waitFor(30, TimeUnit.SECONDS));
		assertEquals(text, 0, tool.exitValue());
		assertTrue(text, text.contains(Version.getVersion()));
		assertFalse(text, text.contains("Exception"));
	}

	/** A product licence whose first token is not the product's digest is refused. */
	@Test(timeout = 20000)
	public void garbledProductLicenceRefused() {
		JintegraProductSpecificLicenseImpl license = new JintegraProductSpecificLicenseImpl();
		try {
			license.parseLicense("garbled");
			fail("garbled licence accepted");
		} catch (LicenseException expected) {
		}
	}

	/** A licence file that is not XML is refused by the parser. */
	@Test(timeout = 20000)
	public void malformedLicenceFileRefused() {
		try {
			new JintegraLicParser().load("licence", new ByteArrayInputStream("<licence".getBytes()));
			fail("malformed licence file accepted");
		} catch (LicenseException expected) {
		}
	}
}
