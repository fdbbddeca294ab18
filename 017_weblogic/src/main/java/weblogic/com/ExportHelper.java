/*
 * Implements two callbacks from the interfaces it names: an authorization check that decides
 * whether an object may be exported, and a factory that turns a program identifier into a Java
 * object. Export checks ask the default authorization service whether the current subject may
 * access a COM resource named after the object's class. Identifiers starting with "jndi:" are
 * looked up in a JNDI context that each helper creates once. Any other identifier is loaded as a
 * class, optionally through a named application, and instantiated.
 */
package weblogic.com;

import com.lantelio.jintegra.AutomationException;
import com.lantelio.jintact.Instanciator;
import com.lantelio.jintegra.ObjectExportChecker;

import java.security.AccessController;

import javax.naming.InitialContext;
import javax.naming.NamingException;

import weblogic.j2ee.ApplicationManager;
import weblogic.security.acl.internal.AuthenticatedSubject;
import weblogic.security.service.AuthorizationManager;
import weblogic.security.service.COMResource;
import weblogic.security.service.PrivilegedActions;
import weblogic.security.service.SecurityService;
import weblogic.security.service.SecurityServiceManager;

class ExportHelper implements ObjectExportChecker, Instanciator {
    /**
     * Kernel identity obtained once under doPrivileged; it is used both to fetch the authorization
     * service and to read the current subject, and as a static it is set before any instance field
     * such as am is initialised.
     */
    private final static AuthenticatedSubject kernelId =
        (AuthenticatedSubject)AccessController.doPrivileged(
            PrivilegedActions.getKernelIdentityAction());
    private final AuthorizationManager am = (AuthorizationManager)
        SecurityServiceManager.getSecurityService(kernelId,
            "weblogicDEFAULT",
            SecurityService.ServiceType.AUTHORIZE);
    /**
     * Created once per helper and reused by every "jndi:" lookup in instanciate.
     */
    private final InitialContext ctx;

    ExportHelper() {
        try {
            ctx = new InitialContext();
        }  catch (NamingException e) {
            // A naming failure aborts construction, so a helper never exists without a context.
            throw new weblogic.utils.AssertionError(e);
        }
    }

    /**
     * Check if the current subject may export an object.
     * @param object the object to export
     * @return true if export is allowed
     */
    public boolean exportAllowed(Object object) {
        AuthenticatedSubject me = SecurityServiceManager.getCurrentSubject(kernelId);
        // The resource is keyed only by the runtime class name, so permission is decided per
        // class, not per instance.
        COMResource resource = new COMResource(null, getResourceName(object));
        if (!am.isAccessAllowed(me, resource, null)) {
            return false;
        }
        return true;
    }

    private static String getResourceName(Object o) {
        return o.getClass().getName();
    }

    /**
     * Looks up a jndi: name, or instantiates the named class
     * (optionally qualified with an application name).
     * @param progId object identifier
     * @return a retrieved object.
     */
    public Object instanciate(String progId) throws AutomationException {
        // The five-character prefix is stripped: "jndi:ejb/Foo" looks up "ejb/Foo".
        if (progId.startsWith("jndi:")) {
            try {
                return ctx.lookup(progId.substring(5));
            } catch (NamingException e) {
                throw new AutomationException(e);
            }
        } else {
            Class cls;
            try {
                // Both '@' and ':' must appear; the application name is everything before the
                // first ':', '@' included, and the class name is the rest: "app@x:com.acme.Foo"
                // loads "com.acme.Foo" from application "app@x".
                if (progId.indexOf("@") != -1 && progId.indexOf(":") != -1) {
                    String appName = progId.substring(0, progId.indexOf(":"));
                    cls = ApplicationManager.loadClass(progId.substring(progId.indexOf(":")+1), appName);
                } else {
                    cls = Class.forName(progId);
                }
            } catch (ClassNotFoundException ex) {
                throw new AutomationException(ex);
            }
            try {
                // Needs an accessible no-argument constructor; each failure is rethrown as an
                // AutomationException.
                return cls.newInstance();
            } catch (InstantiationException e) {
                throw new AutomationException(e);
            } catch (IllegalAccessException e) {
                throw new AutomationException(e);
            }
        }
    }
}
