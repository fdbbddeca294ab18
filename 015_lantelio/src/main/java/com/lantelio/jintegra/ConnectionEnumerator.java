/*
 * Holds a remote IEnumConnections interface, obtained by querying a parent RemoteObject;
 * fetchConnections connects, switches the connection's context to that interface, and returns the
 * completed Next call for up to celt entries.
 */
package com.lantelio.jintegra;

import java.io.IOException;

class ConnectionEnumerator
{
  private RemoteObject                  enumerator;

  RemoteObject getEnumerator()
  {
    return enumerator;
  }

  EnumConnectionsNext fetchConnections(int celt) throws IOException
  {
    enumerator.ensureConnected();
    enumerator.connection.alterContext(IidConstants.IID_IENUM_CONNECTIONS);
    EnumConnectionsNext next = new EnumConnectionsNext(celt);
    next.invoke(enumerator.connection, enumerator.objRef.getIpid(), IidConstants.IID_IENUM_CONNECTIONS);
    return next;
  }

  /** Part 016's form: the IEnumConnections that a StdObjRef names. */
  ConnectionEnumerator(StdObjRef ref, AuthInfo authInfo) throws IOException
  {
    // The reference's ObjRef becomes a RemoteObject, which the other constructor then queries for
    // IEnumConnections.
    this(new RemoteObject(ref.toObjRef()));
  }

  ConnectionEnumerator(RemoteObject parent) throws IOException
  {
    enumerator = parent.queryInterface(IidConstants.IID_IENUM_CONNECTIONS);
   }
}
