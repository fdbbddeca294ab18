/*
 * Exposes a local Java object to remote callers over NDR-encoded calls. Each instance mints its
 * own IPIDs and an object id and registers them with ObjectExporter2; dispatchRequest then routes
 * each incoming call by IPID and opnum to a handler that reads its arguments from an NdrReader and
 * writes the reply and HRESULT to an NdrWriter. A reference count rises by the public refs of
 * every objref handed out and falls through release, expire, decrementRef or the idle check in
 * getRemainingLifetime. When it reaches zero, releaseResources unregisters everything and drops
 * the target. Connection points are created lazily by handleFindConnectionPoint and later serve
 * advise, unadvise and enumeration. Extra interfaces found by queryInterface or registerInterface
 * get fresh IPIDs mapped to InterfaceDesc entries, which invokeMethod uses to marshal calls.
 */
package com.lantelio.jintegra;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * An ObjectProxy that exposes a local object and dispatches incoming calls on
 * its interfaces (IDispatch, connection points, error info and interfaces
 * described by an InterfaceDesc). It also keeps the reference count of the
 * exposed object.
 */
final class ServerObjectProxy extends ObjectProxy {
	/**
	 * Maps IPIDs minted by queryInterface and registerInterface to the InterfaceDesc that
	 * invokeMethod uses to unmarshal and invoke calls; releaseResources unregisters every key.
	 */
	private Hashtable interfaces;

	// Maps connection point IPIDs to DispatchBridge objects
	private Hashtable connectionPoints = new Hashtable();

	// Object id counter, seeded with the current time
	private static long idCounter = System.currentTimeMillis();
	/**
	 * Guards idCounter so that concurrent constructors each take a distinct objectId; both the
	 * counter and the lock are static, shared by all instances.
	 */
	private static Object idLock = new Object();

	// The Object id
	private long objectId;

	// Per-instance IPIDs
	private Uuid dispatchIpid;
	private Uuid containerIpid;
	private Uuid errorInfoIpid;
	/**
	 * dispatchRequest sends calls on this IPID to handleTypeInfoCall; the IPIDs of real connection
	 * points are the keys of connectionPoints.
	 */
	private Uuid connectionPointIpid;
	private Uuid extraIpid;
	private Uuid enumConnectionsIpid;// For IEnumConnections

	// The count of references
	long refCount = 0;

	// The last time the object this proxies was touched
	private long lastAccessTime = System.currentTimeMillis();

	// Instance serial number
	int serial;
	/**
	 * Each constructor copies the current value into serial and then advances it.
	 */
	static volatile int instanceCounter = 0;

	Throwable lastError = null;

	/**
	 * Increments ref count.
	 */
	synchronized void addRef(int newRefs) {
		refCount += newRefs;
		// Resets the time that release schedules back to 0 whenever new references arrive, unless
		// the field holds the -1 marker.
		if (countZeroTime != -1) {
			countZeroTime = 0;
		}
		Log.log(3, decryptString("") + refCount + decryptString("")
				+ this);
	}

	/**
	 * Decreases ref count. When the ref count goes to 0 the resources consumed
	 * by this ServerObjectProxy are released. If ObjectProxy.referenceTimeout
	 * is set and the ref count goes to 1, the time of the release is scheduled
	 * that length of time ahead.
	 * 
	 * @param decrement
	 *            the number of references to be released
	 */
	synchronized void release(long decrement) {
		refCount -= decrement;
		Log.log(3, decryptString("") + refCount + decryptString("")
				+ this);
		// Only an exact zero reaches releaseResources; after that target and context are null.
		if (refCount == 0) {
			Log.log(3, this + decryptString(""));
			releaseResources();
		}

		else if (countZeroTime != -1 && refCount == 1 && referenceTimeout != 0) {
			countZeroTime = System.currentTimeMillis() + referenceTimeout;
		}
	}

	/**
	 * Drops a single reference, the same as decrementRef.
	 */
	void expire() {
		release(1L);
	}

	/**
	 * Returns milliseconds left before the 360000 ms idle limit measured from lastAccessTime, and
	 * 120000 for a proxy with no references. Example: lastAccessTime 1000 and curTime 61000 give
	 * 1000 + 360000 - 61000 = 300000.
	 */
	synchronized long getRemainingLifetime(long curTime) {
		if (refCount == 0) {
			return 120000L;
		}
		Log.log(3, this + decryptString("") + (curTime - lastAccessTime)
				/ 1000 + decryptString(""));
		// Idle for more than 360000 ms: every remaining reference is released at once, which runs
		// releaseResources, and 120000 is returned.
		if (lastAccessTime < curTime - 360000L) {
			// Idled out, so release
			Log.log(2, this + decryptString("") + 6 + decryptString(""));
			release(refCount);
			return 120000L;
		} else {
			return lastAccessTime + 360000L - curTime;
		}
	}

	/**
	 * Undoes what the constructors and later lookups registered: each fixed IPID, every key of
	 * interfaces and connectionPoints, the object id and the export of target. It is reached from
	 * release when the count hits zero.
	 */
	private void releaseResources() {
		// Unregister all IPIDs of this object
		if (dispatchIpid != null) {
			ObjectExporter2.removeByUuid(dispatchIpid);
		}
		if (containerIpid != null) {
			ObjectExporter2.removeByUuid(containerIpid);
		}
		if (errorInfoIpid != null) {
			ObjectExporter2.removeByUuid(errorInfoIpid);
		}
		if (connectionPointIpid != null) {
			ObjectExporter2.removeByUuid(connectionPointIpid);
		}
		if (extraIpid != null) {
			ObjectExporter2.removeByUuid(extraIpid);
		}
		if (enumConnectionsIpid != null) {
			ObjectExporter2.removeByUuid(enumConnectionsIpid);
			// The enumeration IPID is also released on the target itself when the exposed object
			// is an InvokerAdapter.
			if (target instanceof InvokerAdapter) {
				((InvokerAdapter) target).release(enumConnectionsIpid);
			}
		}
		if (interfaces != null) {
			for (Enumeration e = interfaces.keys(); e.hasMoreElements();) {
				ObjectExporter2.removeByUuid((Uuid) e.nextElement());
			}
		}
		for (Enumeration e = connectionPoints.keys(); e.hasMoreElements();) {
			ObjectExporter2.removeByUuid((Uuid) e.nextElement());
		}
		ObjectExporter2.removeByLong(objectId);
		ObjectExporter2.removeExported(target);

		// Notify the unreferenced registry
		UnreferencedRegistry.notifyUnreferenced(target);

		// Null references so GC'able
		target = null;
		context = null;
	}

	long getLastAccessTime() {
		return lastAccessTime;
	}

	/**
	 * Refreshes the timestamp that getRemainingLifetime measures idleness from.
	 */
	void touch() {
		lastAccessTime = System.currentTimeMillis();
	}

	/**
	 * Creates fresh IPIDs, takes the next objectId under idLock and registers the IPIDs and the id
	 * with ObjectExporter2. The count starts at one from addRef(1), and a second reference is
	 * added when referenceTimeout is nonzero, which pairs with release scheduling countZeroTime
	 * when the count falls back to 1.
	 */
	ServerObjectProxy(Object target, Object context) {
		super(target, context);
		interfaces = new Hashtable();
		dispatchIpid = new Uuid();
		containerIpid = new Uuid();
		errorInfoIpid = new Uuid();
		connectionPointIpid = new Uuid();
		extraIpid = new Uuid();
		enumConnectionsIpid = new Uuid();
		serial = instanceCounter++;
		addRef(1);
		synchronized (idLock) {
			objectId = idCounter++;
		}
		ObjectExporter2.registerByUuid(dispatchIpid, this);
		ObjectExporter2.registerByUuid(containerIpid, this);
		ObjectExporter2.registerByUuid(errorInfoIpid, this);
		ObjectExporter2.registerByUuid(connectionPointIpid, this);
		ObjectExporter2.registerByUuid(enumConnectionsIpid, this);
		ObjectExporter2.registerByLong(objectId, this);
		if (referenceTimeout != 0) {
			addRef(1);
		}
	}

	/**
	 * Same registrations as the other constructor, but the object id comes from the caller and
	 * there is no initial addRef(1), so refCount starts at 0, or at 1 when referenceTimeout is
	 * nonzero.
	 */
	ServerObjectProxy(Object target, long objid, Object context) {
		super(target, context);
		interfaces = new Hashtable();
		dispatchIpid = new Uuid();
		containerIpid = new Uuid();
		errorInfoIpid = new Uuid();
		connectionPointIpid = new Uuid();
		extraIpid = new Uuid();
		enumConnectionsIpid = new Uuid();
		serial = instanceCounter++;
		objectId = objid;
		ObjectExporter2.registerByUuid(dispatchIpid, this);
		ObjectExporter2.registerByUuid(containerIpid, this);
		ObjectExporter2.registerByUuid(errorInfoIpid, this);
		ObjectExporter2.registerByUuid(connectionPointIpid, this);
		ObjectExporter2.registerByUuid(enumConnectionsIpid, this);
		ObjectExporter2.registerByLong(objid, this);
		if (referenceTimeout != 0) {
			addRef(1);
		}
	}

	StdObjRef getObjRef() {
		StdObjRef stdObjRef = new StdObjRef(objectId, ObjectExporter2.getStartTime(),
				ResolverService.getBindings(), dispatchIpid);
		// Every objref built adds its public reference count to refCount, so a proxy that hands
		// out objrefs stays alive until the matching releases arrive.
		addRef(stdObjRef.getCPublicRefs());
		return stdObjRef;
	}

	/**
	 * Gets an objref with the specified iPID
	 * 
	 * @param iPID
	 *            the iPID
	 * @return an objref designating the specified interface of the object
	 */
	StdObjRef getObjRefFor(Uuid iPID) {
		StdObjRef stdObjRef = new StdObjRef(objectId, ObjectExporter2.getStartTime(),
				ResolverService.getBindings(), iPID);
		// Same reference accounting as getObjRef; queryInterface and handleFindConnectionPoint
		// both go through here, so each successful lookup raises refCount.
		addRef(stdObjRef.getCPublicRefs());
		return stdObjRef;
	}

	/**
	 * Checks the fixed IPIDs and the connection point map in a fixed order and falls back to
	 * invokeMethod, which looks the IPID up in interfaces. Only invokeMethod can yield an
	 * AutomationException; every other branch returns null or throws.
	 */
	AutomationException dispatchRequest(NdrReader reader, NdrWriter writer, Uuid iPID,
			int opnum) throws IOException {
		// Dispatch for IConnectionPointContainer
		if (iPID.equals(containerIpid)) {
			handleConnectionPointContainerCall(reader, writer, opnum);
			return null;
		}

		// Dispatch for IConnectionPoint returned by
		// IConnectionPointContainer::findConnectionPoint
		if (connectionPoints.containsKey(iPID)) {
			handleConnectionPointCall(reader, writer, opnum, iPID);
			return null;
		}

		// Dispatch for IDispatch
		if (iPID.equals(dispatchIpid)) {
			handleDispatchCall(reader, writer, opnum);
			return null;
		}

		// Dispatch for Error stuff
		if (iPID.equals(errorInfoIpid)) {
			handleErrorInfoCall(reader, writer, opnum);
			return null;
		}

		// Dispatch for ITypeInfo
		if (iPID.equals(connectionPointIpid)) {
			handleTypeInfoCall(reader, writer, opnum);
			return null;
		}

		// Dispatch for IEnumConnections
		if (iPID.equals(enumConnectionsIpid)) {
			handleEnumConnectionPointsCall(reader, writer, opnum, iPID);
			return null;
		}

		return invokeMethod(reader, writer, iPID, opnum);
	}

	/**
	 * Serves opnums 3 and 5 with three fixed unsigned ints, without reading the request; opnum 5
	 * differs only in writing 0 last. Any other opnum is logged and fails with RpcException(1745).
	 */
	private void handleTypeInfoCall(NdrReader reader, NdrWriter writer, int opnum)
			throws IOException {
		switch (opnum) {
		case 3:
			// Writes dummy values
			Log.log(2, decryptString("") + this
					+ decryptString(""));
			writer.writeUnsignedInt(1L, decryptString(""), decryptString(""));
			writer.writeUnsignedInt(1L, decryptString(""), decryptString(""));
			writer.writeUnsignedInt(1L, decryptString(""), decryptString(""));
			return;
		case 5:
			Log.log(2, decryptString("") + this
					+ decryptString(""));
			// Writes dummy values
			writer.writeUnsignedInt(1L, decryptString(""), decryptString(""));
			writer.writeUnsignedInt(1L, decryptString(""), decryptString(""));
			writer.writeUnsignedInt(0L, decryptString(""), decryptString(""));
			return;
		}
		Log.log(1,
				Messages.translate(Messages.ITYPE_INFO_METHOD_NOT_IMPLEMENTED,
						Integer.toString(opnum)));
		throw new RpcException(1745L);
	}

	/**
	 * Opnum 3 reads one interface id and always answers HRESULT 0, whatever id was asked. Other
	 * opnums fail with RpcException(1745).
	 */
	private void handleErrorInfoCall(NdrReader reader, NdrWriter writer, int opnum)
			throws IOException {
		switch (opnum) {
		case 3:
			reader.begin(decryptString(""));
			Uuid iid = reader.readUuid(decryptString(""), decryptString(""));
			reader.end();
			Log.log(2, decryptString("") + this);
			Log.log(3, decryptString("") + this
					+ decryptString("") + iid);
			writer.begin(decryptString(""));
			writer.writeUnsignedInt(0L, decryptString(""), decryptString(""));// HRESULT
			writer.end();
			return;
		}
		Log.log(1,
				Messages.translate(Messages.ISUPPORT_ERROR_INFO_METHOD_NOT_IMPLEMENTED,
						Integer.toString(opnum)));
		throw new RpcException(1745L);
	}

	/**
	 * Serves only opnums 5, 6 and 7. The IPID selects the DispatchBridge in connectionPoints that
	 * the helper acts on.
	 */
	private void handleConnectionPointCall(NdrReader reader, NdrWriter writer,
			int opnum, Uuid iPID) throws IOException {
		switch (opnum) {
		case 5:
			handleAdvise(reader, writer, iPID);
			return;
		case 6:
			handleUnadvise(reader, writer, iPID);
			return;
		case 7:
			handleEnumConnections(reader, writer, iPID);
			return;
		}
		Log.log(1,
				Messages.translate(Messages.ICONNECTION_POINT_METHOD_NOT_IMPLEMENTED,
						Integer.toString(opnum)));
		throw new RpcException(1745L);
	}

	/**
	 * Skips a leading unsigned int and parses the sink's objref before ending the request. The
	 * bridge returns a cookie, which is sent back with HRESULT 0 and later names this registration
	 * in handleUnadvise.
	 */
	private void handleAdvise(NdrReader reader, NdrWriter writer, Uuid iPID)
			throws IOException {
		Log.log(2, decryptString("") + this
				+ decryptString(""));
		reader.begin(decryptString(""));
		reader.readUnsignedInt(decryptString(""), decryptString(""));
		StdObjRef objRef = new StdObjRef(false, reader);
		reader.end();
		long cookie;
		try {
			DispatchBridge bridge = (DispatchBridge) connectionPoints.get(iPID);
			cookie = bridge.registerRef(objRef);
			writer.begin(decryptString(""));
			writer.writeUnsignedInt(cookie, decryptString(""), decryptString(""));
			writer.writeUnsignedInt(0L, decryptString(""), decryptString(""));// HRESULT
			writer.end();
		} catch (InvocationTargetException ex) {
			Log.logError(Messages.translate(
					Messages.PROXY_NOT_FOUND_OR_NOT_CREATED, ex));
			ex.getTargetException().printStackTrace();
			throw new RuntimeException(Messages.translate(
					Messages.PROXY_NOT_FOUND_OR_NOT_CREATED, ex.getTargetException()));
		} catch (Exception ex) {
			Log.logError(Messages.translate(
					Messages.PROXY_NOT_FOUND_OR_NOT_CREATED, ex));
			ex.printStackTrace();
			throw new RuntimeException(Messages.translate(
					Messages.PROXY_NOT_FOUND_OR_NOT_CREATED, ex));
		}
	}

	private void handleUnadvise(NdrReader reader, NdrWriter writer, Uuid iPID)
			throws IOException {
		Log.log(2, decryptString("") + this
				+ decryptString(""));
		reader.begin(decryptString(""));
		long cookie = reader.readUnsignedInt(decryptString(""), decryptString(""));
		reader.end();
		// Starts at a fixed failure HRESULT and becomes 0 only after removeDispatch returns; the
		// finally block writes whichever value is held at that point.
		long result = 2147614729L;
		try {
			DispatchBridge bridge = (DispatchBridge) connectionPoints.get(iPID);

			bridge.removeDispatch(cookie);

			result = 0L;
		} catch (IllegalAccessException e) {
			Log.logError(Messages.translate(
					Messages.PROXY_NOT_FOUND_OR_NOT_CREATED, e));
			throw new RuntimeException(Messages.translate(
					Messages.PROXY_NOT_FOUND_OR_NOT_CREATED, e));
		} catch (InvocationTargetException e) {
			Log.logError(Messages.translate(
					Messages.PROXY_NOT_FOUND_OR_NOT_CREATED, e));
			throw new RuntimeException(Messages.translate(
					Messages.PROXY_NOT_FOUND_OR_NOT_CREATED, e.getTargetException()));
		} finally {
			writer.begin(decryptString(""));
			writer.writeUnsignedInt(result, decryptString(""), decryptString(""));// HRESULT
			writer.end();
		}
	}

	/**
	 * Writes a referent id from writer.nextCallId as the unique pointer, then exports a new
	 * InvokerAdapter that wraps this connection point's bridge under IID_IENUM_CONNECTIONS and
	 * writes its interface pointer, followed by HRESULT 0. A new adapter is exported on every
	 * call.
	 */
	private void handleEnumConnections(NdrReader reader, NdrWriter writer, Uuid iPID)
			throws IOException {
		Log.log(2, decryptString("") + this
				+ decryptString(""));
		reader.begin(decryptString(""));
		reader.end();
		writer.begin(decryptString(""));
		// Write IEnumConnections* as a unique pointer
		writer.writeUnsignedInt(writer.nextCallId(), decryptString(""), decryptString(""));

		// Export an Invoker wrapping the bridge of this connection point
		DispatchBridge bridge = (DispatchBridge) connectionPoints.get(iPID);
		ObjectExporter2
				.getObjRef2(new InvokerAdapter(bridge),
						IidConstants.IID_IENUM_CONNECTIONS, null).writeInterfacePointer(writer,
						IidConstants.IID_IENUM_CONNECTIONS, false);

		Log.logDebug(decryptString("") + enumConnectionsIpid);

		writer.writeUnsignedInt(0L, decryptString(""), decryptString(""));// HRESULT
		writer.end();
	}

	private void handleEnumConnectionPointsCall(NdrReader reader, NdrWriter writer,
			int opnum, Uuid iPID) throws IOException {
		// Serves only opnum 3; anything else fails with RpcException(1745).
		switch (opnum) {
		case 3:
			handleEnumRefs(reader, writer, iPID);
			return;
		}
		Log.log(1,
				Messages.translate(Messages.IENUM_CONNECTION_POINTS_METHOD_NOT_IMPLEMENTED,
						Integer.toString(opnum)));
		throw new RpcException(1745L);
	}

	/**
	 * The cast requires this proxy's target to be an InvokerAdapter. Reply layout, for example
	 * with 4 requested and 2 returned: size 4, offset 0, actual 2, two cookie pairs, up to two
	 * IUnknown pointers, the count 2, and then 1 because fewer than requested came back.
	 */
	private void handleEnumRefs(NdrReader reader, NdrWriter writer, Uuid iPID)
			throws IOException {
		Log.log(2, decryptString(""));
		reader.begin(decryptString(""));
		long numRequested = reader.readUnsignedInt(decryptString(""), decryptString(""));
		// Get the Invoker wrapping the map of registrations
		InvokerAdapter invoker = (InvokerAdapter) target;
		reader.end();
		// The range check runs before the arrays are allocated, so the (int) casts below can
		// neither go negative nor wrap.
		if (numRequested < 0 || numRequested > Integer.MAX_VALUE) {
			throw new RpcException(3221356590L);
		}
		long[] cookies = new long[(int) numRequested];
		StdObjRef[] objRefs = new StdObjRef[(int) numRequested];
		// The adapter fills the two arrays up to their length and returns how many entries it
		// filled; only that many are written.
		int numberReturned = invoker.invoke(iPID, cookies, objRefs);
		writer.begin(decryptString(""));
		writer.writeUnsignedInt(numRequested, decryptString(""), decryptString(""));// size_is
		writer.writeUnsignedInt(0L, decryptString(""), decryptString(""));
		writer.writeUnsignedInt(numberReturned, decryptString(""), decryptString(""));// actually returned
		for (int i = 0; i < numberReturned; i++) {
			writer.writeUnsignedInt(cookies[i], decryptString(""), decryptString(""));// cookie
			writer.writeUnsignedInt(cookies[i], decryptString(""), decryptString(""));// unique pointer
		}
		for (int i = 0; i < numberReturned; i++) {
			// Another unique pointer
			if (objRefs[i] != null) {
				objRefs[i].queryInterface(IidConstants.IID_IUNKNOWN, null).writeInterfacePointer(writer,
						IidConstants.IID_IUNKNOWN, false);
			}
		}
		writer.writeUnsignedInt(numberReturned, decryptString(""), decryptString(""));// number returned
		writer.writeUnsignedInt(numberReturned == numRequested ? 0L : 1L,
				decryptString(""), decryptString(""));// end of enum
		writer.end();
	}

	// Connection Point support
	private void handleConnectionPointContainerCall(NdrReader reader, NdrWriter writer,
			int opnum) throws IOException {
		// Only opnum 4 is served; other opnums are logged and end in RpcException(1745).
		switch (opnum) {
		case 4:
			handleFindConnectionPoint(reader, writer);
			return;
		}
		Log.log(1,
				Messages.translate(
						Messages.ICONNECTION_POINT_CONTAINER_METHOD_NOT_IMPLEMENTED,
						Integer.toString(opnum)));
		try {
			throw new Exception();
		} catch (Exception e) {
			e.printStackTrace();
		}

		throw new RpcException(1745L);
	}

	/**
	 * Reads the requested interface id and looks for a bridge already cached under it in
	 * cachedValues, so repeated requests for one id reuse the same connection point IPID.
	 * Otherwise it loads an event interface for the id's name and finds add and remove listener
	 * methods on the target class. A new IPID and DispatchBridge are created only when both
	 * methods exist.
	 */
	private void handleFindConnectionPoint(NdrReader reader, NdrWriter writer)
			throws IOException {
		reader.begin(decryptString(""));
		Uuid iid = reader.readUuid(decryptString(""), decryptString(""));
		reader.end();
		Log.log(3, decryptString("") + iid + decryptString("")
				+ this);
		DispatchBridge bridge = (DispatchBridge) cachedValues.get(iid);
		if (bridge == null) { // Register a new one
			String iidName = ObjectProxy.uuidToIidName(iid);
			Class eventInterface = loadWrapperClass(iidName);
			Method addMethod = findListenerMethod(iidName, getTargetClass(eventInterface));
			Method removeMethod = findRemoveMethod(addMethod);
			if (addMethod != null && removeMethod != null) {
				Uuid conPointIpid = new Uuid();
				ObjectExporter2.registerByUuid(conPointIpid, this);
				Log.log(3, decryptString(""));

				try {
					// With a loaded event interface the bridge gets that Class; otherwise it gets
					// the type name of the add method's first parameter.
					if (eventInterface != null) {
						bridge = new DispatchBridge(target, addMethod, removeMethod,
								eventInterface, conPointIpid, iid);
					} else {
						Class[] paramTypes = addMethod.getParameterTypes();
						bridge = new DispatchBridge(target, addMethod, removeMethod,
								paramTypes[0].getName(), conPointIpid, iid);
					}
					// connectionPoints lets dispatchRequest route later calls by this IPID and
					// lets releaseResources unregister it; cachedValues keys the same bridge by
					// interface id for reuse.
					connectionPoints.put(conPointIpid, bridge);
					cachedValues.put(iid, bridge);
				} catch (ClassNotFoundException ex) {
					// No connection point is created
				} catch (NoSuchMethodException ex) {
					// No connection point is created
				}
			}
		}
		if (bridge != null) {
			// The bridge's owner is the IPID it was built with, and it becomes the IPID of the
			// returned IConnectionPoint objref; getObjRefFor also raises refCount.
			Uuid conPointIpid = (Uuid) bridge.getOwner();
			writer.begin(decryptString(""));
			// Write IConnectionPoint* as a unique pointer
			writer.writeUnsignedInt(writer.nextCallId(), decryptString(""), decryptString(""));
			getObjRefFor(conPointIpid).writeInterfacePointer(writer, IidConstants.IID_ICONNECTION_POINT,
					false);
			writer.writeUnsignedInt(0L, decryptString(""), decryptString(""));// HRESULT
			writer.end();
		} else {
			Log.logError(Messages.translate(
					Messages.ICONNECTION_POINT_CONTAINER_FIND_CONNECTION_POINT_FAILED,
					this));
			// Failure reply: a null interface pointer (0) followed by a fixed failure HRESULT.
			writer.begin(decryptString(""));
			// Write IConnectionPoint* as a unique pointer
			writer.writeUnsignedInt(0, decryptString(""), decryptString(""));
			writer.writeUnsignedInt(-2147220992L, decryptString(""), decryptString(""));// HRESULT
			writer.end();
			return;
		}
	}

	/**
	 * Fixed interface ids come first, with IUnknown and IDispatch sharing the dispatch IPID.
	 * IEnumConnections is offered only when the target is an InvokerAdapter. The collection,
	 * IEnumVARIANT and InterfaceDesc cases mint and register a fresh IPID on every call, so
	 * repeated queries add distinct IPIDs to interfaces. Returns null for an unsupported
	 * interface.
	 */
	StdObjRef queryInterface(Uuid iid) {
		if (iid.equals(IidConstants.IID_IENUM_CONNECTIONS)
				&& target instanceof InvokerAdapter) {
			Log.log(3, decryptString("") + this);
			return getObjRefFor(enumConnectionsIpid);
		}
		if (iid.equals(IidConstants.IID_ICONNECTION_POINT_CONTAINER)) {
			Log.log(3, decryptString("") + this);
			// Get the IConnectionPointContainer interface
			return getObjRefFor(containerIpid);
		}
		if (iid.equals(IidConstants.IID_IDISPATCH)) {
			Log.log(3, decryptString("") + this);
			// Get the IDispatch interface
			return getObjRefFor(dispatchIpid);
		}
		if (iid.equals(IidConstants.IID_IUNKNOWN)) {
			Log.log(3, decryptString("") + this);
			// IUnknown is served by the IDispatch IPID
			return getObjRefFor(dispatchIpid);
		}
		if (iid.equals(IidConstants.IID_ISUPPORT_ERROR_INFO)) {
			Log.log(3, decryptString("") + this);
			// Get the ISupportErrorInfo interface
			return getObjRefFor(errorInfoIpid);
		}
		// VB6 support for collections and enumerations
		if (iid.equals(IidConstants.IID_VB_COLLECTION)) {
			// Succeeds only when a Collectionable is found for the target; the new IPID is mapped
			// to the collection proxy's interfaceDesc, and addIntermediary ties the interface id
			// to the Collectionable.
			Collectionable ca = _CollectionProxy.findCollectionable(target);
			if (ca != null) {
				Uuid ipid = new Uuid();
				ObjectExporter2.registerByUuid(ipid, this);
				interfaces.put(ipid, _CollectionProxy.interfaceDesc);
				addIntermediary(iid, ca);// map VB_COLLECTION to Collectionable
				Log.log(3, decryptString("") + this);
				return getObjRefFor(ipid);
			} else {
				Log.log(3, decryptString("") + this);
			}
			return null;
		}
		if (iid.equals(IidConstants.IID_IENUM_VARIANT)) {
			// IEnumVARIANT is offered only when the target is an EnumerationWrapper.
			if (target instanceof EnumerationWrapper) {
				Uuid ipid = new Uuid();
				ObjectExporter2.registerByUuid(ipid, this);
				interfaces.put(ipid, InterfaceDesc.findDesc(IidConstants.IID_IENUM_VARIANT));
				Log.log(3, decryptString("") + this);
				return getObjRefFor(ipid);
			} else {
				Log.log(3, decryptString("") + this);
			}
			return null;
		}

		// Support any interface that has an InterfaceDesc
		findWrapperClass(iid);

		InterfaceDesc interfaceDesc = InterfaceDesc.findDesc(iid);
		if (interfaceDesc != null) {
			// The description is used only when the target is an instance of its targetClass;
			// otherwise the mismatch is logged and null is returned.
			if (interfaceDesc.targetClass.isInstance(target)) {
				Uuid ipid = new Uuid();
				ObjectExporter2.registerByUuid(ipid, this);
				interfaces.put(ipid, interfaceDesc);
				StdObjRef objRef = getObjRefFor(ipid);
				Log.log(3, decryptString("")
						+ IidConstants.nameOf(iid) + decryptString("") + this
						+ decryptString("") + objRef);
				return objRef;
			} else {
				Log.logError(Messages.translate(
						ComErrorStrings.TARGET_NOT_INTERFACE_DESC_TARGET_CLASS, target,
						interfaceDesc.targetClass));
				if (Dispatch.flowFlag) {
					Log.logError(Messages.translate(Messages.INTERFACE_IS_NULL, iid));
				}
			}
		} else {
			Log.logError(Messages.translate(Messages.INTERFACE_IS_NULL, iid));
		}
		Log.log(3,
				decryptString("") + IidConstants.nameOf(iid)
						+ decryptString("") + this);
		return null;
	}

	/**
	 * Binds a caller-chosen IPID to this proxy without changing refCount. Hashtable rejects null
	 * values, so findDesc must return a description for iid.
	 */
	void registerInterface(Uuid ipid, Uuid iid) {
		ObjectExporter2.registerByUuid(ipid, this);
		interfaces.put(ipid, InterfaceDesc.findDesc(iid));
	}

	/**
	 * Looks up the InterfaceDesc for the IPID; an unknown IPID fails with RpcException(1745).
	 * Otherwise it unmarshals the inputs with a Marshaller built for the member, invokes it, and
	 * marshals the reply even when an AutomationException was caught, in which case the return
	 * object stays null.
	 */
	private AutomationException invokeMethod(NdrReader reader, NdrWriter writer,
			Uuid iPID, int opnum) throws IOException {
		MemberDesc mi = null;
		try {
			InterfaceDesc iDesc = (InterfaceDesc) interfaces.get(iPID);
			if (iDesc == null) {
				Object[] args = { Integer.toString(opnum), iPID, this };
				Log.log(1,
						Messages.translate(ComErrorStrings.CALL_METHOD_ON_NONEXISTANT_IPID,
								args));
				throw new RpcException(1745L);
			}
			// IDispatch methods are handled directly
			if (iDesc.base == null && opnum <= 6
					&& (iDesc.opnumOffset == 7 || iDesc.members == null)) {
				handleDispatchCall(reader, writer, opnum);
				return null;
			}

			mi = iDesc.getMemberDesc(opnum);

			// Make an array of the arguments for this method
			Marshaller marshaller = new Marshaller(mi);
			Object[] args = marshaller.unmarshalInputs(reader);

			Object object = null;
			AutomationException ax = null;
			try {
				object = invokeMember(iDesc, opnum, args);
			} catch (AutomationException e) {
				ax = e;
			}
			marshaller.marshalReply(writer, object);

			// Hresult
			if (ax == null) {
				writer.writeUnsignedInt(0L, decryptString(""), decryptString(""));// HRESULT
			} else if (ax instanceof AutomationException) {
				writer.writeUnsignedInt(ax.getCode(), decryptString(""), decryptString(""));
				return AutomationException.wrap(ax);
			} else {
				// Any other throwable derived from invocation
				writer.writeUnsignedInt(2147549445L, decryptString(""), decryptString(""));
				return AutomationException.wrap(ax);
			}
			return null;
		} catch (RpcException rpc) {
			throw rpc; // Send faults right back
		} catch (Throwable e) {
			Log.logError(Messages.translate(ComErrorStrings.UNEXPECTED_ERROR_INVOKING, e, mi));
			Log.printStackTrace(e);
			e.printStackTrace();
			throw new RpcException(2147614719L);
		}
	}

	private void handleDispatchCall(NdrReader reader, NdrWriter writer, int opnum)
			throws IOException {
		// Opnums 3 to 6 go to the four handlers below; any other opnum is logged and fails with
		// RpcException(1745).
		switch (opnum) {
		case 3:
			handleGetTypeInfoCount(reader, writer);
			return;
		case 4:
			handleGetTypeInfo(reader, writer);
			return;
		case 5:
			handleGetIDsOfNames(reader, writer);
			return;
		case 6:
			handleInvoke(reader, writer);
			return;
		default:
			Log.log(1,
					Messages.translate(
							ComErrorStrings.ATTEMPT_TO_INVOKE_UNSUPPORTED_IDISPATCH_METHOD,
							Integer.toString(opnum), this));
			throw new RpcException(1745L);
		}
	}

	/**
	 * Reads no arguments and writes a count of 0 followed by a fixed HRESULT.
	 */
	private void handleGetTypeInfoCount(NdrReader reader, NdrWriter writer)
			throws IOException {
		Log.log(2, decryptString("") + this
				+ decryptString(""));
		reader.begin(decryptString(""));
		reader.end();
		writer.begin(decryptString(""));
		writer.writeUnsignedInt(0, decryptString(""), decryptString(""));
		writer.writeUnsignedInt(2147500033L, decryptString(""), decryptString(""));// HRESULT
		writer.end();
	}

	/**
	 * Consumes two unsigned ints and answers with a null pointer and a fixed failure HRESULT, so
	 * no type information is ever served.
	 */
	private void handleGetTypeInfo(NdrReader reader, NdrWriter writer)
			throws IOException {
		Log.log(2, decryptString("") + this
				+ decryptString(""));
		reader.begin(decryptString(""));
		reader.readUnsignedInt(decryptString(""), decryptString(""));
		reader.readUnsignedInt(decryptString(""), decryptString(""));
		reader.end();
		writer.begin(decryptString(""));
		writer.writeUnsignedInt(0, decryptString(""), decryptString(""));
		writer.writeUnsignedInt(2147614731L, decryptString(""), decryptString(""));
		writer.end();
	}

	/**
	 * Handles GetIDsOfNames.
	 */
	private void handleGetIDsOfNames(NdrReader reader, NdrWriter writer)
			throws IOException {
		// -1 is the value that getIdOfName returns for an unknown name; result holds a failure
		// HRESULT until a match sets it to 0.
		int dispid = -1;
		reader.begin(decryptString(""));
		reader.readUuid(decryptString(""), decryptString(""));
		long result = 2147614726L;
		long c = reader.readUnsignedInt(decryptString(""), decryptString(""));
		// Only a single name is supported
		if (c != 1) {
			dispid = 0;
			result = 2147614727L;
			Log.log(1, Messages.translate(
					Messages.IDISPATCH_GET_IDS_OF_NAMES_NAMED_PARAMETERS_NOT_SUPPORTED,
					this));
			if (!Dispatch.flowFlag) {
				writer.begin(decryptString(""));
				writer.writeUnsignedInt(1, decryptString(""), decryptString(""));// size_is
				writer.writeUnsignedInt(dispid, decryptString(""), decryptString(""));
				writer.writeUnsignedInt(result, decryptString(""), decryptString(""));// HRESULT
				writer.end();
				return;
			}
		}

		reader.readUnsignedInt(decryptString(""), decryptString(""));// size_is
		reader.readUnsignedInt(decryptString(""), decryptString(""));
		reader.readUnsignedInt(decryptString(""), decryptString(""));
		reader.readUnsignedInt(decryptString(""), decryptString(""));
		// The name is upper-cased before getIdOfName sees it.
		String name = reader.readString(decryptString("")).toUpperCase();
		reader.readUnsignedInt(decryptString(""), decryptString(""));// size_is
		reader.readUnsignedInt(decryptString(""), decryptString(""));
		reader.end();

		dispid = getIdOfName(name);
		if (dispid != -1) {
			result = 0L;
			Log.log(2, decryptString("") + this + decryptString("")
					+ name + decryptString("") + dispid);
			if (Dispatch.flowFlag) {
				Log.log(1, Messages.translate(
						Messages.IDISPATCH_GET_IDS_OF_NAMES_UNKNOWN_MEMBER, this, name));
			}
		} else {
			Log.log(1, Messages.translate(
					Messages.IDISPATCH_GET_IDS_OF_NAMES_UNKNOWN_MEMBER, this, name));
		}
		// The reply is always a one-element array (size 1, then the dispid) followed by the
		// HRESULT, whether or not the name was found.
		writer.begin(decryptString(""));
		writer.writeUnsignedInt(1, decryptString(""), decryptString(""));// size_is
		writer.writeUnsignedInt(dispid, decryptString(""), decryptString(""));
		writer.writeUnsignedInt(result, decryptString(""), decryptString(""));// HRESULT
		writer.end();
	}

	/**
	 * Handles IDispatch Invoke: reads the arguments, invokes the member and
	 * writes the result and the out parameters.
	 * 
	 * @param reader
	 * @param writer
	 */
	private void handleInvoke(NdrReader reader, NdrWriter writer) throws IOException {
		Object target = this.target;
		AutomationException aex = null;
		Throwable e = null;
		Variant[] outVariants = null;
		try {
			reader.begin(decryptString(""));
			// Reads the dispid, skips a Uuid and one unsigned int, then reads the invoke flags
			// that restoreOutArgs and performIDispatchInvoke use.
			int methodIndex = reader.readInt(decryptString(""), decryptString(""));// dispid
			reader.readUuid(decryptString(""), decryptString(""));
			reader.readUnsignedInt(decryptString(""), decryptString(""));
			long flags = reader.readUnsignedInt(decryptString(""), decryptString(""));
			int[] indicesPtr = new int[1];
			// read the arguments and store the read index count in
			// indicesPtr[0]
			Variant[] args = readArguments(reader, flags, indicesPtr);
			int argsLength = args.length;
			// indices of the arguments whose values have to be written back
			// to the client
			int[] out = readArgIndices(reader, indicesPtr[0]);
			int outLength = (int) reader.readUnsignedInt(decryptString(""), decryptString(""));
			int[] outIndices = new int[outLength];
			// Read the out variants for the indices above
			outVariants = readOutArgs(reader, args, outIndices);
			// restores only the out argument values and keeps client defined in
			// arguments untouched
			restoreOutArgs(args, out, flags);
			Variant returnVariant = performIDispatchInvoke(methodIndex, flags, args);
			// Any out slot whose argument is null after the call has its out variant cleared, so
			// writeResult writes a 0 placeholder for it instead of a value.
			for (int i = 0; i < outLength; i++) {
				if (args[(argsLength - outIndices[i]) - 1] == null) {
					outVariants[i] = null;
				}
			}

			writeResult(writer, null, returnVariant, outVariants);
			return;
		} catch (AutomationException ax) {
			aex = ax;
			if (RuntimeSettings.isFlag21()) {
				writeResult(writer, aex, null, outVariants);
				return;
			}
		} catch (Throwable t) {
			e = t;
		}

		// Any other Throwable is logged and becomes RpcException(2147614719); no reply body is
		// written.
		if (e != null) {
			Log.logError(Messages.translate(ComErrorStrings.UNEXPECTED_ERROR_AT_STAGE,
					Integer.toString(-1), e));
			e.printStackTrace();
			throw new RpcException(2147614719L);
		}

		writeResult(writer, aex, null, null);
	}

	/**
	 * reads the defined and undefined arguments of an IDispatch invoke command.
	 * 
	 * @param reader
	 * @param flags
	 * @param indicesPtr
	 *            receives the number of argument indices that follow
	 * @return Variant array of arguments
	 * @throws IOException
	 */
	private Variant[] readArguments(NdrReader reader, long flags, int[] indicesPtr)
			throws IOException {
		reader.begin(decryptString(""));
		reader.readUnsignedInt(decryptString(""), decryptString(""));
		reader.readUnsignedInt(decryptString(""), decryptString(""));
		// The argument count sizes args; the value after it is stored in indicesPtr[0] and becomes
		// the length passed to readArgIndices.
		int actualArgCount = (int) reader.readUnsignedInt(decryptString(""), decryptString(""));// argument count
		Variant[] args = new Variant[actualArgCount];

		int lastArgIndex = (int) reader.readUnsignedInt(decryptString(""), decryptString(""));
		indicesPtr[0] = lastArgIndex;
		reader.readUnsignedInt(decryptString(""), decryptString(""));
		// One 4-byte pointer per argument precedes the variant bodies and is skipped.
		for (int i = 0; i < actualArgCount; i++) {
			reader.readRaw(4, decryptString(""));
		}
		// Now read all passed Variants
		for (int i = actualArgCount - 1; i >= 0; i--) {
			reader.align(8);
			args[i] = new Variant(decryptString("") + i);
			args[i].readFrom(reader);
		}
		// Skip the alignment after the last variant
		if (reader.bytesToAlign(8) >= 4) {
			reader.align(4);
		} else {
			reader.align(8);
		}
		reader.end();

		return args;
	}

	/**
	 * reads the length of array and indices from reader
	 * 
	 * @param reader
	 * @param length
	 *            the length of indices array
	 * @return the indices
	 * @throws IOException
	 */
	int[] readArgIndices(NdrReader reader, int length) throws IOException {
		// Returns null when length is 0, and restoreOutArgs then leaves args as they are.
		// Otherwise it skips the conformance count and reads length indices.
		if (length == 0) {
			return null;
		}
		int[] indices = new int[length];
		reader.readUnsignedInt(decryptString(""), decryptString(""));
		for (int i = 0; i < length; i++) {
			indices[i] = (int) reader.readUnsignedInt(decryptString(""), decryptString(""));
		}

		return indices;
	}

	/**
	 * Empties args and puts entries back only at the given indices: index i receives the old
	 * element at args.length - i - 1, and every slot not named stays null. Example: args {A,B,C}
	 * with indices {2,0} become {B,null,C}.
	 */
	void restoreOutArgs(Variant[] args, int[] indices, long flags) {
		if (indices == null) {
			return;
		}
		Variant[] swap = new Variant[args.length];

		for (int i = 0; i < args.length; i++) {
			swap[i] = args[i];
			args[i] = null;
		}

		// When flag bit 4 is set and there is exactly one index, that index is forced to 0.
		if ((flags & 4L) != 0 && indices.length == 1) {
			indices[0] = 0;
		}
		for (int i = 0; i < indices.length; i++) {
			args[indices[i]] = (Variant) swap[args.length - i - 1];
		}
	}

	/**
	 * reads the out argument indices and the client values of the out
	 * arguments and stores them in the method arguments.
	 * 
	 * @param reader
	 * @param methodArgs
	 * @param outIndices
	 *            receives the out argument indices
	 * @return the read out arguments
	 * @throws IOException
	 */
	private Variant[] readOutArgs(NdrReader reader, Variant[] methodArgs,
			int[] outIndices) throws IOException {
		// Read out params
		reader.readUnsignedInt(decryptString(""), decryptString(""));// size_is
		// outIndices was allocated by handleInvoke with the out count it read, so its length sets
		// how many indices and variants are read here.
		int outParamLength = outIndices.length;
		for (int i = 0; i < outParamLength; i++) {
			outIndices[i] = (int) reader.readUnsignedInt(decryptString(""), decryptString("")
					+ i + "");
		}
		reader.readUnsignedInt(decryptString(""), decryptString(""));// array size_is
		if (outParamLength > 0) {
			if (!reader.readRaw(4, decryptString("")).equals(decryptString(""))) {
				reader.readRaw(4, decryptString(""));
			}
			for (int i = 1; i < outParamLength; i++) {
				reader.readRaw(4, decryptString(""));
			}
		}
		// the return arguments
		Variant[] result = new Variant[outParamLength];
		// read the out values and store them in the target array
		for (int i = 0; i < outParamLength; i++) {
			reader.align(8);
			// Out indices count from the end of methodArgs to match readArguments' reverse order;
			// with 3 arguments, out index 0 maps to methodArgs[2].
			int argIndex = (methodArgs.length - outIndices[i]) - 1;
			Variant variant = new Variant(decryptString("") + argIndex);
			result[i] = variant;
			// The same Variant object sits in both result and methodArgs, so values the invoke
			// stores in the argument come back in the out array.
			methodArgs[argIndex] = variant;
			variant.readFrom(reader);
		}
		return result;
	}

	/**
	 * Write result In response to an Invoke request
	 * 
	 * @param aex
	 *            exception that occured while invoking - check for null!
	 * @param result
	 *            the return value, or null
	 * @param outParams
	 *            the out parameters, or null
	 * @throws IOException
	 */
	void writeResult(NdrWriter writer, AutomationException aex, Variant result,
			Variant[] outParams) throws IOException {
		writer.begin(decryptString(""));
		writer.writeRawString(decryptString(""), decryptString(""));
		writer.writeUnsignedInt(1, decryptString(""), decryptString(""));
		// A null result still writes an empty variant, so the return slot is always present in the
		// reply.
		if (result == null) {
			Variant.writeEmptyResult(writer);
		} else {
			// Write result
			result.writeTo(writer);
		}
		writer.writeUnsignedInt(0L, decryptString(""), decryptString(""));
		writer.writeRawString(decryptString(""), decryptString(""));

		long errorCode = 0L;
		String source = null, description = null, helpFile = null;
		// The exception fields come only from aex; without one the scode is 0 and the three
		// strings are null.
		if (aex != null) {
			errorCode = aex.getCode();
			description = aex.getDescription();
			source = aex.getSource();
			helpFile = decryptString("");
		}
		writer.begin(decryptString(""));// exception info
		writer.writeShort(0, decryptString(""), decryptString(""));
		writer.writeShort(0, decryptString(""), decryptString(""));
		writer.writeUnsignedInt(0, decryptString(""), decryptString(""));
		writer.writeUnsignedInt(0, decryptString(""), decryptString(""));
		writer.writeUnsignedInt(errorCode, decryptString(""), decryptString(""));// scode
		writer.writeBstr(source, decryptString(""));// source
		writer.writeBstr(description, decryptString(""));// description
		writer.writeBstr(helpFile, decryptString(""));// helpfile
		writer.end();

		writer.writeUnsignedInt(0, decryptString(""), decryptString(""));

		// Writes the count, then for each slot either a marker or 0, and then the values of the
		// marked slots only, each padded to 8 bytes. Null entries, and vt 9 or 13 variants whose
		// getVARIANT is null, get 0 and no value. Both loops apply the same test, so markers and
		// values stay in step.
		if (outParams != null && outParams.length > 0) {
			writer.writeUnsignedInt(outParams.length, decryptString(""), decryptString(""));

			int outLength = outParams.length;
			for (int i = 0; i < outLength; i++) {
				if (outParams[i] != null
						&& ((outParams[i].vt != 9 || outParams[i]
								.getVARIANT() != null) && (outParams[i].vt != 13 || outParams[i]
								.getVARIANT() != null))) {
					writer.writeRawString(decryptString(""), decryptString(""));
					if (Dispatch.flowFlag) {
						writer.writeUnsignedInt(0, decryptString(""), decryptString(""));
					}
				} else {
					writer.writeUnsignedInt(0, decryptString(""), decryptString(""));// Unused
				}
			}
			writer.writePadding(8);
			for (int i = 0; i < outLength; i++) {
				if (outParams[i] != null
						&& ((outParams[i].vt != 9 || outParams[i]
								.getVARIANT() != null) && (outParams[i].vt != 13 || outParams[i]
								.getVARIANT() != null))) {
					outParams[i].writeTo(writer);
					writer.writePadding(8);
				}
			}
		} else {
			writer.writeUnsignedInt(0, decryptString(""), decryptString(""));
		}

		// Write return code
		writer.writeUnsignedInt(errorCode, decryptString(""), decryptString(""));//HRESULT

		// Flush
		writer.end();
	}

	/**
	 * Drops one reference, the same as expire.
	 */
	void decrementRef() {
		release(1);
	}

	/**
	 * Encodes id as an aligned 64-bit integer in a new NdrWriter and returns that writer's buffer.
	 */
	private byte[] serializeId(long id) throws IOException {
		NdrWriter writer = new NdrWriter(true, null);
		writer.writeAlignedInt64(id, null, null);
		return writer.getBuffer();
	}

	protected void finalize() {
		// Clears the target reference when the proxy is finalized.
		target = null;
	}

	// Decodes an encoded string literal
	private static String decryptString(String message) {
		// XORs each character with one of five fixed keys, chosen by the character's position mod
		// 5; running it twice on a string gives back the input.
		char[] buf = message.toCharArray();
		for (int i = 0; i < buf.length; i++) {
			char key;
			switch (i % 5) {
			case 0:
				key = 79;
				break;
			case 1:
				key = 27;
				break;
			case 2:
				key = 22;
				break;
			case 3:
				key = 95;
				break;
			default:
				key = 101;
				break;
			}
			buf[i] = (char) (buf[i] ^ key);
		}
		return new String(buf);
	}
}
