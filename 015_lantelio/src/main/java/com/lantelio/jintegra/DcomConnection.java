/*
 * Opens a TCP connection to an RPC endpoint, binds a presentation context on it, and then sorts
 * incoming PDU fragments by call id. The constructor sends a bind, starts a daemon listener thread
 * running run(), and blocks in receiveFor until the listener files the reply. When authentication
 * is configured, it then sends a follow-up auth PDU. Callers write through send() and wait in
 * receive(), which share the responses table with the listener. Closing or a read error marks the
 * connection closed and wakes every waiter.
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

/**
 * Represents an active DCOM Connection
 */
class DcomConnection implements Runnable {

	static final boolean debugEnabled = true;
	static final boolean traceEnabled = false;

	/**
	 * Call ids whose incoming fragments are read and discarded instead of being queued; an id
	 * leaves the list once its last fragment arrives.
	 */
	private Vector pendingIds = new Vector();

	/**
	 * Maps each interface Uuid bound on this connection to its context id; filled by the
	 * constructor and alterContext, read by getContextId and hasContext.
	 */
	private Hashtable contextIds = new Hashtable();
	Socket socket;
	/**
	 * Set by close() and by the listener when reading fails; send() and receive() then throw
	 * EOFException.
	 */
	boolean closed = false;
	/*Unsigned long*/ long callId = 27;
	long callCounterUnused;

	/**
	 * Guards closed between close() and the listener's check made after each header is read.
	 */
	Object lock = new Object();

	/**
	 * Serializes nextId and nextCallId so concurrent callers never receive the same value.
	 */
	Object seqLock = new Object();
	static int contextCount = 0;

	static volatile int counter = 0;

	/**
	 * Shared by all connections; guards call id assignment in the constructor.
	 */
	static Object idLock;

	static {
		// Each property is read once, when the class loads; only whether it is set matters, not
		// its value, and a failure to read leaves the default false.
		try {
			if (Config.readProperty("JINTEGRA_SKIP_CLOSE") != null) {
				skipClose = true;
				Log.log(3,"Jintegra will let peer close sockets");
			}
		} catch (Exception e) { }

		try {
			if (Config.readProperty("ENABLE_TCP_NODELAY") != null) {
				tcpNoDelay = true;
				Log.log(3,"TCP/IP Connections have TCP_NODELAY set");
			}
		} catch (Exception e) { }
		idLock = new Object();
	}


	/*Unsigned long*/ long callIdCounter = 4567;
	/*Unsigned long*/ long callCounter = 0;
	int idCounter = 0;
	/**
	 * Maps a Long call id to a Vector of raw fragments; the listener creates entries on demand and
	 * receive() removes them once returned.
	 */
	Hashtable responses = new Hashtable();  //Table of vectors
	Object responsesLock = new Object();
	/**
	 * Set from the bind ack's max transmit fragment value and returned by getContextIndex().
	 */
	int contextIndex;
	AuthHandler authInfo;
	private Long oxid;
	String host;
	int port;
	/**
	 * Static, so aliases apply to every connection in the JVM; consulted only when opening a
	 * socket throws SecurityException.
	 */
	private static Hashtable hostAliases = new Hashtable();
	/**
	 * When non-null, every NdrReader and NdrWriter made by parseResponse and newBuffer gets a
	 * PrintStream over it.
	 */
	OutputStream debugOut;
	/**
	 * When set, close() only marks the connection closed and leaves the socket open for the peer
	 * to close.
	 */
	private static boolean skipClose;
	private static boolean tcpNoDelay;

	/**
	 * Binds targetObject on a new socket and returns only after a bind_ack arrives; a bind_nak
	 * closes the socket and throws IOException, and any other PDU type throws RuntimeException.
	 */
	DcomConnection(String host, int port,Uuid targetObject,AuthInfo authInputs)
		throws IOException, UnknownHostException
	{
		// This local shadows the field until it is copied below; null means no authentication.
		AuthHandler authInfo = AuthHandler.create(authInputs);

		OxidResolver.start();

		Log.log(3,"Opening a TCP/IP connection to "+host+" port "+port);

		//Get a new call-id
		if (authInfo != null) {
			// The counter wraps from 65535 to 0, so call ids stay within 16 bits; for example,
			// 65535 is handed out and the next value is 0.
			synchronized(idLock) {
				callId = callIdCounter;
				if (++callIdCounter == 65536) {
					callIdCounter = 0;
				}
			}
		}

		this.host = host;
		this.port = port;
		this.authInfo = authInfo;

		try {
			socket = new Socket(host, port);
		} catch (SecurityException e) {
			Log.logError("SecurityException opening socket to "+host+":"+port+" : "+e+".  Perhaps you need to assign increased rights to the Jintegra runtime.  Check out the Jintegra Applet documentation.");
			// Retries once with the configured alias; with no alias the SecurityException
			// propagates.
			String alias = (String) hostAliases.get(host);
			if (alias == null) {
				// no alias, re-throw raw exception
				throw e;
			} else {
				// try with the alias that the user has configured
				Log.log(2,"Attempting to use "+alias+" instead of "+host);
				socket = new Socket(alias, port);
			}
		}
		// False unless ENABLE_TCP_NODELAY was set when the class loaded.
		socket.setTcpNoDelay(tcpNoDelay);
		NdrWriter buffer = newBuffer();

		// On a fresh connection idCounter starts at 0, so the first bound interface gets context
		// id 0.
		int contextId = nextId();
		contextIds.put(targetObject,new Integer(contextId));

		BindPdu pdu = new BindPdu(targetObject,0,this,this.authInfo);
		pdu.writeTo(buffer);

		byte[] marshalledPdu = buffer.getBytes();
		// Lengths are patched into the header after marshalling, because the total size is known
		// only once the whole PDU is written.
		RpcCommonHeader.setLengths(marshalledPdu, marshalledPdu.length, pdu.getAuthLength(),true);

		send(marshalledPdu);

		String name = "Jintegra RPC Connection listener on "+host+" port "+port;
		// Must start before receiveFor below, which blocks until this listener files the bind
		// reply; being a daemon, it does not keep the JVM alive.
		Thread th = new Thread(this, name);
		th.setDaemon(true);
		th.start();

		Vector received = receiveFor(new Long(pdu.getCallId()));
		NdrReader reader = parseResponse((byte[])received.firstElement());
		RpcCommonHeader header = new RpcCommonHeader(reader);
		int type = header.getPtype();

		// As the log messages below state, 12 is the bind_ack type and 13 is bind_nak.
		if (type != 12) {
			close();
			if (type == 13) {
				new BindNakPdu(reader);
				if (port == 135) {
					Log.logError("Unable to establish RPC Connection to DCOM SCM on "+host+" (Bind returned Bind_NAK)");
					throw  new IOException("Unable to establish RPC Connection to DCOM SCM on "+host+" (Bind returned Bind_NAK)");
				} else {
					Log.logError("Unable to establish RPC Connection to "+host+":"+port+" (Bind returned Bind_NAK)");
					throw  new IOException("Unable to establish RPC Connection to "+host+":"+port+" (Bind returned Bind_NAK)");
				}
			} else {
				Log.logError("DCOM protocol error.  Expected bind_ack from bind, but receieved a PDU of type: "+type);
				throw new RuntimeException("Expected bind_ack, got: "+type);
			}
		}

		BindAckPdu ack = new BindAckPdu(reader,header.toRpcHeader(), this.authInfo);
		// Stores the association group id, later returned by getAssocGroup and
		// getAssociationGroup.
		callCounterUnused = ack.getAssocGroupId();

		// With authentication, the reply to the ack is sent without waiting for a response; its
		// auth length comes from getPduSize, so write must run first.
		if (authInfo != null) {
			NdrWriter buffer2 = newBuffer();
			RpcSecretAuth reply = new RpcSecretAuth(this.authInfo,ack.getAuthContextId());
			reply.write(buffer2);
			marshalledPdu = buffer2.getBytes();
			RpcCommonHeader.setLengths(marshalledPdu, marshalledPdu.length,reply.getPduSize(),true);
			send(marshalledPdu);
		}

		this.contextIndex = ack.getMaxXmitFrag();
	}

	/**
	 * Binds one more interface on this connection and returns at once if it already has a context.
	 * It waits with isFirst false, so it returns as soon as any fragment of the reply arrives.
	 */
	void alterContext(Uuid targetObject) throws IOException {
		NdrWriter buffer = newBuffer();
		Object contextId = contextIds.get(targetObject);
		if (contextId!=null) {
			return; //Context already there
		}

		int nextId = nextId();
		contextIds.put(targetObject,new Integer(nextId));

		BindPdu pdu = new AlterContextPdu(targetObject,0,this);
		pdu.writeTo(buffer);

		byte[] marshalledPdu = buffer.getBytes();
		RpcCommonHeader.setLengths(marshalledPdu, marshalledPdu.length,pdu.getAuthLength(),true);

		send(marshalledPdu);
		NdrReader reader = parseResponse((byte[])receive(new Long(pdu.getCallId()),false).firstElement());
		RpcCommonHeader header = new RpcCommonHeader(reader);
		int type = header.getPtype();
		if (type != 15) {
			Log.logError("RPC protocol error. Expected alter_context_resp, got: "+type);
			throw new RuntimeException("Expected alter_context_resp, got: "+type);
		}
		new AlterContextRespPdu(reader,header.toRpcHeader());
	}

	void close() {
		// Setting closed under lock lets the listener, which checks it under the same lock after
		// each header, stop reading.
		synchronized(lock) {
			closed = true;
		}
		if (!skipClose) {

			try {
				Log.log(3,"Closing TCP/IP connection to "+host+":"+port);
				socket.close();
			} catch (IOException ex) {
			}
		}
	}

	/**
	 * Throws rather than returning a default, so the IID must first be bound through the
	 * constructor or alterContext.
	 */
	int getContextId(Uuid iid) {
		Integer newId = (Integer)contextIds.get(iid);
		if (newId==null) {
			Log.logError("Internal Jintegra error.  Cannot find context for IID: "+iid);
			throw new RuntimeException("Internal Jintegra error.  Cannot find context for IID: "+iid);
		}
		return newId.intValue();
	}

	long getAssocGroup() {
		return callCounterUnused;
	}

	AuthHandler getAuthInfo() {
		return authInfo;
	}

	long getCallId() {
		return callId;
	}

	String getHost() {
		return host;
	}

	int getContextIndex() {
		return contextIndex;
	}

	/**
	 * Hands out callCounter values 0, 1, 2, ... under seqLock.
	 */
	long nextCallId() {
		long result;
		synchronized(seqLock) {
			if (idCounter == Long.MAX_VALUE) idCounter=0;
			result = callCounter++;
		}
		return result;
	}

	/**
	 * Hands out 0, 1, 2, ... under seqLock; after Integer.MAX_VALUE - 1 is returned, the counter
	 * restarts at 0.
	 */
	int nextId() {
		int result;
		synchronized(seqLock) {
			if (idCounter == Integer.MAX_VALUE) idCounter=0;
			result = idCounter++;
		}
		return result;
	}

	Long getOxid() {
		return oxid;
	}

	int getPort() {
		return port;
	}

	boolean hasContext(Uuid targetObject) {
		return (contextIds.get(targetObject)!=null);
	}

	/**
	 * The listener will drop this call's fragments up to and including its last fragment.
	 */
	void addPending(Long callId) {
		pendingIds.addElement(callId);
	}

	/**
	 * Wraps the whole PDU, including the 16-byte common header that callers parse first, in a
	 * fresh reader.
	 */
	NdrReader parseResponse(byte[] pdu) {
		ByteArrayInputStream bais = new ByteArrayInputStream(pdu,0,pdu.length);
		return new NdrReader(true, bais,(debugOut==null?null:new PrintStream(debugOut)),host);
	}

	NdrWriter newBuffer() {
		return new NdrWriter(true,(debugOut==null?null:new PrintStream(debugOut)));
	}

	/**
	 * The first alias registered for a host wins; later calls for the same host are ignored.
	 */
	static void addHostAlias(String host,String alias) {
		if (!hostAliases.containsKey(host)) {
			hostAliases.put(host,alias);
		}
	}

	/**
	 * Listener loop for the daemon thread: reads one fragment at a time, a 16-byte common header
	 * followed by fragLength - 16 more bytes, and files it under its call id.
	 */
	public void run() {
		byte[] header = new byte[16];
		try {
			while (!closed) {
				// read the header first, so we can get the fragLength
				DataInputStream dis = new DataInputStream(socket.getInputStream());

				// readFully blocks until all 16 bytes arrive and throws EOFException if the stream
				// ends first, which leaves the loop through the catch below.
				dis.readFully(header,0,16);
				synchronized(lock) {
					if (closed) {
						throw new EOFException("Connection was closed");
					}
				}

				int fragLength = RpcCommonHeader.getFragLength(header, true);
				// A zero length is treated as the peer going away.
				if (fragLength==0) {
					throw new EOFException("Connection was closed");
				}
				Log.log(3,"Received a fragment of length: "+fragLength);

				// Below 16, the remaining byte count would be negative, so the socket is closed
				// instead.
				if (fragLength < 16) {
					Log.logError("Received a PDU fragment whose fragLength field is smaller than the standard RPC header: "+fragLength+" ...  Closing the socket");
					socket.close();
					closed = true;
					throw new IOException("Received a PDU fragment whose fragLength field is smaller than the standard RPC header: "+fragLength+" ...  Closing the socket");
				}

				long integralComponent = RpcCommonHeader.getCallId(header, true);
				Long callId = new Long(integralComponent);

				byte[] packet = new byte[fragLength];
				System.arraycopy(header,0, packet,0, 16);
				dis.readFully(packet, 16, fragLength - 16);

				// For example, fragments 1 and 2 of a pending call are both dropped, and the id is
				// removed only when the fragment flagged as last arrives.
				if (pendingIds.contains(callId)) {
					if (RpcCommonHeader.isLastFragment(packet)) {
						pendingIds.removeElement(callId);
					}
				} else {
					// Creates the entry if the reply arrives before receive() registered the call,
					// so early replies are kept.
					Vector destination=null;
					synchronized(responsesLock) {
						destination = (Vector)responses.get(callId);
						if (destination==null) {
							destination = new Vector();
							responses.put(callId,destination);
						}
					}
					synchronized(destination) {
						destination.addElement(packet);
						// notify wakes a single waiter on this call's vector.
						destination.notify();
					}
				}
			}
		} catch (IOException e) {
			if (!closed) {
				Log.logError("Unexpected IOException reading from socket: "+e);
			}
			// wake up everyone waiting for a response
			closed = true;
			Enumeration en = responses.elements();
			while (en.hasMoreElements()) {
				Object vect = en.nextElement();
				synchronized(vect) {
					vect.notifyAll();
				}
			}
		}
		closed = true;
	}

	/**
	 * Synchronized on the connection so that whole PDUs from different threads are written one
	 * after another.
	 */
	synchronized void send(byte[] marshalledMessage) throws IOException {
		if (closed) {
			throw new EOFException("The DCOM connection to the remote object has been disconnected");
		}
		socket.getOutputStream().write(marshalledMessage);
		socket.getOutputStream().flush();
	}

	void setOxid(Long oxid) {
		this.oxid = oxid;
	}

	/**
	 * With isFirst true, waits until the last queued fragment carries the last-fragment flag; with
	 * false, returns once any fragment is queued. The entry is removed before returning, so each
	 * reply is received once.
	 */
	Vector receive(Long callId,boolean isFirst) throws IOException {
		Vector result;
		synchronized(responsesLock) {
			if (closed) {
				throw new EOFException("The DCOM connection to the remote object has been disconnected");
			}

			result = (Vector)responses.get(callId);
			if (result==null) {
				result = new Vector();
				responses.put(callId,result);
			}
		}
		while (true) {
			synchronized(result) {
				try {
					// On an empty vector, lastElement throws NoSuchElementException, which here
					// means nothing has arrived yet.
					byte[] lastPdu = (byte[])result.lastElement();
					if (!isFirst || RpcCommonHeader.isLastFragment(lastPdu)) {
						break;
					}
				} catch (NoSuchElementException e) {
				}
				if (closed) {
					throw new EOFException("The DCOM connection to the remote object has been disconnected");
				}
				try {
					result.wait();
				} catch (InterruptedException ex) {
					throw new RuntimeException("Unexpected: "+ex);
				}
			}
		}
		responses.remove(callId); //Don't need a response any more...
		return result;
	}

	Vector receiveFor(Long callId ) throws IOException {
		return receive(callId,true);
	}

	/** Part 013's names (its BindContext, which is this connection) for what a bind takes from it. */
	long getAuthContextId() {
		// Returns the call id assigned in the constructor.
		return getCallId();
	}

	int getContextIndex(Uuid iid) {
		return getContextId(iid);
	}

	long getAssociationGroup() {
		return getAssocGroup();
	}
}
