/*
 * Runs submitted jobs on worker threads of three kinds. Transient threads handle jobs with no
 * context. Persistent threads handle jobs with a context: either one thread per context key (when
 * keyedThreads is set) or threads taken from a shared pool capped at maxThreads. Each kind keeps a
 * busy and an idle vector, and this object's monitor guards them. returnThread moves a thread from
 * busy to idle, and removeThread drops it from the lists. returnThread's notify lets a caller
 * blocked in acquirePersistentThread go on. keysByThread serves both as the reverse of
 * threadsByKey and as the store for the current-thread context methods.
 */
package com.lantelio.jintegra;

import com.lantelio.spi.CallerCredentials;
import com.lantelio.spi.Executable;
import com.lantelio.spi.Executor;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Implementation of Executor that manages worker threads.
 */

public class ExecutorImpl implements Executor
{
    /**
     * Is it desired to use keyed threading?
     */

    private boolean keyedThreads = Settings.isSslEnabled();

    /**
     * Persistent threads indexed by key
     */

    private Hashtable threadsByKey = new Hashtable();

    /**
     * Persistent threads indexed by thread
     */

    private Hashtable keysByThread = new Hashtable();

    /**
     * Busy Persistent threads
     */
    private Vector activePersistent = new Vector();

    /**
     * Idle persistent threads
     */

    private Vector idlePersistent = new Vector();

    /**
     * Busy transient threads.
     */
    private Vector activeTransient = new Vector();

    /**
     * Idle transient threads
     */
    private Vector idleTransient = new Vector();

    /**
     * Counter for naming keyed threads.
     */

    private int keyedThreadCounter;

    /**
     * Timeout passed to newly created threads.
     */

    private long idleThreadTimeout;

    /**
     * Configurable maximum number of threads.
     */

    private int maxThreads = Settings.getRetryLimit();

    /**
     * Counter for forming thread names.
     */

    private long nameCounter = 0;

    /**
     * The daemon flag picks which pair of vectors to clean up. In keyed mode a persistent thread
     * with no entry in keysByThread makes the method return before either vector is touched.
     */
    synchronized void removeThread(ExecutorThread threadCopy)
    {
        if (threadCopy.daemon)
        {
            if (keyedThreads)
            {
                // The key returned here is the only way to find the matching entry in
                // threadsByKey, so this removal must come first.
                Object key = keysByThread.remove(threadCopy) ;

                if (key == null)
                {
                    return;
                }

                threadsByKey.remove(key);
            }

            // Both vectors are cleared because the thread may be in either the busy or the idle
            // list.
            activePersistent.removeElement(threadCopy);
            idlePersistent.removeElement(threadCopy);
        }
        else
        {
            activeTransient.removeElement(threadCopy);
            idleTransient.removeElement(threadCopy);
        }
    }

    /**
     * Moves a busy thread back to the matching idle list.
     * 
     * @param executorThread
     */
    void returnThread(ExecutorThread executorThread)
    {
        // The daemon flag selects the persistent lists; any other thread goes through the
        // transient pair below.
        if (executorThread.daemon)
        {
            boolean removed = false;

            synchronized (this)
            {
                // Only a thread found in the busy list is moved. A second return, or a keyed
                // thread that was never added to activePersistent, leaves both lists unchanged.
                removed = activePersistent.removeElement(executorThread);

                if (removed)
                {
                    idlePersistent.addElement(executorThread);
                    // The busy count has just dropped, so one caller waiting in
                    // acquirePersistentThread is woken to recheck the limit.
                    notify();
                }
            }

            return;
        }

        synchronized (this)
        {
            // No notify here, since nothing waits on the transient lists.
            if (activeTransient.removeElement(executorThread))
            {
                idleTransient.addElement(executorThread);
            }
        }
    }

    /**
     * Get an idle persistent thread, waiting while the limit of busy threads is reached.
     * 
     * @return the idle thread.
     */
    private synchronized ExecutorThread acquirePersistentThread()
    {
        // The loop rechecks the count after every wake-up, and an interrupt is swallowed so the
        // wait resumes. Example: with maxThreads 3 and three busy threads, a fourth caller blocks
        // until returnThread moves one of them to idle.
        while (activePersistent.size() == maxThreads)
        {
            try
            {
                wait();

                continue;
            }
            catch (InterruptedException e)
            {
                // Ignore.
            }
        }

        ExecutorThread result;

        // Idle threads are reused first-in, first-out from index 0; a new thread is created only
        // when none is idle.
        if (idlePersistent.size() != 0)
        {
            result = (ExecutorThread) idlePersistent.firstElement();
            idlePersistent.removeElementAt(0);
        }
        else
        {
            result = new ExecutorThread(idleThreadTimeout, this, true);
            result.setDaemon(true);
            // nameCounter gives each new pooled thread its own numeric suffix.
            result.setName(decrypt("") + nameCounter++);
        }

        // The thread is counted as busy before the lock is released, so concurrent callers see it
        // in the limit check.
        activePersistent.addElement(result);
        return result;
    }

    /**
     * Get an idle transient thread.
     * 
     * @return an idle thread. (This is never null, since there is no limit on the number of transient threads.)
     */

    private synchronized ExecutorThread acquireTransientThread()
    {
        ExecutorThread result;

        // Same reuse rule as the persistent pool, but with no limit and no waiting.
        if (idleTransient.size() != 0)
        {
            result = (ExecutorThread) idleTransient.firstElement();

            idleTransient.removeElementAt(0);
        }
        else
        {
            result = new ExecutorThread(idleThreadTimeout, this, false);
            result.setDaemon(true);
            // Unlike pooled and keyed threads, transient threads get no counter suffix.
            result.setName(decrypt(""));
        }

        activeTransient.addElement(result);
        return result;
    }

    /**
     * Returns false only in keyed mode, when the context has no thread yet and maxThreads keyed
     * threads already exist. Jobs with a null context, and jobs for the shared pool, are always
     * accepted; the pool waits rather than refusing.
     */
    public boolean executeOnce(Executable executable,
                                        Object threadContext,
                                        CallerCredentials credentials)
    {
        if (threadContext == null)
        {
            ExecutorThread thread = acquireTransientThread();

            // The job is handed over before start, so a newly created thread has work when it
            // begins. A reused thread is already alive and skips start.
            thread.submit(executable, credentials);

            if (!thread.isAlive())
            {
                thread.start();
            }

            return true;
        }

        ExecutorThread thread = null;

        if (keyedThreads)
        {
            synchronized (this)
            {
                // A context maps to a single thread, so every job with the same key goes to the
                // same thread.
                thread = (ExecutorThread) threadsByKey.get(threadContext);

                if (thread == null)
                {
                    // Example: with maxThreads 2 and keys A and B already mapped, a job for a new
                    // key C is refused with false instead of waiting.
                    if (threadsByKey.size() < maxThreads)
                    {
                        thread = new ExecutorThread(idleThreadTimeout, this, true);
                        thread.setDaemon(true);
                        thread.setName(decrypt("") + keyedThreadCounter++);
                        // The thread is started and registered in both maps while the lock is
                        // held, so two callers with the same new key cannot both create a thread.
                        thread.start();
                        threadsByKey.put(threadContext, thread);
                        keysByThread.put(thread, threadContext);
                    }
                    else
                    {
                        return false;
                    }
                }
            }

            // Enqueue happens outside the lock, and the thread is already running.
            thread.enqueue(executable, credentials);
            return true;
        }

        // Reached only when keyed mode is off; acquirePersistentThread waits instead of returning
        // null.
        thread = acquirePersistentThread();

        if (thread != null)
        {
            thread.enqueue(executable, credentials);

            if (!thread.isAlive())
            {
                thread.start();
            }

            return true;
        }

        return false;
    }

    public Object getCurrentThreadContext()
    {
        // For a keyed worker this yields the key it serves, because the same map holds the
        // thread-to-key entries.
        return keysByThread.get(Thread.currentThread());
    }

    public void setCurrentThreadContext(Object context)
    {
        // Writes go into keysByThread, the same map removeThread uses to find a keyed thread's
        // key.
        keysByThread.put(Thread.currentThread(), context);
    }

    public void clearCurrentThreadContext()
    {
        keysByThread.remove(Thread.currentThread());
    }

    public void executeRepeatedly(Executable job, long interval)
    {
        // Each repeating job gets its own new thread, outside every pool and vector; its name ends
        // with the job's string form.
        ExecutorThread thread = new ExecutorThread(idleThreadTimeout, this, false);
        thread.setDaemon(true);
        thread.setName(decrypt("") + job);
        thread.submitRepeating(job, interval, null);
        thread.start();
    }

    public void releaseThreadContext(Object threadContext)
    {
        // Only keyed threads are found; an unknown context is ignored, and neither map is changed
        // here.
        ExecutorThread thread = (ExecutorThread) threadsByKey.get(threadContext);

        if (thread != null)
        {
            thread.shutdown();
        }
    }

    public boolean isThreadingAvailable()
    {
        // Probes by starting a real daemon thread; any Throwable thrown while creating or starting
        // it yields false.
        try
        {
            Thread t = new Thread(decrypt(""));
            t.setDaemon(true);
            t.start();
            return true;
        }
        catch (Throwable e)
        {
            return false;
        }
    }

    public void setIdleThreadTimeout(long idleThreadTimeout)
    {
        // The value is passed to each ExecutorThread constructor, so only threads created after
        // this call use it.
        this.idleThreadTimeout = idleThreadTimeout;
    }

    /**
     * Each character is XORed with one of five fixed values chosen by its index modulo 5, so
     * applying the method twice returns the input.
     */
    private static String decrypt(String s) {
        char[] temp = s.toCharArray();
        int len = temp.length;
        
        for (int i=0; i<len; i++) {
            int x = 33;
            
            switch (i%5) {
                case 0:
                    x = 89;
                    break;
                case 1:
                    x = 35;
                    break;
                case 2:
                    x = 84;
                    break;
                case 3:
                    x = 31;
                    break;
                default:
                    x = 33;
                    break;
            }
            
            temp[i] = (char) (x ^  temp[i]);
        }
        
        return new String(temp);
    }
}
