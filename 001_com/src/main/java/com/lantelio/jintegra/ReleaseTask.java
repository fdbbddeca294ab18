/*
 * Runs one deferred reference release for a remote object. RemoteRefManager.releaseRemoteRef
 * builds it with the manager, the interface Uuid, the object id and the count, and hands it to the
 * dispatch executor, which later calls execute. execute takes the count out of the manager's local
 * tables and queues it for the next batched flush, unless the static disabled flag is set.
 */
package com.lantelio.jintegra;

import com.lantelio.spi.Executable;

class ReleaseTask implements Executable {
	static boolean disabled = false;
	static Class taskClass;
	private RemoteRefManager exporter;
	private Uuid objectUuid = null;
	private long objectId;
	private int refDelta;

	ReleaseTask(RemoteRefManager exporter, Uuid ipid, long oid, int changedReferences) {
		this.exporter = exporter;
		objectUuid = ipid;
		objectId = oid;
		refDelta = changedReferences;
	}

	static void setDisabled(boolean value) {
		disabled = value;
	}

	public void execute() {
		try {
			// Every task locks the same Class object, loaded on the first call only, so releases
			// from all instances run one at a time and each one checks disabled inside that lock.
			synchronized (taskClass == null ? (taskClass = loadClassByName(decodeName(""))) : taskClass) {
				if (!disabled) {
					exporter.releaseRef(objectUuid, objectId, refDelta);
					exporter.addBatchedRef(objectUuid, objectId, refDelta);
				}
			}
		} catch (Exception exceptionOnRelease) {
			// Any failure from either manager call is logged with the interface Uuid and then
			// dropped; it is not rethrown.
			Log.logInfo(ErrorMessages.translate(ErrorMessages.RELEASER_GOT_EXCEPTION, 
						exceptionOnRelease, objectUuid));
		}
	}

	static Class loadClassByName(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException thrown) {
			throw new NoClassDefFoundError(thrown.getMessage());
		}
	}

	/**
	 * XORs each character with a key that cycles through five values by position, so the output
	 * has the same length as the input.
	 */
	private static String decodeName(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int i = 0, il = chars.length; i < il; i++) {
			char c = chars[i];
			chars[i] = 
				(char)(c ^ (
					(i % 5 == 0) ? 11 : ((i % 5 == 1) ? 98 : 
					((i % 5 == 2) ? 8 : ((i % 5 == 3) ? 99 : 
					105))
				)));
		}
		return new String(chars);
	}
}
