/*
 * Serves the OXID resolver interface for local objects and also acts as a client of remote
 * resolvers. On the server side, handleRequest reads each call and picks an operation by its
 * number: returning the address bindings, pinging an existing set, updating a set, or sending an
 * empty reply. The reply is then sent on the same connection, and ping sets live in the static
 * setTable, where notifySet touches each registered object in a set. On the client side, one
 * instance is cached per remote endpoint, each holding RemoteRefManager entries keyed by OXID. The
 * scheduler runs execute on each instance, which flushes batched references and periodically pings
 * the remote resolver with the set of live ids.
 */
package com.lantelio.jintegra;

import java.io.IOException;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;
import com.lantelio.spi.Executable;
import java.net.InetAddress;

/**
 * The OXID resolver.
 */
final class OxidResolver implements Executable
{
  // -------------------------------------------------------------------
  // STATIC VARIABLES
  // -------------------------------------------------------------------

  private final static Uuid RESOLVER_IID = new Uuid(decode(""));

  static boolean registered = false;

  static boolean running = false;

  /**
   * The single instance of the OXID resolver.
   */
  static OxidResolver INSTANCE = new OxidResolver();

  /**
   * The OXID resolver's registry of OXIDs.
   */
  static ObjectRegistry oxidStore;

  /**
   * The address table for the local machine.
   */
  private static StringBindings addressTable;

  /**
   * Used for ping set management.
   */
  private static Hashtable setTable;

  static Uuid resolverId;

  private static Hashtable pendingTable;

  /**
   * An OXID accepted without a warning besides the current one.
   */
  static final long LOCAL_OXID = 7021788454466775370L;

  /**
   * Runs once at class load, before INSTANCE or any static method can use the tables, so the
   * address table is complete before anything reads it.
   */
  static
  {
    LocalConnectionHandler.initialize(-1);
    addressTable = new StringBindings();
    String[] protocols = LocalConnectionHandler.getStringBindings();
    for (int i = 0; i < protocols.length; i++)
    {
      // Every local string binding is stored under tower id 7, the same id getResolver(String)
      // uses when it builds a remote endpoint.
      addressTable.addTowerEntry(7, protocols[i]);
    }
    addressTable.addSecurityBinding(10, 65535, "");//$NON-NLS-1$
    addressTable.addSecurityBinding(0, 0, "");//$NON-NLS-1$
    // The registry receives the address table only after all tower and security entries are added,
    // so it never sees a partial table.
    oxidStore = new ObjectRegistry(addressTable);
    setTable = new Hashtable();

    resolverId = new Uuid();
    pendingTable = new Hashtable();
  }

  // -------------------------------------------------------------------
  // PRIVATE VARIABLES
  // -------------------------------------------------------------------

  int pingSequence = 117669;

  // -------------------------------------------------------------------
  // PUBLIC METHODS
  // -------------------------------------------------------------------
  static StringBindings getAddressTable()
  {
    // Returns the shared static table itself, the same instance handed to ObjectRegistry at class
    // load.
    return addressTable;
  }

  // -------------------------------------------------------------------
  // PRIVATE METHODS
  // -------------------------------------------------------------------

  /**
   * Handle a call on the OXID Resolver interface.
   * 
   * @param connection
   *                The <code>PduConnectionHandler</code> on which the call
   *                has arrived.
   * @param up
   *                The <code>MarshalReader</code> configured on the
   *                packet containing the call.
   * @param opnum
   *                The operation number of the called method.
   * @param callId
   *                Used to handle multiple concurrent incoming calls.
   */
  void handleRequest(PduConnectionHandler connection,
                     MarshalReader up,
                     int opnum,
                     long callId,
                     int authenticationType,
                     Uuid objectUuid,
                     Uuid ifaceUuid,
                     int ctxId,
                     PrintStream out)
  {
    // ResponseException extends IOException, so its catch must come first for the code to compile;
    // any other IOException is dropped and no reply at all is sent for that call.
    try
    {
      // Each call gets its own writer in response mode; the chosen operation fills it and it is
      // only sent if no exception escapes.
      MarshalWriter mo = new MarshalWriter(true, out);
      mo.setResponseMode(true);
      switch (opnum)
      {
        case 0 :
          /*
           * Resolve an OXID.
           */
          writeBindings(up, mo, false);
          break;
        case 1 :
          /*
           * Ping of an existing set.
           */
          handleLookupSet(up, mo);
          break;

        case 2 :
          /*
           * Ping with set update.
           */
          handleSetUpdate(up, mo);
          break;

        case 3 :
          /*
           * Empty request, empty success reply.
           */
          up.beginStruct(decode(""));//$NON-NLS-1$
          up.endStruct();
          // Create reply packet
          mo.beginStruct(decode(""));//$NON-NLS-1$
          mo.writeInt32(0L, decode(""), decode(""));//$NON-NLS-1$ //$NON-NLS-2$
          mo.endStruct();
          break;

        case 4 :
          /*
           * Resolve an OXID, second version.
           */
          writeBindings(up, mo, true);
          break;

        default :
          Log.log(3, ErrorMessages.translate(ErrorMessages.IOXID_RESOLVER_METHOD_NOT_IMPLEMENTED, Integer.toString(opnum)));
          // An unknown operation number is logged and turned into a ResponseException carrying
          // 0x6d1, which the catch below sends back as a fault instead of a normal reply.
          throw new ResponseException(0x6d1);
      }

      // The callId ties this reply to the request it answers.
      connection.sendFragmentedPacket(mo, callId, authenticationType, 0L);

    }
    catch (ResponseException e)
    {
      // Sends the exception's code in place of the partly built reply in mo.
      connection.sendResponse(e, callId, authenticationType);
    }
    catch (IOException e)
    {
      // Ignored
    }
  }

  static void dumpState(PrintStream out)
  {
  }

  /**
   * Looks for the set in the table and calls notifySet() on it.
   */
  private void handleLookupSet(MarshalReader up, MarshalWriter mo) throws IOException
  {
    // Reads one 64-bit set id and replies with status 0 if the set is known, touching its objects,
    // or status 1 if it is not, touching nothing.
    long id = 0;
    Vector set = null;

    // Read the packet
    up.beginStruct(decode(""));//$NON-NLS-1$
    id = up.readInt64(decode(""), decode(""));//$NON-NLS-1$ //$NON-NLS-2$
    up.endStruct();
    // Look up the set
    set = (Vector) setTable.get(new Long(id));

    // General packet information
    mo.beginStruct(decode(""));//$NON-NLS-1$
    if (set == null)
    {
      Log.log(1, ErrorMessages.translate(ErrorMessages.REQUEST_RECEIVED_ON_UNKNOWN_SET, decode(""), Long.toString(id)));//$NON-NLS-1$
      mo.writeInt32(1L, decode(""), decode(""));//$NON-NLS-1$ //$NON-NLS-2$
      mo.endStruct();
      return;
    }

    // Handle the set
    notifySet(id, set);

    // Write reply packet
    mo.writeInt32(0L, decode(""), decode(""));//$NON-NLS-1$ //$NON-NLS-2$
    mo.endStruct();
  }

  /**
   * Notifies a ping set that there is incoming activity on its set.
   * 
   * @param set
   *                The set on which activity has been detected.
   */
  private void notifySet(long id, Vector set)
  {
    // Each element must be a Long id; ids that ObjectRegistry no longer knows return null and are
    // skipped without error.
    Enumeration newObjects = set.elements();
    while (newObjects.hasMoreElements())
    {
      RemoteObjectProxy remote = ObjectRegistry.getEntryById((Long) newObjects.nextElement());
      if (remote != null)
      {
        remote.touch();
      }
    }
  }

  /**
   * Handles a ping that may create a ping set and updates the set with the
   * added and deleted entries, then writes the reply.
   * 
   * @param up
   *                The reader on the incoming packet.
   * @param mo
   *                The writer for the reply.
   */
  private void handleSetUpdate(MarshalReader up, MarshalWriter mo) throws IOException
  {

    // Reads a NewObjectSet, finds or creates the ping set, applies its additions, touches the set,
    // applies its deletions and replies with the set's id and status 0.
    long id = 0;
    Vector set = null;
    NewObjectSet nos;
    // Read the packet
    nos = new NewObjectSet();
    nos.readFrom(up);

    // Find out likely set
    id = nos.getPingId();
    // A ping id of 0 asks for a new set, which gets the current time in milliseconds as its id;
    // that id goes back in the reply.
    if (id == 0)
    {
      // New set to be created
      id = System.currentTimeMillis();
      // Add new set to the table
      set = new Vector();
      setTable.put(new Long(id), set);
    }
    else
    {
      // Find the set to update
      set = (Vector) setTable.get(new Long(id));
      // A nonzero id that is not in the table does not fail the call; a fresh empty set is created
      // under the id the client sent.
      if (set == null)
      {
        Log.log(1, ErrorMessages.translate(ErrorMessages.REQUEST_RECEIVED_ON_UNKNOWN_SET_CREATING_IT,
                                           decode(""),//$NON-NLS-1$
                                           Long.toString(id)));
        set = new Vector();
        setTable.put(new Long(id), set);
      }
    }

    // Update set
    Enumeration added = nos.getAdd().elements();
    while (added.hasMoreElements())
    {
      Object link = added.nextElement();
      set.addElement(link);
    }
    // Touching happens after additions and before deletions, so an object named in both lists is
    // still touched once before it is removed.
    notifySet(id, set);

    // Remove deleted entries
    Enumeration removed = nos.getDel().elements();
    while (removed.hasMoreElements())
    {
      Object link = removed.nextElement();
      // Vector.removeElement removes only the first equal element, so an id added twice needs two
      // deletions to leave the set.
      set.removeElement(link);
    }

    // Write reply packet
    nos.setPingId(id);
    nos.writeReply(mo, 0L);
  }

  /**
   * Writes the address table for the local machine.
   */
  private void writeBindings(MarshalReader up, MarshalWriter mo, boolean v2) throws java.io.IOException
  {
    /*
     * Read the packet.
     */
    String extra = v2 ? "" : "";
    String base = decode("") + extra + decode("");
    String addrNdrMarker = base + decode("");
    up.beginStruct(addrNdrMarker);
    // The request holds the OXID, a 16-bit count, a 32-bit value, then that many 16-bit entries,
    // which are read only to consume the packet.
    long oxid = up.readInt64(decode(""), decode(""));
    int numberOfRefs = up.readInt16(decode(""), decode(""));
    up.readInt32(decode(""), decode(""));
    for (int i = 0; i < numberOfRefs; i++)
    {
      up.readInt16(decode(""), decode("") + i + "");
    }
    up.endStruct();

    /*
     * General packet information.
     */
    mo.beginStruct(base + decode(""));

    long startTime = ObjectRegistry.getStartTimeMillis();
    // Only an OXID equal to the registry start time or LOCAL_OXID passes silently; any other value
    // is logged, but the same bindings are still returned.
    int comp = (oxid < startTime) ? -1 : (oxid == startTime) ? 0 : 1;
    if (comp != 0 && oxid != LOCAL_OXID)
    {
      Log.log(1, ErrorMessages.translate(ErrorMessages.REQUEST_RECEIVED_FOR_UNKNOWN_OXID, base, Long.toHexString(oxid)));
    }

    /*
     * Address bindings.
     */
    StringBindings bindings = ObjectRegistry.getRuntime();

    // A fresh referent id is written ahead of the binding array.
    mo.writeInt32(mo.nextReferentId(), decode(""), decode(""));//$NON-NLS-1$ //$NON-NLS-2$
    int length = bindings.getSize();
    // The written count is two less than getSize; for example, a size of 10 writes 8 before
    // bindings.write emits the entries.
    mo.writeInt32(length - 2, decode(""), decode(""));//$NON-NLS-1$ //$NON-NLS-2$
    bindings.write(mo);

    /*
     * Process identifier.
     */
    mo.writeUuid(ObjectRegistry.getProcessUuid(), decode(""));//$NON-NLS-1$

    mo.writeInt32(1L, decode(""), decode(""));//$NON-NLS-1$ //$NON-NLS-2$
    // Only the second version of the call adds a struct holding the values 5 and 2 before the
    // trailing zero status.
    if (v2)
    {
      /*
       * Only in the second version.
       */
      mo.beginStruct(decode(""));//$NON-NLS-1$
      mo.writeInt16(5, decode(""), decode(""));//$NON-NLS-1$//$NON-NLS-2$
      mo.writeInt16(2, decode(""), decode(""));//$NON-NLS-1$//$NON-NLS-2$
      mo.endStruct();
    }
    mo.writeInt32(0L, decode(""), decode(""));//$NON-NLS-1$ //$NON-NLS-2$
    mo.endStruct();
  }

  /**
   * XORs each character with one of five keys chosen by its position modulo 5; because XOR undoes
   * itself, applying it twice gives back the input.
   */
  private static String decode(String s)
  {
    char[] c = s.toCharArray();
    int l = c.length;
    for (int i = 0; i < l; i++)
    {
      c[i] = (char) (c[i] ^ (i % 5 == 4 ? 92 : i % 5 == 3 ? 8 : i % 5 == 2 ? 19 : i % 5 == 1 ? 78 : 56));
    }
    return new String(c);
  }

    private DualStringArray endpoint;
    /**
     * Read once at class load, so later changes in Dispatch do not start or stop pinging for
     * resolvers already created.
     */
    static boolean pingEnabled = Dispatch.pingingEnabled();
    /**
     * Keyed by endpoint, so two endpoints share one resolver only when they are equal under
     * DualStringArray's equals and hashCode.
     */
    private static Hashtable resolvers = new Hashtable();
    private Object lock = new Object();
    private Hashtable entries = new Hashtable();
    int majorVersion = 5;
    int minorVersion = 4;
    /**
     * The scheduler calls execute every 10 seconds, while pings go out only once PING_PERIOD has
     * passed, so about every twelfth call pings.
     */
    private static final int PING_INTERVAL = 10000; // ten seconds
    private static boolean shuttingDown = false;
    long lastPingTime = 0;
    private static final long PING_PERIOD = 120000; // two minutes
    /**
     * Ids reported to the remote set by the last complex ping; null until the first initial
     * complex ping succeeds.
     */
    private Vector pingedEntries; // collection of longs
    /**
     * A value of 0 means no remote set exists, so the next ping is an initial complex ping
     * carrying every live id; failures reset it to 0.
     */
    private long pingId = 0;
    private int pingCounter;

    DualStringArray getEndpoint() {
        return endpoint;
    }

    public String toString() {
        return ErrorMessages.translate(ErrorMessages.REM_OXID_RESOLVER_TO_STRING, endpoint);
    }

    /**
     * Used only for INSTANCE, which serves incoming calls and has no endpoint.
     */
    OxidResolver() {
    }

    private OxidResolver(DualStringArray bindings) {
        endpoint = bindings;
    }

    /**
     * Synchronized on the class, so concurrent callers for equal endpoints get one instance and
     * its repeated task is scheduled only once, at creation.
     */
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
                // Turns a host name into its numeric address; any failure, including an unknown
                // host, leaves the name as given.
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

    /**
     * Returns the existing entry for the OXID or creates one bound to this resolver; the lock
     * makes concurrent callers share a single entry.
     */
    synchronized RemoteRefManager getEntry(long oxidId) throws IOException {
        RemoteRefManager entry = (RemoteRefManager) entries
                .get(new Long(oxidId));
        if (entry != null)
            return entry;
        entry = new RemoteRefManager(oxidId, this);
        entries.put(new Long(oxidId), entry);
        return entry;
    }

    /**
     * Removing an OXID that has no entry does nothing.
     */
    synchronized void removeEntry(long oxidId) {
        RemoteRefManager entry = (RemoteRefManager) entries
                .get(new Long(oxidId));
        entries.remove(new Long(oxidId));
    }

    /**
     * Asks this resolver's endpoint to resolve the entry's exporter id and stores the returned
     * resolver id and bindings in the entry; the network call runs without holding this resolver's
     * lock.
     */
    void resolveEntry(RemoteRefManager entry, AuthInfo authInfo)
            throws IOException {
        ResolveOxidRequest request = new ResolveOxidRequest(entry
                .getExporterId());
        ClientConnection cc = ClientConnection.open(endpoint,
                InterfaceIds.IID_IOXID_RESOLVER, authInfo);
        request.invoke(cc, null, 0, InterfaceIds.IID_IOXID_RESOLVER);
        entry.setEndpoint(request.getResolverId(), request.getBindings());
    }

    /**
     * Unlike getEntry, a new entry is built from the given IPID and bindings; an existing entry is
     * returned unchanged even if its bindings differ.
     */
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

    /**
     * Activates a class through this endpoint, then moves the object's session to the resolver for
     * the endpoint the returned reference points at.
     */
    StdObjRef activate(Uuid clsid, Uuid iid, AuthInfo authInfo)
            throws IOException, AutomationException {

        ClientConnection cc = ClientConnection.open(endpoint,
                InterfaceIds.IID_IOXID_RESOLVER, authInfo);
        RemoteActivationRpc rpc = new RemoteActivationRpc(clsid, iid);
        rpc.setVersion(majorVersion, 1);
        rpc.invoke(cc, null, 0, InterfaceIds.IID_IREMOTE_ACTIVATION);

        // The minor version can only go down: with 4 stored and a hint of 2 it becomes 2, while a
        // hint of 6 leaves 4.
        if (rpc.authzHint < minorVersion)
            minorVersion = rpc.authzHint;

        StdObjRef ref = rpc.getObjRef();
        DualStringArray objEndpoint = ref.getEndpoint();

        // The object endpoint is bound to the activation endpoint before its resolver is fetched
        // or created.
        ClientConnection.bind(objEndpoint, endpoint);

        OxidResolver resolver = OxidResolver.getResolver(objEndpoint, authInfo);
        // Replaces the cached resolver's endpoint object and versions even when an equal resolver
        // already existed.
        resolver.endpoint = objEndpoint;
        resolver.majorVersion = majorVersion;
        resolver.minorVersion = minorVersion;

        RemoteRefManager entry = resolver.getEntry(rpc.getSessionId());
        entry.setEndpoint(rpc.getOxid(), rpc.getServerInfo());

        return rpc.getObjRef();
    }

    /**
     * Releases every reference held by every cached resolver; the resolvers stay in the table.
     */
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

    /**
     * Batched references are flushed on every scheduled run. lastPingTime starts at 0, so the
     * first run pings at once, and it is set before pinging, so a failed ping waits a full period.
     */
    public void execute() {
        Enumeration e = entries.elements();
        while (e.hasMoreElements())
            ((RemoteRefManager) e.nextElement()).flushBatchedRefs();

        long now = System.currentTimeMillis();
        if (now - lastPingTime >= PING_PERIOD) {
            lastPingTime = now;
            pingEntries();
        }
    }

    private void pingEntries() {
        // collect the current set of active oids
        Vector set = new Vector();
        Enumeration e = entries.elements();
        while (e.hasMoreElements())
            ((RemoteRefManager) e.nextElement()).collectIdsInto(set);

        // With no remote set yet, an empty id set sends nothing; otherwise every id is sent as an
        // addition, and pingId and pingedEntries are stored only on success.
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
                    // pingedEntries takes the changes before the call, so after a failure it
                    // already holds them, while pingId 0 makes the next run send the full set
                    // again.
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
                // When nothing changed, a simple ping is sent only if the remote set holds ids;
                // with none, no call is made.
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

    /**
     * The same position-based XOR as decode, with five different keys.
     */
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
