package com.lantelio.ocxhost;

import com.lantelio.jintegra.AuthInfo;
import com.lantelio.jintegra.AutomationException;
import com.lantelio.jintegra.Dispatch;
import com.lantelio.jintegra.Variant;

import java.io.IOException;

/**
 * The proxy through which a Container reaches the host's container object. It reaches it through
 * IDispatch and calls its members by name.
 */
public class IContainerProxy extends Dispatch implements IContainer {

    /** Creates the container object of the given CLSID on the given host. */
    public IContainerProxy(String classId, String host, AuthInfo authInfo) throws IOException {
        super(classId, "00020400-0000-0000-c000-000000000046", host, authInfo);
    }

    /** A proxy of an existing container object (ObjRef, Dispatch or RemoteObjRef). */
    public IContainerProxy(Object objectReference) throws IOException {
        super(objectReference);
    }

    /** A property that takes one argument. */
    public Object getPropertyByName(String name, Object parameter) throws NoSuchFieldException, IOException, AutomationException {
        try {
            return invokePropertyGetByName(name, new Variant[] { parameter instanceof Variant ? (Variant) parameter : new Variant("p0", 12, parameter) });
        } catch (NoSuchMethodException e) {
            throw new NoSuchFieldException(e.getMessage());
        }
    }

    public Object create(String name) throws IOException, AutomationException {
        return call("create", new Object[] { name });
    }

    public void setVisible(boolean visible) throws IOException, AutomationException {
        call("setVisible", new Object[] { Boolean.valueOf(visible) });
    }

    public void move(int left, int top, int width, int height) throws IOException, AutomationException {
        call("move", new Object[] { new Integer(left), new Integer(top), new Integer(width), new Integer(height) });
    }

    public IContainer newContainer() throws IOException, AutomationException {
        return new IContainerProxy(call("newContainer", new Object[0]));
    }

    private Object call(String name, Object[] args) throws IOException, AutomationException {
        try {
            return invokeMethodByName(name, args);
        } catch (NoSuchMethodException e) {
            throw new AutomationException(e);
        }
    }
}
