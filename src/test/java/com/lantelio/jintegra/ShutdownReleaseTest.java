package com.lantelio.jintegra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.TimeUnit;

import org.junit.Test;

/**
 * A calling JVM that exits still holding a reference gives it back as it exits (the shutdown
 * hook releases every remote reference), so the exporting JVM frees the object at once instead of
 * after missed pings.
 */
public class ShutdownReleaseTest {

    @Test(timeout = 60000)
    public void referencesGoBackWhenTheCallerExits() throws Exception {
        StringBuffer log = new StringBuffer();
        Process exporter = DcomCaller.startJvm(DcomSample.class.getName());
        try {
            String moniker = DcomCaller.awaitMoniker(exporter, log);
            Process caller = DcomCaller.startJvm(DcomCaller.class.getName(), moniker, "keep");
            String out = MainTestIo.drain(caller);
            assertTrue(caller.waitFor(30, TimeUnit.SECONDS));
            assertEquals(out, 0, caller.exitValue());
            assertTrue(out, out.contains("add(2, 3) = 5"));
            for (int i = 0; i < 200 && log.indexOf("unreferenced: ") < 0; i++)
                Thread.sleep(50);
            assertTrue(log.toString(), log.indexOf("unreferenced: " + DcomSample.class.getName()) >= 0);
        } finally {
            DcomCaller.stop(exporter);
        }
    }
}
