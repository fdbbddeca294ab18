/*
 * Thread whose run logs a message, calls Cleaner.releaseAll, then logs a second message; if
 * releaseAll throws, the second message is skipped.
 */
package com.lantelio.jintegra;

class ShutdownCleaner extends Thread {
	public void run() {
    Log.sink(decode(""));
    Cleaner.releaseAll();
    Log.sink(decode(""));
	}
  
  // XOR-decodes an obfuscated string literal
  private static String decode(String s) {
    // Each character is XORed with one of five values that cycle by index mod 5, so applying the
    // same values twice gives back the input.
    char[] a = s.toCharArray();
    for(int i=0,len=a.length;i<len;i++){
      char c;
      switch(i%5){      
        case 0: c=(char) 0x7E; break;
        case 1: c=(char) 0x2D; break;
        case 2: c=(char) 0x0B; break;
        case 3: c=(char) 0x77; break;
        default: c=(char) 0x78;
      }
      a[i] = (char)(a[i]^c);
    }
 
    return new String(a);
  }
}
