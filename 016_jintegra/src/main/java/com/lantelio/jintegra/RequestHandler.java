/*
 * One class plays two roles: instances built with the full call context are queued requests, and
 * instances made by the private constructor are worker loops. enqueue adds a request to
 * pendingQueue and starts a worker when every existing worker is busy and fewer than maxHandlers
 * exist. Each worker repeatedly takes the oldest request and runs handleRequest on it.
 * handleRequest routes the call by IPID, reads the auth trailer, puts the response header in front
 * of the body and hands the reply to the ObjectExporter, or sends a fault. The thread counters and
 * the queue are shared statics, changed while holding the pendingQueue monitor.
 */
package com.lantelio.jintegra;

import java.io.IOException;
import java.util.Vector;

/**
 * There is one of these spawned for every ORPC we receive
 */
final class RequestHandler implements Runnable {

    private int authLevel;
    /**
     * Counts workers that are running a task or have just been started; it is changed only while
     * holding pendingQueue.
     */
    static volatile int busyThreads;
    private AuthInfo authInfo;
    private long callId;
    private Uuid causalityId;
    private int callFlags;
    private Uuid ipid;
    private static int maxHandlers;
    private NdrReader inputBuffer;
    private NdrWriter outputBuffer;
    private ObjectExporter objectExporter;
    private int opNum;
    static volatile int threadCount;
    static Vector pendingQueue;

    static boolean shutdown;

    static {
        // The default is 20. A value that is not a positive integer, such as "0" or "abc", is
        // logged and also yields 20.
        maxHandlers = 20;

        String envValue = null;
        try {
            envValue = System.getProperty("JINTEGRA_MAX_REQUEST_HANDLERS");
        } catch (Throwable t) {
        }
        if (envValue == null) {
            maxHandlers = 20;
        } else {
            try {
                maxHandlers = Integer.parseInt(envValue);
                if (maxHandlers <= 0) {
                    Log.logError("JINTEGRA_MAX_REQUEST_HANDLERS must be greater than zero.  Defaulting to 20.");
                    maxHandlers = 20;
                }
            } catch (NumberFormatException nfe) {
                Log.logError("JINTEGRA_MAX_REQUEST_HANDLERS must be a number.  Defaulting to 20.");
                maxHandlers = 20;
            }
        }
        Log.log(3, new StringBuffer("Maximum number of request handler threads is set to ").append(maxHandlers).toString());

        pendingQueue = new Vector();
        shutdown = false;

        busyThreads = 0;
        threadCount = 0;
    }
    
    static void enqueue(RequestHandler handler) {
        // After shutdown, new requests are dropped without any response.
        if (shutdown)
            return;
        synchronized (pendingQueue) {
            pendingQueue.addElement(handler);
            Log.log(3, new StringBuffer("There are ").append(threadCount).append(" request handler threads, of which ").append(busyThreads).append(" are currently busy.").toString());
            if (threadCount < maxHandlers) {
                // A thread is added only when no worker is idle. For example, with no workers yet,
                // the first request starts one and busy and count both become 1. That worker's
                // dequeue drops busy to 0, finds the request and raises busy back to 1.
                if (busyThreads == threadCount) {
                    Log.log(3, "Creating a new request handler thread.");
                    // we need to spawn a new worker thread
                    Thread th = new Thread(new RequestHandler(), new StringBuffer("Jintegra Request Handler number ").append(threadCount).toString());
                    th.setDaemon(true);
                    th.start();
                    // The new worker is counted as busy from the start because its first dequeue
                    // decrements busyThreads before it waits.
                    busyThreads ++;
                    threadCount ++;
                }
            }
            // Wakes one waiting worker. If every worker is busy and maxHandlers has been reached,
            // the request simply waits in the queue.
            pendingQueue.notify();
        }
    }
    
    private  RequestHandler() {
        // for worker threads
    }

    RequestHandler(ObjectExporter objectExporter,
            NdrReader inputBuffer,
            NdrWriter outputBuffer,
            int opNum,
            long callId,
            int callFlags,
            Uuid ipid,
            Uuid causalityId,
            int authLevel,
            AuthInfo authInfo) {
        this.objectExporter = objectExporter;
        this.inputBuffer = inputBuffer;
        this.outputBuffer = outputBuffer;
        this.opNum = opNum;
        this.callId = callId;
        this.callFlags = callFlags;
        this.ipid = ipid;
        this.causalityId = causalityId;
        this.authLevel = authLevel;
        this.authInfo = authInfo;
    }

    private void handleRequest() {
        try {
            // from now on push/pop calls on the output buffer are ignored
            outputBuffer.setIgnorePushPop(true);

           AutomationException e = null;
            // An RpcFault thrown anywhere in this try block is turned into a fault reply by the
            // catch below.
            if (ipid == null) {
                Log.log(1, "Received a request with no IPID");
                throw new RpcFault(2147549459L);
            }

            // The causality id is per thread and is cleared in the finally block, so a worker's
            // next task does not inherit it.
            CausalityIdRegistry.setCausalityId(causalityId);

            Log.log(3, new StringBuffer("Received an ORPC request on IPID ").append(ipid).append(" opNum is ").append(opNum).toString());
            if (ipid.equals(objectExporter.getExporterId()))
                // route to the oxid itself Note: only valid methods on
                // the oxid are from IRemUnknown
            {
                // Only IRemUnknown operations are served on the exporter's own IPID; e stays null
                // on this path.
                switch (opNum) {
                case 3: // IRemUnknown::RemQueryInterface
                    objectExporter.remQueryInterface(inputBuffer, outputBuffer);
                    break;
                case 4: // IRemUnknown::RemAddRef
                    objectExporter.remAddRef(inputBuffer, outputBuffer);
                    break;
                case 5: // IRemUnknown::RemRelease
                    objectExporter.remRelease(inputBuffer, outputBuffer);
                    break;
                default:
                    Log.log(1, new StringBuffer("Received attempt to invoke IRemUnknown method number ").append(opNum).append(".  This method is not supported").toString());
                    throw new RpcFault(1745L);
                }
            } else {
                ComObjectProxy object = objectExporter.findByIpid(ipid);
                if (object == null) {
                    Log.log(1, new StringBuffer("Received an ORPC request on an unknown IPID ").append(ipid).append(" opnum is ").append(opNum).toString());
                    Log.log(1, new StringBuffer("Object exporter IPID is ").append(objectExporter.getExporterId()).toString());
                    throw new RpcFault(2147549459L);
                }
                // The exception returned by the object is not thrown; it is passed to
                // writeResponseHeader so that the header reports it.
                e = object.dispatchCall(inputBuffer, outputBuffer, ipid, opNum);
            }

            long authContext = 0L;
            // The auth trailer follows the call body, so it can only be read after dispatch has
            // consumed the arguments.
            if (authLevel != 0) {
                authContext = readAuthInfo(inputBuffer);
            }

            // Create a final buffer to send to caller
            byte[] tmp = outputBuffer.toByteArray();
            // The body has already been written, so it is copied out and a new writer is started,
            // letting the header go in front of it.
            outputBuffer = outputBuffer.newWriter();
            outputBuffer.setIgnorePushPop(true);
            objectExporter.writeResponseHeader(outputBuffer, e);
            outputBuffer.writeBytes(tmp, 0, tmp.length, null);

            //  Hand the result off to the object exporter to finish and send
            objectExporter.sendResponse(outputBuffer, callId, callFlags, authContext);
        } catch (RpcFault rf) {
            objectExporter.sendFault(rf, callId, callFlags);
        } catch (IOException ioe) {
            // An IOException is only logged; no response or fault is sent for that call.
            Log.log(1, new StringBuffer("Unexpected IO Exception while handling a request. ").append(ioe).toString());
        } finally {
            CausalityIdRegistry.clearForThread();
        }
}

    private static RequestHandler dequeue() {
        RequestHandler handler;
        synchronized (pendingQueue) {
            // The calling worker has just finished a task, or was counted busy when it was
            // created, so it is marked idle before it waits.
            busyThreads -= 1;
            try {
                while ((!shutdown) && pendingQueue.size() == 0) {
                    pendingQueue.wait();
                }
            } catch (InterruptedException e) {
                // An interrupted worker gets null and ends its loop in run.
                return null;
            }
            if (!shutdown) {
                busyThreads += 1;
                handler = (RequestHandler) pendingQueue.firstElement();
                pendingQueue.removeElementAt(0);
                return handler;
            } else
                return null;
        }
    }

    long readAuthInfo(NdrReader rdr) throws IOException {
        // Read the auth verifier out of the stream, expecting NTLM
        rdr.push("authInfo");

        // determine length of auth data...
        int dataLen = rdr.remaining();
        // The trailer is 24 bytes: four single-byte fields, a 4-byte context id and a 16-byte
        // verifier. Everything before it is skipped as auth data; for example, 40 bytes remaining
        // leaves 16 bytes of auth data.
        int authLen = dataLen - 24;
        if(authLen < 0) {
            Log.logError("Not enough data in PDU when attempting to read AuthInfo");
            throw new IOException("Not enough data in PDU when attempting to read AuthInfo");
        }
        // Read in the auth data; it is skipped, not verified
        rdr.readBytes(new byte[authLen], "who knows");

        int authType = rdr.readUInt8("u_int8", "auth_type");
        if(authType != 10)
            Log.logError(new StringBuffer("Sanity check on authType failed.  Expected NTLM, got: ").append(authType).toString());
        rdr.readUInt8("u_int8", "auth_level");
        rdr.readUInt8("u_int8", "auth_pad_length");
        rdr.readUInt8("u_int8", "auth_reserved");
        // Returned so that sendResponse can tag the reply with the same context.
        long authContextId = rdr.readUInt32("u_int32", "auth_context_id");
        rdr.readBytes(new byte[16], "Auth Verifier");
        rdr.pop();
        return authContextId;
    }

    public  void run() {
        while (!shutdown) {
            RequestHandler task = dequeue();
            /* dequeue returns null on shutdown or interruption,
             so the worker terminates */
            if (task == null)
                return;

            try { 
            // Sets the task's AuthInfo for this thread during the call and clears it in finally,
            // so it does not carry over to the next task.
            AuthInfo.setCurrent(task.authInfo);
            task.handleRequest();
            } catch (RuntimeException re) {
                // Runtime failures are logged and the worker keeps serving, but no reply is sent
                // for that call.
                Log.log(1, new StringBuffer("Unexpected exception while handling a request. ").append(re).toString());
            } finally {
            AuthInfo.setCurrent(null);
        }
    }
    }
}
