package weblogic.i18n;

import java.text.DateFormat;
import java.text.MessageFormat;
import java.util.Date;

/**
 * Log methods that each format a message by its id, with an optional
 * timestamped prefix.
 */
public class JIntegraTextFormatter {
	
	/**
	 * Every log method calls get on this field before doing anything else, so it must be assigned
	 * before the first call.
	 */
	private Localizer l10n;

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

}
