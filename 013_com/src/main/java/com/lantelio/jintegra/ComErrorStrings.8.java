package com.lantelio.jintegra;

import com.lantelio.spi.Manager;
import com.lantelio.spi.Translate;

import java.lang.reflect.Field;
import java.text.MessageFormat;

class ComErrorStrings {
	//
	// All these strings will be automatically translated!
	//
	public static String INTERNAL_ERROR_TRANSLATING = decodeString("");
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
	private static Translate translator;
	static Class resourceClass;
	static Class fallbackClass;
	
	static {
		translator = (Translate) Manager.get(
					  (resourceClass!=null?resourceClass:(resourceClass=loadClass(decodeString(""))))
					, (fallbackClass!=null?fallbackClass:(fallbackClass=loadClass(decodeString("")))));
		if (translator != null) {
			try {
			Field stringsClassFields[] = (resourceClass==null?(resourceClass= loadClass(decodeString(""))):resourceClass).getDeclaredFields();
			int i = 0;
			// When the flag is set, the first field is processed before any bounds check
			boolean checkBound = !Dispatch.flowFlag;
			while (true) {
				if (checkBound) {
					if (i >= stringsClassFields.length) {
						break;
					}
					checkBound = false;
				} else {
					String field = stringsClassFields[i].getName();
					Object value = stringsClassFields[i].get(null);
					if (value instanceof String){
						String string = (String)value;
						stringsClassFields[i].set(null, translator.textOf(field,string));
					}
					i++;
					checkBound = true;
				}
			}
			} catch (Exception e) {
				throw new RuntimeException(INTERNAL_ERROR_TRANSLATING +e);
			}
		}
	}
	
	/**************************************************************
	 ** Methods
	 **************************************************************/
	/**
	 * Translates the wanted message and feeds it with the relevant data.
	 */
	public static String translate(String message, Object arg) {
	try {
		return MessageFormat.format(message, arg);
	}catch (Exception ex) {
		String carg = new String("");
		return MessageFormat.format(message, carg);
	}
	}

 public static String translate(String message, boolean arg) {
	return MessageFormat.format(message, new Boolean(arg));
}

 public static String translate(String message, int arg) {
	return MessageFormat.format(message, new Integer(arg));
}

 public static String translate(String message, int arg, int arg1) {
	return MessageFormat.format(message, new Integer(arg),new Integer(arg1));
}

 public static String translate(String message, Object arg, Object arg1) {
	return MessageFormat.format(message, arg, arg1);
}

	public static String translate(String message, Object arg[]) {
		return MessageFormat.format(message, arg);
	}

	static Class loadClass(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	// XORs each character with a repeating five-value key
	private static String decodeString(String encoded) {
		char[] chars = encoded.toCharArray();
		int length = chars.length;
		for (int i = 0; i < length; i++) {
			int index = i;
			char ch = chars[index];
			int key;
			switch (i % 5) {
				case 0:
					key = 109;
					break;
				case 1:
					key = 18;
					break;
				case 2:
					key = 40;
					break;
				case 3:
					key = 85;
					break;
				default:
					key = 99;
					break;
			}
			chars[index] = (char) (ch ^ key);
		}
		return new String(chars);
	}
}
