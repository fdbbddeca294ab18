package com.lantelio.jintegra;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import javax.tools.ToolProvider;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import windows.smb.SmbServer;

/**
 * A child JVM registers itself behind the licence check (Jvm.start starts its DCOM server) and exports a
 * DcomSample; this JVM binds to it from the objref moniker it prints and calls it over DCOM on
 * 127.0.0.1, by name through IDispatch and through the wrapper that java2com generated.
 */
public class DcomBridgeTest {

    static final String HOST = "127.0.0.1";
    static Process child;
    static String moniker;
    static File wrapperDir;
    static Class wrapperClass;
    static final StringBuffer childLog = new StringBuffer();

    @BeforeClass
    public static void startExporter() throws Exception {
        System.setProperty("JINTEGRA_LOCAL_HOST", HOST);
        String cp = System.getProperty("java.class.path");
        String java = System.getProperty("java.home") + "/bin/java";

        // java2com writes the vtable wrapper of the sample's interface; it is compiled here
        wrapperDir = Files.createTempDirectory("dcom").toFile();
        Process gen = new ProcessBuilder(java, "-cp", cp, "com.lantelio.java2com.Main",
                DcomSampleApi.class.getName(), "Sample").directory(wrapperDir).redirectErrorStream(true).start();
        MainTestIo.drain(gen);
        assertTrue(gen.waitFor(60, TimeUnit.SECONDS));
        File[] sources = wrapperDir.listFiles((d, n) -> n.startsWith("IID") && n.endsWith(".java"));
        assertEquals(1, sources.length);
        assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null,
                "-cp", cp, "-d", wrapperDir.getPath(), sources[0].getPath()));
        URLClassLoader loader = new URLClassLoader(new URL[] { wrapperDir.toURI().toURL() },
                DcomBridgeTest.class.getClassLoader());
        wrapperClass = loader.loadClass(sources[0].getName().replace(".java", ""));

        child = new ProcessBuilder(java, "-cp", cp + File.pathSeparator + wrapperDir,
                "-DJINTEGRA_LOCAL_HOST=" + HOST, "-DJINTEGRA_LOG_LEVEL=3", "-DJINTEGRA_NTAUTH_HOST=" + HOST,
                DcomSample.class.getName())
                .redirectErrorStream(true).start();
        moniker = DcomCaller.awaitMoniker(child, childLog);
    }

    @AfterClass
    public static void stopExporter() throws Exception {
        if (child != null)
            DcomCaller.stop(child);
    }

    @Test(timeout = 60000)
    public void callsTheExportedObjectOverDcom() throws Exception {
        DcomCaller obj = new DcomCaller(DcomCaller.objRef(moniker));

        // by name: method call with arguments and a return value, property get and put
        assertEquals(5, obj.call("add", 1, new Variant[] { new Variant("a", 3, 2), new Variant("b", 3, 3) }).getI4());
        assertEquals("sample", obj.call("title", 2, new Variant[0]).getBSTR());
        obj.call("title", 4, new Variant[] { new Variant("title", 8, "renamed") });
        assertEquals("Hello Bob from renamed",
                obj.call("greet", 1, new Variant[] { new Variant("name", 8, "Bob") }).getBSTR());
        // toString has DISPID 0, which GetIDsOfNames hands out like any other
        assertTrue(obj.call("toString", 1, new Variant[0]).getBSTR().startsWith("com.lantelio.jintegra.DcomSample@"));

        // QueryInterface for IDispatch gives a reference to the same object
        RemoteObject disp = obj.getRemoteObject().queryInterface(IidConstants.IID_IDISPATCH);
        assertNotNull(disp);
        assertTrue(disp.equals(obj.getRemoteObject()));
        // one it lacks: no reference
        assertNull(obj.getRemoteObject().queryInterface(new Uuid("00000000-0000-0000-0000-00000000abcd")));

        // the generated wrapper: vtable calls through MarshalStream
        DcomSampleApi api = (DcomSampleApi) wrapperClass.getConstructor(Object.class).newInstance(DcomCaller.objRef(moniker));
        assertEquals(42, api.add(40, 2));
        assertEquals("Hello Ann from renamed", api.greet("Ann"));
        // arrays go as VARIANTs (MarshalStream's array readers and writers)
        assertArrayEquals(new String[] { "renamed4", "renamed2" }, api.labels(new int[] { 4, 2 }));
        // a request and a response larger than a fragment go out in several fragments and are joined
        char[] big = new char[7000];
        java.util.Arrays.fill(big, 'x');
        assertEquals("Hello " + new String(big) + " from renamed", api.greet(new String(big)));

        // a Java exception on the server comes back as an AutomationException with HRESULT and text
        try {
            obj.call("fail", 1, new Variant[] { new Variant("m", 8, "by name") });
            fail("no exception");
        } catch (AutomationException e) {
            assertEquals(0x80020009L, e.getCode());
            assertTrue(e.getDescription(), e.getDescription().contains("by name"));
        }
        // (the generated wrapper hands it on as a RuntimeException carrying its text)
        try {
            api.fail("broken");
            fail("no exception");
        } catch (RuntimeException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("broken"));
        }

        // the client pings the object through the OXID resolver: a ComplexPing builds the set,
        // a SimplePing pings it
        ObjRef ref = obj.getRemoteObject().getObjRef();
        DcomConnection resolver = new DcomConnection(HOST, ref.getPort(), IidConstants.IID_IOXID_RESOLVER, null);
        java.util.Vector add = new java.util.Vector();
        add.addElement(ref.getOid());
        ComplexPing complex = new ComplexPing(add, new java.util.Vector(), 0L);
        complex.invoke(resolver, null, IidConstants.IID_IOXID_RESOLVER);
        assertTrue(complex.getSetId() != 0L);
        SimplePingRequest ping = new SimplePingRequest(complex.getSetId());
        ping.invoke(resolver, null, IidConstants.IID_IOXID_RESOLVER);
        assertEquals(0L, ping.getStatus());
        // an unknown set is refused
        SimplePingRequest unknown = new SimplePingRequest(complex.getSetId() + 1);
        unknown.invoke(resolver, null, IidConstants.IID_IOXID_RESOLVER);
        assertEquals(1L, unknown.getStatus());
        resolver.close();

        // an IRemUnknown method that the exporter lacks is answered with a fault PDU
        Uuid remUnknown = (Uuid) RemoteObject.remUnknownIpids.get(new Long(ref.getOxidAsLong()));
        OrpcCall unsupported = new OrpcCall() {
            void writeRequest(NdrWriter out) throws java.io.IOException { writeOrpcThis(out); }
            int getOpnum() { return 6; }
            String getName() { return "IRemUnknown opnum 6"; }
            void readResponse(NdrReader in) { }
        };
        try {
            unsupported.invoke(obj.getRemoteObject().connection, remUnknown, IidConstants.IID_IREM_UNKNOWN);
            fail("no fault");
        } catch (AutomationException e) {
            assertEquals(3221356590L, e.getCode());
        }

        // releasing the last reference frees the object on the server; one reference goes back
        // asynchronously, as finalize() gives it back
        Cleaner.release(obj);
        disp.release(false);
        Cleaner.release(api);
        for (int i = 0; i < 100 && (childLog.indexOf("has been released") < 0 || childLog.indexOf("unreferenced: ") < 0); i++)
            Thread.sleep(50);
        assertTrue(childLog.toString(), childLog.indexOf("has been pinged") >= 0);
        assertTrue(childLog.toString(), childLog.indexOf("DcomSample") >= 0
                && childLog.indexOf(" has been released.") >= 0);
        // (the child logs verbosely, JINTEGRA_LOG_LEVEL=3, so that its stub's release shows)
        assertTrue(childLog.toString(), childLog.indexOf("unreferenced: " + DcomSample.class.getName()) >= 0);
    }

    /**
     * DCOM connections authenticated with NTLM; the exporting JVM takes the challenge from its NT
     * host (an SMB stand-in here) and checks the caller's answer there.
     */
    @Test(timeout = 60000)
    public void ntlmAuthenticatedConnections() throws Exception {
        int port = new DcomCaller(DcomCaller.objRef(moniker)).getRemoteObject().getObjRef().getPort();
        SmbServer smb = new SmbServer(HOST, 139, "alice", "Secret-1");
        smb.start();
        try {
            assertTrue(childLog.toString(), callAs("Secret-1", port, "DOMAIN\\alice (authenticated)", childLog));
            assertTrue(childLog.toString(), callAs("wrong", port, "DOMAIN\\alice (not authenticated)", childLog));
        } finally {
            smb.close();
        }
    }

    /** Pings the resolver over a connection authenticated with password; true once the child's log holds seen. */
    static boolean callAs(String password, int port, String seen, StringBuffer log) throws Exception {
        DcomConnection c = new DcomConnection(HOST, port, IidConstants.IID_IOXID_RESOLVER,
                new AuthInfo("DOMAIN", "alice", password));
        SimplePingRequest ping = new SimplePingRequest(1L);
        ping.invoke(c, null, IidConstants.IID_IOXID_RESOLVER);
        c.close();
        for (int i = 0; i < 100 && log.indexOf(seen) < 0; i++)
            Thread.sleep(50);
        return log.indexOf(seen) >= 0;
    }

    /** An export checker is installed once; a second one is refused with the code's own message. */
    @Test
    public void aSecondExportCheckerIsRefused() {
        Jvm.setExportChecker(o -> true);
        try {
            Jvm.setExportChecker(o -> false);
            fail("a second checker installed");
        } catch (SecurityException e) {
            assertEquals(ErrorMessages.OBJECT_EXPORT_CHECKER_ALREADY_INSTALLED, e.getMessage());
        }
    }

    /** Activation by CLSID carries the expiry check: it stays in force and refuses. */
    @Test
    public void activationByClsidIsRefused() throws Exception {
        try {
            new Dispatch("00000000-0000-0000-0000-000000000001", "00020400-0000-0000-C000-000000000046", HOST, null) {
                protected byte[] getLicense() { return null; }
                protected String getLicensee() { return ""; }
                protected byte[] getLicenseVerifier() { return null; }
            };
            fail("activated");
        } catch (RuntimeException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("expired"));
        }
    }
}
