/*
 * Wraps a remote connection point reference and subscribes or unsubscribes event sinks on it.
 * advise sends the request, then finds the local proxy of the exported sink and gives it the event
 * source; unadvise finds that proxy, sends the request with the cookie and clears the event
 * source.
 */
package com.lantelio.jintegra;

import java.io.IOException;

class ConnectionPoint {
   private StdObjRef objRef;

   Long advise(Object sink, Object eventSource, AuthInfo authInfo)
                  throws IOException {
      Advise advise = new Advise(sink);
      objRef.invoke(advise, IidConstants.IID_ICONNECTION_POINT, authInfo);
      Log.log(3, "Advise returned cookie: " + advise.getCookie() +
                  " and status " + advise.status);
      ObjectProxy objectProxy = null;
      // The proxy is found differently per mode: from the returned native reference, or by the
      // returned reference's IPID among exported objects. A missing proxy is only logged; the
      // cookie is still returned.
      if (Dispatch.isNativeMode()) {
         objectProxy = ((NativeObjRef)advise.getObjRef()).getObjectProxy();
      } else {
         objectProxy = ObjectExporter.findByIpid(advise.getObjRef().getIpid());
      }
      if (objectProxy == null) {
         Log.logError("Can not find object proxy for " + advise.getObjRef());
      } else {
         objectProxy.setEventSource(eventSource);
      }
      return new Long(advise.getCookie());
   }

   ConnectionEnumerator enumConnectionPoints(AuthInfo authInfo) throws IOException {
      EnumConnectionPointsRpc enumerate = new EnumConnectionPointsRpc();
      objRef.invoke(enumerate, IidConstants.IID_ICONNECTION_POINT, authInfo);
      return new ConnectionEnumerator(enumerate.getConnectionPointsRef(), authInfo);
   }

   ConnectionPoint(StdObjRef objRef) throws IOException {
      this.objRef = objRef;
   }

   void release(AuthInfo authInfo) {
      objRef.release(authInfo);
   }

   void unadvise(Long cookie, Object sink, AuthInfo authInfo) throws IOException {
      ObjectProxy objectProxy = null;
      if (Dispatch.isNativeMode()) {
         objectProxy = NativeObjectProxy.proxyFor(sink);
      } else {
         objectProxy = ObjectExporter.findExported(sink);
      }
      // With no proxy for the sink, no unadvise request is sent at all.
      if (objectProxy == null) {
         Log.logError("Attempt to unsubscribe from unknown listener: " + sink);
         return;
      }
      UnAdvise unadvise = new UnAdvise(cookie);
      objRef.invoke(unadvise, IidConstants.IID_ICONNECTION_POINT, authInfo);
      objectProxy.setEventSource(null);
   }
}
