package com.lantelio.jintegra;

import java.io.IOException;

/**
 * A vtable call made through a generated wrapper: the request is the stub data a MarshalStream
 * collected (ORPCTHIS included), the response is kept for the wrapper to read after the ORPCTHAT.
 */
class GenericResponse extends OrpcCall
{
	int opnum;
	byte[] requestData;
	String name;
	NdrReader reader;

	GenericResponse(int opnum, byte[] requestData, String name, Uuid cid)
	{
		this.opnum = opnum;
		this.requestData = requestData;
		this.name = name;
		setCid(cid);
	}

	void execute(DcomConnection conn, Uuid ipid, Uuid iid) throws IOException
	{
		invoke(conn, ipid, iid);
	}

	void writeRequest(NdrWriter out) throws IOException
	{
		out.writeBytes(requestData, 0, requestData.length, name + " request");
	}

	int getOpnum()
	{
		return opnum;
	}

	String getName()
	{
		return name;
	}

	Uuid getCid()
	{
		return cid;
	}

	NdrReader getReader()
	{
		return reader;
	}

	void readResponse(NdrReader in) throws IOException
	{
		readOrpcThat(in);
		reader = in;
	}
}
