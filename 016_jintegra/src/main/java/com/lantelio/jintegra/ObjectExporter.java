/*
 * Tracks the Java objects this process exports over DCOM, and serves the connections that call
 * them. Three static tables are shared by every instance: IPID to proxy, OID to proxy, and
 * exported Java object to proxy. The listening constructor opens a port through ServerConnection
 * and builds the published bindings. Each accepted socket gets its own instance, whose requests go
 * to the RequestHandler queue. The IRemUnknown handlers read NDR requests and adjust proxy
 * reference counts. createObjRef turns a Java object into an object reference, and resolveObjRef
 * maps a reference that points back into this process to its Java object.
 */
package com.lantelio.jintegra;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

class ObjectExporter extends ServerConnection {

    /**
     * Static and shared by all instances; stays null until the listening constructor runs, and
     * each run of that constructor replaces it.
     */
    private static DualStringArray bindings;
    private int instanceSeq;
    private static Uuid exporterId = new Uuid();
    /**
     * Keys are boxed Long OIDs, so lookups must also pass a Long; an Integer with the same value
     * would not match.
     */
    private static Hashtable oidTable = new Hashtable();
    private static Hashtable ipidTable = new Hashtable();
    private static volatile int exportCounter;
    /**
     * Keyed by the exported Java object itself, so repeated exports of one object reuse the same
     * proxy.
     */
    static JHashtable exportedObjects = new JHashtable();
    /**
     * Fixed when the class loads and shared by every object exported here; resolveObjRef compares
     * a reference's OXID with it to tell whether the reference points into this process.
     */
    private static long oxid = System.currentTimeMillis();

    static void registerIpid(Uuid aIpid, ComObjectProxy proxy) {
        ipidTable.put(aIpid, proxy);
    }

    static void registerOid(long oid, ComObjectProxy proxy) {
        oidTable.put(new Long(oid), proxy);
    }

    /**
     * Returns the milliseconds until the next sweep is needed, capped at two minutes: proxies
     * reporting 45000 and 90000 ms left give 45000; with no exported objects it returns 120000.
     */
    static long sweepOrphans() {
        long lowestSoFar = 1000 * 60 * 2; // two minutes

        // Step through the table
        long time = System.currentTimeMillis();
        Log.log(3, "Checking for orphaned Java objects");
        Enumeration contents = exportedObjects.elements();
        while (contents.hasMoreElements()) {
            ComObjectProxy proxy = (ComObjectProxy) contents.nextElement();

            // Find the lowest amount of time left on a Java object before its timeout.
            long timeLeft = proxy.checkIdleTimeout(time);
            if (timeLeft < lowestSoFar) {
                lowestSoFar = timeLeft;
            }
        }
        Log.log(3,
                "Finished checking for orphaned Java objects.  Next check in "
                + (lowestSoFar / 1000)
                + " seconds");
        
        return lowestSoFar;
    }

    static void dumpTables() {
        Log.log(3, "ObjectExporter oids: " + oidTable);
        Log.log(3, "ObjectExporter ipids: " + ipidTable);
    }

    static ComObjectProxy findByIpid(Uuid aIpid) {
        return (ComObjectProxy) ipidTable.get(aIpid);
    }

    static ComObjectProxy findByOid(Long oid) {
        return (ComObjectProxy) oidTable.get(oid);
    }

    static DualStringArray getBindings() {
        return bindings;
    }

    static Uuid getExporterId() {
        return exporterId;
    }

    String getServiceName() {
        return "Jintegra ObjectExporter";
    }

    static long getOxid() {
        return oxid;
    }

    static String describeTables() {
        return "OIDs size is " + oidTable.size() + ", ipids size is " + ipidTable.size();
    }

    /**
     * Runs the call on the RequestHandler queue instead of here: all request details are bundled
     * with a new response writer into a RequestHandler, and this method returns once it is queued.
     */
    void dispatchRequest(
            NdrReader arg_requestBytes,
            int arg_operationOrdinalNumber,
            long callId,
            int arg_20_p_context_id_t,
            Uuid aIpid,
            Uuid aCid,
            int arg_sizeOfTrailingBytes,
            AuthInfo arg_authInfo) {
        NdrWriter doNotWriteDataUntilSurePDUSucceeds = new NdrWriter(true, super.logStream);

        doNotWriteDataUntilSurePDUSucceeds.setAlignmentStart(true);
        RequestHandler.enqueue(new RequestHandler(
                this,
                arg_requestBytes,
                doNotWriteDataUntilSurePDUSucceeds,
                arg_operationOrdinalNumber,
                callId,
                arg_20_p_context_id_t,
                aIpid,
                aCid,
                arg_sizeOfTrailingBytes,
                arg_authInfo));
    }

    /**
     * Used once for each accepted socket; the started thread's run() sees a socket and serves that
     * connection.
     */
    private ObjectExporter(Object socket) {
        super(socket);
        super.startThread("Jintegra Object Exporter handling connection with " + getRemoteAddress());
    }

    /**
     * The base constructor binds the first free port at or above basePortNumber. The bindings are
     * then rebuilt from one string binding per local endpoint, followed by two security bindings.
     */
    ObjectExporter(int basePortNumber) throws IOException {
        super(basePortNumber);
        super.startThread("Jintegra Object Exporter listening on port " + super.getPort());

        bindings = new DualStringArray();
        String[] endpoints = getEndpoints();
        for (int i = 0; i < endpoints.length; i++) {
            bindings.addBinding(7, endpoints[i]);
        }
        bindings.addSecurityBinding(10, 0xFFFF, "");
        bindings.addSecurityBinding(0, 0, "");
        Log.log(2, "Object Exporter binding is " + bindings + ". OXID is " + oxid);
    }

    /**
     * Handles two kinds of reference. For a native reference it looks up the Java object behind
     * the pointer and, if one is found, releases the reference before returning the object. For a
     * standard reference carrying this process's OXID it finds the proxy by OID and gives back the
     * public references the reference carried. Anything else, including references from other
     * exporters, yields null.
     */
    static Object resolveObjRef(StdObjRef ref) {
        if (ref != null && ref instanceof NativeObjRef) {
            NativeObjRef mine = (NativeObjRef) ref;
            Object result = NativeObjectProxy.objectFor(mine.ptr);
            if (result != null) {
                mine.release(null); // the dll no longer holds this reference
                return result;
            }
        } else if (
                ref != null
                && ref.getOxid() == oxid) {
            ComObjectProxy foundIt = ObjectExporter.findByOid(new Long(ref.getOid()));
            if (foundIt == null) {
                return null;
            }
            Object result = foundIt.getObject();
            // Handing the Java object back consumes the references counted in the reference, so
            // the proxy's count drops by cPublicRefs.
            foundIt.decrementRefCount(ref.getCPublicRefs());
            return result;
        }
        return null;
    }

    void handleSocket(final Object socket) {
        // The constructor starts the connection thread itself, so no reference to the new instance
        // needs to be kept.
        new ObjectExporter(socket);
    }

    static ComObjectProxy findExported(Object arg_exportedObject) {
        return ((ComObjectProxy) exportedObjects.get(arg_exportedObject));
    }

    static void unexport(Object arg_exportedObject) {
        exportedObjects.remove(arg_exportedObject);
    }

    /**
     * Reads a count of interface references, then for each one an IPID and a public and private
     * count. A known IPID has its count raised by cPublicRefs and gets result 0; an unknown IPID
     * gets result 1. The overall return value is always 0. For example, two entries where only the
     * second IPID is registered produce results 1 and 0.
     */
    void handleRemAddRef(
            NdrReader inPdu,
            NdrWriter outPdu) throws IOException {
        inPdu.beginSection("IRemUnknown::RemAddRef request");

        int numberOfInterfaces = inPdu.readShort(
                "u_int16",
                "cInterfaceRefs");
        // The array's 32-bit max count is read only to keep the stream position; the 16-bit count
        // above sets the loop length.
        inPdu.readLong("u_int32", "cInterfaceRefs");

        long results[] = new long[numberOfInterfaces];
        Log.log(2, "IRemUnknown::RemAddRef request received on " +
                numberOfInterfaces + " ipid(s)");

        for (int i = 0; i < numberOfInterfaces; i++) {
            inPdu.beginSection("REMINTERFACEREF        InterfaceRefs[" + i + "]");
            final Uuid arg_ipid = inPdu.readUuid("IPID", "ipid");

            long arg_cPublicRefs = inPdu.readLong("u_int32", "cPublicRefs");

            inPdu.readLong("u_int32", "cPrivateRefs");
            ComObjectProxy proxy = findByIpid(arg_ipid);
            if (proxy != null) {
                Log.log(3, "IRemUnknown::RemAddRef request for " +
                        arg_cPublicRefs + " refs on ipid " + arg_ipid +
                        " (" + proxy + ")");
                results[i] = 0;
                // cPublicRefs is read as an unsigned 32-bit value; cast to int, values above
                // Integer.MAX_VALUE become negative.
                proxy.incrementRefCount((int) arg_cPublicRefs);
            } else {
                Log.log(1,
                        "IRemUnknown::RemAddRef request received on unknown ipid "
                        + arg_ipid);
                results[i] = 1;
            }
            inPdu.endSection();
        }
        inPdu.endSection();

        outPdu.beginSection("IRemUnknown::RemAddRef response");
        for (int i = 0; i < results.length; i++) {
            outPdu.writeLong(results[i], "HRESULT", "result[" + i + "]");
        }
        outPdu.writeLong(0, "HRESULT", "return value");
        outPdu.endSection();
    }

    static void removeIpid(Uuid aIpid) {
        ipidTable.remove(aIpid);
    }

    static void removeOid(long oid) {
        oidTable.remove(new Long(oid));
    }

    /**
     * Reads all requested IIDs before writing anything, so the reply is built only after the
     * request is fully consumed. For a known IPID the reply holds a pointer id, the count, and one
     * entry per IID: either a success HRESULT followed by a pointer and the object reference, or
     * an error HRESULT and a null pointer. An unknown IPID gets a null array pointer and an error
     * result.
     */
    void handleRemQueryInterface(
            NdrReader inPdu,
            NdrWriter outPdu) throws IOException {
        inPdu.beginSection("IRemUnknown::RemQueryInterface request");
        final Uuid aIpid = inPdu.readUuid("REFIPID", "ripid");
        inPdu.readLong("u_int32", "cRefs");
        int cIids = inPdu.readShort("u_int16", "cIids");
        inPdu.readLong("u_int32", "cIids");
        Uuid iids[] = new Uuid[cIids];
        for (int i = 0; i < cIids; i++) {
            iids[i] = inPdu.readUuid("IID", "iids[" + i + "]");
        }
        inPdu.endSection();

        outPdu.beginSection("IRemUnknown::RemQueryInterface response");
        outPdu.beginSection("REMQIRESULT**       ppQIResults");
        ComObjectProxy proxy = ObjectExporter.findByIpid(aIpid);
        if (proxy != null) {
            Log.log(2, "IRemUnknown::RemQueryInterface received on " + proxy);
            outPdu.writeLong(outPdu.nextPtrId(), "u_int32", "<ptrId>");
            outPdu.writeLong(cIids, "uint_32", "count");
            for (int i = 0; i < cIids; i++) {
                StdObjRef result = proxy.queryInterface(iids[i]);

                // An unsupported IID fails only its own slot; the remaining IIDs are still
                // answered.
                if (result == null) {
                    Log.log(1,
                            "IRemUnknown::RemQueryInterface. Object with ipid "
                            + aIpid
                            + " (" + proxy + ")"
                            + " does not support IID "
                            + iids[i]);
                    outPdu.writeLong(0x80000004L, "HRESULT", "hResult");
                    outPdu.writeLong(0, "u_int32", "<ptr id>");
                } else {
                    Log.log(3, "IRemUnknown::RemQueryInterface. Returning ObjRef with IPID " +
                            result.getIpid());
                    outPdu.writeLong(0, "HRESULT", "hResult");
                    outPdu.writeLong(outPdu.nextPtrId(), "u_int32", "<ptr id>");
                    result.writeTo(outPdu);
                }
            }

            outPdu.writeLong(0, "u_int32", "result");
        } else {
            Log.log(1,
                    "IRemUnknown::RemQueryInterface received on unknown ipid "
                    + aIpid);
            outPdu.writeLong(0, "u_int32", "<ptrId>");
            outPdu.writeLong(0x80010114L, "u_int32", "result");
        }
        outPdu.endSection();
        outPdu.endSection();
    }

    /**
     * Mirrors handleRemAddRef: the same request layout and result codes, but each known IPID's
     * count is lowered by cPublicRefs.
     */
    void handleRemRelease(
            NdrReader inPdu,
            NdrWriter outPdu) throws IOException {
        inPdu.beginSection("IRemUnknown::RemRelease request");

        int cInterfaceRefs = inPdu.readShort(
                "u_int16",
                "cInterfaceRefs");
        inPdu.readLong("u_int32", "cInterfaceRefs");

        long results[] = new long[cInterfaceRefs];

        Log.log(2, "IRemUnknown::RemRelease request received on " + cInterfaceRefs + " interface(s)");

        for (int i = 0; i < cInterfaceRefs; i++) {
            inPdu.beginSection("REMINTERFACEREF        InterfaceRefs[" + i + "]");
            final Uuid arg_ipid = inPdu.readUuid("IPID", "ipid");
            long arg_cPublicRefs = inPdu.readLong("u_int32", "cPublicRefs");
            inPdu.readLong("u_int32", "cPrivateRefs");
            ComObjectProxy proxy = findByIpid(arg_ipid);
            if (proxy != null) {
                Log.log(3, "IRemUnknown::RemRelease request for " + arg_cPublicRefs +
                        " refs on ipid " + arg_ipid +
                        " (" + proxy + ")");
                results[i] = 0;
                proxy.decrementRefCount((int) arg_cPublicRefs);
            } else {
                Log.log(1,
                        "IRemUnknown::RemRelease request received on unknown ipid "
                        + arg_ipid);
                results[i] = 1;
            }
            inPdu.endSection();
        }
        inPdu.endSection();
        outPdu.beginSection("IRemUnknown::RemRelease response");

        for (int i = 0; i < results.length; i++) {
            outPdu.writeLong(results[i], "HRESULT", "result[" + i + "]");
        }
        outPdu.writeLong(0, "HRESULT", "return value");
        outPdu.endSection();
    }

    /**
     * Takes one of three routes. Something that already wraps a COM reference is re-queried on
     * that reference with the caller's authInfo. In non-native mode the object is exported through
     * a ComObjectProxy that is reused between calls. In native mode a thunk pointer is wrapped in
     * a NativeObjRef.
     */
    static StdObjRef createObjRef(
            Object wrappedObject,
            Uuid alternateInterface,
            AuthInfo authInfo) throws IOException {

        StdObjRef externalObjRef = null;

        if (wrappedObject instanceof RemoteObjRef) {
            externalObjRef = ((RemoteObjRef) wrappedObject)
                    .getJintegraDispatch().getObjRef();
        } else if (wrappedObject instanceof Dispatch) {
            externalObjRef = ((Dispatch) wrappedObject).getObjRef();
        } else if (wrappedObject instanceof StdObjRef) {
            externalObjRef = (StdObjRef) wrappedObject;
        }

        if (externalObjRef != null) {
            return externalObjRef.queryInterface(alternateInterface, authInfo);
        }

        if (!Dispatch.isNativeMode()) {
            ComObjectProxy exportedObject_ = null;

            // The lookup and the insert must happen under one lock; otherwise two threads
            // exporting the same object could each create a proxy, and one would be lost.
            synchronized (exportedObjects) {
                
                Log.log(3, "Getting: "+wrappedObject);
                exportedObject_ = (ComObjectProxy) exportedObjects.get(wrappedObject);
                if (exportedObject_ == null) {
                    exportedObject_ = new ComObjectProxy(wrappedObject);
                    exportedObjects.put(wrappedObject, exportedObject_);
                } else {
                    Log.log(3, "Fetched object from proxy cache");
                }
            }

            // With no interface given, the proxy returns a reference for itself instead of
            // querying an interface.
            if (alternateInterface == null) {
                return exportedObject_.createStdObjRefForSelf();
            }
            return exportedObject_.queryInterface(alternateInterface);
        } else {
            if (alternateInterface == null) {
                // Native mode always needs an IID for the thunk, so it falls back to IDispatch.
                alternateInterface = IidConstants.IID_IDISPATCH;
            }

            long ptr = NativeObjectProxy.thunkFor(
                    wrappedObject,
                    alternateInterface.toString());

            StdObjRef ref = new NativeObjRef(
                    alternateInterface.toString(),
                    0, // flags
                    ptr
            );

            return ref;
        }
    }
}
