/*
 * Holds a StdObjRef narrowed to the IEnumConnections interface once, at construction, and sends
 * later calls through that narrowed reference.
 */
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
		this.objRef = objRef.queryInterface(IidConstants.IID_IENUM_CONNECTIONS, authInfo);

	}

	void adviseConnection(int connections, AuthInfo authInfo)
	throws IOException {
		// The connection count travels wrapped in a RemRefArray.
		RemRefArray r = new RemRefArray(connections);
		objRef.invoke(r, IidConstants.IID_IENUM_CONNECTIONS, authInfo);
	}

}
