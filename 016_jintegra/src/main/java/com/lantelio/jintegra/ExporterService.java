/*
 * Runs a DCOM OXID resolver on ServerConnection. startResolver creates at most one listening
 * instance per JVM, and skips this in native mode or when OxidResolver already runs; that instance
 * records its endpoints as string bindings and creates an ObjectExporter on the next port. Each
 * accepted socket gets its own instance through handleSocket, and dispatchRequest routes operation
 * numbers 0 to 4 to the resolve, ping and server-alive handlers. Ping sets live in a static table
 * shared by all connections and map set ids to OID lists; complex pings edit and refresh a set,
 * and simple pings only refresh one.
 */
package com.lantelio.jintegra;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

final class ExporterService extends ServerConnection
{
    int seed = 117669;

    /**
     * resolveOxid also accepts this value as a known OXID, so requests for it are not logged as
     * unknown.
     */
    static final long serialVersionUID = 7021788454466775370L;
    private static ObjectExporter objectRegistry;
    /**
     * Stays null until a listening instance is constructed; getBindings checks this to decide
     * whether to answer with OxidResolver's endpoint instead.
     */
    private static DualStringArray bindings;

    /**
     * Set before the constructor is tried, so a start that throws is not retried by later calls.
     */
    static boolean started = false;

    static final String PORT_PROPERTY = "JINTEGRA_DCOM_PORT";

    private static Hashtable registry = new Hashtable();

    /**
     * Maps a Long set id to a Vector of OIDs; being static, every connection's instance reads and
     * writes the same sets.
     */
    private static Hashtable pingSets = new Hashtable();

    static Uuid emptyUuid = new Uuid();

    static ExporterService instance;

    private final static Uuid IOXID_RESOLVER_IID
        = new Uuid("99fcfec4-5260-101b-bbcb-00aa0021347a");

    private void complexPing(NdrReader request, NdrWriter response)
        throws IOException
    {
        ComplexPingRpc rpc = new ComplexPingRpc();
        rpc.readRequest(request);

        long setId = rpc.getSetId();

        Log.log(2, "IOXIDResolver::ComplexPing request received on set id: " + setId);

        // Create or find the ping set and update it with the contents of rpc
        // Create a new set identifier (which happens to be the system time)
        // if necessary

        Vector set = null;
        // A zero id asks for a new set: the id starts at the current time in milliseconds and is
        // bumped until free, so if 1000 and 1001 are taken, a request at 1000 gets 1002. The
        // search and the insert share one lock, so two zero-id requests cannot get the same id.
        if (setId == 0) {
            synchronized (pingSets) {
                setId = System.currentTimeMillis();
                while (pingSets.containsKey(new Long(setId))) setId++;
                set = new Vector();
                Log.log(2, "IOXIDResolver::ComplexPing created set with id: " + setId);
                pingSets.put(new Long(setId), set);
            }
        }
        else {
            set = (Vector) pingSets.get(new Long(setId));
            // An unknown nonzero id is created under the client's own id rather than refused, so
            // later pings on it find a set.
            if (set == null) {
                // Create it even though we were passed an unknown key
                Log.log(1, "IOXIDResolver::ComplexPing request received on unknown set"
                    + " id: " + setId + " creating it");
                set = new Vector();
                Log.log(2, "IOXIDResolver::ComplexPing created set with id: " + setId);
                pingSets.put(new Long(setId), set);
            }
        }

        Vector addVector = rpc.getAdd();
        Vector deleteVector = rpc.getDel();

        Enumeration enumeration = addVector.elements();
        while (enumeration.hasMoreElements()) {
            Object oid = enumeration.nextElement();
            Log.log(3, "IOXIDResolver::ComplexPing added " + oid + " to set with id " + setId);
            set.addElement(oid);
        }

        // Refreshing sits between the additions and the deletions, so an OID both added and
        // deleted in one request is still pinged once before it leaves the set.
        pingObjects(setId, set);

        // Delete anything that needs deleting
        enumeration = deleteVector.elements();
        while (enumeration.hasMoreElements()) {
            Object oid = enumeration.nextElement();
            Log.log(3, "IOXIDResolver::ComplexPing removed " + oid + " from set with id " + setId);
            // removeElement drops only the first match, and additions never check for duplicates,
            // so an OID added twice needs two deletions.
            set.removeElement(oid);
        }

        // Now marshal the reply
        rpc.setSetId(setId);
        rpc.writeResponse(response, 0);
    }

    // Return the string bindings of this resolver
    static DualStringArray getBindings()
    {
        // Where Jvm.register started this JVM's DCOM server first, its OXID resolver answers for
        // the objects exported here too (the exporters share their tables)
        if (bindings == null && OxidResolver.instance != null) {
            // When this class has no listening instance but OxidResolver does, a new array is
            // built on every call from that resolver's endpoint plus the two security entries the
            // constructor adds; otherwise the field is returned, which may be null.
            DualStringArray resolver = new DualStringArray();
            resolver.addBinding(7, OxidResolver.instance.getEndpoint());
            resolver.addSecurityBinding(10, 65535, "");
            resolver.addSecurityBinding(0, 0, "");
            return resolver;
        }
        return bindings;
    }

    String getServiceName()
    {
        return "OXID Resolver";
    }

    /**
     * The reply is built in a fresh writer and sent as fragments only after its handler returns
     * normally. A DceFaultException, including the one for unknown operation numbers, becomes a
     * fault response, and an IOException ends the call with no reply.
     */
    void dispatchRequest(NdrReader inpacket, int opNum, long callId,
    int requestFlags, Uuid objectUuid, Uuid ipid, int callIndex, AuthInfo authInfo)
    {
        try {
            NdrWriter ooutpacket = new NdrWriter(true, super.logStream);
            ooutpacket.setResponseMode(true);

            switch (opNum) {

                case 0: // ResolveOxid
                    resolveOxid(inpacket, ooutpacket, false);
                    break;

                case 1: // SimplePing
                    simplePing(inpacket, ooutpacket);
                    break;

                case 2: // ComplexPing
                    complexPing(inpacket, ooutpacket);
                    break;

                case 3: // ServerAlive
                    Log.log(2, "IOXIDResolver::ServerAlive request received");

                    // ServerAlive carries no input, but the empty request is still bracketed by
                    // begin and end; the reply is just a zero HRESULT.
                    inpacket.begin("IOXIDResolver::ServerAlive request");
                    inpacket.end();

                    ooutpacket.begin("IOXIDResolver::ServerAlive response");

                    ooutpacket.writeInt(0L, "u_int32", "HRESULT");
                    ooutpacket.end();
                    break;

                case 4: // ResolveOxid2
                    resolveOxid(inpacket, ooutpacket, true);
                    break;

                default:
                    Log.log(1, "IOXIDResolver opNum " + opNum
                        + " invoked.  This method is not implemented.");
                    throw new DceFaultException(1745L);
            }

            super.sendFragments(ooutpacket, callId, requestFlags, 0);
        }
        catch (DceFaultException fault) {
            super.sendResponse(fault, callId, requestFlags);
        }
        catch (IOException e) {
        }
    }

    static void start()
    {
        startResolver(-1);
    }

    /**
     * Static and synchronized, so the started checks and the assignment act as one step. Port
     * precedence is the property when it parses, then fixedPort unless it is -1, then a random
     * start: with Math.random() at 0.5 that gives 1025 + 1500 = 2525.
     */
    static synchronized void startResolver(int fixedPort)
    {
        if (Dispatch.isNativeMode()) return;

        // one DCOM server per JVM: none beside the one Jvm.register started
        if (started || OxidResolver.started) return;

        // Use a random port from 1025 upwards unless a fixed port is given

        int startingPort = 1025 + (int) (3000 * Math.random());
        if (fixedPort != -1) startingPort = fixedPort;

        String jintegraDcomPort = null;
        // Reading a property can throw under a security manager; any Throwable leaves the chosen
        // port unchanged.
        try {
            jintegraDcomPort = System.getProperty(PORT_PROPERTY);
        } catch (Throwable t) {}

        if (jintegraDcomPort != null) {
            try {
                startingPort = Integer.parseInt(jintegraDcomPort);
            }
            catch (NumberFormatException nfe) {
                    Log.logError("JINTEGRA_DCOM_PORT must be a number."
                        + "  Defaulted to " + startingPort);
            }
        }

        started = true;

        try {
            // Construction opens the listener and starts its thread; any exception is only logged,
            // which leaves instance null while started stays true.
            instance = new ExporterService(startingPort);
        }
        catch (Exception e) {
            // Don't barf if they can't start a server
            Log.log(1, "Exception while starting OXID Resolver: " + e);
        }
    }

    ExporterService(int startingPort) throws IOException
    {
        // The port in use is read back through getPort() for the thread name, the log line and the
        // exporter, e.g. listening on 2525 puts the ObjectExporter on 2526. The bindings hold one
        // entry, tagged 7, per endpoint from getEndpoints, followed by two fixed security entries.
        super(startingPort);
        super.startThread("Jintegra OXID Resolver listening on port " + super.getPort());

        bindings = new DualStringArray();
        String[] stringBindings = getEndpoints();
        for (int i = 0; i < stringBindings.length; i++) {
            bindings.addBinding(7, stringBindings[i]);
        }
        bindings.addSecurityBinding(10, 65535, "");
        bindings.addSecurityBinding(0, 0, "");

        Log.log(2, "OXID Resolver started.  Listening on port " + super.getPort());

        objectRegistry = new ObjectExporter(super.getPort() + 1);
    }

    private ExporterService(Object socket)
    {
        // Per-connection instance: it wraps an accepted socket and starts its handler thread,
        // leaving the bindings and the exporter untouched.
        super(socket);
        super.startThread("Jintegra OXID Resolver handling connection with "
            + getRemoteAddress());
    }

    void handleSocket(Object socket)
    {
        Log.log(3, "Creating oxid resolver");
        new ExporterService(socket);
    }

    // Ping the objects of the specified set which we are interested in
    private void pingObjects(long setId, Vector set)
    {
        // Every element is cast to Long, so a set may only hold Long OIDs. A proxy found by OID
        // gets its last ping time updated; failing that, a stub registered under the OID is
        // pinged, and an OID that matches neither is skipped.
        Enumeration enumeration = set.elements();
        while (enumeration.hasMoreElements()) {
            Long oid = (Long) enumeration.nextElement();

            // Set their lastCalled time to now, so that they aren't
            // considered orphaned
            ComObjectProxy server = ObjectExporter.findByOid(oid);
            if (server != null) {
                Log.log(3, "IOXIDResolver pinged object with OID + " + oid + " ("
                    + server + ")");

                server.updateLastPingTime();
            }
            else if (ObjectExporter.getStubByOid(oid) != null)
                ObjectExporter.getStubByOid(oid).ping();
        }
    }

    private void resolveOxid(NdrReader request, NdrWriter response, boolean isVersion2)
    throws IOException
    {
        // Whatever the OXID, the reply holds the exporter's bindings, its exporter id in the
        // IRemUnknown IPID slot, an authentication hint of 1 and status 0; version 2 inserts
        // COMVERSION 5.2 before the status.
        String tag = "IOXIDResolver::ResolveOxid" + (isVersion2 ? "2" : "") + " request";

        request.begin(tag + " request");

        long oxid = request.readHyper("hyper", "oxid");

        // The protocol count is read as 16 bits and then again as a 32-bit value before the array.
        // Only the first value drives the loop, and the requested protocols are read and
        // discarded.
        int numProtocols = request.readShort("u_int16", "cRequestedProtseqs");
        request.readInt("u_int32", "cRequestedProtseqs");

        for (int i = 0; i < numProtocols; i++) {
            request.readShort("u_int16", "arRequestedProtseqs[" + i + "]");
        }

        request.end();

        response.begin(tag + " response");

        long status = 0;

        // An OXID that is neither the exporter's nor serialVersionUID is only logged; it is still
        // answered below.
        if (oxid != ObjectExporter.getOxid() && oxid != serialVersionUID) {
            Log.log(1, tag + " received for unknown OXID: 0x" + Long.toHexString(oxid));
        }
        Log.log(2, tag + " received for OXID: " + oxid);

        DualStringArray stringBindings = ObjectExporter.getBindings();
        Log.log(3, tag + " replying with binding: " + stringBindings);

        response.writeInt(response.nextPointerId(), "u_int32", "<ptr id>");
        // The length written is two less than the array's byteSize(), e.g. a 40-byte array is
        // announced as 38.
        response.writeInt((long) (stringBindings.byteSize() - 2), "u_int32", "len");
        stringBindings.write(response);
        response.writeUuid(ObjectExporter.getExporterId(), "IPID *pipidRemUnknown");
        response.writeInt(1L, "DWORD", "pAuthnHint");

        if (isVersion2) {
            response.begin("COMVERSION version");
            response.writeShort(5, "u_int16", "major");
            response.writeShort(2, "u_int16", "minor");
            response.end();
        }

        response.writeInt(status, "u_int32", "status");

        response.end();
    }

    private void simplePing(NdrReader request, NdrWriter response)
        throws IOException
    {
        // Unlike complexPing, this does not create a set for an unknown id: the reply is HRESULT 1
        // instead of 0 and no objects are refreshed.
        request.begin("IOXIDResolver::SimplePing request");

        long setId = request.readHyper("hyper", "setid");

        request.end();

        Log.log(2, "IOXIDResolver::SimplePing request received on set id: " + setId);

        Vector set = (Vector) pingSets.get(new Long(setId));

        response.begin("IOXIDResolver::SimplePing response");

        if (set == null) {
            Log.log(1, "IOXIDResolver::SimplePing request received on unknown set id: " + setId);
            // Don't fail if we don't know about the client set; reply with 1
            response.writeInt(1, "u_int32", "HRESULT");
            response.end();
            return;
        }

        pingObjects(setId, set);

        response.writeInt(0, "u_int32", "HRESULT");
        response.end();
    }
}
