/*
 * Exposes a local Java target to remote COM clients as a DCOM object. Each constructor creates
 * five ipids, registers four of them and the object id with ObjectExporter, and starts the idle
 * clock. dispatchCall sends each incoming call, by ipid, to the handlers for
 * IConnectionPointContainer, IConnectionPoint, IDispatch, ISupportErrorInfo, ITypeInfo and
 * connection enumerators; any other ipid goes to invokeMethod through interfaceDescs.
 * createStdObjRef raises refCount for every reference handed out. decrementRefCount or
 * checkIdleTimeout lowers it, and releaseResources unregisters everything once it reaches zero.
 */
package com.lantelio.jintegra;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Exposes a local Java object to remote COM clients.  Incoming DCOM calls on
 * the object's IDispatch, IConnectionPointContainer, IConnectionPoint,
 * ISupportErrorInfo and other registered interfaces are dispatched here.
 **/
final class ComObjectProxy extends ObjectProxy
{

    /**
     * Maps an ipid to the InterfaceDesc served on it. Entries come from registerInterface and
     * successful queryInterface calls, and invokeMethod looks them up; releaseResources
     * unregisters every key.
     */
    private Hashtable interfaceDescs = new Hashtable();

    /**
     * The oid under which ObjectExporter finds this proxy; every StdObjRef built here carries it.
     */
    private long objectId;
    /**
     * Set at construction and by updateLastPingTime; checkIdleTimeout compares it with the current
     * time to decide on release.
     */
    private long lastPingTime;

    /**
     * Fixed ipids chosen at construction; dispatchCall compares an incoming ipid against them
     * before it consults any table, and queryInterface returns references to them.
     */
    private Uuid dispatchId;
    private Uuid connectionPointContainerId;
    private Uuid supportErrorInfoId;
    private Uuid typeInfoId;
    private Uuid miscId;

    /**
     * Maps a connection point's ipid to its ConnectionPointProxy. Only handleFindConnectionPoint
     * adds entries, and dispatchCall routes calls on these ipids to handleConnectionPointMethod.
     */
    private Hashtable connectionPoints = new Hashtable();


    /**
     * Outstanding public references handed to clients; changed only inside the synchronized
     * increment, decrement and idle-check methods, and reaching exactly zero triggers
     * releaseResources.
     */
    long                    refCount;
    Throwable               lastError;// not currently used
    /**
     * Taken from instanceCount, which every constructor advances by one.
     */
    int                     instanceNumber;
    static volatile int     instanceCount = 0;


    /**
     * Builds a proxy for a caller-chosen oid; it is registered under that oid as given.
     */
    ComObjectProxy(Object target, long objectId)
    {
        super(target);
        dispatchId = new Uuid();
        connectionPointContainerId = new Uuid();
        supportErrorInfoId         = new Uuid();
        typeInfoId                 = new Uuid();
        miscId                     = new Uuid();

        // The count starts at zero; it rises only when createStdObjRef or createStdObjRefForSelf
        // hands out a reference.
        refCount = 0;//Note that we don't automatically increment the count
        // Starts the idle clock at construction so checkIdleTimeout has a baseline before the
        // first ping.
        lastPingTime = System.currentTimeMillis();
        lastError = null;//not currently used
        instanceNumber = instanceCount++;

        this.objectId = objectId;

        // register this proxy with various tables
        ObjectExporter.registerIpid(dispatchId, this);
        // Registering these ipids lets the exporter route calls on them back to dispatchCall on
        // this proxy.
        ObjectExporter.registerIpid(connectionPointContainerId, this);
        ObjectExporter.registerIpid(supportErrorInfoId, this);
        ObjectExporter.registerIpid(typeInfoId, this);
        ObjectExporter.registerOid(objectId, this);
    }


    // next oid to assign
    private static long nextId=System.currentTimeMillis();
    /**
     * Guards nextId so that concurrent constructors never receive the same oid.
     */
    private static Object idLock=new Object();

    /**
     *  Create a ComObjectProxy for an auto generated object identifier.
     */
    ComObjectProxy(Object target)
    {
        super(target);
        dispatchId = new Uuid();
        connectionPointContainerId = new Uuid();
        supportErrorInfoId         = new Uuid();
        typeInfoId                 = new Uuid();
        miscId                     = new Uuid();

        refCount = 0;//Note that we don't automatically increment the count
        lastPingTime = System.currentTimeMillis();
        lastError = null;
        instanceNumber = instanceCount++;

        // create and assign a new oid as necessary
        synchronized(idLock)
        {
            // Read-then-increment under the lock: the first auto-assigned oid is the class-load
            // time in milliseconds, and each later one is one higher.
            objectId = nextId++;
        }


        // register this proxy with various tables
        ObjectExporter.registerIpid(dispatchId, this);
        ObjectExporter.registerIpid(connectionPointContainerId, this);
        ObjectExporter.registerIpid(supportErrorInfoId, this);
        ObjectExporter.registerIpid(typeInfoId, this);
        ObjectExporter.registerOid(objectId, this);
    }

    /**
     * Adds the new ipid/interface pair to our list of interfaces.
     * Also adds it to the table of all IPIDs.
     **/
    void registerInterface(Uuid ipid, Uuid desc)
    {
        //Update local tables.
        ObjectExporter.registerIpid(ipid, this);
        // findDesc can return null (queryInterface checks for that), and Hashtable rejects null
        // values, so an unresolvable desc makes the put throw NullPointerException after the ipid
        // is already registered.
        InterfaceDesc ifd = InterfaceDesc.findDesc(desc);
        interfaceDescs.put(ipid, ifd);
    }

    /**
     * This method is a callback to check whether the object has timed out.
     * If it has timed out, we release ourselves.
     * If it hasn't we calculate the time left until it times out.
     * @param   now    The current time
     * @return  the delay until we need to be called again (in milliseconds).
     **/
    synchronized long checkIdleTimeout(long now)
    {
        // An object that has gone unpinged for longer than this is released.
        final long timeout = 1000L * 60L * 6L; // 6 minutes.

        // Recheck interval returned while the object is unreferenced or has just been released.
        long timeLeft = 1000L * 60L * 2L; // 2 minutes

        //Nothing to check while the object is unreferenced.
        if (refCount == 0) return timeLeft;

        Log.log(3,
            "" + this + " was last pinged "
            + ((now - lastPingTime) / 1000L) + " seconds ago");

        // Strictly older than six minutes releases. Example: pinged exactly 6 minutes ago falls to
        // the else branch and returns 0; pinged 4 minutes ago returns 120000 ms.
        if (lastPingTime < (now - timeout))
        {
            Log.log(2,
                "" + this + " has not been pinged within the last "
                + (timeout / (60L * 1000L)) + " minutes.  Releasing it ...");

            // Subtracting the whole current count takes it to exactly zero, so decrementRefCount
            // calls releaseResources.
            decrementRefCount(refCount);

            return timeLeft;
        }
        else
        {
            // Remaining time until the deadline, e.g. lastPingTime = now - 60000 gives 360000 -
            // 60000 = 300000 ms.
            timeLeft = ((lastPingTime + timeout) - now);
            return timeLeft;
        }
    }


    // handles incoming calls for IConnectionPoint
    private void handleEnumConnections(NdrReader in, NdrWriter out, Uuid ipid) throws IOException
    {
        // Hands the client an enumerator over this connection point's connections. Its fresh ipid
        // is mapped in listenerTable, so later calls on it reach handleEnumConnectionPointsMethod.
        Log.log(2, "IConnectionPoint::EnumConnections on " + this +
                    " received.");
        in.beginSection("IConnectionPoint::EnumConnections request");
        in.endSection();


        out.beginSection("IConnectionPoint::EnumConnections response");
        // A non-zero pointer id marks the returned interface pointer as present.
        out.writeUInt32(out.nextPtrId(), "uint_32", "<ptr id>");

        Uuid enumIpid = new Uuid();

        // add a reference to the connection point to the listener
        ConnectionPointProxy proxy  = (ConnectionPointProxy)connectionPoints.get(ipid);
        listenerTable.put(enumIpid, proxy);

        // register this ipid
        ObjectExporter.registerIpid(enumIpid, this);

        // createStdObjRef also adds the reference's public refs to refCount, so the enumerator
        // keeps this object alive.
        StdObjRef objRef = createStdObjRef(enumIpid);
        objRef.writeInterfacePointer(out, IidConstants.IID_IENUM_CONNECTIONS, false);

        // Zero result reports success to the client.
        out.writeUInt32(0L, "uint_32", "result");
        out.endSection();
    }


    /**
     * Processes a call by a foreign client to receive events through this proxy.
     **/
    private void handleAdvise(NdrReader in, NdrWriter out, Uuid ipid) throws IOException
    {
        Log.log(2, "IConnectionPoint::Advise on " + this +
                    " received.");

        in.beginSection("IConnectionPoint::Advise request");
        // Pointer id of the sink interface pointer; it is read and discarded before the StdObjRef
        // itself.
        in.readUInt32("u_int32", "<ptr id>");

        StdObjRef objRef = new StdObjRef(false, in);
        in.endSection();

        try
        {
           // The connection point subscribes the client's sink and returns the cookie the client
           // must later pass to Unadvise.
           long cookie = ((ConnectionPointProxy)connectionPoints.get(ipid)).register(objRef);
           out.beginSection("IConnectionPoint::Advise response");
           out.writeUInt32(cookie, "DWORD", "pdwCookie");
           out.writeUInt32(0L, "DWORD", "status");
           out.endSection();
        }
        catch (InvocationTargetException e)
        {
            // On failure no response section is written; the RuntimeException propagates out of
            // dispatchCall instead.
            Log.logError("Could not find the proxy or create it: " + e);
            e.getTargetException().printStackTrace();
            throw new RuntimeException("Could not find the proxy or create it: " + e.getTargetException());
        }
        catch (Exception e)
        {
            Log.logError("Could not find the proxy or create it: " + e);
            e.printStackTrace();
            throw new RuntimeException("Could not find the proxy or create it: " + e);
        }

    }


    private void handleConnectionPointMethod(NdrReader in, NdrWriter out, int method, Uuid ipid)
            throws IOException
    {
        // Routes IConnectionPoint opnums 5, 6 and 7 to Advise, Unadvise and EnumConnections; any
        // other opnum raises the same fault used for unimplemented methods throughout this class.
        switch (method)
        {
            case 5:
            {
                handleAdvise(in, out, ipid);
                return;
            }

            case 6:
                handleUnadvise(in, out, ipid);
                return;

            case 7:
                handleEnumConnections(in, out, ipid);
                return;

            default:
                Log.log(1, "IConnectionPoint method " + method +
                        " request received. Not implemented.");
                throw(new DceFaultException(1745L));
        }
    }

    private void handleConnectionPointContainerMethod(NdrReader in, NdrWriter out, int method)
            throws IOException
    {
        switch (method)
        {
            // Only opnum 4 (FindConnectionPoint) is served.
            case 4:
                handleFindConnectionPoint(in, out);
                return;
            default:
                Log.log(1, "IConnectionPointContainer method " + method +
                " request received. Not implemented.");
                try
                {
                    // The throwaway exception exists only so its printed stack trace shows the
                    // call path before the fault is raised.
                    throw new Exception();
                }
                catch
                        (Exception e)
                {
                    e.printStackTrace();
                    throw(new DceFaultException(1745L));
                }
        }
    }


    private void handleUnadvise(NdrReader in, NdrWriter out, Uuid ipid) throws IOException
    {

        Log.log(2, "IConnectionPoint::Unadvise on " + this +
                    " received.");
        in.beginSection("IConnectionPoint::Unadvise request");
        long cookie = in.readUInt32("cookie", "u_int32");
        in.endSection();

        // Preset to a failure HRESULT and cleared only once unregister returns, so a failure
        // leaves the client with a non-zero status.
        long status = 0x80020009L;
        try
        {
           ((ConnectionPointProxy)connectionPoints.get(ipid)).unregister(cookie);
           status = 0;
        }
        catch (IllegalAccessException e)
        {
            Log.logError("Could not find the proxy or create it: " + e);
            throw new RuntimeException("Could not find the proxy or create it: " + e);
        }
        catch (InvocationTargetException e)
        {
            Log.logError("Could not find the proxy or create it: " + e);
            throw new RuntimeException("Could not find the proxy or create it: " + e.getTargetException());
        }
        finally
        {
            // The finally block writes the response on every path, even when a RuntimeException is
            // then thrown out of this method.
            out.beginSection("IConnectionPoint::Unadvise response");
            out.writeUInt32(status, "DWORD", "status");
            out.endSection();
        }

    }


    /**
     * Unmarshals a call on one of the registered interfaces, invokes it on the
     * target and marshals the reply.  Returns the wrapped AutomationException
     * if the call failed, otherwise null.
     */

    private AutomationException invokeMethod(NdrReader in, NdrWriter out, Uuid ipid, int method) throws IOException
    {
        try
        {
            // Only ipids added through registerInterface or queryInterface are found here; an
            // unknown ipid raises a fault without reading the request.
            InterfaceDesc ifd = (InterfaceDesc)interfaceDescs.get(ipid);

            if (ifd == null)
            {
                Log.log(1, "Attempt to call method " + method +
                        " on nonexistant ipid " + ipid + " on " + this);

                throw(new DceFaultException(1745L));
            }

            // A base-less interface whose members start at opnum 7, or that has no member list, is
            // treated as plain IDispatch for opnums up to 6. For example, opnum 6 on such an
            // interface reaches handleInvoke, while opnum 7 goes on to member lookup below.
            if (ifd.base == null && method <= 6 && (ifd.opnumOffset == 7 || ifd.members == null))
            {
                // the IDispatch methods are served directly
                handleDispatchMethod(in, out, method);
                return null;
            }

            MemberDesc md = ifd.getMemberDesc(method);

            // One Marshaller, built from the member description, both reads the inputs and writes
            // the reply, so the two sides follow the same layout.
            Marshaller marshaller = new Marshaller(md);
            Object[] a0 = marshaller.unmarshalInputs(in);

            Object a1 = null;

            AutomationException ae = null;

            // An AutomationException from the target is held rather than thrown, so the reply
            // (with a null result) is still marshalled before the HRESULT.
            try
            {
                a1 = invokeMember(ifd, method, a0);
            }
            catch (AutomationException e)
            {
                ae = e;
            }

            marshaller.marshalReply(out, a1);

            if (ae == null)
            {
                // The HRESULT follows the marshalled reply; zero means success.
                out.writeUInt32(0L, "HRESULT", "u_int32");

                return null;
            }
            else
            {
                if (ae instanceof AutomationException)
                {
                    // The exception's own code becomes the HRESULT, and the wrapped exception is
                    // returned so dispatchCall's caller can see the failure.
                    out.writeUInt32(((AutomationException)ae).getCode(), "HRESULT", "u_int32");
                    return AutomationException.wrap(ae);
                }
                else
                {
                    out.writeUInt32(2147549445L, "HRESULT", "u_int32");
                    return AutomationException.wrap(ae);
                }
            }
        }
        catch (DceFaultException e)
        {
            // Faults already carrying a code are rethrown unchanged so that code reaches the
            // caller.
            throw e;
        }
        catch (Throwable t)
        {
            // Any other failure while unmarshalling, invoking or marshalling becomes a fault with
            // a fixed generic code.
            Log.logError("Unexpected error: " + t);
            t.printStackTrace();
            throw(new DceFaultException(2147614719L));
        }

    }



    /**
     * Synchronized with incrementRefCount and checkIdleTimeout. Only an exact result of zero
     * releases the object; checkIdleTimeout passes the whole count to force that.
     */
    synchronized void decrementRefCount(long count)
    {
        refCount -= count;
        Log.log(3, "Reference count decreased to " + refCount +
                " on " + this);
        if (refCount == 0)
        {
            Log.log(3, "" + this + " has been released.");
            releaseResources();
        }

    }




    private void handleEnumConnectionPointsMethod(NdrReader in, NdrWriter out, int method,
        Uuid ipid) throws IOException
    {
        switch (method)
        {
            // Only opnum 3 (Next) is served on enumerator ipids.
            case 3:
            {
                handleEnumConnectionsNext(in, out, ipid);
                return;
            }

            default:
                Log.log(1, "IEnumConnectionPoints method " + method +
                        " request received. Not implemented.");
                throw(new DceFaultException(1745L));
        }
    }

    private void handleEnumConnectionsNext(NdrReader in, NdrWriter out, Uuid ipid) throws IOException
    {
        Log.log(2, "IEnumConnections::next request received.");

        in.beginSection("IEnumConnections::next request");
        // The number of connections the client asks for; it is read as unsigned 32 bits into a
        // long.
        long celt = in.readUInt32("ULONG", "cConnections");

        // listenerTable maps each enumerator ipid, created by handleEnumConnections, to the
        // connection point it walks.
        ConnectionPointProxy proxy  = (ConnectionPointProxy)listenerTable.get(ipid);
        in.endSection();

        // Rejects counts that cannot be an int array size before the cast below, e.g. celt =
        // 3000000000 faults instead of wrapping negative.
        if (celt < 0 || celt > Integer.MAX_VALUE) {
            Log.log(1, "IEnumConnections::next request with invalid count " + celt + " on " + this);
            throw(new DceFaultException(3221356590L));
        }
        long[] cookies = new long[(int)celt];
        StdObjRef[] objRefs = new StdObjRef[(int)celt];

        // Fills up to celt entries of both arrays and returns how many it filled; only that many
        // are written back.
        int returnedItems = proxy.enumerateNext(ipid, cookies, objRefs);



        out.beginSection("IEnumConnections::next response");


        // Conformant varying array header: maximum count, offset 0, then the actual count.
        out.writeUInt32(celt, "uint_32", "expected count");
        out.writeUInt32(0L, "uint_32", "offset");
        out.writeUInt32((long)returnedItems, "uint_32", "actual");
        for(int i=0; i < returnedItems; i++)
        {
            // Each entry's cookie is written as the pointer id of its interface pointer and then
            // again as the cookie field; the referenced interface pointers follow in the next
            // loop.
            out.writeUInt32(cookies[i], "uint_32", "<ptr id>");
            out.writeUInt32(cookies[i], "uint_32", "cookie");
        }

        for(int i=0; i < returnedItems; i++)
        {
            // Entries without an object reference get no interface pointer body.
            if (objRefs[i] != null)
            {
                objRefs[i].writeInterfacePointer(out, IidConstants.IID_IUNKNOWN, false);
            }
        }

        out.writeUInt32((long)returnedItems, "uint_32", "pcFetched");
        // Status 0 only when every requested entry came back; e.g. celt 5 with 2 returned writes
        // pcFetched 2 and status 1.
        out.writeUInt32(returnedItems == celt ? 0L : 1L, "uint_32", "status");
        out.endSection();
    }



    private void handleFindConnectionPoint(NdrReader in, NdrWriter out) throws IOException
    {
        in.beginSection("IConnectionPointContainer::FindConnectionPoint request");
        // The IID of the source (event) interface the client wants to connect to.
        Uuid uuid = in.readUuid("REFIID", "riid"); //The IID of the source interface

        in.endSection();

        Log.log(3, "IConnectionPointContainer::FindConnectionPoint" +
            " request for " + uuid + " on " + this);

        // cachedValues, keyed by source IID, lets repeated FindConnectionPoint calls for one IID
        // return the same connection point.
        ConnectionPointProxy proxy = (ConnectionPointProxy)cachedValues.get(uuid);

        if (proxy == null)
        {

            // Resolves the IID to an interface name, an optional wrapper class, the target class
            // and a matching add/remove listener pair on the target.
            String intfName = uuidToIidName(uuid);

            Class src = loadWrapperClass(intfName);

            Class targetClass = getTargetClass(src);

            Method addMeth    = findListenerMethod(intfName, targetClass);
            Method removeMeth = findRemoveMethod(addMeth);

            // A connection point is created only when both an add and a remove method exist;
            // otherwise proxy stays null and the failure reply is sent.
            if (addMeth != null && removeMeth != null)
            {
                // The ipid is registered before the proxy is built and removed again in the catch
                // blocks if construction fails.
                Uuid ipid = new Uuid();

                // register connection point with the oxid
                ObjectExporter.registerIpid(ipid, this);

                Log.log(3, "Adding outgoing connection");
                //Use the wrapper class if we have one, otherwise the name of
                //the add method's parameter type.
                try
                {
                    if (src != null)
                    {
                        proxy = new ConnectionPointProxy(target, addMeth, removeMeth, src, ipid, uuid);
                    }
                    else
                    {
                        Class[] addParams = addMeth.getParameterTypes();
                        // Without a wrapper class, the listener type is named by the add method's
                        // first parameter type.
                        proxy = new ConnectionPointProxy(target, addMeth, removeMeth, addParams[0].getName(), ipid, uuid);
                    }

                    // Both tables are needed: connectionPoints routes calls by ipid, and
                    // cachedValues finds the proxy again by IID.
                    connectionPoints.put(ipid, proxy);

                    cachedValues.put(uuid, proxy);
                }
                catch (ClassNotFoundException ex)
                {
                    Log.logError("Could not create connection point on " + this + ": " + ex);
                    ObjectExporter.removeIpid(ipid);
                }
                catch (NoSuchMethodException ex)
                {
                    Log.logError("Could not create connection point on " + this + ": " + ex);
                    ObjectExporter.removeIpid(ipid);
                }
            }


        }
        if (proxy != null)
        {
            // The proxy reports the connection point's ipid through getTarget.
            Uuid ipid = (Uuid)proxy.getTarget();

            out.beginSection("IConnectionPointContainer::FindConnectionPoint response");

            // Non-null pointer id, followed by the marshalled connection point reference.
            out.writeUInt32(out.nextPtrId(), "uint_32", "<ptr id>");

            // Handing out this reference increments refCount through createStdObjRef.
            StdObjRef objRef = createStdObjRef(ipid);
            objRef.writeInterfacePointer(out, IidConstants.IID_ICONNECTION_POINT, false);

            out.writeUInt32(0L, "uint_32", "result");
            out.endSection();
        }
        else
        {
            Log.logError("IConnectionPointContainer::FindConnectionPoint failed on " + this +
                ".  No add/remove listener methods found");

            out.beginSection("IConnectionPointContainer::FindConnectionPoint response");

            // A zero pointer id means a null interface pointer, sent with a failure result.
            out.writeUInt32(0L, "uint_32", "<ptr id>");
            out.writeUInt32(-2147220992L, "uint_32", "result");
            out.endSection();
        }
    }

    /**
    * Gets the timestamp of when an object was last pinged.
    **/
    long getLastPingTime()
    {
        return lastPingTime;
    }

    /**
     * Reads the by-reference part of an IDispatch::Invoke request and swaps each by-ref Variant
     * into a0, so the value the target changes is the one returned in the response.
     */
    private Variant[] readByRefArgs(NdrReader in, Variant[] a0, int[] varbyRefIdx) throws IOException
    {
        // Conformance count of the index array; the length actually used is the cVarRef already
        // read by handleInvoke, which sized varbyRefIdx.
        in.readUInt32("u_int32", "cVarRef");

        int cVarRefs = varbyRefIdx.length;

        for (int i=0; i < cVarRefs; i++)
        {
            varbyRefIdx[i] = (int)in.readUInt32("u_int32", "varbyRefIdx[" + i + "]");
        }

        // A second count precedes the markers and is also discarded.
        in.readUInt32("u_int32", "cVarRef");

        //Read and discard the 4-byte markers that precede the byref values.
        if (cVarRefs > 0)
        {
            // Consumes a 4-byte marker per by-ref value; when the first marker differs from
            // "User", one extra 4-byte word is consumed.
            String varitName = in.readChars(4, "pickled onions drinking lucazade");

            if (!varitName.equals("User"))
            {
                in.readChars(4, "pickled onions drinking lucazade");
            }

            for (int i=1; i < cVarRefs; i++)
            {
                in.readChars(4, "pickled onions drinking lucazade");
            }
        }

        Variant[] vByRef = new Variant[varbyRefIdx.length];

        for (int i=0; i < cVarRefs; i++)
        {
            // Each by-ref Variant starts on an 8-byte boundary.
            in.align(8);

            // Indices count from the end of a0, because readDispParams stored the wire's arguments
            // reversed. Example: a0 length 3 and index 0 give pNum 2.
            int pNum = a0.length - varbyRefIdx[i] - 1;

            vByRef[i] = new Variant("Parameter " + pNum);

            // The same Variant object is both the argument passed to the target and the by-ref
            // value echoed back.
            a0[pNum] = vByRef[i];

            vByRef[i].readFrom(in);
        }

        return vByRef;
    }

    /**
     * Reads the DISPPARAMS structure, returns the arguments and passes cNamedArgs back to the
     * caller through namedDispIds[0].
     */
    private Variant[] readDispParams(NdrReader in, long wFlags, int[] namedDispIds) throws IOException
    {
        in.beginSection("DISPPARAMS * pDispParams");

        // The two array pointer ids are read and discarded.
        in.readUInt32("u_int32", "<rgvarg ptr id>");
        in.readUInt32("u_int32", "<rgdispidNamedArgs ptr id>");

        int cArgs = (int)in.readUInt32("u_int32", "cArgs");
        Variant[] a0 = new Variant[cArgs];
        namedDispIds[0] = (int)in.readUInt32("u_int32", "cNamedArgs");
        // Conformance count that repeats cArgs; it is read and discarded.
        in.readUInt32("u_int32", "cArgs");

        // Consumes one 4-byte marker per argument before the argument bodies.
        for (int i=0; i < a0.length; i++)
        {
            in.readChars(4, "pickled onions drinking lucazade");
        }

        // DISPPARAMS lists arguments last-first; filling from the top index puts the first wire
        // value at a0[cArgs-1], so a0 ends in positional order.
        for (int i=cArgs - 1; i >= 0; i--)
        {
            in.align(8);

            a0[i] = new Variant("Parameter " + i);
            a0[i].readFrom(in);
        }

        // Chooses 4- or 8-byte alignment after the last Variant from the reader's offset within an
        // 8-byte boundary, leaving the reader at the named-dispid array.
        if (in.alignmentOffset(8) >= 4)
        {
            in.align(4);
        }
        else
        {
            in.align(8);
        }

        in.endSection();
        return a0;
    }


    /**
     * Returns null for zero named arguments, which restoreByRefArgs treats as nothing to reorder.
     */
    int[] readDispIds(NdrReader in, int length) throws IOException
    {
        if (length == 0) return null;

        int[] namedDispIds = new int[length];
        // Conformance count of the dispid array, read and discarded; the caller-supplied length
        // governs the loop.
        in.readUInt32("u_int32", "<array length>");

        for (int i=0; i < length; i++)
        {
            namedDispIds[i] = (int)in.readUInt32("int32", "dispid");
        }

        return namedDispIds;
    }

    /**
    * Called when the reference count drops to zero.  Unregisters all ipids
    * and the oid of this object and drops the target.
    **/
    private void releaseResources()
    {
        // Removes each fixed ipid; the null checks allow for any that was never set.
        if (dispatchId != null)
        {
            ObjectExporter.removeIpid(dispatchId);
        }

        if (connectionPointContainerId != null)
        {
            ObjectExporter.removeIpid(connectionPointContainerId);
        }

        if (supportErrorInfoId != null)
        {
            ObjectExporter.removeIpid(supportErrorInfoId);
        }

        if (typeInfoId != null)
        {
            ObjectExporter.removeIpid(typeInfoId);
        }

        if (miscId != null)
        {
            ObjectExporter.removeIpid(miscId);
        }


        // Enumerator ipids created by handleEnumConnections are unregistered, as are the
        // connection point ipids below.
        if (listenerTable != null)
        {
            Enumeration e = listenerTable.keys();
            while(e.hasMoreElements())
            {
                ObjectExporter.removeIpid((Uuid)e.nextElement());
            }
        }

        if (connectionPoints != null)
        {
            Enumeration e = connectionPoints.keys();
            while(e.hasMoreElements())
            {
                ObjectExporter.removeIpid((Uuid)e.nextElement());
            }
            // Only connectionPoints is cleared here; the enumerator and interface tables keep
            // their entries.
            connectionPoints.clear();
        }

        if (interfaceDescs != null)
        {
            Enumeration e = interfaceDescs.keys();
            while(e.hasMoreElements())
            {
                ObjectExporter.removeIpid((Uuid)e.nextElement());
            }
        }

        // The oid and target are dropped from the exporter before the target is queued for its
        // unreferenced notification.
        ObjectExporter.removeOid(objectId);
        ObjectExporter.unexport(target);

        UnreferencedNotifier.enqueue(target);
        // Cleared after enqueue so the notifier still receives the target; later calls through
        // this proxy see a null target.
        target = null;
        eventSource = null;
    }

    synchronized void incrementRefCount(int count)
    {
        // Adds the public reference count of each StdObjRef handed out by createStdObjRef or
        // createStdObjRefForSelf.
        refCount += count;
        Log.log(3, "Reference count increased to " + refCount +
                " on " + this);
    }

    /**
     * handleInvoke passes the named-argument dispids here. Each listed position takes an argument
     * from the end of a0, and the remaining slots take the others in order; every value must be a
     * valid index into a0.
     */
    void restoreByRefArgs(Variant[] a0, int[] varbyRefIdx, long wFlags)
    {
        if (varbyRefIdx == null) return;

        Variant[] oldA0 = new Variant[a0.length];

        for (int i=0; i < a0.length; i++)
        {
            // Snapshot the arguments and empty a0 so the loop below can spot the unfilled slots.
            oldA0[i] = a0[i];
            a0[i] = null;
        }

        //A single named argument of a property put is placed at index 0.
        if ((wFlags & 12L) != 0)
        {
            // With flag 4 or 8 set (property put and put-by-reference), a single named argument is
            // forced to index 0, overwriting the caller's array entry.
            if (varbyRefIdx.length == 1)
            {
                varbyRefIdx[0] = 0;
            }
        }

        for (int i=0; i < varbyRefIdx.length; i++)
        {
            // The i-th named position receives the i-th argument counted from the end. Example: a0
            // = [A, B] with a put flag gives a0[0] = B, and then a0[1] = A.
            a0[varbyRefIdx[i]] = oldA0[a0.length - i - 1];
        }

        //The positional arguments fill the remaining slots in order.
        int j = 0;
        for (int i=0; i < a0.length; i++)
        {
            if (a0[i] == null)
            {
                a0[i] = oldA0[j++];
            }
        }
    }

    void updateLastPingTime()
    {
        // Refreshes the timestamp that checkIdleTimeout compares against, postponing release by a
        // full six minutes.
        lastPingTime = System.currentTimeMillis();
    }


    /**
    * @param riid The iid of the interface we are querying for
    **/
    StdObjRef queryInterface(Uuid riid)
    {
        // Known IIDs map to fixed ipids, with IUnknown and IDispatch sharing dispatchId. Other
        // supported IIDs get a fresh ipid on every successful query, and each returned reference
        // raises refCount; null means not supported.
        if (riid.equals(IidConstants.IID_ICONNECTION_POINT_CONTAINER))
        {

            Log.log(3, "Query interface for IConnectionPointContainer on " + this);
            return createStdObjRef(connectionPointContainerId);
        }
        else if (riid.equals(IidConstants.IID_IDISPATCH))
        {
            Log.log(3, "Query interface for IDispatch on " + this);
            return createStdObjRef(dispatchId);
        }
        else if (riid.equals(IidConstants.IID_IUNKNOWN))
        {
            Log.log(3, "Query interface for IUknown on " + this);
            return createStdObjRef(dispatchId);
        }
        else if (riid.equals(IidConstants.IID_ISUPPORT_ERROR_INFO))
        {
            Log.log(3, "Query interface for ISupportErrorInfo on " + this);
            return createStdObjRef(supportErrorInfoId);
        }

        else if (riid.equals(IidConstants.IID_VB_COLLECTION))
        {
            // The VB collection interface is offered only when a Collectionable can be found for
            // the target.
            Collectionable proxy = ComObjectStub.findCollectionable(target);

            if (proxy != null)
            {
                Uuid ipid = new Uuid();
                ObjectExporter.registerIpid(ipid, this);

                interfaceDescs.put(ipid, InterfaceDesc.findDesc(riid));

                // The collection adapter is recorded as an intermediary for this IID before the
                // reference is returned.
                addIntermediary(riid, proxy);
                Log.log(3, "Successful query interface for VB Collection" +
                        " on " + this);
                return createStdObjRef(ipid);
            }
            else
            {
                Log.log(3, "Failed queryInterface for VB Collection" +
                        " on " + this);
                return null;
            }
        }
        else if (riid.equals(IidConstants.IID_IENUM_VARIANT))
        {
            // IEnumVARIANT is served only when the target is an EnumerationWrapper.
            if (target instanceof EnumerationWrapper)
            {
                Uuid ipid = new Uuid();
                ObjectExporter.registerIpid(ipid, this);
                interfaceDescs.put(ipid, InterfaceDesc.findDesc(IidConstants.IID_IENUM_VARIANT));

                Log.log(3, "Successful query interface for IEnumVariant" +
                        " on " + this);
                return createStdObjRef(ipid);
            }
            else
            {
                Log.log(3, "Failed queryInterface for IEnumVariant" +
                        " on " + this);
                return null;
            }
        }
        else
        {
            // Called before findDesc for its effect only; its result is not used.
            findWrapperClass(riid);

            InterfaceDesc interfaceDesc = InterfaceDesc.findDesc(riid);

            // The interface is supported only if a description exists and the target is an
            // instance of its target class.
            if ((interfaceDesc != null) && interfaceDesc.targetClass.isInstance(target))
            {
                Uuid ipid = new Uuid();
                ObjectExporter.registerIpid(ipid, this);
                interfaceDescs.put(ipid, interfaceDesc);

                StdObjRef objRef = createStdObjRef(ipid);

                Log.log(3, "Successful query interface for " + IidConstants.nameOf(riid) + " on " + this +
                    " returning " + objRef);

                return objRef;
            }
            else
            {
                Log.log(3, "Unsuccessful query interface for " + IidConstants.nameOf(riid) + " on " + this);

                return null;
            }
        }
    }

    /**
    * This is used for creating StdObjRefs that are returned by
    * IUnknown::QueryInterface on this.
    * As such we need to increment the REFCOUNT accordingly.
    **/
    StdObjRef createStdObjRef(Uuid ipid)
    {
        // The reference combines this object's oid, the exporter's oxid and bindings, and the
        // requested ipid.
        StdObjRef objRef =
                new StdObjRef(objectId, ObjectExporter.getOxid(),
                ExporterService.getBindings(), ipid);

        // Counting the reference's public refs here is what keeps the object alive until the
        // client releases them or checkIdleTimeout forces release.
        incrementRefCount(objRef.getCPublicRefs());

        return objRef;
    }

    /**
    * Creates a StdObjRef for the IDispatch ipid of this object and adds its
    * public references to the reference count.
    **/
    StdObjRef createStdObjRefForSelf()
    {
        StdObjRef objRef =
                new StdObjRef(objectId, ObjectExporter.getOxid(),
                ExporterService.getBindings(), dispatchId);

        incrementRefCount(objRef.getCPublicRefs());

        return objRef;
    }



    private void handleTypeInfoMethod(NdrReader in, NdrWriter out, int method)
            throws IOException
    {
        switch (method)
        {
            // Opnum 3 writes three fixed words without reading the request or opening a section.
            case 3:
                Log.log(2, "ITypeInfo::GetTypeAttr request received on " +
                    this + ". Not implemented.");

                out.writeUInt32(1L, "u_int32", "result");
                out.writeUInt32(1L, "u_int32", "result");
                out.writeUInt32(1L, "u_int32", "result");
                return;

            case 5:
                // Opnum 5 writes fixed words in the same way.
                Log.log(2, "ITypeInfo::GetFuncDesc request received on " +
                    this + ". Not implemented.");

                out.writeUInt32(1L, "u_int32", "result");
                out.writeUInt32(1L, "u_int32", "result");
                out.writeUInt32(0L, "u_int32", "result");
                return;
            default:
                Log.log(1, "ITypeInfo method " + method +
                " request received. Not implemented.");

                throw(new DceFaultException(1745L));
        }
    }

    private void handleSupportErrorInfoMethod(NdrReader in, NdrWriter out,
        int method) throws IOException
    {

        switch (method)
        {
            case 3:
            {
                in.beginSection("ISupportErrorInfo::InterfaceSupportsErrorInfo request");
                // The riid is read and logged only; every interface gets the same zero result.
                Uuid uuid = in.readUuid("IID", "riid");
                in.endSection();

                Log.log(2, "ISupportErrorInfo::InterfaceSupportsErrorInfo on " + this);

                Log.log(3, "ISupportErrorInfo::InterfaceSupportsErrorInfo on " +
                    this + " for " + uuid);

                out.beginSection("ISupportErrorInfo::InterfaceSupportsErrorInfo response");
                out.writeUInt32(0L, "u_int32", "result");
                out.endSection();
            }
            return;
            default:
                Log.log(1, "ISupportErrorInfo method " + method +
                " request received. Not implemented.");

                throw(new DceFaultException(1745L));
        }
    }


    private void writeInvokeResponse(NdrWriter out, AutomationException ae,
        Variant returnVal, Variant[] byRefValues) throws IOException
    {
        out.beginSection("IDispatch::Invoke response");
        // The reply leads with a fixed marker and pad word, then the result Variant, or an empty
        // result when there is none.
        out.writeChars("User", "Padding");
        out.writeUInt32(1L, "u_int32", "pad");

        if (returnVal == null)
        {
            Variant.writeEmptyResult(out);
        }
        else
        {
            returnVal.writeTo(out);
        }

        out.writeUInt32(0L, "u_int32", "value");

        // Fixed padding precedes the EXCEPINFO structure.
        out.writeChars("UserUserUser", "Padding");

        long hresult = 0L;
        String source = null;
        String helpfile = null;
        String desc = null;

        // EXCEPINFO carries the exception's code, description and source only on failure; on
        // success these fields are zero and null.
        if (ae != null)
        {
            hresult = ae.getCode();
            desc = ae.getDescription();
            source = ae.getSource();
            helpfile = "http://docs.vendor.example/doc/";
        }

        out.beginSection(" EXCEPINFO * pExcepInfo");
        out.writeUInt16(0, "WORD", "wCode");
        out.writeUInt16(0, "WORD", "wReserved");
        out.writeUInt32(0L, "ULONG", "???");
        out.writeUInt32(0L, "ULONG", "???");
        out.writeUInt32(hresult, "ULONG", "SCODE");
        out.writeBstr(source, "Source");
        out.writeBstr(desc, "Description");
        out.writeBstr(helpfile, "bstrHelpFile");
        out.endSection();

        out.writeUInt32(0L, "u_int32", "pArgErr");

        // The by-ref section writes a count, then per entry a 4-byte marker or a zero pointer id
        // for a dropped value, then each present Variant aligned to 8 bytes.
        if (byRefValues != null && byRefValues.length > 0)
        {
            //The count is written again here.
            out.writeUInt32((long)byRefValues.length, "u_int32", "count (again?)");

            for (int i=0; i < byRefValues.length; i++)
            {
                if (byRefValues[i]!= null)
                {
                    out.writeChars("User", "jellyfish");
                }
                else
                {
                    out.writeUInt32(0L, "ULONG", "ptr id");
                }
            }



            out.align(8);

            for (int i=0; i < byRefValues.length; i++)
            {
                if (byRefValues[i] != null)
                {
                    byRefValues[i].writeTo(out);
                    out.align(8);
                }
            }
        }
        else
        {
            // No by-ref values: only a zero count.
            out.writeUInt32(0L, "u_int32", "count");
        }
        // The final status repeats the EXCEPINFO SCODE: zero on success, the exception's code on
        // failure.
        out.writeUInt32(hresult, "u_int32", "Status");

        out.endSection();
    }









    private void handleInvoke(NdrReader in, NdrWriter out) throws IOException
    {

        Object target2 = target;

        try
        {
            in.beginSection("IDispatch::Invoke request");

            int dispId = in.readInt32("DISPID", "dispIdMember");
            Uuid riid = in.readUuid("REFIID", "riid");
            long lcid = in.readUInt32("u_int32", "lcid");
            long wFlags = in.readUInt32("DWORD", "dwFlags");
            // One-element array through which readDispParams returns cNamedArgs.
            int[] namedDispIds = new int[1];

            Variant[] a0 = readDispParams(in, wFlags, namedDispIds);
            int size = a0.length;

            int[] dispIds = readDispIds(in, namedDispIds[0]);

            // The number of by-ref arguments, used to size the index array that readByRefArgs
            // fills.
            int cVarRefs = (int)in.readUInt32("u_int32", "cVarRef");

            int[] varbyRefIdx = new int[cVarRefs];

            Variant[] vByRef = readByRefArgs(in, a0, varbyRefIdx);

            // Reorders the arguments by the named dispids before the call; with no named arguments
            // dispIds is null and a0 is left as it is.
            restoreByRefArgs(a0, dispIds, wFlags);

            // Calls the target with the reordered arguments; the by-ref Variants inside a0 may be
            // updated in place.
            Variant returnVal = performIDispatchInvoke(dispId, wFlags, a0);

            //if byref arguments are null reset them.
            for (int i=0; i < cVarRefs; i++)
            {
                // A by-ref argument slot left null after the call drops its by-ref entry, so
                // writeInvokeResponse writes a zero pointer id for it.
                if (a0[a0.length - varbyRefIdx[i] - 1] == null)
                {
                    vByRef[i] = null;
                }
            }

            writeInvokeResponse(out, null, returnVal, vByRef);
        }
        catch (AutomationException ae)
        {
            // An AutomationException becomes an error response with no result and no by-ref
            // values; I/O errors propagate.
            writeInvokeResponse(out, ae, null, null);
        }
    }

    private void handleGetTypeInfo(NdrReader in, NdrWriter out) throws IOException
    {
        Log.log(2, "IDispatch::GetTypeInfo request received on " +
                this + ".  We do not support type info.");

        in.beginSection("IDispatch::GetTypeInfo request");
        in.readUInt32("u_int32", "iTInfo");
        in.readUInt32("u_int32", "lcid");
        in.endSection();

        out.beginSection("IDispatch::GetTypeInfo response");
        // Reports no type info: a null pointer and a fixed failure result.
        out.writeUInt32(0L, "uint_32", "<ptr id>");
        out.writeUInt32(0x8002000bL, "uint_32", "result");

        out.endSection();
    }

    private void handleGetTypeInfoCount(NdrReader in, NdrWriter out) throws IOException
    {
        Log.log(2, "IDispatch::GetTypeInfoCount request received on " +
                this + ".  We do not support type info.");
        in.beginSection("IDispatch::GetTypeInfoCount request");
        in.endSection();

        out.beginSection("IDispatch::GetTypeInfoCount response");
        // Zero count with a fixed failure result.
        out.writeUInt32(0L, "uint_32", "count");
        out.writeUInt32(0x80004001L, "uint_32", "result");
        out.endSection();
    }


    private void handleGetIDsOfNames(NdrReader in, NdrWriter out) throws IOException
    {
        // Defaults for an unknown member: dispid -1 with a failure status, replaced only when the
        // lookup succeeds.
        int dispId = -1;
        long status = 0x80020006L;

        in.beginSection("IDispatch::GetIDsOfNames request");


        Uuid riid = in.readUuid("GUID", "riid");
        long arrayLen = in.readUInt32("u_int32", "nr of names");

        // Only one name per request is handled; any other count answers dispid 0 with a different
        // failure status.
        if (arrayLen != 1)
        {
            dispId = 0;
            status = 0x80020007L;
            Log.log(1, "IDispatch::GetIDsOfNames request received" +
                    " for more than one name on " + this + ".  We do not support" +
                    " named parameters.");
        }
        else
        {
            // Pointer id, then the string's conformant-varying header (maximum count, offset,
            // actual length), then the characters.
            long pointer = in.readUInt32("u_int32", "<ptr id>");
            long arrayLength = in.readUInt32("u_int32", "name length");
            long offset = in.readUInt32("u_int32", "name offset");
            long length = in.readUInt32("u_int32", "name length");
            // The name is upper-cased, so getIdOfName always receives it in upper case.
            String varit_name = in.readCString("member name").toUpperCase();


            long count = in.readUInt32("u_int32", "cNames");
            long lcid = in.readUInt32("u_int32", "lcid");
            in.endSection();

            // getIdOfName returns -1 for names it does not know.
            dispId = getIdOfName(varit_name);

            if (dispId != -1)
            {
                status = 0;
                Log.log(2, "IDispatch::GetIDsOfNames request on " +
                    this + " for " + varit_name + ". Returning memid " + dispId);
            }

            else
            {
                Log.log(1, "IDispatch::GetIDsOfNames request on " +
                    this + " for unknown member " + varit_name);
            }
        }
        out.beginSection("IDispatch::GetIDsOfNames response");
        // The response always carries exactly one dispid, followed by the status.
        out.writeUInt32(1L, "u_int32", "rgdispid length");
        out.writeUInt32((long)dispId, "u_int32", "rgdispid");
        out.writeUInt32(status, "u_int32", "status");
        out.endSection();
    }



    /**
     * Calls on the fixed ipids of the known interfaces are handled here.
     * Other requests are passed on to invokeMethod so it can get
     * the interface desc from its list of interfaces.
     **/
    AutomationException dispatchCall(NdrReader in, NdrWriter out, Uuid ipid, int method)
            throws IOException
    {

        // Order matters: fixed ipids and the connection point and enumerator tables are checked
        // first, and only unmatched ipids reach invokeMethod. Only invokeMethod's path can return
        // a non-null AutomationException.
        if (ipid.equals(connectionPointContainerId))
        {
            handleConnectionPointContainerMethod(in, out, method);
        }
        else if (connectionPoints.containsKey(ipid))
        {
            handleConnectionPointMethod(in, out, method, ipid);
        }
        else if (ipid.equals(dispatchId))
        {
            handleDispatchMethod(in, out, method);
        }
        else if (ipid.equals(supportErrorInfoId))
        {
            handleSupportErrorInfoMethod(in, out, method);
        }
        else if (ipid.equals(typeInfoId))
        {
            handleTypeInfoMethod(in, out, method);
        }
        else if (listenerTable.containsKey(ipid))
        {
            handleEnumConnectionPointsMethod(in, out, method, ipid);
        }
        //It wasn't one of the fixed IPIDs of known interfaces, so
        //we pass it to invokeMethod which figures out what to do
        //with it based on the interfaceDescs table.
        else
        {
            return invokeMethod(in, out, ipid, method);
        }
        return null;
    }

    private void handleDispatchMethod(NdrReader in, NdrWriter out, int method)
            throws IOException
    {
        // Opnums 3 to 6 are GetTypeInfoCount, GetTypeInfo, GetIDsOfNames and Invoke; the IUnknown
        // opnums 0 to 2 raise the unimplemented fault here.
        switch (method)
        {
            case 3:
                handleGetTypeInfoCount(in, out);
                return;
            case 4:
                handleGetTypeInfo(in, out);
                return;
            case 5:
                handleGetIDsOfNames(in, out);
                return;
            case 6:
                handleInvoke(in, out);
                return;
            default:
                Log.log(1, "Received attempt to invoke unsupported" +
                " IDispatch method " + method + " in " + this);
                throw(new DceFaultException(1745L));

        }
    }


    private byte[] marshalToBytes(long value) throws IOException
    {
        // Writes the value as a 64-bit NDR integer into a fresh writer and returns the bytes.
        NdrWriter writer = new NdrWriter(true, null);
        writer.writeInt64(value, null, null);

        return writer.toByteArray();
    }


}
