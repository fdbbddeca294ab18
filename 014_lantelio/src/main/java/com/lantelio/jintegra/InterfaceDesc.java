/*
 * Keeps a static registry of interface descriptors, indexed both by IID and by the Java class a
 * wrapper targets; each descriptor maps method opnums to member descriptors. add stores a
 * descriptor unresolved, and the find methods resolve it on first use: this loads the wrapper
 * class, reads its targetClass, resolves each member against it and links the base IID's
 * descriptor. getMember serves an opnum locally or walks the base chain. The wrap methods build a
 * wrapper around an object reference, falling back to the bare reference when no descriptor or
 * wrapper can be used.
 */
package com.lantelio.jintegra;

import java.lang.reflect.Constructor;
import java.util.Hashtable;

/* A wrapper descriptor -- holds an array of MemberDescs */
public class InterfaceDesc {
    Uuid iid;
    Class wrapperClass;
    String wrapperClassName;
    Class targetClass;
    InterfaceDesc base;
    Uuid baseIid;
    /**
     * First opnum served by members: members[i] is opnum opnumOffset + i, and lower opnums belong
     * to the base interface.
     */
    int opnumOffset;
    MemberDesc[] members;
    boolean isEvent;
    boolean resolved = false; // until resolve2 is called

    static Hashtable /*<Uuid,InterfaceDesc>*/descsByIid = new Hashtable();
    static Hashtable /*<Class,InterfaceDesc>*/descsByClass = new Hashtable();
    static Class objectClass;
    static Class eventListenerClass;

    public String toString() {
        StringBuffer sb = new StringBuffer();
        boolean t = Dispatch.altFlow;
        if (members != null)
            for (int i = 0; t || i < members.length; i++) {
                t = false;
                sb.append("{").append(i).append(" (");
                sb.append(i + opnumOffset).append(")=");
                sb.append(members[i]);
                sb.append("}");
            }
        String str = "InterfaceDesc { "
                + "iid="
                + iid
                + "\n"
                + "wrapperClass="
                + wrapperClass
                + "\n"
                + "wrapperClassName="
                + wrapperClassName
                + "\n"
                + "targetClass="
                + targetClass
                + "\n"
                + "base="
                + base
                + "\n"
                + "baseIID="
                + baseIid
                + "\n"
                + "opnumOffset="
                + opnumOffset
                + "\n"
                + "isEvent="
                + isEvent
                + "\n"
                + "resolved="
                + resolved
                + "\n"
                + "members="
                + sb.toString();
        return str;
    }

    public static void add(String iid, Class wrapperClass, String baseIid, int opnumOffset, MemberDesc[] members) {
        Uuid u = new Uuid(iid);
        InterfaceDesc desc = new InterfaceDesc(u, wrapperClass, baseIid, opnumOffset, members);
        // Registration by IID happens even when the class lookup below fails. A wrapper also needs
        // a public static targetClass field with a non-null value to be found by class.
        descsByIid.put(u, desc);
        try {
            // if the wrapper has a targetClass field, also register by that class
            Object targetClass = wrapperClass.getField("targetClass").get(null);
            if (targetClass != null)
                descsByClass.put(targetClass, desc);
        } catch (Throwable t) {
            // no target class: not registered by class
        }
    }

    InterfaceDesc(Uuid iid, Class wrapperClass, String baseIid, int opnumOffset, MemberDesc[] members) {
        this.iid = iid;
        this.wrapperClass = wrapperClass;
        this.baseIid = baseIid == null ? null : new Uuid(baseIid);
        this.opnumOffset = opnumOffset;
        this.members = members;
    }

    static InterfaceDesc findByClass(Class cls) {
        InterfaceDesc s = (InterfaceDesc) descsByClass.get(cls);
        if (s == null)
            return null;
        s.resolve2();
        return s;
    }

    static InterfaceDesc findByIid(Uuid iid) {
        InterfaceDesc s = (InterfaceDesc) descsByIid.get(iid);
        if (s == null) {
            try {
                // not yet loaded -- attempt to load the wrapper class,
                // then look up the iid again
                Class.forName(ObjectProxy.wrapperPackagePrefix
                        + ObjectProxy.uuidToClassName(iid)
                        + "Wrapper");
                // Class.forName initialises the wrapper class, so any registration that
                // initialisation makes through add is found by this second lookup. Any Throwable
                // from loading is swallowed and yields null.
                s = (InterfaceDesc) descsByIid.get(iid);
            } catch (java.lang.Throwable e) {
            }
            if (s == null)
                return null;
        }
        s.resolve2();
        return s;
    }

    static MemberDesc findMember(Uuid iid, int opnum) {
        return findByIid(iid).getMember(opnum);
    }

    MemberDesc getMember(int opnum) {
        // With opnumOffset 7 and five members, opnum 9 gives members[2] and opnum 12 throws. Opnum
        // 5 goes to the base, or yields null when there is none. An offset of 0 sends every opnum
        // to the base.
        if (opnum >= opnumOffset && opnumOffset != 0) {
            int nextDown = opnum - opnumOffset;
            if (nextDown < members.length && nextDown >= 0)
                return members[nextDown];
            else
                throw new RuntimeException(Messages.translate(Messages.INTERFACE_DESC_INTERNAL_ERROR, Integer.toString(opnum), this));
        } else if (base == null)
            return null;
        else
            return base.getMember(opnum);
    }

    static Object wrapForClass(StdObjRef oref, Class cls) {
        return wrapWithDesc(oref, findByClass(cls), cls.toString());
    }

    static Object wrapForIid(StdObjRef oref, Uuid iid) {
        // A missing IID, plain IDispatch or IUnknown needs no typed wrapper, so the reference is
        // returned as is.
        if (iid == null || iid.equals(Constants.IID_IDISPATCH) || iid.equals(Constants.IID_IUNKNOWN))
            return oref;
        return wrapWithDesc(oref, findByIid(iid), iid.toString());
    }

    static Object wrapWithDesc(StdObjRef from, InterfaceDesc desc, String ok) {
        if (desc == null) {
            Log.log(3, "Can't wrap " + ok);

            return from;
        }
        desc.resolve2();
        if (desc.wrapperClass == null)
            return from;
        try {
            // The wrapper must have a public constructor taking a single Object. If it is missing
            // or throws, the error is logged and the unwrapped reference is returned.
            Constructor cons = desc.wrapperClass.getConstructor(objectClass == null ? objectClass = loadClass("java.lang.Object") : objectClass);
            return cons.newInstance(from);
        } catch (java.lang.Exception e) {
            Object[] args = {e, desc.wrapperClass, from};
            String msg = Messages.translate(Messages.INTERFACE_DESC_EXCEPTION, args);
            Log.logError(msg);
            return from;
        }
    }

    private synchronized void resolve2() {
        if (resolved)
            return;
        // Marked resolved before the work, so a base chain that leads back to this descriptor
        // stops here, and a resolution that throws is not retried on later calls.
        resolved = true;

        try {
            if (wrapperClass == null)
                wrapperClass = Class.forName(wrapperClassName);
            targetClass = (Class) wrapperClass.getField("targetClass").get(null);

            // A target class assignable to java.util.EventListener marks an event interface, and
            // that flag is passed on to each member's resolve.
            isEvent = (eventListenerClass == null ? eventListenerClass = loadClass("java.util.EventListener")
                    : eventListenerClass).isAssignableFrom(targetClass);
            if (members != null) {
                boolean t = Dispatch.altFlow;
                for (int n = 0; t || n < members.length; n++) {
                    t = false;
                    try {
                        if (members[n] != null)
                            members[n].resolve(targetClass, isEvent);
                    } catch (NoSuchMethodException e) {
                        Object[] args = {targetClass, members[n], e};
                        String msg = Messages.translate(Messages.INTERFACE_DESC_ERROR_RESOLVING_TARGET_CLASS, args);
                        Log.logError(msg);
                        throw new RuntimeException(msg);
                    }
                }
            }
            // The base is looked up only after every member has resolved, and doing so may load
            // and resolve further base descriptors in turn.
            if (baseIid != null)
                base = findByIid(baseIid);
        } catch (Exception e) {
            // Runtime exceptions, including those raised above for unresolvable members, pass
            // through unchanged. Checked ones, such as a missing class or field, are rethrown as
            // RuntimeException with the class path in the message, or "unknown" if reading it
            // throws.
            if (e instanceof RuntimeException)
                throw (RuntimeException) e;
            String cp = "unknown";
            try {
                cp = "'" + System.getProperty("java.class.path") + "'";
            } catch (Throwable t) {
            }
            Object[] args = {wrapperClass, e, cp};
            String msg = Messages.translate(Messages.INTERFACE_DESC_ERROR_RESOLVING_WRAPPER_CLASS, args);
            Log.logError(msg);
            throw new RuntimeException(msg);
        }
    }

    static Class loadClass(String cls) {
        try {
            return Class.forName(cls);
        } catch (ClassNotFoundException e) {
            // Turns the checked ClassNotFoundException into an unchecked error, so callers can use
            // this inside expressions.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
