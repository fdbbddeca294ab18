package com.lantelio.jintegra;

import java.io.PrintStream;
import java.util.Hashtable;
import java.util.Vector;

/*
 * Tracks the Uuid allocated to each thread and the causality ids associated with each Uuid.
 */

final class CausalityTracker
{
    // Keeps track of the Uuid allocated to each thread
    private static Hashtable threadUuids = new Hashtable();
    
    // Associates a causality vector to each Uuid
    private static Hashtable causalityVectors = new Hashtable();
    
    // Does nothing
    static void setDebugStream(PrintStream str)
    {
    }    
    
    static synchronized Uuid pushCausality(long causalityId, String debugStr)
    {
        if (causalityId == 0)
            return  new Uuid();
    
        Thread t = Thread.currentThread();
        Uuid uuid = (Uuid)threadUuids.get(t);

        if (uuid == null)
        {
            // No Uuid is currently allocated. 
            uuid = new Uuid();
            Vector vector = new Vector();
            vector.addElement(new Long(causalityId));
            causalityVectors.put(uuid, vector);
            
            if (!Dispatch.controlFlag)
                return uuid;
        }
        
        // Add the new ID to the causality
        Vector vector = (Vector)causalityVectors.get(uuid);
        if (vector == null)
        {
            vector = new Vector();
            causalityVectors.put(uuid, vector);
        }
        
        vector.addElement(new Long(causalityId));
        return uuid;
    }

    /*
     * Removes the specified causality ID from the vector of its uuid
     */
    static synchronized void popCausality(long causalityId, String debugStr, Uuid uuid)
    {
        if (causalityId == 0)
            return;
        
        Vector vector = (Vector)causalityVectors.get(uuid);
        if (vector == null)
        {
            Log.logError( ErrorMessages.translate( ErrorMessages.CLEAR_CAUSALITY_ID_AFTER_OUTBOUND_REQUEST_TO, Long.toString(causalityId), debugStr ));
            if (!Dispatch.controlFlag)
                return;
        }
        
        // Remove the ID from causality
        vector.removeElement(new Long(causalityId));
        
        if (vector.size() == 0)
            causalityVectors.remove(uuid);
    }
    
    static Uuid currentUuid()
    {
        return (Uuid)threadUuids.get(Thread.currentThread());
    }
    
    static synchronized boolean hasCausality( Long causalityId )
    {
        Uuid uuid = (Uuid)threadUuids.get(Thread.currentThread());
        if (uuid == null)
        return false;
        
        Vector causality = (Vector)causalityVectors.get(uuid);

        return causality != null && causality.contains( causalityId );    
    }
    
    static synchronized void setCurrentUuid(Uuid uuid)
    {
        threadUuids.put(Thread.currentThread(), uuid);
    }
    
    static synchronized void clearCurrentUuid()
    {
        threadUuids.remove(Thread.currentThread());
    }

}
