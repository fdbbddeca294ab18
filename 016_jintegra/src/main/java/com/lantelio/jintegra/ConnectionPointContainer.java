/*
 * Obtains a remote object's connection point container interface and hands out connection points
 * from it, caching each by its ID so repeat lookups send no request. release frees the container
 * reference and every cached connection point; afterwards both fields are null, so it must be the
 * last call.
 */
package com.lantelio.jintegra;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

class ConnectionPointContainer {
   private StdObjRef objRef;
   // Map<Uuid connectionPointUuid, ConnectionPoint>
   private Hashtable connectionPoints = new Hashtable();

   protected void finalize() throws Throwable {
      Log.log(3, "ConnectionPointContainer finalized");
      super.finalize();
      // Only drops the fields; remote references are released by release, not here.
      objRef = null;
      if (connectionPoints != null) {
         connectionPoints.clear();
         connectionPoints = null;
      }
   }

   ConnectionPoint findConnectionPoint(Uuid connectionPointId, AuthInfo authInfo) throws IOException {
      ConnectionPoint c = (ConnectionPoint)connectionPoints.get(connectionPointId);
      if (c != null) {
         return c;
      }
      FindConnectionPoint find = new FindConnectionPoint(connectionPointId);
      objRef.invoke(find.asRpc(), IidConstants.IID_ICONNECTION_POINT_CONTAINER, authInfo);
      StdObjRef connectionPointRef = find.getStdConnectionPoint();
      c = new ConnectionPoint(connectionPointRef);
      connectionPoints.put(connectionPointId, c);
      return c;
   }

   ConnectionPointContainer(StdObjRef objRef, AuthInfo authInfo) throws IOException {
      // A null result from the interface query becomes ClassCastException, so construction either
      // yields a usable reference or fails.
      this.objRef = objRef.queryInterface(IidConstants.IID_ICONNECTION_POINT_CONTAINER, authInfo);
      if (this.objRef == null) {
         throw new ClassCastException("The remote COM object claims not to support IConnectionPointContainer");
      }
   }

   public void release(AuthInfo authInfo) {
      objRef.release(authInfo);
      objRef = null;
      Enumeration enumeration = connectionPoints.elements();
      while (enumeration.hasMoreElements()) {
         ConnectionPoint connectionPoint = (ConnectionPoint)enumeration.nextElement();
         connectionPoint.release(authInfo);
      }
      connectionPoints.clear();
      connectionPoints = null;
   }
}
