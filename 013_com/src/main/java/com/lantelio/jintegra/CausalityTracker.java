package com.lantelio.jintegra;

import java.io.PrintStream;
import java.util.Hashtable;
import java.util.Vector;

final class CausalityTracker {
    /**
        Each thread may have a current causality UUID, and for each UUID we maintain
        a stack of the causality ID values pushed for outbound requests.
    */
    
    private static Hashtable threadUuids = new Hashtable(); // Record[Thread -> Uuid]
    private static Hashtable causalityIds = new Hashtable(); // Record<Uuid -> Vector<Long>>
    
    /**
        Diagnostic support
    */
    
    static
    void printCounts(PrintStream stream) {
        stream.println(decodeString("") + threadUuids.size());
        stream.println(decodeString("") + causalityIds.size());
    }
    
    static synchronized
    Uuid pushCausalityId(long causalityId, String context) {
        // A zero causality ID is not tracked.
        if (causalityId == 0) {
            return new Uuid();
        } else {
            // Get the current thread.
            Thread thread = Thread.currentThread();
            // Get the current uuid.
            Uuid uuid = (Uuid) threadUuids.get(thread);
            if (uuid == null) {
                // No current uuid was found.
                uuid = new Uuid();
                Vector newStack = new Vector();
                // Push the new causality ID.
                newStack.addElement(new Long(causalityId));
                // Remember this stack and its identity.
                causalityIds.put(uuid, newStack);
                // Log the new stack.
                Log.log(3, decodeString("") + uuid + decodeString("") + thread + decodeString("") + causalityId + decodeString("") + context);
                // Done.
                if (!Dispatch.flowFlag) return uuid;
            }
            // We have a UUID.
            Vector stack = (Vector) causalityIds.get(uuid);
            if (stack == null) {
                stack = new Vector();
                // Remember this stack and its identity.
                causalityIds.put(uuid, stack);
            }
            // Push the new causality ID.
            stack.addElement(new Long(causalityId));
            // Log the push.
            Log.log(3, decodeString("") + uuid + decodeString("") + thread + decodeString("") + causalityId + decodeString("") + stack.size() + decodeString("") + context);
            // Done.
            return uuid;
        }
    }
    
    static synchronized
    void popCausalityId(long causalityId, String context, Uuid uuid) {
        // Remove the causality ID that was pushed for this request.
        if (causalityId == 0) {
            // A zero causality ID is not tracked.
            return;
        }
        
        // We have a UUID.
        Vector stack = (Vector) causalityIds.get(uuid);
        if (stack == null) {
            // No stack is known for this uuid.
            Log.logError(Messages.translate(Messages.CLEAR_CAUSALITY_ID_AFTER_OUTBOUND_REQUEST_TO, Long.toString(causalityId), context));
        } else {
            // Remove the value from the stack.
            stack.removeElement(new Long(causalityId));
            // Is this stack now empty?
            if (stack.size() == 0) {
                // Yes. Remove the record from the hashtable.
                causalityIds.remove(uuid);
            }
        }
        
        // Log the pop.
        Log.log(3, decodeString("") + uuid + decodeString("") + Thread.currentThread() +
            decodeString("") + causalityId + decodeString("") + (stack == null ? 0 : stack.size()) + decodeString("") + context);
    }
    
    static
    Uuid currentUuid() {
        // Return the current UUID for this thread.
        return (Uuid) threadUuids.get(Thread.currentThread());
    }
    
    static synchronized
    boolean hasCausalityId(Long causalityId) {
        // Find a UUID associated with this thread.
        Uuid uuid = (Uuid) threadUuids.get(Thread.currentThread());
        if (uuid == null) {
            // No UUIDs.
            return false;
        } else {
            // Find if the UUID has a record.
            Vector stack = (Vector) causalityIds.get(uuid);
            if (stack == null) {
                // No record of this uuid.
                return false;
            } else {
                // Is the value in the record?
                return stack.contains(causalityId);
            }
        }
    }
    
    static synchronized
    void setCurrentUuid(Uuid uuid) {
        threadUuids.put(Thread.currentThread(), uuid);
        // Log the association with this thread.
        Log.log(3, decodeString("") + uuid + decodeString("") + Thread.currentThread());
    }
    
    static synchronized
    void clearCurrentUuid() {
        threadUuids.remove(Thread.currentThread());
        // Log the removal for this thread.
        Log.log(3, decodeString("") + Thread.currentThread());
    }

        private static String decodeString(String arg0) {
        String encodedString = arg0;
        char chars[] = encodedString.toCharArray();
        int masks[] = {116, 73, 21, 107, 38};
        for (int i1 = 0, index = 0, maskIndex = 0, length = chars.length; i1 < length; i1++, maskIndex = i1 % masks.length) {
            index = i1;
            char ch = chars[index];
            ch = (char) (ch ^ masks[maskIndex]);
            chars[index] = ch;
        }
        return new String(chars);
    }
}
