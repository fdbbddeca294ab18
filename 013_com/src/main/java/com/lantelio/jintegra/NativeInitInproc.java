package com.lantelio.jintegra;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

public class NativeInitInproc implements Runnable {

  private Method entryMethod;

  String [] args;

  private NativeInitInproc(Method entryMethod, String [] args) {
    this.entryMethod = entryMethod;
    this.args = args;
  }

  public void run() {
    try {
      //
      // Invoke the entry method of the main class on a separate
      // thread and pass through the command line arguments
      // passed in to the init method.
      //
      entryMethod.invoke(null, new Object[] {args});
    } catch (Throwable t) {
      Log.log(3, decodeString("") + t + decodeString("") + args);
    }
  }
  
  
  private static boolean initialized = false;
  
  static Class monitorClass;
  
  //
  // Blocks until a Jvm is registered under the given key, waiting on
  // the monitor class between checks.
  //
  static synchronized void waitForJvm(String key) {

    Log.log(3, decodeString("") + key + decodeString(""));
    
    boolean jvmRegistered = !Dispatch.controlFlag;

    while (true) {
      if (jvmRegistered) {
        if (Jvm.find(key) != null) return;
        jvmRegistered = false;
      } else {
        try {
          ((monitorClass == null ? (monitorClass = loadClass(decodeString(""))):monitorClass)).wait();
          jvmRegistered = true;          
        } catch (InterruptedException ie) {   
          jvmRegistered = true;
        }
      }
    }
  }
  

  
  static synchronized void notifyJvm() {
     ((monitorClass == null ? (monitorClass = loadClass(decodeString(""))):monitorClass)).notifyAll();
  }
    
  
  /**
  * Initializes the native runtime, makes sure a Jvm is registered under
  * the given key and returns a thunk for the Jvm proxy.
  * 
  * @param    tlbFile    the command line; if null or empty the Jvm
  *                      is registered directly.
  * @param    jvm_key    the key of the Jvm.
  * @return    the thunk, or 0 if anything fails.
  */

  public static synchronized long getThunkForJvm(String tlbFile, String jvm_key) {
    try {
      
      if (init(tlbFile, jvm_key, null) == null) return 0;
      
      //
      // if the Jvm has not been registered yet, register it
      // directly or wait until it has been registered
      //
      if (Jvm.find(jvm_key) == null) {
        boolean notify = (tlbFile == null) || (tlbFile.length() == 0);
        if (notify) {
          Jvm.register(jvm_key);
          if (Dispatch.controlFlag) {
            waitForJvm(jvm_key);          
          }
        } else {
          waitForJvm(jvm_key);
        }
        
        Jvm.find(jvm_key);
      }
      long thunk = NativeObjectProxy.thunkFor(Jvm.instance(), decodeString(""));
      Log.flush();
      return thunk;

    } catch (Throwable t) {
      
      StringWriter sw = new StringWriter();
      t.printStackTrace(new PrintWriter(sw));
      Log.log(3, sw.toString());
      
      return 0;
    }
  }
  
  
  static boolean initRequested = false;
  
  public static synchronized String init(String tlb, String key) {
    return init(tlb, key, null);
  }   
 
  public static synchronized String init(String tlb, String key, String logFile) {

    boolean notify = Dispatch.controlFlag;

    if ((logFile != null)) {
      String s = logFile.trim();
      if (s.length() != 0) {
        try {
          PrintStream out = new PrintStream(new FileOutputStream(logFile));
          System.setOut(out);
          System.setErr(out);
        } catch (IOException ioe) {
        }
      }
    }
    
    initRequested = true;
    
    if (initialized) {
      
      return decodeString("");
      
    }
    initialized = true;
    Log.log(3, decodeString(""));
    try {
      boolean asOle2 = RuntimeSettings.isOle2();
      boolean unbindEvents = RuntimeSettings.isWithUnbindEvents();
      boolean lifecycleDebug = RuntimeSettings.isDebugLifecycleIDS();
      //
      // Invoke an optional static method if its class is on the
      // classpath; any failure is ignored.
      //
      try {
        Class cls = Class.forName(decodeString(""));
        Method m = cls.getMethod(decodeString(""));
        m.invoke((java.lang.Object) null);
        Log.log(3, decodeString(""));
      } catch (Throwable t) { }

      System.loadLibrary(decodeString(""));

      String cp = null;
      {
        String initResult = cp = initializeCOM(asOle2, 
                                  unbindEvents, 
                                  lifecycleDebug);
        if (cp != null) {
          Log.log(3, initResult); 
        } else {
          Log.logError(Messages.FAILED_TO_INITIALIZE_NATIVE_CODE_LIBRARY);
          Log.flush();
          return null;
        }
                
        launch: {
          //
          // Without a command line the Jvm is registered directly.
          //
          if ((tlb == null) || (tlb.length() == 0)) {
            Jvm.register(key);
            if (!notify) {
              break launch;
            }
          }
          //
          // The command line is tokenized; the first token is the
          // fully qualified name of the main class, the rest are
          // passed to it as arguments.
          //
          Vector v = new Vector();
          
          StringTokenizer st = new StringTokenizer(tlb);
          String mainClassName = (String) st.nextToken();    
          
          // with the flag set, tokens are read until the tokenizer runs out
          while (notify || st.hasMoreTokens()) {
            v.addElement(st.nextElement());
          }
          
          String[] sa = new String[v.size()];
          int i = 0;
          for (Enumeration en = v.elements(); en.hasMoreElements();) {
            sa[i++] = en.nextElement() + "";
          }
                
          Method entryMethod = Class.forName(mainClassName).
                               getMethod(decodeString(""), new Class[] { 
                                         stringArrayClass == null ? 
                                           stringArrayClass = loadClass(decodeString("")) : stringArrayClass 
                                         });
  
          //
          // Run the entry method on a daemon thread so that it does not
          // prevent program termination.
          //
          Thread thisThread = 
                new Thread(new NativeInitInproc(entryMethod, sa), decodeString(""));
          thisThread.setDaemon(true);          
          thisThread.start();
          
          //
          // wait until the Jvm has been registered
          //
          waitForJvm(key);
                   
        }
        Log.flush();
        return decodeString("") + initResult;
        }
    } catch (Throwable t) {
      Log.logError(Messages.translate(Messages.INITIALIZE_FAILED, t));
      Log.flush();
      return null;
    }
  }
  
  private native static String initializeCOM(boolean asOle2, boolean unbind_events, boolean lifecycle_debug);
  
  static Class stringArrayClass; 

  static Class loadClass(String clazz) {
      try {
       return Class.forName(clazz);
     } catch (ClassNotFoundException e) {
       throw new NoClassDefFoundError(e.getMessage());
     }
   }
  private static String decodeString(String s) {
    char c[] = s.toCharArray();
    int m = c.length;
    for (int i = 0; i < m; i++) {
      switch (i % 5) {
        case 0: c[i] ^= 15; break;
        case 1: c[i] ^= 76; break;
        case 2: c[i] ^= 42; break;
        case 3: c[i] ^= 104; break;
        default: c[i] ^= 0x05;
      }
    }
    return new String(c);
  }

}
