package com.lantelio.jintegra;

import com.lantelio.spi.Executable;

/**
 * Repeatedly triggers the release of proxies whose reference count has dropped to zero.
 */
class RepeatingTask implements Executable {

  private static RepeatingTask instance = null;

  public void execute() {
    ObjectExporter2.releaseZeroCountProxies();
  }

  static synchronized void start() {
    if (instance != null) {
      return;
    }
    instance = new RepeatingTask();

    Dispatch.getScheduler().executeRepeatedly(instance, ObjectProxy.releasePeriod);
  }
}
