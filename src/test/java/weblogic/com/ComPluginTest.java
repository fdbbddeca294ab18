package weblogic.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.lantelio.jintegra.DcomCaller;
import com.lantelio.jintegra.Variant;
import com.lantelio.spi.PDUFeedable;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/**
 * The plug-in's jobs in a server JVM (PluginHost, a child process) reached from this JVM over 127.0.0.1.
 */
public class ComPluginTest {

    private static Process startServer(int port, boolean comEnabled, int logLevel, boolean memoryLogging) throws Exception {
        return new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
                System.getProperty("java.class.path"), "-Dweblogic.ListenAddress=127.0.0.1",
                "-Dweblogic.ListenPort=" + port, "-Dweblogic.com.Enabled=" + comEnabled, "-DJINTEGRA_LOG_LEVEL=" + logLevel,
                "-Dweblogic.com.MemoryLoggingEnabled=" + memoryLogging, PluginHost.class.getName()).redirectErrorStream(true).start();
    }

    private static String awaitLine(Process child, String prefix) throws Exception {
        BufferedReader r = new BufferedReader(new InputStreamReader(child.getInputStream()));
        for (String line; (line = r.readLine()) != null; ) {
            System.out.println("server: " + line);
            if (line.startsWith(prefix))
                return line.substring(prefix.length());
        }
        throw new AssertionError("server ended without " + prefix);
    }

    static int freePort() throws Exception {
        ServerSocket s = new ServerSocket(0);
        int port = s.getLocalPort();
        s.close();
        return port;
    }

    /** The servlet's moniker leads through the server's muxed socket to the bridge, which creates an object by class name and exports it only where the server's policy allows; the barred export is logged as an error, with the memory in the bridge's log lines. */
    @Test(timeout = 60000)
    public void anotherJvmCallsTheBridgeThroughTheServletsMonikerAndTheServerSocket() throws Exception {
        System.setProperty("JINTEGRA_LOCAL_HOST", "127.0.0.1");
        int port = freePort();
        Process server = startServer(port, true, 3, true);
        try {
            String url = awaitLine(server, "url: ");
            String moniker = new BufferedReader(new InputStreamReader(new URL(url).openStream())).readLine();
            assertTrue(moniker, moniker.startsWith("objref:") && moniker.endsWith(":"));
            DcomCaller jvm = new DcomCaller(DcomCaller.bind(moniker));
            DcomCaller vector = new DcomCaller(jvm.call("get", 1,
                    new Variant[] { new Variant("className", 8, "java.util.Vector") }).getDISPATCH());
            vector.call("add", 1, new Variant[] { new Variant("o", 8, "x") });
            assertEquals(1, vector.call("size", 1, new Variant[0]).getI4());
            try {
                jvm.call("get", 1, new Variant[] { new Variant("className", 8, "java.util.Stack") });
                fail("an object the server's policy bars was exported");
            } catch (IOException expected) {
                System.out.println("refused: " + expected);
            }
            assertEquals("[] barred", awaitLine(server, "<Error> <COM> Export of object: "));
        } finally {
            DcomCaller.stop(server);
        }
    }

    /** A DCE/RPC bind to IOXIDResolver (call id 1, one presentation context, NDR transfer syntax). */
    static byte[] bindPdu() {
        byte[] b = new byte[72];
        byte[] head = {5, 0, 11, 3, 0x10, 0, 0, 0, 72, 0, 0, 0, 1, 0, 0, 0, (byte) 0xd0, 0x16, (byte) 0xd0, 0x16,
                0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 1, 0};
        byte[] resolver = {(byte) 0xc4, (byte) 0xfe, (byte) 0xfc, (byte) 0x99, 0x60, 0x52, 0x1b, 0x10,
                (byte) 0xbb, (byte) 0xcb, 0, (byte) 0xaa, 0, 0x21, 0x34, 0x7a, 0, 0, 0, 0};
        byte[] ndr = {0x04, 0x5d, (byte) 0x88, (byte) 0x8a, (byte) 0xeb, 0x1c, (byte) 0xc9, 0x11,
                (byte) 0x9f, (byte) 0xe8, 0x08, 0, 0x2b, 0x10, 0x48, 0x60, 2, 0, 0, 0};
        System.arraycopy(head, 0, b, 0, head.length);
        System.arraycopy(resolver, 0, b, 32, resolver.length);
        System.arraycopy(ndr, 0, b, 52, ndr.length);
        return b;
    }

    /** On the server's socket (started with the bridge's log on) a bind is taken as DCOM and the bridge acknowledges it; outbound connections open through the handler. */
    @Test(timeout = 60000)
    public void aBindOnTheServerSocketIsAnsweredAndOutboundConnectionsCarryPdus() throws Exception {
        int port = freePort();
        Process server = startServer(port, true, 2, false);
        try {
            awaitLine(server, "url: ");
            Socket s = new Socket("127.0.0.1", port);
            s.setSoTimeout(10000);
            s.getOutputStream().write(bindPdu());
            byte[] ack = new byte[16];
            new java.io.DataInputStream(s.getInputStream()).readFully(ack);
            assertEquals(12, ack[2]);
            s.close();

            final LinkedBlockingQueue<byte[]> received = new LinkedBlockingQueue<byte[]>();
            PDUFeedable feedable = new PDUFeedable() {
                public void newPDU(InputStream in) throws IOException {
                    ByteArrayOutputStream b = new ByteArrayOutputStream();
                    for (int c; (c = in.read()) >= 0; )
                        b.write(c);
                    received.add(b.toByteArray());
                }

                public void connectionClosed() {
                }
            };
            PDUManagerImpl pduManager = new PDUManagerImpl();
            try {
                pduManager.openConnection("127.0.0.1", port, 0, 10000, feedable);
                fail("an outbound connection opened while COM is disabled");
            } catch (IOException expected) {
            }
            MuxableSocketDCOM.enable();
            try {
                OutputStream out = pduManager.openConnection("127.0.0.1", port, 0, 10000, feedable);
                out.write(bindPdu());
                byte[] answer = received.poll(10, TimeUnit.SECONDS);
                assertNotNull("no answer on the outbound connection", answer);
                assertEquals(12, answer[2]);
                assertEquals(answer.length, (answer[8] & 0xff) | (answer[9] & 0xff) << 8);
            } finally {
                MuxableSocketDCOM.disable();
            }
        } finally {
            DcomCaller.stop(server);
        }
    }

    /** While COM is disabled the server refuses DCOM connections. */
    @Test(timeout = 60000)
    public void aBindIsRefusedWhileComIsDisabled() throws Exception {
        int port = freePort();
        Process server = startServer(port, false, 0, false);
        try {
            awaitLine(server, "url: ");
            Socket s = new Socket("127.0.0.1", port);
            s.setSoTimeout(10000);
            s.getOutputStream().write(bindPdu());
            assertEquals(-1, s.getInputStream().read());
            s.close();
        } finally {
            DcomCaller.stop(server);
        }
    }
}
