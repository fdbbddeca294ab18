package com.lantelio.jintegra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * B3 and B4 between two JVMs over 127.0.0.1: a child JVM exports a Ticker (an event source); this
 * JVM, itself registered as a DCOM server, advises sinks on it, and the child advises one on a
 * Ticker of this JVM.
 */
public class EventsTest {

    static Process child;
    static String[] monikers;
    static final StringBuffer childLog = new StringBuffer();
    static final String IID = TickListener.IID6a1e1c40_1f2b_4c3d_9e8f_0a1b2c3d4e5f;

    @BeforeClass
    public static void startExporter() throws Exception {
        System.setProperty("JINTEGRA_LOCAL_HOST", "127.0.0.1");
        Jvm.register("caller");
        child = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "-cp", System.getProperty("java.class.path"), "-DJINTEGRA_LOCAL_HOST=127.0.0.1",
                EventSample.class.getName()).redirectErrorStream(true).start();
        monikers = DcomCaller.awaitMoniker(child, childLog).split(" ");
    }

    @AfterClass
    public static void stopExporter() throws Exception {
        child.getOutputStream().close();
        if (!child.waitFor(10, TimeUnit.SECONDS))
            child.destroyForcibly();
    }

    /** B3: FindConnectionPoint, Advise, the event, EnumConnections, Unadvise; then the reverse way. */
    @Test(timeout = 60000)
    public void eventsReachASinkInTheOtherJvm() throws Exception {
        TickerProxy remote = new TickerProxy(DcomCaller.objRef(monikers[0]));
        Ticker sink = new Ticker();
        remote.addTickListener(sink);
        assertEquals(1, remote.call("fire", 1, new Variant[] { new Variant("m", 8, "one") }).getI4());
        assertEquals("one;", sink.heard());

        // EnumConnections lists the advised sink
        ConnectionEnumerator connections = new ConnectionPointManager(remote.getRemoteObject())
                .getConnectionPoint(new Uuid(IID)).getConnectionPoint();
        EnumConnectionsNext next = connections.fetchConnections(5);
        assertEquals(1, next.objRefs.length);
        assertSame(sink, ObjectExporter.getStubByIpid(next.objRefs[0].getIpid()).getTarget());

        remote.removeTickListener(sink);
        assertEquals(0, remote.call("fire", 1, new Variant[] { new Variant("m", 8, "two") }).getI4());
        assertEquals("one;", sink.heard());

        // the reverse direction: the child advises its sink on a Ticker of this JVM
        Ticker local = new Ticker();
        remote.call("watch", 1, new Variant[] { new Variant("source", 12, local) });
        assertEquals(1, local.fire("back"));
        assertEquals("back;", remote.call("heard", 1, new Variant[0]).getBSTR());
        remote.call("unwatch", 1, new Variant[0]);
        assertEquals(0, local.fire("gone"));
    }
}
