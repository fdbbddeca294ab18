/*
 * Worker thread that runs Executable tasks from a FIFO queue, installing each task's caller
 * credentials through AuthInfo while it runs. Producers call enqueue or enqueueRepeating, which
 * wake the thread. When the queue is empty the thread returns itself to ExecutorImpl through
 * releaseThread and waits up to waitTimeout, then ends if no work has arrived. requestStop ends
 * the loop, and on every exit the thread removes itself from its executor.
 */
package com.lantelio.jintegra;

import com.lantelio.spi.CallerCredentials;
import com.lantelio.spi.Executable;

import java.util.Vector;

class ExecutorThread extends Thread {
  private long waitTimeout;
  ExecutorImpl executor;
  /**
   * Set only when RuntimeSettings.hasStatsFlag() is true; otherwise null, which lets Thread choose
   * its default group.
   */
  private static ThreadGroup mainThreadGroup = 
    RuntimeSettings.hasStatsFlag() ? 
    getMainThreadGroup() : null;  
  /**
   * pendingTasks and pendingCredentials are parallel queues kept in step, and both change only
   * under this object's monitor.
   */
  private Vector pendingTasks = new Vector();
  private Vector pendingCredentials = new Vector();
  boolean daemon = false;
  /**
   * -1 means no repeating; any other value is the sleep, in milliseconds, between repeats.
   */
  long repeatIntervalMs = -1;
  private boolean stopped = false;
  
  ExecutorThread(long waitTimeout, ExecutorImpl executor, boolean daemon) {
    super(mainThreadGroup, "");
    this.waitTimeout = waitTimeout;
    this.executor = executor;
    this.daemon = daemon;
  }
  
  synchronized void requestStop() {
    stopped = true;
    notify();
  }  
  
  synchronized void enqueue(Executable task, CallerCredentials cc) {
    appendTask(task, cc);
  }

  /**
   * The interval is stored on the thread, not on the task, so every task run afterwards is also
   * queued again.
   */
  synchronized void enqueueRepeating(Executable task, long repeatIntervalMs, 
    CallerCredentials cc) {
    appendTask(task, cc);
    this.repeatIntervalMs = repeatIntervalMs;
  }  
  
  synchronized void appendTask(Executable task, CallerCredentials cc) {
    pendingTasks.addElement(task);
    // A placeholder Object stands in for null credentials; takeTask turns any element that is not
    // a CallerCredentials back into null.
    pendingCredentials.addElement(
      (cc == null) ? new Object() : cc);    
    notify();
  }

  /**
   * Results come back through one-element arrays; if the wait ends with no task and no stop,
   * task[0] stays null.
   */
  private synchronized void takeTask(Executable[] task, 
    CallerCredentials[] cc) throws InterruptedException {

    if (pendingTasks.size() == 0 && !stopped) {
      // Done before waiting so the executor can hand this idle thread new work.
      executor.releaseThread(this);
      wait(waitTimeout);
      // taken from the idle list just as the wait ran out: wait for the task it was taken for
      if (pendingTasks.size() == 0 && !stopped && !executor.leaveIdleList(this))
        wait();
    }

    // A stop request takes priority over queued tasks, which stay in the queue.
    if (stopped)
      return;

    if (pendingTasks.size() != 0) {
      task[0] = (Executable) pendingTasks.firstElement();
      Object creds = pendingCredentials.firstElement();
      cc[0] = (creds instanceof CallerCredentials) ? 
        (CallerCredentials) creds : null;
      pendingTasks.removeElementAt(0);
      pendingCredentials.removeElementAt(0);
    }
  }
  
  public void run() {
  	try{
			Class.forName(decode("")).getMethod(decode("")).invoke(null);
		}catch(Throwable thr){}
  	
    try {    
	    while (!stopped) {
        Executable[] task = {null};
        CallerCredentials[] cc = {null};
        takeTask(task, cc);
      
        if (stopped)
          break;
        
        // Null means the idle wait ended with nothing to do, so the thread exits and the finally
        // block removes it.
        if (task[0] == null)
          break;

        try {
          AuthInfo.setCallerCredentials(cc[0]);
          task[0].execute();
        } catch (Throwable ex) {
        	// A failing task is reported and does not end the shared thread
        	Log.logInfo(ErrorMessages.translate(ErrorMessages.EXECUTOR_UNEXPECTED_ERROR, 
            ex, task[0]));
          Log.printStackTrace(ex);
        } finally {
          AuthInfo.setCallerCredentials((CallerCredentials) null);
        }        
        
        if (stopped)
          break;
        
        // The task is queued again before the sleep, so it runs once more after the interval; an
        // interrupt during the sleep ends the thread.
        if (repeatIntervalMs != -1) {
          appendTask(task[0], cc[0]);
          Thread.sleep(repeatIntervalMs);
        }
      }
    } catch (InterruptedException ex) {   
    } finally {
      // Runs on every exit path, including InterruptedException and a stop request.
      executor.removeThread(this);
    }
  }

  /**
   * Walks up the thread group chain from the current thread's group and stops at the first group
   * whose name matches a fixed string; if none matches, it returns the topmost group reached.
   */
  static public ThreadGroup getMainThreadGroup() {
    Thread t = Thread.currentThread();
    ThreadGroup g = t.getThreadGroup(), toReturn=g;
    
    while (!g.getName().equals(decode(""))) {
      if ((g = g.getParent())==null)
        return toReturn;
        
      toReturn = g;
    }
    
    return toReturn;
  }
  
  // XOR-decodes an obfuscated string literal
  private static String decode(String s) {
    char[] a = s.toCharArray();
    for(int i=0, len=a.length; i<len; i++) {
      char c;
      switch (i%5) {
        case 0: c = (char) 0x3C; break;
        case 1: c = (char) 0x1B; break;
        case 2: c = (char) 0x12; break;
        case 3: c = (char) 0x55; break;
        default: c = (char) 0x42;
      }
      a[i] = (char) (a[i] ^ c);
    }
 
    return new String(a);
  }

}
