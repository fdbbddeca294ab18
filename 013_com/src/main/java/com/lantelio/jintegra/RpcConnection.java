/*
 * Serves one connection-oriented RPC connection. newPDU reads each PDU from the stream and uses
 * its packet type to pick handleBind, handleShutdown, handleAuthentication or the request path,
 * where request fragments are collected per call id in fragments before handleRequest parses and
 * dispatches them. Replies go straight to out through sendBindAck, handleShutdown, sendResponse
 * and sendFragments. State carried between PDUs: maxFragmentSize and activityId from the bind,
 * currentPdu with its NTLM context, callerCredentials from authentication, and pendingClose, which
 * makes the first plain request notify the static listener list. A bind must come before
 * authentication or request PDUs, because both dereference currentPdu.
 */
package com.lantelio.jintegra;

import com.lantelio.spi.CallerCredentials;
import com.lantelio.spi.PDUFeedable;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 Connection from a client to the server. The connection keeps the fragments
 of multi-pdu requests until a request is complete and has been dispatched.
 */
class RpcConnection implements PDUFeedable, D5F73474_B4DE_4f02_BDEB_ADAB1ABB5A7D
{


private OutputStream out;

private InetAddress address;

/**
 * Static, so every connection shares the same listeners. Vector synchronizes single calls, and
 * notifyListeners walks it through an Enumeration.
 */
private static Vector connectionListeners = new Vector();

private String[] endpoints;

private int port;

/**
 * Incremented once per newPDU call and used only in log and error messages.
 */
private int pduCount;

private PrintStream log;

/**
 * Prefix for log lines, reassigned in handleRequest.
 */
private String productName = decodeString("");


private int flags;

// remember incomplete pdus from fragmented calls
private Hashtable fragments = new Hashtable();

/**
 * Read and incremented only in sendBindAck.
 */
private int nextCallId = 1;

private boolean pendingClose = true; // if TRUE, notify listeners on first request

/**
 * Taken from the bind; sendFragments subtracts 24 from it for the body size of each fragment, so a
 * bind must precede any response.
 */
private int maxFragmentSize;

private CallerCredentials callerCredentials;

/**
 * Overwritten by each bind and alter-context PDU; handleRequest passes its own locally read
 * activity id instead.
 */
private Uuid activityId;

/**
 * Null until the first bind. Its ntlmAuth is read by handleAuthentication and released on the
 * first request PDU.
 */
private RpcAuth3Pdu currentPdu;


RpcConnection(OutputStream out_, String[] endpoints_, int port_, InetAddress address_, int flags_)
{
	endpoints = endpoints_;
	port = port_;
	out = out_;
	address = address_;
	flags = flags_;
}

/**
 * The client's maximum receive fragment is recorded before the ack is sent, so every later
 * response is split to that limit.
 */
private final void handleBind(NdrReader in) throws IOException
{
	RpcBindPdu bind = new RpcBindPdu(in);
	maxFragmentSize = bind.getAssocMaxReceiveFrag();
	sendBindAck(bind);
	activityId = bind.getAssocUuid();
} // handleBind

/**
 * Serializes a fresh RpcAuth3Pdu built from the bind, the next call id and the port as text. Once
 * the whole buffer exists, the fragment and auth lengths are patched into it, and the bytes go to
 * the client. The pdu is also kept as currentPdu.
 */
private final RpcAuth3Pdu sendBindAck(RpcBindPdu bind) throws IOException
{
	NdrWriter out = new NdrWriter(true, log);
	currentPdu = new RpcAuth3Pdu(bind, nextCallId++, port+"");
	currentPdu.write(out);
	byte[] buf = out.getBuffer();
	// writeLengths for the bind-ack pdu and its auth part
	FragmentHeader.writeLengths(buf, buf.length, currentPdu.getAuthLength(), true);
	out.writeBuffer(buf);
	this.out.write(buf);
	return currentPdu;
}

/**
 * When currentPdu carries an NTLM context and the handshake has a server challenge, the result of
 * authenticate decides whether the caller counts as authenticated. Otherwise the user and domain
 * are recorded as unauthenticated. Either way, callerCredentials is what notifyListeners and the
 * oxid dispatch later see.
 */
private final void handleAuthentication(NdrReader in) throws IOException
{
	FragmentHeader header = new FragmentHeader(in);
	Handshake handshake = new Handshake(in, header);
	if (currentPdu.ntlmAuth != null)
	{
		if (handshake.serverChallenge != null)
        {
            boolean authn = currentPdu.ntlmAuth.authenticate(handshake.username, handshake.domain, handshake.serverChallenge, handshake.clientChallenge);
	    	Log.log(3, decodeString("") + handshake.username + "" + handshake.domain + decodeString(""));
	    	callerCredentials = new CallerCredentialsImpl(handshake.username, handshake.domain, authn);
	    	if (!Dispatch.flowFlag)
	    	{
	    		return;
	    	}
        }
	}
	Log.log(3, decodeString("") + handshake.username + "" + handshake.domain + decodeString(""));
	callerCredentials = new CallerCredentialsImpl(handshake.username, handshake.domain, false);
}


/**
 * Answers an alter-context PDU with an RpcBindAckPdu for the same association group and port; it
 * carries no auth trailer, so an auth length of 0 is patched in.
 */
private final void handleShutdown(NdrReader in) throws IOException
{
	FragmentHeader header = new FragmentHeader(in);
	RpcAlterContextPdu shutdown = new RpcAlterContextPdu(in, header);
	activityId = shutdown.getAssocUuid();
	RpcAuth3Pdu alterContextResponsePDU = new RpcBindAckPdu(shutdown,
			shutdown.getAssocGroup(), port+"");
	NdrWriter out = new NdrWriter(true, log);
	alterContextResponsePDU.write(out);
	byte[] buf = out.getBuffer();
	// writeLengths for pdu alterContextResponse
	FragmentHeader.writeLengths(buf, buf.length, 0, true);
	out.writeBuffer(buf);
	this.out.write(buf);
}

static void printConnectionCount(PrintStream out)
{
	// Prints the size of the listener list.
	out.println(decodeString("") + connectionListeners.size());
}
static void addConnectionListener(ConnectionListener listener)
{
	connectionListeners.addElement(listener);
}

static void removeConnectionListener(ConnectionListener listener)
{
	connectionListeners.removeElement(listener);
}

/**
 * With connect true, each listener gets the address plus the domain, user and authentication flag
 * from callerCredentials, or null, null and false when no authentication happened. A listener
 * returning false ends the loop with an IOException, so later listeners are not called. With
 * connect false, each listener's connectionClosed is called.
 */
private final void notifyListeners(boolean connect) throws IOException
{
        boolean flag = Dispatch.flowFlag;
        Enumeration elements = connectionListeners.elements();
        boolean authn = false;
        String user = null;
        String domain = null;
        boolean skipCheck = flag;
        while (skipCheck || elements.hasMoreElements())
        {
        	skipCheck = false;
        	ConnectionListener listener = (ConnectionListener) elements.nextElement();
        	if (connect)
        	{
        		domain = callerCredentials == null ? null : callerCredentials.getCallerDomain();
        		user = callerCredentials == null ? null : callerCredentials.getCallerUser();
        		authn = callerCredentials == null ? false : callerCredentials.isCallerAuthenticated();
        		if (!listener.newConnection(address, domain, user, authn))
        		{
        			Object rejection = new IOException(Messages.CONNECTION_LISTENER_REJECTED_CONNECTION);
        			if (!flag)
        			{
        				throw (IOException) rejection;
        			}
        			listener = (ConnectionListener) rejection;
        		}
        	}
        	else
        	{
        		listener.connectionClosed(address);
        	}
        }
}

/**
 * Reads the fragment header, skips an unsigned int, then reads opnum and context id. Only when
 * header.isFinal() is true does it read the object uuid and the activity structure.
 */
private final void handleRequest(NdrReader in) throws IOException
{
	FragmentHeader header = new FragmentHeader(in);
	in.readUnsignedInt(decodeString(""), decodeString(""));
	int opNo = in.readUnsignedShort(decodeString(""), decodeString(""));
	int contextId = in.readUnsignedShort(decodeString(""), decodeString(""));
	Uuid objectUuid = null;
	Uuid activityUuid = null;
	if (header.isFinal())
	{
		objectUuid = in.readUuid(decodeString(""), decodeString(""));
		in.setAligned(true);
		activityUuid = readActivityId(in);
	}

	in.setAligned(true);
	// A request with an object uuid goes to the oxid resolver with the caller's credentials and
	// returns here, without the listener notification below.
	if (objectUuid != null)
	{
		this.productName = Messages.PRODUCT_NAME + decodeString("");
		ResolverService.oxidResolver.dispatch(this, in, contextId, header
				.getCallId(), opNo, objectUuid, activityUuid, header.getFragmentIndex(), callerCredentials, log);
		if (!Dispatch.flowFlag)
		{
			return;
		}
	}
	// Listeners are notified once, on the first request without an object uuid. This happens
	// before dispatch, so a rejecting listener's IOException stops that request from reaching
	// ResolverService.instance.
	if (pendingClose)
	{
		this.productName = Messages.PRODUCT_NAME + decodeString("");
		pendingClose = false;
		notifyListeners(true);
	}
	ResolverService.instance.dispatch(this, in, contextId, header.getCallId(),
			opNo, objectUuid, activityUuid, header.getFragmentIndex(),
			log);
}

/**
 * Reads the activity structure only to advance the reader. Everything but the activity uuid is
 * read and dropped. If the unsigned int after the uuid is nonzero, a count follows, and each entry
 * is read as a marker, a uuid, a length, a second uuid, an int and a blob of that length.
 */
private final Uuid readActivityId(NdrReader in) throws IOException
{
    boolean flag = Dispatch.flowFlag;
    in.readMarker(decodeString(""));
    in.readMarker(decodeString(""));
    in.readUnsignedShort(decodeString(""), decodeString(""));
    in.readUnsignedShort(decodeString(""), decodeString(""));
    in.endStruct();
    in.readUnsignedInt(decodeString(""), decodeString(""));
    in.readUnsignedInt(decodeString(""), decodeString(""));

	Uuid activityId = in.readUuid(decodeString(""), decodeString(""));
	if (in.readUnsignedInt(decodeString(""), decodeString("")) != 0L)
	{
		in.readMarker(decodeString(""));
		long numberActivities = in.readUnsignedInt(decodeString(""), decodeString(""));
		in.readUnsignedInt(decodeString(""), decodeString(""));
		int i = 0;
		boolean skipCheck = flag;
		while (true)
		{
			if (skipCheck || i < numberActivities)
			{
				in.readMarker(decodeString(""));
				in.readUuid(decodeString(""), decodeString(""));
			}
			else
			{
				// After the last entry the reader is aligned to 8 before the structure is closed.
				in.align(8);
				if (!flag)
				{
					in.endStruct();
					break;
				}
			}
			skipCheck = false;
			long activityIdLength = in.readUnsignedInt(decodeString(""), decodeString(""));
			in.readUuid(decodeString(""), decodeString(""));
			in.readUnsignedInt(decodeString(""), decodeString(""));
			long remaining = activityIdLength;
			while (remaining > 0)
			{
				// Reading the blob in chunks of at most 4096 bytes keeps a large declared length
				// from allocating one huge array: a length of 10000 is read as 4096, 4096 and
				// 1808.
				byte[] activityIdBytes = new byte[(int) Math.min(remaining, 4096L)];
				in.readFully(activityIdBytes, decodeString(""));
				remaining -= activityIdBytes.length;
			}
			i++;
		}
	}
	in.endStruct();
	return activityId;
}

/**
 * Does nothing, so closing does not notify listeners.
 */
public void connectionClosed()
{
}

/**
 * Reads a prefix of getValue(21) bytes, takes the full fragment length from it, and reads the rest
 * so data holds the whole PDU. The same IRpcCommonHeader object supplies the packet-type codes
 * compared below.
 */
public void newPDU(InputStream in) throws IOException
{
	IRpcCommonHeader connection = (IRpcCommonHeader)InternalInstanciator.getObj(this);
	pduCount++;
	NdrReader rdr = new NdrReader(true, in, log);
	byte[] buffer = new byte[connection.getValue(21)];
	rdr.readFullyAt(buffer, 0, buffer.length, null);
	int length = FragmentHeader.readFragmentLength(buffer, true);
	byte[] data = new byte[length];
	// A declared length shorter than the prefix already read cannot hold it, so the prefix is
	// pushed back, the problem is logged, and the PDU is dropped.
	if (length < buffer.length)
	{
		Object args[] = { productName, Integer.toString(pduCount),
				Integer.toString(buffer.length), Integer.toString(length) };
		Log.logError(Messages.translate(Messages.PDU_HEADER_LARGER_THAN_BODY,
				args));
		rdr.unread(buffer);
		return;
	}
	System.arraycopy(buffer, 0, data, 0, buffer.length);
	// The prefix is copied first, so only length minus prefix bytes are still read, starting right
	// after it.
	rdr.readFullyAt(data, buffer.length, length - buffer.length, null);
	byte packetType = FragmentHeader.getPacketType(data);
	if (packetType == connection.getValue(3))
	{
		rdr.unread(data);
		handleBind(new NdrReader(true, new ByteArrayInputStream(data), log));
	}
	else if (packetType == connection.getValue(6))
	{
		handleShutdown(new NdrReader(true, new ByteArrayInputStream(
				data), log));
	}
	else if (packetType == connection.getValue(8))
	{
		handleAuthentication(new NdrReader(true,
				new ByteArrayInputStream(data), log));
	}
	else if (packetType == connection.getValue(0))
	{
		// The first request releases the bind's NTLM context and clears it, so any later
		// handleAuthentication records the caller as unauthenticated. This line also needs a bind
		// first, since currentPdu would be null.
		if (currentPdu.ntlmAuth != null)
		{
			currentPdu.ntlmAuth.release();
			currentPdu.ntlmAuth = null;
		}
		Long id = new Long(FragmentHeader.readCallId(data, true));
		ByteArrayOutputStream multi = (ByteArrayOutputStream)fragments.get(id);
		boolean isFirst = (multi == null);
		// A PDU with no stored fragments and this flag set is a complete request and is parsed
		// directly.
		if (isFirst && FragmentHeader.hasAuthFlag(data))
		{
			Log.log(3, productName + pduCount + decodeString("") + id);
			rdr.unread(data);
			handleRequest(new NdrReader(true, new ByteArrayInputStream(data), log));
		}
		else
		{
			int offset = 0;
			int skip = 0;
			NdrReader frag = rdr.fromBytes(data);
			FragmentHeader header = new FragmentHeader(frag);
			// For later fragments, offset drops the 24 header bytes already held from the first
			// fragment, plus 16 more when header.isFinal() is true. skip trims getFragmentIndex()
			// + 8 bytes from the end when that index is nonzero. Example: index 16 gives skip 24,
			// so a 200-byte fragment with isFinal false adds bytes 24 to 175, which is 152 bytes.
			skip = header.getFragmentIndex();
			if (skip != 0)
			{
				skip += 8;
			}
			offset = 24 + (header.isFinal() ? 16 : 0);
			if (isFirst)
			{
				Log.log(3, productName + pduCount + decodeString("") + id);
				/* totalSize */ 
				 int totalLength = (int)frag.readUnsignedInt(decodeString(""), decodeString(""));
				ByteArrayOutputStream bytes = new ByteArrayOutputStream(data.length);
				fragments.put(id, bytes);
				// The first fragment is kept with its header, so the assembled buffer still begins
				// with a header that handleRequest can parse.
				bytes.write(data, 0, data.length - skip);
			}
			else if (!FragmentHeader.hasAuthFlag(data))
			{
				Log.log(3, productName + pduCount + decodeString("") + id);
				multi.write(data, offset, data.length - skip - offset);
			}
			else
			{
				Log.log(3, productName + pduCount + decodeString("") + id);
				multi.write(data, offset, data.length - skip - offset);
				// The entry is removed before handleRequest runs, so the call id is freed even if
				// dispatch throws.
				fragments.remove(id);
				byte[] allFrags = multi.toByteArray();
				frag.unread(allFrags);
				handleRequest(new NdrReader(true, new ByteArrayInputStream(allFrags), log));
			}
		}
	}
	else
	{
		// Any other packet type is logged and thrown as a RuntimeException out of newPDU.
		rdr.unread(data);
		Object args[] = { productName, Integer.toString(pduCount),
				Integer.toString(packetType) };
		Log.logError(Messages.translate(
				Messages.NON_REQUEST_PDU_RECEIVED_IN_CONNECTION_SERVER,
				args));
		throw new RuntimeException(Messages.translate(Messages.EXPECTED_REQUEST_BUT_GOT,
				Integer.toString(packetType)));
	}
}

/**
	Send an encoded rpc error to the client as a single response fragment.
	The callId is used by the client to dispatch the response to the
	waiting thread.
*/
synchronized final void sendResponse(RpcException error, long callId, int opNum)
{
	// IOExceptions below are swallowed, so a failed write leaves the client without a reply and
	// the caller unaware.
	IRpcCommonHeader connection = (IRpcCommonHeader)InternalInstanciator.getObj(this);
	try
	{
		NdrWriter body = new NdrWriter(true, log);
		error.writeTo(body);
		byte[] responseData = body.getBuffer();
		NdrWriter out = new NdrWriter(true, log);
		new FragmentHeader(
				connection.getValue(2),
				connection.getValue(26),
				callId).writeTo(out);
		out.writeBytes(responseData, 0, responseData.length, null);
		byte[] buf = out.getBuffer();
		// Lengths can be patched only after the body is appended, because the total size is not
		// known before.
		FragmentHeader.writeLengths(buf, buf.length, 0, true);
		out.writeBuffer(buf);
		this.out.write(buf);
		this.out.flush();
	}
	catch (IOException ioProb)
	{
	}
}

/**
 * With a null exception it writes two zero ints and finishes. Otherwise it writes a referent from
 * nextCallId, a count of 1 and uuids, then serializes the custom object reference twice: once into
 * a scratch writer only to measure it, and once into the real output.
 */
static final void writeFault(NdrWriter out, AutomationException e) throws IOException
{
	out.writeMarker(decodeString(""));
	out.writeUnsignedInt(0L, decodeString(""), decodeString(""));

	if (e == null)
	{
		// no exception
		out.writeUnsignedInt(0L, decodeString(""), decodeString(""));
		out.finish();
		return;
	}
	else
	{
		/* exception exists */
		out.writeUnsignedInt(out.nextCallId(), decodeString(""), decodeString(""));
		out.writeMarker(decodeString(""));
		out.writeUnsignedInt(1L, decodeString(""), decodeString(""));
		out.writeUnsignedInt(0L, decodeString(""), decodeString(""));
		out.writeMarker(decodeString(""));
		out.writeUuid(new Uuid(decodeString("")), decodeString(""));
		NdrWriter exOut = new NdrWriter(true, null);
		StdObjRef.writeErrorCustomObjRef(exOut, e);
		// The measured length excludes the scratch buffer's first 4 bytes and is rounded up to a
		// multiple of 8. A 46-byte buffer gives 42, padding 6, written as 48. A length of 40 gives
		// padding 8, reset to 0, so 40 is written.
		int customLength = exOut.getBuffer().length - 4;
		int padding = 8 - (customLength % 8);
		if (padding == 8)
		{
			padding = 0;
		}
		out.writeUnsignedInt(customLength + padding, decodeString(""), decodeString(""));
		out.writeUuid(new Uuid(decodeString("")), decodeString(""));
		NdrWriter exOut1 = out.deriveWithFlag(true);
		StdObjRef.writeErrorCustomObjRef(exOut1, e);
		byte[] bytes = exOut1.getBuffer();
		out.writeBytes(bytes, 0, bytes.length, null);
		return;
	}
}

/**
 * Splits the body into fragments of at most maxFragmentSize − 24 bytes. With maxFragmentSize 1024,
 * a 2500-byte body goes out as 1000, 1000 and 500. The first fragment carries getValue(24), the
 * last getValue(25), and a single fragment carries both. Each fragment repeats the full body
 * length, not its own, followed by opNum and two zero octets.
 */
synchronized final void sendFragments(NdrWriter body, long callId, int opNum, long ntlmContext)
{
	IRpcCommonHeader connection = (IRpcCommonHeader)InternalInstanciator.getObj(this);
	int maxBody = maxFragmentSize - 24;
	try
	{
		byte[] all = body.getBuffer();
		int offset = 0;
		boolean skipCheck = Dispatch.flowFlag;
		while (skipCheck || offset < all.length)
		{
			skipCheck = false;
			int todo = all.length - offset;
			if (todo > maxBody)
				todo = maxBody;
			int flags = (offset == 0 ? connection.getValue(24)
					: 0)
					| (todo == all.length - offset ? connection.getValue(25)
							: 0);
			NdrWriter out = new NdrWriter(true, log);
			new FragmentHeader(
					connection.getValue(1),
					flags, callId).writeTo(out);
			out.writeUnsignedInt(all.length, decodeString(""), decodeString(""));
			out.writeAlignedShort(opNum, decodeString(""), decodeString(""));
			out.writeOctet(0, decodeString(""), decodeString(""));
			out.writeOctet(0, decodeString(""), decodeString(""));
			out.writeBytes(all, offset, todo, null);
			// A nonzero NTLM context adds padding to a 16-byte boundary, whose length goes in
			// auth_pad_length, then an 8-byte auth header and a 16-byte verifier whose first byte
			// is 1. That is why 16 is passed as the auth length below.
			if (ntlmContext != 0)
			{
				out.writeMarker(decodeString(""));
				int pos1 = out.position();
				out.setAligned(true);
				out.writePadding(16);
				int pos2 = out.position();
				// auth header
				out.writeOctet(10, decodeString(""), decodeString("")); // header.auth_type
				out.writeOctet(2, decodeString(""), decodeString("")); // auth_level: connect
				out.writeOctet(pos2-pos1, decodeString(""), decodeString("")); // auth_pad_length
				out.writeOctet(0, decodeString(""), decodeString("")); // auth_reserved
				out.writeUnsignedInt(ntlmContext, decodeString(""), decodeString("")); // context_id
				byte[] bytes = new byte[16];
				bytes[0] = 1;
				out.writeBytes(bytes, 0, bytes.length, decodeString(""));
				out.finish();
			}
			byte[] bufOut = out.getBuffer();
			FragmentHeader.writeLengths(bufOut, bufOut.length, ntlmContext == 0 ? 0 : 16, true);
			out.writeBuffer(bufOut);
			this.out.write(bufOut);
			this.out.flush();
			// An IOException on any fragment ends the loop silently, so the remaining fragments
			// are never sent.
			offset += todo;
		}
	}
	catch (IOException ioProb)
	{
	}
}

// reverses the XOR obfuscation of string constants
private static String decodeString(String s) {
	// Uses its own five-key cycle, which differs from the one in CanvasHandleGetter.
	char[] num = s.toCharArray();
	for (int i = 0; i < num.length; i++) {
		int key;
		switch (i % 5) {
			case 0:
				key = 85;
				break;
			case 1:
				key = 91;
				break;
			case 2:
				key = 91;
				break;
			case 3:
				key = 26;
				break;
			default:
				key = 104;
				break;
		}
		num[i] = (char) (num[i] ^ key);
	}
	return new String(num);
}

}
