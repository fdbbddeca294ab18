/*
 * Tracks a causality Uuid for each thread and, for each Uuid, a Vector of outstanding call ids.
 * setCausalityId and clearCausalityId bind or unbind the current thread's id. beginCausality adds
 * a call id under the thread's id, creating an id if the thread has none, and endCausality removes
 * the call id and drops the Vector once it is empty. Both tables are static and shared across
 * threads.
 */
package com.lantelio.jintegra;

import java.io.PrintStream;
import java.util.Hashtable;
import java.util.Vector;

final class CausalityIds {
  private static Hashtable causalityByThread = new Hashtable();
  private static Hashtable causalityVectors = new Hashtable();

  static void setTraceStream(PrintStream s) {
  }

  /**
   * A call id of 0 gets a fresh Uuid that is never recorded. A Uuid created here is not bound to
   * the thread, so later calls on the same thread each start a new one until setCausalityId binds
   * one.
   */
  static synchronized Uuid beginCausality(long callId, String ifaceName) {
    if (callId==0) return new Uuid();
    Thread t = Thread.currentThread();
    Uuid causalityId = (Uuid) causalityByThread.get(t);
    if (causalityId==null) {
      causalityId = new Uuid();
      causalityVectors.put(causalityId, new Vector());
    }
    
    // Covers a thread Uuid that has no Vector yet, such as one bound by setCausalityId or one
    // whose Vector was removed when it emptied.
    Vector causalityCalls = (Vector) causalityVectors.get(causalityId);
    if (causalityCalls==null) {
      causalityCalls = new Vector();
      causalityVectors.put(causalityId, causalityCalls);
    }
    causalityCalls.addElement(new Long(callId));
    return causalityId;
  }
  
  static synchronized void endCausality(long callId, String ifaceName, 
    Uuid causalityId) {
    // Mirrors beginCausality, where call id 0 is never recorded.
    if (callId==0) return;
    
    Vector causalityCalls = (Vector) causalityVectors.get(causalityId);
    if (causalityCalls==null) {
      Log.logInfo(ErrorMessages.translate(
        ErrorMessages.CLEAR_CAUSALITY_ID_AFTER_OUTBOUND_REQUEST_TO,
        Long.toString(callId), ifaceName));
      return;
    }
    // removeElement compares by Long equality, so a newly built Long still matches; only the first
    // of any duplicates is removed.
    causalityCalls.removeElement(new Long(callId));
    if (causalityCalls.size() == 0)
      causalityVectors.remove(causalityId);
  }
  
  static Uuid currentCausalityId() {
    Thread t = Thread.currentThread();
    Uuid causalityId = (Uuid) causalityByThread.get(t);
    return causalityId;
  }
  
  /**
   * Returns false when the thread has no bound id or that id has no pending calls.
   */
  static synchronized boolean hasCausalityId(java.lang.Long cid) {
    Thread t = Thread.currentThread();
    Uuid causalityId = (Uuid) causalityByThread.get(t);
    if (causalityId==null) return false;
    Vector causalityCalls = (Vector) causalityVectors.get(causalityId);
    if (causalityCalls==null) return false;
    return causalityCalls.contains(cid);
  }
  
  static synchronized void setCausalityId(Uuid causalityId) {
    Thread t = Thread.currentThread();
    causalityByThread.put(t, causalityId);
  }

  static synchronized void clearCausalityId() {
    Thread t = Thread.currentThread();
    causalityByThread.remove(t);
  }
}
