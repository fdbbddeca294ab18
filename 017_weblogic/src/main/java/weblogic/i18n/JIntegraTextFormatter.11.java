package weblogic.i18n;

import java.text.DateFormat;
import java.text.MessageFormat;
import java.util.Date;

/**
 * JIntegraTextFormatter
 * This class provides a predefined method call for every message in the messageCatalog
 *
 */

public class JIntegraTextFormatter

{
    /**
     * Catalog lookup used by every method below. It has no initializer here, so it must be
     * assigned before any log method runs; otherwise the first lookup throws NullPointerException.
     */
    private Localizer l10n;



/**
 * Returns the catalog text for key _0X80040180L with detail0 in place of {0}. When extended format
 * is on, a prefix with timestamp, component and key goes in front; otherwise the result is the
 * bare text. Every later method in this class follows this exact layout and differs only in the
 * key.
 */
public String logCOM445(String detail0) {
        // The key both selects the catalog pattern and is printed verbatim in the extended prefix,
        // so editing it changes the lookup and the shown code together.
        String msgCode = "_0X80040180L";
        String componentName = "COM";
        // Only one argument is passed, so the pattern can use only {0}. Any {1} or higher stays in
        // the output as literal text. A null detail0 is rendered as the word "null".
        Object[] params = {detail0};
	// Only the catalog text is parsed as a pattern, so braces or quotes inside detail0 come
	// through literally. A single quote in the catalog text starts a quoted section and is dropped
	// unless doubled. If the lookup yields null, MessageFormat throws NullPointerException.
	String message = MessageFormat.format(l10n.get(msgCode),params);
        // Starting empty makes the non-extended path return exactly the formatted message, with no
        // prefix and no separator.
        String returnMessage = "";
        // The flag is checked on every call, so a change takes effect on the next message.
        if(getExtendedFormat()) {
	// Add meta information like componentname,timestamp and messageNumber
           DateFormat dateTimeInstance =  DateFormat.getDateTimeInstance(DateFormat.MEDIUM,DateFormat.LONG);
           // A new DateFormat is built per call. DateFormat instances are not thread-safe, so one
           // shared instance would need synchronization under concurrent logging. The styles give
           // a medium date with a long time, in the JVM default locale and time zone, so the
           // timestamp text differs between hosts.
           Date date = new Date();
           // With timestamp T the prefix is "<T><COM><_0X80040180L> ". The trailing space keeps
           // the prefix apart from the message.
           returnMessage =  "<" + dateTimeInstance.format(date) + "><" + componentName + "><" + msgCode + "> ";
	}
	// The message always comes last. On the non-extended path this is the whole result.
	returnMessage +=  message;
	return returnMessage;
}
/**
 * Same layout as logCOM445, using key _0X80040181L for both lookup and prefix.
 */
public String logCOM446(String detail0) {
        String msgCode = "_0X80040181L";
        String componentName = "COM";
        Object[] params = {detail0};
	String message = MessageFormat.format(l10n.get(msgCode),params);
        String returnMessage = "";
        if(getExtendedFormat()) {
	// Add meta information like componentname,timestamp and messageNumber
           DateFormat dateTimeInstance =  DateFormat.getDateTimeInstance(DateFormat.MEDIUM,DateFormat.LONG);
           Date date = new Date();
           returnMessage =  "<" + dateTimeInstance.format(date) + "><" + componentName + "><" + msgCode + "> ";
	}
	returnMessage +=  message;
	return returnMessage;
}
/**
 * Same layout as logCOM445, using key _0X800401A0L for both lookup and prefix.
 */
public String logCOM447(String detail0) {
        String msgCode = "_0X800401A0L";
        String componentName = "COM";
        Object[] params = {detail0};
	String message = MessageFormat.format(l10n.get(msgCode),params);
        String returnMessage = "";
        if(getExtendedFormat()) {
	// Add meta information like componentname,timestamp and messageNumber
           DateFormat dateTimeInstance =  DateFormat.getDateTimeInstance(DateFormat.MEDIUM,DateFormat.LONG);
           Date date = new Date();
           returnMessage =  "<" + dateTimeInstance.format(date) + "><" + componentName + "><" + msgCode + "> ";
	}
	returnMessage +=  message;
	return returnMessage;
}
/**
 * Same layout as logCOM445, using key _0X800401A1L for both lookup and prefix.
 */
public String logCOM448(String detail0) {
        String msgCode = "_0X800401A1L";
        String componentName = "COM";
        Object[] params = {detail0};
	String message = MessageFormat.format(l10n.get(msgCode),params);
        String returnMessage = "";
        if(getExtendedFormat()) {
	// Add meta information like componentname,timestamp and messageNumber
           DateFormat dateTimeInstance =  DateFormat.getDateTimeInstance(DateFormat.MEDIUM,DateFormat.LONG);
           Date date = new Date();
           returnMessage =  "<" + dateTimeInstance.format(date) + "><" + componentName + "><" + msgCode + "> ";
	}
	returnMessage +=  message;
	return returnMessage;
}
/**
 * Same layout as logCOM445, using key _0X800401C0L for both lookup and prefix.
 */
public String logCOM449(String detail0) {
        String msgCode = "_0X800401C0L";
        String componentName = "COM";
        Object[] params = {detail0};
	String message = MessageFormat.format(l10n.get(msgCode),params);
        String returnMessage = "";
        if(getExtendedFormat()) {
	// Add meta information like componentname,timestamp and messageNumber
           DateFormat dateTimeInstance =  DateFormat.getDateTimeInstance(DateFormat.MEDIUM,DateFormat.LONG);
           Date date = new Date();
           returnMessage =  "<" + dateTimeInstance.format(date) + "><" + componentName + "><" + msgCode + "> ";
	}
	returnMessage +=  message;
	return returnMessage;
}
/**
 * Same layout as logCOM445, using key _0X800401C1L for both lookup and prefix.
 */
public String logCOM450(String detail0) {
        String msgCode = "_0X800401C1L";
        String componentName = "COM";
        Object[] params = {detail0};
	String message = MessageFormat.format(l10n.get(msgCode),params);
        String returnMessage = "";
        if(getExtendedFormat()) {
	// Add meta information like componentname,timestamp and messageNumber
           DateFormat dateTimeInstance =  DateFormat.getDateTimeInstance(DateFormat.MEDIUM,DateFormat.LONG);
           Date date = new Date();
           returnMessage =  "<" + dateTimeInstance.format(date) + "><" + componentName + "><" + msgCode + "> ";
	}
	returnMessage +=  message;
	return returnMessage;
}
/**
 * Same layout as logCOM445, using key _0X800401C2L for both lookup and prefix.
 */
public String logCOM451(String detail0) {
        String msgCode = "_0X800401C2L";
        String componentName = "COM";
        Object[] params = {detail0};
	String message = MessageFormat.format(l10n.get(msgCode),params);
        String returnMessage = "";
        if(getExtendedFormat()) {
	// Add meta information like componentname,timestamp and messageNumber
           DateFormat dateTimeInstance =  DateFormat.getDateTimeInstance(DateFormat.MEDIUM,DateFormat.LONG);
           Date date = new Date();
           returnMessage =  "<" + dateTimeInstance.format(date) + "><" + componentName + "><" + msgCode + "> ";
	}
	returnMessage +=  message;
	return returnMessage;
}
/**
 * Same layout as logCOM445, using key _0X800401C3L for both lookup and prefix.
 */
public String logCOM452(String detail0) {
        String msgCode = "_0X800401C3L";
        String componentName = "COM";
        Object[] params = {detail0};
	String message = MessageFormat.format(l10n.get(msgCode),params);
        String returnMessage = "";
        if(getExtendedFormat()) {
	// Add meta information like componentname,timestamp and messageNumber
           DateFormat dateTimeInstance =  DateFormat.getDateTimeInstance(DateFormat.MEDIUM,DateFormat.LONG);
           Date date = new Date();
           returnMessage =  "<" + dateTimeInstance.format(date) + "><" + componentName + "><" + msgCode + "> ";
	}
	returnMessage +=  message;
	return returnMessage;
}
/**
 * Same layout as logCOM445, using key _0X800401C4L for both lookup and prefix.
 */
public String logCOM453(String detail0) {
        String msgCode = "_0X800401C4L";
        String componentName = "COM";
        Object[] params = {detail0};
	String message = MessageFormat.format(l10n.get(msgCode),params);
        String returnMessage = "";
        if(getExtendedFormat()) {
	// Add meta information like componentname,timestamp and messageNumber
           DateFormat dateTimeInstance =  DateFormat.getDateTimeInstance(DateFormat.MEDIUM,DateFormat.LONG);
           Date date = new Date();
           returnMessage =  "<" + dateTimeInstance.format(date) + "><" + componentName + "><" + msgCode + "> ";
	}
	returnMessage +=  message;
	return returnMessage;
}
/**
 * Same layout as logCOM445, using key _0X800401C5L for both lookup and prefix.
 */
public String logCOM454(String detail0) {
        String msgCode = "_0X800401C5L";
        String componentName = "COM";
        Object[] params = {detail0};
	String message = MessageFormat.format(l10n.get(msgCode),params);
        String returnMessage = "";
        if(getExtendedFormat()) {
	// Add meta information like componentname,timestamp and messageNumber
           DateFormat dateTimeInstance =  DateFormat.getDateTimeInstance(DateFormat.MEDIUM,DateFormat.LONG);
           Date date = new Date();
           returnMessage =  "<" + dateTimeInstance.format(date) + "><" + componentName + "><" + msgCode + "> ";
	}
	returnMessage +=  message;
	return returnMessage;
}
/**
 * Same layout as logCOM445, using key _0X800401D0L for both lookup and prefix.
 */
public String logCOM455(String detail0) {
        String msgCode = "_0X800401D0L";
        String componentName = "COM";
        Object[] params = {detail0};
	String message = MessageFormat.format(l10n.get(msgCode),params);
        String returnMessage = "";
        if(getExtendedFormat()) {
	// Add meta information like componentname,timestamp and messageNumber
           DateFormat dateTimeInstance =  DateFormat.getDateTimeInstance(DateFormat.MEDIUM,DateFormat.LONG);
           Date date = new Date();
           returnMessage =  "<" + dateTimeInstance.format(date) + "><" + componentName + "><" + msgCode + "> ";
	}
	returnMessage +=  message;
	return returnMessage;
}
/**
 * Same layout as logCOM445, using key _0X800401D1L for both lookup and prefix.
 */
public String logCOM456(String detail0) {
        String msgCode = "_0X800401D1L";
        String componentName = "COM";
        Object[] params = {detail0};
	String message = MessageFormat.format(l10n.get(msgCode),params);
        String returnMessage = "";
        if(getExtendedFormat()) {
	// Add meta information like componentname,timestamp and messageNumber
           DateFormat dateTimeInstance =  DateFormat.getDateTimeInstance(DateFormat.MEDIUM,DateFormat.LONG);
           Date date = new Date();
           returnMessage =  "<" + dateTimeInstance.format(date) + "><" + componentName + "><" + msgCode + "> ";
	}
	returnMessage +=  message;
	return returnMessage;
}
/**
 * Same layout as logCOM445, using key _0X800401D2L for both lookup and prefix.
 */
public String logCOM457(String detail0) {
        String msgCode = "_0X800401D2L";
        String componentName = "COM";
        Object[] params = {detail0};
	String message = MessageFormat.format(l10n.get(msgCode),params);
        String returnMessage = "";
        if(getExtendedFormat()) {
	// Add meta information like componentname,timestamp and messageNumber
           DateFormat dateTimeInstance =  DateFormat.getDateTimeInstance(DateFormat.MEDIUM,DateFormat.LONG);
           Date date = new Date();
           returnMessage =  "<" + dateTimeInstance.format(date) + "><" + componentName + "><" + msgCode + "> ";
	}
	returnMessage +=  message;
	return returnMessage;
}
/**
 * Same layout as logCOM445, using key _0X800401D3L for both lookup and prefix.
 */
public String logCOM458(String detail0) {
        String msgCode = "_0X800401D3L";
        String componentName = "COM";
        Object[] params = {detail0};
	String message = MessageFormat.format(l10n.get(msgCode),params);
        String returnMessage = "";
        if(getExtendedFormat()) {
	// Add meta information like componentname,timestamp and messageNumber
           DateFormat dateTimeInstance =  DateFormat.getDateTimeInstance(DateFormat.MEDIUM,DateFormat.LONG);
           Date date = new Date();
           returnMessage =  "<" + dateTimeInstance.format(date) + "><" + componentName + "><" + msgCode + "> ";
	}
	returnMessage +=  message;
	return returnMessage;
}
/**
 * Same layout as logCOM445, using key _0X800401D4L for both lookup and prefix.
 */
public String logCOM459(String detail0) {
        String msgCode = "_0X800401D4L";
        String componentName = "COM";
        Object[] params = {detail0};
	String message = MessageFormat.format(l10n.get(msgCode),params);
        String returnMessage = "";
        if(getExtendedFormat()) {
	// Add meta information like componentname,timestamp and messageNumber
           DateFormat dateTimeInstance =  DateFormat.getDateTimeInstance(DateFormat.MEDIUM,DateFormat.LONG);
           Date date = new Date();
           returnMessage =  "<" + dateTimeInstance.format(date) + "><" + componentName + "><" + msgCode + "> ";
	}
	returnMessage +=  message;
	return returnMessage;
}
/**
 * Same layout as logCOM445, using key _0X800401E0L for both lookup and prefix.
 */
public String logCOM460(String detail0) {
        String msgCode = "_0X800401E0L";
        String componentName = "COM";
        Object[] params = {detail0};
	String message = MessageFormat.format(l10n.get(msgCode),params);
        String returnMessage = "";
        if(getExtendedFormat()) {
	// Add meta information like componentname,timestamp and messageNumber
           DateFormat dateTimeInstance =  DateFormat.getDateTimeInstance(DateFormat.MEDIUM,DateFormat.LONG);
           Date date = new Date();
           returnMessage =  "<" + dateTimeInstance.format(date) + "><" + componentName + "><" + msgCode + "> ";
	}
	returnMessage +=  message;
	return returnMessage;
}
/**
 * Same layout as logCOM445, using key _0X800401E1L for both lookup and prefix.
 */
public String logCOM461(String detail0) {
        String msgCode = "_0X800401E1L";
        String componentName = "COM";
        Object[] params = {detail0};
	String message = MessageFormat.format(l10n.get(msgCode),params);
        String returnMessage = "";
        if(getExtendedFormat()) {
	// Add meta information like componentname,timestamp and messageNumber
           DateFormat dateTimeInstance =  DateFormat.getDateTimeInstance(DateFormat.MEDIUM,DateFormat.LONG);
           Date date = new Date();
           returnMessage =  "<" + dateTimeInstance.format(date) + "><" + componentName + "><" + msgCode + "> ";
	}
	returnMessage +=  message;
	return returnMessage;
}
/**
 * Same layout as logCOM445, using key _0X800401E2L for both lookup and prefix.
 */
public String logCOM462(String detail0) {
        String msgCode = "_0X800401E2L";
        String componentName = "COM";
        Object[] params = {detail0};
	String message = MessageFormat.format(l10n.get(msgCode),params);
        String returnMessage = "";
        if(getExtendedFormat()) {
	// Add meta information like componentname,timestamp and messageNumber
           DateFormat dateTimeInstance =  DateFormat.getDateTimeInstance(DateFormat.MEDIUM,DateFormat.LONG);
           Date date = new Date();
           returnMessage =  "<" + dateTimeInstance.format(date) + "><" + componentName + "><" + msgCode + "> ";
	}
	returnMessage +=  message;
	return returnMessage;
}
/**
 * Same layout as logCOM445, using key _0X800401E3L for both lookup and prefix.
 */
public String logCOM463(String detail0) {
        String msgCode = "_0X800401E3L";
        String componentName = "COM";
        Object[] params = {detail0};
	String message = MessageFormat.format(l10n.get(msgCode),params);
        String returnMessage = "";
        if(getExtendedFormat()) {
	// Add meta information like componentname,timestamp and messageNumber
           DateFormat dateTimeInstance =  DateFormat.getDateTimeInstance(DateFormat.MEDIUM,DateFormat.LONG);
           Date date = new Date();
           returnMessage =  "<" + dateTimeInstance.format(date) + "><" + componentName + "><" + msgCode + "> ";
	}
	returnMessage +=  message;
	return returnMessage;
}
/**
 * Same layout as logCOM445, using key _0X800401E4L for both lookup and prefix.
 */
public String logCOM464(String detail0) {
        String msgCode = "_0X800401E4L";
        String componentName = "COM";
        Object[] params = {detail0};
	String message = MessageFormat.format(l10n.get(msgCode),params);
        String returnMessage = "";
        if(getExtendedFormat()) {
	// Add meta information like componentname,timestamp and messageNumber
           DateFormat dateTimeInstance =  DateFormat.getDateTimeInstance(DateFormat.MEDIUM,DateFormat.LONG);
           Date date = new Date();
           returnMessage =  "<" + dateTimeInstance.format(date) + "><" + componentName + "><" + msgCode + "> ";
	}
	returnMessage +=  message;
	return returnMessage;
}
/**
 * Same layout as logCOM445, using key _0X800401E5L for both lookup and prefix.
 */
public String logCOM465(String detail0) {
        String msgCode = "_0X800401E5L";
        String componentName = "COM";
        Object[] params = {detail0};
	String message = MessageFormat.format(l10n.get(msgCode),params);
        String returnMessage = "";
        if(getExtendedFormat()) {
	// Add meta information like componentname,timestamp and messageNumber
           DateFormat dateTimeInstance =  DateFormat.getDateTimeInstance(DateFormat.MEDIUM,DateFormat.LONG);
           Date date = new Date();
           returnMessage =  "<" + dateTimeInstance.format(date) + "><" + componentName + "><" + msgCode + "> ";
	}
	returnMessage +=  message;
	return returnMessage;
}
/**
 * Same layout as logCOM445, using key _0X800401E6L for both lookup and prefix.
 */
public String logCOM466(String detail0) {
        String msgCode = "_0X800401E6L";
        String componentName = "COM";
        Object[] params = {detail0};
	String message = MessageFormat.format(l10n.get(msgCode),params);
        String returnMessage = "";
        if(getExtendedFormat()) {
	// Add meta information like componentname,timestamp and messageNumber
           DateFormat dateTimeInstance =  DateFormat.getDateTimeInstance(DateFormat.MEDIUM,DateFormat.LONG);
           Date date = new Date();
           returnMessage =  "<" + dateTimeInstance.format(date) + "><" + componentName + "><" + msgCode + "> ";
	}
	returnMessage +=  message;
	return returnMessage;
}
/**
 * Same layout as logCOM445, using key _0X800401E7L for both lookup and prefix.
 */
public String logCOM467(String detail0) {
        String msgCode = "_0X800401E7L";
        String componentName = "COM";
        Object[] params = {detail0};
	String message = MessageFormat.format(l10n.get(msgCode),params);
        String returnMessage = "";
        if(getExtendedFormat()) {
	// Add meta information like componentname,timestamp and messageNumber
           DateFormat dateTimeInstance =  DateFormat.getDateTimeInstance(DateFormat.MEDIUM,DateFormat.LONG);
           Date date = new Date();
           returnMessage =  "<" + dateTimeInstance.format(date) + "><" + componentName + "><" + msgCode + "> ";
	}
	returnMessage +=  message;
	return returnMessage;
}
/**
 * Same layout as logCOM445, using key _0X800401E8L for both lookup and prefix.
 */
public String logCOM468(String detail0) {
        String msgCode = "_0X800401E8L";
        String componentName = "COM";
        Object[] params = {detail0};
	String message = MessageFormat.format(l10n.get(msgCode),params);
        String returnMessage = "";
        if(getExtendedFormat()) {
	// Add meta information like componentname,timestamp and messageNumber
           DateFormat dateTimeInstance =  DateFormat.getDateTimeInstance(DateFormat.MEDIUM,DateFormat.LONG);
           Date date = new Date();
           returnMessage =  "<" + dateTimeInstance.format(date) + "><" + componentName + "><" + msgCode + "> ";
	}
	returnMessage +=  message;
	return returnMessage;
}
/**
 * Same layout as logCOM445, using key _0X800401E9L for both lookup and prefix.
 */
public String logCOM469(String detail0) {
        String msgCode = "_0X800401E9L";
        String componentName = "COM";
        Object[] params = {detail0};
	String message = MessageFormat.format(l10n.get(msgCode),params);
        String returnMessage = "";
        if(getExtendedFormat()) {
	// Add meta information like componentname,timestamp and messageNumber
           DateFormat dateTimeInstance =  DateFormat.getDateTimeInstance(DateFormat.MEDIUM,DateFormat.LONG);
           Date date = new Date();
           returnMessage =  "<" + dateTimeInstance.format(date) + "><" + componentName + "><" + msgCode + "> ";
	}
	returnMessage +=  message;
	return returnMessage;
}
/**
 * Same layout as logCOM445, using key _0X800401EAL for both lookup and prefix.
 */
public String logCOM470(String detail0) {
        String msgCode = "_0X800401EAL";
        String componentName = "COM";
        Object[] params = {detail0};
	String message = MessageFormat.format(l10n.get(msgCode),params);
        String returnMessage = "";
        if(getExtendedFormat()) {
	// Add meta information like componentname,timestamp and messageNumber
           DateFormat dateTimeInstance =  DateFormat.getDateTimeInstance(DateFormat.MEDIUM,DateFormat.LONG);
           Date date = new Date();
           returnMessage =  "<" + dateTimeInstance.format(date) + "><" + componentName + "><" + msgCode + "> ";
	}
	returnMessage +=  message;
	return returnMessage;
}
/**
 * Same layout as logCOM445, using key _0X800401EBL for both lookup and prefix.
 */
public String logCOM471(String detail0) {
        String msgCode = "_0X800401EBL";
        String componentName = "COM";
        Object[] params = {detail0};
	String message = MessageFormat.format(l10n.get(msgCode),params);
        String returnMessage = "";
        if(getExtendedFormat()) {
	// Add meta information like componentname,timestamp and messageNumber
           DateFormat dateTimeInstance =  DateFormat.getDateTimeInstance(DateFormat.MEDIUM,DateFormat.LONG);
           Date date = new Date();
           returnMessage =  "<" + dateTimeInstance.format(date) + "><" + componentName + "><" + msgCode + "> ";
	}
	returnMessage +=  message;
	return returnMessage;
}
/**
 * Same layout as logCOM445, using key _0X800401ECL for both lookup and prefix.
 */
public String logCOM472(String detail0) {
        String msgCode = "_0X800401ECL";
        String componentName = "COM";
        Object[] params = {detail0};
	String message = MessageFormat.format(l10n.get(msgCode),params);
        String returnMessage = "";
        if(getExtendedFormat()) {
	// Add meta information like componentname,timestamp and messageNumber
           DateFormat dateTimeInstance =  DateFormat.getDateTimeInstance(DateFormat.MEDIUM,DateFormat.LONG);
           Date date = new Date();
           returnMessage =  "<" + dateTimeInstance.format(date) + "><" + componentName + "><" + msgCode + "> ";
	}
	returnMessage +=  message;
	return returnMessage;
}
/**
 * Same layout as logCOM445, using key _0X800401EDL for both lookup and prefix.
 */
public String logCOM473(String detail0) {
        String msgCode = "_0X800401EDL";
        String componentName = "COM";
        Object[] params = {detail0};
	String message = MessageFormat.format(l10n.get(msgCode),params);
        String returnMessage = "";
        if(getExtendedFormat()) {
	// Add meta information like componentname,timestamp and messageNumber
           DateFormat dateTimeInstance =  DateFormat.getDateTimeInstance(DateFormat.MEDIUM,DateFormat.LONG);
           Date date = new Date();
           returnMessage =  "<" + dateTimeInstance.format(date) + "><" + componentName + "><" + msgCode + "> ";
	}
	returnMessage +=  message;
	return returnMessage;
}
/**
 * Same layout as logCOM445, using key _0X800401EEL for both lookup and prefix.
 */
public String logCOM474(String detail0) {
        String msgCode = "_0X800401EEL";
        String componentName = "COM";
        Object[] params = {detail0};
	String message = MessageFormat.format(l10n.get(msgCode),params);
        String returnMessage = "";
        if(getExtendedFormat()) {
	// Add meta information like componentname,timestamp and messageNumber
           DateFormat dateTimeInstance =  DateFormat.getDateTimeInstance(DateFormat.MEDIUM,DateFormat.LONG);
           Date date = new Date();
           returnMessage =  "<" + dateTimeInstance.format(date) + "><" + componentName + "><" + msgCode + "> ";
	}
	returnMessage +=  message;
	return returnMessage;
}
/**
 * Same layout as logCOM445, using key _0X800401EFL for both lookup and prefix.
 */
public String logCOM475(String detail0) {
        String msgCode = "_0X800401EFL";
        String componentName = "COM";
        Object[] params = {detail0};
	String message = MessageFormat.format(l10n.get(msgCode),params);
        String returnMessage = "";
        if(getExtendedFormat()) {
	// Add meta information like componentname,timestamp and messageNumber
           DateFormat dateTimeInstance =  DateFormat.getDateTimeInstance(DateFormat.MEDIUM,DateFormat.LONG);
           Date date = new Date();
           returnMessage =  "<" + dateTimeInstance.format(date) + "><" + componentName + "><" + msgCode + "> ";
	}
	returnMessage +=  message;
	return returnMessage;
}
/**
 * Same layout as logCOM445, using key _0X800401F0L for both lookup and prefix.
 */
public String logCOM476(String detail0) {
        String msgCode = "_0X800401F0L";
        String componentName = "COM";
        Object[] params = {detail0};
	String message = MessageFormat.format(l10n.get(msgCode),params);
        String returnMessage = "";
        if(getExtendedFormat()) {
	// Add meta information like componentname,timestamp and messageNumber
           DateFormat dateTimeInstance =  DateFormat.getDateTimeInstance(DateFormat.MEDIUM,DateFormat.LONG);
           Date date = new Date();
           returnMessage =  "<" + dateTimeInstance.format(date) + "><" + componentName + "><" + msgCode + "> ";
	}
	returnMessage +=  message;
	return returnMessage;
}
/**
 * Same layout as logCOM445, using key _0X800401F1L for both lookup and prefix.
 */
public String logCOM477(String detail0) {
        String msgCode = "_0X800401F1L";
        String componentName = "COM";
        Object[] params = {detail0};
	String message = MessageFormat.format(l10n.get(msgCode),params);
        String returnMessage = "";
        if(getExtendedFormat()) {
	// Add meta information like componentname,timestamp and messageNumber
           DateFormat dateTimeInstance =  DateFormat.getDateTimeInstance(DateFormat.MEDIUM,DateFormat.LONG);
           Date date = new Date();
           returnMessage =  "<" + dateTimeInstance.format(date) + "><" + componentName + "><" + msgCode + "> ";
	}
	returnMessage +=  message;
	return returnMessage;
}
/**
 * Same layout as logCOM445, using key _0X800401F2L for both lookup and prefix.
 */
public String logCOM478(String detail0) {
        String msgCode = "_0X800401F2L";
        String componentName = "COM";
        Object[] params = {detail0};
	String message = MessageFormat.format(l10n.get(msgCode),params);
        String returnMessage = "";
        if(getExtendedFormat()) {
	// Add meta information like componentname,timestamp and messageNumber
           DateFormat dateTimeInstance =  DateFormat.getDateTimeInstance(DateFormat.MEDIUM,DateFormat.LONG);
           Date date = new Date();
           returnMessage =  "<" + dateTimeInstance.format(date) + "><" + componentName + "><" + msgCode + "> ";
	}
	returnMessage +=  message;
	return returnMessage;
}
/**
 * Same layout as logCOM445, using key _0X800401F3L for both lookup and prefix.
 */
public String logCOM479(String detail0) {
        String msgCode = "_0X800401F3L";
        String componentName = "COM";
        Object[] params = {detail0};
	String message = MessageFormat.format(l10n.get(msgCode),params);
        String returnMessage = "";
        if(getExtendedFormat()) {
	// Add meta information like componentname,timestamp and messageNumber
           DateFormat dateTimeInstance =  DateFormat.getDateTimeInstance(DateFormat.MEDIUM,DateFormat.LONG);
           Date date = new Date();
           returnMessage =  "<" + dateTimeInstance.format(date) + "><" + componentName + "><" + msgCode + "> ";
	}
	returnMessage +=  message;
	return returnMessage;
}
/**
 * Same layout as logCOM445, using key _0X800401F4L for both lookup and prefix.
 */
public String logCOM480(String detail0) {
        String msgCode = "_0X800401F4L";
        String componentName = "COM";
        Object[] params = {detail0};
	String message = MessageFormat.format(l10n.get(msgCode),params);
        String returnMessage = "";
        if(getExtendedFormat()) {
	// Add meta information like componentname,timestamp and messageNumber
           DateFormat dateTimeInstance =  DateFormat.getDateTimeInstance(DateFormat.MEDIUM,DateFormat.LONG);
           Date date = new Date();
           returnMessage =  "<" + dateTimeInstance.format(date) + "><" + componentName + "><" + msgCode + "> ";
	}
	returnMessage +=  message;
	return returnMessage;
}
/**
 * Same layout as logCOM445, using key _0X800401F5L for both lookup and prefix.
 */
public String logCOM481(String detail0) {
        String msgCode = "_0X800401F5L";
        String componentName = "COM";
        Object[] params = {detail0};
	String message = MessageFormat.format(l10n.get(msgCode),params);
        String returnMessage = "";
        if(getExtendedFormat()) {
	// Add meta information like componentname,timestamp and messageNumber
           DateFormat dateTimeInstance =  DateFormat.getDateTimeInstance(DateFormat.MEDIUM,DateFormat.LONG);
           Date date = new Date();
           returnMessage =  "<" + dateTimeInstance.format(date) + "><" + componentName + "><" + msgCode + "> ";
	}
	returnMessage +=  message;
	return returnMessage;
}
/**
 * Same layout as logCOM445, using key _0X800401F6L for both lookup and prefix.
 */
public String logCOM482(String detail0) {
        String msgCode = "_0X800401F6L";
        String componentName = "COM";
        Object[] params = {detail0};
	String message = MessageFormat.format(l10n.get(msgCode),params);
        String returnMessage = "";
        if(getExtendedFormat()) {
	// Add meta information like componentname,timestamp and messageNumber
           DateFormat dateTimeInstance =  DateFormat.getDateTimeInstance(DateFormat.MEDIUM,DateFormat.LONG);
           Date date = new Date();
           returnMessage =  "<" + dateTimeInstance.format(date) + "><" + componentName + "><" + msgCode + "> ";
	}
	returnMessage +=  message;
	return returnMessage;
}
/**
 * Same layout as logCOM445, using key _0X800401F7L for both lookup and prefix.
 */
public String logCOM483(String detail0) {
        String msgCode = "_0X800401F7L";
        String componentName = "COM";
        Object[] params = {detail0};
	String message = MessageFormat.format(l10n.get(msgCode),params);
        String returnMessage = "";
        if(getExtendedFormat()) {
	// Add meta information like componentname,timestamp and messageNumber
           DateFormat dateTimeInstance =  DateFormat.getDateTimeInstance(DateFormat.MEDIUM,DateFormat.LONG);
           Date date = new Date();
           returnMessage =  "<" + dateTimeInstance.format(date) + "><" + componentName + "><" + msgCode + "> ";
	}
	returnMessage +=  message;
	return returnMessage;
}
/**
 * Same layout as logCOM445, using key _0X800401F8L for both lookup and prefix.
 */
public String logCOM484(String detail0) {
        String msgCode = "_0X800401F8L";
        String componentName = "COM";
        Object[] params = {detail0};
	String message = MessageFormat.format(l10n.get(msgCode),params);
        String returnMessage = "";
        if(getExtendedFormat()) {
	// Add meta information like componentname,timestamp and messageNumber
           DateFormat dateTimeInstance =  DateFormat.getDateTimeInstance(DateFormat.MEDIUM,DateFormat.LONG);
           Date date = new Date();
           returnMessage =  "<" + dateTimeInstance.format(date) + "><" + componentName + "><" + msgCode + "> ";
	}
	returnMessage +=  message;
	return returnMessage;
}
/**
 * Same layout as logCOM445, using key _0X800401F9L for both lookup and prefix.
 */
public String logCOM485(String detail0) {
        String msgCode = "_0X800401F9L";
        String componentName = "COM";
        Object[] params = {detail0};
	String message = MessageFormat.format(l10n.get(msgCode),params);
        String returnMessage = "";
        if(getExtendedFormat()) {
	// Add meta information like componentname,timestamp and messageNumber
           DateFormat dateTimeInstance =  DateFormat.getDateTimeInstance(DateFormat.MEDIUM,DateFormat.LONG);
           Date date = new Date();
           returnMessage =  "<" + dateTimeInstance.format(date) + "><" + componentName + "><" + msgCode + "> ";
	}
	returnMessage +=  message;
	return returnMessage;
}
/**
 * Same layout as logCOM445, using key _0X800401FAL for both lookup and prefix.
 */
public String logCOM486(String detail0) {
        String msgCode = "_0X800401FAL";
        String componentName = "COM";
        Object[] params = {detail0};
	String message = MessageFormat.format(l10n.get(msgCode),params);
        String returnMessage = "";
        if(getExtendedFormat()) {
	// Add meta information like componentname,timestamp and messageNumber
           DateFormat dateTimeInstance =  DateFormat.getDateTimeInstance(DateFormat.MEDIUM,DateFormat.LONG);
           Date date = new Date();
           returnMessage =  "<" + dateTimeInstance.format(date) + "><" + componentName + "><" + msgCode + "> ";
	}
	returnMessage +=  message;
	return returnMessage;
}
/**
 * Same layout as logCOM445, using key _0X800401FBL for both lookup and prefix.
 */
public String logCOM487(String detail0) {
        String msgCode = "_0X800401FBL";
        String componentName = "COM";
        Object[] params = {detail0};
	String message = MessageFormat.format(l10n.get(msgCode),params);
        String returnMessage = "";
        if(getExtendedFormat()) {
	// Add meta information like componentname,timestamp and messageNumber
           DateFormat dateTimeInstance =  DateFormat.getDateTimeInstance(DateFormat.MEDIUM,DateFormat.LONG);
           Date date = new Date();
           returnMessage =  "<" + dateTimeInstance.format(date) + "><" + componentName + "><" + msgCode + "> ";
	}
	returnMessage +=  message;
	return returnMessage;
}
/**
 * Same layout as logCOM445, using key _0X800401FCL for both lookup and prefix.
 */
public String logCOM488(String detail0) {
        String msgCode = "_0X800401FCL";
        String componentName = "COM";
        Object[] params = {detail0};
	String message = MessageFormat.format(l10n.get(msgCode),params);
        String returnMessage = "";
        if(getExtendedFormat()) {
	// Add meta information like componentname,timestamp and messageNumber
           DateFormat dateTimeInstance =  DateFormat.getDateTimeInstance(DateFormat.MEDIUM,DateFormat.LONG);
           Date date = new Date();
           returnMessage =  "<" + dateTimeInstance.format(date) + "><" + componentName + "><" + msgCode + "> ";
	}
	returnMessage +=  message;
	return returnMessage;
}

}
