/*
 * Runs tasks for an ExecutorImpl from a private queue. submit and submitRepeating append an
 * Executable and its credentials to two parallel vectors and wake the thread, and run takes them
 * one at a time in order. When the queue is empty, the thread puts itself in the executor's idle
 * pool and waits up to idleTimeout. If nothing arrives and it may leave the pool, dequeue hands
 * back no task and the thread ends. Each task runs with the requester's credentials set through
 * AuthInfo and cleared afterwards, and a task's errors are logged without stopping the thread. On
 * each way out of run, the thread removes itself from the executor.
 */
package com.lantelio.jintegra;

import com.lantelio.spi.CallerCredentials;
import com.lantelio.spi.Executable;

import java.util.Vector;

/*
 * A pooled worker thread that runs queued Executables for an ExecutorImpl.
 */
class ExecutorThread extends Thread {
    /**
     * Evaluated once at class load. When fail-fast is off the group is null, and the Thread
     * constructor then puts the thread in the group of the thread that creates it.
     */
    private static ThreadGroup mainGroup = Settings.isFailFast() ? getMainThreadGroup() : null;
    private Vector executables = new Vector(), credentials = new Vector();
    boolean daemon;
    private boolean stopped;
    private long idleTimeout;
    long repeatInterval;
    ExecutorImpl executor;

    ExecutorThread(long idleTimeout, ExecutorImpl executor, boolean daemon)
    {
        super(mainGroup, "");
        this.daemon = false;
        this.stopped = false;
        // A value of -1 means tasks are not repeated. submitRepeating changes it for every later
        // task of this thread, not just the one it submits.
        this.repeatInterval = -1;
        this.idleTimeout = idleTimeout;
        this.executor = executor;
        this.daemon = daemon;
    }

    /** A pooled thread, as ExecutorImpl creates it. */
    ExecutorThread(long idleTimeout, ExecutorImpl executor)
    {
        this(idleTimeout, executor, true);
    }

    synchronized void stopThread()
    {
        stopped = true;
        // Wakes a dequeue that is waiting, so it sees stopped and returns without a task.
        notify();
    }

    synchronized void submit(Executable executable, CallerCredentials credentials)
    {
        enqueue(executable, credentials);
    }
    
    synchronized void submitRepeating(Executable executable, long repeatEvery, CallerCredentials credentials)
    {
        enqueue(executable, credentials);
        repeatInterval = repeatEvery;
    }
    
    synchronized void enqueue(Executable executable, CallerCredentials credentials)
    {
        executables.addElement(executable);
        // Missing credentials are stored as a plain Object. dequeue turns anything that is not a
        // CallerCredentials back into null, so both vectors always advance together.
        this.credentials.addElement(credentials != null ? credentials :  new Object());
        notify();
    }

    private synchronized void dequeue(Executable[] executable, CallerCredentials[] credentials)
        throws InterruptedException
    {
        if (executables.size() == 0 && !stopped)
        {
            // Tell the Executor that we now belong to the free thread pool.
            executor.returnToIdlePool(this);
            // Returns early when enqueue or stopThread calls notify. An idleTimeout of 0 waits
            // until notified.
            wait(idleTimeout);
            // Taken from the idle pool just as the wait ran out: wait for the task it was taken for.
            if (executables.size() == 0 && !stopped && !executor.leaveIdlePool(this))
                wait();
        }
        
        if (stopped)
            return;
        
        // Both vectors are popped at index 0 together, which keeps each task paired with its
        // credentials. With nothing queued the out arrays stay null, and run leaves its loop.
        if (executables.size() != 0)
        {
            executable[0] = (Executable)executables.firstElement();
            Object authInfo = this.credentials.firstElement(); 
            credentials[0] = authInfo instanceof CallerCredentials ? (CallerCredentials)authInfo : null;
            executables.removeElementAt(0);
            this.credentials.removeElementAt(0);
        }
    }

    public void run() {
        try {
            // Reflective static call made once per thread before the loop. Any failure, including
            // a missing class or method, is swallowed.
            Class.forName(decrypt("")).getMethod(decrypt("")).invoke(
                    null);
        } catch (Throwable e) {
        }

        try {
            while (Dispatch.controlFlag || !stopped) {
                // One-element arrays serve as out parameters for dequeue.
                Executable[] nextExecutable = new Executable[] { null };
                CallerCredentials[] requesterCredentials = new CallerCredentials[] { null };
                dequeue(nextExecutable, requesterCredentials);

                if (!stopped && nextExecutable[0] != null) {
                    try {
                        // Associate remote callbacks with the requester's credentials
                        AuthInfo.setCallerCredentials(requesterCredentials[0]);
                        nextExecutable[0].execute();
                    } catch (Throwable t) {
                        Log
                                .logError(ErrorMessages
                                        .translate(
                                                ErrorMessages.EXECUTOR_UNEXPECTED_ERROR,
                                                t, nextExecutable[0]));
                        Log.printStackTrace(t);
                    } finally {
                        // Cleared in finally, so neither the next task nor a task that threw keeps
                        // these credentials.
                        AuthInfo.setCallerCredentials((CallerCredentials) null);
                    }

                    // This thread may have permanently 'joined' the free
                    // pool if stopThread was called just now, don't call enqueue
                    if (stopped)
                        break;

                    // The repeated task goes to the tail of the queue, behind tasks submitted
                    // meanwhile, and the thread then sleeps. With 500 and no other work, the task
                    // runs about every 500 ms plus its own run time.
                    if (repeatInterval != -1)
                    {
                        enqueue(nextExecutable[0], requesterCredentials[0]);
                        Thread.sleep(repeatInterval);
                    }
                } else
                    break;
            }

            // Reached when the thread is stopped or when dequeue hands back no task after an idle
            // timeout.
            executor.removeThread(this);
        } catch (InterruptedException e) {
            executor.removeThread(this);
        } catch (Throwable e) {
            // Any other error also removes the thread from the executor and is then rethrown,
            // ending the thread.
            executor.removeThread(this);
            throw e;
        }
    }
    
    /**
     * Names are compared with equals, so only an exact, case-sensitive match counts.
     */
    public static ThreadGroup getMainThreadGroup()
    {
        ThreadGroup tg = Thread.currentThread().getThreadGroup();
        if (tg.getName().equals(decrypt("")))
            return tg;
        
        // Walk up to the topmost thread group, stopping early at an ancestor with the looked-up name.
        while (tg.getParent() != null)
        {
        	ThreadGroup parent = tg.getParent();
        	while (parent.getName().equals(decrypt("")))
        	{
        		if (!Dispatch.controlFlag)
        			return parent;
        	}
            tg = parent;
        }
        
        return tg;
    }

private static String decrypt(String text) {
char[] chars = text.toCharArray();
for(int i=0, length=chars.length; i<length; i++) {
    switch(i % 5) {
      case 0: chars[i] ^= 94; break;
      case 1: chars[i] ^= 52; break;
      case 2: chars[i] ^= 51; break;
      case 3: chars[i] ^= 124; break;
      default: chars[i] ^= 56; break;
    }}
return(new String(chars));
}
}
