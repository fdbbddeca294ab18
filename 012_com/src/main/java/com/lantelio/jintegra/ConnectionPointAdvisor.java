/*
 * Wraps a StdObjRef and sends connection-point requests through it on IID_ICONNECTION_POINT.
 * subscribe sends an Advise carrying the sink and returns its cookie, unsubscribe sends an
 * UnAdvise for a cookie, and getConnectionPoints wraps the reference that an EnumConnPointsRequest
 * returns. After advising, the proxy for the sink is found either from the native reference or
 * from ObjectExporter by IPID, and the listener is attached to it as the event source;
 * unsubscribing detaches it. Every constructor call first runs init4, which registers a class with
 * PDUManagerImpl until one registration succeeds.
 */
package com.lantelio.jintegra;

import java.io.IOException;

/*
 * Subscribes and unsubscribes listeners through a remote connection point
 */
class ConnectionPointAdvisor
{
    private StdObjRef objRef;
    private static boolean needsInit = true;
    
    /**
     * Cached lookup of the class registered with PDUManagerImpl
     */
    static Class pduManagerClass;

    void release( AuthInfo authInfo )
    {
        objRef.release( authInfo );
    }
    
    protected static synchronized void init4()
    {
        if (needsInit)
        {
            try
            {
                // The class is looked up once and cached in pduManagerClass. A lookup failure
                // surfaces as NoClassDefFoundError, which is an Error, so it escapes the catch
                // below and leaves the constructor.
                PDUManagerImpl.registerClass( pduManagerClass == null ? pduManagerClass = loadClass( decrypt("")) : pduManagerClass);
                // Cleared only after registerClass returns, so an Exception from registration is
                // swallowed and retried by the next constructor call.
                ConnectionPointAdvisor.needsInit = false;
            }
            catch (Exception e)
            {
            }
        }
    }

    ConnectionPointAdvisor( StdObjRef objRef )
        throws IOException
    {
        init4();
        this.objRef = objRef;
    }
    
    Long subscribe( Object sink, Object listener, AuthInfo authInfo )
        throws IOException
    {
        Advise connRequest = new Advise( sink );
        objRef.invoke( connRequest, IidConstants.IID_ICONNECTION_POINT, authInfo );
        ObjectProxy proxy = null;
        // In native mode the proxy comes from the returned NativeObjRef; otherwise it is found
        // among exported objects by the IPID of the returned reference.
        if (Dispatch.isNativeMode())
            proxy = ((NativeObjRef)connRequest.getObjRef()).getObjectProxy();
        else 
            proxy = ObjectExporter.findByIpid( connRequest.getObjRef().getIpid() );
        
        // A missing proxy is only logged, and the cookie is still returned to the caller.
        if (proxy == null)
            Log.logError( ErrorMessages.translate(ErrorMessages.CANNOT_FIND_OBJECT_PROXY, connRequest.getObjRef() ));
        else
            // Attach the listener to the proxy for the sink object
            proxy.setEventSource( listener );
        return new Long( connRequest.getCookie() );
    }
    
    void unsubscribe( Long cookie, Object listener, AuthInfo authInfo ) throws IOException
    {
        ObjectProxy proxy = null;
        if (Dispatch.isNativeMode())
            proxy = NativeObjectProxy.proxyFor( listener );
        else
            proxy = ObjectExporter.findExported( listener );
        // If no proxy is known for the listener, no UnAdvise is sent, so the remote subscription
        // stays in place.
        if (proxy == null)
            Log.logError( ErrorMessages.translate(ErrorMessages.ATTEMPT_TO_UNSUBSCRIBE_FROM_UNKNOWN_LISTENER, listener ));
        else
        {
            UnAdvise request = new UnAdvise( cookie );
            objRef.invoke( request, IidConstants.IID_ICONNECTION_POINT , authInfo );
            // Detach the listener from the proxy
            proxy.setEventSource( (Object) null );    
        }
    }
    
    ConnectionEnumerator getConnectionPoints( AuthInfo authInfo )
        throws IOException
    {
        EnumConnPointsRequest request = new EnumConnPointsRequest();
        objRef.invoke( request, IidConstants.IID_ICONNECTION_POINT , authInfo );
        return new ConnectionEnumerator( request.getObjRef() , authInfo );
    }

    /**
     * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError with the
     * same message, so callers need no throws clause.
     */
    static Class loadClass(String clsName)
    {
        try
        {
            return Class.forName( clsName );
        }
        catch (ClassNotFoundException e)
        {
            throw new NoClassDefFoundError( e.getMessage() );
        }
    }

private static String decrypt(String text) {
char[] chars = text.toCharArray();
for(int i=0, length=chars.length; i<length; i++) {
    switch(i % 5) {
      case 0: chars[i] ^= 84; break;
      case 1: chars[i] ^= 76; break;
      case 2: chars[i] ^= 72; break;
      case 3: chars[i] ^= 98; break;
      default: chars[i] ^= 26; break;
    }}
return(new String(chars));
}
}
