/*
 * Serves the OXID resolver operations. dispatch picks a handler by operation number, and the
 * handler reads its arguments from the NdrReader and fills a new response-mode NdrWriter. The
 * result goes back as one PDU, or as an error reply when an RpcException is thrown. Ping sets live
 * in the static sets table, which maps a Long set ID to a Vector of object IDs; handleSetUpdate
 * creates and edits them, and handleSetRequest touches their objects through ObjectExporter2. OXID
 * resolution replies with ObjectExporter2's server bindings and machine UUID.
 */
package com.lantelio.jintegra;

import java.io.IOException;
import java.io.PrintStream;
import java.security.SecureRandom;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Answers OXID resolver requests and keeps the ping sets of exported objects.
 * <p>New sets get a random ID.
 */

final class ResolverService {

	/**
	 * decodeString XORs each character with keys[i % 5], so this array must keep five entries and
	 * must stay above every static field whose initializer calls decodeString, such as
	 * resolverUuid.
	 */
	private static final char[] keys = 
	    {'\'', 'Q', 0x01, 0x0d, 'W'};

	private static final Uuid resolverUuid = new Uuid(decodeString(""));

	static boolean resolverReady = false;

	static boolean resolverStarted = false;

	/**
	 * Static initializers run in textual order, so this instance is created before the static
	 * block below; a constructor that read sets, pending or bindings would see null.
	 */
	static ResolverService instance = new ResolverService();

	static final long localOxid = 7021788454466775370L;

	static Uuid localSetUuid;

	int sequence = 117669;

	static ObjectExporter2 oxidResolver;

	private static DualStringArray bindings;

	private static Hashtable sets;

	private static Hashtable pending;

	private static final SecureRandom setIdRandom = new SecureRandom();

	static {
		// Order matters here: LocalConnections is initialized before its bindings are read, and
		// bindings is filled with every string and security entry before the ObjectExporter2 is
		// built from it.
		LocalConnections.initialize(-1);
		bindings = new DualStringArray();
		String localBindings[] = LocalConnections.getStringBindings();
		for (int i = 0; i < localBindings.length; i++) {
			bindings.addBinding(7, localBindings[i]);
		}

		bindings.addSecurityBinding(10, 0xFFFF, "");

		bindings.addSecurityBinding(0, 0, "");

		oxidResolver = new ObjectExporter2(bindings);

		sets = new Hashtable();
		localSetUuid = new Uuid();
		pending = new Hashtable();
	}

	static DualStringArray getBindings() {
		return bindings;
	}

	void dispatch(RequestContext srvcon, NdrReader in,
	        int opnum, long callId,
	        int serverCallHandle,
	        Uuid iid, Uuid causality, int contextChannel, PrintStream tracer) {
		try {
			NdrWriter out = new NdrWriter(true, tracer);
			out.setResponseMode(true);
			// Operations 0 and 4 share resolveOxid, and the flag adds one extra section to the
			// reply for 4; operation 3 reads an empty request section and replies with a single
			// zero.
			switch (opnum) {
				case 0 :
					resolveOxid(in, out, false);
					break;
				case 1 :
					handleSetRequest(in, out);
					break;
				case 2 :
					handleSetUpdate(in, out);
					break;
				case 3 :
					Log.log(2, decodeString(""));
					in.startSection(decodeString(""));
					in.endSection();
					out.startSection(decodeString(""));
					out.writeUnsignedLong(0L, decodeString(""), decodeString(""));
					out.endSection();
					break;
				case 4 :
					resolveOxid(in, out, true);
					break;
				default :
					Log.log(3, Messages.translate(Messages.IOXID_RESOLVER_METHOD_NOT_IMPLEMENTED,
					        Integer.toString(opnum)));
					// This exception skips sendPdu and is answered through sendResponse. Its catch
					// must stay ahead of the IOException catch because RpcException extends
					// IOException.
					throw new RpcException(1745);
			}
			srvcon.sendPdu(out, callId, serverCallHandle, 0);
		}
		catch (RpcException ex) {
			srvcon.sendResponse(ex, callId, serverCallHandle);
		}
		catch (IOException ex) {
		}
	}

	static void dumpState(PrintStream ps) {
		ps.println(decodeString("") + sets.size());
		ps.println(decodeString("") + pending.size());
	}

	// Another party is pinging our set to ensure its objects are still alive.
	private void handleSetRequest(NdrReader in, NdrWriter out)
	    throws IOException {
		in.startSection(decodeString(""));
		long setId = in.readAlignedLong(decodeString(""), decodeString(""));
		in.endSection();
		Log.log(2, decodeString("") + setId);
		Vector objects = (Vector) sets.get(new Long(setId));
		out.startSection(decodeString(""));
		// A known set is pinged and answered with 0, and an unknown one is only logged and
		// answered with 1; unlike handleSetUpdate, this path never creates the set.
		if (objects != null) {
			pingObjects(setId, objects);
			out.writeUnsignedLong(0L, decodeString(""), decodeString(""));
		}
		else {
			Log.log(1, Messages.translate(Messages.REQUEST_RECEIVED_ON_UNKNOWN_SET,
			        decodeString(""),
			        Long.toString(setId)));
			out.writeUnsignedLong(1L, decodeString(""), decodeString(""));
		}
		out.endSection();
	}

	// Touches every object of the set that is still exported.
	private void pingObjects(long setId, Vector objects) {
		// Each element must be a Long for the cast; IDs that lookupByLong cannot find are passed
		// over but stay in the Vector.
		for (Enumeration re = objects.elements(); re.hasMoreElements(); ) {
			Long oid = (Long) re.nextElement();
			ServerObjectProxy oxid = ObjectExporter2.lookupByLong(oid);
			if (oxid != null) {
				Log.log(3,
				        decodeString("") + oid 
				          + decodeString("") + oxid + "");
				oxid.touch();
			}
		}
	}

	// Adds objects to a ping set and removes others from it,
	// creating the set when it is not known yet.
	private void handleSetUpdate(NdrReader in, NdrWriter out)
	    throws IOException {
		RemAddRelease rea = new RemAddRelease();
		rea.readRefLists(in);
		long setId = rea.getObjectId();
		Log.log(2, decodeString("") + setId);
		Vector objects;
		// Allocate a new set ID if none was given
		if (setId == 0) {
			// Draws again while the ID is zero, since zero means "allocate", or already a key in
			// sets; a draw equal to an existing set ID is simply replaced by a new draw.
			do {
				setId = setIdRandom.nextLong();
			}
			while (setId == 0 || sets.containsKey(new Long(setId)));
			objects = new Vector();
			Log.log(2, decodeString("") + setId);
			sets.put(new Long(setId), objects);
		}
		else {
			objects = (Vector) sets.get(new Long(setId));
			if (objects == null) {
				Log.log(1, Messages.translate(ComErrorStrings.REQUEST_RECEIVED_ON_UNKNOWN_SET_CREATING_IT,
				        decodeString(""),
				        Long.toString(setId)));
				objects = new Vector();
				Log.log(2, decodeString("") + setId);
				sets.put(new Long(setId), objects);
			}
		}
		Vector adds = rea.getAdd();

		Vector removes = rea.getDel();

		for (Enumeration re = adds.elements(); re.hasMoreElements(); ) {
			Object next = re.nextElement();
			Log.log(3, decodeString("") + next + decodeString("") + setId);
			objects.addElement(next);
		}
		// Pinging between the adds and the removes means an object both added and removed in one
		// update is still touched once. Vector keeps duplicates and removeElement drops only the
		// first equal entry, so an ID added twice needs two removes.
		pingObjects(setId, objects);

		for (Enumeration re = removes.elements(); re.hasMoreElements(); ) {
			Object remove = re.nextElement();
			Log.log(3, decodeString("") + remove + decodeString("") + setId);
			objects.removeElement(remove);
		}

		// The reply carries the set ID, so a client that sent 0 learns the newly allocated ID.
		rea.setObjectId(setId);
		rea.writeRelease(out, 0L);
	}

	private void resolveOxid(NdrReader in, NdrWriter out, boolean isResolverTwo)
	    throws IOException {
		String log = decodeString("") + (isResolverTwo ? "" : "")
		          + decodeString("");
		in.startSection(log + decodeString(""));
		long oxid = in.readAlignedLong(decodeString(""), decodeString(""));

		int requestedProtocolCount =
		    in.readUnsignedShort(decodeString(""), decodeString(""));
		in.readUnsignedLong(decodeString(""), decodeString(""));
		for (int i = 0; i < requestedProtocolCount; i++) {
			in.readUnsignedShort(decodeString(""), decodeString("") + i + "");
		}
		in.endSection();
		out.startSection(log + decodeString(""));
		// This local shadows the static bindings field, so the reply is built from
		// ObjectExporter2.getServer() and not from getBindings().
		DualStringArray bindings = null;
		long hresult = 0L;
		long startTime = ObjectExporter2.getStartTime();
		// Unknown OXIDs are still answered with the local bindings
		if (oxid != startTime) {
			if (oxid != localOxid) {
				Log.log(1, Messages.translate(Messages.REQUEST_RECEIVED_FOR_UNKNOWN_OXID,
				        log,
				        Long.toHexString(oxid)));
			}
		}
		Log.log(2, log + decodeString("") + oxid);
		bindings = ObjectExporter2.getServer();
		Log.log(3, log + decodeString("") + bindings);
		out.writeUnsignedLong(out.nextReferentId(), decodeString(""), decodeString(""));
		out.writeUnsignedLong(bindings.byteSize() - 2, decodeString(""), decodeString(""));
		bindings.write(out);
		out.writeUuid(ObjectExporter2.getMachineUuid(), decodeString(""));
		out.writeUnsignedLong(1L, decodeString(""), decodeString(""));
		if (isResolverTwo) {
			out.startSection(decodeString(""));
			out.writeUnsignedShort(5, decodeString(""), decodeString(""));
			out.writeUnsignedShort(2, decodeString(""), decodeString(""));
			out.endSection();
		}
		out.writeUnsignedLong(hresult, decodeString(""), decodeString(""));
		out.endSection();
	}
	
	/**
	 * Character i is XORed with keys[i % 5], so the sixth character reuses keys[0]; applying the
	 * function twice gives back the input.
	 */
	private static String decodeString(String str) {	    
	    char[] old = str.toCharArray();
	    int len = old.length;
		for (int i = 0; i < len; i++) {
			old[i] ^= (keys[i % 5]);
		}
		return new String(old);
	}
}
