package com.lantelio.jintegra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.ServerSocket;

import org.junit.Test;

/**
 * Version prints the banner and its version lines; GetJvmMoniker names the Jvm of a
 * JVM registered on a port, and a second JVM is reached through that moniker.
 */
public class JvmToolsTest {

    static String out(ThrowingRunnable main) throws Exception {
        PrintStream saved = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer, true));
        try {
            main.run();
        } finally {
            System.setOut(saved);
        }
        return buffer.toString();
    }

    interface ThrowingRunnable {
        void run() throws Exception;
    }

    @Test
    public void versionPrintsTheBannerAndTheVersionLines() throws Exception {
        String[] lines = out(() -> Version.main(new String[0])).split("\n", -1);
        assertTrue(lines[0], lines[0].startsWith("Jintegra 1.2 Copyright (c) 1998-1999 Example Corp. UNLICENSED - expires "));
        assertEquals("See http://www.vendor.example/", lines[1]);
        assertEquals("", lines[2]);
        // the version lines read System.getProperty with their hidden (blank) keys, which throws:
        // the catch prints its (hidden) message instead
        assertEquals(ComErrorStrings.CANNOT_GET_JVM_VERSION_INFO, lines[3]);
        assertEquals(5, lines.length);
    }

    @Test(timeout = 60000)
    public void anotherJvmIsReachedThroughTheMonikerOfItsPort() throws Exception {
        System.setProperty("JINTEGRA_LOCAL_HOST", "127.0.0.1");
        int port = freePortPair();
        Process child = DcomCaller.startJvm("-DJINTEGRA_DCOM_PORT=" + port, DcomSample.class.getName());
        try {
            DcomCaller.awaitMoniker(child, new StringBuffer());

            String moniker = GetJvmMoniker.get("127.0.0.1", port);
            assertTrue(moniker, moniker.startsWith("objref:") && moniker.endsWith(":"));
            DcomCaller jvm = new DcomCaller(DcomCaller.objRef(moniker));
            DcomCaller vector = new DcomCaller(jvm.call("get", 1,
                    new Variant[] { new Variant("className", 8, "java.util.Vector") }).getDISPATCH());
            vector.call("add", 1, new Variant[] { new Variant("o", 8, "x") });
            assertEquals(1, vector.call("size", 1, new Variant[0]).getI4());
        } finally {
            DcomCaller.stop(child);
        }
    }

    @Test
    public void getJvmMonikerWithoutHostAndPortPrintsItsMessage() throws Exception {
        assertEquals(Messages.HOST_NAME_AND_PORT_NUMBER_MISSING + "\n",
                out(() -> GetJvmMoniker.main(new String[] { "127.0.0.1" })));
    }

    /** A port p with p + 1 free too: the OXID resolver listens on p, the object exporter on p + 1. */
    static int freePortPair() throws Exception {
        while (true) {
            try (ServerSocket a = new ServerSocket(0); ServerSocket b = new ServerSocket(a.getLocalPort() + 1)) {
                return a.getLocalPort();
            } catch (java.io.IOException e) {
            }
        }
    }
}
