/*
 * Keeps one resolver per remote binding, each holding the ObjectExporter entries for the OXIDs
 * reached through that binding, and talks to the remote resolver to resolve OXIDs, activate
 * objects and keep references alive. getInstance and getInstanceForHost create or reuse a resolver
 * and, when execution is enabled, register it with the executor. Each later execute run flushes
 * every exporter's batch and, once per ping period, runs pingObjects. pingObjects collects OIDs
 * from the exporters and keeps a server-side ping set in step with them. It sends the full set the
 * first time, a plain ping when nothing changed and an add/release delta otherwise.
 */
package com.lantelio.jintegra;

import com.lantelio.spi.Executable;

import java.io.IOException;
import java.io.PrintStream;
import java.net.InetAddress;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

final class OxidResolver
    implements Executable
{
    /**
     * Address set used to build every BindContext this resolver opens; remoteActivate may
     * overwrite it on the resolver it hands work to.
     */
    private DualStringArray binding;

    /**
     * Read once at class load; when false no resolver is scheduled, so batches are not flushed and
     * pings are not sent automatically.
     */
    static boolean executeEnabled = Dispatch.isExecutorEnabled();

    /**
     * Resolvers keyed by binding, shared by both factory methods; lookups and insertions happen
     * inside static synchronized methods so one binding yields one resolver.
     */
    private static Hashtable instances = new Hashtable();

    private Object lock = new Object();
    /**
     * Maps an OXID, boxed as Long, to its ObjectExporter.
     */
    private Hashtable objects = new Hashtable();
    /**
     * Protocol version sent in activation requests; remoteActivate lowers the minor version to
     * what the peer reports and copies both to the resolver it returns.
     */
    int majorVersion = 5;
    int minorVersion = 4;
    private static boolean shuttingDown = false;
    /**
     * Starting at 0 makes the first execute run ping at once, because the elapsed time is far
     * above the period.
     */
    long lastPingTime = 0;
    private final static long PING_PERIOD_MS = 2 * 60 * 1000;
    /**
     * With a 120000 ms ping period and a 10000 ms run interval, pinging happens on about every
     * twelfth run.
     */
    private final static int PING_INTERVAL_MS = 10000; // interval between execute() calls
    /**
     * OIDs last registered with the server under pingSetId; a pingSetId of 0 means no set exists
     * yet and the next ping sends the full list.
     */
    private Vector pingSet;
    private long pingSetId = 0;
    private int pingSequence;

    DualStringArray getBinding()
    {
        return binding;
    }

    public String toString()
    {
        return ComErrorStrings.translate(ComErrorStrings.REM_OXID_RESOLVER_TO_STRING, binding);
    }

    private OxidResolver(DualStringArray binding)
    {
        Log.log(3, decodeString("") + binding);

        this.binding = binding;
    }

    static void printStatus(PrintStream ps)
    {
        ps.println(decodeString("") + instances.size());
        int n = 0;
        for (Enumeration e = instances.elements(); e.hasMoreElements();)
        {
            OxidResolver r = (OxidResolver)e.nextElement();
            ps.println(decodeString("") + n++ + decodeString("") + r.objects.size());
        }
    }

    /**
     * Registers the new resolver with the executor only when it is first created, so each resolver
     * is scheduled once.
     */
    static synchronized OxidResolver getInstance(DualStringArray binding, AuthInfo auth)
        throws IOException
    {
        OxidResolver instance = (OxidResolver)instances.get(binding);
        if (instance == null)
        {
            instance = new OxidResolver(binding);
            if (executeEnabled)
                Dispatch.getExecutor().executeRepeatedly(instance, PING_INTERVAL_MS);
            instances.put(binding, instance);
        }
        return instance;
    }

    /**
     * Builds a one-entry binding from the host string and then caches it exactly like getInstance,
     * so a host and an equal binding share one resolver.
     */
    static synchronized OxidResolver getInstanceForHost(String host)
        throws IOException
    {
        if (host.indexOf("") == -1)
        {
            try
            {
                // A failed lookup is swallowed, leaving the name as given.
                host = InetAddress.getByName(host).getHostAddress();
            }
            catch (Throwable t)
            {
            }
            host += decodeString("");
        }

        DualStringArray binding = new DualStringArray();
        binding.addStringBinding(7, host);
        OxidResolver instance = (OxidResolver)instances.get(binding);
        if (instance == null)
        {
            instance = new OxidResolver(binding);
            if (executeEnabled)
                Dispatch.getExecutor().executeRepeatedly(instance, PING_INTERVAL_MS);
            instances.put(binding, instance);
        }
        return instance;
    }

    /**
     * Synchronized on the resolver, so concurrent callers for the same OXID get the same exporter
     * instead of two competing ones.
     */
    synchronized ObjectExporter getOrCreateObject(long oxid)
        throws IOException
    {
        Long largeOxid = new Long(oxid);
        ObjectExporter exporter = (ObjectExporter)objects.get(largeOxid);
        if (exporter != null)
            return exporter;

        exporter = new ObjectExporter(oxid, this);
        objects.put(largeOxid, exporter);
        return exporter;
    }

    synchronized void removeObject(long oxid)
    {
        ObjectExporter exporter = (ObjectExporter)objects.get(new Long(oxid));
        objects.remove(new Long(oxid));
        Log.logError(decodeString("") + exporter);
    }

    /**
     * Sends this exporter's id to the remote resolver at this binding and stores the returned IPID
     * and bindings on the exporter; it is not synchronized.
     */
    void resolveOxid(ObjectExporter objectExporter, AuthInfo auth)
        throws IOException
    {
        ResolveOxidRequest rpc = new ResolveOxidRequest(objectExporter.getExporterId());
        BindContext context = BindContext.create(binding,
            ComInterfaces.IID_IOXID_RESOLVER, auth);
        rpc.invoke(context, null, 0,
            ComInterfaces.IID_IOXID_RESOLVER);
        objectExporter.setResolved(rpc.getIpid(), rpc.getBindings());
    }

    /**
     * If an exporter for the OXID already exists it is returned and the given IPID and addresses
     * are not applied to it.
     */
    synchronized ObjectExporter getOrCreateObjectWithBinding(long oxid,
        Uuid ipid, DualStringArray addressesToTry)
    {
        Long largeOxid = new Long(oxid);
        ObjectExporter exporter = (ObjectExporter)objects.get(largeOxid);
        if (exporter != null)
            return exporter;

        exporter = new ObjectExporter(oxid, ipid, addressesToTry);
        objects.put(largeOxid, exporter);
        return exporter;
    }

    int getMajorVersion()
    {
        return majorVersion;
    }

    int getMinorVersion()
    {
        return minorVersion;
    }

    /**
     * Activates the class on the remote side and then hands the returned object to the resolver
     * for the binding in the returned reference, creating that resolver if needed.
     */
    StdObjRef remoteActivate(Uuid clsid, Uuid iid, AuthInfo authInfo)
        throws IOException, AutomationException
    {
        BindContext ctx = BindContext.create(binding,
            ComInterfaces.IID_IOXID_RESOLVER, authInfo);
        Log.log(2, decodeString("") + binding + decodeString("") + clsid + "" + iid);
        ActivationRequest rpc = new ActivationRequest(clsid, iid);
        rpc.setVersion(majorVersion, 1);
        rpc.invoke(ctx, null, 0,
            ComInterfaces.IID_IREMOTE_ACTIVATION);

        // Example: with minorVersion 4 and a peer reporting 2, this and later requests use 2; a
        // higher peer value leaves 4.
        if (rpc.minorVersion2 < minorVersion)
        {
            minorVersion = rpc.minorVersion2;
            Log.logError(decodeString("") + minorVersion);
        }

        DualStringArray newBinding = rpc.getObjRef().getResolverBinding();
        BindContext.inheritBinding(newBinding, binding);
        OxidResolver newOxidResolver = getInstance(newBinding, authInfo);
        // Overwritten even when the resolver already existed, so it uses the newest binding and
        // the negotiated version, while it stays filed under its original key.
        newOxidResolver.binding = newBinding;
        newOxidResolver.majorVersion = majorVersion;
        newOxidResolver.minorVersion = minorVersion;
        ObjectExporter objectExporter = newOxidResolver.getOrCreateObject(
            rpc.getOxid());

        objectExporter.setResolved(rpc.getIpid(), rpc.getPropertyData());
        return rpc.getObjRef();
    }

    /**
     * Releases every exporter of every resolver; the static flag is set before the loop.
     */
    static void shutdownAll()
    {
        Log.log(3, decodeString(""));
        shuttingDown = true;
        for (Enumeration e = instances.elements(); e.hasMoreElements();)
            ((OxidResolver)e.nextElement()).shutdown();
    }

    private void shutdown()
    {
        shuttingDown = true;
        for (Enumeration e = objects.elements(); e.hasMoreElements();)
            ((ObjectExporter)e.nextElement()).releaseAll();
    }

    /**
     * Runs every PING_INTERVAL_MS; flushing happens on each run, pinging only when a full period
     * has passed since the last ping attempt.
     */
    public void execute()
    {
        for (Enumeration e = objects.elements(); e.hasMoreElements();)
            ((ObjectExporter)e.nextElement()).flushBatch();

        long now = System.currentTimeMillis();
        if ((now - lastPingTime) >= PING_PERIOD_MS)
        {
            lastPingTime = now;
            pingObjects();
        }
    }

    private void pingObjects()
    {
        // Each exporter adds its OIDs to this list through collectStale; the result is the set
        // that should now be kept alive.
        Vector test = new Vector();
        for (Enumeration en = objects.elements(); en.hasMoreElements();)
        {
            ObjectExporter exporter = (ObjectExporter)en.nextElement();
            exporter.collectStale(test);
        }

        // No server-side set yet: register the whole list in one add/release call with nothing to
        // release.
        if (pingSetId == 0)
        {
            // first time, really simple
            if (test.size() == 0)
                return;
            RemAddRelease rpc = new RemAddRelease(
                test, new Vector(), pingSetId, pingSequence++);
            try
            {
                Log.log(2,
                    "" + OxidResolver.this + decodeString("") +
                    test);
                rpc.invoke(
                    BindContext.create(binding, ComInterfaces.IID_IOXID_RESOLVER, null),
                    null, 0, ComInterfaces.IID_IOXID_RESOLVER);
                // A nonzero timestamp in the reply is treated as failure, so the set id is not
                // recorded.
                if (rpc.timestamp != 0)
                    throw new AutomationException(rpc.timestamp);
                // Recorded only after the call returns normally, so a failed first ping leaves
                // pingSetId at 0 and the next period retries from scratch.
                pingSet = test;
                pingSetId = rpc.getObjectId();
                Log.log(2,
                    "" + OxidResolver.this + decodeString("") + pingSetId);
            }
            catch (IOException e)
            {
                Log.logError(
                    ComErrorStrings.translate(
                    ComErrorStrings.ERROR_PERFORMING_INITIAL_COMPLEX_PING, OxidResolver.this, e));
            }
            return;
        }

        // more complicated from now on
        Vector newMembers = new Vector();
        Vector deadMembers = new Vector();

        // find new stuff
        for (Enumeration e = test.elements(); e.hasMoreElements();)
        {
            Object x = e.nextElement();
            if (!pingSet.contains(x))
                newMembers.addElement(x);
        }

        // find expired stuff
        for (Enumeration e = pingSet.elements(); e.hasMoreElements();)
        {
            Object x = e.nextElement();
            if (!test.contains(x))
                deadMembers.addElement(x);
        }

        // Same membership as last time, so only the set id is pinged; an empty set sends nothing.
        if ((newMembers.size() == 0) && (deadMembers.size() == 0))
        {
            // no changes -- simple ping
            if (pingSet.size() == 0)
                return;
            Rpc rpc = new PingRequest(pingSetId);
            try
            {
                Log.log(2,
                    "" + OxidResolver.this + decodeString("") +
                    pingSetId);
                rpc.invoke(
                    BindContext.create(binding, ComInterfaces.IID_IOXID_RESOLVER, null),
                    null, 0, ComInterfaces.IID_IOXID_RESOLVER);
            }
            catch (IOException e)
            {
                // Dropping the id makes the next period register the full current list as a new
                // set.
                pingSetId = 0;
                Log.logError(
                    ComErrorStrings.translate(
                    ComErrorStrings.ERROR_PERFORMING_SIMPLE_PING, OxidResolver.this, e));
            }
            return;

        }
        // else difference -- complex ping

        RemAddRelease rpc = new RemAddRelease(
            newMembers, deadMembers, pingSetId, pingSequence++);
        try
        {
            // move new ping OIDs and remove dead ones from pingSet
            for (Enumeration en = newMembers.elements(); en.hasMoreElements();)
                pingSet.addElement(en.nextElement());
            for (Enumeration en = deadMembers.elements(); en.hasMoreElements();)
                pingSet.removeElement(en.nextElement());

            Log.log(2, "" + OxidResolver.this + decodeString("") +
                pingSetId + decodeString("") + newMembers +
                decodeString("") + deadMembers);
            rpc.invoke(
                BindContext.create(binding, ComInterfaces.IID_IOXID_RESOLVER, null),
                null, 0, ComInterfaces.IID_IOXID_RESOLVER);
            if (rpc.timestamp != 0)
            {
                pingSetId = 0;
                throw new AutomationException(rpc.timestamp);
            }
        }
        catch (IOException e)
        {
            pingSetId = 0;
            Log.logError(
                ComErrorStrings.translate(
                ComErrorStrings.ERROR_PERFORMING_SUBSEQUENT_COMPLEX_PING, OxidResolver.this, e));
        }

    }

    /**
     * XORs each character with one of five constants chosen by its position modulo 5; applying it
     * twice restores the input.
     */
    private static String decodeString(String s)
    {
        char[] ch = s.toCharArray();
        int len = ch.length;
        for (int i = 0; i < len; i++)
        {
            char c = ch[i];
            int j = i % 5;
            switch (j)
            {
                case 0:
                    j = 24;
                    break;
                case 1:
                    j = 76;
                    break;
                case 2:
                    j = 13;
                    break;
                case 3:
                    j = 102;
                    break;
                default:
                    j = 43;
                    break;
            }
            ch[i] = (char)(c ^ j);
        }
        return new String(ch);
    }
}
