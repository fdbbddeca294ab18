/*
 * Wraps one remote connection point reference and sends advise, unadvise and connection
 * enumeration through its invoke, using the connection-point interface id. Advise links the
 * resulting proxy to a listener target. Unadvise finds that proxy again, sends the cookie back and
 * clears the target, so both methods look up the proxy the same way, chosen by
 * Dispatch.isNativeMode.
 */
package com.lantelio.jintegra;

import java.io.IOException;

class ConnectionPoint {
  private StdObjRef stdObjRef;
  
  void release(AuthInfo cinfo) {
    stdObjRef.release(cinfo);
  }
  
  ConnectionPoint(StdObjRef stdObjRef) throws IOException {
    this.stdObjRef = stdObjRef;
  }
  
  /**
   * obj is sent to the remote side and obj2 becomes the proxy's target; the returned cookie is
   * what unadvise expects.
   */
  Long advise(Object obj, Object obj2, AuthInfo cinfo) throws IOException {
    Advise advise = new Advise(obj);
    stdObjRef.invoke(advise, 
      Constants.IID_ICONNECTION_POINT, cinfo);
    ObjectProxy proxy = null;
    if (Dispatch.isNativeMode()) {
      NativeObjRef cyIf = 
        (NativeObjRef) advise.getObjRef();
      proxy = cyIf.getObjectProxy();
    } else {
      proxy = IpidRegistry.getProxy(advise.getObjRef().getIpid());
    }
    
    // A missing proxy is only logged, and the cookie is still returned.
    if (proxy == null)
    	Log.logInfo(ErrorMessages.translate(
          ErrorMessages.CANNOT_FIND_OBJECT_PROXY, 
          advise.getObjRef()));
    else
      proxy.setTarget(obj2);
    return new Long(advise.getCookie());
  }
 
  void unadvise(Long cookie, Object obj, AuthInfo cinfo) throws IOException {
		ObjectProxy proxy = null;
		
    if (Dispatch.isNativeMode()) {
  	  proxy = NativeObjectProxy.proxyFor(obj);
    } else {
  		proxy = IpidRegistry.getProxy(obj);
    }
		// An unknown listener is logged and no remote call is made.
		if (proxy == null) {
			Log.logInfo(ErrorMessages.translate(
        ErrorMessages.ATTEMPT_TO_UNSUBSCRIBE_FROM_UNKNOWN_LISTENER, 
        obj));
			return;
		}

    UnAdvise unAdvise = new UnAdvise(cookie);
    stdObjRef.invoke(unAdvise, 
      Constants.IID_ICONNECTION_POINT, cinfo);
    proxy.setTarget((Object) null);
  }
  
  ConnectionEnumerator enumConnections(AuthInfo cinfo) throws IOException {
    QueryConnPointsRpc query = new QueryConnPointsRpc();
    stdObjRef.invoke(query, 
      Constants.IID_ICONNECTION_POINT, cinfo);
    // The enumerator gets the object reference returned by the query together with the same caller
    // info.
    return new ConnectionEnumerator(query.getObjRef(), cinfo);
  }
}
