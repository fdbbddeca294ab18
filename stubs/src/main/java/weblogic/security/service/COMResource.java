package weblogic.security.service;

/**
 * Stand-in for the application server's COM security resource: a Java class that COM may use.
 */
public final class COMResource {
    private final String application;
    private final String className;

    public COMResource(String application, String className) {
        this.application = application;
        this.className = className;
    }

    public String getClassName() {
        return className;
    }

    public String toString() {
        return "type=<com>, application=" + application + ", class=" + className;
    }
}
