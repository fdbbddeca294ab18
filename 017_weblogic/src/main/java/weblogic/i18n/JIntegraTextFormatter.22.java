package weblogic.i18n;

import java.text.DateFormat;
import java.text.MessageFormat;
import java.util.Date;

/**
 * Builds the text of each COM message from a localized pattern. Every logCOMnnn method does the
 * same steps with its own key. It looks the pattern up through l10n and fills {0} with the single
 * argument. When getExtendedFormat() is true, it also puts a <date time><COM><key> tag and one
 * space in front. Nothing is written anywhere; the caller gets the string.
 */
public class JIntegraTextFormatter {

  /**
   * Source of the message patterns, read on every call. Every method dereferences it without a
   * null check, so it must be set before any logCOMnnn runs.
   */
  private Localizer l10n;

  /**
   * Returns the text stored under SENDING_ARRAYS_OF_TYPE_NOT_SUPPORTED_EXCEPTION with arg1 as {0}.
   * With the extended format the result reads "<date
   * time><COM><SENDING_ARRAYS_OF_TYPE_NOT_SUPPORTED_EXCEPTION> text"; without it, only the text.
   */
  public String logCOM910(String arg1) { String key = "SENDING_ARRAYS_OF_TYPE_NOT_SUPPORTED_EXCEPTION";
	String subSystem = "COM";
	// Despite its name, this string ends up in front of the message, not after it. It stays empty
	// unless the extended format is on.
	String suffix = "";
	// A null arg1 is printed as the word null. If the pattern has no {0}, the argument is dropped.
	Object[] args = { arg1 };
	// The key is both the lookup key here and the visible tag in the extended prefix, so renaming
	// it changes both. MessageFormat treats single quotes as escapes, so a literal apostrophe in
	// the pattern must be written twice. A malformed pattern throws IllegalArgumentException, and
	// a null pattern throws NullPointerException.
	String value = MessageFormat.format(l10n.get(key), args);
	if (getExtendedFormat()) {
    	// 2 is DateFormat.MEDIUM for the date and 1 is DateFormat.LONG for the time, both in the
    	// default locale. A new formatter per call means no formatter is shared between threads,
    	// since DateFormat instances are not synchronized.
    	DateFormat dateFormat = DateFormat.getDateTimeInstance(2, 1);
	    // The time stamp is when the text is built, not when the reported condition arose.
	    suffix += "<" + dateFormat.format(new Date()) + ">";
	    suffix += "<" + subSystem + ">";
	    suffix += "<" + key + ">";
	    // Separates the closing > of the tag from the message text.
	    suffix += " ";
    }
	return suffix+value;
}

  /**
   * As logCOM910, with the key below.
   */
  public String logCOM911(String arg1) { String key = "SIZE_EXCEEDED_COM_DECIMALS_MAX_SIZE";
	String subSystem = "COM";
	String suffix = "";
	Object[] args = { arg1 };
	String value = MessageFormat.format(l10n.get(key), args);
	if (getExtendedFormat()) {
    	DateFormat dateFormat = DateFormat.getDateTimeInstance(2, 1);
	    suffix += "<" + dateFormat.format(new Date()) + ">";
	    suffix += "<" + subSystem + ">";
	    suffix += "<" + key + ">";
	    suffix += " ";
    }
	return suffix+value;
}

  /**
   * As logCOM910, with the key below.
   */
  public String logCOM912(String arg1) { String key = "STRUCTURE_NULL_ON_SECOND_PASS";
	String subSystem = "COM";
	String suffix = "";
	Object[] args = { arg1 };
	String value = MessageFormat.format(l10n.get(key), args);
	if (getExtendedFormat()) {
    	DateFormat dateFormat = DateFormat.getDateTimeInstance(2, 1);
	    suffix += "<" + dateFormat.format(new Date()) + ">";
	    suffix += "<" + subSystem + ">";
	    suffix += "<" + key + ">";
	    suffix += " ";
    }
	return suffix+value;
}

  /**
   * As logCOM910, with the key below.
   */
  public String logCOM913(String arg1) { String key = "TARGET_NOT_INTERFACE_DESC_TARGET_CLASS";
	String subSystem = "COM";
	String suffix = "";
	Object[] args = { arg1 };
	String value = MessageFormat.format(l10n.get(key), args);
	if (getExtendedFormat()) {
    	DateFormat dateFormat = DateFormat.getDateTimeInstance(2, 1);
	    suffix += "<" + dateFormat.format(new Date()) + ">";
	    suffix += "<" + subSystem + ">";
	    suffix += "<" + key + ">";
	    suffix += " ";
    }
	return suffix+value;
}

  /**
   * As logCOM910, with the key below.
   */
  public String logCOM914(String arg1) { String key = "TERMINATING_WITH_EXCEPTION";
	String subSystem = "COM";
	String suffix = "";
	Object[] args = { arg1 };
	String value = MessageFormat.format(l10n.get(key), args);
	if (getExtendedFormat()) {
    	DateFormat dateFormat = DateFormat.getDateTimeInstance(2, 1);
	    suffix += "<" + dateFormat.format(new Date()) + ">";
	    suffix += "<" + subSystem + ">";
	    suffix += "<" + key + ">";
	    suffix += " ";
    }
	return suffix+value;
}

  /**
   * As logCOM910, with the key below.
   */
  public String logCOM915(String arg1) { String key = "THREW_NULL_POINTER_EXCEPTION";
	String subSystem = "COM";
	String suffix = "";
	Object[] args = { arg1 };
	String value = MessageFormat.format(l10n.get(key), args);
	if (getExtendedFormat()) {
    	DateFormat dateFormat = DateFormat.getDateTimeInstance(2, 1);
	    suffix += "<" + dateFormat.format(new Date()) + ">";
	    suffix += "<" + subSystem + ">";
	    suffix += "<" + key + ">";
	    suffix += " ";
    }
	return suffix+value;
}

  /**
   * As logCOM910, with the key below.
   */
  public String logCOM916(String arg1) { String key = "THREW_NULL_POINTER_EXCEPTION_WAIT_AND_RETRY";
	String subSystem = "COM";
	String suffix = "";
	Object[] args = { arg1 };
	String value = MessageFormat.format(l10n.get(key), args);
	if (getExtendedFormat()) {
    	DateFormat dateFormat = DateFormat.getDateTimeInstance(2, 1);
	    suffix += "<" + dateFormat.format(new Date()) + ">";
	    suffix += "<" + subSystem + ">";
	    suffix += "<" + key + ">";
	    suffix += " ";
    }
	return suffix+value;
}

  /**
   * As logCOM910, with the key below.
   */
  public String logCOM917(String arg1) { String key = "TKIND_NOT_SUPPORTED";
	String subSystem = "COM";
	String suffix = "";
	Object[] args = { arg1 };
	String value = MessageFormat.format(l10n.get(key), args);
	if (getExtendedFormat()) {
    	DateFormat dateFormat = DateFormat.getDateTimeInstance(2, 1);
	    suffix += "<" + dateFormat.format(new Date()) + ">";
	    suffix += "<" + subSystem + ">";
	    suffix += "<" + key + ">";
	    suffix += " ";
    }
	return suffix+value;
}

  /**
   * As logCOM910, with the key below.
   */
  public String logCOM918(String arg1) { String key = "TOO_MANY_DIMENSIONS";
	String subSystem = "COM";
	String suffix = "";
	Object[] args = { arg1 };
	String value = MessageFormat.format(l10n.get(key), args);
	if (getExtendedFormat()) {
    	DateFormat dateFormat = DateFormat.getDateTimeInstance(2, 1);
	    suffix += "<" + dateFormat.format(new Date()) + ">";
	    suffix += "<" + subSystem + ">";
	    suffix += "<" + key + ">";
	    suffix += " ";
    }
	return suffix+value;
}

  /**
   * As logCOM910, with the key below.
   */
  public String logCOM919(String arg1) { String key = "TOO_MANY_SECURITY_BINDINGS";
	String subSystem = "COM";
	String suffix = "";
	Object[] args = { arg1 };
	String value = MessageFormat.format(l10n.get(key), args);
	if (getExtendedFormat()) {
    	DateFormat dateFormat = DateFormat.getDateTimeInstance(2, 1);
	    suffix += "<" + dateFormat.format(new Date()) + ">";
	    suffix += "<" + subSystem + ">";
	    suffix += "<" + key + ">";
	    suffix += " ";
    }
	return suffix+value;
}

  /**
   * As logCOM910, with the key below.
   */
  public String logCOM920(String arg1) { String key = "TOO_MANY_STRING_BINDINGS";
	String subSystem = "COM";
	String suffix = "";
	Object[] args = { arg1 };
	String value = MessageFormat.format(l10n.get(key), args);
	if (getExtendedFormat()) {
    	DateFormat dateFormat = DateFormat.getDateTimeInstance(2, 1);
	    suffix += "<" + dateFormat.format(new Date()) + ">";
	    suffix += "<" + subSystem + ">";
	    suffix += "<" + key + ">";
	    suffix += " ";
    }
	return suffix+value;
}

  /**
   * As logCOM910, with the key below.
   */
  public String logCOM921(String arg1) { String key = "TRACK_OBJECTS_IN_CURRENT_THREAD_NOT_CALLED";
	String subSystem = "COM";
	String suffix = "";
	Object[] args = { arg1 };
	String value = MessageFormat.format(l10n.get(key), args);
	if (getExtendedFormat()) {
    	DateFormat dateFormat = DateFormat.getDateTimeInstance(2, 1);
	    suffix += "<" + dateFormat.format(new Date()) + ">";
	    suffix += "<" + subSystem + ">";
	    suffix += "<" + key + ">";
	    suffix += " ";
    }
	return suffix+value;
}

  /**
   * As logCOM910, with the key below.
   */
  public String logCOM922(String arg1) { String key = "TWO_DIMENSIONAL_ARRAYS_OF_TYPE_NOT_SUPPORTED";
	String subSystem = "COM";
	String suffix = "";
	Object[] args = { arg1 };
	String value = MessageFormat.format(l10n.get(key), args);
	if (getExtendedFormat()) {
    	DateFormat dateFormat = DateFormat.getDateTimeInstance(2, 1);
	    suffix += "<" + dateFormat.format(new Date()) + ">";
	    suffix += "<" + subSystem + ">";
	    suffix += "<" + key + ">";
	    suffix += " ";
    }
	return suffix+value;
}

  /**
   * As logCOM910, with the key below.
   */
  public String logCOM923(String arg1) { String key = "UNABLE_TO_CREATE_LOG_FILE";
	String subSystem = "COM";
	String suffix = "";
	Object[] args = { arg1 };
	String value = MessageFormat.format(l10n.get(key), args);
	if (getExtendedFormat()) {
    	DateFormat dateFormat = DateFormat.getDateTimeInstance(2, 1);
	    suffix += "<" + dateFormat.format(new Date()) + ">";
	    suffix += "<" + subSystem + ">";
	    suffix += "<" + key + ">";
	    suffix += " ";
    }
	return suffix+value;
}

  /**
   * As logCOM910, with the key below.
   */
  public String logCOM924(String arg1) { String key = "UNABLE_TO_ESTABLISH_PURE_AUTH";
	String subSystem = "COM";
	String suffix = "";
	Object[] args = { arg1 };
	String value = MessageFormat.format(l10n.get(key), args);
	if (getExtendedFormat()) {
    	DateFormat dateFormat = DateFormat.getDateTimeInstance(2, 1);
	    suffix += "<" + dateFormat.format(new Date()) + ">";
	    suffix += "<" + subSystem + ">";
	    suffix += "<" + key + ">";
	    suffix += " ";
    }
	return suffix+value;
}

  /**
   * As logCOM910, with the key below.
   */
  public String logCOM925(String arg1) { String key = "UNABLE_TO_ESTABLISH_RPC_CONNECTION";
	String subSystem = "COM";
	String suffix = "";
	Object[] args = { arg1 };
	String value = MessageFormat.format(l10n.get(key), args);
	if (getExtendedFormat()) {
    	DateFormat dateFormat = DateFormat.getDateTimeInstance(2, 1);
	    suffix += "<" + dateFormat.format(new Date()) + ">";
	    suffix += "<" + subSystem + ">";
	    suffix += "<" + key + ">";
	    suffix += " ";
    }
	return suffix+value;
}

  /**
   * As logCOM910, with the key below.
   */
  public String logCOM926(String arg1) { String key = "UNABLE_TO_ESTABLISH_RPC_CONNECTION_TO_DCOM_SCM";
	String subSystem = "COM";
	String suffix = "";
	Object[] args = { arg1 };
	String value = MessageFormat.format(l10n.get(key), args);
	if (getExtendedFormat()) {
    	DateFormat dateFormat = DateFormat.getDateTimeInstance(2, 1);
	    suffix += "<" + dateFormat.format(new Date()) + ">";
	    suffix += "<" + subSystem + ">";
	    suffix += "<" + key + ">";
	    suffix += " ";
    }
	return suffix+value;
}

  /**
   * As logCOM910, with the key below.
   */
  public String logCOM927(String arg1) { String key = "UNABLE_TO_RECEIVE_CALLS";
	String subSystem = "COM";
	String suffix = "";
	Object[] args = { arg1 };
	String value = MessageFormat.format(l10n.get(key), args);
	if (getExtendedFormat()) {
    	DateFormat dateFormat = DateFormat.getDateTimeInstance(2, 1);
	    suffix += "<" + dateFormat.format(new Date()) + ">";
	    suffix += "<" + subSystem + ">";
	    suffix += "<" + key + ">";
	    suffix += " ";
    }
	return suffix+value;
}

  /**
   * As logCOM910, with the key below.
   */
  public String logCOM928(String arg1) { String key = "UNADVISE_ON_AND_GAVE_ERROR";
	String subSystem = "COM";
	String suffix = "";
	Object[] args = { arg1 };
	String value = MessageFormat.format(l10n.get(key), args);
	if (getExtendedFormat()) {
    	DateFormat dateFormat = DateFormat.getDateTimeInstance(2, 1);
	    suffix += "<" + dateFormat.format(new Date()) + ">";
	    suffix += "<" + subSystem + ">";
	    suffix += "<" + key + ">";
	    suffix += " ";
    }
	return suffix+value;
}

  /**
   * As logCOM910, with the key below.
   */
  public String logCOM929(String arg1) { String key = "UNCLAIMED_POINTER_IDS";
	String subSystem = "COM";
	String suffix = "";
	Object[] args = { arg1 };
	String value = MessageFormat.format(l10n.get(key), args);
	if (getExtendedFormat()) {
    	DateFormat dateFormat = DateFormat.getDateTimeInstance(2, 1);
	    suffix += "<" + dateFormat.format(new Date()) + ">";
	    suffix += "<" + subSystem + ">";
	    suffix += "<" + key + ">";
	    suffix += " ";
    }
	return suffix+value;
}

  /**
   * As logCOM910, with the key below.
   */
  public String logCOM930(String arg1) { String key = "UNEXPECTED";
	String subSystem = "COM";
	String suffix = "";
	Object[] args = { arg1 };
	String value = MessageFormat.format(l10n.get(key), args);
	if (getExtendedFormat()) {
    	DateFormat dateFormat = DateFormat.getDateTimeInstance(2, 1);
	    suffix += "<" + dateFormat.format(new Date()) + ">";
	    suffix += "<" + subSystem + ">";
	    suffix += "<" + key + ">";
	    suffix += " ";
    }
	return suffix+value;
}

  /**
   * As logCOM910, with the key below.
   */
  public String logCOM931(String arg1) { String key = "UNEXPECTED_ERROR_AT_STAGE";
	String subSystem = "COM";
	String suffix = "";
	Object[] args = { arg1 };
	String value = MessageFormat.format(l10n.get(key), args);
	if (getExtendedFormat()) {
    	DateFormat dateFormat = DateFormat.getDateTimeInstance(2, 1);
	    suffix += "<" + dateFormat.format(new Date()) + ">";
	    suffix += "<" + subSystem + ">";
	    suffix += "<" + key + ">";
	    suffix += " ";
    }
	return suffix+value;
}

  /**
   * As logCOM910, with the key below.
   */
  public String logCOM932(String arg1) { String key = "UNEXPECTED_ERROR_INVOKING";
	String subSystem = "COM";
	String suffix = "";
	Object[] args = { arg1 };
	String value = MessageFormat.format(l10n.get(key), args);
	if (getExtendedFormat()) {
    	DateFormat dateFormat = DateFormat.getDateTimeInstance(2, 1);
	    suffix += "<" + dateFormat.format(new Date()) + ">";
	    suffix += "<" + subSystem + ">";
	    suffix += "<" + key + ">";
	    suffix += " ";
    }
	return suffix+value;
}

  /**
   * As logCOM910, with the key below.
   */
  public String logCOM933(String arg1) { String key = "UNEXPECTED_IO_EXCEPTION_WHILE_HANDLING_A_REQUEST";
	String subSystem = "COM";
	String suffix = "";
	Object[] args = { arg1 };
	String value = MessageFormat.format(l10n.get(key), args);
	if (getExtendedFormat()) {
    	DateFormat dateFormat = DateFormat.getDateTimeInstance(2, 1);
	    suffix += "<" + dateFormat.format(new Date()) + ">";
	    suffix += "<" + subSystem + ">";
	    suffix += "<" + key + ">";
	    suffix += " ";
    }
	return suffix+value;
}

  /**
   * As logCOM910, with the key below.
   */
  public String logCOM934(String arg1) { String key = "UNEXPECTED_INVOKING";
	String subSystem = "COM";
	String suffix = "";
	Object[] args = { arg1 };
	String value = MessageFormat.format(l10n.get(key), args);
	if (getExtendedFormat()) {
    	DateFormat dateFormat = DateFormat.getDateTimeInstance(2, 1);
	    suffix += "<" + dateFormat.format(new Date()) + ">";
	    suffix += "<" + subSystem + ">";
	    suffix += "<" + key + ">";
	    suffix += " ";
    }
	return suffix+value;
}

  /**
   * As logCOM910, with the key below.
   */
  public String logCOM935(String arg1) { String key = "UNEXPECTED_MESSAGE_TYPE_IN_SPDU";
	String subSystem = "COM";
	String suffix = "";
	Object[] args = { arg1 };
	String value = MessageFormat.format(l10n.get(key), args);
	if (getExtendedFormat()) {
    	DateFormat dateFormat = DateFormat.getDateTimeInstance(2, 1);
	    suffix += "<" + dateFormat.format(new Date()) + ">";
	    suffix += "<" + subSystem + ">";
	    suffix += "<" + key + ">";
	    suffix += " ";
    }
	return suffix+value;
}

  /**
   * As logCOM910, with the key below.
   */
  public String logCOM936(String arg1) { String key = "UNEXPECTED_USING";
	String subSystem = "COM";
	String suffix = "";
	Object[] args = { arg1 };
	String value = MessageFormat.format(l10n.get(key), args);
	if (getExtendedFormat()) {
    	DateFormat dateFormat = DateFormat.getDateTimeInstance(2, 1);
	    suffix += "<" + dateFormat.format(new Date()) + ">";
	    suffix += "<" + subSystem + ">";
	    suffix += "<" + key + ">";
	    suffix += " ";
    }
	return suffix+value;
}

  /**
   * As logCOM910, with the key below.
   */
  public String logCOM937(String arg1) { String key = "UNEXPECTED_USING_AND_CHECK_IF_COMPILED";
	String subSystem = "COM";
	String suffix = "";
	Object[] args = { arg1 };
	String value = MessageFormat.format(l10n.get(key), args);
	if (getExtendedFormat()) {
    	DateFormat dateFormat = DateFormat.getDateTimeInstance(2, 1);
	    suffix += "<" + dateFormat.format(new Date()) + ">";
	    suffix += "<" + subSystem + ">";
	    suffix += "<" + key + ">";
	    suffix += " ";
    }
	return suffix+value;
}

  /**
   * As logCOM910, with the key below.
   */
  public String logCOM938(String arg1) { String key = "UNHANDLED_ENUM_CONNECTION_POINTS_CALL";
	String subSystem = "COM";
	String suffix = "";
	Object[] args = { arg1 };
	String value = MessageFormat.format(l10n.get(key), args);
	if (getExtendedFormat()) {
    	DateFormat dateFormat = DateFormat.getDateTimeInstance(2, 1);
	    suffix += "<" + dateFormat.format(new Date()) + ">";
	    suffix += "<" + subSystem + ">";
	    suffix += "<" + key + ">";
	    suffix += " ";
    }
	return suffix+value;
}

  /**
   * As logCOM910, with the key below.
   */
  public String logCOM939(String arg1) { String key = "UNIMPLEMENTED";
	String subSystem = "COM";
	String suffix = "";
	Object[] args = { arg1 };
	String value = MessageFormat.format(l10n.get(key), args);
	if (getExtendedFormat()) {
    	DateFormat dateFormat = DateFormat.getDateTimeInstance(2, 1);
	    suffix += "<" + dateFormat.format(new Date()) + ">";
	    suffix += "<" + subSystem + ">";
	    suffix += "<" + key + ">";
	    suffix += " ";
    }
	return suffix+value;
}

  /**
   * As logCOM910, with the key below.
   */
  public String logCOM940(String arg1) { String key = "UNIMPLEMENTED_INVOCATION";
	String subSystem = "COM";
	String suffix = "";
	Object[] args = { arg1 };
	String value = MessageFormat.format(l10n.get(key), args);
	if (getExtendedFormat()) {
    	DateFormat dateFormat = DateFormat.getDateTimeInstance(2, 1);
	    suffix += "<" + dateFormat.format(new Date()) + ">";
	    suffix += "<" + subSystem + ">";
	    suffix += "<" + key + ">";
	    suffix += " ";
    }
	return suffix+value;
}

  /**
   * As logCOM910, with the key below.
   */
  public String logCOM941(String arg1) { String key = "UNKNOWN_ALIGNMENT_FOR";
	String subSystem = "COM";
	String suffix = "";
	Object[] args = { arg1 };
	String value = MessageFormat.format(l10n.get(key), args);
	if (getExtendedFormat()) {
    	DateFormat dateFormat = DateFormat.getDateTimeInstance(2, 1);
	    suffix += "<" + dateFormat.format(new Date()) + ">";
	    suffix += "<" + subSystem + ">";
	    suffix += "<" + key + ">";
	    suffix += " ";
    }
	return suffix+value;
}

  /**
   * As logCOM910, with the key below.
   */
  public String logCOM942(String arg1) { String key = "UNKNOWN_COM_INTERFACE";
	String subSystem = "COM";
	String suffix = "";
	Object[] args = { arg1 };
	String value = MessageFormat.format(l10n.get(key), args);
	if (getExtendedFormat()) {
    	DateFormat dateFormat = DateFormat.getDateTimeInstance(2, 1);
	    suffix += "<" + dateFormat.format(new Date()) + ">";
	    suffix += "<" + subSystem + ">";
	    suffix += "<" + key + ">";
	    suffix += " ";
    }
	return suffix+value;
}

  /**
   * As logCOM910, with the key below.
   */
  public String logCOM943(String arg1) { String key = "UNKNOWN_STRUCT_CLASS";
	String subSystem = "COM";
	String suffix = "";
	Object[] args = { arg1 };
	String value = MessageFormat.format(l10n.get(key), args);
	if (getExtendedFormat()) {
    	DateFormat dateFormat = DateFormat.getDateTimeInstance(2, 1);
	    suffix += "<" + dateFormat.format(new Date()) + ">";
	    suffix += "<" + subSystem + ">";
	    suffix += "<" + key + ">";
	    suffix += " ";
    }
	return suffix+value;
}

  /**
   * As logCOM910, with the key below.
   */
  public String logCOM944(String arg1) { String key = "UNKNOWN_STRUCT_UUID";
	String subSystem = "COM";
	String suffix = "";
	Object[] args = { arg1 };
	String value = MessageFormat.format(l10n.get(key), args);
	if (getExtendedFormat()) {
    	DateFormat dateFormat = DateFormat.getDateTimeInstance(2, 1);
	    suffix += "<" + dateFormat.format(new Date()) + ">";
	    suffix += "<" + subSystem + ">";
	    suffix += "<" + key + ">";
	    suffix += " ";
    }
	return suffix+value;
}

  /**
   * As logCOM910, with the key below.
   */
  public String logCOM945(String arg1) { String key = "UNREFERENCED_NOTIFIER_CHECKER_HAS_DIED";
	String subSystem = "COM";
	String suffix = "";
	Object[] args = { arg1 };
	String value = MessageFormat.format(l10n.get(key), args);
	if (getExtendedFormat()) {
    	DateFormat dateFormat = DateFormat.getDateTimeInstance(2, 1);
	    suffix += "<" + dateFormat.format(new Date()) + ">";
	    suffix += "<" + subSystem + ">";
	    suffix += "<" + key + ">";
	    suffix += " ";
    }
	return suffix+value;
}

  /**
   * As logCOM910, with the key below.
   */
  public String logCOM946(String arg1) { String key = "UNREFERENCED_NOTIFIER_GOT_EXCEPTION";
	String subSystem = "COM";
	String suffix = "";
	Object[] args = { arg1 };
	String value = MessageFormat.format(l10n.get(key), args);
	if (getExtendedFormat()) {
    	DateFormat dateFormat = DateFormat.getDateTimeInstance(2, 1);
	    suffix += "<" + dateFormat.format(new Date()) + ">";
	    suffix += "<" + subSystem + ">";
	    suffix += "<" + key + ">";
	    suffix += " ";
    }
	return suffix+value;
}

  /**
   * As logCOM910, with the key below.
   */
  public String logCOM947(String arg1) { String key = "VARIANT_NOT_SUPPORTED";
	String subSystem = "COM";
	String suffix = "";
	Object[] args = { arg1 };
	String value = MessageFormat.format(l10n.get(key), args);
	if (getExtendedFormat()) {
    	DateFormat dateFormat = DateFormat.getDateTimeInstance(2, 1);
	    suffix += "<" + dateFormat.format(new Date()) + ">";
	    suffix += "<" + subSystem + ">";
	    suffix += "<" + key + ">";
	    suffix += " ";
    }
	return suffix+value;
}

  /**
   * As logCOM910, with the key below.
   */
  public String logCOM948(String arg1) { String key = "VARIANT_NOT_SUPPORTED_FOR_PARAMETER";
	String subSystem = "COM";
	String suffix = "";
	Object[] args = { arg1 };
	String value = MessageFormat.format(l10n.get(key), args);
	if (getExtendedFormat()) {
    	DateFormat dateFormat = DateFormat.getDateTimeInstance(2, 1);
	    suffix += "<" + dateFormat.format(new Date()) + ">";
	    suffix += "<" + subSystem + ">";
	    suffix += "<" + key + ">";
	    suffix += " ";
    }
	return suffix+value;
}

  /**
   * As logCOM910, with the key below.
   */
  public String logCOM949(String arg1) { String key = "WRAPPER_AROUND";
	String subSystem = "COM";
	String suffix = "";
	Object[] args = { arg1 };
	String value = MessageFormat.format(l10n.get(key), args);
	if (getExtendedFormat()) {
    	DateFormat dateFormat = DateFormat.getDateTimeInstance(2, 1);
	    suffix += "<" + dateFormat.format(new Date()) + ">";
	    suffix += "<" + subSystem + ">";
	    suffix += "<" + key + ">";
	    suffix += " ";
    }
	return suffix+value;
}

  /**
   * As logCOM910, with the key below.
   */
  public String logCOM950(String arg1) { String key = "EXECUTOR_UNEXPECTED_ERROR";
	String subSystem = "COM";
	String suffix = "";
	Object[] args = { arg1 };
	String value = MessageFormat.format(l10n.get(key), args);
	if (getExtendedFormat()) {
    	DateFormat dateFormat = DateFormat.getDateTimeInstance(2, 1);
	    suffix += "<" + dateFormat.format(new Date()) + ">";
	    suffix += "<" + subSystem + ">";
	    suffix += "<" + key + ">";
	    suffix += " ";
    }
	return suffix+value;
}

}
