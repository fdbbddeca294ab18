package weblogic.i18n;

import java.text.DateFormat;
import java.text.MessageFormat;
import java.util.Date;

/**
 * Builds display strings for message catalog entries of the COM subsystem. Every logCOMnnn method
 * follows the same steps: it looks up one fixed catalog id, fills that pattern's {0} slot with its
 * single argument, and, when getExtendedFormat() is true, adds a bracketed timestamp, subsystem
 * and id in front. The methods differ only in the id they read, so a change to the prefix layout
 * has to be made in every method the same way.
 */
public class JIntegraTextFormatter {

    /**
     * Every method reads its message pattern through this field by id, so each id used below must
     * exist in the catalog it holds.
     */
    private Localizer l10n;

    /**
     * Returns catalog entry _1804L formatted with p0. With extended format off, the result is the
     * bare message with no leading space. With it on, the result is "<timestamp><COM><_1804L> "
     * followed by the message.
     */
    public String logCOM312(String p0) {
        String prefix = "";
        // This one string is both the lookup key and the id printed in the prefix, so the two
        // always match.
        String id = "_1804L";
        String subsystem= "COM";
        // MessageFormat fills {0} from this one-element array. A null p0 is printed as "null".
        // Only one argument is supplied, so a pattern that refers to {1} or higher leaves that
        // placeholder in the output as literal text.
        Object[] args = {p0};
        // The pattern follows MessageFormat quoting rules: a single quote starts quoted text, so a
        // literal apostrophe has to be doubled in the catalog entry. A pattern MessageFormat
        // cannot parse throws IllegalArgumentException here, before any prefix is built.
        String message = MessageFormat.format(l10n.get(id), args);
        if (getExtendedFormat()) {
            // Date style MEDIUM and time style LONG, using the default locale and time zone. The
            // LONG time style includes the zone. A new DateFormat is made on each call because
            // DateFormat instances are not synchronized, so one shared instance could not be used
            // safely from several threads.
            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            // The timestamp is taken when this string is built. The trailing space after the id
            // bracket separates the prefix from the message text.
            prefix = "<" + df.format(new Date()) + ">" + "<" + subsystem + ">" + "<" + id + "> ";
        }
        return prefix + message;
    }

    /**
     * Same steps as logCOM312, reading id _1805L instead.
     */
    public String logCOM313(String p0) {
        String prefix = "";
        String id = "_1805L";
        String subsystem= "COM";
        Object[] args = {p0};
        String message = MessageFormat.format(l10n.get(id), args);
        if (getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + df.format(new Date()) + ">" + "<" + subsystem + ">" + "<" + id + "> ";
        }
        return prefix + message;
    }

    public String logCOM314(String p0) {
        String prefix = "";
        String id = "_1806L";
        String subsystem= "COM";
        Object[] args = {p0};
        String message = MessageFormat.format(l10n.get(id), args);
        if (getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + df.format(new Date()) + ">" + "<" + subsystem + ">" + "<" + id + "> ";
        }
        return prefix + message;
    }

    public String logCOM315(String p0) {
        String prefix = "";
        String id = "_1807L";
        String subsystem= "COM";
        Object[] args = {p0};
        String message = MessageFormat.format(l10n.get(id), args);
        if (getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + df.format(new Date()) + ">" + "<" + subsystem + ">" + "<" + id + "> ";
        }
        return prefix + message;
    }

    public String logCOM316(String p0) {
        String prefix = "";
        String id = "_1808L";
        String subsystem= "COM";
        Object[] args = {p0};
        String message = MessageFormat.format(l10n.get(id), args);
        if (getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + df.format(new Date()) + ">" + "<" + subsystem + ">" + "<" + id + "> ";
        }
        return prefix + message;
    }

    public String logCOM317(String p0) {
        String prefix = "";
        String id = "_1809L";
        String subsystem= "COM";
        Object[] args = {p0};
        String message = MessageFormat.format(l10n.get(id), args);
        if (getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + df.format(new Date()) + ">" + "<" + subsystem + ">" + "<" + id + "> ";
        }
        return prefix + message;
    }

    public String logCOM318(String p0) {
        String prefix = "";
        String id = "_1810L";
        String subsystem= "COM";
        Object[] args = {p0};
        String message = MessageFormat.format(l10n.get(id), args);
        if (getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + df.format(new Date()) + ">" + "<" + subsystem + ">" + "<" + id + "> ";
        }
        return prefix + message;
    }

    public String logCOM319(String p0) {
        String prefix = "";
        String id = "_1811L";
        String subsystem= "COM";
        Object[] args = {p0};
        String message = MessageFormat.format(l10n.get(id), args);
        if (getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + df.format(new Date()) + ">" + "<" + subsystem + ">" + "<" + id + "> ";
        }
        return prefix + message;
    }

    public String logCOM320(String p0) {
        String prefix = "";
        String id = "_1812L";
        String subsystem= "COM";
        Object[] args = {p0};
        String message = MessageFormat.format(l10n.get(id), args);
        if (getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + df.format(new Date()) + ">" + "<" + subsystem + ">" + "<" + id + "> ";
        }
        return prefix + message;
    }

    public String logCOM321(String p0) {
        String prefix = "";
        String id = "_1813L";
        String subsystem= "COM";
        Object[] args = {p0};
        String message = MessageFormat.format(l10n.get(id), args);
        if (getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + df.format(new Date()) + ">" + "<" + subsystem + ">" + "<" + id + "> ";
        }
        return prefix + message;
    }

    public String logCOM322(String p0) {
        String prefix = "";
        String id = "_1814L";
        String subsystem= "COM";
        Object[] args = {p0};
        String message = MessageFormat.format(l10n.get(id), args);
        if (getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + df.format(new Date()) + ">" + "<" + subsystem + ">" + "<" + id + "> ";
        }
        return prefix + message;
    }

    public String logCOM323(String p0) {
        String prefix = "";
        String id = "_1815L";
        String subsystem= "COM";
        Object[] args = {p0};
        String message = MessageFormat.format(l10n.get(id), args);
        if (getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + df.format(new Date()) + ">" + "<" + subsystem + ">" + "<" + id + "> ";
        }
        return prefix + message;
    }

    public String logCOM324(String p0) {
        String prefix = "";
        String id = "_1816L";
        String subsystem= "COM";
        Object[] args = {p0};
        String message = MessageFormat.format(l10n.get(id), args);
        if (getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + df.format(new Date()) + ">" + "<" + subsystem + ">" + "<" + id + "> ";
        }
        return prefix + message;
    }

    public String logCOM325(String p0) {
        String prefix = "";
        String id = "_1817L";
        String subsystem= "COM";
        Object[] args = {p0};
        String message = MessageFormat.format(l10n.get(id), args);
        if (getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + df.format(new Date()) + ">" + "<" + subsystem + ">" + "<" + id + "> ";
        }
        return prefix + message;
    }

    public String logCOM326(String p0) {
        String prefix = "";
        String id = "_1818L";
        String subsystem= "COM";
        Object[] args = {p0};
        String message = MessageFormat.format(l10n.get(id), args);
        if (getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + df.format(new Date()) + ">" + "<" + subsystem + ">" + "<" + id + "> ";
        }
        return prefix + message;
    }

    public String logCOM327(String p0) {
        String prefix = "";
        String id = "_1819L";
        String subsystem= "COM";
        Object[] args = {p0};
        String message = MessageFormat.format(l10n.get(id), args);
        if (getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + df.format(new Date()) + ">" + "<" + subsystem + ">" + "<" + id + "> ";
        }
        return prefix + message;
    }

    public String logCOM328(String p0) {
        String prefix = "";
        String id = "_1820L";
        String subsystem= "COM";
        Object[] args = {p0};
        String message = MessageFormat.format(l10n.get(id), args);
        if (getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + df.format(new Date()) + ">" + "<" + subsystem + ">" + "<" + id + "> ";
        }
        return prefix + message;
    }

    public String logCOM329(String p0) {
        String prefix = "";
        String id = "_1821L";
        String subsystem= "COM";
        Object[] args = {p0};
        String message = MessageFormat.format(l10n.get(id), args);
        if (getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + df.format(new Date()) + ">" + "<" + subsystem + ">" + "<" + id + "> ";
        }
        return prefix + message;
    }

    public String logCOM330(String p0) {
        String prefix = "";
        String id = "_1822L";
        String subsystem= "COM";
        Object[] args = {p0};
        String message = MessageFormat.format(l10n.get(id), args);
        if (getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + df.format(new Date()) + ">" + "<" + subsystem + ">" + "<" + id + "> ";
        }
        return prefix + message;
    }

    public String logCOM331(String p0) {
        String prefix = "";
        String id = "_1823L";
        String subsystem= "COM";
        Object[] args = {p0};
        String message = MessageFormat.format(l10n.get(id), args);
        if (getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + df.format(new Date()) + ">" + "<" + subsystem + ">" + "<" + id + "> ";
        }
        return prefix + message;
    }

    public String logCOM332(String p0) {
        String prefix = "";
        String id = "_1824L";
        String subsystem= "COM";
        Object[] args = {p0};
        String message = MessageFormat.format(l10n.get(id), args);
        if (getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + df.format(new Date()) + ">" + "<" + subsystem + ">" + "<" + id + "> ";
        }
        return prefix + message;
    }

    public String logCOM333(String p0) {
        String prefix = "";
        String id = "_1825L";
        String subsystem= "COM";
        Object[] args = {p0};
        String message = MessageFormat.format(l10n.get(id), args);
        if (getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + df.format(new Date()) + ">" + "<" + subsystem + ">" + "<" + id + "> ";
        }
        return prefix + message;
    }

    public String logCOM334(String p0) {
        String prefix = "";
        String id = "_1826L";
        String subsystem= "COM";
        Object[] args = {p0};
        String message = MessageFormat.format(l10n.get(id), args);
        if (getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + df.format(new Date()) + ">" + "<" + subsystem + ">" + "<" + id + "> ";
        }
        return prefix + message;
    }

    public String logCOM335(String p0) {
        String prefix = "";
        String id = "_1827L";
        String subsystem= "COM";
        Object[] args = {p0};
        String message = MessageFormat.format(l10n.get(id), args);
        if (getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + df.format(new Date()) + ">" + "<" + subsystem + ">" + "<" + id + "> ";
        }
        return prefix + message;
    }

    public String logCOM336(String p0) {
        String prefix = "";
        String id = "_1828L";
        String subsystem= "COM";
        Object[] args = {p0};
        String message = MessageFormat.format(l10n.get(id), args);
        if (getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + df.format(new Date()) + ">" + "<" + subsystem + ">" + "<" + id + "> ";
        }
        return prefix + message;
    }

    public String logCOM337(String p0) {
        String prefix = "";
        String id = "_1829L";
        String subsystem= "COM";
        Object[] args = {p0};
        String message = MessageFormat.format(l10n.get(id), args);
        if (getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + df.format(new Date()) + ">" + "<" + subsystem + ">" + "<" + id + "> ";
        }
        return prefix + message;
    }

    public String logCOM338(String p0) {
        String prefix = "";
        String id = "_1830L";
        String subsystem= "COM";
        Object[] args = {p0};
        String message = MessageFormat.format(l10n.get(id), args);
        if (getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + df.format(new Date()) + ">" + "<" + subsystem + ">" + "<" + id + "> ";
        }
        return prefix + message;
    }

    public String logCOM339(String p0) {
        String prefix = "";
        String id = "_1831L";
        String subsystem= "COM";
        Object[] args = {p0};
        String message = MessageFormat.format(l10n.get(id), args);
        if (getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + df.format(new Date()) + ">" + "<" + subsystem + ">" + "<" + id + "> ";
        }
        return prefix + message;
    }

    /**
     * Last method of the first id run: 340 + 1492 = 1832, matching _1832L. In this run every id is
     * the method number plus 1492, for example 312 + 1492 = 1804.
     */
    public String logCOM340(String p0) {
        String prefix = "";
        String id = "_1832L";
        String subsystem= "COM";
        Object[] args = {p0};
        String message = MessageFormat.format(l10n.get(id), args);
        if (getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + df.format(new Date()) + ">" + "<" + subsystem + ">" + "<" + id + "> ";
        }
        return prefix + message;
    }

    /**
     * The ids jump here. logCOM341 reads _1898L, not _1833L, and from here on each id is the
     * method number plus 1557 (341 + 1557 = 1898). Because of this gap, a new method's id cannot
     * be worked out from its name. It has to match its catalog entry.
     */
    public String logCOM341(String p0) {
        String prefix = "";
        String id = "_1898L";
        String subsystem= "COM";
        Object[] args = {p0};
        String message = MessageFormat.format(l10n.get(id), args);
        if (getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + df.format(new Date()) + ">" + "<" + subsystem + ">" + "<" + id + "> ";
        }
        return prefix + message;
    }

    public String logCOM342(String p0) {
        String prefix = "";
        String id = "_1899L";
        String subsystem= "COM";
        Object[] args = {p0};
        String message = MessageFormat.format(l10n.get(id), args);
        if (getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + df.format(new Date()) + ">" + "<" + subsystem + ">" + "<" + id + "> ";
        }
        return prefix + message;
    }

    public String logCOM343(String p0) {
        String prefix = "";
        String id = "_1900L";
        String subsystem= "COM";
        Object[] args = {p0};
        String message = MessageFormat.format(l10n.get(id), args);
        if (getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + df.format(new Date()) + ">" + "<" + subsystem + ">" + "<" + id + "> ";
        }
        return prefix + message;
    }

    public String logCOM344(String p0) {
        String prefix = "";
        String id = "_1901L";
        String subsystem= "COM";
        Object[] args = {p0};
        String message = MessageFormat.format(l10n.get(id), args);
        if (getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + df.format(new Date()) + ">" + "<" + subsystem + ">" + "<" + id + "> ";
        }
        return prefix + message;
    }

    public String logCOM345(String p0) {
        String prefix = "";
        String id = "_1902L";
        String subsystem= "COM";
        Object[] args = {p0};
        String message = MessageFormat.format(l10n.get(id), args);
        if (getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + df.format(new Date()) + ">" + "<" + subsystem + ">" + "<" + id + "> ";
        }
        return prefix + message;
    }

    public String logCOM346(String p0) {
        String prefix = "";
        String id = "_1903L";
        String subsystem= "COM";
        Object[] args = {p0};
        String message = MessageFormat.format(l10n.get(id), args);
        if (getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + df.format(new Date()) + ">" + "<" + subsystem + ">" + "<" + id + "> ";
        }
        return prefix + message;
    }

    public String logCOM347(String p0) {
        String prefix = "";
        String id = "_1904L";
        String subsystem= "COM";
        Object[] args = {p0};
        String message = MessageFormat.format(l10n.get(id), args);
        if (getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + df.format(new Date()) + ">" + "<" + subsystem + ">" + "<" + id + "> ";
        }
        return prefix + message;
    }

    public String logCOM348(String p0) {
        String prefix = "";
        String id = "_1905L";
        String subsystem= "COM";
        Object[] args = {p0};
        String message = MessageFormat.format(l10n.get(id), args);
        if (getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + df.format(new Date()) + ">" + "<" + subsystem + ">" + "<" + id + "> ";
        }
        return prefix + message;
    }

    public String logCOM349(String p0) {
        String prefix = "";
        String id = "_1906L";
        String subsystem= "COM";
        Object[] args = {p0};
        String message = MessageFormat.format(l10n.get(id), args);
        if (getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + df.format(new Date()) + ">" + "<" + subsystem + ">" + "<" + id + "> ";
        }
        return prefix + message;
    }

    public String logCOM350(String p0) {
        String prefix = "";
        String id = "_1907L";
        String subsystem= "COM";
        Object[] args = {p0};
        String message = MessageFormat.format(l10n.get(id), args);
        if (getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + df.format(new Date()) + ">" + "<" + subsystem + ">" + "<" + id + "> ";
        }
        return prefix + message;
    }

    public String logCOM351(String p0) {
        String prefix = "";
        String id = "_1908L";
        String subsystem= "COM";
        Object[] args = {p0};
        String message = MessageFormat.format(l10n.get(id), args);
        if (getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + df.format(new Date()) + ">" + "<" + subsystem + ">" + "<" + id + "> ";
        }
        return prefix + message;
    }

    public String logCOM352(String p0) {
        String prefix = "";
        String id = "_1909L";
        String subsystem= "COM";
        Object[] args = {p0};
        String message = MessageFormat.format(l10n.get(id), args);
        if (getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + df.format(new Date()) + ">" + "<" + subsystem + ">" + "<" + id + "> ";
        }
        return prefix + message;
    }

    public String logCOM353(String p0) {
        String prefix = "";
        String id = "_1910L";
        String subsystem= "COM";
        Object[] args = {p0};
        String message = MessageFormat.format(l10n.get(id), args);
        if (getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + df.format(new Date()) + ">" + "<" + subsystem + ">" + "<" + id + "> ";
        }
        return prefix + message;
    }

    public String logCOM354(String p0) {
        String prefix = "";
        String id = "_1911L";
        String subsystem= "COM";
        Object[] args = {p0};
        String message = MessageFormat.format(l10n.get(id), args);
        if (getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + df.format(new Date()) + ">" + "<" + subsystem + ">" + "<" + id + "> ";
        }
        return prefix + message;
    }

    public String logCOM355(String p0) {
        String prefix = "";
        String id = "_1912L";
        String subsystem= "COM";
        Object[] args = {p0};
        String message = MessageFormat.format(l10n.get(id), args);
        if (getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + df.format(new Date()) + ">" + "<" + subsystem + ">" + "<" + id + "> ";
        }
        return prefix + message;
    }

    /**
     * Last method of the second run: 356 + 1557 = 1913, matching _1913L.
     */
    public String logCOM356(String p0) {
        String prefix = "";
        String id = "_1913L";
        String subsystem= "COM";
        Object[] args = {p0};
        String message = MessageFormat.format(l10n.get(id), args);
        if (getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + df.format(new Date()) + ">" + "<" + subsystem + ">" + "<" + id + "> ";
        }
        return prefix + message;
    }
}
