package com.lantelio.jintegra;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The calling side's table for one remote object exporter (OXID): where it listens, the IPID of
 * its IRemUnknown, and the public references that this process holds on its interfaces. Calls on
 * those interfaces go through it; the references are given back by RemRelease, at once or, for
 * references dropped by the garbage collector, on the resolver's next periodic check.
 */
class OxidEntry
{
    private long oxid;
    private RemOxidResolver resolver;
    private Uuid ipidRemUnknown;
    private DualStringArray bindings;

    /** Public references held, by IPID (MutableInt). */
    private Hashtable refsByIpid = new Hashtable();
    /** The OID of each IPID, for the ping set. */
    private Hashtable oidsByIpid = new Hashtable();
    /** Releases queued by finalizers, run by periodicCheck. */
    private Vector pendingReleases = new Vector();

    private int privateRefs;
    private int sharedRefs;

    OxidEntry(long oxid, RemOxidResolver resolver)
    {
        this.oxid = oxid;
        this.resolver = resolver;
    }

    /**
     * An entry of part 012's ResolverEndpoint (the role of RemOxidResolver): it is resolved and
     * versioned through the RemOxidResolver of the same address.
     */
    OxidEntry(long oxid, ResolverEndpoint endpoint) throws IOException
    {
        this(oxid, RemOxidResolver.getResolver(endpoint.getAddress(), null));
    }

    OxidEntry(long oxid, Uuid ipidRemUnknown, DualStringArray bindings)
    {
        this.oxid = oxid;
        this.ipidRemUnknown = ipidRemUnknown;
        this.bindings = bindings;
    }

    long getOxid()
    {
        return oxid;
    }

    synchronized void update(Uuid ipidRemUnknown, DualStringArray bindings)
    {
        this.ipidRemUnknown = ipidRemUnknown;
        this.bindings = bindings;
    }

    int getPrivateRefs()
    {
        return privateRefs;
    }

    int getSharedRefs()
    {
        return sharedRefs;
    }

    /** Asks the resolver where the exporter listens, the first time it is needed. */
    private void resolve(AuthInfo authInfo) throws IOException
    {
        if (bindings == null && resolver != null)
            resolver.refreshEntry(this, authInfo);
        if (bindings == null)
            throw new IOException("Cannot resolve OXID " + oxid);
    }

    /** Sends rpc to the interface ipid of this exporter and reads its reply. */
    void invoke(Uuid ipid, Rpc rpc, Uuid iid, AuthInfo authInfo) throws IOException
    {
        resolve(authInfo);
        // the COM version that the resolver negotiated goes into the call's ORPCTHIS
        if (resolver != null)
            rpc.setVersion(resolver.getMajorVersion(), resolver.getMinorVersion());
        rpc.sendAndReceive(RpcConnection.acquire(bindings, iid, authInfo), ipid, 0, iid);
    }

    StdObjRef queryInterface(Uuid ipid, Uuid iid, AuthInfo authInfo) throws IOException
    {
        RemQueryInterfaceRpc rpc = new RemQueryInterfaceRpc(ipid, iid);
        invoke(ipidRemUnknown(authInfo), rpc, IidConstants.IID_IREM_UNKNOWN, authInfo);
        // the STDOBJREF came without bindings: the interface is reached through this entry
        StdObjRef ref = rpc.getObjRef();
        if (ref != null)
            ref.attach(resolver == null ? bindings : resolver.getAddress(), this, iid);
        return ref;
    }

    private Uuid ipidRemUnknown(AuthInfo authInfo) throws IOException
    {
        resolve(authInfo);
        return ipidRemUnknown;
    }

    /** Adds refs on the exporter (RemAddRef) and records them. */
    void addRefs(Uuid ipid, long oid, int refs, AuthInfo authInfo) throws IOException
    {
        invoke(ipidRemUnknown(authInfo), new RemAddRefRpc(ipid, refs), IidConstants.IID_IREM_UNKNOWN, authInfo);
        registerRefs(ipid, oid, refs);
    }

    /** Records refs that came with an OBJREF. */
    synchronized void registerRefs(Uuid ipid, long oid, int refs)
    {
        MutableInt held = (MutableInt) refsByIpid.get(ipid);
        if (held == null)
        {
            refsByIpid.put(ipid, new MutableInt(refs));
            oidsByIpid.put(ipid, new Long(oid));
        }
        else
            held.value += refs;
    }

    /** Forgets refs that were handed on to another process with a marshalled OBJREF. */
    void unregisterRefs(Uuid ipid, long oid, int refs)
    {
        removeReferences(ipid, oid, refs);
    }

    /** Gives refs back: now, or (from a finalizer) on the next periodic check. */
    void releaseRefs(Uuid ipid, long oid, int refs, boolean now, AuthInfo authInfo) throws IOException
    {
        if (!now)
        {
            pendingReleases.addElement(new Releaser(this, ipid, oid, refs));
            return;
        }
        releaseReferences(ipid, oid, refs);
        removeReferences(ipid, oid, refs);
    }

    /** RemRelease of refs on ipid. */
    void releaseReferences(Uuid ipid, long oid, int refs) throws IOException
    {
        if (refs <= 0)
            return;
        invoke(ipidRemUnknown(null), new RemReleaseRpc(ipid, refs), IidConstants.IID_IREM_UNKNOWN, null);
    }

    synchronized void removeReferences(Uuid ipid, long oid, int refs)
    {
        MutableInt held = (MutableInt) refsByIpid.get(ipid);
        if (held == null)
            return;
        held.value -= refs;
        if (held.value <= 0)
        {
            refsByIpid.remove(ipid);
            oidsByIpid.remove(ipid);
        }
    }

    /** Runs the releases that finalizers queued. */
    void periodicCheck()
    {
        while (true)
        {
            Runnable r;
            synchronized (pendingReleases)
            {
                if (pendingReleases.isEmpty())
                    return;
                r = (Runnable) pendingReleases.elementAt(0);
                pendingReleases.removeElementAt(0);
            }
            r.run();
        }
    }

    /** Adds the OIDs still referenced here to set, once each. */
    synchronized void collectOids(Vector set)
    {
        Enumeration e = oidsByIpid.elements();
        while (e.hasMoreElements())
        {
            Object oid = e.nextElement();
            if (!set.contains(oid))
                set.addElement(oid);
        }
    }

    /** Gives back every reference still held (on shutdown). */
    void release()
    {
        periodicCheck();
        Hashtable held;
        synchronized (this)
        {
            held = refsByIpid;
            refsByIpid = new Hashtable();
            oidsByIpid = new Hashtable();
        }
        if (held.isEmpty() || bindings == null)
            return;
        try
        {
            invoke(ipidRemUnknown, new RemReleaseRpc(held), IidConstants.IID_IREM_UNKNOWN, null);
        }
        catch (IOException e)
        {
            Log.logError(ErrorMessages.translate(ErrorMessages.ERROR_RELEASING_ALL_OBJ_REFS, e));
        }
    }

    public String toString()
    {
        return ErrorMessages.translate(ErrorMessages.REM_OBJECT_EXPORTER_TO_STRING, Long.toHexString(oxid), bindings);
    }
}
