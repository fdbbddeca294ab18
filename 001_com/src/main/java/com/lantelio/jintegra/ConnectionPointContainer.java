/*
 * Queries an object for its connection-point container interface at construction and caches
 * ConnectionPoint wrappers by interface id in a Hashtable, so repeated lookups for one riid reuse
 * a single remote reference. release frees the container reference and every cached point and sets
 * both fields to null, so the instance cannot be used afterwards.
 */
package com.lantelio.jintegra;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

class ConnectionPointContainer {
  private StdObjRef containerRef;
  private Hashtable connectionPoints;
  
  protected void finalize() throws Throwable {
  	super.finalize();
  	containerRef = null;
  	if (connectionPoints != null) {
  		connectionPoints.clear();
  		connectionPoints = null;
  	}
  }
  
  public void release(AuthInfo cinfo) {
    containerRef.release(cinfo);
    containerRef = null;
    
		for (Enumeration e = connectionPoints.elements(); e.hasMoreElements(); ) {
			ConnectionPoint connptr = (ConnectionPoint)e.nextElement();
      connptr.release(cinfo);
		}
		connectionPoints.clear();
    connectionPoints = null;
  }
  
  ConnectionPointContainer(StdObjRef stdObjRef, AuthInfo cinfo) throws IOException {
  	connectionPoints = new Hashtable();
  	
    // A null result means the object lacks the interface, and this is reported as a
    // ClassCastException rather than an IOException.
    containerRef = stdObjRef.queryInterface(
      Constants.IID_ICONNECTION_POINT_CONTAINER, cinfo);
    if (containerRef == null)
      throw new ClassCastException(ErrorMessages.REMOTE_COM_OBJECT_NOT_SUPPORT_ICONNECTION_POINT_CONTAINER);
  }

  ConnectionPoint findConnectionPoint(Uuid riid, AuthInfo cinfo) 
    throws IOException {
		ConnectionPoint connptr;
		// A cache hit skips the remote call.
		if ((connptr = (ConnectionPoint)connectionPoints.get(riid)) != null)
			return connptr;
      
    FindConnectionPoint findConnPtRpc = new FindConnectionPoint(riid);
    containerRef.invoke(findConnPtRpc, 
      Constants.IID_ICONNECTION_POINT_CONTAINER, cinfo);
      
    // This local shadows the field of the same name and holds the returned connection point
    // reference, not the container.
    StdObjRef containerRef = findConnPtRpc.getConnectionPoint();
    connptr = new ConnectionPoint(containerRef);
    connectionPoints.put(riid, connptr);
    return connptr;
  }
}
