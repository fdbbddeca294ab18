/*
 * Exposes a Java object, or a class reached through a JavaProxy, as a name/value scope so script
 * code can read and write its properties and call its methods by name. Reads try a public field
 * first, then a no-argument get<name> or is<name> method; writes try a one-argument set<name>
 * method, then a field. When no object exists yet and a non-static member is used, one is built
 * with the no-argument constructor and handed back to the proxy, so later calls share it. invoke
 * adds a permission check when the wrapped object is itself a Class.
 */
package coldfusion.runtime;

import coldfusion.runtime.java.ClassUtility;
import coldfusion.runtime.java.ExceptionCache;
import coldfusion.runtime.java.Introspectable;
import coldfusion.runtime.java.JavaProxy;
import coldfusion.runtime.java.ObjectHandler;
import coldfusion.runtime.java.ReflectionCache;
import coldfusion.server.SecurityService;
import coldfusion.server.ServiceFactory;
import coldfusion.tagext.GenericTagPermission;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.security.AccessControlException;
import java.util.Enumeration;
import java.util.Hashtable;

public class StructBean extends Scope {
    /**
     * Stays null for a proxy that wraps only a class, until the first non-static access creates an
     * object; every accessor below applies that same lazy rule.
     */
    private Object           instance = null;
    private Class            type     = null;
    /**
     * Cached reflection data for type, used for all field and method lookups.
     */
    private Introspectable   reflector;
    private JavaProxy        ProxyHandle;
    /**
     * Shared empty argument list for getter lookups and calls.
     */
    private final static Object noParams[] = {};
    /**
     * Reused on each bindName call, both to pick the setter overload and as its argument array.
     */
    private final Object[]  oneParam = new Object[1];
    // limit the number of characters of a value placed into a message
    private static final int MAX_MESSAGE_VALUE_LENGTH = 1024;

    /**
     * inst must be non-null: a plain object gives its own class, while a proxy gives its class and
     * its possibly null object.
     */
    public StructBean(Object inst) {
        if (inst instanceof JavaProxy) {
            ProxyHandle = (JavaProxy)inst;
            type = ProxyHandle.getClazz();
            instance = ProxyHandle.getObject();
        }
        else {
            instance = inst;
            type = inst.getClass();
        }
        reflector = ReflectionCache.get(type);
    }

    /**
     * Only does work when both JVM security and sandbox security are on.
     */
    private void checkPermission(String methodName) throws SecurityException {
        SecurityService sService = ServiceFactory.getSecurityService();

        // If JVMSecurity is off, no need to check for this permission
        if (!sService.isJvmSecurityEnabled()) {
            return;
        }

        if (!sService.isSandboxSecurityEnabled()) {
            return;
        }

        // Each flag is set to 0 when its permission check is denied, so the call is refused only
        // when both are denied; either permission alone lets it through.
        int cfobjectThrows = 1, createObjectThrows = 1;
        int permit = 1;

        try {
            sService.checkPermission(coldfusion.security.SecurityManager.CREATE_OBJECT);
            permit = 1;
        } catch (AccessControlException ace) {
            createObjectThrows = 0;
        }

        try {
            sService.checkPermission(new GenericTagPermission("cfobject"));
            permit = 1;
        } catch (AccessControlException ace) {
            cfobjectThrows = 0;
        }

        if (cfobjectThrows == 0 && createObjectThrows == 0) {
            throw new SecurityException(this, methodName);
        }
    }

    /**
     * Returns null when no field, getter or is-method matches the name.
     */
    public Object resolveName(String name) {
        // first try to find a field
        try {
            Field FieldValue = reflector.getField(name);
            if (FieldValue != null) {
                // A static field needs no object, so the constructor runs only for instance
                // fields.
                if (instance == null && !Modifier.isStatic(FieldValue.getModifiers())) {
                    instance = type.newInstance();
                    if (ProxyHandle != null)
                        ProxyHandle.setInstance(instance);
                }
                return FieldValue.get(instance);
            }
            // if cannot find field, try to find a method that returns T: named get<name> or is<name>
            Method GetterMethod = reflector.findMethod("get".concat(name), noParams);
            if (GetterMethod == null) {
                GetterMethod = reflector.findMethod("is".concat(name), noParams);
                if (GetterMethod == null)
                    return null;
            }
            if (instance == null && !Modifier.isStatic(GetterMethod.getModifiers())) {
                instance = type.newInstance();
                if (ProxyHandle != null)
                    ProxyHandle.setInstance(instance);
            }
            try {
                    // Access failures are ignored so the call still goes ahead; java.lang is
                    // spelled out because the nested SecurityException below hides that name.
                    try {GetterMethod.setAccessible(true);} catch (java.lang.SecurityException e) {}
                   return GetterMethod.invoke(instance, noParams);
            }
            catch (InvocationTargetException e) {
                // The getter's own exception is reported as the cause, not the reflection wrapper.
                Throwable cause = e.getTargetException();
                throw new FieldAccessException(this, name, cause);

            }
        }
        catch (InstantiationException e) {
            throw new FieldAccessException(this, name, e);
        }
        catch (IllegalAccessException e) {
            throw new FieldAccessException(this, name, e);
        }
    }

    /**
     * Checks methods before fields, unlike resolveName, but the boolean result is the same either
     * way.
     */
    public boolean containsName(String name) {
        // first try to find a method that returns T: named get<name> or is<name>
        if (reflector.findMethod("get".concat(name), noParams) != null ||
            reflector.findMethod("is".concat(name), noParams) != null) {
            return true;
        }
        // if cannot find a method, try to find a field
        if (reflector.getField(name) != null)
            return true;
        return false;
    }

    public void bindName(String name, Object VarValue) {
        // The unwrapped value is what both setter lookup and field assignment see.
        Object NewValue = ClassUtility.UnWrap(VarValue);
        oneParam[0] = NewValue;
        Method SetterMethod = reflector.findMethod("set".concat(name), oneParam);
        if (SetterMethod == null) {
            try {
                Field FieldValue = reflector.getField(name);
                // With neither setter nor field, the write fails instead of adding a new name.
                if (FieldValue == null)
                    throw new FieldAccessException(this, name, new java.lang.NoSuchFieldException(name));
                if (instance == null && !Modifier.isStatic(FieldValue.getModifiers())) {
                    instance = type.newInstance();
                    if (ProxyHandle != null)
                        ProxyHandle.setInstance(instance);
                }
                try {FieldValue.setAccessible(true);} catch (java.lang.SecurityException e) {}
                // The value is converted to the field's declared type before assignment.
                FieldValue.set(instance, ClassUtility.cast(NewValue, FieldValue.getType()));
                return;
            }
            catch (IllegalAccessException e) {
                throw new FieldAccessException(this, name, e);
            }
            catch (InstantiationException e) {
                throw new FieldAccessException(this, name, e);
            }
        }
        try {
            if (instance == null && !Modifier.isStatic(SetterMethod.getModifiers())) {
                instance = type.newInstance();
                if (ProxyHandle != null)
                    ProxyHandle.setInstance(instance);
            }
            try {SetterMethod.setAccessible(true);} catch (java.lang.SecurityException e) {}
               SetterMethod.invoke(instance, oneParam);
        }
        catch (InstantiationException e) {
            throw new FieldAccessException(this, name, e);
        }
        catch (IllegalAccessException e) {
            throw new FieldAccessException(this, name, e);
        }
        catch (InvocationTargetException e) {
            Throwable cause = e.getTargetException();
            throw new FieldAccessException(this, name, cause);
        }

    }

    /**
     * Removing names is never supported, because Java members are fixed.
     */
    public void unbindName(String name) {
        throw new UnsupportedOperationException("cannot remove properties from a java object");
    }

    /**
     * Builds the property list from public methods and public fields; a Hashtable collapses
     * duplicates, so getName and setName both give the single key Name.
     */
    public Enumeration getNames() {
        Hashtable ht = new Hashtable();
        Method[] methods = type.getMethods();
        for (int m = 0; m < methods.length; m++) {
            Method meth = methods[m];
            String name = meth.getName();
             // grab only methods taking 0 or 1 arguments
            switch (meth.getParameterTypes().length) {
            case 0:
                // getClass is skipped so every object does not list a Class property.
                if (name.startsWith("get") && !(name.equals("getClass"))) {
                        name = name.substring(3);
                        ht.put(name, meth);
                }
                // For example isActive gives key Active.
                if (name.startsWith("is")) {
                    ht.put(name.substring(2), meth);
                }
                break;
            case 1:
                if (name.startsWith("set"))
                    ht.put(name.substring(3), meth);
            } // endswitch
        }
        // Fields are added last, so a field replaces a method stored under the same key.
        Field[] fields = type.getFields();
        for (int f = 0; f < fields.length; f++) {
            Field field = fields[f];
            ht.put(field.getName(), field);
        }
        // The Hashtable decides the order of the names.
        return ht.keys();
    }

    /**
     * Fills {name} placeholders in txt with property values of o. Example: "Hi {Name}!" with
     * getName returning Bob: p=3, "Hi " is copied, start=8 at the brace, ref is Name, Bob is
     * added, start becomes 9, then "!" is copied, giving "Hi Bob!".
     */
    public static String replaceVars(Object o, String txt) {

        StructBean sb = new StructBean(o);
        StringBuffer out = new StringBuffer(txt.length() * 2);

        int start = 0;
        int last = txt.length();
        while (true) {
            int p = txt.indexOf('{', start);
            if (p == -1) {
                out.append(txt.substring(start, last));
                break;
            }
            if (p > start)
                out.append(txt.substring(start, p));
            // An opening brace with no closing one is copied through unchanged along with the rest
            // of the text.
            start = txt.indexOf('}', p);
            if (start == -1) {
                out.append(txt.substring(p, last));
                break;
            }
            String ref = txt.substring(p + 1, start);
            if (sb.containsName(ref)) {
                // A null value or a failed read both give an empty string, so one bad property
                // does not stop the message.
                String value = "";
                try {
                    Object ov = sb.get(ref);
                    if (ov != null)
                        value = ov.toString();
                }
                catch (RuntimeException e) {}
                if (value.length() > MAX_MESSAGE_VALUE_LENGTH) {
                    value = value.substring(0, MAX_MESSAGE_VALUE_LENGTH) + "...";
                }
                out.append(value);
            } else {
                // Unknown names are kept in their braces.
                out.append('{').append(ref).append('}');
            }
            // Steps past the closing brace; ending exactly at the end of txt stops the loop.
            start++;
            if (start >= last)
                break;
        }
        return out.toString();
    }

    public Object invoke(String methodName, Object[] params) throws Throwable {
        // Calls on a bare class (static use) go through the sandbox checks.
        if ( instance != null && instance instanceof Class ) {
            checkPermission(methodName);
        }

        params = (Object[])ClassUtility.UnWrap(params);
        Object result = null;
        // The cached reflector is expected to be an ObjectHandler here.
        ObjectHandler omc = (ObjectHandler)ReflectionCache.get(type);
        Method method = omc.findMethod(methodName, params);
        // With no direct match, falls back to CFML matching rules, and arguments are then
        // converted to the chosen method's parameter types.
        if (method == null) {
            method = omc.findMethodUsingCFMLRules(methodName, params);
            // When no object exists the proxy is given the current instance, which is still null
            // for a static method.
            if (instance == null) {
                if (!Modifier.isStatic(method.getModifiers()))
                    instance = type.newInstance();
                if (ProxyHandle != null)
                    ProxyHandle.setInstance(instance);
            }
            try {
                Object[] realParams = (Object[])ClassUtility.ReInterpret(params, method.getParameterTypes());
                try {method.setAccessible(true);} catch (java.lang.SecurityException e) {}
                result = method.invoke(instance, realParams);
            }
            catch (InvocationTargetException e) {
                Throwable cause = e.getTargetException();
                // Exceptions are recorded against the instance before being rethrown, and the
                // target's own exception is thrown without its reflection wrapper.
                ExceptionCache.push(instance, cause);      
                throw cause;
            }
            catch (Exception e) {
                ExceptionCache.push(instance, e);
                throw e;
            }
            return result;
        }
        // Direct-match path: same lazy construction as the fallback, but arguments are passed
        // without conversion.
        if (instance == null && (!Modifier.isStatic(method.getModifiers()))) {
            instance = type.newInstance();
            if (ProxyHandle != null)
                ProxyHandle.setInstance(instance);
        }
        try {
             try {method.setAccessible(true);} catch (java.lang.SecurityException e) {}
            result = method.invoke(instance, params);
        }
        catch (InvocationTargetException e) {
            Throwable cause = e.getTargetException();
            ExceptionCache.push(instance, cause);
            throw cause;
        }
        catch (Exception e) {
            ExceptionCache.push(instance, e);
            throw e;
        }
        return result;
    }

    /**
     * Cloning is always refused.
     */
    public Object clone() throws CloneNotSupportedException {
        throw new CloneNotSupportedException();
    }

    /**
     * Carries the failing property name and the cause's message; the cause must be non-null
     * because its message is read in the constructor.
     */
    public static class FieldAccessException extends ExpressionException {
        public String FieldName;
        public String ErrorMessage;
        private final StructBean owner;

        public FieldAccessException(StructBean owner, String FieldName, Throwable cause) {
            super(cause);
            this.owner = owner;
            this.FieldName = FieldName;
            this.ErrorMessage = cause.getLocalizedMessage();
        }
    }


    /**
     * Raised by checkPermission with the method that was refused.
     */
    public static class SecurityException extends ExpressionException {
        public String MethodName;
        private final StructBean owner;

        public SecurityException(StructBean owner, String methodName) {
            this.owner = owner;
            this.MethodName = methodName;
        }
    }


}
