/*
 * Sends the 64-bit set id and reads back one status. A failing status is only logged, not thrown,
 * and stays available through getStatus.
 */
package com.lantelio.jintegra;

import java.io.IOException;

/**
 * IOXIDResolver::SimplePing, opnum 1: pings every object of a ping set that an earlier ComplexPing
 * built.
 */
class SimplePingRequest extends OrpcCall
{
	long setId;
	long status;

	SimplePingRequest(long setId)
	{
		this.setId = setId;
	}

	void writeRequest(NdrWriter out) throws IOException
	{
		out.beginStruct("IOXIDResolver::SimplePing request");
		out.writeInt64(setId, "SETID", "pSetId");
		out.endStruct();
	}

	int getOpnum()
	{
		return 1;
	}

	String getName()
	{
		return "IOXIDResolver::SimplePing";
	}

	long getStatus()
	{
		return status;
	}

	void readResponse(NdrReader in) throws IOException
	{
		in.beginStruct("IOXIDResolver::SimplePing response");
		status = in.readUInt32("u_int32", "HRESULT");
		in.endStruct();
		// A failed ping does not abort the caller; it only leaves a log entry.
		if (status != 0)
			Log.logError(ErrorMessages.translate(ErrorMessages.ERROR_PERFORMING_SIMPLE_PING, this, new Long(status)));
	}
}
