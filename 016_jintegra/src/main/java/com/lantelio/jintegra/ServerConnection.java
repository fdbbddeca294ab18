/*
 * Base class for a DCE RPC connection-oriented server over TCP. A static block works out the local
 * addresses. The listening constructor binds a ServerSocket to the first free port, and run()
 * accepts connections and passes each socket to handleSocket. A per-connection instance's run()
 * calls serveRequests, which handles the bind handshake and then loops over alter-context, AUTH3
 * and request PDUs, passing requests to the subclass's dispatchRequest. readPdu reassembles
 * fragmented requests by call id, and replies leave through the synchronized sendFragments and
 * sendResponse.
 */
package com.lantelio.jintegra;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Hashtable;

abstract class ServerConnection implements Runnable
{
	private int callCounter = 1;
	private int maxFragmentLength;

	private AuthInfo authInfo;
	private static final boolean DEBUG = false;


	PrintStream logStream;
		
	/**
	 * Set true only when an address came from a system property; the listening socket then binds
	 * to that one address instead of all interfaces.
	 */
	static boolean bindToAddress = false;
	private static final String SERVER_PROPERTY = "com.lantelio.jintegra.server";
	private static final String RMI_SERVER_PROPERTY = "java.util.rmi.server";
	private static String[] localAddresses = null;
	static {
		try 
		{
			try {
				
				String aS = System.getProperty(SERVER_PROPERTY);
				if (aS == null)
					aS = System.getProperty(RMI_SERVER_PROPERTY);
				if (aS != null)
					localAddresses = new String[]{
						aS
					};
			}
			catch (Throwable t) 
			{ // swallow it, e.g. a SecurityException
			}
			if (localAddresses == null) {
				InetAddress[] aIA = InetAddress.getAllByName(InetAddress.getLocalHost().getHostName()); 
				localAddresses = new String[aIA.length];
				for (int i=0; i < aIA.length; i++) {
					localAddresses[i] = aIA[i].getHostAddress();
				} 
			} else {
				bindToAddress = true;
			}
		} catch (Throwable t)
		{
			Log.logError("Cannot get local host addresses: "+t);
		}
	}

	/**
	 * Writes the ORPCTHAT that starts a reply. With no exception it has a null extension pointer;
	 * otherwise it has one extent holding the serialized error object.
	 */
	void writeFault(
		NdrWriter aPduWriter,
		AutomationException automationException) throws IOException
	{
		aPduWriter.beginSection("ORPCTHAT *ORPCthat");
		aPduWriter.writeLong(0, "u_int32", "flags");

		if (automationException == null) 
		{
			aPduWriter.writeLong(0, "<ptr id>", "extensions");
			aPduWriter.endSection();
		} 
		else
		{
			aPduWriter.writeLong(aPduWriter.nextPtrId(),
					"u_int32",
					"ptr id");

			aPduWriter.beginSection("ORPC_EXTENT_ARRAY *extensions");
			aPduWriter.writeLong(1, "u_int32",
				"size");
			aPduWriter.writeLong(0, "u_int32",
				"reserved");

			aPduWriter.beginSection("ORPC_EXTENT");
			aPduWriter.writeUuid(new Uuid("6d727453-0002-0000-444b-617900000000"),
				"id");

			// The error object is serialized once here only to measure its length; the copy
			// actually sent is written again through a sub-writer below.
			NdrWriter xW = new NdrWriter(true, null);
			StdObjRef.writeErrorCustomObjRef(xW,
				automationException);
			byte[] errorBlob = xW.getBytes();
			// The size excludes the 4-byte custom header and is rounded up to a multiple of 8: a
			// 54-byte blob gives 50, padding 6, so 56; a 44-byte blob gives 40, padding 8, so it
			// stays 40.
			int errorBlobSize = errorBlob.length - 4;
			// 4 because of CustomHeader
			int padding = 8 - (errorBlobSize % 8);
			errorBlobSize += (padding == 8) ? 0 : padding;

			aPduWriter.writeLong(errorBlobSize, "u_int32", "size");

			aPduWriter.writeUuid(new Uuid("0000031c-0000-0000-c000-000000000046"),
					"another ID");
			NdrWriter dataWriter = aPduWriter.createSubWriter(true);
			StdObjRef.writeErrorCustomObjRef(dataWriter, automationException);
			byte[] b = dataWriter.getBytes();

			aPduWriter.writeBytes(b, 0, b.length, null);
		}

	}

	private int connectionId;
	

	private static volatile int instanceCounter = 0;

	/**
	 * Maps a request's call id to the buffer collecting its fragments; the entry is removed when
	 * the last fragment arrives.
	 */
	Hashtable pendingFragments//<Long, ByteArrayOutputStream>
		= new Hashtable();//<Long, ByteArrayOutputStream>

	/**
	 * Replaced by the port actually bound in the listening constructor.
	 */
	private int port = 1024;


	/**
	 * A listener has serverSocket set and socket null; a per-connection instance has the reverse,
	 * and run() chooses its role this way.
	 */
	private ServerSocket serverSocket; // will be null if socket was specified
	private Socket socket;
	private String[] endpoints;

	abstract String getServiceName();

	String getRemoteAddress()
	{
		return socket.getInetAddress().getHostAddress()+":"+socket.getPort(); 
	}

	int getPort()
	{
		return port;
	}

	Socket getSocket()
	{
		return socket;
	}

	String[] getEndpoints()
	{
		return endpoints;
	}

	/**
	dispatchRequest

	called from serveRequests to tell the subclass
	that a new request has been received

	*/

	abstract void dispatchRequest(
		final NdrReader arg_requestBytes,
		final int arg_operationOrdinalNumber,
		final long arg_callId,
		final int arg_20_p_context_id_t,
		final Uuid ipidRundown,
		final Uuid causalityId,
		final int arg_sizeOfTrailingBytes,
		final AuthInfo authInfo);

	/**
	 * The first PDU is treated as a bind. Its max receive fragment size limits later replies in
	 * sendFragments, and the bind ack is kept because its NTLM state is needed by AUTH3 and by the
	 * first request. The loop ends only on an exception; an IOException such as the peer closing
	 * the connection is logged, and the finally block closes the socket in every case.
	 */
	private void serveRequests()
	{
		try 
		{
			NdrReader inPdu = readPdu();
			BindPdu aBindPdu = new BindPdu(inPdu);
			maxFragmentLength = aBindPdu.getMaxRecvFrag();

			BindAckPdu resPdu = sendBindAck(aBindPdu);

			aBindPdu.getAbstractSyntaxId();

			boolean isFirstRequest = true; // cleared by an AUTH3 or by the first other PDU
			while (true)
			{
				inPdu = readPdu();
				RpcCommonHeader header = new RpcCommonHeader(inPdu);
				// The reply carries the listening port plus a NUL terminator as its address; the
				// length fields are patched into the bytes after serialization, once the total
				// size is known.
				if (header.getPacketType() == 14) // alter context
				{
					AlterContextPdu alterContextPdu = new AlterContextPdu(inPdu, header.toRpcHeader());
					BindAckPdu alterContextResponsePdu = new AlterContextRespPdu(alterContextPdu, 
						alterContextPdu.getAssocGroupId(),
						port + "\0");
					NdrWriter outPdu = new NdrWriter(true, logStream);
					alterContextResponsePdu.writeTo(outPdu);
					byte[] rawPDUBytes = outPdu.getBytes();
					RpcHeader.writeLengthFields(rawPDUBytes, rawPDUBytes.length, 0, true);
					outPdu.dump(rawPDUBytes);
					socket.getOutputStream().write(rawPDUBytes);
				}
				else if (header.getPacketType() == 16) // auth3
				{
					NtlmSecretPdu aNtlmSecretPdu = new NtlmSecretPdu(inPdu, header);
					// With no challenge in the bind ack or no NT response, the caller is recorded
					// as unauthenticated; otherwise the verify result decides.
					if (resPdu.ntlmAuthenticate == null
						|| aNtlmSecretPdu.ntResponse == null
					)
					// there was no authentication in the bind ack 
					{
						Log.log(3, "COM Caller is "+aNtlmSecretPdu.domain+"\\"+aNtlmSecretPdu.user+" (not authenticated)");
						authInfo = new AuthInfo(aNtlmSecretPdu.domain, aNtlmSecretPdu.user, false);
					}
					else
					{
						boolean secretIsGood = resPdu.ntlmAuthenticate.verify(aNtlmSecretPdu.user,
							aNtlmSecretPdu.ntResponse, aNtlmSecretPdu.lmResponse);
						Log.log(3, "COM Caller is "+aNtlmSecretPdu.domain+"\\"+aNtlmSecretPdu.user+(secretIsGood ? " (authenticated)" : " (not authenticated)"));
						authInfo = new AuthInfo(aNtlmSecretPdu.domain, aNtlmSecretPdu.user, secretIsGood);
					}			
					isFirstRequest = false;
				}
				else
				{
					// A request that arrives with no AUTH3 before it finishes the NTLM exchange,
					// and only the first PDU after the bind can do so.
					if (isFirstRequest) 
					{
						if (resPdu.ntlmAuthenticate != null)
						{
							resPdu.ntlmAuthenticate.finish();
						}
						isFirstRequest = false;
					}

					if (header.getPacketType() != 0) // not a request
					{
						Log.logError(getServiceName()+connectionId+" RPC protocol error.  Expected a request PDU in connection server, but received "+header.getPacketType());
						throw new RuntimeException("Expected REQUEST, got: "+header.getPacketType());
					}

					// alloc_hint is read only to advance; the context id and opnum are passed on
					// to the subclass.
					inPdu.readLong("u_int32", "alloc_hint");
					int contextId = inPdu.readShort("p_context_id_t", "p_cont_id");
					int opnum = inPdu.readShort("u_int16", "opnum");
					Uuid ipidRunDown = null;
					Uuid causalityId = null;
					
					// When flag 0x80 is set, an object UUID (the IPID) and the ORPCTHIS follow the
					// header, and the causality id is taken from the ORPCTHIS; without it both
					// stay null.
					if (header.hasPfcFlag80())
					{
						ipidRunDown = inPdu.readUuid("Uuid", "ipid");
						inPdu.setAlignmentStart(true);
					
						causalityId = readOrpcHeader(inPdu);	
					}
					// cannot skip the alignment start in the OBJREF!
					inPdu.setAlignmentStart(true);			
				
					dispatchRequest(inPdu,
						opnum,
						header.getCallId(),
						contextId,
						ipidRunDown,	
						causalityId,
						header.getAuthLength(),
						this.authInfo);
				}
			} // while
		} catch (IOException i) 
		{
			Log.log(3, getServiceName()+connectionId+" connection closed: "+i);
		} finally
		{
			try
			{
				socket.close();
			} catch (IOException e) {} // ignore it
		}
	} // serveRequests
	
	/**
	 * Tries ports upward from basePortNumber, moving on after each IOException, while a
	 * SecurityException ends the search. For example, base 1350 with 1350 busy binds 1351, and an
	 * address a becomes the endpoint a[1351].
	 */
	ServerConnection(int basePortNumber)
		throws IOException
	{
		if (localAddresses == null || localAddresses.length == 0)
		{
			// Leaves serverSocket null, so run() returns at once and no endpoints are built.
			return;
		}

		port = basePortNumber;		
		
		while (port < 65536)
		{
			try {
				if (bindToAddress) 
				{	
					serverSocket = new ServerSocket(port, 50, InetAddress.getByName(localAddresses[0]));
				} else {
					serverSocket = new ServerSocket(port);
				}
			} catch (IOException i) 
			{
				port++;
				continue;
			} catch (SecurityException s)
			{
				Log.logError(getServiceName()+connectionId+" SecurityException while trying to listen on a port, to receive calls (in an Applet, perhaps?)");
				break;
			}
			break;
		}

		if (serverSocket == null)
		{
			Log.logError(getServiceName()+connectionId+" unable to receive calls");
			throw new IOException("Cannot receive calls");
		}
		
		endpoints = new String[localAddresses.length];
		for(int ii=0; ii < localAddresses.length; ii++) {
			endpoints[ii] = localAddresses[ii]+"[";
			endpoints[ii] += port+"]";
		}
	} 
	
	ServerConnection(Object socket)
	{
		this.socket = (Socket) socket;
	} 
	
	abstract void handleSocket(Object socket);
		

	/**
	 * Reads the ORPCTHIS version, flags and causality id, then skips every extension's data, and
	 * aligns to 8 after the extent array so the reader is in position for the call's arguments.
	 */
	Uuid readOrpcHeader(NdrReader aNdrReader) throws IOException
	{
		// skip over the ORPC header
		aNdrReader.beginSection("ORPCTHIS *ORPCthis");
		aNdrReader.beginSection("COMVERSION version");
		aNdrReader.readShort("u_int16", "major");
		aNdrReader.readShort("u_int16", "minor");
		aNdrReader.endSection();
		
		aNdrReader.readLong("u_int32", "flags");
		aNdrReader.readLong("u_int32", "reserved1");
				
		Uuid causalityId = aNdrReader.readUuid("uuid", "cid");
		
		// read the extents
		if (aNdrReader.readLong("u_int32", "extent array ptr id") != 0)
		{
			aNdrReader.beginSection("ORPC_EXTENT_ARRAY *extensions");
			long thisArraySize = aNdrReader.readLong("unsigned long", "size");
			aNdrReader.readLong("unsigned long", "reserved");
			for (int ii = 0; ii < thisArraySize; ii++)
			{
				aNdrReader.beginSection("ORPC_EXTENT");
				aNdrReader.readUuid("GUID", "id");
				long thisGuidSize = aNdrReader.readLong("unsigned long", "size");
				aNdrReader.readUuid("GUID", "another ID?");
				aNdrReader.readLong("unsigned long", "size");
				readExtensionData(aNdrReader, thisGuidSize);
			}
			aNdrReader.align(8);
			aNdrReader.endSection();
		}
		
		aNdrReader.endSection();
		return causalityId;
	} // readOrpcHeader

	/**
	 * Reads in chunks of at most 4096 bytes, so a large declared size never allocates one big
	 * array: 10000 is read as 4096, 4096 and 1808. A size of 0 still runs once with an empty
	 * chunk.
	 */
	private static void readExtensionData(NdrReader aNdrReader, long size) throws IOException
	{
		if (size < 0 || size > Integer.MAX_VALUE)
		{
			throw new IOException("Invalid extension data size: " + size);
		}
		long remaining = size;
		do
		{
			byte[] chunk = new byte[(int) Math.min(remaining, 4096)];
			aNdrReader.readBytes(chunk, "extension data");
			remaining -= chunk.length;
		} while (remaining > 0);
	}

	/**
	 * Reads the 16-byte common header, takes the fragment length from it, then reads the rest.
	 * Non-request PDUs and single-fragment requests are returned whole. Other fragments go into
	 * pendingFragments until the fragment flagged last arrives.
	 */
	private NdrReader readPdu() throws IOException
	{
		ByteArrayOutputStream aBOS = null;
		byte buffer[] = null;
		NdrReader aReader = null;
		while (true)
		{
			NdrReader aNdtReader = new NdrReader(
				true, socket.getInputStream(), logStream);
			byte[] buff = new byte[16]; // PDU header
			aNdtReader.readFully(buff, 0, buff.length, null);
			int bufferLength = RpcHeader.readFragLength(buff, true);
			
			// A fragment length below the header size is logged and skipped, and reading starts
			// again with the next header.
			if (bufferLength < buff.length)
			{
				Log.logError(getServiceName()+connectionId+" RPC Protocol Error -- received a PDU whose header ("+buff.length+" bytes) was larger than the body ("+bufferLength+" bytes).");
				aNdtReader.dump(buff);
				continue; // throw it away and try again
			}
			buffer = new byte[bufferLength];
			System.arraycopy(buff, 0, buffer, 0, buff.length);
			aNdtReader.readFully(buffer, buff.length, bufferLength - buff.length, null);
			if (RpcHeader.readPacketType(buffer) != 0) // not a request
			{
				aNdtReader.dump(buffer);
				return new NdrReader(true, new ByteArrayInputStream(buffer), logStream);
			} 
			Long callId = new Long(RpcHeader.readCallId(buffer, true));
			aBOS = (ByteArrayOutputStream) pendingFragments.get(callId);
			boolean firstFragment = false;
			if (aBOS == null)
			{
				// is it the first and only one?
				if (RpcHeader.hasPacketFlag02(buffer))
				{	
					Log.log(3, getServiceName()+connectionId+" received an unfragmented request with call ID "+callId);
					aNdtReader.dump(buffer);
					return new NdrReader(true, new ByteArrayInputStream(buffer), logStream);
				}
				firstFragment = true;
			}
		
			aReader = aNdtReader.createReader(buffer);
			RpcHeader pduHeader = new RpcHeader(aReader);
			int authLength = pduHeader.getAuthLength();
			if (authLength != 0) 
			{
				// The auth trailer adds an 8-byte header to the auth_length bytes of verifier.
				authLength += 8; // auth trailer header
			}
			// A request header is 24 bytes, plus 16 when an object UUID is present.
			int offset = 24;
			if (pduHeader.hasPfcFlag80()) offset += 16;
			if (authLength + offset > buffer.length)
			{
				throw new IOException("RPC Protocol Error -- fragment of "+buffer.length+" bytes is shorter than its header and trailer");
			}

			if (firstFragment)
			{
				Log.log(3, getServiceName()+connectionId+" received first fragment in request with call ID "+callId);
				aReader.readLong("u_int32", "alloc_hint");

				aBOS = new ByteArrayOutputStream(buffer.length);
				pendingFragments.put(callId, aBOS);
				// The first fragment is kept with its header, so the assembled buffer starts like
				// a single request; only its auth trailer is cut off.
				aBOS.write(buffer, 0, buffer.length - authLength);
			} else
			{
				if (RpcHeader.hasPacketFlag02(buffer))
				{ // last fragment!

					Log.log(3, getServiceName()+connectionId+" received final fragment in request with call ID "+callId);
					// Later fragments add only their body, without the header and the auth
					// trailer.
					aBOS.write(buffer,
						offset,
						buffer.length - authLength - offset);
					pendingFragments.remove(callId);
					// now we have the entire request, so break out and return it
					break;
				} else
				{
					Log.log(3, getServiceName()+connectionId+" received another fragment in request with call ID "+callId);
					aBOS.write(buffer,
						offset,
						buffer.length - authLength - offset);
				}
			}
		}
		// For example, three fragments of 124 bytes each with no auth assemble into 124 + 100 +
		// 100 = 324 bytes.
		byte[] completeData = aBOS.toByteArray();
		aReader.dump(completeData);

		return new NdrReader(true, new ByteArrayInputStream
			(completeData), logStream);
	}

	/**
	 * A per-connection instance serves its socket; a listener accepts until accept throws, which
	 * ends the thread.
	 */
	public void run()
	{
		if (socket != null) 
		{
			serveRequests();
			return;
		}

		if (serverSocket == null) return; // not listening

		while (true)
		{
			try 
			{
				Socket newSocket = serverSocket.accept();
				
				Log.log(3, getServiceName()+connectionId+" received a new connection");
				handleSocket(newSocket);
			} catch (IOException i)
			{
				return;
			}
		}
	}

	/**
	 * Each ack takes the next callCounter value; synchronized with the other send methods, so PDUs
	 * written from different threads do not interleave on the socket.
	 */
	synchronized BindAckPdu sendBindAck(BindPdu aBindPdu) throws IOException
	{
		
		NdrWriter outPDU = new NdrWriter(true, logStream);

		BindAckPdu resPdu = new BindAckPdu(
			aBindPdu,
			callCounter++,
			port + "\0");

		resPdu.writeTo(outPDU);

		byte[] rawPDUBytes = outPDU.getBytes();
		RpcHeader.writeLengthFields(rawPDUBytes, rawPDUBytes.length, resPdu.getAuthLength(), true);
		outPDU.dump(rawPDUBytes);

		socket.getOutputStream().write(rawPDUBytes);
		return resPdu;
	}

	/**
	 * Splits the reply into response PDUs that fit the peer's max fragment size: 24 header bytes
	 * are subtracted, and 39 more when authenticating. With 5840 and no auth, 12000 bytes are sent
	 * as 5816, 5816 and 368 with flags 1, 0 and 2; a short reply is one PDU with flags 3. Empty
	 * data sends nothing, and write errors are dropped silently.
	 */
	synchronized void sendFragments(
		NdrWriter aPduWriter,
		long callId,
		int contextId,
		long authContext) 
	{
		int maxDataSize = maxFragmentLength - 24;
		if (authContext != 0)
		{
			maxDataSize -= 15 + 8 + 16; // worst-case auth padding, auth header and verifier
		}

		try {
			byte[] data = aPduWriter.getBytes();
			int bytesWritten = 0;
			
			while (bytesWritten < data.length)
			{
				int dataLength = data.length - bytesWritten;
				if (dataLength > maxDataSize) 
				{
					dataLength = maxDataSize;
				}
				int pfcFlags = 0;
				if (bytesWritten == 0)
				{
					pfcFlags |= 1; // first fragment
				}
				if (dataLength == data.length - bytesWritten)
				{
					pfcFlags |= 2; // last fragment
				}
				NdrWriter pduWriter = new NdrWriter(true, logStream);
				RpcHeader pduHeader = new RpcHeader(2, // response
					pfcFlags,
					callId);

				pduHeader.writeTo(pduWriter);
				pduWriter.writeLong(data.length, "u_int32", "alloc_hint");
				pduWriter.writeShort(contextId, "p_context_id_t", "p_cont_id");
				pduWriter.writeByte(0, "u_int8", "cancel_count");
				pduWriter.writeByte(0, "u_int8", "reserved");

				pduWriter.writeBytes(data, bytesWritten, dataLength, null);
				bytesWritten += dataLength;

				if (authContext != 0)
				{
					pduWriter.beginSection("authInfo");
					// The pad length is the number of bytes align(16) adds, and it is recorded in
					// auth_pad_length.
					int dataLengthStartPos = pduWriter.getPosition();
					pduWriter.setAlignmentStart(true);
					pduWriter.align(16); // auth is in groups of 16 
					int authDataLength = pduWriter.getPosition() - dataLengthStartPos;
					pduWriter.writeByte(10, "u_int8", "auth_type") ; // 10 = NTLM
					pduWriter.writeByte(2, "u_int8", "auth_level") ;
					pduWriter.writeByte(authDataLength, "u_int8",
						"auth_pad_length") ;
					pduWriter.writeByte(0, "u_int8", "auth_reserved"); 
					pduWriter.writeLong(authContext, 
						"u_int32", "auth_context_id");
					// Sixteen bytes with the first set to 1 and the rest zero; the auth length of
					// 16 passed to writeLengthFields matches this size.
					byte[] authVerifier = new byte[16]; // actually a signature
					authVerifier[0] = 1;
					pduWriter.writeBytes(authVerifier, 0, authVerifier.length, "Auth Verifier");
					pduWriter.endSection();
				}
				byte[] rawData = pduWriter.getBytes();

				RpcHeader.writeLengthFields(rawData,
					rawData.length,
					authContext == 0 ? 0 : 16, true);

				pduWriter.dump(rawData);

				socket.getOutputStream().write(rawData);
				socket.getOutputStream().flush();
			}
		} catch (IOException e) {} // ignore it

	}

	/**
	 * Sends the fault as one PDU flagged both first and last; write errors are ignored.
	 */
	synchronized void sendResponse(
		DceFaultException externalResult,
		long callId,
		int contextId
	)
	{
		try {
			NdrWriter outData = new NdrWriter(true, logStream);
			externalResult.writeTo(outData);
			byte[] responseBytes = outData.getBytes();

			NdrWriter outData2 = new NdrWriter(true, logStream);
			new RpcHeader(3, // fault
					1 | 2, // first and last fragment
					callId).writeTo(outData2);

			outData2.writeBytes(responseBytes, 0, responseBytes.length, null);

			byte[] b  = outData2.getBytes();
			RpcHeader.writeLengthFields(b, b.length, 0, true);
			outData2.dump(b);

			socket.getOutputStream().write(b);
			socket.getOutputStream().flush();			
		} catch (IOException e) {} // ignore it
	}


	/**
	 * Each call starts a new thread running this object's run().
	 */
	void startThread(String name)
	{
		Thread t = new Thread(this, name);    
		// daemon, so that this thread does not keep the program alive
		t.setDaemon(true); 

		t.start();
	}



}
