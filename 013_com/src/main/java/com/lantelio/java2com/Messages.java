/*
 * Holds the tool's user-visible message texts as static strings and formats them for display. Each
 * message field is filled by decodeString when the class initializes. Two classes are then loaded
 * by name and given to Manager.get to obtain a Translate object. If that object is non-null, the
 * static block walks the declared fields of the first loaded class and replaces each String value
 * with translator.textOf(name, value). The translate overloads substitute arguments into a message
 * pattern with MessageFormat, so callers pass one of these fields as the pattern.
 */
package com.lantelio.java2com;

import com.lantelio.spi.Manager;
import com.lantelio.spi.Translate;

import java.lang.reflect.Field;
import java.text.MessageFormat;

class Messages 
{
  /**
   * Static initializers run in textual order, so every message field below is decoded before
   * translator is built and before the static block rewrites the fields; each field therefore
   * holds its default text when it is handed to textOf.
   */
  public static String PRODUCT_VERSION                               = decodeString("");

  /**
   * The field name, not its position, is what the static block passes to textOf as the key, so
   * renaming a field changes which translation it receives.
   */
  public static String ABOUT                                         = decodeString("");
  public static String ABOUT_COPYRIGHT_1                             = decodeString("");
  public static String ABOUT_COPYRIGHT_2                             = decodeString("");
  public static String ABOUT_DIALOG_TITLE                            = decodeString("");
  public static String ABOUT_PRODUCT_NAME                            = decodeString("");
  public static String ABOUT_TOOL_NAME                               = decodeString("");
  public static String ADD                                           = decodeString("");
  public static String ADDING_TYPE                                   = decodeString("");
  public static String ADD_CLASS_NAME_MAP                            = decodeString("");
  public static String ADD_MEMBER_NAME_MAP                           = decodeString("");
  public static String ANALYZING_CLASS                               = decodeString("");
  public static String AUTO_SAVE_SETTINGS_ON_EXIT                    = decodeString("");
  public static String CANCEL                                        = decodeString("");
  public static String CANNOT_FIND_WRAPPER_FOR                       = decodeString("");
  public static String CANNOT_FIND_WRAPPER_FOR_SOURCE_INTERFACE      = decodeString("");
  public static String CHAR_EXPECTED                                 = decodeString("");
  public static String CLASS_DIALOG_TITLE                            = decodeString("");
  public static String CLOSE                                         = decodeString("");
  public static String CLOSE_TAG_NAME_NOT_MATCHED                    = decodeString("");
  public static String COM_NAME                                      = decodeString("");
  public static String COMPANY                                       = decodeString("");
  public static String CONTACT_EMAIL                                 = decodeString("");
  public static String CREATING_TYPE_LIB                             = decodeString("");
  public static String CREATING_WRAPPER_FOR                          = decodeString("");
  public static String DUMP_ANALYSIS                                 = decodeString("");
  public static String EXISTING_CLASSES_INTERFACES                   = decodeString("");
  public static String EXISTING_NAME_CHANGES                         = decodeString("");
  public static String GENERATE                                      = decodeString("");
  public static String GENERATED_WRAPPERS_WILL_NOT_COMPILE           = decodeString("");
  public static String INTERNAL_ERROR_TRANSLATING                    = decodeString("");
  public static String JAVA_CLASS_INTERFACE                          = decodeString("");
  public static String JAVA_CLASSES_AND_INTERFACES                   = decodeString("");
  public static String LICENSE_CODE                                  = decodeString("");
  public static String LICENSE_INFORMATION                           = decodeString("");
  public static String LOAD                                          = decodeString("");
  public static String LOAD_LICENSE_DIALOG_TITLE                     = decodeString("");
  public static String LOAD_SETTINGS                                 = decodeString("");
  public static String LOAD_SETTINGS_DIALOG_TITLE                    = decodeString("");
  public static String MAIN_DIALOG_TITLE                             = decodeString("");
  public static String MAIN_HELP_MESSAGE                             = decodeString("");
  public static String MEMBER                                        = decodeString("");
  public static String METHOD_DECL_NOT_CONFIRMED_TO_EVENT_STANDARD   = decodeString("");
  public static String METHOD_NOT_CONFORMED_TO_STANDARD_EVENT_SPEC   = decodeString("");
  public static String NAME_EXPECTED                                 = decodeString("");
  public static String NAMES                                         = decodeString("");
  public static String NAMES_DIALOG_TITLE                            = decodeString("");
  public static String NAME_OF_GENERATED_IDL_FILE                    = decodeString("");
  public static String NEW_NAME                                      = decodeString("");
  public static String OK                                            = decodeString("");
  public static String OUTPUT_DIRECTORY                              = decodeString("");
  public static String OUTPUT_DIRECTORY_DIALOG_TITLE                 = decodeString("");
  public static String REMOVE                                        = decodeString("");
  public static String REMOVE_SELECTED                               = decodeString("");
  public static String SAVE                                          = decodeString("");
  public static String SAVE_LICENSE_DIALOG_TITLE                     = decodeString("");
  public static String SAVE_SETTINGS                                 = decodeString("");
  public static String SAVE_SETTINGS_DIALOG_TITLE                    = decodeString("");
  public static String SETTINGS_FILE_NOT_EXIST                       = decodeString("");
  public static String SETTINGS_FILE_NOT_EXIST_OR_CORRUPTED          = decodeString("");
  public static String SETTINGS_LOADED_FROM                          = decodeString("");
  public static String SETTINGS_SAVED_TO                             = decodeString("");
  public static String THERE_WERE_WARNINGS                           = decodeString("");
  public static String TYPE_LIBRARY_NAME_NOT_SPECIFIED               = decodeString("");
  public static String TYPE_LIBRARY_NAME_NO_WHITESPACE               = decodeString("");
  public static String UNEXPECTED_EXCEPTION                          = decodeString("");
  public static String UNEXPECTED_EXCEPTION_TEXT                     = decodeString("");
  public static String UNKNOWN_TH                                    = decodeString("");
  public static String WAS_GENERATED_BY_COM2JAVA                     = decodeString("");
  public static String YES                                           = decodeString("");

  /**
   * The conditionals fill the cache fields on first use, so later code can reuse the loaded
   * classes without loading them again. A failed load raises NoClassDefFoundError from loadClass,
   * which aborts initialization of Messages as a whole.
   */
  private static Translate translator
    = (Translate) Manager.get (Messages.translateClass == null
                               ? (Messages.translateClass = loadClass (decodeString("")))
                               : Messages.translateClass,
                               Messages.fallbackClass == null
                               ? (Messages.fallbackClass = loadClass (decodeString("")))
                               : Messages.fallbackClass);
  /**
   * Has no initializer on purpose: a static field without one is not reset after the translator
   * initializer above has already assigned it, whereas an explicit initializer would run
   * afterwards and overwrite the cached class.
   */
  static Class translateClass;
  /**
   * Like translateClass, it gets its value from the translator initializer and must stay without
   * an initializer of its own.
   */
  static Class fallbackClass;
  
  
  /**
   * Fills placeholder {0} of the pattern; for example, "Adding {0}" with "Foo" yields "Adding
   * Foo". MessageFormat treats single quotes as quoting, so a literal apostrophe in a pattern must
   * be written twice.
   */
  public static String translate (String string, Object value) 
  {
    return MessageFormat.format (string, new Object [] { value });
  } 
  
  public static String translate (String string, boolean value) 
  {
    // The primitive is boxed because MessageFormat takes an Object array; true formats as "true".
    return MessageFormat.format (string, new Object [] { new Boolean (value) });
  } 

  public static String translate (String string, int value) 
  {
    // MessageFormat formats an Integer with the default locale's number format, so in an English
    // locale 1234 appears as "1,234" and not "1234".
    return MessageFormat.format (string, new Object [] { new Integer (value) });
  } 

  public static String translate (String string, int value1, int value2) 
  {
    // The first value replaces {0} and the second replaces {1}; with pattern "{0} of {1}" and
    // values 3 and 7 the result is "3 of 7".
    return MessageFormat.format (string, new Object [] { new Integer (value1), new Integer (value2) });
  } 

  public static String translate (String string, Object value1, Object value2) 
  {
    return MessageFormat.format (string, new Object [] { value1, value2 });
  } 

  public static String translate (String string, Object [] values) 
  {
    // The array is passed through as it is, so its length must cover the highest placeholder index
    // in the pattern; a placeholder without a value is left in the output as written.
    return MessageFormat.format (string, values);
  } 

  /**
   * Turns the checked ClassNotFoundException into an Error, which is unchecked, so this method can
   * be called inside static field initializers, where a checked exception cannot be thrown.
   */
  static Class loadClass (String string) 
  {
    try {
      return Class.forName (string);
    }
    catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError (e.getMessage ());
    }
  }

  // replaces every String field with the translator's text for it
  static {
    // Translation is skipped altogether when Manager.get returned null, and the decoded defaults
    // then stay in place.
    if (Messages.translator != null) {
      try {
        // The class is normally already cached by the translator initializer, so this branch
        // reuses it and loads nothing new.
        Field [] fields = 
          (Messages.translateClass == null
           ? (Messages.translateClass = loadClass (decodeString("")))
           : Messages.translateClass).getDeclaredFields ();

        // Visits every declared field of that class, but only fields whose current value is a
        // String are rewritten; fields of other types are read and left unchanged.
        for ( 
             int i = 0; 
             Main.flag != 0 || i < fields.length; 
             i++) { 
          String name = fields [i].getName ();
          Object object = fields [i].get (null);

          if (object instanceof String) {
            String value = (String) object;
            // The current value goes with the name as the second argument to textOf; it is the
            // decoded default text at this point.
            String translatedValue = translator.textOf (name, value);

            // The argument null is valid only for static fields, and the new value replaces the
            // default for every later reader.
            fields [i].set (null, translatedValue);
          }
        }
      }
      catch (Exception e) {
        // INTERNAL_ERROR_TRANSLATING is already decoded by now, so the message text is available;
        // an exception thrown from a static block reaches the first user of Messages as an
        // ExceptionInInitializerError.
        throw new RuntimeException (INTERNAL_ERROR_TRANSLATING + e);
      }
    }
  }

  // undoes the XOR applied to the string constants
  private static String decodeString(String s) {
    // Works on a copy of the characters, so the argument string is left unchanged.
    char[] chars = s.toCharArray();
    int l = chars.length;
    for (int n=0;n<l;n++) {
        // The key character depends only on the position modulo 5; for example, index 7 gives 7 %
        // 5 = 2, so that character is XORed with a space (0x20). Because XOR is its own inverse,
        // running the same pass twice restores the input.
        switch (n%5) {
            case 0:
                chars[n] = (char)(chars[n] ^ 'C');
                break;
            case 1:
                chars[n] = (char)(chars[n] ^ 'j');
                break;
            case 2:
                chars[n] = (char)(chars[n] ^ ' ');
                break;
            case 3:
                chars[n] = (char)(chars[n] ^ 'q');
                break;
            default:
                chars[n] = (char)(chars[n] ^ 'I');
        }
    }
    String s1 = new String(chars);
    return s1;
        
    } 
}
