/*
 * Holds a flat table of message texts for the package as public static String fields, along with
 * formatting helpers. Each String field is set once, in declaration order, when the class is first
 * initialized. Most fields get their value by passing a literal through decodeString, and a few
 * copy the current value of the same-named field of ComErrorStrings. Callers read a field directly
 * and hand it to a translate overload, which forwards the text and its arguments to
 * ComErrorStrings.translate, so all formatting rules live there. The fields are the only shared
 * state, and since none is final, code in the package can reassign any of them.
 */
package com.lantelio.jintegra;

/**
 * The class is package-private, so only code in com.lantelio.jintegra can name it, even though its
 * fields and methods are declared public.
 */
class Messages
{			
	static 	Class 	resourceClass;
		
	/**
	 * These fields are not final, so Java does not treat them as compile-time constants. Other
	 * classes read the current value at run time instead of copying it in when they are compiled,
	 * and a reassignment made here is seen by every later read.
	 */
	public static String 	_0X8001010DL							= decodeString("");
	public static String 	_0X8001010EL							= decodeString("");
	public static String 	_0X8001010FL							= decodeString("");
	public static String 	_0X80010110L							= decodeString("");
	public static String 	_0X80010111L							= decodeString("");
	public static String 	_0X80010112L							= decodeString("");
	public static String 	_0X80010113L							= decodeString("");
	public static String 	_0X80010114L							= decodeString("");
	public static String 	_0X80010115L							= decodeString("");
	public static String 	_0X80010116L							= decodeString("");
	public static String 	_0X80010117L							= decodeString("");
	public static String 	_0X80010118L							= decodeString("");
	public static String 	_0X80010119L							= decodeString("");
	public static String 	_0X8001011AL							= decodeString("");
	public static String 	_0X8001011BL							= decodeString("");
	public static String 	_0X8001011CL							= decodeString("");
	public static String 	_0X8001011DL							= decodeString("");
	public static String 	_0X8001FFFFL							= decodeString("");
	/**
	 * This run and the one that starts further down follow the same shape. Their order carries no
	 * meaning, because no initializer in the class reads another field.
	 */
	public static String 	_0X80090001L							= decodeString("");
	public static String 	_0X80090002L							= decodeString("");
	public static String 	_0X80090003L							= decodeString("");
	public static String 	_0X80090004L							= decodeString("");
	public static String 	_0X80090005L							= decodeString("");
	public static String 	_0X80090006L							= decodeString("");
	public static String 	_0X80090007L							= decodeString("");
	public static String 	_0X80090008L							= decodeString("");
	public static String 	_0X80090009L							= decodeString("");
	public static String 	_0X8009000AL							= decodeString("");
	public static String 	_0X8009000BL							= decodeString("");
	public static String 	_0X8009000CL							= decodeString("");
	public static String 	_0X8009000DL							= decodeString("");
	public static String 	_0X8009000EL							= decodeString("");
	public static String 	_0X8009000FL							= decodeString("");
	public static String 	_0X80090010L							= decodeString("");
	public static String 	_0X80090011L							= decodeString("");
	public static String 	_0X80090012L							= decodeString("");
	public static String 	_0X80090013L							= decodeString("");
	public static String 	_0X80090014L							= decodeString("");
	public static String 	_0X80090015L							= decodeString("");
	public static String 	_0X80090016L							= decodeString("");
	public static String 	_0X80090017L							= decodeString("");
	public static String 	_0X80090018L							= decodeString("");
	public static String 	_0X80090019L							= decodeString("");
	public static String 	_0X8009001AL							= decodeString("");
	public static String 	_0X8009001BL							= decodeString("");
	public static String 	_0X8009001CL							= decodeString("");
	public static String 	_0X8009001DL							= decodeString("");
	public static String 	_0X8009001EL							= decodeString("");
	public static String 	_0X8009001FL							= decodeString("");
	public static String 	_0X80090020L							= decodeString("");
	public static String 	_0X80090021L							= decodeString("");
	/**
	 * Names in these runs differ only in their hex digits, so compare the whole name when adding
	 * or looking up a field. A one-digit slip still compiles if it happens to match a neighbouring
	 * field.
	 */
	public static String 	_0X800B0001L							= decodeString("");
	public static String 	_0X800B0002L							= decodeString("");
	public static String 	_0X800B0003L							= decodeString("");
	public static String 	_0X800B0004L							= decodeString("");
	public static String 	_0X800B0005L							= decodeString("");
	public static String 	_0X800B0006L							= decodeString("");
	public static String 	_0X800B0007L							= decodeString("");
	public static String 	_0X800B0008L							= decodeString("");
	public static String 	_0X800B0009L							= decodeString("");
	public static String 	_0X800B000AL							= decodeString("");
	public static String 	_0X800B000BL							= decodeString("");
	public static String 	_0X800B0100L							= decodeString("");
	public static String 	_0X800B0101L							= decodeString("");
	public static String 	_0X800B0102L							= decodeString("");
	public static String 	_0X800B0103L							= decodeString("");
	public static String 	_0X800B0104L							= decodeString("");
	public static String 	_0X800B0105L							= decodeString("");
	public static String 	_0X800B0106L							= decodeString("");
	public static String 	_0X800B0107L							= decodeString("");
	public static String 	_0X800B0108L							= decodeString("");
	public static String 	_0X800B0109L							= decodeString("");
	public static String 	_0X800B010AL							= decodeString("");

	/**
	 * The named texts start here, in the same one-shot static form. Their grouping is only loosely
	 * alphabetical, as the late GET_JVM_MONIKER_MESSAGE_2 shows, so search by name rather than by
	 * position.
	 */
	public static String 	ADVISE_ON_AND_GAVE_EXCEPTION				= decodeString("");
	public static String	AFTER_OBJECT_NOT_FOUND						= decodeString("");
	/**
	 * This field is copied from ComErrorStrings during class initialization and holds the
	 * reference read at that moment. A later reassignment of the ComErrorStrings field does not
	 * change this one, and the reverse is also true.
	 */
	public static String BEFORE_AND_AFTER_OBJECT_CANNOT_BE_SPECIFIED = ComErrorStrings.BEFORE_AND_AFTER_OBJECT_CANNOT_BE_SPECIFIED;
	public static String BEFORE_OBJECT_NOT_FOUND = ComErrorStrings.BEFORE_OBJECT_NOT_FOUND;
	public static String	ALL_LOCAL_PORTS_ARE_IN_USE					= decodeString("");
	public static String	ARGUMENT_NOT_COM_OBJECT						= decodeString("");
	public static String	ARGUMENT_NOT_REMOTE_OBJECT					= decodeString("");
	public static String	ARRAYS_OF_TYPE_NOT_SUPPORTED				= decodeString("");
	public static String	ARRAYS_OF_TYPE_NOT_SUPPORTED_ERROR			= decodeString("");
	public static String	ARRAYS_WITH_MORE_THAN_TWO_DIMENSIONS_NOT_SUPPORTED=decodeString("");
	public static String	ATTEMPT_TO_CONSTRUCT_ARRAY_FROM_NON_ARRAY	= decodeString("");

    public static String DCOM_TO_REMOTE_OBJ_DISCONNECTED_IN_WAIT_FOR_RESPONSE_2 = decodeString("");
    public static String DELIBERATE_EXCEPTION = decodeString("");
    public static String DELIBERATE_EXCEPTION_TO_PRINT_STACK_TRACE = decodeString("");
    public static String DO_NOT_KNOW_HOW_TO_MARSHAL = decodeString("");
    public static String DOMAIN_USER_PASSWORD_INCORRECT = decodeString("");
    public static String ELEMENT_IN_DATE_ARRAY_IS_NULL = decodeString("");
    public static String ERROR_ACTIVATING = decodeString("");
    public static String ERROR_ATTEMPTING_TO_REM_ADD_REF = decodeString("");
    public static String ERROR_CALLING_INITIALIZE_COM = decodeString("");
    public static String ERROR_CLOSING_ALL_CONNECTIONS = decodeString("");
    public static String ERROR_GETTING_PARAMETERS = decodeString("");
    public static String ERROR_INITIALISING_NATIVE_AUTH_SERVICES = decodeString("");
    public static String ERROR_PERFORMING_INITIAL_COMPLEX_PING = decodeString("");
    public static String ERROR_PERFORMING_SIMPLE_PING = decodeString("");
    public static String ERROR_PERFORMING_SUBSEQUENT_COMPLEX_PING = decodeString("");
    public static String ERROR_READING_CUSTOM_MARSHALLED_IRECORDINFO = decodeString("");
    public static String ERROR_RELEASING_ALL_OBJ_REFS = decodeString("");
    public static String ERROR_RELEASING_BATCHED_OBJ_REFS = decodeString("");
    public static String ERROR_USING_INTROSPECTION_ON = decodeString("");
    public static String EXCEPTION_INVOKING_MEMBER = decodeString("");
    public static String EXCEPTION_RELEASING_NATIVE_OBJ_REF = decodeString("");
    public static String EXCEPTION_START_OXID_RESOLVER = decodeString("");
    public static String EXPECTED_ACCEPTANCE_BUT_GOT = decodeString("");
    public static String EXPECTED_ALTER_CONTEXT_RESP_BUT_GOT = decodeString("");
    public static String EXPECTED_ALTER_CONTEXT_RESP_BUT_GOT_WHEN_CHANGING_CONTEXT = decodeString("");
    public static String EXPECTED_BIND_BUT_GOT = decodeString("");
    public static String EXPECTED_BIND_ACK_BUT_GOT = decodeString("");
    public static String EXPECTED_BIND_ACK_BUT_RECEIVED_PDU = decodeString("");
    public static String EXPECTED_REQUEST_BUT_GOT = decodeString("");
    public static String EXPECTED_RESPONSE_BUT_GOT = decodeString("");
    public static String EXPECTED_RESULT_EQUAL_TO_ONE_BUT_GOT = decodeString("");
    public static String FAILED_TO_CONNECT_TO_HOST = decodeString("");
    public static String FAILED_TO_GET_DRAWING_SURFACE_INFO = decodeString("");
    public static String FAILED_TO_INITIALIZE_NATIVE_CODE_INVOCATION = decodeString("");
    public static String FAILED_TO_INITIALIZE_NATIVE_CODE_LIBRARY = decodeString("");
    public static String FAILED_TO_LOAD_NATIVE_AUTH_LIBRARY = decodeString("");
    public static String FAILED_TO_RELEASE = decodeString("");
    public static String FIELD_NOT_FOUND_IN_STRUCT_CLASS = decodeString("");
    public static String FIND_CONNECTION_POINT_FAILED_ON = decodeString("");
    public static String FORWARD_DECLARED_ALL_TYPES_DEFINED = decodeString("");
    /**
     * These are numbered 1, 3 and 4 here, with 2 declared near the end of the list. Each
     * initializer stands alone, so the split changes no value.
     */
    public static String GET_JVM_MONIKER_MESSAGE_1 = decodeString("");
    public static String GET_JVM_MONIKER_MESSAGE_3 = decodeString("");
    public static String GET_JVM_MONIKER_MESSAGE_4 = decodeString("");
    public static String GET_NONEXISTENT_PORT_FROM_STRING_BINDING = decodeString("");
    public static String HOST_NAME_AND_PORT_NUMBER_MISSING = decodeString("");
    public static String HOST_UNRECOGNIZED = decodeString("");
    public static String ICONNECTION_POINT_CONTAINER_FIND_CONNECTION_POINT_FAILED = decodeString("");
    public static String ICONNECTION_POINT_CONTAINER_METHOD_NOT_IMPLEMENTED = decodeString("");
    public static String ICONNECTION_POINT_METHOD_NOT_IMPLEMENTED = decodeString("");
    public static String IDISPATCH_GET_IDS_OF_NAMES_NAMED_PARAMETERS_NOT_SUPPORTED = decodeString("");
    public static String IDISPATCH_GET_IDS_OF_NAMES_UNKNOWN_MEMBER = decodeString("");
    public static String IDISPATCH_INVOKE_ATTEMPT_ON_INVALID_MEMID = decodeString("");
    public static String IDISPATCH_INVOKE_ERROR_IN_RESPONSE = decodeString("");
    public static String IDISPATCH_INVOKE_FOR_AN_EVENT = decodeString("");
    public static String IDISPATCH_INVOKE_GOT_ATTEMPT_TO_INVOKE_MEMBER = decodeString("");
    public static String IDISPATCH_INVOKE_MEMBER_NOT_FOUND = decodeString("");
    public static String IDISPATCH_INVOKE_NO_MEMBER_WITH_ID = decodeString("");
    public static String IENUM_CONNECTION_POINTS_METHOD_NOT_IMPLEMENTED = decodeString("");
    public static String IF_JAVA_VER_1_4_PUT_JRE_BIN_ON_SYS_PATH = decodeString("");
    public static String IOXID_RESOLVER_METHOD_NOT_IMPLEMENTED = decodeString("");
    public static String IOXID_RESOLVER_NO_DUAL_STRING_ARRAY = decodeString("");
    public static String IREM_UNKNOWN_IID_NOT_SUPPORTED = decodeString("");
    public static String IREM_UNKNOWN_RECEIVED_ON_UNKNOWN_IPID = decodeString("");
    public static String IREM_UNKNOWN_REQUEST_RECEIVED_ON_UNKNOWN_IPID = decodeString("");
    public static String ISUPPORT_ERROR_INFO_METHOD_NOT_IMPLEMENTED = decodeString("");
    public static String ITYPE_INFO_METHOD_NOT_IMPLEMENTED = decodeString("");
    public static String INCOMPATIBLE_VERSIONS_FOR_DISPATCH = decodeString("");
    public static String INITIALIZE_FAILED = decodeString("");
    public static String INITIALIZING_AUTH_EXCEPTION = decodeString("");

    public static String INSTANCIATE_CLASS_IN_UNREGISTERED_JVM 						= decodeString("");
    public static String INTERFACE_DESC_EXCEPTION 									= decodeString("");
    public static String INTERFACE_DESC_ERROR_RESOLVING_TARGET_CLASS 				= decodeString("");
    public static String INTERFACE_DESC_ERROR_RESOLVING_WRAPPER_CLASS 				= decodeString("");
    public static String INTERFACE_DESC_INTERNAL_ERROR 								= decodeString("");
	public static String INTERFACE_IS_NULL											= decodeString("");
	public static String INTERFACE_NOT_SUPPORTED									= decodeString("");
	public static String INTERNAL_ERROR_ON 											= decodeString("");
	public static String INTERNAL_VERSION											= decodeString("");
	public static String INVALID_LICENSE											= decodeString("");
	public static String INVALID_NAME												= decodeString("");
	public static String INVALID_RESPONSE_TO_NEGOTIATE_REQUEST						= decodeString("");
	public static String INVALID_USE_OF_NULL_AUTH											= decodeString("");
	public static String INVOKE														= decodeString("");
	public static String INVOKING_METHOD_ON_OBJECT_OF_TYPE							= decodeString("");
	public static String IO_EXCEPTION_READING_FROM_SOCKET							= decodeString("");
	public static String IS															= decodeString("");
	public static String JAVA_CLASS_NOT_SPECIFIED									= decodeString("");
	public static String KEY_CANNOT_BE_SPECIFIED									= decodeString("");
	public static String LICENSE 													= decodeString("");
    public static String LOG_IMMEDIATELY_INVALID_LOG_LEVEL 							= decodeString("");
	public static String MARSHALLER_CANNOT_GET_FIELD								= decodeString("");
	public static String MARSHALLER_CANNOT_SET_FIELD								= decodeString("");
	public static String MARSHALLER_CANNOT_SET_VALUE								= decodeString("");
	public static String MESSAGE_IN_CLIPBOARD 										= decodeString("");
	public static String METHOD_CANNOT_USE_IN_DCOM_MODE 							= decodeString("");
	public static String MISMATCH_GETTING_VT 										= decodeString("");
	public static String MISMATCH_GETTING_VT_VARIANT 								= decodeString("");
	public static String MULTI_DIMENSIONAL_ARRAYS_NOT_SUPPORTED 					= decodeString("");
	public static String NATIVE_OBJECT_REF_VIA_IID 									= decodeString("");
	public static String NBT_SESSION_REQUEST_FAILED									= decodeString("");
	public static String NEGOTIATE_REQUEST_FAILED									= decodeString("");	
	public static String NO_AUTHENTICATION											= decodeString("");
	public static String NON_DISPATCH_METHOD_INVOKED								= decodeString("");
	public static String NON_REQUEST_PDU_RECEIVED_IN_CONNECTION_SERVER 				= decodeString("");
	public static String NO_PPCP_IN_RESPONSE										= decodeString("");
	public static String NO_PPCP_IN_RESPONSE_TO_ENUM_CONNECTION_POINTS				= decodeString("");
	public static String NO_PPCP_IN_RESPONSE_TO_FIND_CONNECTION_POINT				= decodeString("");
	public static String NO_PPCP_IN_RESPONSE_TO_FIND_CONNECTION_POINT_TEXT 			= decodeString("");
	public static String NO_QI_RESULT 												= decodeString("");
	public static String NO_QI_RESULTS_IN_RESPONSE 									= decodeString("");
	public static String NO_SUCH_METHOD 											= decodeString("");
	public static String NO_SUCH_PROPERTY 											= decodeString("");
	public static String NOT_ENOUGH_DATA_IN_PDU 									= decodeString("");
	public static String OBJECT_EXPORTER_IPID_IS 									= decodeString("");
	public static String OBJECT_IS_NOT_REMOTE_OBJECT 								= decodeString("");
	public static String OBJECT_NOT_FOUND 											= decodeString("");
	public static String OBJECT_TO_RELEASE_IS_NOT_REMOTE_OBJECT 					= decodeString("");
	public static String OBJ_REF_MEOW_NOT_FOUND										= decodeString("");
	public static String OBJREF_SIG_NOT_FOUND										= decodeString("");
	public static String PARAMETER_IS_NULL											= decodeString("");
	public static String PARAMETER_MUST_BE_ONE_ELEMENT_ARRAY						= decodeString("");
	public static String PARAMETER_MUST_BE_SINGLE_ELEMENT_ARRAY						= decodeString("");	
	public static String PARAMETER_NOT_A_NUMBER										= decodeString("");
	public static String PARAMETER_SHOULD_NOT_BE_NULL								= decodeString("");
	public static String PASSING_VARIANTS_BY_REF_NOT_SUPPORTED 						= decodeString("");
	public static String PASSING_VARIANTS_BY_REF_NOT_SUPPORTED_WITH_VT 				= decodeString("");
	public static String PDU_FRAGMENT_SMALLER_THAN_STANDARD_RPC_HEADER 				= decodeString("");
	public static String PDU_HEADER_LARGER_THAN_BODY 								= decodeString("");
	public static String PING_CHECKER_HAS_DIED 										= decodeString("");
	public static String PRODUCT_NAME 												= decodeString("");
	public static String PRODUCT_VERSION_IS 										= decodeString("");
	public static String PROXY_NOT_FOUND_OR_NOT_CREATED 							= decodeString("");
	public static String RECEIVED_ORPC_REQUEST_ON_UNKNOWN_IPID 						= decodeString("");
	public static String RECEIVED_A_REQUEST_WITH_NO_IPID 							= decodeString("");
	public static String RECEIVED_ATTEMPT_TO_INVOKE_IREM_UNKNOWN_METHOD 			= decodeString("");
	public static String RECEIVED_ON 												= decodeString("");
    public static String REDUCED_LOGGING 											= decodeString("");
	public static String RELEASER_GOT_EXCEPTION 									= decodeString("");
	public static String REM_OBJECT_EXPORTER_TO_STRING 								= decodeString("");
	public static String REMOTE_COM_OBJECT_NOT_SUPPORT_ICONNECTION_POINT_CONTAINER 	= decodeString("");
	public static String REM_OXID_RESOLVER_TO_STRING 								= decodeString("");
	public static String REQUEST_HANDLER_THREAD_CREATED_FOR_CID 					= decodeString("");
	public static String REQUEST_RECEIVED_FOR_UNKNOWN_OXID 							= decodeString("");
    public static String REQUEST_RECEIVED_ON_UNKNOWN_SET 							= decodeString("");
    /**
     * Class initialization runs in textual order, but nothing reads these fields while it runs, so
     * this late position does not affect the value.
     */
    public static String GET_JVM_MONIKER_MESSAGE_2 = decodeString("");
    /** LicenseImpl's texts, hidden as in their twins in ErrorMessages (012). */
    public static String NO_LICENSE = decodeString("");
    public static String BAD_LICENSE = decodeString("");
    public static String EXPIRED_LICENSE = decodeString("");
    /**
     * This is taken from ComErrorStrings like the two BEFORE_* fields above, so the same snapshot
     * rule applies: it keeps the reference read at class initialization.
     */
    public static String CANNOT_CREATE_LOG_FILE = ComErrorStrings.CANNOT_CREATE_LOG_FILE;
    /** Part 014's wire layer (RequestContext, PDUManagerImpl): the texts of ComErrorStrings. */
    public static String CONNECTION_LISTENER_REJECTED_CONNECTION = ComErrorStrings.CONNECTION_LISTENER_REJECTED_CONNECTION;
    /**
     * Like the others in this group, this copy is fixed once Messages is initialized. The
     * translate overloads below never re-read ComErrorStrings fields; they only call its translate
     * method.
     */
    public static String CANNOT_GET_LOCAL_HOST_ADDRESSES = ComErrorStrings.CANNOT_GET_LOCAL_HOST_ADDRESSES;
    public static String SECURITY_EXCEPTION_WHILE_TRYING_TO_LISTEN_ON_A_PORT = ComErrorStrings.SECURITY_EXCEPTION_WHILE_TRYING_TO_LISTEN_ON_A_PORT;
    public static String UNABLE_TO_RECEIVE_CALLS = ComErrorStrings.UNABLE_TO_RECEIVE_CALLS;

	/** Formats a message with its argument, as ComErrorStrings does. */
	public static String translate(String message, Object arg) {
		// Returns exactly what ComErrorStrings.translate returns for these arguments. Nothing is
		// checked here, so a null message or argument is handled however ComErrorStrings handles
		// it.
		return ComErrorStrings.translate(message, arg);
	}

	/**
	 * Java chooses this overload for a bare int argument before it tries the Object one, because
	 * an exact primitive match needs no boxing. For example, translate(INVALID_NAME, 5) lands
	 * here, while translate(INVALID_NAME, Integer.valueOf(5)) lands in the Object version.
	 */
	public static String translate(String message, int arg) {
		return ComErrorStrings.translate(message, arg);
	}

	/**
	 * This is the two-argument Object form. A mixed call such as translate(INVALID_NAME, 3, "a")
	 * has no int,int match, so the 3 is boxed to Integer and the call binds here.
	 */
	public static String translate(String message, Object arg, Object arg1) {
		return ComErrorStrings.translate(message, arg, arg1);
	}

	/**
	 * An Object[] argument, including a String[], binds here rather than to the single-Object
	 * overload because the array parameter is more specific. For the same reason,
	 * translate(INVALID_NAME, null) lands here, while translate(INVALID_NAME, (Object) arr) goes
	 * to the Object version. The array is passed on whole, and the static type Object[] fixes at
	 * compile time which ComErrorStrings overload receives it.
	 */
	public static String translate(String message, Object arg[]) {
		return ComErrorStrings.translate(message, arg);
	}

	/**
	 * A call such as translate(INVALID_NAME, 1, 2) binds here without boxing. Both ints are passed
	 * on unchanged to the matching ComErrorStrings call.
	 */
	public static String translate(String message, int arg, int arg1) {
		return ComErrorStrings.translate(message, arg, arg1);
	}

	/** The texts of this class stay hidden: the blank literal is returned as it is, nothing is decoded. */
	private static String decodeString(String s) {
		// It reads no static field, so the field initializers above can call it while the class is
		// still only partly initialized.
		return s;
	}
}
