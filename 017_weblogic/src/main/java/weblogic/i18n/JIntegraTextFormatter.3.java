package weblogic.i18n;

import java.text.DateFormat;
import java.text.MessageFormat;
import java.util.Date;

/*
 * The logCOM methods format a localized message and, when the extended format is on,
 * prepend a timestamp, the subsystem and the message id.
 */
public class JIntegraTextFormatter {
    /**
     * Every logCOM method reads its message text through this localizer, keyed by its message id.
     */
    private Localizer l10n;


    /**
     * @param arg - message argument
     * @return the formatted message
     */
    public String logCOM87(String arg) {
        // This fixed subsystem tag appears in the output only as the middle field of the extended
        // prefix.
        String subsystem = "COM";
        // The id is both the lookup key for the localized text and the last bracketed field of the
        // prefix, so both always carry the same value.
        String messageID = "_1216L";
        // The single argument sits at index 0, so the localized text refers to it as {0}. A higher
        // index in the text has no value, and MessageFormat leaves that placeholder in the output
        // unchanged.
        Object args[] = {arg};
        String message = l10n.get(messageID);
        // The localized text is parsed as a MessageFormat pattern. A single quote starts quoted
        // text, so a literal apostrophe must be written as two. An unbalanced brace makes this
        // constructor throw IllegalArgumentException.
        MessageFormat mf = new MessageFormat(message);
        // A null arg is formatted as the text "null" rather than causing a failure.
        String msg = mf.format(args);
        // This stays empty when the extended format is off, so the result is then the formatted
        // message alone.
        String ex = "";
        // getExtendedFormat() is called on every message, so a change in what it returns applies
        // from the next call on.
        if(getExtendedFormat()) {
            // A fresh DateFormat is built on each call so no instance is shared between threads,
            // since DateFormat is not thread-safe. The date uses MEDIUM style and the time uses
            // LONG style, both in the default locale. The LONG time style includes the time zone.
            DateFormat df = DateFormat.getDateTimeInstance(
              DateFormat.MEDIUM, DateFormat.LONG);
            // The timestamp is taken here, after the message is formatted, so it records when the
            // text was built. With id _1216L the prefix reads "<date time><COM><_1216L> ", and the
            // trailing space separates it from the message.
            ex = "<" + df.format(new Date()) + ">" +
                 "<" + subsystem + ">" +
                 "<" + messageID + "> ";
        }
        // With the prefix on, a localized text "x {0}" and an arg of "y" give "<date
        // time><COM><_1216L> x y". With it off, they give "x y".
        return ex + msg;
    }


    /**
     * @param arg - message argument
     * @return the formatted message
     */
    public String logCOM88(String arg) {
        // Same steps and output layout as logCOM87; only the message id differs.
        String subsystem = "COM";
        String messageID = "_1217L";
        Object args[] = {arg};
        String message = l10n.get(messageID);
        MessageFormat mf = new MessageFormat(message);
        String msg = mf.format(args);
        String ex = "";
        if(getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(
              DateFormat.MEDIUM, DateFormat.LONG);
            ex = "<" + df.format(new Date()) + ">" +
                 "<" + subsystem + ">" +
                 "<" + messageID + "> ";
        }
        return ex + msg;
    }


    /**
     * @param arg - message argument
     * @return the formatted message
     */
    public String logCOM89(String arg) {
        // Same steps and output layout as logCOM87; only the message id differs.
        String subsystem = "COM";
        String messageID = "_1218L";
        Object args[] = {arg};
        String message = l10n.get(messageID);
        MessageFormat mf = new MessageFormat(message);
        String msg = mf.format(args);
        String ex = "";
        if(getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(
              DateFormat.MEDIUM, DateFormat.LONG);
            ex = "<" + df.format(new Date()) + ">" +
                 "<" + subsystem + ">" +
                 "<" + messageID + "> ";
        }
        return ex + msg;
    }


    /**
     * @param arg - message argument
     * @return the formatted message
     */
    public String logCOM90(String arg) {
        // Same steps and output layout as logCOM87; only the message id differs.
        String subsystem = "COM";
        String messageID = "_1219L";
        Object args[] = {arg};
        String message = l10n.get(messageID);
        MessageFormat mf = new MessageFormat(message);
        String msg = mf.format(args);
        String ex = "";
        if(getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(
              DateFormat.MEDIUM, DateFormat.LONG);
            ex = "<" + df.format(new Date()) + ">" +
                 "<" + subsystem + ">" +
                 "<" + messageID + "> ";
        }
        return ex + msg;
    }


    /**
     * @param arg - message argument
     * @return the formatted message
     */
    public String logCOM91(String arg) {
        // Same steps and output layout as logCOM87; only the message id differs.
        String subsystem = "COM";
        String messageID = "_1220L";
        Object args[] = {arg};
        String message = l10n.get(messageID);
        MessageFormat mf = new MessageFormat(message);
        String msg = mf.format(args);
        String ex = "";
        if(getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(
              DateFormat.MEDIUM, DateFormat.LONG);
            ex = "<" + df.format(new Date()) + ">" +
                 "<" + subsystem + ">" +
                 "<" + messageID + "> ";
        }
        return ex + msg;
    }


    /**
     * @param arg - message argument
     * @return the formatted message
     */
    public String logCOM92(String arg) {
        // Same steps and output layout as logCOM87; only the message id differs.
        String subsystem = "COM";
        String messageID = "_1221L";
        Object args[] = {arg};
        String message = l10n.get(messageID);
        MessageFormat mf = new MessageFormat(message);
        String msg = mf.format(args);
        String ex = "";
        if(getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(
              DateFormat.MEDIUM, DateFormat.LONG);
            ex = "<" + df.format(new Date()) + ">" +
                 "<" + subsystem + ">" +
                 "<" + messageID + "> ";
        }
        return ex + msg;
    }


    /**
     * @param arg - message argument
     * @return the formatted message
     */
    public String logCOM93(String arg) {
        // Same steps and output layout as logCOM87; only the message id differs.
        String subsystem = "COM";
        String messageID = "_1222L";
        Object args[] = {arg};
        String message = l10n.get(messageID);
        MessageFormat mf = new MessageFormat(message);
        String msg = mf.format(args);
        String ex = "";
        if(getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(
              DateFormat.MEDIUM, DateFormat.LONG);
            ex = "<" + df.format(new Date()) + ">" +
                 "<" + subsystem + ">" +
                 "<" + messageID + "> ";
        }
        return ex + msg;
    }


    /**
     * @param arg - message argument
     * @return the formatted message
     */
    public String logCOM94(String arg) {
        // Same steps and output layout as logCOM87; only the message id differs.
        String subsystem = "COM";
        String messageID = "_1223L";
        Object args[] = {arg};
        String message = l10n.get(messageID);
        MessageFormat mf = new MessageFormat(message);
        String msg = mf.format(args);
        String ex = "";
        if(getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(
              DateFormat.MEDIUM, DateFormat.LONG);
            ex = "<" + df.format(new Date()) + ">" +
                 "<" + subsystem + ">" +
                 "<" + messageID + "> ";
        }
        return ex + msg;
    }


    /**
     * @param arg - message argument
     * @return the formatted message
     */
    public String logCOM95(String arg) {
        // Same steps and output layout as logCOM87; only the message id differs.
        String subsystem = "COM";
        // Ids do not follow the method numbers one for one. There is no method for _1224L, so
        // logCOM95 uses _1225L. Up to logCOM94 the id is the method number plus 1129 (87 gives
        // 1216). From here through logCOM96 it is plus 1130.
        String messageID = "_1225L";
        Object args[] = {arg};
        String message = l10n.get(messageID);
        MessageFormat mf = new MessageFormat(message);
        String msg = mf.format(args);
        String ex = "";
        if(getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(
              DateFormat.MEDIUM, DateFormat.LONG);
            ex = "<" + df.format(new Date()) + ">" +
                 "<" + subsystem + ">" +
                 "<" + messageID + "> ";
        }
        return ex + msg;
    }


    /**
     * @param arg - message argument
     * @return the formatted message
     */
    public String logCOM96(String arg) {
        // Same steps and output layout as logCOM87; only the message id differs.
        String subsystem = "COM";
        String messageID = "_1226L";
        Object args[] = {arg};
        String message = l10n.get(messageID);
        MessageFormat mf = new MessageFormat(message);
        String msg = mf.format(args);
        String ex = "";
        if(getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(
              DateFormat.MEDIUM, DateFormat.LONG);
            ex = "<" + df.format(new Date()) + ">" +
                 "<" + subsystem + ">" +
                 "<" + messageID + "> ";
        }
        return ex + msg;
    }


    /**
     * @param arg - message argument
     * @return the formatted message
     */
    public String logCOM97(String arg) {
        // Same steps and output layout as logCOM87; only the message id differs.
        String subsystem = "COM";
        // _1227L is skipped as well. From here through logCOM114 the id is the method number plus
        // 1131 (97 gives 1228, 114 gives 1245).
        String messageID = "_1228L";
        Object args[] = {arg};
        String message = l10n.get(messageID);
        MessageFormat mf = new MessageFormat(message);
        String msg = mf.format(args);
        String ex = "";
        if(getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(
              DateFormat.MEDIUM, DateFormat.LONG);
            ex = "<" + df.format(new Date()) + ">" +
                 "<" + subsystem + ">" +
                 "<" + messageID + "> ";
        }
        return ex + msg;
    }


    /**
     * @param arg - message argument
     * @return the formatted message
     */
    public String logCOM98(String arg) {
        // Same steps and output layout as logCOM87; only the message id differs.
        String subsystem = "COM";
        String messageID = "_1229L";
        Object args[] = {arg};
        String message = l10n.get(messageID);
        MessageFormat mf = new MessageFormat(message);
        String msg = mf.format(args);
        String ex = "";
        if(getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(
              DateFormat.MEDIUM, DateFormat.LONG);
            ex = "<" + df.format(new Date()) + ">" +
                 "<" + subsystem + ">" +
                 "<" + messageID + "> ";
        }
        return ex + msg;
    }


    /**
     * @param arg - message argument
     * @return the formatted message
     */
    public String logCOM99(String arg) {
        // Same steps and output layout as logCOM87; only the message id differs.
        String subsystem = "COM";
        String messageID = "_1230L";
        Object args[] = {arg};
        String message = l10n.get(messageID);
        MessageFormat mf = new MessageFormat(message);
        String msg = mf.format(args);
        String ex = "";
        if(getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(
              DateFormat.MEDIUM, DateFormat.LONG);
            ex = "<" + df.format(new Date()) + ">" +
                 "<" + subsystem + ">" +
                 "<" + messageID + "> ";
        }
        return ex + msg;
    }


    /**
     * @param arg - message argument
     * @return the formatted message
     */
    public String logCOM100(String arg) {
        // Same steps and output layout as logCOM87; only the message id differs.
        String subsystem = "COM";
        String messageID = "_1231L";
        Object args[] = {arg};
        String message = l10n.get(messageID);
        MessageFormat mf = new MessageFormat(message);
        String msg = mf.format(args);
        String ex = "";
        if(getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(
              DateFormat.MEDIUM, DateFormat.LONG);
            ex = "<" + df.format(new Date()) + ">" +
                 "<" + subsystem + ">" +
                 "<" + messageID + "> ";
        }
        return ex + msg;
    }


    /**
     * @param arg - message argument
     * @return the formatted message
     */
    public String logCOM101(String arg) {
        // Same steps and output layout as logCOM87; only the message id differs.
        String subsystem = "COM";
        String messageID = "_1232L";
        Object args[] = {arg};
        String message = l10n.get(messageID);
        MessageFormat mf = new MessageFormat(message);
        String msg = mf.format(args);
        String ex = "";
        if(getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(
              DateFormat.MEDIUM, DateFormat.LONG);
            ex = "<" + df.format(new Date()) + ">" +
                 "<" + subsystem + ">" +
                 "<" + messageID + "> ";
        }
        return ex + msg;
    }


    /**
     * @param arg - message argument
     * @return the formatted message
     */
    public String logCOM102(String arg) {
        // Same steps and output layout as logCOM87; only the message id differs.
        String subsystem = "COM";
        String messageID = "_1233L";
        Object args[] = {arg};
        String message = l10n.get(messageID);
        MessageFormat mf = new MessageFormat(message);
        String msg = mf.format(args);
        String ex = "";
        if(getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(
              DateFormat.MEDIUM, DateFormat.LONG);
            ex = "<" + df.format(new Date()) + ">" +
                 "<" + subsystem + ">" +
                 "<" + messageID + "> ";
        }
        return ex + msg;
    }


    /**
     * @param arg - message argument
     * @return the formatted message
     */
    public String logCOM103(String arg) {
        // Same steps and output layout as logCOM87; only the message id differs.
        String subsystem = "COM";
        String messageID = "_1234L";
        Object args[] = {arg};
        String message = l10n.get(messageID);
        MessageFormat mf = new MessageFormat(message);
        String msg = mf.format(args);
        String ex = "";
        if(getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(
              DateFormat.MEDIUM, DateFormat.LONG);
            ex = "<" + df.format(new Date()) + ">" +
                 "<" + subsystem + ">" +
                 "<" + messageID + "> ";
        }
        return ex + msg;
    }


    /**
     * @param arg - message argument
     * @return the formatted message
     */
    public String logCOM104(String arg) {
        // Same steps and output layout as logCOM87; only the message id differs.
        String subsystem = "COM";
        String messageID = "_1235L";
        Object args[] = {arg};
        String message = l10n.get(messageID);
        MessageFormat mf = new MessageFormat(message);
        String msg = mf.format(args);
        String ex = "";
        if(getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(
              DateFormat.MEDIUM, DateFormat.LONG);
            ex = "<" + df.format(new Date()) + ">" +
                 "<" + subsystem + ">" +
                 "<" + messageID + "> ";
        }
        return ex + msg;
    }


    /**
     * @param arg - message argument
     * @return the formatted message
     */
    public String logCOM105(String arg) {
        // Same steps and output layout as logCOM87; only the message id differs.
        String subsystem = "COM";
        String messageID = "_1236L";
        Object args[] = {arg};
        String message = l10n.get(messageID);
        MessageFormat mf = new MessageFormat(message);
        String msg = mf.format(args);
        String ex = "";
        if(getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(
              DateFormat.MEDIUM, DateFormat.LONG);
            ex = "<" + df.format(new Date()) + ">" +
                 "<" + subsystem + ">" +
                 "<" + messageID + "> ";
        }
        return ex + msg;
    }


    /**
     * @param arg - message argument
     * @return the formatted message
     */
    public String logCOM106(String arg) {
        // Same steps and output layout as logCOM87; only the message id differs.
        String subsystem = "COM";
        String messageID = "_1237L";
        Object args[] = {arg};
        String message = l10n.get(messageID);
        MessageFormat mf = new MessageFormat(message);
        String msg = mf.format(args);
        String ex = "";
        if(getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(
              DateFormat.MEDIUM, DateFormat.LONG);
            ex = "<" + df.format(new Date()) + ">" +
                 "<" + subsystem + ">" +
                 "<" + messageID + "> ";
        }
        return ex + msg;
    }


    /**
     * @param arg - message argument
     * @return the formatted message
     */
    public String logCOM107(String arg) {
        // Same steps and output layout as logCOM87; only the message id differs.
        String subsystem = "COM";
        String messageID = "_1238L";
        Object args[] = {arg};
        String message = l10n.get(messageID);
        MessageFormat mf = new MessageFormat(message);
        String msg = mf.format(args);
        String ex = "";
        if(getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(
              DateFormat.MEDIUM, DateFormat.LONG);
            ex = "<" + df.format(new Date()) + ">" +
                 "<" + subsystem + ">" +
                 "<" + messageID + "> ";
        }
        return ex + msg;
    }


    /**
     * @param arg - message argument
     * @return the formatted message
     */
    public String logCOM108(String arg) {
        // Same steps and output layout as logCOM87; only the message id differs.
        String subsystem = "COM";
        String messageID = "_1239L";
        Object args[] = {arg};
        String message = l10n.get(messageID);
        MessageFormat mf = new MessageFormat(message);
        String msg = mf.format(args);
        String ex = "";
        if(getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(
              DateFormat.MEDIUM, DateFormat.LONG);
            ex = "<" + df.format(new Date()) + ">" +
                 "<" + subsystem + ">" +
                 "<" + messageID + "> ";
        }
        return ex + msg;
    }


    /**
     * @param arg - message argument
     * @return the formatted message
     */
    public String logCOM109(String arg) {
        // Same steps and output layout as logCOM87; only the message id differs.
        String subsystem = "COM";
        String messageID = "_1240L";
        Object args[] = {arg};
        String message = l10n.get(messageID);
        MessageFormat mf = new MessageFormat(message);
        String msg = mf.format(args);
        String ex = "";
        if(getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(
              DateFormat.MEDIUM, DateFormat.LONG);
            ex = "<" + df.format(new Date()) + ">" +
                 "<" + subsystem + ">" +
                 "<" + messageID + "> ";
        }
        return ex + msg;
    }


    /**
     * @param arg - message argument
     * @return the formatted message
     */
    public String logCOM110(String arg) {
        // Same steps and output layout as logCOM87; only the message id differs.
        String subsystem = "COM";
        String messageID = "_1241L";
        Object args[] = {arg};
        String message = l10n.get(messageID);
        MessageFormat mf = new MessageFormat(message);
        String msg = mf.format(args);
        String ex = "";
        if(getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(
              DateFormat.MEDIUM, DateFormat.LONG);
            ex = "<" + df.format(new Date()) + ">" +
                 "<" + subsystem + ">" +
                 "<" + messageID + "> ";
        }
        return ex + msg;
    }


    /**
     * @param arg - message argument
     * @return the formatted message
     */
    public String logCOM111(String arg) {
        // Same steps and output layout as logCOM87; only the message id differs.
        String subsystem = "COM";
        String messageID = "_1242L";
        Object args[] = {arg};
        String message = l10n.get(messageID);
        MessageFormat mf = new MessageFormat(message);
        String msg = mf.format(args);
        String ex = "";
        if(getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(
              DateFormat.MEDIUM, DateFormat.LONG);
            ex = "<" + df.format(new Date()) + ">" +
                 "<" + subsystem + ">" +
                 "<" + messageID + "> ";
        }
        return ex + msg;
    }


    /**
     * @param arg - message argument
     * @return the formatted message
     */
    public String logCOM112(String arg) {
        // Same steps and output layout as logCOM87; only the message id differs.
        String subsystem = "COM";
        String messageID = "_1243L";
        Object args[] = {arg};
        String message = l10n.get(messageID);
        MessageFormat mf = new MessageFormat(message);
        String msg = mf.format(args);
        String ex = "";
        if(getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(
              DateFormat.MEDIUM, DateFormat.LONG);
            ex = "<" + df.format(new Date()) + ">" +
                 "<" + subsystem + ">" +
                 "<" + messageID + "> ";
        }
        return ex + msg;
    }


    /**
     * @param arg - message argument
     * @return the formatted message
     */
    public String logCOM113(String arg) {
        // Same steps and output layout as logCOM87; only the message id differs.
        String subsystem = "COM";
        String messageID = "_1244L";
        Object args[] = {arg};
        String message = l10n.get(messageID);
        MessageFormat mf = new MessageFormat(message);
        String msg = mf.format(args);
        String ex = "";
        if(getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(
              DateFormat.MEDIUM, DateFormat.LONG);
            ex = "<" + df.format(new Date()) + ">" +
                 "<" + subsystem + ">" +
                 "<" + messageID + "> ";
        }
        return ex + msg;
    }


    /**
     * @param arg - message argument
     * @return the formatted message
     */
    public String logCOM114(String arg) {
        // Same steps and output layout as logCOM87; only the message id differs.
        String subsystem = "COM";
        String messageID = "_1245L";
        Object args[] = {arg};
        String message = l10n.get(messageID);
        MessageFormat mf = new MessageFormat(message);
        String msg = mf.format(args);
        String ex = "";
        if(getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(
              DateFormat.MEDIUM, DateFormat.LONG);
            ex = "<" + df.format(new Date()) + ">" +
                 "<" + subsystem + ">" +
                 "<" + messageID + "> ";
        }
        return ex + msg;
    }


    /**
     * @param arg - message argument
     * @return the formatted message
     */
    public String logCOM115(String arg) {
        // Same steps and output layout as logCOM87; only the message id differs.
        String subsystem = "COM";
        // The id jumps from _1245L to _1300L. From here through logCOM131 the id is the method
        // number plus 1185 (115 gives 1300, 131 gives 1316).
        String messageID = "_1300L";
        Object args[] = {arg};
        String message = l10n.get(messageID);
        MessageFormat mf = new MessageFormat(message);
        String msg = mf.format(args);
        String ex = "";
        if(getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(
              DateFormat.MEDIUM, DateFormat.LONG);
            ex = "<" + df.format(new Date()) + ">" +
                 "<" + subsystem + ">" +
                 "<" + messageID + "> ";
        }
        return ex + msg;
    }


    /**
     * @param arg - message argument
     * @return the formatted message
     */
    public String logCOM116(String arg) {
        // Same steps and output layout as logCOM87; only the message id differs.
        String subsystem = "COM";
        String messageID = "_1301L";
        Object args[] = {arg};
        String message = l10n.get(messageID);
        MessageFormat mf = new MessageFormat(message);
        String msg = mf.format(args);
        String ex = "";
        if(getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(
              DateFormat.MEDIUM, DateFormat.LONG);
            ex = "<" + df.format(new Date()) + ">" +
                 "<" + subsystem + ">" +
                 "<" + messageID + "> ";
        }
        return ex + msg;
    }


    /**
     * @param arg - message argument
     * @return the formatted message
     */
    public String logCOM117(String arg) {
        // Same steps and output layout as logCOM87; only the message id differs.
        String subsystem = "COM";
        String messageID = "_1302L";
        Object args[] = {arg};
        String message = l10n.get(messageID);
        MessageFormat mf = new MessageFormat(message);
        String msg = mf.format(args);
        String ex = "";
        if(getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(
              DateFormat.MEDIUM, DateFormat.LONG);
            ex = "<" + df.format(new Date()) + ">" +
                 "<" + subsystem + ">" +
                 "<" + messageID + "> ";
        }
        return ex + msg;
    }


    /**
     * @param arg - message argument
     * @return the formatted message
     */
    public String logCOM118(String arg) {
        // Same steps and output layout as logCOM87; only the message id differs.
        String subsystem = "COM";
        String messageID = "_1303L";
        Object args[] = {arg};
        String message = l10n.get(messageID);
        MessageFormat mf = new MessageFormat(message);
        String msg = mf.format(args);
        String ex = "";
        if(getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(
              DateFormat.MEDIUM, DateFormat.LONG);
            ex = "<" + df.format(new Date()) + ">" +
                 "<" + subsystem + ">" +
                 "<" + messageID + "> ";
        }
        return ex + msg;
    }


    /**
     * @param arg - message argument
     * @return the formatted message
     */
    public String logCOM119(String arg) {
        // Same steps and output layout as logCOM87; only the message id differs.
        String subsystem = "COM";
        String messageID = "_1304L";
        Object args[] = {arg};
        String message = l10n.get(messageID);
        MessageFormat mf = new MessageFormat(message);
        String msg = mf.format(args);
        String ex = "";
        if(getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(
              DateFormat.MEDIUM, DateFormat.LONG);
            ex = "<" + df.format(new Date()) + ">" +
                 "<" + subsystem + ">" +
                 "<" + messageID + "> ";
        }
        return ex + msg;
    }


    /**
     * @param arg - message argument
     * @return the formatted message
     */
    public String logCOM120(String arg) {
        // Same steps and output layout as logCOM87; only the message id differs.
        String subsystem = "COM";
        String messageID = "_1305L";
        Object args[] = {arg};
        String message = l10n.get(messageID);
        MessageFormat mf = new MessageFormat(message);
        String msg = mf.format(args);
        String ex = "";
        if(getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(
              DateFormat.MEDIUM, DateFormat.LONG);
            ex = "<" + df.format(new Date()) + ">" +
                 "<" + subsystem + ">" +
                 "<" + messageID + "> ";
        }
        return ex + msg;
    }


    /**
     * @param arg - message argument
     * @return the formatted message
     */
    public String logCOM121(String arg) {
        // Same steps and output layout as logCOM87; only the message id differs.
        String subsystem = "COM";
        String messageID = "_1306L";
        Object args[] = {arg};
        String message = l10n.get(messageID);
        MessageFormat mf = new MessageFormat(message);
        String msg = mf.format(args);
        String ex = "";
        if(getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(
              DateFormat.MEDIUM, DateFormat.LONG);
            ex = "<" + df.format(new Date()) + ">" +
                 "<" + subsystem + ">" +
                 "<" + messageID + "> ";
        }
        return ex + msg;
    }


    /**
     * @param arg - message argument
     * @return the formatted message
     */
    public String logCOM122(String arg) {
        // Same steps and output layout as logCOM87; only the message id differs.
        String subsystem = "COM";
        String messageID = "_1307L";
        Object args[] = {arg};
        String message = l10n.get(messageID);
        MessageFormat mf = new MessageFormat(message);
        String msg = mf.format(args);
        String ex = "";
        if(getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(
              DateFormat.MEDIUM, DateFormat.LONG);
            ex = "<" + df.format(new Date()) + ">" +
                 "<" + subsystem + ">" +
                 "<" + messageID + "> ";
        }
        return ex + msg;
    }


    /**
     * @param arg - message argument
     * @return the formatted message
     */
    public String logCOM123(String arg) {
        // Same steps and output layout as logCOM87; only the message id differs.
        String subsystem = "COM";
        String messageID = "_1308L";
        Object args[] = {arg};
        String message = l10n.get(messageID);
        MessageFormat mf = new MessageFormat(message);
        String msg = mf.format(args);
        String ex = "";
        if(getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(
              DateFormat.MEDIUM, DateFormat.LONG);
            ex = "<" + df.format(new Date()) + ">" +
                 "<" + subsystem + ">" +
                 "<" + messageID + "> ";
        }
        return ex + msg;
    }


    /**
     * @param arg - message argument
     * @return the formatted message
     */
    public String logCOM124(String arg) {
        // Same steps and output layout as logCOM87; only the message id differs.
        String subsystem = "COM";
        String messageID = "_1309L";
        Object args[] = {arg};
        String message = l10n.get(messageID);
        MessageFormat mf = new MessageFormat(message);
        String msg = mf.format(args);
        String ex = "";
        if(getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(
              DateFormat.MEDIUM, DateFormat.LONG);
            ex = "<" + df.format(new Date()) + ">" +
                 "<" + subsystem + ">" +
                 "<" + messageID + "> ";
        }
        return ex + msg;
    }


    /**
     * @param arg - message argument
     * @return the formatted message
     */
    public String logCOM125(String arg) {
        // Same steps and output layout as logCOM87; only the message id differs.
        String subsystem = "COM";
        String messageID = "_1310L";
        Object args[] = {arg};
        String message = l10n.get(messageID);
        MessageFormat mf = new MessageFormat(message);
        String msg = mf.format(args);
        String ex = "";
        if(getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(
              DateFormat.MEDIUM, DateFormat.LONG);
            ex = "<" + df.format(new Date()) + ">" +
                 "<" + subsystem + ">" +
                 "<" + messageID + "> ";
        }
        return ex + msg;
    }


    /**
     * @param arg - message argument
     * @return the formatted message
     */
    public String logCOM126(String arg) {
        // Same steps and output layout as logCOM87; only the message id differs.
        String subsystem = "COM";
        String messageID = "_1311L";
        Object args[] = {arg};
        String message = l10n.get(messageID);
        MessageFormat mf = new MessageFormat(message);
        String msg = mf.format(args);
        String ex = "";
        if(getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(
              DateFormat.MEDIUM, DateFormat.LONG);
            ex = "<" + df.format(new Date()) + ">" +
                 "<" + subsystem + ">" +
                 "<" + messageID + "> ";
        }
        return ex + msg;
    }


    /**
     * @param arg - message argument
     * @return the formatted message
     */
    public String logCOM127(String arg) {
        // Same steps and output layout as logCOM87; only the message id differs.
        String subsystem = "COM";
        String messageID = "_1312L";
        Object args[] = {arg};
        String message = l10n.get(messageID);
        MessageFormat mf = new MessageFormat(message);
        String msg = mf.format(args);
        String ex = "";
        if(getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(
              DateFormat.MEDIUM, DateFormat.LONG);
            ex = "<" + df.format(new Date()) + ">" +
                 "<" + subsystem + ">" +
                 "<" + messageID + "> ";
        }
        return ex + msg;
    }


    /**
     * @param arg - message argument
     * @return the formatted message
     */
    public String logCOM128(String arg) {
        // Same steps and output layout as logCOM87; only the message id differs.
        String subsystem = "COM";
        String messageID = "_1313L";
        Object args[] = {arg};
        String message = l10n.get(messageID);
        MessageFormat mf = new MessageFormat(message);
        String msg = mf.format(args);
        String ex = "";
        if(getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(
              DateFormat.MEDIUM, DateFormat.LONG);
            ex = "<" + df.format(new Date()) + ">" +
                 "<" + subsystem + ">" +
                 "<" + messageID + "> ";
        }
        return ex + msg;
    }


    /**
     * @param arg - message argument
     * @return the formatted message
     */
    public String logCOM129(String arg) {
        // Same steps and output layout as logCOM87; only the message id differs.
        String subsystem = "COM";
        String messageID = "_1314L";
        Object args[] = {arg};
        String message = l10n.get(messageID);
        MessageFormat mf = new MessageFormat(message);
        String msg = mf.format(args);
        String ex = "";
        if(getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(
              DateFormat.MEDIUM, DateFormat.LONG);
            ex = "<" + df.format(new Date()) + ">" +
                 "<" + subsystem + ">" +
                 "<" + messageID + "> ";
        }
        return ex + msg;
    }


    /**
     * @param arg - message argument
     * @return the formatted message
     */
    public String logCOM130(String arg) {
        // Same steps and output layout as logCOM87; only the message id differs.
        String subsystem = "COM";
        String messageID = "_1315L";
        Object args[] = {arg};
        String message = l10n.get(messageID);
        MessageFormat mf = new MessageFormat(message);
        String msg = mf.format(args);
        String ex = "";
        if(getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(
              DateFormat.MEDIUM, DateFormat.LONG);
            ex = "<" + df.format(new Date()) + ">" +
                 "<" + subsystem + ">" +
                 "<" + messageID + "> ";
        }
        return ex + msg;
    }


    /**
     * @param arg - message argument
     * @return the formatted message
     */
    public String logCOM131(String arg) {
        // Same steps and output layout as logCOM87; only the message id differs.
        String subsystem = "COM";
        String messageID = "_1316L";
        Object args[] = {arg};
        String message = l10n.get(messageID);
        MessageFormat mf = new MessageFormat(message);
        String msg = mf.format(args);
        String ex = "";
        if(getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(
              DateFormat.MEDIUM, DateFormat.LONG);
            ex = "<" + df.format(new Date()) + ">" +
                 "<" + subsystem + ">" +
                 "<" + messageID + "> ";
        }
        return ex + msg;
    }
}
