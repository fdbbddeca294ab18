package weblogic;

/**
 * Stand-in for the application server's version class: no licensed product is installed here, so
 * its product line is unnamed.
 */
public final class version {
    private version() {
    }

    /** Product name and release. */
    public static String[] getPLInfo() {
        return new String[] {"", ""};
    }
}
