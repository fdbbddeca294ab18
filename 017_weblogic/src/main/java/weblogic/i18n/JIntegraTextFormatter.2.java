package weblogic.i18n;

import java.text.DateFormat;
import java.text.MessageFormat;

/**
 * Builds localized COM message text. Every method has the same shape: fetch a pattern by a fixed
 * id, put the single argument in as {0}, and prefix a time, service and id header when
 * getExtendedFormat() is true. The flag is read on every call, so a change applies to the next
 * message.
 */
public class JIntegraTextFormatter {

	/**
	 * Every logCOM method calls l10n.get, so a call made while this field is still null throws
	 * NullPointerException before any text is built.
	 */
	private Localizer l10n = null;

    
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
    
    
}
