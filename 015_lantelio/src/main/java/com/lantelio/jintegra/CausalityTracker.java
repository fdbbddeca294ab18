package com.lantelio.jintegra;

import java.util.Hashtable;
import java.util.Vector;

/**
* Tracks the causality id of each thread and the oxids registered
* under each causality id.
*/
class CausalityTracker
{
  // causality id of each thread
  private static Hashtable causalityIdByThread = new Hashtable();
  
  // oxids registered under each causality id
  private static Hashtable oxidsByCausalityId = new Hashtable();
  
  static synchronized boolean containsOxid(Long oxid){
    Uuid cid = (Uuid)causalityIdByThread.get(Thread.currentThread());

    if( cid != null ){
      Vector oxids = (Vector) oxidsByCausalityId.get(cid);
      if (oxids != null && oxids.contains(oxid))
        return true;
    }
    
    return false;
  }
  
  static synchronized void clearOxid(Long oxid, String methodName, Uuid originalCid){
    
    if (oxid == null)
      return;
    
    Vector oxids = (Vector) oxidsByCausalityId.get(originalCid);
    
    if (oxids == null) {
      Log.logError("clearCausalityIdAfterOutboundRequestTo "+oxid+" on "+methodName+" - no oxids");
    } else {
      
      oxids.removeElement(oxid);
      
      if (oxids.size() == 0)
        oxidsByCausalityId.remove(originalCid);
      
    }
    
    Log.log(3, "Clearing cid:"+originalCid+" for thread "+Thread.currentThread()+", oxid: "+oxid+". Total: "+(oxids == null ? 0 : oxids.size())+", method: "+methodName);
  }
  
  /**
   * Clear the causalityId for this thread.  
   */
  static synchronized void clearCausalityId() {
    causalityIdByThread.remove(Thread.currentThread());
    Log.log(3, "Clearing causalityId for thread " + Thread.currentThread());
  }
  
  /** 
   * Register the specified oxid as a dependency of the causalityId belonging
   * to the current thread, and return the causalityId.
   *
   * @param oxid The oxid to register.
   */
  static synchronized Uuid registerOxid(Long oxid, String methodName) {
    
    if (oxid == null)
      return new Uuid();
    
    Thread currentThread = Thread.currentThread();
    Uuid cid = (Uuid) causalityIdByThread.get(currentThread);
    
    if (cid == null) {
      cid = new Uuid();
      Vector oxids = new Vector();
      oxids.addElement(oxid);
      oxidsByCausalityId.put(cid, oxids);
      Log.log(3, "Using new cid:"+cid+" for thread "+currentThread+", oxid: "+oxid+", method: "+methodName);
    } else {
      Vector oxids = (Vector) oxidsByCausalityId.get(cid);
      if (oxids == null) {
        oxids = new Vector();
        oxidsByCausalityId.put(cid, oxids);
      }
      oxids.addElement(oxid);
      Log.log(3, "Using existing cid:"+cid+" for thread "+currentThread+", oxid: "+oxid+". Total: "+oxids.size()+", method: "+methodName);
    }
    
    return cid;
  }
  
  /** The causality id of the current thread's call, or null (part 013's name). */
  static synchronized Uuid currentUuid() {
    return (Uuid) causalityIdByThread.get(Thread.currentThread());
  }

  static synchronized void setCausalityId(Uuid cid){
    causalityIdByThread.put(Thread.currentThread(), cid);
    Log.log(3, "Setting causalityId "+cid+" for thread " + Thread.currentThread());
  }  
  
}
