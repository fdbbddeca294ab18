package com.dorrotor.typeInfo;

/** Stand-in for the Windows type-library reader: the type information of a COM class. */
public interface InterfaceInfo {
	String getCLSID();

	MethodInfo[] getMethodInfo();

	VARInfo[] getProperties();

	void release();
}
