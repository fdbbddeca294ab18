package com.lantelio.jintegra;

import com.lantelio.spi.CallerCredentials;
import com.lantelio.spi.Executable;

import java.util.Vector;

/**
 * A thread of ExecutorImpl: runs the tasks handed to it one after another, in the order they came.
 * A pooled thread goes back to the idle pool when its queue is empty and ends after idleTimeout
 * milliseconds without work (0: waits for ever); a repeating task runs every interval milliseconds.
 */
class ExecutorThread extends Thread {
	private Vector tasks = new Vector();
	private Vector credentials = new Vector();
	private long idleTimeout;
	private ExecutorImpl executor;
	private long interval = -1;
	private boolean released;

	ExecutorThread(long idleTimeout, ExecutorImpl executor) {
		this.idleTimeout = idleTimeout;
		this.executor = executor;
	}

	/**
	 * The group that part 001's socket threads join when its thread-group setting is on: the
	 * outermost group above the current thread's (the group name that part 001 looks for is hidden).
	 */
	static ThreadGroup getMainThreadGroup() {
		ThreadGroup group = Thread.currentThread().getThreadGroup();
		while (group.getParent() != null)
			group = group.getParent();
		return group;
	}

	synchronized void setTask(Executable task, CallerCredentials credentials) {
		submit(task, credentials);
	}

	synchronized void setRepeatingTask(Executable task, long interval, CallerCredentials credentials) {
		this.interval = interval;
		submit(task, credentials);
	}

	synchronized void submit(Executable task, CallerCredentials credentials) {
		tasks.addElement(task);
		this.credentials.addElement(credentials == null ? new Object() : (Object) credentials);
		notify();
	}

	/** Ends the thread once its queued tasks are done. */
	synchronized void release() {
		released = true;
		notify();
	}

	private synchronized Executable next() throws InterruptedException {
		if (tasks.isEmpty() && !released) {
			executor.returnToIdlePool(this);
			wait(idleTimeout);
		}
		if (tasks.isEmpty()) return null;
		credentials.removeElementAt(0);
		Executable task = (Executable) tasks.firstElement();
		tasks.removeElementAt(0);
		return task;
	}

	public void run() {
		try {
			Executable task;
			while ((task = next()) != null) {
				try {
					task.execute();
				} catch (Throwable t) {
					Log.logError("Executor task " + task + " failed: " + t);
					Log.printStackTrace(t);
				}
				if (interval != -1) {
					Thread.sleep(interval);
					submit(task, null);
				}
			}
		} catch (InterruptedException e) {
		} finally {
			executor.removeThread(this);
		}
	}
}
