package com.lantelio.jintegra;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Initialises COM for an in-process JVM and optionally runs a class's
 * entry method on a separate daemon thread.
 */
public class NativeInitInproc implements Runnable
{
	/**
	 * The method to invoke on the new thread.
	 */
	private Method method;

	/**
	 * The argument passed to the method
	 */
	String args[];

	/**
	 * Set once init has been called.
	 */
	static boolean initCalled = false; 

	/**
	 * Creates a NativeInitInproc. See the init() method to use this.
	 */
	private NativeInitInproc(final Method method, final String args[])
	{
		this.method = method;
		this.args = args;
	}

	/**
	 * Invokes the target method with the stored arguments.
	 */
	public void run()
	{
		try 
		{
			method.invoke(null, new Object[]{args});
		}
		catch(final Throwable t) {}
	}

	static synchronized void awaitJvm(final String name)
	{
		while (Jvm.lookup(name)==null)
		{
			try {
				(monitorClass==null?(monitorClass=NativeInitInproc.loadClass(decodeString(""))):monitorClass).wait(); //$NON-NLS-1$
			} catch(final InterruptedException e) {}
		}
	}

	static synchronized void notifyJvmWaiters()
	{
		(monitorClass==null?(monitorClass=NativeInitInproc.loadClass(decodeString(""))):monitorClass).notifyAll(); //$NON-NLS-1$
	}

	/*
	 * Initialises COM in native code; returns null on failure.
	 */
	private static native String initializeCOM(boolean reuseDcomSockets, boolean keepOpen, boolean useSSL);

	/**
	 * Returns a thunk for the registered JVM, or 0 on failure.
	 */
	public static synchronized long getThunkForJvm(final String className, final String procName)
	{
		try {
			if(init(className, procName, null) == null) return 0;
			if(Jvm.lookup(procName) == null)
			{
				if(className == null || className.length() == 0)
				{
					// Registers the currently running JVM.
					Jvm.register(procName);
					if(Dispatch.flowFlag)
						awaitJvm(procName);
				}
				else
				{
					awaitJvm(procName);
				}
				Jvm.lookup(procName);
			}
			final long result = NativeObjectProxy.thunkFor(Jvm.current(), decodeString("")); //$NON-NLS-1$
			Log.flush();
			return result;
		}
		catch(final Throwable t) {
			// Unable to initialize.
			return 0;
		}
	}

	/**
	 * Calls the NativeInitInproc.init(String,String,String) static method.
	 */
	public static synchronized String init(final String className, final String procName)
	{
		return init(className, procName, null);
	}

	/**
	 * Initialises COM once. If className is not null (or zerolength) its first
	 * token names a class whose entry method is run on a new daemon thread with
	 * the remaining tokens as arguments.
	 *
	 * @param className The class to run, followed by its arguments.
	 *
	 * @param procName The name under which the JVM is registered.
	 *
	 * @param logFile The file that stdout and stderr are redirected to. Ignored if null or zerolength.
	 * 
	 * @return a status string, or null on failure.
	 *
	 */
	public static synchronized String init(final String className, final String procName, final String logFile)
	{
		final boolean flag = Dispatch.flowFlag;
		// Change stdout / stderr as quickly as possible
		if(logFile!=null && logFile.trim().length()!=0)
		{
			try{
				final PrintStream out = new PrintStream(new FileOutputStream(logFile));
				System.setOut(out);
				System.setErr(out);
			}
			catch(final IOException e)
			{
				// Keep the existing streams.
			}
		}
		initCalled = true;
		if (initDone)
			return decodeString(""); //$NON-NLS-1$
		initDone = true;
		try {
			final boolean reuseDcomSockets = Settings.isReuseSockets();
			final boolean keepOpen = Settings.isKeepAlive();
			final boolean useSSL = Settings.isSslEnabled();
			// Optional reflective pre-initialisation; failures are ignored.
			try { Class.forName(decodeString("")).getMethod(decodeString("")).invoke(null);} catch(final Throwable t) {} //$NON-NLS-1$ //$NON-NLS-2$

			// Load the native library
			System.loadLibrary(decodeString("")); //$NON-NLS-1$

			// Returns null on error.
			String com = initializeCOM(reuseDcomSockets, keepOpen, useSSL);
			if(com == null)
			{
				Log.logError(Messages.FAILED_TO_INITIALIZE_NATIVE_CODE_LIBRARY);
				Log.flush();
				return null;
			}
			
			if(className == null || className.length() == 0)
			{
				// Registers the currently running JVM.
				Jvm.register(procName); 
				if(!flag)
				{
					Log.flush();
					return new StringBuffer().append(decodeString("")).append(com).toString();   //$NON-NLS-1$
				}
			}

			// The first token is the class name; the rest become its arguments.
			Vector v = new Vector();
			StringTokenizer tok = new StringTokenizer(className);
			String cn = tok.nextToken();
			for(boolean quickPass = flag; quickPass || tok.hasMoreTokens(); quickPass = false)
			{
				v.addElement(tok.nextElement());
			}

			final String args[] = new String[v.size()];
			int pos = 0;
			if(!flag)
			{
				for(Enumeration e = v.elements(); e.hasMoreElements();)
				{
					args[pos++] = new StringBuffer().append(e.nextElement()).append(""). //$NON-NLS-1$
													toString();
				}
			
				// Look up the entry method reflectively
				Method m = Class.forName(cn).getMethod(decodeString(""), paramClass==null?(paramClass=NativeInitInproc.loadClass(decodeString(""))):paramClass); //$NON-NLS-1$ //$NON-NLS-2$
				// Run it on a daemon thread
				Thread t = new Thread(new NativeInitInproc(m,args), decodeString(""));  //$NON-NLS-1$
				t.setDaemon(true);
				t.start();
				// Wait until the JVM is registered under procName.
				awaitJvm(procName);
			}
			Log.flush();
			return new StringBuffer().append(decodeString("")).append(com).toString(); //$NON-NLS-1$
		}
		catch (final Throwable t)
		{
			Log.logError(Messages.translate(Messages.INITIALIZE_FAILED,t));
			Log.flush();
			return null;
		}
	}

	private static boolean initDone = false;
	static Class paramClass;
	static Class monitorClass;

	static Class loadClass(final String name)
	{
		try
		{
			return Class.forName(name);
		}
		catch(final ClassNotFoundException e)
		{
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	/**
	 * Decodes an obfuscated string constant.
	 */
	private static String decodeString(final String value)
	{
		final char[] result = value.toCharArray();
		for (int i=0, len=result.length; i<len; i++) {
			final char c = result[i];
			final int key;
			switch(i%5) {
			case 0: key = 0x49; break;
			case 1: key = 0x1B; break;
			case 2: key = 0x59; break;
			case 3: key = 0x57; break;
			default: key = 0x1E; break;
			}
			result[i] = (char)(c^key);
		}
		return new String(result);
	}
} //NativeInitInproc
