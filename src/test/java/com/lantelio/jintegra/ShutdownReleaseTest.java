package com.lantelio.jintegra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.TimeUnit;

import org.junit.Test;

/**
 * B6: a calling JVM that exits still holding a reference gives it back as it exits (the shutdown
 * hook releases every remote reference), so the exporting JVM frees the object at once instead of
 * after missed pings.
 */
public class ShutdownReleaseTest {

    @Test(timeout = 60000)
    public void referencesGoBackWhenTheCallerExits() throws Exception {
        String cp = System.getProperty("java.class.path");
        String java = System.getProperty("java.home") + "/bin/java";
        StringBuffer log = new StringBuffer();
        Process exporter = new ProcessBuilder(java, "-cp", cp, "-DJINTEGRA_LOCAL_HOST=127.0.0.1",
                DcomSample.class.getName()).redirectErrorStream(true).start();
        try {
            String moniker = DcomCaller.awaitMoniker(exporter, log);
            Process caller = new ProcessBuilder(java, "-cp", cp, "-DJINTEGRA_LOCAL_HOST=127.0.0.1",
                    DcomCaller.class.getName(), moniker, "keep").redirectErrorStream(true).start();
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
