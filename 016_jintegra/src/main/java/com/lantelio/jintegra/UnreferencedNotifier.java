/*
 * Runs one daemon thread that passes queued objects to registered listeners. enqueue appends an
 * object and wakes the thread; the thread takes the whole queue, swaps in an empty one and calls
 * objectUnreferenced on every listener for each object outside the lock, so enqueue is not held up
 * by slow listeners. The instance is created when the class loads, and addListener, removeListener
 * and enqueue create it if it is missing.
 */
package com.lantelio.jintegra;

import java.util.Enumeration;
import java.util.Vector;

class UnreferencedNotifier extends Thread {
   Vector pendingObjects = new Vector();
   Vector unreferencedListeners;

   UnreferencedNotifier() {
      unreferencedListeners = new Vector();
   }

   /**
    * ensureStarted creates the instance on first use if the one made during class loading is not
    * there yet.
    */
   static void addListener(Unreferenced x) {
      ensureStarted();
      instance.unreferencedListeners.addElement(x);
   }

   private static synchronized void ensureStarted() {
      if (instance != null) {
         return;
      }
      instance = new UnreferencedNotifier();
      instance.setName("J-Integra Unreferenced Notifier");
      instance.setDaemon(true);
      instance.start();
   }

   static void removeListener(Unreferenced x) {
      ensureStarted();
      instance.unreferencedListeners.removeElement(x);
   }

   public void run() {
      try {
         Vector v;
         while (true) {
            synchronized (this) {
               // The loop guards against waking with an empty queue.
               while (pendingObjects.size() == 0) {
                  wait();
               }
               v = pendingObjects;
               pendingObjects = new Vector();
            }
            Enumeration x = v.elements();
            while (x.hasMoreElements()) {
               Object o = x.nextElement();
               Enumeration y = unreferencedListeners.elements();
               while (y.hasMoreElements()) {
                  Unreferenced u = (Unreferenced)y.nextElement();
                  // A listener's exception is logged and the remaining listeners still run;
                  // ThreadDeath is rethrown and ends the thread.
                  try {
                     u.objectUnreferenced(o);
                  } catch (Throwable e) {
                     Log.logError("Unreferenced notifier got exception notifying listener: " + e);
                     if (e instanceof ThreadDeath) {
                        throw (ThreadDeath)e;
                     }
                  }
               }
            }
         }
      } catch (Throwable e) {
         Log.logError("Unreferenced notifier checker has died: " + e);
         if (e instanceof ThreadDeath) {
            throw (ThreadDeath)e;
         }
      }
   }

   static synchronized void enqueue(Object o) {
      ensureStarted();
      // Jvm instances are dropped without notifying anyone.
      if (o instanceof Jvm) {
         return;
      }
      // Locks the class, then the instance, so the append and notify happen under the monitor run
      // waits on.
      synchronized (instance) {
         instance.pendingObjects.addElement(o);
         instance.notify();
      }
   }

   // Runs while the class loads; the declaration of instance below has no initializer, so the reference is kept
   static {
      ensureStarted();
   }

   private static UnreferencedNotifier instance;

}
