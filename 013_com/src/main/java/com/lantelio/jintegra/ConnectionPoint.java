/*
 * Wraps the remote reference to one IConnectionPoint and sends it subscribe, unsubscribe and
 * enumerate requests. advise and unadvise pair each remote call with binding or unbinding the
 * local proxy of the listener object. That proxy comes from the native proxy table or from
 * ObjectExporter2, depending on Dispatch.isNativeMode. ConnectionPointContainer hands out and
 * caches these objects and releases them.
 */
package com.lantelio.jintegra;

import java.io.IOException;

/**
    Client side of a remote object's IConnectionPoint interface.
    
    The connection point objects are cached by the ConnectionPointContainer.
*/

class ConnectionPoint {

    private StdObjRef objRef;
    
    void release(AuthInfo authInfo) {
        objRef.release(authInfo);
    }

    ConnectionPoint(StdObjRef objRef) throws IOException {
        this.objRef = objRef;
    }
    
    /**
     * Sends Advise for obj, then finds the proxy behind the object reference the request carries
     * and binds factory to it. If no proxy is found it only logs an error and still returns the
     * cookie, wrapped as the Long that unadvise expects.
     */
    Long advise(Object obj, Object factory, AuthInfo authInfo) throws IOException {
        Advise advise = new Advise(obj);
        objRef.invoke(advise, ComInterfaces.IID_ICONNECTION_POINT, authInfo);
        
        Log.log(3, decodeString("") + advise.getCookie() + decodeString("") + advise.resultCode);
        
        Object result = null;
        ObjectProxy proxy;
        if (Dispatch.isNativeMode()) {
            NativeObjRef nObjRef = (NativeObjRef) advise.getObjRef();
            proxy = nObjRef.getProxy();
        } else {
            proxy = ObjectExporter2.getProxy(advise.getObjRef().getExportedObject());
        }
        if (proxy == null) {
            Log.logError(Messages.translate(Messages.CANNOT_FIND_OBJECT_PROXY, advise.getObjRef()));
        } else {
            proxy.bind(factory); // Bind the listener.
        }
        return new Long(advise.getCookie());
    }
    
    /**
     * The proxy is looked up before any remote call, so an unknown listener returns early without
     * sending UnAdvise. Unbinding happens only after the remote call returns without throwing.
     */
    void unadvise(Long cookie, Object obj, AuthInfo authInfo) throws IOException {
        Object result = null;
        ObjectProxy proxy;
        if (Dispatch.isNativeMode()) {
            proxy = NativeObjectProxy.proxyFor(obj);
        } else {
            proxy = ObjectExporter2.getProxy(obj);
        }
        if (proxy == null) {
            Log.logError(Messages.translate(Messages.ATTEMPT_TO_UNSUBSCRIBE_FROM_UNKNOWN_LISTENER, obj));
            return;
        }
        UnAdvise unadvise = new UnAdvise(cookie);
        objRef.invoke(unadvise, ComInterfaces.IID_ICONNECTION_POINT, authInfo);
        proxy.bind(null); // Unbind the listener.
    }
    
    ConnectionEnumRef enumConnectionPoints(AuthInfo authInfo) throws IOException {
        RemObjRefResponse response = new RemObjRefResponse();
        objRef.invoke(response, ComInterfaces.IID_ICONNECTION_POINT, authInfo);
        // The enumerator is built with the same authInfo used for this request.
        return new ConnectionEnumRef(response.getObjRef(), authInfo);
    }

        private static String decodeString(String arg0) {
        String encodedString = arg0;
        char chars[] = encodedString.toCharArray();
        int masks[] = {10, 59, 85, 117, 21};
        for (int i1 = 0, index = 0, maskIndex = 0, length = chars.length; i1 < length; i1++, maskIndex = i1 % masks.length) {
            index = i1;
            char ch = chars[index];
            ch = (char) (ch ^ masks[maskIndex]);
            chars[index] = ch;
        }
        return new String(chars);
    }
}
