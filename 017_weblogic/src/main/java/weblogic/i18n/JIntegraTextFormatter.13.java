package weblogic.i18n;

import java.text.DateFormat;
import java.text.MessageFormat;
import java.util.Date;

/**
 * Log-message helpers, each building a localized COM message with an
 * optional timestamp prefix.
 */
public class JIntegraTextFormatter
{
  /**
   * Every logCOM method reads its pattern from here as its first step, so this must be non-null
   * before any of them is called.
   */
  private Localizer l10n;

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

}
