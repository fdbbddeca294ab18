package weblogic.i18n;

import java.text.DateFormat;
import java.text.MessageFormat;
import java.util.Date;

// Each logCOM method fills its argument into the localized message and, when extended
// formatting is on, puts "<date><subsystem><message id> " in front of it.
public class JIntegraTextFormatter {
    /**
     * Every logCOM method reads its pattern from this field by message ID. A null field makes each
     * method throw NullPointerException before any text is built.
     */
    private Localizer l10n;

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

}
