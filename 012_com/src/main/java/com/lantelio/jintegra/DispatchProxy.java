/*
 * Exposes a Java object to remote COM clients, reading each NDR request and writing the NDR reply
 * for it. Each proxy registers its fixed IPIDs and an object id in IpidRegistry, and invoke routes
 * each incoming call by its IPID to the dispatch, error-info, connection-point, enumerator or
 * per-interface handler. Connection points are built on first request by findConnectionPoint, kept
 * in stubs and cachedValues, and then reached through their own IPIDs. A reference count is raised
 * by each object reference handed out and lowered by releases or lease expiry. When it reaches
 * zero, disconnect unregisters the tracked IPIDs and drops the target.
 */
package com.lantelio.jintegra;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Holds the per-object COM state: the fixed IPIDs, the interfaces and connection points added
 * later, and the reference and lease counters that decide when the object is unregistered.
 */
final class DispatchProxy extends ObjectProxy {
  /**
   * Maps each IPID added by getInterfaceRef or addInterface to the InterfaceDesc that invokeMethod
   * uses to unmarshal and dispatch calls on it.
   */
  private Hashtable interfaceDescs = new Hashtable();
  /**
   * Maps each connection-point IPID made by findConnectionPoint to its DispatchRegistry; invoke
   * checks this map to route advise, unadvise and enumeration calls.
   */
  private Hashtable stubs = new Hashtable();
  /**
   * Object ids come from this counter, which is seeded with the current time and advanced only
   * under counterLock.
   */
  private static long idCounter = System.currentTimeMillis();
  private static Object counterLock = new Object();
  /**
   * The IDispatch IPID, also returned for IUnknown; it and the next four IPIDs are registered by
   * both constructors.
   */
  private  Uuid dispatchIpid = new Uuid();
  private  Uuid connPointContainerIpid = new Uuid();
  private  Uuid errorInfoIpid = new Uuid();
  private  Uuid variantIpid = new Uuid();
  /**
   * Not registered by either constructor, but disconnect still removes it from IpidRegistry.
   */
  private  Uuid auxIpid = new Uuid();
  private  Uuid enumConnectionsIpid = new Uuid();
  /**
   * Outstanding remote references; reaching exactly zero in releaseRefs triggers disconnect.
   */
  long refCount = 0;
  /**
   * Updated by touchLastAccess and compared against the 360000 ms lease window in
   * getLeaseRemaining.
   */
  private long lastAccessTime = System.currentTimeMillis();


  synchronized void addRefs(int refs) {
    // A countZeroTime of -1 is left unchanged; any other value is reset to 0, which cancels a
    // pending timeout set by releaseRefs.
    refCount += refs; countZeroTime = (countZeroTime == -1) ? -1 : 0; }

  /**
   * Called with a count that may cover several references at once, for example from
   * getLeaseRemaining, which releases the whole count.
   */
  synchronized void releaseRefs(long refs) {
    refCount -= refs;
    if (refCount == 0L){
      // Runs the check for zero first, so a release that empties the count always disconnects
      // before any timeout bookkeeping.
      disconnect(); }
    // Once only the proxy's own extra reference remains (count 1) and a timeout is configured,
    // records a deadline of now plus referenceTimeout, unless countZeroTime is -1.
    if ((countZeroTime != -1) && (refCount == 1L) && (ObjectProxy.referenceTimeout != 0L))
      countZeroTime = System.currentTimeMillis() + ObjectProxy.referenceTimeout;
  }

 /**
  * Returns milliseconds left on the lease. For example, a last access at 1,000,000 checked at
  * 1,100,000 gives 1,000,000 + 360,000 - 1,100,000 = 260,000.
  */
 synchronized long getLeaseRemaining(long currentTime)
  {
    // An object with no references reports a fixed 120000 instead of computing a remaining time.
    if (refCount == 0L) return 120000L;
    // Idle for more than 360000 ms: releasing the whole count drives it to zero, so disconnect
    // runs before the fixed 120000 is returned.
    if (lastAccessTime < currentTime - 360000L) {
      releaseRefs(refCount); return 120000L;
    }
    return lastAccessTime + 360000L - currentTime;
  }

  /**
   * Unregisters everything this proxy put into IpidRegistry, notifies UnreferencedRegistry, and
   * clears target and context. It must run only once the count is zero, because calls on the
   * removed IPIDs can no longer be routed.
   */
  private void disconnect()
  {
    if (dispatchIpid != null) {
      IpidRegistry.removeEntryByUuid(dispatchIpid); }
    if (connPointContainerIpid != null) {
      IpidRegistry.removeEntryByUuid(connPointContainerIpid); }
    if (errorInfoIpid != null) {
      IpidRegistry.removeEntryByUuid(errorInfoIpid); }
    if (variantIpid != null) {
      IpidRegistry.removeEntryByUuid(variantIpid); }
    if (auxIpid != null) {
      IpidRegistry.removeEntryByUuid(auxIpid); }
    if (enumConnectionsIpid != null) {
      IpidRegistry.removeEntryByUuid(enumConnectionsIpid); }
    // An enumerator proxy whose target is an ObjectRefHandler also tells that handler to drop its
    // reference for the enumerator IPID.
    if ((enumConnectionsIpid != null) && 
      ((target instanceof ObjectRefHandler)))
    {
      ((ObjectRefHandler)target).releaseRef(enumConnectionsIpid);
    }
    // Removes the extra interface IPIDs but leaves their descriptions in the map.
    if (interfaceDescs != null) {
      Enumeration i = interfaceDescs.keys();
      while (i.hasMoreElements()) {
        IpidRegistry.removeEntryByUuid((Uuid)i.nextElement());
      }
    }
    // Connection-point IPIDs are removed both from stubs and from the registry.
    if (stubs != null) {
      Enumeration i = stubs.keys();
      while (i.hasMoreElements()) {
        Uuid ipidStubObj = (Uuid)i.nextElement();
        stubs.remove(ipidStubObj);
        IpidRegistry.removeEntryByUuid(ipidStubObj);
      }
      }if (cachedValues != null) {
      Enumeration i = cachedValues.keys();
      while (i.hasMoreElements()) {
        Uuid ipidStubObj = (Uuid)i.nextElement();
        cachedValues.remove(ipidStubObj);
        IpidRegistry.removeEntryByUuid(ipidStubObj);
      }
    }
    // The object-id entry and the target's proxy mapping are removed last, after all IPID entries.
    IpidRegistry.removeEntryById(objectId);
    IpidRegistry.removeProxy(target);
    UnreferencedRegistry.notifyUnreferenced(target);
    target = null;
    context = null;
  }

  long getLastAccessTime()
  {
    return lastAccessTime;
  }

  /**
   * Restarts the 360000 ms lease that getLeaseRemaining measures.
   */
  void touchLastAccess()
  {
    lastAccessTime = System.currentTimeMillis();
  }

  private long objectId;
  int instanceId;
  /**
   * Incremented without a lock; instanceId takes the value it had before the increment.
   */
  static volatile int instanceCounter = 0;
  Throwable lastError = null;

  /**
   * Creates a proxy with a new object id. It takes one reference for the creator, plus one more
   * when referenceTimeout is non-zero, so the count starts at 1 or 2.
   */
  DispatchProxy(Object target, Object context)
  {
    super(target, context);

    instanceId = (instanceCounter++);

    addRefs(1);

    synchronized (counterLock) {
      // The object id is taken under counterLock, so two proxies built at the same time get
      // different ids.
      objectId = (idCounter++);
    }

    // All five IPIDs and the object id must be registered before any reference is handed out, or
    // incoming calls could not find this proxy.
    IpidRegistry.putEntryByUuid(dispatchIpid, this);
    IpidRegistry.putEntryByUuid(connPointContainerIpid, this);
    IpidRegistry.putEntryByUuid(errorInfoIpid, this);
    IpidRegistry.putEntryByUuid(variantIpid, this);
    IpidRegistry.putEntryByUuid(enumConnectionsIpid, this);
    IpidRegistry.putEntryById(objectId, this);
    if (ObjectProxy.referenceTimeout != 0L) {
      addRefs(1);
    }
  }

  /**
   * Rebuilds a proxy under an object id the caller already knows. Unlike the other constructor it
   * takes no creator reference, only the extra one when a timeout is set, so its count starts at 0
   * or 1.
   */
  DispatchProxy(Object target, long objectId, Object context)
  {
    super(target, context);

    instanceId = (instanceCounter++);

    this.objectId = objectId;

    IpidRegistry.putEntryByUuid(dispatchIpid, this);
    IpidRegistry.putEntryByUuid(connPointContainerIpid, this);
    IpidRegistry.putEntryByUuid(errorInfoIpid, this);
    IpidRegistry.putEntryByUuid(variantIpid, this);
    IpidRegistry.putEntryByUuid(enumConnectionsIpid, this);
    IpidRegistry.putEntryById(objectId, this);
    if (ObjectProxy.referenceTimeout != 0L)
      addRefs(1);
  }

  /**
   * Builds a reference to the IDispatch IPID and adds the public reference count it carries, so
   * later releases by the holder balance out.
   */
  StdObjRef createObjRef()
  {
    StdObjRef ref = new StdObjRef(objectId, IpidRegistry.getStartTimeMillis(), ObjectExporter.getBindings(), dispatchIpid);

    addRefs(ref.getCPublicRefs());
    return ref;
  }

  /**
   * Same as createObjRef but for any IPID of this object. All interface references in this class
   * are made through it, so each one raises the count.
   */
  StdObjRef createObjRefFor(Uuid ipid)
  {
    StdObjRef ref = new StdObjRef(objectId, IpidRegistry.getStartTimeMillis(), ObjectExporter.getBindings(), ipid);

    addRefs(ref.getCPublicRefs());
    return ref;
  }

  // Routes an incoming call to the handler of the interface the IPID belongs to
   AutomationException invoke(NdrReader inputStream, NdrWriter outputStream, Uuid ipidOfObject, int methodOrdinal)
    throws IOException
  {
     if (ipidOfObject.equals(connPointContainerIpid))
     {
        handleConnectionPointContainerCall(inputStream, outputStream, methodOrdinal);
        return null;
     }

   // Connection-point IPIDs are tested before the fixed dispatch IPID; an IPID matching none of
   // the fixed ones falls through to invokeMethod and the interfaceDescs lookup.
   if (stubs.containsKey(ipidOfObject))
   {
    handleConnectionPointCall(inputStream, outputStream, methodOrdinal, ipidOfObject);
    return null;
   }

   if (ipidOfObject.equals(dispatchIpid))
   {
    handleDispatchCall(inputStream, outputStream, methodOrdinal);
    return null;
   }

   if (ipidOfObject.equals(errorInfoIpid))
   {
    handleErrorInfoCall(inputStream, outputStream, methodOrdinal);
    return null;
   }

   if (ipidOfObject.equals(variantIpid))
   {
    handleUnknownCall(inputStream, outputStream, methodOrdinal);
    return null;
   }

   if (ipidOfObject.equals(enumConnectionsIpid))
   {
    handleEnumConnectionPointsCall(inputStream, outputStream, methodOrdinal, ipidOfObject);
    return null;
   }

   return invokeMethod(inputStream, outputStream, ipidOfObject, methodOrdinal);
  }

  /**
   * Handles calls on the variant IPID. Only ordinals 3 and 5 are answered, each with three fixed
   * longs and without reading any input. Any other ordinal is logged and raises
   * ResolverFault(1745).
   */
  private void handleUnknownCall(NdrReader inputStream, NdrWriter outputStream, int methodOrdinal)
    throws IOException
  {
    switch (methodOrdinal)
    {
    case 3:
      outputStream.writeLong(1L, decode(""), decode(""));
      outputStream.writeLong(1L, decode(""), decode(""));
      outputStream.writeLong(1L, decode(""), decode(""));

      break;
    case 5:
      outputStream.writeLong(1L, decode(""), decode(""));

      outputStream.writeLong(1L, decode(""), decode(""));

      outputStream.writeLong(0L, decode(""), decode(""));

      break;
    default:
      Log.log(1, ErrorMessages.translate(ErrorMessages.ITYPE_INFO_METHOD_NOT_IMPLEMENTED, Integer.toString(methodOrdinal)));

      throw new ResolverFault(1745L);
    }
  }

  /**
   * Ordinal 3 reads the requested interface id and always replies 0, whichever id was asked about.
   */
  private void handleErrorInfoCall(NdrReader inputStream, NdrWriter outputStream, int methodOrdinal)
    throws IOException
  {
    switch (methodOrdinal)
    {
    case 3:
      inputStream.begin(decode(""));
      inputStream.readUuid(decode(""), decode(""));
      inputStream.end();

      outputStream.begin(decode(""));
      outputStream.writeLong(0L, decode(""), decode(""));
      outputStream.end();

      break;
    default:
      Log.log(1, ErrorMessages.translate(ErrorMessages.ISUPPORT_ERROR_INFO_METHOD_NOT_IMPLEMENTED, Integer.toString(methodOrdinal)));

      throw new ResolverFault(1745L);
    }
  }

  /**
   * Ordinals 5, 6 and 7 map to advise, unadvise and enumConnections on the DispatchRegistry kept
   * for this connection-point IPID.
   */
  private void handleConnectionPointCall(NdrReader inputStream, NdrWriter outputStream, int methodOrdinal, Uuid ipidOfObject)
    throws IOException
  {
    switch (methodOrdinal)
    {
    case 5:
      advise(inputStream, outputStream, ipidOfObject);

      break;
    case 6:
      unadvise(inputStream, outputStream, ipidOfObject);

      break;
    case 7:
      enumConnections(inputStream, outputStream, ipidOfObject);

      break;
    default:
      Log.log(1, ErrorMessages.translate(ErrorMessages.ICONNECTION_POINT_METHOD_NOT_IMPLEMENTED, Integer.toString(methodOrdinal)));
      throw new ResolverFault(1745L);
    }
  }

  /**
   * Unmarshals the client's sink reference and exports it through the registry. The cookie read
   * from the request is replaced by the one exportObject returns, which is sent back with status
   * 0.
   */
  private void advise(NdrReader inputStream, NdrWriter outputStream, Uuid ipidOfObject)
    throws IOException
  {
    inputStream.begin(decode(""));
    long cookie = inputStream.readLong(decode(""), decode(""));

    StdObjRef connectionSinkPtr = new StdObjRef(false, inputStream);
    inputStream.end();
    long result = 0L;
    try
    {
      DispatchRegistry dispatchRegistry = (DispatchRegistry)stubs.get(ipidOfObject);

      cookie = dispatchRegistry.exportObject(connectionSinkPtr);

      outputStream.begin(decode(""));

      outputStream.writeLong(cookie, decode(""), decode(""));

      outputStream.writeLong(result, decode(""), decode(""));

      outputStream.end();
    }
    catch (InvocationTargetException ex)
    {
      Log.logError(ErrorMessages.translate(ErrorMessages.PROXY_NOT_FOUND_OR_NOT_CREATED, ex));
      ex.getTargetException().printStackTrace();
      throw new RuntimeException(ErrorMessages.translate(ErrorMessages.PROXY_NOT_FOUND_OR_NOT_CREATED, ex.getTargetException()));
    }
    catch (Exception ex)
    {
      Log.logError(ErrorMessages.translate(ErrorMessages.PROXY_NOT_FOUND_OR_NOT_CREATED, ex));
      ex.printStackTrace();
      throw new RuntimeException(ErrorMessages.translate(ErrorMessages.PROXY_NOT_FOUND_OR_NOT_CREATED, ex));
    }
  }

  /**
   * Status starts as a non-zero failure value and becomes 0 only if unexportObject returns
   * normally.
   */
  private void unadvise(NdrReader inputStream, NdrWriter outputStream, Uuid ipidOfObject)
    throws IOException
  {
    inputStream.begin(decode(""));
    long cookie = inputStream.readLong(decode(""), decode(""));

    inputStream.end();
    long result = 2147614729L;
    try
    {
      DispatchRegistry dispatchRegistry = (DispatchRegistry)stubs.get(ipidOfObject);

      dispatchRegistry.unexportObject(cookie);
      result = 0L;
    }
    catch (IllegalAccessException ex)
    {
      Log.logError(ErrorMessages.translate(ErrorMessages.PROXY_NOT_FOUND_OR_NOT_CREATED, ex));
      throw new RuntimeException(ErrorMessages.translate(ErrorMessages.PROXY_NOT_FOUND_OR_NOT_CREATED, ex));
    }
    catch (InvocationTargetException ex)
    {
      Log.logError(ErrorMessages.translate(ErrorMessages.PROXY_NOT_FOUND_OR_NOT_CREATED, ex));
      throw new RuntimeException(ErrorMessages.translate(ErrorMessages.PROXY_NOT_FOUND_OR_NOT_CREATED, ex.getTargetException()));
    }
    finally
    {
      outputStream.begin(decode(""));

      outputStream.writeLong(result, decode(""), decode(""));

      outputStream.end();
    }
  }

  /**
   * Returns a new enumerator over the registry's connections. The registry is wrapped in an
   * ObjectRefHandler and marshalled as IEnumConnections, after a referent id for the non-null
   * pointer.
   */
  private void enumConnections(NdrReader inputStream, NdrWriter outputStream, Uuid ipidOfObject)
    throws IOException
  {
    inputStream.begin(decode(""));
    inputStream.end();

    outputStream.begin(decode(""));

    outputStream.writeLong(outputStream.nextReferentId(), decode(""), decode(""));

    DispatchRegistry dispatchRegistry = (DispatchRegistry)stubs.get(ipidOfObject);

    StdObjRef enumConnectionsPtr = IpidRegistry.marshal(new ObjectRefHandler(dispatchRegistry), IidConstants.IID_IENUM_CONNECTIONS, null);

    enumConnectionsPtr.writeInterfacePointer(outputStream, IidConstants.IID_IENUM_CONNECTIONS, false);

    outputStream.writeLong(0L, decode(""), decode(""));

    outputStream.end();
  }

  /**
   * Only ordinal 3 is served on the enumerator IPID; it fills the next batch of connections.
   */
  private void handleEnumConnectionPointsCall(NdrReader inputStream, NdrWriter outputStream, int methodOrdinal, Uuid ipidOfObject)
    throws IOException
  {
    switch (methodOrdinal)
    {
    case 3:
      enumConnectionsNext(inputStream, outputStream, ipidOfObject);

      break;
    default:
      Log.log(1, ErrorMessages.translate(ErrorMessages.IENUM_CONNECTION_POINTS_METHOD_NOT_IMPLEMENTED, Integer.toString(methodOrdinal)));

      throw new ResolverFault(1745L);
    }
  }

  /**
   * Requires target to be an ObjectRefHandler; getInterfaceRef only hands out the enumerator IPID
   * when that holds.
   */
  private void enumConnectionsNext(NdrReader inputStream, NdrWriter outputStream, Uuid ipidOfObject)
    throws IOException
  {
    inputStream.begin(decode(""));

    long cConnections = inputStream.readLong(decode(""), decode(""));

    ObjectRefHandler refHandler = (ObjectRefHandler)target;
    inputStream.end();

    // The requested count must fit in an int before the arrays are sized by it; otherwise the call
    // fails with a ResolverFault.
    if ((cConnections < 0L) || (cConnections > Integer.MAX_VALUE)) {
      throw new ResolverFault(3221356590L);
    }
    long[] cookies = new long[(int)cConnections];

    StdObjRef[] connSinks = new StdObjRef[(int)cConnections];

    // The handler fills up to cConnections cookie and sink slots and returns how many it filled.
    int fetched = refHandler.marshal(ipidOfObject, cookies, connSinks);

    outputStream.begin(decode(""));

    // The array header is the requested maximum, offset 0 and the fetched count; each fetched
    // entry then writes its cookie twice.
    outputStream.writeLong(cConnections, decode(""), decode(""));

    outputStream.writeLong(0L, decode(""), decode(""));

    outputStream.writeLong(fetched, decode(""), decode(""));

    for (int i = 0; i < fetched; i++)
    {
      outputStream.writeLong(cookies[i], decode(""), decode(""));

      outputStream.writeLong(cookies[i], decode(""), decode(""));
    }

    // Sink pointers follow in a second pass, so all fixed-size entries come before the
    // variable-size interface data. Null sinks are skipped.
    for (int i = 0; i < fetched; i++)
      if (connSinks[i] != null) {
        connSinks[i].queryInterface(IidConstants.IID_IUNKNOWN, null).writeInterfacePointer(outputStream, IidConstants.IID_IUNKNOWN, false);
      }
    outputStream.writeLong(fetched, decode(""), decode(""));

    // Status is 0 only when the full request was met. For example, 4 requested and 2 fetched gives
    // 1.
    outputStream.writeLong(fetched == cConnections ? 0L : 1L, decode(""), decode(""));

    outputStream.end();
  }

  /**
   * Only ordinal 4 finds a connection point. Other ordinals are logged with a stack trace of the
   * current call site, then raise ResolverFault(1745).
   */
  private void handleConnectionPointContainerCall(NdrReader inputStream, NdrWriter outputStream, int methodOrdinal)
    throws IOException
  {
    switch (methodOrdinal)
    {
    case 4:
      findConnectionPoint(inputStream, outputStream);
      break;
    default:
      Log.log(1, ErrorMessages.translate(ErrorMessages.ICONNECTION_POINT_CONTAINER_METHOD_NOT_IMPLEMENTED, Integer.toString(methodOrdinal)));
      try
      {
        throw new Exception();
      }
      catch (Exception ex)
      {
        ex.printStackTrace();

        throw new ResolverFault(1745L);
      }
    }
  }

  /**
   * Looks up, or builds on first use, the DispatchRegistry for the requested event interface id,
   * then replies with a reference to that connection point's IPID, or with a null pointer and a
   * failure status.
   */
  private void findConnectionPoint(NdrReader inputStream, NdrWriter outputStream) throws IOException
  {
    DispatchRegistry stub;
    inputStream.begin(decode(""));

    Uuid connectionPointUuid = inputStream.readUuid(decode(""), decode(""));

    inputStream.end();

    // Connection points are cached by the requested IID, so repeated requests reuse one registry
    // and IPID.
    stub = (DispatchRegistry)cachedValues.get(connectionPointUuid);

    if (stub == null)
    {
      String eventName = ObjectProxy.uuidToIidName(connectionPointUuid);

      // The event interface name is resolved to a wrapper class, and then to the class searched
      // for the listener add and remove methods.
      Class targetClass = loadWrapperClass(eventName);

      Class clsname = getTargetClass(targetClass);

      Method subscribeMethod = findListenerMethod(eventName, clsname);

      Method unsubscribeMethod = findRemoveMethod(subscribeMethod);

      // A connection point is created only when both the subscribe and the unsubscribe method
      // exist.
      if ((subscribeMethod != null) && (unsubscribeMethod != null))
      {
        Uuid factoryUuid = new Uuid();
        // The new IPID is registered to this proxy before the registry is built, so later calls on
        // it reach invoke.
        IpidRegistry.putEntryByUuid(factoryUuid, this);
        try
        {
          if (targetClass != null)
          {
            stub = new DispatchRegistry(target, subscribeMethod, unsubscribeMethod, targetClass, factoryUuid, connectionPointUuid);
          }
          else
          {
            // Without a wrapper class, the registry is given the name of the subscribe method's
            // first parameter type.
            Class[] parameterTypes = subscribeMethod.getParameterTypes();
            stub = new DispatchRegistry(target, subscribeMethod, unsubscribeMethod, parameterTypes[0].getName(), factoryUuid, connectionPointUuid);
          }

          // Stored under two keys: in stubs by IPID for routing, and in cachedValues by IID for
          // reuse.
          stubs.put(factoryUuid, stub);
          cachedValues.put(connectionPointUuid, stub);
        }
        catch (ClassNotFoundException e) {
          // the connection point stays unavailable and is reported below
        }
        catch (NoSuchMethodException e)
        {
          // the connection point stays unavailable and is reported below
        }
      }
    }

    if (stub != null)
    {
      // The registry's factory is the IPID made for it above, so the reference written points at
      // this connection point.
      Uuid factoryUuid = (Uuid)stub.getFactory();

      outputStream.begin(decode(""));

      outputStream.writeLong(outputStream.nextReferentId(), decode(""), decode(""));

      StdObjRef connPointPtr = createObjRefFor(factoryUuid);

      connPointPtr.writeInterfacePointer(outputStream, IidConstants.IID_ICONNECTION_POINT, false);

      outputStream.writeLong(0L, decode(""), decode(""));

      outputStream.end();
    }
    else
    {
      Log.logError(ErrorMessages.translate(ErrorMessages.ICONNECTION_POINT_CONTAINER_FIND_CONNECTION_POINT_FAILED, this));
      outputStream.begin(decode(""));

      // A null interface pointer followed by a non-zero status tells the client no connection
      // point exists.
      outputStream.writeLong(0L, decode(""), decode(""));

      outputStream.writeLong(-2147220992L, decode(""), decode(""));

      outputStream.end();
    }
  }

  /**
   * Maps a requested IID to a reference. Fixed interfaces reuse their constructor IPIDs;
   * collection, enumerator and typed interfaces get a fresh IPID on every call. Returns null,
   * after logging where a reason is known, when the target cannot serve the IID.
   */
  StdObjRef getInterfaceRef(Uuid iid)
  {
    StdObjRef stdObjRef;
 
    if ((iid.equals(IidConstants.IID_IENUM_CONNECTIONS)) && ((target instanceof ObjectRefHandler)))
    {
      stdObjRef = createObjRefFor(enumConnectionsIpid);
      return stdObjRef;
    }

    if (iid.equals(IidConstants.IID_ICONNECTION_POINT_CONTAINER))
    {
      stdObjRef = createObjRefFor(connPointContainerIpid);
      return stdObjRef;
    }

    if (iid.equals(IidConstants.IID_IDISPATCH))
    {
      stdObjRef = createObjRefFor(dispatchIpid);
      return stdObjRef;
    }

    if (iid.equals(IidConstants.IID_IUNKNOWN))
    {
      stdObjRef = createObjRefFor(dispatchIpid);
      return stdObjRef;
    }

    if (iid.equals(IidConstants.IID_ISUPPORT_ERROR_INFO))
    {
      stdObjRef = createObjRefFor(errorInfoIpid);
      return stdObjRef;
    }

    Uuid ipidNewObj;
    // The collection interface is offered only when a Collectionable can be found for the target;
    // that object is then attached to the IID through addIntermediary.
    if (iid.equals(IidConstants.IID_VB_COLLECTION))
    {
      Collectionable collectionable = _CollectionProxy.findCollectionable(target);
      if (collectionable != null) {
        ipidNewObj = new Uuid();
        IpidRegistry.putEntryByUuid(ipidNewObj, this);
        interfaceDescs.put(ipidNewObj, _CollectionProxy.interfaceDesc);
        addIntermediary(iid, collectionable);
        return createObjRefFor(ipidNewObj);
      }
      return null;
    }
    if (iid.equals(IidConstants.IID_IENUM_VARIANT))
    {
      // The IEnumVARIANT interface is offered only when the target is an EnumerationWrapper.
      if ((target instanceof EnumerationWrapper)) {
         ipidNewObj = new Uuid();
        IpidRegistry.putEntryByUuid(ipidNewObj, this);
        interfaceDescs.put(ipidNewObj, InterfaceDesc.findDesc(IidConstants.IID_IENUM_VARIANT));

        return createObjRefFor(ipidNewObj);
      }
      return null;
    }


    // findWrapperClass is called before findDesc, so a description can be found for an IID not yet
    // looked up.
    findWrapperClass(iid);
    InterfaceDesc interfaceDesc = InterfaceDesc.findDesc(iid);
    if (interfaceDesc != null)
    {
      // The description is used only when the target is an instance of its target class; otherwise
      // the mismatch is logged and null returned.
      if (interfaceDesc.targetClass.isInstance(target))
      {
         ipidNewObj = new Uuid();
        IpidRegistry.putEntryByUuid(ipidNewObj, this);
        interfaceDescs.put(ipidNewObj, interfaceDesc);

        stdObjRef = createObjRefFor(ipidNewObj);
        return stdObjRef;
      }
      Log.logError(ErrorMessages.translate(ErrorMessages.TARGET_NOT_INTERFACE_DESC_TARGET_CLASS, target, interfaceDesc.targetClass));
    }
    else
    {
      Log.logError(ErrorMessages.translate(ErrorMessages.INTERFACE_IS_NULL, iid));
    }return null;
  }

  /**
   * Registers a caller-chosen IPID for an IID. Hashtable rejects null values, so findDesc must
   * return a description for iid.
   */
  void addInterface(Uuid ipid, Uuid iid)
  {
    IpidRegistry.putEntryByUuid(ipid, this);
    interfaceDescs.put(ipid, InterfaceDesc.findDesc(iid));
  }

  /**
   * Serves calls on IPIDs from interfaceDescs. The member is chosen by ordinal, its inputs
   * unmarshalled and the member invoked, and the reply marshalled. A ResolverFault passes through
   * unchanged; any other Throwable is logged and turned into a ResolverFault with a fixed code.
   */
  private AutomationException invokeMethod(NdrReader inputStream, NdrWriter outputStream, Uuid ipidOfObject, int methodOrdinal)
    throws IOException
  {
    MemberDesc methodDesc = null;
    try
    {
      InterfaceDesc interfaceDesc = (InterfaceDesc)interfaceDescs.get(ipidOfObject);

      if (interfaceDesc == null)
      {
        Object[] params = { Integer.toString(methodOrdinal), ipidOfObject, this };

        Log.log(1, ErrorMessages.translate(ErrorMessages.CALL_METHOD_ON_NONEXISTANT_IPID, params));

        throw new ResolverFault(1745L);
      }
      // IDispatch methods on an interface without its own vtable go to the IDispatch handler
      if ((interfaceDesc.base != null) || (methodOrdinal > 6) || ((interfaceDesc.opnumOffset != 7) && (interfaceDesc.members != null)))
      {
        methodDesc = interfaceDesc.getMemberDesc(methodOrdinal);

        Marshaller marshaller = new Marshaller(methodDesc);

        Object[] args = marshaller.unmarshalInputs(inputStream);

        Object returnValue = null;
        AutomationException ex = null;
        // An AutomationException from the member is held rather than thrown, so the reply body is
        // still written before the error code.
        try {
          returnValue = invokeMember(interfaceDesc, methodOrdinal, args);
        }
        catch (AutomationException ao)
        {
          ex = ao;
        }
        marshaller.marshalReply(outputStream, returnValue);

        if (ex != null)
        {
          if ((ex instanceof AutomationException))
          {
            // The exception's code becomes the reply status, and the wrapped exception is returned
            // so the caller sees the failure too.
            outputStream.writeLong(((AutomationException)ex).getCode(), decode(""), decode(""));

            return AutomationException.wrap(ex);
          }

          outputStream.writeLong(2147549445L, decode(""), decode(""));

          return AutomationException.wrap(ex);
        }

        outputStream.writeLong(0L, decode(""), decode(""));
      }
      else
      {
        handleDispatchCall(inputStream, outputStream, methodOrdinal);
      }

      return null;
    }
    catch (ResolverFault resolverFault)
    {
      throw resolverFault;
    }
    catch (Throwable throwable)
    {
      Log.logError(ErrorMessages.translate(ErrorMessages.UNEXPECTED_ERROR_INVOKING, throwable, methodDesc));
      Log.printStackTrace(throwable);
      throwable.printStackTrace();
    }throw new ResolverFault(2147614719L);
  }

  /**
   * Ordinals 3 to 6 map to type-info count, type info, name lookup and invoke.
   */
  private void handleDispatchCall(NdrReader inputStream, NdrWriter outputStream, int methodOrdinal)
    throws IOException
  {
    switch (methodOrdinal)
    {
    case 3:
      getTypeInfoCount(inputStream, outputStream);

      break;
    case 4:
      getTypeInfo(inputStream, outputStream);

      break;
    case 5:
      getIdsOfNames(inputStream, outputStream);

      break;
    case 6:
      invokeDispatch(inputStream, outputStream);

      break;
    default:
      Log.log(1, ErrorMessages.translate(ErrorMessages.ATTEMPT_TO_INVOKE_UNSUPPORTED_IDISPATCH_METHOD, Integer.toString(methodOrdinal), this));

      throw new ResolverFault(1745L);
    }
  }

  /**
   * Replies with a type-info count of 0 and a fixed status.
   */
  private void getTypeInfoCount(NdrReader inputStream, NdrWriter outputStream)
    throws IOException
  {
    inputStream.begin(decode(""));
    inputStream.end();

    outputStream.begin(decode(""));

    outputStream.writeLong(0L, decode(""), decode(""));

    outputStream.writeLong(2147500033L, decode(""), decode(""));

    outputStream.end();
  }

  /**
   * Consumes both request arguments and replies with a null type-info pointer and a fixed non-zero
   * status.
   */
  private void getTypeInfo(NdrReader inputStream, NdrWriter outputStream)
    throws IOException
  {
    inputStream.begin(decode(""));
    inputStream.readLong(decode(""), decode(""));

    inputStream.readLong(decode(""), decode(""));

    inputStream.end();

    outputStream.begin(decode(""));

    outputStream.writeLong(0L, decode(""), decode(""));

    outputStream.writeLong(2147614731L, decode(""), decode(""));

    outputStream.end();
  }

  /**
   * Resolves a single name to a member id. Any other name count is refused with a different status
   * and member 0. An unknown name keeps the initial failure status and member -1.
   */
  private void getIdsOfNames(NdrReader inputStream, NdrWriter outputStream)
    throws IOException
  {
    long errorCode = 2147614726L;
    int member = -1;

    inputStream.begin(decode(""));
    inputStream.readUuid(decode(""), decode(""));

    long cNames = inputStream.readLong(decode(""), decode(""));

    if (cNames == 1L)
    {
      inputStream.readLong(decode(""), decode(""));

      inputStream.readLong(decode(""), decode(""));

      inputStream.readLong(decode(""), decode(""));

      inputStream.readLong(decode(""), decode(""));

      // The name is upper-cased before lookup, so "Name" and "NAME" are looked up as the same key.
      String propertynameToFind = inputStream.readString(decode("")).toUpperCase();

      inputStream.readLong(decode(""), decode(""));

      inputStream.readLong(decode(""), decode(""));

      inputStream.end();

      member = getIdOfName(propertynameToFind);
      if (member != -1)
      {
        errorCode = 0L;
      }
      else
      {
        Log.log(1, ErrorMessages.translate(ErrorMessages.IDISPATCH_GET_IDS_OF_NAMES_UNKNOWN_MEMBER, this, propertynameToFind));
      }
    }
    else
    {
      member = 0;
      errorCode = 2147614727L;
      Log.log(1, ErrorMessages.translate(ErrorMessages.IDISPATCH_GET_IDS_OF_NAMES_NAMED_PARAMETERS_NOT_SUPPORTED, this));
    }

    outputStream.begin(decode(""));

    // The reply always holds a one-element id array, whatever name count was requested.
    outputStream.writeLong(1L, decode(""), decode(""));

    outputStream.writeLong(member, decode(""), decode(""));

    outputStream.writeLong(errorCode, decode(""), decode(""));

    outputStream.end();
  }

  /**
   * Reads an invoke request in this order: member id, interface id, locale, flags, argument
   * variants, index mask, then by-reference arguments. It reorders the arguments, performs the
   * call, and writes back the result and by-reference values. An AutomationException is written
   * into the reply; anything else becomes a ResolverFault.
   */
  private void invokeDispatch(NdrReader inputStream, NdrWriter outputStream)
    throws IOException
  {
    Object targetObject = target;
    Variant[] varArgs = null;
    try
    {
      inputStream.begin(decode(""));

      int member = inputStream.readInt(decode(""), decode(""));

      Uuid clsid = inputStream.readUuid(decode(""), decode(""));

      long lcid = inputStream.readLong(decode(""), decode(""));

      long flags = inputStream.readLong(decode(""), decode(""));

      int[] cbArgs = { 0 };
      Variant[] args = readVariantArgs(inputStream, flags, cbArgs);

      int[] returnNullMask = readIntArray(inputStream, cbArgs[0]);

      int cNamedArgs = (int)inputStream.readLong(decode(""), decode(""));

      // The by-reference count cannot exceed the argument count, because each by-reference index
      // must name an existing argument.
      if ((cNamedArgs < 0) || (cNamedArgs > args.length)) {
        throw new IOException("By-reference argument count " + cNamedArgs + " out of range");
      }

      int[] args2 = new int[cNamedArgs];
      varArgs = readNamedArgs(inputStream, args, args2);

      // The arguments are reordered only after the by-reference variants have replaced their
      // slots, so both the call and the write-back see the same objects.
      restoreArgs(args, returnNullMask, flags);

      Variant result = performIDispatchInvoke(member, flags, args);

      // by-ref arguments cleared by the call are not written back
      for (int i = 0; i < cNamedArgs; i++)
      {
        if (args[(args.length - args2[i] - 1)] == null)
        {
          varArgs[i] = null;
        }

      }

      writeInvokeResult(outputStream, null, result, varArgs);
    }
    catch (AutomationException ex)
    {
      // varArgs may still be null here if the failure came before readNamedArgs; writeInvokeResult
      // then writes an empty by-reference array.
      writeInvokeResult(outputStream, ex, null, varArgs);
    }
    catch (Throwable t)
    {
      Log.logError(ErrorMessages.translate(ErrorMessages.UNEXPECTED_ERROR_AT_STAGE, Integer.toString(-1), t));
      t.printStackTrace();
      throw new ResolverFault(2147614719L);
    }
  }

  /**
   * Reads the argument block. cbArgs returns the mask count to the caller through a one-element
   * array, and it must lie between 0 and the argument count.
   */
  private Variant[] readVariantArgs(NdrReader inputStream, long flags, int[] cbArgs)
    throws IOException
  {
    inputStream.begin(decode(""));

    inputStream.readLong(decode(""), decode(""));

    inputStream.readLong(decode(""), decode(""));

    long cArgsObj = inputStream.readLong(decode(""), decode(""));

    if ((cArgsObj < 0L) || (cArgsObj > Integer.MAX_VALUE)) {
      throw new IOException("Argument count " + cArgsObj + " out of range");
    }
    int cArgs = (int)cArgsObj;

    cbArgs[0] = ((int)inputStream.readLong(decode(""), decode("")));

    if ((cbArgs[0] < 0) || (cbArgs[0] > cArgs)) {
      throw new IOException("Argument mask count " + cbArgs[0] + " out of range");
    }

    long rgvarg = inputStream.readLong(decode(""), decode(""));

    // One 4-byte pointer slot per argument precedes the variant bodies and is skipped.
    for (int i = 0; i < cArgs; i++) {
      inputStream.readRaw(4, decode(""));
    }

    Variant[] args = new Variant[cArgs];
    // arguments arrive in reverse order
    for (int i = args.length - 1; i >= 0; i--)
    {
      // Each variant body starts on an 8-byte boundary.
      inputStream.align(8);

      args[i] = new Variant(new StringBuffer().append(decode("")).append(i).toString());

      args[i].readFrom(inputStream);
    }

    // After the last variant, the stream is aligned only to 4 when 4 or more bytes remain to the
    // 8-byte boundary, and to 8 otherwise.
    if (inputStream.bytesToAlign(8) >= 4) {
      inputStream.align(4);
    } else {
      inputStream.align(8);
    }

    inputStream.end();

    return args;
  }

   /**
    * Returns null for a zero count, which makes restoreArgs leave the arguments untouched. The
    * array length comes from cbArgs, not from the count read first from the stream.
    */
   int[] readIntArray(NdrReader inputStream, int cbArgs)
    throws IOException
  {
    if (cbArgs == 0) return null;

    int[] returnNullMask = new int[cbArgs];
    int cbArgsObj = (int)inputStream.readLong(decode(""), decode(""));
    for (int i = 0; i < returnNullMask.length; i++)
    {
      returnNullMask[i] = ((int)inputStream.readLong(decode(""), decode("")));
    }

    return returnNullMask;
  }

   /**
    * Moves arguments to the positions named by the mask. Argument n-1-i goes to slot mask[i], and
    * slots the mask never names become null. For example, [a,b,c] with mask [2,0] gives
    * [b,null,c].
    */
   void restoreArgs(Variant[] args, int[] returnNullMask, long flags)
  {
    if (returnNullMask == null) return;

    Variant[] argsClone = new Variant[args.length];
    for (int i = 0; i < args.length; i++)
    {
      argsClone[i] = args[i];
      args[i] = null;
    }

    // With flag bit 4 set and a one-entry mask, that entry is forced to slot 0.
    if (((flags & 4L) != 0L) && 
      (returnNullMask.length == 1)) { returnNullMask[0] = 0; }

    for (int i = 0; i < returnNullMask.length; i++) {
      // An index outside the array raises IllegalArgumentException, which invokeDispatch turns
      // into a ResolverFault.
      if ((returnNullMask[i] < 0) || (returnNullMask[i] >= args.length) || (i >= argsClone.length)) {
        throw new IllegalArgumentException("Argument index " + returnNullMask[i] + " out of range");
      }
      args[returnNullMask[i]] = argsClone[(argsClone.length - i - 1)];
    }
  }

  /**
   * Reads the by-reference indexes into args2 and their variants into the returned array. Each
   * variant also replaces the argument at the reversed position; for example, with three
   * arguments, index 0 replaces args[2].
   */
  private Variant[] readNamedArgs(NdrReader inputStream, Variant[] args, int[] args2)
    throws IOException
  {
    inputStream.readLong(decode(""), decode(""));

    int cArgsObj = args2.length;

    for (int i = 0; i < cArgsObj; i++) {
      args2[i] = ((int)inputStream.readLong(decode(""),
        new StringBuffer().append(decode("")).append(i).append("").toString()));
      if ((args2[i] < 0) || (args2[i] >= args.length)) {
        throw new IOException("By-reference argument index " + args2[i] + " out of range");
      }
    }
    long cNamedArgsObj = inputStream.readLong(decode(""), decode(""));

    // When there is at least one entry, the first pointer slot is compared with a fixed marker and
    // one more 4-byte slot is read if it differs; each further entry skips one slot.
    if ((cArgsObj > 0) && (!inputStream.readRaw(4, decode("")).equals(decode("")))) {
      inputStream.readRaw(4, decode(""));
    }
    for (int i = 1; i < cArgsObj; i++) {
      inputStream.readRaw(4, decode(""));
    }
    Variant[] varArgs = new Variant[cArgsObj];
    for (int i = 0; i < cArgsObj; i++)
    {
      inputStream.align(8);

      Variant v = new Variant(new StringBuffer().append(decode("")).append(args.length - args2[i] - 1).toString());

      varArgs[i] = v;
      args[(args.length - args2[i] - 1)] = v;
      v.readFrom(inputStream);
    }

    return varArgs;
  }

  /**
   * Writes the invoke reply in this order: result variant (empty when none), exception record,
   * by-reference array, then excCode again as the final status. With no exception, the code is 0
   * and the strings are null.
   */
  void writeInvokeResult(NdrWriter outputStream, AutomationException aoEx, Variant result, Variant[] varArgs)
    throws IOException
  {
    int i;
    outputStream.begin(decode(""));

    outputStream.writeRawString(decode(""), decode(""));

    outputStream.writeLong(1L, decode(""), decode(""));
    if (result == null)
    {
      Variant.writeEmptyResult(outputStream);
    }
    else
      result.writeTo(outputStream);

    outputStream.writeLong(0L, decode(""), decode(""));

    outputStream.writeRawString(decode(""), decode(""));

    long excCode = 0L;
    String excSource = null;
    String excHelpFile = null;
    String excDescription = null;

    if (aoEx != null)
    {
      excCode = aoEx.getCode();
      excDescription = aoEx.getDescription();
      excSource = aoEx.getSource();
      excHelpFile = decode("");
    }

    outputStream.begin(decode(""));

    outputStream.writeShort(0, decode(""), decode(""));

    outputStream.writeShort(0, decode(""), decode(""));

    outputStream.writeLong(0L, decode(""), decode(""));

    outputStream.writeLong(0L, decode(""), decode(""));

    outputStream.writeLong(excCode, decode(""), decode(""));

    outputStream.writeString(excSource, decode(""));

    outputStream.writeString(excDescription, decode(""));

    outputStream.writeString(excHelpFile, decode(""));

    outputStream.end();

    outputStream.writeLong(0L, decode(""), decode(""));

    // Each by-reference entry gets a non-null marker, or 0 when it is null or is type 9 or 13
    // holding no value. The bodies of marked entries then follow after 8-byte alignment.
    if ((varArgs != null) && (varArgs.length > 0))
    {
      outputStream.writeLong(varArgs.length, decode(""), decode(""));
      for (i = 0; i < varArgs.length; i++) {
        if ((varArgs[i] != null) &&
          ((varArgs[i].vt != 9) || (varArgs[i].getVARIANT() != null)) &&
          ((varArgs[i].vt != 13) || (varArgs[i].getVARIANT() != null))) {
          outputStream.writeRawString(decode(""), decode(""));
        }
        else
        {
          outputStream.writeLong(0L, decode(""), decode(""));
        }
      }
      outputStream.align(8);

      for (i = 0; i < varArgs.length; i++)
      {
        if ((varArgs[i] != null) &&
          ((varArgs[i].vt != 9) || (varArgs[i].getVARIANT() != null)) &&
          ((varArgs[i].vt != 13) || (varArgs[i].getVARIANT() != null))) {
          varArgs[i].writeTo(outputStream);
        }

      }

    }
    else
    {
      outputStream.writeLong(0L, decode(""), decode(""));
    }outputStream.writeLong(excCode, decode(""), decode(""));

    outputStream.end();
  }

  /**
   * Drops one reference; if that empties the count, the proxy disconnects.
   */
  void release()
  {
    releaseRefs(1L);
  }

  /**
   * Serialises an object id as a single NDR hyper value and returns the bytes.
   */
  private byte[] buildRefBytes(long oid)
    throws IOException
  {
    NdrWriter outputStream = new NdrWriter(true, null);
    outputStream.writeHyper(oid, null, null);

    return outputStream.toByteArray();
  }

  protected void finalize()
  {
    target = null;
  }

  // XOR with a repeating five-character key
  private static String decode(String str)
  {
    // Each character at position i is XORed with key character i mod 5. The output has the same
    // length, and applying it twice gives back the input.
    char[] input = str.toCharArray();
    int n = input.length;

    for (int i = 0; i < n; i++) {
      switch (i % 5) {
      case 0:
        input[i] = ((char)(input[i] ^ '9'));
        break;
      case 1:
        input[i] = ((char)(input[i] ^ '\n'));
        break;
      case 2:
        input[i] = ((char)(input[i] ^ '3'));
        break;
      case 3:
        input[i] = ((char)(input[i] ^ 0x1A));
        break;
      default:
        input[i] = ((char)(input[i] ^ 'k'));
      }
    }

    return new String(input);
  }
}
