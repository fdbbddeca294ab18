package com.lantelio.jintegra;

import java.io.IOException;

class ConnectionEnumerator
{
  private RemoteObject                  enumerator;

  RemoteObject getEnumerator()
  {
    return enumerator;
  }

  void fetchConnections(int celt) throws IOException
  {
    // Asks the enumerator, via its own IPID, for up to celt connections.
    new EnumConnectionsNext(celt).invoke(enumerator.connection, enumerator.objRef.getIpid(), IidConstants.IID_IENUM_CONNECTIONS);
  }

  ConnectionEnumerator(RemoteObject parent) throws IOException
  {
    // The enumerator is a separate RemoteObject obtained from the parent by QueryInterface.
    enumerator = parent.queryInterface(IidConstants.IID_IENUM_CONNECTIONS);
   }
}
