package com.lantelio.jintegra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import org.junit.Test;

/** The bridge's start-up (Jvm.register) meets its licence check: with no licence it refuses and starts nothing. */
public class BridgeLicenceTest {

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
}
