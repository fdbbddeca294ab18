package com.lantelio.jintegra;

/*
 * Start a separate thread that takes care of initializing COM and synchronize the caller thread until it finished.
 */
public class NativeInitThread implements Runnable
{
	int apartmentMode;
	
	boolean useMta;
	
	boolean useSecurity;
	
	boolean useDcom;
	
	boolean useLogging;
	
	boolean useDebug;

	static String result = null;

	static Object lock = new Object();

	static boolean done = false;

	private NativeInitThread(final int apartmentMode, final boolean useMta, final boolean useSecurity, final boolean useDcom, final boolean useLogging, final boolean useDebug)
	{
		this.apartmentMode = apartmentMode;
		this.useMta = useMta;
		this.useSecurity = useSecurity;
		this.useDcom = useDcom;
		this.useLogging = useLogging;
		this.useDebug = useDebug;
	}

	/**
	 * Run in a new thread
	 */
	public void run()
	{
		try
		{
			result = NativeObjRef.initializeCOM(apartmentMode, useMta, useSecurity, useDcom, useLogging, useDebug);
		}
		catch(final Throwable t)
		{
			Log.logError(Messages.translate(Messages.ERROR_CALLING_INITIALIZE_COM,t));
		}
		done = true;
		
		// Let the waiting thread free
		synchronized(lock)
		{
			lock.notifyAll();
		}
		
		// Keep the thread alive until it is interrupted.
		try
		{
			boolean flag = Dispatch.flowFlag;
			while(true || flag) Thread.sleep(100000);
		}
		catch (final InterruptedException e)
		{
			// Ignore
		}
	}

	static String initCOM(final int apartmentMode, final boolean useMta) throws InterruptedException
	{
		return initCOMWithFlags(apartmentMode, useMta, false, false, false, false);
	}
	
	static String initCOMWithFlags(final int apartmentMode, final boolean useMta, final boolean useSecurity, final boolean useDcom, final boolean useLogging, final boolean useDebug) throws InterruptedException
	{
		// Start the init thread once and wait for it to finish.
		if(done) return result;
		synchronized (lock)
		{
			if(!done)
			{
				Thread t = new Thread(new NativeInitThread(apartmentMode, useMta, useSecurity, useDcom, useLogging, useDebug));
				t.setDaemon(true);
				t.setName(decodeString("")); //$NON-NLS-1$
				t.start();
				while(!done) lock.wait();
			}
			return result;   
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
			case 0: key = 0x10; break;
			case 1: key = 0x4; break;
			case 2: key = 0x4B; break;
			case 3: key = 0x6B; break;
			default: key = 0x33; break;
			}
			result[i] = (char)(c^key);
		}
		return new String(result);
	}
}
