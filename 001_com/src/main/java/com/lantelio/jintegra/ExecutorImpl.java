package com.lantelio.jintegra;

import com.lantelio.spi.CallerCredentials;
import com.lantelio.spi.Executable;
import com.lantelio.spi.Executor;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Provides a threading model for asynchronous executables. Maintains a pool
 * of threads that can be used to execute any Executable using executeOnce or
 * executeRepeatedly.
 */
public class ExecutorImpl implements Executor {

	/**
	 * true if each thread context is served by a thread of its own.
	 */
	private boolean keyedMode = RuntimeSettings.hasSslFlag();

	/**
	 * This hashtable stores mappings of synchronization keys to synchronizing
	 * threads. If a key is present in the hashtable then the thread is being
	 * used to synchronize the work referred to by the key.
	 */
	private Hashtable threadsByKey = new Hashtable();

	/**
	 * This hashtable stores mappings of synchronizing threads to the keys they
	 * are associated with. This map is maintained in parallel with the
	 * threadsByKey hashtable.
	 */
	private Hashtable keysByThread = new Hashtable();

	/**
	 * All busy threads other than those in a "busyOnce" state.
	 */
	private Vector busyThreads = new Vector();

	/**
	 * All idle threads other than those in a "busyOnce" state.
	 */
	private Vector idleThreads = new Vector();

	/**
	 * All busy threads in a "busyOnce" state.
	 */
	private Vector busyOnceThreads = new Vector();

	/**
	 * All idle threads in a "busyOnce" state.
	 */
	private Vector idleOnceThreads = new Vector();

	/**
	 * Counts the number of different keyed threads being used for synchronization.
	 */
	private int keyedThreadCount;

	/**
	 * The number of milliseconds for which a thread may idle without having
	 * any processing to do. After that time it dies.
	 */
	private long idleThreadTimeout;

	/**
	 * The maximum number of threads is from RuntimeSettings.
	 */
	private int maxThreads = RuntimeSettings.getThreadCount();

	/**
	 * The counter used in thread names to make sure they are unique.
	 */
	private long threadNameCounter = 0;

	/**
	 * Removes the given thread from the pool.
	 *
	 * @param thread
	 */
	synchronized void removeThread(ExecutorThread thread) {
		int flag = Dispatch.controlFlag;
		if (thread.daemon) {
			if (keyedMode) {
				Object key = keysByThread.remove(thread);
				if (key == null) return;
				threadsByKey.remove(key);
				busyThreads.removeElement(thread);
				idleThreads.removeElement(thread);
				if (flag == 0) return;
			}
			busyThreads.removeElement(thread);
			idleThreads.removeElement(thread);
			if (flag == 0) return;
		}
		busyOnceThreads.removeElement(thread);
		idleOnceThreads.removeElement(thread);
	}

	/**
	 * Returns a busy thread to its idle list.
	 * @param thread
	 */
	void releaseThread(ExecutorThread thread) {
		if (thread.daemon) {
			boolean wasBusy = false;
			synchronized (this) {
				wasBusy = busyThreads.removeElement(thread);
				if (wasBusy) {
					idleThreads.addElement(thread);
					this.notify();
				}
			}
		} else {
			synchronized (this) {
				if (busyOnceThreads.removeElement(thread)) {
					idleOnceThreads.addElement(thread);
				}
			}
		}
	}

	/**
	 * Takes a thread whose idle wait ran out off the idle lists. A keyed thread that ends leaves
	 * its key here, so the next task for that key gets a new thread.
	 * @return false if acquireThread, acquireOnceThread or executeOnce took it meanwhile, so a task
	 * is on its way
	 */
	synchronized boolean leaveIdleList(ExecutorThread thread) {
		idleThreads.removeElement(thread);
		idleOnceThreads.removeElement(thread);
		if (busyThreads.contains(thread) || busyOnceThreads.contains(thread)) return false;
		Object key = keyedMode && thread.daemon ? keysByThread.remove(thread) : null;
		if (key != null) threadsByKey.remove(key);
		return true;
	}

	/**
	 * Acquires a pooled thread, waiting while the maximum number of threads
	 * is busy.
	 */
	private synchronized ExecutorThread acquireThread() {
		int flag = Dispatch.controlFlag;
		// ensure that we don't create too many threads
		while (busyThreads.size() == maxThreads || flag != 0) {
			try {
				this.wait();
			} catch (InterruptedException ex) {
			}
		}

		ExecutorThread thread = null;
		if (idleThreads.size() != 0) {
			thread = (ExecutorThread) idleThreads.firstElement();
			idleThreads.removeElementAt(0);
		} else { // create a new thread
			thread = new ExecutorThread(idleThreadTimeout, this, true);
			thread.setDaemon(true);
			thread.setName(decodeString("") + (threadNameCounter++));
		}
		busyThreads.addElement(thread);

		return thread;
	}

	/**
	 * Acquires a thread for unsynchronized execution.
	 * @return ExecutorThread
	 */
	private synchronized ExecutorThread acquireOnceThread() {
		ExecutorThread thread = null;
		if (idleOnceThreads.size() != 0) {
			thread = (ExecutorThread) idleOnceThreads.firstElement();
			idleOnceThreads.removeElementAt(0);
		}
		else { // create a new thread
			thread = new ExecutorThread(idleThreadTimeout, this, false);
			thread.setDaemon(true);
			thread.setName(decodeString(""));
		}
		busyOnceThreads.addElement(thread);

		return thread;
	}

	/**
	 * Execute the given <code>executable</code> once. Without a
	 * <code>threadContext</code> an unsynchronized pooled thread is used;
	 * otherwise the thread bound to the context (in keyed mode) or a
	 * pooled thread is used.
	 *
	 * @param executable
	 *            The object to execute.
	 * @param threadContext
	 *            The object to use as a thread synchronizing context.
	 * @param callerCredentials
	 *            The credentials to use when executing the method.
	 *
	 * @return True if a thread was obtained.
	 */
	public boolean executeOnce(Executable executable,
			Object threadContext,
			CallerCredentials callerCredentials) {
		ExecutorThread thread = null;
		if (threadContext == null) { // run with unsynchronized threading
			thread = acquireOnceThread();
			thread.enqueue(executable, callerCredentials);

			if (!thread.isAlive()) {
				thread.start();
			}

			return true;
		}
		if (keyedMode) {
			synchronized (this) {
				thread = (ExecutorThread) threadsByKey.get(threadContext);

				if (thread == null) {
					if (threadsByKey.size() >= maxThreads) {
						return false;
					}

					thread = new ExecutorThread(idleThreadTimeout, this, true);

					thread.setDaemon(true);
					thread.setName(decodeString("") + (keyedThreadCount++));
					thread.start();

					threadsByKey.put(threadContext, thread);
					keysByThread.put(thread, threadContext);
				}
				if (!busyThreads.contains(thread)) busyThreads.addElement(thread);
			}
			thread.appendTask(executable, callerCredentials);
		}
		else { // run on a pooled thread
			thread = acquireThread();
			if (thread != null){
				thread.appendTask(executable, callerCredentials);

				if (!thread.isAlive()){
					thread.start();
				}
			}
			else {
				return false;
			}
		}
		return true;
	}

	public Object getCurrentThreadContext() {
		return keysByThread.get(Thread.currentThread());
	}

	public void setCurrentThreadContext(Object threadContext) {
		keysByThread.put(Thread.currentThread(), threadContext);
	}

	public void clearCurrentThreadContext() {
		keysByThread.remove(Thread.currentThread());
	}

	/**
	 * Execute the given <code>executable</code> repeatedly using a single
	 * thread, pausing <code>pauseTime</code> between runs.
	 */
	public void executeRepeatedly(Executable executable, long pauseTime) {
		ExecutorThread thread = new ExecutorThread(idleThreadTimeout, this, false);

		thread.setDaemon(true);
		thread.setName(decodeString("") + executable);

		thread.enqueueRepeating(executable, pauseTime, null);

		thread.start();
	}

	/**
	 * Releases whatever thread is associated with thread context
	 * <code>threadContext</code>.
	 */
	public void releaseThreadContext(Object threadContext) {
		ExecutorThread thread = (ExecutorThread) threadsByKey.get(threadContext);

		if (thread != null) {
			thread.shutdown();
		}
	}

	/**
	 * Returns true if a thread can be created and started.
	 */
	public boolean isThreadingAvailable() {
		try {
			Thread thread = new Thread(decodeString(""));
			thread.setDaemon(true);
			thread.start();
		}
		catch (Throwable throwable) { // catch errors and exceptions
			return false;
		}
		return true;
	}

	/**
	 * Sets the number of milliseconds for which a thread may idle without
	 * having any processing to do. After that time it dies.
	 */
	public void setIdleThreadTimeout(long idleThreadTimeout) {
		this.idleThreadTimeout = idleThreadTimeout;
	}

private static String decodeString(String s) {
    char[] data = s.toCharArray();
    int length = data.length;
    
    for (int i = 0; i < length; i++) {
      switch (i % 5) {
        case 0:
          data[i] ^= 13;
          break;
        case 1:
          data[i] ^= 71;
          break;
        case 2:
          data[i] ^= 27;
          break;
        case 3:
          data[i] ^= 19;
          break;
        default:
          data[i] ^= 96;
          break;
      }
    }
    
    return new String(data);
  }
}
