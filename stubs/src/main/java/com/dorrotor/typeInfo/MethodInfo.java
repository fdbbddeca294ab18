package com.dorrotor.typeInfo;

/**
 * Stand-in for the Windows type-library reader: one member of a COM interface. getFlag is its
 * invoke kind (1 method, 2 property get, 4 put, 8 put by reference); each parameter is its VARTYPE
 * in the high 16 bits and its PARAMFLAGs in the low 8.
 */
public interface MethodInfo {
	String getName();

	int getFlag();

	int[] getParams();

	int[] getJParams();

	Object[] getDefaultValues();

	int getReturnType();
}
