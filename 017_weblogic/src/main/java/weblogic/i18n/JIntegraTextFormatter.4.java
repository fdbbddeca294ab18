package weblogic.i18n;

import java.text.DateFormat;
import java.text.MessageFormat;
import java.util.Date;

/**
 * Log Message Formatter
 * @exclude
 */
public class JIntegraTextFormatter {
    /**
     * Every method in this class uses this field without a check, so it must be set before any of
     * them is called. While it is null, each method throws NullPointerException at its first
     * lookup.
     */
    private Localizer l10n;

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

}
