package com.lantelio.jintegra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * B1, B2 through part 016's server path: a child JVM starts the ExporterService (OXID resolver on
 * a ServerConnection, object exporter beside it) and exports an object as a ComObjectProxy; this
 * JVM calls it over DCOM on 127.0.0.1, by name through IDispatch and by vtable with a struct.
 */
public class ServerPathTest {

    static final String HOST = "127.0.0.1";
    static Process child;
    static String moniker;
    static final StringBuffer childLog = new StringBuffer();

    @BeforeClass
    public static void startExporter() throws Exception {
        System.setProperty("JINTEGRA_LOCAL_HOST", HOST);
        String java = System.getProperty("java.home") + "/bin/java";
        child = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"),
                "-Dcom.lantelio.jintegra.server=" + HOST, "-DJINTEGRA_LOCAL_HOST=" + HOST, "-DJINTEGRA_LOG_LEVEL=3",
                ServerPathSample.class.getName()).redirectErrorStream(true).start();
        moniker = DcomCaller.awaitMoniker(child, childLog);
    }

    @AfterClass
    public static void stopExporter() throws Exception {
        if (child != null) {
            child.getOutputStream().close();
            if (!child.waitFor(10, TimeUnit.SECONDS))
                child.destroyForcibly();
        }
    }

    @Test(timeout = 30000)
    public void callsByNameThroughTheExporterService() throws Exception {
        DcomCaller obj = new DcomCaller(DcomCaller.objRef(moniker));
        assertEquals(5, obj.call("add", 1, new Variant[] { new Variant("a", 3, 2), new Variant("b", 3, 3) }).getI4());
        obj.call("title", 4, new Variant[] { new Variant("title", 8, "renamed") });
        assertEquals("Hello Bob from renamed",
                obj.call("greet", 1, new Variant[] { new Variant("name", 8, "Bob") }).getBSTR());
        // the Java exception comes back as an AutomationException with its HRESULT and text
        try {
            obj.call("fail", 1, new Variant[] { new Variant("m", 8, "by name") });
            fail("no exception");
        } catch (AutomationException e) {
            assertEquals(0x80020009L, e.getCode());
            assertTrue(e.getDescription(), e.getDescription().contains("by name"));
        }
        assertTrue(childLog.toString(), childLog.indexOf("IOXIDResolver::ResolveOxid2 request received") >= 0);
        Cleaner.release(obj);
    }

    @Test(timeout = 30000)
    public void vtableCallWithAStructArgument() throws Exception {
        StructSample.register();
        RemoteObject shapes = new DcomCaller(DcomCaller.objRef(moniker)).getRemoteObject()
                .queryInterface(new Uuid(StructSample.IID));
        shapes.ensureConnected();
        StructSample.Rect r = new StructSample.Rect();
        r.width = 6;
        r.height = 7;
        Marshaller m = new Marshaller(new Uuid(StructSample.IID), 3, new Object[] { r });
        m.setComVersion(5, 7);
        m.setClassId(new Uuid());
        final byte[] request = m.buildRequest().toByteArray();
        final long[] reply = new long[2];
        OrpcCall area = new OrpcCall() {
            void writeRequest(NdrWriter out) throws java.io.IOException { out.writeBytes(request, 0, request.length, null); }
            int getOpnum() { return 3; }
            String getName() { return "area"; }
            void readResponse(NdrReader in) throws java.io.IOException {
                readOrpcThat(in);
                reply[0] = in.readInt32("int32", "retval");
                reply[1] = in.readUInt32("u_int32", "HRESULT");
            }
        };
        area.invoke(shapes.connection, shapes.getObjRef().getIpid(), new Uuid(StructSample.IID));
        assertEquals(0L, reply[1]);
        assertEquals(42L, reply[0]);
    }
}
