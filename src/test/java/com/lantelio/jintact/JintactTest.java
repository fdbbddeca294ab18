package com.lantelio.jintact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.lantelio.jintegra.AutomationException;
import com.lantelio.jintegra.DcomCaller;
import com.lantelio.jintegra.Variant;

/**
 * A child JVM (JintactSample) registers itself, listens for activation messages and exports
 * its default Instanciator as JintegraJvm; this JVM has it create objects by class name, and
 * activation by CLSID shows its expiry refusal here and in the child's listener.
 */
public class JintactTest {

    static Process child;
    static String moniker;
    static int listenerPort;
    static final StringBuffer childLog = new StringBuffer();

    @BeforeClass
    public static void startExporter() throws Exception {
        System.setProperty("JINTEGRA_LOCAL_HOST", "127.0.0.1");
        try (ServerSocket free = new ServerSocket(0)) {
            listenerPort = free.getLocalPort();
        }
        child = DcomCaller.startJvm(JintactSample.class.getName(), String.valueOf(listenerPort));
        moniker = DcomCaller.awaitMoniker(child, childLog);
    }

    @AfterClass
    public static void stopExporter() throws Exception {
        if (child != null)
            DcomCaller.stop(child);
    }

    @Test(timeout = 60000)
    public void instanciatesByClassNameForAnotherJvm() throws Exception {
        JintegraJvmProxy jvm = new JintegraJvmProxy(DcomCaller.bind(moniker));
        DcomCaller vector = new DcomCaller(jvm.instanciate("java.util.Vector"));
        vector.call("add", 1, new Variant[] { new Variant("o", 8, "first") });
        assertEquals(1, vector.call("size", 1, new Variant[0]).getI4());
        assertEquals("first", vector.call("get", 1, new Variant[] { new Variant("i", 3, 0) }).getBSTR());

        // a class that cannot be loaded comes back as an AutomationException
        try {
            jvm.instanciate("no.such.Clazz");
            fail("no exception");
        } catch (AutomationException e) {
            assertEquals(0x80020009L, e.getCode());
        }
    }

    @Test(timeout = 60000)
    public void activationByClsidRefusesAndTheListenerKeepsListening() throws Exception {
        try {
            Helper.registerJvm("myjvm", "127.0.0.1");
            fail("activation by CLSID passed its expiry check");
        } catch (RuntimeException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("expired"));
        }

        // two activation messages: the listener logs the refusal of each and goes on listening,
        // also past a client that connects first and sends nothing
        try (Socket stalled = new Socket("127.0.0.1", listenerPort)) {
            for (int i = 1; i <= 2; i++) {
                try (Socket s = new Socket("127.0.0.1", listenerPort)) {
                    byte[] msg = ("JINTACT REGISTER myjvm" + i).getBytes();
                    OutputStream out = s.getOutputStream();
                    out.write(msg.length);
                    out.write(msg);
                    out.flush();
                }
                String refusal = "Jintact Listener got an exception:\njava.lang.RuntimeException: This version of Jintegra has expired.";
                while (count(childLog.toString(), refusal) < i)
                    Thread.sleep(100);
            }
        }
    }

    static int count(String text, String part) {
        int n = 0;
        for (int at = text.indexOf(part); at >= 0; at = text.indexOf(part, at + 1))
            n++;
        return n;
    }
}
