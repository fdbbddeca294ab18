package weblogic.i18n;

import java.text.DateFormat;
import java.text.MessageFormat;
import java.util.Date;

/**
 * One public method per COM message. Each looks up its localized pattern by a fixed message id,
 * fills in a single argument and optionally adds a header of timestamp, subsystem and id. The
 * methods differ only in that id, so a change to the header or formatting must be repeated in
 * every method to keep the output uniform.
 */
public class JIntegraTextFormatter {
    /**
     * Must be set before any logCOM method runs. Every method dereferences it before doing
     * anything else, so a null value makes each call throw NullPointerException before any header
     * is built.
     */
    private Localizer l10n;

    /**
     * Formats message _1758L. Every method below repeats these steps, and the notes here apply to
     * all of them.
     */
    public String logCOM267(String Arg0) {

        // Stays empty unless extended format is on, so the plain result is the formatted message
        // alone.
        String header = "";
        // Appears only inside the extended header; plain output never carries the subsystem name.
        String subSystem = "COM";
        String msgId = "_1758L";
        // Every message takes exactly one argument. A pattern that also uses {1} or higher leaves
        // those placeholders in the output as literal text.
        Object[] arguments = new Object[]{Arg0};
        // The looked-up text is a MessageFormat pattern, with Arg0 filling placeholder {0}. A null
        // Arg0 prints as "null", and a pattern without {0} ignores the argument. Single quotes in
        // the pattern act as escapes, and a malformed pattern makes format throw
        // IllegalArgumentException.
        String msgText = MessageFormat.format(l10n.get(msgId), arguments);
        // Checked on every call, so a change to the extended-format setting applies to the next
        // message without rebuilding this formatter.
        if (getExtendedFormat()) {

            // A new formatter is built on each call so concurrent callers never share one, since
            // DateFormat instances are not thread-safe. It uses a MEDIUM date and a LONG time in
            // the default locale and time zone, and the LONG time style includes the zone.
            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            // The timestamp is taken after the message text is formatted, so it records when the
            // header is built, not when the method was entered.
            String dateTime = df.format(new Date());

            // For msgId _1758L this yields "<dateTime><COM><_1758L> ". The trailing space
            // separates the header from the message text.
            header = "<" + dateTime + "><" + subSystem + "><" + msgId + "> ";
        }
        // Returns either the bracketed header followed by the message, or the message by itself.
        return header + msgText;
    }

    /**
     * Formats message _1759L with Arg0 as {0}; same steps as logCOM267.
     */
    public String logCOM268(String Arg0) {

        String header = "";
        String subSystem = "COM";
        String msgId = "_1759L";
        Object[] arguments = new Object[]{Arg0};
        String msgText = MessageFormat.format(l10n.get(msgId), arguments);
        if (getExtendedFormat()) {

            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            String dateTime = df.format(new Date());

            header = "<" + dateTime + "><" + subSystem + "><" + msgId + "> ";
        }
        return header + msgText;
    }

    /**
     * Formats message _1760L with Arg0 as {0}; same steps as logCOM267.
     */
    public String logCOM269(String Arg0) {

        String header = "";
        String subSystem = "COM";
        String msgId = "_1760L";
        Object[] arguments = new Object[]{Arg0};
        String msgText = MessageFormat.format(l10n.get(msgId), arguments);
        if (getExtendedFormat()) {

            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            String dateTime = df.format(new Date());

            header = "<" + dateTime + "><" + subSystem + "><" + msgId + "> ";
        }
        return header + msgText;
    }

    /**
     * Formats message _1761L with Arg0 as {0}; same steps as logCOM267.
     */
    public String logCOM270(String Arg0) {

        String header = "";
        String subSystem = "COM";
        String msgId = "_1761L";
        Object[] arguments = new Object[]{Arg0};
        String msgText = MessageFormat.format(l10n.get(msgId), arguments);
        if (getExtendedFormat()) {

            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            String dateTime = df.format(new Date());

            header = "<" + dateTime + "><" + subSystem + "><" + msgId + "> ";
        }
        return header + msgText;
    }

    /**
     * Formats message _1762L with Arg0 as {0}; same steps as logCOM267.
     */
    public String logCOM271(String Arg0) {

        String header = "";
        String subSystem = "COM";
        String msgId = "_1762L";
        Object[] arguments = new Object[]{Arg0};
        String msgText = MessageFormat.format(l10n.get(msgId), arguments);
        if (getExtendedFormat()) {

            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            String dateTime = df.format(new Date());

            header = "<" + dateTime + "><" + subSystem + "><" + msgId + "> ";
        }
        return header + msgText;
    }

    /**
     * Formats message _1763L with Arg0 as {0}; same steps as logCOM267.
     */
    public String logCOM272(String Arg0) {

        String header = "";
        String subSystem = "COM";
        String msgId = "_1763L";
        Object[] arguments = new Object[]{Arg0};
        String msgText = MessageFormat.format(l10n.get(msgId), arguments);
        if (getExtendedFormat()) {

            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            String dateTime = df.format(new Date());

            header = "<" + dateTime + "><" + subSystem + "><" + msgId + "> ";
        }
        return header + msgText;
    }

    /**
     * Formats message _1764L with Arg0 as {0}; same steps as logCOM267.
     */
    public String logCOM273(String Arg0) {

        String header = "";
        String subSystem = "COM";
        String msgId = "_1764L";
        Object[] arguments = new Object[]{Arg0};
        String msgText = MessageFormat.format(l10n.get(msgId), arguments);
        if (getExtendedFormat()) {

            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            String dateTime = df.format(new Date());

            header = "<" + dateTime + "><" + subSystem + "><" + msgId + "> ";
        }
        return header + msgText;
    }

    /**
     * Formats message _1765L with Arg0 as {0}; same steps as logCOM267.
     */
    public String logCOM274(String Arg0) {

        String header = "";
        String subSystem = "COM";
        String msgId = "_1765L";
        Object[] arguments = new Object[]{Arg0};
        String msgText = MessageFormat.format(l10n.get(msgId), arguments);
        if (getExtendedFormat()) {

            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            String dateTime = df.format(new Date());

            header = "<" + dateTime + "><" + subSystem + "><" + msgId + "> ";
        }
        return header + msgText;
    }

    /**
     * Formats message _1766L with Arg0 as {0}; same steps as logCOM267.
     */
    public String logCOM275(String Arg0) {

        String header = "";
        String subSystem = "COM";
        String msgId = "_1766L";
        Object[] arguments = new Object[]{Arg0};
        String msgText = MessageFormat.format(l10n.get(msgId), arguments);
        if (getExtendedFormat()) {

            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            String dateTime = df.format(new Date());

            header = "<" + dateTime + "><" + subSystem + "><" + msgId + "> ";
        }
        return header + msgText;
    }

    /**
     * Formats message _1767L with Arg0 as {0}; same steps as logCOM267.
     */
    public String logCOM276(String Arg0) {

        String header = "";
        String subSystem = "COM";
        String msgId = "_1767L";
        Object[] arguments = new Object[]{Arg0};
        String msgText = MessageFormat.format(l10n.get(msgId), arguments);
        if (getExtendedFormat()) {

            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            String dateTime = df.format(new Date());

            header = "<" + dateTime + "><" + subSystem + "><" + msgId + "> ";
        }
        return header + msgText;
    }

    /**
     * Formats message _1768L with Arg0 as {0}; same steps as logCOM267.
     */
    public String logCOM277(String Arg0) {

        String header = "";
        String subSystem = "COM";
        String msgId = "_1768L";
        Object[] arguments = new Object[]{Arg0};
        String msgText = MessageFormat.format(l10n.get(msgId), arguments);
        if (getExtendedFormat()) {

            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            String dateTime = df.format(new Date());

            header = "<" + dateTime + "><" + subSystem + "><" + msgId + "> ";
        }
        return header + msgText;
    }

    /**
     * Formats message _1769L with Arg0 as {0}; same steps as logCOM267.
     */
    public String logCOM278(String Arg0) {

        String header = "";
        String subSystem = "COM";
        String msgId = "_1769L";
        Object[] arguments = new Object[]{Arg0};
        String msgText = MessageFormat.format(l10n.get(msgId), arguments);
        if (getExtendedFormat()) {

            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            String dateTime = df.format(new Date());

            header = "<" + dateTime + "><" + subSystem + "><" + msgId + "> ";
        }
        return header + msgText;
    }

    /**
     * Formats message _1770L with Arg0 as {0}; same steps as logCOM267.
     */
    public String logCOM279(String Arg0) {

        String header = "";
        String subSystem = "COM";
        String msgId = "_1770L";
        Object[] arguments = new Object[]{Arg0};
        String msgText = MessageFormat.format(l10n.get(msgId), arguments);
        if (getExtendedFormat()) {

            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            String dateTime = df.format(new Date());

            header = "<" + dateTime + "><" + subSystem + "><" + msgId + "> ";
        }
        return header + msgText;
    }

    /**
     * Formats message _1771L with Arg0 as {0}; same steps as logCOM267.
     */
    public String logCOM280(String Arg0) {

        String header = "";
        String subSystem = "COM";
        String msgId = "_1771L";
        Object[] arguments = new Object[]{Arg0};
        String msgText = MessageFormat.format(l10n.get(msgId), arguments);
        if (getExtendedFormat()) {

            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            String dateTime = df.format(new Date());

            header = "<" + dateTime + "><" + subSystem + "><" + msgId + "> ";
        }
        return header + msgText;
    }

    /**
     * Formats message _1772L with Arg0 as {0}; same steps as logCOM267.
     */
    public String logCOM281(String Arg0) {

        String header = "";
        String subSystem = "COM";
        String msgId = "_1772L";
        Object[] arguments = new Object[]{Arg0};
        String msgText = MessageFormat.format(l10n.get(msgId), arguments);
        if (getExtendedFormat()) {

            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            String dateTime = df.format(new Date());

            header = "<" + dateTime + "><" + subSystem + "><" + msgId + "> ";
        }
        return header + msgText;
    }

    /**
     * Formats message _1773L with Arg0 as {0}; same steps as logCOM267.
     */
    public String logCOM282(String Arg0) {

        String header = "";
        String subSystem = "COM";
        String msgId = "_1773L";
        Object[] arguments = new Object[]{Arg0};
        String msgText = MessageFormat.format(l10n.get(msgId), arguments);
        if (getExtendedFormat()) {

            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            String dateTime = df.format(new Date());

            header = "<" + dateTime + "><" + subSystem + "><" + msgId + "> ";
        }
        return header + msgText;
    }

    /**
     * Formats message _1774L with Arg0 as {0}; same steps as logCOM267.
     */
    public String logCOM283(String Arg0) {

        String header = "";
        String subSystem = "COM";
        String msgId = "_1774L";
        Object[] arguments = new Object[]{Arg0};
        String msgText = MessageFormat.format(l10n.get(msgId), arguments);
        if (getExtendedFormat()) {

            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            String dateTime = df.format(new Date());

            header = "<" + dateTime + "><" + subSystem + "><" + msgId + "> ";
        }
        return header + msgText;
    }

    /**
     * Formats message _1775L, the last id before the gap in the sequence; same steps as logCOM267.
     */
    public String logCOM284(String Arg0) {

        String header = "";
        String subSystem = "COM";
        String msgId = "_1775L";
        Object[] arguments = new Object[]{Arg0};
        String msgText = MessageFormat.format(l10n.get(msgId), arguments);
        if (getExtendedFormat()) {

            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            String dateTime = df.format(new Date());

            header = "<" + dateTime + "><" + subSystem + "><" + msgId + "> ";
        }
        return header + msgText;
    }

    /**
     * Formats message _1777L, the first id after the gap; same steps as logCOM267.
     */
    public String logCOM285(String Arg0) {

        String header = "";
        String subSystem = "COM";
        // The id sequence skips _1776L here. From this method on, the id is the method number plus
        // 1492 (285 gives _1777L), while earlier methods use plus 1491 (267 gives _1758L), so an
        // id cannot be derived from a method name by a single rule.
        String msgId = "_1777L";
        Object[] arguments = new Object[]{Arg0};
        String msgText = MessageFormat.format(l10n.get(msgId), arguments);
        if (getExtendedFormat()) {

            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            String dateTime = df.format(new Date());

            header = "<" + dateTime + "><" + subSystem + "><" + msgId + "> ";
        }
        return header + msgText;
    }

    /**
     * Formats message _1778L with Arg0 as {0}; same steps as logCOM267.
     */
    public String logCOM286(String Arg0) {

        String header = "";
        String subSystem = "COM";
        String msgId = "_1778L";
        Object[] arguments = new Object[]{Arg0};
        String msgText = MessageFormat.format(l10n.get(msgId), arguments);
        if (getExtendedFormat()) {

            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            String dateTime = df.format(new Date());

            header = "<" + dateTime + "><" + subSystem + "><" + msgId + "> ";
        }
        return header + msgText;
    }

    /**
     * Formats message _1779L with Arg0 as {0}; same steps as logCOM267.
     */
    public String logCOM287(String Arg0) {

        String header = "";
        String subSystem = "COM";
        String msgId = "_1779L";
        Object[] arguments = new Object[]{Arg0};
        String msgText = MessageFormat.format(l10n.get(msgId), arguments);
        if (getExtendedFormat()) {

            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            String dateTime = df.format(new Date());

            header = "<" + dateTime + "><" + subSystem + "><" + msgId + "> ";
        }
        return header + msgText;
    }

    /**
     * Formats message _1780L with Arg0 as {0}; same steps as logCOM267.
     */
    public String logCOM288(String Arg0) {

        String header = "";
        String subSystem = "COM";
        String msgId = "_1780L";
        Object[] arguments = new Object[]{Arg0};
        String msgText = MessageFormat.format(l10n.get(msgId), arguments);
        if (getExtendedFormat()) {

            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            String dateTime = df.format(new Date());

            header = "<" + dateTime + "><" + subSystem + "><" + msgId + "> ";
        }
        return header + msgText;
    }

    /**
     * Formats message _1781L with Arg0 as {0}; same steps as logCOM267.
     */
    public String logCOM289(String Arg0) {

        String header = "";
        String subSystem = "COM";
        String msgId = "_1781L";
        Object[] arguments = new Object[]{Arg0};
        String msgText = MessageFormat.format(l10n.get(msgId), arguments);
        if (getExtendedFormat()) {

            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            String dateTime = df.format(new Date());

            header = "<" + dateTime + "><" + subSystem + "><" + msgId + "> ";
        }
        return header + msgText;
    }

    /**
     * Formats message _1782L with Arg0 as {0}; same steps as logCOM267.
     */
    public String logCOM290(String Arg0) {

        String header = "";
        String subSystem = "COM";
        String msgId = "_1782L";
        Object[] arguments = new Object[]{Arg0};
        String msgText = MessageFormat.format(l10n.get(msgId), arguments);
        if (getExtendedFormat()) {

            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            String dateTime = df.format(new Date());

            header = "<" + dateTime + "><" + subSystem + "><" + msgId + "> ";
        }
        return header + msgText;
    }

    /**
     * Formats message _1783L with Arg0 as {0}; same steps as logCOM267.
     */
    public String logCOM291(String Arg0) {

        String header = "";
        String subSystem = "COM";
        String msgId = "_1783L";
        Object[] arguments = new Object[]{Arg0};
        String msgText = MessageFormat.format(l10n.get(msgId), arguments);
        if (getExtendedFormat()) {

            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            String dateTime = df.format(new Date());

            header = "<" + dateTime + "><" + subSystem + "><" + msgId + "> ";
        }
        return header + msgText;
    }

    /**
     * Formats message _1784L with Arg0 as {0}; same steps as logCOM267.
     */
    public String logCOM292(String Arg0) {

        String header = "";
        String subSystem = "COM";
        String msgId = "_1784L";
        Object[] arguments = new Object[]{Arg0};
        String msgText = MessageFormat.format(l10n.get(msgId), arguments);
        if (getExtendedFormat()) {

            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            String dateTime = df.format(new Date());

            header = "<" + dateTime + "><" + subSystem + "><" + msgId + "> ";
        }
        return header + msgText;
    }

    /**
     * Formats message _1785L with Arg0 as {0}; same steps as logCOM267.
     */
    public String logCOM293(String Arg0) {

        String header = "";
        String subSystem = "COM";
        String msgId = "_1785L";
        Object[] arguments = new Object[]{Arg0};
        String msgText = MessageFormat.format(l10n.get(msgId), arguments);
        if (getExtendedFormat()) {

            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            String dateTime = df.format(new Date());

            header = "<" + dateTime + "><" + subSystem + "><" + msgId + "> ";
        }
        return header + msgText;
    }

    /**
     * Formats message _1786L with Arg0 as {0}; same steps as logCOM267.
     */
    public String logCOM294(String Arg0) {

        String header = "";
        String subSystem = "COM";
        String msgId = "_1786L";
        Object[] arguments = new Object[]{Arg0};
        String msgText = MessageFormat.format(l10n.get(msgId), arguments);
        if (getExtendedFormat()) {

            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            String dateTime = df.format(new Date());

            header = "<" + dateTime + "><" + subSystem + "><" + msgId + "> ";
        }
        return header + msgText;
    }

    /**
     * Formats message _1787L with Arg0 as {0}; same steps as logCOM267.
     */
    public String logCOM295(String Arg0) {

        String header = "";
        String subSystem = "COM";
        String msgId = "_1787L";
        Object[] arguments = new Object[]{Arg0};
        String msgText = MessageFormat.format(l10n.get(msgId), arguments);
        if (getExtendedFormat()) {

            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            String dateTime = df.format(new Date());

            header = "<" + dateTime + "><" + subSystem + "><" + msgId + "> ";
        }
        return header + msgText;
    }

    /**
     * Formats message _1788L with Arg0 as {0}; same steps as logCOM267.
     */
    public String logCOM296(String Arg0) {

        String header = "";
        String subSystem = "COM";
        String msgId = "_1788L";
        Object[] arguments = new Object[]{Arg0};
        String msgText = MessageFormat.format(l10n.get(msgId), arguments);
        if (getExtendedFormat()) {

            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            String dateTime = df.format(new Date());

            header = "<" + dateTime + "><" + subSystem + "><" + msgId + "> ";
        }
        return header + msgText;
    }

    /**
     * Formats message _1789L with Arg0 as {0}; same steps as logCOM267.
     */
    public String logCOM297(String Arg0) {

        String header = "";
        String subSystem = "COM";
        String msgId = "_1789L";
        Object[] arguments = new Object[]{Arg0};
        String msgText = MessageFormat.format(l10n.get(msgId), arguments);
        if (getExtendedFormat()) {

            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            String dateTime = df.format(new Date());

            header = "<" + dateTime + "><" + subSystem + "><" + msgId + "> ";
        }
        return header + msgText;
    }

    /**
     * Formats message _1790L with Arg0 as {0}; same steps as logCOM267.
     */
    public String logCOM298(String Arg0) {

        String header = "";
        String subSystem = "COM";
        String msgId = "_1790L";
        Object[] arguments = new Object[]{Arg0};
        String msgText = MessageFormat.format(l10n.get(msgId), arguments);
        if (getExtendedFormat()) {

            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            String dateTime = df.format(new Date());

            header = "<" + dateTime + "><" + subSystem + "><" + msgId + "> ";
        }
        return header + msgText;
    }

    /**
     * Formats message _1791L with Arg0 as {0}; same steps as logCOM267.
     */
    public String logCOM299(String Arg0) {

        String header = "";
        String subSystem = "COM";
        String msgId = "_1791L";
        Object[] arguments = new Object[]{Arg0};
        String msgText = MessageFormat.format(l10n.get(msgId), arguments);
        if (getExtendedFormat()) {

            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            String dateTime = df.format(new Date());

            header = "<" + dateTime + "><" + subSystem + "><" + msgId + "> ";
        }
        return header + msgText;
    }

    /**
     * Formats message _1792L with Arg0 as {0}; same steps as logCOM267.
     */
    public String logCOM300(String Arg0) {

        String header = "";
        String subSystem = "COM";
        String msgId = "_1792L";
        Object[] arguments = new Object[]{Arg0};
        String msgText = MessageFormat.format(l10n.get(msgId), arguments);
        if (getExtendedFormat()) {

            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            String dateTime = df.format(new Date());

            header = "<" + dateTime + "><" + subSystem + "><" + msgId + "> ";
        }
        return header + msgText;
    }

    /**
     * Formats message _1793L with Arg0 as {0}; same steps as logCOM267.
     */
    public String logCOM301(String Arg0) {

        String header = "";
        String subSystem = "COM";
        String msgId = "_1793L";
        Object[] arguments = new Object[]{Arg0};
        String msgText = MessageFormat.format(l10n.get(msgId), arguments);
        if (getExtendedFormat()) {

            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            String dateTime = df.format(new Date());

            header = "<" + dateTime + "><" + subSystem + "><" + msgId + "> ";
        }
        return header + msgText;
    }

    /**
     * Formats message _1794L with Arg0 as {0}; same steps as logCOM267.
     */
    public String logCOM302(String Arg0) {

        String header = "";
        String subSystem = "COM";
        String msgId = "_1794L";
        Object[] arguments = new Object[]{Arg0};
        String msgText = MessageFormat.format(l10n.get(msgId), arguments);
        if (getExtendedFormat()) {

            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            String dateTime = df.format(new Date());

            header = "<" + dateTime + "><" + subSystem + "><" + msgId + "> ";
        }
        return header + msgText;
    }

    /**
     * Formats message _1795L with Arg0 as {0}; same steps as logCOM267.
     */
    public String logCOM303(String Arg0) {

        String header = "";
        String subSystem = "COM";
        String msgId = "_1795L";
        Object[] arguments = new Object[]{Arg0};
        String msgText = MessageFormat.format(l10n.get(msgId), arguments);
        if (getExtendedFormat()) {

            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            String dateTime = df.format(new Date());

            header = "<" + dateTime + "><" + subSystem + "><" + msgId + "> ";
        }
        return header + msgText;
    }

    /**
     * Formats message _1796L with Arg0 as {0}; same steps as logCOM267.
     */
    public String logCOM304(String Arg0) {

        String header = "";
        String subSystem = "COM";
        String msgId = "_1796L";
        Object[] arguments = new Object[]{Arg0};
        String msgText = MessageFormat.format(l10n.get(msgId), arguments);
        if (getExtendedFormat()) {

            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            String dateTime = df.format(new Date());

            header = "<" + dateTime + "><" + subSystem + "><" + msgId + "> ";
        }
        return header + msgText;
    }

    /**
     * Formats message _1797L with Arg0 as {0}; same steps as logCOM267.
     */
    public String logCOM305(String Arg0) {

        String header = "";
        String subSystem = "COM";
        String msgId = "_1797L";
        Object[] arguments = new Object[]{Arg0};
        String msgText = MessageFormat.format(l10n.get(msgId), arguments);
        if (getExtendedFormat()) {

            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            String dateTime = df.format(new Date());

            header = "<" + dateTime + "><" + subSystem + "><" + msgId + "> ";
        }
        return header + msgText;
    }

    /**
     * Formats message _1798L with Arg0 as {0}; same steps as logCOM267.
     */
    public String logCOM306(String Arg0) {

        String header = "";
        String subSystem = "COM";
        String msgId = "_1798L";
        Object[] arguments = new Object[]{Arg0};
        String msgText = MessageFormat.format(l10n.get(msgId), arguments);
        if (getExtendedFormat()) {

            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            String dateTime = df.format(new Date());

            header = "<" + dateTime + "><" + subSystem + "><" + msgId + "> ";
        }
        return header + msgText;
    }

    /**
     * Formats message _1799L with Arg0 as {0}; same steps as logCOM267.
     */
    public String logCOM307(String Arg0) {

        String header = "";
        String subSystem = "COM";
        String msgId = "_1799L";
        Object[] arguments = new Object[]{Arg0};
        String msgText = MessageFormat.format(l10n.get(msgId), arguments);
        if (getExtendedFormat()) {

            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            String dateTime = df.format(new Date());

            header = "<" + dateTime + "><" + subSystem + "><" + msgId + "> ";
        }
        return header + msgText;
    }

    /**
     * Formats message _1800L with Arg0 as {0}; same steps as logCOM267.
     */
    public String logCOM308(String Arg0) {

        String header = "";
        String subSystem = "COM";
        String msgId = "_1800L";
        Object[] arguments = new Object[]{Arg0};
        String msgText = MessageFormat.format(l10n.get(msgId), arguments);
        if (getExtendedFormat()) {

            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            String dateTime = df.format(new Date());

            header = "<" + dateTime + "><" + subSystem + "><" + msgId + "> ";
        }
        return header + msgText;
    }

    /**
     * Formats message _1801L with Arg0 as {0}; same steps as logCOM267.
     */
    public String logCOM309(String Arg0) {

        String header = "";
        String subSystem = "COM";
        String msgId = "_1801L";
        Object[] arguments = new Object[]{Arg0};
        String msgText = MessageFormat.format(l10n.get(msgId), arguments);
        if (getExtendedFormat()) {

            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            String dateTime = df.format(new Date());

            header = "<" + dateTime + "><" + subSystem + "><" + msgId + "> ";
        }
        return header + msgText;
    }

    /**
     * Formats message _1802L with Arg0 as {0}; same steps as logCOM267.
     */
    public String logCOM310(String Arg0) {

        String header = "";
        String subSystem = "COM";
        String msgId = "_1802L";
        Object[] arguments = new Object[]{Arg0};
        String msgText = MessageFormat.format(l10n.get(msgId), arguments);
        if (getExtendedFormat()) {

            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            String dateTime = df.format(new Date());

            header = "<" + dateTime + "><" + subSystem + "><" + msgId + "> ";
        }
        return header + msgText;
    }

    /**
     * Formats message _1803L, the last id in this class; same steps as logCOM267.
     */
    public String logCOM311(String Arg0) {

        String header = "";
        String subSystem = "COM";
        String msgId = "_1803L";
        Object[] arguments = new Object[]{Arg0};
        String msgText = MessageFormat.format(l10n.get(msgId), arguments);
        if (getExtendedFormat()) {

            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            String dateTime = df.format(new Date());

            header = "<" + dateTime + "><" + subSystem + "><" + msgId + "> ";
        }
        return header + msgText;
    }

}
