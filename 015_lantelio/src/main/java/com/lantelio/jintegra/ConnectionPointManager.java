package com.lantelio.jintegra;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

/**
* <code>ConnectionPointManager</code> is an internal class for managing connections
*  on the COM object passed in.
*/
class ConnectionPointManager
{
  /**
  * A container of connection point interfaces.
  */
  private RemoteObject container;

  /**
  * A cache of connection point by their IID.
  */
  private Hashtable connectionPointCache = new Hashtable();

  /**
  * Find the connection point for the provided IID (getting it from the cache
  *  or not).
  * @param <code>connectionPointIid</code> connection point interface id
  * @return a <code>ConnectionPointSink</code> instance
  */
  ConnectionPointSink getConnectionPoint(Uuid connectionPointIid)
    throws IOException
  {
    // Try to find connection point in connection point cache
    ConnectionPointSink connectionPoint = (ConnectionPointSink)connectionPointCache.get(
      connectionPointIid);

    if (connectionPoint != null)
    {
      return connectionPoint;
    }

    // Connection point not in cache
    // Find connection point interface

    FindConnectionPoint findConnectionPoint =
      new FindConnectionPoint(connectionPointIid);

    findConnectionPoint.invoke(
      container.connection,
      container.objRef.getIpid(),
      IidConstants.IID_ICONNECTION_POINT_CONTAINER); 
      
    // Create connection point
    RemoteObject connectionPointContainer =
      new RemoteObject(findConnectionPoint.getConnectionPoint());

    connectionPoint = new ConnectionPointSink(connectionPointContainer);

    // Put it in the cache
    connectionPointCache.put(connectionPointIid, connectionPoint);

    return connectionPoint;
  }

  /**
  * Get the interface pointer onto the container of 'connection points for sinks'
  * @return the <code>RemoteObject</code> encapsulating the connection point 
  *   container
  */
  RemoteObject getContainer()
  {
    return container;
  }

  /** 
  * Build a <code>ConnectionPointManager</code> for the specified COM object.
  * @param comObject The <code>RemoteObject</code> object that reference on which 
  *    connection points are used.
  */
  ConnectionPointManager(RemoteObject comObject)
    throws IOException
  {
    // Get pointer onto connection point container interface
    container = comObject.queryInterface(IidConstants.IID_ICONNECTION_POINT_CONTAINER);

    if (container == null)
    {
      throw new ClassCastException(
        "The remote COM object claims not to support IConnectionPointContainer");
    }
  }

  /**
  * Release the underlying COM object on the server.
  */
  public void release(boolean ownsReference)
  {
    container.release(ownsReference);

    Enumeration cpc = connectionPointCache.elements();

    while (cpc.hasMoreElements())
    {
      ConnectionPointSink connectionPoint =
        (ConnectionPointSink)cpc.nextElement();

      connectionPoint.setOwnsReference(ownsReference);
    }
  }


}
