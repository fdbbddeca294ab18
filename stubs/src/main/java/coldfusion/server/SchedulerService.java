package coldfusion.server;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/** Stand-in for the server's scheduler service: runs a task once at a given time, on a daemon timer. */
public class SchedulerService {
	private final Timer timer = new Timer("scheduler", true);

	public void schedule(final Runnable task, long time) {
		timer.schedule(new TimerTask() {
			public void run() {
				task.run();
			}
		}, new Date(time));
	}
}
