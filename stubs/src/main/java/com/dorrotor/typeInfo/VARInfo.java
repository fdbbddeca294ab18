package com.dorrotor.typeInfo;

/** Stand-in for the Windows type-library reader: one property of a COM interface. */
public interface VARInfo {
	String getName();
}
