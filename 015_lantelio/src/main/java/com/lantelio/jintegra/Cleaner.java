package com.lantelio.jintegra;

import java.io.IOException;

/**
 * Helper methods for releasing the remote COM objects referenced by Jintegra proxies
 * and for flushing the Jintegra log.
 */

public abstract class Cleaner {
	
	/**
	 * Flush the log file of any messages waiting to be written out.
	 */

	public static void flushLog() {
		// This also writes a "logger flushed" line. It does nothing if the logger was never
		// created or the level is 0.
		Log.flush();
	}
	
	public static void addUnreferencedListener(Unreferenced listener) {
		// told of each exported object whose last COM reference is released
		UnreferencedNotifier.addListener(listener);
	}

	/**
	 * Release the supplied Jintegra object reference.
	 *
	 * <p> After calling this method your reference to the object is invalid.
	 *
	 * @param remoteObject the object to release from tracking by the Jintegra system.
	 * @see #releaseAll
	 */

	public static void release(Object remoteObject) {
		// A Dispatch releases both its remote object and any connection points it holds. Anything
		// that is none of the three types is rejected.
		if (remoteObject instanceof Dispatch) {
			Dispatch dispatch = (Dispatch)remoteObject;
			dispatch.release(true);
		}
		else
		if (remoteObject instanceof RemoteObject) {
			RemoteObject ro = (RemoteObject)remoteObject;
			ro.release(true);
		}
		else
		if (remoteObject instanceof RemoteObjRef) {
			RemoteObjRef remoteObjRef = (RemoteObjRef)remoteObject;
			remoteObjRef.release();
		}
		else {
			throw new IllegalArgumentException(
				"The object you are trying to release is not a remote object: " + remoteObject
			);
		}
	}

	/**
	 * Releases all of the remote object interface pointers managed by Jintegra
	 * and flushes the log.
	 *
	 * @see #release
	 */

	public static void releaseAll() {
		try {
			// If releasing throws, the log is not flushed.
			RemoteObject.releaseAll();
			Log.flush();
		}
		catch (IOException e) {
			// Not much to do
		}
	}
}
