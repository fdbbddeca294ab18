/*
 * Holds the tool's user-facing strings as public static fields and localizes them once, when the
 * class is initialized. The field initializers run first, then a translator is obtained from
 * Manager for this class and the Translate type. If one is returned, the static block replaces
 * each String field's value with the translator's text for the field's name, passing the current
 * value as the default. The translate overloads then fill {0}, {1} placeholders in those strings
 * through MessageFormat, boxing primitive arguments first. Other classes such as XmlElement read
 * the fields directly and pass them to translate.
 */
package com.lantelio.java2com;

import com.lantelio.spi.Manager;
import com.lantelio.spi.Translate;

import java.lang.reflect.Field;
import java.text.MessageFormat;

/**
* Supports {@link translate()} method for localization.
*/
class Messages
{

/*
<msg>
	A character was expected, but a different one was
	encountered.
</msg>
*/
public static String CHAR_EXPECTED		= "";

/* <msg>
	<arg>name</arg>
	Text of a close tag did not match text of the open tag.
</msg>
 */
public static String CLOSE_TAG_NAME_NOT_MATCHED		= "";

/*
<msg>
	Type library name was not specified.
</msg>
 */
public static String TYPE_LIBRARY_NAME_NOT_SPECIFIED	= "";

/*
<msg>
	Type library name cannot contain whitespace
</msg>
 */
public static String TYPE_LIBRARY_NAME_NO_WHITESPACE		= "";

/**
 * Fields without a msg block still take part in localization, because the static block picks up
 * every String field whatever its name.
 */
public static String PRODUCT_VERSION                  	= "";

public static String ABOUT                                            	= "";


/*
<msg>
	About the tool ...
</msg>
 */
public static String ABOUT_DIALOG_TITLE                                = "";

public static String ABOUT_COPYRIGHT_1                                = "";
public static String ABOUT_COPYRIGHT_2                                = "";
public static String ABOUT_PRODUCT_NAME                               = "";
public static String ABOUT_TOOL_NAME                                  = "";
public static String ADD                                              = "";
public static String ADD_CLASS_NAME_MAP                               = "";
public static String ADD_MEMBER_NAME_MAP                              = "";
public static String ADDING_TYPE                                      	= "";
public static String ANALYZING_CLASS                                  	= "";
public static String AUTO_SAVE_SETTINGS_ON_EXIT                       	= "";
public static String CANCEL                                           	= "";
public static String CANNOT_FIND_WRAPPER_FOR                          	= "";
public static String CANNOT_FIND_WRAPPER_FOR_SOURCE_INTERFACE         	= "";
public static String CLASS_DIALOG_TITLE	                              	= "";
public static String CLOSE                                            	= "";


public static String COM_NAME                                             = "";
public static String COMPANY                                              = "";
public static String CONTACT_EMAIL                                        = "";
public static String CREATING_TYPE_LIB                                    = "";
public static String CREATING_WRAPPER_FOR                                 = "";
public static String DUMP_ANALYSIS                                        = "";
public static String EXISTING_CLASSES_INTERFACES                          = "";
public static String EXISTING_NAME_CHANGES                                = "";
public static String GENERATE                                             = "";
public static String GENERATED_WRAPPERS_WILL_NOT_COMPILE                  = "";
/**
 * Also used as the prefix of the RuntimeException thrown when localization fails. Fields are
 * replaced one at a time, so at that point it holds whatever value it had reached, translated or
 * not.
 */
public static String INTERNAL_ERROR_TRANSLATING                           = "";
public static String JAVA_CLASS_INTERFACE                                 = "";
public static String JAVA_CLASSES_AND_INTERFACES                          = "";

public static String LICENSE_CODE	                            = "";
public static String LICENSE_INFORMATION                                  = "";
public static String LOAD                                                 = "";

public static String LOAD_LICENSE_DIALOG_TITLE                       = "";

public static String LOAD_SETTINGS                                        = "";
public static String LOAD_SETTINGS_DIALOG_TITLE                           = "";
public static String MAIN_DIALOG_TITLE                                    = "";
public static String MAIN_HELP_MESSAGE                                    = "";
public static String MEMBER                                               = "";
public static String METHOD_DECL_NOT_CONFIRMED_TO_EVENT_STANDARD          = "";
public static String METHOD_NOT_CONFORMED_TO_STANDARD_EVENT_SPEC         = "";
/**
 * XmlElement.readName throws this text as is when it finds no name character, so it never goes
 * through MessageFormat and takes no arguments.
 */
public static String NAME_EXPECTED                                        = "";
public static String NAME_OF_GENERATED_IDL_FILE                           = "";
public static String NAMES                                                = "";

public static String NAMES_DIALOG_TITLE                                   = "";
public static String NEW_NAME                                             = "";
public static String OK                                               = "";
public static String OUTPUT_DIRECTORY                                         = "";

public static String OUTPUT_DIRECTORY_DIALOG_TITLE                          = "";

public static String REMOVE                                                  = "";
public static String REMOVE_SELECTED                                          = "";
public static String SAVE                                                     = "";

public static String SAVE_LICENSE_DIALOG_TITLE                              = "";
public static String SAVE_SETTINGS                                          = "";
public static String SAVE_SETTINGS_DIALOG_TITLE                              = "";
public static String SETTINGS_FILE_NOT_EXIST                                = "";
public static String SETTINGS_FILE_NOT_EXIST_OR_CORRUPTED                      = "";
public static String SETTINGS_LOADED_FROM                                   = "";
public static String SETTINGS_SAVED_TO                                      = "";
public static String THERE_WERE_WARNINGS                                    = "";
public static String UNEXPECTED_EXCEPTION                                    = "";
public static String UNEXPECTED_EXCEPTION_TEXT                               = "";
/**
 * XmlElement.readEntity formats this with the unknown entity name as argument {0}.
 */
public static String UNKNOWN_TH                                              = "";
public static String WAS_GENERATED_BY_COM2JAVA                               = "";
public static String YES                                                     = "";


/**
 * The conditional expressions cache Messages.class and Translate.class in translatorClass and
 * managerClass on first use. Those fields are declared further down with no initializer, so their
 * declaration does not reset the values stored here. A null result means no translation, and the
 * static block then leaves every field at its default.
 */
private static Translate translator = (Translate)
    Manager.get((Messages.translatorClass==null) ? (Messages.translatorClass = Messages.class) : Messages.translatorClass, (Messages.managerClass==null) ? (Messages.managerClass = Translate.class) : Messages.managerClass);

// Replaces every String field's default value with its localized text.
static
{
    if (translator != null)
    {
        try
        {
            // getDeclaredFields also returns translator and the two Class fields; the instanceof
            // test below skips them because their values are not Strings.
            Field[] fields = ((Messages.translatorClass==null) ? (Messages.translatorClass = Messages.class) : Messages.translatorClass).getDeclaredFields();
            for (int i = 0;
            	
                i < fields.length; i++)
            {
                String name = fields[i].getName();
                // The fields are static, so the instance argument is null.
                Object value = fields[i].get(null);
                if (value instanceof String)
                {
                    String defaultValue = (String) value;
                    // The field name is the lookup key. For example, OK's value becomes
                    // translator.textOf("OK", its current value).
                    fields[i].set(null, translator.textOf(name, defaultValue));
                }
            }
        }
        catch (Exception e)
        {
            // Any failure, including one from textOf or a reflective access, aborts class
            // initialization, so every later use of Messages fails as well.
            throw new RuntimeException(new StringBuffer().append(INTERNAL_ERROR_TRANSLATING).append(e).toString());
        }
    }
}

/**
 * Fills placeholder {0}: translate("Adding {0}", "Foo") gives "Adding Foo". MessageFormat treats
 * single quotes in the pattern as quoting, so a literal apostrophe must be written twice.
 */
public static String translate(String pattern, Object arg0)
{
    return MessageFormat.format(pattern, arg0);
}

public static String translate(String pattern, boolean arg0)
{
    return MessageFormat.format(pattern, new Boolean(arg0));
}

public static String translate(String pattern, int arg0)
{
    // The int is boxed, so MessageFormat formats it as a number with the default locale's
    // grouping; under an English locale 1234 becomes "1,234".
    return MessageFormat.format(pattern, new Integer(arg0));
}

public static String translate(String pattern, int arg0, int arg1)
{
    // arg0 fills {0} and arg1 fills {1}, so translate("{0} of {1}", 2, 5) yields "2 of 5".
    return MessageFormat.format(pattern, new Integer(arg0), new Integer(arg1));
}

public static String translate(String pattern, Object arg0, Object arg1)
{
    return MessageFormat.format(pattern, arg0, arg1);
}

public static String translate(String pattern, Object[] arguments)
{
    // The array itself is the argument list, with element i filling {i}. A placeholder with no
    // matching element is left in the output as written.
    return MessageFormat.format(pattern, arguments);
}

static Class translatorClass, managerClass;

static Class loadClass(String className)
{
    try
    {
        return Class.forName(className);
    }
    catch (ClassNotFoundException e)
    {
        // Rethrows a missing class as an Error so callers need not handle a checked exception; the
        // message is kept, but the original exception is not attached as the cause.
        throw new NoClassDefFoundError(e.getMessage());
    }
}

private static String decrypt(String s)
{
	char[] chars = s.toCharArray();
	int length = chars.length;
	char key;
	for (int i = 0; i < length; i++)
	{
		switch (i % 5) {
		case 0:  key = '`'; break;
		case 1:  key = '\f'; break;
		case 2:  key = '-'; break;
		case 3:  key = 'e'; break;
		default: key = 't'; break;
		}
		chars[i] = (char) (chars[i] ^ key);
	}
	return new String(chars);
}
}
