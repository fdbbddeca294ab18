package com.lantelio.jintact;

import com.lantelio.jintegra.AutomationException;

import java.io.IOException;

/**
* Interface of the Activator, which registers JVMs and creates Java objects in them.
*/
public interface IActivator
{
	int xxDummy = 0;
	String IID = "ea64a9ae-cbf7-11d2-8f34-204c4f4f5020";
	String DISPID_1_NAME = "instanciate";
	String DISPID_2_NAME = "registerJVM";
	int IIDea64a9ae_cbf7_11d2_8f34_204c4f4f5020 = 1;
	/**
	* Create a Java object of a given class and return a reference to it.
	*
	* @param jvmId identifies the JVM which is to host the new Java object.
	* @param javaClass full name of the Java class (eg. "java.util.HashMap"),
	* 			used to create the new object.
	* @param newObject receives the new Java object reference in its first element.
	*/
	void instanciate(String jvmId, String javaClass, Object[] newObject)
		throws IOException, AutomationException;
	/**
	* Register a named JVM together with a &quot;class factory&quot;, allowing onward creation
	* of Java objects.
	*
	* @param jvmId the name under which the JVM is registered.
	* @param factory the &quot;class factory&quot;, an object providing
	* 				the Instanciator&#39;s instanciate method.
	*/
	void registerJVM(String jvmId, Object factory)
		throws IOException, AutomationException;
}
