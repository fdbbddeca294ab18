package com.lantelio.jintegra;

public class NativeInitThread extends Thread {
    static Object initLock = new Object();
    static String initResult = null;
    static boolean initialized = false;
    boolean sharedInit;
    int comFlags;

    static String initializeOnce(int comFlags, boolean sharedInit) throws InterruptedException {
        if (initialized)
            return initResult;
        synchronized (initLock) {
            if (initialized)
                return initResult;

            // COM is initialized once, on a dedicated daemon thread;
            // the caller waits until that thread reports completion.
            NativeInitThread nit =
                    new NativeInitThread(comFlags, sharedInit);
            nit.setDaemon(true);
            nit.setName("J-Integra COM initialization thread (please don't touch)");
            nit.start();
            while (!initialized)
                initLock.wait();
        }
        return initResult;
    }

    private NativeInitThread(int comFlags, boolean sharedInit) {
        this.comFlags = comFlags;
        this.sharedInit = sharedInit;
    }

    public void run() {
        try {
            initResult = NativeObjRef.initializeCOM(comFlags, sharedInit);
        } catch (Throwable t) {
            // Ignore thrown errors; just mark initialized
        }
        initialized = true;
        synchronized (initLock) {
            initLock.notifyAll();
        }
        // Keep the thread alive until it is interrupted
        try {
            while (true) {
                Thread.sleep(100000);
            }
        } catch (InterruptedException t) {
        }
    }
}
