package com.lantelio.ocxhost;

import com.lantelio.jintegra.AuthInfo;
import com.lantelio.jintegra.AutomationException;
import com.lantelio.jintegra.Cleaner;
import com.lantelio.jintegra.Dispatch;
import com.lantelio.jintegra.RemoteObjRef;

import java.io.IOException;
import java.net.UnknownHostException;

/**
 * <b>Container</b> wrapper around the IContainer proxy.<br>
 * The following methods are available:<br><ul><li/>Object create(String chartName)<li/>void setVisible(boolean visibility)<li/>void move(int left, int top, int width, int height)<li/>IContainer newContainer()</ul>
 */
public class Container implements RemoteObjRef, IContainer {
	private static final String encodedLiteral = "";
	private IContainerProxy proxy = null;
	
	/**
	 * Returns the J-Integra version string.
	 */
	protected String getJintegraVersion() {
		return decryptString(encodedLiteral);
	}

	public IContainer getAsIContainer() {
		return proxy;
	}
	
	public boolean equals(Object caller) {
		if (proxy == null) {
			return false;
		}
		return proxy.equals(caller);
	}
	public static Container getActiveObject() throws AutomationException, IOException {
		return new Container(Dispatch.getActiveObject(decryptString(encodedLiteral)));
	}
	public static Container bindUsingMoniker(String monikerName) throws AutomationException, IOException {
		 return new Container(Dispatch.bindUsingMoniker(monikerName));
	}
	public Dispatch getJintegraDispatch() {
		 return proxy;
	}
	
	/**
	 * <i>Initialization Constructor</i>
	 *
	 * @exception java.net.UnknownHostException
	 * @exception java.io.IOException
	 */
	public Container() throws java.io.IOException, java.net.UnknownHostException {
		this(decryptString(encodedLiteral), null);
	}
	public Container(String server) throws java.io.IOException, java.net.UnknownHostException {
		this(server, null);
	}
	public Container(AuthInfo authInfo) throws java.io.IOException, java.net.UnknownHostException {
		this(decryptString(encodedLiteral), authInfo);
	}
	public Container(String server, AuthInfo authInfo) throws java.io.IOException, java.net.UnknownHostException {
		proxy = new IContainerProxy(decryptString(encodedLiteral), server, authInfo);		
	}
	
	public Container(Object proxyObject) throws java.io.IOException{
		proxy = new IContainerProxy(proxyObject);		
	}
	
	public void release() {
		Cleaner.release(proxy);		
	}
	
	public Object getPropertyByName(String name) throws NoSuchFieldException, java.io.IOException, AutomationException {
		try {
			return proxy.getPropertyByName(name);
		} catch (AutomationException e) {
			e.fillInStackTrace();
			throw e;
		} catch (NoSuchFieldException e) {
			e.fillInStackTrace();
			throw e;
		}
	}

	public Object getPropertyByName(String name, Object parameter) throws NoSuchFieldException, java.io.IOException, AutomationException {
		try {
			return proxy.getPropertyByName(name, parameter);
		} catch (AutomationException e) {
			e.fillInStackTrace();
			throw e;
		} catch (NoSuchFieldException e) {
			e.fillInStackTrace();
			throw e;
		}
	}

	public Object invokeMethodByName(java.lang.String name, java.lang.Object[] parameter) throws NoSuchMethodException, java.io.IOException, com.lantelio.jintegra.AutomationException {
		return proxy.invokeMethodByName(name, parameter);
	}
	
	/**
	 * <i>Create Method</i><br>
	 * Calls the proxy's create method.
	 *
	 * @param pchartName java.lang.String
	 * @throws java.io.IOException
	 * @throws com.lantelio.jintegra.AutomationException
	 * @return Object
	 */
	public Object create(String pchartName) throws java.io.IOException, com.lantelio.jintegra.AutomationException {
		try {
			return proxy.create(pchartName);
		} catch (AutomationException e) {
			e.fillInStackTrace();
			throw e;
		}

	} // create method

	/**
	 * <i>SetVisible Method</i><br>
	 * Sets the visibility of the container.
	 *
	 * @param visibility boolean
	 * @throws AutomationException
	 * @throws IOException if IO error.
	 */
	public void setVisible(boolean visibility) throws java.io.IOException, AutomationException {
		try {
			proxy.setVisible(visibility);
		} catch (AutomationException e) {
			e.fillInStackTrace();
			throw e;
		}
	} // setVisible method

	/**
	 * <i>Move Method</i><br>
	 * Moves the container.
	 *
	 * @param left int
	 * @param top int
	 * @param width int
	 * @param height int
	 * @throws AutomationException
	 * @throws IOException if IO error.
	 */
	public void move(int left, int top, int width, int height) throws java.io.IOException, AutomationException {
		try {
			proxy.move(left, top, width, height);
		} catch (AutomationException e) {
			e.fillInStackTrace();
			throw e;
		}
	} // move method

	/**
	 * <i>newContainer Method</i><br>
	 * Returns a new container interface.
	 *
	 * @throws java.io.IOException
	 * @throws com.lantelio.jintegra.AutomationException
	 * @return IContainer
	 */
	public IContainer newContainer() throws java.io.IOException, com.lantelio.jintegra.AutomationException {
		try {
			return proxy.newContainer();
		} catch (AutomationException e) {
			e.fillInStackTrace();
			throw e;
		}

	} // newContainer method
	
	 // XORs each char with a repeating five-value key.
	 private static String decryptString(String encryptedString) {
         char[] src = encryptedString.toCharArray();
        final int length = src.length;

        for (int i=0; i<length; i++) {
            char t = src[i];
            int keyString;
            switch (i%5) {
            case 0:keyString='/';break;
            case 1:keyString='p';break;
            case 2:keyString='6';break;
            case 3:keyString='x';break;
            default:keyString=0x1f;
            }
            src[i]= (char)(t^keyString);
        }
        return new String(src);
}
}
