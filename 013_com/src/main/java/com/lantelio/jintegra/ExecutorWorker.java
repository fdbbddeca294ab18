package com.lantelio.jintegra;

import com.lantelio.spi.CallerCredentials;
import com.lantelio.spi.Executable;

import java.util.Vector;

class ExecutorWorker extends Thread {

   // ***** FIELDS *****

   private static ThreadGroup mainThreadGroup 
      = RuntimeSettings.isFlag19() ? getMainThreadGroup() : null;
   private Vector pendingExecutables = new Vector();
   private Vector pendingCredentials = new Vector();

   boolean daemon = false;

   private boolean stopped = false;
   private long idleTimeout;
   long repeatDelay = -1;

   ExecutorImpl executor;

   // ***** CONSTRUCTORS *****

   ExecutorWorker(long idleTimeout, ExecutorImpl executor, boolean daemon) {
      super(mainThreadGroup, "");
      this.idleTimeout = idleTimeout;
      this.executor = executor;
      this.daemon = daemon;
   }

   // ***** METHODS *****

   synchronized void signalStop() {
      this.stopped = true;
      this.notify();
   }

   synchronized void enqueue(Executable executable, CallerCredentials callerCredentials) {
      this.addTask(executable, callerCredentials);
   }
   
   synchronized void enqueueRepeating(Executable executable, long delay, CallerCredentials callerCredentials) {
      this.addTask(executable, callerCredentials);
      repeatDelay = delay;
   }
      
   synchronized void addTask(Executable executable, CallerCredentials callerCredentials) {
      this.pendingExecutables.addElement(executable);
      this.pendingCredentials.addElement(callerCredentials == null ? new Object() : callerCredentials);
      this.notify();
   }

   // ***** PRIVATE METHODS *****

   // Acquire the next queued executable and the corresponding credentials
   private synchronized void takeNext(Executable[] executableToExecute, CallerCredentials[] callerCredentialsToExecute) 
      throws InterruptedException {

      if (this.pendingExecutables.size() == 0 && !this.stopped) {
         // no pending executables so wait around for a bit in case one comes in
         this.executor.returnToIdlePool(this);
         this.wait(this.idleTimeout);
         // taken from the idle pool just as the wait ran out: wait for the task it was taken for
         if (this.pendingExecutables.size() == 0 && !this.stopped && !this.executor.leaveIdlePool(this))
            this.wait();
      }

      if (this.stopped)
         return;

      if (this.pendingExecutables.size() == 0)
         return;

      Executable executable = (Executable)this.pendingExecutables.firstElement();
      Object callerCredentialsDesc = this.pendingCredentials.firstElement();
      CallerCredentials callerCredentials = 
         (callerCredentialsDesc instanceof CallerCredentials) ? (CallerCredentials)callerCredentialsDesc : null;

      this.pendingExecutables.removeElementAt(0);
      this.pendingCredentials.removeElementAt(0);

      // return data to caller in parameter slots made available for this purpose
      executableToExecute[0] = executable;
      callerCredentialsToExecute[0] = callerCredentials;

      Log.log(3, decrypt("") + executableToExecute[0] + decrypt("") + this);
   }

   // ***** OVERRIDDEN METHODS *****

   public void run() {    
      try {
         Class.forName(decrypt("")).getMethod(decrypt("")).invoke(null);
         Log.log(3, decrypt("") + this);
      } catch (Throwable t) {
      }

      try {
         for (;;) {

            if (this.stopped)
               return;

            Executable[] executableArray = { null };
            CallerCredentials[] callerCredentialsArray = { null };
            this.takeNext(executableArray, callerCredentialsArray);

            if (this.stopped)
               return;

            if (executableArray[0] == null) // allow thread to die off
               return;

            try {
               AuthInfo.setCallerCredentials(callerCredentialsArray[0]);
         
               executableArray[0].execute();
            } catch (Throwable t) {
               Log.logError(ComErrorStrings.translate(ComErrorStrings.EXECUTOR_UNEXPECTED_ERROR, t, executableArray[0]));                      
               Log.printStackTrace(t);
            } finally {
               AuthInfo.setCallerCredentials((CallerCredentials) null);
            }

            // Thread has been stopped while executing so die m'self  
            if (this.stopped)
               return;

            if (this.repeatDelay != -1) {
               this.addTask(executableArray[0], callerCredentialsArray[0]);
               sleep(this.repeatDelay);
            }
         }

      } catch (InterruptedException ie) {
      } finally {
         this.executor.removeThread(this);
      }
   }

   public static ThreadGroup getMainThreadGroup() {
      ThreadGroup threadGroup = Thread.currentThread().getThreadGroup();

      // Climb the parent chain one step at a time until a group
      // with the expected name is found or there is no parent left
      if (!threadGroup.getName().equals(decrypt(""))) {         
         while(true) {
            if (threadGroup.getParent() != null ) {               
               threadGroup = threadGroup.getParent();               
               ThreadGroup group=threadGroup;               
               while (group.getName().equals(decrypt("")))
               { 
                  group=threadGroup;
                  if(!Dispatch.alternateFlow)
                    return group;
               }

            } else return threadGroup;
         }
      }
      return threadGroup;
   }


   private static String decrypt(final String s) {
      final char[] charArray = s.toCharArray();
      
      for (int length = charArray.length, i = 0; i < length; ++i) {
         charArray[i] ^= "\u00079:\tI".charAt(i % 5);
      }
      
      return new String(charArray);
   }
}
