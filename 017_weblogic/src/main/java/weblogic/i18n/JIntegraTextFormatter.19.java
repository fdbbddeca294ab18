package weblogic.i18n;

import java.text.DateFormat;
import java.text.MessageFormat;
import java.util.Date;

/**
 * Builds localized log lines for the COM subsystem, one method per message id. Every method runs
 * the same steps, so a change to the layout or the date style must be repeated in each one. The
 * number in a method name never appears in the output; only the id string does.
 */
public class JIntegraTextFormatter {
    /**
     * Holds the message patterns looked up by id. Every method uses this field before anything
     * else, so it must be set before the first call, or that call throws NullPointerException.
     */
    private Localizer l10n;

    /**
     * Returns the FORWARD_DECLARED_ALL_TYPES_DEFINED pattern with arg0 filled in as {0},
     * optionally preceded by a bracketed prefix. MessageFormat renders a null arg0 as the text
     * "null" rather than failing.
     */
    public String logCOM787(String arg0) {
        String extendedFormatText = "";
        // This one string is both the lookup key and the third bracketed tag. Renaming it changes
        // which pattern is found and which tag log readers or filters see.
        String id = "FORWARD_DECLARED_ALL_TYPES_DEFINED";
        String subSystem = "COM";
        Object[] args = {arg0};
        // The text is formatted before the prefix check. A malformed pattern, such as one with an
        // unbalanced brace, therefore throws IllegalArgumentException whether or not the extended
        // format is on. Only one argument is passed, so a pattern that names {1} or higher keeps
        // that placeholder as literal text. MessageFormat treats single quotes in the pattern as
        // escapes, so a literal apostrophe must be doubled in the stored text.
        String text = MessageFormat.format(l10n.get(id), args);
        // When this is false, the prefix stays empty and the formatted text is returned unchanged.
        if (getExtendedFormat()) {
            // A new DateFormat is created on every call because DateFormat instances are not
            // thread-safe. Sharing one across concurrent log calls could garble the timestamps.
            // The date style is MEDIUM and the time style is LONG in the default locale, so the
            // shape of the stamp depends on that locale.
            DateFormat dfm = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            // The prefix reads "<stamp><COM><FORWARD_DECLARED_ALL_TYPES_DEFINED> ". Its trailing
            // space separates it from the message text. The stamp is taken after the message is
            // formatted, at the moment of this call.
            extendedFormatText = "<" + dfm.format(new java.util.Date()) + ">" + "<" + subSystem + ">" + "<" +
                    id + ">" + " ";
        }
        return extendedFormatText + text;
    }

    /**
     * Same steps as logCOM787, with GET_JVM_MONIKER_MESSAGE_1 as both the pattern key and the tag.
     */
    public String logCOM788(String arg0) {
        String extendedFormatText = "";
        String id = "GET_JVM_MONIKER_MESSAGE_1";
        String subSystem = "COM";
        Object[] args = {arg0};
        String text = MessageFormat.format(l10n.get(id), args);
        if (getExtendedFormat()) {
            DateFormat dfm = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            extendedFormatText = "<" + dfm.format(new java.util.Date()) + ">" + "<" + subSystem + ">" + "<" +
                    id + ">" + " ";
        }
        return extendedFormatText + text;
    }

    /**
     * Same steps as logCOM787, with GET_JVM_MONIKER_MESSAGE_2 as both the pattern key and the tag.
     */
    public String logCOM789(String arg0) {
        String extendedFormatText = "";
        String id = "GET_JVM_MONIKER_MESSAGE_2";
        String subSystem = "COM";
        Object[] args = {arg0};
        String text = MessageFormat.format(l10n.get(id), args);
        if (getExtendedFormat()) {
            DateFormat dfm = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            extendedFormatText = "<" + dfm.format(new java.util.Date()) + ">" + "<" + subSystem + ">" + "<" +
                    id + ">" + " ";
        }
        return extendedFormatText + text;
    }

    /**
     * Same steps as logCOM787, with GET_JVM_MONIKER_MESSAGE_3 as both the pattern key and the tag.
     */
    public String logCOM790(String arg0) {
        String extendedFormatText = "";
        String id = "GET_JVM_MONIKER_MESSAGE_3";
        String subSystem = "COM";
        Object[] args = {arg0};
        String text = MessageFormat.format(l10n.get(id), args);
        if (getExtendedFormat()) {
            DateFormat dfm = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            extendedFormatText = "<" + dfm.format(new java.util.Date()) + ">" + "<" + subSystem + ">" + "<" +
                    id + ">" + " ";
        }
        return extendedFormatText + text;
    }

    /**
     * Same steps as logCOM787, with GET_JVM_MONIKER_MESSAGE_4 as both the pattern key and the tag.
     */
    public String logCOM791(String arg0) {
        String extendedFormatText = "";
        String id = "GET_JVM_MONIKER_MESSAGE_4";
        String subSystem = "COM";
        Object[] args = {arg0};
        String text = MessageFormat.format(l10n.get(id), args);
        if (getExtendedFormat()) {
            DateFormat dfm = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            extendedFormatText = "<" + dfm.format(new java.util.Date()) + ">" + "<" + subSystem + ">" + "<" +
                    id + ">" + " ";
        }
        return extendedFormatText + text;
    }

    /**
     * Same steps as logCOM787, with GET_NONEXISTENT_PORT_FROM_STRING_BINDING as both the pattern
     * key and the tag.
     */
    public String logCOM792(String arg0) {
        String extendedFormatText = "";
        String id = "GET_NONEXISTENT_PORT_FROM_STRING_BINDING";
        String subSystem = "COM";
        Object[] args = {arg0};
        String text = MessageFormat.format(l10n.get(id), args);
        if (getExtendedFormat()) {
            DateFormat dfm = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            extendedFormatText = "<" + dfm.format(new java.util.Date()) + ">" + "<" + subSystem + ">" + "<" +
                    id + ">" + " ";
        }
        return extendedFormatText + text;
    }

    /**
     * Same steps as logCOM787, with HOST_NAME_AND_PORT_NUMBER_MISSING as both the pattern key and
     * the tag.
     */
    public String logCOM793(String arg0) {
        String extendedFormatText = "";
        String id = "HOST_NAME_AND_PORT_NUMBER_MISSING";
        String subSystem = "COM";
        Object[] args = {arg0};
        String text = MessageFormat.format(l10n.get(id), args);
        if (getExtendedFormat()) {
            DateFormat dfm = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            extendedFormatText = "<" + dfm.format(new java.util.Date()) + ">" + "<" + subSystem + ">" + "<" +
                    id + ">" + " ";
        }
        return extendedFormatText + text;
    }

    /**
     * Same steps as logCOM787, with HOST_UNRECOGNIZED as both the pattern key and the tag.
     */
    public String logCOM794(String arg0) {
        String extendedFormatText = "";
        String id = "HOST_UNRECOGNIZED";
        String subSystem = "COM";
        Object[] args = {arg0};
        String text = MessageFormat.format(l10n.get(id), args);
        if (getExtendedFormat()) {
            DateFormat dfm = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            extendedFormatText = "<" + dfm.format(new java.util.Date()) + ">" + "<" + subSystem + ">" + "<" +
                    id + ">" + " ";
        }
        return extendedFormatText + text;
    }

    /**
     * Same steps as logCOM787, with ICONNECTION_POINT_CONTAINER_FIND_CONNECTION_POINT_FAILED as
     * both the key and the tag.
     */
    public String logCOM795(String arg0) {
        String extendedFormatText = "";
        String id = "ICONNECTION_POINT_CONTAINER_FIND_CONNECTION_POINT_FAILED";
        String subSystem = "COM";
        Object[] args = {arg0};
        String text = MessageFormat.format(l10n.get(id), args);
        if (getExtendedFormat()) {
            DateFormat dfm = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            extendedFormatText = "<" + dfm.format(new java.util.Date()) + ">" + "<" + subSystem + ">" + "<" +
                    id + ">" + " ";
        }
        return extendedFormatText + text;
    }

    /**
     * Same steps as logCOM787, with ICONNECTION_POINT_CONTAINER_METHOD_NOT_IMPLEMENTED as both the
     * key and the tag.
     */
    public String logCOM796(String arg0) {
        String extendedFormatText = "";
        String id = "ICONNECTION_POINT_CONTAINER_METHOD_NOT_IMPLEMENTED";
        String subSystem = "COM";
        Object[] args = {arg0};
        String text = MessageFormat.format(l10n.get(id), args);
        if (getExtendedFormat()) {
            DateFormat dfm = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            extendedFormatText = "<" + dfm.format(new java.util.Date()) + ">" + "<" + subSystem + ">" + "<" +
                    id + ">" + " ";
        }
        return extendedFormatText + text;
    }

    /**
     * Same steps as logCOM787, with ICONNECTION_POINT_METHOD_NOT_IMPLEMENTED as both the key and
     * the tag.
     */
    public String logCOM797(String arg0) {
        String extendedFormatText = "";
        String id = "ICONNECTION_POINT_METHOD_NOT_IMPLEMENTED";
        String subSystem = "COM";
        Object[] args = {arg0};
        String text = MessageFormat.format(l10n.get(id), args);
        if (getExtendedFormat()) {
            DateFormat dfm = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            extendedFormatText = "<" + dfm.format(new java.util.Date()) + ">" + "<" + subSystem + ">" + "<" +
                    id + ">" + " ";
        }
        return extendedFormatText + text;
    }

    /**
     * Same steps as logCOM787, with IDISPATCH_GET_IDS_OF_NAMES_NAMED_PARAMETERS_NOT_SUPPORTED as
     * both the key and the tag.
     */
    public String logCOM798(String arg0) {
        String extendedFormatText = "";
        String id = "IDISPATCH_GET_IDS_OF_NAMES_NAMED_PARAMETERS_NOT_SUPPORTED";
        String subSystem = "COM";
        Object[] args = {arg0};
        String text = MessageFormat.format(l10n.get(id), args);
        if (getExtendedFormat()) {
            DateFormat dfm = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            extendedFormatText = "<" + dfm.format(new java.util.Date()) + ">" + "<" + subSystem + ">" + "<" +
                    id + ">" + " ";
        }
        return extendedFormatText + text;
    }

    /**
     * Same steps as logCOM787, with IDISPATCH_GET_IDS_OF_NAMES_UNKNOWN_MEMBER as both the key and
     * the tag.
     */
    public String logCOM799(String arg0) {
        String extendedFormatText = "";
        String id = "IDISPATCH_GET_IDS_OF_NAMES_UNKNOWN_MEMBER";
        String subSystem = "COM";
        Object[] args = {arg0};
        String text = MessageFormat.format(l10n.get(id), args);
        if (getExtendedFormat()) {
            DateFormat dfm = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            extendedFormatText = "<" + dfm.format(new java.util.Date()) + ">" + "<" + subSystem + ">" + "<" +
                    id + ">" + " ";
        }
        return extendedFormatText + text;
    }

    /**
     * Same steps as logCOM787, with IDISPATCH_INVOKE_ATTEMPT_ON_INVALID_MEMID as both the key and
     * the tag.
     */
    public String logCOM800(String arg0) {
        String extendedFormatText = "";
        String id = "IDISPATCH_INVOKE_ATTEMPT_ON_INVALID_MEMID";
        String subSystem = "COM";
        Object[] args = {arg0};
        String text = MessageFormat.format(l10n.get(id), args);
        if (getExtendedFormat()) {
            DateFormat dfm = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            extendedFormatText = "<" + dfm.format(new java.util.Date()) + ">" + "<" + subSystem + ">" + "<" +
                    id + ">" + " ";
        }
        return extendedFormatText + text;
    }

    /**
     * Same steps as logCOM787, with IDISPATCH_INVOKE_ERROR_IN_RESPONSE as both the key and the
     * tag.
     */
    public String logCOM801(String arg0) {
        String extendedFormatText = "";
        String id = "IDISPATCH_INVOKE_ERROR_IN_RESPONSE";
        String subSystem = "COM";
        Object[] args = {arg0};
        String text = MessageFormat.format(l10n.get(id), args);
        if (getExtendedFormat()) {
            DateFormat dfm = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            extendedFormatText = "<" + dfm.format(new java.util.Date()) + ">" + "<" + subSystem + ">" + "<" +
                    id + ">" + " ";
        }
        return extendedFormatText + text;
    }

    /**
     * Same steps as logCOM787, with IDISPATCH_INVOKE_FOR_AN_EVENT as both the key and the tag.
     */
    public String logCOM802(String arg0) {
        String extendedFormatText = "";
        String id = "IDISPATCH_INVOKE_FOR_AN_EVENT";
        String subSystem = "COM";
        Object[] args = {arg0};
        String text = MessageFormat.format(l10n.get(id), args);
        if (getExtendedFormat()) {
            DateFormat dfm = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            extendedFormatText = "<" + dfm.format(new java.util.Date()) + ">" + "<" + subSystem + ">" + "<" +
                    id + ">" + " ";
        }
        return extendedFormatText + text;
    }

    /**
     * Same steps as logCOM787, with IDISPATCH_INVOKE_GOT_ATTEMPT_TO_INVOKE_MEMBER as both the key
     * and the tag.
     */
    public String logCOM803(String arg0) {
        String extendedFormatText = "";
        String id = "IDISPATCH_INVOKE_GOT_ATTEMPT_TO_INVOKE_MEMBER";
        String subSystem = "COM";
        Object[] args = {arg0};
        String text = MessageFormat.format(l10n.get(id), args);
        if (getExtendedFormat()) {
            DateFormat dfm = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            extendedFormatText = "<" + dfm.format(new java.util.Date()) + ">" + "<" + subSystem + ">" + "<" +
                    id + ">" + " ";
        }
        return extendedFormatText + text;
    }

    /**
     * Same steps as logCOM787, with IDISPATCH_INVOKE_MEMBER_NOT_FOUND as both the key and the tag.
     */
    public String logCOM804(String arg0) {
        String extendedFormatText = "";
        String id = "IDISPATCH_INVOKE_MEMBER_NOT_FOUND";
        String subSystem = "COM";
        Object[] args = {arg0};
        String text = MessageFormat.format(l10n.get(id), args);
        if (getExtendedFormat()) {
            DateFormat dfm = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            extendedFormatText = "<" + dfm.format(new java.util.Date()) + ">" + "<" + subSystem + ">" + "<" +
                    id + ">" + " ";
        }
        return extendedFormatText + text;
    }

    /**
     * Same steps as logCOM787, with IDISPATCH_INVOKE_NO_MEMBER_WITH_ID as both the key and the
     * tag.
     */
    public String logCOM805(String arg0) {
        String extendedFormatText = "";
        String id = "IDISPATCH_INVOKE_NO_MEMBER_WITH_ID";
        String subSystem = "COM";
        Object[] args = {arg0};
        String text = MessageFormat.format(l10n.get(id), args);
        if (getExtendedFormat()) {
            DateFormat dfm = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            extendedFormatText = "<" + dfm.format(new java.util.Date()) + ">" + "<" + subSystem + ">" + "<" +
                    id + ">" + " ";
        }
        return extendedFormatText + text;
    }

    /**
     * Same steps as logCOM787, with IENUM_CONNECTION_POINTS_METHOD_NOT_IMPLEMENTED as both the key
     * and the tag.
     */
    public String logCOM806(String arg0) {
        String extendedFormatText = "";
        String id = "IENUM_CONNECTION_POINTS_METHOD_NOT_IMPLEMENTED";
        String subSystem = "COM";
        Object[] args = {arg0};
        String text = MessageFormat.format(l10n.get(id), args);
        if (getExtendedFormat()) {
            DateFormat dfm = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            extendedFormatText = "<" + dfm.format(new java.util.Date()) + ">" + "<" + subSystem + ">" + "<" +
                    id + ">" + " ";
        }
        return extendedFormatText + text;
    }

    /**
     * Same steps as logCOM787, with IOXID_RESOLVER_METHOD_NOT_IMPLEMENTED as both the key and the
     * tag.
     */
    public String logCOM807(String arg0) {
        String extendedFormatText = "";
        String id = "IOXID_RESOLVER_METHOD_NOT_IMPLEMENTED";
        String subSystem = "COM";
        Object[] args = {arg0};
        String text = MessageFormat.format(l10n.get(id), args);
        if (getExtendedFormat()) {
            DateFormat dfm = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            extendedFormatText = "<" + dfm.format(new java.util.Date()) + ">" + "<" + subSystem + ">" + "<" +
                    id + ">" + " ";
        }
        return extendedFormatText + text;
    }

    /**
     * Same steps as logCOM787, with IOXID_RESOLVER_NO_DUAL_STRING_ARRAY as both the key and the
     * tag.
     */
    public String logCOM808(String arg0) {
        String extendedFormatText = "";
        String id = "IOXID_RESOLVER_NO_DUAL_STRING_ARRAY";
        String subSystem = "COM";
        Object[] args = {arg0};
        String text = MessageFormat.format(l10n.get(id), args);
        if (getExtendedFormat()) {
            DateFormat dfm = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            extendedFormatText = "<" + dfm.format(new java.util.Date()) + ">" + "<" + subSystem + ">" + "<" +
                    id + ">" + " ";
        }
        return extendedFormatText + text;
    }

    /**
     * Same steps as logCOM787, with IREM_UNKNOWN_IID_NOT_SUPPORTED as both the key and the tag.
     */
    public String logCOM809(String arg0) {
        String extendedFormatText = "";
        String id = "IREM_UNKNOWN_IID_NOT_SUPPORTED";
        String subSystem = "COM";
        Object[] args = {arg0};
        String text = MessageFormat.format(l10n.get(id), args);
        if (getExtendedFormat()) {
            DateFormat dfm = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            extendedFormatText = "<" + dfm.format(new java.util.Date()) + ">" + "<" + subSystem + ">" + "<" +
                    id + ">" + " ";
        }
        return extendedFormatText + text;
    }

    /**
     * Same steps as logCOM787, with IREM_UNKNOWN_RECEIVED_ON_UNKNOWN_IPID as both the key and the
     * tag.
     */
    public String logCOM810(String arg0) {
        String extendedFormatText = "";
        String id = "IREM_UNKNOWN_RECEIVED_ON_UNKNOWN_IPID";
        String subSystem = "COM";
        Object[] args = {arg0};
        String text = MessageFormat.format(l10n.get(id), args);
        if (getExtendedFormat()) {
            DateFormat dfm = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            extendedFormatText = "<" + dfm.format(new java.util.Date()) + ">" + "<" + subSystem + ">" + "<" +
                    id + ">" + " ";
        }
        return extendedFormatText + text;
    }

    /**
     * Same steps as logCOM787, with IREM_UNKNOWN_REQUEST_RECEIVED_ON_UNKNOWN_IPID as both the key
     * and the tag.
     */
    public String logCOM811(String arg0) {
        String extendedFormatText = "";
        String id = "IREM_UNKNOWN_REQUEST_RECEIVED_ON_UNKNOWN_IPID";
        String subSystem = "COM";
        Object[] args = {arg0};
        String text = MessageFormat.format(l10n.get(id), args);
        if (getExtendedFormat()) {
            DateFormat dfm = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            extendedFormatText = "<" + dfm.format(new java.util.Date()) + ">" + "<" + subSystem + ">" + "<" +
                    id + ">" + " ";
        }
        return extendedFormatText + text;
    }

    /**
     * Same steps as logCOM787, with ISUPPORT_ERROR_INFO_METHOD_NOT_IMPLEMENTED as both the key and
     * the tag.
     */
    public String logCOM812(String arg0) {
        String extendedFormatText = "";
        String id = "ISUPPORT_ERROR_INFO_METHOD_NOT_IMPLEMENTED";
        String subSystem = "COM";
        Object[] args = {arg0};
        String text = MessageFormat.format(l10n.get(id), args);
        if (getExtendedFormat()) {
            DateFormat dfm = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            extendedFormatText = "<" + dfm.format(new java.util.Date()) + ">" + "<" + subSystem + ">" + "<" +
                    id + ">" + " ";
        }
        return extendedFormatText + text;
    }

    /**
     * Same steps as logCOM787, with ITYPE_INFO_METHOD_NOT_IMPLEMENTED as both the key and the tag.
     */
    public String logCOM813(String arg0) {
        String extendedFormatText = "";
        String id = "ITYPE_INFO_METHOD_NOT_IMPLEMENTED";
        String subSystem = "COM";
        Object[] args = {arg0};
        String text = MessageFormat.format(l10n.get(id), args);
        if (getExtendedFormat()) {
            DateFormat dfm = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            extendedFormatText = "<" + dfm.format(new java.util.Date()) + ">" + "<" + subSystem + ">" + "<" +
                    id + ">" + " ";
        }
        return extendedFormatText + text;
    }

    /**
     * Same steps as logCOM787, with INCOMPATIBLE_VERSIONS_FOR_DISPATCH as both the key and the
     * tag.
     */
    public String logCOM814(String arg0) {
        String extendedFormatText = "";
        String id = "INCOMPATIBLE_VERSIONS_FOR_DISPATCH";
        String subSystem = "COM";
        Object[] args = {arg0};
        String text = MessageFormat.format(l10n.get(id), args);
        if (getExtendedFormat()) {
            DateFormat dfm = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            extendedFormatText = "<" + dfm.format(new java.util.Date()) + ">" + "<" + subSystem + ">" + "<" +
                    id + ">" + " ";
        }
        return extendedFormatText + text;
    }

    /**
     * Same steps as logCOM787, with INITIALIZE_FAILED as both the pattern key and the tag.
     */
    public String logCOM815(String arg0) {
        String extendedFormatText = "";
        String id = "INITIALIZE_FAILED";
        String subSystem = "COM";
        Object[] args = {arg0};
        String text = MessageFormat.format(l10n.get(id), args);
        if (getExtendedFormat()) {
            DateFormat dfm = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            extendedFormatText = "<" + dfm.format(new java.util.Date()) + ">" + "<" + subSystem + ">" + "<" +
                    id + ">" + " ";
        }
        return extendedFormatText + text;
    }

    /**
     * Same steps as logCOM787, with INITIALIZING_AUTH_EXCEPTION as both the pattern key and the
     * tag.
     */
    public String logCOM816(String arg0) {
        String extendedFormatText = "";
        String id = "INITIALIZING_AUTH_EXCEPTION";
        String subSystem = "COM";
        Object[] args = {arg0};
        String text = MessageFormat.format(l10n.get(id), args);
        if (getExtendedFormat()) {
            DateFormat dfm = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            extendedFormatText = "<" + dfm.format(new java.util.Date()) + ">" + "<" + subSystem + ">" + "<" +
                    id + ">" + " ";
        }
        return extendedFormatText + text;
    }

    /**
     * Same steps as logCOM787, with INSTANCIATE_CLASS_IN_UNREGISTERED_JVM as both the key and the
     * tag.
     */
    public String logCOM817(String arg0) {
        String extendedFormatText = "";
        String id = "INSTANCIATE_CLASS_IN_UNREGISTERED_JVM";
        String subSystem = "COM";
        Object[] args = {arg0};
        String text = MessageFormat.format(l10n.get(id), args);
        if (getExtendedFormat()) {
            DateFormat dfm = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            extendedFormatText = "<" + dfm.format(new java.util.Date()) + ">" + "<" + subSystem + ">" + "<" +
                    id + ">" + " ";
        }
        return extendedFormatText + text;
    }

    /**
     * Same steps as logCOM787, with INTERFACE_DESC_EXCEPTION as both the pattern key and the tag.
     */
    public String logCOM818(String arg0) {
        String extendedFormatText = "";
        String id = "INTERFACE_DESC_EXCEPTION";
        String subSystem = "COM";
        Object[] args = {arg0};
        String text = MessageFormat.format(l10n.get(id), args);
        if (getExtendedFormat()) {
            DateFormat dfm = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            extendedFormatText = "<" + dfm.format(new java.util.Date()) + ">" + "<" + subSystem + ">" + "<" +
                    id + ">" + " ";
        }
        return extendedFormatText + text;
    }

    /**
     * Same steps as logCOM787, with INTERFACE_DESC_ERROR_RESOLVING_TARGET_CLASS as both the key
     * and the tag.
     */
    public String logCOM819(String arg0) {
        String extendedFormatText = "";
        String id = "INTERFACE_DESC_ERROR_RESOLVING_TARGET_CLASS";
        String subSystem = "COM";
        Object[] args = {arg0};
        String text = MessageFormat.format(l10n.get(id), args);
        if (getExtendedFormat()) {
            DateFormat dfm = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            extendedFormatText = "<" + dfm.format(new java.util.Date()) + ">" + "<" + subSystem + ">" + "<" +
                    id + ">" + " ";
        }
        return extendedFormatText + text;
    }

    /**
     * Same steps as logCOM787, with INTERFACE_DESC_ERROR_RESOLVING_WRAPPER_CLASS as both the key
     * and the tag.
     */
    public String logCOM820(String arg0) {
        String extendedFormatText = "";
        String id = "INTERFACE_DESC_ERROR_RESOLVING_WRAPPER_CLASS";
        String subSystem = "COM";
        Object[] args = {arg0};
        String text = MessageFormat.format(l10n.get(id), args);
        if (getExtendedFormat()) {
            DateFormat dfm = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            extendedFormatText = "<" + dfm.format(new java.util.Date()) + ">" + "<" + subSystem + ">" + "<" +
                    id + ">" + " ";
        }
        return extendedFormatText + text;
    }

    /**
     * Same steps as logCOM787, with INTERFACE_DESC_INTERNAL_ERROR as both the pattern key and the
     * tag.
     */
    public String logCOM821(String arg0) {
        String extendedFormatText = "";
        String id = "INTERFACE_DESC_INTERNAL_ERROR";
        String subSystem = "COM";
        Object[] args = {arg0};
        String text = MessageFormat.format(l10n.get(id), args);
        if (getExtendedFormat()) {
            DateFormat dfm = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            extendedFormatText = "<" + dfm.format(new java.util.Date()) + ">" + "<" + subSystem + ">" + "<" +
                    id + ">" + " ";
        }
        return extendedFormatText + text;
    }

    /**
     * Same steps as logCOM787, with INTERFACE_IS_NULL as both the pattern key and the tag.
     */
    public String logCOM822(String arg0) {
        String extendedFormatText = "";
        String id = "INTERFACE_IS_NULL";
        String subSystem = "COM";
        Object[] args = {arg0};
        String text = MessageFormat.format(l10n.get(id), args);
        if (getExtendedFormat()) {
            DateFormat dfm = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            extendedFormatText = "<" + dfm.format(new java.util.Date()) + ">" + "<" + subSystem + ">" + "<" +
                    id + ">" + " ";
        }
        return extendedFormatText + text;
    }

    /**
     * Same steps as logCOM787, with INTERFACE_NOT_SUPPORTED as both the pattern key and the tag.
     */
    public String logCOM823(String arg0) {
        String extendedFormatText = "";
        String id = "INTERFACE_NOT_SUPPORTED";
        String subSystem = "COM";
        Object[] args = {arg0};
        String text = MessageFormat.format(l10n.get(id), args);
        if (getExtendedFormat()) {
            DateFormat dfm = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            extendedFormatText = "<" + dfm.format(new java.util.Date()) + ">" + "<" + subSystem + ">" + "<" +
                    id + ">" + " ";
        }
        return extendedFormatText + text;
    }

    /**
     * Same steps as logCOM787, with INTERNAL_ERROR_ON as both the pattern key and the tag.
     */
    public String logCOM824(String arg0) {
        String extendedFormatText = "";
        String id = "INTERNAL_ERROR_ON";
        String subSystem = "COM";
        Object[] args = {arg0};
        String text = MessageFormat.format(l10n.get(id), args);
        if (getExtendedFormat()) {
            DateFormat dfm = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            extendedFormatText = "<" + dfm.format(new java.util.Date()) + ">" + "<" + subSystem + ">" + "<" +
                    id + ">" + " ";
        }
        return extendedFormatText + text;
    }

    /**
     * Same steps as logCOM787, with INTERNAL_VERSION as both the pattern key and the tag.
     */
    public String logCOM825(String arg0) {
        String extendedFormatText = "";
        String id = "INTERNAL_VERSION";
        String subSystem = "COM";
        Object[] args = {arg0};
        String text = MessageFormat.format(l10n.get(id), args);
        if (getExtendedFormat()) {
            DateFormat dfm = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            extendedFormatText = "<" + dfm.format(new java.util.Date()) + ">" + "<" + subSystem + ">" + "<" +
                    id + ">" + " ";
        }
        return extendedFormatText + text;
    }

    /**
     * Same steps as logCOM787, with INVALID_LICENSE as both the pattern key and the tag.
     */
    public String logCOM826(String arg0) {
        String extendedFormatText = "";
        String id = "INVALID_LICENSE";
        String subSystem = "COM";
        Object[] args = {arg0};
        String text = MessageFormat.format(l10n.get(id), args);
        if (getExtendedFormat()) {
            DateFormat dfm = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            extendedFormatText = "<" + dfm.format(new java.util.Date()) + ">" + "<" + subSystem + ">" + "<" +
                    id + ">" + " ";
        }
        return extendedFormatText + text;
    }
}
