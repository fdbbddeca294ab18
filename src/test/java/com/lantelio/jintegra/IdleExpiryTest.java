package com.lantelio.jintegra;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Vector;

import org.junit.Test;

/**
 * The JVM's DCOM server, once started (behind the licence check, Jvm.start), runs the cleanup
 * task on the executor's timer; an exported object whose client stopped pinging six minutes ago
 * is released by it, one pinged lately stays (part 016's ComObjectProxy and part 015's stub
 * alike); a ComplexPing that the OXID resolver gets counts for a ComObjectProxy too.
 */
public class IdleExpiryTest {

    @Test(timeout = 30000)
    public void anObjectNoLongerPingedIsReleased() throws Exception {
        System.setProperty("JINTEGRA_LOCAL_HOST", "127.0.0.1");
        Jvm.start("expiry");
        boolean scheduled = false;
        for (Thread t : Thread.getAllStackTraces().keySet())
            scheduled |= t.getName().contains(KeepAliveTask.class.getName());
        assertTrue("cleanup task not scheduled", scheduled);

        long idle = ObjectExporter.createObjRef(new Object(), null, null).getOid();
        long fresh = ObjectExporter.createObjRef(new Object(), null, null).getOid();
        long idleStub = ObjectExporter.marshalObject(new Object(), null).getOidAsLong();
        long sevenMinutesAgo = System.currentTimeMillis() - 7L * 60L * 1000L;
        setLastPing(ObjectExporter.findByOid(new Long(idle)), sevenMinutesAgo);
        setLastPing(ObjectExporter.getStubByOid(new Long(idleStub)), sevenMinutesAgo);

        new KeepAliveTask().execute();

        assertNull(ObjectExporter.findByOid(new Long(idle)));
        assertNull(ObjectExporter.getStubByOid(new Long(idleStub)));
        assertNotNull(ObjectExporter.findByOid(new Long(fresh)));
    }

    @Test(timeout = 30000)
    public void aPingedProxyStays() throws Exception {
        System.setProperty("JINTEGRA_LOCAL_HOST", "127.0.0.1");
        Jvm.start("expiry");
        long oid = ObjectExporter.createObjRef(new Object(), null, null).getOid();
        setLastPing(ObjectExporter.findByOid(new Long(oid)), System.currentTimeMillis() - 7L * 60L * 1000L);

        RequestContext connection = RequestContextTest.boundConnection(new ByteArrayOutputStream());
        Vector add = new Vector();
        add.addElement(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putLong(oid).array());
        NdrWriter body = new NdrWriter(true, null);
        body.setAligned(true);
        new ComplexPing(add, new Vector(), 0L).writeRequest(body);
        byte[] b = body.getBytes();
        ByteBuffer ping = RequestContextTest.pdu(0, 3, 8, 24 + b.length);
        ping.putInt(b.length).putShort((short) 0).putShort((short) 2).put(b);
        connection.newPDU(new ByteArrayInputStream(ping.array()));

        new KeepAliveTask().execute();
        assertNotNull(ObjectExporter.findByOid(new Long(oid)));
    }

    /** The client's last ping, moved back in time. */
    private static void setLastPing(Object exported, long time) throws Exception {
        Field field = exported.getClass().getDeclaredField("lastPingTime");
        field.setAccessible(true);
        field.setLong(exported, time);
    }
}
