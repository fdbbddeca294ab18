package weblogic.i18n;

import java.text.DateFormat;
import java.text.MessageFormat;
import java.util.Date;

/**
 * Builds localized COM message text, optionally prefixed with a timestamp and tags. Every method
 * follows the same layout: look up a fixed catalogue key, fill its single {0} slot, and prepend
 * the prefix only in extended mode. Each method returns the string to its caller.
 */
public class JIntegraTextFormatter {
    /**
     * Supplies the message patterns by key. Every method dereferences it, so it must be set before
     * any of them is called.
     */
    private Localizer l10n;

    /**
     * The number in the method name never appears in the output. The msgId string is used both for
     * the catalogue lookup and as the tag in the prefix, so renaming it changes both.
     */
    public String logCOM746(String param0) {
        // Starts empty so that non-extended output has no leading text or space.
        String subId = "";
        String msgId = "DCOM_TO_REMOTE_OBJ_DISCONNECTED_IN_SEND";
        // Every method in this class uses the same component tag, so the prefix only tells
        // messages apart by msgId.
        String compId = "COM";
        // Only one argument is supplied. If a pattern refers to {1} or higher, that placeholder is
        // left in the output as the literal text "{1}".
        Object[] params = new Object[]{param0};
        // The catalogue text is used as a MessageFormat pattern. {0} marks where param0 goes, and
        // a single apostrophe starts quoted text. A pattern with no {0} silently drops param0. A
        // null param0 is printed as the word "null", and a null pattern makes MessageFormat throw
        // instead of returning.
        String txt = MessageFormat.format(this.l10n.get(msgId), params);
        // When extended format is off, subId stays empty and the result is just the localized
        // text.
        if (this.getExtendedFormat()) {
            // The arguments are DateFormat style constants: 2 is MEDIUM for the date part and 1 is
            // LONG for the time part, so the time includes its zone name. A new instance is built
            // on every call because a DateFormat keeps mutable state and cannot be shared between
            // threads. It uses the JVM default locale and time zone at the moment of the call.
            DateFormat df = DateFormat.getDateTimeInstance(2, 1);
            // The prefix has the form "<date time><COM><msgId> ", with one trailing space before
            // the message text. The timestamp is taken after the message has been formatted, so it
            // records when this string was built.
            subId = "<" + df.format(new Date()) + "><" + compId + "><" + msgId + "> ";
        }

        // Example: with extended format off, the pattern "Lost {0}" and param0 "conn1", the result
        // is "Lost conn1". With it on, the same text follows the bracketed prefix.
        return subId + txt;
    }

    public String logCOM747(String param0) {
        String subId = "";
        String msgId = "DCOM_TO_REMOTE_OBJ_DISCONNECTED_IN_WAIT_FOR_RESPONSE";
        String compId = "COM";
        Object[] params = new Object[]{param0};
        String txt = MessageFormat.format(this.l10n.get(msgId), params);
        if (this.getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(2, 1);
            subId = "<" + df.format(new Date()) + "><" + compId + "><" + msgId + "> ";
        }

        return subId + txt;
    }

    public String logCOM748(String param0) {
        String subId = "";
        // This key differs from logCOM747's key only by the _2 suffix. The two methods fetch
        // separate patterns, so editing one entry does not change the other's text.
        String msgId = "DCOM_TO_REMOTE_OBJ_DISCONNECTED_IN_WAIT_FOR_RESPONSE_2";
        String compId = "COM";
        Object[] params = new Object[]{param0};
        String txt = MessageFormat.format(this.l10n.get(msgId), params);
        if (this.getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(2, 1);
            subId = "<" + df.format(new Date()) + "><" + compId + "><" + msgId + "> ";
        }

        return subId + txt;
    }

    public String logCOM749(String param0) {
        String subId = "";
        String msgId = "DELIBERATE_EXCEPTION";
        String compId = "COM";
        Object[] params = new Object[]{param0};
        String txt = MessageFormat.format(this.l10n.get(msgId), params);
        if (this.getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(2, 1);
            subId = "<" + df.format(new Date()) + "><" + compId + "><" + msgId + "> ";
        }

        return subId + txt;
    }

    public String logCOM750(String param0) {
        String subId = "";
        // This key extends logCOM749's key. Both methods take only param0, so any stack trace text
        // must already be inside that string.
        String msgId = "DELIBERATE_EXCEPTION_TO_PRINT_STACK_TRACE";
        String compId = "COM";
        Object[] params = new Object[]{param0};
        String txt = MessageFormat.format(this.l10n.get(msgId), params);
        if (this.getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(2, 1);
            subId = "<" + df.format(new Date()) + "><" + compId + "><" + msgId + "> ";
        }

        return subId + txt;
    }

    public String logCOM751(String param0) {
        String subId = "";
        String msgId = "DO_NOT_KNOW_HOW_TO_MARSHAL";
        String compId = "COM";
        Object[] params = new Object[]{param0};
        String txt = MessageFormat.format(this.l10n.get(msgId), params);
        if (this.getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(2, 1);
            subId = "<" + df.format(new Date()) + "><" + compId + "><" + msgId + "> ";
        }

        return subId + txt;
    }

    public String logCOM752(String param0) {
        String subId = "";
        String msgId = "DOMAIN_USER_PASSWORD_INCORRECT";
        String compId = "COM";
        Object[] params = new Object[]{param0};
        String txt = MessageFormat.format(this.l10n.get(msgId), params);
        if (this.getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(2, 1);
            subId = "<" + df.format(new Date()) + "><" + compId + "><" + msgId + "> ";
        }

        return subId + txt;
    }

    public String logCOM753(String param0) {
        String subId = "";
        String msgId = "ELEMENT_IN_DATE_ARRAY_IS_NULL";
        String compId = "COM";
        Object[] params = new Object[]{param0};
        String txt = MessageFormat.format(this.l10n.get(msgId), params);
        if (this.getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(2, 1);
            subId = "<" + df.format(new Date()) + "><" + compId + "><" + msgId + "> ";
        }

        return subId + txt;
    }

    public String logCOM754(String param0) {
        String subId = "";
        String msgId = "ERROR_ACTIVATING";
        String compId = "COM";
        Object[] params = new Object[]{param0};
        String txt = MessageFormat.format(this.l10n.get(msgId), params);
        if (this.getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(2, 1);
            subId = "<" + df.format(new Date()) + "><" + compId + "><" + msgId + "> ";
        }

        return subId + txt;
    }

    public String logCOM755(String param0) {
        String subId = "";
        String msgId = "ERROR_ATTEMPTING_TO_REM_ADD_REF";
        String compId = "COM";
        Object[] params = new Object[]{param0};
        String txt = MessageFormat.format(this.l10n.get(msgId), params);
        if (this.getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(2, 1);
            subId = "<" + df.format(new Date()) + "><" + compId + "><" + msgId + "> ";
        }

        return subId + txt;
    }

    public String logCOM756(String param0) {
        String subId = "";
        String msgId = "ERROR_CALLING_INITIALIZE_COM";
        String compId = "COM";
        Object[] params = new Object[]{param0};
        String txt = MessageFormat.format(this.l10n.get(msgId), params);
        if (this.getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(2, 1);
            subId = "<" + df.format(new Date()) + "><" + compId + "><" + msgId + "> ";
        }

        return subId + txt;
    }

    public String logCOM757(String param0) {
        String subId = "";
        String msgId = "ERROR_CLOSING_ALL_CONNECTIONS";
        String compId = "COM";
        Object[] params = new Object[]{param0};
        String txt = MessageFormat.format(this.l10n.get(msgId), params);
        if (this.getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(2, 1);
            subId = "<" + df.format(new Date()) + "><" + compId + "><" + msgId + "> ";
        }

        return subId + txt;
    }

    public String logCOM758(String param0) {
        String subId = "";
        String msgId = "ERROR_GETTING_PARAMETERS";
        String compId = "COM";
        Object[] params = new Object[]{param0};
        String txt = MessageFormat.format(this.l10n.get(msgId), params);
        if (this.getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(2, 1);
            subId = "<" + df.format(new Date()) + "><" + compId + "><" + msgId + "> ";
        }

        return subId + txt;
    }

    public String logCOM759(String param0) {
        String subId = "";
        String msgId = "ERROR_INITIALISING_NATIVE_AUTH_SERVICES";
        String compId = "COM";
        Object[] params = new Object[]{param0};
        String txt = MessageFormat.format(this.l10n.get(msgId), params);
        if (this.getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(2, 1);
            subId = "<" + df.format(new Date()) + "><" + compId + "><" + msgId + "> ";
        }

        return subId + txt;
    }

    public String logCOM760(String param0) {
        String subId = "";
        String msgId = "ERROR_PERFORMING_INITIAL_COMPLEX_PING";
        String compId = "COM";
        Object[] params = new Object[]{param0};
        String txt = MessageFormat.format(this.l10n.get(msgId), params);
        if (this.getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(2, 1);
            subId = "<" + df.format(new Date()) + "><" + compId + "><" + msgId + "> ";
        }

        return subId + txt;
    }

    public String logCOM761(String param0) {
        String subId = "";
        String msgId = "ERROR_PERFORMING_SIMPLE_PING";
        String compId = "COM";
        Object[] params = new Object[]{param0};
        String txt = MessageFormat.format(this.l10n.get(msgId), params);
        if (this.getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(2, 1);
            subId = "<" + df.format(new Date()) + "><" + compId + "><" + msgId + "> ";
        }

        return subId + txt;
    }

    public String logCOM762(String param0) {
        String subId = "";
        String msgId = "ERROR_PERFORMING_SUBSEQUENT_COMPLEX_PING";
        String compId = "COM";
        Object[] params = new Object[]{param0};
        String txt = MessageFormat.format(this.l10n.get(msgId), params);
        if (this.getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(2, 1);
            subId = "<" + df.format(new Date()) + "><" + compId + "><" + msgId + "> ";
        }

        return subId + txt;
    }

    public String logCOM763(String param0) {
        String subId = "";
        String msgId = "ERROR_READING_CUSTOM_MARSHALLED_IRECORDINFO";
        String compId = "COM";
        Object[] params = new Object[]{param0};
        String txt = MessageFormat.format(this.l10n.get(msgId), params);
        if (this.getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(2, 1);
            subId = "<" + df.format(new Date()) + "><" + compId + "><" + msgId + "> ";
        }

        return subId + txt;
    }

    public String logCOM764(String param0) {
        String subId = "";
        String msgId = "ERROR_RELEASING_ALL_OBJ_REFS";
        String compId = "COM";
        Object[] params = new Object[]{param0};
        String txt = MessageFormat.format(this.l10n.get(msgId), params);
        if (this.getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(2, 1);
            subId = "<" + df.format(new Date()) + "><" + compId + "><" + msgId + "> ";
        }

        return subId + txt;
    }

    public String logCOM765(String param0) {
        String subId = "";
        String msgId = "ERROR_RELEASING_BATCHED_OBJ_REFS";
        String compId = "COM";
        Object[] params = new Object[]{param0};
        String txt = MessageFormat.format(this.l10n.get(msgId), params);
        if (this.getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(2, 1);
            subId = "<" + df.format(new Date()) + "><" + compId + "><" + msgId + "> ";
        }

        return subId + txt;
    }

    public String logCOM766(String param0) {
        String subId = "";
        String msgId = "ERROR_USING_INTROSPECTION_ON";
        String compId = "COM";
        Object[] params = new Object[]{param0};
        String txt = MessageFormat.format(this.l10n.get(msgId), params);
        if (this.getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(2, 1);
            subId = "<" + df.format(new Date()) + "><" + compId + "><" + msgId + "> ";
        }

        return subId + txt;
    }

    public String logCOM767(String param0) {
        String subId = "";
        String msgId = "EXCEPTION_INVOKING_MEMBER";
        String compId = "COM";
        Object[] params = new Object[]{param0};
        String txt = MessageFormat.format(this.l10n.get(msgId), params);
        if (this.getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(2, 1);
            subId = "<" + df.format(new Date()) + "><" + compId + "><" + msgId + "> ";
        }

        return subId + txt;
    }

    public String logCOM768(String param0) {
        String subId = "";
        String msgId = "EXCEPTION_RELEASING_NATIVE_OBJ_REF";
        String compId = "COM";
        Object[] params = new Object[]{param0};
        String txt = MessageFormat.format(this.l10n.get(msgId), params);
        if (this.getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(2, 1);
            subId = "<" + df.format(new Date()) + "><" + compId + "><" + msgId + "> ";
        }

        return subId + txt;
    }

    public String logCOM769(String param0) {
        String subId = "";
        String msgId = "EXCEPTION_START_OXID_RESOLVER";
        String compId = "COM";
        Object[] params = new Object[]{param0};
        String txt = MessageFormat.format(this.l10n.get(msgId), params);
        if (this.getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(2, 1);
            subId = "<" + df.format(new Date()) + "><" + compId + "><" + msgId + "> ";
        }

        return subId + txt;
    }

    public String logCOM770(String param0) {
        String subId = "";
        String msgId = "EXPECTED_ACCEPTANCE_BUT_GOT";
        String compId = "COM";
        Object[] params = new Object[]{param0};
        String txt = MessageFormat.format(this.l10n.get(msgId), params);
        if (this.getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(2, 1);
            subId = "<" + df.format(new Date()) + "><" + compId + "><" + msgId + "> ";
        }

        return subId + txt;
    }

    public String logCOM771(String param0) {
        String subId = "";
        String msgId = "EXPECTED_ALTER_CONTEXT_RESP_BUT_GOT";
        String compId = "COM";
        Object[] params = new Object[]{param0};
        String txt = MessageFormat.format(this.l10n.get(msgId), params);
        if (this.getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(2, 1);
            subId = "<" + df.format(new Date()) + "><" + compId + "><" + msgId + "> ";
        }

        return subId + txt;
    }

    public String logCOM772(String param0) {
        String subId = "";
        // This key extends logCOM771's key. The two are separate lookups and can carry different
        // wording.
        String msgId = "EXPECTED_ALTER_CONTEXT_RESP_BUT_GOT_WHEN_CHANGING_CONTEXT";
        String compId = "COM";
        Object[] params = new Object[]{param0};
        String txt = MessageFormat.format(this.l10n.get(msgId), params);
        if (this.getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(2, 1);
            subId = "<" + df.format(new Date()) + "><" + compId + "><" + msgId + "> ";
        }

        return subId + txt;
    }

    public String logCOM773(String param0) {
        String subId = "";
        String msgId = "EXPECTED_BIND_BUT_GOT";
        String compId = "COM";
        Object[] params = new Object[]{param0};
        String txt = MessageFormat.format(this.l10n.get(msgId), params);
        if (this.getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(2, 1);
            subId = "<" + df.format(new Date()) + "><" + compId + "><" + msgId + "> ";
        }

        return subId + txt;
    }

    public String logCOM774(String param0) {
        String subId = "";
        String msgId = "EXPECTED_BIND_ACK_BUT_GOT";
        String compId = "COM";
        Object[] params = new Object[]{param0};
        String txt = MessageFormat.format(this.l10n.get(msgId), params);
        if (this.getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(2, 1);
            subId = "<" + df.format(new Date()) + "><" + compId + "><" + msgId + "> ";
        }

        return subId + txt;
    }

    public String logCOM775(String param0) {
        String subId = "";
        // This key shares its stem with logCOM774's key but is a separate entry, so each pattern
        // decides on its own where param0 appears.
        String msgId = "EXPECTED_BIND_ACK_BUT_RECEIVED_PDU";
        String compId = "COM";
        Object[] params = new Object[]{param0};
        String txt = MessageFormat.format(this.l10n.get(msgId), params);
        if (this.getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(2, 1);
            subId = "<" + df.format(new Date()) + "><" + compId + "><" + msgId + "> ";
        }

        return subId + txt;
    }

    public String logCOM776(String param0) {
        String subId = "";
        String msgId = "EXPECTED_REQUEST_BUT_GOT";
        String compId = "COM";
        Object[] params = new Object[]{param0};
        String txt = MessageFormat.format(this.l10n.get(msgId), params);
        if (this.getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(2, 1);
            subId = "<" + df.format(new Date()) + "><" + compId + "><" + msgId + "> ";
        }

        return subId + txt;
    }

    public String logCOM777(String param0) {
        String subId = "";
        String msgId = "EXPECTED_RESPONSE_BUT_GOT";
        String compId = "COM";
        Object[] params = new Object[]{param0};
        String txt = MessageFormat.format(this.l10n.get(msgId), params);
        if (this.getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(2, 1);
            subId = "<" + df.format(new Date()) + "><" + compId + "><" + msgId + "> ";
        }

        return subId + txt;
    }

    public String logCOM778(String param0) {
        String subId = "";
        String msgId = "EXPECTED_RESULT_EQUAL_TO_ONE_BUT_GOT";
        String compId = "COM";
        Object[] params = new Object[]{param0};
        String txt = MessageFormat.format(this.l10n.get(msgId), params);
        if (this.getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(2, 1);
            subId = "<" + df.format(new Date()) + "><" + compId + "><" + msgId + "> ";
        }

        return subId + txt;
    }

    public String logCOM779(String param0) {
        String subId = "";
        String msgId = "FAILED_TO_CONNECT_TO_HOST";
        String compId = "COM";
        Object[] params = new Object[]{param0};
        String txt = MessageFormat.format(this.l10n.get(msgId), params);
        if (this.getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(2, 1);
            subId = "<" + df.format(new Date()) + "><" + compId + "><" + msgId + "> ";
        }

        return subId + txt;
    }

    public String logCOM780(String param0) {
        String subId = "";
        String msgId = "FAILED_TO_GET_DRAWING_SURFACE_INFO";
        String compId = "COM";
        Object[] params = new Object[]{param0};
        String txt = MessageFormat.format(this.l10n.get(msgId), params);
        if (this.getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(2, 1);
            subId = "<" + df.format(new Date()) + "><" + compId + "><" + msgId + "> ";
        }

        return subId + txt;
    }

    public String logCOM781(String param0) {
        String subId = "";
        String msgId = "FAILED_TO_INITIALIZE_NATIVE_CODE_INVOCATION";
        String compId = "COM";
        Object[] params = new Object[]{param0};
        String txt = MessageFormat.format(this.l10n.get(msgId), params);
        if (this.getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(2, 1);
            subId = "<" + df.format(new Date()) + "><" + compId + "><" + msgId + "> ";
        }

        return subId + txt;
    }

    public String logCOM782(String param0) {
        String subId = "";
        String msgId = "FAILED_TO_INITIALIZE_NATIVE_CODE_LIBRARY";
        String compId = "COM";
        Object[] params = new Object[]{param0};
        String txt = MessageFormat.format(this.l10n.get(msgId), params);
        if (this.getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(2, 1);
            subId = "<" + df.format(new Date()) + "><" + compId + "><" + msgId + "> ";
        }

        return subId + txt;
    }

    public String logCOM783(String param0) {
        String subId = "";
        String msgId = "FAILED_TO_LOAD_NATIVE_AUTH_LIBRARY";
        String compId = "COM";
        Object[] params = new Object[]{param0};
        String txt = MessageFormat.format(this.l10n.get(msgId), params);
        if (this.getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(2, 1);
            subId = "<" + df.format(new Date()) + "><" + compId + "><" + msgId + "> ";
        }

        return subId + txt;
    }

    public String logCOM784(String param0) {
        String subId = "";
        String msgId = "FAILED_TO_RELEASE";
        String compId = "COM";
        Object[] params = new Object[]{param0};
        String txt = MessageFormat.format(this.l10n.get(msgId), params);
        if (this.getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(2, 1);
            subId = "<" + df.format(new Date()) + "><" + compId + "><" + msgId + "> ";
        }

        return subId + txt;
    }

    public String logCOM785(String param0) {
        String subId = "";
        String msgId = "FIELD_NOT_FOUND_IN_STRUCT_CLASS";
        String compId = "COM";
        Object[] params = new Object[]{param0};
        String txt = MessageFormat.format(this.l10n.get(msgId), params);
        if (this.getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(2, 1);
            subId = "<" + df.format(new Date()) + "><" + compId + "><" + msgId + "> ";
        }

        return subId + txt;
    }

    public String logCOM786(String param0) {
        String subId = "";
        String msgId = "FIND_CONNECTION_POINT_FAILED_ON";
        String compId = "COM";
        Object[] params = new Object[]{param0};
        String txt = MessageFormat.format(this.l10n.get(msgId), params);
        if (this.getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(2, 1);
            subId = "<" + df.format(new Date()) + "><" + compId + "><" + msgId + "> ";
        }

        return subId + txt;
    }

}
