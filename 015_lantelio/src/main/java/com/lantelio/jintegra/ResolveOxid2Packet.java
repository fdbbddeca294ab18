/*
 * The request sends the 8-byte OXID and one requested protocol sequence. The response gives back
 * the bindings, the IRemUnknown IPID and a status, and getHostname and getPort parse the binding
 * as host[port].
 */
package com.lantelio.jintegra;

import java.io.IOException;

/**
 * IOXIDResolver::ResolveOxid2, opnum 4: asks the OXID resolver for the string binding of an
 * object exporter and the IPID of its IRemUnknown.
 */
class ResolveOxid2Packet extends OrpcCall
{
	byte[] oxid;
	String binding;
	Uuid remUnknownIpid;
	long status;

	ResolveOxid2Packet(byte[] oxid)
	{
		this.oxid = oxid;
	}

	void writeRequest(NdrWriter out) throws IOException
	{
		out.beginStruct("IOXIDResolver::ResolveOxid2 request");
		// The OXID is a 64-bit value, so it starts on an 8-byte boundary.
		out.padTo(8);
		out.writeBytes(oxid, 0, oxid.length, "OXID");
		// one requested protocol sequence: ncacn_ip_tcp
		out.writeUInt16(1, "u_int16", "cRequestedProtseqs");
		out.writeUInt32(1, "u_int32", "<array length>");
		out.writeUInt16(7, "u_int16", "arRequestedProtseqs[0]");
		out.endStruct();
	}

	int getOpnum()
	{
		return 4;
	}

	String getName()
	{
		return "IOXIDResolver::ResolveOxid2";
	}

	void readResponse(NdrReader in) throws IOException
	{
		in.beginStruct("IOXIDResolver::ResolveOxid2 response");
		if (in.readUInt32("u_int32", "<ptr id>") != 0)
		{
			in.readUInt32("u_int32", "<array length>");
			binding = ObjRef.readBindings(in);
		}
		remUnknownIpid = in.readUuid("IPID", "pipidRemUnknown");
		in.readUInt32("DWORD", "pAuthnHint");
		in.readUInt16("u_int16", "major");
		in.readUInt16("u_int16", "minor");
		status = in.readUInt32("u_int32", "status");
		in.endStruct();
		// This throws on a failing status or on a null bindings pointer, so getHostname and
		// getPort run only when a binding exists.
		if (status != 0 || binding == null)
			throw new AutomationException(status, "IOXIDResolver::ResolveOxid2 response contained no DUALSTRINGARRAY");
	}

	/** The IPID of the exporter's IRemUnknown. */
	Uuid getOxid()
	{
		return remUnknownIpid;
	}

	String getHostname()
	{
		// Takes the text before '['. For example, "host[1234]" gives "host", and getPort gives
		// 1234. A binding without brackets makes indexOf return -1, and substring throws.
		return binding.substring(0, binding.indexOf('['));
	}

	int getPort()
	{
		return Integer.parseInt(binding.substring(binding.indexOf('[') + 1, binding.indexOf(']')));
	}
}
