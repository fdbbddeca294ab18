package com.lantelio.jintegra;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.Test;

/**
 * B6: the JVM's DCOM server, once started, runs the cleanup task on the executor's timer; an
 * exported object whose client stopped pinging six minutes ago is released by it, one pinged
 * lately stays (part 016's ComObjectProxy and part 015's stub alike).
 */
public class IdleExpiryTest {

    @Test(timeout = 30000)
    public void anObjectNoLongerPingedIsReleased() throws Exception {
        System.setProperty("JINTEGRA_LOCAL_HOST", "127.0.0.1");
        Jvm.start("expiry");
        boolean scheduled = false;
        for (Thread t : Thread.getAllStackTraces().keySet())
            scheduled |= t.getName().contains(PeriodicCleanupTask.class.getName());
        assertTrue("cleanup task not scheduled", scheduled);

        long idle = ObjectExporter.createObjRef(new Object(), null, null).getOid();
        long pinged = ObjectExporter.createObjRef(new Object(), null, null).getOid();
        long idleStub = ObjectExporter.marshalObject(new Object(), null).getOidAsLong();
        long sevenMinutesAgo = System.currentTimeMillis() - 7L * 60L * 1000L;
        setLastPing(ObjectExporter.findByOid(new Long(idle)), sevenMinutesAgo);
        setLastPing(ObjectExporter.getStubByOid(new Long(idleStub)), sevenMinutesAgo);

        new PeriodicCleanupTask().execute();

        assertNull(ObjectExporter.findByOid(new Long(idle)));
        assertNull(ObjectExporter.getStubByOid(new Long(idleStub)));
        assertNotNull(ObjectExporter.findByOid(new Long(pinged)));
    }

    /** The client's last ping, moved back in time. */
    private static void setLastPing(Object exported, long time) throws Exception {
        Field field = exported.getClass().getDeclaredField("lastPingTime");
        field.setAccessible(true);
        field.setLong(exported, time);
    }
}
