package weblogic.i18n;

import java.text.DateFormat;
import java.text.MessageFormat;
import java.util.Date;

/**
 * Builds the text for each COM subsystem message. Each method fills a localized pattern with one
 * argument and, when getExtendedFormat() is true, puts a timestamp, subsystem and message id
 * header in front. Every logCOM method repeats the same steps, so a layout change must be made in
 * all of them to keep log lines uniform.
 */
public class JIntegraTextFormatter 
{
  /**
   * Holds the message patterns by key. It must be set before any logCOM method runs, because each
   * method dereferences it unconditionally.
   */
  private Localizer l10n;



   /**
    * Formats PARAMETER_MUST_BE_SINGLE_ELEMENT_ARRAY with arg0 as {0}. Returns the bare message, or
    * the message behind the header when getExtendedFormat() is true.
    */
   public String logCOM869(String arg0)
   {
      String text = ""; 
      // mid is used only in the header and must equal the key passed to l10n.get below. Otherwise
      // the header names a different message than the text shows.
      String mid = "PARAMETER_MUST_BE_SINGLE_ELEMENT_ARRAY"; 
      String subsystem = "COM"; 
      String msg;
      // Only {0} is filled. A higher index such as {1} in the pattern stays in the output
      // literally, and a null arg0 prints as "null" rather than failing.
      Object[] args = new Object[] { arg0 };
      // Formatting runs before the extended-format check, so a malformed pattern, such as an
      // unbalanced brace, throws IllegalArgumentException even when no header is wanted. A single
      // quote in the pattern starts quoted text, so a literal apostrophe must be written as two.
      msg = MessageFormat.format(l10n.get("PARAMETER_MUST_BE_SINGLE_ELEMENT_ARRAY"), args);
      if (getExtendedFormat())
      {
          // MEDIUM date with LONG time, in the default locale and time zone. The formatter is kept
          // local because DateFormat is not thread-safe, and a shared field would need
          // synchronization.
          DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);          
          // Result shape: "<timestamp><COM><PARAMETER_MUST_BE_SINGLE_ELEMENT_ARRAY> " and then the
          // message, with one space between header and text. The timestamp is taken when the
          // string is built, after the message was formatted.
          text = "<" + df.format(new Date()) + ">"
                  + "<" + subsystem + ">" + "<" + mid + ">" + " ";
      }
      // text is still "" when the extended format is off, so only the message is returned.
      return text + msg;
   }



   /**
    * Same steps as logCOM869; key and mid: PARAMETER_NOT_A_NUMBER.
    */
   public String logCOM870(String arg0)
   {
      String text = ""; 
      String mid = "PARAMETER_NOT_A_NUMBER"; 
      String subsystem = "COM"; 
      String msg;
      Object[] args = new Object[] { arg0 };
      msg = MessageFormat.format(l10n.get("PARAMETER_NOT_A_NUMBER"), args);
      if (getExtendedFormat())
      {
          DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);          
          text = "<" + df.format(new Date()) + ">"
                  + "<" + subsystem + ">" + "<" + mid + ">" + " ";
      }
      return text + msg;
   }



   /**
    * Same steps as logCOM869; key and mid: PARAMETER_SHOULD_NOT_BE_NULL.
    */
   public String logCOM871(String arg0)
   {
      String text = ""; 
      String mid = "PARAMETER_SHOULD_NOT_BE_NULL"; 
      String subsystem = "COM"; 
      String msg;
      Object[] args = new Object[] { arg0 };
      msg = MessageFormat.format(l10n.get("PARAMETER_SHOULD_NOT_BE_NULL"), args);
      if (getExtendedFormat())
      {
          DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);          
          text = "<" + df.format(new Date()) + ">"
                  + "<" + subsystem + ">" + "<" + mid + ">" + " ";
      }
      return text + msg;
   }



   /**
    * Same steps as logCOM869; key and mid: PASSING_VARIANTS_BY_REF_NOT_SUPPORTED.
    */
   public String logCOM872(String arg0)
   {
      String text = ""; 
      String mid = "PASSING_VARIANTS_BY_REF_NOT_SUPPORTED"; 
      String subsystem = "COM"; 
      String msg;
      Object[] args = new Object[] { arg0 };
      msg = MessageFormat.format(l10n.get("PASSING_VARIANTS_BY_REF_NOT_SUPPORTED"), args);
      if (getExtendedFormat())
      {
          DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);          
          text = "<" + df.format(new Date()) + ">"
                  + "<" + subsystem + ">" + "<" + mid + ">" + " ";
      }
      return text + msg;
   }



   /**
    * Same steps as logCOM869; key and mid: PASSING_VARIANTS_BY_REF_NOT_SUPPORTED_WITH_VT.
    */
   public String logCOM873(String arg0)
   {
      String text = ""; 
      String mid = "PASSING_VARIANTS_BY_REF_NOT_SUPPORTED_WITH_VT"; 
      String subsystem = "COM"; 
      String msg;
      Object[] args = new Object[] { arg0 };
      msg = MessageFormat.format(l10n.get("PASSING_VARIANTS_BY_REF_NOT_SUPPORTED_WITH_VT"), args);
      if (getExtendedFormat())
      {
          DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);          
          text = "<" + df.format(new Date()) + ">"
                  + "<" + subsystem + ">" + "<" + mid + ">" + " ";
      }
      return text + msg;
   }



   /**
    * Same steps as logCOM869; key and mid: PDU_FRAGMENT_SMALLER_THAN_STANDARD_RPC_HEADER.
    */
   public String logCOM874(String arg0)
   {
      String text = ""; 
      String mid = "PDU_FRAGMENT_SMALLER_THAN_STANDARD_RPC_HEADER"; 
      String subsystem = "COM"; 
      String msg;
      Object[] args = new Object[] { arg0 };
      msg = MessageFormat.format(l10n.get("PDU_FRAGMENT_SMALLER_THAN_STANDARD_RPC_HEADER"), args);
      if (getExtendedFormat())
      {
          DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);          
          text = "<" + df.format(new Date()) + ">"
                  + "<" + subsystem + ">" + "<" + mid + ">" + " ";
      }
      return text + msg;
   }



   /**
    * Same steps as logCOM869; key and mid: PDU_HEADER_LARGER_THAN_BODY.
    */
   public String logCOM875(String arg0)
   {
      String text = ""; 
      String mid = "PDU_HEADER_LARGER_THAN_BODY"; 
      String subsystem = "COM"; 
      String msg;
      Object[] args = new Object[] { arg0 };
      msg = MessageFormat.format(l10n.get("PDU_HEADER_LARGER_THAN_BODY"), args);
      if (getExtendedFormat())
      {
          DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);          
          text = "<" + df.format(new Date()) + ">"
                  + "<" + subsystem + ">" + "<" + mid + ">" + " ";
      }
      return text + msg;
   }



   /**
    * Same steps as logCOM869; key and mid: PING_CHECKER_HAS_DIED.
    */
   public String logCOM876(String arg0)
   {
      String text = ""; 
      String mid = "PING_CHECKER_HAS_DIED"; 
      String subsystem = "COM"; 
      String msg;
      Object[] args = new Object[] { arg0 };
      msg = MessageFormat.format(l10n.get("PING_CHECKER_HAS_DIED"), args);
      if (getExtendedFormat())
      {
          DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);          
          text = "<" + df.format(new Date()) + ">"
                  + "<" + subsystem + ">" + "<" + mid + ">" + " ";
      }
      return text + msg;
   }



   /**
    * Same steps as logCOM869; key and mid: PRODUCT_NAME.
    */
   public String logCOM877(String arg0)
   {
      String text = ""; 
      String mid = "PRODUCT_NAME"; 
      String subsystem = "COM"; 
      String msg;
      Object[] args = new Object[] { arg0 };
      msg = MessageFormat.format(l10n.get("PRODUCT_NAME"), args);
      if (getExtendedFormat())
      {
          DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);          
          text = "<" + df.format(new Date()) + ">"
                  + "<" + subsystem + ">" + "<" + mid + ">" + " ";
      }
      return text + msg;
   }



   /**
    * Same steps as logCOM869; key and mid: PRODUCT_VERSION.
    */
   public String logCOM878(String arg0)
   {
      String text = ""; 
      String mid = "PRODUCT_VERSION"; 
      String subsystem = "COM"; 
      String msg;
      Object[] args = new Object[] { arg0 };
      msg = MessageFormat.format(l10n.get("PRODUCT_VERSION"), args);
      if (getExtendedFormat())
      {
          DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);          
          text = "<" + df.format(new Date()) + ">"
                  + "<" + subsystem + ">" + "<" + mid + ">" + " ";
      }
      return text + msg;
   }



   /**
    * Same steps as logCOM869; key and mid: PRODUCT_VERSION_IS.
    */
   public String logCOM879(String arg0)
   {
      String text = ""; 
      String mid = "PRODUCT_VERSION_IS"; 
      String subsystem = "COM"; 
      String msg;
      Object[] args = new Object[] { arg0 };
      msg = MessageFormat.format(l10n.get("PRODUCT_VERSION_IS"), args);
      if (getExtendedFormat())
      {
          DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);          
          text = "<" + df.format(new Date()) + ">"
                  + "<" + subsystem + ">" + "<" + mid + ">" + " ";
      }
      return text + msg;
   }



   /**
    * Same steps as logCOM869; key and mid: PROXY_NOT_FOUND_OR_NOT_CREATED.
    */
   public String logCOM880(String arg0)
   {
      String text = ""; 
      String mid = "PROXY_NOT_FOUND_OR_NOT_CREATED"; 
      String subsystem = "COM"; 
      String msg;
      Object[] args = new Object[] { arg0 };
      msg = MessageFormat.format(l10n.get("PROXY_NOT_FOUND_OR_NOT_CREATED"), args);
      if (getExtendedFormat())
      {
          DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);          
          text = "<" + df.format(new Date()) + ">"
                  + "<" + subsystem + ">" + "<" + mid + ">" + " ";
      }
      return text + msg;
   }



   /**
    * Same steps as logCOM869; key and mid: RECEIVED_ORPC_REQUEST_ON_UNKNOWN_IPID.
    */
   public String logCOM881(String arg0)
   {
      String text = ""; 
      String mid = "RECEIVED_ORPC_REQUEST_ON_UNKNOWN_IPID"; 
      String subsystem = "COM"; 
      String msg;
      Object[] args = new Object[] { arg0 };
      msg = MessageFormat.format(l10n.get("RECEIVED_ORPC_REQUEST_ON_UNKNOWN_IPID"), args);
      if (getExtendedFormat())
      {
          DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);          
          text = "<" + df.format(new Date()) + ">"
                  + "<" + subsystem + ">" + "<" + mid + ">" + " ";
      }
      return text + msg;
   }



   /**
    * Same steps as logCOM869; key and mid: RECEIVED_A_REQUEST_WITH_NO_IPID.
    */
   public String logCOM882(String arg0)
   {
      String text = ""; 
      String mid = "RECEIVED_A_REQUEST_WITH_NO_IPID"; 
      String subsystem = "COM"; 
      String msg;
      Object[] args = new Object[] { arg0 };
      msg = MessageFormat.format(l10n.get("RECEIVED_A_REQUEST_WITH_NO_IPID"), args);
      if (getExtendedFormat())
      {
          DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);          
          text = "<" + df.format(new Date()) + ">"
                  + "<" + subsystem + ">" + "<" + mid + ">" + " ";
      }
      return text + msg;
   }



   /**
    * Same steps as logCOM869; key and mid: RECEIVED_ATTEMPT_TO_INVOKE_IREM_UNKNOWN_METHOD.
    */
   public String logCOM883(String arg0)
   {
      String text = ""; 
      String mid = "RECEIVED_ATTEMPT_TO_INVOKE_IREM_UNKNOWN_METHOD"; 
      String subsystem = "COM"; 
      String msg;
      Object[] args = new Object[] { arg0 };
      msg = MessageFormat.format(l10n.get("RECEIVED_ATTEMPT_TO_INVOKE_IREM_UNKNOWN_METHOD"), args);
      if (getExtendedFormat())
      {
          DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);          
          text = "<" + df.format(new Date()) + ">"
                  + "<" + subsystem + ">" + "<" + mid + ">" + " ";
      }
      return text + msg;
   }



   /**
    * Same steps as logCOM869; key and mid: RECEIVED_ON.
    */
   public String logCOM884(String arg0)
   {
      String text = ""; 
      String mid = "RECEIVED_ON"; 
      String subsystem = "COM"; 
      String msg;
      Object[] args = new Object[] { arg0 };
      msg = MessageFormat.format(l10n.get("RECEIVED_ON"), args);
      if (getExtendedFormat())
      {
          DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);          
          text = "<" + df.format(new Date()) + ">"
                  + "<" + subsystem + ">" + "<" + mid + ">" + " ";
      }
      return text + msg;
   }



   /**
    * Same steps as logCOM869; key and mid: REDUCED_LOGGING.
    */
   public String logCOM885(String arg0)
   {
      String text = ""; 
      String mid = "REDUCED_LOGGING"; 
      String subsystem = "COM"; 
      String msg;
      Object[] args = new Object[] { arg0 };
      msg = MessageFormat.format(l10n.get("REDUCED_LOGGING"), args);
      if (getExtendedFormat())
      {
          DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);          
          text = "<" + df.format(new Date()) + ">"
                  + "<" + subsystem + ">" + "<" + mid + ">" + " ";
      }
      return text + msg;
   }



   /**
    * Same steps as logCOM869; key and mid: RELEASER_GOT_EXCEPTION.
    */
   public String logCOM886(String arg0)
   {
      String text = ""; 
      String mid = "RELEASER_GOT_EXCEPTION"; 
      String subsystem = "COM"; 
      String msg;
      Object[] args = new Object[] { arg0 };
      msg = MessageFormat.format(l10n.get("RELEASER_GOT_EXCEPTION"), args);
      if (getExtendedFormat())
      {
          DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);          
          text = "<" + df.format(new Date()) + ">"
                  + "<" + subsystem + ">" + "<" + mid + ">" + " ";
      }
      return text + msg;
   }



   /**
    * Same steps as logCOM869; key and mid: REM_OBJECT_EXPORTER_TO_STRING.
    */
   public String logCOM887(String arg0)
   {
      String text = ""; 
      String mid = "REM_OBJECT_EXPORTER_TO_STRING"; 
      String subsystem = "COM"; 
      String msg;
      Object[] args = new Object[] { arg0 };
      msg = MessageFormat.format(l10n.get("REM_OBJECT_EXPORTER_TO_STRING"), args);
      if (getExtendedFormat())
      {
          DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);          
          text = "<" + df.format(new Date()) + ">"
                  + "<" + subsystem + ">" + "<" + mid + ">" + " ";
      }
      return text + msg;
   }



   /**
    * Same steps as logCOM869; key and mid:
    * REMOTE_COM_OBJECT_NOT_SUPPORT_ICONNECTION_POINT_CONTAINER.
    */
   public String logCOM888(String arg0)
   {
      String text = ""; 
      String mid = "REMOTE_COM_OBJECT_NOT_SUPPORT_ICONNECTION_POINT_CONTAINER"; 
      String subsystem = "COM"; 
      String msg;
      Object[] args = new Object[] { arg0 };
      msg = MessageFormat.format(l10n.get("REMOTE_COM_OBJECT_NOT_SUPPORT_ICONNECTION_POINT_CONTAINER"), args);
      if (getExtendedFormat())
      {
          DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);          
          text = "<" + df.format(new Date()) + ">"
                  + "<" + subsystem + ">" + "<" + mid + ">" + " ";
      }
      return text + msg;
   }



   /**
    * Same steps as logCOM869; key and mid: REM_OXID_RESOLVER_TO_STRING.
    */
   public String logCOM889(String arg0)
   {
      String text = ""; 
      String mid = "REM_OXID_RESOLVER_TO_STRING"; 
      String subsystem = "COM"; 
      String msg;
      Object[] args = new Object[] { arg0 };
      msg = MessageFormat.format(l10n.get("REM_OXID_RESOLVER_TO_STRING"), args);
      if (getExtendedFormat())
      {
          DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);          
          text = "<" + df.format(new Date()) + ">"
                  + "<" + subsystem + ">" + "<" + mid + ">" + " ";
      }
      return text + msg;
   }



   /**
    * Same steps as logCOM869; key and mid: REQUEST_HANDLER_THREAD_CREATED_FOR_CID.
    */
   public String logCOM890(String arg0)
   {
      String text = ""; 
      String mid = "REQUEST_HANDLER_THREAD_CREATED_FOR_CID"; 
      String subsystem = "COM"; 
      String msg;
      Object[] args = new Object[] { arg0 };
      msg = MessageFormat.format(l10n.get("REQUEST_HANDLER_THREAD_CREATED_FOR_CID"), args);
      if (getExtendedFormat())
      {
          DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);          
          text = "<" + df.format(new Date()) + ">"
                  + "<" + subsystem + ">" + "<" + mid + ">" + " ";
      }
      return text + msg;
   }



   /**
    * Same steps as logCOM869; key and mid: REQUEST_RECEIVED_FOR_UNKNOWN_OXID.
    */
   public String logCOM891(String arg0)
   {
      String text = ""; 
      String mid = "REQUEST_RECEIVED_FOR_UNKNOWN_OXID"; 
      String subsystem = "COM"; 
      String msg;
      Object[] args = new Object[] { arg0 };
      msg = MessageFormat.format(l10n.get("REQUEST_RECEIVED_FOR_UNKNOWN_OXID"), args);
      if (getExtendedFormat())
      {
          DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);          
          text = "<" + df.format(new Date()) + ">"
                  + "<" + subsystem + ">" + "<" + mid + ">" + " ";
      }
      return text + msg;
   }



   /**
    * Same steps as logCOM869; key and mid: REQUEST_RECEIVED_ON_UNKNOWN_SET.
    */
   public String logCOM892(String arg0)
   {
      String text = ""; 
      String mid = "REQUEST_RECEIVED_ON_UNKNOWN_SET"; 
      String subsystem = "COM"; 
      String msg;
      Object[] args = new Object[] { arg0 };
      msg = MessageFormat.format(l10n.get("REQUEST_RECEIVED_ON_UNKNOWN_SET"), args);
      if (getExtendedFormat())
      {
          DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);          
          text = "<" + df.format(new Date()) + ">"
                  + "<" + subsystem + ">" + "<" + mid + ">" + " ";
      }
      return text + msg;
   }



   /**
    * Same steps as logCOM869; key and mid: REQUEST_RECEIVED_ON_UNKNOWN_SET_CREATING_IT.
    */
   public String logCOM893(String arg0)
   {
      String text = ""; 
      String mid = "REQUEST_RECEIVED_ON_UNKNOWN_SET_CREATING_IT"; 
      String subsystem = "COM"; 
      String msg;
      Object[] args = new Object[] { arg0 };
      msg = MessageFormat.format(l10n.get("REQUEST_RECEIVED_ON_UNKNOWN_SET_CREATING_IT"), args);
      if (getExtendedFormat())
      {
          DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);          
          text = "<" + df.format(new Date()) + ">"
                  + "<" + subsystem + ">" + "<" + mid + ">" + " ";
      }
      return text + msg;
   }



   /**
    * Same steps as logCOM869; key and mid: RESPONSE_FROM_REM_QUERY_INTERFACE_FOR_IID.
    */
   public String logCOM894(String arg0)
   {
      String text = ""; 
      String mid = "RESPONSE_FROM_REM_QUERY_INTERFACE_FOR_IID"; 
      String subsystem = "COM"; 
      String msg;
      Object[] args = new Object[] { arg0 };
      msg = MessageFormat.format(l10n.get("RESPONSE_FROM_REM_QUERY_INTERFACE_FOR_IID"), args);
      if (getExtendedFormat())
      {
          DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);          
          text = "<" + df.format(new Date()) + ">"
                  + "<" + subsystem + ">" + "<" + mid + ">" + " ";
      }
      return text + msg;
   }



   /**
    * Same steps as logCOM869; key and mid: RESPONSE_LENGTH_WAS_NOT_ONE.
    */
   public String logCOM895(String arg0)
   {
      String text = ""; 
      String mid = "RESPONSE_LENGTH_WAS_NOT_ONE"; 
      String subsystem = "COM"; 
      String msg;
      Object[] args = new Object[] { arg0 };
      msg = MessageFormat.format(l10n.get("RESPONSE_LENGTH_WAS_NOT_ONE"), args);
      if (getExtendedFormat())
      {
          DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);          
          text = "<" + df.format(new Date()) + ">"
                  + "<" + subsystem + ">" + "<" + mid + ">" + " ";
      }
      return text + msg;
   }



   /**
    * Same steps as logCOM869; key and mid: RESPONSE_STATUS_NOT_OK.
    */
   public String logCOM896(String arg0)
   {
      String text = ""; 
      String mid = "RESPONSE_STATUS_NOT_OK"; 
      String subsystem = "COM"; 
      String msg;
      Object[] args = new Object[] { arg0 };
      msg = MessageFormat.format(l10n.get("RESPONSE_STATUS_NOT_OK"), args);
      if (getExtendedFormat())
      {
          DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);          
          text = "<" + df.format(new Date()) + ">"
                  + "<" + subsystem + ">" + "<" + mid + ">" + " ";
      }
      return text + msg;
   }



   /**
    * Same steps as logCOM869; key and mid: RPC_BIND_ERROR.
    */
   public String logCOM897(String arg0)
   {
      String text = ""; 
      String mid = "RPC_BIND_ERROR"; 
      String subsystem = "COM"; 
      String msg;
      Object[] args = new Object[] { arg0 };
      msg = MessageFormat.format(l10n.get("RPC_BIND_ERROR"), args);
      if (getExtendedFormat())
      {
          DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);          
          text = "<" + df.format(new Date()) + ">"
                  + "<" + subsystem + ">" + "<" + mid + ">" + " ";
      }
      return text + msg;
   }



   /**
    * Same steps as logCOM869; key and mid: RPC_BIND_PROTOCOL_ERROR.
    */
   public String logCOM898(String arg0)
   {
      String text = ""; 
      String mid = "RPC_BIND_PROTOCOL_ERROR"; 
      String subsystem = "COM"; 
      String msg;
      Object[] args = new Object[] { arg0 };
      msg = MessageFormat.format(l10n.get("RPC_BIND_PROTOCOL_ERROR"), args);
      if (getExtendedFormat())
      {
          DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);          
          text = "<" + df.format(new Date()) + ">"
                  + "<" + subsystem + ">" + "<" + mid + ">" + " ";
      }
      return text + msg;
   }



   /**
    * Same steps as logCOM869; key and mid: RPC_CONNECTION_HANDLER_SEND_FAILED.
    */
   public String logCOM899(String arg0)
   {
      String text = ""; 
      String mid = "RPC_CONNECTION_HANDLER_SEND_FAILED"; 
      String subsystem = "COM"; 
      String msg;
      Object[] args = new Object[] { arg0 };
      msg = MessageFormat.format(l10n.get("RPC_CONNECTION_HANDLER_SEND_FAILED"), args);
      if (getExtendedFormat())
      {
          DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);          
          text = "<" + df.format(new Date()) + ">"
                  + "<" + subsystem + ">" + "<" + mid + ">" + " ";
      }
      return text + msg;
   }



   /**
    * Same steps as logCOM869; key and mid: RPC_CONNECTION_HANDLER_WAIT_FOR_RESPONSE_FAILED.
    */
   public String logCOM900(String arg0)
   {
      String text = ""; 
      String mid = "RPC_CONNECTION_HANDLER_WAIT_FOR_RESPONSE_FAILED"; 
      String subsystem = "COM"; 
      String msg;
      Object[] args = new Object[] { arg0 };
      msg = MessageFormat.format(l10n.get("RPC_CONNECTION_HANDLER_WAIT_FOR_RESPONSE_FAILED"), args);
      if (getExtendedFormat())
      {
          DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);          
          text = "<" + df.format(new Date()) + ">"
                  + "<" + subsystem + ">" + "<" + mid + ">" + " ";
      }
      return text + msg;
   }



   /**
    * Same steps as logCOM869; key and mid:
    * RPC_CONNECTION_HANDLER_WAIT_FOR_RESPONSE_FAILED_UNEXPECTED.
    */
   public String logCOM901(String arg0)
   {
      String text = ""; 
      String mid = "RPC_CONNECTION_HANDLER_WAIT_FOR_RESPONSE_FAILED_UNEXPECTED"; 
      String subsystem = "COM"; 
      String msg;
      Object[] args = new Object[] { arg0 };
      msg = MessageFormat.format(l10n.get("RPC_CONNECTION_HANDLER_WAIT_FOR_RESPONSE_FAILED_UNEXPECTED"), args);
      if (getExtendedFormat())
      {
          DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);          
          text = "<" + df.format(new Date()) + ">"
                  + "<" + subsystem + ">" + "<" + mid + ">" + " ";
      }
      return text + msg;
   }



   /**
    * Same steps as logCOM869; key and mid: RPC_CONNECTION_HANDLER_WAIT_FOR_RESPONSE_2_FAILED.
    */
   public String logCOM902(String arg0)
   {
      String text = ""; 
      String mid = "RPC_CONNECTION_HANDLER_WAIT_FOR_RESPONSE_2_FAILED"; 
      String subsystem = "COM"; 
      String msg;
      Object[] args = new Object[] { arg0 };
      msg = MessageFormat.format(l10n.get("RPC_CONNECTION_HANDLER_WAIT_FOR_RESPONSE_2_FAILED"), args);
      if (getExtendedFormat())
      {
          DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);          
          text = "<" + df.format(new Date()) + ">"
                  + "<" + subsystem + ">" + "<" + mid + ">" + " ";
      }
      return text + msg;
   }



   /**
    * Same steps as logCOM869; key and mid: RPC_EXPECTED_BIND_BUT_GOT.
    */
   public String logCOM903(String arg0)
   {
      String text = ""; 
      String mid = "RPC_EXPECTED_BIND_BUT_GOT"; 
      String subsystem = "COM"; 
      String msg;
      Object[] args = new Object[] { arg0 };
      msg = MessageFormat.format(l10n.get("RPC_EXPECTED_BIND_BUT_GOT"), args);
      if (getExtendedFormat())
      {
          DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);          
          text = "<" + df.format(new Date()) + ">"
                  + "<" + subsystem + ">" + "<" + mid + ">" + " ";
      }
      return text + msg;
   }



   /**
    * Same steps as logCOM869; key and mid: RPC_FAULT_RECEIVED.
    */
   public String logCOM904(String arg0)
   {
      String text = ""; 
      String mid = "RPC_FAULT_RECEIVED"; 
      String subsystem = "COM"; 
      String msg;
      Object[] args = new Object[] { arg0 };
      msg = MessageFormat.format(l10n.get("RPC_FAULT_RECEIVED"), args);
      if (getExtendedFormat())
      {
          DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);          
          text = "<" + df.format(new Date()) + ">"
                  + "<" + subsystem + ">" + "<" + mid + ">" + " ";
      }
      return text + msg;
   }



   /**
    * Same steps as logCOM869; key and mid: RPC_PROTOCOL_ERROR.
    */
   public String logCOM905(String arg0)
   {
      String text = ""; 
      String mid = "RPC_PROTOCOL_ERROR"; 
      String subsystem = "COM"; 
      String msg;
      Object[] args = new Object[] { arg0 };
      msg = MessageFormat.format(l10n.get("RPC_PROTOCOL_ERROR"), args);
      if (getExtendedFormat())
      {
          DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);          
          text = "<" + df.format(new Date()) + ">"
                  + "<" + subsystem + ">" + "<" + mid + ">" + " ";
      }
      return text + msg;
   }



   /**
    * Same steps as logCOM869; key and mid: SANITY_CHECK_ON_AUTH_TYPE_FAILED.
    */
   public String logCOM906(String arg0)
   {
      String text = ""; 
      String mid = "SANITY_CHECK_ON_AUTH_TYPE_FAILED"; 
      String subsystem = "COM"; 
      String msg;
      Object[] args = new Object[] { arg0 };
      msg = MessageFormat.format(l10n.get("SANITY_CHECK_ON_AUTH_TYPE_FAILED"), args);
      if (getExtendedFormat())
      {
          DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);          
          text = "<" + df.format(new Date()) + ">"
                  + "<" + subsystem + ">" + "<" + mid + ">" + " ";
      }
      return text + msg;
   }



   /**
    * Same steps as logCOM869; key and mid: SECURITY_EXCEPTION_OPENING_SOCKET.
    */
   public String logCOM907(String arg0)
   {
      String text = ""; 
      String mid = "SECURITY_EXCEPTION_OPENING_SOCKET"; 
      String subsystem = "COM"; 
      String msg;
      Object[] args = new Object[] { arg0 };
      msg = MessageFormat.format(l10n.get("SECURITY_EXCEPTION_OPENING_SOCKET"), args);
      if (getExtendedFormat())
      {
          DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);          
          text = "<" + df.format(new Date()) + ">"
                  + "<" + subsystem + ">" + "<" + mid + ">" + " ";
      }
      return text + msg;
   }



   /**
    * Same steps as logCOM869; key and mid: SECURITY_EXCEPTION_WHILE_TRYING_TO_LISTEN_ON_A_PORT.
    */
   public String logCOM908(String arg0)
   {
      String text = ""; 
      String mid = "SECURITY_EXCEPTION_WHILE_TRYING_TO_LISTEN_ON_A_PORT"; 
      String subsystem = "COM"; 
      String msg;
      Object[] args = new Object[] { arg0 };
      msg = MessageFormat.format(l10n.get("SECURITY_EXCEPTION_WHILE_TRYING_TO_LISTEN_ON_A_PORT"), args);
      if (getExtendedFormat())
      {
          DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);          
          text = "<" + df.format(new Date()) + ">"
                  + "<" + subsystem + ">" + "<" + mid + ">" + " ";
      }
      return text + msg;
   }



   /**
    * Same steps as logCOM869; key and mid: SENDING_ARRAYS_OF_TYPE_NOT_SUPPORTED_ERROR.
    */
   public String logCOM909(String arg0)
   {
      String text = ""; 
      String mid = "SENDING_ARRAYS_OF_TYPE_NOT_SUPPORTED_ERROR"; 
      String subsystem = "COM"; 
      String msg;
      Object[] args = new Object[] { arg0 };
      msg = MessageFormat.format(l10n.get("SENDING_ARRAYS_OF_TYPE_NOT_SUPPORTED_ERROR"), args);
      if (getExtendedFormat())
      {
          DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);          
          text = "<" + df.format(new Date()) + ">"
                  + "<" + subsystem + ">" + "<" + mid + ">" + " ";
      }
      return text + msg;
   }


}
