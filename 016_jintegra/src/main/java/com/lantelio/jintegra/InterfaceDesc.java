package com.lantelio.jintegra;

import java.lang.reflect.Field;
import java.util.Hashtable;

/**
 * Descriptive information about a single interface, kept in a registry
 * keyed by interface id.
 */
public class InterfaceDesc {

    Uuid iid;
    /**
     * The client-side wrapper class for this interface.
     */
    Class wrapperClass;
    String wrapperClassName;
    /**
     * The class read from the wrapper's static targetClass field.
     */
    Class targetClass;
    /**
     * The descriptor of the base interface, resolved from baseIID.
     */
    InterfaceDesc base;
    /**
     * The baseIID passed to the constructor; the lookup of base is done
     * lazily because the base interface may not be registered yet.
     */
    Uuid baseIID;
    /**
     * The opnum of the first member of this interface.
     * When this is zero, opnum lookups are passed on to the base interface.
     */
    int opnumOffset;
    /**
     * Whether the target class is a java.util.EventListener.
     */
    boolean isEvent;
    /**
     * The member descriptors, indexed by opnum minus opnumOffset.
     */
    MemberDesc[] members;

    static Class objectClass;

    /**
     * Registers a descriptor for an interface.
     */
    public static void add(String uuid, Class wrapperClass, String baseIID, int opnumOffset, MemberDesc[] members) {
        // A later add for the same uuid replaces the earlier descriptor. Classes are not resolved
        // here; that waits until findDesc.
        Uuid iid = new Uuid(uuid);
        registry.put(iid, new InterfaceDesc(iid, wrapperClass, baseIID, opnumOffset, members));
    }

    static Class loadClass( String className ) {
        try {
            return Class.forName( className );
        } catch( ClassNotFoundException e) {
            throw new NoClassDefFoundError( e.getMessage() );
        }
    }

    /**
     * Attempt to find the interface descriptor for a particular interface,
     * resolving it on first use.
     */
    static InterfaceDesc findDesc(Uuid iid) {
        InterfaceDesc result = (InterfaceDesc) registry.get(iid);
        if (result == null) {
            // Loading the wrapper class runs its static initializer,
            // which registers the interface desc.
            try {
                // The name is proxyPackage, then the iid name, then "Wrapper". Any Throwable from
                // loading is swallowed, and the caller gets null.
                Class.forName(ObjectProxy.proxyPackage + ObjectProxy.uuidToIidName(iid) + "Wrapper");
                result = (InterfaceDesc) registry.get(iid);
            } catch (Throwable t) {}
            if (result == null)
                return null;
        }
        // Resolving on first lookup rather than at registration lets a base interface that
        // registers later still be found.
        result.resolveClasses();
        return result;
    }

    /**
     * @return null is returned if there is no matching info.
     * Otherwise the MemberDesc for the particular opnum.
     */
    MemberDesc getMemberDesc(int opnum) {
        // Example: with opnumOffset 7 and two members, opnum 8 gives index 1, opnum 5 goes to the
        // base, and opnum 9 throws. An offset of zero always delegates; with no base the result is
        // null.
        if (opnum < opnumOffset || opnumOffset == 0) {
            // Either the opnum isn't in this interface, or no opnumOffset
            // is given explicitly.
            return base == null ? null : base.getMemberDesc(opnum);
        }
        int index = opnum - opnumOffset;
        if (index >= members.length || index < 0)
            throw new RuntimeException("J-Integra internal error getting opnum " + opnum + " in " + this);
        return members[index];
   }

    /**
     * @return null is returned if there is no matching info.
     * Otherwise the MemberDesc for the particular opnum.
     */
    static MemberDesc getMemberDesc(Uuid iid, int opnum) {
        InterfaceDesc desc = findDesc(iid);
        return desc == null ? null : desc.getMemberDesc(opnum);
    }

    // Registry

    static Hashtable registry = new Hashtable();

    // Construction

    /**
     * @param iid The interface id
     * @param wrapperClass
     * @param baseIID The base interface of this interface, or null if
     * this interface is not based on another interface.
     * @param opnumOffset the opnum of the first member, or zero to pass
     * opnum lookups on to the base interface.
     * @param members the member descriptors
     */
    InterfaceDesc(Uuid iid, Class wrapperClass, String baseIID, int opnumOffset, MemberDesc[] members) {
        this.iid = iid;
        this.wrapperClass = wrapperClass;
        // Only the Uuid is kept here; base itself is looked up in resolveClasses.
        this.baseIID = baseIID == null ? null : new Uuid(baseIID);
        this.opnumOffset = opnumOffset;
        this.members = members;
    }

    boolean resolved = false;
    private synchronized void resolveClasses() {
        if (resolved) return;
        // resolved is set before the work starts, so a re-entrant call on this descriptor from the
        // same thread returns at once instead of recursing.
        resolved = true;
        try {
            if (wrapperClass == null)
                wrapperClass = Class.forName(wrapperClassName);
            // The wrapper must declare a public static targetClass field; get(null) reads it
            // without an instance.
            Field field = wrapperClass.getField("targetClass");
            Class targetClass = (Class) field.get(null);
        this.targetClass = targetClass;
            // isEvent must be known before the members are resolved, because each member receives
            // it.
            isEvent = ((eventListenerClass != null) ? eventListenerClass : (eventListenerClass = loadClass("java.util.EventListener"))).isAssignableFrom(targetClass);
        if (members != null)
        for (int i = 0; i < members.length; i ++) {
            try {
                if (members[i] != null)
                    members[i].resolve(targetClass, isEvent);
                } catch (NoSuchMethodException nsme) {
                String msg = "Unexpected J-Integra error when resolving: "
                    + targetClass + "."  + members[i] + ": " + nsme
                    + " -- have you changed this method's signature, but not re-generated the proxies?";
                Log.logError(msg);
                throw new RuntimeException(msg);
            }
        }
        if (baseIID != null)
            base = InterfaceDesc.findDesc(baseIID);
        } catch (Exception e) {
            resolved = false;
            // RuntimeExceptions, including the one thrown for a member, pass through unchanged.
            // Only checked exceptions such as a missing class or field get the classpath message.
            if (e instanceof RuntimeException)
                throw (RuntimeException) e;
            String classPath = "unknown";
            // Maybe we can't read the property because of a security exception
            try {
                // Reading a system property can throw under a security manager, so classPath then
                // stays "unknown".
                classPath = "'" + System.getProperty("java.class.path") + "'";
            } catch (Throwable t) {}
            String msg = "Unexpected J-Integra error when resolving: "
                + wrapperClass + ": " + e
                + " -- have you compiled the proxies/wrappers and put them in your CLASSPATH? Classpath is " + classPath;
            Log.logError(msg);
            throw new RuntimeException(msg);
        }
    }

    static Class eventListenerClass;

    public String toString() {
        String members = "";
        if (this.members != null)
            for (int i = 0; i < this.members.length; i ++)
                members += "{" + i + " (" + (i+opnumOffset) + ")=" + this.members[i] + "}";
        return "InterfaceDesc { iid=" + iid + "\n"
            + "wrapperClass=" + wrapperClass + "\n"
            + "wrapperClassName=" + wrapperClassName + "\n"
            + "targetClass=" + targetClass + "\n"
            + "base=" + base + "\n"
            + "baseIID=" + baseIID + "\n"
            + "opnumOffset=" + opnumOffset + "\n"
            + "isEvent=" + isEvent + "\n"
            + "resolved=" + resolved + "\n"
            + "members=" + members;
    }

    /**
   * Constructs the Java object corresponding to the supplied StdObjRef,
   * ensuring that the Java object supports the specified interface.
   * If the required interface declaration is not available locally,
   * then the StdObjRef itself is returned.
     */
    static Object wrap(StdObjRef objRef, Uuid iid) {
        // If there's no iid, or it's IUnknown or IDispatch, then return the
        // standard ref
        if (iid == null
            || iid.equals(IidConstants.IID_IDISPATCH)
            || iid.equals(IidConstants.IID_IUNKNOWN)) {
            // IUnknown and IDispatch are never wrapped, and neither is a null iid.
            return objRef;
        }
        // If we don't have the iid being asked for, then return the stdobjref
        InterfaceDesc desc = findDesc(iid);

        if (desc == null) {
            Log.log(3, "Can't wrap interface " + iid);
            return objRef;
        }

        // findDesc has already resolved it, so this call returns at once.
        desc.resolveClasses();

        // If can't wrap, return ref
        if (desc.wrapperClass == null) {
            return objRef;
        }

        try {
        // The wrapper needs a public constructor taking a single Object. Any failure is logged and
        // the plain objRef is returned.
        return desc.wrapperClass.getConstructor(new Class[] {
            (objectClass != null) ? objectClass : (objectClass = loadClass("java.lang.Object"))}).newInstance(new Object[] {objRef} );
        } catch (Exception e) {
            Log.logError("Unexpected: " + e + " using " + desc.wrapperClass + " and " + objRef);
            return objRef;
        }
    }
}
