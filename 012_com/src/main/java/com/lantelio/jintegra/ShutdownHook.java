/*
 * run calls Cleaner.releaseAll between two Log.discard calls, so the second message is logged only
 * if the release returns without throwing.
 */
package com.lantelio.jintegra;

/*
 * Thread that releases everything registered with the Cleaner.
 */
class ShutdownHook extends Thread
{
	public void run()
	{
        Log.discard( decrypt("") );
		Cleaner.releaseAll();
        Log.discard( decrypt("") );
	}

private static String decrypt(String text) {
char[] chars = text.toCharArray();
for(int i=0, length=chars.length; i<length; i++) {
    switch(i % 5) {
      case 0: chars[i] ^= 73; break;
      case 1: chars[i] ^= 56; break;
      case 2: chars[i] ^= 41; break;
      case 3: chars[i] ^= 101; break;
      default: chars[i] ^= 90; break;
    }}
return(new String(chars));
}
}
