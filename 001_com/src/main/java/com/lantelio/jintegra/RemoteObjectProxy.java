/*
 * Exposes one local Java target object to remote callers as a set of interface pointer ids (Uuid
 * values), each registered in IpidRegistry against this proxy. advise receives each incoming call
 * by id and operation number and routes it to a handler. Each handler reads the request fields
 * with NdrReader and writes the reply with NdrWriter. A synchronized refCount, raised as
 * references are handed out and lowered by release, decides when releaseInterfaces unregisters
 * every id and drops the target. Connection points are created on demand by enumConnectionsFind
 * and are then reached through connectionPointsByIpid.
 */
package com.lantelio.jintegra;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.Hashtable;

final class RemoteObjectProxy extends ObjectProxy {
	/**
	 * Extra ids created by marshalInterface or registerInterface, mapped to their InterfaceDesc;
	 * invokeMethod looks up the called id here.
	 */
	private Hashtable interfacesByIpid = new Hashtable();
	/**
	 * Connection-point ids mapped to their ProxyRegistry; filled by enumConnectionsFind and read
	 * by the connection-point handlers.
	 */
	private Hashtable connectionPointsByIpid = new Hashtable();
	/**
	 * Seeded from the clock when the class loads and advanced under idLock, so each proxy made by
	 * the first constructor gets its own objectId.
	 */
	private static long objectIdCounter = System.currentTimeMillis();
	private static Object idLock = new Object();
	private long objectId;
	/**
	 * Each built-in interface has its own fresh id; the constructors register all of them except
	 * extraIpid, which only releaseInterfaces touches.
	 */
	private Uuid dispatchIpid = new Uuid();
	private Uuid containerIpid = new Uuid();
	private Uuid errorInfoIpid = new Uuid();
	private Uuid typeInfoIpid = new Uuid();
	private Uuid extraIpid = new Uuid();
	private Uuid enumConnectionsIpid = new Uuid();
	/**
	 * Outstanding references; changed only through the synchronized addRefs and release, and
	 * releaseInterfaces runs when it reaches 0.
	 */
	long refCount = 0;
	/**
	 * Updated by touch and compared by getIdleTimeout against a 360000 ms idle limit.
	 */
	private long idleStartTime = System.currentTimeMillis();
	int instanceIndex;
	static volatile int instanceCount = 0;
	Throwable lastError = null;

	/**
	 * Adds n references. A pending countZeroTime deadline is reset to 0, but the -1 value is left
	 * as it is, so new references cancel a scheduled timeout without disturbing that setting.
	 */
	synchronized void addRefs(final int n) {
		this.refCount += n;
		if (countZeroTime != -1L) {
			countZeroTime = 0L;
		}
	}

	/**
	 * Subtracts the given count. At 0 the proxy tears itself down, and when Dispatch.branchFlag is
	 * false it returns at once. When referenceTimeout is nonzero the constructors hold one extra
	 * reference, so a count of 1 means only that one remains. A deadline is then set; for example,
	 * with a 30000 ms timeout, countZeroTime becomes now + 30000.
	 */
	synchronized void release(final long refCount) {
		this.refCount -= refCount;
		if (this.refCount == 0L) {
			this.releaseInterfaces();
			if (!Dispatch.branchFlag) {
				return;
			}
		}
		if (countZeroTime != -1L && this.refCount == 1L && ObjectProxy.referenceTimeout != 0L) {
			countZeroTime = System.currentTimeMillis() + ObjectProxy.referenceTimeout;
		}
	}

	/**
	 * n is the current time in ms, and the result is how long to wait before the next check. A
	 * proxy with no references reports 120000. If idleStartTime = n - 100000, it returns 260000.
	 * An idle time over 360000 ms releases every reference, which triggers teardown, and it also
	 * returns 120000.
	 */
	synchronized long getIdleTimeout(final long n) {
		if (this.refCount == 0L) {
			return 120000L;
		}
		if (this.idleStartTime < n - 360000L) {
			this.release(this.refCount);
			return 120000L;
		}
		return this.idleStartTime + 360000L - n;
	}

	/**
	 * Runs under the lock held by release. It removes every id this proxy owns, then the object id
	 * and the target mapping, and notifies UnreferencedRegistry. After this, target and context
	 * are null.
	 */
	private void releaseInterfaces() {
		if (this.dispatchIpid != null) {
			IpidRegistry.removeEntryByUuid(this.dispatchIpid);
		}
		if (this.containerIpid != null) {
			IpidRegistry.removeEntryByUuid(this.containerIpid);
		}
		if (this.errorInfoIpid != null) {
			IpidRegistry.removeEntryByUuid(this.errorInfoIpid);
		}
		if (this.typeInfoIpid != null) {
			IpidRegistry.removeEntryByUuid(this.typeInfoIpid);
		}
		if (this.extraIpid != null) {
			IpidRegistry.removeEntryByUuid(this.extraIpid);
		}
		if (this.enumConnectionsIpid != null) {
			IpidRegistry.removeEntryByUuid(this.enumConnectionsIpid);
			// An enumerator target is also told to drop the id it was serving.
			if (this.target instanceof InvokerAdapter) {
				((InvokerAdapter) this.target).release(this.enumConnectionsIpid);
			}
		}
		if (this.interfacesByIpid != null) {
			final Enumeration keys = this.interfacesByIpid.keys();
			// Removes each key of interfacesByIpid from the registry, switching between a
			// hasMoreElements check (state 1) and a removal (state 0).
			int state = (Dispatch.branchFlag) ? 0 : 1;
			while (true) {
				if (state != 0) {
					if (!keys.hasMoreElements()) {
						break;
					}
					state = 0;
				}
				else {
					IpidRegistry.removeEntryByUuid((Uuid) keys.nextElement());
					state = 1;
				}
			}
		}
		// Connection-point ids were registered in enumConnectionsFind and are removed here with
		// the rest.
		for (final Enumeration keys = this.connectionPointsByIpid.keys(); keys.hasMoreElements();) {
			IpidRegistry.removeEntryByUuid((Uuid) keys.nextElement());
		}
		IpidRegistry.removeEntryById(this.objectId);
		IpidRegistry.removeProxy(this.target);
		UnreferencedRegistry.notifyUnreferenced(this.target);
		this.target = null;
		this.context = null;
	}

	long getLastAccessTime() {
		return this.idleStartTime;
	}

	void touch() {
		this.idleStartTime = System.currentTimeMillis();
	}

	/**
	 * Creates a fresh proxy with a new objectId and one initial reference, registers the five
	 * built-in ids and the object id, and adds a second reference when referenceTimeout is
	 * nonzero. With a timeout, refCount starts at 2.
	 */
	RemoteObjectProxy(final Object o, final Object o2) {
		super(o, o2);
		this.instanceIndex = RemoteObjectProxy.instanceCount++;
		this.addRefs(1);
		synchronized (RemoteObjectProxy.idLock) {
			this.objectId = RemoteObjectProxy.objectIdCounter++;
		}
		IpidRegistry.putEntryByUuid(this.dispatchIpid, this);
		IpidRegistry.putEntryByUuid(this.containerIpid, this);
		IpidRegistry.putEntryByUuid(this.errorInfoIpid, this);
		IpidRegistry.putEntryByUuid(this.typeInfoIpid, this);
		IpidRegistry.putEntryByUuid(this.enumConnectionsIpid, this);
		IpidRegistry.putEntryById(this.objectId, this);
		if (ObjectProxy.referenceTimeout != 0L) {
			this.addRefs(1);
		}
	}

	/**
	 * Rebinds a proxy to an existing objectId. Unlike the other constructor it takes no initial
	 * reference, so refCount starts at 0, or at 1 when referenceTimeout is nonzero.
	 */
	RemoteObjectProxy(final Object o, final long objectId, final Object o2) {
		super(o, o2);
		this.instanceIndex = RemoteObjectProxy.instanceCount++;
		this.objectId = objectId;
		IpidRegistry.putEntryByUuid(this.dispatchIpid, this);
		IpidRegistry.putEntryByUuid(this.containerIpid, this);
		IpidRegistry.putEntryByUuid(this.errorInfoIpid, this);
		IpidRegistry.putEntryByUuid(this.typeInfoIpid, this);
		IpidRegistry.putEntryByUuid(this.enumConnectionsIpid, this);
		IpidRegistry.putEntryById(objectId, this);
		if (ObjectProxy.referenceTimeout != 0L) {
			this.addRefs(1);
		}
	}

	/**
	 * Builds an object reference to the dispatch id from the exporter's bindings and the registry
	 * start time. The public reference count it carries is added to refCount, so the remote side's
	 * later releases balance it.
	 */
	StdObjRef getStdObjRef() {
		final StdObjRef stdObjRef = new StdObjRef(this.objectId, IpidRegistry.getStartTimeMillis(), ObjectExporter.getBindings(), this.dispatchIpid);
		this.addRefs(stdObjRef.getCPublicRefs());
		return stdObjRef;
	}

	/**
	 * Does the same as getStdObjRef for a caller-chosen id, counting the handed-out references in
	 * the same way.
	 */
	StdObjRef createStdObjRef(final Uuid uuid) {
		final StdObjRef stdObjRef = new StdObjRef(this.objectId, IpidRegistry.getStartTimeMillis(), ObjectExporter.getBindings(), uuid);
		this.addRefs(stdObjRef.getCPublicRefs());
		return stdObjRef;
	}

	/**
	 * Checks the called id in this order: the container, the connection points, dispatch, error
	 * info, type info, enumerator. Any other id goes to invokeMethod, which is the only path that
	 * can return a wrapped AutomationException; the built-in handlers return null.
	 */
	AutomationException advise(final NdrReader marshalReader, final NdrWriter marshalWriter, final Uuid uuid, final int n) throws IOException {
		final boolean flag = Dispatch.branchFlag;
		if (uuid.equals(this.containerIpid)) {
			this.handleConnectionPointContainerCall(marshalReader, marshalWriter, n);
			if (!flag) {
				return null;
			}
		}
		if (this.connectionPointsByIpid.containsKey(uuid)) {
			this.handleConnectionPointCall(marshalReader, marshalWriter, n, uuid);
			if (!flag) {
				return null;
			}
		}
		if (uuid.equals(this.dispatchIpid)) {
			this.handleDispatchCall(marshalReader, marshalWriter, n);
			if (!flag) {
				return null;
			}
		}
		if (uuid.equals(this.errorInfoIpid)) {
			this.handleErrorInfoCall(marshalReader, marshalWriter, n);
			if (!flag) {
				return null;
			}
		}
		if (uuid.equals(this.typeInfoIpid)) {
			this.handleUnknownCall(marshalReader, marshalWriter, n);
			if (!flag) {
				return null;
			}
		}
		if (uuid.equals(this.enumConnectionsIpid)) {
			this.handleEnumConnectionsCall(marshalReader, marshalWriter, n, uuid);
			if (!flag) {
				return null;
			}
		}
		return this.invokeMethod(marshalReader, marshalWriter, uuid, n);
	}

	/**
	 * Opnum 3 replies with three values of 1, and opnum 5 replies with 1, 1 and 0. Every other
	 * opnum is logged and rejected with ResponseException 1745.
	 */
	private void handleUnknownCall(final NdrReader marshalReader, final NdrWriter marshalWriter, final int n) throws IOException {
		final boolean flag = Dispatch.branchFlag;
		notImplemented: {
			switch (n) {
			case 3: {
				marshalWriter.writeUnsignedInt(1L, decodeString(""), decodeString(""));
				marshalWriter.writeUnsignedInt(1L, decodeString(""), decodeString(""));
				marshalWriter.writeUnsignedInt(1L, decodeString(""), decodeString(""));
				if (flag) {
					break;
				}
				return;
			}
			case 5: {
				break;
			}
			default: {
				break notImplemented;
			}
			}
			marshalWriter.writeUnsignedInt(1L, decodeString(""), decodeString(""));
			marshalWriter.writeUnsignedInt(1L, decodeString(""), decodeString(""));
			marshalWriter.writeUnsignedInt(0L, decodeString(""), decodeString(""));
			if (!flag) {
				return;
			}
		}
		Log.log(1, ErrorMessages.translate(ErrorMessages.ITYPE_INFO_METHOD_NOT_IMPLEMENTED, Integer.toString(n)));
		throw new ResponseException(1745L);
	}

	/**
	 * Only opnum 3 is served. It consumes one Uuid from the request and replies with 0. Other
	 * opnums are logged and rejected.
	 */
	private void handleErrorInfoCall(final NdrReader marshalReader, final NdrWriter marshalWriter, final int n) throws IOException {
		switch (n) {
		case 3: {
			marshalReader.beginStruct(decodeString(""));
			marshalReader.readUuid(decodeString(""), decodeString(""));
			marshalReader.endStruct();
			marshalWriter.beginStruct(decodeString(""));
			marshalWriter.writeUnsignedInt(0L, decodeString(""), decodeString(""));
			marshalWriter.endStruct();
			if (Dispatch.branchFlag) {
				break;
			}
			return;
		}
		default: {
			break;
		}
		}
		Log.log(1, ErrorMessages.translate(ErrorMessages.ISUPPORT_ERROR_INFO_METHOD_NOT_IMPLEMENTED, Integer.toString(n)));
		throw new ResponseException(1745L);
	}

	/**
	 * Opnum 5 registers a caller's reference, 6 removes one by key, and 7 returns an enumerator
	 * over the registered references; any other opnum is rejected with 1745.
	 */
	private void handleConnectionPointCall(final NdrReader marshalReader, final NdrWriter marshalWriter, final int n, final Uuid uuid) throws IOException {
		final boolean flag = Dispatch.branchFlag;
		notImplemented: {
			enumerate: {
				switch (n) {
				case 5: {
					this.findConnectionPoint(marshalReader, marshalWriter, uuid);
					if (flag) {
						break;
					}
					return;
				}
				case 6: {
					break;
				}
				case 7: {
					break enumerate;
				}
				default: {
					break notImplemented;
				}
				}
				this.unadvise(marshalReader, marshalWriter, uuid);
				if (!flag) {
					return;
				}
			}
			this.enumConnections(marshalReader, marshalWriter, uuid);
			if (!flag) {
				return;
			}
		}
		Log.log(1, ErrorMessages.translate(ErrorMessages.ICONNECTION_POINT_METHOD_NOT_IMPLEMENTED, Integer.toString(n)));
		throw new ResponseException(1745L);
	}

	/**
	 * Reads a skipped value and then a StdObjRef. ProxyRegistry.exportRef turns that reference
	 * into a long key, which is written back followed by status 0. A failure is logged with its
	 * stack trace and rethrown as a RuntimeException, so no reply struct is written.
	 */
	private void findConnectionPoint(final NdrReader marshalReader, final NdrWriter marshalWriter, final Uuid uuid) throws IOException {
		marshalReader.beginStruct(decodeString(""));
		marshalReader.readUnsignedInt(decodeString(""), decodeString(""));
		final StdObjRef stdObjRef = new StdObjRef(false, marshalReader);
		marshalReader.endStruct();
		try {
			final ProxyRegistry proxyRegistry = (ProxyRegistry) this.connectionPointsByIpid.get(uuid);
			final long exportRef = proxyRegistry.exportRef(stdObjRef);
			marshalWriter.beginStruct(decodeString(""));
			marshalWriter.writeUnsignedInt(exportRef, decodeString(""), decodeString(""));
			marshalWriter.writeUnsignedInt(0L, decodeString(""), decodeString(""));
			marshalWriter.endStruct();
		}
		catch (InvocationTargetException ex) {
			Log.logInfo(ErrorMessages.translate(ErrorMessages.PROXY_NOT_FOUND_OR_NOT_CREATED, ex));
			ex.getTargetException().printStackTrace();
			throw new RuntimeException(ErrorMessages.translate(ErrorMessages.PROXY_NOT_FOUND_OR_NOT_CREATED, ex.getTargetException()));
		}
		catch (Exception ex2) {
			Log.logInfo(ErrorMessages.translate(ErrorMessages.PROXY_NOT_FOUND_OR_NOT_CREATED, ex2));
			ex2.printStackTrace();
			throw new RuntimeException(ErrorMessages.translate(ErrorMessages.PROXY_NOT_FOUND_OR_NOT_CREATED, ex2));
		}
	}

	/**
	 * Reads the key returned earlier by findConnectionPoint. The status starts as a fixed nonzero
	 * code and becomes 0 only after takeRef succeeds. The finally block writes the reply struct in
	 * every case, including when one of the wrapped exceptions is rethrown.
	 */
	private void unadvise(final NdrReader marshalReader, final NdrWriter marshalWriter, final Uuid uuid) throws IOException {
		marshalReader.beginStruct(decodeString(""));
		final long e = marshalReader.readUnsignedInt(decodeString(""), decodeString(""));
		marshalReader.endStruct();
		long n = 2147614729L;
		try {
			final ProxyRegistry proxyRegistry = (ProxyRegistry) this.connectionPointsByIpid.get(uuid);
			proxyRegistry.takeRef(e);
			n = 0L;
		}
		catch (IllegalAccessException ex) {
			Log.logInfo(ErrorMessages.translate(ErrorMessages.PROXY_NOT_FOUND_OR_NOT_CREATED, ex));
			throw new RuntimeException(ErrorMessages.translate(ErrorMessages.PROXY_NOT_FOUND_OR_NOT_CREATED, ex));
		}
		catch (InvocationTargetException ex2) {
			Log.logInfo(ErrorMessages.translate(ErrorMessages.PROXY_NOT_FOUND_OR_NOT_CREATED, ex2));
			throw new RuntimeException(ErrorMessages.translate(ErrorMessages.PROXY_NOT_FOUND_OR_NOT_CREATED, ex2.getTargetException()));
		}
		finally {
			marshalWriter.beginStruct(decodeString(""));
			marshalWriter.writeUnsignedInt(n, decodeString(""), decodeString(""));
			marshalWriter.endStruct();
		}
	}

	/**
	 * Wraps this point's ProxyRegistry in a new InvokerAdapter and marshals it as an
	 * IEnumConnections pointer after a fresh pointer id, then writes status 0.
	 */
	private void enumConnections(final NdrReader marshalReader, final NdrWriter marshalWriter, final Uuid uuid) throws IOException {
		marshalReader.beginStruct(decodeString(""));
		marshalReader.endStruct();
		marshalWriter.beginStruct(decodeString(""));
		marshalWriter.writeUnsignedInt(marshalWriter.nextPointerId(), decodeString(""), decodeString(""));
		final ProxyRegistry proxyRegistry = (ProxyRegistry) this.connectionPointsByIpid.get(uuid);
		final InvokerAdapter connectionEnumerator = new InvokerAdapter(proxyRegistry);
		IpidRegistry.marshal(connectionEnumerator, IidConstants.IID_IENUM_CONNECTIONS, null).writeInterfacePointer(marshalWriter, IidConstants.IID_IENUM_CONNECTIONS, false);
		marshalWriter.writeUnsignedInt(0L, decodeString(""), decodeString(""));
		marshalWriter.endStruct();
	}

	/**
	 * Only opnum 3 is served on the enumerator id. It runs against a target that is an
	 * InvokerAdapter.
	 */
	private void handleEnumConnectionsCall(final NdrReader marshalReader, final NdrWriter marshalWriter, final int n, final Uuid uuid) throws IOException {
		switch (n) {
		case 3: {
			this.enumConnectionPoints(marshalReader, marshalWriter, uuid);
			if (Dispatch.branchFlag) {
				break;
			}
			return;
		}
		default: {
			break;
		}
		}
		Log.log(1, ErrorMessages.translate(ErrorMessages.IENUM_CONNECTION_POINTS_METHOD_NOT_IMPLEMENTED, Integer.toString(n)));
		throw new ResponseException(1745L);
	}

	/**
	 * Reads the requested count e and rejects anything outside 0..Integer.MAX_VALUE before sizing
	 * the arrays. The reply holds e, 0 and the fetched count, then two copies of each fetched key,
	 * then an interface pointer for each non-null reference, then the fetched count again and a
	 * status. For example, e = 4 with 2 fetched gives status 1, and 4 fetched gives 0.
	 */
	private void enumConnectionPoints(final NdrReader marshalReader, final NdrWriter marshalWriter, final Uuid uuid) throws IOException {
		final boolean flag = Dispatch.branchFlag;
		marshalReader.beginStruct(decodeString(""));
		final long e = marshalReader.readUnsignedInt(decodeString(""), decodeString(""));
		// The cast assumes this proxy was created for an InvokerAdapter, as marshalInterface
		// arranges for the enumerator id.
		final InvokerAdapter connectionEnumerator = (InvokerAdapter) this.target;
		marshalReader.endStruct();
		if (e < 0L || e > Integer.MAX_VALUE) {
			throw new ResponseException(3221356590L);
		}
		final long[] array = new long[(int) e];
		final StdObjRef[] array2 = new StdObjRef[(int) e];
		final int fetched = connectionEnumerator.invoke(uuid, array, array2);
		marshalWriter.beginStruct(decodeString(""));
		marshalWriter.writeUnsignedInt(e, decodeString(""), decodeString(""));
		marshalWriter.writeUnsignedInt(0L, decodeString(""), decodeString(""));
		marshalWriter.writeUnsignedInt((long) fetched, decodeString(""), decodeString(""));
		int i = 0;
		int state = (flag) ? 0 : 1;
		// While i < fetched, each pass writes array[i] twice; once all are written, it falls
		// through to the reference pointers and the trailer.
		while (true) {
			if (state != 0) {
				if (i < fetched) {
					state = 0;
					continue;
				}
				if (!flag) {
					for (int j = 0; j < fetched; ++j) {
						if (array2[j] != null) {
							array2[j].queryInterface(IidConstants.IID_IUNKNOWN, null).writeInterfacePointer(marshalWriter, IidConstants.IID_IUNKNOWN, false);
						}
					}
					marshalWriter.writeUnsignedInt((long) fetched, decodeString(""), decodeString(""));
					marshalWriter.writeUnsignedInt((fetched == e) ? 0L : 1L, decodeString(""), decodeString(""));
					marshalWriter.endStruct();
					return;
				}
			}
			else {
				marshalWriter.writeUnsignedInt(array[i], decodeString(""), decodeString(""));
				marshalWriter.writeUnsignedInt(array[i], decodeString(""), decodeString(""));
			}
			++i;
			state = 1;
		}
	}

	/**
	 * Only opnum 4 is served. Any other opnum is logged, and a stack trace from a fresh exception
	 * is printed before ResponseException 1745 is thrown.
	 */
	private void handleConnectionPointContainerCall(final NdrReader marshalReader, final NdrWriter marshalWriter, final int n) throws IOException {
		switch (n) {
		case 4: {
			this.enumConnectionsFind(marshalReader, marshalWriter);
			if (Dispatch.branchFlag) {
				break;
			}
			return;
		}
		default: {
			break;
		}
		}
		Log.log(1, ErrorMessages.translate(ErrorMessages.ICONNECTION_POINT_CONTAINER_METHOD_NOT_IMPLEMENTED, Integer.toString(n)));
		try {
			throw new Exception();
		}
		catch (Exception ex) {
			ex.printStackTrace();
			throw new ResponseException(1745L);
		}
	}

	/**
	 * Reads the requested interface id and reuses a ProxyRegistry cached for it in cachedValues.
	 * If none is cached, it resolves the id to a name and then a wrapper class, and looks for a
	 * listener add method on the target class and its matching remove method. Both methods must
	 * exist. The new connection point gets a fresh id registered to this proxy and is stored in
	 * connectionPointsByIpid and cachedValues.
	 */
	private void enumConnectionsFind(final NdrReader marshalReader, final NdrWriter marshalWriter) throws IOException {
		final boolean flag = Dispatch.branchFlag;
		marshalReader.beginStruct(decodeString(""));
		final Uuid iid = marshalReader.readUuid(decodeString(""), decodeString(""));
		marshalReader.endStruct();
		ProxyRegistry proxyRegistry = (ProxyRegistry) cachedValues.get(iid);
		if (proxyRegistry == null) {
			final String name = ObjectProxy.uuidToIidName(iid);
			final Class cls = loadWrapperClass(name);
			final Method addMethod = findListenerMethod(name, getTargetClass(cls));
			final Method removeMethod = findRemoveMethod(addMethod);
			if (addMethod != null && removeMethod != null) {
				final Uuid uuid = new Uuid();
				IpidRegistry.putEntryByUuid(uuid, this);
				try {
					create: {
						// A wrapper class is passed when one was found; otherwise the add method's
						// first parameter type name is used instead.
						if (cls != null) {
							proxyRegistry = new ProxyRegistry(this.target, addMethod, removeMethod, cls, uuid, iid);
							if (!flag) {
								break create;
							}
						}
						final Class[] parameterTypes = addMethod.getParameterTypes();
						proxyRegistry = new ProxyRegistry(this.target, addMethod, removeMethod, parameterTypes[0].getName(), uuid, iid);
					}
					this.connectionPointsByIpid.put(uuid, proxyRegistry);
					cachedValues.put(iid, proxyRegistry);
				}
				catch (ClassNotFoundException | NoSuchMethodException ex) {
					// no connection point can be built; the failure reply is sent below
				}
			}
		}
		// On success, writes a pointer id and a connection-point reference to the registry's owner
		// id, then status 0. If lookup and creation both fail, a null pointer and a fixed nonzero
		// status are written instead.
		if (proxyRegistry != null) {
			final Uuid uuid2 = (Uuid) proxyRegistry.getOwner();
			marshalWriter.beginStruct(decodeString(""));
			marshalWriter.writeUnsignedInt(marshalWriter.nextPointerId(), decodeString(""), decodeString(""));
			final StdObjRef createStdObjRef = this.createStdObjRef(uuid2);
			createStdObjRef.writeInterfacePointer(marshalWriter, IidConstants.IID_ICONNECTION_POINT, false);
			marshalWriter.writeUnsignedInt(0L, decodeString(""), decodeString(""));
			marshalWriter.endStruct();
			if (!flag) {
				return;
			}
		}
		Log.logInfo(ErrorMessages.translate(ErrorMessages.ICONNECTION_POINT_CONTAINER_FIND_CONNECTION_POINT_FAILED, this));
		marshalWriter.beginStruct(decodeString(""));
		marshalWriter.writeUnsignedInt(0L, decodeString(""), decodeString(""));
		marshalWriter.writeUnsignedInt(-2147220992L, decodeString(""), decodeString(""));
		marshalWriter.endStruct();
	}

	/**
	 * Maps a requested interface id to the id that will serve it and returns a counted reference,
	 * or null when the target does not support it. IUnknown and IDispatch share dispatchIpid. The
	 * collection, enumerator-variant and described-interface cases allocate and register a new id
	 * on every call, and each one stays in interfacesByIpid until teardown.
	 */
	StdObjRef marshalInterface(final Uuid uuid) {
		if (uuid.equals(IidConstants.IID_IENUM_CONNECTIONS) && this.target instanceof InvokerAdapter) {
			return this.createStdObjRef(this.enumConnectionsIpid);
		}
		if (uuid.equals(IidConstants.IID_ICONNECTION_POINT_CONTAINER)) {
			return this.createStdObjRef(this.containerIpid);
		}
		if (uuid.equals(IidConstants.IID_IDISPATCH)) {
			return this.createStdObjRef(this.dispatchIpid);
		}
		if (uuid.equals(IidConstants.IID_IUNKNOWN)) {
			return this.createStdObjRef(this.dispatchIpid);
		}
		if (uuid.equals(IidConstants.IID_ISUPPORT_ERROR_INFO)) {
			return this.createStdObjRef(this.errorInfoIpid);
		}
		if (uuid.equals(IidConstants.IID_VB_COLLECTION)) {
			// Only targets for which _CollectionProxy finds a Collectionable can be served as a
			// collection; that object is attached for the requested id.
			final Collectionable collectionable = _CollectionProxy.findCollectionable(this.target);
			if (collectionable != null) {
				final Uuid uuid2 = new Uuid();
				IpidRegistry.putEntryByUuid(uuid2, this);
				this.interfacesByIpid.put(uuid2, _CollectionProxy.interfaceDesc);
				this.addIntermediary(uuid, collectionable);
				return this.createStdObjRef(uuid2);
			}
			return null;
		}
		if (uuid.equals(IidConstants.IID_IENUM_VARIANT)) {
			// An enumerator-variant pointer is offered only when the target is an
			// EnumerationWrapper.
			if (this.target instanceof EnumerationWrapper) {
				final Uuid uuid3 = new Uuid();
				IpidRegistry.putEntryByUuid(uuid3, this);
				this.interfacesByIpid.put(uuid3, InterfaceDesc.findDesc(IidConstants.IID_IENUM_VARIANT));
				return this.createStdObjRef(uuid3);
			}
			return null;
		}
		this.findWrapperClass(uuid);
		final InterfaceDesc interfaceDesc = InterfaceDesc.findDesc(uuid);
		if (interfaceDesc != null) {
			// A described interface is served only when the target is an instance of the
			// description's targetClass; otherwise the mismatch is logged and null is returned.
			if (interfaceDesc.targetClass.isInstance(this.target)) {
				final Uuid uuid4 = new Uuid();
				IpidRegistry.putEntryByUuid(uuid4, this);
				this.interfacesByIpid.put(uuid4, interfaceDesc);
				return this.createStdObjRef(uuid4);
			}
			Log.logInfo(ErrorMessages.translate(ErrorMessages.TARGET_NOT_INTERFACE_DESC_TARGET_CLASS, this.target, interfaceDesc.targetClass));
			if (!Dispatch.branchFlag) {
				return null;
			}
		}
		Log.logInfo(ErrorMessages.translate(ErrorMessages.INTERFACE_IS_NULL, uuid));
		return null;
	}

	/**
	 * Binds an id chosen by the caller to the description of interface uuid2, so that later calls
	 * on it reach invokeMethod.
	 */
	void registerInterface(final Uuid uuid, final Uuid uuid2) {
		IpidRegistry.putEntryByUuid(uuid, this);
		this.interfacesByIpid.put(uuid, InterfaceDesc.findDesc(uuid2));
	}

	/**
	 * Handles calls on ids from interfacesByIpid. An unknown id is logged and rejected with 1745.
	 * A base-less description, at opnum 6 or below, whose opnumOffset is 7 or which has no
	 * members, is treated as an IDispatch call.
	 */
	private AutomationException invokeMethod(final NdrReader marshalReader, final NdrWriter marshalWriter, final Uuid uuid, final int n) throws IOException {
		MemberDesc memberDesc = null;
		try {
			final InterfaceDesc interfaceDesc = (InterfaceDesc) this.interfacesByIpid.get(uuid);
			if (interfaceDesc == null) {
				final Object[] array = { Integer.toString(n), uuid, this };
				Log.log(1, ErrorMessages.translate(ErrorMessages.CALL_METHOD_ON_NONEXISTANT_IPID, array));
				throw new ResponseException(1745L);
			}
			if (interfaceDesc.base == null && n <= 6 && (interfaceDesc.opnumOffset == 7 || interfaceDesc.members == null)) {
				this.handleDispatchCall(marshalReader, marshalWriter, n);
				return null;
			}
			// Otherwise the member chosen by opnum unmarshals its inputs and is invoked. The reply
			// carries the result, or null if invocation failed, then status 0 or the exception's
			// code, and the exception is returned wrapped.
			memberDesc = interfaceDesc.getMemberDesc(n);
			final Marshaller marshaller = new Marshaller(memberDesc);
			final Object[] args = marshaller.unmarshalInputs(marshalReader);
			Object result = null;
			AutomationException error = null;
			try {
				result = this.invokeMember(interfaceDesc, n, args);
			}
			catch (AutomationException ex) {
				error = ex;
			}
			marshaller.marshalReply(marshalWriter, result);
			if (error == null) {
				marshalWriter.writeUnsignedInt(0L, decodeString(""), decodeString(""));
				return null;
			}
			if (error instanceof AutomationException) {
				marshalWriter.writeUnsignedInt(error.getCode(), decodeString(""), decodeString(""));
				return AutomationException.wrap(error);
			}
			marshalWriter.writeUnsignedInt(2147549445L, decodeString(""), decodeString(""));
			return AutomationException.wrap(error);
		}
		catch (ResponseException ex) {
			throw ex;
		}
		catch (Throwable t) {
			Log.logInfo(ErrorMessages.translate(ErrorMessages.UNEXPECTED_ERROR_INVOKING, t, memberDesc));
			Log.printStackTrace(t);
			t.printStackTrace();
			throw new ResponseException(2147614719L);
		}
	}

	/**
	 * Opnum 3 goes to getTypeInfo, 4 to getTypeInfoCount, 5 to getIdsOfNames and 6 to
	 * invokeIDispatch. Any other opnum is logged and rejected with 1745.
	 */
	private void handleDispatchCall(final NdrReader marshalReader, final NdrWriter marshalWriter, final int n) throws IOException {
		final boolean flag = Dispatch.branchFlag;
		notSupported: {
			invoke: {
				idsOfNames: {
					switch (n) {
					case 3: {
						this.getTypeInfo(marshalReader, marshalWriter);
						if (flag) {
							break;
						}
						return;
					}
					case 4: {
						break;
					}
					case 5: {
						break idsOfNames;
					}
					case 6: {
						break invoke;
					}
					default: {
						break notSupported;
					}
					}
					this.getTypeInfoCount(marshalReader, marshalWriter);
					if (!flag) {
						return;
					}
				}
				this.getIdsOfNames(marshalReader, marshalWriter);
				if (!flag) {
					return;
				}
			}
			this.invokeIDispatch(marshalReader, marshalWriter);
			if (!flag) {
				return;
			}
		}
		Log.log(1, ErrorMessages.translate(ErrorMessages.ATTEMPT_TO_INVOKE_UNSUPPORTED_IDISPATCH_METHOD, Integer.toString(n), this));
		throw new ResponseException(1745L);
	}

	/**
	 * Consumes an empty request and replies 0 with a fixed nonzero status.
	 */
	private void getTypeInfo(final NdrReader marshalReader, final NdrWriter marshalWriter) throws IOException {
		marshalReader.beginStruct(decodeString(""));
		marshalReader.endStruct();
		marshalWriter.beginStruct(decodeString(""));
		marshalWriter.writeUnsignedInt(0L, decodeString(""), decodeString(""));
		marshalWriter.writeUnsignedInt(2147500033L, decodeString(""), decodeString(""));
		marshalWriter.endStruct();
	}

	/**
	 * Skips two request values and replies with a null value and a fixed nonzero status.
	 */
	private void getTypeInfoCount(final NdrReader marshalReader, final NdrWriter marshalWriter) throws IOException {
		marshalReader.beginStruct(decodeString(""));
		marshalReader.readUnsignedInt(decodeString(""), decodeString(""));
		marshalReader.readUnsignedInt(decodeString(""), decodeString(""));
		marshalReader.endStruct();
		marshalWriter.beginStruct(decodeString(""));
		marshalWriter.writeUnsignedInt(0L, decodeString(""), decodeString(""));
		marshalWriter.writeUnsignedInt(2147614731L, decodeString(""), decodeString(""));
		marshalWriter.endStruct();
	}

	/**
	 * Resolves exactly one name. The status starts as a fixed nonzero code. A request with a name
	 * count other than 1 replies with dispId 0 and a second code without reading the name.
	 * Otherwise four values are skipped, the name is read and upper-cased, two more values are
	 * skipped, and getIdOfName supplies the dispId. A result of -1 keeps the default status.
	 */
	private void getIdsOfNames(final NdrReader marshalReader, final NdrWriter marshalWriter) throws IOException {
		final boolean flag = Dispatch.branchFlag;
		long hresult = 2147614726L;
		marshalReader.beginStruct(decodeString(""));
		marshalReader.readUuid(decodeString(""), decodeString(""));
		int dispId;
		lookup: {
			if (marshalReader.readUnsignedInt(decodeString(""), decodeString("")) != 1L) {
				dispId = 0;
				hresult = 2147614727L;
				Log.log(1, ErrorMessages.translate(ErrorMessages.IDISPATCH_GET_IDS_OF_NAMES_NAMED_PARAMETERS_NOT_SUPPORTED, this));
				if (!flag) {
					break lookup;
				}
			}
			marshalReader.readUnsignedInt(decodeString(""), decodeString(""));
			marshalReader.readUnsignedInt(decodeString(""), decodeString(""));
			marshalReader.readUnsignedInt(decodeString(""), decodeString(""));
			marshalReader.readUnsignedInt(decodeString(""), decodeString(""));
			final String upperCase = marshalReader.readString(decodeString("")).toUpperCase();
			marshalReader.readUnsignedInt(decodeString(""), decodeString(""));
			marshalReader.readUnsignedInt(decodeString(""), decodeString(""));
			marshalReader.endStruct();
			dispId = this.getIdOfName(upperCase);
			if (dispId != -1) {
				hresult = 0L;
				if (flag) {
					Log.log(1, ErrorMessages.translate(ErrorMessages.IDISPATCH_GET_IDS_OF_NAMES_UNKNOWN_MEMBER, this, upperCase));
				}
			}
			else {
				Log.log(1, ErrorMessages.translate(ErrorMessages.IDISPATCH_GET_IDS_OF_NAMES_UNKNOWN_MEMBER, this, upperCase));
			}
		}
		// The reply always reports one id, followed by dispId and status.
		marshalWriter.beginStruct(decodeString(""));
		marshalWriter.writeUnsignedInt(1L, decodeString(""), decodeString(""));
		marshalWriter.writeUnsignedInt((long) dispId, decodeString(""), decodeString(""));
		marshalWriter.writeUnsignedInt(hresult, decodeString(""), decodeString(""));
		marshalWriter.endStruct();
	}

	/**
	 * Reads the flags b, skips a Uuid and a value, then reads the word e, which is passed on as n
	 * to reorderVariants and performIDispatchInvoke. After that it reads the positional arguments,
	 * the named ids (their count arrives through array2[0]) and the by-ref indices. The arguments
	 * are reordered before the call.
	 */
	private void invokeIDispatch(final NdrReader marshalReader, final NdrWriter marshalWriter) throws IOException {
		final boolean flag = Dispatch.branchFlag;
		Variant[] array = null;
		AutomationException ex = null;
		try {
			marshalReader.beginStruct(decodeString(""));
			final int b = marshalReader.readUnsignedShort(decodeString(""), decodeString(""));
			marshalReader.readUuid(decodeString(""), decodeString(""));
			marshalReader.readUnsignedInt(decodeString(""), decodeString(""));
			final long e = marshalReader.readUnsignedInt(decodeString(""), decodeString(""));
			final int[] array2 = { 0 };
			final Variant[] variantArgs = this.readVariantArgs(marshalReader, e, array2);
			final int[] ints = this.readIntArray(marshalReader, array2[0]);
			final int byRefCount = (int) marshalReader.readUnsignedInt(decodeString(""), decodeString(""));
			final int[] array3 = new int[byRefCount];
			// The by-ref Variants are stored both in variantArgs and in array, so any value the
			// call writes into them is what gets returned.
			array = this.readVariantsByRef(marshalReader, variantArgs, array3);
			this.reorderVariants(variantArgs, ints, e);
			final Variant invokeResult = this.performIDispatchInvoke(b, e, variantArgs);
			int i = 0;
			int state = (flag) ? 0 : 1;
			while (true) {
				if (state == 0) {
					// a by-ref argument that was cleared is not sent back
					if (variantArgs[variantArgs.length - array3[i] - 1] == null) {
						array[i] = null;
					}
				}
				else if (i >= byRefCount) {
					this.writeResult(marshalWriter, null, invokeResult, array);
					if (!flag) {
						return;
					}
				}
				else {
					state = 0;
					continue;
				}
				++i;
				state = 1;
			}
		}
		catch (AutomationException ex2) {
			ex = ex2;
		}
		catch (Throwable t) {
			Log.logInfo(ErrorMessages.translate(ErrorMessages.UNEXPECTED_ERROR_AT_STAGE, Integer.toString(-1), t));
			t.printStackTrace();
			throw new ResponseException(2147614719L);
		}
		// After an AutomationException, the by-ref values are sent back only when a system
		// property has a particular value; otherwise array is omitted.
		if (decodeString("").equals(System.getProperty(decodeString("")))) {
			this.writeResult(marshalWriter, ex, null, array);
			if (!flag) {
				return;
			}
		}
		this.writeResult(marshalWriter, ex, null, null);
	}

	/**
	 * Skips two header values and reads the argument count, the named-argument count (returned
	 * through array[0]) and one more skipped value. One 4-byte word per argument follows, and then
	 * the Variants themselves, each aligned to 8. The trailing alignment is 4 or 8 depending on
	 * bytesToAlign(8). Parameter n is not read.
	 */
	private Variant[] readVariantArgs(final NdrReader marshalReader, final long n, final int[] array) throws IOException {
		final boolean flag = Dispatch.branchFlag;
		marshalReader.beginStruct(decodeString(""));
		marshalReader.readUnsignedInt(decodeString(""), decodeString(""));
		marshalReader.readUnsignedInt(decodeString(""), decodeString(""));
		final int n2 = (int) marshalReader.readUnsignedInt(decodeString(""), decodeString(""));
		final Variant[] array2 = new Variant[n2];
		array[0] = (int) marshalReader.readUnsignedInt(decodeString(""), decodeString(""));
		marshalReader.readUnsignedInt(decodeString(""), decodeString(""));
		int i = 0;
		int state = (flag) ? 0 : 1;
		while (true) {
			if (state != 0) {
				if (i < n2) {
					state = 0;
					continue;
				}
				if (!flag) {
					// arguments arrive in reverse order
					for (int j = n2 - 1; j >= 0; --j) {
						marshalReader.align(8);
						array2[j] = new Variant(decodeString("") + j);
						array2[j].readFrom(marshalReader);
					}
					if (marshalReader.bytesToAlign(8) >= 4) {
						marshalReader.align(4);
					}
					else {
						marshalReader.align(8);
					}
					marshalReader.endStruct();
					return array2;
				}
			}
			else {
				marshalReader.readRaw(4, decodeString(""));
			}
			++i;
			state = 1;
		}
	}

	/**
	 * A count of 0 returns null, which makes reorderVariants leave the arguments untouched.
	 * Otherwise one leading value is skipped and n ints are read.
	 */
	int[] readIntArray(final NdrReader marshalReader, final int n) throws IOException {
		final boolean flag = Dispatch.branchFlag;
		if (n == 0) {
			return null;
		}
		final int[] array = new int[n];
		marshalReader.readUnsignedInt(decodeString(""), decodeString(""));
		int i = 0;
		int state = (flag) ? 0 : 1;
		while (true) {
			if (state != 0) {
				if (i < n) {
					state = 0;
					continue;
				}
				if (!flag) {
					return array;
				}
			}
			array[i] = (int) marshalReader.readUnsignedInt(decodeString(""), decodeString(""));
			++i;
			state = 1;
		}
	}

	/**
	 * Moves the arguments into a copy and clears array, then puts array3[len - j - 1] into slot
	 * array2[j]. For example, with [a, b] and ids [0, 1], array becomes [b, a]. Slots that no id
	 * names stay null. If bit 4 of n is set and there is exactly one id, that id is forced to 0.
	 */
	void reorderVariants(final Variant[] array, final int[] array2, final long n) {
		final boolean flag = Dispatch.branchFlag;
		if (array2 == null) {
			return;
		}
		final Variant[] array3 = new Variant[array.length];
		int i = 0;
		int state = (flag) ? 0 : 1;
		while (true) {
			if (state != 0) {
				if (i >= array.length) {
					if ((n & 0x4L) != 0x0L && array2.length == 1) {
						array2[0] = 0;
					}
					int j = 0;
					int state2 = (flag) ? 0 : 1;
					while (true) {
						if (state2 != 0) {
							if (j >= array2.length) {
								return;
							}
							state2 = 0;
							continue;
						}
						array[array2[j]] = array3[array.length - j - 1];
						++j;
						state2 = 1;
					}
				}
				state = 0;
				continue;
			}
			array3[i] = array[i];
			array[i] = null;
			++i;
			state = 1;
		}
	}

	/**
	 * Reads one index per by-ref argument into array2, between two skipped values. Some 4-byte
	 * words follow: one or two for the first index, depending on what it holds, and one for each
	 * further index. Each Variant is then read 8-aligned into slot array.length - index - 1. For
	 * example, index 0 among 3 arguments goes to slot 2.
	 */
	private Variant[] readVariantsByRef(final NdrReader marshalReader, final Variant[] array, final int[] array2) throws IOException {
		final boolean flag = Dispatch.branchFlag;
		marshalReader.readUnsignedInt(decodeString(""), decodeString(""));
		final int length = array2.length;
		int i = 0;
		int state = (flag) ? 0 : 1;
		while (true) {
			if (state != 0) {
				if (i < length) {
					state = 0;
					continue;
				}
				marshalReader.readUnsignedInt(decodeString(""), decodeString(""));
				if (!flag) {
					if (length > 0) {
						final String s = marshalReader.readRaw(4, decodeString(""));
						if (!s.equals(decodeString(""))) {
							marshalReader.readRaw(4, decodeString(""));
						}
						for (int k = 1; k < length; ++k) {
							marshalReader.readRaw(4, decodeString(""));
						}
					}
					final Variant[] array4 = new Variant[length];
					for (int k = 0; k < length; ++k) {
						marshalReader.align(8);
						final int index = array.length - array2[k] - 1;
						final Variant variant = new Variant(decodeString("") + index);
						array4[k] = variant;
						array[index] = variant;
						variant.readFrom(marshalReader);
					}
					return array4;
				}
			}
			else {
				array2[i] = (int) marshalReader.readUnsignedInt(decodeString(""), decodeString("") + i);
			}
			++i;
			state = 1;
		}
	}

	/**
	 * Writes the result Variant, or an empty result when variant is null. Next comes an error
	 * struct whose code, source, description and help file are filled only when ex is non-null,
	 * followed by the by-ref section and the code again.
	 */
	void writeResult(final NdrWriter marshalWriter, final AutomationException ex, final Variant variant, final Variant[] array) throws IOException {
		final boolean flag = Dispatch.branchFlag;
		marshalWriter.beginStruct(decodeString(""));
		marshalWriter.writeRawString(decodeString(""), decodeString(""));
		marshalWriter.writeUnsignedInt(1L, decodeString(""), decodeString(""));
		if (variant == null) {
			Variant.writeEmptyResult(marshalWriter);
			if (flag) {
				variant.writeTo(marshalWriter);
			}
		}
		else {
			variant.writeTo(marshalWriter);
		}
		marshalWriter.writeUnsignedInt(0L, decodeString(""), decodeString(""));
		marshalWriter.writeRawString(decodeString(""), decodeString(""));
		long code = 0L;
		String description = null;
		String source = null;
		String helpFile = null;
		if (ex != null) {
			code = ex.getCode();
			description = ex.getDescription();
			source = ex.getSource();
			helpFile = decodeString("");
		}
		marshalWriter.beginStruct(decodeString(""));
		marshalWriter.writeUnsignedShort(0, decodeString(""), decodeString(""));
		marshalWriter.writeUnsignedShort(0, decodeString(""), decodeString(""));
		marshalWriter.writeUnsignedInt(0L, decodeString(""), decodeString(""));
		marshalWriter.writeUnsignedInt(0L, decodeString(""), decodeString(""));
		marshalWriter.writeUnsignedInt(code, decodeString(""), decodeString(""));
		marshalWriter.writeString(source, decodeString(""));
		marshalWriter.writeString(description, decodeString(""));
		marshalWriter.writeString(helpFile, decodeString(""));
		marshalWriter.endStruct();
		marshalWriter.writeUnsignedInt(0L, decodeString(""), decodeString(""));
		// For the by-ref section, the count comes first. Each entry then gets a marker if it will
		// be sent, or 0 if it is null or has a vt of 9 or 13 with a null getVARIANT. The values of
		// the marked entries follow, each aligned to 8.
		if (array == null || array.length <= 0) {
			marshalWriter.writeUnsignedInt(0L, decodeString(""), decodeString(""));
		}
		else {
			marshalWriter.writeUnsignedInt((long) array.length, decodeString(""), decodeString(""));
			int i = 0;
			int state = (flag) ? 0 : 1;
			while (true) {
				if (state != 0) {
					if (i < array.length) {
						state = 0;
						continue;
					}
					marshalWriter.align(8);
					if (!flag) {
						// the by-ref values follow their pointers
						for (int j = 0; j < array.length; ++j) {
							if (array[j] != null && (array[j].vt != 9 || array[j].getVARIANT() != null) && (array[j].vt != 13 || array[j].getVARIANT() != null)) {
								array[j].writeTo(marshalWriter);
								marshalWriter.align(8);
							}
						}
						break;
					}
					marshalWriter.writeUnsignedInt(0L, decodeString(""), decodeString(""));
				}
				else if (array[i] != null && (array[i].vt != 9 || array[i].getVARIANT() != null) && (array[i].vt != 13 || array[i].getVARIANT() != null)) {
					marshalWriter.writeRawString(decodeString(""), decodeString(""));
					if (flag) {
						marshalWriter.writeUnsignedInt(0L, decodeString(""), decodeString(""));
					}
				}
				else {
					marshalWriter.writeUnsignedInt(0L, decodeString(""), decodeString(""));
				}
				++i;
				state = 1;
			}
		}
		marshalWriter.writeUnsignedInt(code, decodeString(""), decodeString(""));
		marshalWriter.endStruct();
	}

	/**
	 * Drops a single reference through release, so a count of 0 here starts teardown.
	 */
	void releaseRef() {
		this.release(1L);
	}

	/**
	 * Encodes n as one hyper with a new NdrWriter and returns the bytes.
	 */
	private byte[] marshalToBytes(final long n) throws IOException {
		final NdrWriter marshalWriter = new NdrWriter(true, null);
		marshalWriter.writeHyper(n, null, null);
		return marshalWriter.toByteArray();
	}

	/**
	 * Drops the target reference when the proxy is finalized.
	 */
	protected void finalize() {
		this.target = null;
	}

	/**
	 * XORs each char with one of five fixed values chosen by its index mod 5. Because XOR undoes
	 * itself, applying this twice gives back the input.
	 */
	private static String decodeString(final String s) {
		final char[] charArray = s.toCharArray();
		for (int length = charArray.length, i = 0; i < length; ++i) {
			final int n = i;
			charArray[n] = (char)(charArray[n] ^ ((i % 5 == 0) ? 32 : ((i % 5 == 1) ? 63 : ((i % 5 == 2) ? 10 : ((i % 5 == 3) ? 39 : 77)))));
		}
		return new String(charArray);
	}
}
