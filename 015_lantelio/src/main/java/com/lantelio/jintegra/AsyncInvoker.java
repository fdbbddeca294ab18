package com.lantelio.jintegra;

/**
 * An internal class to invoke a method on an objectRef asynchronously.
 */
class AsyncInvoker extends Thread {

    DcomConnection objRef;
    OrpcCall dispatcher;
    ObjRef header;
    Uuid uuid;

    AsyncInvoker(OrpcCall dispatcher, DcomConnection objRef, ObjRef header, Uuid uuid) {
        this.dispatcher = dispatcher;
        this.objRef = objRef;
        this.header = header;
        this.uuid = uuid;
    }

    /**
     * Runs on its own thread once started; header's IPID is read only then, and the caller never
     * sees the outcome.
     */
    public void run() {
        try {
            dispatcher.invoke(objRef, header.getIpid(), uuid);
        } catch (Exception e) {
            // failures of the asynchronous call are ignored
        }

    }
}
