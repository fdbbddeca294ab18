package com.lantelio.jintegra;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The OXID Resolver which listens for incoming OXID requests and starts the ObjectExporter.
 * 
 */
final class OxidResolver extends RpcServer
{
  int seed = 117669;
  
  static boolean                      started        = false;
  private static Hashtable            pendingTable   = new Hashtable();
  private final static Uuid           resolverIid    = new Uuid("99fcfec4-5260-101b-bbcb-00aa0021347a");
  /**
   * The fixed OXID under which GetJvmMoniker names the registered Jvm object of any JVM.
   */
  static final long                   LOCAL_OXID     = 7021788454466775370L;
  /**
   * Maps a set id (Long) to a Vector of Long OIDs; static, so every connection sees the same sets.
   */
  private static Hashtable            pingSets       = new Hashtable();

  static Uuid                         resolverUuid   = new Uuid();
  private static ObjectExporter       objectExporter;

  private void handleComplexPing(NdrReader reader, NdrWriter writer) throws java.io.IOException
  {
    ComplexPing pingRequest = new ComplexPing();
    pingRequest.readRequest(reader);

    long setid = pingRequest.getSetId();

    Log.log(2, "IOXIDResolver::ComplexPing request received on set id: " + setid);

    Vector pings = null;

    if (setid == 0)
    {
      // Create a new set, fill it with the elements to add, ping and return the id
      pings = new Vector();
      synchronized (pingSets)
      {
        setid = System.currentTimeMillis();
        while (pingSets.containsKey(new Long(setid)))
          setid++;
        pingSets.put(new Long(setid), pings);
      }
      Log.log(2, "IOXIDResolver::ComplexPing created set with id: " + setid);
    }
    else
    {
      pings = (Vector) pingSets.get(new Long(setid));
      if (pings == null)
      {
        Log.log(1, "IOXIDResolver::ComplexPing request received on unknown set id: " + setid);
        // An unknown set id is answered with set id 0 and an error status; no adds or removes are
        // applied.
        pingRequest.setSetId(0L);
        pingRequest.writeResponse(writer, 2147944312L);
        return;
      }
    }

    Vector toAdd = pingRequest.getAdd();
    Vector toRemove = pingRequest.getDel();
    Enumeration enumer = toAdd.elements();

    while (enumer.hasMoreElements())
    {
      Object oid = enumer.nextElement();
      Log.log(3, "IOXIDResolver::ComplexPing added " + oid + " to set with id " + setid);
      // Vector allows the same OID twice; removeElement drops only the first occurrence.
      pings.addElement(oid);
    }

    // Pinging after adding and before removing means OIDs added in this call are pinged, and OIDs
    // removed in this call get one last ping.
    pingObjects(setid, pings);

    enumer = toRemove.elements();
    while (enumer.hasMoreElements())
    {
      Object oid = enumer.nextElement();
      Log.log(3, "IOXIDResolver::ComplexPing removed " + oid + " from set with id " + setid);
      pings.removeElement(oid);
    }

    // Echoes the set id, which is the new one when this call created the set.
    pingRequest.setSetId(setid);
    pingRequest.writeResponse(writer, 0L);
  }

  /**
   * Returns a short description of this server.
   * 
   * @return a description of this server
   */
  String getName()
  {
    return "OXID Resolver";
  }

  /**
   * Dispatches an incoming request to the appropriate object method.
   * 
   * @param reader
   *          the reader from which the parameters should be read
   * @param opnum
   *          the opnum of the method to be invoked
   * @param callId
   *          the call identifier
   * @param callFlag
   *          the RPC call flag
   * @param ipid
   *          the IPID of the object on which the method is being invoked
   * @param activityId
   *          the ID of the current activity
   */
  void dispatchCall(NdrReader reader, int opnum, long callId, int callFlag, Uuid ipid, Uuid activityId, int authLevel)
  {
    try
    {
    	NdrWriter writer = new NdrWriter(true, super.traceStream);
      writer.setFlag(true);

      switch (opnum)
      {
        case 0: // ResolveOxid
          handleResolveOxid(reader, writer, false);
          break;

        case 1: // SimplePing
          handleSimplePing(reader, writer);
          break;

        case 2: // ComplexPing
          handleComplexPing(reader, writer);
          break;

        case 3: // ServerAlive
          Log.log(2, "IOXIDResolver::ServerAlive request received");
          reader.beginStruct("IOXIDResolver::ServerAlive request");
          reader.endStruct();
          writer.beginStruct("IOXIDResolver::ServerAlive response");
          writer.writeUInt32(0L, "u_int32", "HRESULT");
          writer.endStruct();
          break;

        case 4: // ResolveOxid2
          // The main difference between ResolveOxid and ResolveOxid2 is that the latter
          // also returns the supported COM protocol version number.
          handleResolveOxid(reader, writer, true);
          break;

        default:
          Log.log(1, "IOXIDResolver opNum " + opnum + " invoked.  This method is not implemented.");
          throw new DceFaultException(3221356590L);
      }
      
      // The reply is sent only after a handler has written a full response.
      sendFragments(writer, callId, callFlag, 0L);
    }
    catch (DceFaultException ex)
    {
      // DCE faults, including unknown opnums, are sent back as fault replies. An IOException sends
      // nothing.
      sendFault(ex, callId, callFlag);
    }
    catch (java.io.IOException ioEx)
    {
    }
  }

  /**
   * Starts the OXID Resolver, once, on a random port within the configured range.
   */
  static synchronized void start()
  {
    // Only the first call starts the resolver. started is set before construction, so a failed
    // start is not retried.
    if (started)
      return;

  	int baseport = 4000;
  	int range = 1000;
   	String basePortStr = null;
   	String rangeStr = null;
   	try
   	{
   	  // Reading properties may throw, for example under a security manager; the defaults then
   	  // stay.
   	  basePortStr = Config.readProperty("JINTEGRA_PORT_START");
   	  rangeStr = Config.readProperty("JINTEGRA_PORT_RANGE");
   	}
   	catch (Throwable t)
   	{
   		// Properties unavailable; the defaults are used
   	}

   	if (basePortStr != null)
   	{
   		try
   		{
   		  // A non-numeric value keeps the default.
   		  baseport = Integer.parseInt(basePortStr);
   		}
   		catch (NumberFormatException e)
   		{
   		  Log.logError("JINTEGRA_PORT_START must be a number.  Defaulted to " + baseport);
   		}
   	}

   	if (rangeStr != null)
   	{
   		try
   		{
   		  range = Integer.parseInt(rangeStr);
   		}
   		catch (NumberFormatException e)
   		{
   		  Log.logError("JINTEGRA_PORT_RANGE must be a number.  Defaulted to " + range);
   		}
   	}

    started = true;

    try
    {
      // Math.random() is in [0,1), so the defaults give ports 4000 to 4999. The exporter then
      // takes the next port.
      instance = new OxidResolver(baseport + (int) (Math.random() * range));
    }
    catch (Exception e)
    {
      Log.log(1, "Exception while starting OXID Resolver: " + e);
    }
  }

  /**
   * Set only if construction succeeded.
   */
  static OxidResolver instance;

  /**
   * Creates a new OxidResolver daemon running on the specified port.
   * 
   * @param port
   *          the port to run on
   */
  OxidResolver(int port) throws IOException
  {
    super(port);
    // Set before the exporter is created, so ObjRefs built afterwards carry this host.
    ObjRef.setLocalHost(super.getEndpoint());
    super.startDaemon("Jintegra OXID Resolver listening on port " + super.getListenPort());
    Log.log(2, "OXID Resolver started.  Listening on port " + super.getListenPort());
    // For example, a resolver on 4321 puts the exporter on 4322.
    objectExporter = new ObjectExporter(super.getListenPort() + 1);
    RpcDispatch.oxidResolver = this;
  }

  /** Answers the requests of a RequestContext, through it. */
  private OxidResolver(RequestContext context, java.io.PrintStream trace)
  {
    super(context, trace);
  }

  /** Dispatches a request that a RequestContext read; the reply goes back through it. */
  void dispatchCall(RequestContext context, NdrReader in, int opNum, long callId, int pContextId,
    Uuid destinationIPID, Uuid causalityId, int authLength, java.io.PrintStream trace)
  {
    new OxidResolver(context, trace).dispatchCall(in, opNum, callId, pContextId, destinationIPID, causalityId, authLength);
  }

  private OxidResolver(Object param)
  {
    super(param);
    Log.log(3, "initialised base");
    super.startDaemon("Jintegra OXID Resolver handling connection with " + getRemoteAddress());
  }

  /**
   * Called by the base-class when a connection from a Jintegra client needs to be serviced.
   */
  void handleConnection(Object connection)
  {
    Log.log(3, "Creating oxid resolver");
    new OxidResolver(connection);
  }

  /**
   * Pings the objects specified in the specified Vector.
   * 
   * @param pingSetId
   *          ID of the ping set. This is used only for diagnostic logging.
   * @param pings
   *          the ping set containing elements of type java.lang.Long. Each Long represents an object id.
   */
  private void pingObjects(long pingSetId, Vector pings)
  {
    Enumeration enumer = pings.elements();
    while (enumer.hasMoreElements())
    {
      // Each set element must be a Long OID. Unknown OIDs are only logged.
      Long oid = (Long) enumer.nextElement();
      ComObjectStub stub = ObjectExporter.getStubByOid(oid);
      if (stub == null && ObjectExporter.findByOid(oid) != null)
        ObjectExporter.findByOid(oid).updateLastPingTime();
      else if (stub == null)
      {
        Log.log(1, "OXIDResolver internal error.  Can't find object with OID " + oid + ".  Ping set ID is " + pingSetId);
      }
      else
      {
        Log.log(3, "IOXIDResolver pinged object with OID + " + oid + " (" + stub + ")");
        stub.ping();
      }
    }
  }

  private void handleResolveOxid(NdrReader reader, NdrWriter writer, boolean isOxid2) throws java.io.IOException
  {
    // Reads the requested OXID and protocol sequences, then replies with the
    // ObjectExporter's bindings (and, for ResolveOxid2, the COM version).
    String method = "IOXIDResolver::ResolveOxid" + (isOxid2 ? "2" : "");
    reader.beginStruct(method + " request");

    long oxid = reader.readInt64("hyper", "oxid");
    int nProto = reader.readUInt16("u_int16", "cRequestedProtseqs");
    reader.readUInt32("u_int32", "cRequestedProtseqs");

    // Protocol sequences are read only to consume them; the reply always carries the exporter's
    // binding.
    for (int i = 0; i < nProto; i++)
      reader.readUInt16("u_int16", "arRequestedProtseqs[" + i + "]");

    reader.endStruct();
    writer.beginStruct(method + " response");

    long status = 0L;

    // This Java instance has one OXID, and answers LOCAL_OXID for its Jvm; anything else is unknown.
    if (oxid != ObjectExporter.getOxid() && oxid != LOCAL_OXID)
    {
      Log.log(1, method + " received for unknown OXID: " + oxid);
      // Null binding pointer, zero IPID and an error status. ResolveOxid2 still gets the version
      // block below.
      writer.writeUInt32(0L, "u_int32", "<ptr id>");
      writer.writeUuid(new Uuid("00000000-0000-0000-0000-000000000000"), "IPID *pipidRemUnknown");
      writer.writeUInt32(1L, "DWORD", "pAuthnHint");
      status = 2147944310L;
    }
    else
    {
      Log.log(2, method + " received for OXID: " + oxid);
      String addr = objectExporter.getEndpoint();
      Log.log(3, method + " replying with binding: " + addr);
      // The binding string is NUL-terminated before it is sized and written.
      addr = addr + "\0";
      writer.writeUInt32(writer.nextId(), "u_int32", "<ptr id>");
      writer.writeUInt32((long) (ObjRef.bindingSize(addr) - 2), "u_int32", "len");
      ObjRef.writeBindings(writer, addr);
      writer.writeUuid(ObjectExporter.getExporterId(), "IPID *pipidRemUnknown");
      writer.writeUInt32(1L, "DWORD", "pAuthnHint");
    }

    if (isOxid2)
    {
      writer.beginStruct("COMVERSION version");
      writer.writeUInt16(5, "u_int16", "major");
      writer.writeUInt16(2, "u_int16", "minor");
      writer.endStruct();
    }

    // The status is the last field, after the optional version.
    writer.writeUInt32(status, "u_int32", "status");

    writer.endStruct();
  }

  private void handleSimplePing(NdrReader reader, NdrWriter writer) throws java.io.IOException
  {
    // SimplePing request:
    // hyper setid
    //
    // SimplePing response:
    // HRESULT
    reader.beginStruct("IOXIDResolver::SimplePing request");

    long setid = reader.readInt64("hyper", "setid");

    reader.endStruct();

    Log.log(2, "IOXIDResolver::SimplePing request received on set id: " + setid);

    Vector pings = (Vector) pingSets.get(new Long(setid));

    writer.beginStruct("IOXIDResolver::SimplePing response");

    if (pings == null)
    {
      Log.log(1, "IOXIDResolver::SimplePing request received on unknown set id: " + setid);
      // An unknown set returns 1 as its HRESULT.
      writer.writeUInt32(1L, "u_int32", "HRESULT");
      writer.endStruct();
      return;
    }

    pingObjects(setid, pings);

    writer.writeUInt32(0L, "u_int32", "HRESULT");
  	writer.endStruct();
  }

}
