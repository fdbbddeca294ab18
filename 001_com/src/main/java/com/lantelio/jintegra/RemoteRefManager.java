/*
 * Tracks reference counts for one remote object exporter and sends the matching remote add,
 * release and query calls. Counts are kept twice, keyed by interface Uuid and by object id as
 * Long, and both tables change together under the manager's own lock. A deferred release instead
 * lands in batchedRefs, which flushBatchedRefs swaps out and sends as one batch. Every outgoing
 * call first resolves the endpoint through the pool if it is unset and stamps the RPC with the
 * pool's version pair, and after releaseAllRefs has marked the manager released, queryInterface
 * and invokeRemote throw.
 */
package com.lantelio.jintegra;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

final class RemoteRefManager extends OxidEntry {
	private DualStringArray endpoint;
	private RemOxidResolver pool;
	private Uuid oxid;
	private long exporterId;
	AuthInfo authInfo;
	private boolean released = false;
	/**
	 * When set, releaseRef removes this exporter from the pool as soon as both count tables are
	 * empty.
	 */
	private static boolean autoRelease = Config.isCloseOxidConnections();
	/**
	 * Count per interface Uuid; an entry is removed only when its count reaches exactly zero.
	 */
	private Hashtable refsByUuid = new Hashtable();
	/**
	 * Count per object id, updated in step with refsByUuid.
	 */
	private Hashtable refsById = new Hashtable();
	/**
	 * Counts waiting for the next flushBatchedRefs, keyed by Uuid only, so the object id is not
	 * kept here.
	 */
	private Hashtable batchedRefs = new Hashtable();
	/**
	 * When set, releaseRemoteRef hands non-forced releases to a ReleaseTask instead of sending
	 * them at once.
	 */
	static boolean asyncRelease = Dispatch.isSchedulerEnabled();

	long getExporterId() {
		return exporterId;
	}

	/**
	 * Major version passed to every setVersion call. It is read from the pool, so a manager built
	 * without one cannot send RPCs.
	 */
	int getPoolSize() {
		return pool.getMajorVersion();
	}

	int getPoolCapacity() {
		return pool.getMinorVersion();
	}

	/**
	 * Adds deltaRefs to both tables. An absent key gets a new entry holding deltaRefs, and an
	 * existing one is increased, e.g. a count of 2 plus 3 gives 5. Holding the lock makes the two
	 * updates appear as one step to releaseRef.
	 */
	void addRef(Uuid interfaceUuid, long interfaceId, int deltaRefs) {
		boolean newEntryUuid = false;
		boolean newEntryId = false;
		MutableInt entryUuid = new MutableInt(deltaRefs);
		MutableInt entryId = new MutableInt(deltaRefs);
		Long idKey = new Long(interfaceId);
		int uuidRef;
		int idRef;
		Object obj1 = this;
		synchronized (obj1) {
			MutableInt uuidRefObj = 
				(MutableInt)refsByUuid.get(interfaceUuid);
			if (uuidRefObj == null)
				newEntryUuid = true;
			if (newEntryUuid)
				refsByUuid.put(interfaceUuid, entryUuid);
			else
				uuidRefObj.add(deltaRefs);
			uuidRef = newEntryUuid ? deltaRefs : uuidRefObj.value;
			MutableInt idRefObj = (MutableInt)refsById.get(idKey);
			if (idRefObj == null)
				newEntryId = true;
			if (newEntryId)
				refsById.put(idKey, entryId);
			else
				idRefObj.add(deltaRefs);
			idRef = newEntryId ? deltaRefs : idRefObj.value;
		}
		String familyName = "";
		String uuidStr = familyName + unscramble("") + interfaceUuid 
					+ unscramble("") + uuidRef;
		String idStr = uuidStr + unscramble("") + interfaceId 
				+ unscramble("") + idRef;
	}

	/**
	 * Subtracts deltaRefs from both tables and drops an entry only at exactly 0. For example,
	 * releasing 3 from a count of 2 leaves -1 stored and logs a too-many-releases message. Unknown
	 * keys are logged and never created.
	 */
	void releaseRef(Uuid interfaceUuid, long interfaceId, int deltaRefs) {
		String logMsg = "";
		Long idKey = new Long(interfaceId);
		int uuidRef = 0, idRef = 0;
		MutableInt uuidEntry, idEntry;
		Object obj1 = this;
		synchronized (obj1) {
			uuidEntry = 
				(MutableInt)refsByUuid.get(interfaceUuid);
			if (uuidEntry != null) {
				uuidEntry.subtract(deltaRefs);
				uuidRef = uuidEntry.value;
				if (uuidRef == 0)
					refsByUuid.remove(interfaceUuid);
			}
			idEntry = 
				(MutableInt)refsById.get(idKey);
			if (idEntry != null) {
				idEntry.subtract(deltaRefs);
				idRef = idEntry.value;
				if (idRef == 0)
					refsById.remove(idKey);
			}
			// With autoRelease, the pool forgets this exporter once no references remain in either
			// table.
			if (autoRelease && 
				refsByUuid.size() == 0 && refsById.size() == 0)
				pool.removeEntry(exporterId);
		}
		// Logging runs outside the lock and uses the entries and counts captured inside it.
		if (uuidEntry == null) {
			Log.logInfo(ErrorMessages.translate(ErrorMessages.ATTEMPT_TO_RELEASE_NON_EXISTENT, 
						unscramble(""), interfaceUuid));
		} else {
			logMsg = logMsg + unscramble("") + interfaceUuid 
					+ unscramble("") + uuidRef;
		}
		if (uuidRef < 0)
			Log.logInfo(ErrorMessages.translate(ErrorMessages.ATTEMPT_TO_RELEASE_TOO_MANY_TIMES, 
						unscramble(""), interfaceUuid));
		if (idEntry == null) {
			Log.logInfo(ErrorMessages.translate(ErrorMessages.ATTEMPT_TO_RELEASE_NON_EXISTENT, 
						unscramble(""), Long.toString(interfaceId)));
		} else {
			logMsg = logMsg + unscramble("") + idKey + unscramble("") + idRef;
		}
		if (idRef < 0)
			Log.logInfo(ErrorMessages.translate(ErrorMessages.ATTEMPT_TO_RELEASE_TOO_MANY_TIMES, 
						unscramble(""), Long.toString(interfaceId)));
	}

	/**
	 * Flushes pending batches first, then releases every counted interface in one batch RPC. It
	 * marks the manager released even if the send fails. When no counts remain it returns early
	 * and the manager is not marked released.
	 */
	synchronized void releaseAllRefs() {
		ReleaseTask.setShutdown(true);
		flushBatchedRefs();
		if (refsByUuid.size() == 0)
			return;
		Rpc releaseRef = 
			new BatchQueryInterfaceRpc(refsByUuid);
		releaseRef.setVersion(getPoolSize(), getPoolCapacity());
		try {
			ensureConnected();
			RpcConnection conn = RpcConnection.acquire(endpoint, Constants.IID_IREM_UNKNOWN, null);
			releaseRef.sendAndReceive(conn, oxid, exporterId, Constants.IID_IREM_UNKNOWN);
		} catch (IOException thrown) {
			Log.logInfo(ErrorMessages.translate(ErrorMessages.ERROR_RELEASING_ALL_OBJ_REFS, thrown));
		}
		released = true;
	}

	/**
	 * Appends each object id that container lacks. It enumerates a clone, so addRef and releaseRef
	 * changing refsById cannot disturb the loop.
	 */
	void collectIdsInto(Vector container) {
		for (Enumeration keys = ((Hashtable)refsById.clone()).keys(); keys.hasMoreElements();) {
			Object key = keys.nextElement();
			if (!container.contains(key))
				container.addElement(key);
		}
	}

	/**
	 * The endpoint is known up front; pool stays null.
	 */
	RemoteRefManager(long exporterId, Uuid oxid, DualStringArray endpoint) {
		super(exporterId, oxid, endpoint);
		this.exporterId = exporterId;
		this.oxid = oxid;
		this.endpoint = endpoint;
	}

	/**
	 * The endpoint starts null, so ensureConnected resolves it through the pool on first use.
	 */
	RemoteRefManager(long exporterId, RemOxidResolver pool) {
		super(exporterId, pool);
		this.exporterId = exporterId;
		this.pool = pool;
	}

	void setEndpoint(Uuid oxid, DualStringArray endpoint) {
		this.oxid = oxid;
		this.endpoint = endpoint;
	}

	// OxidEntry's members, as RemOxidResolver.refreshEntry, StdObjRef and ReleaseTask call them on this entry
	void update(Uuid ipidRemUnknown, DualStringArray bindings) {
		setEndpoint(ipidRemUnknown, bindings);
	}

	void invoke(Uuid ipid, Rpc rpc, Uuid iid, AuthInfo auth) throws IOException {
		invokeRemote(ipid, rpc, iid, auth);
	}

	void addRefs(Uuid ipid, long oid, int refs, AuthInfo auth) throws IOException {
		addRemoteRef(ipid, oid, refs, auth);
	}

	void registerRefs(Uuid ipid, long oid, int refs) {
		addRef(ipid, oid, refs);
	}

	void releaseRefs(Uuid ipid, long oid, int refs, boolean now, AuthInfo auth) throws IOException {
		releaseRemoteRef(ipid, oid, refs, now, auth);
	}

	void releaseReferences(Uuid ipid, long oid, int refs) {
		addBatchedRef(ipid, oid, refs);
	}

	void removeReferences(Uuid ipid, long oid, int refs) {
		releaseRef(ipid, oid, refs);
	}

	// resolves the endpoint lazily through the pool on first use
	private void ensureConnected() throws IOException {
		// Checked again under the lock so only one thread calls refreshEntry. Once the endpoint is
		// set, later calls skip the lock.
		if (endpoint == null)
			synchronized (this) {
				if (endpoint == null)
					pool.refreshEntry(this, authInfo);
			}
	}

	/**
	 * Local counts grow only after the remote add returns, so an IOException leaves them
	 * unchanged.
	 */
	void addRemoteRef(Uuid interfaceUuid, long interfaceId, int deltaRefs, AuthInfo auth) throws IOException {
		Rpc rpc = new RemAddRefRpc(interfaceUuid, deltaRefs);
		rpc.setVersion(getPoolSize(), getPoolCapacity());
		ensureConnected();
		RpcConnection conn = RpcConnection.acquire(endpoint, Constants.IID_IREM_UNKNOWN, auth);
		rpc.sendAndReceive(conn, oxid, exporterId, Constants.IID_IREM_UNKNOWN);
		addRef(interfaceUuid, interfaceId, deltaRefs);
	}

	/**
	 * Merges delta into the pending count for the Uuid, e.g. deltas 1 then 4 leave 5 to send. It
	 * locks the table, not the manager, so it does not wait on addRef or releaseRef.
	 */
	void addBatchedRef(Uuid interfaceUuid, long interfaceId, int delta) {
		MutableInt ref = new MutableInt(delta);
		Hashtable table = batchedRefs;
		synchronized (table) {
			MutableInt existing = 
				(MutableInt)batchedRefs.get(interfaceUuid);
			if (existing == null) {
				batchedRefs.put(interfaceUuid, ref);
			} else {
				existing.add(delta);
			}
		}
	}

	void flushBatchedRefs() {
		Hashtable batch = batchedRefs;
		Hashtable replacement = new Hashtable();
		// swap in an empty table under the old table's lock, then send the old one
		synchronized (batch) {
			batchedRefs = replacement;
		}
		// An empty batch sends nothing.
		if (batch.size() == 0)
			return;
		BatchQueryInterfaceRpc rpc = new BatchQueryInterfaceRpc(batch);
		rpc.setVersion(getPoolSize(), getPoolCapacity());
		try {
			ensureConnected();
			RpcConnection conn = RpcConnection.acquire(endpoint, Constants.IID_IREM_UNKNOWN, null);
			rpc.sendAndReceive(conn, oxid, exporterId, Constants.IID_IREM_UNKNOWN);
		} catch (IOException thrown) {
			// On failure the batch is logged and discarded, not put back into batchedRefs.
			Log.logInfo(ErrorMessages.translate(ErrorMessages.ERROR_RELEASING_BATCHED_OBJ_REFS, batch, thrown));
		}
	}

	/**
	 * On the direct path (scheduler off or forced), local counts drop first and then a one-entry
	 * batch is sent. A send IOException is swallowed there despite the throws clause. Otherwise a
	 * ReleaseTask later does the local release and queues the count for the next flush.
	 */
	void releaseRemoteRef(Uuid interfaceUuid, long interfaceId, int delta, boolean forced, AuthInfo auth) throws IOException {
		if (!asyncRelease || forced) {
			releaseRef(interfaceUuid, interfaceId, delta);
			BatchQueryInterfaceRpc rpc = new BatchQueryInterfaceRpc(interfaceUuid, delta);
			rpc.setVersion(getPoolSize(), getPoolCapacity());
			try {
				ensureConnected();
				RpcConnection conn = RpcConnection.acquire(endpoint, Constants.IID_IREM_UNKNOWN, auth);
				rpc.sendAndReceive(conn, oxid, exporterId, Constants.IID_IREM_UNKNOWN);
			} catch (IOException thrown) {
				return;
			}
		} else {
			Dispatch.getExecutor()
				.executeOnce(new ReleaseTask(this, interfaceUuid, interfaceId, delta), null, null);
		}
	}

	/**
	 * Queries the given oxid for iid, with the RPC addressed through this manager's own oxid
	 * field. The returned reference is attached to the pool address and this manager; the method
	 * returns null when the reply holds no reference.
	 */
	StdObjRef queryInterface(Uuid oxid, Uuid iid, AuthInfo auth) throws IOException {
		ensureNotReleased();
		// fails fast with a NullPointerException on a null iid
		if (iid == null)
			iid.toString();
		QueryInterfaceRpc rpc = new QueryInterfaceRpc(oxid, iid);
		rpc.setVersion(getPoolSize(), getPoolCapacity());
		ensureConnected();
		RpcConnection conn = RpcConnection.acquire(endpoint, Constants.IID_IREM_UNKNOWN, auth);
		rpc.sendAndReceive(conn, this.oxid, exporterId, Constants.IID_IREM_UNKNOWN);
		if (rpc.getObjRef() == null) {
			Log.logInfo(ErrorMessages.translate(ErrorMessages.RESPONSE_FROM_REM_QUERY_INTERFACE_FOR_IID, iid, oxid));
			return null;
		}
		StdObjRef result = rpc.getObjRef();
		result.attach(pool.getAddress(), this, iid);
		return result;
	}

	void invokeRemote(Uuid oxid, Rpc rpc, Uuid iid, AuthInfo auth) throws IOException {
		ensureNotReleased();
		ensureConnected();
		RpcConnection conn = RpcConnection.acquire(endpoint, iid, auth);
		// The connection's context is switched to iid before the version is set and the call is
		// sent.
		conn.alterContext(iid);
		rpc.setVersion(getPoolSize(), getPoolCapacity());
		rpc.sendAndReceive(conn, oxid, exporterId, iid);
	}

	/**
	 * Guard for use after releaseAllRefs: it logs the message and throws an unchecked exception.
	 */
	private void ensureNotReleased() {
		if (released) {
			String errorMsg = ErrorMessages.translate(ErrorMessages.CANNOT_USE_COM_OBJS, unscramble(""));
			Log.logInfo(errorMsg);
			throw new RuntimeException(errorMsg);
		}
	}

	public String toString() {
		return ErrorMessages.translate(ErrorMessages.REM_OBJECT_EXPORTER_TO_STRING, 
					Long.toHexString(exporterId), endpoint);
	}

	/**
	 * XORs each character with a key that cycles through five values by position; the output has
	 * the input's length.
	 */
	private static String unscramble(String input) {
		char[] chars = input.toCharArray();
		for (int i = 0, il = chars.length; i < il; i++) {
			char c = chars[i];
			chars[i] = 
				(char)(c ^ (
					(i % 5 == 0) ? 24 : ((i % 5 == 1) ? 49 : 
					((i % 5 == 2) ? 66 : ((i % 5 == 3) ? 13 : 
					47))
				)));
		}
		return new String(chars);
	}
}
