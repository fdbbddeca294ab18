/*
 * Serves COM calls on one Java object. dispatchRequest routes each decoded request by its IPID to
 * IDispatch, the connection-point container, a connection point, a connection enumerator,
 * IEnumVARIANT, ISupportErrorInfo, ITypeInfo or a generated proxy class. The constructor creates
 * the fixed IPIDs, registers them and the OID with ObjectExporter, and builds the name-to-DISPID
 * and DISPID-to-member tables from the target's public methods and fields and from any collection
 * handler. queryInterface, findConnectionPoint and enumConnections register further IPIDs on
 * demand and record each in a table that releaseAll walks. Each ObjRef handed out raises
 * referenceCount, and releaseAll runs once releaseReference brings it to exactly zero.
 */
package com.lantelio.jintegra;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.EventListener;
import java.util.Hashtable;

/**
Server-side stub which exposes a Java object to COM clients through IDispatch,
connection points and generated proxy classes.
*/
final class ComObjectStub {
    /**
     * DISPID to a Hashtable keyed by parameter count, whose values are the Method or Field to
     * call. Filled by the constructor; invoke2 uses it when no DISPID_n_NAME constant resolves the
     * call.
     */
    private Hashtable membersByDispId;
    /**
     * Upper-cased member name to DISPID. getIDsOfNames upper-cases the requested name before the
     * lookup, so clients match names regardless of case.
     */
    private Hashtable dispIdByName = new Hashtable();
    /**
     * DISPID to the method found through the target's DISPID_n_NAME constant, filled lazily by
     * invoke2 so the name search runs once per DISPID.
     */
    private Hashtable memberCache;
    private Hashtable proxyCache;
    /**
     * IPID to the proxy or Wrapper class chosen by queryInterface. invokeProxyMethod reads it, and
     * releaseAll unregisters every key.
     */
    private Hashtable proxyClassesByIpid;
    /**
     * Connection-point IPID to its ObjectRegistry. dispatchRequest routes an IPID found here to
     * dispatchConnectionPoint, and Advise, Unadvise and EnumConnections look up the registry by
     * that IPID.
     */
    private Hashtable outgoingConnectionPoints;
    /**
     * Interface IID to its ObjectRegistry, so a second FindConnectionPoint for the same IID reuses
     * the connection point instead of building a new one.
     */
    private Hashtable connectionPointsByIid;
    Throwable lastException;

    private Uuid extraIpid;

    private Uuid connectionPointContainerIpid;

    /**
     * Connection-enumerator IPID to the registry it enumerates. enumConnections fills it, and
     * enumConnectionsNext reads it.
     */
    private Hashtable connectionPoints;
    /**
     * Answers both IDispatch and IUnknown in queryInterface, and is the IPID in
     * createDispatchObjRef.
     */
    private Uuid dispatchIpid;

    private Uuid errorInfoIpid;

    private Uuid typeInfoIpid;

    /**
     * Set to null by releaseAll, after which toString returns null.
     */
    private Object target;

    /** The handler through which a Java container answers as a COM collection, if one accepts it. */
    private Collectionable collection;

    /** The IPID under which an EnumerationWrapper answers IEnumVARIANT, once queried. */
    private Uuid enumVariantIpid;

/**
Coerces the OLE variant arguments into Java arguments of the target types.
IDispatch arguments are passed as they are, as their string form, or wrapped
in an instance of the target class (its Proxy class if it is an interface).
*/
    private void coerceArguments(Variant[] variantArgs, int numberOfArgs, Object[] javaArgs
                                , Class[] targetClass, Member methodOrField) throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        // Only the first numberOfArgs entries of the three arrays are used, so each array must
        // hold at least that many.
        for (int i = 0; i < numberOfArgs; i++) {
            Variant v = variantArgs[i];

            Log.log(3, "IDispatch::Invoke coercing " + methodOrField.getName() + " parameter " + i
                    + " from VT 0x" + Integer.toHexString(v.getVarType())
                    + " to " + targetClass[i]);
            // 9 is VT_DISPATCH
            if (v.getVarType() != 9) {
                // Every variant type except IDispatch goes through Variant.convertTo for the
                // parameter's declared class.
                javaArgs[i] = v.convertTo(targetClass[i]);
            } else {
                // A primitive parameter cannot hold a COM object. The IllegalArgumentException
                // reaches invoke2's catch-all, and writeInvokeResponse gives it a distinct SCODE
                // and skips the stack dump.
                if (targetClass[i].isPrimitive()) {
                    throw(new IllegalArgumentException("Attempt to convert Dispatch to "
                                                        + targetClass[i]));
                }
                if (targetClass[i].getName().equals("java.lang.Object")) {
                    javaArgs[i] = v.getDISPATCH();
                } else if (targetClass[i].getName().equals("java.lang.String")) {
                    javaArgs[i] = String.valueOf(v.getDISPATCH());
                } else if (targetClass[i].getName().equals("java.util.Date")) {
                    throw(new IllegalArgumentException("Cannot convert from COM IDispatch to Java date"));
                } else {
                    // The class is looked up again by name through Class.forName, so a parameter
                    // type com.x.IFoo becomes com.x.IFooProxy when it is an interface.
                    Class cls = Class.forName(targetClass[i].getName());
                    if (cls.isInterface()) {
                        cls = Class.forName(targetClass[i].getName() + "Proxy");
                    }
                    Log.log(3, "Attempting to construct an instance of " + cls.getName());
                    // The chosen class needs a public constructor taking one Object. Otherwise
                    // NoSuchMethodException ends the call through invoke2's catch-all and is
                    // reported in EXCEPINFO.
                    Constructor cn = cls.getConstructor(Class.forName("java.lang.Object"));
                    javaArgs[i] = cn.newInstance(v.getDISPATCH());
                }
            }
        }
    }

    /**
     * iidConnection holds the connection point's IPID. It is the key into
     * outgoingConnectionPoints, not an interface IID.
     */
    private void enumConnections(NdrReader in, NdrWriter out, Uuid iidConnection)
                            throws IOException {
        Log.log(2, "IConnectionPoint::EnumConnections on " + this
                        + " received.");
        in.begin("IConnectionPoint::EnumConnections request");
        in.end();
        out.begin("IConnectionPoint::EnumConnections response");
        // A fresh non-null pointer id must precede the marshalled interface pointer.
        out.writeUInt32(out.nextId(), "uint_32", "<ptr id>");
        // The enumerator gets its own IPID, mapped to the same registry and registered with
        // ObjectExporter. Later Next calls on it then return to this stub and reach
        // dispatchEnumConnectionPoints.
        Uuid iidEnumConnections = new Uuid();
        ObjectRegistry oreg = (ObjectRegistry)outgoingConnectionPoints.get(
                                                                iidConnection);
        connectionPoints.put(iidEnumConnections, oreg);
        ObjectExporter.addStubByIpid(iidEnumConnections, this);
        // createObjRefFor also adds the ObjRef's reference count to referenceCount.
        ObjRef ref = createObjRefFor(iidEnumConnections);
        ref.write(out, IidConstants.IID_IENUM_CONNECTIONS, false);
        out.writeUInt32(0L, "uint_32", "result");
        out.end();
    }

    /**
     * Reads the sink's pointer id and ObjRef, wraps the sink as a RemoteObject, and has the
     * registry attach it to the target. The registry returns the cookie, which is written back
     * with status 0.
     */
    private void advise(NdrReader in, NdrWriter out, Uuid iidConnection) throws IOException {
        Log.log(2, "IConnectionPoint::Advise on " + this
                + " received.");
        in.begin("IConnectionPoint::Advise request");
        in.readUInt32("u_int32", "<ptr id>");
        ObjRef sink = new ObjRef(false, in);
        in.end();
        RemoteObject ro = new RemoteObject(sink);
        long cookie;

        try {
            ObjectRegistry oreg = (ObjectRegistry)outgoingConnectionPoints.get(
                                                                iidConnection);
            // create may fail with InvocationTargetException or other exceptions. Both are logged
            // and rethrown as RuntimeException, so no response body is written here in that case.
            cookie = oreg.create(ro);
            out.begin("IConnectionPoint::Advise response");
            out.writeUInt32(cookie, "DWORD", "pdwCookie");
            out.writeUInt32(0L, "DWORD", "status");

            out.end();
        } catch (InvocationTargetException e) {
            String errorMsg;

            errorMsg = "Could not find the proxy or create it: " + e;
            Log.logError(errorMsg);
            e.getTargetException().printStackTrace();
            throw(new RuntimeException("Could not find the proxy or create it: " + e.getTargetException()));
        } catch (Exception e) {
            String errorMsg;

            errorMsg = "Could not find the proxy or create it: " + e;
            Log.logError(errorMsg);
            e.printStackTrace();
            throw(new RuntimeException(errorMsg));
        }
    }

/**
Dispatches a request on a connection point.  Connection points are created
on the fly by FindConnectionPoint and are identified by their IPIDs.
*/
    private void dispatchConnectionPoint(NdrReader in, NdrWriter out,

            int method, Uuid ipid) throws IOException {
        // Only opnums 5, 6 and 7 are served. Any other opnum, including 3 and 4, is logged and
        // answered with a DCE fault.
        switch (method) {
            case 5:

                advise(in, out, ipid);
                break;
            case 6:

                unadvise(in, out, ipid);
                break;
            case 7:

                enumConnections(in, out, ipid);
                break;
            default:
                Log.log(1, "IConnectionPoint method " + method
                        + " request received. Not implemented.");
                throw(new DceFaultException(3221356590L));
        }
    }

    private void dispatchConnectionPointContainer(NdrReader in, NdrWriter out, int method)
                            throws IOException {
        // Opnum 4 is FindConnectionPoint. Every other opnum logs, prints the current stack and
        // faults.
        switch (method) {
            case 4:

                findConnectionPoint(in, out);
                break;
            default:
                Log.log(1, "IConnectionPointContainer method " + method
                        + " request received. Not implemented.");
                // prints the stack trace of the caller
                try { throw new Exception(); } catch (Exception e) { e.printStackTrace(); }
                throw(new DceFaultException(3221356590L));
        }
    }

    /**
     * The cookie read here is passed to the registry's release. The status starts as a non-zero
     * failure code and becomes 0 only after release returns.
     */
    private void unadvise(NdrReader in, NdrWriter out, Uuid iidConnection) throws IOException {
        Log.log(2, "IConnectionPoint::Unadvise on " + this
                + " received.");
        in.begin("IConnectionPoint::Unadvise request");
        // Despite its name, this value is the Advise cookie that identifies the connection to
        // drop.
        long ptrId = in.readUInt32("cookie", "u_int32");
        in.end();
        long status = 2147614729L;
        try {
            ObjectRegistry oreg = (ObjectRegistry)outgoingConnectionPoints.get(
                                                                iidConnection);
            oreg.release(ptrId);
            status = 0;
        } catch (IllegalAccessException e) {
            String errorMsg;

            errorMsg = "Could not find the proxy or create it: " + e;
            Log.logError(errorMsg);
            throw(new RuntimeException(errorMsg));
        } catch (InvocationTargetException e) {
            String errorMsg;

            errorMsg = "Could not find the proxy or create it: " + e;
            Log.logError(errorMsg);
            throw(new RuntimeException("Could not find the proxy or create it: " + e.getTargetException()));
        } finally {
            out.begin("IConnectionPoint::Unadvise response");
            out.writeUInt32(status, "DWORD", "status");
            out.end();
        }
    }

/**
Invokes the static invoke_opNum method of the proxy class registered for
the IPID.  Returns null on success, otherwise an AutomationException
describing the failure; the HRESULT is written to the response in either case.
*/
    private AutomationException invokeProxyMethod(NdrReader in, NdrWriter out, Uuid ipid,
                                                    int method)
                            throws IOException {
        // Only IPIDs added by queryInterface are in this table. Any other IPID reaching here with
        // an opnum above 6 is a DCE fault.
        Class proxyClass = (Class)proxyClassesByIpid.get(ipid);
        if (null == proxyClass) {
            Log.log(1, "Attempt to call method " + method
                    + " on nonexistant ipid " + ipid + " on " + this);
            throw(new DceFaultException(3221356590L));
        }
        String proxyName = proxyClass.toString();
        Class targetClass = null;
        try {
            // Generated proxies expose a public static targetClass. Its value becomes the third
            // parameter type in the invoke_opNum lookup, so a missing field stops the call with a
            // fault.
            Field f = proxyClass.getField("targetClass");

            targetClass = (Class)f.get(null);
        } catch (Exception e) {
            Log.logError("Cannot find a field called 'targetClass' in "
                    + proxyClass
                    + ".  Have you regenerated the proxies for this version using com2java?");
            throw(new DceFaultException(3221356590L));
        }
        Throwable exception;
        try {
            MarshalStream inStream = new MarshalStream(in);
            MarshalStream outStream = new MarshalStream(out);
            // For example, opnum 7 looks up the static invoke_opNum7(MarshalStream, MarshalStream,
            // targetClass, Object). The request and response streams wrap in and out.
            Method m = proxyClass.getMethod("invoke_opNum" + method,
                            inStream.getClass(),
                            inStream.getClass(),
                            targetClass,
                            Class.forName("java.lang.Object"));
            // outer is whatever setOuter last stored, and may be null if it was never called.
            Object[] methodArgs = {inStream, outStream, target, outer};

            Log.log(2, "Invoking " + m.getName() + " in proxy for " + this);
            // The static method returns null on success or the Throwable it caught. The Throwable
            // is mapped to an HRESULT in the response rather than rethrown.
            exception = (Throwable)m.invoke(null, methodArgs);
            if (null == exception) {
                outStream.writeERROR(0L, "HRESULT");
                return(null);
            } else if (exception instanceof AutomationException) {
                // The AutomationException's own code becomes the HRESULT and is also returned to
                // the caller of dispatchRequest.
                outStream.writeERROR(((AutomationException)exception)
                                        .getCode(),
                                    "HRESULT");
                return((AutomationException)exception);
            } else {
                // any other Java exception is reported as a server fault
                outStream.writeERROR(2147549445L, "HRESULT");
                StringWriter sw = new StringWriter();
                exception.printStackTrace(new PrintWriter(sw));
                String stackDump = sw.toString();
                String exceptionString = exception.toString();
                return(new AutomationException(2147549445L, stackDump, exceptionString));
            }
        } catch (InvocationTargetException e) {
            Log.log(1, "Unexpected exception invoking method " + method + " in "
                    + proxyName + " for " + this + ": " + e.getTargetException());
            e.getTargetException().printStackTrace();
            throw(new DceFaultException(3221356590L));
        } catch (IllegalAccessException e) {
            Log.log(1, "Unexpected exception invoking method " + method + " in "
                    + proxyName + " for " + this + ": " + e);
            throw(new DceFaultException(3221356590L));
        } catch (NoSuchMethodException e) {
            Log.log(1, "Cannot find method for opNum " + method + " in "
                    + proxyName + " for " + this);
            throw(new DceFaultException(3221356590L));
        } catch (ClassNotFoundException e) {
            Log.log(1, "Cannot find " + proxyName
                    + " to invoke a method in " + this);
            throw(new DceFaultException(3221356590L));
        }
    }

    /**
     * Raised by addReference, including through createObjRefFor, and lowered by releaseReference.
     * Both are synchronized on this stub.
     */
    long referenceCount;

/**
Reduces our reference count by a specified amount.  If the reference
count goes to zero, all our IPIDs and our OID are released.
*/
    synchronized void releaseReference(long references) {
        // releaseAll runs only when the count lands exactly on zero. For example, a count of 3
        // released by 3 triggers it.
        referenceCount -= references;
        Log.log(3, "Reference count decreased to " + referenceCount
                + " on " + this);
        if (referenceCount == 0) {
            Log.log(3, this + " has been released.");
            releaseAll();
        }
    }

    private void dispatchEnumConnectionPoints(NdrReader in, NdrWriter out, int method,
            Uuid ipid) throws IOException {
        // Opnum 3, Next, is the only enumerator method served. Others fault.
        switch (method) {
            case 3:

                enumConnectionsNext(in, out, ipid);
                break;
            default:
                Log.log(1, "IEnumConnectionPoints method " + method
                        + " request received. Not implemented.");
                throw(new DceFaultException(3221356590L));
        }
    }

    private void enumConnectionsNext(NdrReader in, NdrWriter out, Uuid iidConnection)
                            throws IOException {
        Log.log(2, "IEnumConnections::next request received.");
        in.begin("IEnumConnections::next request");
        // The count arrives as an unsigned 32-bit value. It must fit in an int because it sizes
        // the two arrays below.
        long numRequested = in.readUInt32("ULONG", "cConnections");
        // The registry is found by the enumerator's IPID, which enumConnections put into
        // connectionPoints.
        ObjectRegistry registry = (ObjectRegistry)connectionPoints.get(
                                                                iidConnection);
        in.end();
        if (numRequested < 0 || numRequested > Integer.MAX_VALUE) {
            Log.log(1, "IEnumConnections::next request with invalid count " + numRequested
                    + " on " + this);
            throw(new DceFaultException(3221356590L));
        }
        long[] cookies = new long[(int)numRequested];
        RemoteObject[] returnedObjects = new RemoteObject[(int)numRequested];
        // The registry fills the arrays up to their length and returns how many entries it filled.
        int numReturned = registry.enumerateObjects(iidConnection, cookies, returnedObjects);
        out.begin("IEnumConnections::next response");
        // The array header gives the requested maximum, offset 0 and the actual count, followed by
        // that many entries.
        out.writeUInt32(numRequested, "uint_32", "expected count");
        out.writeUInt32(0L, "uint_32", "offset");
        out.writeUInt32(numReturned, "uint_32", "actual");
        int i;
        for (i = 0; i < numReturned; i++) {
            // Each entry uses the cookie as both its pointer id and its value.
            out.writeUInt32(cookies[i], "uint_32", "<ptr id>");
            out.writeUInt32(cookies[i], "uint_32", "cookie");
        }
        // The interface pointers follow all entries. A null slot is skipped rather than
        // marshalled.
        for (i = 0; i < numReturned; i++) {
            if (null != returnedObjects[i])
                returnedObjects[i].getObjRef().write(out, IidConstants.IID_IUNKNOWN, false);
        }
        out.writeUInt32(numReturned, "uint_32", "pcFetched");
        // Status is 0 only when the full request was met. For example, asking for 4 and getting 2
        // yields 1.
        out.writeUInt32(numReturned == numRequested ? 0L : 1L, "uint_32", "status");
        out.end();
    }

/**
Finds or creates the connection point for the requested IID.  A public
addXxxListener method whose single interface parameter matches the IID
(through the IID's Wrapper class, or through an IID constant declared on the
interface) becomes the connection point, together with the matching
removeXxxListener method.
*/
    private void findConnectionPoint(NdrReader in, NdrWriter out) throws IOException {
        in.begin("IConnectionPointContainer::FindConnectionPoint request");
        Uuid iid = in.readUuid("REFIID", "riid");
        in.end();
        Log.log(3, "IConnectionPointContainer::FindConnectionPoint request for " + iid + " on " + this);
        ObjectRegistry registry = null;
        // A cached registry skips the search, so the IPID handed out for an IID stays the same
        // across calls.
        registry = (ObjectRegistry)connectionPointsByIid.get(iid);
        if (null == registry) {
            String iidName = uuidToIidName(iid);
            String wrapperName = iidName + "Wrapper";
            Class cls;
            Class targetClass = null;

            try {
                Log.log(3, "Attempting to load class " + wrapperName);
                // Any failure loading the IID's Wrapper class or reading its targetClass leaves
                // cls and targetClass null. Matching then falls back to an IID constant on the
                // listener interface.
                cls = Class.forName(wrapperName);
                Log.log(3, "Loaded class " + wrapperName);
                Field f = cls.getField("targetClass");

                targetClass = (Class)f.get(null);
                Log.log(3, "Target: " + targetClass);
            } catch (Exception e) {
                cls = null;
            }
            // The search takes public methods, inherited ones included, in getMethods order and
            // stops at the first candidate that passes every check.
            Method methods[] = target.getClass().getMethods();
            for (int i = 0; i < methods.length; i++) {
                String name = methods[i].getName();
                // A candidate looks like addFooListener(FooListener): one parameter of interface
                // type.
                if (name.startsWith("add") && name.endsWith("Listener")) {
                    Class[] paramTypes = methods[i].getParameterTypes();
                    if (paramTypes.length == 1 && paramTypes[0].isInterface()) {
                        Log.log(3, "Got candidate: " + methods[i]);
                        if (null != targetClass) {
                            // With a Wrapper, the listener interface must be a supertype of the
                            // Wrapper's target class.
                            if (!paramTypes[0].isAssignableFrom(targetClass)) {
                                Log.log(3, "So close");
                                continue;
                            }
                        } else {
                            try {
                                // Without a Wrapper, the interface must itself declare the
                                // IID-named public field. A field it only inherits is rejected by
                                // the declaring-class test.
                                Field f = paramTypes[0].getField(iidName);

                                if (!f.getDeclaringClass().equals(paramTypes[0]))
                                    continue;
                            } catch (NoSuchFieldException e) {
                                continue;
                            }
                        }
                        try {
                            // addFooListener gives FooListener and then removeFooListener, looked
                            // up with the same parameter types. A missing remove method skips this
                            // candidate.
                            String methodName = name.substring(3);
                            String removeMethodName = "remove" + methodName;
                            Method removeMethod = target.getClass().getMethod(removeMethodName, paramTypes);
                            // The new IPID is registered with ObjectExporter so Advise, Unadvise
                            // and EnumConnections on it return to this stub.
                            Uuid connectionPointIpid = new Uuid();
                            ObjectExporter.addStubByIpid(connectionPointIpid, this);
                            Log.log(3, "Adding outgoing connection");
                            // The registry is given the Wrapper class when one loaded, otherwise
                            // the listener interface's name.
                            if (null != cls) {
                                registry = new ObjectRegistry(target,
                                                            methods[i],
                                                            removeMethod,
                                                            cls,
                                                            connectionPointIpid,
                                                            iid);
                            } else {
                                registry = new ObjectRegistry(target,
                                                            methods[i],
                                                            removeMethod,
                                                            paramTypes[0].getName(),
                                                            connectionPointIpid,
                                                            iid);
                            }
                            outgoingConnectionPoints.put(connectionPointIpid, registry);
                            connectionPointsByIid.put(iid, registry);
                            break;
                        } catch (NoSuchMethodException e) {
                        } catch (ClassNotFoundException e) {
                        }
                    }
                }
            }
        }
        if (null != registry) {
            // The IPID put in the returned ObjRef is whatever the registry's getIid returns.
            Uuid localIpid = registry.getIid();
            out.begin("IConnectionPointContainer::FindConnectionPoint response");
            out.writeUInt32(out.nextId(), "uint_32", "<ptr id>");
            ObjRef connectionPointRef = createObjRefFor(localIpid);
            connectionPointRef.write(out, IidConstants.IID_ICONNECTION_POINT, false);
            out.writeUInt32(0L, "uint_32", "result");
            out.end();
        } else {
            Log.logError("IConnectionPointContainer::FindConnectionPoint failed on " + this
                    + ".  No add/remove listener methods found");
            out.begin("IConnectionPointContainer::FindConnectionPoint response");
            // On failure a null interface pointer is written, followed by a non-zero result.
            out.writeUInt32(0L, "uint_32", "<ptr id>");
            out.writeUInt32(-2147220992L, "uint_32", "result");
            out.end();
        }
    }

    /**
     * Set at construction and on each ping, and read through getLastPingTime.
     */
    private long lastPingTime;

    long getLastPingTime() {
        return(lastPingTime);
    }

    Object getTarget() {
        return(target);
    }

    /**
     * The order of tests matters: the fixed IPIDs and the tables are tried first. An IPID matching
     * none of them, such as a proxy IPID from queryInterface, goes to its proxy for opnums above 6
     * and to IDispatch for 6 and below. Only the proxy path can return a non-null
     * AutomationException.
     */
    AutomationException dispatchRequest(NdrReader in, NdrWriter out, Uuid ipid, int method)
                            throws IOException {
        if (ipid.equals(connectionPointContainerIpid)) {
            Log.log(3, "Comparing " + connectionPointContainerIpid + " with " + ipid);
            dispatchConnectionPointContainer(in, out, method);
        } else if (outgoingConnectionPoints.containsKey(ipid)) {
            dispatchConnectionPoint(in, out, method, ipid);
        } else if (ipid.equals(dispatchIpid)) {
            dispatchIDispatch(in, out, method);
        } else if (ipid.equals(errorInfoIpid)) {
            dispatchSupportErrorInfo(in, out, method);
        } else if (ipid.equals(typeInfoIpid)) {
            dispatchTypeInfo(in, out, method);
        } else if (connectionPoints.containsKey(ipid)) {
            dispatchEnumConnectionPoints(in, out, method, ipid);
        } else if (ipid.equals(enumVariantIpid)) {
            dispatchEnumVariant(in, out, method);
        } else if (method > 6) {
            return(invokeProxyMethod(in, out, ipid, method));
        } else
            dispatchIDispatch(in, out, method);
        return(null);
    }

    private void dispatchIDispatch(NdrReader in, NdrWriter out, int method)
                            throws IOException {
        // Opnums 4, 5 and 6 are GetTypeInfo, GetIDsOfNames and Invoke. Any other opnum, including
        // 3, faults.
        switch (method) {
            case 4:

                getTypeInfo(in, out);
                break;
            case 5:

                getIDsOfNames(in, out);
                break;
            case 6:

                invoke2(in, out);
                break;
            default:
                Log.log(1, "Received attempt to invoke unsupported IDispatch method " + method
                        + " in " + this);
                throw(new DceFaultException(3221356590L));
        }
    }

    private void getIDsOfNames(NdrReader in, NdrWriter out) throws IOException {
        // Defaults to DISPID -1 with a failure code. An unknown single name keeps these and is
        // still answered with a one-element array holding -1.
        int dispIdReturned = -1;
        long rc = 2147614726L;

        in.begin("IDispatch::GetIDsOfNames request");
        in.readUuid("GUID", "riid");

        long numberOfNames = in.readUInt32("u_int32", "nr of names");
        // For any count but one, the DISPID is 0 and a different failure code is set. The check
        // below then sends an empty array.
        if (numberOfNames != 1) {
            // only a single name is supported
            dispIdReturned = 0;
            rc = 2147614727L;
            Log.log(1, "IDispatch::GetIDsOfNames request received for more than one name on "
                    + this
                    + ".  We do not support named parameters.");
        } else {
            // The pointer id and string array header are skipped before the name characters.
            in.readUInt32("u_int32", "<ptr id>");
            in.readUInt32("u_int32", "name length");
            in.readUInt32("u_int32", "name offset");
            in.readUInt32("u_int32", "name length");
            String methodName = in.readCString("member name");
            // Upper-casing matches the keys the constructor stored. For example, "count" and
            // "Count" both find COUNT.
            String testName = methodName.toUpperCase();
            in.readUInt32("u_int32", "cNames");
            in.readUInt32("u_int32", "lcid");

            in.end();
            Integer dispIdReturnedObj = (Integer)dispIdByName.get(testName);
            if (null != dispIdReturnedObj) {
                dispIdReturned = dispIdReturnedObj.intValue();
                rc = 0;
                Log.log(2, "IDispatch::GetIDsOfNames request on " + this + " for "
                        + testName + ". Returning memid "
                        + dispIdReturned);
            } else {
                Log.log(1, "IDispatch::GetIDsOfNames request on " + this
                        + " for unknown member "
                        + testName);
            }
        }

        out.begin("IDispatch::GetIDsOfNames response");
        // Only the multi-name branch reaches DISPID 0 with a failure code. A successful lookup of
        // TOSTRING also has DISPID 0 but code 0, so it still writes one element.
        if (dispIdReturned == 0 && rc != 0)
            out.writeUInt32(0L, "u_int32", "rgdispid length");
        else {
            out.writeUInt32(1L, "u_int32", "rgdispid length");
            out.writeUInt32(dispIdReturned, "u_int32", "rgdispid");
        }
        out.writeUInt32(rc, "u_int32", "status");
        out.end();
    }

    private void getTypeInfo(NdrReader in, NdrWriter out) throws IOException {
        Log.log(2, "IDispatch::GetTypeInfo request received on " + this
                + ".  We do not support type info.");
        in.begin("IDispatch::GetTypeInfo request");
        // Both arguments are read and ignored. The reply is a null pointer and a failure code.
        in.readUInt32("u_int32", "iTInfo");
        in.readUInt32("u_int32", "lcid");
        in.end();
        out.begin("IDispatch::GetTypeInfo response");
        // write NULL ref id
        out.writeUInt32(0L, "uint_32", "<ptr id>");
        // return value
        out.writeUInt32(2147614731L, "uint_32", "result");
        out.end();
    }

    private void invoke2(NdrReader in, NdrWriter out) throws IOException {
        // argNum stays 0 and is written as pArgErr in every error response.
        int argNum = 0;
        // methodName starts as the class name and is refined as the member is resolved. It becomes
        // the EXCEPINFO source if the call fails.
        String methodName = target.getClass().toString();
        Object currentTarget = target;
            try {
            in.begin("IDispatch::Invoke request");
            // The DISPID is read signed, so a value such as -4 keeps its sign.
            int dispId = in.readInt32("DISPID", "dispIdMember");
            methodName += " member ID: " + dispId;
            in.readUuid("REFIID", "riid");
            in.readUInt32("u_int32", "lcid");
            long flags = in.readUInt32("DWORD", "dwFlags");
            int[] numNamedArgHolder = new int[1];
            // readDispParams returns the by-value arguments with wire element 0 in the last slot,
            // so the array is in Java parameter order.
            Variant[] variantArgs = readDispParams(in, flags, numNamedArgHolder);
            int numberOfArgs = variantArgs.length;
            // our table of named arg IDs
            int[] namedArgIds = readNamedArgIds(in, numNamedArgHolder[0]);
            // number of arguments passed by reference
            int numByRefArgs = (int)in.readUInt32("u_int32", "cVarRef");
            // The by-reference count must lie between 0 and the argument count, because each
            // by-reference index addresses one argument.
            if (numByRefArgs < 0 || numByRefArgs > numberOfArgs) {
                throw(new IOException("Invalid number of by-reference arguments: " + numByRefArgs));
            }
            Log.log(3, "There are " + numByRefArgs + " parameters passed by reference");
            int[] byRefArgNumbers = new int[numByRefArgs];
            // The by-reference variants replace their by-value slots in variantArgs and are kept
            // in byRefArgsHere for the reply.
            Variant[] byRefArgsHere = readByRefArguments(in, variantArgs, byRefArgNumbers);
            // Named arguments are moved to their slots before the member is chosen, because the
            // fallback lookup depends only on the argument count.
            reorderNamedArguments(variantArgs, namedArgIds, flags);
            // 1. try the method named by the DISPID_<id>_NAME constant of the target
            Class objectClass = null;
            Member methodOrField = null;
            try {
                Field f = null;
                String dispIdName;
                // For example, DISPID -4 looks for DISPID__4_NAME and DISPID 5 for DISPID_5_NAME.
                if (dispId < 0) {
                    // negative dispids are spelled with a leading underscore
                    dispIdName = "DISPID_" + ("_" + Math.abs(dispId)) + "_NAME";
                } else {
                    dispIdName = "DISPID_" + dispId + "_NAME";
                }
                // A missing public constant throws NoSuchFieldException. The catch below treats
                // this as the cue for the table lookup.
                f = currentTarget.getClass().getField(dispIdName);
                objectClass = f.getDeclaringClass();
                methodOrField = (Member)memberCache.get(new Integer(dispId));
                if (null == methodOrField) {
                    // look up a method with the name held in the constant
                    String name = (String)f.get(null);

                    // The first public method of the declaring class with that name wins, whatever
                    // its parameter count.
                    Method[] methods = objectClass.getMethods();
                    for (int i = 0; i < methods.length; i++) {
                        if (methods[i].getName().equals(name)) {
                            methodOrField = methods[i];
                            memberCache.put(new Integer(dispId), methodOrField);
                            break;
                        }
                    }
                }

                if (null == methodOrField)
                    throw(new NoSuchMethodException());
            } catch (Exception e) {
                // 2. fall back on our table of member ids and pick the member
                // which takes the same number of parameters.
                Hashtable byCount = (Hashtable)membersByDispId.get(new Integer(dispId));
                if (null == byCount) {
                    Log.log(1, "IDispatch::Invoke attempt on invalid memid "
                            + dispId
                            + " on " + this);
                    // This and the next RuntimeException reach the catch-all below, so the client
                    // gets an error response rather than a fault.
                    throw(new RuntimeException("Cannot map " + dispId
                            + " to a member"));
                }
                methodOrField = (Member)byCount.get(new Integer(numberOfArgs));
                if (null == methodOrField) {
                    Log.log(1, "IDispatch::Invoke cannot find a method with memid "
                            + dispId + " with " + numberOfArgs
                            + " parameters on " + this);
                    throw(new RuntimeException(
                                    "No member with ID " + dispId
                                    + " which takes "
                                    + numberOfArgs
                                    + " parameters."));
                }
            }
            Log.log(2, "IDispatch::Invoke request received for " + methodOrField + " on " + this);
            methodName = methodOrField.toString();
            boolean isEvent = false;
            Member oldMethodOrField = methodOrField;

            // A listener target has its method's first parameter type built as an event object
            // around outer, and the call's arguments go to that class's init method. The listener
            // method itself is called afterwards with the event object.
            if ((methodOrField instanceof Method) &&
                    (currentTarget instanceof EventListener)) {
                // this is an event: build the event object and find its 'init' method
                isEvent = true;
                Class[] eventClassTypes = ((Method)methodOrField).getParameterTypes();
                // The listener method must take at least one parameter, and that parameter's class
                // must have a public constructor taking one Object.
                Class eventClass = eventClassTypes[0];
                // instantiate the event object around the outer object
                Constructor ctor = eventClass.getConstructor(Class.forName("java.lang.Object"));
                Object eventObject = ctor.newInstance(outer);
                // Declared methods include non-public ones. The first one named init is used
                // whatever its parameters.
                Method[] candidateMethods = eventClass.getDeclaredMethods();
                Method initMethod = null;

                for (int i = 0; i < candidateMethods.length; i++) {
                    if (candidateMethods[i].getName().equals("init")) {
                        initMethod = candidateMethods[i];
                        break;
                    }
                }
                if (null == initMethod) {
                    Log.logError("IDispatch::invoke for an event.  "
                            + "Cannot initialise event because 'init' method was not found in "
                            + eventClass.getName());
                    throw(new RuntimeException("IDispatch::invoke for an event.  "
                            + "Cannot initialise event because 'init' method was not found in "
                            + eventClass.getName()));
                }
                methodOrField = initMethod;
                currentTarget = eventObject;
            }
            Class[] methodParamTypes = null;
            Object[] javaArgs;

            // flag 2 is DISPATCH_PROPERTYGET, 4 DISPATCH_PROPERTYPUT, 8 DISPATCH_PROPERTYPUTREF
            if (methodOrField instanceof Method) {
                methodParamTypes = ((Method)methodOrField).getParameterTypes();
            } else if ((flags & 2L) != 0) {
                methodParamTypes = new Class[0];
            } else if ((flags & 4L) != 0
                        || (flags & 8L) != 0) {
                methodParamTypes = new Class[1];
                methodParamTypes[0] = ((Field)methodOrField).getType();
            } else {
                // A field reached with none of the property flags cannot be called, and the call
                // fails.
                Log.log(1, "IDispatch::Invoke got attempt to invoke "
                        + methodOrField
                        + " as a method on " + this);
                throw(new RuntimeException(
                                "Attempt to invoke a method on a property"));
            }
            // Members declared on Collectionable come from the handler's entries in the tables, so
            // they run against the handler, not the target.
            if (methodOrField.getDeclaringClass() == Collectionable.class)
                currentTarget = collection;
            // coerce arguments to Java equivalents.
            javaArgs = new Object[numberOfArgs];
            coerceArguments(variantArgs, numberOfArgs, javaArgs, methodParamTypes,
                    methodOrField);
            // Reset before the call so any failure after coercion still reports argument 0.
            argNum = 0;
            Object returnValue = null;
            if (methodOrField instanceof Method) {
                // An exception thrown by the called method arrives as InvocationTargetException,
                // which the first catch handles.
                returnValue = ((Method)methodOrField).invoke(currentTarget, javaArgs);
            } else if ((flags & 2L) != 0) {
                returnValue = ((Field)methodOrField).get(currentTarget);
            } else {
                ((Field)methodOrField).set(currentTarget, javaArgs[0]);
            }
            // currentTarget now holds the initialised event object, which is the listener method's
            // single argument.
            if (isEvent) {
            // for an event, now invoke the listener method that was originally
            // requested, passing it the initialised event object.
                Object[] javaArgs1 = {currentTarget};

                Log.log(3, "Invoking " + oldMethodOrField);
                ((Method)oldMethodOrField).invoke(target, javaArgs1);
            }

            // 12 is VT_VARIANT
            Variant variantResult = new Variant("Result", 12, returnValue);
            // only array by-ref arguments are written back
            for (int i = 0; i < numByRefArgs; i++) {
                // By-reference indices count from the end. For example, with 3 arguments, index 0
                // means javaArgs[2].
                int argIndex = javaArgs.length - byRefArgNumbers[i] - 1;
                // A by-reference variant is kept for the reply only when its coerced argument is
                // an array. Any other one is nulled and goes back as a null pointer.
                if ((methodParamTypes[argIndex].isArray() && null != javaArgs[argIndex]
                        && Array.getLength(javaArgs[argIndex]) >= 1)
                        || (null != javaArgs[argIndex] && javaArgs[argIndex].getClass().isArray())) {
                } else {
                    byRefArgsHere[i] = null;
                }
            }
            writeInvokeResponse(out, null, null, 0, variantResult, byRefArgsHere);
        } catch (InvocationTargetException e) {
            Log.log(1, "Unexpected exception invoking " + methodName + " on " +
                                    this + ": " + e.getTargetException());
            e.getTargetException().printStackTrace();
            writeInvokeResponse(out, e, methodName, argNum, null, null);
        } catch (Throwable e) {
            Log.log(1, "Unexpected exception invoking '" + methodName + "' on '"
                                    + this
                                    + "': "   +
                                    e);
            System.err.println(e + " invoking '" + methodName + "' on '" + this + "'");
            // don't print the stack for an IllegalArgumentException.
            if (!(e instanceof IllegalArgumentException)) {
                e.printStackTrace();
            }
            writeInvokeResponse(out, e, methodName, argNum, null, null);
        }
    }

    /**
    Builds the name of an IID constant from a UUID: "IID" followed by the UUID
    with its dashes replaced by underscores.
    @param uuid - the uuid of the interface.
    @return the name of the IID constant.
    */
    String uuidToIidName(Uuid uuid) {
        // "IID" is prepended to the Uuid's string form, and the characters at 11, 16, 21 and 26
        // are overwritten. These are positions 8, 13, 18 and 23 shifted by the three-character
        // prefix.
        StringBuffer iidName = new StringBuffer(
                new StringBuffer("IID").append(uuid).toString());

        iidName.setCharAt(11, '_');
        iidName.setCharAt(16, '_');
        iidName.setCharAt(21, '_');
        iidName.setCharAt(26, '_');
        return(iidName.toString());
    }

    ComObjectStub(Object target) {
        // Must run before the registrations below, because it creates the IPIDs they register.
        createHashtable();
        lastPingTime = System.currentTimeMillis();
        this.target = target;
        // lock serialises the two static counters across concurrent constructions. objectId takes
        // the current startTime, and the value is then advanced, so two stubs get consecutive
        // OIDs.
        synchronized (lock) {
            instanceId = instanceCounter++;
            objectId = startTime++;
        }
        // The fixed IPIDs and the OID are registered at once, so requests for them can be routed
        // here as soon as the constructor ends.
        ObjectExporter.addStubByIpid(dispatchIpid, this);
        ObjectExporter.addStubByIpid(connectionPointContainerIpid, this);
        ObjectExporter.addStubByIpid(errorInfoIpid, this);
        ObjectExporter.addStubByIpid(typeInfoIpid, this);
        ObjectExporter.addStubByOid(objectId, this);
        // now add tables of names and methods and fields in Java that we can convert
        // to OLE property names and method IDs.
        // get methods
        Method methods[] = target.getClass().getMethods();
        for (int i = 0; i < methods.length; i++) {
            // The first method with a given upper-cased name assigns its DISPID. TOSTRING gets 0,
            // and every other name gets the table size plus 0x800. For example, the first name in
            // an empty table gets 0x800, and the next new name 0x801.
            String name = methods[i].getName().toUpperCase();
            Integer index = (Integer)dispIdByName.get(name);

            if (null == index) {
                if (name.equals("TOSTRING")) {
                    index = new Integer(0);
                } else {
                    index = new Integer(dispIdByName.size() + 0x800);
                }
                dispIdByName.put(name, index);
                membersByDispId.put(index, new Hashtable());
            }
            Hashtable h = (Hashtable)membersByDispId.get(index);
            Class[] ptypes = methods[i].getParameterTypes();
            // Overloads share one DISPID and are told apart by parameter count. A later overload
            // with the same count replaces the earlier one.
            h.put(new Integer(ptypes.length), methods[i]);
        }
        // get fields
        Field fields[] = target.getClass().getFields();
        for (int i = 0; i < fields.length; i++) {
            String name = fields[i].getName().toUpperCase();
            // Fields take the table size plus 1. For example, after ten method names the first
            // field gets 11.
            Integer index = new Integer(dispIdByName.size() + 1);

            dispIdByName.put(name, index);
            // allow both getting and setting of the field
            Hashtable h = new Hashtable();
            // The field is stored under count 0 for a get and count 1 for a put, so invoke2's
            // fallback finds it either way.
            h.put(new Integer(0), fields[i]);
            h.put(new Integer(1), fields[i]);
            membersByDispId.put(index, h);
        }
        // a container that a collection handler accepts also answers Count, Item, Add, Remove
        // and _NewEnum (DISPID_NEWENUM, -4) through the handler
        collection = findCollectionable(target);
        // Without a handler no collection members are added. With one, Collectionable's methods
        // are entered as if they were the target's.
        Method[] handlerMethods = collection == null ? new Method[0] : Collectionable.class.getMethods();
        for (int i = 0; i < handlerMethods.length; i++) {
            String name = handlerMethods[i].getName().toUpperCase();
            // The handler's acceptance test is not exposed to clients.
            if (name.equals("CANHANDLE"))
                continue;
            Integer index = (Integer)dispIdByName.get(name);
            if (null == index) {
                // A name the target already uses keeps its DISPID. The handler method joins that
                // entry under its parameter count and replaces a target method with the same
                // count.
                index = new Integer(name.equals("_NEWENUM") ? -4 : dispIdByName.size() + 0x800);
                dispIdByName.put(name, index);
                membersByDispId.put(index, new Hashtable());
            }
            Hashtable h = (Hashtable)membersByDispId.get(index);
            h.put(new Integer(handlerMethods[i].getParameterTypes().length), handlerMethods[i]);
        }
    }

    /** The collection handler that accepts the target (the role of _CollectionProxy's lookup), or null. */
    static Collectionable findCollectionable(Object target) {
        // If constructing either handler throws ClassNotFoundException, no handler is used at all.
        Collectionable[] handlers;
        try {
            handlers = new Collectionable[] { new JavaUtilVectorCollector(), new JavaUtilListCollector() };
        } catch (ClassNotFoundException e) {
            return null;
        }
        // The Vector handler is asked before the List handler, and the first to accept the target
        // is returned.
        for (int i = 0; i < handlers.length; i++) {
            if (handlers[i].canHandle(target))
                return handlers[i];
        }
        return null;
    }

    /** IEnumVARIANT on an EnumerationWrapper: Next (opnum 3) hands out up to celt elements. */
    private void dispatchEnumVariant(NdrReader in, NdrWriter out, int method) throws IOException {
        // Only Next, opnum 3, is served. Other opnums fault.
        if (method != 3) {
            Log.log(1, "IEnumVARIANT method " + method + " request received. Not implemented.");
            throw(new DceFaultException(3221356590L));
        }
        in.begin("IEnumVARIANT::Next request");
        long celt = in.readUInt32("ULONG", "celt");
        in.end();
        // celt is unsigned on the wire and must fit in an int to be compared with the Vector size.
        if (celt < 0 || celt > Integer.MAX_VALUE) {
            Log.log(1, "IEnumVARIANT::Next request with invalid count " + celt + " on " + this);
            throw(new DceFaultException(3221356590L));
        }
        java.util.Vector values = new java.util.Vector();
        // This IPID is created only by queryInterface for an EnumerationWrapper target, which is
        // read here as an Enumeration.
        Enumeration e = (Enumeration)target;
        // Elements consumed here are gone from the enumeration, so each Next continues where the
        // previous one stopped.
        while (values.size() < celt && e.hasMoreElements())
            values.addElement(e.nextElement());
        out.begin("IEnumVARIANT::Next response");
        // The header carries celt as the maximum, offset 0 and the actual count. Pointer ids come
        // next, then each variant aligned to 8.
        out.writeUInt32(celt, "u_int32", "max count");
        out.writeUInt32(0L, "u_int32", "offset");
        out.writeUInt32(values.size(), "u_int32", "actual count");
        for (int i = 0; i < values.size(); i++)
            out.writeUInt32(out.nextId(), "u_int32", "<ptr id>");
        for (int i = 0; i < values.size(); i++) {
            out.padTo(8);
            new Variant("rgVar[" + i + "]", 12, values.elementAt(i)).writeTo(out);
        }
        out.padTo(4);
        out.writeUInt32(values.size(), "ULONG", "pCeltFetched");
        // Status is 0 only when celt elements came back. For example, celt 10 with 3 remaining
        // returns 3 with status 1.
        out.writeUInt32(values.size() == celt ? 0L : 1L, "HRESULT", "status");
        out.end();
    }

    private void createHashtable() {
        // Every table except dispIdByName, which is initialised where it is declared, and every
        // fixed IPID are created fresh for each stub. enumVariantIpid is created later by
        // queryInterface when needed.
        membersByDispId = new Hashtable();
        memberCache = new Hashtable();
        proxyCache = new Hashtable();
        proxyClassesByIpid = new Hashtable();
        outgoingConnectionPoints = new Hashtable();
        connectionPointsByIid = new Hashtable();
        dispatchIpid = new Uuid();
        connectionPointContainerIpid = new Uuid();
        connectionPoints = new Hashtable();
        errorInfoIpid = new Uuid();
        typeInfoIpid = new Uuid();
        extraIpid = new Uuid();
    }

    /**
     * Taken from instanceCounter under lock when the stub is built.
     */
    int instanceId;

    static volatile int instanceCounter = 0;

    /**
    The next object identifier, seeded with the start time.
    Guarded by lock.
    */
    private static long startTime;

    static {
        // Seeds the OID sequence so that stubs from separate runs start from different values.
        startTime = System.currentTimeMillis();
    }

    /**
     * The stub's OID. It is registered with ObjectExporter and encoded into every ObjRef this stub
     * creates.
     */
    private long objectId;

    /**
     * Passed to proxy methods and to event constructors in invoke2, and set through setOuter.
     */
    private Object outer;

    public String toString() {
        if (null == target)
            return(null);
        else
            return(target.toString());
    }

    /**
    Reads the indices of the by-reference arguments and the by-reference variants,
    which replace the corresponding by-value arguments.
    @return the by-reference variants.
    */
    private Variant[] readByRefArguments(NdrReader in, Variant[] existingVariants, int[] indices)
                            throws IOException {
        // The array's length prefix is read and discarded. The number of entries comes from
        // indices.length, which the caller sized from cVarRef.
        in.readUInt32("u_int32", "cVarRef");
        int numByRefArgs = indices.length;

        for (int i = 0; i < numByRefArgs; i++) {
            long argIndex = in.readUInt32("u_int32", "varbyRefIdx[" + i + "]");
            indices[i] = (int)argIndex;
        }
        in.readUInt32("u_int32", "cVarRef");
        // Four bytes per by-reference pointer are skipped. One more four-byte group is skipped
        // when the first group does not read as "User".
        if (numByRefArgs > 0) {
            String s = in.readBytes(4, "pickled onions drinking lucazade");
            if (!s.equals("User")) {
                in.readBytes(4, "pickled onions drinking lucazade");
            }
            for (int ii = 1; ii < numByRefArgs; ii++)
                in.readBytes(4, "pickled onions drinking lucazade");
        }
        Variant[] r = new Variant[numByRefArgs];
        for (int id = 0; id < numByRefArgs; id++) {
            in.alignTo(8);
            // Converts the index counted from the end into an array slot. For example, index 0 of
            // 3 arguments is slot 2.
            int ii = existingVariants.length - indices[id] - 1;
            // replace the variant at the existing index with the by-ref one.
            Variant tempv = new Variant("Parameter " + ii);
            r[id] = tempv;
            Log.log(3, "Was " + existingVariants[ii].getVarType());
            Log.log(3, "Putting byref arg with VT " + tempv.getVarType() + " into variantArgs[" + ii + "]");
            // The slot is replaced before the read, so invoke2 coerces the by-reference value
            // rather than the by-value placeholder.
            existingVariants[ii] = tempv;
            tempv.readFrom(in);
        }
        return(r);
    }

    /**
    Reads the DISPPARAMS structure: the by-value arguments, which are stored
    in reverse order, and the number of named arguments.
    */
    private Variant[] readDispParams(NdrReader in, long flags, int[] numNamedParamsHolder)
                            throws IOException {
        in.begin("DISPPARAMS * pDispParams");
        // The two pointer ids are skipped. Only the counts are needed to parse what follows.
        in.readUInt32("u_int32", "<rgvarg ptr id>");
        in.readUInt32("u_int32", "<rgdispidNamedArgs ptr id>");
        // A count above Integer.MAX_VALUE turns negative in the cast and is rejected below, as is
        // a named count larger than cArgs.
        int numberOfArgs = (int)in.readUInt32("u_int32", "cArgs");
        numNamedParamsHolder[0] = (int)in.readUInt32("u_int32", "cNamedArgs");
        if (numberOfArgs < 0 || numNamedParamsHolder[0] < 0
                || numNamedParamsHolder[0] > numberOfArgs) {
            throw(new IOException("Invalid DISPPARAMS: cArgs " + numberOfArgs
                    + ", cNamedArgs " + numNamedParamsHolder[0]));
        }
        // read and discard the number of elements in the array
        in.readUInt32("u_int32", "cArgs");
        // One four-byte group per argument precedes the variants and is skipped.
        for (int i = 0; i < numberOfArgs; i++) {
            in.readBytes(4, "pickled onions drinking lucazade");
        }
        Variant[] r = new Variant[numberOfArgs];
        // Filling from the end puts wire element 0 in the last slot. For example, with 3 arguments
        // it lands in r[2].
        for (int i = numberOfArgs - 1; i >= 0; i--) {
            in.alignTo(8);
            r[i] = new Variant("Parameter " + i);
            r[i].readFrom(in);
            Log.log(3, "Just read a byval arg with vt " + r[i].getVarType()
                    + " into VariantArgs[" + i + "]");
        }
        // The closing alignment depends on the padding needed to reach 8. When alignPadding
        // reports four or more bytes, only 4-byte alignment is applied.
        if (in.alignPadding(8) >= 4) {
            in.alignTo(4);
        } else {
            in.alignTo(8);
        }
        in.end();
        return(r);
    }

    /**
    Reads the ids of the named arguments, or returns null if there are none.
    */
    int[] readNamedArgIds(NdrReader in, int num) throws IOException {
        int[] r;

        // Zero named arguments gives null, which reorderNamedArguments treats as nothing to
        // reorder.
        if (num != 0) {
            Log.log(3, "Number of named arguments is " + num);
            r = new int[num];
            in.readUInt32("u_int32", "<array length>");
            for (int i = 0; i < num; i++) {
                long id = in.readUInt32("int32", "dispid");
                // The unsigned value is cast back to int, so negative DISPIDs come through with
                // their sign.
                r[i] = (int)id;
                Log.log(3, "Reading named arg nr " + i + " with id " + r[i]);
            }
        } else
            r = null;
        return(r);
    }

    /**
     * Unregisters every IPID this stub added: the fixed ones, the enumerators, the proxy IPIDs and
     * the connection points. The OID goes next, then the target is handed to releaseProxy and the
     * notifier. Only after that is target cleared, since both calls need it.
     */
    private void releaseAll() {
        if (null != dispatchIpid)
            ObjectExporter.removeStubByIpid(dispatchIpid);
        if (null != connectionPointContainerIpid)
            ObjectExporter.removeStubByIpid(connectionPointContainerIpid);
        if (null != errorInfoIpid)
            ObjectExporter.removeStubByIpid(errorInfoIpid);
        if (null != typeInfoIpid)
            ObjectExporter.removeStubByIpid(typeInfoIpid);
        if (null != extraIpid)
            ObjectExporter.removeStubByIpid(extraIpid);
        if (null != enumVariantIpid)
            ObjectExporter.removeStubByIpid(enumVariantIpid);
        if (null != connectionPoints) {
            Enumeration e = connectionPoints.keys();
            while (e.hasMoreElements()) {
                ObjectExporter.removeStubByIpid((Uuid)e.nextElement());
            }
        }
        if (null != proxyClassesByIpid) {
            Enumeration e = proxyClassesByIpid.keys();
            while (e.hasMoreElements()) {
                ObjectExporter.removeStubByIpid((Uuid)e.nextElement());
            }
        }
        if (null != outgoingConnectionPoints) {
            Enumeration e = outgoingConnectionPoints.keys();
            while (e.hasMoreElements()) {
                ObjectExporter.removeStubByIpid((Uuid)e.nextElement());
            }
        }
       ObjectExporter.removeStubByOid(objectId);
       ObjectExporter.releaseProxy(target);
       UnreferencedNotifier.enqueue(target);
       target = null;
    }

    /**
    Write an invoke response: the result variant, an EXCEPINFO describing
    the exception if there is one, and the by-ref arguments.
    */
    void writeInvokeResponse(NdrWriter out, Throwable e, String methodName
                            , int argNum, Variant returnValue, Variant[] byRefArgsHere)
                            throws IOException {
        // The result is written before EXCEPINFO. An error response still sends an empty result,
        // built by Variant.writeEmptyResult.
        out.begin("IDispatch::Invoke response");
        out.writeAscii("User", "Padding");
        out.writeUInt32(1L, "u_int32", "pad");

        if (returnValue == null) {
            Variant.writeEmptyResult(out);
        } else {
            returnValue.writeTo(out);
        }
        out.writeUInt32(0L, "u_int32", "value");
        out.writeAscii("UserUserUser", "Padding");
        long scode = 0;
        String helpFile = null;
        String source = methodName;
        String description = null;
        if (e != null) {
            // An IllegalArgumentException gets one SCODE and any other Throwable another. An
            // AutomationException inside an InvocationTargetException overrides both below.
            scode = e instanceof IllegalArgumentException ? 2147614725L : 2147614729L;
            // write out exception
            helpFile = "http://help.example/doc/";
            StringWriter sw = new StringWriter();
            // The wrapper is unwrapped so the called method's exception, not the reflection
            // wrapper, supplies the SCODE and description.
            if (e instanceof InvocationTargetException) {
                Throwable f = ((InvocationTargetException)e)
                                        .getTargetException();
                if (f instanceof AutomationException) {
                    AutomationException ae = (AutomationException)f;

                    scode = ae.getCode();
                    new PrintWriter(sw).print(ae.getDescription());
                    source = ae.getSource();
                } else {
                    f.printStackTrace(new PrintWriter(sw));
                }
            } else {
                e.printStackTrace(new PrintWriter(sw));
            }
            // The description is either the AutomationException's description or a full stack
            // trace.
            description = sw.toString();
        }

        // EXCEPINFO is written in every response. On success its SCODE is 0 and its strings are
        // null, except that the source stays methodName.
        out.begin(" EXCEPINFO * pExcepInfo");
        out.writeInt16(0, "WORD", "wCode");
        out.writeInt16(0, "WORD", "wReserved");
        out.writeUInt32(0L, "ULONG", "???");
        out.writeUInt32(0L, "ULONG", "???");
        out.writeUInt32(scode, "ULONG", "SCODE");
        out.writeBstr(source, "Source");
        out.writeBstr(description, "Description");
        out.writeBstr(helpFile, "bstrHelpFile");
        out.end();
        out.writeUInt32(argNum, "u_int32", "pArgErr");
        // With by-reference values, the count is written first. Each entry then gets a four-byte
        // non-null marker or a 0 pointer, followed by the non-null variants aligned to 8.
        if (byRefArgsHere != null && byRefArgsHere.length > 0) {
        // write the by-ref arguments back
            out.writeUInt32(byRefArgsHere.length, "u_int32", "count (again?)");
            for (int i = 0; i < byRefArgsHere.length; i++) {
                if (byRefArgsHere[i] != null)
                    out.writeAscii("User", "jellyfish");
                else
                    out.writeUInt32(0L, "ULONG", "ptr id");
            }
            out.padTo(8);
            for (int i = 0; i < byRefArgsHere.length; i++) {
                if (byRefArgsHere[i] != null) {
                   byRefArgsHere[i].writeTo(out);
                   out.padTo(8);
                }
            }
        } else
            out.writeUInt32(0L, "u_int32", "count");

        // The final status equals the EXCEPINFO SCODE, so a successful call ends with 0.
        out.writeUInt32(scode, "u_int32", "Status");
        out.end();
    }

    void ping() {
        // Only refreshes the timestamp that getLastPingTime reports.
        lastPingTime = System.currentTimeMillis();
        Log.log(3, this + " has been pinged.");
    }

    ObjRef queryInterface(Uuid iid) {
        // The fixed interfaces come first. IUnknown shares the IDispatch IPID, and
        // IProvideClassInfo is refused outright.
        if (iid.equals(IidConstants.IID_ICONNECTION_POINT_CONTAINER)) {
            Log.log(3, "Query interface for IConnectionPointContainer on " + this);
            return(createObjRefFor(connectionPointContainerIpid));
        }
        if (iid.equals(IidConstants.IID_IDISPATCH)) {
            Log.log(3, "Query interface for IDispatch on " + this);
            return(createObjRefFor(dispatchIpid));
        }
        if (iid.equals(IidConstants.IID_IUNKNOWN)) {
            Log.log(3, "Query interface for IUknown on " + this);
            return(createObjRefFor(dispatchIpid));
        }
        if (iid.equals(IidConstants.IID_ISUPPORT_ERROR_INFO)) {
            Log.log(3, "Query interface for ISupportErrorInfo on " + this);
            return(createObjRefFor(errorInfoIpid));
        }
        if (iid.equals(IidConstants.IID_IPROVIDE_CLASS_INFO)) {
            Log.log(3, "Unsuccessfull Query interface for IProvideClassInfo on " + this);
            return(null);
        }
        // The IEnumVARIANT IPID is created on the first query and reused after that, and it exists
        // only for EnumerationWrapper targets.
        if (iid.equals(IidConstants.IID_IENUM_VARIANT) && target instanceof EnumerationWrapper) {
            if (enumVariantIpid == null) {
                enumVariantIpid = new Uuid();
                ObjectExporter.addStubByIpid(enumVariantIpid, this);
            }
            return(createObjRefFor(enumVariantIpid));
        }
        // Three lookups follow, tried in order. Each success registers a fresh IPID, so repeated
        // queries for one IID yield different IPIDs, each adding to the reference count.
        String iidName = uuidToIidName(iid);
        // 1. an IID constant visible on the target's class
        try {
            // getField also finds public constants the class inherits. The proxy is named after
            // the class or interface that declares the constant.
            Field f = target.getClass().getField(iidName);
            String proxyName = f.getDeclaringClass().getName() + "Proxy";
            try {
                Class proxyClass = Class.forName(proxyName);
                Uuid ipid = new Uuid();
                ObjectExporter.addStubByIpid(ipid, this);
                proxyClassesByIpid.put(ipid, proxyClass);
                Log.log(3, "Successful query interface for " + iid + " on " + this);
                return(createObjRefFor(ipid));
            } catch (ClassNotFoundException e) {
                // A missing proxy class is logged, and the search moves on to the next lookup.
                Log.logError("Cannot find " + proxyName);
            }
        } catch (NoSuchFieldException e) {
        }
        // 2. an IID constant on one of the interfaces the target implements directly
        Class[] interfaces = target.getClass().getInterfaces();
        for (int i = 0; i < interfaces.length; i++) {
            try {
                // The proxy is named after the interface being scanned, even when the constant
                // comes from one of its superinterfaces.
                interfaces[i].getField(iidName);
                String proxyName = interfaces[i].getName() + "Proxy";
                try {
                    Class proxyClass = Class.forName(proxyName);
                    Uuid ipid = new Uuid();
                    ObjectExporter.addStubByIpid(ipid, this);
                    proxyClassesByIpid.put(ipid, proxyClass);
                    Log.log(3, "Successful query interface for " + iid + " on " + this);
                    return(createObjRefFor(ipid));
                } catch (ClassNotFoundException e) {
                    Log.logError("Cannot find " + proxyName);
                }
            } catch (NoSuchFieldException e) {
            }
        }
        // 3. a Wrapper class for the IID whose target class the target is an instance of
        String wrapperName = iidName + "Wrapper";
        try {
            Log.log(3, "Attempting to load class " + wrapperName);
            Class wrapperClass = Class.forName(wrapperName);
            Log.log(3, "Loaded class " + wrapperName);
            // The Wrapper itself is stored as the proxy class, so invokeProxyMethod calls its
            // invoke_opNum methods and reads its targetClass.
            Class targetClass = (Class)wrapperClass.getField("targetClass").get(null);
            Log.log(3, "Loaded class " + iidName + "Proxy");
            if (targetClass.isInstance(target)) {
                Uuid ipid = new Uuid();
                ObjectExporter.addStubByIpid(ipid, this);
                proxyClassesByIpid.put(ipid, wrapperClass);
                Log.log(3, "Successful query interface for " + iid + " on " + this);
                return(createObjRefFor(ipid));
            }
        } catch (Exception e) {
            Log.log(3, "Failed to load interface wrapper " + wrapperName + ": " + e);
        }
        Log.log(3, "Unsuccessful query interface for " + iid + " on " + this);
        return(null);
    }

    /**
    Adds the number of references specified to our reference count.
    */
    synchronized void addReference(int numberToAdd) {
        // Synchronized on the same monitor as releaseReference, so concurrent adds and releases do
        // not lose updates.
        referenceCount += numberToAdd;
        Log.log(3, "Reference count increased to " + referenceCount
                + " on " + this);
    }

    /**
    Puts the named arguments at the positions given by their ids and the
    positional arguments, in order, in the places left.
    */
    void reorderNamedArguments(Variant[] v, int[] namedArgIds, long flags) {
        if (namedArgIds == null) {
            return;
        }
        // All slots are copied out and cleared. Null slots then mark the places the positional
        // arguments fill.
        Variant[] temp = new Variant[v.length];

        for (int i = 0; i < v.length; i++) {
            temp[i] = v[i];
            v[i] = null;
        }
        // With put or putref (flags 4 or 8) and exactly one named argument, that argument goes to
        // slot 0 whatever its id.
        if ((flags & 12L) != 0 && namedArgIds.length == 1)
            namedArgIds[0] = 0;
        // move the values to the places indicated by their dispids
        for (int i = 0; i < namedArgIds.length; i++) {
            Log.log(3, "Moving named argument " + (v.length - i - 1) + " to " + namedArgIds[i]
                    + " with VT " + temp[i].vt);
            // Named argument i sits at temp[length - i - 1]. For example, with 3 arguments and one
            // named id of 2, temp[2] moves to v[2], and temp[0] and temp[1] then fill v[0] and
            // v[1].
            v[namedArgIds[i]] = temp[v.length - i - 1];
        }
        // the positional arguments fill the remaining places in order
        int j = 0;
        for (int i = 0; i < v.length; i++) {
            if (v[i] == null) {
                v[i] = temp[j++];
            }
        }
    }

    void setOuter(Object outer) {
        // Stored for later proxy calls and event construction. It is not read at the time of the
        // call.
        this.outer = outer;
    }

    private void dispatchSupportErrorInfo(NdrReader in, NdrWriter out, int method)
                            throws IOException {
        // Opnum 3 answers 0 for any IID it is asked about. Other opnums fault.
        switch (method) {
            case 3:
                {
                    in.begin("ISupportErrorInfo::InterfaceSupportsErrorInfo request");
                    Uuid iid = in.readUuid("IID", "riid");
                    in.end();
                    Log.log(2, "ISupportErrorInfo::InterfaceSupportsErrorInfo on " + this);
                    Log.log(3, "ISupportErrorInfo::InterfaceSupportsErrorInfo on " + this
                            + " for " + iid);
                    out.begin("ISupportErrorInfo::InterfaceSupportsErrorInfo response");
                    out.writeUInt32(0L, "u_int32", "result");
                    out.end();
                    break;
                }
            default:
                Log.log(1, "ISupportErrorInfo method " + method
                        + " request received. Not implemented.");
                throw(new DceFaultException(3221356590L));
        }
    }

    /**
    Marshals an identifier into its byte form.
    */
    private byte[] encodeId(long id) throws IOException {
        // The value is written as a 64-bit integer, and the resulting bytes are used for both the
        // OID and the OXID in ObjRefs.
        NdrWriter out = new NdrWriter(true, null);
        out.writeInt64(id, null, null);
        return(out.getBytes());
    }

    ObjRef createDispatchObjRef() {
        try {
            Log.log(3, "Returning ipid " + dispatchIpid);
            // Unlike createObjRefFor, this does not add to referenceCount.
            return(new ObjRef(encodeId(objectId), encodeId(ObjectExporter.getOxid()), dispatchIpid));
        } catch (IOException e) {
            throw(new RuntimeException("Internal error creating ObjRef: " + e));
        }
    }

    ObjRef createObjRefFor(Uuid ipid) {
        try {
            ObjRef ref = new ObjRef(encodeId(objectId), encodeId(ObjectExporter.getOxid()), ipid);
            // The ObjRef's own reference count is added, so each reference handed out is matched
            // by a later releaseReference.
            addReference((int)ref.getRefCount());
            return(ref);
        } catch (IOException e) {
            throw(new RuntimeException("Internal error creating ObjRef: " + e));
        }
    }

    private void dispatchTypeInfo(NdrReader in, NdrWriter out, int method)
                            throws IOException {
        // Opnums 3 and 5 write three fixed words each: 1, 1, 1 or 1, 1, 0. Any other opnum faults.
        switch (method) {
            case 3:
                Log.log(2, "ITypeInfo::GetTypeAttr request received on " + this
                        + ". Not implemented.");
                out.writeUInt32(1L, "u_int32", "result");
                out.writeUInt32(1L, "u_int32", "result");
                out.writeUInt32(1L, "u_int32", "result");
                break;
            case 5:
                Log.log(2, "ITypeInfo::GetFuncDesc request received on " + this
                        + ". Not implemented.");
                out.writeUInt32(1L, "u_int32", "result");
                out.writeUInt32(1L, "u_int32", "result");
                out.writeUInt32(0L, "u_int32", "result");
                break;
            default:
                Log.log(1, "ITypeInfo method " + method + " request received. Not implemented.");
                throw(new DceFaultException(3221356590L));
        }
    }

    /**
     * Guards instanceCounter and startTime while a constructor takes its identifiers.
     */
    private static Object lock = new Object();

}
