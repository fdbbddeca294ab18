/*
 * Keeps process-wide tables that map ids, uuids and exported target objects to their DispatchProxy
 * entries, and answers remote QueryInterface, AddRef and Release requests against them. Incoming
 * calls enter through dispatchRequest, which wraps them in a RequestHandler. Each of the three
 * handlers reads a request struct from a MarshalReader, looks up proxies by uuid and writes
 * per-entry status codes to a MarshalWriter. Outbound exports go through objRefFor, which finds or
 * creates a proxy in proxyTable under that table's lock and asks it for an object reference.
 * updateLeases renews leases and expireProxies expires proxies whose zero-count deadline has
 * passed; all tables are static and shared by every instance.
 */
package com.lantelio.jintegra;

import com.dorrotor.license.LicenseException;
import com.lantelio.spi.CallerCredentials;
import com.lantelio.spi.Executor;

import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;

class IpidRegistry
{
    /**
     * Maps a boxed Long id to its DispatchProxy; registerId and unregisterId box the primitive, so
     * keys compare by value.
     */
    private static Hashtable objectsById = new Hashtable();
    /**
     * Maps a Uuid to its DispatchProxy; this is the table the QueryInterface, AddRef and Release
     * handlers search.
     */
    private static Hashtable objectsByUuid = new Hashtable();
    /**
     * One shared instance handed out by emptyUuid(), so every caller receives the same object.
     */
    private static Uuid emptyUuid = new Uuid();
    /**
     * Captured once at class initialization and reported unchanged by startTime().
     */
    private static long startTime = System.currentTimeMillis();

    private int instanceCount;
    private static volatile int volatileCount = 0;

    /**
     * Fetched when the class initializes; createEntry asks it for the current thread context.
     */
    private static Executor executor = Dispatch.getExecutor();
    
    static String summary()
    {
        // Returns two labels, each followed by a table size, with the id table first and then the
        // uuid table.
        return decode("") + objectsById.size() + decode("") + objectsByUuid.size();
    }
    
    private static boolean licensed = false;

    /* Marks the registry as licensed when called with an accepted class. */
    protected static synchronized void verifyLicense(Class orig)
    {
        // Accepts only classes whose fully qualified name begins with the expected prefix; any
        // other class raises LicenseException and leaves the flag unchanged.
        if (!orig.getName().startsWith(decode(""))) throw new LicenseException(decode(""));
        licensed = true;
    }

    static void setDebugStream(PrintStream stream) { }
    
    private static ObjectExportChecker exportChecker = null;
    
    /** Installs the export checker; only one may be installed. */
    static synchronized void setExportChecker(ObjectExportChecker checker) throws SecurityException
    {
        // Once a non-null checker is set, any later call throws; installing null leaves the slot
        // open for another call.
        if (exportChecker != null) throw new SecurityException(ErrorMessages.OBJECT_EXPORT_CHECKER_ALREADY_INSTALLED);
        exportChecker = checker;
    }
    
    static void clear() { }

    static Object resolve(StdObjRef objRef)
    {
        // A null reference resolves to null instead of throwing.
        return (objRef == null) ? null : objRef.getTarget();
    }
    
    static long startTime()
    {
        return startTime;
    }

    static void registerUuid(Uuid uuid, DispatchProxy proxy)
    {
        objectsByUuid.put(uuid, proxy);
    }

    static void registerId(long id, DispatchProxy proxy)
    {
        objectsById.put(new Long(id), proxy);
    }

    static void unregisterUuid(Uuid uuid)
    {
        objectsByUuid.remove(uuid);
    }

    static void unregisterId(long id)
    {
        objectsById.remove(new Long(id));
    }

    static Uuid emptyUuid() { return emptyUuid; }
    static DispatchProxy lookupByUuid(Uuid id) { return (DispatchProxy)objectsByUuid.get(id); }
    static DispatchProxy lookupById(Long id) { return (DispatchProxy)objectsById.get(id); }


    private static StringBindings stringBindings;
    static StringBindings getStringBindings()
    {
        return stringBindings;
    }

    IpidRegistry(StringBindings stringBindings)
    {
        // Writes the static field, so each new registry replaces the bindings that
        // getStringBindings returns to all callers.
        this.stringBindings = stringBindings;
    }

    void dispatchRequest(RequestSource parent, MarshalReader rdr, int numRefs, long flags, int interfaceId, Uuid oid, Uuid cid, int call, CallerCredentials cc, PrintStream captureStream)
    {
        MarshalWriter wtr = new MarshalWriter(true, captureStream);
        // The reply writer is created per request and switched to DCOM mode before the handler is
        // built, so the handler only ever sees it in that mode.
        wtr.setDcomMode(true);
        RequestHandler h = new RequestHandler(this, parent, rdr, wtr, numRefs, flags, interfaceId, oid, cid, call, cc);
        // This method writes nothing itself; all reading and replying happens inside the submitted
        // handler.
        RequestHandler.submit(h);
    }


    void handleQueryInterface(MarshalReader reader, MarshalWriter writer) throws IOException
    {
        // Read once, so the whole request is handled under one value even if Dispatch.flowFlag
        // changes meanwhile.
        boolean flowFlag = Dispatch.flowFlag;
        reader.beginStruct(decode(""));

        Uuid objId = reader.readUuid(decode(""), decode(""));
        reader.readLong(decode(""), decode(""));
        final int ipidCount = reader.readInt(decode(""), decode(""));
        reader.readLong(decode(""), decode(""));
        // A negative count is rejected with IOException before anything is read for the entries;
        // zero passes and yields an empty list.
        checkCount(ipidCount);

        ArrayList ipidList = new ArrayList();
        int  j=0;
        // Reads exactly ipidCount uuids in order, labelling each with its index.
        while(true) {
          if(j < ipidCount) { //outer
            ipidList.add(reader.readUuid(decode(""), decode("") + j + ""));
            j++;
          } else {
            break;
          }
        }
        Uuid[] ipids = (Uuid[]) ipidList.toArray(new Uuid[ipidList.size()]);
        reader.endStruct();

        writer.beginStruct(decode(""));

        writer.beginStruct(decode(""));

        DispatchProxy druid = lookupByUuid(objId);
        // When the flag is set the request is consumed, but nothing is written after the two
        // opened structs.
        if(!flowFlag) {
          if (druid != null) {
            // A fresh referent id marks the non-null results pointer, followed by the element
            // count.
            writer.writeLong(writer.nextReferentId(), decode(""), decode(""));

            writer.writeLong(ipidCount, decode(""), decode(""));

            StdObjRef objRef;
            boolean allFailed = true;
            boolean allResolved = true;

            int i=0;

            while(true) {
              if(i < ipidCount) { //outer
                // Each requested interface id is asked of the same proxy; a null reference means
                // that interface is not available.
                objRef = druid.getObjRef(ipids[i]);

                // A found interface writes a zero status, a new referent id and the marshalled
                // reference, and clears allFailed.
                if (objRef != null) {
                  // object responded to request
                  writer.writeLong(0L, decode(""), decode(""));

                  writer.writeLong(writer.nextReferentId(), decode(""), decode(""));

                  objRef.marshal(writer);

                  allFailed = false;
                } else {
                  // object didn't respond
                  Object[] msg = new Object[]{objId, druid, ipids[i]};
                  Log.log(1, ErrorMessages.translate(ErrorMessages.IREM_UNKNOWN_IID_NOT_SUPPORTED, msg));

                  // A missing interface writes the E_NOINTERFACE status and then an 8-aligned
                  // empty placeholder of two longs, two shorts and the null uuid, so every entry
                  // carries the same fields whatever its outcome.
                  writer.writeLong(2147500034L, decode(""), decode(""));

                  writer.align(8);
                  writer.writeLong(0L, decode(""), decode(""));
                  writer.writeLong(0L, decode(""), decode(""));
                  writer.writeShort(0L, decode(""), decode(""));
                  writer.writeShort(0L, decode(""), decode(""));
                  writer.writeUuid(ComConstants.NULL_UUID, decode(""));

                  allResolved = false;
                }
                i++;
              } else {
                break;
              }
            }

            // 0 when every interface was found, E_NOINTERFACE when none was, 1 otherwise
            long result = 1L;
            // Example: three ids with two found leaves both flags false, so the result is 1; with
            // zero ids neither flag changes and the result is 0.
            if (allResolved) {
              result = 0L;
            } else if (allFailed) {
              result = 2147500034L;
            }
            writer.writeLong(result, decode(""), decode(""));

            writer.endStruct();

          } else {
            // An unknown object id writes a null results pointer and a single failure code instead
            // of per-interface entries.
            Log.log(1, ErrorMessages.translate(ErrorMessages.IREM_UNKNOWN_RECEIVED_ON_UNKNOWN_IPID, decode(""), objId));
            writer.writeLong(0L, decode(""), decode(""));
            writer.writeLong(2147549460L, decode(""), decode(""));

            writer.endStruct();
          }
          writer.endStruct();
        }
    }


    void handleAddRef(MarshalReader reader, MarshalWriter writer) throws IOException
    {
        boolean flowFlag = Dispatch.flowFlag;
        reader.beginStruct(decode(""));

        final int size = reader.readInt(decode(""), decode(""));
        reader.readLong(decode(""), decode(""));

        checkCount(size);

        long[] false_result = new long[0];

        for (int i = 0; i < size; i++) {
            reader.beginStruct(decode("") + i + "");

            Uuid uuid = reader.readUuid(decode(""), decode(""));
            // crefs is later cast to int, so only its low 32 bits reach addRefs.
            long crefs = reader.readLong(decode(""), decode(""));
            // The status array grows as entries are read; grow at least doubles capacity, so after
            // entry i it always has a slot for i.
            false_result = grow(false_result, i + 1);
            reader.readLong(decode(""), decode(""));

            DispatchProxy druid = lookupByUuid(uuid);

            if (druid != null) {
              false_result[i] = 0;
              // When flowFlag is set the references are still added, but the entry is logged and
              // reported with status 1 as if its uuid were unknown.
              druid.addRefs((int) crefs);
              if (flowFlag) {
                Log.log(1, ErrorMessages.translate(ErrorMessages.IREM_UNKNOWN_REQUEST_RECEIVED_ON_UNKNOWN_IPID, decode(""), uuid));
                false_result[i] = 1;
              }
            } else {
              // Unknown uuids are logged and given status 1; the remaining entries are still
              // processed.
              Log.log(1, ErrorMessages.translate(ErrorMessages.IREM_UNKNOWN_REQUEST_RECEIVED_ON_UNKNOWN_IPID, decode(""), uuid));
              false_result[i] = 1;
            }
            reader.endStruct();
        }

        reader.endStruct();

        writer.beginStruct(decode(""));

        // The entry count is written before the flag check, so it appears even when the rest of
        // the reply is skipped.
        writer.writeLong(size, decode(""), decode(""));
        if(!flowFlag) {
          int i=0;
          while(true) {
            if(i < size) { //outer
              writer.writeLong(false_result[i], decode(""), decode("") + i + "");
              i++;
            } else {
              break;
            }
          }
          writer.writeLong(0L, decode(""), decode(""));
          writer.endStruct();
        }
        
    }


    void handleReleaseRef(MarshalReader reader, MarshalWriter writer) throws IOException
    {
        boolean flowFlag = Dispatch.flowFlag;
        reader.beginStruct(decode(""));

        final int size = reader.readInt(decode(""), decode(""));
        reader.readLong(decode(""), decode(""));

        checkCount(size);

        long[] false_result = new long[0];
        for (int i = 0; i < size; i++) {
          reader.beginStruct(decode("") + i + "");

          Uuid uuid = reader.readUuid(decode(""), decode(""));
          // Cast to int and then widened for releaseRefs, so only the low 32 bits count; for
          // example, 4294967298 becomes 2.
          long drefs = reader.readLong(decode(""), decode(""));
          false_result = grow(false_result, i + 1);
          reader.readLong(decode(""), decode(""));

          DispatchProxy druid = lookupByUuid(uuid);

          if (druid != null) {
            false_result[i] = 0;
            // Release runs under the proxyTable lock, the same lock objRefFor holds while finding
            // or creating entries, so a release cannot interleave with that lookup.
            synchronized (proxyTable) {
              druid.releaseRefs((long) (int) drefs);
            }
          } else {
            Log.log(1, ErrorMessages.translate(ErrorMessages.IREM_UNKNOWN_REQUEST_RECEIVED_ON_UNKNOWN_IPID, decode(""), uuid));
            false_result[i] = 1;
          }
          reader.endStruct();
        }
        reader.endStruct();

        writer.beginStruct(decode(""));
        // Per-entry statuses mirror AddRef: 0 for a known uuid, 1 otherwise, followed by a
        // trailing zero.
        if(!flowFlag) {
          for (int i = 0; i < size; i++) {
            writer.writeLong(false_result[i], decode(""), decode("") + i + "");
          }
          writer.writeLong(0L, decode(""), decode(""));
          writer.endStruct();
        }
    }


    static void unregisterProxy(Object target)
    {
        // Only removes the target-to-proxy mapping; the id and uuid tables are left untouched.
        proxyTable.remove(target);
    }


    /**
     * Maps exported target objects to their proxies, and also serves as the lock for
     * reference-count changes in this class.
     */
    static JHashtable proxyTable = new JHashtable();

    static ObjectProxy proxyFor(Object target)
    {
        // In native mode the table is bypassed entirely; otherwise a target that was never
        // exported gives null.
        if (Dispatch.isNativeMode()) return NativeObjectProxy.proxyFor(target);
        return  (ObjectProxy) proxyTable.get(target);
    }

    
    static void registerProxy(Object target, DispatchProxy proxy)
    {
        proxyTable.put(target, proxy);
    }

    
    // renews the lease of every proxy whose context is not a Jvm
    static void updateLeases()
    {
        final boolean flowFlag = Dispatch.flowFlag;
        long now = System.currentTimeMillis();
        for (Enumeration e = proxyTable.elements(); e.hasMoreElements(); ) {
            DispatchProxy p = (DispatchProxy) e.nextElement();
            Object obj = p.getContext();
            // Proxies whose context is a Jvm are skipped; all others get the same timestamp, taken
            // before the loop.
            if (!(obj instanceof Jvm) && !flowFlag) p.renewLease(now);
        }
    }

    
    static void expireProxies()
    {
        final long now = System.currentTimeMillis();
        for(Enumeration listeners = proxyTable.elements(); listeners.hasMoreElements();) {
            ObjectProxy target = (ObjectProxy) listeners.nextElement();
            // Locking each proxy keeps the deadline check and reset atomic against other code that
            // synchronizes on it.
            synchronized (target) {
                // Both -1 and 0 mean no pending deadline; for example, a deadline of 1000 with now
                // at 2000 expires.
                if (target.countZeroTime != -1 && target.countZeroTime != 0 &&  target.countZeroTime < now)
                {
                    // Reset before expire, so a later pass skips this proxy even if expire throws.
                    target.countZeroTime = -1;
                    target.expire();
                }
            }
        }
    }

    
    static StdObjRef objRefFor(Object objRefObj, Uuid iid, AuthInfo authInfo) throws IOException
    {
        // objRefObj may be a RemoteObjRef, a Dispatch, a StdObjRef or any other exportable object

        StdObjRef ref = null;

        // The first matching type supplies an existing reference, which is then narrowed to iid
        // with the given authentication.
        if (objRefObj instanceof RemoteObjRef) ref = ((RemoteObjRef) objRefObj).getJintegraDispatch().getObjRef();
        else if (objRefObj instanceof Dispatch) ref = ((Dispatch) objRefObj).getObjRef();
        else if (objRefObj instanceof StdObjRef) ref = (StdObjRef) objRefObj;

        if (ref != null) return ref.queryInterface(iid, authInfo);

        if (Dispatch.isNativeMode())
        {
            // in native mode the object is exported through a native thunk
            if (iid == null) iid = ComConstants.IID_IDISPATCH;
            // A null iid defaults to IDispatch; a zero thunk means the object could not be
            // exported, and null is returned.
            long iunknownThunk = NativeObjectProxy.thunkFor(objRefObj, iid.toString());
            return ((iunknownThunk == 0) ? null : new NativeObjRef(iid.toString(), 0, iunknownThunk));
        }

        // a reference is held while the object reference is built and released afterwards
        DispatchProxy druid = null;
        try {
            // Lookup and creation share one lock, so two threads exporting the same object end up
            // with a single entry.
            synchronized (proxyTable) {
                druid = (DispatchProxy) proxyTable.get(objRefObj);
                if (druid == null) {
                    druid = createEntry(objRefObj);
                    if (Dispatch.flowFlag) druid.addRefs(1);
                } else druid.addRefs(1);
            }
        
            // A null iid asks for the proxy's default reference instead of a specific interface.
            if (iid == null) ref = druid.getDefaultObjRef();
            else ref = druid.getObjRef(iid);
        
        }
        finally {
            // Runs whether or not building the reference throws, releasing one reference on the
            // proxy.
            if (druid != null) druid.releaseRefs(1L);
        }

        return ref;
    }

    private static DispatchProxy createEntry(Object original) throws ResolverFault
    {
        DispatchProxy ipr = null;

        // Refusal by the installed checker throws ResolverFault before any proxy is created or
        // stored.
        if (exportChecker != null)
        {
            if (!exportChecker.exportAllowed(original))
            {
                throw new ResolverFault(2147549467L);
            }
        }

        // The executor's thread context is preferred; the causality uuid is used only when that
        // context is null.
        Object marshal_uuid = executor.getCurrentThreadContext();
        if (marshal_uuid == null) marshal_uuid = CausalityTracker.currentUuid();

        ipr = new DispatchProxy(original, marshal_uuid);

        // Its one caller here holds the proxyTable lock, so this put cannot race with another
        // creation through objRefFor.
        proxyTable.put(original, ipr);
        return ipr;
    }


    private static void checkCount(int count) throws IOException
    {
        // Zero is allowed and leads to loops that read no entries.
        if (count < 0) throw new IOException("Invalid element count: " + count);
    }

    private static long[] grow(long[] a, int minLength)
    {
        // Example: capacity 4 asked for 5 becomes max(5, 8) = 8; capacity 0 asked for 1 becomes 1.
        if (minLength <= a.length) return a;
        long[] b = new long[Math.max(minLength, a.length * 2)];
        System.arraycopy(a, 0, b, 0, a.length);
        return b;
    }

    /* Decodes an obfuscated string constant. */
    private static String decode(String s)
    {
        char[] chars = s.toCharArray();
        int length = chars.length;
        for (int i = 0; i < length; i++) {
            int key;
            // Each character is XORed with one of five fixed keys chosen by its position modulo 5,
            // so applying the method twice restores its input.
            switch (i % 5) {
                case 0:
                    key = 37;
                    break;
                case 1:
                    key = 74;
                    break;
                case 2:
                    key = 101;
                    break;
                case 3:
                    key = 126;
                    break;
                default:
                    key = 33;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }
}
