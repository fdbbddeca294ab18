package com.lantelio.jintegra;

import java.io.IOException;
import java.util.Hashtable;

/**
 * The ObjectExporter listens for incoming connections from remote Jintegra clients, calls on the local objects which should be made
 * available to remote clients.
 */
class ObjectExporter extends RpcServer
{
  private int                         port;
  /**
   * Created once per class load and returned by OxidResolver as the IPID of the remote IUnknown.
   */
  private static Uuid                 exporterId    = new Uuid();
  /**
   * Shared by the listening instance and every per-connection instance. Each Hashtable call is
   * synchronized on its own.
   */
  private static Hashtable            stubsByIpid   = new Hashtable();
  private static Hashtable            stubsByOid    = new Hashtable();
  private static volatile int         sequence      = 0;

  // Stubs of locally marshalled objects, keyed by the marshalled object itself (not by equals).
  static JHashtable                   proxyCache    = new JHashtable();

  // Asked before an object is first exported; installed once.
  private static ObjectExportChecker  exportChecker = null;

  static synchronized void setExportChecker(ObjectExportChecker checker) throws SecurityException
  {
    if (exportChecker != null)
      throw new SecurityException(ErrorMessages.OBJECT_EXPORT_CHECKER_ALREADY_INSTALLED);
    exportChecker = checker;
  }

  /**
   * Adds an interface stub to the table of interface stubs known by this Java instance.
   * 
   * @param ipid
   *          the interface pointer id
   * @param stub
   *          the interface stub
   */
  static void addStubByIpid(Uuid ipid, ComObjectStub stub)
  {
    stubsByIpid.put(ipid, stub);
  }

  /**
   * Adds an object stub to the table of object stubs known by this Java instance.
   * 
   * @param oid
   *          the object id
   * @param stub
   *          the object stub
   */
  static void addStubByOid(long oid, ComObjectStub stub)
  {
    stubsByOid.put(new Long(oid), stub);
  }

  /**
   * Retrieves the stub which implements the interface with the specified IPID.
   */
  static ComObjectStub getStubByIpid(Uuid ipid)
  {
    return (ComObjectStub) stubsByIpid.get(ipid);
  }

  /**
   * Retrieves the stub with the specified Object Id.
   */
  static ComObjectStub getStubByOid(Long oid)
  {
    return (ComObjectStub) stubsByOid.get(oid);
  }

  /**
   * Retrieves the Id of this exporter.
   *
   * @return the id of this exporter
   */
  static Uuid getExporterId()
  {
    return exporterId;
  }

  /**
   * Returns a short description of this server.
   * 
   * @return a description of this server
   */
  String getName()
  {
    return "Jintegra ObjectExporter";
  }

  /**
   * Each Jintegra instance has a unique Object Exporter ID (OXID), taken from the time at class initialisation.
   */
  private static long                 oxid          = System.currentTimeMillis();

  /**
   * Retrieves the Object EXporter ID (OXID) for this Jintegra instance.
   * 
   * @return the OXID
   */
  static long getOxid()
  {
    return oxid;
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
    // The reply writer is created here but filled and sent by the queued RequestHandler, so this
    // method returns before the call is handled.
    NdrWriter writer = new NdrWriter(true, super.traceStream);
    writer.setFlag(true);
    
    // Queue the request for handling by a RequestHandler.
    RequestHandler.enqueue(new RequestHandler(this, reader, writer, opnum, callId, callFlag, ipid, activityId, authLevel));
  }

  /**
   * Constructor.
   * 
   * @param port
   *          the port on which this ObjectExporter should listen.
   */
  ObjectExporter(int port) throws IOException
  {
    // Listening instance; OxidResolver creates it on its own port + 1.
    super(port);
    RpcDispatch.objectExporter = this;
    super.startDaemon("Jintegra Object Exporter listening on port " + super.getListenPort());
    bindings = new DualStringArray();
    bindings.addBinding(7, super.getEndpoint());
    bindings.addSecurityBinding(10, 0xFFFF, "");
    bindings.addSecurityBinding(0, 0, "");
    Log.log(2, "Object Exporter listening on port " + super.getListenPort() + ". OXID is " + oxid);
  }

  /** Answers the requests of a RequestContext, through it. */
  private ObjectExporter(RequestContext context, java.io.PrintStream trace)
  {
    super(context, trace);
  }

  /**
   * Runs a request that a RequestContext read on the executor service provider, on the thread
   * of its causality when the settings match threads, else in the request handler pool.
   */
  void scheduleCall(RequestContext context, NdrReader reader, int opnum, long callId, int callFlag, Uuid ipid,
    Uuid activityId, int authLevel, com.lantelio.spi.CallerCredentials credentials, java.io.PrintStream trace)
  {
    NdrWriter writer = new NdrWriter(true, trace);
    writer.setFlag(true);
    RequestHandler request = new RequestHandler(new ObjectExporter(context, trace), reader, writer, opnum, callId, callFlag, ipid, activityId, authLevel);
    com.lantelio.spi.Executor executor = Dispatch.getScheduler();
    if (executor == null || !executor.executeOnce(request, activityId, credentials))
      RequestHandler.enqueue(request);
  }

  /**
   * Per-connection instance. Its daemon thread services the connection.
   */
  private ObjectExporter(Object param)
  {
    super(param);
    super.startDaemon("Jintegra Object Exporter handling connection with " + getRemoteAddress());
  }

  // Returns the local object referred to by an ObjRef originating from this
  // exporter, or null if the ObjRef belongs to another exporter or names no
  // object known to this exporter.  The references carried by the ObjRef are
  // released on the stub.
  static Object unmarshalObject(ObjRef objref)
  {
  	// ObjRefs from any other exporter are not local objects, so the caller gets null and must
  	// treat them as remote.
  	if (objref.getOxidAsLong() != oxid)
  		return null;

    ComObjectStub   stub    = getStubByOid(new Long(objref.getOidAsLong()));
    Object          obj     = null;

    if (stub == null)
    {
      Log.log(1, "Unmarshalling ObjRef with unknown OID " + objref.getOidAsLong());
      return null;
    }

    // The target is read before the release, so the returned object comes from the stub as it was
    // when the ObjRef arrived.
    obj = stub.getTarget();
    // Gives back the references the ObjRef carried, such as those added on the client's behalf in
    // marshalObject.
    stub.releaseReference(objref.getRefCount());
    return obj;
  }

  /**
   * Called by the base-class when a connection from a Jintegra client needs to be serviced.
   */
  void handleConnection(Object connection)
  {
    // No reference is kept; the instance's own daemon thread keeps it working.
    new ObjectExporter(connection);
  }

  /**
   * Takes the same lock as marshalObject, so a later marshal of the same object builds a fresh
   * stub.
   */
  static void releaseProxy(Object proxy)
  {
    synchronized (proxyCache)
    {
      proxyCache.remove(proxy);
    }
  }
  
  /**
   * Handles a COM IRemUnknown::RemAddRef call.
   * 
   * @param reader
   *          the NDR reader from which the call's request should be read
   * @param writer
   *          the NDR writer to which the reply should be sent
   */
  void handleRemAddRef(NdrReader reader, NdrWriter writer) throws java.io.IOException
  {
  	reader.beginStruct("IRemUnknown::RemAddRef request");
    // The u_int16 count gives the loop length; the u_int32 that follows must still be read to stay
    // in step with the stream.
    int   iref = reader.readUInt16("u_int16", "cInterfaceRefs");
    reader.readUInt32("u_int32", "cInterfaceRefs"); // redundant info
    // One HRESULT per interface ref. A count of 0 yields a reply holding only the return value.
    long  results[] = new long[iref];

    Log.log(2, "IRemUnknown::RemAddRef request received on " + iref + " ipid(s)");

    for (int i = 0; i < iref; ++i)
    {
    	reader.beginStruct("REMINTERFACEREF        InterfaceRefs[" + i + "]");
    	Uuid ipid = reader.readUuid("IPID", "ipid");
      long pub = reader.readUInt32("u_int32", "cPublicRefs");
      reader.readUInt32("u_int32", "cPrivateRefs"); // not used

      ComObjectStub stub = getStubByIpid(ipid);
      if (stub != null)
      {
        Log.log(3, "IRemUnknown::RemAddRef request for " + pub + " refs on ipid " + ipid + " (" + stub + ")");
        results[i] = 0L;
  			stub.addReference((int) pub);
      }
      else if (findByIpid(ipid) != null)
      {
        results[i] = 0L;
        findByIpid(ipid).incrementRefCount((int) pub);
      }
      else
      {
        Log.log(1, "IRemUnknown::RemAddRef request received on unknown ipid " + ipid);
        // An unknown IPID fails only its own entry; the remaining refs are still applied.
        results[i] = 1L;
      }
      reader.endStruct();
    }

    reader.endStruct();

  	writer.beginStruct("IRemUnknown::RemAddRef response");
    for (int i = 0; i < results.length; ++i)
    	writer.writeUInt32(results[i], "HRESULT", "result[" + i + "]");
  	// The overall return value is 0 even when some entries failed.
  	writer.writeUInt32(0L, "HRESULT", "return value");

  	writer.endStruct();
  }

  /**
   * Removes an object stub from the table of object stubs known by this Java instance.
   */
  static void removeStubByIpid(Uuid ipid)
  {
    stubsByIpid.remove(ipid);
  }

  /**
   * Removes an object stub from the table of object stubs known by this Java instance.
   */
  static void removeStubByOid(long oid)
  {
    stubsByOid.remove(new Long(oid));
  }

  /**
   * Marshals a Java object via COM Marshalling and returns a DCOM ObjRef, which can be sent to DCOM clients to access
   * the object.
   * 
   * @param target
   *          the Java object to be accessed by remote DCOM clients
   * @param iid
   *          the interface to access
   */
  static ObjRef marshalObject(Object target, Uuid iid) throws IOException
  {
    // In some circumstances we may be marshalling an Jintegra proxy to an object
    // already marshalled by this Java instance, in which case, we want to
    // produce a proxy to the original stub.

    RemoteObject originalObject = null;

    // Jintegra proxies are unwrapped to their RemoteObject, so the client gets a reference to the
    // original object and not a stub wrapping the proxy.
    if (target instanceof RemoteObjRef)
      originalObject = ((RemoteObjRef) target).getJintegraDispatch().getRemoteObject();
    else
    if (target instanceof Dispatch)
      originalObject = ((Dispatch) target).getRemoteObject();
    else
    if (target instanceof RemoteObject)
      originalObject = (RemoteObject) target;        	
    
    if (originalObject != null)
    	return originalObject.queryInterfaceForObjRef(iid);

    ComObjectStub stub = null;

    // Get-then-put under one lock, so two threads marshalling the same target share one stub.
    synchronized (proxyCache)
    {
      stub = (ComObjectStub) proxyCache.get(target);

      if (stub == null)
      {
        if (exportChecker != null && !exportChecker.exportAllowed(target))
        {
          Log.log(3, "Export of object: " + target + " barred");
          throw new AutomationException(0x8001011BL, "ObjectExporter");
        }
        stub = new ComObjectStub(target);
        proxyCache.put(target, stub);
      }
      else
        Log.log(3, "Fetched object from proxy cache");
    }
    
    if (iid == null)
    {
      ObjRef objRef = stub.createDispatchObjRef();
      // The stub counts the refs carried in the ObjRef; unmarshalObject releases them.
      stub.addReference((int) objRef.getRefCount()); // Addref on behalf of client
      return objRef;
    }
    else
      return stub.queryInterface(iid);
  }

  /**
   * Handles a COM IRemUnknown::RemQueryInterface call.
   * 
   * @param reader
   *          the NDR reader from which the call's request should be read
   * @param writer
   *          the NDR writer to which the reply should be sent
   */
  void handleRemQueryInterface(NdrReader reader, NdrWriter writer) throws java.io.IOException
  {
    reader.beginStruct("IRemUnknown::RemQueryInterface request");
    Uuid ripid = reader.readUuid("REFIPID", "ripid");
    // cRefs is read only to keep the stream in step.
    reader.readUInt32("u_int32", "cRefs");
    int iids = reader.readUInt16("u_int16", "cIids");
    reader.readUInt32("u_int32", "cIids");
    // All IIDs are read before the stub lookup, so the request is fully consumed even for an
    // unknown IPID.
    Uuid iid[] = new Uuid[iids];

    for (int i = 0; i < iids; ++i)
      iid[i] = reader.readUuid("IID", "iids[" + i + "]");

    reader.endStruct();

    writer.beginStruct("IRemUnknown::RemQueryInterface response");
    writer.beginStruct("REMQIRESULT**       ppQIResults");

    ComObjectStub stub = getStubByIpid(ripid);
    if (stub != null)
    {
      Log.log(2, "IRemUnknown::RemQueryInterface received on " + stub);
      // Non-null pointer, then one result per requested IID, in request order.
      writer.writeUInt32(writer.nextId(), "u_int32", "<ptrId>");
      writer.writeUInt32((long) iids, "uint_32", "count");

      for (int i = 0; i < iids; ++i)
      {
        ObjRef objref = stub.queryInterface(iid[i]);
        if (objref == null)
        {
          Log.log(1, "IRemUnknown::RemQueryInterface. Object with ipid " + ripid + " (" + stub + ") does not support IID " + iid[i]);
          // A failure on one IID writes a null ObjRef pointer for that entry and does not stop the
          // others.
          writer.writeUInt32(2147483652L, "HRESULT", "hResult");
          writer.writeUInt32(0L, "u_int32", "<ptr id>");
        }
        else
        {
          Log.log(3, "IRemUnknown::RemQueryInterface. Returning ObjRef with IPID " + objref.getIpid());
          writer.writeUInt32(0L, "HRESULT", "hResult");
          writer.writeUInt32(writer.nextId(), "u_int32", "<ptr id>");
          objref.writeStdObjRef(writer);
        }
      }
      // Overall result is 0 even when some IIDs failed.
      writer.writeUInt32(0L, "u_int32", "result");
    }
    else if (findByIpid(ripid) != null)
    {
      // an object exported through part 016's path: its ComObjectProxy answers
      writer.writeUInt32(writer.nextId(), "u_int32", "<ptrId>");
      writer.writeUInt32((long) iids, "uint_32", "count");
      for (int i = 0; i < iids; ++i)
      {
        StdObjRef objref = findByIpid(ripid).queryInterface(iid[i]);
        writer.writeUInt32(objref == null ? 2147483652L : 0L, "HRESULT", "hResult");
        writer.writeUInt32(objref == null ? 0L : writer.nextId(), "u_int32", "<ptr id>");
        if (objref != null)
          objref.writeStdObjRef(writer);
      }
      writer.writeUInt32(0L, "u_int32", "result");
    }
    else
    {
      Log.log(1, "IRemUnknown::RemQueryInterface received on unknown ipid " + ripid);
      // Null results pointer and an error status; no array follows.
      writer.writeUInt32(0L, "u_int32", "<ptrId>");
      writer.writeUInt32(2147549460L, "u_int32", "result");
    }

    // Closes both structs opened for the response.
    writer.endStruct();
    writer.endStruct();
  }

  /**
   * Handles a COM IRemUnknown::RemRelease call.
   * 
   * @param reader
   *          the NDR reader from which the call's request should be read
   * @param writer
   *          the NDR writer to which the reply should be sent
   */
  void handleRemRelease(NdrReader reader, NdrWriter writer) throws java.io.IOException
  {
  	reader.beginStruct("IRemUnknown::RemRelease request");
    int   iref = reader.readUInt16("u_int16", "cInterfaceRefs");
    // Read only to stay in step; the u_int16 count drives the loop.
    reader.readUInt32("u_int32", "cInterfaceRefs"); // redundant info
    long  results[] = new long[iref];

    Log.log(2, "IRemUnknown::RemRelease request received on " + iref + " interface(s)");

    for (int i = 0; i < iref; ++i)
    {
    	reader.beginStruct("REMINTERFACEREF        InterfaceRefs[" + i + "]");
    	Uuid ipid = reader.readUuid("IPID", "ipid");
      long pub = reader.readUInt32("u_int32", "cPublicRefs");
      reader.readUInt32("u_int32", "cPrivateRefs"); // not used

      ComObjectStub stub = getStubByIpid(ipid);
      if (stub != null)
      {
        Log.log(3, "IRemUnknown::RemRelease request for " + pub + " refs on ipid " + ipid + " (" + stub + ")");
        results[i] = 0L;
  			stub.releaseReference((long) (int) pub);
      }
      else if (findByIpid(ipid) != null)
      {
        results[i] = 0L;
        findByIpid(ipid).decrementRefCount((int) pub);
      }
      else
      {
        Log.log(1, "IRemUnknown::RemRelease request received on unknown ipid " + ipid);
        // Unknown IPIDs fail only their own entry; the return value below stays 0.
        results[i] = 1L;
      }
      reader.endStruct();
    }

    reader.endStruct();

  	writer.beginStruct("IRemUnknown::RemRelease response");
    for (int i = 0; i < results.length; ++i)
    	writer.writeUInt32(results[i], "HRESULT", "result[" + i + "]");
  	writer.writeUInt32(0L, "HRESULT", "return value");

  	writer.endStruct();
  }


  // Part 016's exported objects (ComObjectProxy), served by this exporter beside the stubs.
  private static Hashtable proxiesByIpid = new Hashtable();
  private static Hashtable proxiesByOid = new Hashtable();
  static JHashtable exportedObjects = new JHashtable();
  /** The bindings of the listening instance, which ExporterService hands out in ResolveOxid. */
  private static DualStringArray bindings;

  static DualStringArray getBindings() {
    return bindings;
  }

  /**
   * KeepAliveTask's check, every two minutes (RpcDispatch starts it): the exported objects that no
   * client has pinged for six minutes give up their references (expireEntries).
   */
  static void collectOrphans() {
    Log.log(3, "Checking for orphaned Java objects");
    expireEntries();
    Log.log(3, "Finished checking for orphaned Java objects.");
  }

  static void registerIpid(Uuid ipid, ComObjectProxy proxy) {
    proxiesByIpid.put(ipid, proxy);
  }

  static void registerOid(long oid, ComObjectProxy proxy) {
    proxiesByOid.put(new Long(oid), proxy);
  }

  static ComObjectProxy findByIpid(Uuid ipid) {
    return (ComObjectProxy) proxiesByIpid.get(ipid);
  }

  static ComObjectProxy findByOid(Long oid) {
    return (ComObjectProxy) proxiesByOid.get(oid);
  }

  static void removeIpid(Uuid ipid) {
    proxiesByIpid.remove(ipid);
  }

  static void removeOid(long oid) {
    proxiesByOid.remove(new Long(oid));
  }

  /** The ComObjectProxy through which the object is exported, else null. */
  static ComObjectProxy findExported(Object target) {
    return (ComObjectProxy) exportedObjects.get(target);
  }

  static void unexport(Object target) {
    exportedObjects.remove(target);
  }

  /** 014's ObjectProxyTask: the proxies whose kept reference is past its time give it back (001's IpidRegistry holds them). */
  static void expireProxies() {
    IpidRegistry.releaseIdleProxies();
  }

  /**
   * Releases the exported objects whose clients stopped pinging (part 013's PeriodicCleanupTask
   * runs it under this name): each ComObjectProxy runs its idle check, and a stub that has held
   * references without a ping for as long gives them back. The registered Jvm never expires.
   */
  static void expireEntries()
  {
    long now = System.currentTimeMillis();
    for (java.util.Enumeration e = exportedObjects.elements(); e.hasMoreElements();)
    {
      ComObjectProxy proxy = (ComObjectProxy) e.nextElement();
      if (!(proxy.getTarget() instanceof Jvm))
        proxy.checkIdleTimeout(now);
    }
    java.util.Vector stubs;
    synchronized (proxyCache)
    {
      stubs = new java.util.Vector(java.util.Collections.list(proxyCache.elements()));
    }
    for (int i = 0; i < stubs.size(); i++)
    {
      ComObjectStub stub = (ComObjectStub) stubs.elementAt(i);
      synchronized (stub)
      {
        if (!(stub.getTarget() instanceof Jvm) && stub.referenceCount > 0 && stub.getLastPingTime() < now - 1000L * 60L * 6L)
          stub.releaseReference(stub.referenceCount);
      }
    }
  }

  /** The local object that a StdObjRef of this exporter names (its references are released), else null. */
  static Object resolveObjRef(StdObjRef ref) {
    if (ref == null || ref.getOxid() != oxid)
      return null;
    ComObjectProxy proxy = findByOid(new Long(ref.getOid()));
    if (proxy == null)
      return null;
    Object result = proxy.getTarget();
    proxy.decrementRefCount(ref.getCPublicRefs());
    return result;
  }

  /**
   * A StdObjRef through which COM clients reach the object: a proxy's or reference's own (queried for
   * the interface), else the ComObjectProxy of the object, created once.
   */
  static StdObjRef createObjRef(Object target, Uuid iid, AuthInfo authInfo) throws IOException {
    StdObjRef external = null;
    if (target instanceof RemoteObjRef)
      external = ((RemoteObjRef) target).getJintegraDispatch().getObjRef();
    else if (target instanceof Dispatch)
      external = ((Dispatch) target).getObjRef();
    else if (target instanceof StdObjRef)
      external = (StdObjRef) target;
    if (external != null)
      return external.queryInterface(iid, authInfo);

    ComObjectProxy proxy;
    synchronized (exportedObjects) {
      proxy = (ComObjectProxy) exportedObjects.get(target);
      if (proxy == null) {
        if (exportChecker != null && !exportChecker.exportAllowed(target))
          throw new AutomationException(0x8001011BL, "ObjectExporter");
        proxy = new ComObjectProxy(target);
        exportedObjects.put(target, proxy);
      }
    }
    return iid == null ? proxy.createStdObjRefForSelf() : proxy.queryInterface(iid);
  }
}
