/*
 * Thread whose run calls Cleaner.releaseAll, logging a debug message before and after so the
 * release can be traced.
 */
package com.lantelio.jintegra;

class ShutdownHook extends Thread
{
  public void run() 
  {
    Log.logDebug(decrypt(""));
    Cleaner.releaseAll();
    Log.logDebug(decrypt(""));
  }

  
  private static String decrypt(final String s) {
    final char[] charArray = s.toCharArray();
    for (int length = charArray.length, i = 0; i < length; ++i) {
      charArray[i] ^= "uJq/<".charAt(i % 5);
    } 
    return new String(charArray);
  }
}
