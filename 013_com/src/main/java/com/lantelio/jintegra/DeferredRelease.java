package com.lantelio.jintegra;

import com.lantelio.spi.Executable;

/**
 * Performs a release of object references as a task run once by the dispatch scheduler,
 * so that the calling thread does not have to wait for it.
 */
class DeferredRelease implements Executable {
  private OxidEntry exporter;
  private Uuid uuid = null;
  private long ownerId;
  private int count;
  static boolean disabled = false;

  DeferredRelease(OxidEntry e, Uuid u, long o, int c) {
    exporter = e;
    uuid = u;
    ownerId = o;
    count = c;
  }

  static void setDisabled(boolean b) {
    disabled = b;
  }

  public void execute() {
    try {
      synchronized (loadedClass == null ?
                      (loadedClass = DeferredRelease.class)
                    : loadedClass
      ) {
        if (disabled) {
          return;
        }
        exporter.releaseReferences(uuid, ownerId, count);
        exporter.removeReferences(uuid, ownerId, count);
      } // end block on static class object
    } catch (Exception e) {
      Log.logError(
              Messages.translate(
                      Messages.RELEASER_GOT_EXCEPTION,
                      e,
                      uuid
              )
      );
    }
  }  //End execute()

  static Class loadedClass;
  
  static Class loadClass(String name){
    try{
      return Class.forName(name);
    }catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
  
  /**
   * Simple XOR-based decryption of strings
   * @param text Encrypted text
   * @return decrypted string
   */
  private static String unscramble(String text){
    char[] input = text.toCharArray();
    for (int pos=0, len=input.length; pos<len; pos++){
      int key;
      switch(pos%5){
        case 0:   key=  95;    break;
        case 1:   key=  20;  break;
        case 2:   key=  24;  break;
        case 3:   key=  8;  break;
        default:  key=  27;  break;
      }
      input[pos] = (char)(input[pos] ^ key);
    }
    return new String(input); //convert array to string
  }

}
