package weblogic.i18n;

import java.text.DateFormat;
import java.text.MessageFormat;
import java.util.Date;

/**
 * Builds localized COM subsystem message text. Every method has one shape: look up a pattern by a
 * fixed id, fill its single placeholder with the caller's detail, and optionally put a timestamp,
 * subsystem and id tag in front. Nothing here writes to a log; each method only returns the
 * string.
 */
public class JIntegraTextFormatter {
    /**
     * Supplies the pattern for each id. Every method dereferences it, so it must be set before any
     * of them is called.
     */
    private Localizer l10n;

	   /**
	    * Formats the CANNOT_CONVERT_FROM_COM_VT_TO message. Without the extended format the result
	    * is just the filled pattern. With it, the result is "<date
	    * time><COM><CANNOT_CONVERT_FROM_COM_VT_TO> " followed by that text. The methods below
	    * differ only in id, so any change to this layout has to be repeated in all of them.
	    */
	   public String logCOM705(String detail) 
	    {
	        // The id serves twice: as the lookup key and as the bracketed tag in the prefix.
	        // Renaming it changes both the pattern found and the tag shown.
	        String id = "CANNOT_CONVERT_FROM_COM_VT_TO";
	        String subsystem = "COM";
	        // Only {0} gets a value. A pattern that refers to {1} or higher keeps that placeholder
	        // literally in the output, and a null detail prints as "null".
	        Object args[] = {
	            detail
	        };
	        // MessageFormat treats single quotes in the pattern as quoting, so a pattern needs ''
	        // to show one apostrophe. A null pattern makes it throw NullPointerException, and a
	        // malformed one throws IllegalArgumentException.
	        String message = MessageFormat.format(this.l10n.get(id), args);
	        // Stays empty unless the extended format is on, so the plain result is the bare
	        // message with no leading space.
	        String prepend = "";
	        // Asked on every call, so the prefix follows whatever the setting returns at that
	        // moment.
	        if(getExtendedFormat()) 
	        {
	            // 2 is DateFormat.MEDIUM for the date and 1 is DateFormat.LONG for the time, both
	            // in the default locale. LONG time style includes the time zone. A new instance
	            // per call means threads never share one DateFormat, which is not thread-safe.
	            DateFormat df = DateFormat.getDateTimeInstance(2, 1);
	            // The timestamp marks when the text is built, not when the reported event
	            // happened. The prefix ends with exactly one space before the message.
	            prepend = "<" + df.format(new Date()) + ">" + "<" + subsystem + ">" + "<" + id + ">" + " ";
	        }
	        return prepend + message;
	    }

	    /**
	     * Same as logCOM705, for id CANNOT_CREATE_INTERNAL_LOG_FILE.
	     */
	    public String logCOM706(String detail) 
	    {
	        String id = "CANNOT_CREATE_INTERNAL_LOG_FILE";
	        String subsystem = "COM";
	        Object args[] = {
	            detail
	        };
	        String message = MessageFormat.format(this.l10n.get(id), args);
	        String prepend = "";
	        if(getExtendedFormat()) 
	        {
	            DateFormat df = DateFormat.getDateTimeInstance(2, 1);
	            prepend = "<" + df.format(new Date()) + ">" + "<" + subsystem + ">" + "<" + id + ">" + " ";
	        }
	        return prepend + message;
	    }

	    /**
	     * Same as logCOM705, for id CANNOT_CREATE_LOG_FILE.
	     */
	    public String logCOM707(String detail) 
	    {
	        String id = "CANNOT_CREATE_LOG_FILE";
	        String subsystem = "COM";
	        Object args[] = {
	            detail
	        };
	        String message = MessageFormat.format(this.l10n.get(id), args);
	        String prepend = "";
	        if(getExtendedFormat()) 
	        {
	            DateFormat df = DateFormat.getDateTimeInstance(2, 1);
	            prepend = "<" + df.format(new Date()) + ">" + "<" + subsystem + ">" + "<" + id + ">" + " ";
	        }
	        return prepend + message;
	    }

	    /**
	     * Same as logCOM705, for id CANNOT_CREATE_VARIANT_FOR.
	     */
	    public String logCOM708(String detail) 
	    {
	        String id = "CANNOT_CREATE_VARIANT_FOR";
	        String subsystem = "COM";
	        Object args[] = {
	            detail
	        };
	        String message = MessageFormat.format(this.l10n.get(id), args);
	        String prepend = "";
	        if(getExtendedFormat()) 
	        {
	            DateFormat df = DateFormat.getDateTimeInstance(2, 1);
	            prepend = "<" + df.format(new Date()) + ">" + "<" + subsystem + ">" + "<" + id + ">" + " ";
	        }
	        return prepend + message;
	    }

	    /**
	     * Same as logCOM705, for id CANNOT_DISPLAY_THIS_OBJECT.
	     */
	    public String logCOM709(String detail) 
	    {
	        String id = "CANNOT_DISPLAY_THIS_OBJECT";
	        String subsystem = "COM";
	        Object args[] = {
	            detail
	        };
	        String message = MessageFormat.format(this.l10n.get(id), args);
	        String prepend = "";
	        if(getExtendedFormat()) 
	        {
	            DateFormat df = DateFormat.getDateTimeInstance(2, 1);
	            prepend = "<" + df.format(new Date()) + ">" + "<" + subsystem + ">" + "<" + id + ">" + " ";
	        }
	        return prepend + message;
	    }

	    /**
	     * Same as logCOM705, for id CANNOT_FIND_CLASS_TO_BUILD_RETURNED_ARRAY.
	     */
	    public String logCOM710(String detail) 
	    {
	        String id = "CANNOT_FIND_CLASS_TO_BUILD_RETURNED_ARRAY";
	        String subsystem = "COM";
	        Object args[] = {
	            detail
	        };
	        String message = MessageFormat.format(this.l10n.get(id), args);
	        String prepend = "";
	        if(getExtendedFormat()) 
	        {
	            DateFormat df = DateFormat.getDateTimeInstance(2, 1);
	            prepend = "<" + df.format(new Date()) + ">" + "<" + subsystem + ">" + "<" + id + ">" + " ";
	        }
	        return prepend + message;
	    }

	    /**
	     * Same as logCOM705, for id CANNOT_FIND_CONTEXT_FOR_IID.
	     */
	    public String logCOM711(String detail) 
	    {
	        String id = "CANNOT_FIND_CONTEXT_FOR_IID";
	        String subsystem = "COM";
	        Object args[] = {
	            detail
	        };
	        String message = MessageFormat.format(this.l10n.get(id), args);
	        String prepend = "";
	        if(getExtendedFormat()) 
	        {
	            DateFormat df = DateFormat.getDateTimeInstance(2, 1);
	            prepend = "<" + df.format(new Date()) + ">" + "<" + subsystem + ">" + "<" + id + ">" + " ";
	        }
	        return prepend + message;
	    }

	    /**
	     * Same as logCOM705, for id CANNOT_FIND_INTERFACE_DESC_FOR_THUNK.
	     */
	    public String logCOM712(String detail) 
	    {
	        String id = "CANNOT_FIND_INTERFACE_DESC_FOR_THUNK";
	        String subsystem = "COM";
	        Object args[] = {
	            detail
	        };
	        String message = MessageFormat.format(this.l10n.get(id), args);
	        String prepend = "";
	        if(getExtendedFormat()) 
	        {
	            DateFormat df = DateFormat.getDateTimeInstance(2, 1);
	            prepend = "<" + df.format(new Date()) + ">" + "<" + subsystem + ">" + "<" + id + ">" + " ";
	        }
	        return prepend + message;
	    }

	    /**
	     * Same as logCOM705, for id CANNOT_FIND_OBJECT_PROXY.
	     */
	    public String logCOM713(String detail) 
	    {
	        String id = "CANNOT_FIND_OBJECT_PROXY";
	        String subsystem = "COM";
	        Object args[] = {
	            detail
	        };
	        String message = MessageFormat.format(this.l10n.get(id), args);
	        String prepend = "";
	        if(getExtendedFormat()) 
	        {
	            DateFormat df = DateFormat.getDateTimeInstance(2, 1);
	            prepend = "<" + df.format(new Date()) + ">" + "<" + subsystem + ">" + "<" + id + ">" + " ";
	        }
	        return prepend + message;
	    }

	    /**
	     * Same as logCOM705, for id CANNOT_FIND_PROXY.
	     */
	    public String logCOM714(String detail) 
	    {
	        String id = "CANNOT_FIND_PROXY";
	        String subsystem = "COM";
	        Object args[] = {
	            detail
	        };
	        String message = MessageFormat.format(this.l10n.get(id), args);
	        String prepend = "";
	        if(getExtendedFormat()) 
	        {
	            DateFormat df = DateFormat.getDateTimeInstance(2, 1);
	            prepend = "<" + df.format(new Date()) + ">" + "<" + subsystem + ">" + "<" + id + ">" + " ";
	        }
	        return prepend + message;
	    }

	    /**
	     * Same as logCOM705, for id CANNOT_FIND_PROXY_EXCEPTION.
	     */
	    public String logCOM715(String detail) 
	    {
	        String id = "CANNOT_FIND_PROXY_EXCEPTION";
	        String subsystem = "COM";
	        Object args[] = {
	            detail
	        };
	        String message = MessageFormat.format(this.l10n.get(id), args);
	        String prepend = "";
	        if(getExtendedFormat()) 
	        {
	            DateFormat df = DateFormat.getDateTimeInstance(2, 1);
	            prepend = "<" + df.format(new Date()) + ">" + "<" + subsystem + ">" + "<" + id + ">" + " ";
	        }
	        return prepend + message;
	    }

	    /**
	     * Same as logCOM705, for id CANNOT_GENERATE_UUIDS_USING_IP_ADDRESS.
	     */
	    public String logCOM716(String detail) 
	    {
	        String id = "CANNOT_GENERATE_UUIDS_USING_IP_ADDRESS";
	        String subsystem = "COM";
	        Object args[] = {
	            detail
	        };
	        String message = MessageFormat.format(this.l10n.get(id), args);
	        String prepend = "";
	        if(getExtendedFormat()) 
	        {
	            DateFormat df = DateFormat.getDateTimeInstance(2, 1);
	            prepend = "<" + df.format(new Date()) + ">" + "<" + subsystem + ">" + "<" + id + ">" + " ";
	        }
	        return prepend + message;
	    }

	    /**
	     * Same as logCOM705, for id CANNOT_GET_JVM_VERSION_INFO.
	     */
	    public String logCOM717(String detail) 
	    {
	        String id = "CANNOT_GET_JVM_VERSION_INFO";
	        String subsystem = "COM";
	        Object args[] = {
	            detail
	        };
	        String message = MessageFormat.format(this.l10n.get(id), args);
	        String prepend = "";
	        if(getExtendedFormat()) 
	        {
	            DateFormat df = DateFormat.getDateTimeInstance(2, 1);
	            prepend = "<" + df.format(new Date()) + ">" + "<" + subsystem + ">" + "<" + id + ">" + " ";
	        }
	        return prepend + message;
	    }

	    /**
	     * Same as logCOM705, for id CANNOT_GET_LOCAL_HOST.
	     */
	    public String logCOM718(String detail) 
	    {
	        String id = "CANNOT_GET_LOCAL_HOST";
	        String subsystem = "COM";
	        Object args[] = {
	            detail
	        };
	        String message = MessageFormat.format(this.l10n.get(id), args);
	        String prepend = "";
	        if(getExtendedFormat()) 
	        {
	            DateFormat df = DateFormat.getDateTimeInstance(2, 1);
	            prepend = "<" + df.format(new Date()) + ">" + "<" + subsystem + ">" + "<" + id + ">" + " ";
	        }
	        return prepend + message;
	    }

	    /**
	     * Same as logCOM705, for id CANNOT_GET_LOCAL_HOST_ADDRESSES.
	     */
	    public String logCOM719(String detail) 
	    {
	        String id = "CANNOT_GET_LOCAL_HOST_ADDRESSES";
	        String subsystem = "COM";
	        Object args[] = {
	            detail
	        };
	        String message = MessageFormat.format(this.l10n.get(id), args);
	        String prepend = "";
	        if(getExtendedFormat()) 
	        {
	            DateFormat df = DateFormat.getDateTimeInstance(2, 1);
	            prepend = "<" + df.format(new Date()) + ">" + "<" + subsystem + ">" + "<" + id + ">" + " ";
	        }
	        return prepend + message;
	    }

	    /**
	     * Same as logCOM705, for id CANNOT_HANDLE_COM_TYPE.
	     */
	    public String logCOM720(String detail) 
	    {
	        String id = "CANNOT_HANDLE_COM_TYPE";
	        String subsystem = "COM";
	        Object args[] = {
	            detail
	        };
	        String message = MessageFormat.format(this.l10n.get(id), args);
	        String prepend = "";
	        if(getExtendedFormat()) 
	        {
	            DateFormat df = DateFormat.getDateTimeInstance(2, 1);
	            prepend = "<" + df.format(new Date()) + ">" + "<" + subsystem + ">" + "<" + id + ">" + " ";
	        }
	        return prepend + message;
	    }

	    /**
	     * Same as logCOM705, for id CANNOT_HANDLE_GETTING_VARIANT_ERROR.
	     */
	    public String logCOM721(String detail) 
	    {
	        String id = "CANNOT_HANDLE_GETTING_VARIANT_ERROR";
	        String subsystem = "COM";
	        Object args[] = {
	            detail
	        };
	        String message = MessageFormat.format(this.l10n.get(id), args);
	        String prepend = "";
	        if(getExtendedFormat()) 
	        {
	            DateFormat df = DateFormat.getDateTimeInstance(2, 1);
	            prepend = "<" + df.format(new Date()) + ">" + "<" + subsystem + ">" + "<" + id + ">" + " ";
	        }
	        return prepend + message;
	    }

	    /**
	     * Same as logCOM705, for id CANNOT_HANDLE_GETTING_VARIANT_EXCEPTION.
	     */
	    public String logCOM722(String detail) 
	    {
	        String id = "CANNOT_HANDLE_GETTING_VARIANT_EXCEPTION";
	        String subsystem = "COM";
	        Object args[] = {
	            detail
	        };
	        String message = MessageFormat.format(this.l10n.get(id), args);
	        String prepend = "";
	        if(getExtendedFormat()) 
	        {
	            DateFormat df = DateFormat.getDateTimeInstance(2, 1);
	            prepend = "<" + df.format(new Date()) + ">" + "<" + subsystem + ">" + "<" + id + ">" + " ";
	        }
	        return prepend + message;
	    }

	    /**
	     * Same as logCOM705, for id CANNOT_HANDLE_MULTI_DIMENTIONAL_ARRAYS. The id is spelled as
	     * the pattern key expects, so it must not be corrected here alone.
	     */
	    public String logCOM723(String detail) 
	    {
	        String id = "CANNOT_HANDLE_MULTI_DIMENTIONAL_ARRAYS";
	        String subsystem = "COM";
	        Object args[] = {
	            detail
	        };
	        String message = MessageFormat.format(this.l10n.get(id), args);
	        String prepend = "";
	        if(getExtendedFormat()) 
	        {
	            DateFormat df = DateFormat.getDateTimeInstance(2, 1);
	            prepend = "<" + df.format(new Date()) + ">" + "<" + subsystem + ">" + "<" + id + ">" + " ";
	        }
	        return prepend + message;
	    }

	    /**
	     * Same as logCOM705, for id CANNOT_MAP_MEMID_TO_MEMBER.
	     */
	    public String logCOM724(String detail) 
	    {
	        String id = "CANNOT_MAP_MEMID_TO_MEMBER";
	        String subsystem = "COM";
	        Object args[] = {
	            detail
	        };
	        String message = MessageFormat.format(this.l10n.get(id), args);
	        String prepend = "";
	        if(getExtendedFormat()) 
	        {
	            DateFormat df = DateFormat.getDateTimeInstance(2, 1);
	            prepend = "<" + df.format(new Date()) + ">" + "<" + subsystem + ">" + "<" + id + ">" + " ";
	        }
	        return prepend + message;
	    }

	    /**
	     * Same as logCOM705, for id CANNOT_READ_OBJREFS.
	     */
	    public String logCOM725(String detail) 
	    {
	        String id = "CANNOT_READ_OBJREFS";
	        String subsystem = "COM";
	        Object args[] = {
	            detail
	        };
	        String message = MessageFormat.format(this.l10n.get(id), args);
	        String prepend = "";
	        if(getExtendedFormat()) 
	        {
	            DateFormat df = DateFormat.getDateTimeInstance(2, 1);
	            prepend = "<" + df.format(new Date()) + ">" + "<" + subsystem + ">" + "<" + id + ">" + " ";
	        }
	        return prepend + message;
	    }

	    /**
	     * Same as logCOM705, for id CANNOT_READ_OBJREFS_LOG_MESSAGE.
	     */
	    public String logCOM726(String detail) 
	    {
	        String id = "CANNOT_READ_OBJREFS_LOG_MESSAGE";
	        String subsystem = "COM";
	        Object args[] = {
	            detail
	        };
	        String message = MessageFormat.format(this.l10n.get(id), args);
	        String prepend = "";
	        if(getExtendedFormat()) 
	        {
	            DateFormat df = DateFormat.getDateTimeInstance(2, 1);
	            prepend = "<" + df.format(new Date()) + ">" + "<" + subsystem + ">" + "<" + id + ">" + " ";
	        }
	        return prepend + message;
	    }

	    /**
	     * Same as logCOM705, for id CANNOT_READ_VT.
	     */
	    public String logCOM727(String detail) 
	    {
	        String id = "CANNOT_READ_VT";
	        String subsystem = "COM";
	        Object args[] = {
	            detail
	        };
	        String message = MessageFormat.format(this.l10n.get(id), args);
	        String prepend = "";
	        if(getExtendedFormat()) 
	        {
	            DateFormat df = DateFormat.getDateTimeInstance(2, 1);
	            prepend = "<" + df.format(new Date()) + ">" + "<" + subsystem + ">" + "<" + id + ">" + " ";
	        }
	        return prepend + message;
	    }

	    /**
	     * Same as logCOM705, for id CANNOT_RECEIVE_CALLS.
	     */
	    public String logCOM728(String detail) 
	    {
	        String id = "CANNOT_RECEIVE_CALLS";
	        String subsystem = "COM";
	        Object args[] = {
	            detail
	        };
	        String message = MessageFormat.format(this.l10n.get(id), args);
	        String prepend = "";
	        if(getExtendedFormat()) 
	        {
	            DateFormat df = DateFormat.getDateTimeInstance(2, 1);
	            prepend = "<" + df.format(new Date()) + ">" + "<" + subsystem + ">" + "<" + id + ">" + " ";
	        }
	        return prepend + message;
	    }

	    /**
	     * Same as logCOM705, for id CANNOT_SEND_WITH.
	     */
	    public String logCOM729(String detail) 
	    {
	        String id = "CANNOT_SEND_WITH";
	        String subsystem = "COM";
	        Object args[] = {
	            detail
	        };
	        String message = MessageFormat.format(this.l10n.get(id), args);
	        String prepend = "";
	        if(getExtendedFormat()) 
	        {
	            DateFormat df = DateFormat.getDateTimeInstance(2, 1);
	            prepend = "<" + df.format(new Date()) + ">" + "<" + subsystem + ">" + "<" + id + ">" + " ";
	        }
	        return prepend + message;
	    }

	    /**
	     * Same as logCOM705, for id CANNOT_SUBSCRIBE_TO_EVENTS.
	     */
	    public String logCOM730(String detail) 
	    {
	        String id = "CANNOT_SUBSCRIBE_TO_EVENTS";
	        String subsystem = "COM";
	        Object args[] = {
	            detail
	        };
	        String message = MessageFormat.format(this.l10n.get(id), args);
	        String prepend = "";
	        if(getExtendedFormat()) 
	        {
	            DateFormat df = DateFormat.getDateTimeInstance(2, 1);
	            prepend = "<" + df.format(new Date()) + ">" + "<" + subsystem + ">" + "<" + id + ">" + " ";
	        }
	        return prepend + message;
	    }

	    /**
	     * Same as logCOM705, for id CANNOT_USE_COM_OBJS.
	     */
	    public String logCOM731(String detail) 
	    {
	        String id = "CANNOT_USE_COM_OBJS";
	        String subsystem = "COM";
	        Object args[] = {
	            detail
	        };
	        String message = MessageFormat.format(this.l10n.get(id), args);
	        String prepend = "";
	        if(getExtendedFormat()) 
	        {
	            DateFormat df = DateFormat.getDateTimeInstance(2, 1);
	            prepend = "<" + df.format(new Date()) + ">" + "<" + subsystem + ">" + "<" + id + ">" + " ";
	        }
	        return prepend + message;
	    }

	    /**
	     * Same as logCOM705, for id CANNOT_USE_NATIVE_CODE_AS_INIT_FAILED.
	     */
	    public String logCOM732(String detail) 
	    {
	        String id = "CANNOT_USE_NATIVE_CODE_AS_INIT_FAILED";
	        String subsystem = "COM";
	        Object args[] = {
	            detail
	        };
	        String message = MessageFormat.format(this.l10n.get(id), args);
	        String prepend = "";
	        if(getExtendedFormat()) 
	        {
	            DateFormat df = DateFormat.getDateTimeInstance(2, 1);
	            prepend = "<" + df.format(new Date()) + ">" + "<" + subsystem + ">" + "<" + id + ">" + " ";
	        }
	        return prepend + message;
	    }

	    /**
	     * Same as logCOM705, for id CAN_ONLY_CONVERT_SINGLE_ELEMENT_STR_TO_CHARACTER.
	     */
	    public String logCOM733(String detail) 
	    {
	        String id = "CAN_ONLY_CONVERT_SINGLE_ELEMENT_STR_TO_CHARACTER";
	        String subsystem = "COM";
	        Object args[] = {
	            detail
	        };
	        String message = MessageFormat.format(this.l10n.get(id), args);
	        String prepend = "";
	        if(getExtendedFormat()) 
	        {
	            DateFormat df = DateFormat.getDateTimeInstance(2, 1);
	            prepend = "<" + df.format(new Date()) + ">" + "<" + subsystem + ">" + "<" + id + ">" + " ";
	        }
	        return prepend + message;
	    }

	    /**
	     * Same as logCOM705, for id CLEAR_CAUSALITY_ID_AFTER_OUTBOUND_REQUEST_TO.
	     */
	    public String logCOM734(String detail) 
	    {
	        String id = "CLEAR_CAUSALITY_ID_AFTER_OUTBOUND_REQUEST_TO";
	        String subsystem = "COM";
	        Object args[] = {
	            detail
	        };
	        String message = MessageFormat.format(this.l10n.get(id), args);
	        String prepend = "";
	        if(getExtendedFormat()) 
	        {
	            DateFormat df = DateFormat.getDateTimeInstance(2, 1);
	            prepend = "<" + df.format(new Date()) + ">" + "<" + subsystem + ">" + "<" + id + ">" + " ";
	        }
	        return prepend + message;
	    }

	    /**
	     * Same as logCOM705, for id COM_INTERFACE_NOT_SUPPORTED.
	     */
	    public String logCOM735(String detail) 
	    {
	        String id = "COM_INTERFACE_NOT_SUPPORTED";
	        String subsystem = "COM";
	        Object args[] = {
	            detail
	        };
	        String message = MessageFormat.format(this.l10n.get(id), args);
	        String prepend = "";
	        if(getExtendedFormat()) 
	        {
	            DateFormat df = DateFormat.getDateTimeInstance(2, 1);
	            prepend = "<" + df.format(new Date()) + ">" + "<" + subsystem + ">" + "<" + id + ">" + " ";
	        }
	        return prepend + message;
	    }

	    /**
	     * Same as logCOM705, for id COM_OBJ_REFERENCE_VIA_IID.
	     */
	    public String logCOM736(String detail) 
	    {
	        String id = "COM_OBJ_REFERENCE_VIA_IID";
	        String subsystem = "COM";
	        Object args[] = {
	            detail
	        };
	        String message = MessageFormat.format(this.l10n.get(id), args);
	        String prepend = "";
	        if(getExtendedFormat()) 
	        {
	            DateFormat df = DateFormat.getDateTimeInstance(2, 1);
	            prepend = "<" + df.format(new Date()) + ">" + "<" + subsystem + ">" + "<" + id + ">" + " ";
	        }
	        return prepend + message;
	    }

	    /**
	     * Same as logCOM705, for id COM_VERSION_NOT_INITIALIZED.
	     */
	    public String logCOM737(String detail) 
	    {
	        String id = "COM_VERSION_NOT_INITIALIZED";
	        String subsystem = "COM";
	        Object args[] = {
	            detail
	        };
	        String message = MessageFormat.format(this.l10n.get(id), args);
	        String prepend = "";
	        if(getExtendedFormat()) 
	        {
	            DateFormat df = DateFormat.getDateTimeInstance(2, 1);
	            prepend = "<" + df.format(new Date()) + ">" + "<" + subsystem + ">" + "<" + id + ">" + " ";
	        }
	        return prepend + message;
	    }

	    /**
	     * Same as logCOM705, for id COM_VERSION_NOT_INITIALIZED_IN_RPC.
	     */
	    public String logCOM738(String detail) 
	    {
	        String id = "COM_VERSION_NOT_INITIALIZED_IN_RPC";
	        String subsystem = "COM";
	        Object args[] = {
	            detail
	        };
	        String message = MessageFormat.format(this.l10n.get(id), args);
	        String prepend = "";
	        if(getExtendedFormat()) 
	        {
	            DateFormat df = DateFormat.getDateTimeInstance(2, 1);
	            prepend = "<" + df.format(new Date()) + ">" + "<" + subsystem + ">" + "<" + id + ">" + " ";
	        }
	        return prepend + message;
	    }

	    /**
	     * Same as logCOM705, for id CONFIG_BANNER. It also takes exactly one detail argument.
	     */
	    public String logCOM739(String detail) 
	    {
	        String id = "CONFIG_BANNER";
	        String subsystem = "COM";
	        Object args[] = {
	            detail
	        };
	        String message = MessageFormat.format(this.l10n.get(id), args);
	        String prepend = "";
	        if(getExtendedFormat()) 
	        {
	            DateFormat df = DateFormat.getDateTimeInstance(2, 1);
	            prepend = "<" + df.format(new Date()) + ">" + "<" + subsystem + ">" + "<" + id + ">" + " ";
	        }
	        return prepend + message;
	    }

	    /**
	     * Same as logCOM705, for id CONNECTION_LISTENER_REJECTED_CONNECTION.
	     */
	    public String logCOM740(String detail) 
	    {
	        String id = "CONNECTION_LISTENER_REJECTED_CONNECTION";
	        String subsystem = "COM";
	        Object args[] = {
	            detail
	        };
	        String message = MessageFormat.format(this.l10n.get(id), args);
	        String prepend = "";
	        if(getExtendedFormat()) 
	        {
	            DateFormat df = DateFormat.getDateTimeInstance(2, 1);
	            prepend = "<" + df.format(new Date()) + ">" + "<" + subsystem + ">" + "<" + id + ">" + " ";
	        }
	        return prepend + message;
	    }

	    /**
	     * Same as logCOM705, for id CONNECTION_POINT_CONTAINER_NOT_DEFINED.
	     */
	    public String logCOM741(String detail) 
	    {
	        String id = "CONNECTION_POINT_CONTAINER_NOT_DEFINED";
	        String subsystem = "COM";
	        Object args[] = {
	            detail
	        };
	        String message = MessageFormat.format(this.l10n.get(id), args);
	        String prepend = "";
	        if(getExtendedFormat()) 
	        {
	            DateFormat df = DateFormat.getDateTimeInstance(2, 1);
	            prepend = "<" + df.format(new Date()) + ">" + "<" + subsystem + ">" + "<" + id + ">" + " ";
	        }
	        return prepend + message;
	    }

	    /**
	     * Same as logCOM705, for id COOKIE_NOT_DEFINED.
	     */
	    public String logCOM742(String detail) 
	    {
	        String id = "COOKIE_NOT_DEFINED";
	        String subsystem = "COM";
	        Object args[] = {
	            detail
	        };
	        String message = MessageFormat.format(this.l10n.get(id), args);
	        String prepend = "";
	        if(getExtendedFormat()) 
	        {
	            DateFormat df = DateFormat.getDateTimeInstance(2, 1);
	            prepend = "<" + df.format(new Date()) + ">" + "<" + subsystem + ">" + "<" + id + ">" + " ";
	        }
	        return prepend + message;
	    }

	    /**
	     * Same as logCOM705, for id CREATE_INSTANCE_FAILED.
	     */
	    public String logCOM743(String detail) 
	    {
	        String id = "CREATE_INSTANCE_FAILED";
	        String subsystem = "COM";
	        Object args[] = {
	            detail
	        };
	        String message = MessageFormat.format(this.l10n.get(id), args);
	        String prepend = "";
	        if(getExtendedFormat()) 
	        {
	            DateFormat df = DateFormat.getDateTimeInstance(2, 1);
	            prepend = "<" + df.format(new Date()) + ">" + "<" + subsystem + ">" + "<" + id + ">" + " ";
	        }
	        return prepend + message;
	    }

	    /**
	     * Same as logCOM705, for id CREATE_INSTANCE_EXCEPTION.
	     */
	    public String logCOM744(String detail) 
	    {
	        String id = "CREATE_INSTANCE_EXCEPTION";
	        String subsystem = "COM";
	        Object args[] = {
	            detail
	        };
	        String message = MessageFormat.format(this.l10n.get(id), args);
	        String prepend = "";
	        if(getExtendedFormat()) 
	        {
	            DateFormat df = DateFormat.getDateTimeInstance(2, 1);
	            prepend = "<" + df.format(new Date()) + ">" + "<" + subsystem + ">" + "<" + id + ">" + " ";
	        }
	        return prepend + message;
	    }

	    /**
	     * Same as logCOM705, for id CUSTOM_OBJ_REF_RECEIVED_WITH_UNKNOWN_CLSID.
	     */
	    public String logCOM745(String detail) 
	    {
	        String id = "CUSTOM_OBJ_REF_RECEIVED_WITH_UNKNOWN_CLSID";
	        String subsystem = "COM";
	        Object args[] = {
	            detail
	        };
	        String message = MessageFormat.format(this.l10n.get(id), args);
	        String prepend = "";
	        if(getExtendedFormat()) 
	        {
	            DateFormat df = DateFormat.getDateTimeInstance(2, 1);
	            prepend = "<" + df.format(new Date()) + ">" + "<" + subsystem + ">" + "<" + id + ">" + " ";
	        }
	        return prepend + message;
	    }

}
