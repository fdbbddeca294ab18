/*
 * Carries one deferred release, made of an object id, a long reference and a count, to run on an
 * executor. execute holds a lock shared by all tasks, so tasks run one at a time. Once the static
 * shutdown flag is set, a task does nothing. Otherwise it calls releaseReferences and then
 * removeReferences on its entry, and logs any exception instead of rethrowing it.
 */
package com.lantelio.jintegra;

import com.lantelio.spi.Executable;

/**
 * Releases references on an exporter asynchronously, unless a full release has already begun.
 */
class ReleaseTask implements Executable {
   private OxidEntry exporter;
   private Uuid objectId = null;
   private long referenceId;
   private int refCount;

   /**
    * Shared by every task; it is read inside the lock.
    */
   static boolean shutdown = false;
   static Class releaseClass;

   ReleaseTask(OxidEntry x, Uuid objectId, long referenceId, int refCount) {
      exporter = x;
      this.objectId = objectId;
      this.referenceId = referenceId;
      this.refCount = refCount;
   }

   static void setShutdown(boolean x) {
      shutdown = x;
   }

   public void execute() {
      try {
         // Caches ReleaseTask.class on first use; every path locks the same Class object.
         Class lockClass = releaseClass == null ? (releaseClass = ReleaseTask.class)
               : releaseClass;
         synchronized (lockClass) {
            if (shutdown) {
               return;
            }
            exporter.releaseReferences(objectId, referenceId, refCount);
            exporter.removeReferences(objectId, referenceId, refCount);
         }
      } catch (Exception ex) {
         Log.logError(ErrorMessages.translate(ErrorMessages.RELEASER_GOT_EXCEPTION, ex, objectId));
      }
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
    * Same position-based XOR as the other files, with its own five constants.
    */
   private static String decodeXor(String s) {
      char[] a = s.toCharArray();
      for (int i = 0, n = a.length; i < n; i++) {
         a[i] ^= i % 5 == 0 ? 79 : i % 5 == 1 ? 57 : i % 5 == 2 ? 62 : i % 5 == 3 ? 55 : 23;
      }
      return new String(a);
   }
}
