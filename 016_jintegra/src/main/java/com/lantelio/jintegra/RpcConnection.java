/*
 * Manages pooled RPC connections, keyed by AuthHandler, and the traffic on each one. acquire
 * reuses an open, idle connection to an equal endpoint or constructs one. The constructor opens a
 * socket, retrying other endpoint addresses, sends a bind, starts a daemon listener thread and
 * waits for the bind ack, then sends the NTLM secret PDU when auth is not NullAuth. The listener
 * (run) reads fragments off the socket and files them by call id in responses. Callers block in
 * awaitPdu on the per-call Vector until their fragments arrive. The closed flag is shared by
 * close, the listener, send and awaitPdu, and release hands the connection back to the pool.
 */
package com.lantelio.jintegra;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.NoSuchElementException;
import java.util.Vector;

// This class represents a "connection" to an RPC end-point.
// During the bind both sides of the connection agree on an association group id.

/**
 * This class handles connection _pools_.
 *
 */

class RpcConnection implements Runnable  {

	/**
	 * AuthHandler to Vector of RpcConnection; acquire and release synchronize on this table.
	 */
	private static Hashtable connectionPools = new Hashtable();

	static final boolean verbose = true;

	private DualStringArray endpoint;
	/**
	 * Uuid to Integer context id; the bind registers the first IID and alterContext registers
	 * later ones.
	 */
	private Hashtable contextIds = new Hashtable();

	// Call ids whose response fragments are discarded until the last fragment arrives:
	private Vector pendingCallIds = new Vector();

	private Socket socket = null;

	java.io.OutputStream dumpStream = null;
	/**
	 * Kept at 0x1b for NullAuth; other auth handlers take it from nextCallId in the constructor.
	 */
	long callIdBase = 0x1b;

	/**
	 * Set by close, by the listener on exit and on a bad fragment length; send, awaitPdu and
	 * acquire check it.
	 */
	boolean closed = false;
	Object closeLock = new Object();

	long assocGroupId = 0;

	AuthHandler auth = null;

	long nextLongValue = 0;
	Object contextIdLock = new Object ();

	/**
	 * Source of nextId values; guarded by contextIdLock.
	 */
	int counter = 0;

	/**
	 * Instance field, so each new connection's constructor starts from 0x11d7 when it sets
	 * callIdBase.
	 */
	long nextCallId = 0x11d7;
	/**
	 * Read and written by acquire and release under the connectionPools lock.
	 */
	boolean inUse;

	// PDU fragments received so far, keyed by call id:
	Hashtable responses = new Hashtable();
	Object responsesLock = new Object ();
	/**
	 * Copied from the bind ack's max transmit fragment size.
	 */
	int maxFragmentSize;

	/**
	 * Static initialization tests only whether each system property is present, not its value; an
	 * exception while reading leaves the flag false.
	 */
	private static boolean skipClose = false;
	private static boolean tcpNoDelay = false;
	static {
		try {
			if (System.getProperty("JINTEGRA_SKIP_CLOSE") != null) {
				skipClose = true;
				Log.log(3, "Jintegra will let peer close sockets");
			}
		} catch (Exception ex) {
		}
		try {
			if (System.getProperty("ENABLE_TCP_NODELAY") != null) {
				tcpNoDelay = true;
				Log.log(3, "TCP/IP Connections have TCP_NODELAY set");
			}
		} catch (Exception ex) {
		}
	}

	static int connectionCount = 0;
	static final boolean tracing = false;

	// Alternate host names to use when opening a socket fails with a SecurityException:
	private static Hashtable fallbackHosts = new Hashtable();
	static volatile int activeCount = 0;
	/**
	 * Opens and binds one connection; on return the socket is open, the listener is running and
	 * the IID's context is registered.
	 */
	private RpcConnection(DualStringArray endpoint, Uuid iid, AuthInfo ai)
			throws IOException, UnknownHostException {
		int port = endpoint.getPort();
		String constAddress = endpoint.getHost();
		auth = AuthHandler.forAuthInfo(ai);

		ExporterService.start();

		// Only authenticated connections take callIdBase from nextCallId, under the static
		// callIdLock.
		if (!(auth instanceof NullAuth)) {
			synchronized (callIdLock) {
				callIdBase = nextCallId;

				nextCallId += 1;
				if (nextCallId == 65535) {
					nextCallId = 0;
				}
			}
		}
		this.endpoint = endpoint;
		// An IOException while connecting switches constAddress to the endpoint's next address and
		// retries, ending only when addresses run out. The break at the end leaves the loop after
		// a successful bind.
		while (true) {
		try {
			if (verbose) {
				Log.log(3, "Opening a TCP/IP connection to " + constAddress + "[" + port + "] with auth " + auth);
			}
			socket = new Socket(constAddress, port);
			endpoint.resetIterator();
		} catch (SecurityException e) {
			Log.logError("SecurityException opening socket to " + constAddress + ":" + port +
					" : " + e + ".  Perhaps you need to assign increased rights to the Jintegra runtime.  Check out the Jintegra Applet documentation.");
			// A SecurityException gets a single attempt with the registered fallback host; if that
			// also fails, its exception propagates.
			String alternateAddress = (String) fallbackHosts.get(constAddress);
			if (alternateAddress == null) {
				throw e;
			}
			Log.log(2, "Attempting to use " + alternateAddress + " instead of " + constAddress);
			socket = new Socket(alternateAddress, port);
		} catch (IOException e) {
			String previousAddr = constAddress;
			constAddress = endpoint.nextNetworkAddress();
			if (constAddress == null) {
				throw e;
			}
			Log.logError("Failed to connect to " + previousAddr + "[" + port + "] : " + e+
					" Retrying with " + constAddress);
			continue;
		}
		socket.setTcpNoDelay(tcpNoDelay);


		NdrWriter writer = newOutputWriter();
		// The context id is registered before the bind is sent.
		int contextId = nextId();
		contextIds.put(iid, new Integer(contextId));

		BindPdu pdu = new BindPdu(iid, 0, this, auth);


		pdu.writeTo(writer);
		byte [] data = writer.toByteArray();

		// Length fields are patched into the serialized bytes afterwards, because the total length
		// is known only once writing is done.
		RpcHeader.writeLengthFields(data, data.length, pdu.getAuthLength(), true);
		send(data);

		// The listener must be running before receive, because receive only waits for fragments
		// that run files; it is a daemon so it does not keep the JVM alive.
		Thread th = new Thread (this,
			"Jintegra RPC Connection listener on " + constAddress + " port " + port);
		th.setDaemon(true);
		th.start();
		NdrReader dbgMetaDump = null;
		Vector vec = null;

		// receive returns once a fragment for the bind's call id carries flag 02; the first
		// fragment holds the reply header.
		vec = (Vector) receive(new Long(pdu.getCallId()));
		dbgMetaDump = newInputReader((byte [])vec.firstElement());
		RpcHeader header = new RpcHeader (dbgMetaDump);

		// Any packet type other than 12 closes the socket; type 13 is parsed as BindNakPdu and
		// reported, and the port only changes the message.
		if (header.getPacketType() != 12) {
			closed = true;
			socket.close();
			if (header.getPacketType() == 13) {
				BindNakPdu bindNak = new BindNakPdu(dbgMetaDump);
				Log.logError("BindNak rejectReason = " +
					bindNak.rejectReason + ", windowsError = " + bindNak.windowsError);
				if (port == 135) {
					Log.logError("Unable to establish RPC Connection to DCOM SCM on " + constAddress + " (Bind returned Bind_NAK)");
					throw new IOException("Unable to establish RPC Connection to DCOM SCM on " + constAddress + " (Bind returned Bind_NAK)");
				} else {
					Log.logError("Unable to establish RPC Connection to " + constAddress + ":" + port + " (Bind returned Bind_NAK)");
					throw new IOException("Unable to establish RPC Connection to " + constAddress + ":" + port + " (Bind returned Bind_NAK)");
				}
			} else {
				Log.logError("DCOM protocol error.  " +
				"Expected bind_ack from bind, but receieved a PDU of type: " + header.getPacketType());
				throw new RuntimeException ("Expected bind_ack, got: " + header.getPacketType());
			}
		}


		BindAckPdu bindAck = new BindAckPdu(dbgMetaDump, header, auth);
		assocGroupId = bindAck.getAssocGroupId();

		// The secret PDU is sent without waiting for any reply.
		if (!(auth instanceof NullAuth)) {
			NdrWriter secretWriter = newOutputWriter();
			NtlmSecretPdu secret = new NtlmSecretPdu(auth, bindAck.getAuthContextId());
			secret.write(secretWriter);
			byte[] secretData = secretWriter.toByteArray();
			RpcHeader.writeLengthFields(secretData, secretData.length, secret.getPduLength(), true);
			send(secretData);
		}

		maxFragmentSize = bindAck.getMaxXmitFrag ();
		break;
		}
	}


	/**
	 * Negotiates a context only for an IID not yet in contextIds; otherwise it does nothing. It
	 * waits with stopAtEndOfResponse false, so it returns as soon as any fragment for the call id
	 * is present.
	 */
	void alterContext(Uuid iid) throws IOException {
		NdrWriter writer = newOutputWriter();
		if (contextIds.get(iid) == null) {
			// Only re-negotiate for not-yet-negotiated iids

			int contextId = nextId();
			contextIds.put(iid, new Integer(contextId));

			AlterContextPdu pdu = new AlterContextPdu(iid, 0, this);

			pdu.writeTo(writer);
			byte [] data = writer.toByteArray();

			RpcHeader.writeLengthFields(data, data.length, pdu.getAuthLength(), true);
			send(data);

			Vector vec = (Vector) awaitPdu(new Long(pdu.getCallId()), false);
			NdrReader dbg = newInputReader((byte [])vec.firstElement());
			RpcHeader header = new RpcHeader (dbg);
			// Type 15 is expected; type 3 is parsed as DceFaultException and rethrown as
			// AutomationException with its error code.
			if (header.getPacketType() != 15) {
				Log.logError("RPC protocol error. Expected" +
				" alter_context_resp, got: " + header.getPacketType() +
				" when changing context to " + iid);
				if (header.getPacketType() == 3) {	// RpcFault
					DceFaultException rpcFault = new DceFaultException(dbg);
					Log.logError("RpcFault error code is " + rpcFault.getErrorCode());
					throw new AutomationException (rpcFault.getErrorCode());
				} else {
					throw new RuntimeException ("Expected alter_context_resp, got: " + header.getPacketType());
				}
			}

			// Parsed to consume the response; the object is not kept.
			new AlterContextRespPdu(dbg, header);
		}
	}

	/**
	 * Closing the socket makes the listener's read fail, which wakes all waiters. With skipClose
	 * set, only the flag changes and the socket is left to the peer.
	 */
	void close() {
		synchronized (closeLock) {
			closed = true;
		}
		if (!skipClose) {
			try {

				if (verbose) Log.log(3,
						"Closing TCP/IP connection to " + endpoint);

				socket.close();
			} catch (IOException e) {
			}
		}
	}


/**
 * Closes every pooled connection first, then empties each pool Vector; any Throwable is logged,
 * not rethrown.
 */
static void closeAll() {
	Log.log(3, "Closing all connections ...");
	try {
		Enumeration pools = connectionPools.keys();
		while (pools.hasMoreElements()) {
			AuthHandler handler = (AuthHandler) pools.nextElement();
			Vector pool = (Vector) connectionPools.get (handler);
			Enumeration poolConnections = pool.elements();
			while (poolConnections.hasMoreElements()) {
				RpcConnection conn = (RpcConnection) poolConnections.nextElement();
				Log.log(3, "Closing connection: " + conn.endpoint);
				conn.close();
			}
		}
		pools = connectionPools.keys();
		while (pools.hasMoreElements()) {
			AuthHandler handler = (AuthHandler) pools.nextElement();
			Vector pool = (Vector) connectionPools.get (handler);
			pool.setSize(0);
		}
	} catch (Throwable t) {
		Log.logError("Error closing all connections: " + t);
	} finally {
		Log.log (3, "Finished closing the connections");
	}
}

	/**
	 * Throws if the IID was never bound or altered into this connection.
	 */
	int getContextId(Uuid iid) {
		Integer ctx = (Integer) contextIds.get(iid);
		if (ctx == null) {
			Log.logError("Internal Jintegra error.  Cannot find context for IID: " + iid);
			throw new RuntimeException("Internal Jintegra error.  Cannot find context for IID: " + iid);
		}
		return ctx.intValue();
	}

	/**
	 * The whole search, including construction of a new connection and its network bind, runs
	 * under the connectionPools lock, so other acquire and release calls block meanwhile.
	 */
	static RpcConnection acquire(DualStringArray endpoint, Uuid iid, AuthInfo ai) throws IOException, UnknownHostException {
		synchronized (connectionPools) {
			AuthHandler auth = AuthHandler.forAuthInfo(ai);

			Log.log(3,
				"Looking for free connection handler to " +
				endpoint.getAddress() + " for " + auth);

			Vector pool = (Vector) connectionPools.get (auth);
			if (pool == null) {
				pool = new Vector();
				connectionPools.put (auth, pool);
			}
			// Iterates over a clone so that removing closed entries from pool does not disturb the
			// enumeration.
			Enumeration connections = ((Vector) pool.clone()).elements();
			while (connections.hasMoreElements()) {
				RpcConnection rc = (RpcConnection) connections.nextElement();
				if (rc.closed == true) {
					pool.removeElement(rc);
				} else if (rc.endpoint.equals(endpoint) && !rc.inUse) {
					rc.inUse = true;
					return rc;
				}
			}

			RpcConnection newConnection = new RpcConnection (endpoint, iid, ai);
			newConnection.inUse = true;
			pool.addElement (newConnection);
			return newConnection;
		}
	}

	long getAssocGroupId() {
		return assocGroupId;
	}

	AuthHandler getAuth () {
		return auth;
	}
	/**
	 * Static lock, shared by all connections, used when the constructor sets callIdBase.
	 */
	static Object callIdLock =
			new Object ();

	long getCallIdBase () {
		return callIdBase;
	}


	DualStringArray getEndpoint() {
		return endpoint;
	}


	int getMaxFragmentSize() {
		return maxFragmentSize;
	}

	/**
	 * Returns nextLongValue and then increments it, starting at 0; shares contextIdLock with
	 * nextId.
	 */
	long nextLongId() {
		long val = 0;
		synchronized (contextIdLock) {
			if (counter == Long.MAX_VALUE) {
				counter = 0;
			}
			val = nextLongValue++;
		}
		return val;
	}
	/**
	 * Returns 0, 1, … up to Integer.MAX_VALUE - 1; when counter reaches Integer.MAX_VALUE it is
	 * reset, so the next value is 0 again.
	 */
	int nextId() {
		int val = 0;
		synchronized (contextIdLock) {
			if (counter == Integer.MAX_VALUE) {
				counter = 0;
			}
			val = counter++;
		}
		return val;
	}

	boolean hasContext (Uuid iid) {
		return contextIds.get(iid) != null;
	}


	void addPendingCallId(Long callId) {
		pendingCallIds.addElement(callId);
	}

	/**
	 * dumpStream is read once into a local; when it is null, the reader gets no dump PrintStream.
	 */
	NdrReader newInputReader(byte [] bytes) {
		OutputStream os = dumpStream;
		ByteArrayInputStream bais = new ByteArrayInputStream (bytes, 0, bytes.length);
		NdrReader rdr =
			new NdrReader(true,
					bais,
					os == null ? null : new PrintStream(os),
					"" + endpoint);
		return rdr;
	}

	NdrWriter newOutputWriter() {
		OutputStream os = dumpStream;
		return new NdrWriter(true,
				os == null ? null : new PrintStream(os));
	}

	/**
	 * Maps fromStart's host to fromReturn's host; ports are ignored and an existing mapping is not
	 * replaced.
	 */
	static void registerFallback(DualStringArray fromStart, DualStringArray fromReturn) {
		// Only pay attention to host names, not port numbers:
		String rightHost = fromStart.getHost();
		String wrongHost = fromReturn.getHost();
		if (!fallbackHosts.containsKey(rightHost)) {
			fallbackHosts.put(rightHost, wrongHost);
		}
	}

	/**
	 * A null connection is ignored; releasing a connection that is not in use throws.
	 */
	static void release(RpcConnection connection) {

		if (connection == null) return;

		synchronized (connectionPools) {
			if (connection.inUse == false) {
					throw new RuntimeException("Attempt to mark connection handler as not in use, but was already in use");
			}
			connection.inUse = false;
		}
	}

	/**
	 * Listener loop: each pass reads one full fragment, 16 header bytes then the rest, and either
	 * drops it or files it under its call id. It ends on any IOException.
	 */
	public void run () {
		byte [] headerBuf = new byte [16];
		try {
			while (true) {

				int attempt = 0;
				DataInputStream dis = null;
				// A NullPointerException from getInputStream is retried after one-second sleeps;
				// the fourth one in a row becomes an IOException.
				while (dis == null) {
					try {
						Thread.yield();
						dis = new DataInputStream(socket.getInputStream());
					} catch (NullPointerException npe) {
						if (attempt++ > 2) {
							throw new IOException ("socket.getInputStream() threw NullPointerException");
						} else {
							Log.logError ("socket.getInputStream() threw NullPointerException.  Waiting one second, and retrying");
							try {
								Thread.sleep(1000);
							} catch (InterruptedException je) {
							}
						}
					}
				}
				Thread.yield();

				// Jintegra work to rip the next bufferful of information off of the socket:
				dis.readFully(headerBuf, 0, 16);
				int packetSize = RpcHeader.readFragLength(headerBuf, true);
				// A length below 16 cannot even cover the header already read, so the socket is
				// closed and the listener ends.
				if (packetSize < 16) {
					Log.logError ("Received a PDU fragment whose fragLength field is smaller than the standard RPC header: " + packetSize + " ...  Closing the socket");
					socket.close ();
					closed = true;
					throw new IOException("Invalid PDU fragment length: " + packetSize);
				}

				Long callId = new Long (RpcHeader.readCallId(headerBuf,true));

				// Jintegra work to figure out which thread this bufferful belongs to:
				byte[] completePdu = new byte [packetSize];
				System.arraycopy(headerBuf, 0, completePdu, 0, 16);
				dis.readFully (completePdu, 16, packetSize-16);

				if (pendingCallIds.contains (callId)) {
					// Discard the fragment; stop discarding once the last one has arrived
					if (RpcHeader.hasPacketFlag02(completePdu)) {
						pendingCallIds.removeElement (callId);
					}
				} else {
					// Stash the id/payload pair ...
					Vector separateCallIdThread;
					// The Vector is fetched or created under responsesLock, the same lock awaitPdu
					// uses, so both sides share one Vector per call id. The fragment is appended
					// under the Vector's own lock and one waiter is notified.
					synchronized (responsesLock) {
						separateCallIdThread = (Vector) responses.get (callId);
						if (separateCallIdThread == null) {
							separateCallIdThread = new Vector();
							responses.put (callId, separateCallIdThread);
						}
					}
					synchronized (separateCallIdThread) {
						separateCallIdThread.addElement (completePdu);
						separateCallIdThread.notify();
					}
				}
			}
		} catch (IOException e) {
			// Logged only if the connection was not already closed deliberately.
			if (!closed) {
				Log.logError ("IOException reading from socket: " + e);
			}
			closed = true;
			// Wake up every caller still waiting for a response:
			Enumeration waiters = responses.elements();
			while (waiters.hasMoreElements()) {
				Object waiter = waiters.nextElement();
				synchronized (waiter) {
					waiter.notifyAll();
				}
			}
		} finally {
			// Also marks the connection closed when the loop ends through an unchecked exception.
			closed = true;
		}
	}



	/**
	 * Synchronized so that PDUs from concurrent callers are not interleaved on the socket.
	 */
	synchronized void send(byte [] pduBytes) throws IOException {
		if (closed) {
			throw new EOFException("The DCOM connection to the remote object has been disconnected");
		}
		socket.getOutputStream().write(pduBytes);
		socket.getOutputStream().flush();

	}

	Vector receive(Long callId) throws IOException {
		return awaitPdu (callId, true);
	}

	/**
	 * Returns every fragment collected for callId. With stopAtEndOfResponse, it waits until the
	 * last one carries flag 02: fragments A without the flag and B with it yield [A, B]. Otherwise
	 * it returns as soon as one fragment is present.
	 */
	Vector awaitPdu(Long callId, boolean stopAtEndOfResponse) throws IOException {
		Vector thread;
		synchronized (responsesLock) {
			if (closed) {
				throw new EOFException("The DCOM connection to the remote object has been disconnected");
			}
			thread = (Vector) responses.get(callId);
			if (thread == null) {
				/* Create this caller's vector, to which
				 * the io thread puts any PDUs that this thread is waiting for:
				 */
				thread = new Vector();
				responses.put (callId, thread);
			}
		}
		while (true) {
			synchronized (thread) {
				try {
					// lastElement throws NoSuchElementException on an empty Vector, which falls
					// through to the closed check and the wait.
					byte[] lastPdu = (byte []) thread.lastElement();
					if (!stopAtEndOfResponse || RpcHeader.hasPacketFlag02(lastPdu)) {
						break;
					} // else, continue the waiting loop ...
				} catch (NoSuchElementException e) {
				}

				if (closed) {
					throw new EOFException("The DCOM connection to the remote object has been disconnected");
				}

				try {
					thread.wait();
				} catch (InterruptedException t) {
					throw new RuntimeException("Unexpected: " + t);
				}
			}
		}
		// Removing the entry lets later fragments with the same call id start a new Vector.
		responses.remove (callId);
		return thread;
	}
}
