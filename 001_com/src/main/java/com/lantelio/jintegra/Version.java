/*
 * Prints the build banner, a blank line, and then five lines of labelled JVM system properties,
 * the last combining three properties. If any of these lookups fails, it prints a single fallback
 * message instead of the rest. The class also exposes the build version string and the root
 * version string for other code.
 */
package com.lantelio.jintegra;

public final class Version {
   public static void main(String[] args) throws Exception {
      System.out.println(BuildInfo.bannerText);
      System.out.println("");

      try {
         // Each line pairs a decoded label with a system property whose key is also decoded.
         System.out.println(decode("") + LocalizedMessages.IS + " " + System.getProperty(decode("")));
         System.out.println(decode("") + LocalizedMessages.IS + " " + System.getProperty(decode("")));
         System.out.println(decode("") + LocalizedMessages.IS + " " + System.getProperty(decode("")));
         System.out.println(decode("") + System.getProperty(decode("")));
         System.out.println(decode("") + LocalizedMessages.IS + " " + System.getProperty(decode("")) + "" + System.getProperty(decode("")) + "" + System.getProperty(decode(""))
          );
      } catch (Throwable e) {
         System.out.println(LocalizedMessages.CANNOT_GET_JVM_VERSION_INFO);
      }

   }

   public static String getVersion() {
      return BuildInfo.versionString;
   }

   public static String getRootVersion() {
      return LocalizedMessages.ROOT_VERSION;
   }

   /**
    * XORs each char with one of five keys, picked by its index modulo five.
    */
   private static String decode(String text) {
      char[] chars = text.toCharArray();
      int length = chars.length;

      for(int index = 0; index < length; ++index) {
         int target = index;
         char current = chars[index];
         int key;
         switch(index % 5) {
            case 0:
               key = 45;
               break;
            case 1:
               key = 24;
               break;
            case 2:
               key = 49;
               break;
            case 3:
               key = 39;
               break;
            default:
               key = 59;
         }

         chars[target] = (char)(current ^ key);
      }

      return new String(chars);
   }
}
