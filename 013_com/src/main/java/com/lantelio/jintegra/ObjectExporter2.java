/*
 * Holds the process-wide registries of exported server proxies and answers the remote
 * interface-query and reference-counting calls made on them. Proxies are kept in two Hashtables
 * keyed by Uuid and by Long id, and in objectTable keyed by the exported Java object itself.
 * getObjRef2 finds or creates an objectTable entry, and createEntry consults the optional export
 * checker first. handleQueryInterface, handleAddRef and handleRelease each read a whole request
 * from an NdrReader, resolve ids through lookupByUuid, and then write the reply to an NdrWriter.
 * expireEntries and releaseZeroCountProxies walk objectTable to age out proxies; nearly all state
 * is static, so every instance shares it.
 */
package com.lantelio.jintegra;

import com.lantelio.spi.CallerCredentials;

/**
* Keeps track of exported objects, looked up by UUID, by long id or by the exported object
* itself, and answers the QueryInterface, AddRef and Release requests made on them.
*/
class ObjectExporter2
{
	
    /**
    * Maps Long ids to the exported ServerObjectProxy.
    */
    private static java.util.Hashtable entriesByLong = new java.util.Hashtable();

    /**
    * Maps UUIDs to the exported ServerObjectProxy.
    */
    private static java.util.Hashtable entriesByUuid = new java.util.Hashtable();

    /**
    * UUID created when this class is loaded.
    */
    private static Uuid machineUuid = new Uuid();

    /**
    * Time (as reported by System.currentTimeMillis) that we started up
    */
    private static long startTime = System.currentTimeMillis();

    private int pendingCount;

    private static volatile int nextId;
    /**
     * Fetched once when the class loads; createEntry asks it for the calling thread's context.
     */
    private static com.lantelio.spi.Executor executor = Dispatch.getExecutor();

    /**
     * Null means every object may be exported; setExportChecker can replace the null only once.
     */
    private static ObjectExportChecker exportChecker = null;
    /**
     * Static, so each new ObjectExporter2 overwrites the value that getServer returns for all
     * callers.
     */
    private static DualStringArray owner;

     /**
      * Keyed by the exported Java object. getObjRef2 and handleRelease also lock on it, so a
      * lookup-or-create cannot interleave with a release.
      */
     static JHashtable  objectTable = new JHashtable();

	 
	/**
	 * Builds one string holding the entry counts of the long-keyed and Uuid-keyed tables, with
	 * xorChars supplying the labels.
	 */
	static String describeTables(){
		return xorChars("")+ entriesByLong.size() + xorChars("")+ entriesByUuid.size();
	 }
 
	static void printTableSizes(java.io.PrintStream ps){
		ps.println(xorChars("")+ entriesByLong.size());
		ps.println(xorChars("")+ entriesByUuid.size());

	}

	 /**
	  * A second call throws even with the same checker. If the first call passed null, the field
	  * stays null and another checker can still be installed.
	  */
	 static synchronized void setExportChecker(ObjectExportChecker checker) throws SecurityException {
		if (exportChecker != null) throw new SecurityException(ErrorMessages.OBJECT_EXPORT_CHECKER_ALREADY_INSTALLED);
		exportChecker = checker;
	 }

	 static void logTables(){
		Log.log(3, xorChars("")+ entriesByLong);
		Log.log(3, xorChars("")+ entriesByUuid);
	}
    /**
     * A null reference resolves to null without calling ObjectExporter; anything else is resolved
     * there.
     */
    static java.lang.Object objectOf(StdObjRef objRef2) {
        if (objRef2 == null) {
            return null;
        }

        return ObjectExporter.resolveObjRef(objRef2);
    }

    /**
    Gets the time (as indicated by System.currentTimeMillis) that the OID exporter was started.
    */
    static long getStartTime() {
        return startTime;
    }

    static void registerByUuid(Uuid OID, ServerObjectProxy object) {
        entriesByUuid.put(OID, object);
    }

    static void registerByLong(long OID, ServerObjectProxy object) {
        // The id is boxed, and Long compares by value, so lookupByLong(new Long(5)) finds the
        // entry registered under 5.
        entriesByLong.put(new Long(OID), object);
    }

    static void removeByUuid(Uuid OID) {
        entriesByUuid.remove(OID);
    }

    static void removeByLong(long OID) {
        entriesByLong.remove(new Long(OID));
    }

    static Uuid getMachineUuid() {
        return machineUuid;
    }

    static ServerObjectProxy lookupByUuid(Uuid OID) {
        return (ServerObjectProxy) entriesByUuid.get(OID);
    }

    static ServerObjectProxy lookupByLong(Long OID) {
        return (ServerObjectProxy) entriesByLong.get(OID);
    }

    static DualStringArray getServer() {
        return owner;
    }

    /**
     * The server description becomes the shared owner, and the startup time is logged with it.
     */
    ObjectExporter2(DualStringArray server) {
        owner = server;

        Log.log(2, xorChars(
                "") + server + xorChars("") + startTime);
    }


    void scheduleCall(RequestContext conn, NdrReader reader, int callId, long causality,
            int flags, Uuid IPID, Uuid IID, int opnum, CallerCredentials credentials,
            java.io.PrintStream reqStream) {
        // The writer is bound to the request's stream so the reply goes back on the same
        // connection. The flag is set before ServerRequest receives the writer.
        NdrWriter writer = new NdrWriter(true, reqStream);
        writer.setFlag(true);

        ServerRequest request = new ServerRequest(this, conn, reader, writer, callId, causality,
                flags, IPID, IID, opnum, credentials);

        // The request carries this exporter and all call details, so it is handed to the scheduler
        // here and not handled on this thread.
        ServerRequest.scheduleExecution(request);
    }

    /**
    * Handle a QueryInterface request.
    */
    void handleQueryInterface(NdrReader reader,
            NdrWriter writer) throws java.io.IOException {
        // The whole request is read before any reply is written: the target object's id, a count
        // of interface ids, and then that many Uuids.
        reader.readTag(xorChars(""));

        Uuid oid = reader.readUuid(xorChars(""), xorChars(""));
        reader.readUnsignedInt(xorChars(""), xorChars(""));
        int numIids = reader.readUnsignedShort(xorChars(""), xorChars(""));
        reader.readUnsignedInt(xorChars(""), xorChars(""));

        Uuid[] oids = new Uuid[numIids];
        for (int i = 0; i < oids.length; i ++) {
            oids[i] = reader.readUuid(xorChars(""),
                    xorChars("") +i+"");
        }

        // Reading ends here, before the reply is written, so a malformed request fails with an
        // IOException before any output.
        reader.finish();

        writer.writeTag(xorChars(""));
        writer.writeTag(xorChars(""));

        // If the id is not registered, none of the per-interface records are written and the reply
        // carries only two unsigned ints.
        ServerObjectProxy object = lookupByUuid(oid);

        if (object != null) {
            Log.log(2, xorChars("")+ object);

            writer.writeInt(writer.nextCallId(), xorChars(""), xorChars(""));
            writer.writeUnsignedInt((long) numIids, xorChars(""), xorChars(""));

            boolean allSuccess = true;
            boolean allFailure = true;

            // Each requested interface produces one record in request order: a failure record for
            // an unsupported id, or a zero status, a call id and the object reference.
            for(int i = 0; i < oids.length; i ++) {
                StdObjRef objRef2 = object.queryInterface(oids[i]);

                // A failure record keeps the same field layout as a success, with zero counts,
                // zero 64-bit values and the null Uuid.
                if (objRef2 == null) {
                    Object[] args = new Object[] { oid, object, oids[i] };

                    Log.log(1,
                        Messages.translate(Messages.IREM_UNKNOWN_IID_NOT_SUPPORTED,
                            args));
                    allSuccess = false;

                    // write "NULL" interface pointer
                    //
                    writer.writeUnsignedInt(2147500034L, xorChars(""), xorChars(""));
                    writer.writePadding(8);
                    writer.writeUnsignedInt(0L, xorChars(""), xorChars(""));
                    writer.writeUnsignedInt(0L, xorChars(""), xorChars(""));
                    writer.writeInt64(0L, xorChars(""), xorChars(""));
                    writer.writeInt64(0L, xorChars(""), xorChars(""));
                    writer.writeUuid(IidConstants.NULL_UUID, xorChars(""));
                } else {
                    Log.log(3, xorChars("")+ objRef2);

                    allFailure = false;

                    writer.writeUnsignedInt(0L, xorChars(""), xorChars(""));
                    writer.writeInt(writer.nextCallId(), xorChars(""), xorChars(""));

                    objRef2.writeStdObjRef(writer);
                }
            }

            // S_OK if every interface was found, E_NOINTERFACE if none was, S_FALSE otherwise
            long result = 1;
            // With numIids of zero, neither flag is ever cleared, so the result is 0. With three
            // ids of which one is found, both flags are false and the result stays 1.
            if (allSuccess) {
                result = 0;
            } else if (allFailure) {
                result = 2147500034L;
            }

            writer.writeUnsignedInt(result, xorChars(""), xorChars(""));
        } else {
            Log.log(1,
                Messages.translate(Messages.IREM_UNKNOWN_RECEIVED_ON_UNKNOWN_IPID,
                    xorChars(""),oid));

            writer.writeUnsignedInt(0L, xorChars(""), xorChars(""));
            writer.writeUnsignedInt(2147549460L, xorChars(""), xorChars(""));
        }

        writer.finish();
        writer.finish();
    }

    /**
    * Handle an AddRef request.
    */
    void handleAddRef(NdrReader reader,
            NdrWriter writer) throws java.io.IOException {
        // Read once, so every item in this request sees the same value.
        final boolean flowFlag = Dispatch.flowFlag;

        reader.readTag(xorChars(""));

        int numItems = reader.readUnsignedShort(xorChars(""), xorChars(""));
        reader.readUnsignedInt(xorChars(""), xorChars(""));

        long[] results = new long[numItems];

        Log.log(2, xorChars(
                "")+ numItems +xorChars(""));

        // Each item holds an object id, a reference count and one more unsigned int. Results are
        // collected first and written only after all input has been read.
        for (int i = 0; i < numItems; i++) {
            reader.readTag(xorChars("")+ i +"");

            Uuid oid = reader.readUuid(xorChars(""), xorChars(""));
            // The count is read as unsigned, but addRef receives it cast to int, so a value above
            // 2147483647 arrives negative.
            long refs = reader.readUnsignedInt(xorChars(""), xorChars(""));
            reader.readUnsignedInt(xorChars(""), xorChars(""));

            ServerObjectProxy object = lookupByUuid(oid);

            if (object != null) {
                Log.log(3,
                    xorChars("") + refs + xorChars("")+ machineUuid +
                    xorChars("")+ object + "");

                // return success
                //
                results[i] = 0;
                // The count is added before the flowFlag check, so the object's count changes even
                // when the item then reports 1.
                object.addRef((int) refs);

                if (flowFlag) {
                    Log.log(1,
                        Messages.translate(Messages.IREM_UNKNOWN_REQUEST_RECEIVED_ON_UNKNOWN_IPID,
                            xorChars(""),oid));
                    results[i] = 1;
                }
            } else {
                Log.log(1,
                    Messages.translate(Messages.IREM_UNKNOWN_REQUEST_RECEIVED_ON_UNKNOWN_IPID,
                        xorChars(""),oid));

                // return failure
                //
                results[i] = 1;
            }

            reader.finish();
        }

        reader.finish();

        writer.writeTag(xorChars(""));
        // The result array is preceded by its length. Unlike the release reply, each slot holds 0
        // for a known object and 1 otherwise.
        writer.writeUnsignedInt((long) results.length, xorChars(""), xorChars(""));

        for (int i = 0; i < results.length; i ++) {
            writer.writeUnsignedInt(results[i], xorChars(""),
                xorChars("") +i+"");
        }

        writer.writeUnsignedInt(0L, xorChars(""), xorChars(""));

        writer.finish();

    }

    /**
    * Handle a Release request.
    */
    void handleRelease(NdrReader reader,
            NdrWriter writer) throws java.io.IOException {
        reader.readTag(xorChars(""));

        int numItems = reader.readUnsignedShort(xorChars(""), xorChars(""));
        reader.readUnsignedInt(xorChars(""), xorChars(""));

        // One status per item, in request order: 0 when the id resolved, 1 when it did not.
        long[] results = new long[numItems];

        Log.log(2, xorChars(
                "")+ numItems +xorChars(""));

        for (int i = 0; i < numItems; i ++) {
            reader.readTag(xorChars("")+ i +"");

            Uuid oid = reader.readUuid(xorChars(""), xorChars(""));
            long refs = reader.readUnsignedInt(xorChars(""), xorChars(""));
            reader.readUnsignedInt(xorChars(""), xorChars(""));

            ServerObjectProxy object = lookupByUuid(oid);

            if (object != null) {
                Log.log(3,
                    xorChars("") + refs + xorChars("")+ oid +
                    xorChars("") + object + "");

                results[i] = 0;
                // The count is narrowed to int and widened back, so a read value of 4294967295 is
                // released as -1. Holding the objectTable lock keeps the release from racing a
                // concurrent getObjRef2 on the same proxy.
                synchronized(objectTable){ object.release((long) (int) refs);}

            } else {
                Log.log(1,
                    Messages.translate(Messages.IREM_UNKNOWN_REQUEST_RECEIVED_ON_UNKNOWN_IPID,
                        xorChars(""),oid));

                results[i] = 1;
            }

            reader.finish();
        }

        reader.finish();

        // The statuses follow the tag directly, with no count written before them.
        writer.writeTag(xorChars(""));

        for (int i = 0; i < results.length; i ++) {
            writer.writeUnsignedInt(results[i], xorChars(""),
                xorChars("") +i+"");
        }

        writer.writeUnsignedInt(0L, xorChars(""), xorChars(""));

        writer.finish();
    }
    static void removeExported(Object jintegraObject){
		objectTable.remove(jintegraObject);
	}
/**
* Get the exported proxy for an object; in native mode the proxy comes from NativeObjectProxy.
*/
    static ObjectProxy getProxy(Object object) {
        // In native mode, objectTable is not consulted at all.
        if (Dispatch.isNativeMode(false)) {
            return NativeObjectProxy.proxyFor(object);
        } else {
            return (ObjectProxy)objectTable.get(object);
        }
    }

/**
* Add a mapping for an exported ServerObjectProxy instance for a JIntegra Dispatch object or
* Remote interface instance.
*/
   static void putExported(Object object, ServerObjectProxy proxy) {
        objectTable.put(object, proxy);
    }

/**
* Get an instance of the JIntegra StdObjRef class that can be used to get an interface pointer
* from a IDispatch object or proxy registered with this process. The proxy will be exported
* if it is not already.
*/
    static StdObjRef getObjRef2(Object dispatch, Uuid iid, AuthInfo authInfo)
            throws java.io.IOException {
        StdObjRef result = null;

        // Wrappers that already hold an object reference are checked first. RemoteObjRef is
        // unwrapped to its Dispatch, and the resulting reference is queried with the caller's
        // authInfo.
        if ( dispatch instanceof RemoteObjRef ) {
            RemoteObjRef  remoteObjRef = (RemoteObjRef) dispatch;
            result = remoteObjRef.getJintegraDispatch().getObjRef();
        } else if ( dispatch instanceof Dispatch ) {
            Dispatch d = (Dispatch) dispatch;
            result = d.getObjRef();
        } else if ( dispatch instanceof StdObjRef ) {
            result = (StdObjRef) dispatch;
        }

        if ( result != null ) {
            return result.queryInterface(iid, authInfo);
        } else {
             if (Dispatch.isNativeMode(false)) {
                // Default to IDispatch when no interface was requested
                if (iid == null) {
                    iid = IidConstants.IID_IDISPATCH;
                }
                // A returned id of 0 means no native thunk was made, so the caller gets null and
                // not a reference.
                long jintegraId = NativeObjectProxy.thunkFor(dispatch, iid.toString());
                if (jintegraId == 0) return null;
                return new NativeObjRef(iid.toString(), 0, jintegraId);
            }

            com.lantelio.jintegra.ServerObjectProxy proxy = null;
            try {
                // Lookup and creation happen under one lock, so two threads exporting the same
                // object share one proxy.
                synchronized(objectTable){
                    Log.log(3, xorChars("")+ dispatch);
                    proxy = (ServerObjectProxy) objectTable.get(dispatch);
                    if ( proxy == null ) {
                        proxy = createEntry(dispatch);

                         if( Dispatch.flowFlag){
                            proxy.addRef(1);
                            Log.log(3, xorChars(""));
                        }
                    }else{
                        // An existing proxy gets an extra reference here, which the finally block
                        // drops after the interface lookup, so it cannot expire mid-call.
                        proxy.addRef(1);
				        Log.log(3, xorChars(""));

                    }
                }
                // A null iid asks for the proxy's default reference. Otherwise the proxy is
                // queried and may return null.
                if (iid == null) {
                    result = proxy.getObjRef();
                } else {
                    result = proxy.queryInterface(iid);
                }
                return result;
            }finally{

                // This runs even when queryInterface throws, balancing the addRef taken above. A
                // new proxy created while flowFlag is false is still released once.
                if(proxy!= null)proxy.release(1L);
            }

        }
    }

    private static ServerObjectProxy createEntry(Object jintegraObject)
    throws com.lantelio.jintegra.RpcException{
			ServerObjectProxy proxy = null;
			if (exportChecker != null) {
				// A veto throws before any proxy exists, so a refused object never enters
				// objectTable.
				if (! exportChecker.exportAllowed(jintegraObject)) {
					Log.log(3, xorChars("")+ jintegraObject +xorChars(""));
					throw new RpcException(2147549467L);
				}
			}
			// Without a context from the executor, fall back to CausalityTracker.currentUuid()
			Object executingContext = executor.getCurrentThreadContext();
			if (executingContext == null) executingContext = CausalityTracker.currentUuid();
			proxy =  new ServerObjectProxy(jintegraObject, executingContext);

			// The caller already holds the objectTable lock, so the check-then-put in getObjRef2
			// stays atomic.
			objectTable.put(jintegraObject, proxy);	
			return proxy;

	}

/**
* Runs the lifetime check on every exported proxy whose target is not a Jvm.
*/
    static void expireEntries() {
        ObjectExporter.expireEntries(); // the objects of the built exporter (015/016)
        // Taken once, so every proxy in this pass is measured against the same instant.
        long now = System.currentTimeMillis();

        Log.log(3, xorChars(""));
        for (java.util.Enumeration e = objectTable.elements(); e.hasMoreElements();) {
            ServerObjectProxy proxy = (ServerObjectProxy)e.nextElement();
			java.lang.Object exc = proxy.getTarget();
            if (!( exc instanceof Jvm)) {
                proxy.getRemainingLifetime(now);
            }
        }
        Log.log(3, xorChars(""));
    }

/**
* Release proxies that have zero counts
*/
    static void releaseZeroCountProxies() {
        // One timestamp serves the whole pass, so a proxy whose zero time passes during the loop
        // waits for the next call.
        long now = System.currentTimeMillis();

        Log.log(3, xorChars(""));
        for (java.util.Enumeration e = objectTable.elements(); e.hasMoreElements();) {
            ObjectProxy proxy = (ObjectProxy)e.nextElement();

            synchronized(proxy) {
                // -1 and 0 are both treated as no pending expiry. For example, a countZeroTime of
                // now minus 5 qualifies, while 0 never does.
                if ( ((proxy.countZeroTime != -1L)
                        && (proxy.countZeroTime != 0L)) && (proxy.countZeroTime < now)) {
                    Log.log(3, xorChars(
                            "")+ proxy);
                    // Reset before expire so a later pass, or an exception from expire, cannot
                    // expire the same proxy twice through this check.
                    proxy.countZeroTime = -1L;
                    proxy.expire();
                }
            }
        }
        Log.log(3, xorChars(""));
    }

    /**
     * Each character is XORed with one of five fixed values chosen by its index modulo 5, so
     * applying the method twice returns the input. An empty string comes back empty.
     */
    private static String xorChars(String s) {
        char[] data = s.toCharArray();
        int length =  data.length;
        for (int i = 0; i < length; i++) {
            char ch = data[i];
            switch(i % 5) {
                case 0: ch ^= 37; break;
                case 1: ch ^= 96; break;
                case 2: ch ^= 101; break;
                case 3: ch ^= 117; break;
                default: ch ^= 3; break;
            }
            data[i] = ch;
        }
        return new String(data);
    }

}
