/*
 * Keeps two static tables: the causality ID bound to each thread, and the OXIDs recorded under
 * each ID. acquireCausalityId hands out an ID and records an OXID, clearOxid drops that OXID again
 * under the same ID, and setCausalityId and clearForThread bind and unbind the calling thread. All
 * methods lock the class, so both tables change together.
 */
package com.lantelio.jintegra;

import java.util.Hashtable;
import java.util.Vector;

/*
 * A thread-specific static registry of causality IDs.
 */
final class CausalityIdRegistry {

   private static Hashtable causalityIdByThread = new Hashtable(); // Map<Thread, Uuid>
   private static Hashtable oxidsByCausalityId = new Hashtable(); // Map<Uuid, Vector<Long>>

   /**
    * False when the calling thread has no bound ID or its ID has no OXID list.
    */
   static synchronized boolean containsOxid(Long oxid) {
      Uuid cid = (Uuid)CausalityIdRegistry.causalityIdByThread.get(Thread.currentThread());
      if (cid == null) {
         return false;
      }
      Vector oxids = (Vector)oxidsByCausalityId.get(cid);
      return oxids != null && oxids.contains(oxid);
   }

   /**
    * Removes one occurrence per call, so an OXID acquired twice needs two clears; an emptied list
    * is dropped from the table.
    */
   static synchronized void clearOxid(long oxid, String method, Uuid cid) {
      if (oxid == 0) return;
      Vector oxids = (Vector)oxidsByCausalityId.get(cid);
      if (oxids == null) {
         Log.logError("clearCausalityIdAfterOutboundRequestTo " + oxid + " on " + method + " - no oxids");
      } else {
         oxids.removeElement(new Long(oxid));
         if (oxids.size() == 0) {
            oxidsByCausalityId.remove(cid);
         }
      }
      Log.log(3, "Clearing cid:" + cid + " for thread " + Thread.currentThread() + ", oxid: " + oxid + ". Total: " + (oxids == null ? 0 : oxids.size()) + ", method: " + method);
   }

   static synchronized void clearForThread() {
      causalityIdByThread.remove(Thread.currentThread());
      Log.log(3, "Clearing causalityId for thread " + Thread.currentThread());
   }
   
   /**
    * OXID 0 gets a fresh ID that is not recorded. The ID is never bound to the thread here, so
    * without setCausalityId each call from that thread creates a new ID.
    */
   static synchronized Uuid acquireCausalityId(long oxid, String method) {
      if (oxid == 0) {
         return new Uuid();
      }
      Thread t = Thread.currentThread();
      Uuid cid = (Uuid)causalityIdByThread.get(t);
      if (cid == null) {
         cid = new Uuid();
         Vector v = new Vector();
         v.addElement(new Long(oxid));
         oxidsByCausalityId.put(cid, v);
         Log.log(3, "Using new cid:" + cid + " for thread " + t + ", oxid: " + oxid + ", method: " + method);
      } else {
         Vector v = (Vector)oxidsByCausalityId.get(cid);
         if (v == null) {
            v = new Vector();
            oxidsByCausalityId.put(cid, v);
         }
         v.addElement(new Long(oxid));
         Log.log(3, "Using existing cid:" + cid + " for thread " + t + ", oxid: " + oxid + ". Total: " + v.size() + ", method: " + method);
      }
      return cid;
   }

   static synchronized void setCausalityId(Uuid cid) {
      causalityIdByThread.put(Thread.currentThread(), cid);
      Log.log(3, "Setting causalityId " + cid + " for thread " + Thread.currentThread());
   }

}
