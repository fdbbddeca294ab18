package weblogic.i18n;

import java.text.DateFormat;
import java.text.MessageFormat;
import java.util.Date;

/**
 * Builds log lines for the COM subsystem. Each logCOMnnn method pairs one fixed message id with
 * the tag "COM". That id is both the key looked up in l10n and the text shown in the header, so
 * changing it changes both. All methods share the layout described on logCOM357.
 */
public class JIntegraTextFormatter
{

  /**
   * Must be set before any logCOM method runs, because every call dereferences it.
   */
  private Localizer l10n;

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

}
