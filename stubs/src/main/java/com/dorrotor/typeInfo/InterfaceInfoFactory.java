package com.dorrotor.typeInfo;

import com.lantelio.jintegra.Dispatch;

/**
 * Stand-in for the Windows type-library reader (it reads the registry's ProgID and CLSID keys and
 * the type libraries they name). This machine has neither, so no class has type information here:
 * every lookup answers null, and callers reach objects by name through IDispatch alone.
 */
public final class InterfaceInfoFactory {
	private InterfaceInfoFactory() {
	}

	/** The CLSID registered for a ProgID: none without a registry. */
	public static String getClsidAsStringGivenProgId(String progId) {
		return null;
	}

	public static InterfaceInfo getInfoGivenPROGID(String progId) {
		return null;
	}

	public static InterfaceInfo getInfoGivenCLSID(String clsId) {
		return null;
	}

	public static InterfaceInfo getInfoGivenIDispatch(Dispatch dispatch) {
		return null;
	}
}
