/*
 * Lets late-bound COM-style callers use an ordinary Java object through dispatch ids, method
 * numbers and Variant arguments. The constructor introspects the target's class into two tables,
 * upper-cased name to dispatch id and dispatch id to a per-argument-count table of members, and
 * shares them per class through a static cache. getIdOfName answers name lookups from those
 * tables, and performIDispatchInvoke maps a memid to a member, coerces its Variant arguments and
 * calls the method or reads or writes the field. invokeMember and invokeIDispatchMethod serve
 * calls by operation number, using interface descriptors or wrapper classes whose static fields
 * hold the Method and Param data; findWrapperClass finds those classes from an IID by naming
 * rules. Event calls build the event object from eventSource, so setEventSource must run before
 * any event reaches this proxy.
 */
package com.lantelio.jintegra;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Hashtable;

class ObjectProxy
{
    /**
     * Maps an interface Uuid to a wrapper Class and is shared by every proxy; findWrapperClass
     * only reads it.
     */
    static java.util.Hashtable proxyClassCache;
    /**
     * Upper-cased member name to dispatch id; replaced by the class-wide cached table in the
     * constructor when one exists.
     */
    Hashtable dispIds = new Hashtable();
    /**
     * Dispatch id to a Hashtable keyed by argument count (Integer) whose values are the Method or
     * Field to call.
     */
    Hashtable membersByDispId;
    /**
     * Per-proxy memid to Member entries found through the target's static DISPID_ name fields, so
     * that search runs once per memid.
     */
    Hashtable memberCache;
    Hashtable otherTable;
    Hashtable cachedValues;
    Hashtable listenerTable;
    /**
     * Interface Uuid to the object that receives invokeMember's method calls for that interface in
     * place of target.
     */
    private Hashtable intermediaries;
	/**
	 * Class to a two-element array {dispIds, membersByDispId}, so every proxy for one class shares
	 * the same two tables.
	 */
	static java.util.Hashtable introspectionCache = new java.util.Hashtable();

    /**
     * Filled lazily on first use through loadClass and then compared by identity in
     * coerceParameters and performIDispatchInvoke.
     */
    static Class objectClass;
    static Class stringClass;
    static Class bigDecimalClass;
    static Class dateClass;
    static Class eventObjectClass;
    /**
     * Prefix for wrapper class names, either empty or ending in a dot.
     */
    static String proxyPackage;

    /**
     * The object whose members are exposed; it must not be null, since the constructor calls
     * target.getClass().
     */
    java.lang.Object target;
    /**
     * Passed to the constructor of each event object built for an event call; null until
     * setEventSource runs.
     */
    java.lang.Object eventSource;

    static
    {
        proxyClassCache = new java.util.Hashtable();
        // Preload helper classes; failures are ignored
        try
        {
            // Loading these classes early runs their static initialisers; a failure is swallowed
            // so proxy creation never depends on them.
            java.lang.Class.forName("com.lantelio.jintegra.EnumerationWrapper");
            java.lang.Class.forName("com.lantelio.jintegra._CollectionProxy");
        }
        catch (java.lang.Throwable t)
        {
        }

        try
        {
            Class.forName("IIDInit");
        }
        catch (java.lang.Throwable t)
        {
        }

        // Stays empty unless the property is set, so wrapper names then resolve in the default
        // package.
        proxyPackage = "";
        try
        {
            String p = System.getProperty("JINTEGRA_PROXY_PACKAGE");
            if (p != null)
            {
                // The dot is appended here, so a property value a.b yields names like
                // a.b.IID..._Wrapper in findWrapperClass.
                proxyPackage = p + ".";
                Log.log(3, "Jintegra using proxy package " + p);
            }
        }
        catch (Exception e)
        {
        }
    }

    /** Registers the public fields of a class as dispatch members. */
    void addFields(java.lang.Class eurks)
    {
        // Reflection calls on members of a non-public class can fail with IllegalAccessException,
        // so such classes contribute nothing.
        if (!Modifier.isPublic(eurks.getModifiers()))
        {
            return ;
        }
        java.lang.reflect.Field[] fields = eurks.getFields();

        if (fields == null)
        {
            Log.logError("Error using introspection on " + eurks + ": getFields() returned null");
            return ;
        }
        for (int i = 0; i < fields.length; i++)
        {
            Class declaringClass = fields[i].getDeclaringClass();
            // getFields also returns inherited fields, so each one is checked against its own
            // declaring class.
            if (!Modifier.isPublic(declaringClass.getModifiers()))
                continue;
            // Upper-casing makes lookups case-insensitive; it also means a field and a method
            // differing only in case share one entry.
            String name = fields[i].getName().toUpperCase();
            Integer dispId = (Integer)dispIds.get(name);
            if (dispId == null)
            {
                // Ids start at 2048 and rise by one per new name, so the first name gets 2048 and
                // the second 2049; the shared table's size keeps them unique.
                dispId = new Integer(dispIds.size() + 2048);
                dispIds.put(name, dispId);
                Hashtable h = new Hashtable();
                // A field serves both the get (0 args) and the put (1 arg)
                h.put(new Integer(0), fields[i]);
                h.put(new Integer(1), fields[i]);
                membersByDispId.put(dispId, h);
            }
        }
    }

    protected void addIntermediary(Uuid uuid, Object intermediate)
    {
        intermediaries.put(uuid, intermediate);
    }

    /** Registers the public methods of a class as dispatch members, one per parameter count. */
    void addMethods(java.lang.Class eurks)
    {
        if (!Modifier.isPublic(eurks.getModifiers()))
        {
            return ;
        }
        Method[] methods = eurks.getMethods();
        if (methods == null)
        {
            Log.logError("Error using introspection on " + eurks + ": getMethods() returned null");
            return ;
        }
        for (int i = 0; i < methods.length; i++)
        {
            Class declaringClass = methods[i].getDeclaringClass();
            if (!Modifier.isPublic(declaringClass.getModifiers()))
                continue;
            String name = methods[i].getName().toUpperCase();
            Integer dispId = (Integer)dispIds.get(name);
            if (dispId == null)
            {
                //If the name is "toString" set the dispid to zero
                if (name.equals("TOSTRING"))
                {
                    dispId = new Integer(0);
                }
                else
                {
                    // A method whose name is already taken keeps the existing id and only adds
                    // another argument count to that id's table.
                    dispId = new Integer(dispIds.size() + 2048);
                }
                dispIds.put(name, dispId);
                membersByDispId.put(dispId, new Hashtable());
            }
            Hashtable h = (Hashtable)membersByDispId.get(dispId);
            int nArgs = methods[i].getParameterTypes().length;
            // Only the first method found for each argument count is kept, so of two overloads
            // with the same count the one reached earlier in the superclass walk wins.
            if (h.get(new Integer(nArgs)) == null)
            {
                h.put(new Integer(nArgs), methods[i]);
            }
        }
    }

    void coerceParameters (Variant[] variants, int nParams, Object[] args,
        Class[] parameterTypes, Member callee)
        throws ClassNotFoundException, InstantiationException, IllegalAccessException, NoSuchMethodException,
        InvocationTargetException
    {
        // Only the first nParams entries are converted; args must have at least that many slots
        // and parameterTypes at least that many entries.
        for (int i = 0; i < nParams; i++)
        {
            Variant v = variants[i];
            
            Log.log(3, "IDispatch::Invoke coercing " + callee.getName() + " parameter " + i +
                " from VT 0x" + Integer.toHexString(v.getVarType()) + " to " +
                parameterTypes[i]);

            // 9 is VT_DISPATCH
            if (v.getVarType() != 9)
            {
                // Every non-dispatch Variant goes through Variant.convertTo, whatever the target
                // type.
                args[i] = v.convertTo(parameterTypes[i]);
            }
            else if (parameterTypes[i].isPrimitive())
            {
                //VT_DISPATCH cannot map to a primitive type
                throw new IllegalArgumentException("Attempt to convert Dispatch to " + parameterTypes[i]);
            }
            else if (parameterTypes[i] == (objectClass != null ? objectClass : (objectClass = loadClass("java.lang.Object"))))
            {
                args[i] = v.getDISPATCH();
            }
            else if (parameterTypes[i] == (stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))))
            {
                args[i] = String.valueOf(v.getDISPATCH());
            }
            else if (parameterTypes[i] == (dateClass != null ? dateClass : (dateClass = loadClass("java.util.Date"))))
            {
                throw new IllegalArgumentException("Cannot convert from COM IDispatch to Java date");
            }
            else if (parameterTypes[i] == (bigDecimalClass != null ? bigDecimalClass : (bigDecimalClass = loadClass("java.math.BigDecimal"))))
            {
                throw new IllegalArgumentException("Cannot convert from COM IDispatch to Java BigDecimal");
            }
            else
            {
                // Wrap the dispatch object in the parameter's class (or its proxy for an interface)
                Class cl = Class.forName(parameterTypes[i].getName());
                Object disp = v.getDISPATCH();

                // A null dispatch or one already of the parameter's type is passed unchanged; only
                // other values are wrapped.
                if (disp != null && !cl.isInstance(disp))
                {
                    if (cl.isInterface())
                        cl = Class.forName(parameterTypes[i].getName() + "Proxy");
                    Log.log(3, "Attempting to construct an instance of " + cl.getName());
                    // The wrapper, or the Proxy class for an interface, must have a public
                    // constructor taking Object, or getConstructor throws NoSuchMethodException to
                    // the caller.
                    Constructor constructor = cl.getConstructor(objectClass != null ?objectClass:(objectClass = loadClass("java.lang.Object")));
                    args[i] = constructor.newInstance(disp);
                }
                else
                    args[i] = disp;
            }
        }
    }

    Method findListenerMethod(String eventName, Class cl)
    {
        // getMethods lists public methods including inherited ones, so listener adders from
        // superclasses count too.
        Method[] methods = target.getClass().getMethods();
        for (int i = 0; i < methods.length; i++)
        {
            String name = methods[i].getName();
            // The adder must start with add, end with Listener and take exactly one interface
            // parameter.
            if (name.startsWith("add") && name.endsWith("Listener"))
            {
                Class[] listenerInterfaces = methods[i].getParameterTypes();
                if (listenerInterfaces.length == 1)
                {
                    if (listenerInterfaces[0].isInterface())
                    {
                        // With a class given, the first adder whose listener interface that class
                        // implements is returned; the eventName is not consulted.
                        if (cl != null)
                        {
                            if (listenerInterfaces[0].isAssignableFrom(cl))
                            {
                                Log.log(3, "Using " + methods[i]);
                                return methods[i];
                            }
                        }
                        else
                        {
                            Log.log(3, "Considering " + methods[i]);
                            //Check to see if listener interface declares the field itself
                            try
                            {
                                Field f = listenerInterfaces[0].getField(eventName);
                                // Without a class, the adder is chosen only if its listener
                                // interface itself declares a public field named eventName; an
                                // inherited field of that name does not count.
                                if (f.getDeclaringClass().equals(listenerInterfaces[0]))
                                {
                                    Log.log(3, "Using " + methods[i]);
                                    return methods[i];
                                }
                            }
                            catch (NoSuchFieldException e)
                            {
                                //If not - continue looping
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    Method findRemoveMethod(Method adder)
    {
        if (adder == null)
            return null;
        try
        {
            // The three-letter add prefix is swapped, so addFooListener looks for
            // removeFooListener with the same parameter types; any lookup failure gives null.
            String removeName = "remove" + adder.getName().substring(3);
            Class[] parameterTypes = adder.getParameterTypes();
            return target.getClass().getMethod(removeName, parameterTypes);
        }
        catch (Exception e)
        {
        }
        return null;
    }

    Class findWrapperClass(Uuid iid)
    {
        // Interfaces that IidConstants marks unsupported never get a wrapper.
        if (IidConstants.isUnsupported(iid))
            return null;

        Log.log(3, "Attempting to find wrapper for " + IidConstants.nameOf(iid));

        //try in cache
        Class proxy = (Class)proxyClassCache.get(iid);
        // A cache hit skips every name-based search below.
        if (proxy != null)
        {
            return proxy;
        }

        // The field, proxy and wrapper names below are all built from this IID string.
        String iidName = uuidToIidName(iid);

        //Try target class
        try
        {
            //try Wrapper class on the target Class
            Field iidField = target.getClass().getField(iidName);

            Log.log(3, "Got Field " + iidField);
            // The Proxy class is named after the class that declares the IID field, which may be a
            // superclass or interface of the target.
            String proxyName = iidField.getDeclaringClass().getName() + "Proxy";
            try
            {
                Log.log(3, "Doing Class.forName(\"" + proxyName + "\")");
                proxy = java.lang.Class.forName(proxyName);
                Log.log(3, "Loaded " + proxy);
                return proxy;
            }
            catch (java.lang.Throwable t)
            {
                // A missing Proxy class is logged and the search goes on with the target's
                // interfaces.
                Log.logError("Cannot find " + proxyName + ":" + t);
            }
        }
        catch (NoSuchFieldException e)
        {
        }

        //try interfaces of the target
        Class[] interfaces = target.getClass().getInterfaces();
        // getInterfaces gives only the interfaces the target's own class names directly, not those
        // of its superclasses.
        for (int i = 0; i < interfaces.length; i++)
        {
            try
            {
                // Only used for its exception: an interface without the IID field throws
                // NoSuchFieldException and is skipped.
                interfaces[i].getField(iidName);
                String proxyName = interfaces[i].getName() + "Proxy";
                try
                {
                    return java.lang.Class.forName(proxyName);
                }
                catch (java.lang.ClassNotFoundException c)
                {
                    Log.logError("Cannot find " + proxyName);
                }
            }
            catch (NoSuchFieldException e)
            {
            }
        }

        //try 'package' given via properties
        String proxyName = proxyPackage + iidName + "Wrapper";
        try
        {
            // The package wrapper needs a public static targetClass field; any exception,
            // including a missing class, returns null.
            Class targetPackageWrapper = java.lang.Class.forName(proxyName);
            Field targetClassField = targetPackageWrapper.getField("targetClass");
            Class targetClass = (Class)targetClassField.get(null);
            // The wrapper is used only when the target is an instance of its declared targetClass;
            // otherwise null is returned.
            if (targetClass.isInstance(target))
            {
                return targetPackageWrapper;
            }
        }
        catch (Exception e)
        {
            Log.log(3, "Failed to load interface wrapper or proxy for COM interface " + iid);
            return null;
        }
        return null;
    }

    Class loadWrapperClass(String name)
    {
        String iidName = name;
        // Uses the same naming as the last step of findWrapperClass but skips the targetClass
        // check and catches only Exception, not Errors.
        String proxyName = proxyPackage + iidName + "Wrapper";
        try
        {
            Log.log(3, "Attempting to load class " + proxyName);
            Class targetPackageWrapper = java.lang.Class.forName(proxyName);
            return targetPackageWrapper;
        }
        catch (Exception e)
        {
            return null;
        }
    }

    Class getTargetClass(Class wrapper)
    {
        Class targetClass = null;
        if (wrapper == null)
            return null;
        try
        {
            // Reads the static targetClass field, hence the null instance to get; a missing or
            // wrongly typed field gives null.
            Field targetClassField = wrapper.getField("targetClass");
            targetClass = (Class)targetClassField.get(null);
            return targetClass;
        }
        catch (Exception e)
        {
        }
        return null;
    }

    public int getIdOfName (String name)
    {
        Log.log(3, "GetIDOfName for " + name.toUpperCase() + " on " + this);
        // Unknown names give -1; for example getName and GETNAME both look up the key GETNAME.
        Integer i = (Integer)dispIds.get(name.toUpperCase());
        if (i == null)
            return -1;
        return i.intValue();
    }

    Param[] getParams(Class wrapper, int opnum)
    {
        try
        {
            // For opnum 7 the static field read is OPNUM_7_PARAMS; any failure is logged and
            // returns null.
            String paramsName = "OPNUM_" + opnum + "_PARAMS";
            Field f = wrapper.getField(paramsName);
            return (Param[])f.get(null);
        }
        catch (Throwable t)
        {
            Log.logError("Error getting parameters for method " + opnum + " in " + target + " using " + wrapper.getName() + ": " + t);
            return null;
        }
    }

    java.lang.Object getTarget()
    {
        return target;
    }
    
    static String uuidToIidName(Uuid uuid)
    {
        // The digit positions 11, 16, 21 and 26 are the four hyphens of an 8-4-4-4-12 Uuid string,
        // shifted three places by the IID prefix, assuming Uuid prints in that form.
        StringBuffer iidName = new StringBuffer("IID" + uuid);
        iidName.setCharAt(11, '_');
        iidName.setCharAt(16, '_');
        iidName.setCharAt(21, '_');
        iidName.setCharAt(26, '_');
        return iidName.toString();
    }

    Object invokeMember(InterfaceDesc ifDesc, int opnum, Object[] args) throws AutomationException
    {
        // The operation number selects a MemberDesc whose member, and for events whose constructor
        // and method, drive the call below.
        MemberDesc desc = ifDesc.getMemberDesc(opnum);
        Member member = desc.member;
        Object returnValue;
        try
        {
            returnValue = null;

            if (member instanceof Method)
            {
                Method meth = (Method)member;
                // An intermediary registered through addIntermediary for this interface's iid
                // takes the method call instead of target.
                Object obj = intermediaries.get(ifDesc.iid);
                if (obj == null)
                {
                    obj = target;
                }

                Log.log(3, "Invoking Method " + member + " on " + obj);

                // For an event, the event object is built from eventSource, filled with args by
                // desc.method, and handed to the listener method as its only argument.
                if (ifDesc.isEvent)
                {
                    Log.log(3, "Invoking event " + desc.member + " on " + obj);

                    // Create the event object
                    Object eventObject = desc.constructor.newInstance(eventSource);

                    // Stick the parameters from the event on to the event object
                    desc.method.invoke(eventObject, args);

                    // Invoke the listener, passing in the event object as the parameter
                    returnValue = ((Method)desc.member).invoke(obj, eventObject);
                }
                else
                {
                    Log.log(3, "Invoking " + desc.member + " on " + obj +
                    " with " + args.length + " parameters");
                    try
                    {
                        returnValue = ((Method)desc.member).invoke(obj, args);
                    }
                    catch (IllegalArgumentException ex)
                    {
                        Log.logError("Invoking method " + desc.memberName + " on object of type " + obj.getClass() + " using " + desc.member.getDeclaringClass());
                        throw ex;
                    }
                }
            }
            else if (member instanceof Field)
            {
                Field fd = (Field)member;

                // Fields are read and written on target directly: no arguments means a get,
                // otherwise args[0] is stored.
                if (args.length == 0)
                {
                    Log.log(3, "Getting Field " + member + " on " + target);
                    returnValue = fd.get(target);
                }
                else
                {
                    Log.log(3, "Setting Field " + member + " on " + target);
                    fd.set(target, args[0]);
                }
            }

            if (Log.isVerbose())
                logValue(returnValue, "Return value");
        }
        catch (java.lang.Throwable t)
        {
            // A reflective call wraps what the callee threw, so the real exception is taken out
            // before logging and wrapping.
            if (t instanceof InvocationTargetException)
            {
                t = ((InvocationTargetException)t).getTargetException();
                // An AutomationException raised by the called code gets no stack trace logged.
                if (!(t instanceof AutomationException))
                {
                    Log.log(1, "Exception Invoking " + member + ": " + t);
                    t.printStackTrace();
                }
            }
            else
            {
                Log.log(1, "Exception Invoking " + member + ": " + t);
                t.printStackTrace();
            }
            Log.log(2, "Error invoking method " + opnum + " in " + target + " using " + ifDesc + ": " + t);

            // Each argument is logged with its class to help match the failure to the values
            // passed.
            for (int i = 0; i < args.length; i++)
            {
                String out = "p" + i + " = " + args[i];
                if (args[i] != null)
                    out += args[i] == null ? "" : (" " + args[i].getClass());
                Log.log(3, out);
            }
            // Every failure, including argument mismatches, reaches the caller as an
            // AutomationException.
            throw AutomationException.wrap(t);
        }
        return returnValue;
    }

    void invokeIDispatchMethod(Class wrapper, int opnum, Variant[] args) throws AutomationException
    {
        try
        {
            // The wrapper must expose a public static Method field named like OPNUM_3_METHOD for
            // opnum 3.
            String methodName = "OPNUM_" + opnum + "_METHOD";

            Field f = wrapper.getField(methodName);
            Method method = (java.lang.reflect.Method)f.get(null);

            // All but the last Variant become arguments, so args needs at least one element; with
            // none, the array size is negative and the throw comes back as an AutomationException.
            Object[] functionArgs = new Object[args.length - 1];
            for (int i = 0; i < args.length - 1; i++)
                functionArgs[i] = args[i].getVARIANT();

            if (Log.isVerbose())
            {
                Log.log(3, "IDispatch Invoking " + method + " on " + target);
                for (int i = 0; i < functionArgs.length; i++)
                {
                    logValue(functionArgs[i], "Before Invoke Parameter " + i);
                }
            }

            // The call goes to target itself; intermediaries are not consulted on this path.
            java.lang.Object returnVal = method.invoke(target, functionArgs);

            //The last parameter holds an array that receives the return value
            if (returnVal != null && args[args.length - 1] != null)
            {
                // The return value is stored only when the last Variant holds an array; a null
                // return leaves that array untouched.
                java.lang.Object variantPointerParameter =
                    args[args.length - 1].getVARIANT();
                if (variantPointerParameter != null)
                {
                    // Element 0 of that array receives the return value; Array.set throws if it is
                    // empty or of an incompatible type.
                    java.lang.reflect.Array.set(variantPointerParameter, 0, returnVal);
                }
            }

            if (Log.isVerbose())
            {
                Log.log(3, "IDispatch Invoked " + method + " on " + target);
                for (int i = 0; i < functionArgs.length; i++)
                {
                    logValue(functionArgs[i], "After invoke Parameter " + i);
                }
            }
        }
        catch (java.lang.Throwable t)
        {
            Log.log(2, "Error invoking method " + opnum + " in " + target + " using " + wrapper.getName() + ": " + t);
            throw AutomationException.wrap(t);
        }
    }

    private void logValue(Object value, String name)
    {
        if (value == null)
        {
            Log.log(3, name + " = 'null'");
            return ;
        }
        if (!value.getClass().isArray())
        {
            Log.log(3, name + " = '" + value + "'");
            return ;
        }
        Log.log(3, name + " is an array with " + Array.getLength(value) + " elements");

        // Nested arrays recurse with growing labels, so an int[2] named p logs its size and then
        // p[0] and p[1].
        for (int i = 0; i < Array.getLength(value); i++)
        {
            logValue(Array.get(value, i), name + "[" + i + "]");
        }
    }

    /**
     * Every table is created before the cache check so that addMethods and addFields have
     * somewhere to write.
     */
    ObjectProxy(Object target)
    {
        membersByDispId = new Hashtable();
        memberCache = new Hashtable();
        otherTable = new Hashtable();
        cachedValues = new Hashtable();
        listenerTable = new Hashtable();
        intermediaries = new Hashtable();
        this.target = target;
        Class clazz = target.getClass();

        // Lookup is keyed by the exact runtime class, so a subclass gets its own introspection
        // pass.
        Object[] introspectionData = (Object[])introspectionCache.get(clazz);
        if (introspectionData != null)
        {
            // These tables are shared with every other proxy of this class, so any later change
            // through one proxy is seen by all.
            dispIds = (Hashtable)introspectionData[0];
            membersByDispId = (Hashtable)introspectionData[1];
        }
        else
        {
            // Each class is walked before its superclass, and methods before fields, so a subclass
            // member and any method take a name first.
            Class eurks = clazz;
            while (eurks != null)
            {
                addMethods(eurks);
                addFields(eurks);
                eurks = eurks.getSuperclass();
            }
            // Only interfaces named directly by the target's class add methods here; their public
            // methods are mostly found by getMethods already.
            Class[] interfaces = target.getClass().getInterfaces();
            for (int i = 0; i < interfaces.length; i++)
            {
                addMethods(interfaces[i]);
            }
            // Stored only after the tables are complete, so a cached entry always holds the full
            // member set.
            introspectionCache.put(target.getClass(), new Object[]{dispIds, membersByDispId});
        }
    }

    /**
     * wFlags uses the COM DISPATCH bits: 2 property get, 4 property put, 8 property putref; args
     * is cleared in place for non-array values after a non-event call.
     */
    public Variant performIDispatchInvoke (int memid, long wFlags, Variant[] args) throws com.lantelio.jintegra.AutomationException
    {
        Log.log(3,"performIDispatchInvoke called.");
        Log.log(3,"memid = " + memid);
        Log.log(3,"dwFlags = " + wFlags);
        Log.log(3,"variantArgs = " + args);


        java.lang.Object targ;
        java.lang.reflect.Member method;
        java.lang.Object returnValue = null;

        targ = target;

        try
        {
            // -4 is DISPID_NEWENUM
            if (memid == -4)
            {
                // If the target offers no collection, or _NewEnum yields nothing usable, the call
                // goes on to ordinary member lookup with memid -4.
                Collectionable c = ComObjectStub.findCollectionable(targ);
                // 9 is VT_DISPATCH, so the enumeration is returned as a dispatch object.
                Variant result = c == null ? null : new Variant("_NewEnum", 9, new EnumerationWrapper(c._NewEnum()));
                if (result != null)
                {
                    Log.log(3, "Received sucessful _NewEnum call on " + this + ". Returning " + result);
                    return result;
                }
                else
                {
                    Log.log(2, "Received unsucessful _NewEnum call on " + this);
                }
            }

            String memberName;
            method = null;
            try
            {
                // Negative ids get an underscore instead of the minus sign, so memid -5 gives
                // DISPID__5_NAME and memid 3 gives DISPID_3_NAME.
                String name = memid < 0 ? "_" + Math.abs(memid) : String.valueOf(memid);
                String fieldName = "DISPID_" + name + "_NAME";
                Log.log(3, "Looking for field: " + fieldName);
                // The name field may be declared on any public superclass or interface; its
                // declaring class is where the method is searched.
                Field nameField = targ.getClass().getField(fieldName);
                Class interfaceClassName = nameField.getDeclaringClass();
                Log.log(3, "Got field: " + nameField);
                // The cache is consulted only after the field is found, so a target without the
                // field always falls back to introspection.
                method = (Member)memberCache.get(new Integer(memid));
                if (method == null)
                {
                    memberName = (String)nameField.get(null);
                    Method methods[] = interfaceClassName.getMethods();
                    for (int i = 0; i < methods.length; i++)
                        if (methods[i].getName().equals(memberName))
                        {
                            method = methods[i];
                            memberCache.put(new Integer(memid), method);
                            break;
                        }
                }
                // Throwing here joins a missing method with every other failure above in the
                // fallback below.
                if (method == null)
                    throw new NoSuchMethodException();
            }
            catch (Exception e)
            {
                // Fall back on the members found by introspection
                Hashtable h = (Hashtable)membersByDispId.get(new Integer(memid));
                if (h == null)
                {
                    Log.log(1, "IDispatch::Invoke attempt on invalid memid " + memid + " on " + this);
                    throw new RuntimeException("Cannot map " + memid + " to a member");
                }

                // The member is picked by argument count, so a field answers 0 (get) or 1 (put)
                // arguments and a method only its own count.
                method = (Member)h.get(new Integer(args.length));
                if (method == null)
                {
                    Log.log(1, "IDispatch::Invoke cannot find a method with memid " + memid + " with " + args.length + " parameters on " + this);
                    throw new RuntimeException("No member with ID " + memid + " which takes " + args.length + " parameters.");
                }
            }
            Log.log(2, "IDispatch::Invoke request received for " + method + " on " + this);

            // Kept because method is replaced by the event class's init method below while the
            // listener method is still needed.
            Member backupMethod = method;
            boolean isEvent;

            //If the target is implementing EventListener
            //and the method that has been called takes one parameter which is assignable from EventObject
            //then it is an event
            if (method instanceof Method &&
                targ instanceof java.util.EventListener &&
                ((Method)method).getParameterTypes().length == 1 &&
                ((eventObjectClass != null ? eventObjectClass : (eventObjectClass = loadClass("java.util.EventObject")))).isAssignableFrom(((Method)method).getParameterTypes()[0])
                )
            {
                // The event parameter type must have a public constructor taking Object, or
                // getConstructor throws and the call fails.
                isEvent = true;
                Log.log(3, "Is an event");
                Class eventClass = ((Method)method).getParameterTypes()[0];

                // get the constructor and createInstance
                Constructor eventClassConstructor = eventClass.getConstructor( new Class[] { objectClass != null ? objectClass : (objectClass = loadClass("java.lang.Object")) } );
                // From here targ is the new event object, so the coercion and invoke below work on
                // it, not on the listener.
                targ = eventClassConstructor.newInstance( new Object[] { eventSource });

                // get the init method
                Method[] eventClassMethods = eventClass.getDeclaredMethods();

                Method eventInitMethod = null;
                for (int i = 0; i < eventClassMethods.length; i++)
                {
                    // The first declared method named init is used, whatever its parameters; it
                    // must match the incoming argument count.
                    if (eventClassMethods[i].getName().equals("init"))
                    {
                        eventInitMethod = eventClassMethods[i];
                        break;
                    }
                }

                // test for presence of event init method
                if (eventInitMethod == null)
                {
                    Log.logError("IDispatch::invoke for an event.  "
                         + "Cannot initialise event because 'init' method was not found in " + eventClass.getName());
                    throw new RuntimeException("IDispatch::invoke for an event.  "
                        + "Cannot initialise event because 'init' method was not found in " + eventClass.getName());
                }

                // The init method's parameter types now decide how the Variant arguments are
                // coerced.
                method = eventInitMethod;
            }
            else
            {
                isEvent = false;
            }

            Class[] parameterClasses = null;

            if (method instanceof Method)
            {
                parameterClasses = ((Method)method).getParameterTypes();
            }
            else if ((wFlags & 2L) != 0)
            {
                // A property get takes no values, so coercion runs with an empty type list and
                // args is expected to be empty.
                parameterClasses = new Class[]{};
            }
            else if ((wFlags & 4L) != 0 || (wFlags & 8L) != 0)
            {
                // A put or putref coerces its single value to the field's type.
                parameterClasses = new Class[1]; //array of size 1
                parameterClasses[0] = ((Field)method).getType();
            }
            else
            {
                Log.log(1, "IDispatch::Invoke got attempt to invoke " + method + " as a method on " + this);
                throw new RuntimeException("Attempt to invoke a method on a property");
            }

            // pull in the method argument from the Variant wrappers
            java.lang.Object[] parameterValues = new java.lang.Object[args.length];
            // Any conversion failure throws and is wrapped as an AutomationException by the outer
            // catch.
            coerceParameters(args, args.length, parameterValues, parameterClasses, method);
            returnValue = null;

            // if this is a method invoke it with parameters
            if (method instanceof Method)
            {
                // For an event this calls init on the event object with the coerced arguments.
                returnValue = ((Method)method).invoke(targ, parameterValues);
            }
            else if ((wFlags & 2L) != 0)
            {
                // if this is the get of a property
                returnValue = ((Field)method).get(targ);
            }
            else
            {
                // if put or putref use first parameter as value
                ((Field)method).set(targ, parameterValues[0]);
            }

            // If this is an event, fire it on the listener
            if (!isEvent)
            {
                // Null the Variant of every parameter that was not passed as an array.
                for (int i = 0; i < parameterValues.length; i++)
                    if (parameterValues[i] == null || parameterValues[i].getClass().isArray())
                    {
                        continue;
                    }
                    else
                    {
                        // Afterwards args holds only entries whose coerced value was null or an
                        // array; every other slot is cleared.
                        args[i] = null;
                    }
            }
            else
            {
                Log.log(3, "Event parameter is " + targ);
                Object[] parameters = new Object[1];
                parameters[0] = targ;

                Log.log(3, "Invoking " + backupMethod + " on " + target);
                // The listener method found first is called on the real target with the filled
                // event object as its one argument.
                returnValue = ((Method)backupMethod).invoke(target, parameters);
                Log.log(3, "Invoked");
            }
            Variant v;
            // 12 is VT_VARIANT; the return value, null for a field put, is wrapped whatever its
            // Java type.
            v = new Variant("Result", 12, returnValue);
            return v;
         }
        catch (Throwable throwable)
        {
            // The full stack trace goes to the verbose log before the throwable is rethrown as an
            // AutomationException.
            StringWriter sw = new StringWriter();
            throwable.printStackTrace(new PrintWriter(sw));
            Log.log(3, sw.toString());
            throw AutomationException.wrap(throwable);
        }
    }

    // Part 013's shape of an exported object: the thread context its calls run in; the time at
    // which the one reference kept referenceTimeout ms (JINTEGRA_PROXY_KEEPALIVE) past its
    // clients' last release goes (0: none pending, -1: gone); how often the release task looks.
    Object context;
    long countZeroTime;
    static long referenceTimeout = Config.getProxyKeepalive();
    /**
     * Static initialisers run once in order, so both copies hold the keepalive read at class load
     * and later changes to referenceTimeout do not reach them.
     */
    static long releasePeriod = referenceTimeout;
    static long expiryCheckInterval = releasePeriod; // 014's ObjectProxyTask's name for it

    ObjectProxy(Object target, Object context)
    {
        // Runs the full introspection constructor first, so the context is set on an otherwise
        // complete proxy.
        this(target);
        this.context = context;
    }

    Object getThreadContext()
    {
        return context;
    }

    /** Gives back the reference kept past the clients' last release; a proxy that keeps none has none to give. */
    void expire()
    {
    }

    void setEventSource(Object eventSource)
    {
        Log.log(3, "Setting event source to '" + eventSource + "' for " + target);
        // Must be set before any event call, since each event object is constructed with this
        // value.
        this.eventSource = eventSource;
    }

    public String toString()
    {
        // Delegates to target, so log lines that print this show the target's own text.
        return target == null ? null : target.toString();
    }

    static Class loadClass(String clName)
    {
        try
        {
            return Class.forName(clName);
        }
        catch (ClassNotFoundException e)
        {
            // Turning the checked exception into an Error lets the lazy class fields be filled
            // inside expressions; a missing core class ends the call with NoClassDefFoundError.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
