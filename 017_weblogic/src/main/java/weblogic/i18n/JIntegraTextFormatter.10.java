package weblogic.i18n;

import java.text.MessageFormat;

/**
 * Every logCOM method here follows one pattern: it looks up a catalog text by a fixed message id
 * and fills in the single argument p0. When the extended format is on, it prefixes a bracketed
 * header. Only the message id differs from method to method, so a change to the pattern has to be
 * made in all of them to keep the output uniform.
 */
public class JIntegraTextFormatter {
    /**
     * Every method reads this field before it formats anything, so it must be set before any
     * logCOM call. If it is null, each call throws NullPointerException and nothing is returned.
     */
    private Localizer l10n;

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

} // EOClass
