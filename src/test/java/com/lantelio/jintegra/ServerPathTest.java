package com.lantelio.jintegra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Export and calls through part 016's server path: a child JVM starts the ExporterService (OXID resolver on
 * a ServerConnection, object exporter beside it) and exports an object as a ComObjectProxy; this
 * JVM calls it over DCOM on 127.0.0.1, by name through IDispatch and by vtable with a struct.
 */
public class ServerPathTest {

    static final String HOST = "127.0.0.1";
    static Process child;
    static String moniker;
    static String tickerMoniker;
    static final StringBuffer childLog = new StringBuffer();

    @BeforeClass
    public static void startExporter() throws Exception {
        System.setProperty("JINTEGRA_LOCAL_HOST", HOST);
        // the server that part 016's connections start in this JVM listens on 127.0.0.1 too
        System.setProperty("com.lantelio.jintegra.server", HOST);
        child = startChild();
        String[] monikers = DcomCaller.awaitMoniker(child, childLog).split(" ");
        moniker = monikers[0];
        tickerMoniker = monikers[1];
    }

    /** The exporting JVM; with a name, it registers itself first (Jvm.start, behind the licence check). */
    static Process startChild(String... name) throws Exception {
        List<String> args = new ArrayList<String>(Arrays.asList("-Dcom.lantelio.jintegra.server=" + HOST,
                "-DJINTEGRA_LOG_LEVEL=3", "-DJINTEGRA_NTAUTH_HOST=" + HOST,
                // native mode asked for: without the native library the pure-Java server starts
                "-DJINTEGRA_NATIVE_MODE=true", ServerPathSample.class.getName()));
        args.addAll(Arrays.asList(name));
        return DcomCaller.startJvm(args.toArray(new String[0]));
    }

    @AfterClass
    public static void stopExporter() throws Exception {
        if (child != null)
            DcomCaller.stop(child);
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
    public void vtableCallsWithAStructAndAnArray() throws Exception {
        StructSample.register();
        RemoteObject shapes = new DcomCaller(DcomCaller.objRef(moniker)).getRemoteObject()
                .queryInterface(new Uuid(StructSample.IID));
        shapes.ensureConnected();
        StructSample.Rect r = new StructSample.Rect();
        r.width = 6;
        r.height = 7;
        assertEquals(42L, vtableCall(shapes, 3, new Object[] { r }));
        assertEquals(15L, vtableCall(shapes, 4, new Object[] { new int[] { 4, 5, 6 } }));
    }

    /** Calls method opnum of StructSample's interface with args marshalled by its MemberDesc; the int result. */
    static long vtableCall(RemoteObject target, int opnum, Object[] args) throws Exception {
        Marshaller m = new Marshaller(new Uuid(StructSample.IID), opnum, args);
        m.setComVersion(5, 7);
        m.setClassId(new Uuid());
        final byte[] request = m.buildRequest().toByteArray();
        final long[] reply = new long[2];
        OrpcCall call = new OrpcCall() {
            void writeRequest(NdrWriter out) throws java.io.IOException { out.writeBytes(request, 0, request.length, null); }
            int getOpnum() { return opnum; }
            String getName() { return "StructSample opnum " + opnum; }
            void readResponse(NdrReader in) throws java.io.IOException {
                readOrpcThat(in);
                reply[0] = in.readInt32("int32", "retval");
                reply[1] = in.readUInt32("u_int32", "HRESULT");
            }
        };
        call.invoke(target.connection, target.getObjRef().getIpid(), new Uuid(StructSample.IID));
        assertEquals(0L, reply[1]);
        return reply[0];
    }

    /** A JVM whose DCOM server Jvm.register started serves its ComObjectProxy objects there: one server. */
    @Test(timeout = 30000)
    public void oneServerWhereJvmRegisterStartedIt() throws Exception {
        Process registered = startChild("sample");
        StringBuffer log = new StringBuffer();
        try {
            DcomCaller obj = new DcomCaller(DcomCaller.objRef(DcomCaller.awaitMoniker(registered, log).split(" ")[0]));
            assertEquals(5, obj.call("add", 1, new Variant[] { new Variant("a", 3, 2), new Variant("b", 3, 3) }).getI4());
            assertTrue(log.toString(), log.indexOf("OXID Resolver started") == log.lastIndexOf("OXID Resolver started"));
            Cleaner.release(obj);
        } finally {
            DcomCaller.stop(registered);
        }
    }

    /** NTLM on ServerConnection: the AUTH3 answer is checked at the NT host (the SMB stand-in). */
    @Test(timeout = 30000)
    public void ntlmOnTheServerConnection() throws Exception {
        int port = DcomCaller.objRef(moniker).getPort();
        windows.smb.SmbServer smb = new windows.smb.SmbServer(HOST, 139, "alice", "Secret-1");
        smb.start();
        try {
            assertTrue(childLog.toString(), DcomBridgeTest.callAs("Secret-1", port, "DOMAIN\\alice (authenticated)", childLog));
            assertTrue(childLog.toString(), DcomBridgeTest.callAs("wrong", port, "DOMAIN\\alice (not authenticated)", childLog));
        } finally {
            smb.close();
        }
    }

    /** Part 016's calling side: StdObjRef from the moniker, its OxidEntry resolves the OXID, RpcConnection binds. */
    @Test(timeout = 30000)
    public void callsThroughTheStdObjRef() throws Exception {
        StdObjRef ref = StdObjRef.fromString(moniker);
        GetIdsOfNames name = new GetIdsOfNames("add");
        ref.invoke(name, IidConstants.IID_IDISPATCH, null);
        Invoke add = new Invoke(name.getId(), 1, new Variant[] { new Variant("b", 3, 3), new Variant("a", 3, 2) });
        ref.invoke(add, IidConstants.IID_IDISPATCH, null);
        assertEquals(5, add.getResult().getI4());
        ref.release(null);
    }

    /** Events through part 016's calling side: FindConnectionPoint, Advise a sink of this JVM, the event, Unadvise. */
    @Test(timeout = 30000)
    public void eventsThroughTheStdObjRef() throws Exception {
        Jvm.start("caller");
        StdObjRef ref = StdObjRef.fromString(tickerMoniker);
        ConnectionPointContainer container = new ConnectionPointContainer(ref, null);
        ConnectionPoint point = container.findConnectionPoint(new Uuid(TickListener.IID6a1e1c40_1f2b_4c3d_9e8f_0a1b2c3d4e5f), null);
        Ticker sink = new Ticker();
        Long cookie = point.advise(sink, ref, null);
        assertEquals(1, fire(ref, "one"));
        assertEquals("one;", sink.heard());
        point.unadvise(cookie, sink, null);
        assertEquals(0, fire(ref, "two"));
        assertEquals("one;", sink.heard());
        container.release(null);
    }

    /** Refusals on that path: an unknown connection point; a sink never advised is not unadvised remotely. */
    @Test(timeout = 30000)
    public void connectionPointRefusalsThroughTheStdObjRef() throws Exception {
        Jvm.start("caller");
        StdObjRef ref = StdObjRef.fromString(tickerMoniker);
        ConnectionPointContainer container = new ConnectionPointContainer(ref, null);
        try {
            container.findConnectionPoint(new Uuid("00000000-0000-0000-0000-00000000abcd"), null);
            fail("found");
        } catch (RuntimeException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("no ppCP"));
        }
        ConnectionPoint point = container.findConnectionPoint(new Uuid(TickListener.IID6a1e1c40_1f2b_4c3d_9e8f_0a1b2c3d4e5f), null);
        Ticker sink = new Ticker();
        Long cookie = point.advise(sink, ref, null);
        point.unadvise(cookie, new Ticker(), null);
        assertEquals(1, fire(ref, "still"));
        point.unadvise(cookie, sink, null);
        container.release(null);
    }

    /** Ticker.fire(message) by name through the StdObjRef; the number of listeners it reached. */
    static int fire(StdObjRef ticker, String message) throws Exception {
        GetIdsOfNames name = new GetIdsOfNames("fire");
        ticker.invoke(name, IidConstants.IID_IDISPATCH, null);
        Invoke fire = new Invoke(name.getId(), 1, new Variant[] { new Variant("m", 8, message) });
        ticker.invoke(fire, IidConstants.IID_IDISPATCH, null);
        return fire.getResult().getI4();
    }

    /** Events on a ComObjectProxy: FindConnectionPoint, Advise (the sink comes back as a TickListenerProxy), the event, Unadvise. */
    @Test(timeout = 30000)
    public void eventsFromAComObjectProxy() throws Exception {
        Jvm.start("caller");
        TickerProxy remote = new TickerProxy(DcomCaller.objRef(tickerMoniker));
        Ticker sink = new Ticker();
        remote.addTickListener(sink);
        assertEquals(1, remote.call("fire", 1, new Variant[] { new Variant("m", 8, "one") }).getI4());
        assertEquals("one;", sink.heard());
        remote.removeTickListener(sink);
        assertEquals(0, remote.call("fire", 1, new Variant[] { new Variant("m", 8, "two") }).getI4());
        assertEquals("one;", sink.heard());
    }
}
