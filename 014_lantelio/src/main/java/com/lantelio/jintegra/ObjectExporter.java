/*
 * Keeps process-wide static tables that map object ids and ipids to ExportedObject instances, plus
 * a cache from wrapped Java objects to their ExportedObject, so every instance and caller shares
 * the same state. exportObject turns a Java object into a StdObjRef in one of three ways: an
 * existing reference is passed through, native mode goes through NativeObjectProxy, and otherwise
 * one ExportedObject is created per object under the cache lock, subject to an export checker that
 * can be installed once. The three IRemUnknown handlers take a request from a MarshalInput, look
 * up ipids in the ipid table and write per-entry HRESULTs to a MarshalOutput. scheduleCall hands
 * incoming calls to CallTask, and collectOrphans and expireProxies sweep the proxy cache against
 * the current time.
 */
package com.lantelio.jintegra;

import com.lantelio.spi.CallerCredentials;
import com.lantelio.spi.Executor;

import java.io.IOException;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Hashtable;

class ObjectExporter {

    /**
     * Keyed by Long object id; Hashtable synchronizes each call, so single puts and gets need no
     * extra lock.
     */
    private static Hashtable oids = new Hashtable();
    /**
     * Keyed by Uuid ipid, filled and emptied only through registerIpid and unregisterIpid.
     */
    private static Hashtable ipids = new Hashtable();
    private static Uuid exporterUuid = new Uuid();
    /**
     * Fixed at class load; the constructor logs it as the OXID, so it stays the same for as long
     * as the class is loaded.
     */
    private static long creationTime = System.currentTimeMillis();
    private int instanceCounter;
    private static volatile int revision;
    /**
     * Supplies the current thread context that exportObject attaches to each new ExportedObject.
     */
    private static Executor executor = Dispatch.f();
    /**
     * Set at most once through setExportChecker; while null, every export is allowed.
     */
    private static ObjectExportChecker exportChecker = null;
    /**
     * Static and shared by all instances; each constructor call overwrites it, so the most
     * recently built ObjectExporter decides what getBinding returns.
     */
    private static DualStringArray binding;
    // Exported objects, keyed by the Java object they wrap
    static JHashtable proxyCache = new JHashtable();

    static String describeCounts() {
        return "OIDs size is " + oids.size() + ", ipids size is " + ipids.size();
    }

    /**
     * Synchronized on the class so two concurrent installs cannot both see null; a second install
     * throws SecurityException even if it passes the same checker, and installing null leaves the
     * slot open.
     */
    static synchronized void setExportChecker(ObjectExportChecker checker) throws SecurityException {
        if (exportChecker != null) {
            throw new SecurityException(Messages.OBJECT_EXPORT_CHECKER_ALREADY_INSTALLED);
        } else {
            exportChecker = checker;
        }
    }

    static void logTables() {
        Log.log(3, "ObjectExporter oids: " + oids);
        Log.log(3, "ObjectExporter ipids: " + ipids);
    }

    /**
     * A null reference yields null instead of being dereferenced.
     */
    static Object unwrapRef(StdObjRef ref) {
        return ref == null ? null : ref.g();
    }

    static long getCreationTime() {
        return creationTime;
    }

    static void registerIpid(Uuid ipid, ExportedObject obj) {
        ipids.put(ipid, obj);
    }

    /**
     * The id is boxed to Long, so findByOid must be given a Long of the same value; Long compares
     * by value, so a fresh instance matches.
     */
    static void registerOid(long oid, ExportedObject obj) {
        oids.put(new Long(oid), obj);
    }

    static void unregisterIpid(Uuid ipid) {
        ipids.remove(ipid);
    }

    static void unregisterOid(long oid) {
        oids.remove(new Long(oid));
    }

    static Uuid getExporterUuid() {
        return exporterUuid;
    }

    static ExportedObject findByIpid(Uuid ipid) {
        return (ExportedObject) ipids.get(ipid);
    }

    static ExportedObject findByOid(Long oid) {
        return (ExportedObject) oids.get(oid);
    }

    static DualStringArray getBinding() {
        return binding;
    }

    /**
     * Only replaces the shared binding and logs it; all registries are static and outlive any
     * instance.
     */
    ObjectExporter(DualStringArray binding) {
        this.binding = binding;
        Log.log(2, "Object Exporter binding is " + binding + ". OXID is " + creationTime);
    }

    /**
     * Each call gets its own MarshalOutput on the given stream, which is passed together with the
     * unread input and every call detail to a new CallTask given to CallTask.a; no response is
     * written here.
     */
    void scheduleCall(RequestContext context, MarshalInput input, int objectId, long sequenceNumber,
            int operation, Uuid ipid, Uuid iid, int securityBlanket, CallerCredentials credentials, PrintStream stream) {
        MarshalOutput output = new MarshalOutput(true, stream);
        output.b(true);
        CallTask.a(new CallTask(this, context, input, output, objectId, sequenceNumber, operation, ipid, iid, securityBlanket, credentials));
    }

    /**
     * The request carries ripid, cRefs, a 16-bit cIids, a 32-bit field also labelled cIids whose
     * value is discarded, then the IIDs, taken in that order; the IID array is sized from the
     * 16-bit count.
     */
    void handleRemQueryInterface(MarshalInput input, MarshalOutput output)
            throws IOException {
        input.a("IRemUnknown::RemQueryInterface request");
        Uuid ipid = input.a("REFIPID", "ripid");
        input.e("u_int32", "cRefs");
        int cIids = input.f("u_int16", "cIids");
        input.e("u_int32", "cIids");
        // A count of zero gives an empty array, and a known ipid then gets an empty result list.
        Uuid[] iids = new Uuid[cIids];
        for (int n = 0; n < iids.length; n++) {
            iids[n] = input.a("IID", "iids[" + n + "]");
        }
        input.b();
        output.a("IRemUnknown::RemQueryInterface response");
        output.a("REMQIRESULT**       ppQIResults");
        // Check the object registry for this thing
        ExportedObject obj = ObjectExporter.findByIpid(ipid);
        if (obj != null) {
            Log.log(2, "IRemUnknown::RemQueryInterface received on " + obj);
            // Find the existing ipids for this interface, then ask each one for the interface
            output.a(output.e(), "u_int32", "<ptrId>");
            output.a((long) cIids, "uint_32", "count");
            for (int n = 0; n < cIids; n++) {
                StdObjRef result = obj.d(iids[n]);
                // A null reference marks that IID as unsupported: its entry gets a failure HRESULT
                // and a zero pointer id, and the remaining IIDs are still answered.
                if (result == null) {
                    Object[] o = {ipid, obj, iids[n]};
                    Log.log(1, Messages.translate(Messages.IREM_UNKNOWN_IID_NOT_SUPPORTED, o));
                    output.a(2147483652L, "HRESULT", "hResult");
                    output.a(0L, "u_int32", "<ptr id>");
                } else {
                    Log.log(3, "IRemUnknown::RemQueryInterface. Returning ObjRef with IPID " + result.j());
                    // On success the HRESULT is 0 and the reference follows right after its
                    // pointer id.
                    output.a(0L, "HRESULT", "hResult");
                    output.a(output.e(), "u_int32", "<ptr id>");
                    result.a(output);
                }
            }
            output.a(0L, "u_int32", "result");
        } else {
            Log.log(1, Messages.translate(
                    Messages.IREM_UNKNOWN_RECEIVED_ON_UNKNOWN_IPID,
                    "IRemUnknown::RemQueryInterface",
                    ipid));
            // For an unknown ipid no per-IID entries are written, only a null array pointer and a
            // failure code in the result field.
            output.a(0L, "u_int32", "<ptrId>");
            output.a(2147549460L, "u_int32", "result");
        }
        output.b();
        output.b();
    }

    /**
     * Each REMINTERFACEREF carries ipid, cPublicRefs and cPrivateRefs; only cPublicRefs is used.
     * The status is 0 for a known ipid and 1 for an unknown one, and the overall return value
     * stays 0 either way. For two entries where the second ipid is unknown, the reply is length 2,
     * results 0 and 1, return value 0.
     */
    void handleRemAddRef(MarshalInput input, MarshalOutput output)
            throws IOException {
        input.a("IRemUnknown::RemAddRef request");
        int cInterface = input.f("u_int16", "cInterfaceRefs");
        input.e("u_int32", "cInterfaceRefs");
        /*
          typedef struct tagINTERFACEREF
          {
          IPID ipid;
          u_int32 cPublicRefs;
          u_int32 cPrivateRefs;
          } REMINTERFACEREF;
        */
        long[] errors = new long[cInterface];
        Log.log(2, "IRemUnknown::RemAddRef request received on " + cInterface + " ipid(s)");
        for (int n = 0; n < cInterface; n++) {
            input.a("REMINTERFACEREF        InterfaceRefs[" + n + "]");
            Uuid ipid = input.a("IPID", "ipid");
            long cPublicRefs = input.e("u_int32", "cPublicRefs");
            input.e("u_int32", "cPrivateRefs");
            ExportedObject ao = findByIpid(ipid);
            if (ao != null) {
                Log.log(3, "IRemUnknown::RemAddRef request for " + cPublicRefs + " refs on ipid " + ipid + " (" + ao + ")");
                errors[n] = 0L;
                ao.a((int) cPublicRefs);
            } else {
                Log.log(1, Messages.translate(
                        Messages.IREM_UNKNOWN_REQUEST_RECEIVED_ON_UNKNOWN_IPID,
                        "IRemUnknown::RemAddRef",
                        ipid));
                errors[n] = 1L;
            }
            input.b();
        }
        input.b();
        output.a("IRemUnknown::RemAddRef response");
        output.a((long) errors.length, "int32", "result length");
        for (int n = 0; n < errors.length; n++) {
            output.a(errors[n], "HRESULT", "result[" + n + "]");
        }
        output.a(0L, "HRESULT", "return value");
        output.b();
    }

    /**
     * Same request layout and 0/1 statuses as RemAddRef, but the response lists the statuses with
     * no length field before them.
     */
    void handleRemRelease(MarshalInput input, MarshalOutput output)
            throws IOException {
        input.a("IRemUnknown::RemRelease request");
        int cInterface = input.f("u_int16", "cInterfaceRefs");
        input.e("u_int32", "cInterfaceRefs");
        /*
          typedef struct tagINTERFACEREF
          {
          IPID ipid;
          u_int32 cPublicRefs;
          u_int32 cPrivateRefs;
          } REMINTERFACEREF;
        */
        long[] errors = new long[cInterface];
        Log.log(2, "IRemUnknown::RemRelease request received on " + cInterface + " interface(s)");
        for (int n = 0; n < cInterface; n++) {
            input.a("REMINTERFACEREF        InterfaceRefs[" + n + "]");
            Uuid ipid = input.a("IPID", "ipid");
            long cPublicRefs = input.e("u_int32", "cPublicRefs");
            input.e("u_int32", "cPrivateRefs");
            ExportedObject ao = findByIpid(ipid);
            if (ao != null) {
                Log.log(3, "IRemUnknown::RemRelease request for " + cPublicRefs + " refs on ipid " + ipid + " (" + ao + ")");
                errors[n] = 0L;
                // The count is passed as long, which selects the long overload of a, whereas
                // RemAddRef uses the int one.
                ao.a((long) (int) cPublicRefs);
            } else {
                Log.log(1, Messages.translate(
                        Messages.IREM_UNKNOWN_REQUEST_RECEIVED_ON_UNKNOWN_IPID,
                        "IRemUnknown::RemRelease",
                        ipid));
                errors[n] = 1L;
            }
            input.b();
        }
        input.b();
        output.a("IRemUnknown::RemRelease response");
        for (int n = 0; n < errors.length; n++) {
            output.a(errors[n], "HRESULT", "result[" + n + "]");
        }
        output.a(0L, "HRESULT", "return value");
        output.b();
    }

    static void unregisterProxy(Object proxiedObject) {
        proxyCache.remove(proxiedObject);
    }

    /**
     * Reads the cache without the lock that exportObject holds on proxyCache.
     */
    static ExportedObject findProxy(Object proxiedObject) {
        return (ExportedObject) proxyCache.get(proxiedObject);
    }

    static void registerProxy(Object proxiedObject, ExportedObject proxy) {
        proxyCache.put(proxiedObject, proxy);
    }

    /*
      Convert object to an object reference, optionally for the given interface id.
      Create an exported object for this Java object, if one does not already exist.
    */
    static StdObjRef exportObject(Object o, Uuid moniker, AuthInfo auth) throws IOException {
        // Three reference kinds are recognised in order: RemoteObjRef through its dispatch,
        // Dispatch, and StdObjRef itself; anything else takes the export path.
        StdObjRef ref = null;
        if (o instanceof RemoteObjRef) {
            ref = ((RemoteObjRef) o).getJintegraDispatch().getObjRef();
        } else if (o instanceof Dispatch) {
            ref = ((Dispatch) o).getObjRef();
        } else if (o instanceof StdObjRef) {
            ref = ((StdObjRef) o);
        }
        if (ref != null) {
            // Already an object reference - just pass it on
            return ref.a(moniker, auth);
        } else {
            // Native mode - things are much simpler
            if (Dispatch.isNativeMode()) {

                // If no interface is asked for, default to IDispatch
                if (moniker == null) {
                    moniker = Constants.IID_IDISPATCH;
                }
                // A zero id means no thunk was created, and the method then returns null instead
                // of a reference.
                long nativeObjectId = NativeObjectProxy.thunkFor(o, moniker.toString());
                if (nativeObjectId == 0L) {
                    return null;
                } else {
                    return new NativeObjRef(moniker.toString(), 0, nativeObjectId);
                }
            } else {
                ExportedObject proxy = null;
                // Lookup, checker call and insert run under one lock on proxyCache, so two threads
                // exporting the same object get the same ExportedObject and the checker runs once
                // per new export.
                synchronized (ObjectExporter.proxyCache) {
                    Log.log(3, "Getting: " + o);
                    proxy = (ExportedObject) ObjectExporter.proxyCache.get(o);
                    if (proxy == null) {
                        // Consulted only on first export; an object already cached is returned
                        // even if the checker would now refuse it.
                        if (exportChecker != null) {
                            if (!exportChecker.exportAllowed(o)) {
                                Log.log(3, "Export of object: " + o + " barred");
                                // The refusal reaches the caller as an HResultException, and
                                // nothing is cached.
                                throw new HResultException(2147549467L);
                            }
                        }
                        Object context = executor.getCurrentThreadContext();
                        // Fall back to the default context when the calling thread has none
                        if (context == null) {
                            context = DefaultContext.a();
                        }
                        // The wrapper keeps the context found at first export; later exports from
                        // other threads reuse it.
                        proxy = new ExportedObject(o, context);
                        ObjectExporter.proxyCache.put(o, proxy);
                        if (Dispatch.D) Log.log(3, "Fetched object from proxy cache");
                    } else {
                        Log.log(3, "Fetched object from proxy cache");
                    }
                }
                // The moniker is applied after the lock is released, so only cache access is
                // serialised.
                if (moniker == null) {
                    return proxy.f();
                } else {
                    return proxy.d(moniker);
                }
            }
        }
    }

    /*
    Cleanup any Java objects no longer in use.
    */
    static void collectOrphans() {

        // One timestamp is taken before the loop, so every cached ExportedObject is judged against
        // the same moment.
        long now = System.currentTimeMillis();
        Log.log(3, "Checking for orphaned Java objects");
        Enumeration e = ObjectExporter.proxyCache.elements();
        while (e.hasMoreElements()) {

            ((ExportedObject) e.nextElement()).b(now);

        }
        Log.log(3, "Finished checking for orphaned Java objects.");
    }

    /*
    Release proxies whose reference count has stayed at zero past their expiry time.
    */
    static void expireProxies() {
        // One timestamp for the whole sweep, as in collectOrphans.
        long now = System.currentTimeMillis();
        Log.log(3, "Checking for expired proxies");
        Enumeration e = ObjectExporter.proxyCache.elements();
        while (e.hasMoreElements()) {
            ObjectProxy op = (ObjectProxy) e.nextElement();
            synchronized (op) {
                // Expiry needs countZeroTime to be neither -1 nor 0 and already past: with now at
                // 5000, a value of 4000 expires, 6000 waits, and 0 or -1 never expire here.
                if (op.countZeroTime != -1L && op.countZeroTime != 0L && op.countZeroTime < now) {
                    Log.log(3, "Proxy has expired: " + op);
                    // Setting -1 before the release call, while holding the proxy's lock, keeps a
                    // later sweep from releasing the same proxy again.
                    op.countZeroTime = -1L;
                    op.a();
                }
            }
        }
        Log.log(3, "Finished checking for expired proxies.");
    }


}
