/*
 * Client and server halves of the Activator's automation calls over a Jintegra connection. On the
 * client side, instanciate and registerJVM marshal their arguments into a MarshalStream, send it
 * with an operation number, read the reply and pass its HRESULT to checkException. The static
 * invoke_opNum7 and invoke_opNum8 read the same arguments back on the receiving side and run them
 * on a real IActivator. getPropertyByName and invokeMethodByName instead wrap arguments as
 * Variants and dispatch by member name.
 */
package com.lantelio.jintact;

import com.lantelio.jintegra.AuthInfo;
import com.lantelio.jintegra.AutomationException;
import com.lantelio.jintegra.Dispatch;
import com.lantelio.jintegra.MarshalStream;
import com.lantelio.jintegra.Variant;

import java.io.IOException;
import java.net.UnknownHostException;

/**
* <i>Automation proxy delegating {@link IActivator} calls over a Jintegra connection.</i>
*/

public class IActivatorProxy extends Dispatch
	implements IActivator
{
	public void addListener(/* in */  String pStrListenerId, /* in */  Object pLisObj, /* in */  Object pLisContainer)
		throws IOException
	{
		super.addListener(pStrListenerId, pLisObj, pLisContainer);
	}
	/**
	 * Returns the Jintegra version. 
	 * @return the version string "1.2".
	 */
	protected String getJintegraVersion() { 
		return "1.2"; 
	}
	public byte[] getLicense()
	{
		return null;
	}
	public String getLicensee()
	{
		return "";
	}
	public byte[] getLicenseVerifier()
	{
		return null;
	}
	
	public Object getPropertyByName(String name, Object value)
		throws NoSuchFieldException, IOException, AutomationException
	{
		// A single Variant named rhs carries the argument; a null value becomes the
		// missing-argument marker instead of being sent as a value.
		Variant[] var = new Variant[1];
		
		if ( value == null){
			// VT_ERROR holding DISP_E_PARAMNOTFOUND marks a missing argument
			var[0] = new Variant("rhs", 10, 2147614724L);
		} else {
			var[0] = new Variant("rhs", 12, value);
		}
		// Uses the same flag, 2L, as the no-argument overload; only the argument array differs.
		return super.invoke(name, super.getDispatchIdOfName(name), 2L, var).getVARIANT();
	}
	public Object getPropertyByName(String name)
		throws NoSuchFieldException, IOException, AutomationException
	{
		Variant[] var = new Variant[0];
		return super.invoke(name, super.getDispatchIdOfName(name), 2L, var).getVARIANT();
	}
	public void removeListener(/* in */  String pStrListenerId, /* in */  Object pLisObj)
		throws IOException
	{
		super.removeListener(pStrListenerId, pLisObj);
	}
	static final int dispIdBase = 0;
	/**
	 * The interface implemented by this proxy, or null if it cannot be loaded.
	 */
	public static final Class targetClass = loadTargetClass();
	/**
	 * If the interface cannot be loaded, for example on ClassNotFoundException, targetClass is
	 * null instead of class initialization failing.
	 */
	static Class loadTargetClass(){try{return Class.forName("com.lantelio.jintact.IActivator");}catch(Exception e){return null;}}
	// constructor & co:
	public IActivatorProxy(Object anyObj) throws IOException
	{ 
		super(anyObj,IID);
	}
	public IActivatorProxy(String clsid, String host, AuthInfo credentials) throws UnknownHostException, IOException
	{
		// Activator uses this constructor, passing its own clsid; IID names the interface the
		// remote object on host is reached through.
		super(clsid, IID, host, credentials);
	}
	protected IActivatorProxy(Object anyObj, String clsid) throws IOException
	{
		super(anyObj,clsid);
	}
	protected IActivatorProxy(String servername, String clsid_, String clsid,AuthInfo credentials) throws IOException
	{
		super(servername,clsid_, clsid,credentials);
	}
	// method implementations:
	public void instanciate(String jvmId, String javaClass, Object[] newObject)
		throws IOException, AutomationException
	{
		MarshalStream marshStream = newMarshalStream("instanciate");

		// The write order must match the reads in invoke_opNum7: jvmId first, then javaClass.
		marshStream.writeBSTR(jvmId, "jvmId");
		marshStream.writeBSTR(javaClass, "javaClass");

		MarshalStream replyStream = invoke("instanciate",7,marshStream);

		// newObject must have at least one element. Slot 0 is filled from the reply before the
		// HRESULT is checked, so it is set even when checkException then throws.
		newObject[0] = replyStream.readDISPATCH("newObject");
		int errHr = replyStream.readERROR("HRESULT");
		checkException(replyStream, errHr);
	}
	public static Throwable invoke_opNum7(MarshalStream argV, MarshalStream replyV,
		IActivator opClassInstance, Object pFactory)
		throws IOException
	{
		String jvmId = argV.readBSTR("jvmId");
		String javaClass = argV.readBSTR("javaClass");
		Object[] args = { null };
		Throwable t = null;
		
		// Any Throwable from the target is caught and returned, so the reply still gets its
		// newObject slot, which stays null if instanciate did not fill it.
		try{opClassInstance.instanciate(jvmId, javaClass, args);}catch(Throwable aiie){t = aiie;}
		replyV.writeDISPATCH(args[0], "newObject");
		return t;
	}
	public void registerJVM(String jvmId, Object factory)
		throws IOException, AutomationException
	{
		MarshalStream marshStream = newMarshalStream("registerJVM");

		marshStream.writeBSTR(jvmId, "jvmId");
		// The factory goes out as a DISPATCH named objectFactory, the name that invoke_opNum8
		// reads it back with.
		marshStream.writeDISPATCH(factory, "objectFactory");

		MarshalStream replyStream = invoke("registerJVM",8,marshStream);

		// The reply carries no out-values, only the HRESULT.
		int errHr = replyStream.readERROR("HRESULT");
		checkException(replyStream, errHr);
	}
	public static Throwable invoke_opNum8(MarshalStream argV, MarshalStream replyV,
		IActivator opClassInstance, Object pFactory)
		throws IOException
	{
		String jvmId = argV.readBSTR("jvmId");
		Object objectFactory = argV.readDISPATCH("objectFactory");
		Throwable t = null;
		try{opClassInstance.registerJVM(jvmId, objectFactory);}catch(Throwable aiie){t = aiie;}
		return t;
	}
	// method implementations END OF
	public Object invokeMethodByName(String name, Object[] args) throws NoSuchMethodException, IOException, AutomationException
	{
		// Each argument becomes a Variant named by its position. For args {"x", null} this gives
		// p0 wrapping "x" and p1 holding the missing-argument marker.
		Variant[] var = new Variant[args.length];
		for(int i = 0; i < args.length; i++)
			if ( args[i] == null){
				var[i] = new Variant("p"+i, 10, 2147614724L);
			} else {
				var[i] = new Variant("p"+i, 12, args[i]);
			}
		try
		{
			return super.invoke(name, super.getDispatchIdOfName(name), 1L, var).getVARIANT();
		}
		catch(NoSuchFieldException nsfe)
		{
			// An unknown member name surfaces from the dispatch call as NoSuchFieldException and
			// is rethrown as NoSuchMethodException to fit this method's signature.
			throw new NoSuchMethodException("There is no method called "+name);
		}
	}
}
