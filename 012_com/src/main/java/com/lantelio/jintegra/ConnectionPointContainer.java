package com.lantelio.jintegra;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * ConnectionPointContainer.
 * <p>
 * Wraps the IConnectionPointContainer of a remote COM object and caches
 * the connection points obtained from it.
 */
class ConnectionPointContainer {

	private StdObjRef containerRef;
	private Hashtable connectionPoints = new Hashtable();
	
	protected void finalize() throws 	 Throwable  {
		super.finalize();
		containerRef = null;
		if (connectionPoints != null) {
		    connectionPoints.clear();
		    connectionPoints = null;
		}
	}
	
	/**
     * Release all connection points
     * @param authInfo the auth info
	 */
	public void release(AuthInfo authInfo) {
		containerRef.release(authInfo);
		containerRef = null;
		
		Enumeration iter = connectionPoints.elements();	
		while (iter.hasMoreElements()) {
            ConnectionPointAdvisor cpa = (ConnectionPointAdvisor) iter.nextElement();
			cpa.release(authInfo);
		}
		
		connectionPoints.clear();
		connectionPoints = null;
	}

	/**
     * Constructor.
     * @param obj the remote COM object
     * @param authInfo the auth info
     * @exception IOException I/O error
     */
    ConnectionPointContainer(StdObjRef obj, AuthInfo authInfo) throws IOException {
		
		// does this remote com object support connection points?
		containerRef = obj.queryInterface(ComConstants.IID_ICONNECTION_POINT_CONTAINER, authInfo);

		// if it does not throw a ClassCastException
		if (containerRef == null) {		    
			throw new ClassCastException(Messages.REMOTE_COM_OBJECT_NOT_SUPPORT_ICONNECTION_POINT_CONTAINER);
		}
	}	
	
    /**
     * Obtain a ConnectionPointAdvisor aliased to the COM ConnectionPoint identified.
     * @param authInfo the auth info
     * @param iid uuid of requested connection point
     * @return a connection point advisor
     * @exception IOException I/O error
     */
    ConnectionPointAdvisor getConnectionPoint(Uuid iid, AuthInfo authInfo) throws IOException {
        
        ConnectionPointAdvisor cpa;

        // is the connection point already there ?
        cpa = (ConnectionPointAdvisor) connectionPoints.get(iid);
        if (cpa != null) {
            
            // we have it cached
            return cpa;
        }

	    // create a findConnectionPoint command for the iid
	    FindConnectionPoint findConnectionPoint = new FindConnectionPoint(iid);
	    // put in request to the IConnectionPointContainer
	    containerRef.invoke(findConnectionPoint, ComConstants.IID_ICONNECTION_POINT_CONTAINER, authInfo);
	    StdObjRef connectionPoint = findConnectionPoint.getConnectionPoint();
	    
	    cpa = new ConnectionPointAdvisor(connectionPoint);
	    connectionPoints.put(iid, cpa);
	    
	    return cpa;
	}
}
