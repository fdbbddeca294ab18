/*
 * Does start-up as a PrivilegedAction: initializes Dispatch, requests an Executor from Manager
 * using two lazily loaded classes, requires Dispatch to hold an executor, sets its idle timeout to
 * the ping interval, starts the keep-alive task and returns null.
 */
package com.lantelio.jintegra;

import com.lantelio.spi.Executor;
import com.lantelio.spi.Manager;

import java.security.PrivilegedAction;

/**
 * Initializes Dispatch and installs the SPI thread executor.
 */
class ExecutorInitAction implements PrivilegedAction {

	/**
	 * Loaded by loadClass on first run, then reused.
	 */
	static Class executorClass;
	static Class managerClass;
	
	public Object run() {

		try {
			Dispatch.initialize();
		} catch (RuntimeException rte) {

			System.out.println(rte);
			
			// Only the message is kept, so callers see a plain RuntimeException.
			throw new RuntimeException(rte.getMessage());
		}

		// prepare the thread manager
		Executor executor = ((Executor) Manager.get(executorClass == null ? (executorClass = loadClass(decode(""))) :
			executorClass,
			managerClass == null ? (managerClass = loadClass(decode(""))) :
			managerClass));
		
		// Checked first because the next statement dereferences getExecutor().
		if (Dispatch.getExecutor() == null) {
			
			throw new RuntimeException(ErrorMessages.NO_SPI_THREAD_MANAGER);
		}

		Dispatch.getExecutor().setIdleThreadTimeout(Settings.getPingIntervalMillis());
		
		KeepAliveTask.start();
		
		return null;
	}
	
    static Class loadClass(String cl) {
		
		try {
			
			return Class.forName(cl);
		} catch (ClassNotFoundException cnfe) {
			
			// An Error, so it can leave run with no throws clause.
			throw new NoClassDefFoundError(cnfe.getMessage());
		}
	}

	/**
	 * Pedestrian encoded string decoder.
	 */
	private static String decode(String encoded) {
		
		// Same position-mod-5 XOR as ComConstants.decode, but with its own keys.
		char[] chars = encoded.toCharArray();
		
		char parity;
		
		for(int loop = 0, max = chars.length; loop < max; loop++) {
			
			switch (loop % 5) {
			case 0:
				parity = 77;
				break;
			case 1:
				parity = 60;
				break;
			case 2:
				parity = 60;
				break;
			case 3:
				parity = 98;
				break;
			default:
				parity = 111;
			}
			
			chars[loop] ^= parity;
		}
		
		return new String(chars);
	}
}
