package com.lantelio.jintegra;

import com.lantelio.spi.CallerCredentials;
import com.lantelio.spi.Executable;

/**
 * A thread of ExecutorImpl: part 013's ExecutorWorker (it runs the queued tasks in order, each with
 * its caller's credentials) under the names that ExecutorImpl calls. Parts 001 and 012 ask it for
 * getMainThreadGroup.
 */
class ExecutorThread extends ExecutorWorker {

	ExecutorThread(long idleTimeout, ExecutorImpl executor) {
		super(idleTimeout, executor, true);
	}

	void setTask(Executable task, CallerCredentials credentials) {
		enqueue(task, credentials);
	}

	void setRepeatingTask(Executable task, long interval, CallerCredentials credentials) {
		enqueueRepeating(task, interval, credentials);
	}

	void submit(Executable task, CallerCredentials credentials) {
		enqueue(task, credentials);
	}

	void release() {
		signalStop();
	}
}
