package weblogic.j2ee;

import java.util.Hashtable;

/**
 * Stand-in for the application server's deployed applications: their class loaders by application name.
 */
public final class ApplicationManager {
    private static final Hashtable loaders = new Hashtable();

    private ApplicationManager() {
    }

    /** Deploys an application: its classes load through the loader given. */
    public static void deploy(String appName, ClassLoader loader) {
        loaders.put(appName, loader);
    }

    public static Class loadClass(String className, String appName) throws ClassNotFoundException {
        ClassLoader loader = (ClassLoader) loaders.get(appName);
        if (loader == null) {
            throw new ClassNotFoundException(className + " (no application " + appName + ")");
        }
        return Class.forName(className, true, loader);
    }
}
