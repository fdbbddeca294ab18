/*
 * Serves one inbound RPC connection. newPDU reads each PDU from the stream, picks bind,
 * alter-context, auth or request handling by packet type, and writes replies to the shared output
 * stream. Bind stores the negotiated maximum fragment size and the BindPacket that auth and
 * request handling later read, so a bind must come before them. Request fragments are collected
 * per call id until a fragment passing PduHeader.hasObjectFlag completes them. The result is then
 * parsed into opnum and UUIDs and passed to OxidResolverHandler, and replies return through
 * sendFragments or sendFault.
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

class PDUConnectionHandler extends RequestContext implements PDUFeedable, D5F73474_B4DE_4f02_BDEB_ADAB1ABB5A7D
{
	private OutputStream 	output;
	private InetAddress		address;
	private BindPacket		bindPacket;
	// partially received request fragments, keyed by call id
	private Hashtable 		fragments 		= new Hashtable ();
	private int				connectionId;
	/**
	 * Used as the label in this connection's error logs. handleRequest replaces it when a request
	 * is handled.
	 */
	private String			productName 	= decode ("");
	private String[]		names;
	private Uuid			acceptedSyntax;
	private CallerCredentials credentials;
	/**
	 * Counts every PDU given to newPDU and is used only in log messages.
	 */
	private int				packetCount;
	/**
	 * Incremented once per bind and passed to the BindPacket.
	 */
	private int				callCounter 	= 1;
	private int				localPort;
	/**
	 * Makes listeners hear of a new connection only once, on the first request that has no object
	 * UUID.
	 */
	private boolean			notifyPending 	= true;
	/**
	 * Set from the bind request and read by sendFragments to size outgoing fragments.
	 */
	private int 			maxFragSize;
	private PrintStream 	debugStream;
	
	/**
	 * Static, so every connection handler notifies the same listeners.
	 */
	static private Vector listeners = new Vector ();
	
	PDUConnectionHandler (OutputStream output, String[] names, int connectionId, InetAddress address, int localPort)
	{
		super (output, names, connectionId, address, localPort);
		this.names 	= names;
		this.connectionId = connectionId;
		this.output = output;
		this.address = address;
		this.localPort = localPort;
	}

	private final void handleBind (NdrReader reader) throws IOException
	{
		RpcBindPdu request = new RpcBindPdu (reader);

		maxFragSize = request.getAssocMaxReceiveFrag ();
		sendBind (request);
		// The bind reply is written before the interface id is recorded, so a failed write leaves
		// acceptedSyntax unchanged.
		acceptedSyntax = request.getInterfaceId ();
	}

	private final BindPacket sendBind (RpcBindPdu request) 	throws IOException
	{
		NdrWriter writer = new NdrWriter (true, debugStream);

		bindPacket = new BindPacket (request, callCounter++, connectionId + "");
		
		bindPacket.write (writer);
		
		byte[] payload 	= writer.bufferBytes ();
		
		// The final buffer length and auth length are passed only after the whole packet is
		// serialised, because the size is not known earlier.
		PduHeader.writeLengths (payload, payload.length, bindPacket.getAuthLength (), true);
		
		writer.trace (payload);
		
		output.write (payload);
		
		return bindPacket;				
	}

	private final void handleAuth (NdrReader reader) throws IOException
	{
		PduHeader header = new PduHeader (reader);
		SessionPdu pdu = new SessionPdu (reader, header);
			
		// With no NTLM handler from the bind, or no aux data in this PDU, the caller is recorded
		// as not authenticated and no verification runs.
		if ((bindPacket.ntlmAuth == null) || (pdu.auxData == null))
		{
			credentials = new CallerCredentialsImpl (pdu.nameOne, pdu.nameTwo, false);
			return;
		}
		
	
		// Otherwise the result of the NTLM check decides the authenticated flag in the
		// credentials.
		boolean validated = bindPacket.ntlmAuth.verify (pdu.nameTwo, pdu.auxData, pdu.payload);
		
		credentials = new CallerCredentialsImpl (pdu.nameOne, pdu.nameTwo, validated);
	}

	private final void handleAlter (NdrReader reader) throws IOException
	{
		FragmentHeader header = new FragmentHeader (reader);
		RpcAlterContextPdu request = new RpcAlterContextPdu (reader, header);

		// Unlike bind, alter-context keeps the fragment size from the original bind. Its ack
		// reuses the request's association group and writes an auth length of 0.
		acceptedSyntax = request.getInterfaceId ();
		
		BindPacket ackPacket = new BindAckPacket (request, request.getAssocGroup (), connectionId + "");
		
		NdrWriter writer = new NdrWriter (true, debugStream);
		
		ackPacket.write (writer);
		
		byte[] payload 	= writer.bufferBytes ();
		
		PduHeader.writeLengths (payload, payload.length, 0, true);
		
		writer.trace (payload);
		
		output.write (payload);
	}
	
	static void setDebugStream (PrintStream stream)
	{
	}

	static void addListener (ConnectionListener listener)
	{
		listeners.addElement (listener);
	}
	
	static void removeListener (ConnectionListener listener)
	{
		listeners.removeElement (listener);
	}
	
	/**
	 * For a new connection, the first listener that returns false aborts with an IOException, and
	 * later listeners are not asked. Null credentials are reported as null domain, null user and
	 * unauthenticated.
	 */
	private final void notifyListeners (boolean newConnection)     throws IOException
	{
		for (Enumeration en = listeners.elements (); en.hasMoreElements (); )
		{
			ConnectionListener listener = (ConnectionListener) en.nextElement ();
			
			if (newConnection)
			{
				if (!listener.newConnection 
						(address,
				    	credentials == null ?  null:credentials.getCallerDomain (), 
				    	credentials == null ? null : credentials.getCallerUser (), 
				    	credentials == null ? false : credentials.isCallerAuthenticated ()))
				{
					throw new IOException (Messages.CONNECTION_LISTENER_REJECTED_CONNECTION);
				}				
			}
			else
				listener.connectionClosed (address);
		}
	}
	
	private final void handleRequest (NdrReader reader) 	throws IOException
	{
		PduHeader header = new PduHeader (reader);
		// The first unsigned long is read only to move past it. The opnum and stub length follow
		// it.
		reader.readUnsignedLong(decode (""), decode (""));
		
		int opnum = reader.readUnsignedShort(decode (""), decode (""));
		
		int stubInputLen  = reader.readUnsignedShort(decode (""), decode (""));

		Uuid objectUuid = null;
		Uuid interfaceUuid = null;
		
		// When the header has flags set, an object UUID and a structure holding the interface UUID
		// follow.
		if (header.hasFlags ())
		{
			objectUuid = reader.readUuid (decode (""), decode (""));

			reader.setAligned (true);

			interfaceUuid = readObjectUuid (reader);
		}

		reader.setAligned (true);
		
		// Requests with an object UUID go to the registry with the caller's credentials and skip
		// listener notification. All others go to OxidResolverHandler.instance.
		if (objectUuid != null)
		{
			productName = Messages.PRODUCT_NAME + decode (""); 			
		
			OxidResolverHandler.registry.scheduleCall (this, reader, stubInputLen, header.getCallId (), 
								opnum, objectUuid, interfaceUuid, header.getAuthLength (), credentials, debugStream);				
			return;
		}
		
		if (notifyPending)
		{
			productName = Messages.PRODUCT_NAME + decode (""); 			
			
			notifyPending = false;
			// Runs before the request is dispatched, so a rejecting listener's IOException stops
			// this request from being handled.
			notifyListeners (true);
		}
		
		OxidResolverHandler.instance.handleRequest (this, reader, stubInputLen, header.getCallId (), 
					opnum, objectUuid, interfaceUuid, header.getAuthLength (), debugStream);
	}

	/**
	 * Reads a fixed block of two shorts and two longs, then the UUID that is returned. A non-zero
	 * referent id is followed by an array whose entries are read and discarded. For example,
	 * maxCount 2 with actual lengths 16 and 8 skips 16 and then 8 bytes, then aligns to 8.
	 */
	private final Uuid readObjectUuid (NdrReader reader) 		throws IOException
	{
		reader.begin (decode (""));
		reader.begin (decode (""));
		reader.readUnsignedShort (decode (""), decode (""));
		reader.readUnsignedShort (decode (""), decode (""));
		reader.end ();
		reader.readUnsignedLong (decode (""), decode (""));
		reader.readUnsignedLong (decode (""), decode (""));
		Uuid guid = reader.readUuid (decode (""), decode (""));
		long referentId = reader.readUnsignedLong (decode (""), decode (""));

		if (referentId != 0)
		{
			reader.begin (decode (""));

			long maxCount = reader.readUnsignedLong (decode (""), decode (""));
			reader.readUnsignedLong (decode (""), decode (""));

			for (int arrayIndex = 0; arrayIndex < maxCount; arrayIndex++)
			{
				reader.begin (decode (""));
				reader.readUuid (decode (""), decode (""));
				
				long actual = reader.readUnsignedLong (decode (""), decode (""));
				
				reader.readUuid (decode (""), decode (""));
				reader.readUnsignedLong (decode (""), decode (""));
				reader.readFully (new byte[(int) actual], decode (""));
			}
			reader.align(8);
			reader.end ();
		}

		reader.end ();

		return guid;
	}

	public void connectionClosed ()
	{
		
	}
	
	public void newPDU (InputStream dataIn)		throws IOException
	{
		IRpcCommonHeader obj = (IRpcCommonHeader) InternalInstanciator.getObj(this); 
		packetCount++;

		NdrReader reader = new NdrReader (true, dataIn, debugStream);

		// obj.getValue(21) gives the header length that is read first, so the fragment length can
		// be learned before the rest is read.
		byte[] headerBytes = new byte[obj.getValue(21)];
				
		reader.readBytes (headerBytes, 0, headerBytes.length, null);
		
		int packetLen = PduHeader.readFragLength (headerBytes, true);
		
		byte[] bytes = new byte[packetLen];

		// A fragment length shorter than the header is logged and the PDU is dropped without an
		// exception. Example: header 16, packetLen 10.
		if (packetLen < headerBytes.length)
		{			
			Object[] args = { productName, Integer.toString (packetCount), Integer.toString (headerBytes.length), Integer.toString (packetLen) };
					
			Log.logError (Messages.translate (Messages.PDU_HEADER_LARGER_THAN_BODY, args));
			reader.dump (headerBytes);
			return;
		}
		
		// The buffer holds the whole PDU, header included, so each handler reparses it from the
		// start with a fresh reader.
		System.arraycopy (headerBytes, 0, bytes, 0, headerBytes.length);
		reader.readBytes (bytes, headerBytes.length, packetLen - headerBytes.length, null);
		
		byte packetType = PduHeader.getPacketTypeByte (bytes);

		if (packetType == obj.getValue (3))
		{
			reader.dump (bytes);

			NdrReader anotherReader = new NdrReader (true, new ByteArrayInputStream (bytes), debugStream);
		
			handleBind (anotherReader);
			
			return;
		}

		if (packetType == obj.getValue (6))
		{
			NdrReader anotherReader = new NdrReader (true, new ByteArrayInputStream (bytes), debugStream);
		
			handleAlter (anotherReader);
			
			return;
		}

		if (packetType == obj.getValue (8))
		{
			NdrReader anotherReader = new NdrReader (true, new ByteArrayInputStream (bytes), debugStream);
		
			handleAuth (anotherReader);
			
			return;
		}
		
		if (packetType == obj.getValue (0))
		{
			// The first request PDU ends the NTLM exchange. Setting the field to null makes finish
			// run only once per bind.
			if (bindPacket.ntlmAuth != null)
			{
				bindPacket.ntlmAuth.finish ();
				bindPacket.ntlmAuth = null;
			}
			
			long callId = PduHeader.readCallId (bytes, true);
			
			Long lcallId = new Long (callId);

			ByteArrayOutputStream stream = (ByteArrayOutputStream) fragments.get (lcallId);
		
			boolean firstFrag = false;
			
			// With no stored stream, a PDU that passes hasObjectFlag is complete and handled at
			// once. Any other PDU starts a new multi-fragment call.
			if (stream == null)
			{
				if (PduHeader.hasObjectFlag (bytes))
				{
					reader.dump (bytes);
			
					NdrReader anotherReader = new NdrReader (true, new ByteArrayInputStream (bytes), debugStream);
		
					handleRequest (anotherReader);
			
					return;
				}
				
				firstFrag = true;			
			}

			NdrReader reader2 	= reader.createReader (bytes);
			PduHeader header2 = new PduHeader (reader2);
			int authLength 			= header2.getAuthLength ();

			// the auth trailer also carries an 8 byte auth header
			if (authLength != 0)
				authLength += 8;
			
			// 24 bytes of header and request fields, plus 16 when flags are set. Example: flags
			// set and authLength 16 make skip 40 and trailer 24, so a later 200-byte fragment adds
			// 136 bytes.
			int skipLen = 24;
			
			if (header2.hasFlags ())
				skipLen += 16;
			
			if (firstFrag)
			{
				long maxBufSize = reader2.readUnsignedLong (decode (""), decode (""));				
				// the alloc hint only sizes the initial buffer; the stream grows as fragments arrive
				stream = new ByteArrayOutputStream ((int) Math.min (Math.max (maxBufSize, 0L) + skipLen, (long) bytes.length));
				fragments.put (lcallId, stream);
				// The first fragment keeps its header so the assembled buffer parses like a single
				// PDU. Only its auth trailer is dropped.
				stream.write (bytes, 0, bytes.length - authLength);				
			}
			else if (!PduHeader.hasObjectFlag (bytes))
			{
				stream.write (bytes, skipLen, bytes.length - authLength - skipLen);
			}
			else
			{
				stream.write (bytes, skipLen, bytes.length - authLength - skipLen);
				
				// Removing the entry lets a reused call id start a new assembly.
				fragments.remove (lcallId); 
				
				bytes = stream.toByteArray ();
				reader2.dump (bytes);				
				
				NdrReader anotherReader = new NdrReader (true, new ByteArrayInputStream (bytes), debugStream);
		
				handleRequest (anotherReader);				
			}
			return;
		}

		// Any other packet type is logged and then raised as an unchecked exception out of newPDU.
		reader.dump (bytes);
		Object[] args = { productName, Integer.toString (packetCount), Integer.toString (packetType) };
		Log.logError (Messages.translate(Messages.NON_REQUEST_PDU_RECEIVED_IN_CONNECTION_SERVER, args));
		throw new RuntimeException (Messages.translate (Messages.EXPECTED_REQUEST_BUT_GOT, Integer.toString (packetType)));
	}
	
	/**
	 * Synchronized like sendFragments, so a fault and a fragmented response never interleave bytes
	 * on the output stream. The body is serialised first so that its length is known.
	 */
	final synchronized void sendFault (ResolverFault fault, long callId, int opnum)
	{
		IRpcCommonHeader obj = (IRpcCommonHeader) InternalInstanciator.getObj(this); 
		try
		{
			NdrWriter writer2 = new NdrWriter (true, debugStream);

			fault.writeTo (writer2);

			byte[] bytes = writer2.bufferBytes ();
						
			NdrWriter writer = new NdrWriter (true, debugStream);
						
			new PduHeader (obj.getValue (2), obj.getValue (26), callId).write (writer);
						
			writer.writeBytes (bytes, 0, bytes.length, null);
			
			byte[] send = writer.bufferBytes ();
			
			PduHeader.writeLengths (send, send.length, 0, true);
			
			writer.trace (send);
				
			output.write (send);
			output.flush();
		}
		catch (IOException e)
		{
		}
	}
	
	// the resolver and the exporter answer through RequestContext's names: this connection's own writers send it
	void sendPdu (NdrWriter writer, long callId, int opnum, long contextId)
	{
		sendFragments (writer, callId, opnum, contextId);
	}

	void sendResponse (DceFaultException fault, long callId, int opnum)
	{
		// Only the status code of the DceFaultException goes into the ResolverFault.
		sendFault (new ResolverFault (fault.getStatus ()), callId, opnum);
	}

	/**
	 * Writes a leading 0, then either a null pointer or a referent id followed by a structure with
	 * count 1, two UUIDs and the error object reference.
	 */
	final static void writeFault (NdrWriter writer, AutomationException e) 				throws IOException
	{
		writer.begin (decode (""));
		writer.writeUnsignedLong (0L, decode (""), decode (""));
		
		if (e == null)
		{
			writer.writeUnsignedLong (0L, decode (""), decode (""));			
			writer.end ();
		}
		else
		{
			writer.writeUnsignedLong (writer.nextReferentId (), decode (""), decode (""));			
			writer.begin (decode (""));
			writer.writeUnsignedLong (1L, decode (""), decode (""));			
			
			writer.writeUnsignedLong (0L, decode (""), decode (""));
			
			writer.begin (decode (""));
			writer.writeUuid (new Uuid (decode ("")), decode (""));

			NdrWriter temp = new NdrWriter (true, null);
			
			StdObjRef.writeErrorCustomObjRef (temp, e);
			
			// temp is serialised only to measure the error reference. Its length, minus the first
			// 4 bytes, is padded up to a multiple of 8. Example: 45 gives 48, and 40 stays 40.
			int len = temp.bufferBytes ().length - 4;
			
			int mod = 8 - (len % 8);
			
			if (mod == 8)
				mod = 0;

			writer.writeUnsignedLong (len + mod, decode (""), decode (""));
						
			writer.writeUuid (
				new Uuid (decode ("")),
				decode (""));

			// The reference is written again through a copy of writer, so its bytes follow the
			// writer's current alignment.
			NdrWriter writer3 = writer.copy (true);

			StdObjRef.writeErrorCustomObjRef (writer3, e);
			
			byte[] b = writer3.bufferBytes ();
			
			writer.writeBytes (b, 0, b.length, null);
		}
	}
	
	final synchronized void sendFragments (NdrWriter writer, long callId, int opnum,
				long contextId)
	{
		IRpcCommonHeader obj = (IRpcCommonHeader) InternalInstanciator.getObj(this); 
		// Each fragment's payload is the negotiated size minus 24 bytes of header and request
		// fields.
		int fragSize = maxFragSize - 24;
		
		try
		{
			byte[] bytes = writer.bufferBytes ();
			int fragOffset = 0;
			int packetLen = 0;
			
			// An empty body never enters the loop, so nothing is sent.
			while (fragOffset < bytes.length)
			{
				boolean last 		= false;
				
				if (bytes.length - fragOffset > fragSize)
				{
					packetLen = fragSize;
					// Once any fragment has to be split, contextId stays 0, so no fragment carries
					// the trailer. Example: maxFragSize 1024 and a 2500-byte body give fragments
					// of 1000, 1000 and 500.
					contextId = 0;
				}
				else
				{
					packetLen = bytes.length - fragOffset; 
					last = true;
				}

				int flags 			= 0;
			
				// Only the first fragment gets the getValue(24) flag, and only the last gets the
				// getValue(25) flag. A single-fragment reply gets both.
				if (fragOffset == 0)
					flags |= obj.getValue (24);
				
				if (last)
					flags |= obj.getValue (25);
				
				NdrWriter writer2 = new NdrWriter (true, debugStream);
		
				new PduHeader (obj.getValue (1), flags, callId).write (writer2);
							
				// Every fragment carries the full body length, not its own length.
				writer2.writeUnsignedLong (bytes.length, decode (""), decode (""));				
				writer2.writeUnsignedShort (opnum, decode (""), decode (""));				
				writer2.writeByte (0, decode (""), decode (""));				
				writer2.writeByte (0, decode (""), decode (""));				
				writer2.writeBytes (bytes, fragOffset, packetLen, null);
				
				if (contextId != 0)
				{
					writer2.begin (decode (""));

					// The padding needed to reach 16-byte alignment is measured and written into
					// the trailer as its third byte.
					int paddingOffset = writer2.position ();

					writer2.setAligned (true);
					
					writer2.align (16);

					int paddingLen = writer2.position () - paddingOffset;
					
					writer2.writeByte (10, decode (""), decode (""));
					
					writer2.writeByte (2, decode (""), decode (""));
					
					writer2.writeByte (paddingLen, decode (""), decode (""));
					
					writer2.writeByte (0, decode (""), decode (""));
					
					writer2.writeUnsignedLong (contextId, decode (""), decode (""));
									
					byte[] b = new byte[16];
					
					b[0] = 1;				

					writer2.writeBytes (b, 0, 16, decode (""));
					
					writer2.end ();
				}
				
				byte[] send = writer2.bufferBytes ();
				
				// The auth length is 16 when the trailer is present and 0 otherwise.
				PduHeader.writeLengths (send, send.length, (contextId == 0) ? 0 : 16, true);
				
				writer2.trace (send);
					
				output.write (send);
				output.flush();
				
				fragOffset += packetLen;
			}
		}
		catch (IOException e)
		{
		}
	}

	// XOR-decodes an obfuscated string constant
	private static String decode(String s) {
		// The key is chosen by index modulo 5, and positions 3 and 4 share the same key character.
		char szDecoded[] = s.toCharArray();
		for (int i=0,j=szDecoded.length; i<j; i++)
		{
			switch (i % 5)
			{
				case 0 :{ szDecoded[i] ^= (char) 28; break; }
				case 1 : { szDecoded[i] ^= (char) 'l'; break; }
				case 2 : { szDecoded[i] ^= (char) 'x'; break; }
				case 3 : { szDecoded[i] ^= (char) 'O'; break; }
				default : { szDecoded[i] ^= (char) 'O'; break; }
			};
		}
		return new String(szDecoded);
	}
}
