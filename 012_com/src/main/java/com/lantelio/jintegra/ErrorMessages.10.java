package com.lantelio.jintegra;

import com.lantelio.spi.Manager;
import com.lantelio.spi.Translate;

import java.lang.reflect.Field;
import java.text.MessageFormat;

class ErrorMessages {

public static String INTERNAL_ERROR_TRANSLATING = decodeString("");
public static String REDUCED_LOGGING = decodeString("");
public static String RELEASER_GOT_EXCEPTION = decodeString("");
public static String REM_OBJECT_EXPORTER_TO_STRING = decodeString("");
public static String REMOTE_COM_OBJECT_NOT_SUPPORT_ICONNECTION_POINT_CONTAINER = decodeString("");
public static String REM_OXID_RESOLVER_TO_STRING = decodeString("");
public static String REQUEST_HANDLER_THREAD_CREATED_FOR_CID = decodeString("");
public static String REQUEST_RECEIVED_FOR_UNKNOWN_OXID = decodeString("");
public static String REQUEST_RECEIVED_ON_UNKNOWN_SET = decodeString("");
public static String REQUEST_RECEIVED_ON_UNKNOWN_SET_CREATING_IT = decodeString("");
public static String RESPONSE_FROM_REM_QUERY_INTERFACE_FOR_IID = decodeString("");
public static String RESPONSE_LENGTH_WAS_NOT_ONE = decodeString("");
public static String RESPONSE_STATUS_NOT_OK = decodeString("");
public static String RPC_BIND_ERROR = decodeString("");
public static String RPC_BIND_PROTOCOL_ERROR = decodeString("");
public static String RPC_CONNECTION_HANDLER_SEND_FAILED = decodeString("");
public static String RPC_CONNECTION_HANDLER_WAIT_FOR_RESPONSE_FAILED = decodeString("");
public static String RPC_CONNECTION_HANDLER_WAIT_FOR_RESPONSE_FAILED_UNEXPECTED = decodeString("");
public static String RPC_CONNECTION_HANDLER_WAIT_FOR_RESPONSE_2_FAILED = decodeString("");
public static String RPC_EXPECTED_BIND_BUT_GOT = decodeString("");
public static String RPC_FAULT_RECEIVED = decodeString("");
public static String RPC_PROTOCOL_ERROR = decodeString("");
public static String SANITY_CHECK_ON_AUTH_TYPE_FAILED = decodeString("");
public static String SECURITY_EXCEPTION_OPENING_SOCKET = decodeString("");
public static String SECURITY_EXCEPTION_WHILE_TRYING_TO_LISTEN_ON_A_PORT = decodeString("");
public static String SENDING_ARRAYS_OF_TYPE_NOT_SUPPORTED_ERROR = decodeString("");
public static String SENDING_ARRAYS_OF_TYPE_NOT_SUPPORTED_EXCEPTION = decodeString("");
public static String SIZE_EXCEEDED_COM_DECIMALS_MAX_SIZE = decodeString("");
public static String STRUCTURE_NULL_ON_SECOND_PASS = decodeString("");
public static String TARGET_NOT_INTERFACE_DESC_TARGET_CLASS = decodeString("");
public static String TERMINATING_WITH_EXCEPTION = decodeString("");
public static String THREW_NULL_POINTER_EXCEPTION = decodeString("");
public static String THREW_NULL_POINTER_EXCEPTION_WAIT_AND_RETRY = decodeString("");
public static String TKIND_NOT_SUPPORTED = decodeString("");
public static String TOO_MANY_DIMENSIONS = decodeString("");
public static String TOO_MANY_SECURITY_BINDINGS = decodeString("");
public static String TOO_MANY_STRING_BINDINGS = decodeString("");
public static String TRACK_OBJECTS_IN_CURRENT_THREAD_NOT_CALLED = decodeString("");
public static String TWO_DIMENSIONAL_ARRAYS_OF_TYPE_NOT_SUPPORTED = decodeString("");
public static String UNABLE_TO_CREATE_LOG_FILE = decodeString("");
public static String UNABLE_TO_ESTABLISH_PURE_AUTH = decodeString("");
public static String UNABLE_TO_ESTABLISH_RPC_CONNECTION = decodeString("");
public static String UNABLE_TO_ESTABLISH_RPC_CONNECTION_TO_DCOM_SCM = decodeString("");
public static String UNABLE_TO_RECEIVE_CALLS = decodeString("");
public static String UNADVISE_ON_AND_GAVE_ERROR = decodeString("");
public static String UNCLAIMED_POINTER_IDS = decodeString("");
public static String UNEXPECTED = decodeString("");
public static String UNEXPECTED_ERROR_AT_STAGE = decodeString("");
public static String UNEXPECTED_ERROR_INVOKING = decodeString("");
public static String UNEXPECTED_IO_EXCEPTION_WHILE_HANDLING_A_REQUEST = decodeString("");
public static String UNEXPECTED_INVOKING = decodeString("");
public static String UNEXPECTED_MESSAGE_TYPE_IN_SPDU = decodeString("");
public static String UNEXPECTED_USING = decodeString("");
public static String UNEXPECTED_USING_AND_CHECK_IF_COMPILED = decodeString("");
public static String UNHANDLED_ENUM_CONNECTION_POINTS_CALL = decodeString("");
public static String UNIMPLEMENTED = decodeString("");
public static String UNIMPLEMENTED_INVOCATION = decodeString("");
public static String UNKNOWN_ALIGNMENT_FOR = decodeString("");
public static String UNKNOWN_COM_INTERFACE = decodeString("");
public static String UNKNOWN_STRUCT_CLASS = decodeString("");
public static String UNKNOWN_STRUCT_UUID = decodeString("");
public static String UNREFERENCED_NOTIFIER_CHECKER_HAS_DIED = decodeString("");
public static String UNREFERENCED_NOTIFIER_GOT_EXCEPTION = decodeString("");
public static String VARIANT_NOT_SUPPORTED = decodeString("");
public static String VARIANT_NOT_SUPPORTED_FOR_PARAMETER = decodeString("");
public static String WRAPPER_AROUND = decodeString("");
public static String EXECUTOR_UNEXPECTED_ERROR = decodeString("");

private static Translate translator = (Translate) Manager.get(
    ErrorMessages.classLoaderRef == null ? (ErrorMessages.classLoaderRef = classForName(decodeString(""))) : ErrorMessages.classLoaderRef,
    ErrorMessages.fallbackClass == null ? (ErrorMessages.fallbackClass = classForName(decodeString(""))) : ErrorMessages.fallbackClass);

// Replaces each message field with its translated text, if a translator is available
static {

  if (translator != null) {
    try {
      Class theClass = ErrorMessages.classLoaderRef == null ? (ErrorMessages.classLoaderRef = classForName(decodeString("")))
        : ErrorMessages.classLoaderRef;
      Field[] fields = theClass.getDeclaredFields();
      int i = 0;
      boolean flag = Dispatch.controlFlag;

      for (; flag || i < fields.length; ++i)  {
        flag = false;
        String s1 = fields[i].getName();
        Object o = fields[i].get(null);
        if (o instanceof String)  {
          String s = (String)o;

          fields[i].set(null, translator.textOf(s1, s));
        }
      }
    } catch (Exception e) {
      throw new RuntimeException(new StringBuffer().append(INTERNAL_ERROR_TRANSLATING).append(e).toString());
    }
  }
}

public static String translate(String s, Object o) {
  try {
    String result = MessageFormat.format(s, o);
    return result;
  } catch (Exception e) {  // Tolerate bad format strings

    String original = new String("");
    return MessageFormat.format(s, original);
  }
}

public static String translate(String s, boolean b) {

  return (MessageFormat.format(s, new Boolean(b)));
}

public static String translate(String s, int i) {

  return (MessageFormat.format(s, new Integer(i)));
}

public static String translate(String s, int i, int j) {

  return (MessageFormat.format(s, new Integer(i), new Integer(j)));
}

public static String translate(String s, Object o, Object o1) {

  return (MessageFormat.format(s, o, o1
   ));
}

public static String translate(String s, Object aobj[]) {

  return (MessageFormat.format(s, aobj));
}

static Class classForName(String s) {
  try {
    return Class.forName(s);
  } catch (ClassNotFoundException e) {
    throw new NoClassDefFoundError(e.getMessage());
  }
}

private static String decodeString(String s) { // XOR each character with a key cycling over five positions
  char as[] = s.toCharArray();

  for (int i = 0, l = as.length; i < l; ++i) {
    char c = as[i];

    switch (i % 0x5) {
    case 0:
    case 2:
      c ^= 'Y';
      break;

    case 1:
      c ^= 1;
      break;

    case 3:
      c ^= '`';
      break;

    default:
      c ^= 'K';
      break;
    }
    as[i] = c;
  }

  return new String(as);
}

static Class classLoaderRef;
static Class fallbackClass;
}
