/*
 * Queries a StdObjRef for IID_IENUM_CONNECTIONS once, when constructed, then sends
 * EnumConnectionsNextRpc requests for a proxy id through that interface.
 */
package com.lantelio.jintegra;

import java.io.IOException;

class EnumConnectionsRef
{
    private StdObjRef objRef;

    StdObjRef getObjRef()
    {
        return objRef;
    }

    EnumConnectionsRef(StdObjRef ref, AuthInfo info) throws IOException
    {
        objRef = ref;
        ref.queryInterface(IidConstants.IID_IENUM_CONNECTIONS, info);
    }

    void sendRequest(int mProxyId, AuthInfo info) throws IOException
    {
        EnumConnectionsNextRpc adviseRequest = new EnumConnectionsNextRpc(mProxyId);
        objRef.invoke(adviseRequest, IidConstants.IID_IENUM_CONNECTIONS, info);
    }
}
