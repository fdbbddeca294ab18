/*
 * Reads runtime settings as strings from a PropertySource fetched once at class load from Manager,
 * using keys passed through unscramble. A flag getter is true whenever its key is present,
 * whatever the value. The int and long getters parse the value and fall back to their own default
 * when the key is absent or does not parse. The text getters return the raw value or null.
 * choosePort supplies a random default port when none is requested.
 */
package com.lantelio.jintegra;

import com.lantelio.spi.Manager;
import com.lantelio.spi.PropertySource;

/**
 * RuntimeSettings provides a central location for the settings which control J-Integra's behaviour.
 * The values are read from the property source obtained through the {@link Manager}.
 */
class RuntimeSettings {

  /**
   * Lowest value of the random default port in choosePort.
   */
  private final static int CONN_POOL_MIN_PORT = 1025;

  /**
   * Resolved once in the static initializer, with this class and PropertySource.class as the
   * lookup pair. The cached Class fields are declared later, but they have no initializers, so the
   * assignments made here are not reset.
   */
  private static PropertySource settings =
          (PropertySource )Manager.get(RuntimeSettings.sourceClass == null ?
                  (RuntimeSettings.sourceClass = RuntimeSettings.class) :
                  RuntimeSettings.sourceClass,
          RuntimeSettings.managerClass == null ?
                  (RuntimeSettings.managerClass = PropertySource.class) :
                  RuntimeSettings.managerClass);

  static Class sourceClass;
  static Class managerClass;

  static String getTextSetting() {
    return readSetting(unscramble(""));
  }

  static boolean isFlag1() {
    return hasSetting(unscramble(""));
  }

  static boolean isFlag2() {
    return hasSetting(unscramble(""));
  }

  static boolean isFlag3() {
    return hasSetting(unscramble(""));
  }

  static boolean isFlag4() {
    return hasSetting(unscramble(""));
  }

  static int getIntSetting1() {
    return readIntSetting(unscramble(""), -1);
  }

  static int getIntSetting2() {
    return readIntSetting(unscramble(""), -1);
  }

  static long getLongSetting1() {
    return readLongSetting(unscramble(""), 0);
  }

  static int getIntSetting3() {
    return readIntSetting(unscramble(""), 0);
  }

  /**
   * Defaults to 300000 when the key is absent or does not parse.
   */
  static long getLongSetting2() {
    return readLongSetting(unscramble(""), 300000);
  }

  static String getTextSetting2() {
    return readSetting(unscramble(""));
  }

  static boolean isFlag5() {
    return hasSetting(unscramble(""));
  }

  /**
   * Defaults to 20 when the key is absent or does not parse.
   */
  static int getIntSetting7() {
    return readIntSetting(unscramble(""), 20);
  }

  static boolean isFlag6() {return hasSetting(unscramble(""));}

  static boolean isFlag7() {
    return hasSetting(unscramble(""));
  }

  static boolean isFlag8() {
    return hasSetting(unscramble(""));
  }

  static boolean isFlag9() {
    return hasSetting(unscramble(""));
  }

  static boolean isFlag10() {
    return hasSetting(unscramble(""));
  }

  static boolean isFlag11() {
    return hasSetting(unscramble(""));
  }

  static String getTextSetting3() {
    return readSetting(unscramble(""));
  }

  static int getIntSetting4() {
    return readIntSetting(unscramble(""), 0);
  }

  static boolean isFlag12() {
    return hasSetting(unscramble(""));
  }

  static boolean isFlag13() {
    return hasSetting(unscramble(""));
  }

  static boolean isFlag14() {
    return hasSetting(unscramble(""));
  }

  static String getTextSetting4() {
    return readSetting(unscramble(""));
  }

  static int getIntSetting5() {
    return readIntSetting(unscramble(""), 0);
  }

  static boolean isFlag15() {
    return hasSetting(unscramble(""));
  }

  static boolean isFlag16() {
    return hasSetting(unscramble(""));
  }

  static boolean isFlag17() {
    return hasSetting(unscramble(""));
  }

  static boolean isFlag18() {
    return hasSetting(unscramble(""));
  }

  static boolean isFlag19() {
    return hasSetting(unscramble(""));
  }

  /**
   * The second key is read only when the first is absent.
   */
  static String getTextOrFallback() {
    String result = readSetting(unscramble(""));
    return result != null ? result : readSetting(unscramble(""));
  }

  static int getIntSetting6() {
    return readIntSetting(unscramble(""), 0);
  }

  static boolean isFlag20() {
    return hasSetting(unscramble(""));
  }

  static long getLongSetting3() {
    return readLongSetting(unscramble(""), 0L);
  }

  static boolean isFlag21() {
    return hasSetting(unscramble(""));
  }

  static boolean isFlag22() {
    return hasSetting(unscramble(""));
  }

  static boolean isFlag23() {
    return hasSetting(unscramble(""));
  }

  /**
   * -1 means no port was requested and becomes 1025 plus up to 2999, giving 1025 to 4024; a random
   * value of 0.5 gives 2525. A configured value overrides both the requested and the random port.
   */
  static int choosePort(int requestedPort) {
    if (requestedPort == -1) { // if port not set, generate a random port as default
      requestedPort = CONN_POOL_MIN_PORT + (int )(Math.random() * 3000.0);
    }
    return readIntSetting(unscramble(""), requestedPort);
  }

  static boolean isFlag24() {
    return hasSetting(unscramble(""));
  }


  private static String readSetting(String name) {
      return settings.getStringProperty(name);
  }

  /**
   * Any Throwable, including a NumberFormatException for a value such as "abc", yields
   * defaultValue.
   */
  private static int readIntSetting(String name, int defaultValue) {
    try{
      String valueStr = readSetting(name);
      return valueStr!=null? Integer.parseInt(valueStr) : defaultValue;
    }catch(java.lang.Throwable ex){
      return defaultValue;
    }
  }

  /**
   * Falls back to defaultValue in the same way, using Long.parseLong.
   */
  private static long readLongSetting(String name, long defaultValue) {
    try{
      String valueStr = readSetting(name);
      return valueStr!=null? Long.parseLong(valueStr) : defaultValue;
    }catch(java.lang.Throwable ex){
      return defaultValue;
    }
  }
  
  // The settings that NativeInitInproc hands to the native library; their keys are hidden as the others.
  static boolean isOle2() {
    return hasSetting(unscramble(""));
  }

  static boolean isWithUnbindEvents() {
    return hasSetting(unscramble(""));
  }

  static boolean isDebugLifecycleIDS() {
    return hasSetting(unscramble(""));
  }

  /**
   * Presence alone counts, so a value of "false" still returns true.
   */
  private static boolean hasSetting(String name) {
    return (readSetting(name) != null);
  }

  /**
   * Turns the checked ClassNotFoundException into a NoClassDefFoundError with the same message.
   */
  static Class loadClass(String name) {
    try {
      return Class.forName(name);
    }
    catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

    /**
   * Simple XOR-based decryption of strings
   *
   * @param text Encrypted text
   * @return decrypted string
   */
  private static String unscramble(String text) {
    // XORs each character with one of five keys chosen by position mod 5, a key set separate from
    // the other classes'.
    char[] modifiedText = text.toCharArray();
    for (int i = 0, len = modifiedText.length; i < len; i++) {
      int key;
      switch (i % 5) {
        case 0: key = 56; break;
        case 1: key = 122; break;
        case 2: key = 56; break;
        case 3: key = 37; break;
        default: 
                key = 1;
      }
      modifiedText[i] = (char )(modifiedText[i] ^ key);
    }
    return new String(modifiedText); // convert array to string
  }

} // class RuntimeSettings
