package weblogic.i18n;

import java.text.DateFormat;
import java.text.MessageFormat;
import java.util.Date;

/**
 * Builds the text for each COM message from a catalog entry. Every method follows the same steps
 * and differs only in the id it looks up. The result optionally carries a timestamp, subsystem and
 * id prefix.
 */
public class JIntegraTextFormatter {
    /**
     * Every log method dereferences this with no null check, so it must hold a Localizer before
     * the first call.
     */
    private Localizer l10n;

    /**
     * Up to logCOM240 the id is the method number plus 1488 (222 -> 1710, 240 -> 1728). Returns
     * the catalog text for _1710L with arg0 substituted, plus a prefix when extended format is on.
     */
    public String logCOM222(String arg0) {
        String prefix = "";
        String id = "_1710L";
        String subsystem = "COM";
        Object[] args = {
            arg0
        };
        // The catalog text is a MessageFormat pattern, so a single quote in it starts a quoted
        // section and {0} takes arg0. Only one argument is supplied, so a {1} in the text is
        // printed literally. A null arg0 is printed as "null". An empty arg0 leaves the
        // placeholder blank. If get returns null for the id, format throws NullPointerException.
        String message = MessageFormat.format(l10n.get(id), args);
        // The flag is read on every call, so a change takes effect with the next message. When it
        // is off, the result is the formatted message alone and prefix stays empty.
        if(getExtendedFormat()) {
            // A new DateFormat is made per call because DateFormat instances are not thread-safe.
            // Hoisting one into a shared field would need synchronization. MEDIUM is the date
            // style and LONG the time style, both in the default locale and time zone.
            DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            // The timestamp is taken when the text is built, not when the event happened. The
            // shape is "<timestamp><COM><_1710L> " with a trailing space, so the message follows
            // directly.
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + id + "> ";
        }
        // String concatenation means the result is never null, even if a part is.
        return prefix + message;
    }

    /**
     * Formats catalog entry _1711L with arg0 in {0}, same steps as logCOM222.
     */
    public String logCOM223(String arg0) {
        String prefix = "";
        String id = "_1711L";
        String subsystem = "COM";
        Object[] args = {
            arg0
        };
        String message = MessageFormat.format(l10n.get(id), args);
        if(getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + id + "> ";
        }
        return prefix + message;
    }

    /**
     * Formats catalog entry _1712L with arg0 in {0}.
     */
    public String logCOM224(String arg0) {
        String prefix = "";
        String id = "_1712L";
        String subsystem = "COM";
        Object[] args = {
            arg0
        };
        String message = MessageFormat.format(l10n.get(id), args);
        if(getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + id + "> ";
        }
        return prefix + message;
    }

    /**
     * Formats catalog entry _1713L with arg0 in {0}.
     */
    public String logCOM225(String arg0) {
        String prefix = "";
        String id = "_1713L";
        String subsystem = "COM";
        Object[] args = {
            arg0
        };
        String message = MessageFormat.format(l10n.get(id), args);
        if(getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + id + "> ";
        }
        return prefix + message;
    }

    /**
     * Formats catalog entry _1714L with arg0 in {0}.
     */
    public String logCOM226(String arg0) {
        String prefix = "";
        String id = "_1714L";
        String subsystem = "COM";
        Object[] args = {
            arg0
        };
        String message = MessageFormat.format(l10n.get(id), args);
        if(getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + id + "> ";
        }
        return prefix + message;
    }

    /**
     * Formats catalog entry _1715L with arg0 in {0}.
     */
    public String logCOM227(String arg0) {
        String prefix = "";
        String id = "_1715L";
        String subsystem = "COM";
        Object[] args = {
            arg0
        };
        String message = MessageFormat.format(l10n.get(id), args);
        if(getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + id + "> ";
        }
        return prefix + message;
    }

    /**
     * Formats catalog entry _1716L with arg0 in {0}.
     */
    public String logCOM228(String arg0) {
        String prefix = "";
        String id = "_1716L";
        String subsystem = "COM";
        Object[] args = {
            arg0
        };
        String message = MessageFormat.format(l10n.get(id), args);
        if(getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + id + "> ";
        }
        return prefix + message;
    }

    /**
     * Formats catalog entry _1717L with arg0 in {0}.
     */
    public String logCOM229(String arg0) {
        String prefix = "";
        String id = "_1717L";
        String subsystem = "COM";
        Object[] args = {
            arg0
        };
        String message = MessageFormat.format(l10n.get(id), args);
        if(getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + id + "> ";
        }
        return prefix + message;
    }

    /**
     * Formats catalog entry _1718L with arg0 in {0}.
     */
    public String logCOM230(String arg0) {
        String prefix = "";
        String id = "_1718L";
        String subsystem = "COM";
        Object[] args = {
            arg0
        };
        String message = MessageFormat.format(l10n.get(id), args);
        if(getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + id + "> ";
        }
        return prefix + message;
    }

    /**
     * Formats catalog entry _1719L with arg0 in {0}.
     */
    public String logCOM231(String arg0) {
        String prefix = "";
        String id = "_1719L";
        String subsystem = "COM";
        Object[] args = {
            arg0
        };
        String message = MessageFormat.format(l10n.get(id), args);
        if(getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + id + "> ";
        }
        return prefix + message;
    }

    /**
     * Formats catalog entry _1720L with arg0 in {0}.
     */
    public String logCOM232(String arg0) {
        String prefix = "";
        String id = "_1720L";
        String subsystem = "COM";
        Object[] args = {
            arg0
        };
        String message = MessageFormat.format(l10n.get(id), args);
        if(getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + id + "> ";
        }
        return prefix + message;
    }

    /**
     * Formats catalog entry _1721L with arg0 in {0}.
     */
    public String logCOM233(String arg0) {
        String prefix = "";
        String id = "_1721L";
        String subsystem = "COM";
        Object[] args = {
            arg0
        };
        String message = MessageFormat.format(l10n.get(id), args);
        if(getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + id + "> ";
        }
        return prefix + message;
    }

    /**
     * Formats catalog entry _1722L with arg0 in {0}.
     */
    public String logCOM234(String arg0) {
        String prefix = "";
        String id = "_1722L";
        String subsystem = "COM";
        Object[] args = {
            arg0
        };
        String message = MessageFormat.format(l10n.get(id), args);
        if(getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + id + "> ";
        }
        return prefix + message;
    }

    /**
     * Formats catalog entry _1723L with arg0 in {0}.
     */
    public String logCOM235(String arg0) {
        String prefix = "";
        String id = "_1723L";
        String subsystem = "COM";
        Object[] args = {
            arg0
        };
        String message = MessageFormat.format(l10n.get(id), args);
        if(getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + id + "> ";
        }
        return prefix + message;
    }

    /**
     * Formats catalog entry _1724L with arg0 in {0}.
     */
    public String logCOM236(String arg0) {
        String prefix = "";
        String id = "_1724L";
        String subsystem = "COM";
        Object[] args = {
            arg0
        };
        String message = MessageFormat.format(l10n.get(id), args);
        if(getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + id + "> ";
        }
        return prefix + message;
    }

    /**
     * Formats catalog entry _1725L with arg0 in {0}.
     */
    public String logCOM237(String arg0) {
        String prefix = "";
        String id = "_1725L";
        String subsystem = "COM";
        Object[] args = {
            arg0
        };
        String message = MessageFormat.format(l10n.get(id), args);
        if(getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + id + "> ";
        }
        return prefix + message;
    }

    /**
     * Formats catalog entry _1726L with arg0 in {0}.
     */
    public String logCOM238(String arg0) {
        String prefix = "";
        String id = "_1726L";
        String subsystem = "COM";
        Object[] args = {
            arg0
        };
        String message = MessageFormat.format(l10n.get(id), args);
        if(getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + id + "> ";
        }
        return prefix + message;
    }

    /**
     * Formats catalog entry _1727L with arg0 in {0}.
     */
    public String logCOM239(String arg0) {
        String prefix = "";
        String id = "_1727L";
        String subsystem = "COM";
        Object[] args = {
            arg0
        };
        String message = MessageFormat.format(l10n.get(id), args);
        if(getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + id + "> ";
        }
        return prefix + message;
    }

    /**
     * Formats catalog entry _1728L with arg0 in {0}. This is the last id on the plus-1488 offset.
     */
    public String logCOM240(String arg0) {
        String prefix = "";
        String id = "_1728L";
        String subsystem = "COM";
        Object[] args = {
            arg0
        };
        String message = MessageFormat.format(l10n.get(id), args);
        if(getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + id + "> ";
        }
        return prefix + message;
    }

    /**
     * Formats catalog entry _1730L with arg0 in {0}.
     */
    public String logCOM241(String arg0) {
        String prefix = "";
        // The id skips _1729L, so from here the id is the method number plus 1489 (241 -> 1730)
        // instead of plus 1488. Match catalog entries by the id string, never by the method name.
        String id = "_1730L";
        String subsystem = "COM";
        Object[] args = {
            arg0
        };
        String message = MessageFormat.format(l10n.get(id), args);
        if(getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + id + "> ";
        }
        return prefix + message;
    }

    /**
     * Formats catalog entry _1732L with arg0 in {0}.
     */
    public String logCOM242(String arg0) {
        String prefix = "";
        // _1731L is skipped as well, so from here the offset is 1490 (242 -> 1732, 247 -> 1737).
        String id = "_1732L";
        String subsystem = "COM";
        Object[] args = {
            arg0
        };
        String message = MessageFormat.format(l10n.get(id), args);
        if(getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + id + "> ";
        }
        return prefix + message;
    }

    /**
     * Formats catalog entry _1733L with arg0 in {0}.
     */
    public String logCOM243(String arg0) {
        String prefix = "";
        String id = "_1733L";
        String subsystem = "COM";
        Object[] args = {
            arg0
        };
        String message = MessageFormat.format(l10n.get(id), args);
        if(getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + id + "> ";
        }
        return prefix + message;
    }

    /**
     * Formats catalog entry _1734L with arg0 in {0}.
     */
    public String logCOM244(String arg0) {
        String prefix = "";
        String id = "_1734L";
        String subsystem = "COM";
        Object[] args = {
            arg0
        };
        String message = MessageFormat.format(l10n.get(id), args);
        if(getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + id + "> ";
        }
        return prefix + message;
    }

    /**
     * Formats catalog entry _1735L with arg0 in {0}.
     */
    public String logCOM245(String arg0) {
        String prefix = "";
        String id = "_1735L";
        String subsystem = "COM";
        Object[] args = {
            arg0
        };
        String message = MessageFormat.format(l10n.get(id), args);
        if(getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + id + "> ";
        }
        return prefix + message;
    }

    /**
     * Formats catalog entry _1736L with arg0 in {0}.
     */
    public String logCOM246(String arg0) {
        String prefix = "";
        String id = "_1736L";
        String subsystem = "COM";
        Object[] args = {
            arg0
        };
        String message = MessageFormat.format(l10n.get(id), args);
        if(getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + id + "> ";
        }
        return prefix + message;
    }

    /**
     * Formats catalog entry _1737L with arg0 in {0}.
     */
    public String logCOM247(String arg0) {
        String prefix = "";
        String id = "_1737L";
        String subsystem = "COM";
        Object[] args = {
            arg0
        };
        String message = MessageFormat.format(l10n.get(id), args);
        if(getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + id + "> ";
        }
        return prefix + message;
    }

    /**
     * Formats catalog entry _1739L with arg0 in {0}.
     */
    public String logCOM248(String arg0) {
        String prefix = "";
        // _1738L is skipped, so from here to the end the offset is 1491 (248 -> 1739, 266 ->
        // 1757).
        String id = "_1739L";
        String subsystem = "COM";
        Object[] args = {
            arg0
        };
        String message = MessageFormat.format(l10n.get(id), args);
        if(getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + id + "> ";
        }
        return prefix + message;
    }

    /**
     * Formats catalog entry _1740L with arg0 in {0}.
     */
    public String logCOM249(String arg0) {
        String prefix = "";
        String id = "_1740L";
        String subsystem = "COM";
        Object[] args = {
            arg0
        };
        String message = MessageFormat.format(l10n.get(id), args);
        if(getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + id + "> ";
        }
        return prefix + message;
    }

    /**
     * Formats catalog entry _1741L with arg0 in {0}.
     */
    public String logCOM250(String arg0) {
        String prefix = "";
        String id = "_1741L";
        String subsystem = "COM";
        Object[] args = {
            arg0
        };
        String message = MessageFormat.format(l10n.get(id), args);
        if(getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + id + "> ";
        }
        return prefix + message;
    }

    /**
     * Formats catalog entry _1742L with arg0 in {0}.
     */
    public String logCOM251(String arg0) {
        String prefix = "";
        String id = "_1742L";
        String subsystem = "COM";
        Object[] args = {
            arg0
        };
        String message = MessageFormat.format(l10n.get(id), args);
        if(getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + id + "> ";
        }
        return prefix + message;
    }

    /**
     * Formats catalog entry _1743L with arg0 in {0}.
     */
    public String logCOM252(String arg0) {
        String prefix = "";
        String id = "_1743L";
        String subsystem = "COM";
        Object[] args = {
            arg0
        };
        String message = MessageFormat.format(l10n.get(id), args);
        if(getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + id + "> ";
        }
        return prefix + message;
    }

    /**
     * Formats catalog entry _1744L with arg0 in {0}.
     */
    public String logCOM253(String arg0) {
        String prefix = "";
        String id = "_1744L";
        String subsystem = "COM";
        Object[] args = {
            arg0
        };
        String message = MessageFormat.format(l10n.get(id), args);
        if(getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + id + "> ";
        }
        return prefix + message;
    }

    /**
     * Formats catalog entry _1745L with arg0 in {0}.
     */
    public String logCOM254(String arg0) {
        String prefix = "";
        String id = "_1745L";
        String subsystem = "COM";
        Object[] args = {
            arg0
        };
        String message = MessageFormat.format(l10n.get(id), args);
        if(getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + id + "> ";
        }
        return prefix + message;
    }

    /**
     * Formats catalog entry _1746L with arg0 in {0}.
     */
    public String logCOM255(String arg0) {
        String prefix = "";
        String id = "_1746L";
        String subsystem = "COM";
        Object[] args = {
            arg0
        };
        String message = MessageFormat.format(l10n.get(id), args);
        if(getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + id + "> ";
        }
        return prefix + message;
    }

    /**
     * Formats catalog entry _1747L with arg0 in {0}.
     */
    public String logCOM256(String arg0) {
        String prefix = "";
        String id = "_1747L";
        String subsystem = "COM";
        Object[] args = {
            arg0
        };
        String message = MessageFormat.format(l10n.get(id), args);
        if(getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + id + "> ";
        }
        return prefix + message;
    }

    /**
     * Formats catalog entry _1748L with arg0 in {0}.
     */
    public String logCOM257(String arg0) {
        String prefix = "";
        String id = "_1748L";
        String subsystem = "COM";
        Object[] args = {
            arg0
        };
        String message = MessageFormat.format(l10n.get(id), args);
        if(getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + id + "> ";
        }
        return prefix + message;
    }

    /**
     * Formats catalog entry _1749L with arg0 in {0}.
     */
    public String logCOM258(String arg0) {
        String prefix = "";
        String id = "_1749L";
        String subsystem = "COM";
        Object[] args = {
            arg0
        };
        String message = MessageFormat.format(l10n.get(id), args);
        if(getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + id + "> ";
        }
        return prefix + message;
    }

    /**
     * Formats catalog entry _1750L with arg0 in {0}.
     */
    public String logCOM259(String arg0) {
        String prefix = "";
        String id = "_1750L";
        String subsystem = "COM";
        Object[] args = {
            arg0
        };
        String message = MessageFormat.format(l10n.get(id), args);
        if(getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + id + "> ";
        }
        return prefix + message;
    }

    /**
     * Formats catalog entry _1751L with arg0 in {0}.
     */
    public String logCOM260(String arg0) {
        String prefix = "";
        String id = "_1751L";
        String subsystem = "COM";
        Object[] args = {
            arg0
        };
        String message = MessageFormat.format(l10n.get(id), args);
        if(getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + id + "> ";
        }
        return prefix + message;
    }

    /**
     * Formats catalog entry _1752L with arg0 in {0}.
     */
    public String logCOM261(String arg0) {
        String prefix = "";
        String id = "_1752L";
        String subsystem = "COM";
        Object[] args = {
            arg0
        };
        String message = MessageFormat.format(l10n.get(id), args);
        if(getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + id + "> ";
        }
        return prefix + message;
    }

    /**
     * Formats catalog entry _1753L with arg0 in {0}.
     */
    public String logCOM262(String arg0) {
        String prefix = "";
        String id = "_1753L";
        String subsystem = "COM";
        Object[] args = {
            arg0
        };
        String message = MessageFormat.format(l10n.get(id), args);
        if(getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + id + "> ";
        }
        return prefix + message;
    }

    /**
     * Formats catalog entry _1754L with arg0 in {0}.
     */
    public String logCOM263(String arg0) {
        String prefix = "";
        String id = "_1754L";
        String subsystem = "COM";
        Object[] args = {
            arg0
        };
        String message = MessageFormat.format(l10n.get(id), args);
        if(getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + id + "> ";
        }
        return prefix + message;
    }

    /**
     * Formats catalog entry _1755L with arg0 in {0}.
     */
    public String logCOM264(String arg0) {
        String prefix = "";
        String id = "_1755L";
        String subsystem = "COM";
        Object[] args = {
            arg0
        };
        String message = MessageFormat.format(l10n.get(id), args);
        if(getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + id + "> ";
        }
        return prefix + message;
    }

    /**
     * Formats catalog entry _1756L with arg0 in {0}.
     */
    public String logCOM265(String arg0) {
        String prefix = "";
        String id = "_1756L";
        String subsystem = "COM";
        Object[] args = {
            arg0
        };
        String message = MessageFormat.format(l10n.get(id), args);
        if(getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + id + "> ";
        }
        return prefix + message;
    }

    /**
     * Formats catalog entry _1757L with arg0 in {0}, the highest id in this class.
     */
    public String logCOM266(String arg0) {
        String prefix = "";
        String id = "_1757L";
        String subsystem = "COM";
        Object[] args = {
            arg0
        };
        String message = MessageFormat.format(l10n.get(id), args);
        if(getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + id + "> ";
        }
        return prefix + message;
    }

}
