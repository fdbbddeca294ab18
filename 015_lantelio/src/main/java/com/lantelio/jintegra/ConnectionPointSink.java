package com.lantelio.jintegra;

import java.io.IOException;

/**
* <code>ConnectionPointSink</code> is an class supporting the 
*  <code>IConnectionPoint</code> interface.
*/
@SuppressWarnings("deprecation")
class ConnectionPointSink
{
  /**
  * The remote com object that this ConnectionPointSink forwards calls to.
  */
  private RemoteObject comObject;

  /**
  * Advise that sink
  * @param server a com server object
  */
  Long advise(Object server, Object sink) throws IOException
  {
    comObject.ensureConnected();

    comObject.connection.alterContext(IidConstants.IID_ICONNECTION_POINT);

    ConnectionPointAdvise connectionPointAdvise = new ConnectionPointAdvise(server);
    connectionPointAdvise.invoke(comObject.connection, comObject.objRef.getIpid(),
      IidConstants.IID_ICONNECTION_POINT);
      
    // Hook up incoming call processing to the sink passed in
    ComObjectStub stub = ObjectExporter.getStubByIpid(connectionPointAdvise.getObjRef().getIpid());
    if (stub == null)
      Log.logError("Can not find object proxy for " + connectionPointAdvise.getObjRef());
    else
      stub.setOuter(sink);

    return new Long(connectionPointAdvise.getCookie());
  }

  /**
  * Get an enumerator for this connection point
  * @return the enumerator
  */
  ConnectionEnumerator getConnectionPoint() throws IOException
  {
    comObject.ensureConnected();

    comObject.connection.alterContext(IidConstants.IID_ICONNECTION_POINT);

    EnumConnectionPoints enumConnectionPoints = new EnumConnectionPoints();

    enumConnectionPoints.invoke(comObject.connection, comObject.objRef.getIpid(),
      IidConstants.IID_ICONNECTION_POINT);

    return new ConnectionEnumerator(
      new RemoteObject(enumConnectionPoints.getEnumerator()));
  }

  /**
  * Construct a ConnectionPointSink for this remote connection point
  */
  ConnectionPointSink(RemoteObject comObject) throws IOException
  {
    this.comObject = comObject;
  }

  void setOwnsReference(boolean ownsReference)
  {
    comObject.release(ownsReference);
  }

  /**
  * Unadvise a sink
  * @param cookie cookie belonging to the previous call to advise for this sink
  */
  void unadvise(Long cookie) throws IOException
  {
    comObject.ensureConnected();

    comObject.connection.alterContext(IidConstants.IID_ICONNECTION_POINT);

    UnadviseRequest unadviseRequest = new UnadviseRequest(cookie);

    unadviseRequest.invoke(comObject.connection, 
      comObject.objRef.getIpid(), IidConstants.IID_ICONNECTION_POINT);
  }
}
