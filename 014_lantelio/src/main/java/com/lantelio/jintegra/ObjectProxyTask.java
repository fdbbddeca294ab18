/*
 * Periodic task that makes the object exporter expire proxies; start schedules one shared instance
 * at ObjectProxy.expiryCheckInterval, and later calls to start do nothing.
 */
package com.lantelio.jintegra;

import com.lantelio.spi.Executable;

/* package */ class ObjectProxyTask implements Executable {
    private static ObjectProxyTask instance = null;

    public void execute() {
        ObjectExporter.expireProxies();
    }

    static synchronized void start() {
        if (instance != null) {
            return;
        }

        instance = new ObjectProxyTask();

        Dispatch.getScheduler().executeRepeatedly(instance, ObjectProxy.expiryCheckInterval);
    }
}
