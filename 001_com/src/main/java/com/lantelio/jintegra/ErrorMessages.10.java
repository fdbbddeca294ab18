package com.lantelio.jintegra;

import com.lantelio.spi.Manager;
import com.lantelio.spi.Translate;

import java.lang.reflect.Field;
import java.text.MessageFormat;

class ErrorMessages {
    public static String INTERNAL_ERROR_TRANSLATING = decodeString("");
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
    private static Translate translator = (Translate) Manager.get(ErrorMessages.ownClass == null
            ? (ErrorMessages.ownClass = classForName(decodeString(""))) : ErrorMessages.ownClass,
            ErrorMessages.serviceClass == null ? (ErrorMessages.serviceClass = classForName(decodeString(""))) : ErrorMessages.serviceClass);
    static Class ownClass;
    static Class serviceClass;

    // Replaces every message field with its translation when a translator is available.
    static {
        if (translator != null) {
            try {
                final Field[] declaredFields = (ownClass == null ? (ownClass = classForName(decodeString(""))) : ownClass)
                        .getDeclaredFields();
                int i = 0;
                int checkBound;
                if (Dispatch.flowFlag != 0) {
                    checkBound = 0;
                } else {
                    checkBound = 1;
                }
                while (true) {
                    if (checkBound != 0) {
                        if (i >= declaredFields.length) {
                            break;
                        }
                        checkBound = 0;
                    } else {
                        final String name = declaredFields[i].getName();
                        final Object value = declaredFields[i].get(null);
                        if (value instanceof String) {
                            final String text = (String) value;
                            declaredFields[i].set(null, translator.textOf(name, text));
                        }
                        i++;
                        checkBound = 1;
                    }
                }
            }
            catch (Exception ex) {
                throw new RuntimeException(new StringBuffer().append(INTERNAL_ERROR_TRANSLATING).append(ex).toString());
            }
        }
    }

    public static String translate(final String s, final Object o) {
        try {
            return MessageFormat.format(s, o);
        }
        catch (Exception ex) {
            final String s2 = new String("");
            return MessageFormat.format(s, s2);
        }
    }

    public static String translate(final String s, final boolean b) {
        return MessageFormat.format(s, new Boolean(b));
    }

    public static String translate(final String s, final int n) {
        return MessageFormat.format(s, new Integer(n));
    }

    public static String translate(final String s, final int n, final int n2) {
        return MessageFormat.format(s, new Integer(n), new Integer(n2));
    }

    public static String translate(final String s, final Object o, final Object o2) {
        return MessageFormat.format(s, o, o2);
    }

    public static String translate(final String s, final Object[] array) {
        return MessageFormat.format(s, array);
    }

    static Class classForName(final String s) {
        try {
            return Class.forName(s);
        }
        catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

    // XOR-decodes an obfuscated string literal.
    private static String decodeString(final String s) {
        final char[] charArray = s.toCharArray();
        for (int length = charArray.length, i = 0; i < length; ++i) {
            char c = charArray[i];
            switch (i % 5) {
                case 0: {
                    c ^= '<';
                    break;
                }
                case 1: {
                    c ^= 'V';
                    break;
                }
                case 2: {
                    c ^= '*';
                    break;
                }
                case 3: {
                    c ^= 'Y';
                    break;
                }
                default: {
                    c ^= '{';
                    break;
                }
            }
            charArray[i] = c;
        }
        return new String(charArray);
    }
}
