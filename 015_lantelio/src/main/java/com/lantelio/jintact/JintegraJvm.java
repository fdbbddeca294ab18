package com.lantelio.jintact;

import com.lantelio.jintegra.AutomationException;

import java.io.IOException;

public interface JintegraJvm
{
	String IID = "b89a589a-bcf6-11d2-8f03-204c4f4f5020";
	String DISPID_1610809344_NAME = "instanciate";
	int xxDummy = 0;
	int IIDb89a589a_bcf6_11d2_8f03_204c4f4f5020 = 1;
	/**
	* Create a Java object of a given class and return a reference to it, given a class name
	* (String).
	*
	* @param javaClass full name of the Java class, used to create the new object
	* 			(e.g. &quot;java.util.HashMap&quot;).
	*
	* @return the new Java object reference.
	*/
	Object instanciate(String javaClass) throws IOException, AutomationException;
}
