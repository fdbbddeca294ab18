package weblogic.com;

import com.lantelio.spi.Logger;

import java.io.PrintStream;

/**
 * Routes J-Integra log output to the COM logger.
 */
public final class LoggerImpl implements Logger {

    private static final int SILENT  = 0;
    private static final int ERROR   = 1;
    private static final int BRIEF   = 2;
    private static final int VERBOSE = 3;

    // a timestamp of the bridge's Log: millis, the free memory when memory logging is on, the level prefix
    private static final String TIMESTAMP = "^\\d+( \\[\\d+\\])? (S|.: )";

    public void suggestOutput(PrintStream log) {
        // we choose not to use their suggested PrintStream
    }

    public void println(int level, String message) {
        // Log's start-up lines come without a timestamp

        message = stripTimestamp(message);
        if (message == null || message.trim().length() == 0) {
            return;
        }

        switch (adjustSeverity(level, message)) {
        case ERROR:
            COMLogger.logError(message);
            break;
        case BRIEF:
            if (COMService.isVerboseLoggingEnabled()) {
                COMLogger.logInfo(message);
            }
            break;
        case SILENT:
        case VERBOSE:
        default:
            if (COMService.isVerboseLoggingEnabled()) {
                COMLogger.logDebug(message);
            }
            break;
        }
    }

    public void flush() {}

    private String stripTimestamp(String in) {
        // there may be nothing left when checked again, if there was nothing
        // but a timestamp here --- which is OK

        return in.replaceFirst(TIMESTAMP, "");
    }

    private int adjustSeverity(int severity, String message) {
        // demote messages with these prefixes to BRIEF, and always
        // report failed exports as ERROR
        if (message.startsWith("Interface for"))
            return BRIEF;
        if (message.startsWith("IRemUnknown::RemQueryInterface. Object with ipid"))
            return BRIEF;
        if (message.startsWith("IOXIDResolver::ComplexPing request received on unknown set id:"))
            return BRIEF;
        if (message.startsWith("Export of object:"))
            return ERROR;
        return severity;
    }

}
