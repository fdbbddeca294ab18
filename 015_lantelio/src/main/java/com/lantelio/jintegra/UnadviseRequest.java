/*
 * Sends the ORPCTHIS and the cookie, then reads the ORPCTHAT and a status; a non-zero status
 * becomes an AutomationException.
 */
package com.lantelio.jintegra;

import java.io.IOException;

/**
 * IConnectionPoint::Unadvise, opnum 6: ends the advise that returned the cookie.
 */
class UnadviseRequest extends OrpcCall
{
	long cookie;
	long status;

	UnadviseRequest(Long cookie)
	{
		// Unboxing throws NullPointerException if the cookie is null.
		this.cookie = cookie.longValue();
	}

	void writeRequest(NdrWriter out) throws IOException
	{
		out.beginStruct("IConnectionPoint::Unadvise request");
		writeOrpcThis(out);
		out.writeUInt32(cookie, "u_int32", "cookie");
		out.endStruct();
	}

	int getOpnum()
	{
		return 6;
	}

	String getName()
	{
		return "IConnectionPoint::Unadvise";
	}

	void readResponse(NdrReader in) throws IOException
	{
		in.beginStruct("IConnectionPoint::Unadvise response");
		readOrpcThat(in);
		status = in.readUInt32("u_int32", "status");
		in.endStruct();
		if (status != 0)
			throw new AutomationException(status, "IConnectionPoint::Unadvise");
	}
}
