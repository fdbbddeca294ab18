/*
 * Holds the tool's user-interface texts as public static String fields, each set from decode at
 * class initialization. The static block then asks Manager for a Translate object. If it gets one,
 * it replaces every String-valued field declared in translatorClass with that object's textOf
 * result, keyed by field name. The translate overloads fill {0}-style placeholders in those texts
 * through MessageFormat, boxing primitive arguments first. Field initializers run in textual
 * order, so all texts are decoded before the translation pass reads them.
 */
package com.lantelio.java2com;

import com.lantelio.spi.Manager;
import com.lantelio.spi.Translate;

import java.lang.reflect.Field;
import java.text.MessageFormat;

class UiStrings {
 
 /**
  * Fields keep their decoded text when no translator is found, so callers can always read them
  * without a null check.
  */
 public static String ABOUT = decode("");
 public static String ABOUT_COPYRIGHT_1 = decode("");
 public static String ABOUT_COPYRIGHT_2 = decode("");
 public static String ABOUT_DIALOG_TITLE = decode("");
 public static String ABOUT_TOOL_NAME = decode("");
 public static String ABOUT_PRODUCT_NAME = decode("");
 public static String ADD = decode("");
 public static String ADD_CLASS_NAME_MAP = decode("");
 public static String DUMP_ANALYSIS = decode("");
 public static String ADD_MEMBER_NAME_MAP = decode("");
 public static String ADDING_TYPE = decode("");
 public static String ANALYZING_CLASS = decode("");
 public static String AUTO_SAVE_SETTINGS_ON_EXIT = decode("");
 public static String CANCEL = decode("");
 public static String CANNOT_FIND_WRAPPER_FOR = decode("");
 public static String CANNOT_FIND_WRAPPER_FOR_SOURCE_INTERFACE = decode("");
 public static String CHAR_EXPECTED = decode("");
 public static String CLASS_DIALOG_TITLE = decode("");
 public static String CLOSE = decode("");
 public static String CLOSE_TAG_NAME_NOT_MATCHED = decode("");
 public static String COM_NAME = decode("");
 public static String COMPANY = decode("");
 public static String CONTACT_EMAIL = decode("");
 public static String CREATING_TYPE_LIB = decode("");
 public static String CREATING_WRAPPER_FOR = decode("");
 public static String EXISTING_NAME_CHANGES = decode("");
 public static String EXISTING_CLASSES_INTERFACES = decode("");
 public static String GENERATE = decode("");
 public static String GENERATED_WRAPPERS_WILL_NOT_COMPILE = decode("");
 public static String INTERNAL_ERROR_TRANSLATING = decode("");
 public static String JAVA_CLASS_INTERFACE = decode("");
 public static String JAVA_CLASSES_AND_INTERFACES = decode("");
 public static String LICENSE_INFORMATION = decode("");
 public static String LICENSE_CODE = decode("");
 public static String LOAD = decode("");
 public static String LOAD_LICENSE_DIALOG_TITLE = decode("");
 public static String LOAD_SETTINGS = decode("");
 public static String LOAD_SETTINGS_DIALOG_TITLE = decode("");
 public static String MAIN_DIALOG_TITLE = decode("");
 public static String MAIN_HELP_MESSAGE = decode("");
 public static String MEMBER = decode("");
 public static String METHOD_DECL_NOT_CONFIRMED_TO_EVENT_STANDARD = decode("");
 public static String METHOD_NOT_CONFORMED_TO_STANDARD_EVENT_SPEC = decode("");
 public static String NAME_EXPECTED = decode("");
 public static String NAME_OF_GENERATED_IDL_FILE = decode("");
 public static String NAMES = decode("");
 public static String NAMES_DIALOG_TITLE = decode("");
 public static String NEW_NAME = decode("");
 public static String OK = decode("");
 public static String OUTPUT_DIRECTORY = decode("");
 public static String OUTPUT_DIRECTORY_DIALOG_TITLE = decode("");
 public static String REMOVE = decode("");
 public static String REMOVE_SELECTED = decode("");
 public static String SAVE = decode("");
 public static String SAVE_LICENSE_DIALOG_TITLE = decode("");
 public static String SAVE_SETTINGS = decode("");
 public static String SAVE_SETTINGS_DIALOG_TITLE = decode("");
 public static String SETTINGS_FILE_NOT_EXIST = decode("");
 public static String SETTINGS_FILE_NOT_EXIST_OR_CORRUPTED = decode("");
 public static String SETTINGS_LOADED_FROM = decode("");
 public static String SETTINGS_SAVED_TO = decode("");
 public static String THERE_WERE_WARNINGS = decode("");
 public static String TYPE_LIBRARY_NAME_NOT_SPECIFIED = decode("");
 public static String TYPE_LIBRARY_NAME_NO_WHITESPACE = decode("");
 public static String UNEXPECTED_EXCEPTION = decode("");
 public static String UNEXPECTED_EXCEPTION_TEXT = decode("");
 public static String UNKNOWN_TH = decode("");
 public static String WAS_GENERATED_BY_COM2JAVA = decode("");
 public static String YES = decode("");
 public static String PRODUCT_VERSION = decode("");

  static Class translatorClass = UiStrings.class; // blank lookups below: the class whose fields it fills, and its cast (Translate)
  /**
   * Second class handed to Manager.get, alongside translatorClass; the returned object is cast to
   * Translate.
   */
  static Class fallbackTranslatorClass = Translate.class;
  /**
   * Stays null when Manager.get returns null, and the translation loop is then skipped entirely.
   */
  private static Translate translator;
  // Replaces every string field with its translated text when a translator is available.
  static {
    translator=(Translate)Manager.get(translatorClass!=null?translatorClass:(translatorClass=loadClass((decode("")))),fallbackTranslatorClass!=null?fallbackTranslatorClass:(fallbackTranslatorClass=loadClass((decode("")))));
    if (translator!=null) {
      try {
        Field[] fields;
        // getDeclaredFields also returns the Class and Translate fields, which the instanceof test
        // below leaves untouched.
        fields=(translatorClass!=null?translatorClass:(translatorClass=loadClass((decode(""))))).getDeclaredFields();
        for (int i=0; i<fields.length; i++) {
          String name=fields[i].getName();
          Object value=fields[i].get(null);
          if (value instanceof String) {
            String sourceString=(String)value;
            // Field.get(null) and set(null, ...) work here only because every text field is
            // static; textOf gets the field name and the current text.
            fields[i].set(null,translator.textOf(name,sourceString));
          }
        }
        
      } catch (Exception cfe) {
        // Any reflection or textOf failure aborts class initialization, so the first use of
        // UiStrings then fails with ExceptionInInitializerError.
        throw new RuntimeException(INTERNAL_ERROR_TRANSLATING+cfe);
      }
    }
  }
  
  public static String translate(String messageTemplate,Object arg1) {
    return MessageFormat.format(messageTemplate,arg1);
  }
  public static String translate(String messageTemplate,boolean arg1) {
    return MessageFormat.format(messageTemplate,new Boolean(arg1));
  }
  public static String translate(String messageTemplate,int arg1) {
    // Boxing makes MessageFormat apply number formatting, so 1234 into "{0} items" gives "1,234
    // items" in an English locale.
    return MessageFormat.format(messageTemplate,new Integer(arg1));
  }

  public static String translate(String messageTemplate,int arg1,int arg2) {
    return MessageFormat.format(messageTemplate,new Integer(arg1),new Integer(arg2));
  }
  public static String translate(String messageTemplate,Object arg1,Object arg2) {
    return MessageFormat.format(messageTemplate,arg1,arg2);
  }
  /**
   * Array elements map to {0}, {1}, ... in order.
   */
  public static String translate(String messageTemplate,Object args[]) {
    return MessageFormat.format(messageTemplate,args);
  }

  /**
   * Rethrows as an Error, which is unchecked, so the call can sit inside field initializers and
   * the static block.
   */
  static Class loadClass(String name) {
    try {
      return Class.forName(name);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
  // Unmasks a string XORed with a repeating five-value key.
  private static String decode(String arg1){char[] c=arg1.toCharArray();int l=c.length;for(int i=0;i<l;i++){int p=i;int b=(int)c[p];switch(i%5){case 0:b^=113;break;case 1:b^=70;break;case 2:b^=13;break;case 3:b^=59;break;default:b^=112;}c[p]=(char)b;}return new String(c);}
}
