package com.lantelio.jintegra;

import java.io.IOException;

/**
 * Wrapper for the COM IEnumConnections interface.
 */
class ConnectionEnumRef {

	private StdObjRef objRef;

	StdObjRef getObjRef() {
		return objRef;
	}
	
	ConnectionEnumRef(StdObjRef objRef, AuthInfo authInfo) throws IOException {
		objRef.queryInterface(ComInterfaces.IID_IENUM_CONNECTIONS, authInfo);

	}

	void adviseConnection(int connections, AuthInfo authInfo)
	throws IOException {
		RemRefArray r = new RemRefArray(connections);
		objRef.callWithRefArray(r, ComInterfaces.IID_IENUM_CONNECTIONS, authInfo);
	}

}
