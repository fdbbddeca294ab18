package com.lantelio.jintegra;

import java.io.IOException;

/**
 * Delegates object reference handling to the IPID catalog.
 */
class ObjectRefHandler {

	private DispatchRegistry globalIpidCatalog;

    ObjectRefHandler(DispatchRegistry globalIpidCatalog) {
		this.globalIpidCatalog = globalIpidCatalog;
	}
	
	/**
	 * Fills the given arrays with references for the object.
	 */
	int marshal(Object obj, long[] buffer, StdObjRef[] resolverAddress) throws IOException {
		return globalIpidCatalog.fillRefs(obj, buffer, resolverAddress);
	}
	
	/**
	 * Resets the catalog's enumerator for the object.
	 */
	void releaseRef(Object obj) {
		globalIpidCatalog.resetEnumerator(obj);
	}
	
}
