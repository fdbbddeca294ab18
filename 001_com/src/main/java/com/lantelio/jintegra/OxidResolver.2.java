package com.lantelio.jintegra;

import com.lantelio.spi.Executable;

import java.io.IOException;
import java.io.PrintStream;
import java.net.InetAddress;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

final class OxidResolver implements Executable {
    private DualStringArray endpoint;
    static boolean pingEnabled = Dispatch.pingingEnabled();
    private static Hashtable resolvers = new Hashtable();
    private Object lock = new Object();
    private Hashtable entries = new Hashtable();
    int majorVersion = 5;
    int minorVersion = 4;
    private static final int PING_INTERVAL = 10000; // ten seconds
    private static boolean shuttingDown = false;
    long lastPingTime = 0;
    private static final long PING_PERIOD = 120000; // two minutes
    private Vector pingedEntries; // collection of longs
    private long pingId = 0;
    private int pingCounter;

    DualStringArray getEndpoint() {
        return endpoint;
    }

    public String toString() {
        return ErrorMessages.translate(ErrorMessages.REM_OXID_RESOLVER_TO_STRING, endpoint);
    }

    private OxidResolver(DualStringArray bindings) {
        endpoint = bindings;
    }

    static void dumpState(PrintStream out) {
    }

    static synchronized OxidResolver getResolver(DualStringArray endpoint, AuthInfo authInfo)
            throws IOException {
        OxidResolver resolver = (OxidResolver) resolvers.get(endpoint);
        if (resolver == null) {
            resolver = new OxidResolver(endpoint);
            if (pingEnabled)
                Dispatch.getScheduler().executeRepeatedly(resolver, PING_INTERVAL);
            resolvers.put(endpoint, resolver);
        }
        return resolver;
    }

    static synchronized OxidResolver getResolver(String hostName)
            throws IOException {
        if (hostName.indexOf("") == -1) {
            try {
                hostName = InetAddress.getByName(hostName).getHostAddress();
            } catch (Throwable t) {
                // keep the name as given
            }
            hostName += xorDecode("");
        }
        DualStringArray endpoint = new DualStringArray();
        endpoint.addTowerEntry(7, hostName);
        OxidResolver resolver = (OxidResolver) resolvers.get(endpoint);
        if (resolver == null) {
            resolver = new OxidResolver(endpoint);
            if (pingEnabled)
                Dispatch.getScheduler().executeRepeatedly(resolver, PING_INTERVAL);
            resolvers.put(endpoint, resolver);
        }
        return resolver;
    }

    synchronized RemoteRefManager getEntry(long oxidId) throws IOException {
        RemoteRefManager entry = (RemoteRefManager) entries
                .get(new Long(oxidId));
        if (entry != null)
            return entry;
        entry = new RemoteRefManager(oxidId, this);
        entries.put(new Long(oxidId), entry);
        return entry;
    }

    synchronized void removeEntry(long oxidId) {
        RemoteRefManager entry = (RemoteRefManager) entries
                .get(new Long(oxidId));
        entries.remove(new Long(oxidId));
    }

    void resolveEntry(RemoteRefManager entry, AuthInfo authInfo)
            throws IOException {
        ResolveOxidRequest request = new ResolveOxidRequest(entry
                .getExporterId());
        ClientConnection cc = ClientConnection.open(endpoint,
                InterfaceIds.IID_IOXID_RESOLVER, authInfo);
        request.invoke(cc, null, 0, InterfaceIds.IID_IOXID_RESOLVER);
        entry.setEndpoint(request.getResolverId(), request.getBindings());
    }

    synchronized RemoteRefManager getOrCreateEntry(long oxidId, Uuid ipid,
            DualStringArray bindings) {
        RemoteRefManager entry = (RemoteRefManager) entries
                .get(new Long(oxidId));
        if (entry != null)
            return entry;

        // no such object
        entry = new RemoteRefManager(oxidId, ipid, bindings);
        entries.put(new Long(oxidId), entry);
        return entry;
    }

    int getMajorVersion() {
        return majorVersion;
    }

    int getMinorVersion() {
        return minorVersion;
    }

    StdObjRef activate(Uuid clsid, Uuid iid, AuthInfo authInfo)
            throws IOException, AutomationException {

        ClientConnection cc = ClientConnection.open(endpoint,
                InterfaceIds.IID_IOXID_RESOLVER, authInfo);
        RemoteActivationRpc rpc = new RemoteActivationRpc(clsid, iid);
        rpc.setVersion(majorVersion, 1);
        rpc.invoke(cc, null, 0, InterfaceIds.IID_IREMOTE_ACTIVATION);

        if (rpc.authzHint < minorVersion)
            minorVersion = rpc.authzHint;

        StdObjRef ref = rpc.getObjRef();
        DualStringArray objEndpoint = ref.getEndpoint();

        ClientConnection.bind(objEndpoint, endpoint);

        OxidResolver resolver = OxidResolver.getResolver(objEndpoint, authInfo);
        resolver.endpoint = objEndpoint;
        resolver.majorVersion = majorVersion;
        resolver.minorVersion = minorVersion;

        RemoteRefManager entry = resolver.getEntry(rpc.getSessionId());
        entry.setEndpoint(rpc.getOxid(), rpc.getServerInfo());

        return rpc.getObjRef();
    }

    static void shutdownAll() {
        shuttingDown = true;
        Enumeration e = resolvers.elements();
        while (e.hasMoreElements())
            ((OxidResolver) e.nextElement()).shutdown();
    }

    private void shutdown() {
        shuttingDown = true;
        Enumeration e = entries.elements();
        while (e.hasMoreElements())
            ((RemoteRefManager) e.nextElement()).releaseAllRefs();
    }

    public void execute() {
        Enumeration e = entries.elements();
        while (e.hasMoreElements())
            ((RemoteRefManager) e.nextElement()).flushBatchedRefs();

        long now = System.currentTimeMillis();
        if (now - lastPingTime >= PING_PERIOD) {
            lastPingTime = now + PING_PERIOD;
            pingEntries();
        }
    }

    private void pingEntries() {
        // collect the current set of active oids
        Vector set = new Vector();
        Enumeration e = entries.elements();
        while (e.hasMoreElements())
            ((RemoteRefManager) e.nextElement()).collectIdsInto(set);

        if (pingId == 0) {
            // do nothing if there are no active entries
            if (set.size() == 0)
                return;

            // must do an initial complex ping
            SetChangeSet ping = new SetChangeSet(set, new Vector(), pingId,
                    pingCounter++);
            try {
                ClientConnection cc = ClientConnection.open(endpoint,
                        InterfaceIds.IID_IOXID_RESOLVER, null);
                ping.invoke(cc, null, 0, InterfaceIds.IID_IOXID_RESOLVER);
                if (0 != ping.status)
                    throw new AutomationException(ping.status);
                pingedEntries = set;
                pingId = ping.getPingId();
            } catch (IOException exc) {
                Log.logInfo(ErrorMessages.translate(ErrorMessages.ERROR_PERFORMING_INITIAL_COMPLEX_PING, this, exc));
            }
        } else {
            // work out which ids were added and which were removed since the last ping
            Vector adds = new Vector();
            Vector deletes = new Vector();
            e = set.elements();
            while (e.hasMoreElements()) {
                Object o = e.nextElement();
                if (!pingedEntries.contains(o))
                    adds.addElement(o);
            }
            e = pingedEntries.elements();
            while (e.hasMoreElements()) {
                Object o = e.nextElement();
                if (!set.contains(o))
                    deletes.addElement(o);
            }

            // do a ping

            if (adds.size() > 0 || deletes.size() > 0) {
                // do a complex ping
                SetChangeSet ping = new SetChangeSet(adds, deletes, pingId,
                        pingCounter++);
                try {
                    e = adds.elements();
                    while (e.hasMoreElements())
                        pingedEntries.addElement(e.nextElement());
                    e = deletes.elements();
                    while (e.hasMoreElements())
                        pingedEntries.removeElement(e.nextElement());
                    ClientConnection cc = ClientConnection.open(endpoint,
                            InterfaceIds.IID_IOXID_RESOLVER, null);
                    ping.invoke(cc, null, 0, InterfaceIds.IID_IOXID_RESOLVER);
                    if (0 != ping.status) {
                        pingId = 0;
                        throw new AutomationException(ping.status);
                    }
                } catch (IOException exc) {
                    pingId = 0;
                    Log.logInfo(ErrorMessages.translate(ErrorMessages.ERROR_PERFORMING_SUBSEQUENT_COMPLEX_PING, this, exc));
                }
            } else {
                if (pingedEntries.size() != 0) {
                    // perform simple ping
                    Rpc ping = new PingRequest(pingId);
                    try {
                        ClientConnection cc = ClientConnection.open(
                                endpoint, InterfaceIds.IID_IOXID_RESOLVER, null);
                        ping.invoke(cc, null, 0, InterfaceIds.IID_IOXID_RESOLVER);
                    } catch (IOException exc) {
                        pingId = 0;
                        Log.logInfo(ErrorMessages.translate(ErrorMessages.ERROR_PERFORMING_SIMPLE_PING, this, exc));
                    }
                }
            }
        }
    }

    private static String xorDecode(String s) {
        char[] cc = s.toCharArray();
        for (int i = 0, n = cc.length; i < n; i++) {
            switch (i % 5) {
                case 0:
                    cc[i] ^= 50;
                    break;
                case 1:
                    cc[i] ^= 67;
                    break;
                case 2:
                    cc[i] ^= 20;
                    break;
                case 3:
                    cc[i] ^= 89;
                    break;
                default:
                    cc[i] ^= 15;
                    break;
            }
        }
        return new String(cc);
    }
}
