/*
 * Provides static getters over a single PropertySource obtained from Manager during class
 * initialization. Boolean getters test only whether a key is present, so any stored value, even
 * one reading false, counts as enabled. Numeric getters fall back to their default when the key is
 * missing or its value does not parse. String getters return the raw value or null.
 */
package com.lantelio.jintegra;

import com.lantelio.spi.Manager;
import com.lantelio.spi.PropertySource;

/**
 * Reads runtime settings from the configured property source.
 */
class Settings {

   /**
    * Fetched once during class initialization; every lookup below goes through it.
    */
   private static PropertySource settings = (PropertySource) Manager.get(Settings.class,
            PropertySource.class);
   static Class managerClass;
   static Class propertySourceClass;

   static String getEndpointUrl() {
      return lookupSetting(decodeXor(""));
   }

   static boolean isTraceEnabled() {
      return hasSetting(decodeXor(""));
   }

   static boolean isDebugEnabled() {
      return hasSetting(decodeXor(""));
   }

   static boolean isLegacyMode() {
      return hasSetting(decodeXor(""));
   }

   static boolean isStrictMode() {
      return hasSetting(decodeXor(""));
   }

   static int getMaxConnections() {
      return getIntOrDefault(decodeXor(""), -1);
   }

   static int getThreadPoolSize() {
      return getIntOrDefault(decodeXor(""), -1);
   }

   /**
    * The int result, default 0, is widened to long.
    */
   static long getConnectTimeout() {
      return getIntOrDefault(decodeXor(""), 0);
   }

   static int getReadTimeout() {
      return getIntOrDefault(decodeXor(""), 0);
   }

   /**
    * The default of 5 * 60 * 1000 is 300000 ms.
    */
   static long getPingIntervalMillis() {
      return getIntOrDefault(decodeXor(""), 5 * 60 * 1000);
   }

   static String getHostName() {
      return lookupSetting(decodeXor(""));
   }

   static boolean isKeepAlive() {
      return hasSetting(decodeXor(""));
   }

   static int getRetryLimit() {
      return getIntOrDefault(decodeXor(""), 20);
   }

   static boolean isSslEnabled() {
      return hasSetting(decodeXor(""));
   }

   static boolean isAsyncEnabled() {
      return hasSetting(decodeXor(""));
   }

   static boolean isCacheEnabled() {
      return hasSetting(decodeXor(""));
   }

   static boolean isCompressionEnabled() {
      return hasSetting(decodeXor(""));
   }

   static boolean isReleaseOnIdle() {
      return hasSetting(decodeXor(""));
   }

   /**
    * A request of -1 picks a random port: Math.random() times 3000, truncated, gives 0 to 2999, so
    * the port is 1025 to 4024. For example, 0.5 gives 1500 + 1025 = 2525. A present, numeric
    * setting overrides the chosen port.
    */
   static int getPortOrRandom(int requestedPort) {
      int port = requestedPort;
      if (port == -1) {
         port = 1025 + (int) (Math.random() * 3000);
      }
      return getIntOrDefault(decodeXor(""), port);
   }

   static boolean isVerboseLogging() {
      return hasSetting(decodeXor(""));
   }

   static String getUserName() {
      return lookupSetting(decodeXor(""));
   }

   static int getBufferSize() {
      return getIntOrDefault(decodeXor(""), 0);
   }

   static boolean isReuseSockets() {
      return hasSetting(decodeXor(""));
   }

   static boolean isDumpPackets() {
      return hasSetting(decodeXor(""));
   }

   static boolean isAutoReconnect() {
      return hasSetting(decodeXor(""));
   }

   static String getProxyHost() {
      return lookupSetting(decodeXor(""));
   }

   static int getProxyPort() {
      return getIntOrDefault(decodeXor(""), 0);
   }

   static boolean isProxyEnabled() {
      return hasSetting(decodeXor(""));
   }

   static boolean isSecureChannel() {
      return hasSetting(decodeXor(""));
   }

   static boolean isNtlmEnabled() {
      return hasSetting(decodeXor(""));
   }

   static boolean isKerberosEnabled() {
      return hasSetting(decodeXor(""));
   }

   static boolean isFailFast() {
      return hasSetting(decodeXor(""));
   }

   /**
    * Parses the text before the first separator in the stored value. Unlike getIntOrDefault, a bad
    * number throws NumberFormatException, and a missing setting returns 0.
    */
   static int getFirstIntField(String key) {
      String value = lookupSetting(decodeXor("") + key);
      if (value != null) {
         String header = value.substring(0, value.indexOf(""));
         return Integer.parseInt(header);
      }
      return 0;
   }

   /**
    * Parses the text after the separator, and fails the same way as getFirstIntField.
    */
   static int getSecondIntField(String key) {
      String value = lookupSetting(decodeXor("") + key);
      if (value != null) {
         String payload = value.substring(value.indexOf("") + 1);
         return Integer.parseInt(payload);
      }
      return 0;
   }

   /**
    * Tries the first key and consults the second only when the first is absent.
    */
   static String getFallbackString() {
      String value = lookupSetting(decodeXor(""));
      if (value != null) {
         return value;
      }
      return lookupSetting(decodeXor(""));
   }

   static int getWorkerCount() {
      return getIntOrDefault(decodeXor(""), 0);
   }

   static boolean isTraceRefs() {
      return hasSetting(decodeXor(""));
   }

   /**
    * Uses long parsing, so values beyond the int range are kept.
    */
   static long getMaxIdleMillis() {
      return getLongOrDefault(decodeXor(""), 0);
   }

   static boolean isLoggingEnabled() {
      return hasSetting(decodeXor(""));
   }

   static boolean isStatsEnabled() {
      return hasSetting(decodeXor(""));
   }

   static boolean isPoolingEnabled() {
      return hasSetting(decodeXor(""));
   }

   static boolean isHeartbeatEnabled() {
      return hasSetting(decodeXor(""));
   }

   private static String lookupSetting(String key) {
      return settings.getStringProperty(key);
   }

   /**
    * Catching Throwable turns both parse errors and lookup failures into the default; for example,
    * "12" gives 12 and "abc" gives defaultValue.
    */
   private static int getIntOrDefault(String key, int defaultValue) {
      try {
         String value = lookupSetting(key);
         return value != null ? Integer.parseInt(value) : defaultValue;
      } catch (Throwable ex) {
         return defaultValue;
      }
   }

   private static long getLongOrDefault(String key, long defaultValue) {
      try {
         String value = lookupSetting(key);
         return value != null ? Long.parseLong(value) : defaultValue;
      } catch (Throwable ex) {
         return defaultValue;
      }
   }

   /**
    * Presence alone decides the result, and the value itself is never examined.
    */
   private static boolean hasSetting(String key) {
      return lookupSetting(key) != null;
   }

   /**
    * Turns the checked ClassNotFoundException into a NoClassDefFoundError.
    */
   static Class loadClass(String className) {
      try {
         return Class.forName(className);
      } catch (ClassNotFoundException ex) {
         throw new NoClassDefFoundError(ex.getMessage());
      }
   }

   /**
    * Position-based XOR with five constants chosen by i mod 5; applying it twice returns the
    * input.
    */
   private static String decodeXor(String s) {
      char[] a = s.toCharArray();
      for (int i = 0, n = a.length; i < n; i++) {
         a[i] ^= i % 5 == 0 ? 87 : i % 5 == 1 ? 8 : i % 5 == 2 ? 39 : i % 5 == 3 ? 62 : 114;
      }
      return new String(a);
   }
}
