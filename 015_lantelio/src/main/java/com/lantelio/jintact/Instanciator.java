package com.lantelio.jintact;

import com.lantelio.jintegra.AutomationException;

import java.io.IOException;

public interface Instanciator extends JintegraJvm
{
	/**
	* Create a Java object of a given class and return a reference to it, given a class name
	* (String). See the related {@link IActivator#instanciate(String jvmId, String javaClass, java.lang.Object[] newObject) instanciate()} method for details. 
	*
	* @param javaClass full name of the Java class, used to create the new object
	* 			(e.g. &quot;java.util.HashMap&quot;).
	*
	* @return the new Java object reference.
	*/
	public Object instanciate(String javaClass)
		throws IOException, AutomationException;
}
