/*
 * Client-side wrapper that implements IContainer by forwarding each call to one IContainerProxy,
 * which a constructor creates. The constructors either connect, using a connect string and
 * optional AuthInfo, or wrap an object reference that was already obtained; the static factories
 * getActiveObject and bindUsingMoniker take the second path. Most forwarding methods catch
 * AutomationException, and for property reads also NoSuchFieldException. They call
 * fillInStackTrace and rethrow the same object, while IOException passes straight through. The
 * proxy can be reached directly through getAsIContainer and getJintegraDispatch.
 */
package com.lantelio.ocxhost;

import com.lantelio.jintegra.AuthInfo;
import com.lantelio.jintegra.AutomationException;
import com.lantelio.jintegra.Cleaner;
import com.lantelio.jintegra.Dispatch;
import com.lantelio.jintegra.RemoteObjRef;

import java.io.IOException;

/**
 * <code>Container</code> client class. It implements <b>IContainer</b> by
 * delegating each call to an <code>IContainerProxy</code>.
 */
public class Container implements RemoteObjRef, IContainer {
    
    private static final String EMPTY = "";
    
    private IContainerProxy proxy = null;
    
    /**
     * Returns the proxy itself, so calls made through it skip this wrapper's exception handling.
     */
    public IContainer getAsIContainer() {
        return proxy;
    }
    
    /**
     * The proxy decides equality and receives o unchanged; with no proxy set, nothing is equal,
     * not even this object.
     */
    public boolean equals(Object o) {
        if (proxy == null) {
            return false;
        } else {
            return proxy.equals(o);
        }
    }
    
    /**
     * Delegates to the two-argument constructor with a fixed connect string and no authentication
     * info.
     */
    public Container() throws IOException, java.net.UnknownHostException {
        this(decode(""), null);
    }
    
    public Container(String connectString) throws IOException, java.net.UnknownHostException {
        this(connectString, null);
    }
    
    public Container(AuthInfo authInfo) throws IOException, java.net.UnknownHostException {
        this(decode(""), authInfo);
    }
    
    public Container(String connectString, AuthInfo authInfo) throws IOException, java.net.UnknownHostException {
        // The first argument is a fixed string from decode, separate from the caller's connect
        // string.
        proxy = new IContainerProxy(decode(""), connectString, authInfo);
    }
    
    /**
     * Wraps an existing reference without connecting through a connect string; both static
     * factories use this constructor.
     */
    public Container(Object objectReference) throws IOException {
        proxy = new IContainerProxy(objectReference);
    }
    
    public void release() {
        Cleaner.release(proxy);
    }
    
    public Object getPropertyByName(String p0) throws NoSuchFieldException, IOException, AutomationException {
        Object result = null;
        
        try {
            result = proxy.getPropertyByName(p0);
        } catch (AutomationException e) {
            // fillInStackTrace replaces the exception's recorded trace with the current thread's
            // stack at this point, then the same object is rethrown.
            e.fillInStackTrace();
            throw e;
        } catch (NoSuchFieldException e) {
            e.fillInStackTrace();
            throw e;
        }
        
        return result;
    }
    
    public Object getPropertyByName(String p0, Object p1) throws NoSuchFieldException, IOException, AutomationException {
        Object result = null;
        
        try {
            result = proxy.getPropertyByName(p0, p1);
        } catch (AutomationException e) {
            e.fillInStackTrace();
            throw e;
        } catch (NoSuchFieldException e) {
            e.fillInStackTrace();
            throw e;
        }
        
        return result;
    }
    
    public Object invokeMethodByName(String p0, Object[] p1) throws NoSuchMethodException, IOException, AutomationException {
        // Unlike the other forwarding methods, this one catches nothing, so its exceptions keep
        // the traces they were created with.
        return proxy.invokeMethodByName(p0, p1);
    }
    
    public Object create(String p0) throws IOException, AutomationException {
        Object result = null;
        
        try {
            result = proxy.create(p0);
        } catch (AutomationException e) {
            e.fillInStackTrace();
            throw e;
        }
        
        return result;
    }
    
    /**  Show or hide the container
     *  @exception com.lantelio.jintegra.AutomationException
     *  @exception java.io.IOException
     */
    public void setVisible(boolean p0) throws IOException, AutomationException {
        try {
            proxy.setVisible(p0);
        } catch (AutomationException e) {
            e.fillInStackTrace();
            throw e;
        }
    }
    
    /**  Move the window of the container
     *  @param left  The left position
     *  @param top  The top position
     *  @param width  The width
     *  @param height  The height
     *  @exception java.io.IOException
     *  @exception com.lantelio.jintegra.AutomationException
     */
    public void move(int left, int top, int width, int height) throws IOException, AutomationException {
        try {
            proxy.move(left, top, width, height);
        } catch (AutomationException e) {
            e.fillInStackTrace();
            throw e;
        }
    }
    
    /** Creates a new container
     */
    public IContainer newContainer() throws IOException, AutomationException {
        IContainer result = null;
        
        try {
            // The proxy's result is returned as is, not wrapped in a new Container.
            result = proxy.newContainer();
        } catch (AutomationException e) {
            e.fillInStackTrace();
            throw e;
        }
        
        return result;
    }
    
    protected String getJintegraVersion() {
        return decode(""); //$NON-NLS-1$
    }

    public static Container getActiveObject() throws AutomationException, IOException {
        // Looks up a running object by a fixed name from decode and wraps the returned reference.
        return new Container(Dispatch.getActiveObject(decode(""))); //$NON-NLS-1$
    }

    public static Container bindUsingMoniker(String monikeryString) throws AutomationException, IOException {
        // The moniker string goes to Dispatch.bindUsingMoniker unchanged.
        return new Container(Dispatch.bindUsingMoniker(monikeryString));
    }

    public Dispatch getJintegraDispatch() {
        // Returns the proxy, which the declared return type requires to be a Dispatch.
        return proxy;
    }

    // XORs each character with a key chosen by its position
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        for (int pos = 0; pos < chars.length; pos++) {
            int key;
            // The keys differ from those in DispatchBridge, so strings encoded for one class do
            // not decode correctly in the other.
            switch (pos % 5) {
            case 0: key = 123; break;
            case 1: key = 34; break;
            case 2: key = 63; break;
            case 3: key = 86; break;
            default: key = 60; break;
            }
            chars[pos] = (char) (chars[pos] ^ key);
        }
        return new String(chars);
    }

}
