/*
 * Client-side proxy for the IJintegraJvm2 interface. Constructors either bind to an existing
 * object or create one on a host, optionally with AuthInfo. newInstance and getRef call vtblInvoke
 * with an opnum, while the ByName methods look up a dispatch id and go through Dispatch.invoke.
 * The static block registers member descriptors under the interface id, so opnum lookups can find
 * each method's Java and wire parameter types.
 */
package com.lantelio.jintegra;

import java.io.IOException;
import java.io.Serializable;
import java.net.UnknownHostException;

public class IJintegraJvm2Proxy extends Dispatch implements IJintegraJvm2, Serializable {

    /**
     * Cached Class objects, filled on first use by the null-check-then-loadClass expressions in
     * this class.
     */
    static Class iJintegraJvm2Class;
    static Class proxyClass;
    static Class stringClass;

    /**
     * This must stay a public static field named targetClass, because InterfaceDesc.resolveClasses
     * reads it by reflection to resolve the member descriptors and to test for EventListener.
     */
    public static final Class targetClass =
        (iJintegraJvm2Class != null) ? iJintegraJvm2Class :
        (iJintegraJvm2Class = loadClass("com.lantelio.jintegra.IJintegraJvm2"));
    static final int DISPATCH_METHOD = 0;

    /**
     * Loads a class by name, turning a missing class into a NoClassDefFoundError
     */
    static Class loadClass( String className ) {
        try {
            return Class.forName( className );
        } catch( ClassNotFoundException e) {
            // Turning the checked exception into an Error lets the lookup run inside field and
            // static initializers, which cannot throw checked exceptions.
            throw new NoClassDefFoundError( e.getMessage() );
        }
    }

    /** default constructor */
    public IJintegraJvm2Proxy() {
        super();
    }

    protected String getJintegraVersion() {
        return "1.3.2";
    }

    protected IJintegraJvm2Proxy(Object comObject, String iid) throws IOException {
        super(comObject, iid);
    }
    public IJintegraJvm2Proxy(Object comObject) throws IOException {
        super(comObject, "652f3880-2c14-11d4-b75f-204c4f4f5020");
    }

    public void addListener(String eventClass, Object comObject, Object client) throws IOException {
        super.addListener(eventClass, comObject, client);
    }

    /**
     * Remove COM event listening
     */
    public void removeListener( String iid, Object client ) throws IOException {
        super.removeListener(iid, client);
    }

    protected IJintegraJvm2Proxy(String host, String progId, String user, AuthInfo authInfo) throws IOException  {
        super(host, progId, user, authInfo);
    }

    /**
     * Instantiates a COM object supporting this interface
     */
    public IJintegraJvm2Proxy(String clsid, String host, boolean isProgId) throws UnknownHostException, IOException {
        super(clsid, "652f3880-2c14-11d4-b75f-204c4f4f5020", host, null);
    }

    /**
     * Instantiates a COM object supporting this interface, with authentication
     */
    public IJintegraJvm2Proxy(String clsid, String host, AuthInfo authInfo) throws UnknownHostException, IOException {
        super(clsid, "652f3880-2c14-11d4-b75f-204c4f4f5020", host, authInfo);
    }

    /** Let Dispatch do the work for property/method's by name */
    public Object getPropertyByName( String name ) throws NoSuchFieldException, IOException, AutomationException {
        // Sends no arguments with flag 2, the value Invoke names DISPATCH_PROPERTYGET. The
        // dispatch id is looked up by name on every call, and a NoSuchFieldException from that
        // lookup passes straight to the caller.
        Variant[] params = new Variant[ 0 ];
        return
            super.invoke
                (
                name ,
                super.getDispatchIdOfName(name),
                2L ,
                params
                )
            .getVARIANT();
    }

    public Object getPropertyByName( String name, Object value ) throws NoSuchFieldException, IOException, AutomationException {
        Variant[] params = new Variant[ 1 ];
        // A null value is sent as a fixed placeholder Variant rather than being wrapped, so null
        // never reaches the object-wrapping constructor; invokeMethodByName applies the same rule
        // to each argument.
        params[ 0 ] =
        ( value == null ) ?
            new Variant( "rhs", 10, 2147614724L ) :
            new Variant( "rhs", 12, value );

        return
            super.invoke
                (
                name ,
                super.getDispatchIdOfName(name),
                2L ,
                params
                )
            .getVARIANT();
    }

    public Object invokeMethodByName( String name, Object[] params ) throws NoSuchMethodException, IOException, AutomationException {
        // params must not be null; an empty array invokes with no arguments. Each Variant is named
        // by its position: p0, p1, and so on.
        Variant[] vparams = new Variant[ params.length ];
        for( int i = 0; i < params.length; i ++ ) {
            if( params[ i ] == null )
                vparams[ i ] = new Variant( "p"+i, 10, 2147614724L );
            else
                vparams[ i ] = new Variant( "p"+i, 12, params[ i ] );
        }
        try {
            return
                super.invoke
                    (
                    name ,
                    super.getDispatchIdOfName(name),
                    1L,
                    vparams
                    )
                .getVARIANT();
        } catch(NoSuchFieldException nfe ) {
            // The name lookup reports an unknown member as NoSuchFieldException, which is rethrown
            // as the NoSuchMethodException this method declares.
            throw new NoSuchMethodException( "There is no method called " + name );
        }
    }

    static {
        // Registers the descriptors with no base interface and opnum offset 7, so
        // InterfaceDesc.getMemberDesc maps opnum 7 to index 0 (newInstance) and opnum 8 to index 1
        // (getRef). The order of entries must match the opnums passed to vtblInvoke below. Each
        // Param array ends with the out parameter (res, rv), and rv names this interface id and
        // proxy class.
        InterfaceDesc.add(
            "652f3880-2c14-11d4-b75f-204c4f4f5020",
            (proxyClass != null) ? proxyClass :
                (proxyClass = loadClass("com.lantelio.jintegra.IJintegraJvm2Proxy")),
            null,
            7,
            new MemberDesc[] {
                new MemberDesc(
                    "newInstance",
                    new Class[] {
                        /* param: jvmId */
                        (stringClass != null) ? stringClass : (stringClass = loadClass("java.lang.String")),
                        /* param: javaClass */
                        (stringClass != null) ? stringClass : (stringClass = loadClass("java.lang.String"))},
                    new Param[] {
                        new Param("jvmId", 8, 2, 8, null, null),
                        new Param("javaClass", 8, 2, 8, null, null),
                        new Param("res", 9, 20, 8, null, null)
                    }
                ),
                new MemberDesc(
                    "getRef",
                    new Class[] {
                        /* param: jvmId */
                        (stringClass != null) ? stringClass : (stringClass = loadClass("java.lang.String")),
                        /* param: dllPath */
                        (stringClass != null) ? stringClass : (stringClass = loadClass("java.lang.String")),
                        /* param: versionStr */
                        (stringClass != null) ? stringClass : (stringClass = loadClass("java.lang.String")),
                        /* param: dllHandle */
                        Integer.TYPE},
                    new Param[] {
                        new Param("jvmId", 8, 2, 8, null, null),
                        new Param("dllPath", 8, 2, 8, null, null),
                        new Param("versionStr", 8, 2, 8, null, null),
                        new Param("dllHandle", 3, 2, 8, null, null),
                        new Param("rv", 29, 20, 4, "652f3880-2c14-11d4-b75f-204c4f4f5020", (proxyClass != null) ? proxyClass :
                                (proxyClass = loadClass("com.lantelio.jintegra.IJintegraJvm2Proxy")))
                    }
                )
            }
        );
    }

    /**
     * Out values travel in one-element arrays: vtblInvoke receives the arguments followed by res,
     * and this method returns whatever ends up in res[0], which is null if nothing is stored.
     */
    public Object newInstance( String jvmId, String javaClass ) throws IOException, AutomationException  {
        Object[] res = { null };
        vtblInvoke("newInstance", 7, new Object[] { jvmId, javaClass, res });
        return res[0];
    }

    public IJintegraJvm2 getRef( String jvmId, String dllPath, String versionStr, int dllHandle ) throws IOException, AutomationException  {
        IJintegraJvm2[] rv = { null };
        // The int handle is boxed because the argument list is an Object array. Opnum 8 must stay
        // in step with the second MemberDesc registered above.
        vtblInvoke("getRef", 8, new Object[] { jvmId, dllPath, versionStr, new Integer(dllHandle), rv });
        return rv[0];
    }

}
