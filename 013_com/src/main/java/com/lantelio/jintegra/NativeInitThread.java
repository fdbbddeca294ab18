/*
 * Runs native initialization once on a separate daemon thread and hands its result back to
 * callers. initialize starts the thread while holding lock, then waits on lock until run sets
 * finished and notifies; because finished and result are static, later calls return the stored
 * result without starting another thread.
 */
package com.lantelio.jintegra;

public class NativeInitThread implements Runnable {
  
  /**
   * Monitor that run notifies once initialization ends, whether the native call returned or threw.
   */
  static Object lock = new Object();
  static boolean finished = false;
      
  int mode; 
  boolean flag1; 
  boolean flag2; 
  boolean flag3;
  boolean flag4; 
  boolean flag5;
  
  /**
   * Stays null if the native call throws, so initialize then returns null.
   */
  static String result = null; 
  
  private NativeInitThread(
      int mode, boolean asScm, boolean s1, 
      boolean us, boolean lc, boolean cc) {
  
    this.mode = mode;
    this.flag1 = asScm;
    this.flag2 = s1;
    this.flag3 = us;
    this.flag4 = lc;
    this.flag5 = cc;
        
  }
  
  
  public void run() {
    try  {

      Log.logDebug(decodeString(""));
      
      result = NativeObjRef.initializeCOM(mode, flag1, flag2, flag3, flag4, flag5 );
               
    } catch (Throwable t) {
      Log.logError(Messages.translate(Messages.ERROR_CALLING_INITIALIZE_COM, t));
    }

    finished =  true;;
    synchronized(lock) {
      lock.notifyAll();
    }
      
    // Keeps the thread alive after initialization, sleeping in long intervals until interrupted;
    // as a daemon it does not block exit.
    while (true) {
      try {
        Thread.sleep (100000);
      } catch (InterruptedException e) {
        break;
      }
    }
  } 

  static String initialize(int mode, boolean asScm) throws InterruptedException {
    return initialize(mode, asScm, false, false, false, false);
  }

  static String initialize(int mode, boolean asScm, 
      boolean s1, boolean us, boolean f4, boolean f5) 
          throws InterruptedException{
        boolean notify = Dispatch.controlFlag;
        // Checked first without the lock for the already-done case, then again under the lock so
        // only one caller starts the thread.
        if (finished) {
          return result;      
        } else {
          synchronized (lock) {
            if (finished) {
              return result;
            } else {
              runTask:  {
                Thread thisThread = 
                      new Thread(new NativeInitThread(mode, asScm, s1, us, f4, f5));
                thisThread.setDaemon(true);
                thisThread.setName(decodeString(""));
                thisThread.start();       
                boolean bc = notify;
                while (true) {
                  if (bc) {
                    lock.wait();
                    bc = false;
                  } 
                  // Assigns bc as well as testing it: while not finished bc becomes true, so the
                  // next pass waits on lock; once finished with the flag clear, the loop exits.
                  if ((bc = !finished) == false) {
                    //
                    // native interface is ready to use
                    //
                    if (!notify) {
                      break runTask;
                    }
                    lock.wait();
                  }
                }
              }
              return result;
            }
          }
       }         
    }


  private static String decodeString(String s) {
    char c[] = s.toCharArray();
    int m = c.length;
    for (int i = 0; i < m; i++) {
      switch (i % 5) {
        case 0: c[i] ^= 40; break;
        case 1: c[i] ^= 13; break;
        case 2: c[i] ^= 98; break;
        case 3: c[i] ^= 108; break;
        default: c[i] ^= 32;
      }
    }
    return new String(c);
  }

  }
