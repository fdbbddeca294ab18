/*
 * Keeps a static list of Unreferenced listeners and tells each one when an object loses its
 * references, passing over Jvm objects.
 */
package com.lantelio.jintegra;

import java.util.Enumeration;
import java.util.Vector;

class UnreferencedRegistry {
   
   private static Vector listeners = new Vector();

  
   /**
    * Duplicates are kept, so a listener added twice is notified twice, and removeListener drops
    * one occurrence per call.
    */
   static void addListener(Unreferenced listener) {
      listeners.addElement(listener);
   }

   static void removeListener(Unreferenced listener) {
      listeners.removeElement(listener);
   }

   static void notifyUnreferenced(Object object) {
      boolean alternateFlow = Dispatch.alternateFlow;
      if (object instanceof Jvm) {
         return;
      }
      Enumeration elements = listeners.elements();
      boolean skipCheck = alternateFlow;

      while (skipCheck || elements.hasMoreElements()) {
         skipCheck = false;
         Unreferenced listener = (Unreferenced)elements.nextElement();
         try {
            listener.objectUnreferenced(object);
         } catch (Throwable t) {
            Log.logError(ComErrorStrings.translate(ComErrorStrings.UNREFERENCED_NOTIFIER_GOT_EXCEPTION, t));
            // ThreadDeath is rethrown after logging so that a stopped thread still ends; any other
            // throwable is only logged, and the next listener runs.
            if (t instanceof ThreadDeath) {
               throw (ThreadDeath)t;
            }
         }
      }
   }
}
