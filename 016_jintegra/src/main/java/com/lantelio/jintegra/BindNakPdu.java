/*
 * Holds a bind rejection. Reading keeps the reject reason and, when present, the trailing error
 * code; the building constructor echoes a bind's call id for writeTo.
 */
package com.lantelio.jintegra;

import java.io.EOFException;
import java.io.IOException;

final class BindNakPdu
{
	int rejectReason;
	long windowsError;
	long callId;

	BindNakPdu(NdrReader in) throws IOException
	{
		in.beginStruct("bind_nak");
		rejectReason = in.readUnsignedShort("p_reject_reason_t", "provider_reject_reason");
		try
		{
			in.readUnsignedByte("u_int8", "rpc_vers");
			in.readUnsignedByte("u_int8", "rpc_vers_minor");
			windowsError = in.readUnsignedInt("u_int32", "windows error");
		}
		catch (EOFException e)
		{
			// the trailing fields may be missing; keep what could be read
		}
		in.endStruct();
	}

	/**
	 * Echoing the bind's call id lets the peer match this rejection to its request.
	 */
	BindNakPdu(BindPdu bind, int rejectReason)
	{
		callId = bind.getCallId();
		this.rejectReason = rejectReason;
	}

	void writeTo(NdrWriter out) throws IOException
	{
		out.beginStruct("bind_nak");
		// Flags 0x3 set both PFC_FIRST_FRAG and PFC_LAST_FRAG; the frag length is given
		// explicitly, not computed.
		new RpcHeader(RpcHeader.PTYPE_BIND_NAK, 0x3, callId, 20).writeTo(out);
		out.writeUnsignedShort(rejectReason, "p_reject_reason_t", "provider_reject_reason");
		out.writeUnsignedByte(5, "u_int8", "rpc_vers");
		out.writeUnsignedByte(0, "u_int8", "rpc_vers_minor");
		out.writeUnsignedInt(5, "u_int32", "windows error");
		out.endStruct();
	}


}
