package com.lantelio.jintact;

import com.lantelio.jintegra.AuthInfo;
import com.lantelio.jintegra.AutomationException;
import com.lantelio.jintegra.Cleaner;
import com.lantelio.jintegra.Dispatch;
import com.lantelio.jintegra.RemoteObjRef;

import java.io.IOException;
import java.net.UnknownHostException;

/**
 * Java wrapper for the Activator COM object. All calls are delegated to an {@link IActivatorProxy}.
 */
public class Activator implements RemoteObjRef, IActivator
{
	private IActivatorProxy proxy;
	private final static String clsid = "ea64a9af-cbf7-11d2-8f34-204c4f4f5020";
	/**
	 * Connects to the Activator on the given host.
	 * @param hostName the host name (or IP address) of the machine running the Activator.
	 * @param authorization authorization information, can be null.
	 * @throws java.io.IOException Unable to connect to the Activator.
	 * @throws java.net.UnknownHostException Unable to find the host.
	 */
	public Activator(String hostName, AuthInfo authorization) throws IOException, UnknownHostException
	{
	proxy = new IActivatorProxy(clsid,hostName, authorization);
	}
	/**
	 * Connects to the Activator on the given host without authorization information.
	 * @param hostName the host name (or IP address) of the machine running the Activator.
	 * @throws java.io.IOException Unable to connect to the Activator.
	 * @throws java.net.UnknownHostException Unable to find the host.
	 */
	public Activator(String hostName) throws IOException, UnknownHostException
	{
	this(hostName, null);
	}
	/**
	 * Connects to the Activator on the local host without authorization information.
	 * @throws java.io.IOException Unable to connect to the Activator.
	 * @throws java.net.UnknownHostException Unable to find the host.
	 */
	public Activator() throws IOException, UnknownHostException
	{
	this("localhost", null);
	}
	/**
	 * Connects to the Activator on the local host with the given authorization information.
	 * @param authorization authorization information, can be null.
	 * @throws java.io.IOException Unable to connect to the Activator.
	 * @throws java.net.UnknownHostException Unable to find the host.
	 */
	public Activator(AuthInfo authorization) throws IOException, UnknownHostException
	{
	this("localhost", authorization);
	}
	/**
	 * Wraps an existing COM object reference as an Activator.
	 * @param comDispatch the COM object reference.
	 * @throws java.io.IOException the object could not be wrapped.
	 */
	public Activator(Object comDispatch) throws IOException
	{
	proxy = new IActivatorProxy(comDispatch);
	}
	public boolean equals(Object obj)
	{
		return proxy==null ? false : proxy.equals(obj);
	}
	/*########################################################################*/
	// RemoteObjRef implementation:
	/*########################################################################*/
	public Dispatch getJintegraDispatch()
	{
		return proxy;
	}
	/**
	 * Returns the Jintegra version.
	 * @return the version string "1.2".
	 */
	protected String getJintegraVersion() {
		return "1.2"; 
	}
	/**
	 * Get a property, given its name, exposed by the COM object.
	**/
	public Object getPropertyByName(String name) throws NoSuchFieldException, IOException, AutomationException
	{
		try
		{
			return proxy.getPropertyByName(name);
		}
		catch(AutomationException ae)
		{
			ae.fillInStackTrace();
			throw ae;
		}
		catch(NoSuchFieldException nsme)
		{
			nsme.fillInStackTrace();
			throw nsme;
		}	
	}
	/**
	 * Get a property, given its name and an argument, exposed by the COM object.
	**/
	public Object getPropertyByName(String name, Object value) throws NoSuchFieldException, IOException, AutomationException
	{
		try
		{
			return proxy.getPropertyByName(name, value);
		}
		catch(AutomationException ae)
		{
			ae.fillInStackTrace();
			throw ae;
		}
		catch(NoSuchFieldException nsme)
		{
			nsme.fillInStackTrace();
			throw nsme;
		}	
	}	
	/*########################################################################*/
	// [id(1)] method implementation:
	/*########################################################################*/
	/**
	 * Creates a Java object of the given class in the given JVM and returns it in the first element of <i>newObject</i>.
	 * @param jvmId identifies the JVM which will host the new object.
	 * @param javaClass full name of the Java class (eg. &quot;java.util.HashMap&quot;).
	 * @param newObject receives the new object reference in its first element.
	 * @throws java.io.IOException communication failure.
	 * @throws com.lantelio.jintegra.AutomationException the remote call failed.
	 **/
	public void instanciate(String jvmId, String javaClass, Object[] newObject) throws IOException, AutomationException
	{
		try
		{
			proxy.instanciate(jvmId, javaClass, newObject);
		}
		catch(AutomationException ae)
		{
			ae.fillInStackTrace();
			throw ae;
		}
			
	}
	/**
	 * Invoke a method on the COM object, given its name and arguments.
	**/
	public Object invokeMethodByName(String name, Object[] args) throws NoSuchMethodException, IOException, AutomationException
	{
		return proxy.invokeMethodByName(name, args);
	}
	/*########################################################################*/
	// [id(2)] method implementation:
	/*########################################################################*/
	/**
	 * Registers a JVM under the given name together with the factory used to create Java objects in it.
	 * @param jvmId the name under which the JVM is registered.
	 * @param factory the object factory, typically an {@link Instanciator}.
	 * @throws java.io.IOException communication failure.
	 * @throws com.lantelio.jintegra.AutomationException the remote call failed.
	 **/
	public void registerJVM(String jvmId, Object factory) throws IOException, AutomationException
	{
		try
		{
			proxy.registerJVM(jvmId, factory);
		}
		catch(AutomationException ae)
		{
			ae.fillInStackTrace();
			throw ae;
		}
	}
	public void release()
	{
		Cleaner.release(proxy);
	}
}
