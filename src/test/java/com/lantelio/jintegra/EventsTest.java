package com.lantelio.jintegra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;


import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Events and collections between two JVMs over 127.0.0.1: a child JVM exports a Ticker (an event source), a
 * Vector and an ArrayList; this JVM, itself registered as a DCOM server, advises sinks on the
 * Ticker, the child advises one on a Ticker of this JVM, and the collections are walked from here.
 */
public class EventsTest {

    static Process child;
    static String[] monikers;
    static final StringBuffer childLog = new StringBuffer();
    static final String IID = TickListener.IID6a1e1c40_1f2b_4c3d_9e8f_0a1b2c3d4e5f;

    @BeforeClass
    public static void startExporter() throws Exception {
        System.setProperty("JINTEGRA_LOCAL_HOST", "127.0.0.1");
        Jvm.start("caller");
        child = DcomCaller.startJvm(EventSample.class.getName());
        monikers = DcomCaller.awaitMoniker(child, childLog).split(" ");
    }

    @AfterClass
    public static void stopExporter() throws Exception {
        DcomCaller.stop(child);
    }

    /** FindConnectionPoint, Advise, the event, EnumConnections, Unadvise; then the reverse way. */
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
        assertEquals("S_FALSE: fewer than asked for", 1L, next.status);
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

    /** A Vector and a List as COM collections; _NewEnum walked through VariantEnumeration. */
    @Test(timeout = 60000)
    public void collectionsServeCountItemAddRemoveAndNewEnum() throws Exception {
        for (int c = 1; c <= 2; c++) {
            DcomCaller coll = new DcomCaller(DcomCaller.objRef(monikers[c]));
            assertEquals(3, coll.call("Count", 2, new Variant[0]).getI4());
            assertEquals("b", coll.call("Item", 1, new Variant[] { new Variant("i", 3, 2) }).getBSTR());
            // Add(item, key, before, after): before 1 puts it first; Remove(3) then drops "b" (the two
            // collections are equal when exported, and each keeps its own export)
            coll.call("Add", 1, new Variant[] { new Variant("o", 8, "z"), new Variant("key"),
                    new Variant("before", 3, 1), new Variant("after") });
            coll.call("Remove", 1, new Variant[] { new Variant("i", 3, 3) });
            VariantEnumeration e = new VariantEnumeration(coll.call("_NewEnum", 2, new Variant[0]).getDISPATCH());
            StringBuffer walked = new StringBuffer();
            while (e.hasMoreElements())
                walked.append(e.nextElement());
            assertEquals("zac", walked.toString());
        }
    }

    /** Error paths: a non-numeric Item, removing a listener that was never added, an unknown connection point. */
    @Test(timeout = 60000)
    public void refusals() throws Exception {
        DcomCaller coll = new DcomCaller(DcomCaller.objRef(monikers[1]));
        try {
            coll.call("Item", 1, new Variant[] { new Variant("i", 8, "x") });
            fail("no error");
        } catch (AutomationException e) {
            assertEquals(0x80020005L, e.getCode());
        }
        TickerProxy remote = new TickerProxy(DcomCaller.objRef(monikers[0]));
        Ticker sink = new Ticker();
        remote.addTickListener(sink);
        try {
            remote.removeTickListener(new Ticker());
            fail("removed");
        } catch (java.io.IOException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("non-existent listener"));
        }
        remote.removeTickListener(sink);
        try {
            remote.addListener("00000000-0000-0000-0000-00000000abcd", sink, remote);
            fail("advised");
        } catch (RuntimeException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("no ppCP"));
        }
    }
}
