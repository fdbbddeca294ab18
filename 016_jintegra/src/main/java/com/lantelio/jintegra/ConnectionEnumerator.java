package com.lantelio.jintegra;

import java.io.IOException;

/**
 *  Wrapper for a remote IEnumConnections interface
 */
class ConnectionEnumerator {

  private StdObjRef ref;

  /**
   *  Get the reference for this ConnectionEnumerator
   *
   *  @return the reference
   */
  StdObjRef getRef() { return ref; }

  /**
   *  Query the remote server for connections
   *
   *  @param maxNum the maximum number of objects to return
   *  @param ai the authentication info
   */
  void queryConnections(int maxNum, AuthInfo ai)
          throws IOException {

    EnumConnectionsNextRpc rpc = new EnumConnectionsNextRpc(maxNum);
    ref.invoke(rpc, IidConstants.IID_IENUM_CONNECTIONS, ai);
  }

  /**
   *  Create a ConnectionEnumerator
   */
  ConnectionEnumerator(StdObjRef objRef, AuthInfo ai)
          throws IOException {
    ref = objRef;
    // The interface is queried here so that later invoke calls on IID_IENUM_CONNECTIONS have it
    // available. A failure makes the constructor throw.
    ref.queryInterface(IidConstants.IID_IENUM_CONNECTIONS, ai);
  }
}
