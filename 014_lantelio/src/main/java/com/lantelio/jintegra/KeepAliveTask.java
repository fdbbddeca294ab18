package com.lantelio.jintegra;

import com.lantelio.spi.Executable;

/* package */ class KeepAliveTask implements Executable {
    private static KeepAliveTask instance = null;

    public void execute() {
        ObjectExporter.collectOrphans();
    }

    // schedules this task once, to run every two minutes
    static synchronized void start() {
        if (instance != null) {
            return;
        }

        instance = new KeepAliveTask();
        Dispatch.getScheduler().executeRepeatedly(instance, 1000 * 60 * 2);
    }

}
