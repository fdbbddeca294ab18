/*
 * Every 120 seconds on the Dispatch executor, runs ObjectExporter2.expireEntries; scheduleSelf is
 * synchronized and, because instance is never cleared, schedules the task once.
 */
package com.lantelio.jintegra;

import com.lantelio.spi.Executable;

class PeriodicCleanupTask implements Executable
{
	private static PeriodicCleanupTask instance = null;

	public void execute()
	{
		ObjectExporter2.expireEntries();
	}

	static synchronized void scheduleSelf()
	{
		if (instance != null)
		{
			return;
		}
		instance = new PeriodicCleanupTask();
		Dispatch.getExecutor().executeRepeatedly(instance, (long) 120 * (long) 1000);
	}
}
