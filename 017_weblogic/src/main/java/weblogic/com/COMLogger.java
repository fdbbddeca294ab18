package weblogic.com;

/**
 * The COM subsystem's messages in the server log (standard error), with their severity.
 */
final class COMLogger {
    private COMLogger() {
    }

    static void logError(String message) {
        log("Error", message);
    }

    static void logInfo(String message) {
        log("Info", message);
    }

    static void logDebug(String message) {
        log("Debug", message);
    }

    private static void log(String severity, String message) {
        System.err.println("<" + severity + "> <COM> " + message);
    }
}
