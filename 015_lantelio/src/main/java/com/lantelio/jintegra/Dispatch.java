package com.lantelio.jintegra;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.UnknownHostException;
import java.util.Hashtable;

/**
 * Every Jintegra proxy class derives from Dispatch, which is thus at the root of the Jintegra class hierarchy.
 */

public class Dispatch {
	/**
	 * This is created on the first addListener call. removeListener fails while it is still null.
	 */
	private ConnectionPointManager connectionPointContainer;
	/**
	 * Maps each event generator to its advise cookie. A second addListener for the same generator
	 * replaces the earlier cookie.
	 */
	private Hashtable listenerCookies = new Hashtable();
	private final static boolean debugEnabled = false;

	/**
	 * This is cleared after the banner prints, so the banner appears once per JVM and only on the
	 * path without a license verifier.
	 */
	static boolean licenseNoticeShown = true;

	static volatile int instanceCounter = 0;

	/**
	 * Read by the string classes of other parts to choose between two equivalent loop orders;
	 * never set.
	 */
	static boolean flowFlag;
	/** The same never-set flag as flowFlag, under the names that the collection handlers read. */
	static boolean alternateFlow, fallThrough;
	/** The same never-set flag, under the name that ExecutorImpl and InterfaceDesc read. */
	static boolean altFlow;
	/** The same never-set flag, under the name that part 001's exporter classes read. */
	static boolean branchFlag;
	/** The same never-set flag, under the name that part 012's classes read. */
	static boolean controlFlag;

	/** The licence text that Log prints when it starts; initialize sets it. */
	static String license;

	/**
	 * The bridge's licence check at its start-up (Jvm.register; part 001's ExecutorInitializer and
	 * part 012's ExecutorInitAction call it by this name): the licence that the licence package holds
	 * for the bridge (LicenseFactory), else the SPI License (LicenseImpl, or the host's). A refusal
	 * throws; the licence text goes to license.
	 */
	static void initialize() {
		com.lantelio.spi.License check = com.dorrotor.license.LicenseFactory.getLicense(Dispatch.class);
		if (check == null)
			check = (com.lantelio.spi.License) com.lantelio.spi.Manager.get(Dispatch.class, com.lantelio.spi.License.class);
		StringBuffer message = new StringBuffer(), detail = new StringBuffer();
		check.check(true, message, detail);
		license = detail.toString();
	}

	/**
	 * The executor that runs the bridge's tasks: the one the host handed to Manager, else
	 * ExecutorImpl.
	 */
	static com.lantelio.spi.Executor getScheduler() {
		return (com.lantelio.spi.Executor) com.lantelio.spi.Manager.get(Dispatch.class, com.lantelio.spi.Executor.class);
	}

	/** The executor under the name that part 013's classes ask for. */
	static com.lantelio.spi.Executor getExecutor() {
		return getScheduler();
	}

	/** Whether getScheduler()'s executor runs repeating work (part 012's ping scheduling asks). */
	static boolean isSchedulerEnabled() {
		com.lantelio.spi.Executor executor = getScheduler();
		return executor != null && executor.isThreadingAvailable();
	}

	/**
	 * Whether native mode is asked for (JINTEGRA_NATIVE_MODE) and, when initialize is set, COM
	 * initialises through the native library (with JINTEGRA_COINIT_VALUE). Without that library the
	 * answer is false and the caller keeps to its pure-Java path.
	 */
	static boolean checkNativeAccess(boolean initialize) {
		if (!Config.isNativeMode())
			return false;
		try {
			return !initialize || NativeInitThread.initializeOnce(Config.getCoinitValue(), false) != null;
		}
		catch (InterruptedException e) {
			return false;
		}
	}

	/** Whether the bridge runs in native mode (COM initialised through the native library). */
	static boolean isNativeMode() {
		return checkNativeAccess(true);
	}

	/** checkNativeAccess under the name that part 013's classes call. */
	static boolean isNativeMode(boolean initialize) {
		return checkNativeAccess(initialize);
	}

	/**
	 * The IID of the interface this proxy was created to support
	 */

	Uuid iid;

	/**
	 * Maps method names onto dispatch ID's to avoid the need to do a GetIDsOfNames lookup every time
	 */

	Hashtable dispatchIdCache = new Hashtable();
	/**
	 * Set when the object refused the requested IID and the proxy fell back to IDispatch.
	 * Vtable-style invocations are then refused.
	 */
	private boolean onlyIDispatch = false;

	/**
	 * The remote object this proxy refers to; proxies for the same object
	 * may share it.
	 */

	private RemoteObject remoteObject;

/**
 * For the given event sink add the supplied event generator to the list of sources
 * of events of the given event type
 */

	protected void addListener(String eventType, Object eventGenerator, Object eventSink) throws IOException {
		if (connectionPointContainer == null) {
			connectionPointContainer = new ConnectionPointManager(remoteObject);
		}

		Uuid iid = new Uuid(eventType);
		Log.log(3, "Looking for connection point for " + iid);
		ConnectionPointSink cps = connectionPointContainer.getConnectionPoint(iid);
		// The cookie is needed later by removeListener to unadvise this generator.
		Long cookie = cps.advise(eventGenerator, eventSink);
		listenerCookies.put(eventGenerator, cookie);
	}

	/**
	 * If the result is non-zero, let the response stream throw the
	 * corresponding AutomationException or IOException.
	 */

	protected void checkException(MarshalStream response, long result)
		 throws AutomationException, IOException
	{
		if (result == 0L) {
			// No exception
			return;
		}
		else {
			response.throwException(result);
		}
	}

	/**
	 * Constructs a proxy that is not yet associated with a remote object.
	 */

	protected Dispatch() {
	}

	/**
	 * The normal Dispatch constructor. It takes a RemoteObject, ObjRef, Dispatch, or RemoteObjRef as an
	 * argument and the interface IID to be supported by the proxy.
	 *
	 * @param remoteObject the remote object that the proxy class is to support
	 * @param iid the IID of the interface the proxy will support
	 */

	protected Dispatch(Object remoteObject, String iid) throws IOException {
		this.iid = new Uuid(iid);

		// An ObjRef gets a new RemoteObject. A Dispatch or RemoteObjRef shares its existing
		// RemoteObject, so releasing through one proxy also affects the others. A null argument
		// ends in the IllegalArgumentException below.
		// Part 016's StdObjRef (a sink advised on a ComObjectProxy) is the same OBJREF.
		if (remoteObject instanceof StdObjRef)
			remoteObject = ((StdObjRef) remoteObject).toObjRef();
		if (remoteObject instanceof ObjRef) {
			remoteObject = new RemoteObject((ObjRef)remoteObject);
		}
		else if (remoteObject instanceof Dispatch) {
			remoteObject = ((Dispatch)remoteObject).remoteObject;
		}
		else if (remoteObject instanceof RemoteObjRef) {
			remoteObject = ((RemoteObjRef)remoteObject).getJintegraDispatch().remoteObject;
		}

		if (remoteObject instanceof RemoteObject) {
			this.remoteObject = (RemoteObject)remoteObject;
			// This changes the possibly shared RemoteObject, so every proxy using it sees the
			// switched IID.
			if (this.remoteObject.objRef.getIid().equals(IidConstants.IID_IUNKNOWN)){
				// Switch to remote IUnknown
				this.remoteObject.objRef.setIid(IidConstants.IID_IREM_UNKNOWN);
			}
		}
		else {
			throw new IllegalArgumentException("Argument is not a remote object: " + remoteObject);
		}
	}

	/**
	 * Construct a proxy by creating the object with the given CLSID on the given host,
	 * together with the IID of an interface the proxy can access methods of.
	 * If the object does not support that interface, IDispatch is used instead.
	 *
	 * @param classId the CLSID of the remote object
	 * @param iid the IID of the interface the proxy should support
	 * @param host the host on which the object is created
	 * @param authInfo the authentication information
	 */

	protected Dispatch(String classId, String iid, String host, AuthInfo authInfo)
		 throws UnknownHostException, IOException
	{
		// With a verifier, the MD4 digest of the padding (which includes the licensee and the
		// class name) plus 16 verifier bytes must match the first 16 license bytes. Renaming the
		// proxy class or its package therefore changes the digest and fails the check.
		if (getLicenseVerifier() != null) {
			ByteArrayOutputStream buffer = new ByteArrayOutputStream();
			byte[] magicPadding = ("ex" + getLicensee() + "scessi" + getClass().getName() + "on").getBytes();
			magicPadding[0] = (byte)7;
			Md4Digest md4 = new Md4Digest();
			md4.reset();
			md4.update(magicPadding, magicPadding.length);
			md4.update(getLicenseVerifier(), 16);
			byte[] hashed = md4.finishDigest();
			for (int i = 0; i < 16; ++i) {
				if (hashed[i] != getLicense()[i]) {
					throw new RuntimeException(
						"The Jintegra license is invalid.  Have you changed the proxy package or class name?"
					);
				}
			}
		}
		else {
			// Without a verifier, construction fails once the clock passes a fixed cutoff.
			if (System.currentTimeMillis() > 928195200000L) {
				throw new RuntimeException("This version of Jintegra has expired. See http://www.vendor.example/");
			}

			if (licenseNoticeShown) {
				licenseNoticeShown = false;
				System.err.println(BuildInfo.banner);
			}
		}

		this.iid = new Uuid(iid);
		try {
			this.remoteObject = new RemoteObject(new Uuid(classId), new Uuid(iid), host, authInfo);
		}
		catch (AutomationException e) {
			// Only E_NOINTERFACE triggers the retry; all other errors propagate. The iid field is
			// switched as well, so later interface queries ask for IDispatch.
			if (e.getCode() == 2147500034L) {
				// E_NOINTERFACE
				Log.logError("Class " + classId + " claims not to support interface " + iid
					+ ".  Querying for IDispatch instead ..."
				);
				this.iid = IidConstants.IID_IDISPATCH;
				this.remoteObject = new RemoteObject(new Uuid(classId), IidConstants.IID_IDISPATCH, host, authInfo);
				onlyIDispatch = true;
			}
			else {
				throw e;
			}
		}
	}

/**
 * Indicate whether this object matches another object. Two
 * proxies are considered equal if they refer to the same remote object.
 *
 * @param obj the proxy class to test equality with
 * @see RemoteObject#equals
 */

	public boolean equals(Object obj) {
		if (obj == null) {
			return false;
		}
		if (obj instanceof Dispatch) {
			Dispatch other = (Dispatch)obj;
			return remoteObject.equals(other.remoteObject);
		} else if (obj instanceof RemoteObject || obj instanceof ObjRef) {
			return remoteObject.equals(obj);
		} else if (obj instanceof RemoteObjRef) {
			RemoteObjRef ro = (RemoteObjRef)obj;
			return remoteObject.equals(ro.getJintegraDispatch().remoteObject);
		} else {
			// Other objects don't match
			return false;
		}
	}

	/**
	 * Proxies that refer to the same remote object share a hash code.
	 */

	public int hashCode() {
		return remoteObject == null ? super.hashCode() : remoteObject.hashCode();
	}

	/**
	 * Gets the dispatch ID of a name.  If a property with the given
	 * name doesn't exist this method throws a NoSuchFieldException.
	 *
	 * @param name the name of the member function being accessed.
	 */

	protected int getDispatchIdOfName(String name)
		 throws NoSuchFieldException, AutomationException, IOException
	{
		// The cache is per proxy and keyed by the exact name, so a name in a different case goes
		// remote again. Failed lookups are not cached, so an unknown name is looked up remotely
		// every time.
		Object cached = dispatchIdCache.get(name);
		if (cached != null) {
			Log.log(3, "Got IDispatch name to ID from cache: " + name + "=" + cached);
			return ((Integer)cached).intValue();
		}

		// Make sure object and connection are available
		remoteObject.ensureConnected();

		// Query for the remote object interface
		if (remoteObject.objRef.getIid() == null || !remoteObject.objRef.getIid().equals(iid)) {
			// The field is replaced, so this proxy keeps the interface-specific object for later
			// calls.
			RemoteObject queried = remoteObject.queryInterface(iid);
			if (queried == null) {
				throw new ClassCastException("The remote object does not support the requested interface");
			}
			remoteObject = queried;
		}

		remoteObject.connection.alterContext(iid);
		GetIDsOfNames idsOfNames = new GetIDsOfNames(name);
		idsOfNames.invoke(remoteObject.connection, remoteObject.objRef.getIpid(), iid);
		if (idsOfNames.isFailed()) {
			throw new NoSuchFieldException("There is no property called " + name);
		}
		dispatchIdCache.put(name, new Integer(idsOfNames.getDispId()));

		return idsOfNames.getDispId();
	}

/**
 * Gets the IID of the interface that this proxy supports
 */

	public Uuid getIid() {
		return iid;
	}

    protected byte[] getLicense() { return null; }

    protected String getLicensee() { return ""; }

    protected byte[] getLicenseVerifier() { return null; }

/**
 * Return the remote object associated with this proxy instance.
 *
 * @return the remote object for this proxy
 */

	RemoteObject getRemoteObject() {
		return remoteObject;
	}

/**
 * Invoke an IDispatch method on the supplied
 * dispatch pointer.
 *
 * @param methodName The name of the member function being accessed.
 * @param memberId a stub ID normally as returned by getDispatchIdOfName.
 * @param methodType flags that describe the context of the invocation.
 * @param arguments the arguments to be passed into the method
 * @return the result returned from the method
 */

	protected Variant invoke(String methodName, int memberId, long methodType, Variant[] arguments)
			 throws AutomationException, IOException
	{
		// Make sure object and connection are available
		remoteObject.ensureConnected();

		// Query for the remote object interface
		if (remoteObject.objRef.getIid() == null || !remoteObject.objRef.getIid().equals(iid)) {
			RemoteObject queried = remoteObject.queryInterface(iid);
			// queryInterface can yield null when the interface is unsupported. That case is reported
			// as a ClassCastException, like a failed Java cast, and the proxy keeps its object.
			if (queried == null) {
				throw new ClassCastException("The remote object does not support the requested interface");
			}
			remoteObject = queried;
		}

		remoteObject.connection.alterContext(iid);
		RemoteInvoke invoke = new RemoteInvoke(memberId, methodType, arguments);
		invoke.invoke(remoteObject.connection, remoteObject.objRef.getIpid(), iid);
		// A remote failure becomes an exception here, before getResult is read.
		invoke.checkStatus(); // If there is an exception remotely

		return invoke.getResult();
	}

/**
 * Call a member object of the remote side on the
 * given MarshalStream.
 *
 * @param methodName the human readable name of the method being invoked
 * @param methodNumber the sequence number of the method on the interface vTable
 * @param requestStream the MarshalStream containing the arguments to be sent to the remote object
 * @return the MarshalStream returned from the remote object containing a response
 */

	protected MarshalStream invoke(String methodName, int methodNumber, MarshalStream requestStream)
			 throws IOException
	{
		// Method numbers index the requested interface's vtable and mean nothing on the fallback
		// IDispatch.
		if (onlyIDispatch) {
			throw new RuntimeException(
				"Attempt to invoke a non-dispatch method on an object that only supports IDispatch"
			);
		}

		// Nothing here connects or queries the interface; newMarshalStream does both. The
		// request's causality ID is passed along so the response stream carries it back.
		GenericResponse response = new GenericResponse(
			methodNumber,
			requestStream.getRequestData(),
			methodName,
			requestStream.getCid()
		);

		response.execute(remoteObject.connection, remoteObject.objRef.getIpid(), iid);
		MarshalStream responseStream = new MarshalStream(response.getReader());
		responseStream.setCid(response.getCid());
		responseStream.fault = response.getFault();

		return responseStream;
	}

	/**
	 * Obtain a marshal stream ready to start constructing streams of bytes to marshal
	 * parameters from.
	 */

	protected MarshalStream newMarshalStream(String functionName)
			 throws IOException
	{
		// Make sure object and connection are available
		remoteObject.ensureConnected();

		// Query for the remote object interface
		if (remoteObject.objRef.getIid() == null || !remoteObject.objRef.getIid().equals(iid)) {
			RemoteObject queried = remoteObject.queryInterface(iid);
			if (queried == null) {
				throw new ClassCastException("The remote object does not support the requested interface");
			}
			remoteObject = queried;
		}

		remoteObject.connection.alterContext(iid);
		NdrWriter output = new NdrWriter(true, null);
		output.reserve(40);
		output.setTracing(true);

		// Marshal the ORPCTHIS header
		output.begin(functionName + " request out");
		// ORPCTHIS contains COM version 5.2, zero flags and reserved field, the causality ID, and
		// a null extensions pointer (pointer ID 0).
		output.begin("ORPCTHIS *ORPCthis");
		output.begin("COMVERSION version");
		output.writeUInt16(5, "u_int16", "major");
		output.writeUInt16(2, "u_int16", "minor");
		output.end();
		output.writeUInt32(0L, "u_int32", "flags");
		output.writeUInt32(0L, "u_int32", "reserved1");

		// The causality ID is registered against the object's OXID and stored on the stream, so
		// invoke sends the same ID.
		Uuid cid = CausalityTracker.registerOxid(
			new Long(remoteObject.objRef.getOxidAsLong()), functionName
		);
		output.writeUuid(cid, "cid");
		output.writeUInt32(0L, "u_int32", "extent array ptr id");
		output.end();

		MarshalStream ms = new MarshalStream(output);
		ms.setCid(cid);
		return ms;
	}

	/**
	 * A vtable call with its parameters as objects and its [out] parameters as one-element
	 * arrays. The bridge holds the wire form of IEnumVARIANT::Next (celt, VARIANT[] rgVar,
	 * pceltFetched), which VariantEnumeration calls; other members go through MarshalStream.
	 */
	protected void vtblInvoke(String methodName, int methodNumber, Object[] params) throws IOException {
		if (!iid.equals(IidConstants.IID_IENUM_VARIANT) || methodNumber != 3) {
			throw new IOException("No vtable form of method " + methodNumber + " of " + iid);
		}
		queryInterface();
		EnumVariantNext next = new EnumVariantNext(((Integer)params[0]).intValue());
		next.invoke(remoteObject.connection, remoteObject.objRef.getIpid(), iid);
		if (next.status != 0 && next.status != 1) {
			throw new AutomationException(next.status, "IEnumVARIANT::Next");
		}
		((Object[])params[1])[0] = next.values;
		((int[])params[2])[0] = next.values.length;
	}

	/**
	 * Query the remote object for the interface supported by the proxy.
	 */

	public void queryInterface()
			throws AutomationException, IOException
	{
		// Make sure object and connection are available
		remoteObject.ensureConnected();

		// Query for the remote object interface
		if (remoteObject.objRef.getIid() == null || !remoteObject.objRef.getIid().equals(iid)) {
			RemoteObject queried = remoteObject.queryInterface(iid);
			if (queried == null) {
				throw new ClassCastException("The remote object does not support the requested interface");
			}
			remoteObject = queried;
		}

		// Prepare the communications link
		remoteObject.connection.alterContext(iid);
	}

/**
 * Release the remote object and any connection points of this proxy.
 */

	void release(boolean userRequest) {
		remoteObject.release(userRequest);
		// Connection points exist only if addListener has run.
		if (connectionPointContainer != null) {
			connectionPointContainer.release(userRequest);
		}
	}

/**
 * Disconnect this object from the listener
 */

	protected void removeListener(String eventType, Object eventGenerator) throws IOException {
		if (connectionPointContainer == null) {
			throw new IOException("Attempt to remove a non-existent listener (connectionPointContainer not defined)");
		}

		Uuid iid = new Uuid(eventType);
		ConnectionPointSink cps = connectionPointContainer.getConnectionPoint(iid);
		ConnectionEnumerator connectionsEnumerator = cps.getConnectionPoint();
		connectionsEnumerator.fetchConnections(2);
		connectionsEnumerator.fetchConnections(2);

		// An unknown generator is reported only after the connection point lookups above have run.
		Long cookie = (Long)listenerCookies.remove(eventGenerator);
		if (cookie == null) {
			throw new IOException("Attempt to remove a non-existent listener (cookie not defined)");
		}
		else {
			cps.unadvise(cookie);
		}
	}

/**
 * Gets a string representation of this proxy.
 *
 * @return the string form of the remote object's reference
 */

	public String toString() {
		return remoteObject.getObjRef().toString();
	}

	/** This proxy's OBJREF as part 016's StdObjRef (the same OBJREF on the wire), or null. */
	StdObjRef getObjRef() {
		try {
			NdrWriter out = new NdrWriter(true, null);
			ObjRef ref = remoteObject.getObjRef();
			ref.write(out, ref.getIid(), false);
			// read back with the two size words before the OBJREF
			return new StdObjRef(true, false, new NdrReader(true, new java.io.ByteArrayInputStream(out.toByteArray()), null));
		} catch (IOException e) {
			return null;
		}
	}


	// ----- a plain IDispatch proxy, called by name (callers: coldfusion.runtime.com.ComProxy) -----

	/** A proxy of IDispatch on the given remote object (ObjRef, RemoteObject, Dispatch, RemoteObjRef). */
	public Dispatch(Object remoteObject) throws IOException {
		this(remoteObject, IidConstants.IID_IDISPATCH.toString());
	}

	/** Creates the object of the given CLSID on the given host and reaches it through IDispatch. */
	public Dispatch(String classId, String host) throws UnknownHostException, IOException {
		this(classId, IidConstants.IID_IDISPATCH.toString(), host, null);
	}

	/**
	 * The running object registered under the given CLSID in the machine's running object table
	 * (its objref moniker), as an object reference for a proxy's constructor.
	 */
	public static Object getActiveObject(String classId) throws AutomationException, IOException {
		String moniker = windows.ole.RunningObjectTable.getActiveObject(classId);
		if (moniker == null || !moniker.startsWith("objref:") || !moniker.endsWith(":")) {
			// MK_E_UNAVAILABLE
			throw new AutomationException(2147746275L, "Dispatch.getActiveObject", "No running object of class " + classId);
		}
		return bindUsingMoniker(moniker);
	}

	/** The object that an objref moniker ("objref:", the base64 OBJREF, ":") names, for a proxy's constructor. */
	public static Object bindUsingMoniker(String moniker) throws AutomationException, IOException {
		if (moniker == null || !moniker.startsWith("objref:") || !moniker.endsWith(":")) {
			// MK_E_SYNTAX
			throw new AutomationException(2147746276L, "Dispatch.bindUsingMoniker", "Not an objref moniker: " + moniker);
		}
		return StdObjRef.toObjRef(java.util.Base64.getDecoder().decode(moniker.substring(7, moniker.length() - 1)));
	}

	public Object getPropertyByName(String name) throws NoSuchFieldException, IOException, AutomationException {
		return invoke(name, getDispatchIdOfName(name), 2L, new Variant[0]).getVARIANT();
	}

	public Object invokePropertyGetByName(String name, Variant[] args) throws NoSuchMethodException, IOException {
		return invokeByName(name, 2L, args);
	}

	public void invokePropertyPutByName(String name, Variant[] args) throws NoSuchMethodException, IOException {
		invokeByName(name, 4L, args);
	}

	public void invokePropertyPutByRefByName(String name, Variant[] args) throws NoSuchMethodException, IOException {
		invokeByName(name, 8L, args);
	}

	/** Arguments that are no Variant go as VARIANTs; null as a missing argument. */
	public Object invokeMethodByName(String name, Object[] args) throws NoSuchMethodException, IOException {
		Variant[] var = new Variant[args.length];
		for (int i = 0; i < args.length; i++) {
			if (args[i] instanceof Variant) {
				var[i] = (Variant)args[i];
			} else if (args[i] == null) {
				var[i] = new Variant("p" + i, 10, 2147614724L);
			} else {
				var[i] = new Variant("p" + i, 12, args[i]);
			}
		}
		return invokeByName(name, 1L, var);
	}

	private Object invokeByName(String name, long methodType, Variant[] args) throws NoSuchMethodException, IOException {
		try {
			return invoke(name, getDispatchIdOfName(name), methodType, args).getVARIANT();
		}
		catch (NoSuchFieldException e) {
			throw new NoSuchMethodException("There is no member called " + name);
		}
	}

}
