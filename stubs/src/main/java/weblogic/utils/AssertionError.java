package weblogic.utils;

/**
 * Stand-in for the application server's assertion error.
 */
public class AssertionError extends Error {
    public AssertionError(Throwable cause) {
        super(cause);
    }
}
