package com.lantelio.jintegra;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

abstract class OrpcCall
{
	Uuid cid;
	// the connection of the current call; set in the invoke() method
	DcomConnection connection;
	
	private static int headerSize = 24;
	AutomationException fault;
	
	/**
	 * Must override to write the stub data.
	 */
	abstract void writeRequest(NdrWriter out) throws IOException;
	
	/**
	 * Must override to get the opnum from the interface to which 
	 * this method belongs.
	 */
	abstract int getOpnum();
	
	/** 
	 * Returns the error read from the response's extension data, if any.
	 */
	AutomationException getFault()
	{
		return fault;
	}
	
	private final void writeAuthVerifier(DcomConnection conn, NdrWriter out) throws IOException
	{
		AuthHandler authInfo = conn.getAuthInfo();
		if (authInfo == null) return;
		
		out.setReady(true);
		out.beginStruct("auth_verifier_co_t   auth_verifier");
		long authContextId = conn.getCallId();
		
		int authPadLength;
		// zero-pad so that the auth verifier is aligned on a 16-byte boundary
		int startPosition = out.getPosition();
		out.padTo(16);
		authPadLength = out.getPosition() - startPosition;

		out.writeUInt8(10, "u_int8", "auth_type");
		out.writeUInt8(2, "u_int8", "auth_level"); // with no signing or sealing
		out.writeUInt8(authPadLength, "u_int8", "auth_pad_length");
		out.writeUInt8(0, "u_int8", "auth_reserved");
		out.writeUInt32(authContextId, "u_int32", "auth_context_id");
		
		int length = 16;
		byte[] authenticationVerifier = new byte[length];
		authenticationVerifier[0] = 1;
		out.writeBytes(authenticationVerifier, 0, length, "Auth Verifier");
		
		out.endStruct();
	}

	final void writeOrpcThis(NdrWriter out) throws IOException
	{
		out.beginStruct("ORPCTHIS *ORPCthis");
		out.beginStruct("COMVERSION version");
		out.writeUInt16(5, "u_int16", "major");
		out.writeUInt16(2, "u_int16", "minor");
		out.endStruct();
		out.writeUInt32(0, "u_int32", "flags");
		out.writeUInt32(0, "u_int32", "reserved1");
		// the causality id is registered against the connection's OXID
		cid = CausalityTracker.registerOxid(connection.getOxid(), getName());
		out.writeUuid(cid, "cid");
		// no extent data is sent
		out.writeUInt32(0, "u_int32", "extent array ptr id");
		out.endStruct();
	}

	void setCid(Uuid cid)
	{
		this.cid = cid;
	}

	void invoke(DcomConnection conn, Uuid ipid, Uuid contextUuid) 
		throws IOException
	{
	try
	{
		this.connection = conn;

		NdrWriter out = conn.newBuffer();
		out.setReady(true); // turn alignment on
		// leave room for the request header and the object UUID
		out.setOffset(ipid == null ? 24 : 40);
		writeRequest(out);

		// general method arguments
		int fragptr = ipid == null ? headerSize
			: headerSize + 16; // need room for ipid

		int maxsize = conn.getContextIndex() - fragptr;
		// leave room for authinfo
		maxsize -= conn.getAuthInfo() == null ? 0 : 24;
		
		byte[] outputBytes = out.getBytes();
		Vector oxids = new Vector();
		boolean firstFragment = true;
		boolean lastFragment;

		int totalSent;
		totalSent = 0;
		
		if (conn.getAuthInfo() != null)
		{
			// pad body to align on 16-bytes
			int filler = 16 - ((fragptr + maxsize) % 16);
			if (filler != 16) maxsize -= filler;
		}
		
		long rpcCallId = conn.nextCallId();
		Log.log(2, "Sending "+getName()+" request, with RPC call id "+rpcCallId);
		while (totalSent < outputBytes.length)
		{
			int chunkSize = outputBytes.length - totalSent;
			if (chunkSize > maxsize) chunkSize = maxsize;
			
			// the total size of this fragment
			int fragSize = chunkSize + fragptr;
			if (conn.getAuthInfo() != null)
			{
				// pad body to align on 16-bytes
				int filler = 16 - (fragSize % 16);
				if (filler != 16) fragSize += filler;
				// add on 24 bytes for auth verifier
				fragSize += 24;
			}
			
			// find whether or not *this* is the first or last fragment
			lastFragment = ((chunkSize + totalSent) >= outputBytes.length);
			firstFragment = (totalSent == 0);
			if (!firstFragment || !lastFragment)
			{
				if (firstFragment) 
					Log.log(3, "Sending first fragment in "+getName()+" request, with RPC call id "+rpcCallId);
				else if (lastFragment) 
					Log.log(3, "Sending last fragment in "+getName()+" request, with RPC call id "+rpcCallId);
				else 
					Log.log(3, "Sending a fragment in "+getName()+" request, with RPC call id "+rpcCallId);
			}

			int flags = 0;
			flags |= (firstFragment ? 1 : 0);
			flags |= (lastFragment ? 2 : 0);
			flags |= (ipid != null ? 128 : 0);

			firstFragment = false;
			RpcCommonHeader fragHeader = new RpcCommonHeader(
				0, // PDU type: request
				flags,
				rpcCallId, // single DCE/RPC identifier
				fragSize,
				conn.getAuthInfo() == null ? 0 : 16);
			out = conn.newBuffer();
			fragHeader.writeHeader(out);

			// write request header
			out.writeUInt32(outputBytes.length, "u_int32", "alloc_hint");
			out.writeUInt16(conn.getContextId(contextUuid), "p_context_id_t", "p_context_id");
			out.writeUInt16(getOpnum(), "u_int16", "opnum");

			if (ipid != null) out.writeUuid(ipid, "Object");
			out.writeBytes(outputBytes, totalSent, chunkSize, null);

			// write the auth_verifier
			out.setReady(true);
			writeAuthVerifier(conn, out);

			totalSent += chunkSize;

			conn.send(out.getBytes());
			out.recycle(out.getBytes());
		}
		
		if (expectsNoReply())
		{
			conn.addPending(new Long(rpcCallId));
			return;
		}

		Vector pduBuffers =
			conn.receiveFor(new Long(rpcCallId));
		byte[] firstPdu = (byte[]) pduBuffers.firstElement();
		NdrReader in = conn.parseResponse(firstPdu);
		
		RpcCommonHeader header = new RpcCommonHeader(in);
		if (header.getPtype() == 2) 
		{
			// this is ok, it's a response packet
			Log.log(2, "Received the response to "+getName()+" request, with RPC call id "+rpcCallId);
		}
		else if (header.getPtype() == 3)
		{
			DceFaultException fault = new DceFaultException(in);
			out.recycle(firstPdu);
			Log.logError("Received a fault (code:"+fault.getStatus()+") in response to "+getName()+" request, with RPC call id "+rpcCallId);
			throw new AutomationException(fault.getStatus(), "Invoke");
		}
		else
		{
			Log.logError("RPC protocol error. Expected RPC Response in response to "+getName()+" request, with RPC call id "+rpcCallId+", but received "+header.getPtype());
			throw new RuntimeException(
				"Expected Response, got: "+header.getPtype());
		}
		
		int alloc_hint = (int) in.readUInt32("u_int32", "alloc_hint");
		in.readUInt16("p_context_id_t", "p_cont_id");
		in.readUInt8("u_int8", "cancel_count");
		in.readUInt8("u_int8", "reserved");

		// size of the trailer after the stub data of each PDU
		int trailer = header.getAuthLength();
		if (trailer != 0) trailer += 8; // auth_value sub-field
		trailer += 24; // standard field sizes
		
		// concatenate the stub data of all PDUs of the response
		ByteArrayOutputStream output = new ByteArrayOutputStream(alloc_hint);
		Enumeration enu = pduBuffers.elements();
		while (enu.hasMoreElements())
		{
			byte[] nextBuffer = (byte[]) enu.nextElement();
			output.write(nextBuffer, 24, nextBuffer.length - trailer);
		}
	
		byte[] totalBuffer = output.toByteArray();

		in = conn.parseResponse(totalBuffer);
		in.setReady(true);
		readResponse(in);
		out.recycle(totalBuffer);
	}
	catch (IOException ex) 
	{ 
		throw ex; 
	}
	finally
	{
		if (conn != null && conn.getOxid() != null && cid != null)
		{
			CausalityTracker.clearOxid(conn.getOxid(), getName(), cid);
		}
	}
	}
	
	abstract String getName();
	boolean expectsNoReply() { return false; }
	
	void readOrpcThat(NdrReader in) throws IOException
	{
		in.beginStruct("ORPCTHAT *ORPCthat");
		in.readUInt32("u_int32", "flags");
		if (in.readUInt32("<ptr id>", "extensions") != 0)
		{
			in.beginStruct("ORPC_EXTENT_ARRAY *extensions");
			long size = in.readUInt32("unsigned long", "size");
			in.readUInt32("unsigned long", "reserved");
			if (size < 0 || size > in.remaining())
			{
				throw new IOException("Invalid ORPC extension count: "+size);
			}
			for (int i = 0; i < size; i++)
			{
				in.beginStruct("ORPC_EXTENT");
				in.alignTo(8);
				// the id is read for every extension
				Uuid id = in.readUuid("GUID", "id");
				long extSize = in.readUInt32("unsigned long", "size");
				Uuid id2 = in.readUuid("GUID", "another ID?");
				if (extSize < 0 || extSize > in.remaining())
				{
					throw new IOException("Invalid ORPC extension size: "+extSize);
				}
				Log.log(3, "Handling extension.  Id: "+id+", id2: "+id2);
				
				if ((id.equals(IidConstants.ERR_UUID1) || id.equals(IidConstants.ERR_UUID2)) 
					&& id2.equals(IidConstants.ERR_UUID3))
				{ 
					// read data so we can feed it into an ObjRef
					byte[] data = new byte[(int)extSize];
					in.readFully(data, null);
					readExtensionData(in, data);
				}
				else
				{
					// skip the extension
					in.readUInt32("unsigned long", "size");
					in.readFully(new byte[(int)extSize], "extension data");
				}
				in.endStruct();
			}
			in.alignTo(8);
			in.endStruct();
		}
		in.endStruct();
	}
	
	// called when the extension carries error information; reads it as an
	// ObjRef and stores the resulting fault.
	void readExtensionData(NdrReader in, byte[] data) throws IOException
	{
		NdrReader newIn = in.createReader(data);
		
		newIn.setReady(true);
		ObjRef oref = new ObjRef(false, false, newIn);
		
		// skip the rest of the extent data
		int stupid = newIn.getPosition();
		newIn.readFully(new byte[data.length - stupid], "rest of extension data");

		fault = oref.getError();
	}

	abstract void readResponse(NdrReader in) throws IOException;
}
