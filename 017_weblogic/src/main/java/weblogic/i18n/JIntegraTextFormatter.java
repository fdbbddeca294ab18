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
		


    
    /**
    * Returns the localized message _231L filled in with the given data.
    *
    * @param data - The value inserted into the message
    */
    public String logCOM42(String data) {
        // With the empty starting value, the output without the extended header is exactly the
        // formatted message, with no leading space or brackets.
        String exceptionMsg = "";
        // "_231L" is both the key passed to l10n.get and the tag shown in the extended header, so
        // editing it changes both. The method number is not derived from the id.
        String id = "_231L";
        // "COM" appears only in the extended header and is the same literal in every method of
        // this class.
        String service = "COM";
 
        // The array holds exactly one element, so only {0} in the pattern is filled. MessageFormat
        // leaves a {1} or higher placeholder in the output as written, and a pattern with no {0}
        // drops the data.
        Object[] args = { data };
        // The looked-up text is used as a MessageFormat pattern, not as plain text. Single quotes
        // in it act as quote marks, and a malformed pattern throws IllegalArgumentException. A
        // null pattern throws NullPointerException. A null data argument is written out as the
        // word "null".
        String intro = MessageFormat.format( l10n.get( id ), args );
        if (this.getExtendedFormat()) {
            // extended format
            DateFormat df = DateFormat.getDateTimeInstance( DateFormat.MEDIUM, DateFormat.LONG );
            // The formatter is created inside the call, so no instance is shared between threads;
            // DateFormat instances are not thread-safe. It uses the JVM default locale and time
            // zone, not the locale behind l10n. The date part is MEDIUM and the time part is LONG.
            String time = df.format( new java.util.Date() );
            // The header is built with plain assignment, which replaces the initial empty string,
            // and is then followed by the message. The result has the shape "<TIME><COM><_231L> "
            // plus the formatted text, with one space before the text.
            exceptionMsg = "<" + time +
                           "><" + service +
                           "><" + id +
                           "> ";
        }
        // Appending after the optional header keeps the id-tagged prefix in front in both modes;
        // reversing the order would put the header after the message.
        exceptionMsg += intro;
        // The result is never null; lookup and formatting problems surface as exceptions instead.
        return exceptionMsg;
    }
    
    
    /**
    * Returns the localized message _232L filled in with the given data.
    *
    * @param data - The value inserted into the message
    */
    public String logCOM43(String data) {
        String exceptionMsg = "";
        // Lookup key and header tag are both "_232L"; with the extended format on, the output
        // starts "<TIME><COM><_232L> ".
        String id = "_232L";
        String service = "COM";
 
        Object[] args = { data };
        String intro = MessageFormat.format( l10n.get( id ), args );
        if (this.getExtendedFormat()) {
            // extended format
            DateFormat df = DateFormat.getDateTimeInstance( DateFormat.MEDIUM, DateFormat.LONG );
            String time = df.format( new java.util.Date() );
            exceptionMsg = "<" + time +
                           "><" + service +
                           "><" + id +
                           "> ";
        }
        exceptionMsg += intro;
        return exceptionMsg;
    }
    
    
    /**
    * Returns the localized message _233L filled in with the given data.
    *
    * @param data - The value inserted into the message
    */
    public String logCOM44(String data) {
        String exceptionMsg = "";
        // "_233L" serves as both key and header tag; the javadoc above names the same id and must
        // stay in step with it.
        String id = "_233L";
        String service = "COM";
 
        Object[] args = { data };
        String intro = MessageFormat.format( l10n.get( id ), args );
        if (this.getExtendedFormat()) {
            // extended format
            DateFormat df = DateFormat.getDateTimeInstance( DateFormat.MEDIUM, DateFormat.LONG );
            String time = df.format( new java.util.Date() );
            exceptionMsg = "<" + time +
                           "><" + service +
                           "><" + id +
                           "> ";
        }
        exceptionMsg += intro;
        return exceptionMsg;
    }
    
    
    /**
    * Returns the localized message _234L filled in with the given data.
    *
    * @param data - The value inserted into the message
    */
    public String logCOM45(String data) {
        String exceptionMsg = "";
        // "_234L" is the key and the bracketed tag here; ids in this class are not consecutive, so
        // none is computed from its neighbour.
        String id = "_234L";
        String service = "COM";
 
        Object[] args = { data };
        String intro = MessageFormat.format( l10n.get( id ), args );
        if (this.getExtendedFormat()) {
            // extended format
            DateFormat df = DateFormat.getDateTimeInstance( DateFormat.MEDIUM, DateFormat.LONG );
            String time = df.format( new java.util.Date() );
            exceptionMsg = "<" + time +
                           "><" + service +
                           "><" + id +
                           "> ";
        }
        exceptionMsg += intro;
        return exceptionMsg;
    }
    
    
    /**
    * Returns the localized message _240L filled in with the given data.
    *
    * @param data - The value inserted into the message
    */
    public String logCOM46(String data) {
        String exceptionMsg = "";
        // "_240L" is used for the lookup and for the header; the jump from _234L means a gap in
        // ids is expected.
        String id = "_240L";
        String service = "COM";
 
        Object[] args = { data };
        String intro = MessageFormat.format( l10n.get( id ), args );
        if (this.getExtendedFormat()) {
            // extended format
            DateFormat df = DateFormat.getDateTimeInstance( DateFormat.MEDIUM, DateFormat.LONG );
            String time = df.format( new java.util.Date() );
            exceptionMsg = "<" + time +
                           "><" + service +
                           "><" + id +
                           "> ";
        }
        exceptionMsg += intro;
        return exceptionMsg;
    }
    
    
    /**
    * Returns the localized message _995L filled in with the given data.
    *
    * @param data - The value inserted into the message
    */
    public String logCOM47(String data) {
        String exceptionMsg = "";
        // "_995L" is both key and tag; with the extended format on, the header reads
        // "<TIME><COM><_995L> ".
        String id = "_995L";
        String service = "COM";
 
        Object[] args = { data };
        String intro = MessageFormat.format( l10n.get( id ), args );
        if (this.getExtendedFormat()) {
            // extended format
            DateFormat df = DateFormat.getDateTimeInstance( DateFormat.MEDIUM, DateFormat.LONG );
            String time = df.format( new java.util.Date() );
            exceptionMsg = "<" + time +
                           "><" + service +
                           "><" + id +
                           "> ";
        }
        exceptionMsg += intro;
        return exceptionMsg;
    }
    
    
    /**
    * Returns the localized message _996L filled in with the given data.
    *
    * @param data - The value inserted into the message
    */
    public String logCOM48(String data) {
        String exceptionMsg = "";
        // "_996L" keys the pattern and tags the header, so the two cannot differ without changing
        // this literal.
        String id = "_996L";
        String service = "COM";
 
        Object[] args = { data };
        String intro = MessageFormat.format( l10n.get( id ), args );
        if (this.getExtendedFormat()) {
            // extended format
            DateFormat df = DateFormat.getDateTimeInstance( DateFormat.MEDIUM, DateFormat.LONG );
            String time = df.format( new java.util.Date() );
            exceptionMsg = "<" + time +
                           "><" + service +
                           "><" + id +
                           "> ";
        }
        exceptionMsg += intro;
        return exceptionMsg;
    }
    
    
    /**
    * Returns the localized message _997L filled in with the given data.
    *
    * @param data - The value inserted into the message
    */
    public String logCOM49(String data) {
        String exceptionMsg = "";
        // "_997L" is the single source for both the lookup and the header tag in this method.
        String id = "_997L";
        String service = "COM";
 
        Object[] args = { data };
        String intro = MessageFormat.format( l10n.get( id ), args );
        if (this.getExtendedFormat()) {
            // extended format
            DateFormat df = DateFormat.getDateTimeInstance( DateFormat.MEDIUM, DateFormat.LONG );
            String time = df.format( new java.util.Date() );
            exceptionMsg = "<" + time +
                           "><" + service +
                           "><" + id +
                           "> ";
        }
        exceptionMsg += intro;
        return exceptionMsg;
    }
    
    
    /**
    * Returns the localized message _998L filled in with the given data.
    *
    * @param data - The value inserted into the message
    */
    public String logCOM50(String data) {
        String exceptionMsg = "";
        // "_998L" is key and tag; only one argument reaches the pattern, as {0}.
        String id = "_998L";
        String service = "COM";
 
        Object[] args = { data };
        String intro = MessageFormat.format( l10n.get( id ), args );
        if (this.getExtendedFormat()) {
            // extended format
            DateFormat df = DateFormat.getDateTimeInstance( DateFormat.MEDIUM, DateFormat.LONG );
            String time = df.format( new java.util.Date() );
            exceptionMsg = "<" + time +
                           "><" + service +
                           "><" + id +
                           "> ";
        }
        exceptionMsg += intro;
        return exceptionMsg;
    }
    
    
    /**
    * Returns the localized message _1001L filled in with the given data.
    *
    * @param data - The value inserted into the message
    */
    public String logCOM51(String data) {
        String exceptionMsg = "";
        // "_1001L" is both key and header tag; with the extended format on, the output starts
        // "<TIME><COM><_1001L> ".
        String id = "_1001L";
        String service = "COM";
 
        Object[] args = { data };
        String intro = MessageFormat.format( l10n.get( id ), args );
        if (this.getExtendedFormat()) {
            // extended format
            DateFormat df = DateFormat.getDateTimeInstance( DateFormat.MEDIUM, DateFormat.LONG );
            String time = df.format( new java.util.Date() );
            exceptionMsg = "<" + time +
                           "><" + service +
                           "><" + id +
                           "> ";
        }
        exceptionMsg += intro;
        return exceptionMsg;
    }
    
    
    /**
    * Returns the localized message _1056L filled in with the given data.
    *
    * @param data - The value inserted into the message
    */
    public String logCOM52(String data) {
        String exceptionMsg = "";
        // "_1056L" serves as lookup key and bracketed tag; the javadoc names the same id.
        String id = "_1056L";
        String service = "COM";
 
        Object[] args = { data };
        String intro = MessageFormat.format( l10n.get( id ), args );
        if (this.getExtendedFormat()) {
            // extended format
            DateFormat df = DateFormat.getDateTimeInstance( DateFormat.MEDIUM, DateFormat.LONG );
            String time = df.format( new java.util.Date() );
            exceptionMsg = "<" + time +
                           "><" + service +
                           "><" + id +
                           "> ";
        }
        exceptionMsg += intro;
        return exceptionMsg;
    }
    
    
    /**
    * Returns the localized message _1057L filled in with the given data.
    *
    * @param data - The value inserted into the message
    */
    public String logCOM53(String data) {
        String exceptionMsg = "";
        // "_1057L" keys the pattern and appears in the extended header.
        String id = "_1057L";
        String service = "COM";
 
        Object[] args = { data };
        String intro = MessageFormat.format( l10n.get( id ), args );
        if (this.getExtendedFormat()) {
            // extended format
            DateFormat df = DateFormat.getDateTimeInstance( DateFormat.MEDIUM, DateFormat.LONG );
            String time = df.format( new java.util.Date() );
            exceptionMsg = "<" + time +
                           "><" + service +
                           "><" + id +
                           "> ";
        }
        exceptionMsg += intro;
        return exceptionMsg;
    }
    
    
    /**
    * Returns the localized message _1058L filled in with the given data.
    *
    * @param data - The value inserted into the message
    */
    public String logCOM54(String data) {
        String exceptionMsg = "";
        // "_1058L" is both key and tag for this method.
        String id = "_1058L";
        String service = "COM";
 
        Object[] args = { data };
        String intro = MessageFormat.format( l10n.get( id ), args );
        if (this.getExtendedFormat()) {
            // extended format
            DateFormat df = DateFormat.getDateTimeInstance( DateFormat.MEDIUM, DateFormat.LONG );
            String time = df.format( new java.util.Date() );
            exceptionMsg = "<" + time +
                           "><" + service +
                           "><" + id +
                           "> ";
        }
        exceptionMsg += intro;
        return exceptionMsg;
    }
    
    
    /**
    * Returns the localized message _1059L filled in with the given data.
    *
    * @param data - The value inserted into the message
    */
    public String logCOM55(String data) {
        String exceptionMsg = "";
        // "_1059L" is the lookup key and header tag; a missing entry for it shows up through
        // l10n.get, not here.
        String id = "_1059L";
        String service = "COM";
 
        Object[] args = { data };
        String intro = MessageFormat.format( l10n.get( id ), args );
        if (this.getExtendedFormat()) {
            // extended format
            DateFormat df = DateFormat.getDateTimeInstance( DateFormat.MEDIUM, DateFormat.LONG );
            String time = df.format( new java.util.Date() );
            exceptionMsg = "<" + time +
                           "><" + service +
                           "><" + id +
                           "> ";
        }
        exceptionMsg += intro;
        return exceptionMsg;
    }
    
        
    /**
    * Returns the localized message _1060L filled in with the given data.
    *
    * @param data - The value inserted into the message
    */
    public String logCOM56(String data) {
        String exceptionMsg = "";
        // "_1060L" is both key and tag; with the extended format on, the header reads
        // "<TIME><COM><_1060L> ".
        String id = "_1060L";
        String service = "COM";
 
        Object[] args = { data };
        String intro = MessageFormat.format( l10n.get( id ), args );
        if (this.getExtendedFormat()) {
            // extended format
            DateFormat df = DateFormat.getDateTimeInstance( DateFormat.MEDIUM, DateFormat.LONG );
            String time = df.format( new java.util.Date() );
            exceptionMsg = "<" + time +
                           "><" + service +
                           "><" + id +
                           "> ";
        }
        exceptionMsg += intro;
        return exceptionMsg;
    }
    
    
    /**
    * Returns the localized message _1061L filled in with the given data.
    *
    * @param data - The value inserted into the message
    */
    public String logCOM57(String data) {
        String exceptionMsg = "";
        // "_1061L" keys the lookup and tags the header.
        String id = "_1061L";
        String service = "COM";
 
        Object[] args = { data };
        String intro = MessageFormat.format( l10n.get( id ), args );
        if (this.getExtendedFormat()) {
            // extended format
            DateFormat df = DateFormat.getDateTimeInstance( DateFormat.MEDIUM, DateFormat.LONG );
            String time = df.format( new java.util.Date() );
            exceptionMsg = "<" + time +
                           "><" + service +
                           "><" + id +
                           "> ";
        }
        exceptionMsg += intro;
        return exceptionMsg;
    }
    
    
    /**
    * Returns the localized message _1062L filled in with the given data.
    *
    * @param data - The value inserted into the message
    */
    public String logCOM58(String data) {
        String exceptionMsg = "";
        // "_1062L" is both key and tag; the next method uses _1064L, so ids are not consecutive.
        String id = "_1062L";
        String service = "COM";
 
        Object[] args = { data };
        String intro = MessageFormat.format( l10n.get( id ), args );
        if (this.getExtendedFormat()) {
            // extended format
            DateFormat df = DateFormat.getDateTimeInstance( DateFormat.MEDIUM, DateFormat.LONG );
            String time = df.format( new java.util.Date() );
            exceptionMsg = "<" + time +
                           "><" + service +
                           "><" + id +
                           "> ";
        }
        exceptionMsg += intro;
        return exceptionMsg;
    }
    
    
    /**
    * Returns the localized message _1064L filled in with the given data.
    *
    * @param data - The value inserted into the message
    */
    public String logCOM59(String data) {
        String exceptionMsg = "";
        // "_1064L" is the lookup key and the bracketed header tag.
        String id = "_1064L";
        String service = "COM";
 
        Object[] args = { data };
        String intro = MessageFormat.format( l10n.get( id ), args );
        if (this.getExtendedFormat()) {
            // extended format
            DateFormat df = DateFormat.getDateTimeInstance( DateFormat.MEDIUM, DateFormat.LONG );
            String time = df.format( new java.util.Date() );
            exceptionMsg = "<" + time +
                           "><" + service +
                           "><" + id +
                           "> ";
        }
        exceptionMsg += intro;
        return exceptionMsg;
    }
    
    
    /**
    * Returns the localized message _1067L filled in with the given data.
    *
    * @param data - The value inserted into the message
    */
    public String logCOM60(String data) {
        String exceptionMsg = "";
        // "_1067L" serves as both key and tag for this method.
        String id = "_1067L";
        String service = "COM";
 
        Object[] args = { data };
        String intro = MessageFormat.format( l10n.get( id ), args );
        if (this.getExtendedFormat()) {
            // extended format
            DateFormat df = DateFormat.getDateTimeInstance( DateFormat.MEDIUM, DateFormat.LONG );
            String time = df.format( new java.util.Date() );
            exceptionMsg = "<" + time +
                           "><" + service +
                           "><" + id +
                           "> ";
        }
        exceptionMsg += intro;
        return exceptionMsg;
    }
    
    
    /**
    * Returns the localized message _1069L filled in with the given data.
    *
    * @param data - The value inserted into the message
    */
    public String logCOM61(String data) {
        String exceptionMsg = "";
        // "_1069L" keys the pattern and is shown in the extended header.
        String id = "_1069L";
        String service = "COM";
 
        Object[] args = { data };
        String intro = MessageFormat.format( l10n.get( id ), args );
        if (this.getExtendedFormat()) {
            // extended format
            DateFormat df = DateFormat.getDateTimeInstance( DateFormat.MEDIUM, DateFormat.LONG );
            String time = df.format( new java.util.Date() );
            exceptionMsg = "<" + time +
                           "><" + service +
                           "><" + id +
                           "> ";
        }
        exceptionMsg += intro;
        return exceptionMsg;
    }
    
    
    /**
    * Returns the localized message _1070L filled in with the given data.
    *
    * @param data - The value inserted into the message
    */
    public String logCOM62(String data) {
        String exceptionMsg = "";
        // "_1070L" is both key and tag; with the extended format on, the output starts
        // "<TIME><COM><_1070L> ".
        String id = "_1070L";
        String service = "COM";
 
        Object[] args = { data };
        String intro = MessageFormat.format( l10n.get( id ), args );
        if (this.getExtendedFormat()) {
            // extended format
            DateFormat df = DateFormat.getDateTimeInstance( DateFormat.MEDIUM, DateFormat.LONG );
            String time = df.format( new java.util.Date() );
            exceptionMsg = "<" + time +
                           "><" + service +
                           "><" + id +
                           "> ";
        }
        exceptionMsg += intro;
        return exceptionMsg;
    }
    
    
    /**
    * Returns the localized message _1114L filled in with the given data.
    *
    * @param data - The value inserted into the message
    */
    public String logCOM63(String data) {
        String exceptionMsg = "";
        // "_1114L" is the lookup key and header tag here.
        String id = "_1114L";
        String service = "COM";
 
        Object[] args = { data };
        String intro = MessageFormat.format( l10n.get( id ), args );
        if (this.getExtendedFormat()) {
            // extended format
            DateFormat df = DateFormat.getDateTimeInstance( DateFormat.MEDIUM, DateFormat.LONG );
            String time = df.format( new java.util.Date() );
            exceptionMsg = "<" + time +
                           "><" + service +
                           "><" + id +
                           "> ";
        }
        exceptionMsg += intro;
        return exceptionMsg;
    }
    
    
    /**
    * Returns the localized message _1115L filled in with the given data.
    *
    * @param data - The value inserted into the message
    */
    public String logCOM64(String data) {
        String exceptionMsg = "";
        // "_1115L" keys the pattern and tags the header.
        String id = "_1115L";
        String service = "COM";
 
        Object[] args = { data };
        String intro = MessageFormat.format( l10n.get( id ), args );
        if (this.getExtendedFormat()) {
            // extended format
            DateFormat df = DateFormat.getDateTimeInstance( DateFormat.MEDIUM, DateFormat.LONG );
            String time = df.format( new java.util.Date() );
            exceptionMsg = "<" + time +
                           "><" + service +
                           "><" + id +
                           "> ";
        }
        exceptionMsg += intro;
        return exceptionMsg;
    }
    
    
    /**
    * Returns the localized message _1150L filled in with the given data.
    *
    * @param data - The value inserted into the message
    */
    public String logCOM65(String data) {
        String exceptionMsg = "";
        // "_1150L" is both key and tag for this method.
        String id = "_1150L";
        String service = "COM";
 
        Object[] args = { data };
        String intro = MessageFormat.format( l10n.get( id ), args );
        if (this.getExtendedFormat()) {
            // extended format
            DateFormat df = DateFormat.getDateTimeInstance( DateFormat.MEDIUM, DateFormat.LONG );
            String time = df.format( new java.util.Date() );
            exceptionMsg = "<" + time +
                           "><" + service +
                           "><" + id +
                           "> ";
        }
        exceptionMsg += intro;
        return exceptionMsg;
    }
    
    
    /**
    * Returns the localized message _1151L filled in with the given data.
    *
    * @param data - The value inserted into the message
    */
    public String logCOM66(String data) {
        String exceptionMsg = "";
        // "_1151L" serves as lookup key and bracketed tag.
        String id = "_1151L";
        String service = "COM";
 
        Object[] args = { data };
        String intro = MessageFormat.format( l10n.get( id ), args );
        if (this.getExtendedFormat()) {
            // extended format
            DateFormat df = DateFormat.getDateTimeInstance( DateFormat.MEDIUM, DateFormat.LONG );
            String time = df.format( new java.util.Date() );
            exceptionMsg = "<" + time +
                           "><" + service +
                           "><" + id +
                           "> ";
        }
        exceptionMsg += intro;
        return exceptionMsg;
    }
    
    
    /**
    * Returns the localized message _1152L filled in with the given data.
    *
    * @param data - The value inserted into the message
    */
    public String logCOM67(String data) {
        String exceptionMsg = "";
        // "_1152L" is both key and tag; the javadoc above must name the same id.
        String id = "_1152L";
        String service = "COM";
 
        Object[] args = { data };
        String intro = MessageFormat.format( l10n.get( id ), args );
        if (this.getExtendedFormat()) {
            // extended format
            DateFormat df = DateFormat.getDateTimeInstance( DateFormat.MEDIUM, DateFormat.LONG );
            String time = df.format( new java.util.Date() );
            exceptionMsg = "<" + time +
                           "><" + service +
                           "><" + id +
                           "> ";
        }
        exceptionMsg += intro;
        return exceptionMsg;
    }
    
    
    /**
    * Returns the localized message _1153L filled in with the given data.
    *
    * @param data - The value inserted into the message
    */
    public String logCOM68(String data) {
        String exceptionMsg = "";
        // "_1153L" keys the lookup and appears in the extended header.
        String id = "_1153L";
        String service = "COM";
 
        Object[] args = { data };
        String intro = MessageFormat.format( l10n.get( id ), args );
        if (this.getExtendedFormat()) {
            // extended format
            DateFormat df = DateFormat.getDateTimeInstance( DateFormat.MEDIUM, DateFormat.LONG );
            String time = df.format( new java.util.Date() );
            exceptionMsg = "<" + time +
                           "><" + service +
                           "><" + id +
                           "> ";
        }
        exceptionMsg += intro;
        return exceptionMsg;
    }
    
    
    /**
    * Returns the localized message _1154L filled in with the given data.
    *
    * @param data - The value inserted into the message
    */
    public String logCOM69(String data) {
        String exceptionMsg = "";
        // "_1154L" is both key and tag for this method.
        String id = "_1154L";
        String service = "COM";
 
        Object[] args = { data };
        String intro = MessageFormat.format( l10n.get( id ), args );
        if (this.getExtendedFormat()) {
            // extended format
            DateFormat df = DateFormat.getDateTimeInstance( DateFormat.MEDIUM, DateFormat.LONG );
            String time = df.format( new java.util.Date() );
            exceptionMsg = "<" + time +
                           "><" + service +
                           "><" + id +
                           "> ";
        }
        exceptionMsg += intro;
        return exceptionMsg;
    }
    
    
    /**
    * Returns the localized message _2202L filled in with the given data.
    *
    * @param data - The value inserted into the message
    */
    public String logCOM70(String data) {
        String exceptionMsg = "";
        // "_2202L" is the lookup key and header tag; with the extended format on, the header reads
        // "<TIME><COM><_2202L> ".
        String id = "_2202L";
        String service = "COM";
 
        Object[] args = { data };
        String intro = MessageFormat.format( l10n.get( id ), args );
        if (this.getExtendedFormat()) {
            // extended format
            DateFormat df = DateFormat.getDateTimeInstance( DateFormat.MEDIUM, DateFormat.LONG );
            String time = df.format( new java.util.Date() );
            exceptionMsg = "<" + time +
                           "><" + service +
                           "><" + id +
                           "> ";
        }
        exceptionMsg += intro;
        return exceptionMsg;
    }
    
       
    /**
    * Returns the localized message _2250L filled in with the given data.
    *
    * @param data - The value inserted into the message
    */
    public String logCOM71(String data) {
        String exceptionMsg = "";
        // "_2250L" serves as both key and tag.
        String id = "_2250L";
        String service = "COM";
 
        Object[] args = { data };
        String intro = MessageFormat.format( l10n.get( id ), args );
        if (this.getExtendedFormat()) {
            // extended format
            DateFormat df = DateFormat.getDateTimeInstance( DateFormat.MEDIUM, DateFormat.LONG );
            String time = df.format( new java.util.Date() );
            exceptionMsg = "<" + time +
                           "><" + service +
                           "><" + id +
                           "> ";
        }
        exceptionMsg += intro;
        return exceptionMsg;
    }
    
    
    /**
    * Returns the localized message _2401L filled in with the given data.
    *
    * @param data - The value inserted into the message
    */
    public String logCOM72(String data) {
        String exceptionMsg = "";
        // "_2401L" keys the pattern and tags the header.
        String id = "_2401L";
        String service = "COM";
 
        Object[] args = { data };
        String intro = MessageFormat.format( l10n.get( id ), args );
        if (this.getExtendedFormat()) {
            // extended format
            DateFormat df = DateFormat.getDateTimeInstance( DateFormat.MEDIUM, DateFormat.LONG );
            String time = df.format( new java.util.Date() );
            exceptionMsg = "<" + time +
                           "><" + service +
                           "><" + id +
                           "> ";
        }
        exceptionMsg += intro;
        return exceptionMsg;
    }
    
    
    /**
    * Returns the localized message _2402L filled in with the given data.
    *
    * @param data - The value inserted into the message
    */
    public String logCOM73(String data) {
        String exceptionMsg = "";
        // "_2402L" is both key and tag; the next method uses _2404L.
        String id = "_2402L";
        String service = "COM";
 
        Object[] args = { data };
        String intro = MessageFormat.format( l10n.get( id ), args );
        if (this.getExtendedFormat()) {
            // extended format
            DateFormat df = DateFormat.getDateTimeInstance( DateFormat.MEDIUM, DateFormat.LONG );
            String time = df.format( new java.util.Date() );
            exceptionMsg = "<" + time +
                           "><" + service +
                           "><" + id +
                           "> ";
        }
        exceptionMsg += intro;
        return exceptionMsg;
    }
    
        
    /**
    * Returns the localized message _2404L filled in with the given data.
    *
    * @param data - The value inserted into the message
    */
    public String logCOM74(String data) {
        String exceptionMsg = "";
        // "_2404L" is the lookup key and the bracketed header tag.
        String id = "_2404L";
        String service = "COM";
 
        Object[] args = { data };
        String intro = MessageFormat.format( l10n.get( id ), args );
        if (this.getExtendedFormat()) {
            // extended format
            DateFormat df = DateFormat.getDateTimeInstance( DateFormat.MEDIUM, DateFormat.LONG );
            String time = df.format( new java.util.Date() );
            exceptionMsg = "<" + time +
                           "><" + service +
                           "><" + id +
                           "> ";
        }
        exceptionMsg += intro;
        return exceptionMsg;
    }
    
    
    /**
    * Returns the localized message _1200L filled in with the given data.
    *
    * @param data - The value inserted into the message
    */
    public String logCOM75(String data) {
        String exceptionMsg = "";
        // Ids here do not follow method order: "_1200L" comes after _2404L, so the method number
        // cannot be computed from the id.
        String id = "_1200L";
        String service = "COM";
 
        Object[] args = { data };
        String intro = MessageFormat.format( l10n.get( id ), args );
        if (this.getExtendedFormat()) {
            // extended format
            DateFormat df = DateFormat.getDateTimeInstance( DateFormat.MEDIUM, DateFormat.LONG );
            String time = df.format( new java.util.Date() );
            exceptionMsg = "<" + time +
                           "><" + service +
                           "><" + id +
                           "> ";
        }
        exceptionMsg += intro;
        return exceptionMsg;
    }
    
    
    /**
    * Returns the localized message _1201L filled in with the given data.
    *
    * @param data - The value inserted into the message
    */
    public String logCOM76(String data) {
        String exceptionMsg = "";
        // "_1201L" is both key and tag for this method.
        String id = "_1201L";
        String service = "COM";
 
        Object[] args = { data };
        String intro = MessageFormat.format( l10n.get( id ), args );
        if (this.getExtendedFormat()) {
            // extended format
            DateFormat df = DateFormat.getDateTimeInstance( DateFormat.MEDIUM, DateFormat.LONG );
            String time = df.format( new java.util.Date() );
            exceptionMsg = "<" + time +
                           "><" + service +
                           "><" + id +
                           "> ";
        }
        exceptionMsg += intro;
        return exceptionMsg;
    }
    
    
    /**
    * Returns the localized message _1203L filled in with the given data.
    *
    * @param data - The value inserted into the message
    */
    public String logCOM77(String data) {
        String exceptionMsg = "";
        // "_1203L" keys the lookup and tags the header; _1202L is not used by any method here.
        String id = "_1203L";
        String service = "COM";
 
        Object[] args = { data };
        String intro = MessageFormat.format( l10n.get( id ), args );
        if (this.getExtendedFormat()) {
            // extended format
            DateFormat df = DateFormat.getDateTimeInstance( DateFormat.MEDIUM, DateFormat.LONG );
            String time = df.format( new java.util.Date() );
            exceptionMsg = "<" + time +
                           "><" + service +
                           "><" + id +
                           "> ";
        }
        exceptionMsg += intro;
        return exceptionMsg;
    }
    
    
    /**
    * Returns the localized message _1204L filled in with the given data.
    *
    * @param data - The value inserted into the message
    */
    public String logCOM78(String data) {
        String exceptionMsg = "";
        // "_1204L" serves as both key and tag.
        String id = "_1204L";
        String service = "COM";
 
        Object[] args = { data };
        String intro = MessageFormat.format( l10n.get( id ), args );
        if (this.getExtendedFormat()) {
            // extended format
            DateFormat df = DateFormat.getDateTimeInstance( DateFormat.MEDIUM, DateFormat.LONG );
            String time = df.format( new java.util.Date() );
            exceptionMsg = "<" + time +
                           "><" + service +
                           "><" + id +
                           "> ";
        }
        exceptionMsg += intro;
        return exceptionMsg;
    }
    
        
    /**
    * Returns the localized message _1205L filled in with the given data.
    *
    * @param data - The value inserted into the message
    */
    public String logCOM79(String data) {
        String exceptionMsg = "";
        // "_1205L" is the lookup key and header tag; with the extended format on, the output
        // starts "<TIME><COM><_1205L> ".
        String id = "_1205L";
        String service = "COM";
 
        Object[] args = { data };
        String intro = MessageFormat.format( l10n.get( id ), args );
        if (this.getExtendedFormat()) {
            // extended format
            DateFormat df = DateFormat.getDateTimeInstance( DateFormat.MEDIUM, DateFormat.LONG );
            String time = df.format( new java.util.Date() );
            exceptionMsg = "<" + time +
                           "><" + service +
                           "><" + id +
                           "> ";
        }
        exceptionMsg += intro;
        return exceptionMsg;
    }
    
    
    /**
    * Returns the localized message _1206L filled in with the given data.
    *
    * @param data - The value inserted into the message
    */
    public String logCOM80(String data) {
        String exceptionMsg = "";
        // "_1206L" is both key and tag for this method.
        String id = "_1206L";
        String service = "COM";
 
        Object[] args = { data };
        String intro = MessageFormat.format( l10n.get( id ), args );
        if (this.getExtendedFormat()) {
            // extended format
            DateFormat df = DateFormat.getDateTimeInstance( DateFormat.MEDIUM, DateFormat.LONG );
            String time = df.format( new java.util.Date() );
            exceptionMsg = "<" + time +
                           "><" + service +
                           "><" + id +
                           "> ";
        }
        exceptionMsg += intro;
        return exceptionMsg;
    }
    
    
    /**
    * Returns the localized message _1209L filled in with the given data.
    *
    * @param data - The value inserted into the message
    */
    public String logCOM81(String data) {
        String exceptionMsg = "";
        // "_1209L" keys the pattern and tags the header.
        String id = "_1209L";
        String service = "COM";
 
        Object[] args = { data };
        String intro = MessageFormat.format( l10n.get( id ), args );
        if (this.getExtendedFormat()) {
            // extended format
            DateFormat df = DateFormat.getDateTimeInstance( DateFormat.MEDIUM, DateFormat.LONG );
            String time = df.format( new java.util.Date() );
            exceptionMsg = "<" + time +
                           "><" + service +
                           "><" + id +
                           "> ";
        }
        exceptionMsg += intro;
        return exceptionMsg;
    }
    
    
    /**
    * Returns the localized message _1210L filled in with the given data.
    *
    * @param data - The value inserted into the message
    */
    public String logCOM82(String data) {
        String exceptionMsg = "";
        // "_1210L" is both key and tag.
        String id = "_1210L";
        String service = "COM";
 
        Object[] args = { data };
        String intro = MessageFormat.format( l10n.get( id ), args );
        if (this.getExtendedFormat()) {
            // extended format
            DateFormat df = DateFormat.getDateTimeInstance( DateFormat.MEDIUM, DateFormat.LONG );
            String time = df.format( new java.util.Date() );
            exceptionMsg = "<" + time +
                           "><" + service +
                           "><" + id +
                           "> ";
        }
        exceptionMsg += intro;
        return exceptionMsg;
    }
    
    
    /**
    * Returns the localized message _1211L filled in with the given data.
    *
    * @param data - The value inserted into the message
    */
    public String logCOM83(String data) {
        String exceptionMsg = "";
        // "_1211L" serves as lookup key and bracketed tag.
        String id = "_1211L";
        String service = "COM";
 
        Object[] args = { data };
        String intro = MessageFormat.format( l10n.get( id ), args );
        if (this.getExtendedFormat()) {
            // extended format
            DateFormat df = DateFormat.getDateTimeInstance( DateFormat.MEDIUM, DateFormat.LONG );
            String time = df.format( new java.util.Date() );
            exceptionMsg = "<" + time +
                           "><" + service +
                           "><" + id +
                           "> ";
        }
        exceptionMsg += intro;
        return exceptionMsg;
    }
    
    
    /**
    * Returns the localized message _1212L filled in with the given data.
    *
    * @param data - The value inserted into the message
    */
    public String logCOM84(String data) {
        String exceptionMsg = "";
        // "_1212L" is both key and tag for this method.
        String id = "_1212L";
        String service = "COM";
 
        Object[] args = { data };
        String intro = MessageFormat.format( l10n.get( id ), args );
        if (this.getExtendedFormat()) {
            // extended format
            DateFormat df = DateFormat.getDateTimeInstance( DateFormat.MEDIUM, DateFormat.LONG );
            String time = df.format( new java.util.Date() );
            exceptionMsg = "<" + time +
                           "><" + service +
                           "><" + id +
                           "> ";
        }
        exceptionMsg += intro;
        return exceptionMsg;
    }
    
    
    /**
    * Returns the localized message _1213L filled in with the given data.
    *
    * @param data - The value inserted into the message
    */
    public String logCOM85(String data) {
        String exceptionMsg = "";
        // "_1213L" keys the lookup and appears in the extended header.
        String id = "_1213L";
        String service = "COM";
 
        Object[] args = { data };
        String intro = MessageFormat.format( l10n.get( id ), args );
        if (this.getExtendedFormat()) {
            // extended format
            DateFormat df = DateFormat.getDateTimeInstance( DateFormat.MEDIUM, DateFormat.LONG );
            String time = df.format( new java.util.Date() );
            exceptionMsg = "<" + time +
                           "><" + service +
                           "><" + id +
                           "> ";
        }
        exceptionMsg += intro;
        return exceptionMsg;
    }
    
    
    /**
    * Returns the localized message _1214L filled in with the given data.
    *
    * @param data - The value inserted into the message
    */
    public String logCOM86(String data) {
        String exceptionMsg = "";
        // "_1214L" is both key and tag; with the extended format on, the header reads
        // "<TIME><COM><_1214L> ".
        String id = "_1214L";
        String service = "COM";
 
        Object[] args = { data };
        String intro = MessageFormat.format( l10n.get( id ), args );
        if (this.getExtendedFormat()) {
            // extended format
            DateFormat df = DateFormat.getDateTimeInstance( DateFormat.MEDIUM, DateFormat.LONG );
            String time = df.format( new java.util.Date() );
            exceptionMsg = "<" + time +
                           "><" + service +
                           "><" + id +
                           "> ";
        }
        exceptionMsg += intro;
        return exceptionMsg;
    }


    /**
     * @param arg - message argument
     * @return the formatted message
     */
    public String logCOM87(String arg) {
        // This fixed subsystem tag appears in the output only as the middle field of the extended
        // prefix.
        String subsystem = "COM";
        // The id is both the lookup key for the localized text and the last bracketed field of the
        // prefix, so both always carry the same value.
        String messageID = "_1216L";
        // The single argument sits at index 0, so the localized text refers to it as {0}. A higher
        // index in the text has no value, and MessageFormat leaves that placeholder in the output
        // unchanged.
        Object args[] = {arg};
        String message = l10n.get(messageID);
        // The localized text is parsed as a MessageFormat pattern. A single quote starts quoted
        // text, so a literal apostrophe must be written as two. An unbalanced brace makes this
        // constructor throw IllegalArgumentException.
        MessageFormat mf = new MessageFormat(message);
        // A null arg is formatted as the text "null" rather than causing a failure.
        String msg = mf.format(args);
        // This stays empty when the extended format is off, so the result is then the formatted
        // message alone.
        String ex = "";
        // getExtendedFormat() is called on every message, so a change in what it returns applies
        // from the next call on.
        if(getExtendedFormat()) {
            // A fresh DateFormat is built on each call so no instance is shared between threads,
            // since DateFormat is not thread-safe. The date uses MEDIUM style and the time uses
            // LONG style, both in the default locale. The LONG time style includes the time zone.
            DateFormat df = DateFormat.getDateTimeInstance(
              DateFormat.MEDIUM, DateFormat.LONG);
            // The timestamp is taken here, after the message is formatted, so it records when the
            // text was built. With id _1216L the prefix reads "<date time><COM><_1216L> ", and the
            // trailing space separates it from the message.
            ex = "<" + df.format(new Date()) + ">" +
                 "<" + subsystem + ">" +
                 "<" + messageID + "> ";
        }
        // With the prefix on, a localized text "x {0}" and an arg of "y" give "<date
        // time><COM><_1216L> x y". With it off, they give "x y".
        return ex + msg;
    }


    /**
     * @param arg - message argument
     * @return the formatted message
     */
    public String logCOM88(String arg) {
        // Same steps and output layout as logCOM87; only the message id differs.
        String subsystem = "COM";
        String messageID = "_1217L";
        Object args[] = {arg};
        String message = l10n.get(messageID);
        MessageFormat mf = new MessageFormat(message);
        String msg = mf.format(args);
        String ex = "";
        if(getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(
              DateFormat.MEDIUM, DateFormat.LONG);
            ex = "<" + df.format(new Date()) + ">" +
                 "<" + subsystem + ">" +
                 "<" + messageID + "> ";
        }
        return ex + msg;
    }


    /**
     * @param arg - message argument
     * @return the formatted message
     */
    public String logCOM89(String arg) {
        // Same steps and output layout as logCOM87; only the message id differs.
        String subsystem = "COM";
        String messageID = "_1218L";
        Object args[] = {arg};
        String message = l10n.get(messageID);
        MessageFormat mf = new MessageFormat(message);
        String msg = mf.format(args);
        String ex = "";
        if(getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(
              DateFormat.MEDIUM, DateFormat.LONG);
            ex = "<" + df.format(new Date()) + ">" +
                 "<" + subsystem + ">" +
                 "<" + messageID + "> ";
        }
        return ex + msg;
    }


    /**
     * @param arg - message argument
     * @return the formatted message
     */
    public String logCOM90(String arg) {
        // Same steps and output layout as logCOM87; only the message id differs.
        String subsystem = "COM";
        String messageID = "_1219L";
        Object args[] = {arg};
        String message = l10n.get(messageID);
        MessageFormat mf = new MessageFormat(message);
        String msg = mf.format(args);
        String ex = "";
        if(getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(
              DateFormat.MEDIUM, DateFormat.LONG);
            ex = "<" + df.format(new Date()) + ">" +
                 "<" + subsystem + ">" +
                 "<" + messageID + "> ";
        }
        return ex + msg;
    }


    /**
     * @param arg - message argument
     * @return the formatted message
     */
    public String logCOM91(String arg) {
        // Same steps and output layout as logCOM87; only the message id differs.
        String subsystem = "COM";
        String messageID = "_1220L";
        Object args[] = {arg};
        String message = l10n.get(messageID);
        MessageFormat mf = new MessageFormat(message);
        String msg = mf.format(args);
        String ex = "";
        if(getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(
              DateFormat.MEDIUM, DateFormat.LONG);
            ex = "<" + df.format(new Date()) + ">" +
                 "<" + subsystem + ">" +
                 "<" + messageID + "> ";
        }
        return ex + msg;
    }


    /**
     * @param arg - message argument
     * @return the formatted message
     */
    public String logCOM92(String arg) {
        // Same steps and output layout as logCOM87; only the message id differs.
        String subsystem = "COM";
        String messageID = "_1221L";
        Object args[] = {arg};
        String message = l10n.get(messageID);
        MessageFormat mf = new MessageFormat(message);
        String msg = mf.format(args);
        String ex = "";
        if(getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(
              DateFormat.MEDIUM, DateFormat.LONG);
            ex = "<" + df.format(new Date()) + ">" +
                 "<" + subsystem + ">" +
                 "<" + messageID + "> ";
        }
        return ex + msg;
    }


    /**
     * @param arg - message argument
     * @return the formatted message
     */
    public String logCOM93(String arg) {
        // Same steps and output layout as logCOM87; only the message id differs.
        String subsystem = "COM";
        String messageID = "_1222L";
        Object args[] = {arg};
        String message = l10n.get(messageID);
        MessageFormat mf = new MessageFormat(message);
        String msg = mf.format(args);
        String ex = "";
        if(getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(
              DateFormat.MEDIUM, DateFormat.LONG);
            ex = "<" + df.format(new Date()) + ">" +
                 "<" + subsystem + ">" +
                 "<" + messageID + "> ";
        }
        return ex + msg;
    }


    /**
     * @param arg - message argument
     * @return the formatted message
     */
    public String logCOM94(String arg) {
        // Same steps and output layout as logCOM87; only the message id differs.
        String subsystem = "COM";
        String messageID = "_1223L";
        Object args[] = {arg};
        String message = l10n.get(messageID);
        MessageFormat mf = new MessageFormat(message);
        String msg = mf.format(args);
        String ex = "";
        if(getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(
              DateFormat.MEDIUM, DateFormat.LONG);
            ex = "<" + df.format(new Date()) + ">" +
                 "<" + subsystem + ">" +
                 "<" + messageID + "> ";
        }
        return ex + msg;
    }


    /**
     * @param arg - message argument
     * @return the formatted message
     */
    public String logCOM95(String arg) {
        // Same steps and output layout as logCOM87; only the message id differs.
        String subsystem = "COM";
        // Ids do not follow the method numbers one for one. There is no method for _1224L, so
        // logCOM95 uses _1225L. Up to logCOM94 the id is the method number plus 1129 (87 gives
        // 1216). From here through logCOM96 it is plus 1130.
        String messageID = "_1225L";
        Object args[] = {arg};
        String message = l10n.get(messageID);
        MessageFormat mf = new MessageFormat(message);
        String msg = mf.format(args);
        String ex = "";
        if(getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(
              DateFormat.MEDIUM, DateFormat.LONG);
            ex = "<" + df.format(new Date()) + ">" +
                 "<" + subsystem + ">" +
                 "<" + messageID + "> ";
        }
        return ex + msg;
    }


    /**
     * @param arg - message argument
     * @return the formatted message
     */
    public String logCOM96(String arg) {
        // Same steps and output layout as logCOM87; only the message id differs.
        String subsystem = "COM";
        String messageID = "_1226L";
        Object args[] = {arg};
        String message = l10n.get(messageID);
        MessageFormat mf = new MessageFormat(message);
        String msg = mf.format(args);
        String ex = "";
        if(getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(
              DateFormat.MEDIUM, DateFormat.LONG);
            ex = "<" + df.format(new Date()) + ">" +
                 "<" + subsystem + ">" +
                 "<" + messageID + "> ";
        }
        return ex + msg;
    }


    /**
     * @param arg - message argument
     * @return the formatted message
     */
    public String logCOM97(String arg) {
        // Same steps and output layout as logCOM87; only the message id differs.
        String subsystem = "COM";
        // _1227L is skipped as well. From here through logCOM114 the id is the method number plus
        // 1131 (97 gives 1228, 114 gives 1245).
        String messageID = "_1228L";
        Object args[] = {arg};
        String message = l10n.get(messageID);
        MessageFormat mf = new MessageFormat(message);
        String msg = mf.format(args);
        String ex = "";
        if(getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(
              DateFormat.MEDIUM, DateFormat.LONG);
            ex = "<" + df.format(new Date()) + ">" +
                 "<" + subsystem + ">" +
                 "<" + messageID + "> ";
        }
        return ex + msg;
    }


    /**
     * @param arg - message argument
     * @return the formatted message
     */
    public String logCOM98(String arg) {
        // Same steps and output layout as logCOM87; only the message id differs.
        String subsystem = "COM";
        String messageID = "_1229L";
        Object args[] = {arg};
        String message = l10n.get(messageID);
        MessageFormat mf = new MessageFormat(message);
        String msg = mf.format(args);
        String ex = "";
        if(getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(
              DateFormat.MEDIUM, DateFormat.LONG);
            ex = "<" + df.format(new Date()) + ">" +
                 "<" + subsystem + ">" +
                 "<" + messageID + "> ";
        }
        return ex + msg;
    }


    /**
     * @param arg - message argument
     * @return the formatted message
     */
    public String logCOM99(String arg) {
        // Same steps and output layout as logCOM87; only the message id differs.
        String subsystem = "COM";
        String messageID = "_1230L";
        Object args[] = {arg};
        String message = l10n.get(messageID);
        MessageFormat mf = new MessageFormat(message);
        String msg = mf.format(args);
        String ex = "";
        if(getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(
              DateFormat.MEDIUM, DateFormat.LONG);
            ex = "<" + df.format(new Date()) + ">" +
                 "<" + subsystem + ">" +
                 "<" + messageID + "> ";
        }
        return ex + msg;
    }


    /**
     * @param arg - message argument
     * @return the formatted message
     */
    public String logCOM100(String arg) {
        // Same steps and output layout as logCOM87; only the message id differs.
        String subsystem = "COM";
        String messageID = "_1231L";
        Object args[] = {arg};
        String message = l10n.get(messageID);
        MessageFormat mf = new MessageFormat(message);
        String msg = mf.format(args);
        String ex = "";
        if(getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(
              DateFormat.MEDIUM, DateFormat.LONG);
            ex = "<" + df.format(new Date()) + ">" +
                 "<" + subsystem + ">" +
                 "<" + messageID + "> ";
        }
        return ex + msg;
    }


    /**
     * @param arg - message argument
     * @return the formatted message
     */
    public String logCOM101(String arg) {
        // Same steps and output layout as logCOM87; only the message id differs.
        String subsystem = "COM";
        String messageID = "_1232L";
        Object args[] = {arg};
        String message = l10n.get(messageID);
        MessageFormat mf = new MessageFormat(message);
        String msg = mf.format(args);
        String ex = "";
        if(getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(
              DateFormat.MEDIUM, DateFormat.LONG);
            ex = "<" + df.format(new Date()) + ">" +
                 "<" + subsystem + ">" +
                 "<" + messageID + "> ";
        }
        return ex + msg;
    }


    /**
     * @param arg - message argument
     * @return the formatted message
     */
    public String logCOM102(String arg) {
        // Same steps and output layout as logCOM87; only the message id differs.
        String subsystem = "COM";
        String messageID = "_1233L";
        Object args[] = {arg};
        String message = l10n.get(messageID);
        MessageFormat mf = new MessageFormat(message);
        String msg = mf.format(args);
        String ex = "";
        if(getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(
              DateFormat.MEDIUM, DateFormat.LONG);
            ex = "<" + df.format(new Date()) + ">" +
                 "<" + subsystem + ">" +
                 "<" + messageID + "> ";
        }
        return ex + msg;
    }


    /**
     * @param arg - message argument
     * @return the formatted message
     */
    public String logCOM103(String arg) {
        // Same steps and output layout as logCOM87; only the message id differs.
        String subsystem = "COM";
        String messageID = "_1234L";
        Object args[] = {arg};
        String message = l10n.get(messageID);
        MessageFormat mf = new MessageFormat(message);
        String msg = mf.format(args);
        String ex = "";
        if(getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(
              DateFormat.MEDIUM, DateFormat.LONG);
            ex = "<" + df.format(new Date()) + ">" +
                 "<" + subsystem + ">" +
                 "<" + messageID + "> ";
        }
        return ex + msg;
    }


    /**
     * @param arg - message argument
     * @return the formatted message
     */
    public String logCOM104(String arg) {
        // Same steps and output layout as logCOM87; only the message id differs.
        String subsystem = "COM";
        String messageID = "_1235L";
        Object args[] = {arg};
        String message = l10n.get(messageID);
        MessageFormat mf = new MessageFormat(message);
        String msg = mf.format(args);
        String ex = "";
        if(getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(
              DateFormat.MEDIUM, DateFormat.LONG);
            ex = "<" + df.format(new Date()) + ">" +
                 "<" + subsystem + ">" +
                 "<" + messageID + "> ";
        }
        return ex + msg;
    }


    /**
     * @param arg - message argument
     * @return the formatted message
     */
    public String logCOM105(String arg) {
        // Same steps and output layout as logCOM87; only the message id differs.
        String subsystem = "COM";
        String messageID = "_1236L";
        Object args[] = {arg};
        String message = l10n.get(messageID);
        MessageFormat mf = new MessageFormat(message);
        String msg = mf.format(args);
        String ex = "";
        if(getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(
              DateFormat.MEDIUM, DateFormat.LONG);
            ex = "<" + df.format(new Date()) + ">" +
                 "<" + subsystem + ">" +
                 "<" + messageID + "> ";
        }
        return ex + msg;
    }


    /**
     * @param arg - message argument
     * @return the formatted message
     */
    public String logCOM106(String arg) {
        // Same steps and output layout as logCOM87; only the message id differs.
        String subsystem = "COM";
        String messageID = "_1237L";
        Object args[] = {arg};
        String message = l10n.get(messageID);
        MessageFormat mf = new MessageFormat(message);
        String msg = mf.format(args);
        String ex = "";
        if(getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(
              DateFormat.MEDIUM, DateFormat.LONG);
            ex = "<" + df.format(new Date()) + ">" +
                 "<" + subsystem + ">" +
                 "<" + messageID + "> ";
        }
        return ex + msg;
    }


    /**
     * @param arg - message argument
     * @return the formatted message
     */
    public String logCOM107(String arg) {
        // Same steps and output layout as logCOM87; only the message id differs.
        String subsystem = "COM";
        String messageID = "_1238L";
        Object args[] = {arg};
        String message = l10n.get(messageID);
        MessageFormat mf = new MessageFormat(message);
        String msg = mf.format(args);
        String ex = "";
        if(getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(
              DateFormat.MEDIUM, DateFormat.LONG);
            ex = "<" + df.format(new Date()) + ">" +
                 "<" + subsystem + ">" +
                 "<" + messageID + "> ";
        }
        return ex + msg;
    }


    /**
     * @param arg - message argument
     * @return the formatted message
     */
    public String logCOM108(String arg) {
        // Same steps and output layout as logCOM87; only the message id differs.
        String subsystem = "COM";
        String messageID = "_1239L";
        Object args[] = {arg};
        String message = l10n.get(messageID);
        MessageFormat mf = new MessageFormat(message);
        String msg = mf.format(args);
        String ex = "";
        if(getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(
              DateFormat.MEDIUM, DateFormat.LONG);
            ex = "<" + df.format(new Date()) + ">" +
                 "<" + subsystem + ">" +
                 "<" + messageID + "> ";
        }
        return ex + msg;
    }


    /**
     * @param arg - message argument
     * @return the formatted message
     */
    public String logCOM109(String arg) {
        // Same steps and output layout as logCOM87; only the message id differs.
        String subsystem = "COM";
        String messageID = "_1240L";
        Object args[] = {arg};
        String message = l10n.get(messageID);
        MessageFormat mf = new MessageFormat(message);
        String msg = mf.format(args);
        String ex = "";
        if(getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(
              DateFormat.MEDIUM, DateFormat.LONG);
            ex = "<" + df.format(new Date()) + ">" +
                 "<" + subsystem + ">" +
                 "<" + messageID + "> ";
        }
        return ex + msg;
    }


    /**
     * @param arg - message argument
     * @return the formatted message
     */
    public String logCOM110(String arg) {
        // Same steps and output layout as logCOM87; only the message id differs.
        String subsystem = "COM";
        String messageID = "_1241L";
        Object args[] = {arg};
        String message = l10n.get(messageID);
        MessageFormat mf = new MessageFormat(message);
        String msg = mf.format(args);
        String ex = "";
        if(getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(
              DateFormat.MEDIUM, DateFormat.LONG);
            ex = "<" + df.format(new Date()) + ">" +
                 "<" + subsystem + ">" +
                 "<" + messageID + "> ";
        }
        return ex + msg;
    }


    /**
     * @param arg - message argument
     * @return the formatted message
     */
    public String logCOM111(String arg) {
        // Same steps and output layout as logCOM87; only the message id differs.
        String subsystem = "COM";
        String messageID = "_1242L";
        Object args[] = {arg};
        String message = l10n.get(messageID);
        MessageFormat mf = new MessageFormat(message);
        String msg = mf.format(args);
        String ex = "";
        if(getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(
              DateFormat.MEDIUM, DateFormat.LONG);
            ex = "<" + df.format(new Date()) + ">" +
                 "<" + subsystem + ">" +
                 "<" + messageID + "> ";
        }
        return ex + msg;
    }


    /**
     * @param arg - message argument
     * @return the formatted message
     */
    public String logCOM112(String arg) {
        // Same steps and output layout as logCOM87; only the message id differs.
        String subsystem = "COM";
        String messageID = "_1243L";
        Object args[] = {arg};
        String message = l10n.get(messageID);
        MessageFormat mf = new MessageFormat(message);
        String msg = mf.format(args);
        String ex = "";
        if(getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(
              DateFormat.MEDIUM, DateFormat.LONG);
            ex = "<" + df.format(new Date()) + ">" +
                 "<" + subsystem + ">" +
                 "<" + messageID + "> ";
        }
        return ex + msg;
    }


    /**
     * @param arg - message argument
     * @return the formatted message
     */
    public String logCOM113(String arg) {
        // Same steps and output layout as logCOM87; only the message id differs.
        String subsystem = "COM";
        String messageID = "_1244L";
        Object args[] = {arg};
        String message = l10n.get(messageID);
        MessageFormat mf = new MessageFormat(message);
        String msg = mf.format(args);
        String ex = "";
        if(getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(
              DateFormat.MEDIUM, DateFormat.LONG);
            ex = "<" + df.format(new Date()) + ">" +
                 "<" + subsystem + ">" +
                 "<" + messageID + "> ";
        }
        return ex + msg;
    }


    /**
     * @param arg - message argument
     * @return the formatted message
     */
    public String logCOM114(String arg) {
        // Same steps and output layout as logCOM87; only the message id differs.
        String subsystem = "COM";
        String messageID = "_1245L";
        Object args[] = {arg};
        String message = l10n.get(messageID);
        MessageFormat mf = new MessageFormat(message);
        String msg = mf.format(args);
        String ex = "";
        if(getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(
              DateFormat.MEDIUM, DateFormat.LONG);
            ex = "<" + df.format(new Date()) + ">" +
                 "<" + subsystem + ">" +
                 "<" + messageID + "> ";
        }
        return ex + msg;
    }


    /**
     * @param arg - message argument
     * @return the formatted message
     */
    public String logCOM115(String arg) {
        // Same steps and output layout as logCOM87; only the message id differs.
        String subsystem = "COM";
        // The id jumps from _1245L to _1300L. From here through logCOM131 the id is the method
        // number plus 1185 (115 gives 1300, 131 gives 1316).
        String messageID = "_1300L";
        Object args[] = {arg};
        String message = l10n.get(messageID);
        MessageFormat mf = new MessageFormat(message);
        String msg = mf.format(args);
        String ex = "";
        if(getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(
              DateFormat.MEDIUM, DateFormat.LONG);
            ex = "<" + df.format(new Date()) + ">" +
                 "<" + subsystem + ">" +
                 "<" + messageID + "> ";
        }
        return ex + msg;
    }


    /**
     * @param arg - message argument
     * @return the formatted message
     */
    public String logCOM116(String arg) {
        // Same steps and output layout as logCOM87; only the message id differs.
        String subsystem = "COM";
        String messageID = "_1301L";
        Object args[] = {arg};
        String message = l10n.get(messageID);
        MessageFormat mf = new MessageFormat(message);
        String msg = mf.format(args);
        String ex = "";
        if(getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(
              DateFormat.MEDIUM, DateFormat.LONG);
            ex = "<" + df.format(new Date()) + ">" +
                 "<" + subsystem + ">" +
                 "<" + messageID + "> ";
        }
        return ex + msg;
    }


    /**
     * @param arg - message argument
     * @return the formatted message
     */
    public String logCOM117(String arg) {
        // Same steps and output layout as logCOM87; only the message id differs.
        String subsystem = "COM";
        String messageID = "_1302L";
        Object args[] = {arg};
        String message = l10n.get(messageID);
        MessageFormat mf = new MessageFormat(message);
        String msg = mf.format(args);
        String ex = "";
        if(getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(
              DateFormat.MEDIUM, DateFormat.LONG);
            ex = "<" + df.format(new Date()) + ">" +
                 "<" + subsystem + ">" +
                 "<" + messageID + "> ";
        }
        return ex + msg;
    }


    /**
     * @param arg - message argument
     * @return the formatted message
     */
    public String logCOM118(String arg) {
        // Same steps and output layout as logCOM87; only the message id differs.
        String subsystem = "COM";
        String messageID = "_1303L";
        Object args[] = {arg};
        String message = l10n.get(messageID);
        MessageFormat mf = new MessageFormat(message);
        String msg = mf.format(args);
        String ex = "";
        if(getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(
              DateFormat.MEDIUM, DateFormat.LONG);
            ex = "<" + df.format(new Date()) + ">" +
                 "<" + subsystem + ">" +
                 "<" + messageID + "> ";
        }
        return ex + msg;
    }


    /**
     * @param arg - message argument
     * @return the formatted message
     */
    public String logCOM119(String arg) {
        // Same steps and output layout as logCOM87; only the message id differs.
        String subsystem = "COM";
        String messageID = "_1304L";
        Object args[] = {arg};
        String message = l10n.get(messageID);
        MessageFormat mf = new MessageFormat(message);
        String msg = mf.format(args);
        String ex = "";
        if(getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(
              DateFormat.MEDIUM, DateFormat.LONG);
            ex = "<" + df.format(new Date()) + ">" +
                 "<" + subsystem + ">" +
                 "<" + messageID + "> ";
        }
        return ex + msg;
    }


    /**
     * @param arg - message argument
     * @return the formatted message
     */
    public String logCOM120(String arg) {
        // Same steps and output layout as logCOM87; only the message id differs.
        String subsystem = "COM";
        String messageID = "_1305L";
        Object args[] = {arg};
        String message = l10n.get(messageID);
        MessageFormat mf = new MessageFormat(message);
        String msg = mf.format(args);
        String ex = "";
        if(getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(
              DateFormat.MEDIUM, DateFormat.LONG);
            ex = "<" + df.format(new Date()) + ">" +
                 "<" + subsystem + ">" +
                 "<" + messageID + "> ";
        }
        return ex + msg;
    }


    /**
     * @param arg - message argument
     * @return the formatted message
     */
    public String logCOM121(String arg) {
        // Same steps and output layout as logCOM87; only the message id differs.
        String subsystem = "COM";
        String messageID = "_1306L";
        Object args[] = {arg};
        String message = l10n.get(messageID);
        MessageFormat mf = new MessageFormat(message);
        String msg = mf.format(args);
        String ex = "";
        if(getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(
              DateFormat.MEDIUM, DateFormat.LONG);
            ex = "<" + df.format(new Date()) + ">" +
                 "<" + subsystem + ">" +
                 "<" + messageID + "> ";
        }
        return ex + msg;
    }


    /**
     * @param arg - message argument
     * @return the formatted message
     */
    public String logCOM122(String arg) {
        // Same steps and output layout as logCOM87; only the message id differs.
        String subsystem = "COM";
        String messageID = "_1307L";
        Object args[] = {arg};
        String message = l10n.get(messageID);
        MessageFormat mf = new MessageFormat(message);
        String msg = mf.format(args);
        String ex = "";
        if(getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(
              DateFormat.MEDIUM, DateFormat.LONG);
            ex = "<" + df.format(new Date()) + ">" +
                 "<" + subsystem + ">" +
                 "<" + messageID + "> ";
        }
        return ex + msg;
    }


    /**
     * @param arg - message argument
     * @return the formatted message
     */
    public String logCOM123(String arg) {
        // Same steps and output layout as logCOM87; only the message id differs.
        String subsystem = "COM";
        String messageID = "_1308L";
        Object args[] = {arg};
        String message = l10n.get(messageID);
        MessageFormat mf = new MessageFormat(message);
        String msg = mf.format(args);
        String ex = "";
        if(getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(
              DateFormat.MEDIUM, DateFormat.LONG);
            ex = "<" + df.format(new Date()) + ">" +
                 "<" + subsystem + ">" +
                 "<" + messageID + "> ";
        }
        return ex + msg;
    }


    /**
     * @param arg - message argument
     * @return the formatted message
     */
    public String logCOM124(String arg) {
        // Same steps and output layout as logCOM87; only the message id differs.
        String subsystem = "COM";
        String messageID = "_1309L";
        Object args[] = {arg};
        String message = l10n.get(messageID);
        MessageFormat mf = new MessageFormat(message);
        String msg = mf.format(args);
        String ex = "";
        if(getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(
              DateFormat.MEDIUM, DateFormat.LONG);
            ex = "<" + df.format(new Date()) + ">" +
                 "<" + subsystem + ">" +
                 "<" + messageID + "> ";
        }
        return ex + msg;
    }


    /**
     * @param arg - message argument
     * @return the formatted message
     */
    public String logCOM125(String arg) {
        // Same steps and output layout as logCOM87; only the message id differs.
        String subsystem = "COM";
        String messageID = "_1310L";
        Object args[] = {arg};
        String message = l10n.get(messageID);
        MessageFormat mf = new MessageFormat(message);
        String msg = mf.format(args);
        String ex = "";
        if(getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(
              DateFormat.MEDIUM, DateFormat.LONG);
            ex = "<" + df.format(new Date()) + ">" +
                 "<" + subsystem + ">" +
                 "<" + messageID + "> ";
        }
        return ex + msg;
    }


    /**
     * @param arg - message argument
     * @return the formatted message
     */
    public String logCOM126(String arg) {
        // Same steps and output layout as logCOM87; only the message id differs.
        String subsystem = "COM";
        String messageID = "_1311L";
        Object args[] = {arg};
        String message = l10n.get(messageID);
        MessageFormat mf = new MessageFormat(message);
        String msg = mf.format(args);
        String ex = "";
        if(getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(
              DateFormat.MEDIUM, DateFormat.LONG);
            ex = "<" + df.format(new Date()) + ">" +
                 "<" + subsystem + ">" +
                 "<" + messageID + "> ";
        }
        return ex + msg;
    }


    /**
     * @param arg - message argument
     * @return the formatted message
     */
    public String logCOM127(String arg) {
        // Same steps and output layout as logCOM87; only the message id differs.
        String subsystem = "COM";
        String messageID = "_1312L";
        Object args[] = {arg};
        String message = l10n.get(messageID);
        MessageFormat mf = new MessageFormat(message);
        String msg = mf.format(args);
        String ex = "";
        if(getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(
              DateFormat.MEDIUM, DateFormat.LONG);
            ex = "<" + df.format(new Date()) + ">" +
                 "<" + subsystem + ">" +
                 "<" + messageID + "> ";
        }
        return ex + msg;
    }


    /**
     * @param arg - message argument
     * @return the formatted message
     */
    public String logCOM128(String arg) {
        // Same steps and output layout as logCOM87; only the message id differs.
        String subsystem = "COM";
        String messageID = "_1313L";
        Object args[] = {arg};
        String message = l10n.get(messageID);
        MessageFormat mf = new MessageFormat(message);
        String msg = mf.format(args);
        String ex = "";
        if(getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(
              DateFormat.MEDIUM, DateFormat.LONG);
            ex = "<" + df.format(new Date()) + ">" +
                 "<" + subsystem + ">" +
                 "<" + messageID + "> ";
        }
        return ex + msg;
    }


    /**
     * @param arg - message argument
     * @return the formatted message
     */
    public String logCOM129(String arg) {
        // Same steps and output layout as logCOM87; only the message id differs.
        String subsystem = "COM";
        String messageID = "_1314L";
        Object args[] = {arg};
        String message = l10n.get(messageID);
        MessageFormat mf = new MessageFormat(message);
        String msg = mf.format(args);
        String ex = "";
        if(getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(
              DateFormat.MEDIUM, DateFormat.LONG);
            ex = "<" + df.format(new Date()) + ">" +
                 "<" + subsystem + ">" +
                 "<" + messageID + "> ";
        }
        return ex + msg;
    }


    /**
     * @param arg - message argument
     * @return the formatted message
     */
    public String logCOM130(String arg) {
        // Same steps and output layout as logCOM87; only the message id differs.
        String subsystem = "COM";
        String messageID = "_1315L";
        Object args[] = {arg};
        String message = l10n.get(messageID);
        MessageFormat mf = new MessageFormat(message);
        String msg = mf.format(args);
        String ex = "";
        if(getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(
              DateFormat.MEDIUM, DateFormat.LONG);
            ex = "<" + df.format(new Date()) + ">" +
                 "<" + subsystem + ">" +
                 "<" + messageID + "> ";
        }
        return ex + msg;
    }


    /**
     * @param arg - message argument
     * @return the formatted message
     */
    public String logCOM131(String arg) {
        // Same steps and output layout as logCOM87; only the message id differs.
        String subsystem = "COM";
        String messageID = "_1316L";
        Object args[] = {arg};
        String message = l10n.get(messageID);
        MessageFormat mf = new MessageFormat(message);
        String msg = mf.format(args);
        String ex = "";
        if(getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(
              DateFormat.MEDIUM, DateFormat.LONG);
            ex = "<" + df.format(new Date()) + ">" +
                 "<" + subsystem + ">" +
                 "<" + messageID + "> ";
        }
        return ex + msg;
    }

    /**
     * Returns the text for entry _1317L with arg0 as its only argument. It only builds the string
     * and does not write it anywhere. Every other logCOM method repeats this body and differs only
     * in its eid.
     */
    public String logCOM132(String arg0) { 
		// Starts empty so that, with extended format off, the result is the formatted message
		// alone, with no prefix and no leading space.
		String logMessage = "";
		// Up to logCOM153 each logCOMn uses id n + 1185, so 132 + 1185 = 1317 gives "_1317L". The
		// same string is both the key passed to l10n.get and the id shown in the extended prefix,
		// so the two always match.
		String eid = "_1317L";
		// Every method here uses the same subsystem tag "COM", so only eid tells entries apart in
		// the prefix.
		String subsystem = "COM";
	// The lookup runs before the extended-format check, so a failing lookup throws whether or not
	// a prefix would be added.
	String rawMessage = l10n.get(eid);
	// The single element fills {0}; the array length sets how many placeholders receive a value.
	Object args_[] = {
		arg0
	};
	// MessageFormat reads single quotes in the pattern as quoting and braces as placeholders, so
	// the looked-up text, not arg0, must escape them; braces inside arg0 are inserted as plain
	// text. A null arg0 appears as the text "null", and a placeholder above {0} is written out
	// unchanged. A null pattern throws NullPointerException, and a malformed one throws
	// IllegalArgumentException.
	String msg = MessageFormat.format(rawMessage, args_);
		// This is checked on every call rather than once, so each message follows whatever
		// getExtendedFormat returns at that moment.
		if (getExtendedFormat()) {
			 // A new DateFormat is built on every call because DateFormat instances are not
			 // thread-safe; keeping it local means concurrent callers never share one. It uses the
			 // default locale and time zone, MEDIUM style for the date and LONG style for the
			 // time, which usually includes the zone.
			 DateFormat df =
				DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			// The prefix is assigned, not appended, and the message is added after it, so an
			// extended line reads "<date time><COM><_1317L> " followed by the formatted text, with
			// exactly one space before the message. The timestamp is taken here, after lookup and
			// formatting, so it records when the string was built.
			logMessage = "<" + df.format(new Date()) + "><" + subsystem + "><" + eid + "> ";
		}
		// msg is appended last on both paths, so the formatted text always ends the result.
		logMessage += msg;
		return logMessage;
	}

	/**
	 * Same steps as logCOM132, with id _1318L.
	 */
	public String logCOM133(String arg0) { 
		String logMessage = "";
		String eid = "_1318L";
		String subsystem = "COM";
	String rawMessage = l10n.get(eid);
	Object args_[] = {
		arg0
	};
	String msg = MessageFormat.format(rawMessage, args_);
		if (getExtendedFormat()) {
			 DateFormat df =
				DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			logMessage = "<" + df.format(new Date()) + "><" + subsystem + "><" + eid + "> ";
		}
		logMessage += msg;
		return logMessage;
	}

	public String logCOM134(String arg0) { 
		String logMessage = "";
		String eid = "_1319L";
		String subsystem = "COM";
	String rawMessage = l10n.get(eid);
	Object args_[] = {
		arg0
	};
	String msg = MessageFormat.format(rawMessage, args_);
		if (getExtendedFormat()) {
			 DateFormat df =
				DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			logMessage = "<" + df.format(new Date()) + "><" + subsystem + "><" + eid + "> ";
		}
		logMessage += msg;
		return logMessage;
	}

	public String logCOM135(String arg0) { 
		String logMessage = "";
		String eid = "_1320L";
		String subsystem = "COM";
	String rawMessage = l10n.get(eid);
	Object args_[] = {
		arg0
	};
	String msg = MessageFormat.format(rawMessage, args_);
		if (getExtendedFormat()) {
			 DateFormat df =
				DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			logMessage = "<" + df.format(new Date()) + "><" + subsystem + "><" + eid + "> ";
		}
		logMessage += msg;
		return logMessage;
	}

	public String logCOM136(String arg0) { 
		String logMessage = "";
		String eid = "_1321L";
		String subsystem = "COM";
	String rawMessage = l10n.get(eid);
	Object args_[] = {
		arg0
	};
	String msg = MessageFormat.format(rawMessage, args_);
		if (getExtendedFormat()) {
			 DateFormat df =
				DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			logMessage = "<" + df.format(new Date()) + "><" + subsystem + "><" + eid + "> ";
		}
		logMessage += msg;
		return logMessage;
	}

	public String logCOM137(String arg0) { 
		String logMessage = "";
		String eid = "_1322L";
		String subsystem = "COM";
	String rawMessage = l10n.get(eid);
	Object args_[] = {
		arg0
	};
	String msg = MessageFormat.format(rawMessage, args_);
		if (getExtendedFormat()) {
			 DateFormat df =
				DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			logMessage = "<" + df.format(new Date()) + "><" + subsystem + "><" + eid + "> ";
		}
		logMessage += msg;
		return logMessage;
	}

	public String logCOM138(String arg0) { 
		String logMessage = "";
		String eid = "_1323L";
		String subsystem = "COM";
	String rawMessage = l10n.get(eid);
	Object args_[] = {
		arg0
	};
	String msg = MessageFormat.format(rawMessage, args_);
		if (getExtendedFormat()) {
			 DateFormat df =
				DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			logMessage = "<" + df.format(new Date()) + "><" + subsystem + "><" + eid + "> ";
		}
		logMessage += msg;
		return logMessage;
	}

	public String logCOM139(String arg0) { 
		String logMessage = "";
		String eid = "_1324L";
		String subsystem = "COM";
	String rawMessage = l10n.get(eid);
	Object args_[] = {
		arg0
	};
	String msg = MessageFormat.format(rawMessage, args_);
		if (getExtendedFormat()) {
			 DateFormat df =
				DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			logMessage = "<" + df.format(new Date()) + "><" + subsystem + "><" + eid + "> ";
		}
		logMessage += msg;
		return logMessage;
	}

	public String logCOM140(String arg0) { 
		String logMessage = "";
		String eid = "_1325L";
		String subsystem = "COM";
	String rawMessage = l10n.get(eid);
	Object args_[] = {
		arg0
	};
	String msg = MessageFormat.format(rawMessage, args_);
		if (getExtendedFormat()) {
			 DateFormat df =
				DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			logMessage = "<" + df.format(new Date()) + "><" + subsystem + "><" + eid + "> ";
		}
		logMessage += msg;
		return logMessage;
	}

	public String logCOM141(String arg0) { 
		String logMessage = "";
		String eid = "_1326L";
		String subsystem = "COM";
	String rawMessage = l10n.get(eid);
	Object args_[] = {
		arg0
	};
	String msg = MessageFormat.format(rawMessage, args_);
		if (getExtendedFormat()) {
			 DateFormat df =
				DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			logMessage = "<" + df.format(new Date()) + "><" + subsystem + "><" + eid + "> ";
		}
		logMessage += msg;
		return logMessage;
	}

	public String logCOM142(String arg0) { 
		String logMessage = "";
		String eid = "_1327L";
		String subsystem = "COM";
	String rawMessage = l10n.get(eid);
	Object args_[] = {
		arg0
	};
	String msg = MessageFormat.format(rawMessage, args_);
		if (getExtendedFormat()) {
			 DateFormat df =
				DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			logMessage = "<" + df.format(new Date()) + "><" + subsystem + "><" + eid + "> ";
		}
		logMessage += msg;
		return logMessage;
	}

	public String logCOM143(String arg0) { 
		String logMessage = "";
		String eid = "_1328L";
		String subsystem = "COM";
	String rawMessage = l10n.get(eid);
	Object args_[] = {
		arg0
	};
	String msg = MessageFormat.format(rawMessage, args_);
		if (getExtendedFormat()) {
			 DateFormat df =
				DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			logMessage = "<" + df.format(new Date()) + "><" + subsystem + "><" + eid + "> ";
		}
		logMessage += msg;
		return logMessage;
	}

	public String logCOM144(String arg0) { 
		String logMessage = "";
		String eid = "_1329L";
		String subsystem = "COM";
	String rawMessage = l10n.get(eid);
	Object args_[] = {
		arg0
	};
	String msg = MessageFormat.format(rawMessage, args_);
		if (getExtendedFormat()) {
			 DateFormat df =
				DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			logMessage = "<" + df.format(new Date()) + "><" + subsystem + "><" + eid + "> ";
		}
		logMessage += msg;
		return logMessage;
	}

	public String logCOM145(String arg0) { 
		String logMessage = "";
		String eid = "_1330L";
		String subsystem = "COM";
	String rawMessage = l10n.get(eid);
	Object args_[] = {
		arg0
	};
	String msg = MessageFormat.format(rawMessage, args_);
		if (getExtendedFormat()) {
			 DateFormat df =
				DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			logMessage = "<" + df.format(new Date()) + "><" + subsystem + "><" + eid + "> ";
		}
		logMessage += msg;
		return logMessage;
	}

	public String logCOM146(String arg0) { 
		String logMessage = "";
		String eid = "_1331L";
		String subsystem = "COM";
	String rawMessage = l10n.get(eid);
	Object args_[] = {
		arg0
	};
	String msg = MessageFormat.format(rawMessage, args_);
		if (getExtendedFormat()) {
			 DateFormat df =
				DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			logMessage = "<" + df.format(new Date()) + "><" + subsystem + "><" + eid + "> ";
		}
		logMessage += msg;
		return logMessage;
	}

	public String logCOM147(String arg0) { 
		String logMessage = "";
		String eid = "_1332L";
		String subsystem = "COM";
	String rawMessage = l10n.get(eid);
	Object args_[] = {
		arg0
	};
	String msg = MessageFormat.format(rawMessage, args_);
		if (getExtendedFormat()) {
			 DateFormat df =
				DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			logMessage = "<" + df.format(new Date()) + "><" + subsystem + "><" + eid + "> ";
		}
		logMessage += msg;
		return logMessage;
	}

	public String logCOM148(String arg0) { 
		String logMessage = "";
		String eid = "_1333L";
		String subsystem = "COM";
	String rawMessage = l10n.get(eid);
	Object args_[] = {
		arg0
	};
	String msg = MessageFormat.format(rawMessage, args_);
		if (getExtendedFormat()) {
			 DateFormat df =
				DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			logMessage = "<" + df.format(new Date()) + "><" + subsystem + "><" + eid + "> ";
		}
		logMessage += msg;
		return logMessage;
	}

	public String logCOM149(String arg0) { 
		String logMessage = "";
		String eid = "_1334L";
		String subsystem = "COM";
	String rawMessage = l10n.get(eid);
	Object args_[] = {
		arg0
	};
	String msg = MessageFormat.format(rawMessage, args_);
		if (getExtendedFormat()) {
			 DateFormat df =
				DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			logMessage = "<" + df.format(new Date()) + "><" + subsystem + "><" + eid + "> ";
		}
		logMessage += msg;
		return logMessage;
	}

	public String logCOM150(String arg0) { 
		String logMessage = "";
		String eid = "_1335L";
		String subsystem = "COM";
	String rawMessage = l10n.get(eid);
	Object args_[] = {
		arg0
	};
	String msg = MessageFormat.format(rawMessage, args_);
		if (getExtendedFormat()) {
			 DateFormat df =
				DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			logMessage = "<" + df.format(new Date()) + "><" + subsystem + "><" + eid + "> ";
		}
		logMessage += msg;
		return logMessage;
	}

	public String logCOM151(String arg0) { 
		String logMessage = "";
		String eid = "_1336L";
		String subsystem = "COM";
	String rawMessage = l10n.get(eid);
	Object args_[] = {
		arg0
	};
	String msg = MessageFormat.format(rawMessage, args_);
		if (getExtendedFormat()) {
			 DateFormat df =
				DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			logMessage = "<" + df.format(new Date()) + "><" + subsystem + "><" + eid + "> ";
		}
		logMessage += msg;
		return logMessage;
	}

	public String logCOM152(String arg0) { 
		String logMessage = "";
		String eid = "_1337L";
		String subsystem = "COM";
	String rawMessage = l10n.get(eid);
	Object args_[] = {
		arg0
	};
	String msg = MessageFormat.format(rawMessage, args_);
		if (getExtendedFormat()) {
			 DateFormat df =
				DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			logMessage = "<" + df.format(new Date()) + "><" + subsystem + "><" + eid + "> ";
		}
		logMessage += msg;
		return logMessage;
	}

	public String logCOM153(String arg0) { 
		String logMessage = "";
		String eid = "_1338L";
		String subsystem = "COM";
	String rawMessage = l10n.get(eid);
	Object args_[] = {
		arg0
	};
	String msg = MessageFormat.format(rawMessage, args_);
		if (getExtendedFormat()) {
			 DateFormat df =
				DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			logMessage = "<" + df.format(new Date()) + "><" + subsystem + "><" + eid + "> ";
		}
		logMessage += msg;
		return logMessage;
	}

	/**
	 * Same steps as logCOM132, with id _1340L.
	 */
	public String logCOM154(String arg0) { 
		String logMessage = "";
		// The id jumps from _1338L straight to _1340L here, so from this method on the suffix is
		// the method number plus 1186 rather than 1185 (154 + 1186 = 1340). Ids therefore cannot
		// be computed from method names; each one has to be read from its method.
		String eid = "_1340L";
		String subsystem = "COM";
	String rawMessage = l10n.get(eid);
	Object args_[] = {
		arg0
	};
	String msg = MessageFormat.format(rawMessage, args_);
		if (getExtendedFormat()) {
			 DateFormat df =
				DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			logMessage = "<" + df.format(new Date()) + "><" + subsystem + "><" + eid + "> ";
		}
		logMessage += msg;
		return logMessage;
	}

	public String logCOM155(String arg0) { 
		String logMessage = "";
		String eid = "_1341L";
		String subsystem = "COM";
	String rawMessage = l10n.get(eid);
	Object args_[] = {
		arg0
	};
	String msg = MessageFormat.format(rawMessage, args_);
		if (getExtendedFormat()) {
			 DateFormat df =
				DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			logMessage = "<" + df.format(new Date()) + "><" + subsystem + "><" + eid + "> ";
		}
		logMessage += msg;
		return logMessage;
	}

	public String logCOM156(String arg0) { 
		String logMessage = "";
		String eid = "_1342L";
		String subsystem = "COM";
	String rawMessage = l10n.get(eid);
	Object args_[] = {
		arg0
	};
	String msg = MessageFormat.format(rawMessage, args_);
		if (getExtendedFormat()) {
			 DateFormat df =
				DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			logMessage = "<" + df.format(new Date()) + "><" + subsystem + "><" + eid + "> ";
		}
		logMessage += msg;
		return logMessage;
	}

	public String logCOM157(String arg0) { 
		String logMessage = "";
		String eid = "_1343L";
		String subsystem = "COM";
	String rawMessage = l10n.get(eid);
	Object args_[] = {
		arg0
	};
	String msg = MessageFormat.format(rawMessage, args_);
		if (getExtendedFormat()) {
			 DateFormat df =
				DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			logMessage = "<" + df.format(new Date()) + "><" + subsystem + "><" + eid + "> ";
		}
		logMessage += msg;
		return logMessage;
	}

	public String logCOM158(String arg0) { 
		String logMessage = "";
		String eid = "_1344L";
		String subsystem = "COM";
	String rawMessage = l10n.get(eid);
	Object args_[] = {
		arg0
	};
	String msg = MessageFormat.format(rawMessage, args_);
		if (getExtendedFormat()) {
			 DateFormat df =
				DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			logMessage = "<" + df.format(new Date()) + "><" + subsystem + "><" + eid + "> ";
		}
		logMessage += msg;
		return logMessage;
	}

	public String logCOM159(String arg0) { 
		String logMessage = "";
		String eid = "_1345L";
		String subsystem = "COM";
	String rawMessage = l10n.get(eid);
	Object args_[] = {
		arg0
	};
	String msg = MessageFormat.format(rawMessage, args_);
		if (getExtendedFormat()) {
			 DateFormat df =
				DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			logMessage = "<" + df.format(new Date()) + "><" + subsystem + "><" + eid + "> ";
		}
		logMessage += msg;
		return logMessage;
	}

	public String logCOM160(String arg0) { 
		String logMessage = "";
		String eid = "_1346L";
		String subsystem = "COM";
	String rawMessage = l10n.get(eid);
	Object args_[] = {
		arg0
	};
	String msg = MessageFormat.format(rawMessage, args_);
		if (getExtendedFormat()) {
			 DateFormat df =
				DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			logMessage = "<" + df.format(new Date()) + "><" + subsystem + "><" + eid + "> ";
		}
		logMessage += msg;
		return logMessage;
	}

	public String logCOM161(String arg0) { 
		String logMessage = "";
		String eid = "_1347L";
		String subsystem = "COM";
	String rawMessage = l10n.get(eid);
	Object args_[] = {
		arg0
	};
	String msg = MessageFormat.format(rawMessage, args_);
		if (getExtendedFormat()) {
			 DateFormat df =
				DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			logMessage = "<" + df.format(new Date()) + "><" + subsystem + "><" + eid + "> ";
		}
		logMessage += msg;
		return logMessage;
	}

	public String logCOM162(String arg0) { 
		String logMessage = "";
		String eid = "_1348L";
		String subsystem = "COM";
	String rawMessage = l10n.get(eid);
	Object args_[] = {
		arg0
	};
	String msg = MessageFormat.format(rawMessage, args_);
		if (getExtendedFormat()) {
			 DateFormat df =
				DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			logMessage = "<" + df.format(new Date()) + "><" + subsystem + "><" + eid + "> ";
		}
		logMessage += msg;
		return logMessage;
	}

	public String logCOM163(String arg0) { 
		String logMessage = "";
		String eid = "_1349L";
		String subsystem = "COM";
	String rawMessage = l10n.get(eid);
	Object args_[] = {
		arg0
	};
	String msg = MessageFormat.format(rawMessage, args_);
		if (getExtendedFormat()) {
			 DateFormat df =
				DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			logMessage = "<" + df.format(new Date()) + "><" + subsystem + "><" + eid + "> ";
		}
		logMessage += msg;
		return logMessage;
	}

	public String logCOM164(String arg0) { 
		String logMessage = "";
		String eid = "_1350L";
		String subsystem = "COM";
	String rawMessage = l10n.get(eid);
	Object args_[] = {
		arg0
	};
	String msg = MessageFormat.format(rawMessage, args_);
		if (getExtendedFormat()) {
			 DateFormat df =
				DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			logMessage = "<" + df.format(new Date()) + "><" + subsystem + "><" + eid + "> ";
		}
		logMessage += msg;
		return logMessage;
	}

	public String logCOM165(String arg0) { 
		String logMessage = "";
		String eid = "_1351L";
		String subsystem = "COM";
	String rawMessage = l10n.get(eid);
	Object args_[] = {
		arg0
	};
	String msg = MessageFormat.format(rawMessage, args_);
		if (getExtendedFormat()) {
			 DateFormat df =
				DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			logMessage = "<" + df.format(new Date()) + "><" + subsystem + "><" + eid + "> ";
		}
		logMessage += msg;
		return logMessage;
	}

	public String logCOM166(String arg0) { 
		String logMessage = "";
		String eid = "_1352L";
		String subsystem = "COM";
	String rawMessage = l10n.get(eid);
	Object args_[] = {
		arg0
	};
	String msg = MessageFormat.format(rawMessage, args_);
		if (getExtendedFormat()) {
			 DateFormat df =
				DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			logMessage = "<" + df.format(new Date()) + "><" + subsystem + "><" + eid + "> ";
		}
		logMessage += msg;
		return logMessage;
	}

	public String logCOM167(String arg0) { 
		String logMessage = "";
		String eid = "_1353L";
		String subsystem = "COM";
	String rawMessage = l10n.get(eid);
	Object args_[] = {
		arg0
	};
	String msg = MessageFormat.format(rawMessage, args_);
		if (getExtendedFormat()) {
			 DateFormat df =
				DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			logMessage = "<" + df.format(new Date()) + "><" + subsystem + "><" + eid + "> ";
		}
		logMessage += msg;
		return logMessage;
	}

	public String logCOM168(String arg0) { 
		String logMessage = "";
		String eid = "_1354L";
		String subsystem = "COM";
	String rawMessage = l10n.get(eid);
	Object args_[] = {
		arg0
	};
	String msg = MessageFormat.format(rawMessage, args_);
		if (getExtendedFormat()) {
			 DateFormat df =
				DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			logMessage = "<" + df.format(new Date()) + "><" + subsystem + "><" + eid + "> ";
		}
		logMessage += msg;
		return logMessage;
	}

	public String logCOM169(String arg0) { 
		String logMessage = "";
		String eid = "_1355L";
		String subsystem = "COM";
	String rawMessage = l10n.get(eid);
	Object args_[] = {
		arg0
	};
	String msg = MessageFormat.format(rawMessage, args_);
		if (getExtendedFormat()) {
			 DateFormat df =
				DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			logMessage = "<" + df.format(new Date()) + "><" + subsystem + "><" + eid + "> ";
		}
		logMessage += msg;
		return logMessage;
	}

	public String logCOM170(String arg0) { 
		String logMessage = "";
		String eid = "_1356L";
		String subsystem = "COM";
	String rawMessage = l10n.get(eid);
	Object args_[] = {
		arg0
	};
	String msg = MessageFormat.format(rawMessage, args_);
		if (getExtendedFormat()) {
			 DateFormat df =
				DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			logMessage = "<" + df.format(new Date()) + "><" + subsystem + "><" + eid + "> ";
		}
		logMessage += msg;
		return logMessage;
	}

	public String logCOM171(String arg0) { 
		String logMessage = "";
		String eid = "_1357L";
		String subsystem = "COM";
	String rawMessage = l10n.get(eid);
	Object args_[] = {
		arg0
	};
	String msg = MessageFormat.format(rawMessage, args_);
		if (getExtendedFormat()) {
			 DateFormat df =
				DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			logMessage = "<" + df.format(new Date()) + "><" + subsystem + "><" + eid + "> ";
		}
		logMessage += msg;
		return logMessage;
	}

	public String logCOM172(String arg0) { 
		String logMessage = "";
		String eid = "_1358L";
		String subsystem = "COM";
	String rawMessage = l10n.get(eid);
	Object args_[] = {
		arg0
	};
	String msg = MessageFormat.format(rawMessage, args_);
		if (getExtendedFormat()) {
			 DateFormat df =
				DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			logMessage = "<" + df.format(new Date()) + "><" + subsystem + "><" + eid + "> ";
		}
		logMessage += msg;
		return logMessage;
	}

	public String logCOM173(String arg0) { 
		String logMessage = "";
		String eid = "_1359L";
		String subsystem = "COM";
	String rawMessage = l10n.get(eid);
	Object args_[] = {
		arg0
	};
	String msg = MessageFormat.format(rawMessage, args_);
		if (getExtendedFormat()) {
			 DateFormat df =
				DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			logMessage = "<" + df.format(new Date()) + "><" + subsystem + "><" + eid + "> ";
		}
		logMessage += msg;
		return logMessage;
	}

	public String logCOM174(String arg0) { 
		String logMessage = "";
		String eid = "_1360L";
		String subsystem = "COM";
	String rawMessage = l10n.get(eid);
	Object args_[] = {
		arg0
	};
	String msg = MessageFormat.format(rawMessage, args_);
		if (getExtendedFormat()) {
			 DateFormat df =
				DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			logMessage = "<" + df.format(new Date()) + "><" + subsystem + "><" + eid + "> ";
		}
		logMessage += msg;
		return logMessage;
	}

	public String logCOM175(String arg0) { 
		String logMessage = "";
		String eid = "_1361L";
		String subsystem = "COM";
	String rawMessage = l10n.get(eid);
	Object args_[] = {
		arg0
	};
	String msg = MessageFormat.format(rawMessage, args_);
		if (getExtendedFormat()) {
			 DateFormat df =
				DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			logMessage = "<" + df.format(new Date()) + "><" + subsystem + "><" + eid + "> ";
		}
		logMessage += msg;
		return logMessage;
	}

	public String logCOM176(String arg0) { 
		String logMessage = "";
		// Last id in this class: 176 + 1186 = 1362.
		String eid = "_1362L";
		String subsystem = "COM";
	String rawMessage = l10n.get(eid);
	Object args_[] = {
		arg0
	};
	String msg = MessageFormat.format(rawMessage, args_);
		if (getExtendedFormat()) {
			 DateFormat df =
				DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			logMessage = "<" + df.format(new Date()) + "><" + subsystem + "><" + eid + "> ";
		}
		logMessage += msg;
		return logMessage;
	}

    /**
     * Returns the text for message _1363L with detail as argument {0}. Nothing is written
     * anywhere; the caller decides what to do with the result.
     */
    public String logCOM177(String detail) {
        // Stays empty unless extended format is on, so the plain form is exactly the formatted
        // message with no leading space.
        String prefix = "";
        String messageId = "_1363L";
        String subsystem = "COM";
        // Only one argument is passed, so only {0} in the pattern gets a value. A {1} or higher
        // placeholder in the pattern is left in the output as literal "{1}". A null detail is
        // formatted as the text "null".
        Object[] args = new Object[]{detail};
        // The looked-up text is parsed as a MessageFormat pattern, so single quotes in it act as
        // escape characters and a malformed pattern throws IllegalArgumentException. Text inside
        // detail is inserted as is and is not parsed again, so braces or quotes in it come through
        // unchanged.
        String message = MessageFormat.format(this.l10n.get(messageId), args);
        // The decision is made on every call, so switching the extended setting takes effect on
        // the next message without rebuilding this object.
        if (this.getExtendedFormat()) {
            // 2 is DateFormat.MEDIUM for the date part and 1 is DateFormat.LONG for the time part,
            // so the time includes seconds and a time zone. The default locale and time zone
            // apply. A new instance is created on each call because DateFormat is not thread-safe,
            // and a shared instance could garble timestamps when two threads format at once.
            DateFormat dateFormat = DateFormat.getDateTimeInstance(2, 1);
            // Produces "<timestamp><COM><_1363L> " with one trailing space before the message. The
            // timestamp is taken after the message has been formatted. Anything that parses these
            // lines relies on this bracket order, and on the ID keeping its leading underscore and
            // trailing L.
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }

        // With detail "x" and a pattern "Failed: {0}", the plain form is "Failed: x". The extended
        // form is the bracketed prefix followed by "Failed: x".
        return prefix + message;
    }

    /**
     * Same steps as logCOM177. Through logCOM209 the ID is the method number plus 1186: 178 maps
     * to _1364L, and 209 maps to _1395L.
     */
    public String logCOM178(String detail) {
        String prefix = "";
        String messageId = "_1364L";
        String subsystem = "COM";
        Object[] args = new Object[]{detail};
        String message = MessageFormat.format(this.l10n.get(messageId), args);
        if (this.getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }

        return prefix + message;
    }

    public String logCOM179(String detail) {
        String prefix = "";
        String messageId = "_1365L";
        String subsystem = "COM";
        Object[] args = new Object[]{detail};
        String message = MessageFormat.format(this.l10n.get(messageId), args);
        if (this.getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }

        return prefix + message;
    }

    public String logCOM180(String detail) {
        String prefix = "";
        String messageId = "_1366L";
        String subsystem = "COM";
        Object[] args = new Object[]{detail};
        String message = MessageFormat.format(this.l10n.get(messageId), args);
        if (this.getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }

        return prefix + message;
    }

    public String logCOM181(String detail) {
        String prefix = "";
        String messageId = "_1367L";
        String subsystem = "COM";
        Object[] args = new Object[]{detail};
        String message = MessageFormat.format(this.l10n.get(messageId), args);
        if (this.getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }

        return prefix + message;
    }

    public String logCOM182(String detail) {
        String prefix = "";
        String messageId = "_1368L";
        String subsystem = "COM";
        Object[] args = new Object[]{detail};
        String message = MessageFormat.format(this.l10n.get(messageId), args);
        if (this.getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }

        return prefix + message;
    }

    public String logCOM183(String detail) {
        String prefix = "";
        String messageId = "_1369L";
        String subsystem = "COM";
        Object[] args = new Object[]{detail};
        String message = MessageFormat.format(this.l10n.get(messageId), args);
        if (this.getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }

        return prefix + message;
    }

    public String logCOM184(String detail) {
        String prefix = "";
        String messageId = "_1370L";
        String subsystem = "COM";
        Object[] args = new Object[]{detail};
        String message = MessageFormat.format(this.l10n.get(messageId), args);
        if (this.getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }

        return prefix + message;
    }

    public String logCOM185(String detail) {
        String prefix = "";
        String messageId = "_1371L";
        String subsystem = "COM";
        Object[] args = new Object[]{detail};
        String message = MessageFormat.format(this.l10n.get(messageId), args);
        if (this.getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }

        return prefix + message;
    }

    public String logCOM186(String detail) {
        String prefix = "";
        String messageId = "_1372L";
        String subsystem = "COM";
        Object[] args = new Object[]{detail};
        String message = MessageFormat.format(this.l10n.get(messageId), args);
        if (this.getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }

        return prefix + message;
    }

    public String logCOM187(String detail) {
        String prefix = "";
        String messageId = "_1373L";
        String subsystem = "COM";
        Object[] args = new Object[]{detail};
        String message = MessageFormat.format(this.l10n.get(messageId), args);
        if (this.getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }

        return prefix + message;
    }

    public String logCOM188(String detail) {
        String prefix = "";
        String messageId = "_1374L";
        String subsystem = "COM";
        Object[] args = new Object[]{detail};
        String message = MessageFormat.format(this.l10n.get(messageId), args);
        if (this.getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }

        return prefix + message;
    }

    public String logCOM189(String detail) {
        String prefix = "";
        String messageId = "_1375L";
        String subsystem = "COM";
        Object[] args = new Object[]{detail};
        String message = MessageFormat.format(this.l10n.get(messageId), args);
        if (this.getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }

        return prefix + message;
    }

    public String logCOM190(String detail) {
        String prefix = "";
        String messageId = "_1376L";
        String subsystem = "COM";
        Object[] args = new Object[]{detail};
        String message = MessageFormat.format(this.l10n.get(messageId), args);
        if (this.getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }

        return prefix + message;
    }

    public String logCOM191(String detail) {
        String prefix = "";
        String messageId = "_1377L";
        String subsystem = "COM";
        Object[] args = new Object[]{detail};
        String message = MessageFormat.format(this.l10n.get(messageId), args);
        if (this.getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }

        return prefix + message;
    }

    public String logCOM192(String detail) {
        String prefix = "";
        String messageId = "_1378L";
        String subsystem = "COM";
        Object[] args = new Object[]{detail};
        String message = MessageFormat.format(this.l10n.get(messageId), args);
        if (this.getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }

        return prefix + message;
    }

    public String logCOM193(String detail) {
        String prefix = "";
        String messageId = "_1379L";
        String subsystem = "COM";
        Object[] args = new Object[]{detail};
        String message = MessageFormat.format(this.l10n.get(messageId), args);
        if (this.getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }

        return prefix + message;
    }

    public String logCOM194(String detail) {
        String prefix = "";
        String messageId = "_1380L";
        String subsystem = "COM";
        Object[] args = new Object[]{detail};
        String message = MessageFormat.format(this.l10n.get(messageId), args);
        if (this.getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }

        return prefix + message;
    }

    public String logCOM195(String detail) {
        String prefix = "";
        String messageId = "_1381L";
        String subsystem = "COM";
        Object[] args = new Object[]{detail};
        String message = MessageFormat.format(this.l10n.get(messageId), args);
        if (this.getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }

        return prefix + message;
    }

    public String logCOM196(String detail) {
        String prefix = "";
        String messageId = "_1382L";
        String subsystem = "COM";
        Object[] args = new Object[]{detail};
        String message = MessageFormat.format(this.l10n.get(messageId), args);
        if (this.getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }

        return prefix + message;
    }

    public String logCOM197(String detail) {
        String prefix = "";
        String messageId = "_1383L";
        String subsystem = "COM";
        Object[] args = new Object[]{detail};
        String message = MessageFormat.format(this.l10n.get(messageId), args);
        if (this.getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }

        return prefix + message;
    }

    public String logCOM198(String detail) {
        String prefix = "";
        String messageId = "_1384L";
        String subsystem = "COM";
        Object[] args = new Object[]{detail};
        String message = MessageFormat.format(this.l10n.get(messageId), args);
        if (this.getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }

        return prefix + message;
    }

    public String logCOM199(String detail) {
        String prefix = "";
        String messageId = "_1385L";
        String subsystem = "COM";
        Object[] args = new Object[]{detail};
        String message = MessageFormat.format(this.l10n.get(messageId), args);
        if (this.getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }

        return prefix + message;
    }

    public String logCOM200(String detail) {
        String prefix = "";
        String messageId = "_1386L";
        String subsystem = "COM";
        Object[] args = new Object[]{detail};
        String message = MessageFormat.format(this.l10n.get(messageId), args);
        if (this.getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }

        return prefix + message;
    }

    public String logCOM201(String detail) {
        String prefix = "";
        String messageId = "_1387L";
        String subsystem = "COM";
        Object[] args = new Object[]{detail};
        String message = MessageFormat.format(this.l10n.get(messageId), args);
        if (this.getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }

        return prefix + message;
    }

    public String logCOM202(String detail) {
        String prefix = "";
        String messageId = "_1388L";
        String subsystem = "COM";
        Object[] args = new Object[]{detail};
        String message = MessageFormat.format(this.l10n.get(messageId), args);
        if (this.getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }

        return prefix + message;
    }

    public String logCOM203(String detail) {
        String prefix = "";
        String messageId = "_1389L";
        String subsystem = "COM";
        Object[] args = new Object[]{detail};
        String message = MessageFormat.format(this.l10n.get(messageId), args);
        if (this.getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }

        return prefix + message;
    }

    public String logCOM204(String detail) {
        String prefix = "";
        String messageId = "_1390L";
        String subsystem = "COM";
        Object[] args = new Object[]{detail};
        String message = MessageFormat.format(this.l10n.get(messageId), args);
        if (this.getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }

        return prefix + message;
    }

    public String logCOM205(String detail) {
        String prefix = "";
        String messageId = "_1391L";
        String subsystem = "COM";
        Object[] args = new Object[]{detail};
        String message = MessageFormat.format(this.l10n.get(messageId), args);
        if (this.getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }

        return prefix + message;
    }

    public String logCOM206(String detail) {
        String prefix = "";
        String messageId = "_1392L";
        String subsystem = "COM";
        Object[] args = new Object[]{detail};
        String message = MessageFormat.format(this.l10n.get(messageId), args);
        if (this.getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }

        return prefix + message;
    }

    public String logCOM207(String detail) {
        String prefix = "";
        String messageId = "_1393L";
        String subsystem = "COM";
        Object[] args = new Object[]{detail};
        String message = MessageFormat.format(this.l10n.get(messageId), args);
        if (this.getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }

        return prefix + message;
    }

    public String logCOM208(String detail) {
        String prefix = "";
        String messageId = "_1394L";
        String subsystem = "COM";
        Object[] args = new Object[]{detail};
        String message = MessageFormat.format(this.l10n.get(messageId), args);
        if (this.getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }

        return prefix + message;
    }

    public String logCOM209(String detail) {
        String prefix = "";
        String messageId = "_1395L";
        String subsystem = "COM";
        Object[] args = new Object[]{detail};
        String message = MessageFormat.format(this.l10n.get(messageId), args);
        if (this.getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }

        return prefix + message;
    }

    /**
     * The numbering breaks here. logCOM210 uses _1459L rather than _1396L, so the plus-1186 rule
     * does not hold from this method on. A new method's ID has to be copied from the catalog and
     * not computed from its name.
     */
    public String logCOM210(String detail) {
        String prefix = "";
        String messageId = "_1459L";
        String subsystem = "COM";
        Object[] args = new Object[]{detail};
        String message = MessageFormat.format(this.l10n.get(messageId), args);
        if (this.getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }

        return prefix + message;
    }

    /**
     * Continues the second run: 211 maps to _1460L, one above logCOM210.
     */
    public String logCOM211(String detail) {
        String prefix = "";
        String messageId = "_1460L";
        String subsystem = "COM";
        Object[] args = new Object[]{detail};
        String message = MessageFormat.format(this.l10n.get(messageId), args);
        if (this.getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }

        return prefix + message;
    }

    /**
     * The numbering breaks again. logCOM212 through logCOM221 use _1700L through _1709L, so within
     * this run the ID is the method number plus 1488, for example 215 maps to _1703L.
     */
    public String logCOM212(String detail) {
        String prefix = "";
        String messageId = "_1700L";
        String subsystem = "COM";
        Object[] args = new Object[]{detail};
        String message = MessageFormat.format(this.l10n.get(messageId), args);
        if (this.getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }

        return prefix + message;
    }

    public String logCOM213(String detail) {
        String prefix = "";
        String messageId = "_1701L";
        String subsystem = "COM";
        Object[] args = new Object[]{detail};
        String message = MessageFormat.format(this.l10n.get(messageId), args);
        if (this.getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }

        return prefix + message;
    }

    public String logCOM214(String detail) {
        String prefix = "";
        String messageId = "_1702L";
        String subsystem = "COM";
        Object[] args = new Object[]{detail};
        String message = MessageFormat.format(this.l10n.get(messageId), args);
        if (this.getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }

        return prefix + message;
    }

    public String logCOM215(String detail) {
        String prefix = "";
        String messageId = "_1703L";
        String subsystem = "COM";
        Object[] args = new Object[]{detail};
        String message = MessageFormat.format(this.l10n.get(messageId), args);
        if (this.getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }

        return prefix + message;
    }

    public String logCOM216(String detail) {
        String prefix = "";
        String messageId = "_1704L";
        String subsystem = "COM";
        Object[] args = new Object[]{detail};
        String message = MessageFormat.format(this.l10n.get(messageId), args);
        if (this.getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }

        return prefix + message;
    }

    public String logCOM217(String detail) {
        String prefix = "";
        String messageId = "_1705L";
        String subsystem = "COM";
        Object[] args = new Object[]{detail};
        String message = MessageFormat.format(this.l10n.get(messageId), args);
        if (this.getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }

        return prefix + message;
    }

    public String logCOM218(String detail) {
        String prefix = "";
        String messageId = "_1706L";
        String subsystem = "COM";
        Object[] args = new Object[]{detail};
        String message = MessageFormat.format(this.l10n.get(messageId), args);
        if (this.getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }

        return prefix + message;
    }

    public String logCOM219(String detail) {
        String prefix = "";
        String messageId = "_1707L";
        String subsystem = "COM";
        Object[] args = new Object[]{detail};
        String message = MessageFormat.format(this.l10n.get(messageId), args);
        if (this.getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }

        return prefix + message;
    }

    public String logCOM220(String detail) {
        String prefix = "";
        String messageId = "_1708L";
        String subsystem = "COM";
        Object[] args = new Object[]{detail};
        String message = MessageFormat.format(this.l10n.get(messageId), args);
        if (this.getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }

        return prefix + message;
    }

    /**
     * Last method in the run: 221 plus 1488 gives 1709, so the ID is _1709L. Like every method
     * here, it fails in the formatting step if the pattern for its ID is missing from l10n or does
     * not parse.
     */
    public String logCOM221(String detail) {
        String prefix = "";
        String messageId = "_1709L";
        String subsystem = "COM";
        Object[] args = new Object[]{detail};
        String message = MessageFormat.format(this.l10n.get(messageId), args);
        if (this.getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }

        return prefix + message;
    }

    /**
     * Up to logCOM240 the id is the method number plus 1488 (222 -> 1710, 240 -> 1728). Returns
     * the catalog text for _1710L with arg0 substituted, plus a prefix when extended format is on.
     */
    public String logCOM222(String arg0) {
        String prefix = "";
        String id = "_1710L";
        String subsystem = "COM";
        Object[] args = {
            arg0
        };
        // The catalog text is a MessageFormat pattern, so a single quote in it starts a quoted
        // section and {0} takes arg0. Only one argument is supplied, so a {1} in the text is
        // printed literally. A null arg0 is printed as "null". An empty arg0 leaves the
        // placeholder blank. If get returns null for the id, format throws NullPointerException.
        String message = MessageFormat.format(l10n.get(id), args);
        // The flag is read on every call, so a change takes effect with the next message. When it
        // is off, the result is the formatted message alone and prefix stays empty.
        if(getExtendedFormat()) {
            // A new DateFormat is made per call because DateFormat instances are not thread-safe.
            // Hoisting one into a shared field would need synchronization. MEDIUM is the date
            // style and LONG the time style, both in the default locale and time zone.
            DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            // The timestamp is taken when the text is built, not when the event happened. The
            // shape is "<timestamp><COM><_1710L> " with a trailing space, so the message follows
            // directly.
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + id + "> ";
        }
        // String concatenation means the result is never null, even if a part is.
        return prefix + message;
    }

    /**
     * Formats catalog entry _1711L with arg0 in {0}, same steps as logCOM222.
     */
    public String logCOM223(String arg0) {
        String prefix = "";
        String id = "_1711L";
        String subsystem = "COM";
        Object[] args = {
            arg0
        };
        String message = MessageFormat.format(l10n.get(id), args);
        if(getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + id + "> ";
        }
        return prefix + message;
    }

    /**
     * Formats catalog entry _1712L with arg0 in {0}.
     */
    public String logCOM224(String arg0) {
        String prefix = "";
        String id = "_1712L";
        String subsystem = "COM";
        Object[] args = {
            arg0
        };
        String message = MessageFormat.format(l10n.get(id), args);
        if(getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + id + "> ";
        }
        return prefix + message;
    }

    /**
     * Formats catalog entry _1713L with arg0 in {0}.
     */
    public String logCOM225(String arg0) {
        String prefix = "";
        String id = "_1713L";
        String subsystem = "COM";
        Object[] args = {
            arg0
        };
        String message = MessageFormat.format(l10n.get(id), args);
        if(getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + id + "> ";
        }
        return prefix + message;
    }

    /**
     * Formats catalog entry _1714L with arg0 in {0}.
     */
    public String logCOM226(String arg0) {
        String prefix = "";
        String id = "_1714L";
        String subsystem = "COM";
        Object[] args = {
            arg0
        };
        String message = MessageFormat.format(l10n.get(id), args);
        if(getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + id + "> ";
        }
        return prefix + message;
    }

    /**
     * Formats catalog entry _1715L with arg0 in {0}.
     */
    public String logCOM227(String arg0) {
        String prefix = "";
        String id = "_1715L";
        String subsystem = "COM";
        Object[] args = {
            arg0
        };
        String message = MessageFormat.format(l10n.get(id), args);
        if(getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + id + "> ";
        }
        return prefix + message;
    }

    /**
     * Formats catalog entry _1716L with arg0 in {0}.
     */
    public String logCOM228(String arg0) {
        String prefix = "";
        String id = "_1716L";
        String subsystem = "COM";
        Object[] args = {
            arg0
        };
        String message = MessageFormat.format(l10n.get(id), args);
        if(getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + id + "> ";
        }
        return prefix + message;
    }

    /**
     * Formats catalog entry _1717L with arg0 in {0}.
     */
    public String logCOM229(String arg0) {
        String prefix = "";
        String id = "_1717L";
        String subsystem = "COM";
        Object[] args = {
            arg0
        };
        String message = MessageFormat.format(l10n.get(id), args);
        if(getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + id + "> ";
        }
        return prefix + message;
    }

    /**
     * Formats catalog entry _1718L with arg0 in {0}.
     */
    public String logCOM230(String arg0) {
        String prefix = "";
        String id = "_1718L";
        String subsystem = "COM";
        Object[] args = {
            arg0
        };
        String message = MessageFormat.format(l10n.get(id), args);
        if(getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + id + "> ";
        }
        return prefix + message;
    }

    /**
     * Formats catalog entry _1719L with arg0 in {0}.
     */
    public String logCOM231(String arg0) {
        String prefix = "";
        String id = "_1719L";
        String subsystem = "COM";
        Object[] args = {
            arg0
        };
        String message = MessageFormat.format(l10n.get(id), args);
        if(getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + id + "> ";
        }
        return prefix + message;
    }

    /**
     * Formats catalog entry _1720L with arg0 in {0}.
     */
    public String logCOM232(String arg0) {
        String prefix = "";
        String id = "_1720L";
        String subsystem = "COM";
        Object[] args = {
            arg0
        };
        String message = MessageFormat.format(l10n.get(id), args);
        if(getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + id + "> ";
        }
        return prefix + message;
    }

    /**
     * Formats catalog entry _1721L with arg0 in {0}.
     */
    public String logCOM233(String arg0) {
        String prefix = "";
        String id = "_1721L";
        String subsystem = "COM";
        Object[] args = {
            arg0
        };
        String message = MessageFormat.format(l10n.get(id), args);
        if(getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + id + "> ";
        }
        return prefix + message;
    }

    /**
     * Formats catalog entry _1722L with arg0 in {0}.
     */
    public String logCOM234(String arg0) {
        String prefix = "";
        String id = "_1722L";
        String subsystem = "COM";
        Object[] args = {
            arg0
        };
        String message = MessageFormat.format(l10n.get(id), args);
        if(getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + id + "> ";
        }
        return prefix + message;
    }

    /**
     * Formats catalog entry _1723L with arg0 in {0}.
     */
    public String logCOM235(String arg0) {
        String prefix = "";
        String id = "_1723L";
        String subsystem = "COM";
        Object[] args = {
            arg0
        };
        String message = MessageFormat.format(l10n.get(id), args);
        if(getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + id + "> ";
        }
        return prefix + message;
    }

    /**
     * Formats catalog entry _1724L with arg0 in {0}.
     */
    public String logCOM236(String arg0) {
        String prefix = "";
        String id = "_1724L";
        String subsystem = "COM";
        Object[] args = {
            arg0
        };
        String message = MessageFormat.format(l10n.get(id), args);
        if(getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + id + "> ";
        }
        return prefix + message;
    }

    /**
     * Formats catalog entry _1725L with arg0 in {0}.
     */
    public String logCOM237(String arg0) {
        String prefix = "";
        String id = "_1725L";
        String subsystem = "COM";
        Object[] args = {
            arg0
        };
        String message = MessageFormat.format(l10n.get(id), args);
        if(getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + id + "> ";
        }
        return prefix + message;
    }

    /**
     * Formats catalog entry _1726L with arg0 in {0}.
     */
    public String logCOM238(String arg0) {
        String prefix = "";
        String id = "_1726L";
        String subsystem = "COM";
        Object[] args = {
            arg0
        };
        String message = MessageFormat.format(l10n.get(id), args);
        if(getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + id + "> ";
        }
        return prefix + message;
    }

    /**
     * Formats catalog entry _1727L with arg0 in {0}.
     */
    public String logCOM239(String arg0) {
        String prefix = "";
        String id = "_1727L";
        String subsystem = "COM";
        Object[] args = {
            arg0
        };
        String message = MessageFormat.format(l10n.get(id), args);
        if(getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + id + "> ";
        }
        return prefix + message;
    }

    /**
     * Formats catalog entry _1728L with arg0 in {0}. This is the last id on the plus-1488 offset.
     */
    public String logCOM240(String arg0) {
        String prefix = "";
        String id = "_1728L";
        String subsystem = "COM";
        Object[] args = {
            arg0
        };
        String message = MessageFormat.format(l10n.get(id), args);
        if(getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + id + "> ";
        }
        return prefix + message;
    }

    /**
     * Formats catalog entry _1730L with arg0 in {0}.
     */
    public String logCOM241(String arg0) {
        String prefix = "";
        // The id skips _1729L, so from here the id is the method number plus 1489 (241 -> 1730)
        // instead of plus 1488. Match catalog entries by the id string, never by the method name.
        String id = "_1730L";
        String subsystem = "COM";
        Object[] args = {
            arg0
        };
        String message = MessageFormat.format(l10n.get(id), args);
        if(getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + id + "> ";
        }
        return prefix + message;
    }

    /**
     * Formats catalog entry _1732L with arg0 in {0}.
     */
    public String logCOM242(String arg0) {
        String prefix = "";
        // _1731L is skipped as well, so from here the offset is 1490 (242 -> 1732, 247 -> 1737).
        String id = "_1732L";
        String subsystem = "COM";
        Object[] args = {
            arg0
        };
        String message = MessageFormat.format(l10n.get(id), args);
        if(getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + id + "> ";
        }
        return prefix + message;
    }

    /**
     * Formats catalog entry _1733L with arg0 in {0}.
     */
    public String logCOM243(String arg0) {
        String prefix = "";
        String id = "_1733L";
        String subsystem = "COM";
        Object[] args = {
            arg0
        };
        String message = MessageFormat.format(l10n.get(id), args);
        if(getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + id + "> ";
        }
        return prefix + message;
    }

    /**
     * Formats catalog entry _1734L with arg0 in {0}.
     */
    public String logCOM244(String arg0) {
        String prefix = "";
        String id = "_1734L";
        String subsystem = "COM";
        Object[] args = {
            arg0
        };
        String message = MessageFormat.format(l10n.get(id), args);
        if(getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + id + "> ";
        }
        return prefix + message;
    }

    /**
     * Formats catalog entry _1735L with arg0 in {0}.
     */
    public String logCOM245(String arg0) {
        String prefix = "";
        String id = "_1735L";
        String subsystem = "COM";
        Object[] args = {
            arg0
        };
        String message = MessageFormat.format(l10n.get(id), args);
        if(getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + id + "> ";
        }
        return prefix + message;
    }

    /**
     * Formats catalog entry _1736L with arg0 in {0}.
     */
    public String logCOM246(String arg0) {
        String prefix = "";
        String id = "_1736L";
        String subsystem = "COM";
        Object[] args = {
            arg0
        };
        String message = MessageFormat.format(l10n.get(id), args);
        if(getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + id + "> ";
        }
        return prefix + message;
    }

    /**
     * Formats catalog entry _1737L with arg0 in {0}.
     */
    public String logCOM247(String arg0) {
        String prefix = "";
        String id = "_1737L";
        String subsystem = "COM";
        Object[] args = {
            arg0
        };
        String message = MessageFormat.format(l10n.get(id), args);
        if(getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + id + "> ";
        }
        return prefix + message;
    }

    /**
     * Formats catalog entry _1739L with arg0 in {0}.
     */
    public String logCOM248(String arg0) {
        String prefix = "";
        // _1738L is skipped, so from here to the end the offset is 1491 (248 -> 1739, 266 ->
        // 1757).
        String id = "_1739L";
        String subsystem = "COM";
        Object[] args = {
            arg0
        };
        String message = MessageFormat.format(l10n.get(id), args);
        if(getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + id + "> ";
        }
        return prefix + message;
    }

    /**
     * Formats catalog entry _1740L with arg0 in {0}.
     */
    public String logCOM249(String arg0) {
        String prefix = "";
        String id = "_1740L";
        String subsystem = "COM";
        Object[] args = {
            arg0
        };
        String message = MessageFormat.format(l10n.get(id), args);
        if(getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + id + "> ";
        }
        return prefix + message;
    }

    /**
     * Formats catalog entry _1741L with arg0 in {0}.
     */
    public String logCOM250(String arg0) {
        String prefix = "";
        String id = "_1741L";
        String subsystem = "COM";
        Object[] args = {
            arg0
        };
        String message = MessageFormat.format(l10n.get(id), args);
        if(getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + id + "> ";
        }
        return prefix + message;
    }

    /**
     * Formats catalog entry _1742L with arg0 in {0}.
     */
    public String logCOM251(String arg0) {
        String prefix = "";
        String id = "_1742L";
        String subsystem = "COM";
        Object[] args = {
            arg0
        };
        String message = MessageFormat.format(l10n.get(id), args);
        if(getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + id + "> ";
        }
        return prefix + message;
    }

    /**
     * Formats catalog entry _1743L with arg0 in {0}.
     */
    public String logCOM252(String arg0) {
        String prefix = "";
        String id = "_1743L";
        String subsystem = "COM";
        Object[] args = {
            arg0
        };
        String message = MessageFormat.format(l10n.get(id), args);
        if(getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + id + "> ";
        }
        return prefix + message;
    }

    /**
     * Formats catalog entry _1744L with arg0 in {0}.
     */
    public String logCOM253(String arg0) {
        String prefix = "";
        String id = "_1744L";
        String subsystem = "COM";
        Object[] args = {
            arg0
        };
        String message = MessageFormat.format(l10n.get(id), args);
        if(getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + id + "> ";
        }
        return prefix + message;
    }

    /**
     * Formats catalog entry _1745L with arg0 in {0}.
     */
    public String logCOM254(String arg0) {
        String prefix = "";
        String id = "_1745L";
        String subsystem = "COM";
        Object[] args = {
            arg0
        };
        String message = MessageFormat.format(l10n.get(id), args);
        if(getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + id + "> ";
        }
        return prefix + message;
    }

    /**
     * Formats catalog entry _1746L with arg0 in {0}.
     */
    public String logCOM255(String arg0) {
        String prefix = "";
        String id = "_1746L";
        String subsystem = "COM";
        Object[] args = {
            arg0
        };
        String message = MessageFormat.format(l10n.get(id), args);
        if(getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + id + "> ";
        }
        return prefix + message;
    }

    /**
     * Formats catalog entry _1747L with arg0 in {0}.
     */
    public String logCOM256(String arg0) {
        String prefix = "";
        String id = "_1747L";
        String subsystem = "COM";
        Object[] args = {
            arg0
        };
        String message = MessageFormat.format(l10n.get(id), args);
        if(getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + id + "> ";
        }
        return prefix + message;
    }

    /**
     * Formats catalog entry _1748L with arg0 in {0}.
     */
    public String logCOM257(String arg0) {
        String prefix = "";
        String id = "_1748L";
        String subsystem = "COM";
        Object[] args = {
            arg0
        };
        String message = MessageFormat.format(l10n.get(id), args);
        if(getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + id + "> ";
        }
        return prefix + message;
    }

    /**
     * Formats catalog entry _1749L with arg0 in {0}.
     */
    public String logCOM258(String arg0) {
        String prefix = "";
        String id = "_1749L";
        String subsystem = "COM";
        Object[] args = {
            arg0
        };
        String message = MessageFormat.format(l10n.get(id), args);
        if(getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + id + "> ";
        }
        return prefix + message;
    }

    /**
     * Formats catalog entry _1750L with arg0 in {0}.
     */
    public String logCOM259(String arg0) {
        String prefix = "";
        String id = "_1750L";
        String subsystem = "COM";
        Object[] args = {
            arg0
        };
        String message = MessageFormat.format(l10n.get(id), args);
        if(getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + id + "> ";
        }
        return prefix + message;
    }

    /**
     * Formats catalog entry _1751L with arg0 in {0}.
     */
    public String logCOM260(String arg0) {
        String prefix = "";
        String id = "_1751L";
        String subsystem = "COM";
        Object[] args = {
            arg0
        };
        String message = MessageFormat.format(l10n.get(id), args);
        if(getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + id + "> ";
        }
        return prefix + message;
    }

    /**
     * Formats catalog entry _1752L with arg0 in {0}.
     */
    public String logCOM261(String arg0) {
        String prefix = "";
        String id = "_1752L";
        String subsystem = "COM";
        Object[] args = {
            arg0
        };
        String message = MessageFormat.format(l10n.get(id), args);
        if(getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + id + "> ";
        }
        return prefix + message;
    }

    /**
     * Formats catalog entry _1753L with arg0 in {0}.
     */
    public String logCOM262(String arg0) {
        String prefix = "";
        String id = "_1753L";
        String subsystem = "COM";
        Object[] args = {
            arg0
        };
        String message = MessageFormat.format(l10n.get(id), args);
        if(getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + id + "> ";
        }
        return prefix + message;
    }

    /**
     * Formats catalog entry _1754L with arg0 in {0}.
     */
    public String logCOM263(String arg0) {
        String prefix = "";
        String id = "_1754L";
        String subsystem = "COM";
        Object[] args = {
            arg0
        };
        String message = MessageFormat.format(l10n.get(id), args);
        if(getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + id + "> ";
        }
        return prefix + message;
    }

    /**
     * Formats catalog entry _1755L with arg0 in {0}.
     */
    public String logCOM264(String arg0) {
        String prefix = "";
        String id = "_1755L";
        String subsystem = "COM";
        Object[] args = {
            arg0
        };
        String message = MessageFormat.format(l10n.get(id), args);
        if(getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + id + "> ";
        }
        return prefix + message;
    }

    /**
     * Formats catalog entry _1756L with arg0 in {0}.
     */
    public String logCOM265(String arg0) {
        String prefix = "";
        String id = "_1756L";
        String subsystem = "COM";
        Object[] args = {
            arg0
        };
        String message = MessageFormat.format(l10n.get(id), args);
        if(getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + id + "> ";
        }
        return prefix + message;
    }

    /**
     * Formats catalog entry _1757L with arg0 in {0}, the highest id in this class.
     */
    public String logCOM266(String arg0) {
        String prefix = "";
        String id = "_1757L";
        String subsystem = "COM";
        Object[] args = {
            arg0
        };
        String message = MessageFormat.format(l10n.get(id), args);
        if(getExtendedFormat()) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + dateFormat.format(new Date()) + "><" + subsystem + "><" + id + "> ";
        }
        return prefix + message;
    }

    /**
     * Formats message _1758L. Every method below repeats these steps, and the notes here apply to
     * all of them.
     */
    public String logCOM267(String Arg0) {

        // Stays empty unless extended format is on, so the plain result is the formatted message
        // alone.
        String header = "";
        // Appears only inside the extended header; plain output never carries the subsystem name.
        String subSystem = "COM";
        String msgId = "_1758L";
        // Every message takes exactly one argument. A pattern that also uses {1} or higher leaves
        // those placeholders in the output as literal text.
        Object[] arguments = new Object[]{Arg0};
        // The looked-up text is a MessageFormat pattern, with Arg0 filling placeholder {0}. A null
        // Arg0 prints as "null", and a pattern without {0} ignores the argument. Single quotes in
        // the pattern act as escapes, and a malformed pattern makes format throw
        // IllegalArgumentException.
        String msgText = MessageFormat.format(l10n.get(msgId), arguments);
        // Checked on every call, so a change to the extended-format setting applies to the next
        // message without rebuilding this formatter.
        if (getExtendedFormat()) {

            // A new formatter is built on each call so concurrent callers never share one, since
            // DateFormat instances are not thread-safe. It uses a MEDIUM date and a LONG time in
            // the default locale and time zone, and the LONG time style includes the zone.
            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            // The timestamp is taken after the message text is formatted, so it records when the
            // header is built, not when the method was entered.
            String dateTime = df.format(new Date());

            // For msgId _1758L this yields "<dateTime><COM><_1758L> ". The trailing space
            // separates the header from the message text.
            header = "<" + dateTime + "><" + subSystem + "><" + msgId + "> ";
        }
        // Returns either the bracketed header followed by the message, or the message by itself.
        return header + msgText;
    }

    /**
     * Formats message _1759L with Arg0 as {0}; same steps as logCOM267.
     */
    public String logCOM268(String Arg0) {

        String header = "";
        String subSystem = "COM";
        String msgId = "_1759L";
        Object[] arguments = new Object[]{Arg0};
        String msgText = MessageFormat.format(l10n.get(msgId), arguments);
        if (getExtendedFormat()) {

            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            String dateTime = df.format(new Date());

            header = "<" + dateTime + "><" + subSystem + "><" + msgId + "> ";
        }
        return header + msgText;
    }

    /**
     * Formats message _1760L with Arg0 as {0}; same steps as logCOM267.
     */
    public String logCOM269(String Arg0) {

        String header = "";
        String subSystem = "COM";
        String msgId = "_1760L";
        Object[] arguments = new Object[]{Arg0};
        String msgText = MessageFormat.format(l10n.get(msgId), arguments);
        if (getExtendedFormat()) {

            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            String dateTime = df.format(new Date());

            header = "<" + dateTime + "><" + subSystem + "><" + msgId + "> ";
        }
        return header + msgText;
    }

    /**
     * Formats message _1761L with Arg0 as {0}; same steps as logCOM267.
     */
    public String logCOM270(String Arg0) {

        String header = "";
        String subSystem = "COM";
        String msgId = "_1761L";
        Object[] arguments = new Object[]{Arg0};
        String msgText = MessageFormat.format(l10n.get(msgId), arguments);
        if (getExtendedFormat()) {

            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            String dateTime = df.format(new Date());

            header = "<" + dateTime + "><" + subSystem + "><" + msgId + "> ";
        }
        return header + msgText;
    }

    /**
     * Formats message _1762L with Arg0 as {0}; same steps as logCOM267.
     */
    public String logCOM271(String Arg0) {

        String header = "";
        String subSystem = "COM";
        String msgId = "_1762L";
        Object[] arguments = new Object[]{Arg0};
        String msgText = MessageFormat.format(l10n.get(msgId), arguments);
        if (getExtendedFormat()) {

            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            String dateTime = df.format(new Date());

            header = "<" + dateTime + "><" + subSystem + "><" + msgId + "> ";
        }
        return header + msgText;
    }

    /**
     * Formats message _1763L with Arg0 as {0}; same steps as logCOM267.
     */
    public String logCOM272(String Arg0) {

        String header = "";
        String subSystem = "COM";
        String msgId = "_1763L";
        Object[] arguments = new Object[]{Arg0};
        String msgText = MessageFormat.format(l10n.get(msgId), arguments);
        if (getExtendedFormat()) {

            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            String dateTime = df.format(new Date());

            header = "<" + dateTime + "><" + subSystem + "><" + msgId + "> ";
        }
        return header + msgText;
    }

    /**
     * Formats message _1764L with Arg0 as {0}; same steps as logCOM267.
     */
    public String logCOM273(String Arg0) {

        String header = "";
        String subSystem = "COM";
        String msgId = "_1764L";
        Object[] arguments = new Object[]{Arg0};
        String msgText = MessageFormat.format(l10n.get(msgId), arguments);
        if (getExtendedFormat()) {

            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            String dateTime = df.format(new Date());

            header = "<" + dateTime + "><" + subSystem + "><" + msgId + "> ";
        }
        return header + msgText;
    }

    /**
     * Formats message _1765L with Arg0 as {0}; same steps as logCOM267.
     */
    public String logCOM274(String Arg0) {

        String header = "";
        String subSystem = "COM";
        String msgId = "_1765L";
        Object[] arguments = new Object[]{Arg0};
        String msgText = MessageFormat.format(l10n.get(msgId), arguments);
        if (getExtendedFormat()) {

            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            String dateTime = df.format(new Date());

            header = "<" + dateTime + "><" + subSystem + "><" + msgId + "> ";
        }
        return header + msgText;
    }

    /**
     * Formats message _1766L with Arg0 as {0}; same steps as logCOM267.
     */
    public String logCOM275(String Arg0) {

        String header = "";
        String subSystem = "COM";
        String msgId = "_1766L";
        Object[] arguments = new Object[]{Arg0};
        String msgText = MessageFormat.format(l10n.get(msgId), arguments);
        if (getExtendedFormat()) {

            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            String dateTime = df.format(new Date());

            header = "<" + dateTime + "><" + subSystem + "><" + msgId + "> ";
        }
        return header + msgText;
    }

    /**
     * Formats message _1767L with Arg0 as {0}; same steps as logCOM267.
     */
    public String logCOM276(String Arg0) {

        String header = "";
        String subSystem = "COM";
        String msgId = "_1767L";
        Object[] arguments = new Object[]{Arg0};
        String msgText = MessageFormat.format(l10n.get(msgId), arguments);
        if (getExtendedFormat()) {

            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            String dateTime = df.format(new Date());

            header = "<" + dateTime + "><" + subSystem + "><" + msgId + "> ";
        }
        return header + msgText;
    }

    /**
     * Formats message _1768L with Arg0 as {0}; same steps as logCOM267.
     */
    public String logCOM277(String Arg0) {

        String header = "";
        String subSystem = "COM";
        String msgId = "_1768L";
        Object[] arguments = new Object[]{Arg0};
        String msgText = MessageFormat.format(l10n.get(msgId), arguments);
        if (getExtendedFormat()) {

            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            String dateTime = df.format(new Date());

            header = "<" + dateTime + "><" + subSystem + "><" + msgId + "> ";
        }
        return header + msgText;
    }

    /**
     * Formats message _1769L with Arg0 as {0}; same steps as logCOM267.
     */
    public String logCOM278(String Arg0) {

        String header = "";
        String subSystem = "COM";
        String msgId = "_1769L";
        Object[] arguments = new Object[]{Arg0};
        String msgText = MessageFormat.format(l10n.get(msgId), arguments);
        if (getExtendedFormat()) {

            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            String dateTime = df.format(new Date());

            header = "<" + dateTime + "><" + subSystem + "><" + msgId + "> ";
        }
        return header + msgText;
    }

    /**
     * Formats message _1770L with Arg0 as {0}; same steps as logCOM267.
     */
    public String logCOM279(String Arg0) {

        String header = "";
        String subSystem = "COM";
        String msgId = "_1770L";
        Object[] arguments = new Object[]{Arg0};
        String msgText = MessageFormat.format(l10n.get(msgId), arguments);
        if (getExtendedFormat()) {

            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            String dateTime = df.format(new Date());

            header = "<" + dateTime + "><" + subSystem + "><" + msgId + "> ";
        }
        return header + msgText;
    }

    /**
     * Formats message _1771L with Arg0 as {0}; same steps as logCOM267.
     */
    public String logCOM280(String Arg0) {

        String header = "";
        String subSystem = "COM";
        String msgId = "_1771L";
        Object[] arguments = new Object[]{Arg0};
        String msgText = MessageFormat.format(l10n.get(msgId), arguments);
        if (getExtendedFormat()) {

            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            String dateTime = df.format(new Date());

            header = "<" + dateTime + "><" + subSystem + "><" + msgId + "> ";
        }
        return header + msgText;
    }

    /**
     * Formats message _1772L with Arg0 as {0}; same steps as logCOM267.
     */
    public String logCOM281(String Arg0) {

        String header = "";
        String subSystem = "COM";
        String msgId = "_1772L";
        Object[] arguments = new Object[]{Arg0};
        String msgText = MessageFormat.format(l10n.get(msgId), arguments);
        if (getExtendedFormat()) {

            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            String dateTime = df.format(new Date());

            header = "<" + dateTime + "><" + subSystem + "><" + msgId + "> ";
        }
        return header + msgText;
    }

    /**
     * Formats message _1773L with Arg0 as {0}; same steps as logCOM267.
     */
    public String logCOM282(String Arg0) {

        String header = "";
        String subSystem = "COM";
        String msgId = "_1773L";
        Object[] arguments = new Object[]{Arg0};
        String msgText = MessageFormat.format(l10n.get(msgId), arguments);
        if (getExtendedFormat()) {

            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            String dateTime = df.format(new Date());

            header = "<" + dateTime + "><" + subSystem + "><" + msgId + "> ";
        }
        return header + msgText;
    }

    /**
     * Formats message _1774L with Arg0 as {0}; same steps as logCOM267.
     */
    public String logCOM283(String Arg0) {

        String header = "";
        String subSystem = "COM";
        String msgId = "_1774L";
        Object[] arguments = new Object[]{Arg0};
        String msgText = MessageFormat.format(l10n.get(msgId), arguments);
        if (getExtendedFormat()) {

            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            String dateTime = df.format(new Date());

            header = "<" + dateTime + "><" + subSystem + "><" + msgId + "> ";
        }
        return header + msgText;
    }

    /**
     * Formats message _1775L, the last id before the gap in the sequence; same steps as logCOM267.
     */
    public String logCOM284(String Arg0) {

        String header = "";
        String subSystem = "COM";
        String msgId = "_1775L";
        Object[] arguments = new Object[]{Arg0};
        String msgText = MessageFormat.format(l10n.get(msgId), arguments);
        if (getExtendedFormat()) {

            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            String dateTime = df.format(new Date());

            header = "<" + dateTime + "><" + subSystem + "><" + msgId + "> ";
        }
        return header + msgText;
    }

    /**
     * Formats message _1777L, the first id after the gap; same steps as logCOM267.
     */
    public String logCOM285(String Arg0) {

        String header = "";
        String subSystem = "COM";
        // The id sequence skips _1776L here. From this method on, the id is the method number plus
        // 1492 (285 gives _1777L), while earlier methods use plus 1491 (267 gives _1758L), so an
        // id cannot be derived from a method name by a single rule.
        String msgId = "_1777L";
        Object[] arguments = new Object[]{Arg0};
        String msgText = MessageFormat.format(l10n.get(msgId), arguments);
        if (getExtendedFormat()) {

            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            String dateTime = df.format(new Date());

            header = "<" + dateTime + "><" + subSystem + "><" + msgId + "> ";
        }
        return header + msgText;
    }

    /**
     * Formats message _1778L with Arg0 as {0}; same steps as logCOM267.
     */
    public String logCOM286(String Arg0) {

        String header = "";
        String subSystem = "COM";
        String msgId = "_1778L";
        Object[] arguments = new Object[]{Arg0};
        String msgText = MessageFormat.format(l10n.get(msgId), arguments);
        if (getExtendedFormat()) {

            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            String dateTime = df.format(new Date());

            header = "<" + dateTime + "><" + subSystem + "><" + msgId + "> ";
        }
        return header + msgText;
    }

    /**
     * Formats message _1779L with Arg0 as {0}; same steps as logCOM267.
     */
    public String logCOM287(String Arg0) {

        String header = "";
        String subSystem = "COM";
        String msgId = "_1779L";
        Object[] arguments = new Object[]{Arg0};
        String msgText = MessageFormat.format(l10n.get(msgId), arguments);
        if (getExtendedFormat()) {

            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            String dateTime = df.format(new Date());

            header = "<" + dateTime + "><" + subSystem + "><" + msgId + "> ";
        }
        return header + msgText;
    }

    /**
     * Formats message _1780L with Arg0 as {0}; same steps as logCOM267.
     */
    public String logCOM288(String Arg0) {

        String header = "";
        String subSystem = "COM";
        String msgId = "_1780L";
        Object[] arguments = new Object[]{Arg0};
        String msgText = MessageFormat.format(l10n.get(msgId), arguments);
        if (getExtendedFormat()) {

            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            String dateTime = df.format(new Date());

            header = "<" + dateTime + "><" + subSystem + "><" + msgId + "> ";
        }
        return header + msgText;
    }

    /**
     * Formats message _1781L with Arg0 as {0}; same steps as logCOM267.
     */
    public String logCOM289(String Arg0) {

        String header = "";
        String subSystem = "COM";
        String msgId = "_1781L";
        Object[] arguments = new Object[]{Arg0};
        String msgText = MessageFormat.format(l10n.get(msgId), arguments);
        if (getExtendedFormat()) {

            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            String dateTime = df.format(new Date());

            header = "<" + dateTime + "><" + subSystem + "><" + msgId + "> ";
        }
        return header + msgText;
    }

    /**
     * Formats message _1782L with Arg0 as {0}; same steps as logCOM267.
     */
    public String logCOM290(String Arg0) {

        String header = "";
        String subSystem = "COM";
        String msgId = "_1782L";
        Object[] arguments = new Object[]{Arg0};
        String msgText = MessageFormat.format(l10n.get(msgId), arguments);
        if (getExtendedFormat()) {

            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            String dateTime = df.format(new Date());

            header = "<" + dateTime + "><" + subSystem + "><" + msgId + "> ";
        }
        return header + msgText;
    }

    /**
     * Formats message _1783L with Arg0 as {0}; same steps as logCOM267.
     */
    public String logCOM291(String Arg0) {

        String header = "";
        String subSystem = "COM";
        String msgId = "_1783L";
        Object[] arguments = new Object[]{Arg0};
        String msgText = MessageFormat.format(l10n.get(msgId), arguments);
        if (getExtendedFormat()) {

            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            String dateTime = df.format(new Date());

            header = "<" + dateTime + "><" + subSystem + "><" + msgId + "> ";
        }
        return header + msgText;
    }

    /**
     * Formats message _1784L with Arg0 as {0}; same steps as logCOM267.
     */
    public String logCOM292(String Arg0) {

        String header = "";
        String subSystem = "COM";
        String msgId = "_1784L";
        Object[] arguments = new Object[]{Arg0};
        String msgText = MessageFormat.format(l10n.get(msgId), arguments);
        if (getExtendedFormat()) {

            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            String dateTime = df.format(new Date());

            header = "<" + dateTime + "><" + subSystem + "><" + msgId + "> ";
        }
        return header + msgText;
    }

    /**
     * Formats message _1785L with Arg0 as {0}; same steps as logCOM267.
     */
    public String logCOM293(String Arg0) {

        String header = "";
        String subSystem = "COM";
        String msgId = "_1785L";
        Object[] arguments = new Object[]{Arg0};
        String msgText = MessageFormat.format(l10n.get(msgId), arguments);
        if (getExtendedFormat()) {

            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            String dateTime = df.format(new Date());

            header = "<" + dateTime + "><" + subSystem + "><" + msgId + "> ";
        }
        return header + msgText;
    }

    /**
     * Formats message _1786L with Arg0 as {0}; same steps as logCOM267.
     */
    public String logCOM294(String Arg0) {

        String header = "";
        String subSystem = "COM";
        String msgId = "_1786L";
        Object[] arguments = new Object[]{Arg0};
        String msgText = MessageFormat.format(l10n.get(msgId), arguments);
        if (getExtendedFormat()) {

            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            String dateTime = df.format(new Date());

            header = "<" + dateTime + "><" + subSystem + "><" + msgId + "> ";
        }
        return header + msgText;
    }

    /**
     * Formats message _1787L with Arg0 as {0}; same steps as logCOM267.
     */
    public String logCOM295(String Arg0) {

        String header = "";
        String subSystem = "COM";
        String msgId = "_1787L";
        Object[] arguments = new Object[]{Arg0};
        String msgText = MessageFormat.format(l10n.get(msgId), arguments);
        if (getExtendedFormat()) {

            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            String dateTime = df.format(new Date());

            header = "<" + dateTime + "><" + subSystem + "><" + msgId + "> ";
        }
        return header + msgText;
    }

    /**
     * Formats message _1788L with Arg0 as {0}; same steps as logCOM267.
     */
    public String logCOM296(String Arg0) {

        String header = "";
        String subSystem = "COM";
        String msgId = "_1788L";
        Object[] arguments = new Object[]{Arg0};
        String msgText = MessageFormat.format(l10n.get(msgId), arguments);
        if (getExtendedFormat()) {

            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            String dateTime = df.format(new Date());

            header = "<" + dateTime + "><" + subSystem + "><" + msgId + "> ";
        }
        return header + msgText;
    }

    /**
     * Formats message _1789L with Arg0 as {0}; same steps as logCOM267.
     */
    public String logCOM297(String Arg0) {

        String header = "";
        String subSystem = "COM";
        String msgId = "_1789L";
        Object[] arguments = new Object[]{Arg0};
        String msgText = MessageFormat.format(l10n.get(msgId), arguments);
        if (getExtendedFormat()) {

            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            String dateTime = df.format(new Date());

            header = "<" + dateTime + "><" + subSystem + "><" + msgId + "> ";
        }
        return header + msgText;
    }

    /**
     * Formats message _1790L with Arg0 as {0}; same steps as logCOM267.
     */
    public String logCOM298(String Arg0) {

        String header = "";
        String subSystem = "COM";
        String msgId = "_1790L";
        Object[] arguments = new Object[]{Arg0};
        String msgText = MessageFormat.format(l10n.get(msgId), arguments);
        if (getExtendedFormat()) {

            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            String dateTime = df.format(new Date());

            header = "<" + dateTime + "><" + subSystem + "><" + msgId + "> ";
        }
        return header + msgText;
    }

    /**
     * Formats message _1791L with Arg0 as {0}; same steps as logCOM267.
     */
    public String logCOM299(String Arg0) {

        String header = "";
        String subSystem = "COM";
        String msgId = "_1791L";
        Object[] arguments = new Object[]{Arg0};
        String msgText = MessageFormat.format(l10n.get(msgId), arguments);
        if (getExtendedFormat()) {

            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            String dateTime = df.format(new Date());

            header = "<" + dateTime + "><" + subSystem + "><" + msgId + "> ";
        }
        return header + msgText;
    }

    /**
     * Formats message _1792L with Arg0 as {0}; same steps as logCOM267.
     */
    public String logCOM300(String Arg0) {

        String header = "";
        String subSystem = "COM";
        String msgId = "_1792L";
        Object[] arguments = new Object[]{Arg0};
        String msgText = MessageFormat.format(l10n.get(msgId), arguments);
        if (getExtendedFormat()) {

            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            String dateTime = df.format(new Date());

            header = "<" + dateTime + "><" + subSystem + "><" + msgId + "> ";
        }
        return header + msgText;
    }

    /**
     * Formats message _1793L with Arg0 as {0}; same steps as logCOM267.
     */
    public String logCOM301(String Arg0) {

        String header = "";
        String subSystem = "COM";
        String msgId = "_1793L";
        Object[] arguments = new Object[]{Arg0};
        String msgText = MessageFormat.format(l10n.get(msgId), arguments);
        if (getExtendedFormat()) {

            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            String dateTime = df.format(new Date());

            header = "<" + dateTime + "><" + subSystem + "><" + msgId + "> ";
        }
        return header + msgText;
    }

    /**
     * Formats message _1794L with Arg0 as {0}; same steps as logCOM267.
     */
    public String logCOM302(String Arg0) {

        String header = "";
        String subSystem = "COM";
        String msgId = "_1794L";
        Object[] arguments = new Object[]{Arg0};
        String msgText = MessageFormat.format(l10n.get(msgId), arguments);
        if (getExtendedFormat()) {

            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            String dateTime = df.format(new Date());

            header = "<" + dateTime + "><" + subSystem + "><" + msgId + "> ";
        }
        return header + msgText;
    }

    /**
     * Formats message _1795L with Arg0 as {0}; same steps as logCOM267.
     */
    public String logCOM303(String Arg0) {

        String header = "";
        String subSystem = "COM";
        String msgId = "_1795L";
        Object[] arguments = new Object[]{Arg0};
        String msgText = MessageFormat.format(l10n.get(msgId), arguments);
        if (getExtendedFormat()) {

            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            String dateTime = df.format(new Date());

            header = "<" + dateTime + "><" + subSystem + "><" + msgId + "> ";
        }
        return header + msgText;
    }

    /**
     * Formats message _1796L with Arg0 as {0}; same steps as logCOM267.
     */
    public String logCOM304(String Arg0) {

        String header = "";
        String subSystem = "COM";
        String msgId = "_1796L";
        Object[] arguments = new Object[]{Arg0};
        String msgText = MessageFormat.format(l10n.get(msgId), arguments);
        if (getExtendedFormat()) {

            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            String dateTime = df.format(new Date());

            header = "<" + dateTime + "><" + subSystem + "><" + msgId + "> ";
        }
        return header + msgText;
    }

    /**
     * Formats message _1797L with Arg0 as {0}; same steps as logCOM267.
     */
    public String logCOM305(String Arg0) {

        String header = "";
        String subSystem = "COM";
        String msgId = "_1797L";
        Object[] arguments = new Object[]{Arg0};
        String msgText = MessageFormat.format(l10n.get(msgId), arguments);
        if (getExtendedFormat()) {

            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            String dateTime = df.format(new Date());

            header = "<" + dateTime + "><" + subSystem + "><" + msgId + "> ";
        }
        return header + msgText;
    }

    /**
     * Formats message _1798L with Arg0 as {0}; same steps as logCOM267.
     */
    public String logCOM306(String Arg0) {

        String header = "";
        String subSystem = "COM";
        String msgId = "_1798L";
        Object[] arguments = new Object[]{Arg0};
        String msgText = MessageFormat.format(l10n.get(msgId), arguments);
        if (getExtendedFormat()) {

            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            String dateTime = df.format(new Date());

            header = "<" + dateTime + "><" + subSystem + "><" + msgId + "> ";
        }
        return header + msgText;
    }

    /**
     * Formats message _1799L with Arg0 as {0}; same steps as logCOM267.
     */
    public String logCOM307(String Arg0) {

        String header = "";
        String subSystem = "COM";
        String msgId = "_1799L";
        Object[] arguments = new Object[]{Arg0};
        String msgText = MessageFormat.format(l10n.get(msgId), arguments);
        if (getExtendedFormat()) {

            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            String dateTime = df.format(new Date());

            header = "<" + dateTime + "><" + subSystem + "><" + msgId + "> ";
        }
        return header + msgText;
    }

    /**
     * Formats message _1800L with Arg0 as {0}; same steps as logCOM267.
     */
    public String logCOM308(String Arg0) {

        String header = "";
        String subSystem = "COM";
        String msgId = "_1800L";
        Object[] arguments = new Object[]{Arg0};
        String msgText = MessageFormat.format(l10n.get(msgId), arguments);
        if (getExtendedFormat()) {

            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            String dateTime = df.format(new Date());

            header = "<" + dateTime + "><" + subSystem + "><" + msgId + "> ";
        }
        return header + msgText;
    }

    /**
     * Formats message _1801L with Arg0 as {0}; same steps as logCOM267.
     */
    public String logCOM309(String Arg0) {

        String header = "";
        String subSystem = "COM";
        String msgId = "_1801L";
        Object[] arguments = new Object[]{Arg0};
        String msgText = MessageFormat.format(l10n.get(msgId), arguments);
        if (getExtendedFormat()) {

            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            String dateTime = df.format(new Date());

            header = "<" + dateTime + "><" + subSystem + "><" + msgId + "> ";
        }
        return header + msgText;
    }

    /**
     * Formats message _1802L with Arg0 as {0}; same steps as logCOM267.
     */
    public String logCOM310(String Arg0) {

        String header = "";
        String subSystem = "COM";
        String msgId = "_1802L";
        Object[] arguments = new Object[]{Arg0};
        String msgText = MessageFormat.format(l10n.get(msgId), arguments);
        if (getExtendedFormat()) {

            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            String dateTime = df.format(new Date());

            header = "<" + dateTime + "><" + subSystem + "><" + msgId + "> ";
        }
        return header + msgText;
    }

    /**
     * Formats message _1803L, the last id in this class; same steps as logCOM267.
     */
    public String logCOM311(String Arg0) {

        String header = "";
        String subSystem = "COM";
        String msgId = "_1803L";
        Object[] arguments = new Object[]{Arg0};
        String msgText = MessageFormat.format(l10n.get(msgId), arguments);
        if (getExtendedFormat()) {

            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            String dateTime = df.format(new Date());

            header = "<" + dateTime + "><" + subSystem + "><" + msgId + "> ";
        }
        return header + msgText;
    }

    /**
     * Returns catalog entry _1804L formatted with p0. With extended format off, the result is the
     * bare message with no leading space. With it on, the result is "<timestamp><COM><_1804L> "
     * followed by the message.
     */
    public String logCOM312(String p0) {
        String prefix = "";
        // This one string is both the lookup key and the id printed in the prefix, so the two
        // always match.
        String id = "_1804L";
        String subsystem= "COM";
        // MessageFormat fills {0} from this one-element array. A null p0 is printed as "null".
        // Only one argument is supplied, so a pattern that refers to {1} or higher leaves that
        // placeholder in the output as literal text.
        Object[] args = {p0};
        // The pattern follows MessageFormat quoting rules: a single quote starts quoted text, so a
        // literal apostrophe has to be doubled in the catalog entry. A pattern MessageFormat
        // cannot parse throws IllegalArgumentException here, before any prefix is built.
        String message = MessageFormat.format(l10n.get(id), args);
        if (getExtendedFormat()) {
            // Date style MEDIUM and time style LONG, using the default locale and time zone. The
            // LONG time style includes the zone. A new DateFormat is made on each call because
            // DateFormat instances are not synchronized, so one shared instance could not be used
            // safely from several threads.
            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            // The timestamp is taken when this string is built. The trailing space after the id
            // bracket separates the prefix from the message text.
            prefix = "<" + df.format(new Date()) + ">" + "<" + subsystem + ">" + "<" + id + "> ";
        }
        return prefix + message;
    }

    /**
     * Same steps as logCOM312, reading id _1805L instead.
     */
    public String logCOM313(String p0) {
        String prefix = "";
        String id = "_1805L";
        String subsystem= "COM";
        Object[] args = {p0};
        String message = MessageFormat.format(l10n.get(id), args);
        if (getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + df.format(new Date()) + ">" + "<" + subsystem + ">" + "<" + id + "> ";
        }
        return prefix + message;
    }

    public String logCOM314(String p0) {
        String prefix = "";
        String id = "_1806L";
        String subsystem= "COM";
        Object[] args = {p0};
        String message = MessageFormat.format(l10n.get(id), args);
        if (getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + df.format(new Date()) + ">" + "<" + subsystem + ">" + "<" + id + "> ";
        }
        return prefix + message;
    }

    public String logCOM315(String p0) {
        String prefix = "";
        String id = "_1807L";
        String subsystem= "COM";
        Object[] args = {p0};
        String message = MessageFormat.format(l10n.get(id), args);
        if (getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + df.format(new Date()) + ">" + "<" + subsystem + ">" + "<" + id + "> ";
        }
        return prefix + message;
    }

    public String logCOM316(String p0) {
        String prefix = "";
        String id = "_1808L";
        String subsystem= "COM";
        Object[] args = {p0};
        String message = MessageFormat.format(l10n.get(id), args);
        if (getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + df.format(new Date()) + ">" + "<" + subsystem + ">" + "<" + id + "> ";
        }
        return prefix + message;
    }

    public String logCOM317(String p0) {
        String prefix = "";
        String id = "_1809L";
        String subsystem= "COM";
        Object[] args = {p0};
        String message = MessageFormat.format(l10n.get(id), args);
        if (getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + df.format(new Date()) + ">" + "<" + subsystem + ">" + "<" + id + "> ";
        }
        return prefix + message;
    }

    public String logCOM318(String p0) {
        String prefix = "";
        String id = "_1810L";
        String subsystem= "COM";
        Object[] args = {p0};
        String message = MessageFormat.format(l10n.get(id), args);
        if (getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + df.format(new Date()) + ">" + "<" + subsystem + ">" + "<" + id + "> ";
        }
        return prefix + message;
    }

    public String logCOM319(String p0) {
        String prefix = "";
        String id = "_1811L";
        String subsystem= "COM";
        Object[] args = {p0};
        String message = MessageFormat.format(l10n.get(id), args);
        if (getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + df.format(new Date()) + ">" + "<" + subsystem + ">" + "<" + id + "> ";
        }
        return prefix + message;
    }

    public String logCOM320(String p0) {
        String prefix = "";
        String id = "_1812L";
        String subsystem= "COM";
        Object[] args = {p0};
        String message = MessageFormat.format(l10n.get(id), args);
        if (getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + df.format(new Date()) + ">" + "<" + subsystem + ">" + "<" + id + "> ";
        }
        return prefix + message;
    }

    public String logCOM321(String p0) {
        String prefix = "";
        String id = "_1813L";
        String subsystem= "COM";
        Object[] args = {p0};
        String message = MessageFormat.format(l10n.get(id), args);
        if (getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + df.format(new Date()) + ">" + "<" + subsystem + ">" + "<" + id + "> ";
        }
        return prefix + message;
    }

    public String logCOM322(String p0) {
        String prefix = "";
        String id = "_1814L";
        String subsystem= "COM";
        Object[] args = {p0};
        String message = MessageFormat.format(l10n.get(id), args);
        if (getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + df.format(new Date()) + ">" + "<" + subsystem + ">" + "<" + id + "> ";
        }
        return prefix + message;
    }

    public String logCOM323(String p0) {
        String prefix = "";
        String id = "_1815L";
        String subsystem= "COM";
        Object[] args = {p0};
        String message = MessageFormat.format(l10n.get(id), args);
        if (getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + df.format(new Date()) + ">" + "<" + subsystem + ">" + "<" + id + "> ";
        }
        return prefix + message;
    }

    public String logCOM324(String p0) {
        String prefix = "";
        String id = "_1816L";
        String subsystem= "COM";
        Object[] args = {p0};
        String message = MessageFormat.format(l10n.get(id), args);
        if (getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + df.format(new Date()) + ">" + "<" + subsystem + ">" + "<" + id + "> ";
        }
        return prefix + message;
    }

    public String logCOM325(String p0) {
        String prefix = "";
        String id = "_1817L";
        String subsystem= "COM";
        Object[] args = {p0};
        String message = MessageFormat.format(l10n.get(id), args);
        if (getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + df.format(new Date()) + ">" + "<" + subsystem + ">" + "<" + id + "> ";
        }
        return prefix + message;
    }

    public String logCOM326(String p0) {
        String prefix = "";
        String id = "_1818L";
        String subsystem= "COM";
        Object[] args = {p0};
        String message = MessageFormat.format(l10n.get(id), args);
        if (getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + df.format(new Date()) + ">" + "<" + subsystem + ">" + "<" + id + "> ";
        }
        return prefix + message;
    }

    public String logCOM327(String p0) {
        String prefix = "";
        String id = "_1819L";
        String subsystem= "COM";
        Object[] args = {p0};
        String message = MessageFormat.format(l10n.get(id), args);
        if (getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + df.format(new Date()) + ">" + "<" + subsystem + ">" + "<" + id + "> ";
        }
        return prefix + message;
    }

    public String logCOM328(String p0) {
        String prefix = "";
        String id = "_1820L";
        String subsystem= "COM";
        Object[] args = {p0};
        String message = MessageFormat.format(l10n.get(id), args);
        if (getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + df.format(new Date()) + ">" + "<" + subsystem + ">" + "<" + id + "> ";
        }
        return prefix + message;
    }

    public String logCOM329(String p0) {
        String prefix = "";
        String id = "_1821L";
        String subsystem= "COM";
        Object[] args = {p0};
        String message = MessageFormat.format(l10n.get(id), args);
        if (getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + df.format(new Date()) + ">" + "<" + subsystem + ">" + "<" + id + "> ";
        }
        return prefix + message;
    }

    public String logCOM330(String p0) {
        String prefix = "";
        String id = "_1822L";
        String subsystem= "COM";
        Object[] args = {p0};
        String message = MessageFormat.format(l10n.get(id), args);
        if (getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + df.format(new Date()) + ">" + "<" + subsystem + ">" + "<" + id + "> ";
        }
        return prefix + message;
    }

    public String logCOM331(String p0) {
        String prefix = "";
        String id = "_1823L";
        String subsystem= "COM";
        Object[] args = {p0};
        String message = MessageFormat.format(l10n.get(id), args);
        if (getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + df.format(new Date()) + ">" + "<" + subsystem + ">" + "<" + id + "> ";
        }
        return prefix + message;
    }

    public String logCOM332(String p0) {
        String prefix = "";
        String id = "_1824L";
        String subsystem= "COM";
        Object[] args = {p0};
        String message = MessageFormat.format(l10n.get(id), args);
        if (getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + df.format(new Date()) + ">" + "<" + subsystem + ">" + "<" + id + "> ";
        }
        return prefix + message;
    }

    public String logCOM333(String p0) {
        String prefix = "";
        String id = "_1825L";
        String subsystem= "COM";
        Object[] args = {p0};
        String message = MessageFormat.format(l10n.get(id), args);
        if (getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + df.format(new Date()) + ">" + "<" + subsystem + ">" + "<" + id + "> ";
        }
        return prefix + message;
    }

    public String logCOM334(String p0) {
        String prefix = "";
        String id = "_1826L";
        String subsystem= "COM";
        Object[] args = {p0};
        String message = MessageFormat.format(l10n.get(id), args);
        if (getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + df.format(new Date()) + ">" + "<" + subsystem + ">" + "<" + id + "> ";
        }
        return prefix + message;
    }

    public String logCOM335(String p0) {
        String prefix = "";
        String id = "_1827L";
        String subsystem= "COM";
        Object[] args = {p0};
        String message = MessageFormat.format(l10n.get(id), args);
        if (getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + df.format(new Date()) + ">" + "<" + subsystem + ">" + "<" + id + "> ";
        }
        return prefix + message;
    }

    public String logCOM336(String p0) {
        String prefix = "";
        String id = "_1828L";
        String subsystem= "COM";
        Object[] args = {p0};
        String message = MessageFormat.format(l10n.get(id), args);
        if (getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + df.format(new Date()) + ">" + "<" + subsystem + ">" + "<" + id + "> ";
        }
        return prefix + message;
    }

    public String logCOM337(String p0) {
        String prefix = "";
        String id = "_1829L";
        String subsystem= "COM";
        Object[] args = {p0};
        String message = MessageFormat.format(l10n.get(id), args);
        if (getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + df.format(new Date()) + ">" + "<" + subsystem + ">" + "<" + id + "> ";
        }
        return prefix + message;
    }

    public String logCOM338(String p0) {
        String prefix = "";
        String id = "_1830L";
        String subsystem= "COM";
        Object[] args = {p0};
        String message = MessageFormat.format(l10n.get(id), args);
        if (getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + df.format(new Date()) + ">" + "<" + subsystem + ">" + "<" + id + "> ";
        }
        return prefix + message;
    }

    public String logCOM339(String p0) {
        String prefix = "";
        String id = "_1831L";
        String subsystem= "COM";
        Object[] args = {p0};
        String message = MessageFormat.format(l10n.get(id), args);
        if (getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + df.format(new Date()) + ">" + "<" + subsystem + ">" + "<" + id + "> ";
        }
        return prefix + message;
    }

    /**
     * Last method of the first id run: 340 + 1492 = 1832, matching _1832L. In this run every id is
     * the method number plus 1492, for example 312 + 1492 = 1804.
     */
    public String logCOM340(String p0) {
        String prefix = "";
        String id = "_1832L";
        String subsystem= "COM";
        Object[] args = {p0};
        String message = MessageFormat.format(l10n.get(id), args);
        if (getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + df.format(new Date()) + ">" + "<" + subsystem + ">" + "<" + id + "> ";
        }
        return prefix + message;
    }

    /**
     * The ids jump here. logCOM341 reads _1898L, not _1833L, and from here on each id is the
     * method number plus 1557 (341 + 1557 = 1898). Because of this gap, a new method's id cannot
     * be worked out from its name. It has to match its catalog entry.
     */
    public String logCOM341(String p0) {
        String prefix = "";
        String id = "_1898L";
        String subsystem= "COM";
        Object[] args = {p0};
        String message = MessageFormat.format(l10n.get(id), args);
        if (getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + df.format(new Date()) + ">" + "<" + subsystem + ">" + "<" + id + "> ";
        }
        return prefix + message;
    }

    public String logCOM342(String p0) {
        String prefix = "";
        String id = "_1899L";
        String subsystem= "COM";
        Object[] args = {p0};
        String message = MessageFormat.format(l10n.get(id), args);
        if (getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + df.format(new Date()) + ">" + "<" + subsystem + ">" + "<" + id + "> ";
        }
        return prefix + message;
    }

    public String logCOM343(String p0) {
        String prefix = "";
        String id = "_1900L";
        String subsystem= "COM";
        Object[] args = {p0};
        String message = MessageFormat.format(l10n.get(id), args);
        if (getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + df.format(new Date()) + ">" + "<" + subsystem + ">" + "<" + id + "> ";
        }
        return prefix + message;
    }

    public String logCOM344(String p0) {
        String prefix = "";
        String id = "_1901L";
        String subsystem= "COM";
        Object[] args = {p0};
        String message = MessageFormat.format(l10n.get(id), args);
        if (getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + df.format(new Date()) + ">" + "<" + subsystem + ">" + "<" + id + "> ";
        }
        return prefix + message;
    }

    public String logCOM345(String p0) {
        String prefix = "";
        String id = "_1902L";
        String subsystem= "COM";
        Object[] args = {p0};
        String message = MessageFormat.format(l10n.get(id), args);
        if (getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + df.format(new Date()) + ">" + "<" + subsystem + ">" + "<" + id + "> ";
        }
        return prefix + message;
    }

    public String logCOM346(String p0) {
        String prefix = "";
        String id = "_1903L";
        String subsystem= "COM";
        Object[] args = {p0};
        String message = MessageFormat.format(l10n.get(id), args);
        if (getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + df.format(new Date()) + ">" + "<" + subsystem + ">" + "<" + id + "> ";
        }
        return prefix + message;
    }

    public String logCOM347(String p0) {
        String prefix = "";
        String id = "_1904L";
        String subsystem= "COM";
        Object[] args = {p0};
        String message = MessageFormat.format(l10n.get(id), args);
        if (getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + df.format(new Date()) + ">" + "<" + subsystem + ">" + "<" + id + "> ";
        }
        return prefix + message;
    }

    public String logCOM348(String p0) {
        String prefix = "";
        String id = "_1905L";
        String subsystem= "COM";
        Object[] args = {p0};
        String message = MessageFormat.format(l10n.get(id), args);
        if (getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + df.format(new Date()) + ">" + "<" + subsystem + ">" + "<" + id + "> ";
        }
        return prefix + message;
    }

    public String logCOM349(String p0) {
        String prefix = "";
        String id = "_1906L";
        String subsystem= "COM";
        Object[] args = {p0};
        String message = MessageFormat.format(l10n.get(id), args);
        if (getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + df.format(new Date()) + ">" + "<" + subsystem + ">" + "<" + id + "> ";
        }
        return prefix + message;
    }

    public String logCOM350(String p0) {
        String prefix = "";
        String id = "_1907L";
        String subsystem= "COM";
        Object[] args = {p0};
        String message = MessageFormat.format(l10n.get(id), args);
        if (getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + df.format(new Date()) + ">" + "<" + subsystem + ">" + "<" + id + "> ";
        }
        return prefix + message;
    }

    public String logCOM351(String p0) {
        String prefix = "";
        String id = "_1908L";
        String subsystem= "COM";
        Object[] args = {p0};
        String message = MessageFormat.format(l10n.get(id), args);
        if (getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + df.format(new Date()) + ">" + "<" + subsystem + ">" + "<" + id + "> ";
        }
        return prefix + message;
    }

    public String logCOM352(String p0) {
        String prefix = "";
        String id = "_1909L";
        String subsystem= "COM";
        Object[] args = {p0};
        String message = MessageFormat.format(l10n.get(id), args);
        if (getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + df.format(new Date()) + ">" + "<" + subsystem + ">" + "<" + id + "> ";
        }
        return prefix + message;
    }

    public String logCOM353(String p0) {
        String prefix = "";
        String id = "_1910L";
        String subsystem= "COM";
        Object[] args = {p0};
        String message = MessageFormat.format(l10n.get(id), args);
        if (getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + df.format(new Date()) + ">" + "<" + subsystem + ">" + "<" + id + "> ";
        }
        return prefix + message;
    }

    public String logCOM354(String p0) {
        String prefix = "";
        String id = "_1911L";
        String subsystem= "COM";
        Object[] args = {p0};
        String message = MessageFormat.format(l10n.get(id), args);
        if (getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + df.format(new Date()) + ">" + "<" + subsystem + ">" + "<" + id + "> ";
        }
        return prefix + message;
    }

    public String logCOM355(String p0) {
        String prefix = "";
        String id = "_1912L";
        String subsystem= "COM";
        Object[] args = {p0};
        String message = MessageFormat.format(l10n.get(id), args);
        if (getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + df.format(new Date()) + ">" + "<" + subsystem + ">" + "<" + id + "> ";
        }
        return prefix + message;
    }

    /**
     * Last method of the second run: 356 + 1557 = 1913, matching _1913L.
     */
    public String logCOM356(String p0) {
        String prefix = "";
        String id = "_1913L";
        String subsystem= "COM";
        Object[] args = {p0};
        String message = MessageFormat.format(l10n.get(id), args);
        if (getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            prefix = "<" + df.format(new Date()) + ">" + "<" + subsystem + ">" + "<" + id + "> ";
        }
        return prefix + message;
    }

  /**
   * Returns the localized text for key "_6118L" with errorCode in place of {0}, optionally
   * preceded by a header. Nothing is written anywhere here; the caller decides what to do with the
   * returned string.
   */
  public String logCOM357(String errorCode)
  {
    // Stays empty unless the extended format is on, so the plain form is the bare message with no
    // leading space.
    String result = "";
    String messageId = "_6118L";
    String subsystem = "COM";
    // Only {0} gets a value; a {1} or higher in the pattern is left as literal text. A null
    // errorCode prints as "null". Braces or quotes inside errorCode are copied as they are, since
    // it is an argument and not part of the pattern.
    Object[] args = new Object[]{ errorCode};
    // The pattern goes through MessageFormat, so a single quote in it starts a quoted section and
    // must be doubled to print. A null or malformed pattern throws here, before any header exists.
    String message = MessageFormat.format(l10n.get(messageId), args);
    // The message is formatted first, so a formatting failure never leaves a half-built header
    // behind.
    if (getExtendedFormat())
    {
      // 2 is DateFormat.MEDIUM for the date and 1 is DateFormat.LONG for the time, both in the
      // default locale. A fresh instance is made per call because DateFormat keeps mutable state
      // and is not synchronized, so a shared one could garble output under concurrent calls.
      DateFormat df = DateFormat.getDateTimeInstance(2, 1);
      // The timestamp is the moment of formatting, not of the event. For example, if the pattern
      // for "_6118L" were "Failed: {0}" and errorCode were "42", the plain result is "Failed: 42"
      // and the extended one is "<date time><COM><_6118L> Failed: 42", with one space between
      // header and message.
      result = "<"+df.format(new Date())+"><"+subsystem+"><"+messageId+"> ";
    }
    return result+message; 
  }


  /**
   * Same as logCOM357, keyed by "_0X8000FFFFL".
   */
  public String logCOM358(String errorCode)
  {
    String result = "";
    String messageId = "_0X8000FFFFL";
    String subsystem = "COM";
    Object[] args = new Object[]{ errorCode};
    String message = MessageFormat.format(l10n.get(messageId), args);
    if (getExtendedFormat())
    {
      DateFormat df = DateFormat.getDateTimeInstance(2, 1);
      result = "<"+df.format(new Date())+"><"+subsystem+"><"+messageId+"> ";
    }
    return result+message; 
  }


  /**
   * Same as logCOM357, keyed by "_0X80004001L".
   */
  public String logCOM359(String errorCode)
  {
    String result = "";
    String messageId = "_0X80004001L";
    String subsystem = "COM";
    Object[] args = new Object[]{ errorCode};
    String message = MessageFormat.format(l10n.get(messageId), args);
    if (getExtendedFormat())
    {
      DateFormat df = DateFormat.getDateTimeInstance(2, 1);
      result = "<"+df.format(new Date())+"><"+subsystem+"><"+messageId+"> ";
    }
    return result+message; 
  }


  /**
   * Same as logCOM357, keyed by "_0X8007000EL".
   */
  public String logCOM360(String errorCode)
  {
    String result = "";
    String messageId = "_0X8007000EL";
    String subsystem = "COM";
    Object[] args = new Object[]{ errorCode};
    String message = MessageFormat.format(l10n.get(messageId), args);
    if (getExtendedFormat())
    {
      DateFormat df = DateFormat.getDateTimeInstance(2, 1);
      result = "<"+df.format(new Date())+"><"+subsystem+"><"+messageId+"> ";
    }
    return result+message; 
  }


  /**
   * Same as logCOM357, keyed by "_0X80070057L".
   */
  public String logCOM361(String errorCode)
  {
    String result = "";
    String messageId = "_0X80070057L";
    String subsystem = "COM";
    Object[] args = new Object[]{ errorCode};
    String message = MessageFormat.format(l10n.get(messageId), args);
    if (getExtendedFormat())
    {
      DateFormat df = DateFormat.getDateTimeInstance(2, 1);
      result = "<"+df.format(new Date())+"><"+subsystem+"><"+messageId+"> ";
    }
    return result+message; 
  }


  /**
   * Same as logCOM357, keyed by "_0X80004002L".
   */
  public String logCOM362(String errorCode)
  {
    String result = "";
    String messageId = "_0X80004002L";
    String subsystem = "COM";
    Object[] args = new Object[]{ errorCode};
    String message = MessageFormat.format(l10n.get(messageId), args);
    if (getExtendedFormat())
    {
      DateFormat df = DateFormat.getDateTimeInstance(2, 1);
      result = "<"+df.format(new Date())+"><"+subsystem+"><"+messageId+"> ";
    }
    return result+message; 
  }


  /**
   * Same as logCOM357, keyed by "_0X80004003L".
   */
  public String logCOM363(String errorCode)
  {
    String result = "";
    String messageId = "_0X80004003L";
    String subsystem = "COM";
    Object[] args = new Object[]{ errorCode};
    String message = MessageFormat.format(l10n.get(messageId), args);
    if (getExtendedFormat())
    {
      DateFormat df = DateFormat.getDateTimeInstance(2, 1);
      result = "<"+df.format(new Date())+"><"+subsystem+"><"+messageId+"> ";
    }
    return result+message; 
  }


  /**
   * Same as logCOM357, keyed by "_0X80070006L".
   */
  public String logCOM364(String errorCode)
  {
    String result = "";
    String messageId = "_0X80070006L";
    String subsystem = "COM";
    Object[] args = new Object[]{ errorCode};
    String message = MessageFormat.format(l10n.get(messageId), args);
    if (getExtendedFormat())
    {
      DateFormat df = DateFormat.getDateTimeInstance(2, 1);
      result = "<"+df.format(new Date())+"><"+subsystem+"><"+messageId+"> ";
    }
    return result+message; 
  }


  /**
   * Same as logCOM357, keyed by "_0X80004004L".
   */
  public String logCOM365(String errorCode)
  {
    String result = "";
    String messageId = "_0X80004004L";
    String subsystem = "COM";
    Object[] args = new Object[]{ errorCode};
    String message = MessageFormat.format(l10n.get(messageId), args);
    if (getExtendedFormat())
    {
      DateFormat df = DateFormat.getDateTimeInstance(2, 1);
      result = "<"+df.format(new Date())+"><"+subsystem+"><"+messageId+"> ";
    }
    return result+message; 
  }


  /**
   * Same as logCOM357, keyed by "_0X80004005L".
   */
  public String logCOM366(String errorCode)
  {
    String result = "";
    String messageId = "_0X80004005L";
    String subsystem = "COM";
    Object[] args = new Object[]{ errorCode};
    String message = MessageFormat.format(l10n.get(messageId), args);
    if (getExtendedFormat())
    {
      DateFormat df = DateFormat.getDateTimeInstance(2, 1);
      result = "<"+df.format(new Date())+"><"+subsystem+"><"+messageId+"> ";
    }
    return result+message; 
  }


  /**
   * Same as logCOM357, keyed by "_0X80070005L".
   */
  public String logCOM367(String errorCode)
  {
    String result = "";
    String messageId = "_0X80070005L";
    String subsystem = "COM";
    Object[] args = new Object[]{ errorCode};
    String message = MessageFormat.format(l10n.get(messageId), args);
    if (getExtendedFormat())
    {
      DateFormat df = DateFormat.getDateTimeInstance(2, 1);
      result = "<"+df.format(new Date())+"><"+subsystem+"><"+messageId+"> ";
    }
    return result+message; 
  }


  /**
   * Same as logCOM357, keyed by "_0X80000001L".
   */
  public String logCOM368(String errorCode)
  {
    String result = "";
    String messageId = "_0X80000001L";
    String subsystem = "COM";
    Object[] args = new Object[]{ errorCode};
    String message = MessageFormat.format(l10n.get(messageId), args);
    if (getExtendedFormat())
    {
      DateFormat df = DateFormat.getDateTimeInstance(2, 1);
      result = "<"+df.format(new Date())+"><"+subsystem+"><"+messageId+"> ";
    }
    return result+message; 
  }


  /**
   * Same as logCOM357, keyed by "_0X80000002L".
   */
  public String logCOM369(String errorCode)
  {
    String result = "";
    String messageId = "_0X80000002L";
    String subsystem = "COM";
    Object[] args = new Object[]{ errorCode};
    String message = MessageFormat.format(l10n.get(messageId), args);
    if (getExtendedFormat())
    {
      DateFormat df = DateFormat.getDateTimeInstance(2, 1);
      result = "<"+df.format(new Date())+"><"+subsystem+"><"+messageId+"> ";
    }
    return result+message; 
  }


  /**
   * Same as logCOM357, keyed by "_0X80000003L".
   */
  public String logCOM370(String errorCode)
  {
    String result = "";
    String messageId = "_0X80000003L";
    String subsystem = "COM";
    Object[] args = new Object[]{ errorCode};
    String message = MessageFormat.format(l10n.get(messageId), args);
    if (getExtendedFormat())
    {
      DateFormat df = DateFormat.getDateTimeInstance(2, 1);
      result = "<"+df.format(new Date())+"><"+subsystem+"><"+messageId+"> ";
    }
    return result+message; 
  }


  /**
   * Same as logCOM357, keyed by "_0X80000004L".
   */
  public String logCOM371(String errorCode)
  {
    String result = "";
    String messageId = "_0X80000004L";
    String subsystem = "COM";
    Object[] args = new Object[]{ errorCode};
    String message = MessageFormat.format(l10n.get(messageId), args);
    if (getExtendedFormat())
    {
      DateFormat df = DateFormat.getDateTimeInstance(2, 1);
      result = "<"+df.format(new Date())+"><"+subsystem+"><"+messageId+"> ";
    }
    return result+message; 
  }


  /**
   * Same as logCOM357, keyed by "_0X80000005L".
   */
  public String logCOM372(String errorCode)
  {
    String result = "";
    String messageId = "_0X80000005L";
    String subsystem = "COM";
    Object[] args = new Object[]{ errorCode};
    String message = MessageFormat.format(l10n.get(messageId), args);
    if (getExtendedFormat())
    {
      DateFormat df = DateFormat.getDateTimeInstance(2, 1);
      result = "<"+df.format(new Date())+"><"+subsystem+"><"+messageId+"> ";
    }
    return result+message; 
  }


  /**
   * Same as logCOM357, keyed by "_0X80000006L".
   */
  public String logCOM373(String errorCode)
  {
    String result = "";
    String messageId = "_0X80000006L";
    String subsystem = "COM";
    Object[] args = new Object[]{ errorCode};
    String message = MessageFormat.format(l10n.get(messageId), args);
    if (getExtendedFormat())
    {
      DateFormat df = DateFormat.getDateTimeInstance(2, 1);
      result = "<"+df.format(new Date())+"><"+subsystem+"><"+messageId+"> ";
    }
    return result+message; 
  }


  /**
   * Same as logCOM357, keyed by "_0X80000007L".
   */
  public String logCOM374(String errorCode)
  {
    String result = "";
    String messageId = "_0X80000007L";
    String subsystem = "COM";
    Object[] args = new Object[]{ errorCode};
    String message = MessageFormat.format(l10n.get(messageId), args);
    if (getExtendedFormat())
    {
      DateFormat df = DateFormat.getDateTimeInstance(2, 1);
      result = "<"+df.format(new Date())+"><"+subsystem+"><"+messageId+"> ";
    }
    return result+message; 
  }


  /**
   * Same as logCOM357, keyed by "_0X80000008L".
   */
  public String logCOM375(String errorCode)
  {
    String result = "";
    String messageId = "_0X80000008L";
    String subsystem = "COM";
    Object[] args = new Object[]{ errorCode};
    String message = MessageFormat.format(l10n.get(messageId), args);
    if (getExtendedFormat())
    {
      DateFormat df = DateFormat.getDateTimeInstance(2, 1);
      result = "<"+df.format(new Date())+"><"+subsystem+"><"+messageId+"> ";
    }
    return result+message; 
  }


  /**
   * Same as logCOM357, keyed by "_0X80000009L".
   */
  public String logCOM376(String errorCode)
  {
    String result = "";
    String messageId = "_0X80000009L";
    String subsystem = "COM";
    Object[] args = new Object[]{ errorCode};
    String message = MessageFormat.format(l10n.get(messageId), args);
    if (getExtendedFormat())
    {
      DateFormat df = DateFormat.getDateTimeInstance(2, 1);
      result = "<"+df.format(new Date())+"><"+subsystem+"><"+messageId+"> ";
    }
    return result+message; 
  }


  /**
   * Same as logCOM357, keyed by "_0X8000000AL".
   */
  public String logCOM377(String errorCode)
  {
    String result = "";
    String messageId = "_0X8000000AL";
    String subsystem = "COM";
    Object[] args = new Object[]{ errorCode};
    String message = MessageFormat.format(l10n.get(messageId), args);
    if (getExtendedFormat())
    {
      DateFormat df = DateFormat.getDateTimeInstance(2, 1);
      result = "<"+df.format(new Date())+"><"+subsystem+"><"+messageId+"> ";
    }
    return result+message; 
  }


  /**
   * Same as logCOM357, keyed by "_0X80004006L".
   */
  public String logCOM378(String errorCode)
  {
    String result = "";
    String messageId = "_0X80004006L";
    String subsystem = "COM";
    Object[] args = new Object[]{ errorCode};
    String message = MessageFormat.format(l10n.get(messageId), args);
    if (getExtendedFormat())
    {
      DateFormat df = DateFormat.getDateTimeInstance(2, 1);
      result = "<"+df.format(new Date())+"><"+subsystem+"><"+messageId+"> ";
    }
    return result+message; 
  }


  /**
   * Same as logCOM357, keyed by "_0X80004007L".
   */
  public String logCOM379(String errorCode)
  {
    String result = "";
    String messageId = "_0X80004007L";
    String subsystem = "COM";
    Object[] args = new Object[]{ errorCode};
    String message = MessageFormat.format(l10n.get(messageId), args);
    if (getExtendedFormat())
    {
      DateFormat df = DateFormat.getDateTimeInstance(2, 1);
      result = "<"+df.format(new Date())+"><"+subsystem+"><"+messageId+"> ";
    }
    return result+message; 
  }


  /**
   * Same as logCOM357, keyed by "_0X80004008L".
   */
  public String logCOM380(String errorCode)
  {
    String result = "";
    String messageId = "_0X80004008L";
    String subsystem = "COM";
    Object[] args = new Object[]{ errorCode};
    String message = MessageFormat.format(l10n.get(messageId), args);
    if (getExtendedFormat())
    {
      DateFormat df = DateFormat.getDateTimeInstance(2, 1);
      result = "<"+df.format(new Date())+"><"+subsystem+"><"+messageId+"> ";
    }
    return result+message; 
  }


  /**
   * Same as logCOM357, keyed by "_0X80004009L".
   */
  public String logCOM381(String errorCode)
  {
    String result = "";
    String messageId = "_0X80004009L";
    String subsystem = "COM";
    Object[] args = new Object[]{ errorCode};
    String message = MessageFormat.format(l10n.get(messageId), args);
    if (getExtendedFormat())
    {
      DateFormat df = DateFormat.getDateTimeInstance(2, 1);
      result = "<"+df.format(new Date())+"><"+subsystem+"><"+messageId+"> ";
    }
    return result+message; 
  }


  /**
   * Same as logCOM357, keyed by "_0X8000400AL".
   */
  public String logCOM382(String errorCode)
  {
    String result = "";
    String messageId = "_0X8000400AL";
    String subsystem = "COM";
    Object[] args = new Object[]{ errorCode};
    String message = MessageFormat.format(l10n.get(messageId), args);
    if (getExtendedFormat())
    {
      DateFormat df = DateFormat.getDateTimeInstance(2, 1);
      result = "<"+df.format(new Date())+"><"+subsystem+"><"+messageId+"> ";
    }
    return result+message; 
  }


  /**
   * Same as logCOM357, keyed by "_0X8000400BL".
   */
  public String logCOM383(String errorCode)
  {
    String result = "";
    String messageId = "_0X8000400BL";
    String subsystem = "COM";
    Object[] args = new Object[]{ errorCode};
    String message = MessageFormat.format(l10n.get(messageId), args);
    if (getExtendedFormat())
    {
      DateFormat df = DateFormat.getDateTimeInstance(2, 1);
      result = "<"+df.format(new Date())+"><"+subsystem+"><"+messageId+"> ";
    }
    return result+message; 
  }


  /**
   * Same as logCOM357, keyed by "_0X8000400CL".
   */
  public String logCOM384(String errorCode)
  {
    String result = "";
    String messageId = "_0X8000400CL";
    String subsystem = "COM";
    Object[] args = new Object[]{ errorCode};
    String message = MessageFormat.format(l10n.get(messageId), args);
    if (getExtendedFormat())
    {
      DateFormat df = DateFormat.getDateTimeInstance(2, 1);
      result = "<"+df.format(new Date())+"><"+subsystem+"><"+messageId+"> ";
    }
    return result+message; 
  }


  /**
   * Same as logCOM357, keyed by "_0X8000400DL".
   */
  public String logCOM385(String errorCode)
  {
    String result = "";
    String messageId = "_0X8000400DL";
    String subsystem = "COM";
    Object[] args = new Object[]{ errorCode};
    String message = MessageFormat.format(l10n.get(messageId), args);
    if (getExtendedFormat())
    {
      DateFormat df = DateFormat.getDateTimeInstance(2, 1);
      result = "<"+df.format(new Date())+"><"+subsystem+"><"+messageId+"> ";
    }
    return result+message; 
  }


  /**
   * Same as logCOM357, keyed by "_0X8000400EL".
   */
  public String logCOM386(String errorCode)
  {
    String result = "";
    String messageId = "_0X8000400EL";
    String subsystem = "COM";
    Object[] args = new Object[]{ errorCode};
    String message = MessageFormat.format(l10n.get(messageId), args);
    if (getExtendedFormat())
    {
      DateFormat df = DateFormat.getDateTimeInstance(2, 1);
      result = "<"+df.format(new Date())+"><"+subsystem+"><"+messageId+"> ";
    }
    return result+message; 
  }


  /**
   * Same as logCOM357, keyed by "_0X8000400FL".
   */
  public String logCOM387(String errorCode)
  {
    String result = "";
    String messageId = "_0X8000400FL";
    String subsystem = "COM";
    Object[] args = new Object[]{ errorCode};
    String message = MessageFormat.format(l10n.get(messageId), args);
    if (getExtendedFormat())
    {
      DateFormat df = DateFormat.getDateTimeInstance(2, 1);
      result = "<"+df.format(new Date())+"><"+subsystem+"><"+messageId+"> ";
    }
    return result+message; 
  }


  /**
   * Same as logCOM357, keyed by "_0X80004010L".
   */
  public String logCOM388(String errorCode)
  {
    String result = "";
    String messageId = "_0X80004010L";
    String subsystem = "COM";
    Object[] args = new Object[]{ errorCode};
    String message = MessageFormat.format(l10n.get(messageId), args);
    if (getExtendedFormat())
    {
      DateFormat df = DateFormat.getDateTimeInstance(2, 1);
      result = "<"+df.format(new Date())+"><"+subsystem+"><"+messageId+"> ";
    }
    return result+message; 
  }


  /**
   * Same as logCOM357, keyed by "_0X80004011L".
   */
  public String logCOM389(String errorCode)
  {
    String result = "";
    String messageId = "_0X80004011L";
    String subsystem = "COM";
    Object[] args = new Object[]{ errorCode};
    String message = MessageFormat.format(l10n.get(messageId), args);
    if (getExtendedFormat())
    {
      DateFormat df = DateFormat.getDateTimeInstance(2, 1);
      result = "<"+df.format(new Date())+"><"+subsystem+"><"+messageId+"> ";
    }
    return result+message; 
  }


  /**
   * Same as logCOM357, keyed by "_0X80004012L".
   */
  public String logCOM390(String errorCode)
  {
    String result = "";
    String messageId = "_0X80004012L";
    String subsystem = "COM";
    Object[] args = new Object[]{ errorCode};
    String message = MessageFormat.format(l10n.get(messageId), args);
    if (getExtendedFormat())
    {
      DateFormat df = DateFormat.getDateTimeInstance(2, 1);
      result = "<"+df.format(new Date())+"><"+subsystem+"><"+messageId+"> ";
    }
    return result+message; 
  }


  /**
   * Same as logCOM357, keyed by "_0X80004013L".
   */
  public String logCOM391(String errorCode)
  {
    String result = "";
    String messageId = "_0X80004013L";
    String subsystem = "COM";
    Object[] args = new Object[]{ errorCode};
    String message = MessageFormat.format(l10n.get(messageId), args);
    if (getExtendedFormat())
    {
      DateFormat df = DateFormat.getDateTimeInstance(2, 1);
      result = "<"+df.format(new Date())+"><"+subsystem+"><"+messageId+"> ";
    }
    return result+message; 
  }


  /**
   * Same as logCOM357, keyed by "_0X80004014L".
   */
  public String logCOM392(String errorCode)
  {
    String result = "";
    String messageId = "_0X80004014L";
    String subsystem = "COM";
    Object[] args = new Object[]{ errorCode};
    String message = MessageFormat.format(l10n.get(messageId), args);
    if (getExtendedFormat())
    {
      DateFormat df = DateFormat.getDateTimeInstance(2, 1);
      result = "<"+df.format(new Date())+"><"+subsystem+"><"+messageId+"> ";
    }
    return result+message; 
  }


  /**
   * Same as logCOM357, keyed by "_0X80004015L".
   */
  public String logCOM393(String errorCode)
  {
    String result = "";
    String messageId = "_0X80004015L";
    String subsystem = "COM";
    Object[] args = new Object[]{ errorCode};
    String message = MessageFormat.format(l10n.get(messageId), args);
    if (getExtendedFormat())
    {
      DateFormat df = DateFormat.getDateTimeInstance(2, 1);
      result = "<"+df.format(new Date())+"><"+subsystem+"><"+messageId+"> ";
    }
    return result+message; 
  }


  /**
   * Same as logCOM357, keyed by "_0X80004016L".
   */
  public String logCOM394(String errorCode)
  {
    String result = "";
    String messageId = "_0X80004016L";
    String subsystem = "COM";
    Object[] args = new Object[]{ errorCode};
    String message = MessageFormat.format(l10n.get(messageId), args);
    if (getExtendedFormat())
    {
      DateFormat df = DateFormat.getDateTimeInstance(2, 1);
      result = "<"+df.format(new Date())+"><"+subsystem+"><"+messageId+"> ";
    }
    return result+message; 
  }


  /**
   * Same as logCOM357, keyed by "_0X80004017L".
   */
  public String logCOM395(String errorCode)
  {
    String result = "";
    String messageId = "_0X80004017L";
    String subsystem = "COM";
    Object[] args = new Object[]{ errorCode};
    String message = MessageFormat.format(l10n.get(messageId), args);
    if (getExtendedFormat())
    {
      DateFormat df = DateFormat.getDateTimeInstance(2, 1);
      result = "<"+df.format(new Date())+"><"+subsystem+"><"+messageId+"> ";
    }
    return result+message; 
  }


  /**
   * Same as logCOM357, keyed by "_0X80004018L".
   */
  public String logCOM396(String errorCode)
  {
    String result = "";
    String messageId = "_0X80004018L";
    String subsystem = "COM";
    Object[] args = new Object[]{ errorCode};
    String message = MessageFormat.format(l10n.get(messageId), args);
    if (getExtendedFormat())
    {
      DateFormat df = DateFormat.getDateTimeInstance(2, 1);
      result = "<"+df.format(new Date())+"><"+subsystem+"><"+messageId+"> ";
    }
    return result+message; 
  }


  /**
   * Same as logCOM357, keyed by "_0X80004019L".
   */
  public String logCOM397(String errorCode)
  {
    String result = "";
    String messageId = "_0X80004019L";
    String subsystem = "COM";
    Object[] args = new Object[]{ errorCode};
    String message = MessageFormat.format(l10n.get(messageId), args);
    if (getExtendedFormat())
    {
      DateFormat df = DateFormat.getDateTimeInstance(2, 1);
      result = "<"+df.format(new Date())+"><"+subsystem+"><"+messageId+"> ";
    }
    return result+message; 
  }


  /**
   * Same as logCOM357, keyed by "_0X8000401AL".
   */
  public String logCOM398(String errorCode)
  {
    String result = "";
    String messageId = "_0X8000401AL";
    String subsystem = "COM";
    Object[] args = new Object[]{ errorCode};
    String message = MessageFormat.format(l10n.get(messageId), args);
    if (getExtendedFormat())
    {
      DateFormat df = DateFormat.getDateTimeInstance(2, 1);
      result = "<"+df.format(new Date())+"><"+subsystem+"><"+messageId+"> ";
    }
    return result+message; 
  }


  /**
   * Same as logCOM357, keyed by "_0X8000401BL".
   */
  public String logCOM399(String errorCode)
  {
    String result = "";
    String messageId = "_0X8000401BL";
    String subsystem = "COM";
    Object[] args = new Object[]{ errorCode};
    String message = MessageFormat.format(l10n.get(messageId), args);
    if (getExtendedFormat())
    {
      DateFormat df = DateFormat.getDateTimeInstance(2, 1);
      result = "<"+df.format(new Date())+"><"+subsystem+"><"+messageId+"> ";
    }
    return result+message; 
  }


  /**
   * Same as logCOM357, keyed by "_0X8000401CL".
   */
  public String logCOM400(String errorCode)
  {
    String result = "";
    String messageId = "_0X8000401CL";
    String subsystem = "COM";
    Object[] args = new Object[]{ errorCode};
    String message = MessageFormat.format(l10n.get(messageId), args);
    if (getExtendedFormat())
    {
      DateFormat df = DateFormat.getDateTimeInstance(2, 1);
      result = "<"+df.format(new Date())+"><"+subsystem+"><"+messageId+"> ";
    }
    return result+message; 
  }

    /**
     * Get the message _0X8000401DL from the catalog.
     * Create a new MessageFormat instance using the message.
     * Return a formatted message, using the given parameters.
     *
     * @param p0 String.
     */
    public String logCOM401( String p0 ) {
        // Variable Definitions
        String outStr = "";
        // This id is used twice: as the catalog key and as the third tag of the extended header.
        // Editing it changes both the text looked up and the tag shown.
        String messageId = "_0X8000401DL";
        // This is the fixed tag "COM" in every method, not the Java method name. Every header from
        // this class therefore carries the same second tag.
        String methodName = "COM";
        String message;
        // The array holds exactly one argument, so only {0} in the catalog text is replaced.
        // MessageFormat leaves a {1} or higher placeholder as literal text. A null p0 is printed
        // as the word null.
        Object[] input = { p0 };

        // Apostrophes in the catalog text are quoting characters for MessageFormat. A single ' is
        // dropped and the braces after it print literally, so the catalog text needs '' for a real
        // apostrophe. A malformed pattern throws IllegalArgumentException here, before any header
        // is built.
        message = MessageFormat.format( l10n.get( messageId ), input );

        // The flag is checked on every call, so a change to it affects the very next message, not
        // only new instances.
        if ( this.getExtendedFormat() ) {
            // A fresh DateFormat is made on each call because DateFormat instances are not
            // thread-safe. A new one per call means no instance is shared between threads. It uses
            // MEDIUM date style, LONG time style and the JVM's default locale and time zone, so
            // the header text depends on host settings.
            java.text.DateFormat df = java.text.DateFormat.getDateTimeInstance( java.text.DateFormat.MEDIUM,
                    java.text.DateFormat.LONG
                                                                              );
            // The header is built as "<" + timestamp + "><COM><" + id + "> ". For logCOM401 that
            // gives "<timestamp><COM><_0X8000401DL> ", and the trailing space separates it from
            // the message. The timestamp is taken after the message was formatted.
            outStr = "<" + df.format( new java.util.Date()  ) + ">" + "<" + methodName + ">" + "<" + messageId +
                ">" + " ";
        } //EOIf

        // When the extended format is off, outStr is still "", so the result is exactly the
        // formatted message with no leading space or header.
        outStr += message;

        // The method only builds and returns the text; it writes nothing to any log itself.
        return outStr;
    } // EOMethod

    /**
     * Get the message _0X8000401EL from the catalog.
     * Create a new MessageFormat instance using the message.
     * Return a formatted message, using the given parameters.
     *
     * @param p0 String.
     */
    public String logCOM402( String p0 ) {
        // Variable Definitions
        String outStr = "";
        // Same steps as logCOM401; only this key differs, and it drives both the catalog lookup
        // and the header tag.
        String messageId = "_0X8000401EL";
        String methodName = "COM";
        String message;
        Object[] input = { p0 };

        message = MessageFormat.format( l10n.get( messageId ), input );

        if ( this.getExtendedFormat() ) {
            java.text.DateFormat df = java.text.DateFormat.getDateTimeInstance( java.text.DateFormat.MEDIUM,
                    java.text.DateFormat.LONG
                                                                              );
            outStr = "<" + df.format( new java.util.Date()  ) + ">" + "<" + methodName + ">" + "<" + messageId +
                ">" + " ";
        } //EOIf

        outStr += message;

        return outStr;
    } // EOMethod

    /**
     * Get the message _0X8000401FL from the catalog.
     * Create a new MessageFormat instance using the message.
     * Return a formatted message, using the given parameters.
     *
     * @param p0 String.
     */
    public String logCOM403( String p0 ) {
        // Variable Definitions
        String outStr = "";
        // Same steps as logCOM401. This key is the only difference, used for lookup and shown in
        // the extended header.
        String messageId = "_0X8000401FL";
        String methodName = "COM";
        String message;
        Object[] input = { p0 };

        message = MessageFormat.format( l10n.get( messageId ), input );

        if ( this.getExtendedFormat() ) {
            java.text.DateFormat df = java.text.DateFormat.getDateTimeInstance( java.text.DateFormat.MEDIUM,
                    java.text.DateFormat.LONG
                                                                              );
            outStr = "<" + df.format( new java.util.Date()  ) + ">" + "<" + methodName + ">" + "<" + messageId +
                ">" + " ";
        } //EOIf

        outStr += message;

        return outStr;
    } // EOMethod

    /**
     * Get the message _0X80004020L from the catalog.
     * Create a new MessageFormat instance using the message.
     * Return a formatted message, using the given parameters.
     *
     * @param p0 String.
     */
    public String logCOM404( String p0 ) {
        // Variable Definitions
        String outStr = "";
        // Same pattern as logCOM401; only this catalog key changes, and it appears in the header
        // too.
        String messageId = "_0X80004020L";
        String methodName = "COM";
        String message;
        Object[] input = { p0 };

        message = MessageFormat.format( l10n.get( messageId ), input );

        if ( this.getExtendedFormat() ) {
            java.text.DateFormat df = java.text.DateFormat.getDateTimeInstance( java.text.DateFormat.MEDIUM,
                    java.text.DateFormat.LONG
                                                                              );
            outStr = "<" + df.format( new java.util.Date()  ) + ">" + "<" + methodName + ">" + "<" + messageId +
                ">" + " ";
        } //EOIf

        outStr += message;

        return outStr;
    } // EOMethod

    /**
     * Get the message _0X80004021L from the catalog.
     * Create a new MessageFormat instance using the message.
     * Return a formatted message, using the given parameters.
     *
     * @param p0 String.
     */
    public String logCOM405( String p0 ) {
        // Variable Definitions
        String outStr = "";
        // Same steps as logCOM401; this key selects the catalog text and is echoed in the extended
        // header.
        String messageId = "_0X80004021L";
        String methodName = "COM";
        String message;
        Object[] input = { p0 };

        message = MessageFormat.format( l10n.get( messageId ), input );

        if ( this.getExtendedFormat() ) {
            java.text.DateFormat df = java.text.DateFormat.getDateTimeInstance( java.text.DateFormat.MEDIUM,
                    java.text.DateFormat.LONG
                                                                              );
            outStr = "<" + df.format( new java.util.Date()  ) + ">" + "<" + methodName + ">" + "<" + messageId +
                ">" + " ";
        } //EOIf

        outStr += message;

        return outStr;
    } // EOMethod

    /**
     * Get the message _0X80040000L from the catalog.
     * Create a new MessageFormat instance using the message.
     * Return a formatted message, using the given parameters.
     *
     * @param p0 String.
     */
    public String logCOM406( String p0 ) {
        // Variable Definitions
        String outStr = "";
        // Same pattern as logCOM401. Only this key differs, for both the lookup and the header
        // tag.
        String messageId = "_0X80040000L";
        String methodName = "COM";
        String message;
        Object[] input = { p0 };

        message = MessageFormat.format( l10n.get( messageId ), input );

        if ( this.getExtendedFormat() ) {
            java.text.DateFormat df = java.text.DateFormat.getDateTimeInstance( java.text.DateFormat.MEDIUM,
                    java.text.DateFormat.LONG
                                                                              );
            outStr = "<" + df.format( new java.util.Date()  ) + ">" + "<" + methodName + ">" + "<" + messageId +
                ">" + " ";
        } //EOIf

        outStr += message;

        return outStr;
    } // EOMethod

    /**
     * Get the message _0X80040001L from the catalog.
     * Create a new MessageFormat instance using the message.
     * Return a formatted message, using the given parameters.
     *
     * @param p0 String.
     */
    public String logCOM407( String p0 ) {
        // Variable Definitions
        String outStr = "";
        // Same steps as logCOM401; the key here is the sole difference, used twice as in the other
        // methods.
        String messageId = "_0X80040001L";
        String methodName = "COM";
        String message;
        Object[] input = { p0 };

        message = MessageFormat.format( l10n.get( messageId ), input );

        if ( this.getExtendedFormat() ) {
            java.text.DateFormat df = java.text.DateFormat.getDateTimeInstance( java.text.DateFormat.MEDIUM,
                    java.text.DateFormat.LONG
                                                                              );
            outStr = "<" + df.format( new java.util.Date()  ) + ">" + "<" + methodName + ">" + "<" + messageId +
                ">" + " ";
        } //EOIf

        outStr += message;

        return outStr;
    } // EOMethod

    /**
     * Get the message _0X80040002L from the catalog.
     * Create a new MessageFormat instance using the message.
     * Return a formatted message, using the given parameters.
     *
     * @param p0 String.
     */
    public String logCOM408( String p0 ) {
        // Variable Definitions
        String outStr = "";
        // Same pattern as logCOM401; this key is both the catalog lookup and the third header tag.
        String messageId = "_0X80040002L";
        String methodName = "COM";
        String message;
        Object[] input = { p0 };

        message = MessageFormat.format( l10n.get( messageId ), input );

        if ( this.getExtendedFormat() ) {
            java.text.DateFormat df = java.text.DateFormat.getDateTimeInstance( java.text.DateFormat.MEDIUM,
                    java.text.DateFormat.LONG
                                                                              );
            outStr = "<" + df.format( new java.util.Date()  ) + ">" + "<" + methodName + ">" + "<" + messageId +
                ">" + " ";
        } //EOIf

        outStr += message;

        return outStr;
    } // EOMethod

    /**
     * Get the message _0X80040003L from the catalog.
     * Create a new MessageFormat instance using the message.
     * Return a formatted message, using the given parameters.
     *
     * @param p0 String.
     */
    public String logCOM409( String p0 ) {
        // Variable Definitions
        String outStr = "";
        // Same steps as logCOM401. Only the key changes; the header and argument handling are
        // identical.
        String messageId = "_0X80040003L";
        String methodName = "COM";
        String message;
        Object[] input = { p0 };

        message = MessageFormat.format( l10n.get( messageId ), input );

        if ( this.getExtendedFormat() ) {
            java.text.DateFormat df = java.text.DateFormat.getDateTimeInstance( java.text.DateFormat.MEDIUM,
                    java.text.DateFormat.LONG
                                                                              );
            outStr = "<" + df.format( new java.util.Date()  ) + ">" + "<" + methodName + ">" + "<" + messageId +
                ">" + " ";
        } //EOIf

        outStr += message;

        return outStr;
    } // EOMethod

    /**
     * Get the message _0X80040004L from the catalog.
     * Create a new MessageFormat instance using the message.
     * Return a formatted message, using the given parameters.
     *
     * @param p0 String.
     */
    public String logCOM410( String p0 ) {
        // Variable Definitions
        String outStr = "";
        // Same pattern as logCOM401; this key selects the text and is printed inside the header
        // brackets.
        String messageId = "_0X80040004L";
        String methodName = "COM";
        String message;
        Object[] input = { p0 };

        message = MessageFormat.format( l10n.get( messageId ), input );

        if ( this.getExtendedFormat() ) {
            java.text.DateFormat df = java.text.DateFormat.getDateTimeInstance( java.text.DateFormat.MEDIUM,
                    java.text.DateFormat.LONG
                                                                              );
            outStr = "<" + df.format( new java.util.Date()  ) + ">" + "<" + methodName + ">" + "<" + messageId +
                ">" + " ";
        } //EOIf

        outStr += message;

        return outStr;
    } // EOMethod

    /**
     * Get the message _0X80040005L from the catalog.
     * Create a new MessageFormat instance using the message.
     * Return a formatted message, using the given parameters.
     *
     * @param p0 String.
     */
    public String logCOM411( String p0 ) {
        // Variable Definitions
        String outStr = "";
        // Same steps as logCOM401; only this key differs, for lookup and header alike.
        String messageId = "_0X80040005L";
        String methodName = "COM";
        String message;
        Object[] input = { p0 };

        message = MessageFormat.format( l10n.get( messageId ), input );

        if ( this.getExtendedFormat() ) {
            java.text.DateFormat df = java.text.DateFormat.getDateTimeInstance( java.text.DateFormat.MEDIUM,
                    java.text.DateFormat.LONG
                                                                              );
            outStr = "<" + df.format( new java.util.Date()  ) + ">" + "<" + methodName + ">" + "<" + messageId +
                ">" + " ";
        } //EOIf

        outStr += message;

        return outStr;
    } // EOMethod

    /**
     * Get the message _0X80040006L from the catalog.
     * Create a new MessageFormat instance using the message.
     * Return a formatted message, using the given parameters.
     *
     * @param p0 String.
     */
    public String logCOM412( String p0 ) {
        // Variable Definitions
        String outStr = "";
        // Same pattern as logCOM401. The key here drives the catalog lookup and the extended
        // header tag.
        String messageId = "_0X80040006L";
        String methodName = "COM";
        String message;
        Object[] input = { p0 };

        message = MessageFormat.format( l10n.get( messageId ), input );

        if ( this.getExtendedFormat() ) {
            java.text.DateFormat df = java.text.DateFormat.getDateTimeInstance( java.text.DateFormat.MEDIUM,
                    java.text.DateFormat.LONG
                                                                              );
            outStr = "<" + df.format( new java.util.Date()  ) + ">" + "<" + methodName + ">" + "<" + messageId +
                ">" + " ";
        } //EOIf

        outStr += message;

        return outStr;
    } // EOMethod

    /**
     * Get the message _0X80040007L from the catalog.
     * Create a new MessageFormat instance using the message.
     * Return a formatted message, using the given parameters.
     *
     * @param p0 String.
     */
    public String logCOM413( String p0 ) {
        // Variable Definitions
        String outStr = "";
        // Same steps as logCOM401; this key is the only change, used for both the text and the
        // tag.
        String messageId = "_0X80040007L";
        String methodName = "COM";
        String message;
        Object[] input = { p0 };

        message = MessageFormat.format( l10n.get( messageId ), input );

        if ( this.getExtendedFormat() ) {
            java.text.DateFormat df = java.text.DateFormat.getDateTimeInstance( java.text.DateFormat.MEDIUM,
                    java.text.DateFormat.LONG
                                                                              );
            outStr = "<" + df.format( new java.util.Date()  ) + ">" + "<" + methodName + ">" + "<" + messageId +
                ">" + " ";
        } //EOIf

        outStr += message;

        return outStr;
    } // EOMethod

    /**
     * Get the message _0X80040008L from the catalog.
     * Create a new MessageFormat instance using the message.
     * Return a formatted message, using the given parameters.
     *
     * @param p0 String.
     */
    public String logCOM414( String p0 ) {
        // Variable Definitions
        String outStr = "";
        // Same pattern as logCOM401; only this catalog key differs, and it also appears in the
        // header.
        String messageId = "_0X80040008L";
        String methodName = "COM";
        String message;
        Object[] input = { p0 };

        message = MessageFormat.format( l10n.get( messageId ), input );

        if ( this.getExtendedFormat() ) {
            java.text.DateFormat df = java.text.DateFormat.getDateTimeInstance( java.text.DateFormat.MEDIUM,
                    java.text.DateFormat.LONG
                                                                              );
            outStr = "<" + df.format( new java.util.Date()  ) + ">" + "<" + methodName + ">" + "<" + messageId +
                ">" + " ";
        } //EOIf

        outStr += message;

        return outStr;
    } // EOMethod

    /**
     * Get the message _0X80040009L from the catalog.
     * Create a new MessageFormat instance using the message.
     * Return a formatted message, using the given parameters.
     *
     * @param p0 String.
     */
    public String logCOM415( String p0 ) {
        // Variable Definitions
        String outStr = "";
        // Same steps as logCOM401. This key selects the catalog text and is echoed in the header.
        String messageId = "_0X80040009L";
        String methodName = "COM";
        String message;
        Object[] input = { p0 };

        message = MessageFormat.format( l10n.get( messageId ), input );

        if ( this.getExtendedFormat() ) {
            java.text.DateFormat df = java.text.DateFormat.getDateTimeInstance( java.text.DateFormat.MEDIUM,
                    java.text.DateFormat.LONG
                                                                              );
            outStr = "<" + df.format( new java.util.Date()  ) + ">" + "<" + methodName + ">" + "<" + messageId +
                ">" + " ";
        } //EOIf

        outStr += message;

        return outStr;
    } // EOMethod

    /**
     * Get the message _0X8004000AL from the catalog.
     * Create a new MessageFormat instance using the message.
     * Return a formatted message, using the given parameters.
     *
     * @param p0 String.
     */
    public String logCOM416( String p0 ) {
        // Variable Definitions
        String outStr = "";
        // Same pattern as logCOM401; the key here is the only difference, used twice as elsewhere.
        String messageId = "_0X8004000AL";
        String methodName = "COM";
        String message;
        Object[] input = { p0 };

        message = MessageFormat.format( l10n.get( messageId ), input );

        if ( this.getExtendedFormat() ) {
            java.text.DateFormat df = java.text.DateFormat.getDateTimeInstance( java.text.DateFormat.MEDIUM,
                    java.text.DateFormat.LONG
                                                                              );
            outStr = "<" + df.format( new java.util.Date()  ) + ">" + "<" + methodName + ">" + "<" + messageId +
                ">" + " ";
        } //EOIf

        outStr += message;

        return outStr;
    } // EOMethod

    /**
     * Get the message _0X8004000BL from the catalog.
     * Create a new MessageFormat instance using the message.
     * Return a formatted message, using the given parameters.
     *
     * @param p0 String.
     */
    public String logCOM417( String p0 ) {
        // Variable Definitions
        String outStr = "";
        // Same steps as logCOM401; only this key changes, for lookup and the third header tag.
        String messageId = "_0X8004000BL";
        String methodName = "COM";
        String message;
        Object[] input = { p0 };

        message = MessageFormat.format( l10n.get( messageId ), input );

        if ( this.getExtendedFormat() ) {
            java.text.DateFormat df = java.text.DateFormat.getDateTimeInstance( java.text.DateFormat.MEDIUM,
                    java.text.DateFormat.LONG
                                                                              );
            outStr = "<" + df.format( new java.util.Date()  ) + ">" + "<" + methodName + ">" + "<" + messageId +
                ">" + " ";
        } //EOIf

        outStr += message;

        return outStr;
    } // EOMethod

    /**
     * Get the message _0X8004000CL from the catalog.
     * Create a new MessageFormat instance using the message.
     * Return a formatted message, using the given parameters.
     *
     * @param p0 String.
     */
    public String logCOM418( String p0 ) {
        // Variable Definitions
        String outStr = "";
        // Same pattern as logCOM401. Only this key differs; formatting and header layout are
        // identical.
        String messageId = "_0X8004000CL";
        String methodName = "COM";
        String message;
        Object[] input = { p0 };

        message = MessageFormat.format( l10n.get( messageId ), input );

        if ( this.getExtendedFormat() ) {
            java.text.DateFormat df = java.text.DateFormat.getDateTimeInstance( java.text.DateFormat.MEDIUM,
                    java.text.DateFormat.LONG
                                                                              );
            outStr = "<" + df.format( new java.util.Date()  ) + ">" + "<" + methodName + ">" + "<" + messageId +
                ">" + " ";
        } //EOIf

        outStr += message;

        return outStr;
    } // EOMethod

    /**
     * Get the message _0X8004000DL from the catalog.
     * Create a new MessageFormat instance using the message.
     * Return a formatted message, using the given parameters.
     *
     * @param p0 String.
     */
    public String logCOM419( String p0 ) {
        // Variable Definitions
        String outStr = "";
        // Same steps as logCOM401; this key is both the lookup and the header tag.
        String messageId = "_0X8004000DL";
        String methodName = "COM";
        String message;
        Object[] input = { p0 };

        message = MessageFormat.format( l10n.get( messageId ), input );

        if ( this.getExtendedFormat() ) {
            java.text.DateFormat df = java.text.DateFormat.getDateTimeInstance( java.text.DateFormat.MEDIUM,
                    java.text.DateFormat.LONG
                                                                              );
            outStr = "<" + df.format( new java.util.Date()  ) + ">" + "<" + methodName + ">" + "<" + messageId +
                ">" + " ";
        } //EOIf

        outStr += message;

        return outStr;
    } // EOMethod

    /**
     * Get the message _0X8004000EL from the catalog.
     * Create a new MessageFormat instance using the message.
     * Return a formatted message, using the given parameters.
     *
     * @param p0 String.
     */
    public String logCOM420( String p0 ) {
        // Variable Definitions
        String outStr = "";
        // Same pattern as logCOM401; only the catalog key here differs from the other methods.
        String messageId = "_0X8004000EL";
        String methodName = "COM";
        String message;
        Object[] input = { p0 };

        message = MessageFormat.format( l10n.get( messageId ), input );

        if ( this.getExtendedFormat() ) {
            java.text.DateFormat df = java.text.DateFormat.getDateTimeInstance( java.text.DateFormat.MEDIUM,
                    java.text.DateFormat.LONG
                                                                              );
            outStr = "<" + df.format( new java.util.Date()  ) + ">" + "<" + methodName + ">" + "<" + messageId +
                ">" + " ";
        } //EOIf

        outStr += message;

        return outStr;
    } // EOMethod

    /**
     * Get the message _0X8004000FL from the catalog.
     * Create a new MessageFormat instance using the message.
     * Return a formatted message, using the given parameters.
     *
     * @param p0 String.
     */
    public String logCOM421( String p0 ) {
        // Variable Definitions
        String outStr = "";
        // Same steps as logCOM401. This key selects the text and appears in the extended header.
        String messageId = "_0X8004000FL";
        String methodName = "COM";
        String message;
        Object[] input = { p0 };

        message = MessageFormat.format( l10n.get( messageId ), input );

        if ( this.getExtendedFormat() ) {
            java.text.DateFormat df = java.text.DateFormat.getDateTimeInstance( java.text.DateFormat.MEDIUM,
                    java.text.DateFormat.LONG
                                                                              );
            outStr = "<" + df.format( new java.util.Date()  ) + ">" + "<" + methodName + ">" + "<" + messageId +
                ">" + " ";
        } //EOIf

        outStr += message;

        return outStr;
    } // EOMethod

    /**
     * Get the message _0X80040010L from the catalog.
     * Create a new MessageFormat instance using the message.
     * Return a formatted message, using the given parameters.
     *
     * @param p0 String.
     */
    public String logCOM422( String p0 ) {
        // Variable Definitions
        String outStr = "";
        // Same pattern as logCOM401; only this key differs, used for lookup and header.
        String messageId = "_0X80040010L";
        String methodName = "COM";
        String message;
        Object[] input = { p0 };

        message = MessageFormat.format( l10n.get( messageId ), input );

        if ( this.getExtendedFormat() ) {
            java.text.DateFormat df = java.text.DateFormat.getDateTimeInstance( java.text.DateFormat.MEDIUM,
                    java.text.DateFormat.LONG
                                                                              );
            outStr = "<" + df.format( new java.util.Date()  ) + ">" + "<" + methodName + ">" + "<" + messageId +
                ">" + " ";
        } //EOIf

        outStr += message;

        return outStr;
    } // EOMethod

    /**
     * Get the message _0X80040011L from the catalog.
     * Create a new MessageFormat instance using the message.
     * Return a formatted message, using the given parameters.
     *
     * @param p0 String.
     */
    public String logCOM423( String p0 ) {
        // Variable Definitions
        String outStr = "";
        // Same steps as logCOM401; the key here is the only change.
        String messageId = "_0X80040011L";
        String methodName = "COM";
        String message;
        Object[] input = { p0 };

        message = MessageFormat.format( l10n.get( messageId ), input );

        if ( this.getExtendedFormat() ) {
            java.text.DateFormat df = java.text.DateFormat.getDateTimeInstance( java.text.DateFormat.MEDIUM,
                    java.text.DateFormat.LONG
                                                                              );
            outStr = "<" + df.format( new java.util.Date()  ) + ">" + "<" + methodName + ">" + "<" + messageId +
                ">" + " ";
        } //EOIf

        outStr += message;

        return outStr;
    } // EOMethod

    /**
     * Get the message _0X80040012L from the catalog.
     * Create a new MessageFormat instance using the message.
     * Return a formatted message, using the given parameters.
     *
     * @param p0 String.
     */
    public String logCOM424( String p0 ) {
        // Variable Definitions
        String outStr = "";
        // Same pattern as logCOM401. This key drives both the catalog lookup and the header tag.
        String messageId = "_0X80040012L";
        String methodName = "COM";
        String message;
        Object[] input = { p0 };

        message = MessageFormat.format( l10n.get( messageId ), input );

        if ( this.getExtendedFormat() ) {
            java.text.DateFormat df = java.text.DateFormat.getDateTimeInstance( java.text.DateFormat.MEDIUM,
                    java.text.DateFormat.LONG
                                                                              );
            outStr = "<" + df.format( new java.util.Date()  ) + ">" + "<" + methodName + ">" + "<" + messageId +
                ">" + " ";
        } //EOIf

        outStr += message;

        return outStr;
    } // EOMethod

    /**
     * Get the message _0X80040064L from the catalog.
     * Create a new MessageFormat instance using the message.
     * Return a formatted message, using the given parameters.
     *
     * @param p0 String.
     */
    public String logCOM425( String p0 ) {
        // Variable Definitions
        String outStr = "";
        // Same steps as logCOM401; only this key differs, for lookup and header alike.
        String messageId = "_0X80040064L";
        String methodName = "COM";
        String message;
        Object[] input = { p0 };

        message = MessageFormat.format( l10n.get( messageId ), input );

        if ( this.getExtendedFormat() ) {
            java.text.DateFormat df = java.text.DateFormat.getDateTimeInstance( java.text.DateFormat.MEDIUM,
                    java.text.DateFormat.LONG
                                                                              );
            outStr = "<" + df.format( new java.util.Date()  ) + ">" + "<" + methodName + ">" + "<" + messageId +
                ">" + " ";
        } //EOIf

        outStr += message;

        return outStr;
    } // EOMethod

    /**
     * Get the message _0X80040065L from the catalog.
     * Create a new MessageFormat instance using the message.
     * Return a formatted message, using the given parameters.
     *
     * @param p0 String.
     */
    public String logCOM426( String p0 ) {
        // Variable Definitions
        String outStr = "";
        // Same pattern as logCOM401; this key selects the text and is echoed in the header.
        String messageId = "_0X80040065L";
        String methodName = "COM";
        String message;
        Object[] input = { p0 };

        message = MessageFormat.format( l10n.get( messageId ), input );

        if ( this.getExtendedFormat() ) {
            java.text.DateFormat df = java.text.DateFormat.getDateTimeInstance( java.text.DateFormat.MEDIUM,
                    java.text.DateFormat.LONG
                                                                              );
            outStr = "<" + df.format( new java.util.Date()  ) + ">" + "<" + methodName + ">" + "<" + messageId +
                ">" + " ";
        } //EOIf

        outStr += message;

        return outStr;
    } // EOMethod

    /**
     * Get the message _0X80040066L from the catalog.
     * Create a new MessageFormat instance using the message.
     * Return a formatted message, using the given parameters.
     *
     * @param p0 String.
     */
    public String logCOM427( String p0 ) {
        // Variable Definitions
        String outStr = "";
        // Same steps as logCOM401. Only the key changes; everything else matches.
        String messageId = "_0X80040066L";
        String methodName = "COM";
        String message;
        Object[] input = { p0 };

        message = MessageFormat.format( l10n.get( messageId ), input );

        if ( this.getExtendedFormat() ) {
            java.text.DateFormat df = java.text.DateFormat.getDateTimeInstance( java.text.DateFormat.MEDIUM,
                    java.text.DateFormat.LONG
                                                                              );
            outStr = "<" + df.format( new java.util.Date()  ) + ">" + "<" + methodName + ">" + "<" + messageId +
                ">" + " ";
        } //EOIf

        outStr += message;

        return outStr;
    } // EOMethod

    /**
     * Get the message _0X80040067L from the catalog.
     * Create a new MessageFormat instance using the message.
     * Return a formatted message, using the given parameters.
     *
     * @param p0 String.
     */
    public String logCOM428( String p0 ) {
        // Variable Definitions
        String outStr = "";
        // Same pattern as logCOM401; this key is both the catalog lookup and the third tag.
        String messageId = "_0X80040067L";
        String methodName = "COM";
        String message;
        Object[] input = { p0 };

        message = MessageFormat.format( l10n.get( messageId ), input );

        if ( this.getExtendedFormat() ) {
            java.text.DateFormat df = java.text.DateFormat.getDateTimeInstance( java.text.DateFormat.MEDIUM,
                    java.text.DateFormat.LONG
                                                                              );
            outStr = "<" + df.format( new java.util.Date()  ) + ">" + "<" + methodName + ">" + "<" + messageId +
                ">" + " ";
        } //EOIf

        outStr += message;

        return outStr;
    } // EOMethod

    /**
     * Get the message _0X80040068L from the catalog.
     * Create a new MessageFormat instance using the message.
     * Return a formatted message, using the given parameters.
     *
     * @param p0 String.
     */
    public String logCOM429( String p0 ) {
        // Variable Definitions
        String outStr = "";
        // Same steps as logCOM401; only this catalog key differs.
        String messageId = "_0X80040068L";
        String methodName = "COM";
        String message;
        Object[] input = { p0 };

        message = MessageFormat.format( l10n.get( messageId ), input );

        if ( this.getExtendedFormat() ) {
            java.text.DateFormat df = java.text.DateFormat.getDateTimeInstance( java.text.DateFormat.MEDIUM,
                    java.text.DateFormat.LONG
                                                                              );
            outStr = "<" + df.format( new java.util.Date()  ) + ">" + "<" + methodName + ">" + "<" + messageId +
                ">" + " ";
        } //EOIf

        outStr += message;

        return outStr;
    } // EOMethod

    /**
     * Get the message _0X80040069L from the catalog.
     * Create a new MessageFormat instance using the message.
     * Return a formatted message, using the given parameters.
     *
     * @param p0 String.
     */
    public String logCOM430( String p0 ) {
        // Variable Definitions
        String outStr = "";
        // Same pattern as logCOM401. This key selects the text and appears in the header.
        String messageId = "_0X80040069L";
        String methodName = "COM";
        String message;
        Object[] input = { p0 };

        message = MessageFormat.format( l10n.get( messageId ), input );

        if ( this.getExtendedFormat() ) {
            java.text.DateFormat df = java.text.DateFormat.getDateTimeInstance( java.text.DateFormat.MEDIUM,
                    java.text.DateFormat.LONG
                                                                              );
            outStr = "<" + df.format( new java.util.Date()  ) + ">" + "<" + methodName + ">" + "<" + messageId +
                ">" + " ";
        } //EOIf

        outStr += message;

        return outStr;
    } // EOMethod

    /**
     * Get the message _0X8004006AL from the catalog.
     * Create a new MessageFormat instance using the message.
     * Return a formatted message, using the given parameters.
     *
     * @param p0 String.
     */
    public String logCOM431( String p0 ) {
        // Variable Definitions
        String outStr = "";
        // Same steps as logCOM401; only this key differs, used twice as in the others.
        String messageId = "_0X8004006AL";
        String methodName = "COM";
        String message;
        Object[] input = { p0 };

        message = MessageFormat.format( l10n.get( messageId ), input );

        if ( this.getExtendedFormat() ) {
            java.text.DateFormat df = java.text.DateFormat.getDateTimeInstance( java.text.DateFormat.MEDIUM,
                    java.text.DateFormat.LONG
                                                                              );
            outStr = "<" + df.format( new java.util.Date()  ) + ">" + "<" + methodName + ">" + "<" + messageId +
                ">" + " ";
        } //EOIf

        outStr += message;

        return outStr;
    } // EOMethod

    /**
     * Get the message _0X8004006BL from the catalog.
     * Create a new MessageFormat instance using the message.
     * Return a formatted message, using the given parameters.
     *
     * @param p0 String.
     */
    public String logCOM432( String p0 ) {
        // Variable Definitions
        String outStr = "";
        // Same pattern as logCOM401; the key here drives lookup and header tag.
        String messageId = "_0X8004006BL";
        String methodName = "COM";
        String message;
        Object[] input = { p0 };

        message = MessageFormat.format( l10n.get( messageId ), input );

        if ( this.getExtendedFormat() ) {
            java.text.DateFormat df = java.text.DateFormat.getDateTimeInstance( java.text.DateFormat.MEDIUM,
                    java.text.DateFormat.LONG
                                                                              );
            outStr = "<" + df.format( new java.util.Date()  ) + ">" + "<" + methodName + ">" + "<" + messageId +
                ">" + " ";
        } //EOIf

        outStr += message;

        return outStr;
    } // EOMethod

    /**
     * Get the message _0X8004006CL from the catalog.
     * Create a new MessageFormat instance using the message.
     * Return a formatted message, using the given parameters.
     *
     * @param p0 String.
     */
    public String logCOM433( String p0 ) {
        // Variable Definitions
        String outStr = "";
        // Same steps as logCOM401. Only this key changes.
        String messageId = "_0X8004006CL";
        String methodName = "COM";
        String message;
        Object[] input = { p0 };

        message = MessageFormat.format( l10n.get( messageId ), input );

        if ( this.getExtendedFormat() ) {
            java.text.DateFormat df = java.text.DateFormat.getDateTimeInstance( java.text.DateFormat.MEDIUM,
                    java.text.DateFormat.LONG
                                                                              );
            outStr = "<" + df.format( new java.util.Date()  ) + ">" + "<" + methodName + ">" + "<" + messageId +
                ">" + " ";
        } //EOIf

        outStr += message;

        return outStr;
    } // EOMethod

    /**
     * Get the message _0X8004006DL from the catalog.
     * Create a new MessageFormat instance using the message.
     * Return a formatted message, using the given parameters.
     *
     * @param p0 String.
     */
    public String logCOM434( String p0 ) {
        // Variable Definitions
        String outStr = "";
        // Same pattern as logCOM401; this key is both the lookup and the header tag.
        String messageId = "_0X8004006DL";
        String methodName = "COM";
        String message;
        Object[] input = { p0 };

        message = MessageFormat.format( l10n.get( messageId ), input );

        if ( this.getExtendedFormat() ) {
            java.text.DateFormat df = java.text.DateFormat.getDateTimeInstance( java.text.DateFormat.MEDIUM,
                    java.text.DateFormat.LONG
                                                                              );
            outStr = "<" + df.format( new java.util.Date()  ) + ">" + "<" + methodName + ">" + "<" + messageId +
                ">" + " ";
        } //EOIf

        outStr += message;

        return outStr;
    } // EOMethod

    /**
     * Get the message _0X80040110L from the catalog.
     * Create a new MessageFormat instance using the message.
     * Return a formatted message, using the given parameters.
     *
     * @param p0 String.
     */
    public String logCOM435( String p0 ) {
        // Variable Definitions
        String outStr = "";
        // Same steps as logCOM401; only this catalog key differs.
        String messageId = "_0X80040110L";
        String methodName = "COM";
        String message;
        Object[] input = { p0 };

        message = MessageFormat.format( l10n.get( messageId ), input );

        if ( this.getExtendedFormat() ) {
            java.text.DateFormat df = java.text.DateFormat.getDateTimeInstance( java.text.DateFormat.MEDIUM,
                    java.text.DateFormat.LONG
                                                                              );
            outStr = "<" + df.format( new java.util.Date()  ) + ">" + "<" + methodName + ">" + "<" + messageId +
                ">" + " ";
        } //EOIf

        outStr += message;

        return outStr;
    } // EOMethod

    /**
     * Get the message _0X80040111L from the catalog.
     * Create a new MessageFormat instance using the message.
     * Return a formatted message, using the given parameters.
     *
     * @param p0 String.
     */
    public String logCOM436( String p0 ) {
        // Variable Definitions
        String outStr = "";
        // Same pattern as logCOM401. This key selects the text and is shown in the header.
        String messageId = "_0X80040111L";
        String methodName = "COM";
        String message;
        Object[] input = { p0 };

        message = MessageFormat.format( l10n.get( messageId ), input );

        if ( this.getExtendedFormat() ) {
            java.text.DateFormat df = java.text.DateFormat.getDateTimeInstance( java.text.DateFormat.MEDIUM,
                    java.text.DateFormat.LONG
                                                                              );
            outStr = "<" + df.format( new java.util.Date()  ) + ">" + "<" + methodName + ">" + "<" + messageId +
                ">" + " ";
        } //EOIf

        outStr += message;

        return outStr;
    } // EOMethod

    /**
     * Get the message _0X80040140L from the catalog.
     * Create a new MessageFormat instance using the message.
     * Return a formatted message, using the given parameters.
     *
     * @param p0 String.
     */
    public String logCOM437( String p0 ) {
        // Variable Definitions
        String outStr = "";
        // Same steps as logCOM401; only this key differs, for lookup and header.
        String messageId = "_0X80040140L";
        String methodName = "COM";
        String message;
        Object[] input = { p0 };

        message = MessageFormat.format( l10n.get( messageId ), input );

        if ( this.getExtendedFormat() ) {
            java.text.DateFormat df = java.text.DateFormat.getDateTimeInstance( java.text.DateFormat.MEDIUM,
                    java.text.DateFormat.LONG
                                                                              );
            outStr = "<" + df.format( new java.util.Date()  ) + ">" + "<" + methodName + ">" + "<" + messageId +
                ">" + " ";
        } //EOIf

        outStr += message;

        return outStr;
    } // EOMethod

    /**
     * Get the message _0X80040150L from the catalog.
     * Create a new MessageFormat instance using the message.
     * Return a formatted message, using the given parameters.
     *
     * @param p0 String.
     */
    public String logCOM438( String p0 ) {
        // Variable Definitions
        String outStr = "";
        // Same pattern as logCOM401; the key here is the only change.
        String messageId = "_0X80040150L";
        String methodName = "COM";
        String message;
        Object[] input = { p0 };

        message = MessageFormat.format( l10n.get( messageId ), input );

        if ( this.getExtendedFormat() ) {
            java.text.DateFormat df = java.text.DateFormat.getDateTimeInstance( java.text.DateFormat.MEDIUM,
                    java.text.DateFormat.LONG
                                                                              );
            outStr = "<" + df.format( new java.util.Date()  ) + ">" + "<" + methodName + ">" + "<" + messageId +
                ">" + " ";
        } //EOIf

        outStr += message;

        return outStr;
    } // EOMethod

    /**
     * Get the message _0X80040151L from the catalog.
     * Create a new MessageFormat instance using the message.
     * Return a formatted message, using the given parameters.
     *
     * @param p0 String.
     */
    public String logCOM439( String p0 ) {
        // Variable Definitions
        String outStr = "";
        // Same steps as logCOM401. This key drives both the catalog lookup and the header tag.
        String messageId = "_0X80040151L";
        String methodName = "COM";
        String message;
        Object[] input = { p0 };

        message = MessageFormat.format( l10n.get( messageId ), input );

        if ( this.getExtendedFormat() ) {
            java.text.DateFormat df = java.text.DateFormat.getDateTimeInstance( java.text.DateFormat.MEDIUM,
                    java.text.DateFormat.LONG
                                                                              );
            outStr = "<" + df.format( new java.util.Date()  ) + ">" + "<" + methodName + ">" + "<" + messageId +
                ">" + " ";
        } //EOIf

        outStr += message;

        return outStr;
    } // EOMethod

    /**
     * Get the message _0X80040152L from the catalog.
     * Create a new MessageFormat instance using the message.
     * Return a formatted message, using the given parameters.
     *
     * @param p0 String.
     */
    public String logCOM440( String p0 ) {
        // Variable Definitions
        String outStr = "";
        // Same pattern as logCOM401; only this key differs.
        String messageId = "_0X80040152L";
        String methodName = "COM";
        String message;
        Object[] input = { p0 };

        message = MessageFormat.format( l10n.get( messageId ), input );

        if ( this.getExtendedFormat() ) {
            java.text.DateFormat df = java.text.DateFormat.getDateTimeInstance( java.text.DateFormat.MEDIUM,
                    java.text.DateFormat.LONG
                                                                              );
            outStr = "<" + df.format( new java.util.Date()  ) + ">" + "<" + methodName + ">" + "<" + messageId +
                ">" + " ";
        } //EOIf

        outStr += message;

        return outStr;
    } // EOMethod

    /**
     * Get the message _0X80040153L from the catalog.
     * Create a new MessageFormat instance using the message.
     * Return a formatted message, using the given parameters.
     *
     * @param p0 String.
     */
    public String logCOM441( String p0 ) {
        // Variable Definitions
        String outStr = "";
        // Same steps as logCOM401; this key selects the text and appears in the header.
        String messageId = "_0X80040153L";
        String methodName = "COM";
        String message;
        Object[] input = { p0 };

        message = MessageFormat.format( l10n.get( messageId ), input );

        if ( this.getExtendedFormat() ) {
            java.text.DateFormat df = java.text.DateFormat.getDateTimeInstance( java.text.DateFormat.MEDIUM,
                    java.text.DateFormat.LONG
                                                                              );
            outStr = "<" + df.format( new java.util.Date()  ) + ">" + "<" + methodName + ">" + "<" + messageId +
                ">" + " ";
        } //EOIf

        outStr += message;

        return outStr;
    } // EOMethod

    /**
     * Get the message _0X80040154L from the catalog.
     * Create a new MessageFormat instance using the message.
     * Return a formatted message, using the given parameters.
     *
     * @param p0 String.
     */
    public String logCOM442( String p0 ) {
        // Variable Definitions
        String outStr = "";
        // Same pattern as logCOM401. Only this catalog key changes.
        String messageId = "_0X80040154L";
        String methodName = "COM";
        String message;
        Object[] input = { p0 };

        message = MessageFormat.format( l10n.get( messageId ), input );

        if ( this.getExtendedFormat() ) {
            java.text.DateFormat df = java.text.DateFormat.getDateTimeInstance( java.text.DateFormat.MEDIUM,
                    java.text.DateFormat.LONG
                                                                              );
            outStr = "<" + df.format( new java.util.Date()  ) + ">" + "<" + methodName + ">" + "<" + messageId +
                ">" + " ";
        } //EOIf

        outStr += message;

        return outStr;
    } // EOMethod

    /**
     * Get the message _0X80040155L from the catalog.
     * Create a new MessageFormat instance using the message.
     * Return a formatted message, using the given parameters.
     *
     * @param p0 String.
     */
    public String logCOM443( String p0 ) {
        // Variable Definitions
        String outStr = "";
        // Same steps as logCOM401; this key is both the lookup and the third header tag.
        String messageId = "_0X80040155L";
        String methodName = "COM";
        String message;
        Object[] input = { p0 };

        message = MessageFormat.format( l10n.get( messageId ), input );

        if ( this.getExtendedFormat() ) {
            java.text.DateFormat df = java.text.DateFormat.getDateTimeInstance( java.text.DateFormat.MEDIUM,
                    java.text.DateFormat.LONG
                                                                              );
            outStr = "<" + df.format( new java.util.Date()  ) + ">" + "<" + methodName + ">" + "<" + messageId +
                ">" + " ";
        } //EOIf

        outStr += message;

        return outStr;
    } // EOMethod

    /**
     * Get the message _0X80040170L from the catalog.
     * Create a new MessageFormat instance using the message.
     * Return a formatted message, using the given parameters.
     *
     * @param p0 String.
     */
    public String logCOM444( String p0 ) {
        // Variable Definitions
        String outStr = "";
        // Same pattern as logCOM401; only this key differs, used for lookup and header alike.
        String messageId = "_0X80040170L";
        String methodName = "COM";
        String message;
        Object[] input = { p0 };

        message = MessageFormat.format( l10n.get( messageId ), input );

        if ( this.getExtendedFormat() ) {
            java.text.DateFormat df = java.text.DateFormat.getDateTimeInstance( java.text.DateFormat.MEDIUM,
                    java.text.DateFormat.LONG
                                                                              );
            outStr = "<" + df.format( new java.util.Date()  ) + ">" + "<" + methodName + ">" + "<" + messageId +
                ">" + " ";
        } //EOIf

        outStr += message;

        return outStr;
    } // EOMethod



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

	/**
	 * Returns the localized message with arg filled in. With extended format on, the result reads
	 * "<" + current date and time + "><COM><_0X800401FDL> " followed by the message. With it off,
	 * the result is the message alone.
	 */
	public String logCOM489(String arg)
	{
		// Every method in this class uses this same value, so the second bracket of the prefix is
		// always the same.
		String problemID = "COM";
		// This string is both the lookup key into l10n and the third bracket of the prefix, so
		// renaming it changes both at once. Each method here uses a different ID, and that
		// one-to-one mapping holds only as long as no two methods share a key.
		String logMessageID = "_0X800401FDL";
		StringBuffer buf = new StringBuffer();
		// Only one argument is passed, so the pattern can use only {0}. MessageFormat prints any
		// {1} or higher placeholder as literal text instead of throwing.
		Object[] msgArgs = new Object[1];
		// A null arg is not rejected. MessageFormat writes it as the text "null".
		msgArgs[0] = arg;
		// The pattern follows MessageFormat quoting rules. A single apostrophe starts quoted text,
		// so a pattern needs two apostrophes to show one, and a {0} inside quotes is printed as
		// written rather than replaced.
		String r = MessageFormat.format( l10n.get(logMessageID), msgArgs);

		// The flag is read on every call, so one instance can return prefixed and bare lines over
		// its lifetime if the flag changes between calls.
		if (getExtendedFormat())
		{
			// A new formatter is built per call rather than kept in a field. Because DateFormat
			// instances are not thread-safe, this means concurrent calls never share one. The date
			// part uses MEDIUM style, and the time part uses LONG style in the default locale.
			// LONG time usually includes the time zone, so the bracket width varies with locale
			// and zone.
			DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			// The timestamp comes from this moment, after the message has already been formatted.
			// The trailing space keeps the closing bracket from running into the first word of the
			// message.
			buf.append( "<" + dateFormat.format(new Date()) + "><" + problemID + "><" + logMessageID + "> ");
		}
		// The message always comes last, so anything parsing these lines can split on the final ">
		// " to separate the prefix from the message text.
		buf.append(r);
		return buf.toString();
	}

	/**
	 * Builds its result with the same steps as logCOM489, so the notes there apply here as well.
	 * Only the message ID used as key and tag differs.
	 */
	public String logCOM490(String arg)
	{
		String problemID = "COM";
		// This key must exist in l10n under exactly this spelling, including the leading
		// underscore and trailing L, because the lookup and the printed tag both use it as
		// written.
		String logMessageID = "_0X800401FEL";
		StringBuffer buf = new StringBuffer();
		Object[] msgArgs = new Object[1];
		msgArgs[0] = arg;
		String r = MessageFormat.format( l10n.get(logMessageID), msgArgs);

		if (getExtendedFormat())
		{
			DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			buf.append( "<" + dateFormat.format(new Date()) + "><" + problemID + "><" + logMessageID + "> ");
		}
		buf.append(r);
		return buf.toString();
	}

	/**
	 * Same layout as logCOM489. The result differs only in the message ID, which selects both the
	 * pattern and the third bracket.
	 */
	public String logCOM491(String arg)
	{
		String problemID = "COM";
		String logMessageID = "_0X800401FFL";
		StringBuffer buf = new StringBuffer();
		Object[] msgArgs = new Object[1];
		msgArgs[0] = arg;
		String r = MessageFormat.format( l10n.get(logMessageID), msgArgs);

		if (getExtendedFormat())
		{
			DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			buf.append( "<" + dateFormat.format(new Date()) + "><" + problemID + "><" + logMessageID + "> ");
		}
		buf.append(r);
		return buf.toString();
	}

	/**
	 * Same layout as logCOM489. This method's ID is unique in the class like all the others, so
	 * the tag in the output points back to this one method.
	 */
	public String logCOM492(String arg)
	{
		String problemID = "COM";
		String logMessageID = "_0X00040000L";
		StringBuffer buf = new StringBuffer();
		Object[] msgArgs = new Object[1];
		msgArgs[0] = arg;
		String r = MessageFormat.format( l10n.get(logMessageID), msgArgs);

		if (getExtendedFormat())
		{
			DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			buf.append( "<" + dateFormat.format(new Date()) + "><" + problemID + "><" + logMessageID + "> ");
		}
		buf.append(r);
		return buf.toString();
	}

	public String logCOM493(String arg)
	{
		String problemID = "COM";
		String logMessageID = "_0X00040001L";
		StringBuffer buf = new StringBuffer();
		Object[] msgArgs = new Object[1];
		msgArgs[0] = arg;
		String r = MessageFormat.format( l10n.get(logMessageID), msgArgs);

		if (getExtendedFormat())
		{
			DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			buf.append( "<" + dateFormat.format(new Date()) + "><" + problemID + "><" + logMessageID + "> ");
		}
		buf.append(r);
		return buf.toString();
	}

	public String logCOM494(String arg)
	{
		String problemID = "COM";
		String logMessageID = "_0X00040002L";
		StringBuffer buf = new StringBuffer();
		Object[] msgArgs = new Object[1];
		msgArgs[0] = arg;
		String r = MessageFormat.format( l10n.get(logMessageID), msgArgs);

		if (getExtendedFormat())
		{
			DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			buf.append( "<" + dateFormat.format(new Date()) + "><" + problemID + "><" + logMessageID + "> ");
		}
		buf.append(r);
		return buf.toString();
	}

	public String logCOM495(String arg)
	{
		String problemID = "COM";
		String logMessageID = "_0X00040100L";
		StringBuffer buf = new StringBuffer();
		Object[] msgArgs = new Object[1];
		msgArgs[0] = arg;
		String r = MessageFormat.format( l10n.get(logMessageID), msgArgs);

		if (getExtendedFormat())
		{
			DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			buf.append( "<" + dateFormat.format(new Date()) + "><" + problemID + "><" + logMessageID + "> ");
		}
		buf.append(r);
		return buf.toString();
	}

	public String logCOM496(String arg)
	{
		String problemID = "COM";
		String logMessageID = "_0X00040101L";
		StringBuffer buf = new StringBuffer();
		Object[] msgArgs = new Object[1];
		msgArgs[0] = arg;
		String r = MessageFormat.format( l10n.get(logMessageID), msgArgs);

		if (getExtendedFormat())
		{
			DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			buf.append( "<" + dateFormat.format(new Date()) + "><" + problemID + "><" + logMessageID + "> ");
		}
		buf.append(r);
		return buf.toString();
	}

	public String logCOM497(String arg)
	{
		String problemID = "COM";
		String logMessageID = "_0X00040102L";
		StringBuffer buf = new StringBuffer();
		Object[] msgArgs = new Object[1];
		msgArgs[0] = arg;
		String r = MessageFormat.format( l10n.get(logMessageID), msgArgs);

		if (getExtendedFormat())
		{
			DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			buf.append( "<" + dateFormat.format(new Date()) + "><" + problemID + "><" + logMessageID + "> ");
		}
		buf.append(r);
		return buf.toString();
	}

	public String logCOM498(String arg)
	{
		String problemID = "COM";
		String logMessageID = "_0X00040130L";
		StringBuffer buf = new StringBuffer();
		Object[] msgArgs = new Object[1];
		msgArgs[0] = arg;
		String r = MessageFormat.format( l10n.get(logMessageID), msgArgs);

		if (getExtendedFormat())
		{
			DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			buf.append( "<" + dateFormat.format(new Date()) + "><" + problemID + "><" + logMessageID + "> ");
		}
		buf.append(r);
		return buf.toString();
	}

	public String logCOM499(String arg)
	{
		String problemID = "COM";
		String logMessageID = "_0X00040140L";
		StringBuffer buf = new StringBuffer();
		Object[] msgArgs = new Object[1];
		msgArgs[0] = arg;
		String r = MessageFormat.format( l10n.get(logMessageID), msgArgs);

		if (getExtendedFormat())
		{
			DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			buf.append( "<" + dateFormat.format(new Date()) + "><" + problemID + "><" + logMessageID + "> ");
		}
		buf.append(r);
		return buf.toString();
	}

	public String logCOM500(String arg)
	{
		String problemID = "COM";
		String logMessageID = "_0X00040170L";
		StringBuffer buf = new StringBuffer();
		Object[] msgArgs = new Object[1];
		msgArgs[0] = arg;
		String r = MessageFormat.format( l10n.get(logMessageID), msgArgs);

		if (getExtendedFormat())
		{
			DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			buf.append( "<" + dateFormat.format(new Date()) + "><" + problemID + "><" + logMessageID + "> ");
		}
		buf.append(r);
		return buf.toString();
	}

	public String logCOM501(String arg)
	{
		String problemID = "COM";
		String logMessageID = "_0X00040171L";
		StringBuffer buf = new StringBuffer();
		Object[] msgArgs = new Object[1];
		msgArgs[0] = arg;
		String r = MessageFormat.format( l10n.get(logMessageID), msgArgs);

		if (getExtendedFormat())
		{
			DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			buf.append( "<" + dateFormat.format(new Date()) + "><" + problemID + "><" + logMessageID + "> ");
		}
		buf.append(r);
		return buf.toString();
	}

	public String logCOM502(String arg)
	{
		String problemID = "COM";
		String logMessageID = "_0X00040172L";
		StringBuffer buf = new StringBuffer();
		Object[] msgArgs = new Object[1];
		msgArgs[0] = arg;
		String r = MessageFormat.format( l10n.get(logMessageID), msgArgs);

		if (getExtendedFormat())
		{
			DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			buf.append( "<" + dateFormat.format(new Date()) + "><" + problemID + "><" + logMessageID + "> ");
		}
		buf.append(r);
		return buf.toString();
	}

	public String logCOM503(String arg)
	{
		String problemID = "COM";
		String logMessageID = "_0X00040180L";
		StringBuffer buf = new StringBuffer();
		Object[] msgArgs = new Object[1];
		msgArgs[0] = arg;
		String r = MessageFormat.format( l10n.get(logMessageID), msgArgs);

		if (getExtendedFormat())
		{
			DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			buf.append( "<" + dateFormat.format(new Date()) + "><" + problemID + "><" + logMessageID + "> ");
		}
		buf.append(r);
		return buf.toString();
	}

	public String logCOM504(String arg)
	{
		String problemID = "COM";
		String logMessageID = "_0X00040181L";
		StringBuffer buf = new StringBuffer();
		Object[] msgArgs = new Object[1];
		msgArgs[0] = arg;
		String r = MessageFormat.format( l10n.get(logMessageID), msgArgs);

		if (getExtendedFormat())
		{
			DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			buf.append( "<" + dateFormat.format(new Date()) + "><" + problemID + "><" + logMessageID + "> ");
		}
		buf.append(r);
		return buf.toString();
	}

	public String logCOM505(String arg)
	{
		String problemID = "COM";
		String logMessageID = "_0X00040182L";
		StringBuffer buf = new StringBuffer();
		Object[] msgArgs = new Object[1];
		msgArgs[0] = arg;
		String r = MessageFormat.format( l10n.get(logMessageID), msgArgs);

		if (getExtendedFormat())
		{
			DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			buf.append( "<" + dateFormat.format(new Date()) + "><" + problemID + "><" + logMessageID + "> ");
		}
		buf.append(r);
		return buf.toString();
	}

	public String logCOM506(String arg)
	{
		String problemID = "COM";
		String logMessageID = "_0X000401A0L";
		StringBuffer buf = new StringBuffer();
		Object[] msgArgs = new Object[1];
		msgArgs[0] = arg;
		String r = MessageFormat.format( l10n.get(logMessageID), msgArgs);

		if (getExtendedFormat())
		{
			DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			buf.append( "<" + dateFormat.format(new Date()) + "><" + problemID + "><" + logMessageID + "> ");
		}
		buf.append(r);
		return buf.toString();
	}

	public String logCOM507(String arg)
	{
		String problemID = "COM";
		String logMessageID = "_0X000401C0L";
		StringBuffer buf = new StringBuffer();
		Object[] msgArgs = new Object[1];
		msgArgs[0] = arg;
		String r = MessageFormat.format( l10n.get(logMessageID), msgArgs);

		if (getExtendedFormat())
		{
			DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			buf.append( "<" + dateFormat.format(new Date()) + "><" + problemID + "><" + logMessageID + "> ");
		}
		buf.append(r);
		return buf.toString();
	}

	public String logCOM508(String arg)
	{
		String problemID = "COM";
		String logMessageID = "_0X000401E2L";
		StringBuffer buf = new StringBuffer();
		Object[] msgArgs = new Object[1];
		msgArgs[0] = arg;
		String r = MessageFormat.format( l10n.get(logMessageID), msgArgs);

		if (getExtendedFormat())
		{
			DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			buf.append( "<" + dateFormat.format(new Date()) + "><" + problemID + "><" + logMessageID + "> ");
		}
		buf.append(r);
		return buf.toString();
	}

	public String logCOM509(String arg)
	{
		String problemID = "COM";
		String logMessageID = "_0X000401E4L";
		StringBuffer buf = new StringBuffer();
		Object[] msgArgs = new Object[1];
		msgArgs[0] = arg;
		String r = MessageFormat.format( l10n.get(logMessageID), msgArgs);

		if (getExtendedFormat())
		{
			DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			buf.append( "<" + dateFormat.format(new Date()) + "><" + problemID + "><" + logMessageID + "> ");
		}
		buf.append(r);
		return buf.toString();
	}

	public String logCOM510(String arg)
	{
		String problemID = "COM";
		String logMessageID = "_0X000401E5L";
		StringBuffer buf = new StringBuffer();
		Object[] msgArgs = new Object[1];
		msgArgs[0] = arg;
		String r = MessageFormat.format( l10n.get(logMessageID), msgArgs);

		if (getExtendedFormat())
		{
			DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			buf.append( "<" + dateFormat.format(new Date()) + "><" + problemID + "><" + logMessageID + "> ");
		}
		buf.append(r);
		return buf.toString();
	}

	public String logCOM511(String arg)
	{
		String problemID = "COM";
		String logMessageID = "_0X000401E6L";
		StringBuffer buf = new StringBuffer();
		Object[] msgArgs = new Object[1];
		msgArgs[0] = arg;
		String r = MessageFormat.format( l10n.get(logMessageID), msgArgs);

		if (getExtendedFormat())
		{
			DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			buf.append( "<" + dateFormat.format(new Date()) + "><" + problemID + "><" + logMessageID + "> ");
		}
		buf.append(r);
		return buf.toString();
	}

	public String logCOM512(String arg)
	{
		String problemID = "COM";
		String logMessageID = "_0X000401E7L";
		StringBuffer buf = new StringBuffer();
		Object[] msgArgs = new Object[1];
		msgArgs[0] = arg;
		String r = MessageFormat.format( l10n.get(logMessageID), msgArgs);

		if (getExtendedFormat())
		{
			DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			buf.append( "<" + dateFormat.format(new Date()) + "><" + problemID + "><" + logMessageID + "> ");
		}
		buf.append(r);
		return buf.toString();
	}

	/**
	 * Same layout as logCOM489. The key must match the spelling held by l10n, since nothing here
	 * checks that the lookup found a pattern.
	 */
	public String logCOM513(String arg)
	{
		String problemID = "COM";
		String logMessageID = "_0X80080001L";
		StringBuffer buf = new StringBuffer();
		Object[] msgArgs = new Object[1];
		msgArgs[0] = arg;
		String r = MessageFormat.format( l10n.get(logMessageID), msgArgs);

		if (getExtendedFormat())
		{
			DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			buf.append( "<" + dateFormat.format(new Date()) + "><" + problemID + "><" + logMessageID + "> ");
		}
		buf.append(r);
		return buf.toString();
	}

	public String logCOM514(String arg)
	{
		String problemID = "COM";
		String logMessageID = "_0X80080002L";
		StringBuffer buf = new StringBuffer();
		Object[] msgArgs = new Object[1];
		msgArgs[0] = arg;
		String r = MessageFormat.format( l10n.get(logMessageID), msgArgs);

		if (getExtendedFormat())
		{
			DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			buf.append( "<" + dateFormat.format(new Date()) + "><" + problemID + "><" + logMessageID + "> ");
		}
		buf.append(r);
		return buf.toString();
	}

	public String logCOM515(String arg)
	{
		String problemID = "COM";
		String logMessageID = "_0X80080003L";
		StringBuffer buf = new StringBuffer();
		Object[] msgArgs = new Object[1];
		msgArgs[0] = arg;
		String r = MessageFormat.format( l10n.get(logMessageID), msgArgs);

		if (getExtendedFormat())
		{
			DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			buf.append( "<" + dateFormat.format(new Date()) + "><" + problemID + "><" + logMessageID + "> ");
		}
		buf.append(r);
		return buf.toString();
	}

	public String logCOM516(String arg)
	{
		String problemID = "COM";
		String logMessageID = "_0X80080004L";
		StringBuffer buf = new StringBuffer();
		Object[] msgArgs = new Object[1];
		msgArgs[0] = arg;
		String r = MessageFormat.format( l10n.get(logMessageID), msgArgs);

		if (getExtendedFormat())
		{
			DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			buf.append( "<" + dateFormat.format(new Date()) + "><" + problemID + "><" + logMessageID + "> ");
		}
		buf.append(r);
		return buf.toString();
	}

	public String logCOM517(String arg)
	{
		String problemID = "COM";
		String logMessageID = "_0X80080005L";
		StringBuffer buf = new StringBuffer();
		Object[] msgArgs = new Object[1];
		msgArgs[0] = arg;
		String r = MessageFormat.format( l10n.get(logMessageID), msgArgs);

		if (getExtendedFormat())
		{
			DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			buf.append( "<" + dateFormat.format(new Date()) + "><" + problemID + "><" + logMessageID + "> ");
		}
		buf.append(r);
		return buf.toString();
	}

	public String logCOM518(String arg)
	{
		String problemID = "COM";
		String logMessageID = "_0X80080006L";
		StringBuffer buf = new StringBuffer();
		Object[] msgArgs = new Object[1];
		msgArgs[0] = arg;
		String r = MessageFormat.format( l10n.get(logMessageID), msgArgs);

		if (getExtendedFormat())
		{
			DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			buf.append( "<" + dateFormat.format(new Date()) + "><" + problemID + "><" + logMessageID + "> ");
		}
		buf.append(r);
		return buf.toString();
	}

	public String logCOM519(String arg)
	{
		String problemID = "COM";
		String logMessageID = "_0X80080007L";
		StringBuffer buf = new StringBuffer();
		Object[] msgArgs = new Object[1];
		msgArgs[0] = arg;
		String r = MessageFormat.format( l10n.get(logMessageID), msgArgs);

		if (getExtendedFormat())
		{
			DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			buf.append( "<" + dateFormat.format(new Date()) + "><" + problemID + "><" + logMessageID + "> ");
		}
		buf.append(r);
		return buf.toString();
	}

	public String logCOM520(String arg)
	{
		String problemID = "COM";
		String logMessageID = "_0X80080008L";
		StringBuffer buf = new StringBuffer();
		Object[] msgArgs = new Object[1];
		msgArgs[0] = arg;
		String r = MessageFormat.format( l10n.get(logMessageID), msgArgs);

		if (getExtendedFormat())
		{
			DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			buf.append( "<" + dateFormat.format(new Date()) + "><" + problemID + "><" + logMessageID + "> ");
		}
		buf.append(r);
		return buf.toString();
	}

	public String logCOM521(String arg)
	{
		String problemID = "COM";
		String logMessageID = "_0X80080009L";
		StringBuffer buf = new StringBuffer();
		Object[] msgArgs = new Object[1];
		msgArgs[0] = arg;
		String r = MessageFormat.format( l10n.get(logMessageID), msgArgs);

		if (getExtendedFormat())
		{
			DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			buf.append( "<" + dateFormat.format(new Date()) + "><" + problemID + "><" + logMessageID + "> ");
		}
		buf.append(r);
		return buf.toString();
	}

	public String logCOM522(String arg)
	{
		String problemID = "COM";
		String logMessageID = "_0X80080010L";
		StringBuffer buf = new StringBuffer();
		Object[] msgArgs = new Object[1];
		msgArgs[0] = arg;
		String r = MessageFormat.format( l10n.get(logMessageID), msgArgs);

		if (getExtendedFormat())
		{
			DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			buf.append( "<" + dateFormat.format(new Date()) + "><" + problemID + "><" + logMessageID + "> ");
		}
		buf.append(r);
		return buf.toString();
	}

	public String logCOM523(String arg)
	{
		String problemID = "COM";
		String logMessageID = "_0X80080011L";
		StringBuffer buf = new StringBuffer();
		Object[] msgArgs = new Object[1];
		msgArgs[0] = arg;
		String r = MessageFormat.format( l10n.get(logMessageID), msgArgs);

		if (getExtendedFormat())
		{
			DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			buf.append( "<" + dateFormat.format(new Date()) + "><" + problemID + "><" + logMessageID + "> ");
		}
		buf.append(r);
		return buf.toString();
	}

	/**
	 * Same layout as logCOM489. As elsewhere, the ID string is printed unchanged in the prefix, so
	 * its exact characters show up in extended output.
	 */
	public String logCOM524(String arg)
	{
		String problemID = "COM";
		String logMessageID = "_0X00080012L";
		StringBuffer buf = new StringBuffer();
		Object[] msgArgs = new Object[1];
		msgArgs[0] = arg;
		String r = MessageFormat.format( l10n.get(logMessageID), msgArgs);

		if (getExtendedFormat())
		{
			DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			buf.append( "<" + dateFormat.format(new Date()) + "><" + problemID + "><" + logMessageID + "> ");
		}
		buf.append(r);
		return buf.toString();
	}

	/**
	 * Same layout as logCOM489, with one {0} argument and an optional prefix placed before the
	 * message.
	 */
	public String logCOM525(String arg)
	{
		String problemID = "COM";
		String logMessageID = "_0X80020001L";
		StringBuffer buf = new StringBuffer();
		Object[] msgArgs = new Object[1];
		msgArgs[0] = arg;
		String r = MessageFormat.format( l10n.get(logMessageID), msgArgs);

		if (getExtendedFormat())
		{
			DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			buf.append( "<" + dateFormat.format(new Date()) + "><" + problemID + "><" + logMessageID + "> ");
		}
		buf.append(r);
		return buf.toString();
	}

	public String logCOM526(String arg)
	{
		String problemID = "COM";
		String logMessageID = "_0X80020003L";
		StringBuffer buf = new StringBuffer();
		Object[] msgArgs = new Object[1];
		msgArgs[0] = arg;
		String r = MessageFormat.format( l10n.get(logMessageID), msgArgs);

		if (getExtendedFormat())
		{
			DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			buf.append( "<" + dateFormat.format(new Date()) + "><" + problemID + "><" + logMessageID + "> ");
		}
		buf.append(r);
		return buf.toString();
	}

	public String logCOM527(String arg)
	{
		String problemID = "COM";
		String logMessageID = "_0X80020004L";
		StringBuffer buf = new StringBuffer();
		Object[] msgArgs = new Object[1];
		msgArgs[0] = arg;
		String r = MessageFormat.format( l10n.get(logMessageID), msgArgs);

		if (getExtendedFormat())
		{
			DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			buf.append( "<" + dateFormat.format(new Date()) + "><" + problemID + "><" + logMessageID + "> ");
		}
		buf.append(r);
		return buf.toString();
	}

	public String logCOM528(String arg)
	{
		String problemID = "COM";
		String logMessageID = "_0X80020005L";
		StringBuffer buf = new StringBuffer();
		Object[] msgArgs = new Object[1];
		msgArgs[0] = arg;
		String r = MessageFormat.format( l10n.get(logMessageID), msgArgs);

		if (getExtendedFormat())
		{
			DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			buf.append( "<" + dateFormat.format(new Date()) + "><" + problemID + "><" + logMessageID + "> ");
		}
		buf.append(r);
		return buf.toString();
	}

	public String logCOM529(String arg)
	{
		String problemID = "COM";
		String logMessageID = "_0X80020006L";
		StringBuffer buf = new StringBuffer();
		Object[] msgArgs = new Object[1];
		msgArgs[0] = arg;
		String r = MessageFormat.format( l10n.get(logMessageID), msgArgs);

		if (getExtendedFormat())
		{
			DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			buf.append( "<" + dateFormat.format(new Date()) + "><" + problemID + "><" + logMessageID + "> ");
		}
		buf.append(r);
		return buf.toString();
	}

	public String logCOM530(String arg)
	{
		String problemID = "COM";
		String logMessageID = "_0X80020007L";
		StringBuffer buf = new StringBuffer();
		Object[] msgArgs = new Object[1];
		msgArgs[0] = arg;
		String r = MessageFormat.format( l10n.get(logMessageID), msgArgs);

		if (getExtendedFormat())
		{
			DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			buf.append( "<" + dateFormat.format(new Date()) + "><" + problemID + "><" + logMessageID + "> ");
		}
		buf.append(r);
		return buf.toString();
	}

	public String logCOM531(String arg)
	{
		String problemID = "COM";
		String logMessageID = "_0X80020008L";
		StringBuffer buf = new StringBuffer();
		Object[] msgArgs = new Object[1];
		msgArgs[0] = arg;
		String r = MessageFormat.format( l10n.get(logMessageID), msgArgs);

		if (getExtendedFormat())
		{
			DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			buf.append( "<" + dateFormat.format(new Date()) + "><" + problemID + "><" + logMessageID + "> ");
		}
		buf.append(r);
		return buf.toString();
	}

	/**
	 * Same layout as logCOM489. This is the last method in the class, and its ID appears in no
	 * other method.
	 */
	public String logCOM532(String arg)
	{
		String problemID = "COM";
		String logMessageID = "_0X80020009L";
		StringBuffer buf = new StringBuffer();
		Object[] msgArgs = new Object[1];
		msgArgs[0] = arg;
		String r = MessageFormat.format( l10n.get(logMessageID), msgArgs);

		if (getExtendedFormat())
		{
			DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			buf.append( "<" + dateFormat.format(new Date()) + "><" + problemID + "><" + logMessageID + "> ");
		}
		buf.append(r);
		return buf.toString();
	}

  /**
   * Builds the text for key _0X8002000AL with id as argument {0}. With the extended format on, the
   * result is "<date><COM><_0X8002000AL> " followed by the message, otherwise the message alone.
   * Every other logCOM method uses this same layout and differs only in msgID.
   */
  public String logCOM533(String id)
  {
    String logMessage = "";
    // msgID is both the l10n lookup key and the tag shown in the prefix, so changing it changes
    // the text looked up and what log readers see.
    final String msgID = "_0X8002000AL";
    final String ssystem = "COM";
    // The pattern must be non-null and valid MessageFormat syntax, or format throws before any
    // prefix work is done. In the pattern a single quote starts quoted text, a null id is rendered
    // as the word "null", and any placeholder other than {0} has no argument and comes out
    // unchanged, e.g. "{1}".
    String message = MessageFormat.format(l10n.get(msgID),
                                          new Object[] { id });

    // The message is already formatted at this point, so the timestamp reflects the moment just
    // after formatting rather than the start of the call.
    if (getExtendedFormat())
    {
      // Creating the formatter per call means no instance is shared between threads, as DateFormat
      // is not safe for concurrent use. It uses the default locale, with a MEDIUM date style and a
      // LONG time style.
      final DateFormat df =
        DateFormat.getDateTimeInstance(DateFormat.MEDIUM,DateFormat.LONG);
      final String strDate = df.format(new Date());

      // Each field is in its own angle brackets and the prefix ends with one space that separates
      // it from the message. The message text is appended as is, with no escaping.
      logMessage = "<" + strDate + ">" + "<" + ssystem +
                   ">" + "<" + msgID + "> ";
    }

    // With the extended format off, logMessage is still "" here, so the result is exactly the
    // formatted message, with no brackets or leading space.
    logMessage += message;

    return logMessage;
  }

  /**
   * Same layout as logCOM533, keyed and tagged by _0X8002000BL.
   */
  public String logCOM534(String id)
  {
    String logMessage = "";
    final String msgID = "_0X8002000BL";
    final String ssystem = "COM";
    String message = MessageFormat.format(l10n.get(msgID),
                                          new Object[] { id });

    if (getExtendedFormat())
    {
      final DateFormat df =
        DateFormat.getDateTimeInstance(DateFormat.MEDIUM,DateFormat.LONG);
      final String strDate = df.format(new Date());

      logMessage = "<" + strDate + ">" + "<" + ssystem +
                   ">" + "<" + msgID + "> ";
    }

    logMessage += message;

    return logMessage;
  }

  /**
   * Same layout as logCOM533, keyed and tagged by _0X8002000CL.
   */
  public String logCOM535(String id)
  {
    String logMessage = "";
    final String msgID = "_0X8002000CL";
    final String ssystem = "COM";
    String message = MessageFormat.format(l10n.get(msgID),
                                          new Object[] { id });

    if (getExtendedFormat())
    {
      final DateFormat df =
        DateFormat.getDateTimeInstance(DateFormat.MEDIUM,DateFormat.LONG);
      final String strDate = df.format(new Date());

      logMessage = "<" + strDate + ">" + "<" + ssystem +
                   ">" + "<" + msgID + "> ";
    }

    logMessage += message;

    return logMessage;
  }

  /**
   * Same layout as logCOM533, keyed and tagged by _0X8002000DL.
   */
  public String logCOM536(String id)
  {
    String logMessage = "";
    final String msgID = "_0X8002000DL";
    final String ssystem = "COM";
    String message = MessageFormat.format(l10n.get(msgID),
                                          new Object[] { id });

    if (getExtendedFormat())
    {
      final DateFormat df =
        DateFormat.getDateTimeInstance(DateFormat.MEDIUM,DateFormat.LONG);
      final String strDate = df.format(new Date());

      logMessage = "<" + strDate + ">" + "<" + ssystem +
                   ">" + "<" + msgID + "> ";
    }

    logMessage += message;

    return logMessage;
  }

  /**
   * Same layout as logCOM533, keyed and tagged by _0X8002000EL.
   */
  public String logCOM537(String id)
  {
    String logMessage = "";
    final String msgID = "_0X8002000EL";
    final String ssystem = "COM";
    String message = MessageFormat.format(l10n.get(msgID),
                                          new Object[] { id });

    if (getExtendedFormat())
    {
      final DateFormat df =
        DateFormat.getDateTimeInstance(DateFormat.MEDIUM,DateFormat.LONG);
      final String strDate = df.format(new Date());

      logMessage = "<" + strDate + ">" + "<" + ssystem +
                   ">" + "<" + msgID + "> ";
    }

    logMessage += message;

    return logMessage;
  }

  /**
   * Same layout as logCOM533, keyed and tagged by _0X8002000FL.
   */
  public String logCOM538(String id)
  {
    String logMessage = "";
    final String msgID = "_0X8002000FL";
    final String ssystem = "COM";
    String message = MessageFormat.format(l10n.get(msgID),
                                          new Object[] { id });

    if (getExtendedFormat())
    {
      final DateFormat df =
        DateFormat.getDateTimeInstance(DateFormat.MEDIUM,DateFormat.LONG);
      final String strDate = df.format(new Date());

      logMessage = "<" + strDate + ">" + "<" + ssystem +
                   ">" + "<" + msgID + "> ";
    }

    logMessage += message;

    return logMessage;
  }

  /**
   * Same layout as logCOM533, keyed and tagged by _0X80020010L.
   */
  public String logCOM539(String id)
  {
    String logMessage = "";
    final String msgID = "_0X80020010L";
    final String ssystem = "COM";
    String message = MessageFormat.format(l10n.get(msgID),
                                          new Object[] { id });

    if (getExtendedFormat())
    {
      final DateFormat df =
        DateFormat.getDateTimeInstance(DateFormat.MEDIUM,DateFormat.LONG);
      final String strDate = df.format(new Date());

      logMessage = "<" + strDate + ">" + "<" + ssystem +
                   ">" + "<" + msgID + "> ";
    }

    logMessage += message;

    return logMessage;
  }

  /**
   * Same layout as logCOM533, keyed and tagged by _0X80020011L.
   */
  public String logCOM540(String id)
  {
    String logMessage = "";
    final String msgID = "_0X80020011L";
    final String ssystem = "COM";
    String message = MessageFormat.format(l10n.get(msgID),
                                          new Object[] { id });

    if (getExtendedFormat())
    {
      final DateFormat df =
        DateFormat.getDateTimeInstance(DateFormat.MEDIUM,DateFormat.LONG);
      final String strDate = df.format(new Date());

      logMessage = "<" + strDate + ">" + "<" + ssystem +
                   ">" + "<" + msgID + "> ";
    }

    logMessage += message;

    return logMessage;
  }

  /**
   * Same layout as logCOM533, keyed and tagged by _0X80028016L.
   */
  public String logCOM541(String id)
  {
    String logMessage = "";
    final String msgID = "_0X80028016L";
    final String ssystem = "COM";
    String message = MessageFormat.format(l10n.get(msgID),
                                          new Object[] { id });

    if (getExtendedFormat())
    {
      final DateFormat df =
        DateFormat.getDateTimeInstance(DateFormat.MEDIUM,DateFormat.LONG);
      final String strDate = df.format(new Date());

      logMessage = "<" + strDate + ">" + "<" + ssystem +
                   ">" + "<" + msgID + "> ";
    }

    logMessage += message;

    return logMessage;
  }

  /**
   * Same layout as logCOM533, keyed and tagged by _0X80028018L.
   */
  public String logCOM542(String id)
  {
    String logMessage = "";
    final String msgID = "_0X80028018L";
    final String ssystem = "COM";
    String message = MessageFormat.format(l10n.get(msgID),
                                          new Object[] { id });

    if (getExtendedFormat())
    {
      final DateFormat df =
        DateFormat.getDateTimeInstance(DateFormat.MEDIUM,DateFormat.LONG);
      final String strDate = df.format(new Date());

      logMessage = "<" + strDate + ">" + "<" + ssystem +
                   ">" + "<" + msgID + "> ";
    }

    logMessage += message;

    return logMessage;
  }

  /**
   * Same layout as logCOM533, keyed and tagged by _0X80028019L.
   */
  public String logCOM543(String id)
  {
    String logMessage = "";
    final String msgID = "_0X80028019L";
    final String ssystem = "COM";
    String message = MessageFormat.format(l10n.get(msgID),
                                          new Object[] { id });

    if (getExtendedFormat())
    {
      final DateFormat df =
        DateFormat.getDateTimeInstance(DateFormat.MEDIUM,DateFormat.LONG);
      final String strDate = df.format(new Date());

      logMessage = "<" + strDate + ">" + "<" + ssystem +
                   ">" + "<" + msgID + "> ";
    }

    logMessage += message;

    return logMessage;
  }

  /**
   * Same layout as logCOM533, keyed and tagged by _0X8002801CL.
   */
  public String logCOM544(String id)
  {
    String logMessage = "";
    final String msgID = "_0X8002801CL";
    final String ssystem = "COM";
    String message = MessageFormat.format(l10n.get(msgID),
                                          new Object[] { id });

    if (getExtendedFormat())
    {
      final DateFormat df =
        DateFormat.getDateTimeInstance(DateFormat.MEDIUM,DateFormat.LONG);
      final String strDate = df.format(new Date());

      logMessage = "<" + strDate + ">" + "<" + ssystem +
                   ">" + "<" + msgID + "> ";
    }

    logMessage += message;

    return logMessage;
  }

  /**
   * Same layout as logCOM533, keyed and tagged by _0X8002801DL.
   */
  public String logCOM545(String id)
  {
    String logMessage = "";
    final String msgID = "_0X8002801DL";
    final String ssystem = "COM";
    String message = MessageFormat.format(l10n.get(msgID),
                                          new Object[] { id });

    if (getExtendedFormat())
    {
      final DateFormat df =
        DateFormat.getDateTimeInstance(DateFormat.MEDIUM,DateFormat.LONG);
      final String strDate = df.format(new Date());

      logMessage = "<" + strDate + ">" + "<" + ssystem +
                   ">" + "<" + msgID + "> ";
    }

    logMessage += message;

    return logMessage;
  }

  /**
   * Same layout as logCOM533, keyed and tagged by _0X80028027L.
   */
  public String logCOM546(String id)
  {
    String logMessage = "";
    final String msgID = "_0X80028027L";
    final String ssystem = "COM";
    String message = MessageFormat.format(l10n.get(msgID),
                                          new Object[] { id });

    if (getExtendedFormat())
    {
      final DateFormat df =
        DateFormat.getDateTimeInstance(DateFormat.MEDIUM,DateFormat.LONG);
      final String strDate = df.format(new Date());

      logMessage = "<" + strDate + ">" + "<" + ssystem +
                   ">" + "<" + msgID + "> ";
    }

    logMessage += message;

    return logMessage;
  }

  /**
   * Same layout as logCOM533, keyed and tagged by _0X80028028L.
   */
  public String logCOM547(String id)
  {
    String logMessage = "";
    final String msgID = "_0X80028028L";
    final String ssystem = "COM";
    String message = MessageFormat.format(l10n.get(msgID),
                                          new Object[] { id });

    if (getExtendedFormat())
    {
      final DateFormat df =
        DateFormat.getDateTimeInstance(DateFormat.MEDIUM,DateFormat.LONG);
      final String strDate = df.format(new Date());

      logMessage = "<" + strDate + ">" + "<" + ssystem +
                   ">" + "<" + msgID + "> ";
    }

    logMessage += message;

    return logMessage;
  }

  /**
   * Same layout as logCOM533, keyed and tagged by _0X80028029L.
   */
  public String logCOM548(String id)
  {
    String logMessage = "";
    final String msgID = "_0X80028029L";
    final String ssystem = "COM";
    String message = MessageFormat.format(l10n.get(msgID),
                                          new Object[] { id });

    if (getExtendedFormat())
    {
      final DateFormat df =
        DateFormat.getDateTimeInstance(DateFormat.MEDIUM,DateFormat.LONG);
      final String strDate = df.format(new Date());

      logMessage = "<" + strDate + ">" + "<" + ssystem +
                   ">" + "<" + msgID + "> ";
    }

    logMessage += message;

    return logMessage;
  }

  /**
   * Same layout as logCOM533, keyed and tagged by _0X8002802AL.
   */
  public String logCOM549(String id)
  {
    String logMessage = "";
    final String msgID = "_0X8002802AL";
    final String ssystem = "COM";
    String message = MessageFormat.format(l10n.get(msgID),
                                          new Object[] { id });

    if (getExtendedFormat())
    {
      final DateFormat df =
        DateFormat.getDateTimeInstance(DateFormat.MEDIUM,DateFormat.LONG);
      final String strDate = df.format(new Date());

      logMessage = "<" + strDate + ">" + "<" + ssystem +
                   ">" + "<" + msgID + "> ";
    }

    logMessage += message;

    return logMessage;
  }

  /**
   * Same layout as logCOM533, keyed and tagged by _0X8002802BL.
   */
  public String logCOM550(String id)
  {
    String logMessage = "";
    final String msgID = "_0X8002802BL";
    final String ssystem = "COM";
    String message = MessageFormat.format(l10n.get(msgID),
                                          new Object[] { id });

    if (getExtendedFormat())
    {
      final DateFormat df =
        DateFormat.getDateTimeInstance(DateFormat.MEDIUM,DateFormat.LONG);
      final String strDate = df.format(new Date());

      logMessage = "<" + strDate + ">" + "<" + ssystem +
                   ">" + "<" + msgID + "> ";
    }

    logMessage += message;

    return logMessage;
  }

  /**
   * Same layout as logCOM533, keyed and tagged by _0X8002802CL.
   */
  public String logCOM551(String id)
  {
    String logMessage = "";
    final String msgID = "_0X8002802CL";
    final String ssystem = "COM";
    String message = MessageFormat.format(l10n.get(msgID),
                                          new Object[] { id });

    if (getExtendedFormat())
    {
      final DateFormat df =
        DateFormat.getDateTimeInstance(DateFormat.MEDIUM,DateFormat.LONG);
      final String strDate = df.format(new Date());

      logMessage = "<" + strDate + ">" + "<" + ssystem +
                   ">" + "<" + msgID + "> ";
    }

    logMessage += message;

    return logMessage;
  }

  /**
   * Same layout as logCOM533, keyed and tagged by _0X8002802DL.
   */
  public String logCOM552(String id)
  {
    String logMessage = "";
    final String msgID = "_0X8002802DL";
    final String ssystem = "COM";
    String message = MessageFormat.format(l10n.get(msgID),
                                          new Object[] { id });

    if (getExtendedFormat())
    {
      final DateFormat df =
        DateFormat.getDateTimeInstance(DateFormat.MEDIUM,DateFormat.LONG);
      final String strDate = df.format(new Date());

      logMessage = "<" + strDate + ">" + "<" + ssystem +
                   ">" + "<" + msgID + "> ";
    }

    logMessage += message;

    return logMessage;
  }

  /**
   * Same layout as logCOM533, keyed and tagged by _0X8002802EL.
   */
  public String logCOM553(String id)
  {
    String logMessage = "";
    final String msgID = "_0X8002802EL";
    final String ssystem = "COM";
    String message = MessageFormat.format(l10n.get(msgID),
                                          new Object[] { id });

    if (getExtendedFormat())
    {
      final DateFormat df =
        DateFormat.getDateTimeInstance(DateFormat.MEDIUM,DateFormat.LONG);
      final String strDate = df.format(new Date());

      logMessage = "<" + strDate + ">" + "<" + ssystem +
                   ">" + "<" + msgID + "> ";
    }

    logMessage += message;

    return logMessage;
  }

  /**
   * Same layout as logCOM533, keyed and tagged by _0X8002802FL.
   */
  public String logCOM554(String id)
  {
    String logMessage = "";
    final String msgID = "_0X8002802FL";
    final String ssystem = "COM";
    String message = MessageFormat.format(l10n.get(msgID),
                                          new Object[] { id });

    if (getExtendedFormat())
    {
      final DateFormat df =
        DateFormat.getDateTimeInstance(DateFormat.MEDIUM,DateFormat.LONG);
      final String strDate = df.format(new Date());

      logMessage = "<" + strDate + ">" + "<" + ssystem +
                   ">" + "<" + msgID + "> ";
    }

    logMessage += message;

    return logMessage;
  }

  /**
   * Same layout as logCOM533, keyed and tagged by _0X800288BDL.
   */
  public String logCOM555(String id)
  {
    String logMessage = "";
    final String msgID = "_0X800288BDL";
    final String ssystem = "COM";
    String message = MessageFormat.format(l10n.get(msgID),
                                          new Object[] { id });

    if (getExtendedFormat())
    {
      final DateFormat df =
        DateFormat.getDateTimeInstance(DateFormat.MEDIUM,DateFormat.LONG);
      final String strDate = df.format(new Date());

      logMessage = "<" + strDate + ">" + "<" + ssystem +
                   ">" + "<" + msgID + "> ";
    }

    logMessage += message;

    return logMessage;
  }

  /**
   * Same layout as logCOM533, keyed and tagged by _0X800288C5L.
   */
  public String logCOM556(String id)
  {
    String logMessage = "";
    final String msgID = "_0X800288C5L";
    final String ssystem = "COM";
    String message = MessageFormat.format(l10n.get(msgID),
                                          new Object[] { id });

    if (getExtendedFormat())
    {
      final DateFormat df =
        DateFormat.getDateTimeInstance(DateFormat.MEDIUM,DateFormat.LONG);
      final String strDate = df.format(new Date());

      logMessage = "<" + strDate + ">" + "<" + ssystem +
                   ">" + "<" + msgID + "> ";
    }

    logMessage += message;

    return logMessage;
  }

  /**
   * Same layout as logCOM533, keyed and tagged by _0X800288C6L.
   */
  public String logCOM557(String id)
  {
    String logMessage = "";
    final String msgID = "_0X800288C6L";
    final String ssystem = "COM";
    String message = MessageFormat.format(l10n.get(msgID),
                                          new Object[] { id });

    if (getExtendedFormat())
    {
      final DateFormat df =
        DateFormat.getDateTimeInstance(DateFormat.MEDIUM,DateFormat.LONG);
      final String strDate = df.format(new Date());

      logMessage = "<" + strDate + ">" + "<" + ssystem +
                   ">" + "<" + msgID + "> ";
    }

    logMessage += message;

    return logMessage;
  }

  /**
   * Same layout as logCOM533, keyed and tagged by _0X800288CFL.
   */
  public String logCOM558(String id)
  {
    String logMessage = "";
    final String msgID = "_0X800288CFL";
    final String ssystem = "COM";
    String message = MessageFormat.format(l10n.get(msgID),
                                          new Object[] { id });

    if (getExtendedFormat())
    {
      final DateFormat df =
        DateFormat.getDateTimeInstance(DateFormat.MEDIUM,DateFormat.LONG);
      final String strDate = df.format(new Date());

      logMessage = "<" + strDate + ">" + "<" + ssystem +
                   ">" + "<" + msgID + "> ";
    }

    logMessage += message;

    return logMessage;
  }

  /**
   * Same layout as logCOM533, keyed and tagged by _0X80028CA0L.
   */
  public String logCOM559(String id)
  {
    String logMessage = "";
    final String msgID = "_0X80028CA0L";
    final String ssystem = "COM";
    String message = MessageFormat.format(l10n.get(msgID),
                                          new Object[] { id });

    if (getExtendedFormat())
    {
      final DateFormat df =
        DateFormat.getDateTimeInstance(DateFormat.MEDIUM,DateFormat.LONG);
      final String strDate = df.format(new Date());

      logMessage = "<" + strDate + ">" + "<" + ssystem +
                   ">" + "<" + msgID + "> ";
    }

    logMessage += message;

    return logMessage;
  }

  /**
   * Same layout as logCOM533, keyed and tagged by _0X80028CA1L.
   */
  public String logCOM560(String id)
  {
    String logMessage = "";
    final String msgID = "_0X80028CA1L";
    final String ssystem = "COM";
    String message = MessageFormat.format(l10n.get(msgID),
                                          new Object[] { id });

    if (getExtendedFormat())
    {
      final DateFormat df =
        DateFormat.getDateTimeInstance(DateFormat.MEDIUM,DateFormat.LONG);
      final String strDate = df.format(new Date());

      logMessage = "<" + strDate + ">" + "<" + ssystem +
                   ">" + "<" + msgID + "> ";
    }

    logMessage += message;

    return logMessage;
  }

  /**
   * Same layout as logCOM533, keyed and tagged by _0X80028CA2L.
   */
  public String logCOM561(String id)
  {
    String logMessage = "";
    final String msgID = "_0X80028CA2L";
    final String ssystem = "COM";
    String message = MessageFormat.format(l10n.get(msgID),
                                          new Object[] { id });

    if (getExtendedFormat())
    {
      final DateFormat df =
        DateFormat.getDateTimeInstance(DateFormat.MEDIUM,DateFormat.LONG);
      final String strDate = df.format(new Date());

      logMessage = "<" + strDate + ">" + "<" + ssystem +
                   ">" + "<" + msgID + "> ";
    }

    logMessage += message;

    return logMessage;
  }

  /**
   * Same layout as logCOM533, keyed and tagged by _0X80028CA3L.
   */
  public String logCOM562(String id)
  {
    String logMessage = "";
    final String msgID = "_0X80028CA3L";
    final String ssystem = "COM";
    String message = MessageFormat.format(l10n.get(msgID),
                                          new Object[] { id });

    if (getExtendedFormat())
    {
      final DateFormat df =
        DateFormat.getDateTimeInstance(DateFormat.MEDIUM,DateFormat.LONG);
      final String strDate = df.format(new Date());

      logMessage = "<" + strDate + ">" + "<" + ssystem +
                   ">" + "<" + msgID + "> ";
    }

    logMessage += message;

    return logMessage;
  }

  /**
   * Same layout as logCOM533, keyed and tagged by _0X80029C4AL.
   */
  public String logCOM563(String id)
  {
    String logMessage = "";
    final String msgID = "_0X80029C4AL";
    final String ssystem = "COM";
    String message = MessageFormat.format(l10n.get(msgID),
                                          new Object[] { id });

    if (getExtendedFormat())
    {
      final DateFormat df =
        DateFormat.getDateTimeInstance(DateFormat.MEDIUM,DateFormat.LONG);
      final String strDate = df.format(new Date());

      logMessage = "<" + strDate + ">" + "<" + ssystem +
                   ">" + "<" + msgID + "> ";
    }

    logMessage += message;

    return logMessage;
  }

  /**
   * Same layout as logCOM533, keyed and tagged by _0X80029C83L.
   */
  public String logCOM564(String id)
  {
    String logMessage = "";
    final String msgID = "_0X80029C83L";
    final String ssystem = "COM";
    String message = MessageFormat.format(l10n.get(msgID),
                                          new Object[] { id });

    if (getExtendedFormat())
    {
      final DateFormat df =
        DateFormat.getDateTimeInstance(DateFormat.MEDIUM,DateFormat.LONG);
      final String strDate = df.format(new Date());

      logMessage = "<" + strDate + ">" + "<" + ssystem +
                   ">" + "<" + msgID + "> ";
    }

    logMessage += message;

    return logMessage;
  }

  /**
   * Same layout as logCOM533, keyed and tagged by _0X80029C84L.
   */
  public String logCOM565(String id)
  {
    String logMessage = "";
    final String msgID = "_0X80029C84L";
    final String ssystem = "COM";
    String message = MessageFormat.format(l10n.get(msgID),
                                          new Object[] { id });

    if (getExtendedFormat())
    {
      final DateFormat df =
        DateFormat.getDateTimeInstance(DateFormat.MEDIUM,DateFormat.LONG);
      final String strDate = df.format(new Date());

      logMessage = "<" + strDate + ">" + "<" + ssystem +
                   ">" + "<" + msgID + "> ";
    }

    logMessage += message;

    return logMessage;
  }

  /**
   * Same layout as logCOM533, keyed and tagged by _0X80010001L.
   */
  public String logCOM566(String id)
  {
    String logMessage = "";
    final String msgID = "_0X80010001L";
    final String ssystem = "COM";
    String message = MessageFormat.format(l10n.get(msgID),
                                          new Object[] { id });

    if (getExtendedFormat())
    {
      final DateFormat df =
        DateFormat.getDateTimeInstance(DateFormat.MEDIUM,DateFormat.LONG);
      final String strDate = df.format(new Date());

      logMessage = "<" + strDate + ">" + "<" + ssystem +
                   ">" + "<" + msgID + "> ";
    }

    logMessage += message;

    return logMessage;
  }

  /**
   * Same layout as logCOM533, keyed and tagged by _0X80010002L.
   */
  public String logCOM567(String id)
  {
    String logMessage = "";
    final String msgID = "_0X80010002L";
    final String ssystem = "COM";
    String message = MessageFormat.format(l10n.get(msgID),
                                          new Object[] { id });

    if (getExtendedFormat())
    {
      final DateFormat df =
        DateFormat.getDateTimeInstance(DateFormat.MEDIUM,DateFormat.LONG);
      final String strDate = df.format(new Date());

      logMessage = "<" + strDate + ">" + "<" + ssystem +
                   ">" + "<" + msgID + "> ";
    }

    logMessage += message;

    return logMessage;
  }

  /**
   * Same layout as logCOM533, keyed and tagged by _0X80010003L.
   */
  public String logCOM568(String id)
  {
    String logMessage = "";
    final String msgID = "_0X80010003L";
    final String ssystem = "COM";
    String message = MessageFormat.format(l10n.get(msgID),
                                          new Object[] { id });

    if (getExtendedFormat())
    {
      final DateFormat df =
        DateFormat.getDateTimeInstance(DateFormat.MEDIUM,DateFormat.LONG);
      final String strDate = df.format(new Date());

      logMessage = "<" + strDate + ">" + "<" + ssystem +
                   ">" + "<" + msgID + "> ";
    }

    logMessage += message;

    return logMessage;
  }

  /**
   * Same layout as logCOM533, keyed and tagged by _0X80010004L.
   */
  public String logCOM569(String id)
  {
    String logMessage = "";
    final String msgID = "_0X80010004L";
    final String ssystem = "COM";
    String message = MessageFormat.format(l10n.get(msgID),
                                          new Object[] { id });

    if (getExtendedFormat())
    {
      final DateFormat df =
        DateFormat.getDateTimeInstance(DateFormat.MEDIUM,DateFormat.LONG);
      final String strDate = df.format(new Date());

      logMessage = "<" + strDate + ">" + "<" + ssystem +
                   ">" + "<" + msgID + "> ";
    }

    logMessage += message;

    return logMessage;
  }

  /**
   * Same layout as logCOM533, keyed and tagged by _0X80010005L.
   */
  public String logCOM570(String id)
  {
    String logMessage = "";
    final String msgID = "_0X80010005L";
    final String ssystem = "COM";
    String message = MessageFormat.format(l10n.get(msgID),
                                          new Object[] { id });

    if (getExtendedFormat())
    {
      final DateFormat df =
        DateFormat.getDateTimeInstance(DateFormat.MEDIUM,DateFormat.LONG);
      final String strDate = df.format(new Date());

      logMessage = "<" + strDate + ">" + "<" + ssystem +
                   ">" + "<" + msgID + "> ";
    }

    logMessage += message;

    return logMessage;
  }

  /**
   * Same layout as logCOM533, keyed and tagged by _0X80010006L.
   */
  public String logCOM571(String id)
  {
    String logMessage = "";
    final String msgID = "_0X80010006L";
    final String ssystem = "COM";
    String message = MessageFormat.format(l10n.get(msgID),
                                          new Object[] { id });

    if (getExtendedFormat())
    {
      final DateFormat df =
        DateFormat.getDateTimeInstance(DateFormat.MEDIUM,DateFormat.LONG);
      final String strDate = df.format(new Date());

      logMessage = "<" + strDate + ">" + "<" + ssystem +
                   ">" + "<" + msgID + "> ";
    }

    logMessage += message;

    return logMessage;
  }

  /**
   * Same layout as logCOM533, keyed and tagged by _0X80010007L.
   */
  public String logCOM572(String id)
  {
    String logMessage = "";
    final String msgID = "_0X80010007L";
    final String ssystem = "COM";
    String message = MessageFormat.format(l10n.get(msgID),
                                          new Object[] { id });

    if (getExtendedFormat())
    {
      final DateFormat df =
        DateFormat.getDateTimeInstance(DateFormat.MEDIUM,DateFormat.LONG);
      final String strDate = df.format(new Date());

      logMessage = "<" + strDate + ">" + "<" + ssystem +
                   ">" + "<" + msgID + "> ";
    }

    logMessage += message;

    return logMessage;
  }

  /**
   * Same layout as logCOM533, keyed and tagged by _0X80010008L.
   */
  public String logCOM573(String id)
  {
    String logMessage = "";
    final String msgID = "_0X80010008L";
    final String ssystem = "COM";
    String message = MessageFormat.format(l10n.get(msgID),
                                          new Object[] { id });

    if (getExtendedFormat())
    {
      final DateFormat df =
        DateFormat.getDateTimeInstance(DateFormat.MEDIUM,DateFormat.LONG);
      final String strDate = df.format(new Date());

      logMessage = "<" + strDate + ">" + "<" + ssystem +
                   ">" + "<" + msgID + "> ";
    }

    logMessage += message;

    return logMessage;
  }

  /**
   * Same layout as logCOM533, keyed and tagged by _0X80010009L.
   */
  public String logCOM574(String id)
  {
    String logMessage = "";
    final String msgID = "_0X80010009L";
    final String ssystem = "COM";
    String message = MessageFormat.format(l10n.get(msgID),
                                          new Object[] { id });

    if (getExtendedFormat())
    {
      final DateFormat df =
        DateFormat.getDateTimeInstance(DateFormat.MEDIUM,DateFormat.LONG);
      final String strDate = df.format(new Date());

      logMessage = "<" + strDate + ">" + "<" + ssystem +
                   ">" + "<" + msgID + "> ";
    }

    logMessage += message;

    return logMessage;
  }

  /**
   * Same layout as logCOM533, keyed and tagged by _0X8001000AL.
   */
  public String logCOM575(String id)
  {
    String logMessage = "";
    final String msgID = "_0X8001000AL";
    final String ssystem = "COM";
    String message = MessageFormat.format(l10n.get(msgID),
                                          new Object[] { id });

    if (getExtendedFormat())
    {
      final DateFormat df =
        DateFormat.getDateTimeInstance(DateFormat.MEDIUM,DateFormat.LONG);
      final String strDate = df.format(new Date());

      logMessage = "<" + strDate + ">" + "<" + ssystem +
                   ">" + "<" + msgID + "> ";
    }

    logMessage += message;

    return logMessage;
  }

  /**
   * Same layout as logCOM533, keyed and tagged by _0X8001000BL.
   */
  public String logCOM576(String id)
  {
    String logMessage = "";
    final String msgID = "_0X8001000BL";
    final String ssystem = "COM";
    String message = MessageFormat.format(l10n.get(msgID),
                                          new Object[] { id });

    if (getExtendedFormat())
    {
      final DateFormat df =
        DateFormat.getDateTimeInstance(DateFormat.MEDIUM,DateFormat.LONG);
      final String strDate = df.format(new Date());

      logMessage = "<" + strDate + ">" + "<" + ssystem +
                   ">" + "<" + msgID + "> ";
    }

    logMessage += message;

    return logMessage;
  }

    /**
     * Formats the pattern stored under "_0X8001000CL" with arg as its only argument. It returns
     * the body alone, or the body after a bracketed date, subsystem and key prefix when
     * getExtendedFormat() is true.
     */
    public String logCOM577(String arg)
    {
        String prefix = "";
        // The key is used twice: to look up the pattern, and verbatim as the third tag of the
        // prefix. Changing it changes both. Each method in this class uses a different key.
        String messageId = "_0X8001000CL";
        String subsystem = "COM";
        Object[] args = {
            arg
        };
        // arg fills placeholder {0}, and a null arg prints as "null". If the pattern has no {0},
        // the argument is dropped without error. A typed placeholder such as {0,number} throws
        // IllegalArgumentException because arg is always a String. A single quote in the pattern
        // starts a quoted section, so a literal apostrophe must be doubled in the stored text. A
        // malformed pattern throws IllegalArgumentException, and a null pattern also makes format
        // throw.
        String body = MessageFormat.format(l10n.get(messageId), args);
        // The body is already formatted before this check, so the check only decides whether a
        // prefix is added. The check is evaluated once per call, so one call cannot mix the two
        // forms.
        if(getExtendedFormat())
        {
            // The 2 and 1 are DateFormat.MEDIUM for the date and DateFormat.LONG for the time, in
            // the default locale and time zone. A new instance is made on every call because
            // DateFormat is not thread-safe, and one shared across concurrent callers could
            // produce a garbled timestamp.
            DateFormat dateformat = DateFormat.getDateTimeInstance(2, 1);
            // The result has the shape "<medium date long time><COM><_0X8001000CL> ". The trailing
            // space keeps the body from running into the last bracket. The timestamp is taken when
            // this string is built, not when the reported event happened.
            prefix = "<" + dateformat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }
        // With the prefix off, this is exactly the formatted body. The prefix never depends on
        // arg.
        return prefix + body;
    }

    public String logCOM578(String arg)
    {
        String prefix = "";
        String messageId = "_0X8001000DL";
        String subsystem = "COM";
        Object[] args = {
            arg
        };
        String body = MessageFormat.format(l10n.get(messageId), args);
        if(getExtendedFormat())
        {
            DateFormat dateformat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateformat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }
        return prefix + body;
    }

    public String logCOM579(String arg)
    {
        String prefix = "";
        String messageId = "_0X8001000EL";
        String subsystem = "COM";
        Object[] args = {
            arg
        };
        String body = MessageFormat.format(l10n.get(messageId), args);
        if(getExtendedFormat())
        {
            DateFormat dateformat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateformat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }
        return prefix + body;
    }

    public String logCOM580(String arg)
    {
        String prefix = "";
        String messageId = "_0X8001000FL";
        String subsystem = "COM";
        Object[] args = {
            arg
        };
        String body = MessageFormat.format(l10n.get(messageId), args);
        if(getExtendedFormat())
        {
            DateFormat dateformat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateformat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }
        return prefix + body;
    }

    public String logCOM581(String arg)
    {
        String prefix = "";
        String messageId = "_0X80010010L";
        String subsystem = "COM";
        Object[] args = {
            arg
        };
        String body = MessageFormat.format(l10n.get(messageId), args);
        if(getExtendedFormat())
        {
            DateFormat dateformat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateformat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }
        return prefix + body;
    }

    public String logCOM582(String arg)
    {
        String prefix = "";
        String messageId = "_0X80010011L";
        String subsystem = "COM";
        Object[] args = {
            arg
        };
        String body = MessageFormat.format(l10n.get(messageId), args);
        if(getExtendedFormat())
        {
            DateFormat dateformat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateformat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }
        return prefix + body;
    }

    public String logCOM583(String arg)
    {
        String prefix = "";
        String messageId = "_0X80010012L";
        String subsystem = "COM";
        Object[] args = {
            arg
        };
        String body = MessageFormat.format(l10n.get(messageId), args);
        if(getExtendedFormat())
        {
            DateFormat dateformat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateformat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }
        return prefix + body;
    }

    public String logCOM584(String arg)
    {
        String prefix = "";
        String messageId = "_0X80010100L";
        String subsystem = "COM";
        Object[] args = {
            arg
        };
        String body = MessageFormat.format(l10n.get(messageId), args);
        if(getExtendedFormat())
        {
            DateFormat dateformat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateformat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }
        return prefix + body;
    }

    public String logCOM585(String arg)
    {
        String prefix = "";
        String messageId = "_0X80010101L";
        String subsystem = "COM";
        Object[] args = {
            arg
        };
        String body = MessageFormat.format(l10n.get(messageId), args);
        if(getExtendedFormat())
        {
            DateFormat dateformat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateformat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }
        return prefix + body;
    }

    public String logCOM586(String arg)
    {
        String prefix = "";
        String messageId = "_0X80010102L";
        String subsystem = "COM";
        Object[] args = {
            arg
        };
        String body = MessageFormat.format(l10n.get(messageId), args);
        if(getExtendedFormat())
        {
            DateFormat dateformat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateformat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }
        return prefix + body;
    }

    public String logCOM587(String arg)
    {
        String prefix = "";
        String messageId = "_0X80010103L";
        String subsystem = "COM";
        Object[] args = {
            arg
        };
        String body = MessageFormat.format(l10n.get(messageId), args);
        if(getExtendedFormat())
        {
            DateFormat dateformat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateformat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }
        return prefix + body;
    }

    public String logCOM588(String arg)
    {
        String prefix = "";
        String messageId = "_0X80010104L";
        String subsystem = "COM";
        Object[] args = {
            arg
        };
        String body = MessageFormat.format(l10n.get(messageId), args);
        if(getExtendedFormat())
        {
            DateFormat dateformat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateformat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }
        return prefix + body;
    }

    public String logCOM589(String arg)
    {
        String prefix = "";
        String messageId = "_0X80010105L";
        String subsystem = "COM";
        Object[] args = {
            arg
        };
        String body = MessageFormat.format(l10n.get(messageId), args);
        if(getExtendedFormat())
        {
            DateFormat dateformat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateformat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }
        return prefix + body;
    }

    public String logCOM590(String arg)
    {
        String prefix = "";
        String messageId = "_0X80010106L";
        String subsystem = "COM";
        Object[] args = {
            arg
        };
        String body = MessageFormat.format(l10n.get(messageId), args);
        if(getExtendedFormat())
        {
            DateFormat dateformat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateformat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }
        return prefix + body;
    }

    public String logCOM591(String arg)
    {
        String prefix = "";
        String messageId = "_0X80010107L";
        String subsystem = "COM";
        Object[] args = {
            arg
        };
        String body = MessageFormat.format(l10n.get(messageId), args);
        if(getExtendedFormat())
        {
            DateFormat dateformat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateformat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }
        return prefix + body;
    }

    public String logCOM592(String arg)
    {
        String prefix = "";
        String messageId = "_0X80010108L";
        String subsystem = "COM";
        Object[] args = {
            arg
        };
        String body = MessageFormat.format(l10n.get(messageId), args);
        if(getExtendedFormat())
        {
            DateFormat dateformat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateformat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }
        return prefix + body;
    }

    public String logCOM593(String arg)
    {
        String prefix = "";
        String messageId = "_0X80010109L";
        String subsystem = "COM";
        Object[] args = {
            arg
        };
        String body = MessageFormat.format(l10n.get(messageId), args);
        if(getExtendedFormat())
        {
            DateFormat dateformat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateformat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }
        return prefix + body;
    }

    public String logCOM594(String arg)
    {
        String prefix = "";
        String messageId = "_0X8001010AL";
        String subsystem = "COM";
        Object[] args = {
            arg
        };
        String body = MessageFormat.format(l10n.get(messageId), args);
        if(getExtendedFormat())
        {
            DateFormat dateformat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateformat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }
        return prefix + body;
    }

    public String logCOM595(String arg)
    {
        String prefix = "";
        String messageId = "_0X8001010BL";
        String subsystem = "COM";
        Object[] args = {
            arg
        };
        String body = MessageFormat.format(l10n.get(messageId), args);
        if(getExtendedFormat())
        {
            DateFormat dateformat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateformat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }
        return prefix + body;
    }

    public String logCOM596(String arg)
    {
        String prefix = "";
        String messageId = "_0X8001010CL";
        String subsystem = "COM";
        Object[] args = {
            arg
        };
        String body = MessageFormat.format(l10n.get(messageId), args);
        if(getExtendedFormat())
        {
            DateFormat dateformat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateformat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }
        return prefix + body;
    }

    public String logCOM597(String arg)
    {
        String prefix = "";
        String messageId = "_0X8001010DL";
        String subsystem = "COM";
        Object[] args = {
            arg
        };
        String body = MessageFormat.format(l10n.get(messageId), args);
        if(getExtendedFormat())
        {
            DateFormat dateformat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateformat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }
        return prefix + body;
    }

    public String logCOM598(String arg)
    {
        String prefix = "";
        String messageId = "_0X8001010EL";
        String subsystem = "COM";
        Object[] args = {
            arg
        };
        String body = MessageFormat.format(l10n.get(messageId), args);
        if(getExtendedFormat())
        {
            DateFormat dateformat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateformat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }
        return prefix + body;
    }

    public String logCOM599(String arg)
    {
        String prefix = "";
        String messageId = "_0X8001010FL";
        String subsystem = "COM";
        Object[] args = {
            arg
        };
        String body = MessageFormat.format(l10n.get(messageId), args);
        if(getExtendedFormat())
        {
            DateFormat dateformat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateformat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }
        return prefix + body;
    }

    public String logCOM600(String arg)
    {
        String prefix = "";
        String messageId = "_0X80010110L";
        String subsystem = "COM";
        Object[] args = {
            arg
        };
        String body = MessageFormat.format(l10n.get(messageId), args);
        if(getExtendedFormat())
        {
            DateFormat dateformat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateformat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }
        return prefix + body;
    }

    public String logCOM601(String arg)
    {
        String prefix = "";
        String messageId = "_0X80010111L";
        String subsystem = "COM";
        Object[] args = {
            arg
        };
        String body = MessageFormat.format(l10n.get(messageId), args);
        if(getExtendedFormat())
        {
            DateFormat dateformat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateformat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }
        return prefix + body;
    }

    public String logCOM602(String arg)
    {
        String prefix = "";
        String messageId = "_0X80010112L";
        String subsystem = "COM";
        Object[] args = {
            arg
        };
        String body = MessageFormat.format(l10n.get(messageId), args);
        if(getExtendedFormat())
        {
            DateFormat dateformat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateformat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }
        return prefix + body;
    }

    public String logCOM603(String arg)
    {
        String prefix = "";
        String messageId = "_0X80010113L";
        String subsystem = "COM";
        Object[] args = {
            arg
        };
        String body = MessageFormat.format(l10n.get(messageId), args);
        if(getExtendedFormat())
        {
            DateFormat dateformat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateformat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }
        return prefix + body;
    }

    public String logCOM604(String arg)
    {
        String prefix = "";
        String messageId = "_0X80010114L";
        String subsystem = "COM";
        Object[] args = {
            arg
        };
        String body = MessageFormat.format(l10n.get(messageId), args);
        if(getExtendedFormat())
        {
            DateFormat dateformat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateformat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }
        return prefix + body;
    }

    public String logCOM605(String arg)
    {
        String prefix = "";
        String messageId = "_0X80010115L";
        String subsystem = "COM";
        Object[] args = {
            arg
        };
        String body = MessageFormat.format(l10n.get(messageId), args);
        if(getExtendedFormat())
        {
            DateFormat dateformat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateformat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }
        return prefix + body;
    }

    public String logCOM606(String arg)
    {
        String prefix = "";
        String messageId = "_0X80010116L";
        String subsystem = "COM";
        Object[] args = {
            arg
        };
        String body = MessageFormat.format(l10n.get(messageId), args);
        if(getExtendedFormat())
        {
            DateFormat dateformat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateformat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }
        return prefix + body;
    }

    public String logCOM607(String arg)
    {
        String prefix = "";
        String messageId = "_0X80010117L";
        String subsystem = "COM";
        Object[] args = {
            arg
        };
        String body = MessageFormat.format(l10n.get(messageId), args);
        if(getExtendedFormat())
        {
            DateFormat dateformat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateformat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }
        return prefix + body;
    }

    public String logCOM608(String arg)
    {
        String prefix = "";
        String messageId = "_0X80010118L";
        String subsystem = "COM";
        Object[] args = {
            arg
        };
        String body = MessageFormat.format(l10n.get(messageId), args);
        if(getExtendedFormat())
        {
            DateFormat dateformat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateformat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }
        return prefix + body;
    }

    public String logCOM609(String arg)
    {
        String prefix = "";
        String messageId = "_0X80010119L";
        String subsystem = "COM";
        Object[] args = {
            arg
        };
        String body = MessageFormat.format(l10n.get(messageId), args);
        if(getExtendedFormat())
        {
            DateFormat dateformat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateformat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }
        return prefix + body;
    }

    public String logCOM610(String arg)
    {
        String prefix = "";
        String messageId = "_0X8001011AL";
        String subsystem = "COM";
        Object[] args = {
            arg
        };
        String body = MessageFormat.format(l10n.get(messageId), args);
        if(getExtendedFormat())
        {
            DateFormat dateformat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateformat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }
        return prefix + body;
    }

    public String logCOM611(String arg)
    {
        String prefix = "";
        String messageId = "_0X8001011BL";
        String subsystem = "COM";
        Object[] args = {
            arg
        };
        String body = MessageFormat.format(l10n.get(messageId), args);
        if(getExtendedFormat())
        {
            DateFormat dateformat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateformat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }
        return prefix + body;
    }

    public String logCOM612(String arg)
    {
        String prefix = "";
        String messageId = "_0X8001011CL";
        String subsystem = "COM";
        Object[] args = {
            arg
        };
        String body = MessageFormat.format(l10n.get(messageId), args);
        if(getExtendedFormat())
        {
            DateFormat dateformat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateformat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }
        return prefix + body;
    }

    public String logCOM613(String arg)
    {
        String prefix = "";
        String messageId = "_0X8001011DL";
        String subsystem = "COM";
        Object[] args = {
            arg
        };
        String body = MessageFormat.format(l10n.get(messageId), args);
        if(getExtendedFormat())
        {
            DateFormat dateformat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateformat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }
        return prefix + body;
    }

    public String logCOM614(String arg)
    {
        String prefix = "";
        String messageId = "_0X8001FFFFL";
        String subsystem = "COM";
        Object[] args = {
            arg
        };
        String body = MessageFormat.format(l10n.get(messageId), args);
        if(getExtendedFormat())
        {
            DateFormat dateformat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateformat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }
        return prefix + body;
    }

    public String logCOM615(String arg)
    {
        String prefix = "";
        String messageId = "_0X80090001L";
        String subsystem = "COM";
        Object[] args = {
            arg
        };
        String body = MessageFormat.format(l10n.get(messageId), args);
        if(getExtendedFormat())
        {
            DateFormat dateformat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateformat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }
        return prefix + body;
    }

    public String logCOM616(String arg)
    {
        String prefix = "";
        String messageId = "_0X80090002L";
        String subsystem = "COM";
        Object[] args = {
            arg
        };
        String body = MessageFormat.format(l10n.get(messageId), args);
        if(getExtendedFormat())
        {
            DateFormat dateformat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateformat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }
        return prefix + body;
    }

    public String logCOM617(String arg)
    {
        String prefix = "";
        String messageId = "_0X80090003L";
        String subsystem = "COM";
        Object[] args = {
            arg
        };
        String body = MessageFormat.format(l10n.get(messageId), args);
        if(getExtendedFormat())
        {
            DateFormat dateformat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateformat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }
        return prefix + body;
    }

    public String logCOM618(String arg)
    {
        String prefix = "";
        String messageId = "_0X80090004L";
        String subsystem = "COM";
        Object[] args = {
            arg
        };
        String body = MessageFormat.format(l10n.get(messageId), args);
        if(getExtendedFormat())
        {
            DateFormat dateformat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateformat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }
        return prefix + body;
    }

    public String logCOM619(String arg)
    {
        String prefix = "";
        String messageId = "_0X80090005L";
        String subsystem = "COM";
        Object[] args = {
            arg
        };
        String body = MessageFormat.format(l10n.get(messageId), args);
        if(getExtendedFormat())
        {
            DateFormat dateformat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateformat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }
        return prefix + body;
    }

    public String logCOM620(String arg)
    {
        String prefix = "";
        String messageId = "_0X80090006L";
        String subsystem = "COM";
        Object[] args = {
            arg
        };
        String body = MessageFormat.format(l10n.get(messageId), args);
        if(getExtendedFormat())
        {
            DateFormat dateformat = DateFormat.getDateTimeInstance(2, 1);
            prefix = "<" + dateformat.format(new Date()) + "><" + subsystem + "><" + messageId + "> ";
        }
        return prefix + body;
    }

	/**
	 * Returns the text for message _0X80090007L with one argument. Nothing is written anywhere;
	 * the caller decides what to do with the string. Every logCOMnnn method below repeats these
	 * steps and differs only in msgId.
	 */
	public String logCOM621(String arg0)
	{
		String pre = "";
		// The key is looked up verbatim, including the leading underscore and the trailing L, so
		// it must match the resource key character for character. The same variable is echoed in
		// the prefix, so the lookup key and the displayed id are always the same string.
		String msgId = "_0X80090007L";
		// Every method in this class tags its prefix with COM. The tag appears only in the
		// extended prefix.
		String subsystem = "COM";
		// The explicit Object[] makes arg0 always fill position {0}. A pattern that refers to {1}
		// or higher has no value for it, and MessageFormat prints that placeholder unchanged.
		Object[] args = {arg0};
		// l10n.get(msgId) supplies a MessageFormat pattern, and each {0} in it is replaced by
		// arg0. A pattern with unbalanced braces makes MessageFormat throw
		// IllegalArgumentException here, before any prefix is built, so a bad resource entry fails
		// the whole call instead of producing a partial line. A single quote in the pattern starts
		// quoted text, so a literal apostrophe must be written as two quotes in the resource. A
		// null arg0 is rendered as the text "null". Example: with the pattern "Cannot load {0}"
		// and arg0 "x.dll", msg is "Cannot load x.dll".
		String msg = MessageFormat.format(l10n.get(msgId), args);
		
		// This is checked on every call, so whatever it returns at that moment decides the shape
		// of that one message only.
		if (getExtendedFormat()) {
			// The date part uses MEDIUM style and the time part uses LONG, both in the JVM default
			// locale, so the shape of the timestamp changes with the host locale. A new formatter
			// is built on every call. DateFormat instances hold mutable state and are not
			// thread-safe, so one formatter shared by concurrent callers could garble timestamps.
			DateFormat fmt = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			// The timestamp records when the text is formatted, not when the reported condition
			// arose.
			pre = "<" + fmt.format(new Date()) + ">";
			pre += "<" + subsystem + ">";
			// Only the id segment ends in a space, which separates the bracketed prefix from the
			// message. Example: "<date time><COM><_0X80090007L> Cannot load x.dll".
			pre += "<" + msgId + "> ";
		}
		
		// When the extended format is off, pre stays empty and the bare message is returned, with
		// no brackets and no leading space.
		return pre + msg;
	}

	public String logCOM622(String arg0)
	{
		String pre = "";
		String msgId = "_0X80090008L";
		String subsystem = "COM";
		Object[] args = {arg0};
		String msg = MessageFormat.format(l10n.get(msgId), args);
		
		if (getExtendedFormat()) {
			DateFormat fmt = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			pre = "<" + fmt.format(new Date()) + ">";
			pre += "<" + subsystem + ">";
			pre += "<" + msgId + "> ";
		}
		
		return pre + msg;
	}

	public String logCOM623(String arg0)
	{
		String pre = "";
		String msgId = "_0X80090009L";
		String subsystem = "COM";
		Object[] args = {arg0};
		String msg = MessageFormat.format(l10n.get(msgId), args);
		
		if (getExtendedFormat()) {
			DateFormat fmt = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			pre = "<" + fmt.format(new Date()) + ">";
			pre += "<" + subsystem + ">";
			pre += "<" + msgId + "> ";
		}
		
		return pre + msg;
	}

	public String logCOM624(String arg0)
	{
		String pre = "";
		String msgId = "_0X8009000AL";
		String subsystem = "COM";
		Object[] args = {arg0};
		String msg = MessageFormat.format(l10n.get(msgId), args);
		
		if (getExtendedFormat()) {
			DateFormat fmt = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			pre = "<" + fmt.format(new Date()) + ">";
			pre += "<" + subsystem + ">";
			pre += "<" + msgId + "> ";
		}
		
		return pre + msg;
	}

	public String logCOM625(String arg0)
	{
		String pre = "";
		String msgId = "_0X8009000BL";
		String subsystem = "COM";
		Object[] args = {arg0};
		String msg = MessageFormat.format(l10n.get(msgId), args);
		
		if (getExtendedFormat()) {
			DateFormat fmt = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			pre = "<" + fmt.format(new Date()) + ">";
			pre += "<" + subsystem + ">";
			pre += "<" + msgId + "> ";
		}
		
		return pre + msg;
	}

	public String logCOM626(String arg0)
	{
		String pre = "";
		String msgId = "_0X8009000CL";
		String subsystem = "COM";
		Object[] args = {arg0};
		String msg = MessageFormat.format(l10n.get(msgId), args);
		
		if (getExtendedFormat()) {
			DateFormat fmt = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			pre = "<" + fmt.format(new Date()) + ">";
			pre += "<" + subsystem + ">";
			pre += "<" + msgId + "> ";
		}
		
		return pre + msg;
	}

	public String logCOM627(String arg0)
	{
		String pre = "";
		String msgId = "_0X8009000DL";
		String subsystem = "COM";
		Object[] args = {arg0};
		String msg = MessageFormat.format(l10n.get(msgId), args);
		
		if (getExtendedFormat()) {
			DateFormat fmt = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			pre = "<" + fmt.format(new Date()) + ">";
			pre += "<" + subsystem + ">";
			pre += "<" + msgId + "> ";
		}
		
		return pre + msg;
	}

	public String logCOM628(String arg0)
	{
		String pre = "";
		String msgId = "_0X8009000EL";
		String subsystem = "COM";
		Object[] args = {arg0};
		String msg = MessageFormat.format(l10n.get(msgId), args);
		
		if (getExtendedFormat()) {
			DateFormat fmt = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			pre = "<" + fmt.format(new Date()) + ">";
			pre += "<" + subsystem + ">";
			pre += "<" + msgId + "> ";
		}
		
		return pre + msg;
	}

	public String logCOM629(String arg0)
	{
		String pre = "";
		String msgId = "_0X8009000FL";
		String subsystem = "COM";
		Object[] args = {arg0};
		String msg = MessageFormat.format(l10n.get(msgId), args);
		
		if (getExtendedFormat()) {
			DateFormat fmt = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			pre = "<" + fmt.format(new Date()) + ">";
			pre += "<" + subsystem + ">";
			pre += "<" + msgId + "> ";
		}
		
		return pre + msg;
	}

	public String logCOM630(String arg0)
	{
		String pre = "";
		String msgId = "_0X80090010L";
		String subsystem = "COM";
		Object[] args = {arg0};
		String msg = MessageFormat.format(l10n.get(msgId), args);
		
		if (getExtendedFormat()) {
			DateFormat fmt = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			pre = "<" + fmt.format(new Date()) + ">";
			pre += "<" + subsystem + ">";
			pre += "<" + msgId + "> ";
		}
		
		return pre + msg;
	}

	public String logCOM631(String arg0)
	{
		String pre = "";
		String msgId = "_0X80090011L";
		String subsystem = "COM";
		Object[] args = {arg0};
		String msg = MessageFormat.format(l10n.get(msgId), args);
		
		if (getExtendedFormat()) {
			DateFormat fmt = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			pre = "<" + fmt.format(new Date()) + ">";
			pre += "<" + subsystem + ">";
			pre += "<" + msgId + "> ";
		}
		
		return pre + msg;
	}

	public String logCOM632(String arg0)
	{
		String pre = "";
		String msgId = "_0X80090012L";
		String subsystem = "COM";
		Object[] args = {arg0};
		String msg = MessageFormat.format(l10n.get(msgId), args);
		
		if (getExtendedFormat()) {
			DateFormat fmt = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			pre = "<" + fmt.format(new Date()) + ">";
			pre += "<" + subsystem + ">";
			pre += "<" + msgId + "> ";
		}
		
		return pre + msg;
	}

	public String logCOM633(String arg0)
	{
		String pre = "";
		String msgId = "_0X80090013L";
		String subsystem = "COM";
		Object[] args = {arg0};
		String msg = MessageFormat.format(l10n.get(msgId), args);
		
		if (getExtendedFormat()) {
			DateFormat fmt = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			pre = "<" + fmt.format(new Date()) + ">";
			pre += "<" + subsystem + ">";
			pre += "<" + msgId + "> ";
		}
		
		return pre + msg;
	}

	public String logCOM634(String arg0)
	{
		String pre = "";
		String msgId = "_0X80090014L";
		String subsystem = "COM";
		Object[] args = {arg0};
		String msg = MessageFormat.format(l10n.get(msgId), args);
		
		if (getExtendedFormat()) {
			DateFormat fmt = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			pre = "<" + fmt.format(new Date()) + ">";
			pre += "<" + subsystem + ">";
			pre += "<" + msgId + "> ";
		}
		
		return pre + msg;
	}

	public String logCOM635(String arg0)
	{
		String pre = "";
		String msgId = "_0X80090015L";
		String subsystem = "COM";
		Object[] args = {arg0};
		String msg = MessageFormat.format(l10n.get(msgId), args);
		
		if (getExtendedFormat()) {
			DateFormat fmt = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			pre = "<" + fmt.format(new Date()) + ">";
			pre += "<" + subsystem + ">";
			pre += "<" + msgId + "> ";
		}
		
		return pre + msg;
	}

	public String logCOM636(String arg0)
	{
		String pre = "";
		String msgId = "_0X80090016L";
		String subsystem = "COM";
		Object[] args = {arg0};
		String msg = MessageFormat.format(l10n.get(msgId), args);
		
		if (getExtendedFormat()) {
			DateFormat fmt = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			pre = "<" + fmt.format(new Date()) + ">";
			pre += "<" + subsystem + ">";
			pre += "<" + msgId + "> ";
		}
		
		return pre + msg;
	}

	public String logCOM637(String arg0)
	{
		String pre = "";
		String msgId = "_0X80090017L";
		String subsystem = "COM";
		Object[] args = {arg0};
		String msg = MessageFormat.format(l10n.get(msgId), args);
		
		if (getExtendedFormat()) {
			DateFormat fmt = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			pre = "<" + fmt.format(new Date()) + ">";
			pre += "<" + subsystem + ">";
			pre += "<" + msgId + "> ";
		}
		
		return pre + msg;
	}

	public String logCOM638(String arg0)
	{
		String pre = "";
		String msgId = "_0X80090018L";
		String subsystem = "COM";
		Object[] args = {arg0};
		String msg = MessageFormat.format(l10n.get(msgId), args);
		
		if (getExtendedFormat()) {
			DateFormat fmt = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			pre = "<" + fmt.format(new Date()) + ">";
			pre += "<" + subsystem + ">";
			pre += "<" + msgId + "> ";
		}
		
		return pre + msg;
	}

	public String logCOM639(String arg0)
	{
		String pre = "";
		String msgId = "_0X80090019L";
		String subsystem = "COM";
		Object[] args = {arg0};
		String msg = MessageFormat.format(l10n.get(msgId), args);
		
		if (getExtendedFormat()) {
			DateFormat fmt = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			pre = "<" + fmt.format(new Date()) + ">";
			pre += "<" + subsystem + ">";
			pre += "<" + msgId + "> ";
		}
		
		return pre + msg;
	}

	public String logCOM640(String arg0)
	{
		String pre = "";
		String msgId = "_0X8009001AL";
		String subsystem = "COM";
		Object[] args = {arg0};
		String msg = MessageFormat.format(l10n.get(msgId), args);
		
		if (getExtendedFormat()) {
			DateFormat fmt = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			pre = "<" + fmt.format(new Date()) + ">";
			pre += "<" + subsystem + ">";
			pre += "<" + msgId + "> ";
		}
		
		return pre + msg;
	}

	public String logCOM641(String arg0)
	{
		String pre = "";
		String msgId = "_0X8009001BL";
		String subsystem = "COM";
		Object[] args = {arg0};
		String msg = MessageFormat.format(l10n.get(msgId), args);
		
		if (getExtendedFormat()) {
			DateFormat fmt = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			pre = "<" + fmt.format(new Date()) + ">";
			pre += "<" + subsystem + ">";
			pre += "<" + msgId + "> ";
		}
		
		return pre + msg;
	}

	public String logCOM642(String arg0)
	{
		String pre = "";
		String msgId = "_0X8009001CL";
		String subsystem = "COM";
		Object[] args = {arg0};
		String msg = MessageFormat.format(l10n.get(msgId), args);
		
		if (getExtendedFormat()) {
			DateFormat fmt = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			pre = "<" + fmt.format(new Date()) + ">";
			pre += "<" + subsystem + ">";
			pre += "<" + msgId + "> ";
		}
		
		return pre + msg;
	}

	public String logCOM643(String arg0)
	{
		String pre = "";
		String msgId = "_0X8009001DL";
		String subsystem = "COM";
		Object[] args = {arg0};
		String msg = MessageFormat.format(l10n.get(msgId), args);
		
		if (getExtendedFormat()) {
			DateFormat fmt = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			pre = "<" + fmt.format(new Date()) + ">";
			pre += "<" + subsystem + ">";
			pre += "<" + msgId + "> ";
		}
		
		return pre + msg;
	}

	public String logCOM644(String arg0)
	{
		String pre = "";
		String msgId = "_0X8009001EL";
		String subsystem = "COM";
		Object[] args = {arg0};
		String msg = MessageFormat.format(l10n.get(msgId), args);
		
		if (getExtendedFormat()) {
			DateFormat fmt = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			pre = "<" + fmt.format(new Date()) + ">";
			pre += "<" + subsystem + ">";
			pre += "<" + msgId + "> ";
		}
		
		return pre + msg;
	}

	public String logCOM645(String arg0)
	{
		String pre = "";
		String msgId = "_0X8009001FL";
		String subsystem = "COM";
		Object[] args = {arg0};
		String msg = MessageFormat.format(l10n.get(msgId), args);
		
		if (getExtendedFormat()) {
			DateFormat fmt = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			pre = "<" + fmt.format(new Date()) + ">";
			pre += "<" + subsystem + ">";
			pre += "<" + msgId + "> ";
		}
		
		return pre + msg;
	}

	public String logCOM646(String arg0)
	{
		String pre = "";
		String msgId = "_0X80090020L";
		String subsystem = "COM";
		Object[] args = {arg0};
		String msg = MessageFormat.format(l10n.get(msgId), args);
		
		if (getExtendedFormat()) {
			DateFormat fmt = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			pre = "<" + fmt.format(new Date()) + ">";
			pre += "<" + subsystem + ">";
			pre += "<" + msgId + "> ";
		}
		
		return pre + msg;
	}

	public String logCOM647(String arg0)
	{
		String pre = "";
		String msgId = "_0X80090021L";
		String subsystem = "COM";
		Object[] args = {arg0};
		String msg = MessageFormat.format(l10n.get(msgId), args);
		
		if (getExtendedFormat()) {
			DateFormat fmt = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			pre = "<" + fmt.format(new Date()) + ">";
			pre += "<" + subsystem + ">";
			pre += "<" + msgId + "> ";
		}
		
		return pre + msg;
	}

	/**
	 * The ids do not follow the method numbers. Here the keys jump from _0X80090021L to
	 * _0X800B0001L, so a method's id cannot be worked out from its number. A new method must copy
	 * its key exactly as the resources spell it.
	 */
	public String logCOM648(String arg0)
	{
		String pre = "";
		String msgId = "_0X800B0001L";
		String subsystem = "COM";
		Object[] args = {arg0};
		String msg = MessageFormat.format(l10n.get(msgId), args);
		
		if (getExtendedFormat()) {
			DateFormat fmt = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			pre = "<" + fmt.format(new Date()) + ">";
			pre += "<" + subsystem + ">";
			pre += "<" + msgId + "> ";
		}
		
		return pre + msg;
	}

	public String logCOM649(String arg0)
	{
		String pre = "";
		String msgId = "_0X800B0002L";
		String subsystem = "COM";
		Object[] args = {arg0};
		String msg = MessageFormat.format(l10n.get(msgId), args);
		
		if (getExtendedFormat()) {
			DateFormat fmt = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			pre = "<" + fmt.format(new Date()) + ">";
			pre += "<" + subsystem + ">";
			pre += "<" + msgId + "> ";
		}
		
		return pre + msg;
	}

	public String logCOM650(String arg0)
	{
		String pre = "";
		String msgId = "_0X800B0003L";
		String subsystem = "COM";
		Object[] args = {arg0};
		String msg = MessageFormat.format(l10n.get(msgId), args);
		
		if (getExtendedFormat()) {
			DateFormat fmt = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			pre = "<" + fmt.format(new Date()) + ">";
			pre += "<" + subsystem + ">";
			pre += "<" + msgId + "> ";
		}
		
		return pre + msg;
	}

	public String logCOM651(String arg0)
	{
		String pre = "";
		String msgId = "_0X800B0004L";
		String subsystem = "COM";
		Object[] args = {arg0};
		String msg = MessageFormat.format(l10n.get(msgId), args);
		
		if (getExtendedFormat()) {
			DateFormat fmt = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			pre = "<" + fmt.format(new Date()) + ">";
			pre += "<" + subsystem + ">";
			pre += "<" + msgId + "> ";
		}
		
		return pre + msg;
	}

	public String logCOM652(String arg0)
	{
		String pre = "";
		String msgId = "_0X800B0005L";
		String subsystem = "COM";
		Object[] args = {arg0};
		String msg = MessageFormat.format(l10n.get(msgId), args);
		
		if (getExtendedFormat()) {
			DateFormat fmt = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			pre = "<" + fmt.format(new Date()) + ">";
			pre += "<" + subsystem + ">";
			pre += "<" + msgId + "> ";
		}
		
		return pre + msg;
	}

	public String logCOM653(String arg0)
	{
		String pre = "";
		String msgId = "_0X800B0006L";
		String subsystem = "COM";
		Object[] args = {arg0};
		String msg = MessageFormat.format(l10n.get(msgId), args);
		
		if (getExtendedFormat()) {
			DateFormat fmt = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			pre = "<" + fmt.format(new Date()) + ">";
			pre += "<" + subsystem + ">";
			pre += "<" + msgId + "> ";
		}
		
		return pre + msg;
	}

	public String logCOM654(String arg0)
	{
		String pre = "";
		String msgId = "_0X800B0007L";
		String subsystem = "COM";
		Object[] args = {arg0};
		String msg = MessageFormat.format(l10n.get(msgId), args);
		
		if (getExtendedFormat()) {
			DateFormat fmt = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			pre = "<" + fmt.format(new Date()) + ">";
			pre += "<" + subsystem + ">";
			pre += "<" + msgId + "> ";
		}
		
		return pre + msg;
	}

	public String logCOM655(String arg0)
	{
		String pre = "";
		String msgId = "_0X800B0008L";
		String subsystem = "COM";
		Object[] args = {arg0};
		String msg = MessageFormat.format(l10n.get(msgId), args);
		
		if (getExtendedFormat()) {
			DateFormat fmt = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			pre = "<" + fmt.format(new Date()) + ">";
			pre += "<" + subsystem + ">";
			pre += "<" + msgId + "> ";
		}
		
		return pre + msg;
	}

	public String logCOM656(String arg0)
	{
		String pre = "";
		String msgId = "_0X800B0009L";
		String subsystem = "COM";
		Object[] args = {arg0};
		String msg = MessageFormat.format(l10n.get(msgId), args);
		
		if (getExtendedFormat()) {
			DateFormat fmt = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			pre = "<" + fmt.format(new Date()) + ">";
			pre += "<" + subsystem + ">";
			pre += "<" + msgId + "> ";
		}
		
		return pre + msg;
	}

	public String logCOM657(String arg0)
	{
		String pre = "";
		String msgId = "_0X800B000AL";
		String subsystem = "COM";
		Object[] args = {arg0};
		String msg = MessageFormat.format(l10n.get(msgId), args);
		
		if (getExtendedFormat()) {
			DateFormat fmt = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			pre = "<" + fmt.format(new Date()) + ">";
			pre += "<" + subsystem + ">";
			pre += "<" + msgId + "> ";
		}
		
		return pre + msg;
	}

	public String logCOM658(String arg0)
	{
		String pre = "";
		String msgId = "_0X800B000BL";
		String subsystem = "COM";
		Object[] args = {arg0};
		String msg = MessageFormat.format(l10n.get(msgId), args);
		
		if (getExtendedFormat()) {
			DateFormat fmt = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			pre = "<" + fmt.format(new Date()) + ">";
			pre += "<" + subsystem + ">";
			pre += "<" + msgId + "> ";
		}
		
		return pre + msg;
	}

	/**
	 * Another jump, from _0X800B000BL to _0X800B0100L. No method in this class uses the keys in
	 * between.
	 */
	public String logCOM659(String arg0)
	{
		String pre = "";
		String msgId = "_0X800B0100L";
		String subsystem = "COM";
		Object[] args = {arg0};
		String msg = MessageFormat.format(l10n.get(msgId), args);
		
		if (getExtendedFormat()) {
			DateFormat fmt = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			pre = "<" + fmt.format(new Date()) + ">";
			pre += "<" + subsystem + ">";
			pre += "<" + msgId + "> ";
		}
		
		return pre + msg;
	}

	public String logCOM660(String arg0)
	{
		String pre = "";
		String msgId = "_0X800B0101L";
		String subsystem = "COM";
		Object[] args = {arg0};
		String msg = MessageFormat.format(l10n.get(msgId), args);
		
		if (getExtendedFormat()) {
			DateFormat fmt = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			pre = "<" + fmt.format(new Date()) + ">";
			pre += "<" + subsystem + ">";
			pre += "<" + msgId + "> ";
		}
		
		return pre + msg;
	}

	public String logCOM661(String arg0)
	{
		String pre = "";
		String msgId = "_0X800B0102L";
		String subsystem = "COM";
		Object[] args = {arg0};
		String msg = MessageFormat.format(l10n.get(msgId), args);
		
		if (getExtendedFormat()) {
			DateFormat fmt = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			pre = "<" + fmt.format(new Date()) + ">";
			pre += "<" + subsystem + ">";
			pre += "<" + msgId + "> ";
		}
		
		return pre + msg;
	}

	public String logCOM662(String arg0)
	{
		String pre = "";
		String msgId = "_0X800B0103L";
		String subsystem = "COM";
		Object[] args = {arg0};
		String msg = MessageFormat.format(l10n.get(msgId), args);
		
		if (getExtendedFormat()) {
			DateFormat fmt = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			pre = "<" + fmt.format(new Date()) + ">";
			pre += "<" + subsystem + ">";
			pre += "<" + msgId + "> ";
		}
		
		return pre + msg;
	}

	public String logCOM663(String arg0)
	{
		String pre = "";
		String msgId = "_0X800B0104L";
		String subsystem = "COM";
		Object[] args = {arg0};
		String msg = MessageFormat.format(l10n.get(msgId), args);
		
		if (getExtendedFormat()) {
			DateFormat fmt = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			pre = "<" + fmt.format(new Date()) + ">";
			pre += "<" + subsystem + ">";
			pre += "<" + msgId + "> ";
		}
		
		return pre + msg;
	}

	public String logCOM664(String arg0)
	{
		String pre = "";
		String msgId = "_0X800B0105L";
		String subsystem = "COM";
		Object[] args = {arg0};
		String msg = MessageFormat.format(l10n.get(msgId), args);
		
		if (getExtendedFormat()) {
			DateFormat fmt = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
			pre = "<" + fmt.format(new Date()) + ">";
			pre += "<" + subsystem + ">";
			pre += "<" + msgId + "> ";
		}
		
		return pre + msg;
	}

    /**
     * Create the message for key _0X800B0106L.
     * @param argUnmarshallError message argument
     * @return message to be formatted
     */
    public String logCOM665(String argUnmarshallError  ) {

        // Starts empty so that, when the extended format is off, the result is exactly the
        // formatted message with no prefix and no leading space.
        String ms = "";
        // The key is used twice: to look up the pattern and, verbatim, as the third bracketed
        // field of the prefix. Renaming it changes both the text found and what appears in the
        // output.
        String msgId = "_0X800B0106L";
        String subsystem = "COM";

        // This is a one-element array, so only {0} in the pattern is filled. Any {1} or higher
        // placeholder in the localized text comes out literally, for example as "{1}". A null
        // argument is printed as "null".
        Object[] args = { argUnmarshallError };

        // The looked-up text is parsed as a MessageFormat pattern. A single quote starts quoted
        // text and has to be doubled to print, so the pattern "Value {0}" with the argument "abc"
        // yields "Value abc". Formatting runs before the flag is read, so a malformed pattern
        // throws even when plain output is wanted.
        String msgString = MessageFormat.format(l10n.get(msgId), args);

        // The flag is consulted on every call rather than cached in this object.
        if (getExtendedFormat()) {
            // A new DateFormat is built on each call because DateFormat instances are not
            // thread-safe, and one shared across concurrent callers could garble timestamps. It
            // uses MEDIUM date style and LONG time style in the default locale, so the timestamp
            // text depends on that locale.
            DateFormat format = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,
                    DateFormat.LONG);

            // Shape: "<" + timestamp + "><COM><" + key + "> ". The three bracketed fields have no
            // separator between them, and one trailing space sits before the message. The
            // timestamp is taken after formatting, so it records the moment of this call.
            ms = "<" + format.format(new java.util.Date()) + "><" + subsystem + "><" + msgId + "> ";
        }

        // Runs in both branches; with the flag off this is the whole result.
        ms += msgString;

        return ms;
    }

    /**
     * Create the message for key _0X800B0107L.
     * @param argHostNotCOMObject message argument
     * @return message to be formatted
     */
    public String logCOM666(String argHostNotCOMObject  ) {

        String ms = "";
        // Same steps as logCOM665. This key is both the lookup key and the third bracketed prefix
        // field.
        String msgId = "_0X800B0107L";
        String subsystem = "COM";

        Object[] args = { argHostNotCOMObject };

        // Only {0} is substituted; the pattern decides where, or whether, the argument appears.
        String msgString = MessageFormat.format(l10n.get(msgId), args);

        if (getExtendedFormat()) {
            DateFormat format = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,
                    DateFormat.LONG);

            ms = "<" + format.format(new java.util.Date()) + "><" + subsystem + "><" + msgId + "> ";
        }

        ms += msgString;

        return ms;
    }

    /**
     * Create the message for key _0X800B0108L.
     * @param argDeadObjectAccess message argument
     * @return message to be formatted
     */
    public String logCOM667(String argDeadObjectAccess  ) {

        String ms = "";
        // Lookup and formatting happen before the flag check, so they run whether or not the
        // prefix is added.
        String msgId = "_0X800B0108L";
        String subsystem = "COM";

        Object[] args = { argDeadObjectAccess };

        String msgString = MessageFormat.format(l10n.get(msgId), args);

        if (getExtendedFormat()) {
            DateFormat format = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,
                    DateFormat.LONG);

            ms = "<" + format.format(new java.util.Date()) + "><" + subsystem + "><" + msgId + "> ";
        }

        ms += msgString;

        return ms;
    }

    /**
     * Create the message for key _0X800B0109L.
     * @param argActiveXNotNativeMode message argument
     * @return message to be formatted
     */
    public String logCOM668(String argActiveXNotNativeMode  ) {

        String ms = "";
        // The key goes into the prefix unchanged when the extended format is on.
        String msgId = "_0X800B0109L";
        String subsystem = "COM";

        Object[] args = { argActiveXNotNativeMode };

        String msgString = MessageFormat.format(l10n.get(msgId), args);

        if (getExtendedFormat()) {
            DateFormat format = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,
                    DateFormat.LONG);

            ms = "<" + format.format(new java.util.Date()) + "><" + subsystem + "><" + msgId + "> ";
        }

        ms += msgString;

        return ms;
    }

    /**
     * Create the message for key _0X800B010AL.
     * @param argStringConversion message argument
     * @return message to be formatted
     */
    public String logCOM669(String argStringConversion  ) {

        String ms = "";
        String msgId = "_0X800B010AL";
        String subsystem = "COM";

        // A null argument still formats, as the text "null".
        Object[] args = { argStringConversion };

        String msgString = MessageFormat.format(l10n.get(msgId), args);

        if (getExtendedFormat()) {
            DateFormat format = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,
                    DateFormat.LONG);

            ms = "<" + format.format(new java.util.Date()) + "><" + subsystem + "><" + msgId + "> ";
        }

        ms += msgString;

        return ms;
    }

    /**
     * Create a message reporting that an advise call gave an exception.
     * @param argRegisterEventHandlerFailed message argument
     * @return message to be formatted
     */
    public String logCOM670(String argRegisterEventHandlerFailed  ) {

        String ms = "";
        // The key also serves as the bracketed id in the extended prefix, so it must match the
        // localized resource exactly.
        String msgId = "ADVISE_ON_AND_GAVE_EXCEPTION";
        String subsystem = "COM";

        Object[] args = { argRegisterEventHandlerFailed };

        String msgString = MessageFormat.format(l10n.get(msgId), args);

        if (getExtendedFormat()) {
            DateFormat format = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,
                    DateFormat.LONG);

            // The prefix is assigned, not appended, so it always comes first, ahead of the
            // message.
            ms = "<" + format.format(new java.util.Date()) + "><" + subsystem + "><" + msgId + "> ";
        }

        ms += msgString;

        return ms;
    }

    /**
     * Create an error message reporting that the "after" object was not found.
     * @param argBindingsForClassUninitialized message argument
     * @return message to be formatted
     */
    public String logCOM671(String argBindingsForClassUninitialized  ) {

        String ms = "";
        // Same lookup-then-format order as the other methods; only the key differs.
        String msgId = "AFTER_OBJECT_NOT_FOUND";
        String subsystem = "COM";

        Object[] args = { argBindingsForClassUninitialized };

        String msgString = MessageFormat.format(l10n.get(msgId), args);

        if (getExtendedFormat()) {
            DateFormat format = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,
                    DateFormat.LONG);

            ms = "<" + format.format(new java.util.Date()) + "><" + subsystem + "><" + msgId + "> ";
        }

        ms += msgString;

        return ms;
    }

    /**
     * Create an error message stating that all local ports are in use.
     * @param argNotCOMMObject message argument
     * @return message to be formatted
     */
    public String logCOM672(String argNotCOMMObject  ) {

        String ms = "";
        String msgId = "ALL_LOCAL_PORTS_ARE_IN_USE";
        String subsystem = "COM";

        // Only the first placeholder is filled from this one-element array.
        Object[] args = { argNotCOMMObject };

        String msgString = MessageFormat.format(l10n.get(msgId), args);

        if (getExtendedFormat()) {
            DateFormat format = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,
                    DateFormat.LONG);

            ms = "<" + format.format(new java.util.Date()) + "><" + subsystem + "><" + msgId + "> ";
        }

        ms += msgString;

        return ms;
    }

    /**
     * Create an error message stating that an argument is not a COM object.
     * @param argObjectCLSID message argument
     * @return message to be formatted
     */
    public String logCOM673(String argObjectCLSID  ) {

        String ms = "";
        // The key is shared between the pattern lookup and the prefix text.
        String msgId = "ARGUMENT_NOT_COM_OBJECT";
        String subsystem = "COM";

        Object[] args = { argObjectCLSID };

        String msgString = MessageFormat.format(l10n.get(msgId), args);

        if (getExtendedFormat()) {
            DateFormat format = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,
                    DateFormat.LONG);

            ms = "<" + format.format(new java.util.Date()) + "><" + subsystem + "><" + msgId + "> ";
        }

        ms += msgString;

        return ms;
    }

    /**
     * Create an error message stating that an argument is not a remote object.
     * @param argObjectCLSID message argument
     * @return message to be formatted
     */
    public String logCOM674(String argObjectCLSID  ) {

        String ms = "";
        // Another single-argument key. The argument lands wherever {0} sits in this pattern.
        String msgId = "ARGUMENT_NOT_REMOTE_OBJECT";
        String subsystem = "COM";

        Object[] args = { argObjectCLSID };

        String msgString = MessageFormat.format(l10n.get(msgId), args);

        if (getExtendedFormat()) {
            DateFormat format = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,
                    DateFormat.LONG);

            ms = "<" + format.format(new java.util.Date()) + "><" + subsystem + "><" + msgId + "> ";
        }

        ms += msgString;

        return ms;
    }

    /**
     * Create an error message stating that arrays of the indicated type are not supported.
     * @param argClassName message argument
     * @return message to be formatted
     */
    public String logCOM675(String argClassName  ) {

        String ms = "";
        // This key is separate from the one in logCOM676, so the two messages keep independent
        // patterns.
        String msgId = "ARRAYS_OF_TYPE_NOT_SUPPORTED";
        String subsystem = "COM";

        Object[] args = { argClassName };

        String msgString = MessageFormat.format(l10n.get(msgId), args);

        if (getExtendedFormat()) {
            DateFormat format = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,
                    DateFormat.LONG);

            ms = "<" + format.format(new java.util.Date()) + "><" + subsystem + "><" + msgId + "> ";
        }

        ms += msgString;

        return ms;
    }

    /**
     * Create an error message stating that arrays of the indicated type are not supported.
     * @param argUnmarshallingFailure message argument
     * @return message to be formatted
     */
    public String logCOM676(String argUnmarshallingFailure  ) {

        String ms = "";
        // A separate key from logCOM675's, despite the shared stem; each is looked up on its own.
        String msgId = "ARRAYS_OF_TYPE_NOT_SUPPORTED_ERROR";
        String subsystem = "COM";

        Object[] args = { argUnmarshallingFailure };

        String msgString = MessageFormat.format(l10n.get(msgId), args);

        if (getExtendedFormat()) {
            DateFormat format = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,
                    DateFormat.LONG);

            ms = "<" + format.format(new java.util.Date()) + "><" + subsystem + "><" + msgId + "> ";
        }

        ms += msgString;

        return ms;
    }

    /**
     * Create an error message stating that arrays with more than two dimensions are not supported.
     * @param argBadMODEValue message argument
     * @return message to be formatted
     */
    public String logCOM677(String argBadMODEValue  ) {

        String ms = "";
        // The pattern for this key is formatted even when the extended prefix is off.
        String msgId = "ARRAYS_WITH_MORE_THAN_TWO_DIMENSIONS_NOT_SUPPORTED";
        String subsystem = "COM";

        Object[] args = { argBadMODEValue };

        String msgString = MessageFormat.format(l10n.get(msgId), args);

        if (getExtendedFormat()) {
            DateFormat format = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,
                    DateFormat.LONG);

            ms = "<" + format.format(new java.util.Date()) + "><" + subsystem + "><" + msgId + "> ";
        }

        ms += msgString;

        return ms;
    }

    /**
     * Create an error message stating that an attempt is being made to construct an array from a non-array object.
     * @param argGetValueFailed message argument
     * @return message to be formatted
     */
    public String logCOM678(String argGetValueFailed  ) {

        String ms = "";
        // The key appears unchanged inside the angle-bracketed prefix.
        String msgId = "ATTEMPT_TO_CONSTRUCT_ARRAY_FROM_NON_ARRAY";
        String subsystem = "COM";

        Object[] args = { argGetValueFailed };

        String msgString = MessageFormat.format(l10n.get(msgId), args);

        if (getExtendedFormat()) {
            DateFormat format = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,
                    DateFormat.LONG);

            ms = "<" + format.format(new java.util.Date()) + "><" + subsystem + "><" + msgId + "> ";
        }

        ms += msgString;

        return ms;
    }

    /**
     * Create a message that reports an error in an attempt to construct a variant.
     *
     * @param argSetValueFailed message argument
     * @return message to be formatted
     */
    public String logCOM679(String argSetValueFailed  ) {

        String ms = "";
        // This key is separate from logCOM680's, so the two can carry different wording.
        String msgId = "ATTEMPT_TO_CONSTRUCT_VARIANT_ERROR";
        String subsystem = "COM";

        Object[] args = { argSetValueFailed };

        String msgString = MessageFormat.format(l10n.get(msgId), args);

        if (getExtendedFormat()) {
            DateFormat format = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,
                    DateFormat.LONG);

            ms = "<" + format.format(new java.util.Date()) + "><" + subsystem + "><" + msgId + "> ";
        }

        ms += msgString;

        return ms;
    }

    /**
     * Create a message that reports that an attempt to construct a variant
     * threw an exception.
     *
     * @param argCreateVariantFailed message argument
     * @return message to be formatted
     */
    public String logCOM680(String argCreateVariantFailed  ) {

        String ms = "";
        // A separate key from logCOM679's; only the suffix differs.
        String msgId = "ATTEMPT_TO_CONSTRUCT_VARIANT_EXCEPTION";
        String subsystem = "COM";

        Object[] args = { argCreateVariantFailed };

        String msgString = MessageFormat.format(l10n.get(msgId), args);

        if (getExtendedFormat()) {
            DateFormat format = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,
                    DateFormat.LONG);

            ms = "<" + format.format(new java.util.Date()) + "><" + subsystem + "><" + msgId + "> ";
        }

        ms += msgString;

        return ms;
    }

    /**
     * Create an error message stating that an attempt is made to convert a dispatch pointer.
     * @param argClassName message argument
     * @return message to be formatted
     */
    public String logCOM681(String argClassName  ) {

        String ms = "";
        // Only {0} is filled; any other placeholder in this pattern prints literally.
        String msgId = "ATTEMPT_TO_CONVERT_DISPATCH_TO";
        String subsystem = "COM";

        Object[] args = { argClassName };

        String msgString = MessageFormat.format(l10n.get(msgId), args);

        if (getExtendedFormat()) {
            DateFormat format = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,
                    DateFormat.LONG);

            ms = "<" + format.format(new java.util.Date()) + "><" + subsystem + "><" + msgId + "> ";
        }

        ms += msgString;

        return ms;
    }

    /**
     * Create a message indicating an attempt to get a reference on a released object.
     * @param argGetValueFailed message argument
     * @return message to be formatted
     */
    public String logCOM682(String argGetValueFailed  ) {

        String ms = "";
        // The key doubles as the prefix id, so renaming it changes log output.
        String msgId = "ATTEMPT_TO_GET_REF_ON_A_RELEASED_OBJ";
        String subsystem = "COM";

        Object[] args = { argGetValueFailed };

        String msgString = MessageFormat.format(l10n.get(msgId), args);

        if (getExtendedFormat()) {
            DateFormat format = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,
                    DateFormat.LONG);

            ms = "<" + format.format(new java.util.Date()) + "><" + subsystem + "><" + msgId + "> ";
        }

        ms += msgString;

        return ms;
    }

    /**
     * Create an error message stating that an attempt is being made to invoke a method after all of the objects have been released.
     * @param argNotSJFMFLVE message argument
     * @return message to be formatted
     */
    public String logCOM683(String argNotSJFMFLVE  ) {

        String ms = "";
        // Same format-then-prefix order as logCOM665.
        String msgId = "ATTEMPT_TO_INVOKE_METHOD_AFTER_ALL_OBJS_RELEASED";
        String subsystem = "COM";

        Object[] args = { argNotSJFMFLVE };

        String msgString = MessageFormat.format(l10n.get(msgId), args);

        if (getExtendedFormat()) {
            DateFormat format = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,
                    DateFormat.LONG);

            ms = "<" + format.format(new java.util.Date()) + "><" + subsystem + "><" + msgId + "> ";
        }

        ms += msgString;

        return ms;
    }

    /**
     * Create an error message reporting that an attempt is being made to invoke a method after the object has been released.
     * @param argReleaseFailed message argument
     * @return message to be formatted
     */
    public String logCOM684(String argReleaseFailed  ) {

        String ms = "";
        // The key appears verbatim in the extended prefix.
        String msgId = "ATTEMPT_TO_INVOKE_METHOD_AFTER_RELEASED";
        String subsystem = "COM";

        Object[] args = { argReleaseFailed };

        String msgString = MessageFormat.format(l10n.get(msgId), args);

        if (getExtendedFormat()) {
            DateFormat format = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,
                    DateFormat.LONG);

            ms = "<" + format.format(new java.util.Date()) + "><" + subsystem + "><" + msgId + "> ";
        }

        ms += msgString;

        return ms;
    }

    /**
     * Create a message stating that an attempt is being made to invoke a method before it is visible.
     * @param argInvokeFailed message argument
     * @return message to be formatted
     */
    public String logCOM685(String argInvokeFailed  ) {

        String ms = "";
        // A single quote in this pattern must be doubled to print, as with every MessageFormat
        // pattern.
        String msgId = "ATTEMPT_TO_INVOKE_METHOD_BEFORE_VISIBLE";
        String subsystem = "COM";

        Object[] args = { argInvokeFailed };

        String msgString = MessageFormat.format(l10n.get(msgId), args);

        if (getExtendedFormat()) {
            DateFormat format = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,
                    DateFormat.LONG);

            ms = "<" + format.format(new java.util.Date()) + "><" + subsystem + "><" + msgId + "> ";
        }

        ms += msgString;

        return ms;
    }

    /**
     * Create an error message stating that an attempt has been made to invoke a method on a property.
     * @param argClassType message argument
     * @return message to be formatted
     */
    public String logCOM686(String argClassType  ) {

        String ms = "";
        // The key is used both for lookup and as the bracketed id.
        String msgId = "ATTEMPT_TO_INVOKE_METHOD_ON_PROPERTY";
        String subsystem = "COM";

        Object[] args = { argClassType };

        String msgString = MessageFormat.format(l10n.get(msgId), args);

        if (getExtendedFormat()) {
            DateFormat format = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,
                    DateFormat.LONG);

            ms = "<" + format.format(new java.util.Date()) + "><" + subsystem + "><" + msgId + "> ";
        }

        ms += msgString;

        return ms;
    }

    /**
     * Create a message indicating an attempt to invoke an RPC on a released object.
     * @param argErrorInfo message argument
     * @return message to be formatted
     */
    public String logCOM687(String argErrorInfo  ) {

        String ms = "";
        // The prefix, when present, ends with one space before the message text.
        String msgId = "ATTEMPT_TO_INVOKE_RPC_ON_A_RELEASED_OBJ";
        String subsystem = "COM";

        Object[] args = { argErrorInfo };

        String msgString = MessageFormat.format(l10n.get(msgId), args);

        if (getExtendedFormat()) {
            DateFormat format = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,
                    DateFormat.LONG);

            ms = "<" + format.format(new java.util.Date()) + "><" + subsystem + "><" + msgId + "> ";
        }

        ms += msgString;

        return ms;
    }

    /**
     * Create a message that reports that an attempt was made to invoke
     * an unsupported IDispatch method.
     *
     * @param argSetValueFailed message argument
     * @return message to be formatted
     */
    public String logCOM688(String argSetValueFailed  ) {

        String ms = "";
        // Formatting happens before the flag is read, so the flag never affects the message body.
        String msgId = "ATTEMPT_TO_INVOKE_UNSUPPORTED_IDISPATCH_METHOD";
        String subsystem = "COM";

        Object[] args = { argSetValueFailed };

        String msgString = MessageFormat.format(l10n.get(msgId), args);

        if (getExtendedFormat()) {
            DateFormat format = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,
                    DateFormat.LONG);

            ms = "<" + format.format(new java.util.Date()) + "><" + subsystem + "><" + msgId + "> ";
        }

        ms += msgString;

        return ms;
    }

    /**
     * Create a message that reports that an attempt was made to mark
     * a connection handler.
     *
     * @param argClassName message argument
     * @return message to be formatted
     */
    public String logCOM689(String argClassName  ) {

        String ms = "";
        // The argument is substituted at {0}; a null prints as "null".
        String msgId = "ATTEMPT_TO_MARK_CONNECTION_HANDLER";
        String subsystem = "COM";

        Object[] args = { argClassName };

        String msgString = MessageFormat.format(l10n.get(msgId), args);

        if (getExtendedFormat()) {
            DateFormat format = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,
                    DateFormat.LONG);

            ms = "<" + format.format(new java.util.Date()) + "><" + subsystem + "><" + msgId + "> ";
        }

        ms += msgString;

        return ms;
    }

    /**
     * Create a message indicating an attempt to query an interface on an object that has been released.
     * @param argQueryInterfaceFailed message argument
     * @return message to be formatted
     */
    public String logCOM690(String argQueryInterfaceFailed  ) {

        String ms = "";
        // The key appears unchanged as the third prefix field.
        String msgId = "ATTEMPT_TO_QUERY_INTERFACE_ON_A_RELEASED_OBJ";
        String subsystem = "COM";

        Object[] args = { argQueryInterfaceFailed };

        String msgString = MessageFormat.format(l10n.get(msgId), args);

        if (getExtendedFormat()) {
            DateFormat format = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,
                    DateFormat.LONG);

            ms = "<" + format.format(new java.util.Date()) + "><" + subsystem + "><" + msgId + "> ";
        }

        ms += msgString;

        return ms;
    }

    /**
     * Create a message stating that an attempt has been made to release all more than once.
     * @param argFailed message argument
     * @return message to be formatted
     */
    public String logCOM691(String argFailed  ) {

        String ms = "";
        // The same three prefix fields, in the same order, as the other methods.
        String msgId = "ATTEMPT_TO_RELEASE_ALL_TWICE";
        String subsystem = "COM";

        Object[] args = { argFailed };

        String msgString = MessageFormat.format(l10n.get(msgId), args);

        if (getExtendedFormat()) {
            DateFormat format = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,
                    DateFormat.LONG);

            ms = "<" + format.format(new java.util.Date()) + "><" + subsystem + "><" + msgId + "> ";
        }

        ms += msgString;

        return ms;
    }

    /**
     * Create a message indicating an attempt to release an object that has been released previously.
     * @param argObjectDeallocated message argument
     * @return message to be formatted
     */
    public String logCOM692(String argObjectDeallocated  ) {

        String ms = "";
        // Only the first placeholder is filled from the argument.
        String msgId = "ATTEMPT_TO_RELEASE_A_RELEASED_OBJECT";
        String subsystem = "COM";

        Object[] args = { argObjectDeallocated };

        String msgString = MessageFormat.format(l10n.get(msgId), args);

        if (getExtendedFormat()) {
            DateFormat format = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,
                    DateFormat.LONG);

            ms = "<" + format.format(new java.util.Date()) + "><" + subsystem + "><" + msgId + "> ";
        }

        ms += msgString;

        return ms;
    }

    /**
     * Create a message reporting an attempt to release a non-existent object.
     * @param argToObject message argument
     * @return message to be formatted
     */
    public String logCOM693(String argToObject  ) {

        String ms = "";
        // The key doubles as the bracketed id in extended output.
        String msgId = "ATTEMPT_TO_RELEASE_NON_EXISTENT";
        String subsystem = "COM";

        Object[] args = { argToObject };

        String msgString = MessageFormat.format(l10n.get(msgId), args);

        if (getExtendedFormat()) {
            DateFormat format = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,
                    DateFormat.LONG);

            ms = "<" + format.format(new java.util.Date()) + "><" + subsystem + "><" + msgId + "> ";
        }

        ms += msgString;

        return ms;
    }

    /**
     * Create a message reporting an attempt to release an object too many times.
     * @param argFromObject message argument
     * @return message to be formatted
     */
    public String logCOM694(String argFromObject  ) {

        String ms = "";
        // With the flag off, the result is just the formatted pattern.
        String msgId = "ATTEMPT_TO_RELEASE_TOO_MANY_TIMES";
        String subsystem = "COM";

        Object[] args = { argFromObject };

        String msgString = MessageFormat.format(l10n.get(msgId), args);

        if (getExtendedFormat()) {
            DateFormat format = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,
                    DateFormat.LONG);

            ms = "<" + format.format(new java.util.Date()) + "><" + subsystem + "><" + msgId + "> ";
        }

        ms += msgString;

        return ms;
    }

    /**
     * Create a message reporting an attempt to send a reference to an object that has been released.
     * @param argTraversalError message argument
     * @return message to be formatted
     */
    public String logCOM695(String argTraversalError  ) {

        String ms = "";
        // The key is both the resource key and the visible prefix id.
        String msgId = "ATTEMPT_TO_SEND_A_REF_TO_A_RELEASED_OBJ";
        String subsystem = "COM";

        Object[] args = { argTraversalError };

        String msgString = MessageFormat.format(l10n.get(msgId), args);

        if (getExtendedFormat()) {
            DateFormat format = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,
                    DateFormat.LONG);

            ms = "<" + format.format(new java.util.Date()) + "><" + subsystem + "><" + msgId + "> ";
        }

        ms += msgString;

        return ms;
    }

    /**
     * Create a message that reports an attempt to set the native mode.
     * @param argNativeModeAlreadyEstablished message argument
     * @return message to be formatted
     */
    public String logCOM696(String argNativeModeAlreadyEstablished  ) {

        String ms = "";
        // A single-argument pattern; {1} or higher would print literally.
        String msgId = "ATTEMPT_TO_SET_NATIVE_MODE";
        String subsystem = "COM";

        Object[] args = { argNativeModeAlreadyEstablished };

        String msgString = MessageFormat.format(l10n.get(msgId), args);

        if (getExtendedFormat()) {
            DateFormat format = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,
                    DateFormat.LONG);

            ms = "<" + format.format(new java.util.Date()) + "><" + subsystem + "><" + msgId + "> ";
        }

        ms += msgString;

        return ms;
    }

    /**
     * Create an error message stating that an attempt has been made to unsubscribe from an unknown listener.
     * @param argBeanField message argument
     * @return message to be formatted
     */
    public String logCOM697(String argBeanField  ) {

        String ms = "";
        // The key appears verbatim inside the prefix brackets.
        String msgId = "ATTEMPT_TO_UNSUBSCRIBE_FROM_UNKNOWN_LISTENER";
        String subsystem = "COM";

        Object[] args = { argBeanField };

        String msgString = MessageFormat.format(l10n.get(msgId), args);

        if (getExtendedFormat()) {
            DateFormat format = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,
                    DateFormat.LONG);

            ms = "<" + format.format(new java.util.Date()) + "><" + subsystem + "><" + msgId + "> ";
        }

        ms += msgString;

        return ms;
    }

    /**
     * Create an error message stating that an attempt is being made to use ActiveX in non-native mode.
     * @param argEventDispatchFailed message argument
     * @return message to be formatted
     */
    public String logCOM698(String argEventDispatchFailed  ) {

        String ms = "";
        // The same lookup-then-format-then-prefix order as logCOM665.
        String msgId = "ATTEMPT_TO_USE_ACTIVEX_IN_NON_NATIVE_MODE";
        String subsystem = "COM";

        Object[] args = { argEventDispatchFailed };

        String msgString = MessageFormat.format(l10n.get(msgId), args);

        if (getExtendedFormat()) {
            DateFormat format = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,
                    DateFormat.LONG);

            ms = "<" + format.format(new java.util.Date()) + "><" + subsystem + "><" + msgId + "> ";
        }

        ms += msgString;

        return ms;
    }

    /**
     * Create a message that reports that an attempt was made to use
     * a connection handler not in use.
     *
     * @param argClassName message argument
     * @return message to be formatted
     */
    public String logCOM699(String argClassName  ) {

        String ms = "";
        // The key is shared between the lookup and the prefix.
        String msgId = "ATTEMPT_TO_USE_CONNECTION_HANDLER_NOT_IN_USE";
        String subsystem = "COM";

        Object[] args = { argClassName };

        String msgString = MessageFormat.format(l10n.get(msgId), args);

        if (getExtendedFormat()) {
            DateFormat format = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,
                    DateFormat.LONG);

            ms = "<" + format.format(new java.util.Date()) + "><" + subsystem + "><" + msgId + "> ";
        }

        ms += msgString;

        return ms;
    }

    /**
     * Create an error message stating that a "before" and an "after" object cannot both be specified.
     * @param argObjectUnbindBeforeObjectFailed message argument
     * @return message to be formatted
     */
    public String logCOM700(String argObjectUnbindBeforeObjectFailed  ) {

        String ms = "";
        // Only {0} is filled; the pattern controls where the argument appears.
        String msgId = "BEFORE_AND_AFTER_OBJECT_CANNOT_BE_SPECIFIED";
        String subsystem = "COM";

        Object[] args = { argObjectUnbindBeforeObjectFailed };

        String msgString = MessageFormat.format(l10n.get(msgId), args);

        if (getExtendedFormat()) {
            DateFormat format = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,
                    DateFormat.LONG);

            ms = "<" + format.format(new java.util.Date()) + "><" + subsystem + "><" + msgId + "> ";
        }

        ms += msgString;

        return ms;
    }

    /**
     * Create an error message stating that the "before" object was not found.
     * @param argTableName message argument
     * @return message to be formatted
     */
    public String logCOM701(String argTableName  ) {

        String ms = "";
        // This key is distinct from the one in logCOM671, so each has its own pattern.
        String msgId = "BEFORE_OBJECT_NOT_FOUND";
        String subsystem = "COM";

        Object[] args = { argTableName };

        String msgString = MessageFormat.format(l10n.get(msgId), args);

        if (getExtendedFormat()) {
            DateFormat format = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,
                    DateFormat.LONG);

            ms = "<" + format.format(new java.util.Date()) + "><" + subsystem + "><" + msgId + "> ";
        }

        ms += msgString;

        return ms;
    }

    /**
     * Create an error message reporting a call of a method on a nonexistent IPID.
     * @param argMethodInvocation message argument
     * @return message to be formatted
     */
    public String logCOM702(String argMethodInvocation  ) {

        String ms = "";
        // The key is copied verbatim into the prefix when the extended format is on.
        String msgId = "CALL_METHOD_ON_NONEXISTANT_IPID";
        String subsystem = "COM";

        Object[] args = { argMethodInvocation };

        String msgString = MessageFormat.format(l10n.get(msgId), args);

        if (getExtendedFormat()) {
            DateFormat format = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,
                    DateFormat.LONG);

            ms = "<" + format.format(new java.util.Date()) + "><" + subsystem + "><" + msgId + "> ";
        }

        ms += msgString;

        return ms;
    }

    /**
     * Create a message that reports a failure to convert from a COM IDispatch to a Java big decimal.
     * @param argContentQueryFailure message argument
     * @return message to be formatted
     */
    public String logCOM703(String argContentQueryFailure  ) {

        String ms = "";
        // This key is distinct from logCOM704's; both take the same kind of single argument.
        String msgId = "CANNOT_CONVERT_FROM_COM_IDISPATCH_TO_JAVA_BIG_DEC";
        String subsystem = "COM";

        Object[] args = { argContentQueryFailure };

        String msgString = MessageFormat.format(l10n.get(msgId), args);

        if (getExtendedFormat()) {
            DateFormat format = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,
                    DateFormat.LONG);

            ms = "<" + format.format(new java.util.Date()) + "><" + subsystem + "><" + msgId + "> ";
        }

        ms += msgString;

        return ms;
    }

    /**
     * Create a message that reports a failure to convert from a COM IDispatch to a Java date.
     * @param argContentQueryFailure message argument
     * @return message to be formatted
     */
    public String logCOM704(String argContentQueryFailure  ) {

        String ms = "";
        // This key is distinct from logCOM703's; the two differ only in the key looked up.
        String msgId = "CANNOT_CONVERT_FROM_COM_IDISPATCH_TO_JAVA_DATE";
        String subsystem = "COM";

        Object[] args = { argContentQueryFailure };

        String msgString = MessageFormat.format(l10n.get(msgId), args);

        if (getExtendedFormat()) {
            DateFormat format = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,
                    DateFormat.LONG);

            ms = "<" + format.format(new java.util.Date()) + "><" + subsystem + "><" + msgId + "> ";
        }

        ms += msgString;

        return ms;
    }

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

    /**
     * The number in the method name never appears in the output. The msgId string is used both for
     * the catalogue lookup and as the tag in the prefix, so renaming it changes both.
     */
    public String logCOM746(String param0) {
        // Starts empty so that non-extended output has no leading text or space.
        String subId = "";
        String msgId = "DCOM_TO_REMOTE_OBJ_DISCONNECTED_IN_SEND";
        // Every method in this class uses the same component tag, so the prefix only tells
        // messages apart by msgId.
        String compId = "COM";
        // Only one argument is supplied. If a pattern refers to {1} or higher, that placeholder is
        // left in the output as the literal text "{1}".
        Object[] params = new Object[]{param0};
        // The catalogue text is used as a MessageFormat pattern. {0} marks where param0 goes, and
        // a single apostrophe starts quoted text. A pattern with no {0} silently drops param0. A
        // null param0 is printed as the word "null", and a null pattern makes MessageFormat throw
        // instead of returning.
        String txt = MessageFormat.format(this.l10n.get(msgId), params);
        // When extended format is off, subId stays empty and the result is just the localized
        // text.
        if (this.getExtendedFormat()) {
            // The arguments are DateFormat style constants: 2 is MEDIUM for the date part and 1 is
            // LONG for the time part, so the time includes its zone name. A new instance is built
            // on every call because a DateFormat keeps mutable state and cannot be shared between
            // threads. It uses the JVM default locale and time zone at the moment of the call.
            DateFormat df = DateFormat.getDateTimeInstance(2, 1);
            // The prefix has the form "<date time><COM><msgId> ", with one trailing space before
            // the message text. The timestamp is taken after the message has been formatted, so it
            // records when this string was built.
            subId = "<" + df.format(new Date()) + "><" + compId + "><" + msgId + "> ";
        }

        // Example: with extended format off, the pattern "Lost {0}" and param0 "conn1", the result
        // is "Lost conn1". With it on, the same text follows the bracketed prefix.
        return subId + txt;
    }

    public String logCOM747(String param0) {
        String subId = "";
        String msgId = "DCOM_TO_REMOTE_OBJ_DISCONNECTED_IN_WAIT_FOR_RESPONSE";
        String compId = "COM";
        Object[] params = new Object[]{param0};
        String txt = MessageFormat.format(this.l10n.get(msgId), params);
        if (this.getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(2, 1);
            subId = "<" + df.format(new Date()) + "><" + compId + "><" + msgId + "> ";
        }

        return subId + txt;
    }

    public String logCOM748(String param0) {
        String subId = "";
        // This key differs from logCOM747's key only by the _2 suffix. The two methods fetch
        // separate patterns, so editing one entry does not change the other's text.
        String msgId = "DCOM_TO_REMOTE_OBJ_DISCONNECTED_IN_WAIT_FOR_RESPONSE_2";
        String compId = "COM";
        Object[] params = new Object[]{param0};
        String txt = MessageFormat.format(this.l10n.get(msgId), params);
        if (this.getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(2, 1);
            subId = "<" + df.format(new Date()) + "><" + compId + "><" + msgId + "> ";
        }

        return subId + txt;
    }

    public String logCOM749(String param0) {
        String subId = "";
        String msgId = "DELIBERATE_EXCEPTION";
        String compId = "COM";
        Object[] params = new Object[]{param0};
        String txt = MessageFormat.format(this.l10n.get(msgId), params);
        if (this.getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(2, 1);
            subId = "<" + df.format(new Date()) + "><" + compId + "><" + msgId + "> ";
        }

        return subId + txt;
    }

    public String logCOM750(String param0) {
        String subId = "";
        // This key extends logCOM749's key. Both methods take only param0, so any stack trace text
        // must already be inside that string.
        String msgId = "DELIBERATE_EXCEPTION_TO_PRINT_STACK_TRACE";
        String compId = "COM";
        Object[] params = new Object[]{param0};
        String txt = MessageFormat.format(this.l10n.get(msgId), params);
        if (this.getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(2, 1);
            subId = "<" + df.format(new Date()) + "><" + compId + "><" + msgId + "> ";
        }

        return subId + txt;
    }

    public String logCOM751(String param0) {
        String subId = "";
        String msgId = "DO_NOT_KNOW_HOW_TO_MARSHAL";
        String compId = "COM";
        Object[] params = new Object[]{param0};
        String txt = MessageFormat.format(this.l10n.get(msgId), params);
        if (this.getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(2, 1);
            subId = "<" + df.format(new Date()) + "><" + compId + "><" + msgId + "> ";
        }

        return subId + txt;
    }

    public String logCOM752(String param0) {
        String subId = "";
        String msgId = "DOMAIN_USER_PASSWORD_INCORRECT";
        String compId = "COM";
        Object[] params = new Object[]{param0};
        String txt = MessageFormat.format(this.l10n.get(msgId), params);
        if (this.getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(2, 1);
            subId = "<" + df.format(new Date()) + "><" + compId + "><" + msgId + "> ";
        }

        return subId + txt;
    }

    public String logCOM753(String param0) {
        String subId = "";
        String msgId = "ELEMENT_IN_DATE_ARRAY_IS_NULL";
        String compId = "COM";
        Object[] params = new Object[]{param0};
        String txt = MessageFormat.format(this.l10n.get(msgId), params);
        if (this.getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(2, 1);
            subId = "<" + df.format(new Date()) + "><" + compId + "><" + msgId + "> ";
        }

        return subId + txt;
    }

    public String logCOM754(String param0) {
        String subId = "";
        String msgId = "ERROR_ACTIVATING";
        String compId = "COM";
        Object[] params = new Object[]{param0};
        String txt = MessageFormat.format(this.l10n.get(msgId), params);
        if (this.getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(2, 1);
            subId = "<" + df.format(new Date()) + "><" + compId + "><" + msgId + "> ";
        }

        return subId + txt;
    }

    public String logCOM755(String param0) {
        String subId = "";
        String msgId = "ERROR_ATTEMPTING_TO_REM_ADD_REF";
        String compId = "COM";
        Object[] params = new Object[]{param0};
        String txt = MessageFormat.format(this.l10n.get(msgId), params);
        if (this.getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(2, 1);
            subId = "<" + df.format(new Date()) + "><" + compId + "><" + msgId + "> ";
        }

        return subId + txt;
    }

    public String logCOM756(String param0) {
        String subId = "";
        String msgId = "ERROR_CALLING_INITIALIZE_COM";
        String compId = "COM";
        Object[] params = new Object[]{param0};
        String txt = MessageFormat.format(this.l10n.get(msgId), params);
        if (this.getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(2, 1);
            subId = "<" + df.format(new Date()) + "><" + compId + "><" + msgId + "> ";
        }

        return subId + txt;
    }

    public String logCOM757(String param0) {
        String subId = "";
        String msgId = "ERROR_CLOSING_ALL_CONNECTIONS";
        String compId = "COM";
        Object[] params = new Object[]{param0};
        String txt = MessageFormat.format(this.l10n.get(msgId), params);
        if (this.getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(2, 1);
            subId = "<" + df.format(new Date()) + "><" + compId + "><" + msgId + "> ";
        }

        return subId + txt;
    }

    public String logCOM758(String param0) {
        String subId = "";
        String msgId = "ERROR_GETTING_PARAMETERS";
        String compId = "COM";
        Object[] params = new Object[]{param0};
        String txt = MessageFormat.format(this.l10n.get(msgId), params);
        if (this.getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(2, 1);
            subId = "<" + df.format(new Date()) + "><" + compId + "><" + msgId + "> ";
        }

        return subId + txt;
    }

    public String logCOM759(String param0) {
        String subId = "";
        String msgId = "ERROR_INITIALISING_NATIVE_AUTH_SERVICES";
        String compId = "COM";
        Object[] params = new Object[]{param0};
        String txt = MessageFormat.format(this.l10n.get(msgId), params);
        if (this.getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(2, 1);
            subId = "<" + df.format(new Date()) + "><" + compId + "><" + msgId + "> ";
        }

        return subId + txt;
    }

    public String logCOM760(String param0) {
        String subId = "";
        String msgId = "ERROR_PERFORMING_INITIAL_COMPLEX_PING";
        String compId = "COM";
        Object[] params = new Object[]{param0};
        String txt = MessageFormat.format(this.l10n.get(msgId), params);
        if (this.getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(2, 1);
            subId = "<" + df.format(new Date()) + "><" + compId + "><" + msgId + "> ";
        }

        return subId + txt;
    }

    public String logCOM761(String param0) {
        String subId = "";
        String msgId = "ERROR_PERFORMING_SIMPLE_PING";
        String compId = "COM";
        Object[] params = new Object[]{param0};
        String txt = MessageFormat.format(this.l10n.get(msgId), params);
        if (this.getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(2, 1);
            subId = "<" + df.format(new Date()) + "><" + compId + "><" + msgId + "> ";
        }

        return subId + txt;
    }

    public String logCOM762(String param0) {
        String subId = "";
        String msgId = "ERROR_PERFORMING_SUBSEQUENT_COMPLEX_PING";
        String compId = "COM";
        Object[] params = new Object[]{param0};
        String txt = MessageFormat.format(this.l10n.get(msgId), params);
        if (this.getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(2, 1);
            subId = "<" + df.format(new Date()) + "><" + compId + "><" + msgId + "> ";
        }

        return subId + txt;
    }

    public String logCOM763(String param0) {
        String subId = "";
        String msgId = "ERROR_READING_CUSTOM_MARSHALLED_IRECORDINFO";
        String compId = "COM";
        Object[] params = new Object[]{param0};
        String txt = MessageFormat.format(this.l10n.get(msgId), params);
        if (this.getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(2, 1);
            subId = "<" + df.format(new Date()) + "><" + compId + "><" + msgId + "> ";
        }

        return subId + txt;
    }

    public String logCOM764(String param0) {
        String subId = "";
        String msgId = "ERROR_RELEASING_ALL_OBJ_REFS";
        String compId = "COM";
        Object[] params = new Object[]{param0};
        String txt = MessageFormat.format(this.l10n.get(msgId), params);
        if (this.getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(2, 1);
            subId = "<" + df.format(new Date()) + "><" + compId + "><" + msgId + "> ";
        }

        return subId + txt;
    }

    public String logCOM765(String param0) {
        String subId = "";
        String msgId = "ERROR_RELEASING_BATCHED_OBJ_REFS";
        String compId = "COM";
        Object[] params = new Object[]{param0};
        String txt = MessageFormat.format(this.l10n.get(msgId), params);
        if (this.getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(2, 1);
            subId = "<" + df.format(new Date()) + "><" + compId + "><" + msgId + "> ";
        }

        return subId + txt;
    }

    public String logCOM766(String param0) {
        String subId = "";
        String msgId = "ERROR_USING_INTROSPECTION_ON";
        String compId = "COM";
        Object[] params = new Object[]{param0};
        String txt = MessageFormat.format(this.l10n.get(msgId), params);
        if (this.getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(2, 1);
            subId = "<" + df.format(new Date()) + "><" + compId + "><" + msgId + "> ";
        }

        return subId + txt;
    }

    public String logCOM767(String param0) {
        String subId = "";
        String msgId = "EXCEPTION_INVOKING_MEMBER";
        String compId = "COM";
        Object[] params = new Object[]{param0};
        String txt = MessageFormat.format(this.l10n.get(msgId), params);
        if (this.getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(2, 1);
            subId = "<" + df.format(new Date()) + "><" + compId + "><" + msgId + "> ";
        }

        return subId + txt;
    }

    public String logCOM768(String param0) {
        String subId = "";
        String msgId = "EXCEPTION_RELEASING_NATIVE_OBJ_REF";
        String compId = "COM";
        Object[] params = new Object[]{param0};
        String txt = MessageFormat.format(this.l10n.get(msgId), params);
        if (this.getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(2, 1);
            subId = "<" + df.format(new Date()) + "><" + compId + "><" + msgId + "> ";
        }

        return subId + txt;
    }

    public String logCOM769(String param0) {
        String subId = "";
        String msgId = "EXCEPTION_START_OXID_RESOLVER";
        String compId = "COM";
        Object[] params = new Object[]{param0};
        String txt = MessageFormat.format(this.l10n.get(msgId), params);
        if (this.getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(2, 1);
            subId = "<" + df.format(new Date()) + "><" + compId + "><" + msgId + "> ";
        }

        return subId + txt;
    }

    public String logCOM770(String param0) {
        String subId = "";
        String msgId = "EXPECTED_ACCEPTANCE_BUT_GOT";
        String compId = "COM";
        Object[] params = new Object[]{param0};
        String txt = MessageFormat.format(this.l10n.get(msgId), params);
        if (this.getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(2, 1);
            subId = "<" + df.format(new Date()) + "><" + compId + "><" + msgId + "> ";
        }

        return subId + txt;
    }

    public String logCOM771(String param0) {
        String subId = "";
        String msgId = "EXPECTED_ALTER_CONTEXT_RESP_BUT_GOT";
        String compId = "COM";
        Object[] params = new Object[]{param0};
        String txt = MessageFormat.format(this.l10n.get(msgId), params);
        if (this.getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(2, 1);
            subId = "<" + df.format(new Date()) + "><" + compId + "><" + msgId + "> ";
        }

        return subId + txt;
    }

    public String logCOM772(String param0) {
        String subId = "";
        // This key extends logCOM771's key. The two are separate lookups and can carry different
        // wording.
        String msgId = "EXPECTED_ALTER_CONTEXT_RESP_BUT_GOT_WHEN_CHANGING_CONTEXT";
        String compId = "COM";
        Object[] params = new Object[]{param0};
        String txt = MessageFormat.format(this.l10n.get(msgId), params);
        if (this.getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(2, 1);
            subId = "<" + df.format(new Date()) + "><" + compId + "><" + msgId + "> ";
        }

        return subId + txt;
    }

    public String logCOM773(String param0) {
        String subId = "";
        String msgId = "EXPECTED_BIND_BUT_GOT";
        String compId = "COM";
        Object[] params = new Object[]{param0};
        String txt = MessageFormat.format(this.l10n.get(msgId), params);
        if (this.getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(2, 1);
            subId = "<" + df.format(new Date()) + "><" + compId + "><" + msgId + "> ";
        }

        return subId + txt;
    }

    public String logCOM774(String param0) {
        String subId = "";
        String msgId = "EXPECTED_BIND_ACK_BUT_GOT";
        String compId = "COM";
        Object[] params = new Object[]{param0};
        String txt = MessageFormat.format(this.l10n.get(msgId), params);
        if (this.getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(2, 1);
            subId = "<" + df.format(new Date()) + "><" + compId + "><" + msgId + "> ";
        }

        return subId + txt;
    }

    public String logCOM775(String param0) {
        String subId = "";
        // This key shares its stem with logCOM774's key but is a separate entry, so each pattern
        // decides on its own where param0 appears.
        String msgId = "EXPECTED_BIND_ACK_BUT_RECEIVED_PDU";
        String compId = "COM";
        Object[] params = new Object[]{param0};
        String txt = MessageFormat.format(this.l10n.get(msgId), params);
        if (this.getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(2, 1);
            subId = "<" + df.format(new Date()) + "><" + compId + "><" + msgId + "> ";
        }

        return subId + txt;
    }

    public String logCOM776(String param0) {
        String subId = "";
        String msgId = "EXPECTED_REQUEST_BUT_GOT";
        String compId = "COM";
        Object[] params = new Object[]{param0};
        String txt = MessageFormat.format(this.l10n.get(msgId), params);
        if (this.getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(2, 1);
            subId = "<" + df.format(new Date()) + "><" + compId + "><" + msgId + "> ";
        }

        return subId + txt;
    }

    public String logCOM777(String param0) {
        String subId = "";
        String msgId = "EXPECTED_RESPONSE_BUT_GOT";
        String compId = "COM";
        Object[] params = new Object[]{param0};
        String txt = MessageFormat.format(this.l10n.get(msgId), params);
        if (this.getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(2, 1);
            subId = "<" + df.format(new Date()) + "><" + compId + "><" + msgId + "> ";
        }

        return subId + txt;
    }

    public String logCOM778(String param0) {
        String subId = "";
        String msgId = "EXPECTED_RESULT_EQUAL_TO_ONE_BUT_GOT";
        String compId = "COM";
        Object[] params = new Object[]{param0};
        String txt = MessageFormat.format(this.l10n.get(msgId), params);
        if (this.getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(2, 1);
            subId = "<" + df.format(new Date()) + "><" + compId + "><" + msgId + "> ";
        }

        return subId + txt;
    }

    public String logCOM779(String param0) {
        String subId = "";
        String msgId = "FAILED_TO_CONNECT_TO_HOST";
        String compId = "COM";
        Object[] params = new Object[]{param0};
        String txt = MessageFormat.format(this.l10n.get(msgId), params);
        if (this.getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(2, 1);
            subId = "<" + df.format(new Date()) + "><" + compId + "><" + msgId + "> ";
        }

        return subId + txt;
    }

    public String logCOM780(String param0) {
        String subId = "";
        String msgId = "FAILED_TO_GET_DRAWING_SURFACE_INFO";
        String compId = "COM";
        Object[] params = new Object[]{param0};
        String txt = MessageFormat.format(this.l10n.get(msgId), params);
        if (this.getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(2, 1);
            subId = "<" + df.format(new Date()) + "><" + compId + "><" + msgId + "> ";
        }

        return subId + txt;
    }

    public String logCOM781(String param0) {
        String subId = "";
        String msgId = "FAILED_TO_INITIALIZE_NATIVE_CODE_INVOCATION";
        String compId = "COM";
        Object[] params = new Object[]{param0};
        String txt = MessageFormat.format(this.l10n.get(msgId), params);
        if (this.getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(2, 1);
            subId = "<" + df.format(new Date()) + "><" + compId + "><" + msgId + "> ";
        }

        return subId + txt;
    }

    public String logCOM782(String param0) {
        String subId = "";
        String msgId = "FAILED_TO_INITIALIZE_NATIVE_CODE_LIBRARY";
        String compId = "COM";
        Object[] params = new Object[]{param0};
        String txt = MessageFormat.format(this.l10n.get(msgId), params);
        if (this.getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(2, 1);
            subId = "<" + df.format(new Date()) + "><" + compId + "><" + msgId + "> ";
        }

        return subId + txt;
    }

    public String logCOM783(String param0) {
        String subId = "";
        String msgId = "FAILED_TO_LOAD_NATIVE_AUTH_LIBRARY";
        String compId = "COM";
        Object[] params = new Object[]{param0};
        String txt = MessageFormat.format(this.l10n.get(msgId), params);
        if (this.getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(2, 1);
            subId = "<" + df.format(new Date()) + "><" + compId + "><" + msgId + "> ";
        }

        return subId + txt;
    }

    public String logCOM784(String param0) {
        String subId = "";
        String msgId = "FAILED_TO_RELEASE";
        String compId = "COM";
        Object[] params = new Object[]{param0};
        String txt = MessageFormat.format(this.l10n.get(msgId), params);
        if (this.getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(2, 1);
            subId = "<" + df.format(new Date()) + "><" + compId + "><" + msgId + "> ";
        }

        return subId + txt;
    }

    public String logCOM785(String param0) {
        String subId = "";
        String msgId = "FIELD_NOT_FOUND_IN_STRUCT_CLASS";
        String compId = "COM";
        Object[] params = new Object[]{param0};
        String txt = MessageFormat.format(this.l10n.get(msgId), params);
        if (this.getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(2, 1);
            subId = "<" + df.format(new Date()) + "><" + compId + "><" + msgId + "> ";
        }

        return subId + txt;
    }

    public String logCOM786(String param0) {
        String subId = "";
        String msgId = "FIND_CONNECTION_POINT_FAILED_ON";
        String compId = "COM";
        Object[] params = new Object[]{param0};
        String txt = MessageFormat.format(this.l10n.get(msgId), params);
        if (this.getExtendedFormat()) {
            DateFormat df = DateFormat.getDateTimeInstance(2, 1);
            subId = "<" + df.format(new Date()) + "><" + compId + "><" + msgId + "> ";
        }

        return subId + txt;
    }

    /**
     * Returns the FORWARD_DECLARED_ALL_TYPES_DEFINED pattern with arg0 filled in as {0},
     * optionally preceded by a bracketed prefix. MessageFormat renders a null arg0 as the text
     * "null" rather than failing.
     */
    public String logCOM787(String arg0) {
        String extendedFormatText = "";
        // This one string is both the lookup key and the third bracketed tag. Renaming it changes
        // which pattern is found and which tag log readers or filters see.
        String id = "FORWARD_DECLARED_ALL_TYPES_DEFINED";
        String subSystem = "COM";
        Object[] args = {arg0};
        // The text is formatted before the prefix check. A malformed pattern, such as one with an
        // unbalanced brace, therefore throws IllegalArgumentException whether or not the extended
        // format is on. Only one argument is passed, so a pattern that names {1} or higher keeps
        // that placeholder as literal text. MessageFormat treats single quotes in the pattern as
        // escapes, so a literal apostrophe must be doubled in the stored text.
        String text = MessageFormat.format(l10n.get(id), args);
        // When this is false, the prefix stays empty and the formatted text is returned unchanged.
        if (getExtendedFormat()) {
            // A new DateFormat is created on every call because DateFormat instances are not
            // thread-safe. Sharing one across concurrent log calls could garble the timestamps.
            // The date style is MEDIUM and the time style is LONG in the default locale, so the
            // shape of the stamp depends on that locale.
            DateFormat dfm = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            // The prefix reads "<stamp><COM><FORWARD_DECLARED_ALL_TYPES_DEFINED> ". Its trailing
            // space separates it from the message text. The stamp is taken after the message is
            // formatted, at the moment of this call.
            extendedFormatText = "<" + dfm.format(new java.util.Date()) + ">" + "<" + subSystem + ">" + "<" +
                    id + ">" + " ";
        }
        return extendedFormatText + text;
    }

    /**
     * Same steps as logCOM787, with GET_JVM_MONIKER_MESSAGE_1 as both the pattern key and the tag.
     */
    public String logCOM788(String arg0) {
        String extendedFormatText = "";
        String id = "GET_JVM_MONIKER_MESSAGE_1";
        String subSystem = "COM";
        Object[] args = {arg0};
        String text = MessageFormat.format(l10n.get(id), args);
        if (getExtendedFormat()) {
            DateFormat dfm = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            extendedFormatText = "<" + dfm.format(new java.util.Date()) + ">" + "<" + subSystem + ">" + "<" +
                    id + ">" + " ";
        }
        return extendedFormatText + text;
    }

    /**
     * Same steps as logCOM787, with GET_JVM_MONIKER_MESSAGE_2 as both the pattern key and the tag.
     */
    public String logCOM789(String arg0) {
        String extendedFormatText = "";
        String id = "GET_JVM_MONIKER_MESSAGE_2";
        String subSystem = "COM";
        Object[] args = {arg0};
        String text = MessageFormat.format(l10n.get(id), args);
        if (getExtendedFormat()) {
            DateFormat dfm = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            extendedFormatText = "<" + dfm.format(new java.util.Date()) + ">" + "<" + subSystem + ">" + "<" +
                    id + ">" + " ";
        }
        return extendedFormatText + text;
    }

    /**
     * Same steps as logCOM787, with GET_JVM_MONIKER_MESSAGE_3 as both the pattern key and the tag.
     */
    public String logCOM790(String arg0) {
        String extendedFormatText = "";
        String id = "GET_JVM_MONIKER_MESSAGE_3";
        String subSystem = "COM";
        Object[] args = {arg0};
        String text = MessageFormat.format(l10n.get(id), args);
        if (getExtendedFormat()) {
            DateFormat dfm = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            extendedFormatText = "<" + dfm.format(new java.util.Date()) + ">" + "<" + subSystem + ">" + "<" +
                    id + ">" + " ";
        }
        return extendedFormatText + text;
    }

    /**
     * Same steps as logCOM787, with GET_JVM_MONIKER_MESSAGE_4 as both the pattern key and the tag.
     */
    public String logCOM791(String arg0) {
        String extendedFormatText = "";
        String id = "GET_JVM_MONIKER_MESSAGE_4";
        String subSystem = "COM";
        Object[] args = {arg0};
        String text = MessageFormat.format(l10n.get(id), args);
        if (getExtendedFormat()) {
            DateFormat dfm = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            extendedFormatText = "<" + dfm.format(new java.util.Date()) + ">" + "<" + subSystem + ">" + "<" +
                    id + ">" + " ";
        }
        return extendedFormatText + text;
    }

    /**
     * Same steps as logCOM787, with GET_NONEXISTENT_PORT_FROM_STRING_BINDING as both the pattern
     * key and the tag.
     */
    public String logCOM792(String arg0) {
        String extendedFormatText = "";
        String id = "GET_NONEXISTENT_PORT_FROM_STRING_BINDING";
        String subSystem = "COM";
        Object[] args = {arg0};
        String text = MessageFormat.format(l10n.get(id), args);
        if (getExtendedFormat()) {
            DateFormat dfm = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            extendedFormatText = "<" + dfm.format(new java.util.Date()) + ">" + "<" + subSystem + ">" + "<" +
                    id + ">" + " ";
        }
        return extendedFormatText + text;
    }

    /**
     * Same steps as logCOM787, with HOST_NAME_AND_PORT_NUMBER_MISSING as both the pattern key and
     * the tag.
     */
    public String logCOM793(String arg0) {
        String extendedFormatText = "";
        String id = "HOST_NAME_AND_PORT_NUMBER_MISSING";
        String subSystem = "COM";
        Object[] args = {arg0};
        String text = MessageFormat.format(l10n.get(id), args);
        if (getExtendedFormat()) {
            DateFormat dfm = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            extendedFormatText = "<" + dfm.format(new java.util.Date()) + ">" + "<" + subSystem + ">" + "<" +
                    id + ">" + " ";
        }
        return extendedFormatText + text;
    }

    /**
     * Same steps as logCOM787, with HOST_UNRECOGNIZED as both the pattern key and the tag.
     */
    public String logCOM794(String arg0) {
        String extendedFormatText = "";
        String id = "HOST_UNRECOGNIZED";
        String subSystem = "COM";
        Object[] args = {arg0};
        String text = MessageFormat.format(l10n.get(id), args);
        if (getExtendedFormat()) {
            DateFormat dfm = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            extendedFormatText = "<" + dfm.format(new java.util.Date()) + ">" + "<" + subSystem + ">" + "<" +
                    id + ">" + " ";
        }
        return extendedFormatText + text;
    }

    /**
     * Same steps as logCOM787, with ICONNECTION_POINT_CONTAINER_FIND_CONNECTION_POINT_FAILED as
     * both the key and the tag.
     */
    public String logCOM795(String arg0) {
        String extendedFormatText = "";
        String id = "ICONNECTION_POINT_CONTAINER_FIND_CONNECTION_POINT_FAILED";
        String subSystem = "COM";
        Object[] args = {arg0};
        String text = MessageFormat.format(l10n.get(id), args);
        if (getExtendedFormat()) {
            DateFormat dfm = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            extendedFormatText = "<" + dfm.format(new java.util.Date()) + ">" + "<" + subSystem + ">" + "<" +
                    id + ">" + " ";
        }
        return extendedFormatText + text;
    }

    /**
     * Same steps as logCOM787, with ICONNECTION_POINT_CONTAINER_METHOD_NOT_IMPLEMENTED as both the
     * key and the tag.
     */
    public String logCOM796(String arg0) {
        String extendedFormatText = "";
        String id = "ICONNECTION_POINT_CONTAINER_METHOD_NOT_IMPLEMENTED";
        String subSystem = "COM";
        Object[] args = {arg0};
        String text = MessageFormat.format(l10n.get(id), args);
        if (getExtendedFormat()) {
            DateFormat dfm = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            extendedFormatText = "<" + dfm.format(new java.util.Date()) + ">" + "<" + subSystem + ">" + "<" +
                    id + ">" + " ";
        }
        return extendedFormatText + text;
    }

    /**
     * Same steps as logCOM787, with ICONNECTION_POINT_METHOD_NOT_IMPLEMENTED as both the key and
     * the tag.
     */
    public String logCOM797(String arg0) {
        String extendedFormatText = "";
        String id = "ICONNECTION_POINT_METHOD_NOT_IMPLEMENTED";
        String subSystem = "COM";
        Object[] args = {arg0};
        String text = MessageFormat.format(l10n.get(id), args);
        if (getExtendedFormat()) {
            DateFormat dfm = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            extendedFormatText = "<" + dfm.format(new java.util.Date()) + ">" + "<" + subSystem + ">" + "<" +
                    id + ">" + " ";
        }
        return extendedFormatText + text;
    }

    /**
     * Same steps as logCOM787, with IDISPATCH_GET_IDS_OF_NAMES_NAMED_PARAMETERS_NOT_SUPPORTED as
     * both the key and the tag.
     */
    public String logCOM798(String arg0) {
        String extendedFormatText = "";
        String id = "IDISPATCH_GET_IDS_OF_NAMES_NAMED_PARAMETERS_NOT_SUPPORTED";
        String subSystem = "COM";
        Object[] args = {arg0};
        String text = MessageFormat.format(l10n.get(id), args);
        if (getExtendedFormat()) {
            DateFormat dfm = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            extendedFormatText = "<" + dfm.format(new java.util.Date()) + ">" + "<" + subSystem + ">" + "<" +
                    id + ">" + " ";
        }
        return extendedFormatText + text;
    }

    /**
     * Same steps as logCOM787, with IDISPATCH_GET_IDS_OF_NAMES_UNKNOWN_MEMBER as both the key and
     * the tag.
     */
    public String logCOM799(String arg0) {
        String extendedFormatText = "";
        String id = "IDISPATCH_GET_IDS_OF_NAMES_UNKNOWN_MEMBER";
        String subSystem = "COM";
        Object[] args = {arg0};
        String text = MessageFormat.format(l10n.get(id), args);
        if (getExtendedFormat()) {
            DateFormat dfm = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            extendedFormatText = "<" + dfm.format(new java.util.Date()) + ">" + "<" + subSystem + ">" + "<" +
                    id + ">" + " ";
        }
        return extendedFormatText + text;
    }

    /**
     * Same steps as logCOM787, with IDISPATCH_INVOKE_ATTEMPT_ON_INVALID_MEMID as both the key and
     * the tag.
     */
    public String logCOM800(String arg0) {
        String extendedFormatText = "";
        String id = "IDISPATCH_INVOKE_ATTEMPT_ON_INVALID_MEMID";
        String subSystem = "COM";
        Object[] args = {arg0};
        String text = MessageFormat.format(l10n.get(id), args);
        if (getExtendedFormat()) {
            DateFormat dfm = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            extendedFormatText = "<" + dfm.format(new java.util.Date()) + ">" + "<" + subSystem + ">" + "<" +
                    id + ">" + " ";
        }
        return extendedFormatText + text;
    }

    /**
     * Same steps as logCOM787, with IDISPATCH_INVOKE_ERROR_IN_RESPONSE as both the key and the
     * tag.
     */
    public String logCOM801(String arg0) {
        String extendedFormatText = "";
        String id = "IDISPATCH_INVOKE_ERROR_IN_RESPONSE";
        String subSystem = "COM";
        Object[] args = {arg0};
        String text = MessageFormat.format(l10n.get(id), args);
        if (getExtendedFormat()) {
            DateFormat dfm = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            extendedFormatText = "<" + dfm.format(new java.util.Date()) + ">" + "<" + subSystem + ">" + "<" +
                    id + ">" + " ";
        }
        return extendedFormatText + text;
    }

    /**
     * Same steps as logCOM787, with IDISPATCH_INVOKE_FOR_AN_EVENT as both the key and the tag.
     */
    public String logCOM802(String arg0) {
        String extendedFormatText = "";
        String id = "IDISPATCH_INVOKE_FOR_AN_EVENT";
        String subSystem = "COM";
        Object[] args = {arg0};
        String text = MessageFormat.format(l10n.get(id), args);
        if (getExtendedFormat()) {
            DateFormat dfm = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            extendedFormatText = "<" + dfm.format(new java.util.Date()) + ">" + "<" + subSystem + ">" + "<" +
                    id + ">" + " ";
        }
        return extendedFormatText + text;
    }

    /**
     * Same steps as logCOM787, with IDISPATCH_INVOKE_GOT_ATTEMPT_TO_INVOKE_MEMBER as both the key
     * and the tag.
     */
    public String logCOM803(String arg0) {
        String extendedFormatText = "";
        String id = "IDISPATCH_INVOKE_GOT_ATTEMPT_TO_INVOKE_MEMBER";
        String subSystem = "COM";
        Object[] args = {arg0};
        String text = MessageFormat.format(l10n.get(id), args);
        if (getExtendedFormat()) {
            DateFormat dfm = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            extendedFormatText = "<" + dfm.format(new java.util.Date()) + ">" + "<" + subSystem + ">" + "<" +
                    id + ">" + " ";
        }
        return extendedFormatText + text;
    }

    /**
     * Same steps as logCOM787, with IDISPATCH_INVOKE_MEMBER_NOT_FOUND as both the key and the tag.
     */
    public String logCOM804(String arg0) {
        String extendedFormatText = "";
        String id = "IDISPATCH_INVOKE_MEMBER_NOT_FOUND";
        String subSystem = "COM";
        Object[] args = {arg0};
        String text = MessageFormat.format(l10n.get(id), args);
        if (getExtendedFormat()) {
            DateFormat dfm = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            extendedFormatText = "<" + dfm.format(new java.util.Date()) + ">" + "<" + subSystem + ">" + "<" +
                    id + ">" + " ";
        }
        return extendedFormatText + text;
    }

    /**
     * Same steps as logCOM787, with IDISPATCH_INVOKE_NO_MEMBER_WITH_ID as both the key and the
     * tag.
     */
    public String logCOM805(String arg0) {
        String extendedFormatText = "";
        String id = "IDISPATCH_INVOKE_NO_MEMBER_WITH_ID";
        String subSystem = "COM";
        Object[] args = {arg0};
        String text = MessageFormat.format(l10n.get(id), args);
        if (getExtendedFormat()) {
            DateFormat dfm = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            extendedFormatText = "<" + dfm.format(new java.util.Date()) + ">" + "<" + subSystem + ">" + "<" +
                    id + ">" + " ";
        }
        return extendedFormatText + text;
    }

    /**
     * Same steps as logCOM787, with IENUM_CONNECTION_POINTS_METHOD_NOT_IMPLEMENTED as both the key
     * and the tag.
     */
    public String logCOM806(String arg0) {
        String extendedFormatText = "";
        String id = "IENUM_CONNECTION_POINTS_METHOD_NOT_IMPLEMENTED";
        String subSystem = "COM";
        Object[] args = {arg0};
        String text = MessageFormat.format(l10n.get(id), args);
        if (getExtendedFormat()) {
            DateFormat dfm = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            extendedFormatText = "<" + dfm.format(new java.util.Date()) + ">" + "<" + subSystem + ">" + "<" +
                    id + ">" + " ";
        }
        return extendedFormatText + text;
    }

    /**
     * Same steps as logCOM787, with IOXID_RESOLVER_METHOD_NOT_IMPLEMENTED as both the key and the
     * tag.
     */
    public String logCOM807(String arg0) {
        String extendedFormatText = "";
        String id = "IOXID_RESOLVER_METHOD_NOT_IMPLEMENTED";
        String subSystem = "COM";
        Object[] args = {arg0};
        String text = MessageFormat.format(l10n.get(id), args);
        if (getExtendedFormat()) {
            DateFormat dfm = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            extendedFormatText = "<" + dfm.format(new java.util.Date()) + ">" + "<" + subSystem + ">" + "<" +
                    id + ">" + " ";
        }
        return extendedFormatText + text;
    }

    /**
     * Same steps as logCOM787, with IOXID_RESOLVER_NO_DUAL_STRING_ARRAY as both the key and the
     * tag.
     */
    public String logCOM808(String arg0) {
        String extendedFormatText = "";
        String id = "IOXID_RESOLVER_NO_DUAL_STRING_ARRAY";
        String subSystem = "COM";
        Object[] args = {arg0};
        String text = MessageFormat.format(l10n.get(id), args);
        if (getExtendedFormat()) {
            DateFormat dfm = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            extendedFormatText = "<" + dfm.format(new java.util.Date()) + ">" + "<" + subSystem + ">" + "<" +
                    id + ">" + " ";
        }
        return extendedFormatText + text;
    }

    /**
     * Same steps as logCOM787, with IREM_UNKNOWN_IID_NOT_SUPPORTED as both the key and the tag.
     */
    public String logCOM809(String arg0) {
        String extendedFormatText = "";
        String id = "IREM_UNKNOWN_IID_NOT_SUPPORTED";
        String subSystem = "COM";
        Object[] args = {arg0};
        String text = MessageFormat.format(l10n.get(id), args);
        if (getExtendedFormat()) {
            DateFormat dfm = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            extendedFormatText = "<" + dfm.format(new java.util.Date()) + ">" + "<" + subSystem + ">" + "<" +
                    id + ">" + " ";
        }
        return extendedFormatText + text;
    }

    /**
     * Same steps as logCOM787, with IREM_UNKNOWN_RECEIVED_ON_UNKNOWN_IPID as both the key and the
     * tag.
     */
    public String logCOM810(String arg0) {
        String extendedFormatText = "";
        String id = "IREM_UNKNOWN_RECEIVED_ON_UNKNOWN_IPID";
        String subSystem = "COM";
        Object[] args = {arg0};
        String text = MessageFormat.format(l10n.get(id), args);
        if (getExtendedFormat()) {
            DateFormat dfm = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            extendedFormatText = "<" + dfm.format(new java.util.Date()) + ">" + "<" + subSystem + ">" + "<" +
                    id + ">" + " ";
        }
        return extendedFormatText + text;
    }

    /**
     * Same steps as logCOM787, with IREM_UNKNOWN_REQUEST_RECEIVED_ON_UNKNOWN_IPID as both the key
     * and the tag.
     */
    public String logCOM811(String arg0) {
        String extendedFormatText = "";
        String id = "IREM_UNKNOWN_REQUEST_RECEIVED_ON_UNKNOWN_IPID";
        String subSystem = "COM";
        Object[] args = {arg0};
        String text = MessageFormat.format(l10n.get(id), args);
        if (getExtendedFormat()) {
            DateFormat dfm = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            extendedFormatText = "<" + dfm.format(new java.util.Date()) + ">" + "<" + subSystem + ">" + "<" +
                    id + ">" + " ";
        }
        return extendedFormatText + text;
    }

    /**
     * Same steps as logCOM787, with ISUPPORT_ERROR_INFO_METHOD_NOT_IMPLEMENTED as both the key and
     * the tag.
     */
    public String logCOM812(String arg0) {
        String extendedFormatText = "";
        String id = "ISUPPORT_ERROR_INFO_METHOD_NOT_IMPLEMENTED";
        String subSystem = "COM";
        Object[] args = {arg0};
        String text = MessageFormat.format(l10n.get(id), args);
        if (getExtendedFormat()) {
            DateFormat dfm = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            extendedFormatText = "<" + dfm.format(new java.util.Date()) + ">" + "<" + subSystem + ">" + "<" +
                    id + ">" + " ";
        }
        return extendedFormatText + text;
    }

    /**
     * Same steps as logCOM787, with ITYPE_INFO_METHOD_NOT_IMPLEMENTED as both the key and the tag.
     */
    public String logCOM813(String arg0) {
        String extendedFormatText = "";
        String id = "ITYPE_INFO_METHOD_NOT_IMPLEMENTED";
        String subSystem = "COM";
        Object[] args = {arg0};
        String text = MessageFormat.format(l10n.get(id), args);
        if (getExtendedFormat()) {
            DateFormat dfm = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            extendedFormatText = "<" + dfm.format(new java.util.Date()) + ">" + "<" + subSystem + ">" + "<" +
                    id + ">" + " ";
        }
        return extendedFormatText + text;
    }

    /**
     * Same steps as logCOM787, with INCOMPATIBLE_VERSIONS_FOR_DISPATCH as both the key and the
     * tag.
     */
    public String logCOM814(String arg0) {
        String extendedFormatText = "";
        String id = "INCOMPATIBLE_VERSIONS_FOR_DISPATCH";
        String subSystem = "COM";
        Object[] args = {arg0};
        String text = MessageFormat.format(l10n.get(id), args);
        if (getExtendedFormat()) {
            DateFormat dfm = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            extendedFormatText = "<" + dfm.format(new java.util.Date()) + ">" + "<" + subSystem + ">" + "<" +
                    id + ">" + " ";
        }
        return extendedFormatText + text;
    }

    /**
     * Same steps as logCOM787, with INITIALIZE_FAILED as both the pattern key and the tag.
     */
    public String logCOM815(String arg0) {
        String extendedFormatText = "";
        String id = "INITIALIZE_FAILED";
        String subSystem = "COM";
        Object[] args = {arg0};
        String text = MessageFormat.format(l10n.get(id), args);
        if (getExtendedFormat()) {
            DateFormat dfm = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            extendedFormatText = "<" + dfm.format(new java.util.Date()) + ">" + "<" + subSystem + ">" + "<" +
                    id + ">" + " ";
        }
        return extendedFormatText + text;
    }

    /**
     * Same steps as logCOM787, with INITIALIZING_AUTH_EXCEPTION as both the pattern key and the
     * tag.
     */
    public String logCOM816(String arg0) {
        String extendedFormatText = "";
        String id = "INITIALIZING_AUTH_EXCEPTION";
        String subSystem = "COM";
        Object[] args = {arg0};
        String text = MessageFormat.format(l10n.get(id), args);
        if (getExtendedFormat()) {
            DateFormat dfm = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            extendedFormatText = "<" + dfm.format(new java.util.Date()) + ">" + "<" + subSystem + ">" + "<" +
                    id + ">" + " ";
        }
        return extendedFormatText + text;
    }

    /**
     * Same steps as logCOM787, with INSTANCIATE_CLASS_IN_UNREGISTERED_JVM as both the key and the
     * tag.
     */
    public String logCOM817(String arg0) {
        String extendedFormatText = "";
        String id = "INSTANCIATE_CLASS_IN_UNREGISTERED_JVM";
        String subSystem = "COM";
        Object[] args = {arg0};
        String text = MessageFormat.format(l10n.get(id), args);
        if (getExtendedFormat()) {
            DateFormat dfm = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            extendedFormatText = "<" + dfm.format(new java.util.Date()) + ">" + "<" + subSystem + ">" + "<" +
                    id + ">" + " ";
        }
        return extendedFormatText + text;
    }

    /**
     * Same steps as logCOM787, with INTERFACE_DESC_EXCEPTION as both the pattern key and the tag.
     */
    public String logCOM818(String arg0) {
        String extendedFormatText = "";
        String id = "INTERFACE_DESC_EXCEPTION";
        String subSystem = "COM";
        Object[] args = {arg0};
        String text = MessageFormat.format(l10n.get(id), args);
        if (getExtendedFormat()) {
            DateFormat dfm = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            extendedFormatText = "<" + dfm.format(new java.util.Date()) + ">" + "<" + subSystem + ">" + "<" +
                    id + ">" + " ";
        }
        return extendedFormatText + text;
    }

    /**
     * Same steps as logCOM787, with INTERFACE_DESC_ERROR_RESOLVING_TARGET_CLASS as both the key
     * and the tag.
     */
    public String logCOM819(String arg0) {
        String extendedFormatText = "";
        String id = "INTERFACE_DESC_ERROR_RESOLVING_TARGET_CLASS";
        String subSystem = "COM";
        Object[] args = {arg0};
        String text = MessageFormat.format(l10n.get(id), args);
        if (getExtendedFormat()) {
            DateFormat dfm = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            extendedFormatText = "<" + dfm.format(new java.util.Date()) + ">" + "<" + subSystem + ">" + "<" +
                    id + ">" + " ";
        }
        return extendedFormatText + text;
    }

    /**
     * Same steps as logCOM787, with INTERFACE_DESC_ERROR_RESOLVING_WRAPPER_CLASS as both the key
     * and the tag.
     */
    public String logCOM820(String arg0) {
        String extendedFormatText = "";
        String id = "INTERFACE_DESC_ERROR_RESOLVING_WRAPPER_CLASS";
        String subSystem = "COM";
        Object[] args = {arg0};
        String text = MessageFormat.format(l10n.get(id), args);
        if (getExtendedFormat()) {
            DateFormat dfm = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            extendedFormatText = "<" + dfm.format(new java.util.Date()) + ">" + "<" + subSystem + ">" + "<" +
                    id + ">" + " ";
        }
        return extendedFormatText + text;
    }

    /**
     * Same steps as logCOM787, with INTERFACE_DESC_INTERNAL_ERROR as both the pattern key and the
     * tag.
     */
    public String logCOM821(String arg0) {
        String extendedFormatText = "";
        String id = "INTERFACE_DESC_INTERNAL_ERROR";
        String subSystem = "COM";
        Object[] args = {arg0};
        String text = MessageFormat.format(l10n.get(id), args);
        if (getExtendedFormat()) {
            DateFormat dfm = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            extendedFormatText = "<" + dfm.format(new java.util.Date()) + ">" + "<" + subSystem + ">" + "<" +
                    id + ">" + " ";
        }
        return extendedFormatText + text;
    }

    /**
     * Same steps as logCOM787, with INTERFACE_IS_NULL as both the pattern key and the tag.
     */
    public String logCOM822(String arg0) {
        String extendedFormatText = "";
        String id = "INTERFACE_IS_NULL";
        String subSystem = "COM";
        Object[] args = {arg0};
        String text = MessageFormat.format(l10n.get(id), args);
        if (getExtendedFormat()) {
            DateFormat dfm = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            extendedFormatText = "<" + dfm.format(new java.util.Date()) + ">" + "<" + subSystem + ">" + "<" +
                    id + ">" + " ";
        }
        return extendedFormatText + text;
    }

    /**
     * Same steps as logCOM787, with INTERFACE_NOT_SUPPORTED as both the pattern key and the tag.
     */
    public String logCOM823(String arg0) {
        String extendedFormatText = "";
        String id = "INTERFACE_NOT_SUPPORTED";
        String subSystem = "COM";
        Object[] args = {arg0};
        String text = MessageFormat.format(l10n.get(id), args);
        if (getExtendedFormat()) {
            DateFormat dfm = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            extendedFormatText = "<" + dfm.format(new java.util.Date()) + ">" + "<" + subSystem + ">" + "<" +
                    id + ">" + " ";
        }
        return extendedFormatText + text;
    }

    /**
     * Same steps as logCOM787, with INTERNAL_ERROR_ON as both the pattern key and the tag.
     */
    public String logCOM824(String arg0) {
        String extendedFormatText = "";
        String id = "INTERNAL_ERROR_ON";
        String subSystem = "COM";
        Object[] args = {arg0};
        String text = MessageFormat.format(l10n.get(id), args);
        if (getExtendedFormat()) {
            DateFormat dfm = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            extendedFormatText = "<" + dfm.format(new java.util.Date()) + ">" + "<" + subSystem + ">" + "<" +
                    id + ">" + " ";
        }
        return extendedFormatText + text;
    }

    /**
     * Same steps as logCOM787, with INTERNAL_VERSION as both the pattern key and the tag.
     */
    public String logCOM825(String arg0) {
        String extendedFormatText = "";
        String id = "INTERNAL_VERSION";
        String subSystem = "COM";
        Object[] args = {arg0};
        String text = MessageFormat.format(l10n.get(id), args);
        if (getExtendedFormat()) {
            DateFormat dfm = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            extendedFormatText = "<" + dfm.format(new java.util.Date()) + ">" + "<" + subSystem + ">" + "<" +
                    id + ">" + " ";
        }
        return extendedFormatText + text;
    }

    /**
     * Same steps as logCOM787, with INVALID_LICENSE as both the pattern key and the tag.
     */
    public String logCOM826(String arg0) {
        String extendedFormatText = "";
        String id = "INVALID_LICENSE";
        String subSystem = "COM";
        Object[] args = {arg0};
        String text = MessageFormat.format(l10n.get(id), args);
        if (getExtendedFormat()) {
            DateFormat dfm = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);
            extendedFormatText = "<" + dfm.format(new java.util.Date()) + ">" + "<" + subSystem + ">" + "<" +
                    id + ">" + " ";
        }
        return extendedFormatText + text;
    }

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
