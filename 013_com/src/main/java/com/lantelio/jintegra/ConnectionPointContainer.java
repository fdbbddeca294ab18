/*
 * Holds one object's remote IConnectionPointContainer reference and hands out ConnectionPoint
 * wrappers, caching one per interface ID so each is looked up remotely only once. release gives
 * back the container and every cached connection point and nulls both fields, so no other method
 * may be called afterwards. finalize only drops local references and sends no release.
 */
package com.lantelio.jintegra;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

/**
    Client side of a remote object's IConnectionPointContainer interface.
    
    The ConnectionPoint objects (IConnectionPoint) are looked-up (and if need be created)
    by the ConnectionPointContainer and cached per interface ID.
*/

class ConnectionPointContainer {
    /**
        The remote IConnectionPointContainer reference.
    */
    
    private StdObjRef container;
    
    private Hashtable connectionPoints = new Hashtable(); // Record[Uuid iid -> ConnectionPoint]
    
    protected
    void finalize() throws Throwable {
        Log.log(3, decodeString(""));
        super.finalize();
        container = null;
        // connectionPoints is already null if release ran before collection.
        if (connectionPoints != null) {
            connectionPoints.clear();
            connectionPoints = null;
        }
    }

    public
    void release(AuthInfo authInfo) {
        // The container is released first, then each cached ConnectionPoint releases its own
        // remote reference with the same authInfo.
        container.release(authInfo);
        container = null;
        for (Enumeration eChecks = connectionPoints.elements(); eChecks.hasMoreElements();) {
            ConnectionPoint connectionPoint = (ConnectionPoint) eChecks.nextElement();
            connectionPoint.release(authInfo);
        }
        connectionPoints.clear();
        connectionPoints = null;
    }
    
    /**
        Query the remote object for its IConnectionPointContainer interface.
    */
    
    ConnectionPointContainer(StdObjRef objRef, AuthInfo authInfo) throws IOException {
        this.container = objRef.queryInterface(ComInterfaces.IID_ICONNECTION_POINT_CONTAINER, authInfo);
        // A null result means the object lacks the interface. Throwing ClassCastException makes
        // construction fail instead of leaving a container with no reference.
        if (container == null) {
            throw new ClassCastException(Messages.REMOTE_COM_OBJECT_NOT_SUPPORT_ICONNECTION_POINT_CONTAINER);
        }
    }
    
    /**
        Return the connection point for a specified interface.
    */
    
    ConnectionPoint getConnectionPoint(Uuid iid, AuthInfo authInfo) throws IOException {
        // A cache hit returns without any remote call. On a miss, FindConnectionPoint asks the
        // remote container for this iid and the wrapped result is stored under the same key, so a
        // later call with an equal Uuid reuses it.
        ConnectionPoint connectionPoint = (ConnectionPoint) connectionPoints.get(iid);
        if (connectionPoint != null) {
            return connectionPoint;
        }
        FindConnectionPoint findConnectionPoint = new FindConnectionPoint(iid);
        container.invoke(findConnectionPoint, ComInterfaces.IID_ICONNECTION_POINT_CONTAINER, authInfo);
        StdObjRef connectionPointObjRef = findConnectionPoint.getConnectionPoint();
        connectionPoint = new ConnectionPoint(connectionPointObjRef);
        connectionPoints.put(iid, connectionPoint);
        return connectionPoint;
    }

        private static String decodeString(String arg0) {
        String encodedString = arg0;
        char chars[] = encodedString.toCharArray();
        int masks[] = {86, 80, 5, 72, 13};
        for (int i1 = 0, index = 0, maskIndex = 0, length = chars.length; i1 < length; i1++, maskIndex = i1 % masks.length) {
            index = i1;
            char ch = chars[index];
            ch = (char) (ch ^ masks[maskIndex]);
            chars[index] = ch;
        }
        return new String(chars);
    }
}
