package com.dorrotor.license;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class LicenseToolTest {

	/** A5: with no licence present the tool stops before any command runs. */
	@Test(timeout = 20000)
	public void toolRefusesWithoutLicence() {
		PrintStream err = System.err;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setErr(new PrintStream(out, true));
		try {
			JintegraLicenseTool.main(new String[] {""});
		} finally {
			System.setErr(err);
		}
		assertTrue(out.toString(), out.toString().contains("IllegalArgumentException"));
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
}
