/*
 * Serves one RPC connection. newPDU reads each PDU from the stream and answers bind and
 * alter-context PDUs itself. It records caller credentials from authentication PDUs and
 * reassembles fragmented requests by call id before dispatching them. Requests carrying an object
 * uuid go to the object exporter, and the others go to the OXID resolver. A bind must come first,
 * because it sets maxFragmentLength and currentCall, which later requests and responses read.
 * Replies share the one OutputStream, and both send methods synchronize on the handler so
 * concurrent responses do not interleave.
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
 * Helper object to manage connections to or from the JVM. This takes the PDUs and passes them to the OxidResolver for processing.
 * This is also the class that notifies the ConnectionListeners when a connection is created or terminated.
 */
class PduConnectionHandler extends RequestContext implements PDUFeedable, D5F73474_B4DE_4f02_BDEB_ADAB1ABB5A7D
{
	private OutputStream output;
	private String[] hostNames;
	private int port;
	private InetAddress address;
	private int localPort;
	/**
	 * Call id for bind replies; starts at 1 and advances once per bind.
	 */
	private int nextCallId = 1;
	private PrintStream logStream;
	private String connectionName = decodeString("");
	/**
	 * Stays true until the first request without an object uuid, which fires the single
	 * newConnection notification.
	 */
	private boolean pendingHandshake = true;
	/**
	 * Set from the bind PDU; sendFragmentedPacket derives its per-fragment body limit from it.
	 */
	private int maxFragmentLength;
	private CallerCredentials callerCredentials;
	private Uuid uuid;
	/**
	 * Reply to the latest bind; its NTLM state is used by handleAuthentication and is closed by
	 * the first request.
	 */
	private BindRequestPdu currentCall;
	private static Vector connectionListeners = new Vector();

	/**
	 * Buffers for incomplete PDU that are waiting for more fragments to arrive. The map key is a Long call id and the data is a
	 * ByteArrayOutputStream.
	 */
	private Hashtable fragmentBuffers = new Hashtable();

	/**
	 * Count of PDUs read on this connection, used only in log messages.
	 */
	private int pduCount;

	PduConnectionHandler(OutputStream stream, String[] hostNames, int port, InetAddress address, int localPort)
	{
		super(stream, hostNames, port, address, localPort);
		this.hostNames = hostNames;
		this.port = port;
		this.output = stream;
		this.address = address;
		this.localPort = localPort;
	}

	/**
	 * The reply is written before the association uuid is stored, and maxFragmentLength is
	 * recorded first so responses can use it.
	 */
	private final void handleBind(NdrReader marshalReader) throws IOException
	{
		RpcBindPdu pdu = new RpcBindPdu(marshalReader);
		this.maxFragmentLength = pdu.getAssocMaxReceiveFrag();
		sendPacket(pdu);
		uuid = pdu.getAssocUuid();
	}

	private final BindRequestPdu sendPacket(RpcBindPdu pdu) throws IOException
	{
		NdrWriter marshalWriter = new NdrWriter(true, logStream);

		// Each bind reply takes a fresh call id; the port is passed as decimal text, so port 1234
		// becomes "1234".
		currentCall = new BindRequestPdu(pdu, nextCallId++, port + "");
		currentCall.write(marshalWriter);
		byte[] bytes = marshalWriter.getBytes();
		// Fragment length fields are patched into the serialized bytes afterwards, since the total
		// size is known only once everything is written.
		PduHeader.writeFragLengths(bytes, bytes.length, currentCall.getAuthLength(), true);

		marshalWriter.trace(bytes);
		output.write(bytes);
		return currentCall;
	}

	private final void handleAuthentication(NdrReader marshalReader) throws IOException
	{
		PduHeader pduHeader = new PduHeader(marshalReader);
		SessionPdu sessionPdu = new SessionPdu(marshalReader, pduHeader);

		// Credentials are marked authenticated only when an NTLM exchange from the bind is still
		// open, auxData is present and verify succeeds; otherwise the names are kept but marked
		// unauthenticated.
		if (currentCall.ntlmAuthenticate != null && sessionPdu.auxData != null)
		{
			boolean isAuthenticated = currentCall.ntlmAuthenticate.verify(sessionPdu.nameTwo,
					sessionPdu.auxData, sessionPdu.payload);

			this.callerCredentials = new CallerCredentialsImpl(sessionPdu.nameOne, sessionPdu.nameTwo, isAuthenticated);
		}
		else
			this.callerCredentials = new CallerCredentialsImpl(sessionPdu.nameOne, sessionPdu.nameTwo, false);
	}

	/**
	 * Unlike a bind, the reply reuses the call id from the incoming PDU instead of nextCallId and
	 * carries an auth length of zero.
	 */
	private final void handleAlterContext(NdrReader marshalReader) throws IOException
	{
		FragmentHeader pduHeader = new FragmentHeader(marshalReader);
		RpcAlterContextPdu alterContextPdu = new RpcAlterContextPdu(marshalReader, pduHeader);
		uuid = alterContextPdu.getAssocUuid();
		BindRequestPdu bp = new AlterContextPdu2(alterContextPdu, alterContextPdu.getCallId(), port + "");
		NdrWriter marshalWriter = new NdrWriter(true, logStream);
		bp.write(marshalWriter);
		byte[] bytes = marshalWriter.getBytes();
		PduHeader.writeFragLengths(bytes, bytes.length, 0, true);
		marshalWriter.trace(bytes);
		output.write(bytes);
	}

	static void setLogStream(PrintStream printStream)
	{
	}

	/**
	 * Adds a ConnectionListener to receive connection events. The listener will receive events from all connections in the JVM.
	 * 
	 * @param connectionListener
	 *            the listener to add.
	 */
	static void addConnectionListener(ConnectionListener connectionListener)
	{
		connectionListeners.addElement(connectionListener);
	}

	/**
	 * Removes an existing ConnectionListener.
	 * 
	 * @param connectionListener
	 *            the listener to remove.
	 */
	static void removeConnectionListener(ConnectionListener connectionListener)
	{
		connectionListeners.removeElement(connectionListener);
	}

	/**
	 * With state true, each listener may veto the connection by returning false, which throws
	 * IOException and skips the remaining listeners. With false, every listener is told of the
	 * close. Missing credentials are reported as null domain and user and as unauthenticated.
	 */
	private final void notifyConnectionListeners(boolean state) throws IOException
	{

		Enumeration enm = connectionListeners.elements();

		while (enm.hasMoreElements())
		{
			ConnectionListener connectionListener = (ConnectionListener) enm.nextElement();

			if (state)
			{
				String callerDomain = callerCredentials == null ? null : callerCredentials.getCallerDomain();
				String callerUser = callerCredentials == null ? null : callerCredentials.getCallerUser();
				boolean callerAuthenticated = callerCredentials == null ? false : callerCredentials.isCallerAuthenticated();
				if (!connectionListener.newConnection(address, callerDomain, callerUser, callerAuthenticated))
					throw new IOException(ErrorMessages.CONNECTION_LISTENER_REJECTED_CONNECTION);
			}
			else
				connectionListener.connectionClosed(address);
		}
	}

	/**
	 * The first long after the header is read and discarded, then the context id and operation
	 * number are read. Only when the header has flags set do an object uuid and its trailer
	 * follow, and the trailer yields the interface uuid.
	 */
	private final void handleRequestPdu(NdrReader marshalReader) throws IOException
	{
		PduHeader header = new PduHeader(marshalReader);
		marshalReader.readLong(decodeString(""), decodeString(""));
		int contextId = marshalReader.readUnsignedShort(decodeString(""), decodeString(""));
		int opNum = marshalReader.readUnsignedShort(decodeString(""), decodeString(""));
		Uuid objectUuid = null, interfaceUuid = null;
		if (header.hasFlags())
		{
			objectUuid = marshalReader.readUuid(decodeString(""), decodeString(""));
			marshalReader.setAligned(true);
			interfaceUuid = readUuidTrailer(marshalReader);
		}
		marshalReader.setAligned(true);

		// Calls with an object uuid go to the exporter and never trigger the connection
		// notification; those without go to the OXID resolver.
		if (objectUuid != null)
		{
			connectionName = ErrorMessages.PRODUCT_NAME + decodeString("");
			RpcDispatch.objectExporter.scheduleCall(this, marshalReader, opNum, header.getTimestamp(), contextId, objectUuid,
					interfaceUuid, header.getAuthLevel(), callerCredentials, logStream);
			return;
		}
		else if (pendingHandshake)
		{
			connectionName = ErrorMessages.PRODUCT_NAME + decodeString("");
			pendingHandshake = false;
			// A listener's rejection throws here, so the first resolver call is not dispatched.
			notifyConnectionListeners(true);
		}

		RpcDispatch.oxidResolver.dispatchCall(this, marshalReader, opNum, header.getTimestamp(), contextId, objectUuid, interfaceUuid,
				header.getAuthLevel(), logStream);

	}

	// Reads the data following the object uuid and returns the uuid it carries; any extents are skipped.
	private final Uuid readUuidTrailer(NdrReader marshalReader) throws IOException
	{
		// Header fields are read and checked with checkEnd; the two longs after them are skipped.
		marshalReader.readTag(decodeString(""));
		marshalReader.readTag(decodeString(""));
		marshalReader.readUnsignedShort(decodeString(""), decodeString(""));
		marshalReader.readUnsignedShort(decodeString(""), decodeString(""));
		marshalReader.checkEnd();

		marshalReader.readLong(decodeString(""), decodeString(""));
		marshalReader.readLong(decodeString(""), decodeString(""));

		Uuid interfaceUuid = marshalReader.readUuid(decodeString(""), decodeString(""));
		// A nonzero long announces an extension block: an extent count, then per extent two uuids,
		// a byte size and the bytes themselves, all skipped.
		if (marshalReader.readLong(decodeString(""), decodeString("")) != 0)
		{
			marshalReader.readTag(decodeString(""));
			long numExtents = marshalReader.readLong(decodeString(""), decodeString(""));
			marshalReader.readLong(decodeString(""), decodeString(""));
			for (int i = 0; i < numExtents; i++)
			{
				marshalReader.readTag(decodeString(""));
				marshalReader.readUuid(decodeString(""), decodeString(""));
				long wordSize = marshalReader.readLong(decodeString(""), decodeString(""));
				marshalReader.readUuid(decodeString(""), decodeString(""));
				marshalReader.readLong(decodeString(""), decodeString(""));
				// A negative size is rejected with IOException rather than silently skipping
				// nothing.
				if (wordSize < 0)
					throw new IOException("Invalid extent size: " + wordSize);
				for (long remaining = wordSize; remaining > 0;)
				{
					// Skips in chunks of at most 4096 bytes, so a size of 10000 reads 4096, 4096
					// and then 1808 without allocating the whole extent.
					byte[] instanceTag = new byte[(int) Math.min(remaining, 4096)];
					marshalReader.readBytes(instanceTag, decodeString(""));
					remaining -= instanceTag.length;
				}
			}
			// The extension block ends on an 8-byte boundary before the end check.
			marshalReader.align(8);
			marshalReader.checkEnd();
		}
		marshalReader.checkEnd();

		return interfaceUuid;
	}

	public void connectionClosed()
	{
	}

	/**
	 * Reads the fixed-size common header, then the rest of the fragment up to its frag length, and
	 * dispatches by packet type. Bind, alter context and authentication are answered at once. Any
	 * type other than request is logged and throws RuntimeException. Requests are handled directly
	 * or buffered by call id until their last fragment arrives.
	 */
	public void newPDU(InputStream in) throws IOException
	{
		IRpcCommonHeader hdr = (IRpcCommonHeader) InternalInstanciator.getObj(this);

		++pduCount;
		NdrReader marshalReader = new NdrReader(true, in, logStream);
		byte[] bytes = new byte[hdr.getValue(21)]; // common header.

		marshalReader.readFully(bytes, 0, bytes.length, null);
		int fragLength = PduHeader.readFragLength(bytes, true);
		byte[] bytes2 = new byte[fragLength];

		// A frag length shorter than the header is logged and the PDU dropped without reading
		// further bytes for it.
		if (fragLength < bytes.length)
		{
			Object[] data = { connectionName, Integer.toString(pduCount), Integer.toString(bytes.length), Integer.toString(fragLength) };
			Log.logInfo(ErrorMessages.translate(ErrorMessages.PDU_HEADER_LARGER_THAN_BODY, data));
			marshalReader.trace(bytes);
			return;
		}
		// bytes2 ends up holding the whole fragment: the header copied in and the body read after
		// it.
		System.arraycopy(bytes, 0, bytes2, 0, bytes.length);

		marshalReader.readFully(bytes2, bytes.length, bytes2.length - bytes.length, null);
		byte packetType = PduHeader.getPacketType(bytes2);

		if (packetType == hdr.getValue(3)) // bind
		{
			marshalReader.trace(bytes2);
			handleBind(new NdrReader(true, new ByteArrayInputStream(bytes2), logStream));
			return;
		}
		else if (packetType == hdr.getValue(6)) // alter context
		{
			handleAlterContext(new NdrReader(true, new ByteArrayInputStream(bytes2), logStream));
			return;
		}
		else if (packetType == hdr.getValue(8)) // authentication
		{
			handleAuthentication(new NdrReader(true, new ByteArrayInputStream(bytes2), logStream));
			return;
		}
		else if (packetType != hdr.getValue(0)) // request
		{
			marshalReader.trace(bytes2);
			Object[] data = { connectionName, Integer.toString(pduCount), Integer.toString(packetType) };
			Log.logInfo(ErrorMessages.translate(ErrorMessages.NON_REQUEST_PDU_RECEIVED_IN_CONNECTION_SERVER, data));

			throw new RuntimeException(ErrorMessages.translate(ErrorMessages.EXPECTED_REQUEST_BUT_GOT, Integer.toString(packetType)));
		}

		// The first request ends the NTLM exchange, so authentication PDUs arriving after it
		// record unauthenticated credentials until a new bind.
		if (currentCall.ntlmAuthenticate != null)
		{
			currentCall.ntlmAuthenticate.close();
			currentCall.ntlmAuthenticate = null;
		}

		// OK, it's a request not a response.
		long callId = PduHeader.readSequence(bytes2, true);

		// Whether a buffer exists for this call id decides whether the fragment starts a call or
		// continues one.
		ByteArrayOutputStream outputStream = (ByteArrayOutputStream) fragmentBuffers.get(new Long(callId));
		boolean firstpart = outputStream == null;

		if (firstpart)
		{
			// PduHeader.isRequest works here as the test for a call's final fragment: true on a
			// first fragment means the call is complete and is handled at once, and false means
			// buffering starts.
			if (PduHeader.isRequest(bytes2))
			{
				marshalReader.trace(bytes2);
				handleRequestPdu(new NdrReader(true, new ByteArrayInputStream(bytes2), logStream));
				return;
			}
			else
				firstpart = true;
		}

		NdrReader marshalReader2 = marshalReader.createReader(bytes2);

		PduHeader pduHeader = new PduHeader(marshalReader2);

		// Bytes after the body: the auth data plus its 8 byte trailer
		int trailerLength = pduHeader.getAuthLevel();

		// An auth level of 16, for example, makes 24 trailing bytes that are left out of the
		// buffered data.
		if (trailerLength != 0)
			trailerLength += 8;

		// Request header, plus the object uuid when present
		int headerLength = 24 + (pduHeader.hasFlags() ? 16 : 0);

		if (firstpart)
		{
			marshalReader2.readLong(decodeString(""), decodeString(""));
			// The buffer grows as further fragments arrive
			ByteArrayOutputStream stream = new ByteArrayOutputStream(bytes2.length);

			fragmentBuffers.put(new Long(callId), stream);

			// The first fragment keeps its header, minus the trailer, so the reassembled call can
			// be parsed by handleRequestPdu like a single PDU.
			stream.write(bytes2, 0, bytes2.length - trailerLength);
			return;
		}
		if (!PduHeader.isRequest(bytes2))
		{
			// A non-final continuation adds only its body: a 200-byte fragment with no flags and
			// no auth adds bytes 24 to 199, which is 176 bytes.
			outputStream.write(bytes2, headerLength, bytes2.length - trailerLength - headerLength);
			return;
		}

		outputStream.write(bytes2, headerLength, bytes2.length - trailerLength - headerLength);
		// The buffer is removed before dispatch so a later call reusing this id starts a new
		// buffer.
		fragmentBuffers.remove(new Long(callId));
		byte[] bytes3 = outputStream.toByteArray();

		marshalReader2.trace(bytes3);

		NdrReader stream2 = new NdrReader(true, new ByteArrayInputStream(bytes3), logStream);

		handleRequestPdu(stream2);
	}

	/**
	 * Sends the response as one unfragmented PDU whose body is the exception's serialized form,
	 * behind a header built from the hint; frag lengths are patched in once the size is known.
	 */
	final synchronized void sendResponse(ResponseException responseException, long thirdpartHint, int callId)
	{
		IRpcCommonHeader hdr = (IRpcCommonHeader) InternalInstanciator.getObj(this);

		try
		{
			MarshalWriter body = new MarshalWriter(true, logStream);

			responseException.writeTo(body);
			byte[] body2 = body.getBytes();
			NdrWriter everything = new NdrWriter(true, logStream);
			PduHeader responseHeader = new PduHeader(hdr.getValue(2), hdr.getValue(26), thirdpartHint);
			responseHeader.write(everything);
			everything.writeBytes(body2, 0, body2.length, null);
			byte[] bytes = everything.getBytes();
			PduHeader.writeFragLengths(bytes, bytes.length, 0, true);
			everything.trace(bytes);

			output.write(bytes);
			output.flush();
		}
		catch (IOException e)
		{
		}
	}

	/**
	 * A null exception writes two zero words and pads. Otherwise it writes a sequence number and a
	 * custom object reference carrying the exception, preceded by its padded size.
	 */
	static final void writeErrorResponse(NdrWriter writer, AutomationException automationException) throws IOException
	{
		writer.writeLabel(decodeString(""));
		writer.writeUInt32Traced(0, decodeString(""), decodeString(""));
		if (automationException == null)
		{
			writer.writeUInt32Traced(0, decodeString(""), decodeString(""));
			writer.padToAlign();
			return;
		}

		writer.writeInt32Traced(writer.nextSequence(), decodeString(""), decodeString(""));
		writer.writeLabel(decodeString(""));
		writer.writeUInt32Traced(1, decodeString(""), decodeString(""));
		writer.writeUInt32Traced(0, decodeString(""), decodeString(""));
		writer.writeLabel(decodeString(""));
		writer.writeUuid(new Uuid(decodeString("")), decodeString(""));
		NdrWriter custom = new NdrWriter(true, null);

		StdObjRef.writeErrorCustomObjRef(custom, automationException);

		byte[] customBytes = custom.getBytes();
		// The size excludes the first 4 bytes and is rounded up to a multiple of 8: 54 bytes give
		// size 50 and padding 6, so 56 is written, while 52 bytes give 48 with no padding.
		int size = (customBytes.length - 4);
		int temp = 8 - (size % 8);

		// Size of the custom OBJREF, padded to a multiple of 8
		writer.writeUInt32Traced((long) (size + (temp == 8 ? 0 : temp)), decodeString(""), decodeString(""));

		// Custom OBJREF carrying the exception
		writer.writeUuid(new Uuid(decodeString("")), decodeString(""));
		// The reference is serialized a second time through a copy of the writer, and those bytes
		// are the ones appended; the first pass is used only for its size.
		NdrWriter customTransmitterMarshaller = writer.copy(true);

		StdObjRef.writeErrorCustomObjRef(customTransmitterMarshaller, automationException);

		byte[] bytes = customTransmitterMarshaller.getBytes();

		writer.writeBytes(bytes, 0, bytes.length, null);
	}

	/**
	 * Splits the writer's bytes into fragments of at most maxFragmentLength minus 24 body bytes.
	 * Each fragment gets its own header, the total body length, the context id and two zero
	 * octets. When reason is nonzero, each also gets an auth trailer ending in a 16-byte verifier.
	 * An empty body sends no fragment at all.
	 */
	final synchronized void sendFragmentedPacket(NdrWriter writer, long thirdpartHint, int contextId, long reason)
	{
		IRpcCommonHeader hdr = (IRpcCommonHeader) InternalInstanciator.getObj(this);

		int maxBodySize = maxFragmentLength - 24; // Room for the header

		try
		{
			byte[] allBytes = writer.getBytes();

			for (int offset = 0; offset < allBytes.length;)
			{
				int bytesLeft = allBytes.length - offset;

				// With maxFragmentLength 1024 the limit is 1000, so a 2500-byte body goes out as
				// 1000, 1000 and 500 bytes.
				int bytesInPacket = bytesLeft > maxBodySize ? maxBodySize : bytesLeft;

				// The first fragment carries hdr.getValue(24) and the last carries
				// hdr.getValue(25); a body that fits in one fragment gets both.
				int flags = (offset == 0 ? hdr.getValue(24) : 0) | (bytesInPacket == allBytes.length - offset ? hdr.getValue(25) : 0);

				NdrWriter marshalWriter = new NdrWriter(true, logStream);
				PduHeader pduHeader = new PduHeader(hdr.getValue(1), flags, thirdpartHint);

				pduHeader.write(marshalWriter);

				// Every fragment repeats the total body length, not just its own share.
				marshalWriter.writeUInt32Traced((long) allBytes.length, decodeString(""), decodeString(""));
				marshalWriter.writeShortTraced(contextId, decodeString(""), decodeString(""));
				marshalWriter.writeOctet(0, decodeString(""), decodeString(""));
				marshalWriter.writeOctet(0, decodeString(""), decodeString(""));

				marshalWriter.writeBytes(allBytes, offset, bytesInPacket, null); // Body
				if (reason != 0)
				{
					// Auth trailer followed by a 16 byte verifier
					marshalWriter.writeLabel(decodeString(""));
					int sublen = marshalWriter.position();

					marshalWriter.setAligned(true);
					marshalWriter.writeHeader(16);
					// xxx is the number of bytes writeHeader(16) added after the label, and it is
					// written as the third trailer octet.
					int xxx = marshalWriter.position() - sublen;
					marshalWriter.writeOctet(10, decodeString(""), decodeString(""));
					marshalWriter.writeOctet(2, decodeString(""), decodeString(""));
					marshalWriter.writeOctet(xxx, decodeString(""), decodeString(""));
					marshalWriter.writeOctet(0, decodeString(""), decodeString(""));
					marshalWriter.writeUInt32Traced(reason, decodeString(""), decodeString(""));
					byte[] verifier = new byte[16];

					// The verifier is 16 bytes with only the first set to 1.
					verifier[0] = 1;
					marshalWriter.writeBytes(verifier, 0, 16, decodeString(""));
					marshalWriter.padToAlign();
				}

				byte[] toWriteBytes = marshalWriter.getBytes();

				// An auth length of 16 is declared when a trailer is present, matching the
				// verifier size.
				PduHeader.writeFragLengths(toWriteBytes, toWriteBytes.length, reason == 0 ? 0 : 16, true);

				marshalWriter.trace(toWriteBytes);

				output.write(toWriteBytes);

				output.flush();
				offset += bytesInPacket;
			}
		}
		catch (IOException e)
		{
		}
	}

	/** RequestContext's sender, as the built exporter and resolver call it, is this connection's own. */
	synchronized void sendPdu(NdrWriter writer, long callId, int contextId, long authContextId)
	{
		// The auth context id becomes the reason argument, so zero sends fragments with no auth
		// trailer.
		sendFragmentedPacket(writer, callId, contextId, authContextId);
	}

	/**
	 * Same position-keyed XOR as above, with its own five keys cycling by index modulo 5.
	 */
	private static String decodeString(String str)
	{
		char[] str2 = str.toCharArray();
		for (int inc = 0, len = str2.length; inc < len; inc += 1)
		{
			int key;
			switch (inc % 5)
			{
				case 0:
					key = 43;
					break;
				case 1:
					key = 87;
					break;
				case 2:
					key = 126;
					break;
				case 3:
					key = 74;
					break;
				default:
					key = 35;
					break;
			}
			str2[inc] = (char) (str2[inc] ^ key);
		}

		return new String(str2);
	}
}
