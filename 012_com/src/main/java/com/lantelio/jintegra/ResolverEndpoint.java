/*
 * Keeps one client-side resolver endpoint per binding address in a static cache. Each endpoint
 * holds an OxidEntry per OXID, resolves OXIDs, and performs remote activation over RPC
 * connections. When the scheduler is on, execute runs every 10 seconds. On each run it asks every
 * entry to check itself, and at least every 120 seconds it pings the remote side. The first ping
 * creates a ping set, later pings send only the differences, and an unchanged set gets a simple
 * ping.
 */
package com.lantelio.jintegra;

import com.lantelio.spi.Executable;

import java.io.IOException;
import java.io.PrintStream;
import java.net.InetAddress;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Client-side view of a remote OXID resolver, holding the object exporters
 * known at that address and pinging them periodically.
 */
final class ResolverEndpoint implements Executable {
    /**
     * Milliseconds between scheduled execute runs; the ping sweep itself is gated separately by
     * COLLECT_INTERVAL.
     */
    private static final int MIN_PING_PERIOD = 10000;
    private DualStringArray address;
    /**
     * The version of COM Remote Operation Protocol supported.
     */
    static int version = 4;
    /**
     * Read once when the class loads; when false, new endpoints are cached but never scheduled.
     */
    static boolean useScheduler = Dispatch.isSchedulerEnabled();
    /**
     * Keyed by DualStringArray and shared across threads; forAddress and forHost take the class
     * lock while they look up and insert.
     */
    private static Hashtable endpointCache = new Hashtable();
    private Object lock = new Object();
    /**
     * Maps a Long OXID to its OxidEntry.
     */
    private Hashtable entries = new Hashtable();
    int clientVersion = 5;
    int minVersion = 4;
    private static boolean closing = false;
    /**
     * Time base for scheduling the next ping sweep.
     */
    long lastCollectTime = 0;
    /**
     * Since execute runs about every 10 seconds, a sweep happens on the first tick at least 120
     * seconds after the last one. With lastCollectTime at 0, the first tick sweeps.
     */
    private static final long COLLECT_INTERVAL = 120000;
    /**
     * Ids the remote ping set is believed to hold; it is set only after the first complex ping
     * succeeds.
     */
    private Vector addedBindings;
    /**
     * Holds the set id returned by the remote resolver; 0 means no set exists, so the next sweep
     * starts a new one.
     */
    private long lastPingTime = 0;
    private int pingCount;

    /**
     * Returns the binding to a live endpoint for which to interact with COM
     * objects registed in the respective end-point registry (or OXID table).
     * 
     * @return the binding to the endpoint reference.
     */
    DualStringArray getAddress() {
        return address;
    }

    public String toString() {
        return Messages.translate(Messages.REM_OXID_RESOLVER_TO_STRING, address);
    }

    private ResolverEndpoint(DualStringArray address) {
        this.address = address;
        // Starts from the static version, which resolveRemoteActivation may have lowered already.
        this.minVersion = version;
    }

    static void setDebugStream(PrintStream stream) {
    }

    /**
     * Returns the cached endpoint for an equal address or creates, schedules and caches a new one,
     * so each address is scheduled at most once.
     */
    static synchronized ResolverEndpoint forAddress(DualStringArray address, AuthInfo authInfo) throws IOException {
        ResolverEndpoint endpoint = (ResolverEndpoint) endpointCache.get(address);
        if (endpoint == null) {
            endpoint = new ResolverEndpoint(address);
            if (useScheduler) {
                Dispatch.getExecutor().executeRepeatedly(endpoint, MIN_PING_PERIOD);
            }
            endpointCache.put(address, endpoint);
        }
        return endpoint;
    }

    /**
     * When the host check passes, the name is replaced by its numeric address if lookup succeeds
     * and kept as given otherwise, and a suffix is added either way. The result becomes a single
     * binding of type 7.
     */
    static synchronized ResolverEndpoint forHost(String host) throws IOException {
        if (host.indexOf("") == -1) {
            try {
                host = InetAddress.getByName(host).getHostAddress();
            } catch (Throwable t) {
            }
            host += decode("");
        }
        DualStringArray bindings = new DualStringArray();
        bindings.addBinding(7, host);
        // The bindings are built fresh on each call, so a cache hit relies on DualStringArray
        // equality.
        ResolverEndpoint endpoint = (ResolverEndpoint) endpointCache.get(bindings);
        if (endpoint == null) {
            endpoint = new ResolverEndpoint(bindings);
            if (useScheduler) {
                Dispatch.getExecutor().executeRepeatedly(endpoint, MIN_PING_PERIOD);
            }
            endpointCache.put(bindings, endpoint);
        }
        return endpoint;
    }

    /**
     * Get-or-create under the instance lock, so concurrent callers share one entry per OXID.
     */
    synchronized OxidEntry entryFor(long oxid) throws IOException {
        OxidEntry exporter = (OxidEntry) entries.get(new Long(oxid));
        if (exporter == null) {
            exporter = new OxidEntry(oxid, this);
            entries.put(new Long(oxid), exporter);
            return exporter;
        }
        return exporter;
    }

    synchronized void removeEntry(long oxid) {
        OxidEntry exporter = (OxidEntry) entries.get(new Long(oxid));
        entries.remove(new Long(oxid));
    }

    /**
     * Asks the remote resolver about the entry's OXID, then updates the entry with the returned
     * IRemUnknown IPID and bindings.
     */
    void sendResolve(OxidEntry exporter, AuthInfo authInfo) throws IOException {
        ResolveOxid2Rpc call = new ResolveOxid2Rpc(exporter.getOxid());
        call.sendAndReceive(RpcConnection.acquire(address, ComConstants.IID_IOXID_RESOLVER, authInfo), null, 0, ComConstants.IID_IOXID_RESOLVER);
        exporter.update(call.getIpidRemUnknown(), call.getBindings());
    }

    /**
     * An existing entry wins; the given uuid and bindings are used only when a new entry is
     * created.
     */
    synchronized OxidEntry entryForBinding(long oxid, Uuid uuid, DualStringArray bindings) {
        OxidEntry exporter = (OxidEntry) entries.get(new Long(oxid));
        if (exporter == null) {
            exporter = new OxidEntry(oxid, uuid, bindings);
            entries.put(new Long(oxid), exporter);
            return exporter;
        }
        return exporter;
    }

    int getClientVersion() {
        return clientVersion;
    }

    int getMinVersion() {
        return minVersion;
    }

    /**
     * Activates clsid remotely and returns the object reference. If the server reports a minor
     * version below minVersion, both the instance and the static version drop to it. For example,
     * with a minVersion of 4 and a reply of 3, endpoints created later also start at 3. The
     * object's bindings get a fallback to this address and their own endpoint, and the session's
     * entry is updated with the returned IPID.
     */
    StdObjRef resolveRemoteActivation(Uuid clsid, Uuid iid, AuthInfo authInfo) throws IOException, AutomationException {
        RpcConnection bindSource = RpcConnection.acquire(address, ComConstants.IID_IOXID_RESOLVER, authInfo);
        RemActivationRequest r = new RemActivationRequest(clsid, iid);
        r.setVersion(this.clientVersion, 1);
        r.sendAndReceive(bindSource, null, 0, ComConstants.IID_IREMOTE_ACTIVATION);
        if (r.versionMinor < minVersion) {
            this.minVersion = r.versionMinor;
            version = this.minVersion;
        }
        DualStringArray bindings = r.getObjRef().getMarshaller();
        RpcConnection.registerFallback(bindings, address);
        ResolverEndpoint endpoint = ResolverEndpoint.forAddress(bindings, authInfo);
        // Overwrites the cached endpoint's address and copies this endpoint's version numbers into
        // it.
        endpoint.address = bindings;
        endpoint.clientVersion = this.clientVersion;
        endpoint.minVersion = this.minVersion;
        endpoint.entryFor(r.getSessionId()).update(r.getIpid(), r.getAuthInfo() == null ? null : r.getAuthInfo().toDualStringArray());
        return r.getObjRef();
    }

    /**
     * Releases every entry of every cached endpoint; the cache itself is not emptied.
     */
    static void closeAll() {
        closing = true;
        for (Enumeration enumeration = endpointCache.elements(); enumeration
                .hasMoreElements(); ((ResolverEndpoint) enumeration.nextElement()).closeEntries()) {
        }
    }

    private void closeEntries() {
        closing = true;
        for (Enumeration enumeration = entries.elements(); enumeration
                .hasMoreElements(); ((OxidEntry) enumeration.nextElement()).release()) {
        }
    }

    public void execute() {
        Enumeration enumeration = entries.elements();
        OxidEntry exporter;
        while (enumeration.hasMoreElements()) {
            exporter = (OxidEntry) enumeration.nextElement();
            exporter.periodicCheck();
        }
        long now = System.currentTimeMillis();
        if (now - lastCollectTime >= COLLECT_INTERVAL) {
            lastCollectTime = now;
            pingEntries();
        }
    }

    /**
     * Collects the OIDs of every entry, then picks one of three cases. For example, if
     * addedBindings holds {A,B} and current holds {B,C}, then added is {C}, removed is {A}, and a
     * complex ping carries both lists under the existing set id.
     */
    private void pingEntries() {
        Object o;
        Vector current = new Vector();
        for (Enumeration enumeration = entries.elements(); enumeration
                .hasMoreElements(); ((OxidEntry) o).collectOids(current)) {
            o = enumeration.nextElement();
        }
        // no ping set yet: create one holding everything collected
        if (this.lastPingTime == 0) {
            // With nothing to ping, no set is created and lastPingTime stays 0.
            if (current.size() == 0) {
                return;
            }
            ComplexPingRpc pingRequest = new ComplexPingRpc(current, new Vector(), this.lastPingTime);
            try {
                pingRequest.sendAndReceive(RpcConnection.acquire(address, ComConstants.IID_IOXID_RESOLVER, null), null, 0,
                        ComConstants.IID_IOXID_RESOLVER);
                if (pingRequest.hresult != 0) {
                    throw new AutomationException(pingRequest.hresult);
                }
                // The baseline and set id are recorded only after the ping succeeds with a zero
                // hresult.
                addedBindings = current;
                this.lastPingTime = pingRequest.getSetId();
            } catch (IOException e) {
                Log.logError(Messages.translate(Messages.ERROR_PERFORMING_INITIAL_COMPLEX_PING, this, e));
            }
            return;
        }
        Object element;
        Vector added = new Vector();
        Vector removed = new Vector();
        Enumeration enumeration = current.elements();
        while (enumeration.hasMoreElements()) {
            element = enumeration.nextElement();
            if (!addedBindings.contains(element)) {
                added.addElement(element);
            }
        }
        enumeration = addedBindings.elements();
        while (enumeration.hasMoreElements()) {
            element = enumeration.nextElement();
            if (!current.contains(element)) {
                removed.addElement(element);
            }
        }
        // the set changed: send the differences
        if (added.size() != 0 || removed.size() != 0) {
            ComplexPingRpc pingRequest = new ComplexPingRpc(added, removed, this.lastPingTime);
            try {
                // addedBindings is updated before sending. If the send fails, resetting
                // lastPingTime to 0 makes the next sweep rebuild the set from scratch, which
                // replaces this baseline.
                enumeration = added.elements();
                while (enumeration.hasMoreElements()) {
                    element = enumeration.nextElement();
                    addedBindings.addElement(element);
                }
                enumeration = removed.elements();
                while (enumeration.hasMoreElements()) {
                    element = enumeration.nextElement();
                    addedBindings.removeElement(element);
                }
                pingRequest.sendAndReceive(RpcConnection.acquire(address, ComConstants.IID_IOXID_RESOLVER, null), null, 0,
                        ComConstants.IID_IOXID_RESOLVER);
                if (pingRequest.hresult != 0) {
                    this.lastPingTime = 0;
                    throw new AutomationException(pingRequest.hresult);
                }
            } catch (IOException e) {
                this.lastPingTime = 0;
                Log.logError(Messages.translate(Messages.ERROR_PERFORMING_SUBSEQUENT_COMPLEX_PING, this, e));
            }
            return;
        }
        // The set is unchanged and empty, so no ping is sent.
        if (addedBindings.size() == 0) {
            return;
        }
        // The set is unchanged and non-empty, so a simple ping with the set id keeps it alive;
        // only an IOException resets the set id.
        SimplePingRpc queryInterfaceCall = new SimplePingRpc(this.lastPingTime);
        try {
            queryInterfaceCall.sendAndReceive(RpcConnection.acquire(address, ComConstants.IID_IOXID_RESOLVER, null), null, 0,
                    ComConstants.IID_IOXID_RESOLVER);
        } catch (IOException e) {
            this.lastPingTime = 0;
            Log.logError(Messages.translate(Messages.ERROR_PERFORMING_SIMPLE_PING, this, e));
        }
    }

    /**
     * XORs each character with a key that repeats every five positions; applying it twice returns
     * the input.
     */
    private static String decode(String string) {
        char[] chars = string.toCharArray();
        int length = chars.length;
        for (int i = 0; i < length; ++i) {
            int index = i;
            chars[index] = (char) (chars[index] ^ (i % 5 == 0 ? 'x'
                    : (i % 5 == 1 ? '?' : (i % 5 == 2 ? '\u0017' : (i % 5 == 3 ? 'b' : 'A')))));
        }
        return new String(chars);
    }
}
