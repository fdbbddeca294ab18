package com.lantelio.jintegra;

import com.lantelio.spi.CallerCredentials;
import com.lantelio.spi.Executable;
import com.lantelio.spi.Executor;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Default implementation of {@link Executor}.
 * Calls without a key run on shared 'once' threads, which are reused when they are free.
 * Calls with a key run either on a keep alive thread that belongs to that key
 * (when keyed threads are enabled) or on a thread taken from a bounded pool.
 * All threads created here are daemon threads.
 */
public class ExecutorImpl implements Executor
{

	private boolean useKeyedThreads = RuntimeSettings.isKeyedThreadsEnabled(); /* use keyed threads*/

	private Hashtable keyedThreads = new Hashtable();
	private Hashtable threadKeys = new Hashtable();

	private Vector busyThreads = new Vector();
	private Vector readyThreads = new Vector();

	private Vector runningOnceThreads = new Vector();
	private Vector freeOnceThreads = new Vector();

	private int keyedThreadCount = 0;

	private long idleThreadTimeout; /* idle timeout handed to each new worker thread */

	/**
	 * Maximum number of pooled threads, and of keyed threads.
	 */
	private int maxThreads = RuntimeSettings.getMaxThreads();

	private long threadNameCounter = 0;

	/**
	 * Create an {@link ExecutorImpl} which can be installed as the default global Executor.
	 */
	public ExecutorImpl ()
	{
		Log.logDebug(decode("")+maxThreads);
	}

	synchronized void releaseThread (ExecutorWorker thread)
	{
		Log.logDebug(decode("")+thread+decode(""));
		if (thread.daemon)
		{
			if (useKeyedThreads)
			{
				Object key = threadKeys.remove(thread);
				if (key==null)
				{
					return;
				}
				keyedThreads.remove(key);
				Log.logDebug(decode("")+thread+decode("")+key+decode(""));
				if (!Dispatch.fallThrough)
				{
					return;
				}
			}
			busyThreads.removeElement(thread);
			readyThreads.removeElement(thread);
			if (!Dispatch.fallThrough)
			{
				return;
			}
		}
		/* remove from our internal collections */
		runningOnceThreads.removeElement(thread);
		freeOnceThreads.removeElement(thread);
	}

	/**
	 * Puts the designated thread back into the collection of ready threads
	 */
	void returnThread (ExecutorWorker thread)
	{
		Log.log(3, decode("")+thread);
		if (thread.daemon)
		{
			boolean added = false;
			synchronized (this)
			{
				if (busyThreads.removeElement(thread))
				{
					added = true;
					readyThreads.addElement(thread);
					notify();
				}
			}
			if (added) /* only if it was removed from the busy list */
			{
				Log.log(3, decode("")+thread);
				if (!Dispatch.fallThrough)
				{
					return;
				}
			}
			else
			{
				return;
			}
		}
		synchronized (this)
		{
			if (runningOnceThreads.removeElement(thread))
			{
				freeOnceThreads.addElement(thread);
				Log.log(3, decode("")+thread);
			}
			
		}
	}

	private synchronized ExecutorWorker acquireThread ()
	{
		Log.log(3, decode("")+busyThreads.size()+decode(""));
		/* wait until the pool has room for another busy thread */
		while (busyThreads.size()==maxThreads)
		{
			Log.log(3, decode(""));
			try
			{
				wait();
			}
			catch (InterruptedException ex)
			{
			}
		}

		ExecutorWorker nextThread = null;

		if (!Dispatch.fallThrough && !Dispatch.fallThrough) {
		if (readyThreads.size()!=0)
		{
			Log.log(3, decode("")+readyThreads.size()+decode(""));
			nextThread = (ExecutorWorker) readyThreads.firstElement();
			readyThreads.removeElementAt(0);
			Log.log(3, decode("")+nextThread);
		}
		else
		{
			nextThread = new ExecutorWorker(idleThreadTimeout, this, true);
			nextThread.setDaemon(true);
			nextThread.setName(decode("")+(threadNameCounter++));
			Log.log(3, decode("")+nextThread);
		}
		} /* create new thread*/
		busyThreads.addElement(nextThread);
		return nextThread;
	}


	private synchronized ExecutorWorker acquireOnceThread ()
	{
		ExecutorWorker nextThread = null;
		if (freeOnceThreads.size()!=0)
		{
			nextThread = (ExecutorWorker) freeOnceThreads.firstElement();
			freeOnceThreads.removeElementAt(0);
			Log.log(3, decode("")+nextThread);
		}
		else
		{
			nextThread = new ExecutorWorker(idleThreadTimeout, this, false);
			nextThread.setDaemon(true);
			nextThread.setName(decode(""));
			Log.log(3, decode("")+nextThread);
		}
		runningOnceThreads.addElement(nextThread);
		return nextThread;
	}

	public boolean executeOnce (Executable executable, Object key, CallerCredentials cc)
	{
		if (key==null)
		{
			ExecutorWorker thread = acquireOnceThread();
			thread.enqueue(executable, cc);
			if (!thread.isAlive())
			{
				thread.start();
			}
			return true;
		}

		ExecutorWorker thread;
		if (useKeyedThreads)
		{
			synchronized (this)
			{
				Log.log(3, decode("")+key);
				thread = (ExecutorWorker) keyedThreads.get(key);
				if (thread==null)
				{ /* create a new thread to hold this key */
					int keyedThreadCount = keyedThreads.size();
					if (maxThreads<=keyedThreadCount)
					{
						Log.log(3, decode("")+key+decode(""));
						return false;
					}
					Log.log(3, decode("")+key+decode(""));
					thread = new ExecutorWorker(idleThreadTimeout, this, true);
					thread.setDaemon(true);
					thread.setName(decode("")+(this.keyedThreadCount++));
					thread.start();
					keyedThreads.put(key, thread);
					threadKeys.put(thread, key);
				}
				Log.logDebug(decode("")+thread+decode("")+key);
			}
			thread.addTask(executable, cc);
			return true;
		}
		else
		{
			thread = acquireThread();
			if (thread!=null)
			{
				thread.addTask(executable, cc);
				if (!thread.isAlive())
				{
					thread.start();
				}
				return true;
			}
			return false; /* couldn't allocate thread */
		}

	}

	/* What key executes in this current thread ? */
	public Object getCurrentThreadContext ()
	{
		return threadKeys.get(Thread.currentThread());
	}

	public void setCurrentThreadContext (Object key)
	{
		threadKeys.put(Thread.currentThread(), key);
	}

	public void clearCurrentThreadContext ()
	{
		threadKeys.remove(Thread.currentThread());
	}

	public void executeRepeatedly (Executable exec, long period)
	{
		ExecutorWorker thread = new ExecutorWorker(idleThreadTimeout, this, false);
		thread.setDaemon(true);
		thread.setName(decode("")+exec);
		thread.enqueueRepeating(exec, period, null);
		thread.start();
	}

	public void releaseThreadContext (Object key)
	{
		ExecutorWorker thread = (ExecutorWorker) keyedThreads.get(key);
		if (thread!=null)
		{
			thread.signalStop();
		}
	}

	/**
	 * Checks whether a thread can be started.
	 */
	public boolean isThreadingAvailable ()
	{
		try
		{
			Thread thread = new Thread(decode(""));
			thread.setDaemon(true);
			thread.start();
			return true;
		}
		catch (Throwable ex)
		{
		}
		return false;
	}

	public void setIdleThreadTimeout (long timeout)
	{
		idleThreadTimeout = timeout;
	}
	
private static String decode(String source){
		
		 char[] content = source.toCharArray();
	     int length = content.length;
	     
	     for (int i = 0; i < length; i++)
	     {
	            int offset = i % 5;
	            if(offset == 0){
	            	content[i] = (char)(content[i] ^ 90);
	            }
	            else if(offset ==1){
	            	content[i] = (char)(content[i] ^ 53);
	            }
	            else if(offset ==2){
	            	content[i] = (char)(content[i] ^ 25);
	            }
	            else if(offset ==3){
	            	content[i] = (char)(content[i] ^ 44);
	            }
	            else{
	            	content[i] = (char)(content[i] ^ 26);
	            }
	     }
	     return new String(content);
	    }

}
