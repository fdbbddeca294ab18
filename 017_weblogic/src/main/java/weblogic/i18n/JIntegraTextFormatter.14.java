package weblogic.i18n;

import java.text.DateFormat;
import java.text.MessageFormat;
import java.util.Date;

/**
 * Each logCOMnnn method builds one localized message line and returns it to the caller; nothing is
 * written out here. All methods follow the same steps and differ only in the message key. The
 * subsystem tag is "COM" in every one.
 */
public class JIntegraTextFormatter {
    /**
     * Every method reads this, so it must be set before any of them is called, or the lookup
     * throws NullPointerException.
     */
    private Localizer l10n;

    /**
     * Formats the pattern stored under "_0X8001000CL" with arg as its only argument. It returns
     * the body alone, or the body after a bracketed date, subsystem and key prefix when
     * getExtendedFormat() is true.
     */
    public String logCOM577(String arg)
    {
        String prefix = "";
        // The key is used twice: to look up the pattern, and verbatim as the third tag of the
        // prefix. Changing it changes both. Each method in this class uses a different key.
        String messageId = "_0X8001000CL";
        String subsystem = "COM";
        Object[] args = {
            arg
        };
        // arg fills placeholder {0}, and a null arg prints as "null". If the pattern has no {0},
        // the argument is dropped without error. A typed placeholder such as {0,number} throws
        // IllegalArgumentException because arg is always a String. A single quote in the pattern
        // starts a quoted section, so a literal apostrophe must be doubled in the stored text. A
        // malformed pattern throws IllegalArgumentException, and a null pattern also makes format
        // throw.
        String body = MessageFormat.format(l10n.get(messageId), args);
        // The body is already formatted before this check, so the check only decides whether a
        // prefix is added. The check is evaluated once per call, so one call cannot mix the two
        // forms.
        if(getExtendedFormat())
        {
            // The 2 and 1 are DateFormat.MEDIUM for the date and DateFormat.LONG for the time, in
            // the default locale and time zone. A new instance is made on every call because
            // DateFormat is not thread-safe, and one shared across concurrent callers could
            // produce a garbled timestamp.
            DateFormat dateformat = DateFormat.getDateTimeInstance(2, 1);
            // The result has the shape "<medium date long time><COM><_0X8001000CL> ". The trailing
            // space keeps the body from running into the last bracket. The timestamp is taken when
            // this string is built, not when the reported event happened.
            prefix = "<" + dateformat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }
        // With the prefix off, this is exactly the formatted body. The prefix never depends on
        // arg.
        return prefix + body;
    }

    public String logCOM578(String arg)
    {
        String prefix = "";
        String messageId = "_0X8001000DL";
        String subsystem = "COM";
        Object[] args = {
            arg
        };
        String body = MessageFormat.format(l10n.get(messageId), args);
        if(getExtendedFormat())
        {
            DateFormat dateformat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateformat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }
        return prefix + body;
    }

    public String logCOM579(String arg)
    {
        String prefix = "";
        String messageId = "_0X8001000EL";
        String subsystem = "COM";
        Object[] args = {
            arg
        };
        String body = MessageFormat.format(l10n.get(messageId), args);
        if(getExtendedFormat())
        {
            DateFormat dateformat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateformat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }
        return prefix + body;
    }

    public String logCOM580(String arg)
    {
        String prefix = "";
        String messageId = "_0X8001000FL";
        String subsystem = "COM";
        Object[] args = {
            arg
        };
        String body = MessageFormat.format(l10n.get(messageId), args);
        if(getExtendedFormat())
        {
            DateFormat dateformat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateformat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }
        return prefix + body;
    }

    public String logCOM581(String arg)
    {
        String prefix = "";
        String messageId = "_0X80010010L";
        String subsystem = "COM";
        Object[] args = {
            arg
        };
        String body = MessageFormat.format(l10n.get(messageId), args);
        if(getExtendedFormat())
        {
            DateFormat dateformat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateformat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }
        return prefix + body;
    }

    public String logCOM582(String arg)
    {
        String prefix = "";
        String messageId = "_0X80010011L";
        String subsystem = "COM";
        Object[] args = {
            arg
        };
        String body = MessageFormat.format(l10n.get(messageId), args);
        if(getExtendedFormat())
        {
            DateFormat dateformat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateformat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }
        return prefix + body;
    }

    public String logCOM583(String arg)
    {
        String prefix = "";
        String messageId = "_0X80010012L";
        String subsystem = "COM";
        Object[] args = {
            arg
        };
        String body = MessageFormat.format(l10n.get(messageId), args);
        if(getExtendedFormat())
        {
            DateFormat dateformat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateformat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }
        return prefix + body;
    }

    public String logCOM584(String arg)
    {
        String prefix = "";
        String messageId = "_0X80010100L";
        String subsystem = "COM";
        Object[] args = {
            arg
        };
        String body = MessageFormat.format(l10n.get(messageId), args);
        if(getExtendedFormat())
        {
            DateFormat dateformat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateformat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }
        return prefix + body;
    }

    public String logCOM585(String arg)
    {
        String prefix = "";
        String messageId = "_0X80010101L";
        String subsystem = "COM";
        Object[] args = {
            arg
        };
        String body = MessageFormat.format(l10n.get(messageId), args);
        if(getExtendedFormat())
        {
            DateFormat dateformat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateformat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }
        return prefix + body;
    }

    public String logCOM586(String arg)
    {
        String prefix = "";
        String messageId = "_0X80010102L";
        String subsystem = "COM";
        Object[] args = {
            arg
        };
        String body = MessageFormat.format(l10n.get(messageId), args);
        if(getExtendedFormat())
        {
            DateFormat dateformat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateformat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }
        return prefix + body;
    }

    public String logCOM587(String arg)
    {
        String prefix = "";
        String messageId = "_0X80010103L";
        String subsystem = "COM";
        Object[] args = {
            arg
        };
        String body = MessageFormat.format(l10n.get(messageId), args);
        if(getExtendedFormat())
        {
            DateFormat dateformat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateformat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }
        return prefix + body;
    }

    public String logCOM588(String arg)
    {
        String prefix = "";
        String messageId = "_0X80010104L";
        String subsystem = "COM";
        Object[] args = {
            arg
        };
        String body = MessageFormat.format(l10n.get(messageId), args);
        if(getExtendedFormat())
        {
            DateFormat dateformat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateformat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }
        return prefix + body;
    }

    public String logCOM589(String arg)
    {
        String prefix = "";
        String messageId = "_0X80010105L";
        String subsystem = "COM";
        Object[] args = {
            arg
        };
        String body = MessageFormat.format(l10n.get(messageId), args);
        if(getExtendedFormat())
        {
            DateFormat dateformat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateformat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }
        return prefix + body;
    }

    public String logCOM590(String arg)
    {
        String prefix = "";
        String messageId = "_0X80010106L";
        String subsystem = "COM";
        Object[] args = {
            arg
        };
        String body = MessageFormat.format(l10n.get(messageId), args);
        if(getExtendedFormat())
        {
            DateFormat dateformat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateformat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }
        return prefix + body;
    }

    public String logCOM591(String arg)
    {
        String prefix = "";
        String messageId = "_0X80010107L";
        String subsystem = "COM";
        Object[] args = {
            arg
        };
        String body = MessageFormat.format(l10n.get(messageId), args);
        if(getExtendedFormat())
        {
            DateFormat dateformat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateformat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }
        return prefix + body;
    }

    public String logCOM592(String arg)
    {
        String prefix = "";
        String messageId = "_0X80010108L";
        String subsystem = "COM";
        Object[] args = {
            arg
        };
        String body = MessageFormat.format(l10n.get(messageId), args);
        if(getExtendedFormat())
        {
            DateFormat dateformat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateformat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }
        return prefix + body;
    }

    public String logCOM593(String arg)
    {
        String prefix = "";
        String messageId = "_0X80010109L";
        String subsystem = "COM";
        Object[] args = {
            arg
        };
        String body = MessageFormat.format(l10n.get(messageId), args);
        if(getExtendedFormat())
        {
            DateFormat dateformat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateformat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }
        return prefix + body;
    }

    public String logCOM594(String arg)
    {
        String prefix = "";
        String messageId = "_0X8001010AL";
        String subsystem = "COM";
        Object[] args = {
            arg
        };
        String body = MessageFormat.format(l10n.get(messageId), args);
        if(getExtendedFormat())
        {
            DateFormat dateformat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateformat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }
        return prefix + body;
    }

    public String logCOM595(String arg)
    {
        String prefix = "";
        String messageId = "_0X8001010BL";
        String subsystem = "COM";
        Object[] args = {
            arg
        };
        String body = MessageFormat.format(l10n.get(messageId), args);
        if(getExtendedFormat())
        {
            DateFormat dateformat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateformat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }
        return prefix + body;
    }

    public String logCOM596(String arg)
    {
        String prefix = "";
        String messageId = "_0X8001010CL";
        String subsystem = "COM";
        Object[] args = {
            arg
        };
        String body = MessageFormat.format(l10n.get(messageId), args);
        if(getExtendedFormat())
        {
            DateFormat dateformat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateformat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }
        return prefix + body;
    }

    public String logCOM597(String arg)
    {
        String prefix = "";
        String messageId = "_0X8001010DL";
        String subsystem = "COM";
        Object[] args = {
            arg
        };
        String body = MessageFormat.format(l10n.get(messageId), args);
        if(getExtendedFormat())
        {
            DateFormat dateformat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateformat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }
        return prefix + body;
    }

    public String logCOM598(String arg)
    {
        String prefix = "";
        String messageId = "_0X8001010EL";
        String subsystem = "COM";
        Object[] args = {
            arg
        };
        String body = MessageFormat.format(l10n.get(messageId), args);
        if(getExtendedFormat())
        {
            DateFormat dateformat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateformat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }
        return prefix + body;
    }

    public String logCOM599(String arg)
    {
        String prefix = "";
        String messageId = "_0X8001010FL";
        String subsystem = "COM";
        Object[] args = {
            arg
        };
        String body = MessageFormat.format(l10n.get(messageId), args);
        if(getExtendedFormat())
        {
            DateFormat dateformat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateformat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }
        return prefix + body;
    }

    public String logCOM600(String arg)
    {
        String prefix = "";
        String messageId = "_0X80010110L";
        String subsystem = "COM";
        Object[] args = {
            arg
        };
        String body = MessageFormat.format(l10n.get(messageId), args);
        if(getExtendedFormat())
        {
            DateFormat dateformat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateformat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }
        return prefix + body;
    }

    public String logCOM601(String arg)
    {
        String prefix = "";
        String messageId = "_0X80010111L";
        String subsystem = "COM";
        Object[] args = {
            arg
        };
        String body = MessageFormat.format(l10n.get(messageId), args);
        if(getExtendedFormat())
        {
            DateFormat dateformat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateformat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }
        return prefix + body;
    }

    public String logCOM602(String arg)
    {
        String prefix = "";
        String messageId = "_0X80010112L";
        String subsystem = "COM";
        Object[] args = {
            arg
        };
        String body = MessageFormat.format(l10n.get(messageId), args);
        if(getExtendedFormat())
        {
            DateFormat dateformat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateformat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }
        return prefix + body;
    }

    public String logCOM603(String arg)
    {
        String prefix = "";
        String messageId = "_0X80010113L";
        String subsystem = "COM";
        Object[] args = {
            arg
        };
        String body = MessageFormat.format(l10n.get(messageId), args);
        if(getExtendedFormat())
        {
            DateFormat dateformat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateformat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }
        return prefix + body;
    }

    public String logCOM604(String arg)
    {
        String prefix = "";
        String messageId = "_0X80010114L";
        String subsystem = "COM";
        Object[] args = {
            arg
        };
        String body = MessageFormat.format(l10n.get(messageId), args);
        if(getExtendedFormat())
        {
            DateFormat dateformat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateformat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }
        return prefix + body;
    }

    public String logCOM605(String arg)
    {
        String prefix = "";
        String messageId = "_0X80010115L";
        String subsystem = "COM";
        Object[] args = {
            arg
        };
        String body = MessageFormat.format(l10n.get(messageId), args);
        if(getExtendedFormat())
        {
            DateFormat dateformat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateformat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }
        return prefix + body;
    }

    public String logCOM606(String arg)
    {
        String prefix = "";
        String messageId = "_0X80010116L";
        String subsystem = "COM";
        Object[] args = {
            arg
        };
        String body = MessageFormat.format(l10n.get(messageId), args);
        if(getExtendedFormat())
        {
            DateFormat dateformat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateformat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }
        return prefix + body;
    }

    public String logCOM607(String arg)
    {
        String prefix = "";
        String messageId = "_0X80010117L";
        String subsystem = "COM";
        Object[] args = {
            arg
        };
        String body = MessageFormat.format(l10n.get(messageId), args);
        if(getExtendedFormat())
        {
            DateFormat dateformat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateformat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }
        return prefix + body;
    }

    public String logCOM608(String arg)
    {
        String prefix = "";
        String messageId = "_0X80010118L";
        String subsystem = "COM";
        Object[] args = {
            arg
        };
        String body = MessageFormat.format(l10n.get(messageId), args);
        if(getExtendedFormat())
        {
            DateFormat dateformat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateformat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }
        return prefix + body;
    }

    public String logCOM609(String arg)
    {
        String prefix = "";
        String messageId = "_0X80010119L";
        String subsystem = "COM";
        Object[] args = {
            arg
        };
        String body = MessageFormat.format(l10n.get(messageId), args);
        if(getExtendedFormat())
        {
            DateFormat dateformat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateformat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }
        return prefix + body;
    }

    public String logCOM610(String arg)
    {
        String prefix = "";
        String messageId = "_0X8001011AL";
        String subsystem = "COM";
        Object[] args = {
            arg
        };
        String body = MessageFormat.format(l10n.get(messageId), args);
        if(getExtendedFormat())
        {
            DateFormat dateformat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateformat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }
        return prefix + body;
    }

    public String logCOM611(String arg)
    {
        String prefix = "";
        String messageId = "_0X8001011BL";
        String subsystem = "COM";
        Object[] args = {
            arg
        };
        String body = MessageFormat.format(l10n.get(messageId), args);
        if(getExtendedFormat())
        {
            DateFormat dateformat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateformat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }
        return prefix + body;
    }

    public String logCOM612(String arg)
    {
        String prefix = "";
        String messageId = "_0X8001011CL";
        String subsystem = "COM";
        Object[] args = {
            arg
        };
        String body = MessageFormat.format(l10n.get(messageId), args);
        if(getExtendedFormat())
        {
            DateFormat dateformat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateformat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }
        return prefix + body;
    }

    public String logCOM613(String arg)
    {
        String prefix = "";
        String messageId = "_0X8001011DL";
        String subsystem = "COM";
        Object[] args = {
            arg
        };
        String body = MessageFormat.format(l10n.get(messageId), args);
        if(getExtendedFormat())
        {
            DateFormat dateformat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateformat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }
        return prefix + body;
    }

    public String logCOM614(String arg)
    {
        String prefix = "";
        String messageId = "_0X8001FFFFL";
        String subsystem = "COM";
        Object[] args = {
            arg
        };
        String body = MessageFormat.format(l10n.get(messageId), args);
        if(getExtendedFormat())
        {
            DateFormat dateformat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateformat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }
        return prefix + body;
    }

    public String logCOM615(String arg)
    {
        String prefix = "";
        String messageId = "_0X80090001L";
        String subsystem = "COM";
        Object[] args = {
            arg
        };
        String body = MessageFormat.format(l10n.get(messageId), args);
        if(getExtendedFormat())
        {
            DateFormat dateformat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateformat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }
        return prefix + body;
    }

    public String logCOM616(String arg)
    {
        String prefix = "";
        String messageId = "_0X80090002L";
        String subsystem = "COM";
        Object[] args = {
            arg
        };
        String body = MessageFormat.format(l10n.get(messageId), args);
        if(getExtendedFormat())
        {
            DateFormat dateformat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateformat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }
        return prefix + body;
    }

    public String logCOM617(String arg)
    {
        String prefix = "";
        String messageId = "_0X80090003L";
        String subsystem = "COM";
        Object[] args = {
            arg
        };
        String body = MessageFormat.format(l10n.get(messageId), args);
        if(getExtendedFormat())
        {
            DateFormat dateformat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateformat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }
        return prefix + body;
    }

    public String logCOM618(String arg)
    {
        String prefix = "";
        String messageId = "_0X80090004L";
        String subsystem = "COM";
        Object[] args = {
            arg
        };
        String body = MessageFormat.format(l10n.get(messageId), args);
        if(getExtendedFormat())
        {
            DateFormat dateformat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateformat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }
        return prefix + body;
    }

    public String logCOM619(String arg)
    {
        String prefix = "";
        String messageId = "_0X80090005L";
        String subsystem = "COM";
        Object[] args = {
            arg
        };
        String body = MessageFormat.format(l10n.get(messageId), args);
        if(getExtendedFormat())
        {
            DateFormat dateformat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateformat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }
        return prefix + body;
    }

    public String logCOM620(String arg)
    {
        String prefix = "";
        String messageId = "_0X80090006L";
        String subsystem = "COM";
        Object[] args = {
            arg
        };
        String body = MessageFormat.format(l10n.get(messageId), args);
        if(getExtendedFormat())
        {
            DateFormat dateformat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateformat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }
        return prefix + body;
    }
}
