package weblogic.i18n;

import java.text.DateFormat;
import java.text.MessageFormat;
import java.util.Date;

/*
 * Message-logging methods that each look up a localized COM message by key,
 * fill in one argument, and optionally prefix a timestamp, subsystem and key.
 */
public class JIntegraTextFormatter
{
    /**
     * Source of every pattern in this class. Each method dereferences it before checking the
     * extended format, so it must be non-null before any method is called, even when only the
     * plain message is wanted.
     */
    private Localizer l10n;

    /**
     * Create the message for key _0X800B0106L.
     * @param argUnmarshallError message argument
     * @return message to be formatted
     */
    public String logCOM665(String argUnmarshallError  ) {

        // Starts empty so that, when the extended format is off, the result is exactly the
        // formatted message with no prefix and no leading space.
        String ms = "";
        // The key is used twice: to look up the pattern and, verbatim, as the third bracketed
        // field of the prefix. Renaming it changes both the text found and what appears in the
        // output.
        String msgId = "_0X800B0106L";
        String subsystem = "COM";

        // This is a one-element array, so only {0} in the pattern is filled. Any {1} or higher
        // placeholder in the localized text comes out literally, for example as "{1}". A null
        // argument is printed as "null".
        Object[] args = { argUnmarshallError };

        // The looked-up text is parsed as a MessageFormat pattern. A single quote starts quoted
        // text and has to be doubled to print, so the pattern "Value {0}" with the argument "abc"
        // yields "Value abc". Formatting runs before the flag is read, so a malformed pattern
        // throws even when plain output is wanted.
        String msgString = MessageFormat.format(l10n.get(msgId), args);

        // The flag is consulted on every call rather than cached in this object.
        if (getExtendedFormat()) {
            // A new DateFormat is built on each call because DateFormat instances are not
            // thread-safe, and one shared across concurrent callers could garble timestamps. It
            // uses MEDIUM date style and LONG time style in the default locale, so the timestamp
            // text depends on that locale.
            DateFormat format = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,
                    DateFormat.LONG);

            // Shape: "<" + timestamp + "><COM><" + key + "> ". The three bracketed fields have no
            // separator between them, and one trailing space sits before the message. The
            // timestamp is taken after formatting, so it records the moment of this call.
            ms = "<" + format.format(new java.util.Date()) + "><" + subsystem + "><" + msgId + "> ";
        }

        // Runs in both branches; with the flag off this is the whole result.
        ms += msgString;

        return ms;
    }

    /**
     * Create the message for key _0X800B0107L.
     * @param argHostNotCOMObject message argument
     * @return message to be formatted
     */
    public String logCOM666(String argHostNotCOMObject  ) {

        String ms = "";
        // Same steps as logCOM665. This key is both the lookup key and the third bracketed prefix
        // field.
        String msgId = "_0X800B0107L";
        String subsystem = "COM";

        Object[] args = { argHostNotCOMObject };

        // Only {0} is substituted; the pattern decides where, or whether, the argument appears.
        String msgString = MessageFormat.format(l10n.get(msgId), args);

        if (getExtendedFormat()) {
            DateFormat format = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,
                    DateFormat.LONG);

            ms = "<" + format.format(new java.util.Date()) + "><" + subsystem + "><" + msgId + "> ";
        }

        ms += msgString;

        return ms;
    }

    /**
     * Create the message for key _0X800B0108L.
     * @param argDeadObjectAccess message argument
     * @return message to be formatted
     */
    public String logCOM667(String argDeadObjectAccess  ) {

        String ms = "";
        // Lookup and formatting happen before the flag check, so they run whether or not the
        // prefix is added.
        String msgId = "_0X800B0108L";
        String subsystem = "COM";

        Object[] args = { argDeadObjectAccess };

        String msgString = MessageFormat.format(l10n.get(msgId), args);

        if (getExtendedFormat()) {
            DateFormat format = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,
                    DateFormat.LONG);

            ms = "<" + format.format(new java.util.Date()) + "><" + subsystem + "><" + msgId + "> ";
        }

        ms += msgString;

        return ms;
    }

    /**
     * Create the message for key _0X800B0109L.
     * @param argActiveXNotNativeMode message argument
     * @return message to be formatted
     */
    public String logCOM668(String argActiveXNotNativeMode  ) {

        String ms = "";
        // The key goes into the prefix unchanged when the extended format is on.
        String msgId = "_0X800B0109L";
        String subsystem = "COM";

        Object[] args = { argActiveXNotNativeMode };

        String msgString = MessageFormat.format(l10n.get(msgId), args);

        if (getExtendedFormat()) {
            DateFormat format = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,
                    DateFormat.LONG);

            ms = "<" + format.format(new java.util.Date()) + "><" + subsystem + "><" + msgId + "> ";
        }

        ms += msgString;

        return ms;
    }

    /**
     * Create the message for key _0X800B010AL.
     * @param argStringConversion message argument
     * @return message to be formatted
     */
    public String logCOM669(String argStringConversion  ) {

        String ms = "";
        String msgId = "_0X800B010AL";
        String subsystem = "COM";

        // A null argument still formats, as the text "null".
        Object[] args = { argStringConversion };

        String msgString = MessageFormat.format(l10n.get(msgId), args);

        if (getExtendedFormat()) {
            DateFormat format = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,
                    DateFormat.LONG);

            ms = "<" + format.format(new java.util.Date()) + "><" + subsystem + "><" + msgId + "> ";
        }

        ms += msgString;

        return ms;
    }

    /**
     * Create a message reporting that an advise call gave an exception.
     * @param argRegisterEventHandlerFailed message argument
     * @return message to be formatted
     */
    public String logCOM670(String argRegisterEventHandlerFailed  ) {

        String ms = "";
        // The key also serves as the bracketed id in the extended prefix, so it must match the
        // localized resource exactly.
        String msgId = "ADVISE_ON_AND_GAVE_EXCEPTION";
        String subsystem = "COM";

        Object[] args = { argRegisterEventHandlerFailed };

        String msgString = MessageFormat.format(l10n.get(msgId), args);

        if (getExtendedFormat()) {
            DateFormat format = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,
                    DateFormat.LONG);

            // The prefix is assigned, not appended, so it always comes first, ahead of the
            // message.
            ms = "<" + format.format(new java.util.Date()) + "><" + subsystem + "><" + msgId + "> ";
        }

        ms += msgString;

        return ms;
    }

    /**
     * Create an error message reporting that the "after" object was not found.
     * @param argBindingsForClassUninitialized message argument
     * @return message to be formatted
     */
    public String logCOM671(String argBindingsForClassUninitialized  ) {

        String ms = "";
        // Same lookup-then-format order as the other methods; only the key differs.
        String msgId = "AFTER_OBJECT_NOT_FOUND";
        String subsystem = "COM";

        Object[] args = { argBindingsForClassUninitialized };

        String msgString = MessageFormat.format(l10n.get(msgId), args);

        if (getExtendedFormat()) {
            DateFormat format = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,
                    DateFormat.LONG);

            ms = "<" + format.format(new java.util.Date()) + "><" + subsystem + "><" + msgId + "> ";
        }

        ms += msgString;

        return ms;
    }

    /**
     * Create an error message stating that all local ports are in use.
     * @param argNotCOMMObject message argument
     * @return message to be formatted
     */
    public String logCOM672(String argNotCOMMObject  ) {

        String ms = "";
        String msgId = "ALL_LOCAL_PORTS_ARE_IN_USE";
        String subsystem = "COM";

        // Only the first placeholder is filled from this one-element array.
        Object[] args = { argNotCOMMObject };

        String msgString = MessageFormat.format(l10n.get(msgId), args);

        if (getExtendedFormat()) {
            DateFormat format = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,
                    DateFormat.LONG);

            ms = "<" + format.format(new java.util.Date()) + "><" + subsystem + "><" + msgId + "> ";
        }

        ms += msgString;

        return ms;
    }

    /**
     * Create an error message stating that an argument is not a COM object.
     * @param argObjectCLSID message argument
     * @return message to be formatted
     */
    public String logCOM673(String argObjectCLSID  ) {

        String ms = "";
        // The key is shared between the pattern lookup and the prefix text.
        String msgId = "ARGUMENT_NOT_COM_OBJECT";
        String subsystem = "COM";

        Object[] args = { argObjectCLSID };

        String msgString = MessageFormat.format(l10n.get(msgId), args);

        if (getExtendedFormat()) {
            DateFormat format = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,
                    DateFormat.LONG);

            ms = "<" + format.format(new java.util.Date()) + "><" + subsystem + "><" + msgId + "> ";
        }

        ms += msgString;

        return ms;
    }

    /**
     * Create an error message stating that an argument is not a remote object.
     * @param argObjectCLSID message argument
     * @return message to be formatted
     */
    public String logCOM674(String argObjectCLSID  ) {

        String ms = "";
        // Another single-argument key. The argument lands wherever {0} sits in this pattern.
        String msgId = "ARGUMENT_NOT_REMOTE_OBJECT";
        String subsystem = "COM";

        Object[] args = { argObjectCLSID };

        String msgString = MessageFormat.format(l10n.get(msgId), args);

        if (getExtendedFormat()) {
            DateFormat format = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,
                    DateFormat.LONG);

            ms = "<" + format.format(new java.util.Date()) + "><" + subsystem + "><" + msgId + "> ";
        }

        ms += msgString;

        return ms;
    }

    /**
     * Create an error message stating that arrays of the indicated type are not supported.
     * @param argClassName message argument
     * @return message to be formatted
     */
    public String logCOM675(String argClassName  ) {

        String ms = "";
        // This key is separate from the one in logCOM676, so the two messages keep independent
        // patterns.
        String msgId = "ARRAYS_OF_TYPE_NOT_SUPPORTED";
        String subsystem = "COM";

        Object[] args = { argClassName };

        String msgString = MessageFormat.format(l10n.get(msgId), args);

        if (getExtendedFormat()) {
            DateFormat format = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,
                    DateFormat.LONG);

            ms = "<" + format.format(new java.util.Date()) + "><" + subsystem + "><" + msgId + "> ";
        }

        ms += msgString;

        return ms;
    }

    /**
     * Create an error message stating that arrays of the indicated type are not supported.
     * @param argUnmarshallingFailure message argument
     * @return message to be formatted
     */
    public String logCOM676(String argUnmarshallingFailure  ) {

        String ms = "";
        // A separate key from logCOM675's, despite the shared stem; each is looked up on its own.
        String msgId = "ARRAYS_OF_TYPE_NOT_SUPPORTED_ERROR";
        String subsystem = "COM";

        Object[] args = { argUnmarshallingFailure };

        String msgString = MessageFormat.format(l10n.get(msgId), args);

        if (getExtendedFormat()) {
            DateFormat format = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,
                    DateFormat.LONG);

            ms = "<" + format.format(new java.util.Date()) + "><" + subsystem + "><" + msgId + "> ";
        }

        ms += msgString;

        return ms;
    }

    /**
     * Create an error message stating that arrays with more than two dimensions are not supported.
     * @param argBadMODEValue message argument
     * @return message to be formatted
     */
    public String logCOM677(String argBadMODEValue  ) {

        String ms = "";
        // The pattern for this key is formatted even when the extended prefix is off.
        String msgId = "ARRAYS_WITH_MORE_THAN_TWO_DIMENSIONS_NOT_SUPPORTED";
        String subsystem = "COM";

        Object[] args = { argBadMODEValue };

        String msgString = MessageFormat.format(l10n.get(msgId), args);

        if (getExtendedFormat()) {
            DateFormat format = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,
                    DateFormat.LONG);

            ms = "<" + format.format(new java.util.Date()) + "><" + subsystem + "><" + msgId + "> ";
        }

        ms += msgString;

        return ms;
    }

    /**
     * Create an error message stating that an attempt is being made to construct an array from a non-array object.
     * @param argGetValueFailed message argument
     * @return message to be formatted
     */
    public String logCOM678(String argGetValueFailed  ) {

        String ms = "";
        // The key appears unchanged inside the angle-bracketed prefix.
        String msgId = "ATTEMPT_TO_CONSTRUCT_ARRAY_FROM_NON_ARRAY";
        String subsystem = "COM";

        Object[] args = { argGetValueFailed };

        String msgString = MessageFormat.format(l10n.get(msgId), args);

        if (getExtendedFormat()) {
            DateFormat format = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,
                    DateFormat.LONG);

            ms = "<" + format.format(new java.util.Date()) + "><" + subsystem + "><" + msgId + "> ";
        }

        ms += msgString;

        return ms;
    }

    /**
     * Create a message that reports an error in an attempt to construct a variant.
     *
     * @param argSetValueFailed message argument
     * @return message to be formatted
     */
    public String logCOM679(String argSetValueFailed  ) {

        String ms = "";
        // This key is separate from logCOM680's, so the two can carry different wording.
        String msgId = "ATTEMPT_TO_CONSTRUCT_VARIANT_ERROR";
        String subsystem = "COM";

        Object[] args = { argSetValueFailed };

        String msgString = MessageFormat.format(l10n.get(msgId), args);

        if (getExtendedFormat()) {
            DateFormat format = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,
                    DateFormat.LONG);

            ms = "<" + format.format(new java.util.Date()) + "><" + subsystem + "><" + msgId + "> ";
        }

        ms += msgString;

        return ms;
    }

    /**
     * Create a message that reports that an attempt to construct a variant
     * threw an exception.
     *
     * @param argCreateVariantFailed message argument
     * @return message to be formatted
     */
    public String logCOM680(String argCreateVariantFailed  ) {

        String ms = "";
        // A separate key from logCOM679's; only the suffix differs.
        String msgId = "ATTEMPT_TO_CONSTRUCT_VARIANT_EXCEPTION";
        String subsystem = "COM";

        Object[] args = { argCreateVariantFailed };

        String msgString = MessageFormat.format(l10n.get(msgId), args);

        if (getExtendedFormat()) {
            DateFormat format = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,
                    DateFormat.LONG);

            ms = "<" + format.format(new java.util.Date()) + "><" + subsystem + "><" + msgId + "> ";
        }

        ms += msgString;

        return ms;
    }

    /**
     * Create an error message stating that an attempt is made to convert a dispatch pointer.
     * @param argClassName message argument
     * @return message to be formatted
     */
    public String logCOM681(String argClassName  ) {

        String ms = "";
        // Only {0} is filled; any other placeholder in this pattern prints literally.
        String msgId = "ATTEMPT_TO_CONVERT_DISPATCH_TO";
        String subsystem = "COM";

        Object[] args = { argClassName };

        String msgString = MessageFormat.format(l10n.get(msgId), args);

        if (getExtendedFormat()) {
            DateFormat format = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,
                    DateFormat.LONG);

            ms = "<" + format.format(new java.util.Date()) + "><" + subsystem + "><" + msgId + "> ";
        }

        ms += msgString;

        return ms;
    }

    /**
     * Create a message indicating an attempt to get a reference on a released object.
     * @param argGetValueFailed message argument
     * @return message to be formatted
     */
    public String logCOM682(String argGetValueFailed  ) {

        String ms = "";
        // The key doubles as the prefix id, so renaming it changes log output.
        String msgId = "ATTEMPT_TO_GET_REF_ON_A_RELEASED_OBJ";
        String subsystem = "COM";

        Object[] args = { argGetValueFailed };

        String msgString = MessageFormat.format(l10n.get(msgId), args);

        if (getExtendedFormat()) {
            DateFormat format = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,
                    DateFormat.LONG);

            ms = "<" + format.format(new java.util.Date()) + "><" + subsystem + "><" + msgId + "> ";
        }

        ms += msgString;

        return ms;
    }

    /**
     * Create an error message stating that an attempt is being made to invoke a method after all of the objects have been released.
     * @param argNotSJFMFLVE message argument
     * @return message to be formatted
     */
    public String logCOM683(String argNotSJFMFLVE  ) {

        String ms = "";
        // Same format-then-prefix order as logCOM665.
        String msgId = "ATTEMPT_TO_INVOKE_METHOD_AFTER_ALL_OBJS_RELEASED";
        String subsystem = "COM";

        Object[] args = { argNotSJFMFLVE };

        String msgString = MessageFormat.format(l10n.get(msgId), args);

        if (getExtendedFormat()) {
            DateFormat format = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,
                    DateFormat.LONG);

            ms = "<" + format.format(new java.util.Date()) + "><" + subsystem + "><" + msgId + "> ";
        }

        ms += msgString;

        return ms;
    }

    /**
     * Create an error message reporting that an attempt is being made to invoke a method after the object has been released.
     * @param argReleaseFailed message argument
     * @return message to be formatted
     */
    public String logCOM684(String argReleaseFailed  ) {

        String ms = "";
        // The key appears verbatim in the extended prefix.
        String msgId = "ATTEMPT_TO_INVOKE_METHOD_AFTER_RELEASED";
        String subsystem = "COM";

        Object[] args = { argReleaseFailed };

        String msgString = MessageFormat.format(l10n.get(msgId), args);

        if (getExtendedFormat()) {
            DateFormat format = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,
                    DateFormat.LONG);

            ms = "<" + format.format(new java.util.Date()) + "><" + subsystem + "><" + msgId + "> ";
        }

        ms += msgString;

        return ms;
    }

    /**
     * Create a message stating that an attempt is being made to invoke a method before it is visible.
     * @param argInvokeFailed message argument
     * @return message to be formatted
     */
    public String logCOM685(String argInvokeFailed  ) {

        String ms = "";
        // A single quote in this pattern must be doubled to print, as with every MessageFormat
        // pattern.
        String msgId = "ATTEMPT_TO_INVOKE_METHOD_BEFORE_VISIBLE";
        String subsystem = "COM";

        Object[] args = { argInvokeFailed };

        String msgString = MessageFormat.format(l10n.get(msgId), args);

        if (getExtendedFormat()) {
            DateFormat format = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,
                    DateFormat.LONG);

            ms = "<" + format.format(new java.util.Date()) + "><" + subsystem + "><" + msgId + "> ";
        }

        ms += msgString;

        return ms;
    }

    /**
     * Create an error message stating that an attempt has been made to invoke a method on a property.
     * @param argClassType message argument
     * @return message to be formatted
     */
    public String logCOM686(String argClassType  ) {

        String ms = "";
        // The key is used both for lookup and as the bracketed id.
        String msgId = "ATTEMPT_TO_INVOKE_METHOD_ON_PROPERTY";
        String subsystem = "COM";

        Object[] args = { argClassType };

        String msgString = MessageFormat.format(l10n.get(msgId), args);

        if (getExtendedFormat()) {
            DateFormat format = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,
                    DateFormat.LONG);

            ms = "<" + format.format(new java.util.Date()) + "><" + subsystem + "><" + msgId + "> ";
        }

        ms += msgString;

        return ms;
    }

    /**
     * Create a message indicating an attempt to invoke an RPC on a released object.
     * @param argErrorInfo message argument
     * @return message to be formatted
     */
    public String logCOM687(String argErrorInfo  ) {

        String ms = "";
        // The prefix, when present, ends with one space before the message text.
        String msgId = "ATTEMPT_TO_INVOKE_RPC_ON_A_RELEASED_OBJ";
        String subsystem = "COM";

        Object[] args = { argErrorInfo };

        String msgString = MessageFormat.format(l10n.get(msgId), args);

        if (getExtendedFormat()) {
            DateFormat format = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,
                    DateFormat.LONG);

            ms = "<" + format.format(new java.util.Date()) + "><" + subsystem + "><" + msgId + "> ";
        }

        ms += msgString;

        return ms;
    }

    /**
     * Create a message that reports that an attempt was made to invoke
     * an unsupported IDispatch method.
     *
     * @param argSetValueFailed message argument
     * @return message to be formatted
     */
    public String logCOM688(String argSetValueFailed  ) {

        String ms = "";
        // Formatting happens before the flag is read, so the flag never affects the message body.
        String msgId = "ATTEMPT_TO_INVOKE_UNSUPPORTED_IDISPATCH_METHOD";
        String subsystem = "COM";

        Object[] args = { argSetValueFailed };

        String msgString = MessageFormat.format(l10n.get(msgId), args);

        if (getExtendedFormat()) {
            DateFormat format = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,
                    DateFormat.LONG);

            ms = "<" + format.format(new java.util.Date()) + "><" + subsystem + "><" + msgId + "> ";
        }

        ms += msgString;

        return ms;
    }

    /**
     * Create a message that reports that an attempt was made to mark
     * a connection handler.
     *
     * @param argClassName message argument
     * @return message to be formatted
     */
    public String logCOM689(String argClassName  ) {

        String ms = "";
        // The argument is substituted at {0}; a null prints as "null".
        String msgId = "ATTEMPT_TO_MARK_CONNECTION_HANDLER";
        String subsystem = "COM";

        Object[] args = { argClassName };

        String msgString = MessageFormat.format(l10n.get(msgId), args);

        if (getExtendedFormat()) {
            DateFormat format = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,
                    DateFormat.LONG);

            ms = "<" + format.format(new java.util.Date()) + "><" + subsystem + "><" + msgId + "> ";
        }

        ms += msgString;

        return ms;
    }

    /**
     * Create a message indicating an attempt to query an interface on an object that has been released.
     * @param argQueryInterfaceFailed message argument
     * @return message to be formatted
     */
    public String logCOM690(String argQueryInterfaceFailed  ) {

        String ms = "";
        // The key appears unchanged as the third prefix field.
        String msgId = "ATTEMPT_TO_QUERY_INTERFACE_ON_A_RELEASED_OBJ";
        String subsystem = "COM";

        Object[] args = { argQueryInterfaceFailed };

        String msgString = MessageFormat.format(l10n.get(msgId), args);

        if (getExtendedFormat()) {
            DateFormat format = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,
                    DateFormat.LONG);

            ms = "<" + format.format(new java.util.Date()) + "><" + subsystem + "><" + msgId + "> ";
        }

        ms += msgString;

        return ms;
    }

    /**
     * Create a message stating that an attempt has been made to release all more than once.
     * @param argFailed message argument
     * @return message to be formatted
     */
    public String logCOM691(String argFailed  ) {

        String ms = "";
        // The same three prefix fields, in the same order, as the other methods.
        String msgId = "ATTEMPT_TO_RELEASE_ALL_TWICE";
        String subsystem = "COM";

        Object[] args = { argFailed };

        String msgString = MessageFormat.format(l10n.get(msgId), args);

        if (getExtendedFormat()) {
            DateFormat format = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,
                    DateFormat.LONG);

            ms = "<" + format.format(new java.util.Date()) + "><" + subsystem + "><" + msgId + "> ";
        }

        ms += msgString;

        return ms;
    }

    /**
     * Create a message indicating an attempt to release an object that has been released previously.
     * @param argObjectDeallocated message argument
     * @return message to be formatted
     */
    public String logCOM692(String argObjectDeallocated  ) {

        String ms = "";
        // Only the first placeholder is filled from the argument.
        String msgId = "ATTEMPT_TO_RELEASE_A_RELEASED_OBJECT";
        String subsystem = "COM";

        Object[] args = { argObjectDeallocated };

        String msgString = MessageFormat.format(l10n.get(msgId), args);

        if (getExtendedFormat()) {
            DateFormat format = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,
                    DateFormat.LONG);

            ms = "<" + format.format(new java.util.Date()) + "><" + subsystem + "><" + msgId + "> ";
        }

        ms += msgString;

        return ms;
    }

    /**
     * Create a message reporting an attempt to release a non-existent object.
     * @param argToObject message argument
     * @return message to be formatted
     */
    public String logCOM693(String argToObject  ) {

        String ms = "";
        // The key doubles as the bracketed id in extended output.
        String msgId = "ATTEMPT_TO_RELEASE_NON_EXISTENT";
        String subsystem = "COM";

        Object[] args = { argToObject };

        String msgString = MessageFormat.format(l10n.get(msgId), args);

        if (getExtendedFormat()) {
            DateFormat format = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,
                    DateFormat.LONG);

            ms = "<" + format.format(new java.util.Date()) + "><" + subsystem + "><" + msgId + "> ";
        }

        ms += msgString;

        return ms;
    }

    /**
     * Create a message reporting an attempt to release an object too many times.
     * @param argFromObject message argument
     * @return message to be formatted
     */
    public String logCOM694(String argFromObject  ) {

        String ms = "";
        // With the flag off, the result is just the formatted pattern.
        String msgId = "ATTEMPT_TO_RELEASE_TOO_MANY_TIMES";
        String subsystem = "COM";

        Object[] args = { argFromObject };

        String msgString = MessageFormat.format(l10n.get(msgId), args);

        if (getExtendedFormat()) {
            DateFormat format = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,
                    DateFormat.LONG);

            ms = "<" + format.format(new java.util.Date()) + "><" + subsystem + "><" + msgId + "> ";
        }

        ms += msgString;

        return ms;
    }

    /**
     * Create a message reporting an attempt to send a reference to an object that has been released.
     * @param argTraversalError message argument
     * @return message to be formatted
     */
    public String logCOM695(String argTraversalError  ) {

        String ms = "";
        // The key is both the resource key and the visible prefix id.
        String msgId = "ATTEMPT_TO_SEND_A_REF_TO_A_RELEASED_OBJ";
        String subsystem = "COM";

        Object[] args = { argTraversalError };

        String msgString = MessageFormat.format(l10n.get(msgId), args);

        if (getExtendedFormat()) {
            DateFormat format = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,
                    DateFormat.LONG);

            ms = "<" + format.format(new java.util.Date()) + "><" + subsystem + "><" + msgId + "> ";
        }

        ms += msgString;

        return ms;
    }

    /**
     * Create a message that reports an attempt to set the native mode.
     * @param argNativeModeAlreadyEstablished message argument
     * @return message to be formatted
     */
    public String logCOM696(String argNativeModeAlreadyEstablished  ) {

        String ms = "";
        // A single-argument pattern; {1} or higher would print literally.
        String msgId = "ATTEMPT_TO_SET_NATIVE_MODE";
        String subsystem = "COM";

        Object[] args = { argNativeModeAlreadyEstablished };

        String msgString = MessageFormat.format(l10n.get(msgId), args);

        if (getExtendedFormat()) {
            DateFormat format = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,
                    DateFormat.LONG);

            ms = "<" + format.format(new java.util.Date()) + "><" + subsystem + "><" + msgId + "> ";
        }

        ms += msgString;

        return ms;
    }

    /**
     * Create an error message stating that an attempt has been made to unsubscribe from an unknown listener.
     * @param argBeanField message argument
     * @return message to be formatted
     */
    public String logCOM697(String argBeanField  ) {

        String ms = "";
        // The key appears verbatim inside the prefix brackets.
        String msgId = "ATTEMPT_TO_UNSUBSCRIBE_FROM_UNKNOWN_LISTENER";
        String subsystem = "COM";

        Object[] args = { argBeanField };

        String msgString = MessageFormat.format(l10n.get(msgId), args);

        if (getExtendedFormat()) {
            DateFormat format = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,
                    DateFormat.LONG);

            ms = "<" + format.format(new java.util.Date()) + "><" + subsystem + "><" + msgId + "> ";
        }

        ms += msgString;

        return ms;
    }

    /**
     * Create an error message stating that an attempt is being made to use ActiveX in non-native mode.
     * @param argEventDispatchFailed message argument
     * @return message to be formatted
     */
    public String logCOM698(String argEventDispatchFailed  ) {

        String ms = "";
        // The same lookup-then-format-then-prefix order as logCOM665.
        String msgId = "ATTEMPT_TO_USE_ACTIVEX_IN_NON_NATIVE_MODE";
        String subsystem = "COM";

        Object[] args = { argEventDispatchFailed };

        String msgString = MessageFormat.format(l10n.get(msgId), args);

        if (getExtendedFormat()) {
            DateFormat format = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,
                    DateFormat.LONG);

            ms = "<" + format.format(new java.util.Date()) + "><" + subsystem + "><" + msgId + "> ";
        }

        ms += msgString;

        return ms;
    }

    /**
     * Create a message that reports that an attempt was made to use
     * a connection handler not in use.
     *
     * @param argClassName message argument
     * @return message to be formatted
     */
    public String logCOM699(String argClassName  ) {

        String ms = "";
        // The key is shared between the lookup and the prefix.
        String msgId = "ATTEMPT_TO_USE_CONNECTION_HANDLER_NOT_IN_USE";
        String subsystem = "COM";

        Object[] args = { argClassName };

        String msgString = MessageFormat.format(l10n.get(msgId), args);

        if (getExtendedFormat()) {
            DateFormat format = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,
                    DateFormat.LONG);

            ms = "<" + format.format(new java.util.Date()) + "><" + subsystem + "><" + msgId + "> ";
        }

        ms += msgString;

        return ms;
    }

    /**
     * Create an error message stating that a "before" and an "after" object cannot both be specified.
     * @param argObjectUnbindBeforeObjectFailed message argument
     * @return message to be formatted
     */
    public String logCOM700(String argObjectUnbindBeforeObjectFailed  ) {

        String ms = "";
        // Only {0} is filled; the pattern controls where the argument appears.
        String msgId = "BEFORE_AND_AFTER_OBJECT_CANNOT_BE_SPECIFIED";
        String subsystem = "COM";

        Object[] args = { argObjectUnbindBeforeObjectFailed };

        String msgString = MessageFormat.format(l10n.get(msgId), args);

        if (getExtendedFormat()) {
            DateFormat format = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,
                    DateFormat.LONG);

            ms = "<" + format.format(new java.util.Date()) + "><" + subsystem + "><" + msgId + "> ";
        }

        ms += msgString;

        return ms;
    }

    /**
     * Create an error message stating that the "before" object was not found.
     * @param argTableName message argument
     * @return message to be formatted
     */
    public String logCOM701(String argTableName  ) {

        String ms = "";
        // This key is distinct from the one in logCOM671, so each has its own pattern.
        String msgId = "BEFORE_OBJECT_NOT_FOUND";
        String subsystem = "COM";

        Object[] args = { argTableName };

        String msgString = MessageFormat.format(l10n.get(msgId), args);

        if (getExtendedFormat()) {
            DateFormat format = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,
                    DateFormat.LONG);

            ms = "<" + format.format(new java.util.Date()) + "><" + subsystem + "><" + msgId + "> ";
        }

        ms += msgString;

        return ms;
    }

    /**
     * Create an error message reporting a call of a method on a nonexistent IPID.
     * @param argMethodInvocation message argument
     * @return message to be formatted
     */
    public String logCOM702(String argMethodInvocation  ) {

        String ms = "";
        // The key is copied verbatim into the prefix when the extended format is on.
        String msgId = "CALL_METHOD_ON_NONEXISTANT_IPID";
        String subsystem = "COM";

        Object[] args = { argMethodInvocation };

        String msgString = MessageFormat.format(l10n.get(msgId), args);

        if (getExtendedFormat()) {
            DateFormat format = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,
                    DateFormat.LONG);

            ms = "<" + format.format(new java.util.Date()) + "><" + subsystem + "><" + msgId + "> ";
        }

        ms += msgString;

        return ms;
    }

    /**
     * Create a message that reports a failure to convert from a COM IDispatch to a Java big decimal.
     * @param argContentQueryFailure message argument
     * @return message to be formatted
     */
    public String logCOM703(String argContentQueryFailure  ) {

        String ms = "";
        // This key is distinct from logCOM704's; both take the same kind of single argument.
        String msgId = "CANNOT_CONVERT_FROM_COM_IDISPATCH_TO_JAVA_BIG_DEC";
        String subsystem = "COM";

        Object[] args = { argContentQueryFailure };

        String msgString = MessageFormat.format(l10n.get(msgId), args);

        if (getExtendedFormat()) {
            DateFormat format = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,
                    DateFormat.LONG);

            ms = "<" + format.format(new java.util.Date()) + "><" + subsystem + "><" + msgId + "> ";
        }

        ms += msgString;

        return ms;
    }

    /**
     * Create a message that reports a failure to convert from a COM IDispatch to a Java date.
     * @param argContentQueryFailure message argument
     * @return message to be formatted
     */
    public String logCOM704(String argContentQueryFailure  ) {

        String ms = "";
        // This key is distinct from logCOM703's; the two differ only in the key looked up.
        String msgId = "CANNOT_CONVERT_FROM_COM_IDISPATCH_TO_JAVA_DATE";
        String subsystem = "COM";

        Object[] args = { argContentQueryFailure };

        String msgString = MessageFormat.format(l10n.get(msgId), args);

        if (getExtendedFormat()) {
            DateFormat format = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,
                    DateFormat.LONG);

            ms = "<" + format.format(new java.util.Date()) + "><" + subsystem + "><" + msgId + "> ";
        }

        ms += msgString;

        return ms;
    }

}
