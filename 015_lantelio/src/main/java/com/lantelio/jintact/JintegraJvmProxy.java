/*
 * Client and server halves of the single-method JintegraJvm automation interface over a Jintegra
 * connection. instanciate sends a class name as operation 7 and returns the object reference in
 * the reply, once checkException has examined the HRESULT. invoke_opNum7 is the receiving-side
 * counterpart: it reads the class name and runs it on a real JintegraJvm. getPropertyByName and
 * invokeMethodByName wrap arguments as Variants and dispatch by member name instead.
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
* <i>Automation proxy delegating {@link JintegraJvm} calls over a Jintegra connection.</i>
*/

public class JintegraJvmProxy extends Dispatch
	implements JintegraJvm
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
	public Object getPropertyByName(String name)
		throws NoSuchFieldException, IOException, AutomationException
	{
		Variant[] var = new Variant[0];
		// No arguments are sent. The call differs from invokeMethodByName only in passing the flag
		// 2L instead of 1L.
		return super.invoke(name, super.getDispatchIdOfName(name), 2L, var).getVARIANT();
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
		return super.invoke(name, super.getDispatchIdOfName(name), 2L, var).getVARIANT();
	}
	// method implementations:
	public Object instanciate(String javaClass)
		throws IOException, AutomationException
	{
		MarshalStream marshStream = newMarshalStream("instanciate");

		// javaClass is the only argument, and invoke_opNum7 reads it back under the same name.
		marshStream.writeBSTR(javaClass, "javaClass");

		MarshalStream replyStream = invoke("instanciate",7,marshStream);

		// The return value comes before the HRESULT in the reply, so it is read first. It is held
		// in retVal and returned only if checkException does not throw.
		Object retVal = replyStream.readDISPATCH("return value");
		int errHr = replyStream.readERROR("HRESULT");
		checkException(replyStream, errHr);
		return retVal;
	}
	public static Throwable invoke_opNum7(MarshalStream argV, MarshalStream replyV,
		JintegraJvm opClassInstance, Object pFactory)
		throws IOException
	{
		String javaClass = argV.readBSTR("javaClass");
		Throwable t = null;
		Object retVal = null;
		
		// A failure in the target is captured and returned rather than thrown. retVal then stays
		// null, so the reply still gets its return-value slot.
		try{retVal = opClassInstance.instanciate(javaClass);}catch(Throwable aiie){t = aiie;}
		replyV.writeDISPATCH(retVal, "return value");
		return t;
	}
	public Object invokeMethodByName(String name, Object[] args) throws NoSuchMethodException, IOException, AutomationException
	{
		// Arguments are named by position. For args {"x", null} this gives p0 wrapping "x" and p1
		// holding the missing-argument marker.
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
			// A NoSuchFieldException from the name-based dispatch is rethrown as
			// NoSuchMethodException to fit this method's signature.
			throw new NoSuchMethodException("There is no method called "+name);
		}
	}

	static final int dispIdBase = 0;
	/**
	* The interface implemented by this proxy, or null if it cannot be loaded.
	*/
	public static final Class targetClass = loadTargetClass();
	/**
	 * If JintegraJvm cannot be loaded, for example on ClassNotFoundException, targetClass is null
	 * instead of class initialization failing.
	 */
	static Class loadTargetClass(){try{return Class.forName("com.lantelio.jintact.JintegraJvm");}catch(Exception e){return null;}}
	// constructor & co:
	public JintegraJvmProxy(Object anyObj) throws IOException
	{
		super(anyObj,IID);
	}
	public JintegraJvmProxy(String clsid, String host, AuthInfo credentials) throws UnknownHostException, IOException
	{
		// clsid and IID are passed together to reach the object on host through the JintegraJvm
		// interface.
		super(clsid, IID, host, credentials);
	}
	protected JintegraJvmProxy(Object anyObj, String clsid) throws IOException
	{
		super(anyObj,clsid);
	}
	protected JintegraJvmProxy(String servername, String clsid_, String clsid,AuthInfo credentials) throws IOException
	{
		super(servername,clsid_, clsid,credentials);
	}
	public void removeListener(/* in */  String pStrListenerId, /* in */  Object pLisObj)
		throws IOException
	{
		super.removeListener(pStrListenerId, pLisObj);
	}
}
