package weblogic.i18n;

import java.text.DateFormat;
import java.text.MessageFormat;
import java.util.Date;

/**
 * Formats message to text output
 *
 */

public class JIntegraTextFormatter
{
	/**
	 * Every method below reads its message pattern through this, so it has to be non-null before
	 * the first call, or the lookup throws NullPointerException.
	 */
	private Localizer l10n;

	/**
	 * 827: Invalid name
	 */
	public String logCOM827(String representation) {
		// Stays empty unless the extended form is on, so the plain result is just the localized
		// message, with no prefix and no leading space.
		String extendedFormat = "";
		// This string is both the key for the pattern lookup and the tag printed in the prefix.
		// Renaming it changes both, and the localized entries have to use the same key.
		String messageID = "INVALID_NAME";
		// Written only into the prefix, never into the message itself. The numeric code 827 in the
		// method name does not appear in the output at all.
		String subsystem = "COM";
		// There is one argument, so the pattern can only use {0}. A higher index such as {1} is
		// left in the text literally, and a null argument is printed as "null".
		Object[] messageArguments = new Object[] {
			representation
		};
		// Formatted before the prefix is built, so a malformed pattern, such as one with an
		// unmatched brace, throws IllegalArgumentException before any timestamp is taken. A single
		// quote in the pattern starts quoted text, so a literal apostrophe has to be written as
		// two.
		String message = MessageFormat.format(l10n.get(messageID), messageArguments);

		if(getExtendedFormat()) {
		    // Medium date style with long time style, in the default locale and time zone. A new
		    // instance is made per call because DateFormat is not thread-safe; sharing one across
		    // callers would need synchronization.
		    DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,DateFormat.LONG);

		    // The result looks like "<" + timestamp + "><COM><INVALID_NAME> " followed by the
		    // message. For example, logCOM827("x") gives that prefix and then the pattern with "x"
		    // in place of {0}. The timestamp is the moment of formatting, not of the event
		    // reported, and the trailing space separates the prefix from the message.
		    extendedFormat = "<" + dateFormat.format(new Date()) + ">" +
		    "<" + subsystem + ">" +
		    "<" + messageID + "> ";
		}

		// The prefix goes first. When the extended form is off, this is the message alone.
		return extendedFormat + message;
	}

	/**
	 * 828: Invalid response to negotiate request
	 */
	public String logCOM828(String responseText) {
		String extendedFormat = "";
		// Same steps as logCOM827; the response text fills {0}, and this key is also the tag in
		// the prefix.
		String messageID = "INVALID_RESPONSE_TO_NEGOTIATE_REQUEST";
		String subsystem = "COM";
		Object[] messageArguments = new Object[] {
			responseText
		};
		String message = MessageFormat.format(l10n.get(messageID), messageArguments);

		if(getExtendedFormat()) {
		    DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,DateFormat.LONG);

		    extendedFormat = "<" + dateFormat.format(new Date()) + ">" +
		    "<" + subsystem + ">" +
		    "<" + messageID + "> ";
		}

		return extendedFormat + message;
	}

	/**
	 * 829: Invalid use of null authentication
	 */
	public String logCOM829(String host) {
		String extendedFormat = "";
		// Same steps as logCOM827, with the host as {0}.
		String messageID = "INVALID_USE_OF_NULL_AUTH";
		String subsystem = "COM";
		Object[] messageArguments = new Object[] {
			host
		};
		String message = MessageFormat.format(l10n.get(messageID), messageArguments);

		if(getExtendedFormat()) {
		    DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,DateFormat.LONG);

		    extendedFormat = "<" + dateFormat.format(new Date()) + ">" +
		    "<" + subsystem + ">" +
		    "<" + messageID + "> ";
		}

		return extendedFormat + message;
	}

	/**
	 * 830: Invoke
	 */
	public String logCOM830(String methodDetails) {
		String extendedFormat = "";
		// Same steps as logCOM827, with the method details as {0}.
		String messageID = "INVOKE";
		String subsystem = "COM";
		Object[] messageArguments = new Object[] {
			methodDetails
		};
		String message = MessageFormat.format(l10n.get(messageID), messageArguments);

		if(getExtendedFormat()) {
		    DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,DateFormat.LONG);

		    extendedFormat = "<" + dateFormat.format(new Date()) + ">" +
		    "<" + subsystem + ">" +
		    "<" + messageID + "> ";
		}

		return extendedFormat + message;
	}

	/**
	 * 831: Invoking method on object of type
	 */
	public String logCOM831(String type) {
		String extendedFormat = "";
		// Same steps as logCOM827, with the type as {0}.
		String messageID = "INVOKING_METHOD_ON_OBJECT_OF_TYPE";
		String subsystem = "COM";
		Object[] messageArguments = new Object[] {
			type
		};
		String message = MessageFormat.format(l10n.get(messageID), messageArguments);

		if(getExtendedFormat()) {
		    DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,DateFormat.LONG);

		    extendedFormat = "<" + dateFormat.format(new Date()) + ">" +
		    "<" + subsystem + ">" +
		    "<" + messageID + "> ";
		}

		return extendedFormat + message;
	}

	/**
	 * 832: IOException reading from socket
	 */
	public String logCOM832(String ioException) {
		String extendedFormat = "";
		// The exception arrives already as a String, so only the text the caller passed in is
		// shown. The steps are otherwise the same as logCOM827.
		String messageID = "IO_EXCEPTION_READING_FROM_SOCKET";
		String subsystem = "COM";
		Object[] messageArguments = new Object[] {
			ioException
		};
		String message = MessageFormat.format(l10n.get(messageID), messageArguments);

		if(getExtendedFormat()) {
		    DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,DateFormat.LONG);

		    extendedFormat = "<" + dateFormat.format(new Date()) + ">" +
		    "<" + subsystem + ">" +
		    "<" + messageID + "> ";
		}

		return extendedFormat + message;
	}

	/**
	 * 833: Is
	 */
	public String logCOM833(String object) {
		String extendedFormat = "";
		// The shortest key in this class; it is still looked up and tagged exactly as written.
		String messageID = "IS";
		String subsystem = "COM";
		Object[] messageArguments = new Object[] {
			object
		};
		String message = MessageFormat.format(l10n.get(messageID), messageArguments);

		if(getExtendedFormat()) {
		    DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,DateFormat.LONG);

		    extendedFormat = "<" + dateFormat.format(new Date()) + ">" +
		    "<" + subsystem + ">" +
		    "<" + messageID + "> ";
		}

		return extendedFormat + message;
	}

	/**
	 * 834: Java class not specified
	 */
	public String logCOM834(String property) {
		String extendedFormat = "";
		// Same steps as logCOM827, with the property as {0}.
		String messageID = "JAVA_CLASS_NOT_SPECIFIED";
		String subsystem = "COM";
		Object[] messageArguments = new Object[] {
			property
		};
		String message = MessageFormat.format(l10n.get(messageID), messageArguments);

		if(getExtendedFormat()) {
		    DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,DateFormat.LONG);

		    extendedFormat = "<" + dateFormat.format(new Date()) + ">" +
		    "<" + subsystem + ">" +
		    "<" + messageID + "> ";
		}

		return extendedFormat + message;
	}

	/**
	 * 835: Key cannot be specified
	 */
	public String logCOM835(String class_) {
		String extendedFormat = "";
		// Same steps as logCOM827, with class_ as {0}.
		String messageID = "KEY_CANNOT_BE_SPECIFIED";
		String subsystem = "COM";
		Object[] messageArguments = new Object[] {
			class_
		};
		String message = MessageFormat.format(l10n.get(messageID), messageArguments);

		if(getExtendedFormat()) {
		    DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,DateFormat.LONG);

		    extendedFormat = "<" + dateFormat.format(new Date()) + ">" +
		    "<" + subsystem + ">" +
		    "<" + messageID + "> ";
		}

		return extendedFormat + message;
	}

	/**
	 * 836: License
	 */
	public String logCOM836(String connections) {
		String extendedFormat = "";
		// Same steps as logCOM827, with the connections text as {0}.
		String messageID = "LICENSE";
		String subsystem = "COM";
		Object[] messageArguments = new Object[] {
			connections
		};
		String message = MessageFormat.format(l10n.get(messageID), messageArguments);

		if(getExtendedFormat()) {
		    DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,DateFormat.LONG);

		    extendedFormat = "<" + dateFormat.format(new Date()) + ">" +
		    "<" + subsystem + ">" +
		    "<" + messageID + "> ";
		}

		return extendedFormat + message;
	}

	/**
	 * 837: Log immediately invalid log level
	 */
	public String logCOM837(String logLevel) {
		String extendedFormat = "";
		// The log level is only inserted as text here; nothing in this method checks its value.
		String messageID = "LOG_IMMEDIATELY_INVALID_LOG_LEVEL";
		String subsystem = "COM";
		Object[] messageArguments = new Object[] {
			logLevel
		};
		String message = MessageFormat.format(l10n.get(messageID), messageArguments);

		if(getExtendedFormat()) {
		    DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,DateFormat.LONG);

		    extendedFormat = "<" + dateFormat.format(new Date()) + ">" +
		    "<" + subsystem + ">" +
		    "<" + messageID + "> ";
		}

		return extendedFormat + message;
	}

	/**
	 * 838: Marshaller cannot get field
	 */
	public String logCOM838(String field) {
		String extendedFormat = "";
		// Same steps as logCOM827, with the field as {0}.
		String messageID = "MARSHALLER_CANNOT_GET_FIELD";
		String subsystem = "COM";
		Object[] messageArguments = new Object[] {
			field
		};
		String message = MessageFormat.format(l10n.get(messageID), messageArguments);

		if(getExtendedFormat()) {
		    DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,DateFormat.LONG);

		    extendedFormat = "<" + dateFormat.format(new Date()) + ">" +
		    "<" + subsystem + ">" +
		    "<" + messageID + "> ";
		}

		return extendedFormat + message;
	}

	/**
	 * 839: Marshaller cannot set field
	 */
	public String logCOM839(String type) {
		String extendedFormat = "";
		// Same steps as logCOM827, with the type as {0}.
		String messageID = "MARSHALLER_CANNOT_SET_FIELD";
		String subsystem = "COM";
		Object[] messageArguments = new Object[] {
			type
		};
		String message = MessageFormat.format(l10n.get(messageID), messageArguments);

		if(getExtendedFormat()) {
		    DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,DateFormat.LONG);

		    extendedFormat = "<" + dateFormat.format(new Date()) + ">" +
		    "<" + subsystem + ">" +
		    "<" + messageID + "> ";
		}

		return extendedFormat + message;
	}

	/**
	 * 840: Marshaller cannot set value
	 */
	public String logCOM840(String type) {
		String extendedFormat = "";
		// Same steps as logCOM827, with the type as {0}; this key differs from the one in
		// logCOM839 by its last word only.
		String messageID = "MARSHALLER_CANNOT_SET_VALUE";
		String subsystem = "COM";
		Object[] messageArguments = new Object[] {
			type
		};
		String message = MessageFormat.format(l10n.get(messageID), messageArguments);

		if(getExtendedFormat()) {
		    DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,DateFormat.LONG);

		    extendedFormat = "<" + dateFormat.format(new Date()) + ">" +
		    "<" + subsystem + ">" +
		    "<" + messageID + "> ";
		}

		return extendedFormat + message;
	}

	/**
	 * 841: Message in Clipboard
	 */
	public String logCOM841(String clipboardMessage) {
		String extendedFormat = "";
		// Same steps as logCOM827, with the clipboard message as {0}.
		String messageID = "MESSAGE_IN_CLIPBOARD";
		String subsystem = "COM";
		Object[] messageArguments = new Object[] {
			clipboardMessage
		};
		String message = MessageFormat.format(l10n.get(messageID), messageArguments);

		if(getExtendedFormat()) {
		    DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,DateFormat.LONG);

		    extendedFormat = "<" + dateFormat.format(new Date()) + ">" +
		    "<" + subsystem + ">" +
		    "<" + messageID + "> ";
		}

		return extendedFormat + message;
	}

	/**
	 * 842: Method cannot use in DCOM mode
	 */
	public String logCOM842(String method) {
		String extendedFormat = "";
		// Same steps as logCOM827, with the method as {0}.
		String messageID = "METHOD_CANNOT_USE_IN_DCOM_MODE";
		String subsystem = "COM";
		Object[] messageArguments = new Object[] {
			method
		};
		String message = MessageFormat.format(l10n.get(messageID), messageArguments);

		if(getExtendedFormat()) {
		    DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,DateFormat.LONG);

		    extendedFormat = "<" + dateFormat.format(new Date()) + ">" +
		    "<" + subsystem + ">" +
		    "<" + messageID + "> ";
		}

		return extendedFormat + message;
	}

	/**
	 * 843: Mismatch getting VT
	 */
	public String logCOM843(String vIn) {
		String extendedFormat = "";
		// Same steps as logCOM827, with vIn as {0}.
		String messageID = "MISMATCH_GETTING_VT";
		String subsystem = "COM";
		Object[] messageArguments = new Object[] {
			vIn
		};
		String message = MessageFormat.format(l10n.get(messageID), messageArguments);

		if(getExtendedFormat()) {
		    DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,DateFormat.LONG);

		    extendedFormat = "<" + dateFormat.format(new Date()) + ">" +
		    "<" + subsystem + ">" +
		    "<" + messageID + "> ";
		}

		return extendedFormat + message;
	}

	/**
	 * 844: Mismatch getting VT Variant
	 */
	public String logCOM844(String vIn) {
		String extendedFormat = "";
		// A separate key from the one in logCOM843, though both take vIn; each needs its own
		// pattern.
		String messageID = "MISMATCH_GETTING_VT_VARIANT";
		String subsystem = "COM";
		Object[] messageArguments = new Object[] {
			vIn
		};
		String message = MessageFormat.format(l10n.get(messageID), messageArguments);

		if(getExtendedFormat()) {
		    DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,DateFormat.LONG);

		    extendedFormat = "<" + dateFormat.format(new Date()) + ">" +
		    "<" + subsystem + ">" +
		    "<" + messageID + "> ";
		}

		return extendedFormat + message;
	}

	/**
	 * 845: Multi-dimensional arrays not supported
	 */
	public String logCOM845(String factory) {
		String extendedFormat = "";
		// Same steps as logCOM827, with factory as {0}.
		String messageID = "MULTI_DIMENSIONAL_ARRAYS_NOT_SUPPORTED";
		String subsystem = "COM";
		Object[] messageArguments = new Object[] {
			factory
		};
		String message = MessageFormat.format(l10n.get(messageID), messageArguments);

		if(getExtendedFormat()) {
		    DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,DateFormat.LONG);

		    extendedFormat = "<" + dateFormat.format(new Date()) + ">" +
		    "<" + subsystem + ">" +
		    "<" + messageID + "> ";
		}

		return extendedFormat + message;
	}

	/**
	 * 846: Native object ref via IID
	 */
	public String logCOM846(String IUnknown) {
		String extendedFormat = "";
		// Same steps as logCOM827, with IUnknown as {0}.
		String messageID = "NATIVE_OBJECT_REF_VIA_IID";
		String subsystem = "COM";
		Object[] messageArguments = new Object[] {
			IUnknown
		};
		String message = MessageFormat.format(l10n.get(messageID), messageArguments);

		if(getExtendedFormat()) {
		    DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,DateFormat.LONG);

		    extendedFormat = "<" + dateFormat.format(new Date()) + ">" +
		    "<" + subsystem + ">" +
		    "<" + messageID + "> ";
		}

		return extendedFormat + message;
	}

	/**
	 * 847: NbtSession request failed
	 */
	public String logCOM847(String request) {
		String extendedFormat = "";
		// Same steps as logCOM827, with the request as {0}.
		String messageID = "NBT_SESSION_REQUEST_FAILED";
		String subsystem = "COM";
		Object[] messageArguments = new Object[] {
			request
		};
		String message = MessageFormat.format(l10n.get(messageID), messageArguments);

		if(getExtendedFormat()) {
		    DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,DateFormat.LONG);

		    extendedFormat = "<" + dateFormat.format(new Date()) + ">" +
		    "<" + subsystem + ">" +
		    "<" + messageID + "> ";
		}

		return extendedFormat + message;
	}

	/**
	 * 848: Negotiate request failed
	 */
	public String logCOM848(String pdu) {
		String extendedFormat = "";
		// Same steps as logCOM827, with the pdu as {0}.
		String messageID = "NEGOTIATE_REQUEST_FAILED";
		String subsystem = "COM";
		Object[] messageArguments = new Object[] {
			pdu
		};
		String message = MessageFormat.format(l10n.get(messageID), messageArguments);

		if(getExtendedFormat()) {
		    DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,DateFormat.LONG);

		    extendedFormat = "<" + dateFormat.format(new Date()) + ">" +
		    "<" + subsystem + ">" +
		    "<" + messageID + "> ";
		}

		return extendedFormat + message;
	}

	/**
	 * 849: No authentication
	 */
	public String logCOM849(String dcomConnectionPoint) {
		String extendedFormat = "";
		// Same steps as logCOM827, with dcomConnectionPoint as {0}.
		String messageID = "NO_AUTHENTICATION";
		String subsystem = "COM";
		Object[] messageArguments = new Object[] {
			dcomConnectionPoint
		};
		String message = MessageFormat.format(l10n.get(messageID), messageArguments);

		if(getExtendedFormat()) {
		    DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,DateFormat.LONG);

		    extendedFormat = "<" + dateFormat.format(new Date()) + ">" +
		    "<" + subsystem + ">" +
		    "<" + messageID + "> ";
		}

		return extendedFormat + message;
	}

	/**
	 * 850: Non-dispatch method invoked
	 */
	public String logCOM850(String name) {
		String extendedFormat = "";
		// Same steps as logCOM827, with the name as {0}.
		String messageID = "NON_DISPATCH_METHOD_INVOKED";
		String subsystem = "COM";
		Object[] messageArguments = new Object[] {
			name
		};
		String message = MessageFormat.format(l10n.get(messageID), messageArguments);

		if(getExtendedFormat()) {
		    DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,DateFormat.LONG);

		    extendedFormat = "<" + dateFormat.format(new Date()) + ">" +
		    "<" + subsystem + ">" +
		    "<" + messageID + "> ";
		}

		return extendedFormat + message;
	}

	/**
	 * 851: Non-request PDU received in connection server
	 */
	public String logCOM851(String OclsId) {
		String extendedFormat = "";
		// Same steps as logCOM827, with OclsId as {0}.
		String messageID = "NON_REQUEST_PDU_RECEIVED_IN_CONNECTION_SERVER";
		String subsystem = "COM";
		Object[] messageArguments = new Object[] {
			OclsId
		};
		String message = MessageFormat.format(l10n.get(messageID), messageArguments);

		if(getExtendedFormat()) {
		    DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,DateFormat.LONG);

		    extendedFormat = "<" + dateFormat.format(new Date()) + ">" +
		    "<" + subsystem + ">" +
		    "<" + messageID + "> ";
		}

		return extendedFormat + message;
	}

	/**
	 * 852: No P P C P in response
	 */
	public String logCOM852(String text) {
		String extendedFormat = "";
		// This key and the three in the next methods share the NO_PPCP prefix but are separate
		// entries, and each needs its own pattern.
		String messageID = "NO_PPCP_IN_RESPONSE";
		String subsystem = "COM";
		Object[] messageArguments = new Object[] {
			text
		};
		String message = MessageFormat.format(l10n.get(messageID), messageArguments);

		if(getExtendedFormat()) {
		    DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,DateFormat.LONG);

		    extendedFormat = "<" + dateFormat.format(new Date()) + ">" +
		    "<" + subsystem + ">" +
		    "<" + messageID + "> ";
		}

		return extendedFormat + message;
	}

	/**
	 * 853: No P P C P in response to enum connection points
	 */
	public String logCOM853(String text) {
		String extendedFormat = "";
		// Same steps as logCOM827, with the text as {0}.
		String messageID = "NO_PPCP_IN_RESPONSE_TO_ENUM_CONNECTION_POINTS";
		String subsystem = "COM";
		Object[] messageArguments = new Object[] {
			text
		};
		String message = MessageFormat.format(l10n.get(messageID), messageArguments);

		if(getExtendedFormat()) {
		    DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,DateFormat.LONG);

		    extendedFormat = "<" + dateFormat.format(new Date()) + ">" +
		    "<" + subsystem + ">" +
		    "<" + messageID + "> ";
		}

		return extendedFormat + message;
	}

	/**
	 * 854: No P P C P in response to find connection point
	 */
	public String logCOM854(String text) {
		String extendedFormat = "";
		// Same steps as logCOM827, with the text as {0}.
		String messageID = "NO_PPCP_IN_RESPONSE_TO_FIND_CONNECTION_POINT";
		String subsystem = "COM";
		Object[] messageArguments = new Object[] {
			text
		};
		String message = MessageFormat.format(l10n.get(messageID), messageArguments);

		if(getExtendedFormat()) {
		    DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,DateFormat.LONG);

		    extendedFormat = "<" + dateFormat.format(new Date()) + ">" +
		    "<" + subsystem + ">" +
		    "<" + messageID + "> ";
		}

		return extendedFormat + message;
	}

	/**
	 * 855: No P P C P in response to find connection point text
	 */
	public String logCOM855(String text) {
		String extendedFormat = "";
		// Differs from the key in logCOM854 only by the _TEXT suffix; the lookup uses the full
		// string.
		String messageID = "NO_PPCP_IN_RESPONSE_TO_FIND_CONNECTION_POINT_TEXT";
		String subsystem = "COM";
		Object[] messageArguments = new Object[] {
			text
		};
		String message = MessageFormat.format(l10n.get(messageID), messageArguments);

		if(getExtendedFormat()) {
		    DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,DateFormat.LONG);

		    extendedFormat = "<" + dateFormat.format(new Date()) + ">" +
		    "<" + subsystem + ">" +
		    "<" + messageID + "> ";
		}

		return extendedFormat + message;
	}

	/**
	 * 856: No Q I result
	 */
	public String logCOM856(String iid) {
		String extendedFormat = "";
		// Same steps as logCOM827, with the iid as {0}.
		String messageID = "NO_QI_RESULT";
		String subsystem = "COM";
		Object[] messageArguments = new Object[] {
			iid
		};
		String message = MessageFormat.format(l10n.get(messageID), messageArguments);

		if(getExtendedFormat()) {
		    DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,DateFormat.LONG);

		    extendedFormat = "<" + dateFormat.format(new Date()) + ">" +
		    "<" + subsystem + ">" +
		    "<" + messageID + "> ";
		}

		return extendedFormat + message;
	}

	/**
	 * 857: No Q I results in response
	 */
	public String logCOM857(String iid) {
		String extendedFormat = "";
		// A separate key from the one in logCOM856, though both take the iid.
		String messageID = "NO_QI_RESULTS_IN_RESPONSE";
		String subsystem = "COM";
		Object[] messageArguments = new Object[] {
			iid
		};
		String message = MessageFormat.format(l10n.get(messageID), messageArguments);

		if(getExtendedFormat()) {
		    DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,DateFormat.LONG);

		    extendedFormat = "<" + dateFormat.format(new Date()) + ">" +
		    "<" + subsystem + ">" +
		    "<" + messageID + "> ";
		}

		return extendedFormat + message;
	}

	/**
	 * 858: No such method
	 */
	public String logCOM858(String method) {
		String extendedFormat = "";
		// Same steps as logCOM827, with the method as {0}.
		String messageID = "NO_SUCH_METHOD";
		String subsystem = "COM";
		Object[] messageArguments = new Object[] {
			method
		};
		String message = MessageFormat.format(l10n.get(messageID), messageArguments);

		if(getExtendedFormat()) {
		    DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,DateFormat.LONG);

		    extendedFormat = "<" + dateFormat.format(new Date()) + ">" +
		    "<" + subsystem + ">" +
		    "<" + messageID + "> ";
		}

		return extendedFormat + message;
	}

	/**
	 * 859: No such property
	 */
	public String logCOM859(String property) {
		String extendedFormat = "";
		// Same steps as logCOM827, with the property as {0}.
		String messageID = "NO_SUCH_PROPERTY";
		String subsystem = "COM";
		Object[] messageArguments = new Object[] {
			property
		};
		String message = MessageFormat.format(l10n.get(messageID), messageArguments);

		if(getExtendedFormat()) {
		    DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,DateFormat.LONG);

		    extendedFormat = "<" + dateFormat.format(new Date()) + ">" +
		    "<" + subsystem + ">" +
		    "<" + messageID + "> ";
		}

		return extendedFormat + message;
	}

	/**
	 * 860: Not enough data in PDU
	 */
	public String logCOM860(String object) {
		String extendedFormat = "";
		// Same steps as logCOM827, with the object as {0}.
		String messageID = "NOT_ENOUGH_DATA_IN_PDU";
		String subsystem = "COM";
		Object[] messageArguments = new Object[] {
			object
		};
		String message = MessageFormat.format(l10n.get(messageID), messageArguments);

		if(getExtendedFormat()) {
		    DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,DateFormat.LONG);

		    extendedFormat = "<" + dateFormat.format(new Date()) + ">" +
		    "<" + subsystem + ">" +
		    "<" + messageID + "> ";
		}

		return extendedFormat + message;
	}

	/**
	 * 861: Object exporter IPID is
	 */
	public String logCOM861(String OXIDString) {
		String extendedFormat = "";
		// Same steps as logCOM827, with OXIDString as {0}.
		String messageID = "OBJECT_EXPORTER_IPID_IS";
		String subsystem = "COM";
		Object[] messageArguments = new Object[] {
			OXIDString
		};
		String message = MessageFormat.format(l10n.get(messageID), messageArguments);

		if(getExtendedFormat()) {
		    DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,DateFormat.LONG);

		    extendedFormat = "<" + dateFormat.format(new Date()) + ">" +
		    "<" + subsystem + ">" +
		    "<" + messageID + "> ";
		}

		return extendedFormat + message;
	}

	/**
	 * 862: Object is not remote object
	 */
	public String logCOM862(String object) {
		String extendedFormat = "";
		// Same steps as logCOM827, with the object as {0}.
		String messageID = "OBJECT_IS_NOT_REMOTE_OBJECT";
		String subsystem = "COM";
		Object[] messageArguments = new Object[] {
			object
		};
		String message = MessageFormat.format(l10n.get(messageID), messageArguments);

		if(getExtendedFormat()) {
		    DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,DateFormat.LONG);

		    extendedFormat = "<" + dateFormat.format(new Date()) + ">" +
		    "<" + subsystem + ">" +
		    "<" + messageID + "> ";
		}

		return extendedFormat + message;
	}

	/**
	 * 863: Object not found
	 */
	public String logCOM863(String object) {
		String extendedFormat = "";
		// Same steps as logCOM827, with the object as {0}.
		String messageID = "OBJECT_NOT_FOUND";
		String subsystem = "COM";
		Object[] messageArguments = new Object[] {
			object
		};
		String message = MessageFormat.format(l10n.get(messageID), messageArguments);

		if(getExtendedFormat()) {
		    DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,DateFormat.LONG);

		    extendedFormat = "<" + dateFormat.format(new Date()) + ">" +
		    "<" + subsystem + ">" +
		    "<" + messageID + "> ";
		}

		return extendedFormat + message;
	}

	/**
	 * 864: Object to release is not remote object
	 */
	public String logCOM864(String object) {
		String extendedFormat = "";
		// Same steps as logCOM827, with the object as {0}.
		String messageID = "OBJECT_TO_RELEASE_IS_NOT_REMOTE_OBJECT";
		String subsystem = "COM";
		Object[] messageArguments = new Object[] {
			object
		};
		String message = MessageFormat.format(l10n.get(messageID), messageArguments);

		if(getExtendedFormat()) {
		    DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,DateFormat.LONG);

		    extendedFormat = "<" + dateFormat.format(new Date()) + ">" +
		    "<" + subsystem + ">" +
		    "<" + messageID + "> ";
		}

		return extendedFormat + message;
	}

	/**
	 * 865: Obj ref meow not found
	 */
	public String logCOM865(String oclsid) {
		String extendedFormat = "";
		// Same steps as logCOM827, with oclsid as {0}.
		String messageID = "OBJ_REF_MEOW_NOT_FOUND";
		String subsystem = "COM";
		Object[] messageArguments = new Object[] {
			oclsid
		};
		String message = MessageFormat.format(l10n.get(messageID), messageArguments);

		if(getExtendedFormat()) {
		    DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,DateFormat.LONG);

		    extendedFormat = "<" + dateFormat.format(new Date()) + ">" +
		    "<" + subsystem + ">" +
		    "<" + messageID + "> ";
		}

		return extendedFormat + message;
	}

	/**
	 * 866: ObjRef signature not found
	 */
	public String logCOM866(String objRef) {
		String extendedFormat = "";
		// The key abbreviates the heading above ("SIG"), and the lookup uses this exact string,
		// not the heading.
		String messageID = "OBJREF_SIG_NOT_FOUND";
		String subsystem = "COM";
		Object[] messageArguments = new Object[] {
			objRef
		};
		String message = MessageFormat.format(l10n.get(messageID), messageArguments);

		if(getExtendedFormat()) {
		    DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,DateFormat.LONG);

		    extendedFormat = "<" + dateFormat.format(new Date()) + ">" +
		    "<" + subsystem + ">" +
		    "<" + messageID + "> ";
		}

		return extendedFormat + message;
	}

	/**
	 * 867: Parameter is null
	 */
	public String logCOM867(String name) {
		String extendedFormat = "";
		// Same steps as logCOM827, with the name as {0}.
		String messageID = "PARAMETER_IS_NULL";
		String subsystem = "COM";
		Object[] messageArguments = new Object[] {
			name
		};
		String message = MessageFormat.format(l10n.get(messageID), messageArguments);

		if(getExtendedFormat()) {
		    DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,DateFormat.LONG);

		    extendedFormat = "<" + dateFormat.format(new Date()) + ">" +
		    "<" + subsystem + ">" +
		    "<" + messageID + "> ";
		}

		return extendedFormat + message;
	}

	/**
	 * 868: Parameter must be one element array
	 */
	public String logCOM868(String className) {
		String extendedFormat = "";
		// Same steps as logCOM827, with the class name as {0}.
		String messageID = "PARAMETER_MUST_BE_ONE_ELEMENT_ARRAY";
		String subsystem = "COM";
		Object[] messageArguments = new Object[] {
			className
		};
		String message = MessageFormat.format(l10n.get(messageID), messageArguments);

		if(getExtendedFormat()) {
		    DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,DateFormat.LONG);

		    extendedFormat = "<" + dateFormat.format(new Date()) + ">" +
		    "<" + subsystem + ">" +
		    "<" + messageID + "> ";
		}

		return extendedFormat + message;
	}
}
