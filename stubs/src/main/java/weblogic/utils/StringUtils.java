package weblogic.utils;

import java.util.StringTokenizer;

/**
 * Stand-in for the application server's string utilities.
 */
public final class StringUtils {
    private StringUtils() {
    }

    /** The non-empty pieces of s between any of the delimiter characters. */
    public static String[] splitCompletely(String s, String delimiters) {
        StringTokenizer st = new StringTokenizer(s, delimiters);
        String[] parts = new String[st.countTokens()];
        for (int i = 0; i < parts.length; i++) {
            parts[i] = st.nextToken();
        }
        return parts;
    }
}
