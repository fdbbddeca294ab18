package weblogic.i18n;

import java.text.DateFormat;
import java.text.MessageFormat;
import java.util.Date;

/**
 * Builds display strings for the COM subsystem's messages. Each logCOMnnn method looks up one
 * fixed message ID, fills its single placeholder and, in extended format, prefixes a timestamp,
 * the subsystem and the ID. Every method has the same shape and differs only in its message ID, so
 * a change to the layout has to be made in all of them to keep the output consistent.
 */
public class JIntegraTextFormatter {
    /**
     * Source of the message patterns, keyed by ID strings such as "_1363L". Every method
     * dereferences it, so it must be set before any of them is called.
     */
    private Localizer l10n;

    /**
     * Returns the text for message _1363L with detail as argument {0}. Nothing is written
     * anywhere; the caller decides what to do with the result.
     */
    public String logCOM177(String detail) {
        // Stays empty unless extended format is on, so the plain form is exactly the formatted
        // message with no leading space.
        String prefix = "";
        String messageId = "_1363L";
        String subsystem = "COM";
        // Only one argument is passed, so only {0} in the pattern gets a value. A {1} or higher
        // placeholder in the pattern is left in the output as literal "{1}". A null detail is
        // formatted as the text "null".
        Object[] args = new Object[]{detail};
        // The looked-up text is parsed as a MessageFormat pattern, so single quotes in it act as
        // escape characters and a malformed pattern throws IllegalArgumentException. Text inside
        // detail is inserted as is and is not parsed again, so braces or quotes in it come through
        // unchanged.
        String message = MessageFormat.format(this.l10n.get(messageId), args);
        // The decision is made on every call, so switching the extended setting takes effect on
        // the next message without rebuilding this object.
        if (this.getExtendedFormat()) {
            // 2 is DateFormat.MEDIUM for the date part and 1 is DateFormat.LONG for the time part,
            // so the time includes seconds and a time zone. The default locale and time zone
            // apply. A new instance is created on each call because DateFormat is not thread-safe,
            // and a shared instance could garble timestamps when two threads format at once.
            DateFormat dateFormat = DateFormat.getDateTimeInstance(2, 1);
            // Produces "<timestamp><COM><_1363L> " with one trailing space before the message. The
            // timestamp is taken after the message has been formatted. Anything that parses these
            // lines relies on this bracket order, and on the ID keeping its leading underscore and
            // trailing L.
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }

        // With detail "x" and a pattern "Failed: {0}", the plain form is "Failed: x". The extended
        // form is the bracketed prefix followed by "Failed: x".
        return prefix + message;
    }

    /**
     * Same steps as logCOM177. Through logCOM209 the ID is the method number plus 1186: 178 maps
     * to _1364L, and 209 maps to _1395L.
     */
    public String logCOM178(String detail) {
        String prefix = "";
        String messageId = "_1364L";
        String subsystem = "COM";
        Object[] args = new Object[]{detail};
        String message = MessageFormat.format(this.l10n.get(messageId), args);
        if (this.getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }

        return prefix + message;
    }

    public String logCOM179(String detail) {
        String prefix = "";
        String messageId = "_1365L";
        String subsystem = "COM";
        Object[] args = new Object[]{detail};
        String message = MessageFormat.format(this.l10n.get(messageId), args);
        if (this.getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }

        return prefix + message;
    }

    public String logCOM180(String detail) {
        String prefix = "";
        String messageId = "_1366L";
        String subsystem = "COM";
        Object[] args = new Object[]{detail};
        String message = MessageFormat.format(this.l10n.get(messageId), args);
        if (this.getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }

        return prefix + message;
    }

    public String logCOM181(String detail) {
        String prefix = "";
        String messageId = "_1367L";
        String subsystem = "COM";
        Object[] args = new Object[]{detail};
        String message = MessageFormat.format(this.l10n.get(messageId), args);
        if (this.getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }

        return prefix + message;
    }

    public String logCOM182(String detail) {
        String prefix = "";
        String messageId = "_1368L";
        String subsystem = "COM";
        Object[] args = new Object[]{detail};
        String message = MessageFormat.format(this.l10n.get(messageId), args);
        if (this.getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }

        return prefix + message;
    }

    public String logCOM183(String detail) {
        String prefix = "";
        String messageId = "_1369L";
        String subsystem = "COM";
        Object[] args = new Object[]{detail};
        String message = MessageFormat.format(this.l10n.get(messageId), args);
        if (this.getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }

        return prefix + message;
    }

    public String logCOM184(String detail) {
        String prefix = "";
        String messageId = "_1370L";
        String subsystem = "COM";
        Object[] args = new Object[]{detail};
        String message = MessageFormat.format(this.l10n.get(messageId), args);
        if (this.getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }

        return prefix + message;
    }

    public String logCOM185(String detail) {
        String prefix = "";
        String messageId = "_1371L";
        String subsystem = "COM";
        Object[] args = new Object[]{detail};
        String message = MessageFormat.format(this.l10n.get(messageId), args);
        if (this.getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }

        return prefix + message;
    }

    public String logCOM186(String detail) {
        String prefix = "";
        String messageId = "_1372L";
        String subsystem = "COM";
        Object[] args = new Object[]{detail};
        String message = MessageFormat.format(this.l10n.get(messageId), args);
        if (this.getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }

        return prefix + message;
    }

    public String logCOM187(String detail) {
        String prefix = "";
        String messageId = "_1373L";
        String subsystem = "COM";
        Object[] args = new Object[]{detail};
        String message = MessageFormat.format(this.l10n.get(messageId), args);
        if (this.getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }

        return prefix + message;
    }

    public String logCOM188(String detail) {
        String prefix = "";
        String messageId = "_1374L";
        String subsystem = "COM";
        Object[] args = new Object[]{detail};
        String message = MessageFormat.format(this.l10n.get(messageId), args);
        if (this.getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }

        return prefix + message;
    }

    public String logCOM189(String detail) {
        String prefix = "";
        String messageId = "_1375L";
        String subsystem = "COM";
        Object[] args = new Object[]{detail};
        String message = MessageFormat.format(this.l10n.get(messageId), args);
        if (this.getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }

        return prefix + message;
    }

    public String logCOM190(String detail) {
        String prefix = "";
        String messageId = "_1376L";
        String subsystem = "COM";
        Object[] args = new Object[]{detail};
        String message = MessageFormat.format(this.l10n.get(messageId), args);
        if (this.getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }

        return prefix + message;
    }

    public String logCOM191(String detail) {
        String prefix = "";
        String messageId = "_1377L";
        String subsystem = "COM";
        Object[] args = new Object[]{detail};
        String message = MessageFormat.format(this.l10n.get(messageId), args);
        if (this.getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }

        return prefix + message;
    }

    public String logCOM192(String detail) {
        String prefix = "";
        String messageId = "_1378L";
        String subsystem = "COM";
        Object[] args = new Object[]{detail};
        String message = MessageFormat.format(this.l10n.get(messageId), args);
        if (this.getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }

        return prefix + message;
    }

    public String logCOM193(String detail) {
        String prefix = "";
        String messageId = "_1379L";
        String subsystem = "COM";
        Object[] args = new Object[]{detail};
        String message = MessageFormat.format(this.l10n.get(messageId), args);
        if (this.getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }

        return prefix + message;
    }

    public String logCOM194(String detail) {
        String prefix = "";
        String messageId = "_1380L";
        String subsystem = "COM";
        Object[] args = new Object[]{detail};
        String message = MessageFormat.format(this.l10n.get(messageId), args);
        if (this.getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }

        return prefix + message;
    }

    public String logCOM195(String detail) {
        String prefix = "";
        String messageId = "_1381L";
        String subsystem = "COM";
        Object[] args = new Object[]{detail};
        String message = MessageFormat.format(this.l10n.get(messageId), args);
        if (this.getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }

        return prefix + message;
    }

    public String logCOM196(String detail) {
        String prefix = "";
        String messageId = "_1382L";
        String subsystem = "COM";
        Object[] args = new Object[]{detail};
        String message = MessageFormat.format(this.l10n.get(messageId), args);
        if (this.getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }

        return prefix + message;
    }

    public String logCOM197(String detail) {
        String prefix = "";
        String messageId = "_1383L";
        String subsystem = "COM";
        Object[] args = new Object[]{detail};
        String message = MessageFormat.format(this.l10n.get(messageId), args);
        if (this.getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }

        return prefix + message;
    }

    public String logCOM198(String detail) {
        String prefix = "";
        String messageId = "_1384L";
        String subsystem = "COM";
        Object[] args = new Object[]{detail};
        String message = MessageFormat.format(this.l10n.get(messageId), args);
        if (this.getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }

        return prefix + message;
    }

    public String logCOM199(String detail) {
        String prefix = "";
        String messageId = "_1385L";
        String subsystem = "COM";
        Object[] args = new Object[]{detail};
        String message = MessageFormat.format(this.l10n.get(messageId), args);
        if (this.getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }

        return prefix + message;
    }

    public String logCOM200(String detail) {
        String prefix = "";
        String messageId = "_1386L";
        String subsystem = "COM";
        Object[] args = new Object[]{detail};
        String message = MessageFormat.format(this.l10n.get(messageId), args);
        if (this.getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }

        return prefix + message;
    }

    public String logCOM201(String detail) {
        String prefix = "";
        String messageId = "_1387L";
        String subsystem = "COM";
        Object[] args = new Object[]{detail};
        String message = MessageFormat.format(this.l10n.get(messageId), args);
        if (this.getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }

        return prefix + message;
    }

    public String logCOM202(String detail) {
        String prefix = "";
        String messageId = "_1388L";
        String subsystem = "COM";
        Object[] args = new Object[]{detail};
        String message = MessageFormat.format(this.l10n.get(messageId), args);
        if (this.getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }

        return prefix + message;
    }

    public String logCOM203(String detail) {
        String prefix = "";
        String messageId = "_1389L";
        String subsystem = "COM";
        Object[] args = new Object[]{detail};
        String message = MessageFormat.format(this.l10n.get(messageId), args);
        if (this.getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }

        return prefix + message;
    }

    public String logCOM204(String detail) {
        String prefix = "";
        String messageId = "_1390L";
        String subsystem = "COM";
        Object[] args = new Object[]{detail};
        String message = MessageFormat.format(this.l10n.get(messageId), args);
        if (this.getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }

        return prefix + message;
    }

    public String logCOM205(String detail) {
        String prefix = "";
        String messageId = "_1391L";
        String subsystem = "COM";
        Object[] args = new Object[]{detail};
        String message = MessageFormat.format(this.l10n.get(messageId), args);
        if (this.getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }

        return prefix + message;
    }

    public String logCOM206(String detail) {
        String prefix = "";
        String messageId = "_1392L";
        String subsystem = "COM";
        Object[] args = new Object[]{detail};
        String message = MessageFormat.format(this.l10n.get(messageId), args);
        if (this.getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }

        return prefix + message;
    }

    public String logCOM207(String detail) {
        String prefix = "";
        String messageId = "_1393L";
        String subsystem = "COM";
        Object[] args = new Object[]{detail};
        String message = MessageFormat.format(this.l10n.get(messageId), args);
        if (this.getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }

        return prefix + message;
    }

    public String logCOM208(String detail) {
        String prefix = "";
        String messageId = "_1394L";
        String subsystem = "COM";
        Object[] args = new Object[]{detail};
        String message = MessageFormat.format(this.l10n.get(messageId), args);
        if (this.getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }

        return prefix + message;
    }

    public String logCOM209(String detail) {
        String prefix = "";
        String messageId = "_1395L";
        String subsystem = "COM";
        Object[] args = new Object[]{detail};
        String message = MessageFormat.format(this.l10n.get(messageId), args);
        if (this.getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }

        return prefix + message;
    }

    /**
     * The numbering breaks here. logCOM210 uses _1459L rather than _1396L, so the plus-1186 rule
     * does not hold from this method on. A new method's ID has to be copied from the catalog and
     * not computed from its name.
     */
    public String logCOM210(String detail) {
        String prefix = "";
        String messageId = "_1459L";
        String subsystem = "COM";
        Object[] args = new Object[]{detail};
        String message = MessageFormat.format(this.l10n.get(messageId), args);
        if (this.getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }

        return prefix + message;
    }

    /**
     * Continues the second run: 211 maps to _1460L, one above logCOM210.
     */
    public String logCOM211(String detail) {
        String prefix = "";
        String messageId = "_1460L";
        String subsystem = "COM";
        Object[] args = new Object[]{detail};
        String message = MessageFormat.format(this.l10n.get(messageId), args);
        if (this.getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }

        return prefix + message;
    }

    /**
     * The numbering breaks again. logCOM212 through logCOM221 use _1700L through _1709L, so within
     * this run the ID is the method number plus 1488, for example 215 maps to _1703L.
     */
    public String logCOM212(String detail) {
        String prefix = "";
        String messageId = "_1700L";
        String subsystem = "COM";
        Object[] args = new Object[]{detail};
        String message = MessageFormat.format(this.l10n.get(messageId), args);
        if (this.getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }

        return prefix + message;
    }

    public String logCOM213(String detail) {
        String prefix = "";
        String messageId = "_1701L";
        String subsystem = "COM";
        Object[] args = new Object[]{detail};
        String message = MessageFormat.format(this.l10n.get(messageId), args);
        if (this.getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }

        return prefix + message;
    }

    public String logCOM214(String detail) {
        String prefix = "";
        String messageId = "_1702L";
        String subsystem = "COM";
        Object[] args = new Object[]{detail};
        String message = MessageFormat.format(this.l10n.get(messageId), args);
        if (this.getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }

        return prefix + message;
    }

    public String logCOM215(String detail) {
        String prefix = "";
        String messageId = "_1703L";
        String subsystem = "COM";
        Object[] args = new Object[]{detail};
        String message = MessageFormat.format(this.l10n.get(messageId), args);
        if (this.getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }

        return prefix + message;
    }

    public String logCOM216(String detail) {
        String prefix = "";
        String messageId = "_1704L";
        String subsystem = "COM";
        Object[] args = new Object[]{detail};
        String message = MessageFormat.format(this.l10n.get(messageId), args);
        if (this.getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }

        return prefix + message;
    }

    public String logCOM217(String detail) {
        String prefix = "";
        String messageId = "_1705L";
        String subsystem = "COM";
        Object[] args = new Object[]{detail};
        String message = MessageFormat.format(this.l10n.get(messageId), args);
        if (this.getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }

        return prefix + message;
    }

    public String logCOM218(String detail) {
        String prefix = "";
        String messageId = "_1706L";
        String subsystem = "COM";
        Object[] args = new Object[]{detail};
        String message = MessageFormat.format(this.l10n.get(messageId), args);
        if (this.getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }

        return prefix + message;
    }

    public String logCOM219(String detail) {
        String prefix = "";
        String messageId = "_1707L";
        String subsystem = "COM";
        Object[] args = new Object[]{detail};
        String message = MessageFormat.format(this.l10n.get(messageId), args);
        if (this.getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }

        return prefix + message;
    }

    public String logCOM220(String detail) {
        String prefix = "";
        String messageId = "_1708L";
        String subsystem = "COM";
        Object[] args = new Object[]{detail};
        String message = MessageFormat.format(this.l10n.get(messageId), args);
        if (this.getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }

        return prefix + message;
    }

    /**
     * Last method in the run: 221 plus 1488 gives 1709, so the ID is _1709L. Like every method
     * here, it fails in the formatting step if the pattern for its ID is missing from l10n or does
     * not parse.
     */
    public String logCOM221(String detail) {
        String prefix = "";
        String messageId = "_1709L";
        String subsystem = "COM";
        Object[] args = new Object[]{detail};
        String message = MessageFormat.format(this.l10n.get(messageId), args);
        if (this.getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }

        return prefix + message;
    }
}
