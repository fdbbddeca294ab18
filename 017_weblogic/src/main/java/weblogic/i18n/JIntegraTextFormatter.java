package weblogic.i18n;

import java.text.DateFormat;
import java.text.MessageFormat;
import java.util.Date;
import java.util.Locale;

import weblogic.i18ntools.L10nLookup;

/**
 *	This class is used to format the catalog
 *	contents. Methods are provided for 
 *	formatting the message parts if needed.
 *	@see weblogic.i18n.JIntegraTextFormatter#getInstance()
 *	@see weblogic.i18n.JIntegraTextFormatter#getInstance(Locale)
 */
public class JIntegraTextFormatter {

	/**
	 * Only the constructors assign this.
	 */
	private Localizer l10n;
	/**
	 * False by default, so a new formatter produces only the substituted text.
	 */
	private boolean format = false;

	// 	constructor
	public JIntegraTextFormatter() {
		// The localizer is resolved once, for the default locale as it is at construction time;
		// changing the default locale later does not affect this instance. Lookup goes through
		// this class's loader, so the JIntegraTextLocalizer bundle must be visible to that loader.
		l10n = L10nLookup.getLocalizer(Locale.getDefault(),
					       "weblogic.i18n.JIntegraTextLocalizer",
					       JIntegraTextFormatter.class.getClassLoader());
	}

	// 	constructor
	public JIntegraTextFormatter(Locale locale) {
		// Same lookup as the no-argument constructor, but for the given locale.
		l10n = L10nLookup.getLocalizer(locale,
					       "weblogic.i18n.JIntegraTextLocalizer",
					       JIntegraTextFormatter.class.getClassLoader());
	}

	/**
	 * 	Returns an instance of JIntegraTextFormatter.
	 *	@return a <code>JIntegraTextFormatter</code> object with
	 *	the locale value set to the default locale
	 */
	public static JIntegraTextFormatter getInstance() {
		// Each call builds a new formatter, so setExtendedFormat on one instance never affects
		// another.
		return new JIntegraTextFormatter();
	}

	/**
	 * 	Returns an instance of JIntegraTextFormatter.
	 *	@return a <code>JIntegraTextFormatter</code> object with
	 *	the locale value set
	 */
	public static JIntegraTextFormatter getInstance(Locale locale) {
		// Like getInstance(), this returns a new instance per call with its own extended-format
		// setting.
		return new JIntegraTextFormatter(locale);
	}

	/**
	*	<code>set(get)ExtendedFormat</code> allows the calling
	*	application of the Localizer to enable alternate
	* 	format of the text. The *NORMAL* output is "formatted only"
	* 	i.e. substitution is performed on the variables.
	*
	*	The *EXTENDED* output is the formatted output prepended by a
	* 	timestamp and the subsystem and messageId information.
	*
	* 	@param bool true or false
	*/

	public void setExtendedFormat(boolean bool) {
		// Takes effect from the next logCOMn call; strings already returned keep their form.
		this.format = bool;
	}

	/**
	 *	Get the format of the localized text.
	 *	@return boolean - true -- extended format - false -- normal format
	 */
	public boolean getExtendedFormat() {
		return format;
	}

	

	/**
	 * Formats the CONFIG_VERSION catalog entry with p0 as argument {0}, optionally prefixed. Every
	 * logCOMn method below repeats these steps with its own key and the fixed subsystem "COM".
	 */
	public String logCOM0(String p0) {
		// Starts empty so that, with extended format off, the result is the substituted message
		// alone.
		String fmtOut = "";
		String msgStr = l10n.get("CONFIG_VERSION");
		// The trailing comma is legal in an array initializer; the array still holds exactly one
		// element.
		Object[] params = { p0 ,};
		// MessageFormat treats a single quote in the catalog text as a quoting character, so a
		// literal apostrophe must be written twice. p0 fills {0}, a null p0 prints as "null", and
		// any {1} or higher stays as written. A malformed pattern, such as an unmatched brace,
		// throws IllegalArgumentException.
		String output = MessageFormat.format(msgStr, params);
		if (getExtendedFormat()) {
			String subsystem = "COM";
			// This must stay identical to the key passed to l10n.get above, so that the prefix
			// names the entry that was actually formatted.
			String key = "CONFIG_VERSION";
			// This timestamp uses DateFormat's default-locale pattern, not the Locale given to the
			// constructor, so a formatter built for another locale still stamps dates in the
			// default one. The style is MEDIUM date with LONG time, and LONG time includes the
			// time zone name.
			DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			// A new DateFormat and Date are made on each call, so the stamp shows the moment of
			// formatting.
			String timeStamp = df.format(new Date());
			// The result is "<" + timestamp + "><COM><CONFIG_VERSION> " with one trailing space
			// before the message. With extended format on, a caller gets something like
			// "<timestamp><COM><CONFIG_VERSION> text"; with it off, only "text".
			fmtOut = "<" + timeStamp + "><" + subsystem + "><" + key + "> ";
		}
		fmtOut = fmtOut + output;
		return fmtOut;
	}
		

	/**
	 * Same steps as logCOM0, for key EXCEPTION_REJECTING_CALL.
	 */
	public String logCOM1(String p0) {
		String fmtOut = "";
		String msgStr = l10n.get("EXCEPTION_REJECTING_CALL");
		Object[] params = { p0 ,};
		String output = MessageFormat.format(msgStr, params);
		if (getExtendedFormat()) {
			String subsystem = "COM";
			String key = "EXCEPTION_REJECTING_CALL";
			DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			String timeStamp = df.format(new Date());
			fmtOut = "<" + timeStamp + "><" + subsystem + "><" + key + "> ";
		}
		fmtOut = fmtOut + output;
		return fmtOut;
	}
		

	/**
	 * Same steps as logCOM0, for key OBJECT_EXPORT_BANNED.
	 */
	public String logCOM2(String p0) {
		String fmtOut = "";
		String msgStr = l10n.get("OBJECT_EXPORT_BANNED");
		Object[] params = { p0 ,};
		String output = MessageFormat.format(msgStr, params);
		if (getExtendedFormat()) {
			String subsystem = "COM";
			String key = "OBJECT_EXPORT_BANNED";
			DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			String timeStamp = df.format(new Date());
			fmtOut = "<" + timeStamp + "><" + subsystem + "><" + key + "> ";
		}
		fmtOut = fmtOut + output;
		return fmtOut;
	}
		

	/**
	 * Same steps as logCOM0, for key OBJECT_EXPORT_CHECKER_ALREADY_INSTALLED.
	 */
	public String logCOM3(String p0) {
		String fmtOut = "";
		String msgStr = l10n.get("OBJECT_EXPORT_CHECKER_ALREADY_INSTALLED");
		Object[] params = { p0 ,};
		String output = MessageFormat.format(msgStr, params);
		if (getExtendedFormat()) {
			String subsystem = "COM";
			String key = "OBJECT_EXPORT_CHECKER_ALREADY_INSTALLED";
			DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			String timeStamp = df.format(new Date());
			fmtOut = "<" + timeStamp + "><" + subsystem + "><" + key + "> ";
		}
		fmtOut = fmtOut + output;
		return fmtOut;
	}
		

	/**
	 * Same steps as logCOM0, for key NO_SPI_SOCKET_MANAGER.
	 */
	public String logCOM4(String p0) {
		String fmtOut = "";
		String msgStr = l10n.get("NO_SPI_SOCKET_MANAGER");
		Object[] params = { p0 ,};
		String output = MessageFormat.format(msgStr, params);
		if (getExtendedFormat()) {
			String subsystem = "COM";
			String key = "NO_SPI_SOCKET_MANAGER";
			DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			String timeStamp = df.format(new Date());
			fmtOut = "<" + timeStamp + "><" + subsystem + "><" + key + "> ";
		}
		fmtOut = fmtOut + output;
		return fmtOut;
	}
		

	/**
	 * Same steps as logCOM0, for key NO_SPI_DES.
	 */
	public String logCOM5(String p0) {
		String fmtOut = "";
		String msgStr = l10n.get("NO_SPI_DES");
		Object[] params = { p0 ,};
		String output = MessageFormat.format(msgStr, params);
		if (getExtendedFormat()) {
			String subsystem = "COM";
			String key = "NO_SPI_DES";
			DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			String timeStamp = df.format(new Date());
			fmtOut = "<" + timeStamp + "><" + subsystem + "><" + key + "> ";
		}
		fmtOut = fmtOut + output;
		return fmtOut;
	}
		

	/**
	 * Same steps as logCOM0, for key NO_SPI_LICENSE.
	 */
	public String logCOM6(String p0) {
		String fmtOut = "";
		String msgStr = l10n.get("NO_SPI_LICENSE");
		Object[] params = { p0 ,};
		String output = MessageFormat.format(msgStr, params);
		if (getExtendedFormat()) {
			String subsystem = "COM";
			String key = "NO_SPI_LICENSE";
			DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			String timeStamp = df.format(new Date());
			fmtOut = "<" + timeStamp + "><" + subsystem + "><" + key + "> ";
		}
		fmtOut = fmtOut + output;
		return fmtOut;
	}
		

	/**
	 * Same steps as logCOM0, for key NO_SPI_THREAD_MANAGER.
	 */
	public String logCOM7(String p0) {
		String fmtOut = "";
		String msgStr = l10n.get("NO_SPI_THREAD_MANAGER");
		Object[] params = { p0 ,};
		String output = MessageFormat.format(msgStr, params);
		if (getExtendedFormat()) {
			String subsystem = "COM";
			String key = "NO_SPI_THREAD_MANAGER";
			DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			String timeStamp = df.format(new Date());
			fmtOut = "<" + timeStamp + "><" + subsystem + "><" + key + "> ";
		}
		fmtOut = fmtOut + output;
		return fmtOut;
	}
		

	/**
	 * Same steps as logCOM0, for key NO_LICENSE.
	 */
	public String logCOM8(String p0) {
		String fmtOut = "";
		String msgStr = l10n.get("NO_LICENSE");
		Object[] params = { p0 ,};
		String output = MessageFormat.format(msgStr, params);
		if (getExtendedFormat()) {
			String subsystem = "COM";
			String key = "NO_LICENSE";
			DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			String timeStamp = df.format(new Date());
			fmtOut = "<" + timeStamp + "><" + subsystem + "><" + key + "> ";
		}
		fmtOut = fmtOut + output;
		return fmtOut;
	}
		

	/**
	 * Same steps as logCOM0, for key BAD_LICENSE.
	 */
	public String logCOM9(String p0) {
		String fmtOut = "";
		String msgStr = l10n.get("BAD_LICENSE");
		Object[] params = { p0 ,};
		String output = MessageFormat.format(msgStr, params);
		if (getExtendedFormat()) {
			String subsystem = "COM";
			String key = "BAD_LICENSE";
			DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			String timeStamp = df.format(new Date());
			fmtOut = "<" + timeStamp + "><" + subsystem + "><" + key + "> ";
		}
		fmtOut = fmtOut + output;
		return fmtOut;
	}
		

	/**
	 * Same steps as logCOM0, for key EXPIRED_LICENSE.
	 */
	public String logCOM10(String p0) {
		String fmtOut = "";
		String msgStr = l10n.get("EXPIRED_LICENSE");
		Object[] params = { p0 ,};
		String output = MessageFormat.format(msgStr, params);
		if (getExtendedFormat()) {
			String subsystem = "COM";
			String key = "EXPIRED_LICENSE";
			DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			String timeStamp = df.format(new Date());
			fmtOut = "<" + timeStamp + "><" + subsystem + "><" + key + "> ";
		}
		fmtOut = fmtOut + output;
		return fmtOut;
	}
		

	/**
	 * Same steps as logCOM0, for key INTERNAL_ERROR_TRANSLATING.
	 */
	public String logCOM11(String p0) {
		String fmtOut = "";
		String msgStr = l10n.get("INTERNAL_ERROR_TRANSLATING");
		Object[] params = { p0 ,};
		String output = MessageFormat.format(msgStr, params);
		if (getExtendedFormat()) {
			String subsystem = "COM";
			String key = "INTERNAL_ERROR_TRANSLATING";
			DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			String timeStamp = df.format(new Date());
			fmtOut = "<" + timeStamp + "><" + subsystem + "><" + key + "> ";
		}
		fmtOut = fmtOut + output;
		return fmtOut;
	}
		

	/**
	 * Same steps as logCOM0, for key RPC_LISTENER_STARTED.
	 */
	public String logCOM12(String p0) {
		String fmtOut = "";
		String msgStr = l10n.get("RPC_LISTENER_STARTED");
		Object[] params = { p0 ,};
		String output = MessageFormat.format(msgStr, params);
		if (getExtendedFormat()) {
			String subsystem = "COM";
			String key = "RPC_LISTENER_STARTED";
			DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			String timeStamp = df.format(new Date());
			fmtOut = "<" + timeStamp + "><" + subsystem + "><" + key + "> ";
		}
		fmtOut = fmtOut + output;
		return fmtOut;
	}
		

	/**
	 * Same steps as logCOM0, for key REM_OR_TS.
	 */
	public String logCOM13(String p0) {
		String fmtOut = "";
		String msgStr = l10n.get("REM_OR_TS");
		Object[] params = { p0 ,};
		String output = MessageFormat.format(msgStr, params);
		if (getExtendedFormat()) {
			String subsystem = "COM";
			String key = "REM_OR_TS";
			DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			String timeStamp = df.format(new Date());
			fmtOut = "<" + timeStamp + "><" + subsystem + "><" + key + "> ";
		}
		fmtOut = fmtOut + output;
		return fmtOut;
	}
		

	/**
	 * Same steps as logCOM0, for key LOGGER_THREAD_DESC.
	 */
	public String logCOM14(String p0) {
		String fmtOut = "";
		String msgStr = l10n.get("LOGGER_THREAD_DESC");
		Object[] params = { p0 ,};
		String output = MessageFormat.format(msgStr, params);
		if (getExtendedFormat()) {
			String subsystem = "COM";
			String key = "LOGGER_THREAD_DESC";
			DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			String timeStamp = df.format(new Date());
			fmtOut = "<" + timeStamp + "><" + subsystem + "><" + key + "> ";
		}
		fmtOut = fmtOut + output;
		return fmtOut;
	}
		

	/**
	 * Same steps as logCOM0, for key NATIVE_INIT_THREAD_DESC.
	 */
	public String logCOM15(String p0) {
		String fmtOut = "";
		String msgStr = l10n.get("NATIVE_INIT_THREAD_DESC");
		Object[] params = { p0 ,};
		String output = MessageFormat.format(msgStr, params);
		if (getExtendedFormat()) {
			String subsystem = "COM";
			String key = "NATIVE_INIT_THREAD_DESC";
			DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			String timeStamp = df.format(new Date());
			fmtOut = "<" + timeStamp + "><" + subsystem + "><" + key + "> ";
		}
		fmtOut = fmtOut + output;
		return fmtOut;
	}
		

	/**
	 * Same steps as logCOM0, for key PONG_THREAD_DESC.
	 */
	public String logCOM16(String p0) {
		String fmtOut = "";
		String msgStr = l10n.get("PONG_THREAD_DESC");
		Object[] params = { p0 ,};
		String output = MessageFormat.format(msgStr, params);
		if (getExtendedFormat()) {
			String subsystem = "COM";
			String key = "PONG_THREAD_DESC";
			DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			String timeStamp = df.format(new Date());
			fmtOut = "<" + timeStamp + "><" + subsystem + "><" + key + "> ";
		}
		fmtOut = fmtOut + output;
		return fmtOut;
	}
		

	/**
	 * Same steps as logCOM0, for key CID_RH_THREAD_DESC.
	 */
	public String logCOM17(String p0) {
		String fmtOut = "";
		String msgStr = l10n.get("CID_RH_THREAD_DESC");
		Object[] params = { p0 ,};
		String output = MessageFormat.format(msgStr, params);
		if (getExtendedFormat()) {
			String subsystem = "COM";
			String key = "CID_RH_THREAD_DESC";
			DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			String timeStamp = df.format(new Date());
			fmtOut = "<" + timeStamp + "><" + subsystem + "><" + key + "> ";
		}
		fmtOut = fmtOut + output;
		return fmtOut;
	}
		

	/**
	 * Same steps as logCOM0, for key RH_THREAD_DESC.
	 */
	public String logCOM18(String p0) {
		String fmtOut = "";
		String msgStr = l10n.get("RH_THREAD_DESC");
		Object[] params = { p0 ,};
		String output = MessageFormat.format(msgStr, params);
		if (getExtendedFormat()) {
			String subsystem = "COM";
			String key = "RH_THREAD_DESC";
			DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			String timeStamp = df.format(new Date());
			fmtOut = "<" + timeStamp + "><" + subsystem + "><" + key + "> ";
		}
		fmtOut = fmtOut + output;
		return fmtOut;
	}
		

	/**
	 * Same steps as logCOM0, for key _5L.
	 */
	public String logCOM19(String p0) {
		String fmtOut = "";
		String msgStr = l10n.get("_5L");
		Object[] params = { p0 ,};
		String output = MessageFormat.format(msgStr, params);
		if (getExtendedFormat()) {
			String subsystem = "COM";
			String key = "_5L";
			DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			String timeStamp = df.format(new Date());
			fmtOut = "<" + timeStamp + "><" + subsystem + "><" + key + "> ";
		}
		fmtOut = fmtOut + output;
		return fmtOut;
	}
		

	/**
	 * Same steps as logCOM0, for key _12L.
	 */
	public String logCOM20(String p0) {
		String fmtOut = "";
		String msgStr = l10n.get("_12L");
		Object[] params = { p0 ,};
		String output = MessageFormat.format(msgStr, params);
		if (getExtendedFormat()) {
			String subsystem = "COM";
			String key = "_12L";
			DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			String timeStamp = df.format(new Date());
			fmtOut = "<" + timeStamp + "><" + subsystem + "><" + key + "> ";
		}
		fmtOut = fmtOut + output;
		return fmtOut;
	}
		

	/**
	 * Same steps as logCOM0, for key _14L.
	 */
	public String logCOM21(String p0) {
		String fmtOut = "";
		String msgStr = l10n.get("_14L");
		Object[] params = { p0 ,};
		String output = MessageFormat.format(msgStr, params);
		if (getExtendedFormat()) {
			String subsystem = "COM";
			String key = "_14L";
			DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			String timeStamp = df.format(new Date());
			fmtOut = "<" + timeStamp + "><" + subsystem + "><" + key + "> ";
		}
		fmtOut = fmtOut + output;
		return fmtOut;
	}
		

	/**
	 * Same steps as logCOM0, for key _32L.
	 */
	public String logCOM22(String p0) {
		String fmtOut = "";
		String msgStr = l10n.get("_32L");
		Object[] params = { p0 ,};
		String output = MessageFormat.format(msgStr, params);
		if (getExtendedFormat()) {
			String subsystem = "COM";
			String key = "_32L";
			DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			String timeStamp = df.format(new Date());
			fmtOut = "<" + timeStamp + "><" + subsystem + "><" + key + "> ";
		}
		fmtOut = fmtOut + output;
		return fmtOut;
	}
		

	/**
	 * Same steps as logCOM0, for key _33L.
	 */
	public String logCOM23(String p0) {
		String fmtOut = "";
		String msgStr = l10n.get("_33L");
		Object[] params = { p0 ,};
		String output = MessageFormat.format(msgStr, params);
		if (getExtendedFormat()) {
			String subsystem = "COM";
			String key = "_33L";
			DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			String timeStamp = df.format(new Date());
			fmtOut = "<" + timeStamp + "><" + subsystem + "><" + key + "> ";
		}
		fmtOut = fmtOut + output;
		return fmtOut;
	}
		

	/**
	 * Same steps as logCOM0, for key _58L.
	 */
	public String logCOM24(String p0) {
		String fmtOut = "";
		String msgStr = l10n.get("_58L");
		Object[] params = { p0 ,};
		String output = MessageFormat.format(msgStr, params);
		if (getExtendedFormat()) {
			String subsystem = "COM";
			String key = "_58L";
			DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			String timeStamp = df.format(new Date());
			fmtOut = "<" + timeStamp + "><" + subsystem + "><" + key + "> ";
		}
		fmtOut = fmtOut + output;
		return fmtOut;
	}
		

	/**
	 * Same steps as logCOM0, for key _59L.
	 */
	public String logCOM25(String p0) {
		String fmtOut = "";
		String msgStr = l10n.get("_59L");
		Object[] params = { p0 ,};
		String output = MessageFormat.format(msgStr, params);
		if (getExtendedFormat()) {
			String subsystem = "COM";
			String key = "_59L";
			DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			String timeStamp = df.format(new Date());
			fmtOut = "<" + timeStamp + "><" + subsystem + "><" + key + "> ";
		}
		fmtOut = fmtOut + output;
		return fmtOut;
	}
		

	/**
	 * Same steps as logCOM0, for key _64L.
	 */
	public String logCOM26(String p0) {
		String fmtOut = "";
		String msgStr = l10n.get("_64L");
		Object[] params = { p0 ,};
		String output = MessageFormat.format(msgStr, params);
		if (getExtendedFormat()) {
			String subsystem = "COM";
			String key = "_64L";
			DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			String timeStamp = df.format(new Date());
			fmtOut = "<" + timeStamp + "><" + subsystem + "><" + key + "> ";
		}
		fmtOut = fmtOut + output;
		return fmtOut;
	}
		

	/**
	 * Same steps as logCOM0, for key _65L.
	 */
	public String logCOM27(String p0) {
		String fmtOut = "";
		String msgStr = l10n.get("_65L");
		Object[] params = { p0 ,};
		String output = MessageFormat.format(msgStr, params);
		if (getExtendedFormat()) {
			String subsystem = "COM";
			String key = "_65L";
			DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			String timeStamp = df.format(new Date());
			fmtOut = "<" + timeStamp + "><" + subsystem + "><" + key + "> ";
		}
		fmtOut = fmtOut + output;
		return fmtOut;
	}
		

	/**
	 * Same steps as logCOM0, for key _67L.
	 */
	public String logCOM28(String p0) {
		String fmtOut = "";
		String msgStr = l10n.get("_67L");
		Object[] params = { p0 ,};
		String output = MessageFormat.format(msgStr, params);
		if (getExtendedFormat()) {
			String subsystem = "COM";
			String key = "_67L";
			DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			String timeStamp = df.format(new Date());
			fmtOut = "<" + timeStamp + "><" + subsystem + "><" + key + "> ";
		}
		fmtOut = fmtOut + output;
		return fmtOut;
	}
		

	/**
	 * Same steps as logCOM0, for key _68L.
	 */
	public String logCOM29(String p0) {
		String fmtOut = "";
		String msgStr = l10n.get("_68L");
		Object[] params = { p0 ,};
		String output = MessageFormat.format(msgStr, params);
		if (getExtendedFormat()) {
			String subsystem = "COM";
			String key = "_68L";
			DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			String timeStamp = df.format(new Date());
			fmtOut = "<" + timeStamp + "><" + subsystem + "><" + key + "> ";
		}
		fmtOut = fmtOut + output;
		return fmtOut;
	}
		

	/**
	 * Same steps as logCOM0, for key _69L.
	 */
	public String logCOM30(String p0) {
		String fmtOut = "";
		String msgStr = l10n.get("_69L");
		Object[] params = { p0 ,};
		String output = MessageFormat.format(msgStr, params);
		if (getExtendedFormat()) {
			String subsystem = "COM";
			String key = "_69L";
			DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			String timeStamp = df.format(new Date());
			fmtOut = "<" + timeStamp + "><" + subsystem + "><" + key + "> ";
		}
		fmtOut = fmtOut + output;
		return fmtOut;
	}
		

	/**
	 * Same steps as logCOM0, for key _70L.
	 */
	public String logCOM31(String p0) {
		String fmtOut = "";
		String msgStr = l10n.get("_70L");
		Object[] params = { p0 ,};
		String output = MessageFormat.format(msgStr, params);
		if (getExtendedFormat()) {
			String subsystem = "COM";
			String key = "_70L";
			DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			String timeStamp = df.format(new Date());
			fmtOut = "<" + timeStamp + "><" + subsystem + "><" + key + "> ";
		}
		fmtOut = fmtOut + output;
		return fmtOut;
	}
		

	/**
	 * Same steps as logCOM0, for key _71L.
	 */
	public String logCOM32(String p0) {
		String fmtOut = "";
		String msgStr = l10n.get("_71L");
		Object[] params = { p0 ,};
		String output = MessageFormat.format(msgStr, params);
		if (getExtendedFormat()) {
			String subsystem = "COM";
			String key = "_71L";
			DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			String timeStamp = df.format(new Date());
			fmtOut = "<" + timeStamp + "><" + subsystem + "><" + key + "> ";
		}
		fmtOut = fmtOut + output;
		return fmtOut;
	}
		

	/**
	 * Same steps as logCOM0, for key _86L.
	 */
	public String logCOM33(String p0) {
		String fmtOut = "";
		String msgStr = l10n.get("_86L");
		Object[] params = { p0 ,};
		String output = MessageFormat.format(msgStr, params);
		if (getExtendedFormat()) {
			String subsystem = "COM";
			String key = "_86L";
			DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			String timeStamp = df.format(new Date());
			fmtOut = "<" + timeStamp + "><" + subsystem + "><" + key + "> ";
		}
		fmtOut = fmtOut + output;
		return fmtOut;
	}
		

	/**
	 * Same steps as logCOM0, for key _89L.
	 */
	public String logCOM34(String p0) {
		String fmtOut = "";
		String msgStr = l10n.get("_89L");
		Object[] params = { p0 ,};
		String output = MessageFormat.format(msgStr, params);
		if (getExtendedFormat()) {
			String subsystem = "COM";
			String key = "_89L";
			DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			String timeStamp = df.format(new Date());
			fmtOut = "<" + timeStamp + "><" + subsystem + "><" + key + "> ";
		}
		fmtOut = fmtOut + output;
		return fmtOut;
	}
		

	/**
	 * Same steps as logCOM0, for key _100L.
	 */
	public String logCOM35(String p0) {
		String fmtOut = "";
		String msgStr = l10n.get("_100L");
		Object[] params = { p0 ,};
		String output = MessageFormat.format(msgStr, params);
		if (getExtendedFormat()) {
			String subsystem = "COM";
			String key = "_100L";
			DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			String timeStamp = df.format(new Date());
			fmtOut = "<" + timeStamp + "><" + subsystem + "><" + key + "> ";
		}
		fmtOut = fmtOut + output;
		return fmtOut;
	}
		

	/**
	 * Same steps as logCOM0, for key _101L.
	 */
	public String logCOM36(String p0) {
		String fmtOut = "";
		String msgStr = l10n.get("_101L");
		Object[] params = { p0 ,};
		String output = MessageFormat.format(msgStr, params);
		if (getExtendedFormat()) {
			String subsystem = "COM";
			String key = "_101L";
			DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			String timeStamp = df.format(new Date());
			fmtOut = "<" + timeStamp + "><" + subsystem + "><" + key + "> ";
		}
		fmtOut = fmtOut + output;
		return fmtOut;
	}
		

	/**
	 * Same steps as logCOM0, for key _102L.
	 */
	public String logCOM37(String p0) {
		String fmtOut = "";
		String msgStr = l10n.get("_102L");
		Object[] params = { p0 ,};
		String output = MessageFormat.format(msgStr, params);
		if (getExtendedFormat()) {
			String subsystem = "COM";
			String key = "_102L";
			DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			String timeStamp = df.format(new Date());
			fmtOut = "<" + timeStamp + "><" + subsystem + "><" + key + "> ";
		}
		fmtOut = fmtOut + output;
		return fmtOut;
	}
		

	/**
	 * Same steps as logCOM0, for key _103L.
	 */
	public String logCOM38(String p0) {
		String fmtOut = "";
		String msgStr = l10n.get("_103L");
		Object[] params = { p0 ,};
		String output = MessageFormat.format(msgStr, params);
		if (getExtendedFormat()) {
			String subsystem = "COM";
			String key = "_103L";
			DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			String timeStamp = df.format(new Date());
			fmtOut = "<" + timeStamp + "><" + subsystem + "><" + key + "> ";
		}
		fmtOut = fmtOut + output;
		return fmtOut;
	}
		

	/**
	 * Same steps as logCOM0, for key _109L.
	 */
	public String logCOM39(String p0) {
		String fmtOut = "";
		String msgStr = l10n.get("_109L");
		Object[] params = { p0 ,};
		String output = MessageFormat.format(msgStr, params);
		if (getExtendedFormat()) {
			String subsystem = "COM";
			String key = "_109L";
			DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			String timeStamp = df.format(new Date());
			fmtOut = "<" + timeStamp + "><" + subsystem + "><" + key + "> ";
		}
		fmtOut = fmtOut + output;
		return fmtOut;
	}
		

	/**
	 * Same steps as logCOM0, for key _111L.
	 */
	public String logCOM40(String p0) {
		String fmtOut = "";
		String msgStr = l10n.get("_111L");
		Object[] params = { p0 ,};
		String output = MessageFormat.format(msgStr, params);
		if (getExtendedFormat()) {
			String subsystem = "COM";
			String key = "_111L";
			DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			String timeStamp = df.format(new Date());
			fmtOut = "<" + timeStamp + "><" + subsystem + "><" + key + "> ";
		}
		fmtOut = fmtOut + output;
		return fmtOut;
	}
		

	/**
	 * Same steps as logCOM0, for key _230L.
	 */
	public String logCOM41(String p0) {
		String fmtOut = "";
		String msgStr = l10n.get("_230L");
		Object[] params = { p0 ,};
		String output = MessageFormat.format(msgStr, params);
		if (getExtendedFormat()) {
			String subsystem = "COM";
			String key = "_230L";
			DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			String timeStamp = df.format(new Date());
			fmtOut = "<" + timeStamp + "><" + subsystem + "><" + key + "> ";
		}
		fmtOut = fmtOut + output;
		return fmtOut;
	}
		

}
