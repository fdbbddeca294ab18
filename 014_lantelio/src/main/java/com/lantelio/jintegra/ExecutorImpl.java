package com.lantelio.jintegra;

import com.lantelio.spi.CallerCredentials;
import com.lantelio.spi.Executable;
import com.lantelio.spi.Executor;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Runs tasks in one of two ways. With context pooling, each caller context gets its own thread.
 * Otherwise threads come from a shared active/idle pool capped at maxThreads.
 */
public class ExecutorImpl implements Executor {

	private boolean contextPooling = Config.useContextPooling();
	private Hashtable threadsByContext = new Hashtable();
	private Hashtable contextsByThread = new Hashtable();
	private Vector activeThreads = new Vector();
	private Vector idleThreads = new Vector();
	private int maxThreads = Config.getMaxThreads();

	private int threadSerial;

	private long idleTimeout;
	
	// removes a terminating thread from the context map or from the pools

	synchronized void removeThread(Thread thr) {
		// With context pooling a thread is tracked in the two context maps, and in the active or idle
		// list from its first task on. A thread with no context entry has already left them all.
		if (contextPooling) {
			Object ctx = contextsByThread.remove(thr);
			if (ctx == null) return;
			threadsByContext.remove(ctx);
			Log.logVerbose("Thread " + thr + " for context " + ctx + " is terminating");
			activeThreads.removeElement(thr);
			idleThreads.removeElement(thr);
			if (!Dispatch.altFlow) return;
		}
		activeThreads.removeElement(thr);
		idleThreads.removeElement(thr);
	}

	// return a thread to the pool

	synchronized void returnToIdlePool(Thread thr) {
		// Only a thread still counted as active moves to idle, so a repeated return, or one after
		// removeThread, adds no duplicate.
		if (activeThreads.removeElement(thr)) {
			idleThreads.addElement(thr);
			Log.log(3, "Thread added to idle pool: " + thr);
		}
	}

	// A thread whose idle wait ran out leaves the idle pool; false if acquireThread or executeOnce
	// took it meanwhile, so a task is on its way to it. A context's thread that ends leaves its
	// context here, so the next task for that context gets a new thread.
	synchronized boolean leaveIdlePool(Thread thr) {
		idleThreads.removeElement(thr);
		if (activeThreads.contains(thr)) return false;
		Object ctx = contextsByThread.remove(thr);
		if (ctx != null) threadsByContext.remove(ctx);
		return true;
	}

	// Get next available thread, or null if the maximum has been reached

	private synchronized ExecutorThread acquireThread() {

		// activeThreads grows only below this check, so its size never passes maxThreads.
		if (activeThreads.size() == maxThreads) {
			Log.log(3, "Maximum number of threads has been reached");
			return null;
		}

		ExecutorThread thread = null;
		// Idle threads are appended at the end and taken from the front, so the longest-idle
		// thread is reused first.
		if (idleThreads.size() != 0) {
			thread = (ExecutorThread) idleThreads.firstElement();
			idleThreads.removeElementAt(0);
			Log.log(3, "Idle thread is now active: " + thread);
		} else {
			// The new thread is not started here; executeOnce starts it after submitting, once
			// isAlive is false.
			thread = new ExecutorThread(idleTimeout, this);
			thread.setDaemon(true);
			thread.setName("J-Integra Executor thread");
			Log.log(3, "Created new exectutor thread: " + thread);
		}
		activeThreads.addElement(thread);
		return thread;
	}

	public boolean executeOnce(Executable runnable, Object context, CallerCredentials credentials) {

		// A null context gets a fresh thread that no map or pool tracks and that does not count
		// against maxThreads.
		if (context == null) {
			ExecutorThread thread = new ExecutorThread(idleTimeout, this);
			thread.setDaemon(true);
			thread.enqueue(runnable, credentials);
			thread.setName("J-Integra Executor thread");
			thread.start();
			return true;
		}		
		
		ExecutorThread thread = null;
		if (contextPooling) {
			synchronized (this) {
				Log.log(3, "Looking for executor for thread context " + context);
				thread = (ExecutorThread) threadsByContext.get(context);
				if (thread == null) {
					// The limit counts contexts with a bound thread, not busy threads. False tells
					// the caller no thread was available.
					if (threadsByContext.size() >= maxThreads) {
						Log.log(3, "No executor for thread context "
								+ context + " and max active threads reached.");
						return false;
					}
					Log.log(3, "No executor for thread context " + context
							+ " -- creating new one.");
					thread = new ExecutorThread(idleTimeout, this);
					thread.setDaemon(true);
					thread.setName("J-Integra Executor thread " + threadSerial++);
					thread.start();
					threadsByContext.put(context, thread);
					contextsByThread.put(thread, context);
				}
				if (!activeThreads.contains(thread)) activeThreads.addElement(thread);
				Log.logVerbose("Using thread " + thread + " for context " + context);
			}
			// The task is handed over outside the lock, so the executor monitor is not held
			// meanwhile.
			thread.submit(runnable, credentials);
		} else {
			thread = acquireThread();
			if (thread == null) return false;
			thread.submit(runnable, credentials);
			// A reused idle thread is already running; only a newly created one needs start().
			if (!thread.isAlive()) thread.start();
		}
		return true;
	}

	public Object getCurrentThreadContext() {
		// Null for any thread not bound to a context, and for every thread when context pooling is
		// off.
		return contextsByThread.get(Thread.currentThread());
	}

	public void executeRepeatedly(Executable runnable, long interval) {
		ExecutorThread thread = new ExecutorThread(idleTimeout, this);
		thread.setDaemon(true);
		thread.setName("J-Integra internal timer thread for " + runnable);
		thread.submitRepeating(runnable, interval, null);
		thread.start();
	}

	public void releaseThreadContext(Object object) {
		ExecutorThread thread = (ExecutorThread)threadsByContext.get(object);
		// An unknown context is ignored.
		if (thread != null) thread.stopThread();
	}
	
	/* (non-Javadoc)
	 * @see com.lantelio.spi.Executor#isThreadingAvailable()
	 */
	public boolean isThreadingAvailable() {
		// Starting a throwaway thread is the test; any Throwable means threading is unavailable.
		try {
			Thread test = new Thread();
			test.start();
		} catch(Throwable t) {
			return false;
		}
		return true;
	}

	/* (non-Javadoc)
	 * @see com.lantelio.spi.Executor#setIdleThreadTimeout(long)
	 */
	public void setIdleThreadTimeout(long timeout) {
		// Each thread takes the timeout when constructed, so only threads created after this call
		// see the new value.
		this.idleTimeout = timeout;
	}
	
}
